package se.elnolia.cello.configurationversion.robustreconfiguration.control;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.create.CV_Creator;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.rollbacklist.RollbackListContentsController;
import se.elnolia.cello.configurationversion.startable.SetStartableController;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Activates robust reconfiguration, in its own thread: the daily auto-created CV is turned off and
 * robust reconfiguration stored as active (the caller keeps the setting for the deactivation), then
 * the running configuration, with both, is saved as the robust reconfiguration CV ("RC_" and the
 * time), made startable and put first in the rollback list, so that the node falls back to it
 * should a reconfiguration fail. The controller is answered with the outcome; a failure sets the
 * setting back here, and the controller's client stores robust reconfiguration not active.
 */
public class RobustReconfigurationActivator extends CV_SubFunctionController implements Runnable {

  public static final String ROBUST_RECONFIGURATION_CV_PREFIX = "RC_";

  private boolean myAutoCreatedCVIsTurnedOn = true;

  public void activateRobustReconfigurationRequest(boolean anAutoCreatedCVIsTurnedOn) {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "activateRobustReconfigurationRequest(boolean)", "anAutoCreatedCVIsTurnedOn: " + anAutoCreatedCVIsTurnedOn);
    myAutoCreatedCVIsTurnedOn = anAutoCreatedCVIsTurnedOn;
    new Thread(this, "CV_RobustReconfigurationActivator").start();
  }

  public void run() {
    boolean theActivated = false;
    ConfigurationVersion theMo = null;
    try {
      theMo = (ConfigurationVersion) MoRepository.instance().lookupType(ConfigurationVersion.TYPE_NAME).nextMo();
      setAutoCreatedCVIsTurnedOn(theMo, false);
      ((ConfigurationVersionMoExtension) theMo).storeRobustReconfiguration(true);
      String theName = ROBUST_RECONFIGURATION_CV_PREFIX + new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
      new CV_Creator(false).create((UpgradePackageMo) theMo.getCurrentUpgradePackage(null), theName, theName,
          EnumConfigurationVersionType.STANDARD, null, ConfigurationVersion.TYPE_NAME, "Robust reconfiguration CV", false, false);
      new SetStartableController().setStartable(theName, false);
      new RollbackListContentsController().setFirstInRollbackList(theName);
      theActivated = true;
    } catch (Exception e) {
      Trace.error(getClass(), "run()", "Robust reconfiguration could not be activated.", e);
      try {
        if (theMo != null) {
          setAutoCreatedCVIsTurnedOn(theMo, myAutoCreatedCVIsTurnedOn);
        }
      } catch (Exception e2) {
        Trace.error(getClass(), "run()", "autoCreatedCVIsTurnedOn could not be set back.", e2);
      }
    }
    CV_Controller.instance().activateRobustReconfigurationResponse(theActivated);
  }

  /** Sets autoCreatedCVIsTurnedOn in a transaction of its own, rolled back when it fails. */
  static void setAutoCreatedCVIsTurnedOn(ConfigurationVersion aMo, boolean aValue) throws Exception {
    Control theControl = TransactionServiceImpl.instance().getTransactionFactory().create(60 * 60);
    try {
      aMo.setAutoCreatedCVIsTurnedOn(aValue, theControl.getCoordinator());
    } catch (Exception e) {
      theControl.getTerminator().rollback();
      throw e;
    }
    theControl.getTerminator().commit();
  }
}
