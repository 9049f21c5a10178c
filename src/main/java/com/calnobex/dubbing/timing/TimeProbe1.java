/*
 * Groups independent helpers that read the system clock, build Date values, print to standard
 * output, run an empty counting loop or throw a wrapped exception. The class declares no fields
 * and no method calls another, so the methods share no state and can be called in any order.
 */
package com.calnobex.dubbing.timing;

import java.util.Date;

public class TimeProbe1 {
    /**
     * Every call throws: the checked Exception is caught at once and rethrown inside an unchecked
     * RuntimeException, so no throws clause is needed and callers get a RuntimeException whose
     * cause carries the message "Failed".
     */
    void throwFailure0() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new mutable Date set to the current wall-clock time in milliseconds,
     * so two callers never hold the same instance.
     */
    Date currentDate1() {
        return new Date();
    }

    /**
     * The loop body is empty; i runs from 0 to 9 and the method returns with nothing changed.
     */
    void countToTen2() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    void countToTen5() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate6() {
        return new Date();
    }

    Date currentDate7() {
        return new Date();
    }

    /**
     * The first clock read is saved and each comparison makes a fresh read, so the branches
     * compare different reads: saved 1000, second read 1000 skips the first branch, a third read
     * of 1001 fails the equality and the last message prints.
     */
    void checkClock8() {
        long currentTimeMillis = System.currentTimeMillis();
        // System.currentTimeMillis is wall-clock time, so this branch runs only if the clock is
        // set back between the two reads.
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock9() {
        long currentTimeMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen10() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate11() {
        return new Date();
    }

    void throwFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
     * Prints once and ignores args; since the name is not main, the Java launcher does not use it
     * as an entry point.
     */
    public static void printHello15(String[] args) {
        System.out.println("Hello");
    }

    void countToTen16() {
        for(int i=0; i<10; i++){
            //no-op
        }
    }

    Date currentDate17() {
        return new Date();
    }

    void throwFailure18() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure19() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
