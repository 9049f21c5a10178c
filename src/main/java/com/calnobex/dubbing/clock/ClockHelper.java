/*
 * Standalone helpers with no shared state and no calls between methods. Eight check methods each
 * read System.currentTimeMillis twice and print whether the clock went back, stood still or moved
 * on. Four throw methods turn a checked Exception into an unchecked RuntimeException.
 * getCurrentDate returns a new Date, four loops spin through ten empty passes, and main, sayHello
 * and sayGreeting each print Hello.
 */
package com.calnobex.dubbing.clock;

import java.util.Date;

public class ClockHelper {

    public static void main(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns normally. The RuntimeException it throws carries the Exception with message
     * Failed as its cause, reachable through getCause().
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date for the moment of the call; separate calls give separate objects.
     */
    Date getCurrentDate() {return new Date();}


    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Has main's signature but a different name, so the launcher will not use it as an entry
     * point; args is never read.
     */
    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Only a negative difference counts as going back: start 5000 and end 4999 prints the
     * time-travelling line. The stood-still test reads the clock again instead of using end. So
     * with start 5000, end 5000 and a third read of 5001, the method prints moving forward.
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

    void checkClockOrder() {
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
     * Same effect as throwFailure. The wrapper's getMessage() is java.lang.Exception: Failed,
     * because RuntimeException(Throwable) takes its message from the cause's toString.
     */
    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void checkTimeSkew() {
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

    void checkTimeOrder() {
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

    void spinTenTimes() {
        for(int i=0;i<10;i++) {}
    }

    /**
     * count is set to 10 in the loop header, giving the same ten empty passes as the plain i<10
     * form used by spinTenTimes and pauseTenTimes.
     */
    void idleTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }

    void pauseTenTimes() {
        for(int i=0;i<10;i++) {}
    }

    void delayTenTimes() {
        for(int count = 10, i=0;i<count;i++) {}
    }
}
