package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.restoreconfirmationdeadline.RestoreConfirmationDeadlineEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.RestoreCV_Handler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Confirms a restore: the supervision that would roll the node back ends, the restored
 * configuration is saved as the restore final CV and made startable, the restore's files are
 * removed (the node's next start is no restore), and the controller is answered. Without the current UP MO no final CV is made (aMissingCurrentUP_Information names
 * the missing MO).
 */
public class ConfirmRestorer extends CV_SubFunctionController {

  public void confirmRestoreRequest(UpgradePackageMo aCurrentUpgradePackage, String aMissingCurrentUP_Information) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "confirmRestoreRequest(UpgradePackageMo, String)",
        "aCurrentUpgradePackage: " + aCurrentUpgradePackage + "\n\taMissingCurrentUP_Information: " + aMissingCurrentUP_Information);
    stopRestoreSupervisionTimer();
    setMainActivity(NotifyingConfigurationVersionPropertyName.RestoreConfirmationDeadline, new RestoreConfirmationDeadlineEvent(this, 0));
    try {
      if (aCurrentUpgradePackage == null) {
        Trace.warning(getClass(), "confirmRestoreRequest(UpgradePackageMo, String)",
            "No final CV of the restore is created, the Upgrade Package MO of the node configuration is missing: " + aMissingCurrentUP_Information);
      } else {
        new RestoreCV_Handler().configureCV_DataAtConfirm(aCurrentUpgradePackage);
      }
    } finally {
      RestoreProperties theProperties = new RestoreProperties();
      deleteCreatedFiles(theProperties.cvCMA_FileDisk + theProperties.getCV_RestoreFilesPath());
      setDetailedActivity(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
      setMainActivity(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));
      CV_Controller.instance().confirmRestoreResponse();
    }
  }
}
