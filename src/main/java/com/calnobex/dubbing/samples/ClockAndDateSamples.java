/*
 * Gathers standalone methods that wrap a checked exception in an unchecked one, print a fixed
 * greeting, compare successive system-clock readings, return a new Date, or run a counting loop.
 * They share no state and do not call each other, so any order of calls works.
 */
package com.calnobex.dubbing.samples;

import java.util.Date;

public class ClockAndDateSamples {

    /**
     * The checked Exception is caught at once and rethrown as the cause of a RuntimeException, so
     * the method always throws and callers need no throws clause.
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
     * Each test rereads the clock instead of reusing one value: with start at 1000, the first
     * reread may give 1000 and the second 1001, which skips the equality branch. The first branch
     * runs only if the wall clock is set back between reads.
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

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    Date createDate() {
        Date date = new Date();
        return date;
    }

    Date createDateAgain() {
        Date date = new Date();
        return date;
    }

    void throwWrappedMore() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date createDateLater() {
        Date date = new Date();
        return date;
    }

    public static void printHelloLater(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFinal() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloMore(String[] args) {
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
