package se.elnolia.cello.configurationversion.base;

import java.io.File;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import se.elnolia.cello.configurationversion.main.event.upgradepackages.UpgradePackagesEvent;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;

/**
 * Base of the sub functions of the CV controller (create, restore, verify restore): reporting of
 * the main and detailed activity, removal of the working files, and input checks.
 */
public abstract class CV_SubFunctionController {

  /** The restart reason of a restore that is rolled back. */
  private static final int RESTORE_ROLLBACK_RESTART_REASON = 24;

  /** Supervises that a restore is confirmed in time; null when no restore awaits confirmation. */
  private static Timer myRestoreSupervisionTimer = null;

  /** False for a sub function run inside another one, which reports the activities itself. */
  private final boolean myIsActivityEventsToBeSent;

  protected CV_SubFunctionController() {
    this(true);
  }

  protected CV_SubFunctionController(boolean anIsActivityEventsToBeSent) {
    myIsActivityEventsToBeSent = anIsActivityEventsToBeSent;
  }

  protected void setMainActivity(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent) {
    if (myIsActivityEventsToBeSent)
      CV_ProgressInformationHandler.instance().firePropertyChange(aPropertyName, anEvent);
  }

  protected void setDetailedActivity(NotifyingConfigurationVersionPropertyName aPropertyName, EventObject anEvent) {
    if (myIsActivityEventsToBeSent)
      CV_ProgressInformationHandler.instance().firePropertyChange(aPropertyName, anEvent);
  }

