package se.elnolia.cello.configurationversion.changerestoreconfirmationtimeout;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.main.event.restoreconfirmationdeadline.RestoreConfirmationDeadlineEvent;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Gives the operator a new time to confirm a restore: the supervision that rolls the node back
 * starts over with the new number of minutes, and the new deadline is announced.
 */
public class ChangeRestoreConfirmationTimeout extends CV_SubFunctionController {

  public void changeRestoreConfirmationTimeout(int aTimerValueInMinutes) throws IllegalInputDataException, ChangeRestoreConfirmationTimeoutException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "changeRestoreConfirmationTimeout(int)", "aTimerValueInMinutes: " + aTimerValueInMinutes);
    if (aTimerValueInMinutes <= 0) {
      throw new IllegalInputDataException("The restore confirmation timeout must be at least one minute: " + aTimerValueInMinutes);
    }
    try {
      setRestoreSupervisionTimer(aTimerValueInMinutes * 60);
      setMainActivity(NotifyingConfigurationVersionPropertyName.RestoreConfirmationDeadline,
          new RestoreConfirmationDeadlineEvent(this, aTimerValueInMinutes * 60000L));
    } catch (RuntimeException e) {
      throw new ChangeRestoreConfirmationTimeoutException("The restore confirmation supervision could not be restarted: " + e);
    }
  }
}
