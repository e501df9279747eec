/*
 * Detailed-activity event for a blocking action in progress, where the caller supplies only the
 * source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Executing blocking action".
 */
public class ExecutingBlockingActionEvent extends DetailedActivityEvent {

  public ExecutingBlockingActionEvent(Object aSource) {
    // getSlogan() returns "Executing blocking action" for every instance.
    super(aSource, EnumCVCurrentDetailedActivity.EXECUTING_BLOCKING_ACTION, "Executing blocking action");
  }
}
