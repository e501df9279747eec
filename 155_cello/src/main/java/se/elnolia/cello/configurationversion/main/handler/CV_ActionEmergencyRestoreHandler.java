package se.elnolia.cello.configurationversion.main.handler;

import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;

/**
 * Runs an emergency restore for the ConfigurationVersion MO: the node started on a CV while the
 * files of a restore (auto configuration, IP network configuration) were left behind.
 */
public class CV_ActionEmergencyRestoreHandler extends ConfigurationVersionMoExtension.ActionClient {

  public CV_ActionEmergencyRestoreHandler(ConfigurationVersionMoExtension aConfigurationVersionMoExtension) {
    super(aConfigurationVersionMoExtension, ServiceSubType.emergencyRestore);
  }

  public void emergencyRestore(boolean anAutoConfigFileExists, boolean anIP_NetworkConfigFileExists, UpgradePackageMo aCurrentUpgradePackage,
      String aMissingCurrentUP_Information) throws ConfigurationVersionException {
    busyMark();
    try {
      CV_Controller.instance().emergencyRestore(this, anAutoConfigFileExists, anIP_NetworkConfigFileExists, aCurrentUpgradePackage,
          aMissingCurrentUP_Information);
    } finally {
      freeMark();
    }
  }
}
