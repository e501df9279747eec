package se.elnolia.cello.support.scheduler;

/**
 * Work that a Scheduler runs when its schedule is due.
 */
public interface ScheduledTask {

    /**
     * @param scheduleId the id the schedule was created with
     * @return true if the task did its work
     */
    boolean runScheduledTask(String scheduleId);
}
