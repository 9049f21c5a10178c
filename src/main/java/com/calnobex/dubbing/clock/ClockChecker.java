/*
 * Small standalone helpers that share no state and never call one another, so any call order
 * works. Six check methods read System.currentTimeMillis twice in a row and print one of three
 * fixed lines. Three throw methods wrap a checked Exception in a RuntimeException. Three getters
 * return a new Date, five loops run ten empty passes, and main with two twins prints Hello.
 */
package com.calnobex.dubbing.clock;

import java.util.Date;

public class ClockChecker {

    /**
     * Always throws. The checked Exception is caught at once and rethrown as the cause of a
     * RuntimeException, so callers need no throws clause. The wrapper's message is the cause's
     * toString, java.lang.Exception: Failed.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Hello");
    }


    /**
     * The first test compares end with start, but the second reads the clock a third time and
     * compares that reading with start. Example: start 1000 and end 999 prints the time-travelling
     * line. Start and end both 1000 with a third read of 1000 prints stood still. A third read of
     * 1001 prints moving forward even though end equalled start.
     */
    void checkClockDirection() {
        long end,start;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Every call allocates a new Date holding the current millisecond, so changing the returned
     * object has no effect on later calls.
     */
    Date getCurrentDate() {return new Date();}

    Date getCurrentTime() {return new Date();}


    void checkClockSkew() {
        long end,start;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkTimeDirection() {
        long end,start;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    void checkClockDrift() {
        long end,start;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date getStartDate() {return new Date();}

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStability() {
        long end,start;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Same three-way test as checkClockDirection; declaring start before end changes nothing.
     */
    void checkClockOrder() {
        long start,end;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The body is empty, so the loop only counts i from 0 to 9 and returns. The other TenTimes
     * methods differ only in keeping the bound in a local count.
     */
    void spinTenTimes() {
        for(int i=0;i<10;i++) {}
    }

    void idleTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }

    void pauseTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }

    void delayTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }

    void busyWaitTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }
}
