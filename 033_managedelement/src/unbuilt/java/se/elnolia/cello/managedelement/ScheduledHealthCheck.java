/*
 * Starts a health check on the given managed element each time the scheduler runs the task, and
 * logs whether the result code was 0 (started) or something else. Every exception and error is
 * caught and logged, and the method returns true in all cases, failures included.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.scheduler.ScheduledTask;

/**
 * This class will start health checks at the CMA when run as a scheduled task
 */
public class ScheduledHealthCheck implements ScheduledTask {
    private ManagedElementMo me = null;

    public ScheduledHealthCheck(ManagedElementMo me) {
        this.me = me;
    }

    public boolean runScheduledTask(String taskName) {
        try {
            // The action is called with a null transaction.
            int retVal = me.actionStartHealthCheck(null);
            if (retVal == 0) {
                MessageLog.info(getClass(), "Scheduled health check was started successfully");

            } else {
                MessageLog.info(getClass(), "Scheduled health check was not started. Result code is " + retVal);
            }
        } catch (MoAccessException e) {
            MessageLog.info(getClass(), "Exception occurred trying to start scheduled health check: " + e);
        } catch (Throwable t) {
            MessageLog.traceError(getClass(), "Unexpected error trying to start scheduled health check", t);
        }
        return true;
    }
}
