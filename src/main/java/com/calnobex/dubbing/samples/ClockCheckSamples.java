/*
 * Holds independent methods that throw a wrapped exception, print a greeting, compare clock
 * readings, return a current Date, or count through a loop. No fields exist and no method calls
 * another, so each one can run alone and in any order.
 */
package com.calnobex.dubbing.samples;

import java.util.Date;

public class ClockCheckSamples {

    /**
     * Always throws: the inner Exception becomes the cause of the RuntimeException, so its
     * "Failed" message stays reachable through getCause() while callers avoid a throws clause.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The clock is read once for start and again inside each condition, so the comparisons use
     * different readings: start 1000, then 1000, then 1001 falls through to the else branch. Only
     * a wall clock set backwards between reads reaches the first message.
     */
    void checkClockMovement() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a new Date holding the moment of construction, so every call yields a distinct
     * mutable object and two calls can differ by some milliseconds.
     */
    Date createDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Uses the same separate readings as checkClockMovement, so the same skipped-equality case
     * applies.
     */
    void checkClockMovementAgain() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloLater(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedMore() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date createDateAgain() {
        Date date = new Date();
        return date;
    }

    void checkClockMovementLater() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwWrappedLast() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }

    }

    void spinLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }

    }

    void spinLoopLater() {
        for (int i = 0; i < 10; i++) {
        }

    }

    void spinLoopFinal() {
        for (int i = 0; i < 10; i++) {
        }

    }

    void spinLoopLast() {
        for (int i = 0; i < 10; i++) {
        }

    }

    void spinLoopMore() {
        for (int i = 0; i < 10; i++) {
        }

    }
}
