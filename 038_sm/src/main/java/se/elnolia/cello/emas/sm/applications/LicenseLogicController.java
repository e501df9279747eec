package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.proxy.CSException;

/**
 * The Licensing MO actions that the license applications run.
 */
public interface LicenseLogicController {

  /**
   * Fetches a new license key file for the node.
   *
   * @param userId user on the license server
   * @param password its password
   * @param ipAddress the license server
   * @param filePath the key file on the license server
   */
  void actionUpdateLicenseKeyFile(String userId, String password, String ipAddress, String filePath)
      throws CSException;
}
