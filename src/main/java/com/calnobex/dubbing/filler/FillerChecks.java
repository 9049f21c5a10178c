/*
 * Collects independent helpers that return the current time as a Date, throw a wrapped failure,
 * print a greeting, compare successive clock readings or run an empty loop. There are no fields,
 * so the methods share no state and may be called in any order.
 */
package com.calnobex.dubbing.filler;

import java.util.Date;

public class FillerChecks {

    /**
     * Each call builds a new Date set to the moment of the call, so repeated calls give distinct
     * objects.
     */
    Date currentDateFirst() {
        return new Date();
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException whose cause holds the message "Failed", so callers need no throws clause.
     */
    void raiseWrappedFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateNinth() {
        return new Date();
    }

    Date currentDateTenth() {
        return new Date();
    }

    Date currentDateEleventh() {
        return new Date();
    }

    public static void printHelloSixteenth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The else-if reads the clock again rather than reusing the reading from the first test, so
     * the two tests compare start with different values. The first branch runs only if the wall
     * clock is set back between reads.
     */
    void checkClockAdvance() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloSeventeenth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTwelfth() {
        return new Date();
    }

    void raiseWrappedFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockAdvanceAgain() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStillAgain() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThirteenth() {
        return new Date();
    }

    Date currentDateFourteenth() {
        return new Date();
    }

    /**
     * The body is empty, so the ten iterations leave no observable effect.
     */
    void spinTenTimesSix() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesSeven() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesEight() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesNine() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesTen() {
        for (int i = 0; i < 10; i++) {

        }
    }

}
