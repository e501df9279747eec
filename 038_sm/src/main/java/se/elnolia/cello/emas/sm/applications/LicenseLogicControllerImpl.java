package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Runs the license actions on the node's Licensing MO (the first one found
 * below the root).
 */
public class LicenseLogicControllerImpl implements LicenseLogicController {

  private MOProxy licensingMo;

  public LicenseLogicControllerImpl() throws CSException {
    licensingMo = MOProxy.getRoot().getChildren(2, "Licensing", "")[0];
  }

  public void actionUpdateLicenseKeyFile(String userId, String password, String ipAddress, String filePath)
      throws CSException {
    // The action's four string parameters are positional.
    NameValue[] params = {
        new NameValue("param", userId),
        new NameValue("param", password),
        new NameValue("param", ipAddress),
        new NameValue("param", filePath) };
    licensingMo.action("updateLicenseKeyFile", params);
  }
}
