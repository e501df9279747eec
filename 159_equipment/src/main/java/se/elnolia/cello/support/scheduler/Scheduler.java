package se.elnolia.cello.support.scheduler;

import java.util.Date;

/**
 * Runs tasks at given times.
 */
public interface Scheduler {

    /**
     * Runs task once at time, on the scheduler's own thread.
     *
     * @param persistent whether the schedule is to be kept over a restart of the node
     */
    void createSchedule(String scheduleId, Date time, ScheduledTask task, boolean persistent);
}
