/*
 * Holds standalone utility methods with no fields: some compare successive clock reads and print a
 * verdict, some return a fresh Date, some print a greeting, some loop ten times doing nothing and
 * some throw an unchecked exception. No method depends on another or on prior calls, so call order
 * does not matter.
 */
package com.calnobex.dubbing.timing;

import java.util.Date;

public class TimeProbe2 {
    /**
     * Up to three clock reads happen here, and each branch test uses its own read; with a saved
     * 500 and later reads 500 then 500, the first test fails, the second passes and "Time stood
     * still!" prints.
     */
    void checkClock0() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a backward clock adjustment between the saved read and this read can make this
        // true, because currentTimeMillis follows the wall clock.
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date is created per call, holding the time at the moment of allocation.
     */
    Date currentDate1() {
        return new Date();
    }

    /**
     * Static, so it needs no instance; the args array is never read, so null is accepted.
     */
    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The try block always throws, so control always reaches the catch, which wraps the Exception
     * as the cause of a RuntimeException that escapes to the caller.
     */
    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten iterations with an empty body; nothing outside the loop is read or written.
     */
    void countToTen4() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void checkClock5() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen6() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate7() {
        return new Date();
    }

    void countToTen8() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate9() {
        return new Date();
    }

    void countToTen10() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate11() {
        return new Date();
    }

    /**
     * Writes "Hello" and a line separator to System.out, the same as printHello2.
     */
    public static void printHello12(String[] args) {
        System.out.println("Hello");
    }

    void checkClock13() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure14() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Callers may mutate the returned Date freely because no field keeps it.
     */
    Date currentDate15() {
        return new Date();
    }

    void throwFailure16() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure17() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The equality branch prints only when the second and third reads both equal the saved value,
     * which needs all three reads within the same millisecond tick.
     */
    void checkClock18() {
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
     * Output goes to System.out, so nothing is returned and the result is visible only on standard
     * output.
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
