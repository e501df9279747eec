package se.elnolia.cello.configurationversion.create;

import java.util.Collection;

import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Asks the CV management FRO to store the node's configuration, with the data files written for
 * it, as a CV, and waits for its answer: up to CREATE_TIMEOUT, or LONG_CREATE_TIMEOUT when the
 * caller asks for the long creation timeout.
 */
public class CV_CreatorCoordinator {

  public static final int CREATE_TIMEOUT = 15 * 60000;

  public static final int LONG_CREATE_TIMEOUT = 60 * 60000;

  /**
   * @return the FRO's answer; result -1 when the FRO did not answer or is not registered
   */
  public CV_ResultInformation requestForCV_ToBeCreated(String aConfigurationVersionName, String anIdentity, int aType,
      String anUpgradePackageDocumentId, String anOperatorName, String aComment, Collection aCreatedFilesPaths,
      boolean anIsLongCreationTimeoutValueToBeUsed) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "requestForCV_ToBeCreated(...)", "aConfigurationVersionName: " + aConfigurationVersionName
          + "\n\taCreatedFilesPaths: " + aCreatedFilesPaths);
    }
    OsaCvMgmntProxyAccess theProxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
    if (theProxy == null) {
      return new CV_ResultInformation(-1, aConfigurationVersionName, "the CV FRO proxy is not registered");
    }
    int theResult = theProxy.sendOsaCvCreateCvReq(aConfigurationVersionName, anIdentity, aType, anUpgradePackageDocumentId,
        anOperatorName, aComment, aCreatedFilesPaths, anIsLongCreationTimeoutValueToBeUsed ? LONG_CREATE_TIMEOUT : CREATE_TIMEOUT);
    return new CV_ResultInformation(theResult, aConfigurationVersionName, theProxy.getResultMsg(theResult));
  }
}
