/*
 * Wraps one delete request in detailed-activity updates. Executing is set first, failed is set
 * when a ConfigurationVersionException escapes, and the finally block always ends on idle,
 * replacing failed right after it is shown.
 */
package se.elnolia.cello.configurationversion.delete;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutingBlockingActionEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Deletes a stored CV through the CV management FRO.
 */
public class Remover extends CV_SubFunctionController {

  public void remove(String aCV_Name) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "remove(String aCV_Name)", "aCV_Name: " + aCV_Name);
    // Set outside the try, so even a rejected name reports executing first.
    setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutingBlockingActionEvent(this));
    try {
      // Checked before the proxy lookup, so a name it rejects never reaches the FRO.
      validateMandatoryString("configurationVersionName", aCV_Name);
      OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
      // Only a ConfigurationVersionException takes the failed path. Any other exception, such as
      // the one raised when getService returns null, skips it and goes straight to idle.
      new SignalHandler().checkResult(theProxy.sendOsaCvDeleteCvReq(aCV_Name));
    } catch (ConfigurationVersionException e) {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      throw e;
    } finally {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
    }
  }
}
