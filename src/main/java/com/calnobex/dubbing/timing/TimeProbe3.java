/*
 * Collects small self-contained methods: clock checks that print which way time moved between
 * reads, Date factories, greeting printers, empty ten-step loops and methods that always throw.
 * With no fields and no calls between methods, any instance behaves the same and methods can run
 * in any sequence or from several threads without shared data.
 */
package com.calnobex.dubbing.timing;

import java.util.Date;

public class TimeProbe3 {
    /**
     * The catch turns the checked Exception into an unchecked RuntimeException, so the method
     * compiles without declaring throws and every call ends in that RuntimeException.
     */
    void throwFailure0() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The saved value and the two later reads are separate calls, so the comparison outcome
     * depends on timing: saved 2000, reads 1999 then anything prints the first message; reads 2000
     * then 2001 prints the third.
     */
    void checkClock1() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when the wall clock moves backward between reads.
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and prints a fixed line; the args parameter is not used.
     */
    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    void checkClock4() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body and changes no state.
     */
    void countToTen5() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void countToTen6() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void checkClock7() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen8() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    /**
     * Returns a newly allocated Date for the current instant, not a shared one.
     */
    Date currentDate9() {
        return new Date();
    }

    void countToTen10() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate12() {
        return new Date();
    }

    Date currentDate13() {
        return new Date();
    }

    /**
     * Its name is not main, so it never runs as a program entry point even though it takes
     * String[].
     */
    public static void printHello14(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate15() {
        return new Date();
    }

    /**
     * The final else covers every case where the third read is later than the saved one, the
     * normal path when the milliseconds change.
     */
    void checkClock16() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen17() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void countToTen18() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    /**
     * Each branch calls println on System.out, so the message order across threads is whatever the
     * stream receives.
     */
    void checkClock19() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
