package se.elnolia.cello.configurationversion.cancelrestore;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.RestoreCancelledEvent;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Carries out the cancelRestore action. While a restore sub function runs, it is asked to stop;
 * the sub function answers with cancelRestoreAllowed: true if the node already runs the restored
 * CV, which is then rolled back (the node restarts on the rollback CV), false if it stopped before
 * the node was restarted, so nothing is left to roll back. When the restore only awaits its
 * confirmation, it is rolled back at once.
 */
public class RestoreCanceller extends CV_SubFunctionController {

  /** The restart reason of a restore that is rolled back. */
  private static final int RESTORE_ROLLBACK_RESTART_REASON = 24;

  private final RestoreCancelInterface myRestorer;

  /** A canceller of a restore that awaits its confirmation. */
  public RestoreCanceller() {
    this(null);
  }

  /** A canceller of the running restore sub function. */
  public RestoreCanceller(RestoreCancelInterface aRestorer) {
    myRestorer = aRestorer;
  }

  public void cancelRestoreRequest() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "cancelRestoreRequest()", "myRestorer: " + myRestorer);
    }
    if (myRestorer != null) {
      myRestorer.cancelExecutionOfRestore(this);
    } else {
      cancelRestoreAllowed(true);
    }
  }

  /**
   * @param anIsRollbackNeeded
   *          true if the node runs the restored CV and must be rolled back
   */
  public void cancelRestoreAllowed(boolean anIsRollbackNeeded) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "cancelRestoreAllowed(boolean anIsRollbackNeeded)", "anIsRollbackNeeded: " + anIsRollbackNeeded);
    }
    if (anIsRollbackNeeded) {
      stopRestoreSupervisionTimer();
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new RestoreCancelledEvent(this));
      requestRollback("The restore is cancelled i.e. the node is restarted on the rollback CV.",
          new RestartReasonEnum(RESTORE_ROLLBACK_RESTART_REASON, getClass()));
    }
  }
}
