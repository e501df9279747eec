package se.elnolia.cello.configurationversion.util.handler;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.configurationversion.create.CV_Creator;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.rollbacklist.RollbackListContentsController;
import se.elnolia.cello.configurationversion.startable.SetStartableController;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Sets up the CVs around a restore. Before the node restarts on the CV to be restored, the running
 * configuration is saved as the restore rollback CV (name "RR_" and the time; ServiceDecider
 * knows a node started on it by that prefix), which is put first in the rollback list, and the CV
 * to be restored is made startable. After a confirmed restore (RF_) or an emergency restore (EF_)
 * the running configuration is saved as the final CV, type restored, and made startable.
 */
public class RestoreCV_Handler {

  public static final String RESTORE_ROLLBACK_CV_PREFIX = "RR_";

  public static final String RESTORE_FINAL_CV_PREFIX = "RF_";

  public static final String EMERGENCY_FINAL_CV_PREFIX = "EF_";

  private static final String OPERATOR = "ConfigurationVersion";

  public void configureCV_DataBeforeRestart(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anIsForcedRestore)
      throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "configureCV_DataBeforeRestart(UpgradePackageMo, String, boolean)",
        "aCV_ToBeRestored: " + aCV_ToBeRestored + "\n\tanIsForcedRestore: " + anIsForcedRestore);
    String theRollbackCV = createCV(aCurrentUpgradePackage, RESTORE_ROLLBACK_CV_PREFIX, EnumConfigurationVersionType.STANDARD,
        "Rollback CV of the restore of " + aCV_ToBeRestored);
    new RollbackListContentsController().setFirstInRollbackList(theRollbackCV);
    new SetStartableController().setStartable(aCV_ToBeRestored, false);
  }

  public void configureCV_DataAtEmergency(UpgradePackageMo aCurrentUpgradePackage) throws ConfigurationVersionException {
    String theFinalCV = createCV(aCurrentUpgradePackage, EMERGENCY_FINAL_CV_PREFIX, EnumConfigurationVersionType.RESTORED,
        "Final CV of an emergency restore");
    new SetStartableController().setStartable(theFinalCV, false);
  }

  public void configureCV_DataAtConfirm(UpgradePackageMo aCurrentUpgradePackage) throws ConfigurationVersionException {
    String theFinalCV = createCV(aCurrentUpgradePackage, RESTORE_FINAL_CV_PREFIX, EnumConfigurationVersionType.RESTORED,
        "Final CV of a confirmed restore");
    new SetStartableController().setStartable(theFinalCV, false);
  }

  private String createCV(UpgradePackageMo anUpgradePackage, String aPrefix, int aType, String aComment) throws ConfigurationVersionException {
    String theName = aPrefix + new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
    new CV_Creator(false).create(anUpgradePackage, theName, theName, aType, null, OPERATOR, aComment, false, false);
    return theName;
  }
}
