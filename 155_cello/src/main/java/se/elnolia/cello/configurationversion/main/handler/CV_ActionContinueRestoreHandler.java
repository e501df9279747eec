package se.elnolia.cello.configurationversion.main.handler;

import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.service.ServiceSubType;

/**
 * Continues, after the node restarted on the restored CV, a restore: reserves the CV function for
 * the ConfigurationVersion MO and starts the continue restore, which then awaits the operator's
 * confirmation (the MO keeps the function for it).
 */
public class CV_ActionContinueRestoreHandler extends ConfigurationVersionMoExtension.ActionClient {

  public CV_ActionContinueRestoreHandler(ConfigurationVersionMoExtension aConfigurationVersionMoExtension) {
    super(aConfigurationVersionMoExtension, ServiceSubType.restore);
  }

  public void continueRestore() throws ConfigurationVersionException {
    busyMark();
    try {
      CV_Controller.instance().continueRestore(this);
    } catch (ConfigurationVersionException e) {
      freeMark();
      throw e;
    }
  }
}
