package se.elnolia.cello.su.uci.verify.diskhealthcheck;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.managedelement.suaccess.DiskHealthCheckResultFileSystemInformation;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeHandler;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.uci.verify.VerificationResult;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.util.ActionResultData;
import se.elnolia.cello.upgradepackage.main.util.ActionResultInformationEnum;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForLMsInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.managedelement.ManagedElementMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.Timer;
import se.elnolia.cello.upgradepackage.util.time.TimerEvent;
import se.elnolia.cello.upgradepackage.util.time.TimerListener;

/**
 * The Class DiskHealthCheckController.
 * 
 * The DiskHealthCheckController checks for possible disk errors by requesting
 * disk health check on the ME and executing the UP health check.
 *  
 */
public class DiskHealthCheckController implements TimerListener, Runnable, PropertyChangeListener, FileSystemHealthCheckControllerInterface {
  
  
  /**
   * The my disk health check result file system information/timeout.
   * 
   * The disk health check result of the file system. 
   * Set to a HEALTHCHECK_TIMEOUT result if a time out occurs. 
   */
  private Object myDiskHealthCheckResultFileSystemInformation = null;
  
  
  /** 
   * The my is m e_ supporting file system health check.
   * 
   * Indicates if the Managed Element MA support this function or not. 
   */
  private boolean myIsME_SupportingFileSystemHealthCheck = true;
  
  
  /**
   * The my is up_ health check executed.
   * 
   * Indicates if the UPs have been health checked or not.
   */
  private boolean myIsUP_HealthCheckExecuted = false;
  
  
  /**
   * The my corrupted up collection;
  */
  private Collection myCorruptedUPs = new LinkedList();
  
  
  /**
   * The my any caught throwable;
   *
   */
  private Throwable myAnyCaughtThrowable = null;
  
  
  /**
   * The my timer. Timer used to avoid indefinitely broken.
   */
  private Timer myTimer = null;
  
  
  
