/*
 * Runs the set-startable request as a blocking action and reports its progress through the
 * detailed activity property. The property is set to executing first, to failed when a
 * ConfigurationVersionException comes, and to idle at the end in every case. The CV name is
 * checked, the CV management proxy is fetched from the service locator, and SignalHandler turns
 * the proxy's result code into an exception.
 */
package se.elnolia.cello.configurationversion.startable;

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
 * Makes a stored CV the startable one, the CV the node starts from at its next restart, through
 * the CV management FRO; the FRO answers within SET_STARTABLE_TIMEOUT, or LONG_SET_STARTABLE_TIMEOUT
 * when the caller asks for the long timeout.
 */
public class SetStartableController extends CV_SubFunctionController {

  public static final int SET_STARTABLE_TIMEOUT = 5 * 60000;

  public static final int LONG_SET_STARTABLE_TIMEOUT = 30 * 60000;

  public void setStartable(String aCV_Name, boolean anIsLongSetStartableTimeoutValueToBeUsed) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "setStartable(String aCV_Name, boolean)", "aCV_Name: " + aCV_Name);
    setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutingBlockingActionEvent(this));
    try {
      validateMandatoryString("configurationVersionName", aCV_Name);
      OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
      // checkResult throws a ConfigurationVersionException subclass for any non-zero result code,
      // so a refused request reaches the catch below. The flag picks 1800000 (30 * 60000) instead
      // of 300000 (5 * 60000) as the timeout passed on with the request.
      new SignalHandler().checkResult(theProxy.sendOsaCvSetStartableReq(aCV_Name,
          anIsLongSetStartableTimeoutValueToBeUsed ? LONG_SET_STARTABLE_TIMEOUT : SET_STARTABLE_TIMEOUT));
    } catch (ConfigurationVersionException e) {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
      // The failed event is set before rethrowing and the finally block then sets idle, so
      // listeners see executing, failed and idle in that order. An exception of any other type
      // skips the failed event but still ends in idle.
      throw e;
    } finally {
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
    }
  }
}
