/*
 * Gives process-wide access to timer creation, sleeping and two small checks through one shared
 * instance. setTimerWrapper can swap that instance for a subclass.
 */
package se.elnolia.lte.rbs.omf.pmapplication;

import java.util.Timer;

public class TimerWrapper {
    private static TimerWrapper instance = new TimerWrapper();

    public static TimerWrapper getInstance() {
        return instance;
    }

    public static void setTimerWrapper(TimerWrapper timerInstance) {
        instance = timerInstance;
    }

    public TimerWrapper() {
        // does nothing
    }

    public Timer createNewTimer() {
        return new Timer();
    }

    public void sleep(long time) throws InterruptedException {
        Thread.sleep(time);
    }

    /**
     * The check is strict, so start equal to max counts as in sync.
     */
    public boolean timerOutOfSyn(long start, long max) {
        return (start > max);
    }

    public boolean isMidROP(boolean isMidROP) {
        return isMidROP;
    }
}
