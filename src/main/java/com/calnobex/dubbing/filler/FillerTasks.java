/*
 * Holds independent helpers that throw a wrapped failure, return the current time, print a
 * greeting or run an empty loop. There are no fields, so no state is shared and call order does
 * not matter.
 */
package com.calnobex.dubbing.filler;

import java.util.Date;

public class FillerTasks {

    /**
     * Never returns normally: the checked Exception is caught and rethrown inside a
     * RuntimeException, so a caller sees an unchecked exception whose getCause() is the original
     * with message "Failed".
     */
    void raiseWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a fresh Date for the instant of the call, and nothing is cached between calls.
     */
    Date currentDateFourth() {
        return new Date();
    }

    /**
     * Static and never reads args, so any array, including null, prints the same line.
     */
    public static void printHelloEleventh(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwelfth(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloThirteenth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateFifth() {
        return new Date();
    }

    void raiseWrappedFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateSixth() {
        return new Date();
    }

    public static void printHelloFourteenth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateSeventh() {
        return new Date();
    }

    public static void printHelloFifteenth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body, leaving no state behind.
     */
    void spinTenTimesOne() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesTwo() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesThree() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesFour() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinTenTimesFive() {
        for (int i = 0; i < 10; i++) {

        }
    }

}
