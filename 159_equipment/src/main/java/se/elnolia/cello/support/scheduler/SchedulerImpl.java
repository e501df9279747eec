/*
 * Runs each task once at its time on one Timer thread shared by every schedule, ignoring the
 * persistent flag and the task's result.
 */
package se.elnolia.cello.support.scheduler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The node's scheduler. Schedules are kept in memory only, so none is persistent.
 */
public class SchedulerImpl implements Scheduler {

    private static final SchedulerImpl theInstance = new SchedulerImpl();

    /**
     * A daemon thread, so pending schedules do not keep the JVM alive; a long task delays every
     * task due after it.
     */
    private final Timer timer = new Timer("Scheduler", true);

    private SchedulerImpl() {
    }

    public static Scheduler instance() {
        return theInstance;
    }

    public void createSchedule(final String scheduleId, Date time, final ScheduledTask task, boolean persistent) {
        timer.schedule(new TimerTask() {
            public void run() {
                try {
                    task.runScheduledTask(scheduleId);
                } catch (RuntimeException e) {
                    MessageLog.traceError(SchedulerImpl.class, "Schedule " + scheduleId + " failed", e);
                }
            }
        }, time);
    }
}
