/*
 * Detailed-activity event signalling failed execution, where only the source varies between
 * instances.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Execution failed".
 */
public class ExecutionFailedEvent extends DetailedActivityEvent {

  public ExecutionFailedEvent(Object aSource) {
    // The identifier comes from EXECUTION_FAILED.
    super(aSource, EnumCVCurrentDetailedActivity.EXECUTION_FAILED, "Execution failed");
  }
}
