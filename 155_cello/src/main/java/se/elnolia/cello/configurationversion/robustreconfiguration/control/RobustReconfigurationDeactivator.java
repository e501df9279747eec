/*
 * Each request starts a new thread. The request stores the backup value, and run looks up the
 * ConfigurationVersion MO and writes autoCreatedCVIsTurnedOn back through
 * RobustReconfigurationActivator's transactional helper. A failure is traced and reported as
 * false.
 */
package se.elnolia.cello.configurationversion.robustreconfiguration.control;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Deactivates robust reconfiguration, in its own thread: the auto-created CV setting kept at the
 * activation is set back. The controller is answered whether it is deactivated.
 */
public class RobustReconfigurationDeactivator extends CV_SubFunctionController implements Runnable {

  /**
   * Value written back by run; each request overwrites it before its thread starts.
   */
  private boolean myAutoCreatedCVIsTurnedOnBackup = true;

  public void deactivateRobustReconfigurationRequest(boolean anAutoCreatedCVIsTurnedOnBackup) {
    if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "deactivateRobustReconfigurationRequest(boolean)", "anAutoCreatedCVIsTurnedOnBackup: " + anAutoCreatedCVIsTurnedOnBackup);
    myAutoCreatedCVIsTurnedOnBackup = anAutoCreatedCVIsTurnedOnBackup;
    new Thread(this, "CV_RobustReconfigurationDeactivator").start();
  }

  public void run() {
    boolean theDeactivated = false;
    try {
      ConfigurationVersion theMo = (ConfigurationVersion) MoRepository.instance().lookupType(ConfigurationVersion.TYPE_NAME).nextMo();
      // Only this setting is written. The robust reconfiguration CV and the rollback list are not
      // touched here.
      RobustReconfigurationActivator.setAutoCreatedCVIsTurnedOn(theMo, myAutoCreatedCVIsTurnedOnBackup);
      theDeactivated = true;
    } catch (Exception e) {
      Trace.error(getClass(), "run()", "Robust reconfiguration could not be deactivated.", e);
    }
    // Called after the try, so the controller gets a response whether the write succeeded or
    // failed.
    CV_Controller.instance().deactivateRobustReconfigurationResponse(theDeactivated);
  }
}