  /**
   * Deletes the files in the working directory of a sub function, and the files in its
   * subdirectories; the directories themselves stay. A null path (nothing was created) is
   * ignored. A file that cannot be deleted is traced.
   */
  protected void deleteCreatedFiles(String aPath) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "deleteCreatedFiles(String aPath)", "aPath: " + aPath);
    }
    if (aPath == null) {
      return;
    }
    File[] theFiles = new File(aPath).listFiles();
    for (int i = 0; theFiles != null && i < theFiles.length; i++) {
      if (theFiles[i].isDirectory()) {
        deleteCreatedFiles(theFiles[i].getPath());
      } else if (!theFiles[i].delete()) {
        Trace.warning(getClass(), "deleteCreatedFiles(String aPath)", "Could not delete the file: " + theFiles[i]);
      }
    }
  }

  /**
   * @throws IllegalInputDataException with aMessage if aString is null or longer than aMaxLength
   */
  protected void validateLengthOfString(String aString, int aMaxLength, String aMessage) throws IllegalInputDataException {
    if (aString == null || aString.length() > aMaxLength) {
      throw new IllegalInputDataException(aMessage);
    }
  }

  /**
   * Rolls a restore back: the node is restarted, which makes it start on the rollback CV (the
   * restored CV is not yet confirmed).
   */
  protected void requestRollback(String aReasonText, RestartReasonEnum aReason) {
    Trace.log1(getClass(), "requestRollback(String aReasonText, RestartReasonEnum aReason)", aReasonText + "\n\tReason: " + aReason);
    Trace.flushToTraceFile();
    try {
      ((ManagedElementMoSU_Access) MibMgr.instance().getMib().getRootMo()).systemInitiatedRestartFromSU(0, aReason.getValue(), "", null);
    } catch (Throwable t) {
      Trace.error(getClass(), "requestRollback(String aReasonText, RestartReasonEnum aReason)",
          "Throwable caught when requesting the node restart.", t);
    }
  }

  /**
   * Starts the supervision of the restore confirmation: if the restore is not confirmed within the
   * given number of seconds (stopRestoreSupervisionTimer), it is rolled back. A running supervision
   * is replaced.
   */
  protected void setRestoreSupervisionTimer(int aTimeInSeconds) {
    synchronized (CV_SubFunctionController.class) {
      stopRestoreSupervisionTimer();
      myRestoreSupervisionTimer = new Timer("CV_RestoreSupervisionTimer", true);
      myRestoreSupervisionTimer.schedule(new TimerTask() {
        public void run() {
          synchronized (CV_SubFunctionController.class) {
            myRestoreSupervisionTimer = null;
          }
          requestRollback("The restore was not confirmed in time i.e. the node is restarted on the rollback CV.",
              new RestartReasonEnum(RESTORE_ROLLBACK_RESTART_REASON, CV_SubFunctionController.this.getClass()));
        }
      }, aTimeInSeconds * 1000L);
    }
  }

  /** Ends the supervision of the restore confirmation (the restore is confirmed or cancelled). */
  protected static void stopRestoreSupervisionTimer() {
    synchronized (CV_SubFunctionController.class) {
      if (myRestoreSupervisionTimer != null) {
        myRestoreSupervisionTimer.cancel();
        myRestoreSupervisionTimer = null;
      }
    }
  }

  /**
   * @throws IllegalInputDataException if the mandatory parameter aName has no value
   */
  protected void validateMandatoryString(String aName, String aValue) throws IllegalInputDataException {
    if (aValue == null || aValue.length() == 0) {
      throw new IllegalInputDataException("The parameter " + aName + " is mandatory.");
    }
  }

  /**
   * @param aMissingUPs
   *          UpgradePackageDataContainers of the UPs missing on the node
   * @param aCorruptedUPs
   *          UP_LM_Relations of the UPs with corrupted or missing load modules
   * @return the UP_LM_Relations of aCorruptedUPs whose UP is not among the missing ones
   */
  protected Collection removeMissingUPsFromCorruptedUPs(Collection aMissingUPs, Collection aCorruptedUPs) {
    LinkedList theCorruptedUPs = new LinkedList();
    for (Iterator it = aCorruptedUPs.iterator(); it.hasNext();) {
      UP_LM_Relation theRelation = (UP_LM_Relation) it.next();
      if (!isMissing(theRelation.upProductData, aMissingUPs)) {
        theCorruptedUPs.add(theRelation);
      }
    }
    return theCorruptedUPs;
  }

  /** Sets the corruptedUpgradePackages attribute: the corrupted UPs that are not missing. */
  protected void firePropertyChangeCorruptedUPs(Collection aCorruptedUPs, Collection aMissingUPs) {
    LinkedList theStructs = new LinkedList();
    if (aCorruptedUPs != null) {
      Collection theCorruptedUPs = aMissingUPs == null ? aCorruptedUPs : removeMissingUPsFromCorruptedUPs(aMissingUPs, aCorruptedUPs);
      for (Iterator it = theCorruptedUPs.iterator(); it.hasNext();) {
        theStructs.add(((UP_LM_Relation) it.next()).upProductData.toStruct());
      }
    }
    CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.CorruptedUpgradePackages,
        new UpgradePackagesEvent(this, (Struct[]) theStructs.toArray(new Struct[theStructs.size()])));
  }

  /** Sets the missingUpgradePackages attribute. */
  protected void firePropertyChangeMissingUPs(Collection aMissingUPs) {
    LinkedList theStructs = new LinkedList();
    for (Iterator it = aMissingUPs == null ? new LinkedList().iterator() : aMissingUPs.iterator(); it.hasNext();) {
      theStructs.add(((UpgradePackageDataContainer) it.next()).getProductDataContainer().toStruct());
    }
    CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.MissingUpgradePackages,
        new UpgradePackagesEvent(this, (Struct[]) theStructs.toArray(new Struct[theStructs.size()])));
  }

  private static boolean isMissing(ProductDataContainer aProduct, Collection aMissingUPs) {
    for (Iterator it = aMissingUPs.iterator(); it.hasNext();) {
      ProductDataContainer theMissing = ((UpgradePackageDataContainer) it.next()).getProductDataContainer();
      if (theMissing.getNumber().equals(aProduct.getNumber()) && theMissing.getRevision().equals(aProduct.getRevision())) {
        return true;
      }
    }
    return false;
  }
}
