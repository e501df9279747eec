package se.elnolia.cello.configurationversion.main.event.restoreconfirmationdeadline;

import java.util.EventObject;

/**
 * A new restore confirmation deadline: the time (in milliseconds) the operator has left to
 * confirm a restore before the node falls back to the rollback CV.
 */
public class RestoreConfirmationDeadlineEvent extends EventObject {

  public final long timeToDeadline;

  public RestoreConfirmationDeadlineEvent(Object aSource, long aTimeToDeadline) {
    super(aSource);
    timeToDeadline = aTimeToDeadline;
  }

  public String toString() {
    return "RestoreConfirmationDeadlineEvent: " + timeToDeadline;
  }
}
