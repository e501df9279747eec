/*
 * Both public operations go through one private request. It checks the CV name, finds the CV
 * management FRO proxy through the service locator and sends a rollback list request with an
 * operation code. SignalHandler then checks the result of that request.
 */
package se.elnolia.cello.configurationversion.rollbacklist;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Changes the rollback list, the CVs the node falls back to (first first) when it cannot start on
 * the startable CV, kept by the CV management FRO.
 */
public class RollbackListContentsController extends CV_SubFunctionController {

  /**
   * Operation codes sent to the FRO in the rollback list request.
   */
  private static final int REMOVE = 0;

  private static final int SET_FIRST = 1;

  public void removeFromRollbackList(String aCV_Name) throws ConfigurationVersionException {
    request(REMOVE, aCV_Name);
  }

  public void setFirstInRollbackList(String aCV_Name) throws ConfigurationVersionException {
    request(SET_FIRST, aCV_Name);
  }

  private void request(int anOperation, String aCV_Name) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "request(int, String)", "anOperation: " + anOperation + "\n\taCV_Name: " + aCV_Name);
    // The name is checked first, before the proxy is looked up or any signal is sent.
    validateMandatoryString("configurationVersionName", aCV_Name);
    OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
    new SignalHandler().checkResult(theProxy.sendOsaCvRollbackListReq(anOperation, aCV_Name));
  }
}