  /** Time out for the health check, in milliseconds. */
  private static final long FIFTY_MINUTES = 50 * 60 * 1000L;

  
  /**
   * The my is timed out.
   * 
   * Indicates if the DiskHealthCheck session has been timed out. 
   */
  private boolean myIsTimedOut = false;
  
  
  /** Indicates if the DiskHealthCheck session has been reported as finished. */
  private boolean myIsFinished = false;
  
  
  /** The Empty string. */
  private static final String EMPTY_STRING = "";
  
  
  /**
   * Instantiates a new new DiskHealthCheckController.
   *
   */
   public DiskHealthCheckController() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "DiskHealthCheckController()");
    }
  }
  
  
  /**
   * Checks if Health Check is STOPING, hence, if any UP check has found that the disk is corrupted this is returned.
   * 
   * @param anUP_DocumentNumber The UP documentNumber to check if this is stoping or not
   * @param anUP_DocumentRevision The UP documentRevision to check if this is stoping or not
   * @return True if the document is STOPING and False if it is not
   */
  private boolean isHealthCheckStoping(String anUP_DocumentNumber, String anUP_DocumentRevision) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isHealthCheckStoping(String anUP_DocumentNumber, String anUP_DocumentRevision)", 
                  "anUP_DocumentNumber: " + anUP_DocumentNumber + "\n\tanUP_DocumentRevision: " + anUP_DocumentRevision);
    } 
    boolean theIsStoping = false;
    try{
      UP_HealthCheckCorruptInformation theUP_HealthCheckCorruptInformation = null;
      ProductNumberAndRevision theProductNumberAndRevision = null;
      // Every corrupt UP is compared by document number and revision, and any match makes the
      // answer true. This means the UP being upgraded to is itself corrupt.
      for (Iterator i = myCorruptedUPs.iterator(); i.hasNext();) {
        theUP_HealthCheckCorruptInformation = (UP_HealthCheckCorruptInformation) i.next();
        theProductNumberAndRevision = new ProductNumberAndRevision(theUP_HealthCheckCorruptInformation.getUP_Mo().getDocumentNumber(null), theUP_HealthCheckCorruptInformation.getUP_Mo().getDocumentRevision(null));
        if (theProductNumberAndRevision.equals(anUP_DocumentNumber, anUP_DocumentRevision)) {
          theIsStoping = true;
        }
        
      }
      if (Trace.valid(this.getClass(), 20)) {
        Trace.debug(this.getClass(), 20, "isHealthCheckStoping(String anUP_DocumentNumber, String anUP_DocumentRevision)", 
                    "RETURNS - theIsStoping: " + theIsStoping);
      } 
      return theIsStoping;
    } 
    catch (Throwable aThrowable) {
      Trace.error(
        this.getClass(),
        "isHealthCheckStoping(String anUP_DocumentNumber, String anUP_DocumentRevision)",
        "anUP_DocumentNumber: " + anUP_DocumentNumber + "\n\tanUP_DocumentRevision: " + anUP_DocumentRevision,
        aThrowable); 
      // On failure, the value found so far is returned, which is false unless a match came before
      // the failure.
      return theIsStoping;
    }  
  }
  
  
  /**
   * Checks if Health Check is executed. Note that the health check can be timed out or with problems and, hence, not finished.
   * If the result is TRUE it is not easy to interpret the result, better look at {@link #isHealthCheckResultOk()}
   * 
   * @return True if the health check of the file system is executed, False if not
   */
  private boolean isHealthCheckExecuted() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isHealthCheckExecuted()");
    } 
    boolean theIsHealthCheckExecuted = false;
    // A timeout result counts as a result, so this can be true even though the file system check
    // never answered.
    if (myIsUP_HealthCheckExecuted == true &&
        getDiskHealthCheckResultFileSystemInformation() != null) {
      theIsHealthCheckExecuted = true;
    } 
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isHealthCheckExecuted()",
                  "RETURNS - theIsHealthCheckExecuted: " + theIsHealthCheckExecuted);
    } 
    return theIsHealthCheckExecuted;
  }
  
  
  /**
   * Interpret the result of the health check. 
   * Information from UP health check and information from File system health check.
   * All information should be "ok"
   * 
   * @return True if the healthcheck result is correct, False if not
   */
  private boolean isHealthCheckResultOk() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isHealthCheckResultOk()");
    } 
    boolean theIsHealthCheckResultOk = false;
    // All four conditions must hold. A timeout result, a missing file system result, any corrupt
    // UP or an unfinished UP check each gives false.
    if (myIsUP_HealthCheckExecuted == true &&
        myCorruptedUPs.isEmpty() == true &&
        getDiskHealthCheckResultFileSystemInformation() != null &&
        getDiskHealthCheckResultFileSystemInformation().getResultCode() == DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_OK) {
      theIsHealthCheckResultOk = true;
    } 
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isHealthCheckResultOk()",
                  "\n\tmyCorruptedUPs: " + myCorruptedUPs + 
                  "\n\tmyDiskHealthCheckResultFileSystemInformation: " + getDiskHealthCheckResultFileSystemInformation() + 
                  "\n\tRETURNS - theIsHealthCheckResultOk: " + theIsHealthCheckResultOk);
    } 
    return theIsHealthCheckResultOk;
  }
  
  
  /**
   * Creates and return the ActionResultData object which holds information from the disk check result.
   * 
   * @param aMessage A text with information of what is going on
   * @return The ActionResultData with information what has been performed by the DiskHealthCheckController,
   *         or null if both health checks are executed and ok
   */
  private ActionResultData createActionResultData(String aMessage) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "createActionResultData(String aMessage)",
                  "aMessage: " + aMessage);
    } 
    // A recorded failure from the worker thread is appended, so the reason for a missing result
    // reaches the caller.
    if (myAnyCaughtThrowable != null) {
      aMessage += "\n\tReported problem: " + myAnyCaughtThrowable;
    } 
    String theUP_Message = "No corrupted Upgrade Packages";
    if (myIsUP_HealthCheckExecuted == true) {
      if (myCorruptedUPs.isEmpty() == false) {
        theUP_Message = "Corrupted Upgrade Packages: " + myCorruptedUPs; 
      } 
    } else {
      theUP_Message = "No UP health check result available";
    } 
    // This stays null only in the last branch, when both checks have run, no UP is corrupt and the
    // file system result is FS_HEALTHCHECK_OK.
    ActionResultData theActionResultData = null;
    // Neither check has a result. The file system message starts with "\n\t" unless the ME lacks
    // support, and the UP message says no result is available.
    if (getDiskHealthCheckResultFileSystemInformation() == null &&
        myIsUP_HealthCheckExecuted == false) {
      String theFS_Message = "\n\tNo file system health check result available";
      if (myIsME_SupportingFileSystemHealthCheck == false) {
        theFS_Message = "The file system health check could not be requested due to the ManagedElement MA do not support this function in current release.";
      } 
      theActionResultData = 
        new ActionResultData(ActionResultInformationEnum.UNSPECIFIED, 
                             aMessage + theFS_Message + "\n\t" + theUP_Message);
    } else if (getDiskHealthCheckResultFileSystemInformation() == null) {
      /* UP health check is executed and FS health check is NOT executed */
      ActionResultInformationEnum theActionResultInformationEnum = ActionResultInformationEnum.UNSPECIFIED;
      // Only the UP check ran. Corrupt UPs raise DISK_HEALTH_CHECK_ERROR_DETECTED, and otherwise
      // the outcome is UNSPECIFIED.
      if (myCorruptedUPs.isEmpty() == false) {
        theUP_Message = "The corrupted Upgrade Packages are: " + myCorruptedUPs;
        theActionResultInformationEnum = ActionResultInformationEnum.DISK_HEALTH_CHECK_ERROR_DETECTED;
      } 
      String theFS_Message = "\n\tNo file system health check result available";
      if (myIsME_SupportingFileSystemHealthCheck == false) {
        theFS_Message = "The file system health check could not be requested due to the ManagedElement MA do not support this function in current release.";
      } 
      theActionResultData = 
        new ActionResultData(theActionResultInformationEnum, 
                             aMessage + theFS_Message + "\n\t" + theUP_Message);
    } else if (myIsUP_HealthCheckExecuted == false) {
      /* UP health check is NOT executed and FS health check is executed */
      ActionResultInformationEnum theActionResultInformationEnum = ActionResultInformationEnum.UNSPECIFIED;
      // Only the file system check produced a result. NOK or ABORTED_NOK means an error was
      // detected, while any other code, including a timeout, stays UNSPECIFIED.
      if (getDiskHealthCheckResultFileSystemInformation().getResultCode() == DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_NOK ||
          getDiskHealthCheckResultFileSystemInformation().getResultCode() == DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_ABORTED_NOK) {
        theActionResultInformationEnum = ActionResultInformationEnum.DISK_HEALTH_CHECK_ERROR_DETECTED;
      } 
      theActionResultData = 
        new ActionResultData(theActionResultInformationEnum, 
                             aMessage + getDiskHealthCheckResultFileSystemInformation() + "\n\t" + theUP_Message); 
    } else {
      /* UP health check is executed and FS health check is executed */
        ActionResultInformationEnum theActionResultInformationEnum = ActionResultInformationEnum.UNSPECIFIED;
        /* No ActionResultData if UP memory states are ok and FS health check is ok */
        if (myCorruptedUPs.isEmpty() == false ||
            getDiskHealthCheckResultFileSystemInformation().getResultCode() != DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_OK) {
          /* UNSPECIFIED if UP memory states are ok and FS health check is neither ok nor NOK */
          if (myCorruptedUPs.isEmpty() == true &&
              getDiskHealthCheckResultFileSystemInformation().getResultCode() != DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_NOK &&
              getDiskHealthCheckResultFileSystemInformation().getResultCode() != DiskHealthCheckResultFileSystemInformation.FS_HEALTHCHECK_ABORTED_NOK) {
            // No UP is corrupt, and the file system code is neither OK nor a NOK variant, for
            // example HEALTHCHECK_TIMEOUT. The result is reported, but as UNSPECIFIED.
            theActionResultData = 
              new ActionResultData(theActionResultInformationEnum, 
                                   aMessage + getDiskHealthCheckResultFileSystemInformation() + "\n\t" + theUP_Message);
          }
          /* NOK if UP memory states are NOK or FS health check is NOK */
          else {
            // At least one corrupt UP or a NOK or ABORTED_NOK file system code marks a detected
            // disk error.
            theActionResultInformationEnum = ActionResultInformationEnum.DISK_HEALTH_CHECK_ERROR_DETECTED;
            theActionResultData = 
              new ActionResultData(theActionResultInformationEnum, 
                                   aMessage + getDiskHealthCheckResultFileSystemInformation() + "\n\t" + theUP_Message);
          }
        }
    } 
       
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "createActionResultData(String aMessage)",
                  "RETURNS - theActionResultData: " + theActionResultData);
    } 
    return theActionResultData;
  }
  
  
  /**
   * Creates the disk health check result.
   *
   * @return the ActionResultData object for the DiskHealthCheckController object
   */
  private ActionResultData createActionResultData() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "createActionResultData()");
    } 
    // The message starts empty, so it holds only the check summaries unless a failure is appended.
    return createActionResultData(DiskHealthCheckController.EMPTY_STRING);
  }
  
  
  
  
  /**
   * Main entry point for the DiskHealthCheckController.
   * 
   * @param anUP_DocumentNumber Documentnumber of the UP which the user is trying to upgrade to
   * @param anUP_DocumentRevision Documentrevision of the UP which the user is trying to upgrade to
   * @return the VerificationResult object for the DiskHealthCheckController session.
   */
  public VerificationResult requestDiskHealthCheck(String anUP_DocumentNumber, String anUP_DocumentRevision) {    
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "requestDiskHealthCheck(String anUP_DocumentNumber, String anUP_DocumentRevision)",
                  "\n\tanUP_DocumentNumber: " + anUP_DocumentNumber + 
                  "\n\tanUP_DocumentRevision: " + anUP_DocumentRevision); 
    } 
    try {
      new Thread(this, "DiskHealthCheckController").start();
      // Blocks the calling thread until notifyDiskHealthCheckIsFinished() runs on this object. The
      // worker thread is started first, so its progress and the caller's wait run concurrently
      // from this point.
      waitForUP_AndFileSystemHealthCheckToComplete();
      VerificationResult theVerificationResult = 
        new VerificationResult(isHealthCheckStoping(anUP_DocumentNumber, anUP_DocumentRevision), 
                               isHealthCheckExecuted(), 
                               isHealthCheckResultOk(),
                               createActionResultData());      
      if (Trace.valid(this.getClass(), 20)) {
        Trace.debug(this.getClass(), 20, "requestDiskHealthCheck()",
                    "RETURNS - theVerificationResult: " + theVerificationResult);
      } 
      return theVerificationResult;
    } catch (Throwable aThrowable) {
      Trace.error(this.getClass(), "requestDiskHealthCheck()", "Throwable caught", aThrowable);
      // The stopping flag is forced to false here, while the remaining values come from whatever
      // state the checks reached.
      return new VerificationResult(false, 
                               isHealthCheckExecuted(), 
                               isHealthCheckResultOk(),
                               createActionResultData(aThrowable.toString()));
    } 
  }
  
  
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "run()");
    } 
    try {
      // The timer starts before anything else, so the limit covers the whole session, including
      // the UP checksum verification. FIFTY_MINUTES is 50 * 60 * 1000 = 3,000,000 ms.
      myTimer = new Timer(FIFTY_MINUTES);
      myTimer.addListener(this);
      myTimer.startTimer();
      // The listener is registered before the request is sent, so a result delivered while
      // requestForDiskHealthCheck() is still running is not lost.
      addAsListener(); 
      ServiceFinder.getManagedElementMO_HandlerInterface().requestForDiskHealthCheck(this);
      // The flag is cleared only by diskCheckOfFileSystemNotSupported(). If that has happened by
      // now, a progress notice that LM checksums are being verified is fired, because only the UP
      // check will follow.
      if (myIsME_SupportingFileSystemHealthCheck == false) {
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingChecksumForLMsInformation(this));
      }
      // This is assigned on the worker thread and read by the caller after wait() returns.
      myCorruptedUPs = doExecuteUP_HealthCheck();
           
      // Two threads can finish the session, and this is their hand-off. If the ME supports the
      // file system check and its result has not arrived, run() returns without notifying, and
      // diskCheckOfFileSystemFinished() or timerAction() releases the caller later. Otherwise the
      // other side has already finished while the UP check was running, so this thread must
      // notify.
      if (this.getDiskHealthCheckResultFileSystemInformation() == null && 
          myIsME_SupportingFileSystemHealthCheck == true) {
        if (Trace.valid(this.getClass(), 20)) {
          Trace.debug(this.getClass(), 20, "run()", 
                      "Waiting for File System health check to be finished.");
        } 
      } else {
        Trace.log1(this.getClass(), "requestDiskHealthCheck()",
                   "UP and File System health check have been completed.");
        notifyDiskHealthCheckIsFinished();
      } 
    } catch (DiskHealthCheckException aDiskHealthCheckException) {
      myAnyCaughtThrowable = aDiskHealthCheckException;
      stopSessionTimer();
      removeAsListener();
      notifyDiskHealthCheckIsFinished();
    } catch (ManagedElementMO_HandlerException aManagedElementMO_HandlerException) {
      myAnyCaughtThrowable = aManagedElementMO_HandlerException;
      stopSessionTimer();
      removeAsListener();
      notifyDiskHealthCheckIsFinished();
    } catch (Throwable aThrowable) {
      Trace.error(
        this.getClass(),
        "doExecuteUP_HealthCheck()",
        "Throwable caught when running health check on existing UpgradePackage MO's");
      myAnyCaughtThrowable = aThrowable;
      stopSessionTimer();
      removeAsListener();
      notifyDiskHealthCheckIsFinished();
    } 
  }
  
  
  /**
   * Stops and detaches the session timer, if it is still running.
   */
  private void stopSessionTimer() {
    Timer theTimer = myTimer;
    if (theTimer != null) {
      theTimer.removeListener(this);
      theTimer.stopTimer();
      myTimer = null;
    }
  }
  
  
  
  /**
   * Do execute up_ health check.
   * Verifies the LM checksums of all UpgradePackage MOs.
   * 
   * @return Collection with objects of UP_HealthCheckCorruptInformation which indicate the error for each UP
   * @throws DiskHealthCheckException if the UP health check could not be executed
   */
  private Collection doExecuteUP_HealthCheck() throws DiskHealthCheckException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "doExecuteUP_HealthCheck()");
    } 
    try {
      UpgradePackageMoExtended theUP_Mo = null;
      Collection theLM_ChecksumErrors = null;
      Collection theCorruptUPs = new LinkedList();
      Collection theUPs = new LinkedList();
      theUPs = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMOs();
      for (Iterator i = theUPs.iterator(); i.hasNext();) {
        theUP_Mo = (UpgradePackageMoExtended) i.next();
        theLM_ChecksumErrors = theUP_Mo.verifyLMChecksumsSU();
        if (theLM_ChecksumErrors.isEmpty() == false) {        
          theCorruptUPs.add(new UP_HealthCheckCorruptInformation(theUP_Mo, theLM_ChecksumErrors));
        }    
        if (Trace.valid(this.getClass(), 20)) {
          Trace.debug(this.getClass(), 20, "doExecuteUP_HealthCheck()",
                      "Healt check executed on UP: " + theUP_Mo + 
                      "\n\ttheCorruptUPs: " + theCorruptUPs);
        } 
      }
      // The flag is set only after every UP has been verified. A failure part way through leaves
      // it false, and myCorruptedUPs stays at its initial empty list, because run() never assigns
      // the partial collection.
      setIsUP_HealthCheckPerformed(true);
      return theCorruptUPs;
    } catch (Throwable aThrowable) {
      Trace.error(
        this.getClass(),
        "doExecuteUP_HealthCheck()",
        "Throwable caught when running health check on existing UpgradePackage MO's");
      // Any failure, including a null list or a non-UpgradePackageMoExtended element, is rethrown
      // carrying only its toString() text. run() stores it, and the text then appears as "Reported
      // problem" in the result message.
      throw new DiskHealthCheckException(aThrowable.toString());
    } 
  }
  

  /* (non-Javadoc)
   * @see se.elnolia.cello.property.PropertyChangeListener#propertyChange(se.elnolia.cello.property.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
                  "aPropertyChangeEvent getPropertyName: " + aPropertyChangeEvent.getPropertyName() + 
                  "\n\taPropertyChangeEvent new value: " + aPropertyChangeEvent.getNewValue());
    } 
    // Only a DiskHealthCheckResultFileSystemInformation value is accepted. The listener is removed
    // after the first one, so one result is taken per session.
    if (aPropertyChangeEvent.getNewValue() instanceof DiskHealthCheckResultFileSystemInformation) {
      myDiskHealthCheckResultFileSystemInformation = (DiskHealthCheckResultFileSystemInformation) aPropertyChangeEvent.getNewValue();      
      removeAsListener();
      diskCheckOfFileSystemFinished();
    } else {
      Trace.warning(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", 
                    "Unexpected property received (ignored)" +
                    "\n\taPropertyChangeEvent getPropertyName: " + aPropertyChangeEvent.getPropertyName() + 
                    "\n\taPropertyChangeEvent new value: " + aPropertyChangeEvent.getNewValue());
    } 
  }
  
  
  /**
   * Add notification handler as listener.
   * Do this only if the Managed Element MA support this function. If not
   * this function is not available and, hence, there is no data coming back.
   * 
   * @throws ManagedElementMO_HandlerException 
   */
  private void addAsListener() throws ManagedElementMO_HandlerException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "addAsListener()");      
    } 
    // The listener is registered only when the ME supports "SU_2". removeAsListener() repeats the
    // same check, so it removes only what could have been added.
    if (ServiceFinder.getManagedElementMO_HandlerInterface().isSU_VersionSupported("SU_2")) {
      PropertyChangeHandler.instance().addPropertyChangeListener("FileSystemHealthCheckProperty", this);
    } else {
      if (Trace.valid(this.getClass(), 20)) {
        Trace.debug(this.getClass(), 20, "addAsListener()", 
                    "Not possible to add as listener due to ME do not support this function.");
      } 
    } 
  }
  
  
  /**
   * Remove notification handler as listener.
   */
  private void removeAsListener() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "removeAsListener()");      
    } 
    try {
      // Removal is attempted on every completion, failure and timeout path, so it may run after
      // the listener has already been removed.
      if (ServiceFinder.getManagedElementMO_HandlerInterface().isSU_VersionSupported("SU_2")) {
        PropertyChangeHandler.instance().removePropertyChangeListener("FileSystemHealthCheckProperty", this);
      } else {
        if (Trace.valid(this.getClass(), 20)) {
          Trace.debug(this.getClass(), 20, "addAsListener()", 
                      "Not possible to remove as listener due to ME do not support this function.");
        } 
      } 
    } catch (ManagedElementMO_HandlerException aMangedElementMO_HandlerException) {
      Trace.info(
        this.getClass(),
        "removeAsListener()", 
        "Failed to remove as listener (ignored)"
        );
    }
  }
  
  
  /* 
   * Interface method, called when the Managed Element MA does not support the file system health check.
   *  
   * @see se.elnolia.cello.su.uci.verify.diskhealthcheck.FileSystemHealthCheckControllerInterface#diskCheckOfFileSystemNotSupported()
   */
  public void diskCheckOfFileSystemNotSupported() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "diskCheckOfFileSystemNotSupported()");
    } 
    // The flag is cleared before the finish handling, so that run() sees it false and notifies
    // itself if the UP check ends later.
    myIsME_SupportingFileSystemHealthCheck = false;
    diskCheckOfFileSystemFinished();
  }
  
  
  /**
   * Disk check of file system finished.
   * 
   * Disk check of the file system has been performed due to 
   * received result or due to the fact that the not required.
   */
  private void diskCheckOfFileSystemFinished() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "diskCheckOfFileSystemFinished()");
    } 
    // The listener is detached before the timer is stopped, so timerAction() does not run for a
    // session whose file system part has ended. The field is nulled so later paths skip this
    // block.
    if (myTimer != null) {
      myTimer.removeListener(this);
      myTimer.stopTimer();
      myTimer = null;
    } 
    if (myIsTimedOut == false) {
      // The completion side that comes second sends the notification. If the UP check is still
      // running, run() notifies after it ends, because by then the result is non-null or the
      // support flag is false.
      if (isUP_HealthCheckPerformed()) {
        notifyDiskHealthCheckIsFinished();
      } else if (Trace.valid(this.getClass(), 20)) {
        Trace.debug(this.getClass(), 20, "diskCheckOfFileSystemFinished()", 
                    "Wait for UP health check to be finished.");
      } 
    } else {
      Trace.log1(
        this.getClass(),
        "diskCheckOfFileSystemFinished()",
        "File system disk health check result received after time out (ignored).");     
    }  
  }
  
  
  /* (non-Javadoc)
   * @see se.elnolia.cello.upgradepackage.util.time.TimerListener#timerAction(se.elnolia.cello.upgradepackage.util.time.TimerEvent)
   */
  public void timerAction(TimerEvent aTimerEvent) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "timerAction(TimerEvent aTimerEvent)",
                  "aTimerEvent: " + aTimerEvent);
    } 
    // Every unfinished branch stores a HEALTHCHECK_TIMEOUT result. This makes
    // isHealthCheckResultOk() false, and isHealthCheckExecuted() then depends only on whether the
    // UP check has completed.
    if (getDiskHealthCheckResultFileSystemInformation() == null && 
        isUP_HealthCheckPerformed() == false) {
      setDiskHealthCheckResultFileSystemInformation(
        new DiskHealthCheckResultFileSystemInformation(
          DiskHealthCheckResultFileSystemInformation.HEALTHCHECK_TIMEOUT,
          "Time out occured while waiting for response from the Disk Health Check of the File System Function and also the UP Health check function"
        )
      );      
      Trace.log1(
        this.getClass(),
        "timerAction(TimerEvent aTimerEvent)",
        "Time out occured while waiting for response from the Disk Health Check of the File System Function and also the UP Health check function."
      );
    } else if (getDiskHealthCheckResultFileSystemInformation() == null) {
      setDiskHealthCheckResultFileSystemInformation(
        new DiskHealthCheckResultFileSystemInformation(
          DiskHealthCheckResultFileSystemInformation.HEALTHCHECK_TIMEOUT,
          "Time out occured while waiting for response from the Disk Health Check of the File System Function"
        )
      );      
      Trace.log1(
        this.getClass(),
        "timerAction(TimerEvent aTimerEvent)",
        "Time out occured while waiting for response from the Disk Health Check of the File System Function."
      );
    } else if (isUP_HealthCheckPerformed() == false) {
      // The file system result has been received, but the UP check is not done. The received
      // result is replaced by a timeout result, so the verdict reports a timeout rather than the
      // file system outcome.
      setDiskHealthCheckResultFileSystemInformation(
        new DiskHealthCheckResultFileSystemInformation(
          DiskHealthCheckResultFileSystemInformation.HEALTHCHECK_TIMEOUT,
          "Time out occured while waiting for response from the UP Health check function"
        )
      );      
      Trace.log1(
        this.getClass(),
        "timerAction(TimerEvent aTimerEvent)",
        "Time out occured while waiting for response from the Disk Health Check of the File System Function."
      );
    } else {
      Trace.log1(
        this.getClass(),
        "timerAction(TimerEvent aTimerEvent)",
        "Time out occured after that the Disk Health Check function has been completed."
      );      
    }
    
    myTimer = null;
    // Once this is set, a file system result that arrives later is only logged in
    // diskCheckOfFileSystemFinished() and never triggers another notify.
    myIsTimedOut = true;
    notifyDiskHealthCheckIsFinished();
    // The listener is removed after the caller has been released, so a late file system result is
    // no longer delivered through propertyChange().
    removeAsListener();
  }
  
  
  /**
   * Wait for disk health check to complete. Either no files system health check is required or a result shall be received.
   * Watch out for possible time out. 
   * No filesystem health check is required if ME System do not support this function.
   * else result of the filesystem health check is required or possible time out.
   */
  private synchronized void waitForUP_AndFileSystemHealthCheckToComplete() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "waitForUP_AndFileSystemHealthCheckToComplete() - Before wait()");      
    } 
    try {
      // A wait() with no timeout, repeated until the session is marked finished. Only
      // notifyDiskHealthCheckIsFinished() releases it, and the 50-minute timer started in run()
      // is the path that notifies when neither the file system result nor the failure handling
      // arrives.
      while (myIsFinished == false) {
        wait();
      }
    } catch (Throwable aThrowable) {
      UpgradeTrace.error(
        this.getClass(),
        "waitForUP_AndFileSystemHealthCheckToComplete()",
        "Throwable caught while waiting for response from ME FRO for disk health check result",
        aThrowable
      );
    } 
  }
  
  
  /**
   * Notify that the disk health check is finished and, hence, this thread can become active again.
   */
  private synchronized void notifyDiskHealthCheckIsFinished() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "notifyDiskHealthCheckIsFinished() - Before notify()");      
    } 
    try {
      // notify() needs the object's monitor, which this synchronized method holds. Only one
      // thread, the caller in requestDiskHealthCheck(), ever waits here.
      myIsFinished = true;
      notify();
    } catch (Throwable aThrowable) {
      UpgradeTrace.error(
        this.getClass(),
        "notifyDiskHealthCheckIsFinished()",
        "Throwable caught while waiting for response from ME FRO for disk health check result",
        aThrowable
      );
    } 
  }
  
  
  /** 
   * Is up_ health check performed.
   * 
   * @return the boolean Performed or not
   */
  private synchronized boolean isUP_HealthCheckPerformed() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "isUP_HealthCheckPerformed()");
    } 
    return myIsUP_HealthCheckExecuted;
  }
  
  
  /**
   * Sets the is up_ health check performed.
   * 
   * @param anIsUP_HealthCheckPerformed the new is up_ health check performed
   */
  private synchronized void setIsUP_HealthCheckPerformed(boolean anIsUP_HealthCheckPerformed) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "setIsUP_HealthCheckPerformed(boolean anIsUP_HealthCheckPerformed)",   
                  "anIsUP_HealthCheckPerformed: " + anIsUP_HealthCheckPerformed);
    } 
    myIsUP_HealthCheckExecuted = anIsUP_HealthCheckPerformed;
  }
  
  
  /**
   * Retrieve the health check result for the file system.
   * 
   * @return the disk health check result file system information
   */
  private synchronized DiskHealthCheckResultFileSystemInformation getDiskHealthCheckResultFileSystemInformation() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getDiskHealthCheckResultFileSystemInformation()");
    } 
    // Only a DiskHealthCheckResultFileSystemInformation is ever stored in this Object field,
    // through the setter or propertyChange(), so the cast matches.
    if (myDiskHealthCheckResultFileSystemInformation != null) {
      return (DiskHealthCheckResultFileSystemInformation) myDiskHealthCheckResultFileSystemInformation;
    } else {
      return null;
    }
  }
  
  
  /**
   * Sets the disk health check result file system information.
   * 
   * @param aDiskHealthCheckResultFileSystemInformation the new disk health check result file system information
   */
  private synchronized void setDiskHealthCheckResultFileSystemInformation(DiskHealthCheckResultFileSystemInformation aDiskHealthCheckResultFileSystemInformation) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "setDiskHealthCheckResultFileSystemInformation(DiskHealthCheckResultFileSystemInformation aDiskHealthCheckResultFileSystemInformation)",    
                  "aDiskHealthCheckResultFileSystemInformation: " + aDiskHealthCheckResultFileSystemInformation);
    } 
    myDiskHealthCheckResultFileSystemInformation = aDiskHealthCheckResultFileSystemInformation;
  }
}
