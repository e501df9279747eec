package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultErrorInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InsufficientDiskspaceOnNodeInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionVerifyRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.MaxNoOfCVsWillBeExceededInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingChecksumForLoadModulesEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingCoreCentralMpEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingHardwareCompatibilityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingHardwareSoftwareCompatibilityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingPossibleToCreateRequiredNumberOfCVsEvent;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationContainer;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_Verifier;
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationVerifier;
import se.elnolia.cello.configurationversion.verify.hwsw.HW_SW_Verifier;
import se.elnolia.cello.configurationversion.verify.swintegrity.SoftwareIntegrityVerifier;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Runs the restore verifications and reports the outcome as a confirmed or rejected action result
 * of type InvokedActionVerifyRestoreInformation. Each check appends ActionAdditionalResultData to
 * one shared collection and receives the same RestoreVariantActionsAllowed, so a check that clears
 * a permission affects how everything after it is reported.
 */
public class RestoreVerifier
    extends CV_SubFunctionController
    implements Runnable {

  private void setActionConfirmedResult(final Collection aCollectedVerificationResultInformation, final AdditionalInformationContainer anAdditionalInformationContainer, final String aCV_Name, final String aHTML_FilePathAndName) {
    // The check on trace level 20 skips building the StringBuffer message when that level is off.
    // This matters because toString() of the collections can be long.
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionConfirmedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, String aCV_Name, String aHTML_FilePathAndName)",
          new StringBuffer().append("aCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer).append("\n\taCV_Name: ")
              .append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString());
    }
    // Any Throwable from building or publishing the result is traced and swallowed, so callers
    // never learn that no action result was set. A null container fails inside this block and is
    // swallowed the same way.
    try {
      CV_ActionResultCreator theActionResultCreator = new CV_ActionResultCreator();
      theActionResultCreator.createActionResult(new VerifyConfirmedEvent(this, anAdditionalInformationContainer.getTraceInfos(),
          anAdditionalInformationContainer.getTraceWarnings(), anAdditionalInformationContainer.getTraceErrors(), aCollectedVerificationResultInformation, aCV_Name, aHTML_FilePathAndName),
          new InvokedActionVerifyRestoreInformation());
    } catch (Throwable e) {
      Trace.error(this.getClass(), "setActionConfirmedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, String aCV_Name)", new StringBuffer().append(
          "Throwable caugth when attempting to set the attribute actionResult (ignored)\n\taCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ")
          .append(anAdditionalInformationContainer).append("\n\taCV_Name: ").append(aCV_Name).append(
          "\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString(), e);
    }
  }

  private void setActionRejectedResult(final ActionInformationResultErrorInformation anActionResultErrorInformation, final String anAdditionalInformationToActionInformation) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionRejectedResult(ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation)",
          new StringBuffer().append("anActionResultErrorInformation: ").append(anActionResultErrorInformation).append("\n\tanAdditionalInformationToActionInformation: ").append(anAdditionalInformationToActionInformation).toString());
    }
    // This is for rejections raised without verification data: it supplies a fresh empty list, an
    // empty AdditionalInformationContainer, and empty strings for the CV name and HTML path. The
    // error entry is then the only item in the result.
    this.setActionRejectedResult(new LinkedList(), new AdditionalInformationContainer(), anActionResultErrorInformation, anAdditionalInformationToActionInformation, "", "");
  }

  private void setActionRejectedResult(final Collection aCollectedVerificationResultInformation, final AdditionalInformationContainer anAdditionalInformationContainer, final ActionInformationResultErrorInformation anActionResultErrorInformation, final String anAdditionalInformationToActionInformation, final String aCV_Name,
      final String aHTML_FilePathAndName) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionRejectedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name, String aHTML_FilePathAndName)",
          new StringBuffer().append("aCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer).append("\n\tanActionResultErrorInformation: ").append(anActionResultErrorInformation).append("\n\tanAdditionalInformationToActionInformation: ").append(
              anAdditionalInformationToActionInformation).append("\n\taCV_Name: ").append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString());
    }
    // Failures are caught as Throwable and only traced, like in the other result setters, so a
    // rejection never propagates an exception to the caller.
    try {
      // This adds the error entry to the caller's collection itself, not to a copy, so the caller
      // sees the extra entry after this returns.
      aCollectedVerificationResultInformation.add(new ActionAdditionalResultData(anActionResultErrorInformation, anAdditionalInformationToActionInformation));
      this.setActionRejectedResult(aCollectedVerificationResultInformation, anAdditionalInformationContainer, aCV_Name, aHTML_FilePathAndName);
      CV_ActionResultCreator theActionResultCreator = new CV_ActionResultCreator();
      theActionResultCreator.createActionResult(new VerifyRejectedEvent(this, anAdditionalInformationContainer.getTraceInfos(),
          anAdditionalInformationContainer.getTraceWarnings(), anAdditionalInformationContainer.getTraceErrors(), aCollectedVerificationResultInformation, aCV_Name, aHTML_FilePathAndName),
          new InvokedActionVerifyRestoreInformation());
    } catch (Throwable e) {
      Trace.error(this.getClass(),
          "setActionRejectedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name, String aHTML_FilePathAndName)", new StringBuffer().append(
              "Throwable caugth when attempting to set the attribute actionResult (ignored)\n\taCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer).append("\n\tanActionResultErrorInformation: ").append(
              anActionResultErrorInformation).append("\n\tanAdditionalInformationToActionInformation: ").append(anAdditionalInformationToActionInformation).append("\n\taCV_Name: ").append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString(), e);
    }
  }

  private void setActionRejectedResult(final Collection aCollectedVerificationResultInformation, final AdditionalInformationContainer anAdditionalInformationContainer, final String aCV_Name, final String aHTML_FilePathAndName) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionRejectedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, String aCV_Name, String aHTML_FilePathAndName)",
          new StringBuffer().append("aCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer).append("\n\taCV_Name: ")
              .append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString());
    }
    try {
      CV_ActionResultCreator theActionResultCreator = new CV_ActionResultCreator();
      theActionResultCreator.createActionResult(new VerifyRejectedEvent(this, anAdditionalInformationContainer.getTraceInfos(),
          anAdditionalInformationContainer.getTraceWarnings(), anAdditionalInformationContainer.getTraceErrors(), aCollectedVerificationResultInformation, aCV_Name, aHTML_FilePathAndName),
          new InvokedActionVerifyRestoreInformation());
    } catch (Throwable e) {
      Trace.error(this.getClass(), "setActionRejectedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, String aCV_Name, String aHTML_FilePathAndName)",
          new StringBuffer().append("Throwable caugth when attempting to set the attribute actionResult (ignored)\n\taCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer)
              .append("\n\taCV_Name: ").append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString(), e);
    }
  }

  /**
   * Fires the progress event, gets the corrupted load modules of the CV to verify against the
   * given UP information, and adds them to the result. The restore permission object is passed on
   * so the helper can lower it.
   */
  private Collection checkSoftwareIntegrity(final String aVerifyCV_Name, final String aVerifyCV_FilePath, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed theRestoreVariantActionsAllowed,
      final Collection theUP_InformationCollection) throws VerifyException {
    try {
      final VerifyingChecksumForLoadModulesEvent theEvent = new VerifyingChecksumForLoadModulesEvent(this);
      // The progress event is fired before the check runs, so listeners see the activity even if
      // the check then throws.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      SoftwareIntegrityVerifier theSoftwareIntegrityVerifier = new SoftwareIntegrityVerifier();
      Collection theCorruptedLoadModules = theSoftwareIntegrityVerifier.getCorruptedLoadModules(aVerifyCV_Name, aVerifyCV_FilePath, theUP_InformationCollection);
      // Only corrupted UPs that are not missing are written to the verification result. The
      // unfiltered corrupted collection is still what gets returned, so the caller sees the
      // missing ones too.
      Collection theNonMissingUPInformationMap = this.removeMissingUPsFromCorruptedUPs(theUP_InformationCollection, theCorruptedLoadModules);
      this.addCorruptedUPsToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNonMissingUPInformationMap, theRestoreVariantActionsAllowed);
      return theCorruptedLoadModules;
    } catch (VerifyException e) {
      // A VerifyException is rethrown as is, not wrapped.
      throw e;
    } catch (ConfigurationVersionException e) {
      // Only the text of the ConfigurationVersionException is carried into the VerifyException,
      // not the exception object itself.
      throw new VerifyException(e.toString());
    }
  }

  private CoreMP_CompatibilityInformation checkCoreMP(final CV_ArmamentHandler aCV_ArmamentHandler, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed theRestoreVariantActionsAllowed) throws VerifyException {
    try {
      final VerifyingCoreCentralMpEvent theEvent = new VerifyingCoreCentralMpEvent(this);
      Trace.log1(this.getClass(),
          "checkCoreMP(CV_ArmamentHandler aCV_ArmamentHandler, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)", theEvent.getSlogan());
      // The event is fired after it has been logged, and before any armament information is read.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      CV_ArmamentInformation theNodeCV_ArmamentInformation = aCV_ArmamentHandler.getNodeArmamentInformation();
      CV_ArmamentInformation theVerifyCV_ArmamentInformation = aCV_ArmamentHandler.getCV_ArmamentInformation();
      CoreMP_Verifier theCoreMP_Verifier = new CoreMP_Verifier();
      // The verify CV armament comes first and the node armament second. Swapping them changes
      // which side is judged compatible with which.
      CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation =
          theCoreMP_Verifier.getCoreMP_Compatibility(theVerifyCV_ArmamentInformation, theNodeCV_ArmamentInformation);
      this.addCoreMP_CompatibilityInformationToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, aCoreMP_CompatibilityInformation, theRestoreVariantActionsAllowed);
      return aCoreMP_CompatibilityInformation;
    }
    catch (ConfigurationVersionException e) {
      // The failure is traced as a warning before it is wrapped, because the VerifyException keeps
      // only the exception text.
      Trace.warning(
          this.getClass(),
          "checkCoreMP(String theVerifyCV_Name, String aVerifyCV_FilePath, String aVerifyNodeFilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
          new StringBuffer().append("Exception caught when trying to the the Core MP inormation for CV.\n\tException info: ").append(e).toString());
      throw new VerifyException(e.toString());
    }
  }

  private VerifyCVsToBeCreatedResult checkCVs(final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed aRestoreVariantActionsAllowed) throws VerifyException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "checkCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
          new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultInformation).append("\n\taRestoreVariantActionsAllowed: ").append(aRestoreVariantActionsAllowed).toString());
    }
    try {
      final VerifyingPossibleToCreateRequiredNumberOfCVsEvent theEvent = new VerifyingPossibleToCreateRequiredNumberOfCVsEvent(this);
      Trace.log1(this.getClass(),
          "checkCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", theEvent.getSlogan());
      // Listeners learn about this step before the handler is queried. A failing query therefore
      // still leaves this activity as the last one reported.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);

      final VerifyCVsToBeCreatedResult theVerifyCVsToBeCreatedResult =
          (ServiceFinder.getConfigurationVersionMO_HandlerInterface()).verifyNumberOfCVsToBeCreated(2);
      // Outcomes are compared by their getValue(), not by reference. A Confirmed result skips all
      // handling and is returned unchanged.
      if (!theVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed.getValue())) {
        if (theVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded.getValue())) {

          // It was not possible to create the required number of Configuration Versions due to the
          // max number of CVs will be exceeded.
          final MaxNoOfCVsWillBeExceededInformation theAdditionalInformation = new MaxNoOfCVsWillBeExceededInformation();
          aCollectedAdditionalResultDataVerificationResultInformation.add(new ActionAdditionalResultData(theAdditionalInformation,
              "It is not possible to create required CVs during the restore phase due to the max number of CVs will be exceeded."));
          // This only ever lowers the permission and never raises it, so once an earlier check has
          // disallowed the restore, it stays disallowed.
          if (aRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
            aRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
          }
        } else if (theVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs.getValue())) {

          // It was not possible to create the required number of Configuration Versions due to no
          // available disk space.
          final InsufficientDiskspaceOnNodeInformation theAdditionalInformation = new InsufficientDiskspaceOnNodeInformation();
          aCollectedAdditionalResultDataVerificationResultInformation.add(new ActionAdditionalResultData(theAdditionalInformation,
              "It is not possible to create required CVs during the restore phase due to no available disk space."));
          if (aRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
            aRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
          }
        } else {
          Trace.info(
              this.getClass(),
              "checkCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              new StringBuffer().append("Unexpected cause returned when trying to check if it possible to create the reuqired number of CV at a restore.").append(
                  "theVerifyCVsToBeCreatedResult: ").append(theVerifyCVsToBeCreatedResult).toString());
        }
      }
      // The result is returned whether or not it is Confirmed, so the caller must inspect it and
      // cannot rely on an exception to signal rejection.
      return theVerifyCVsToBeCreatedResult;
    } catch (ConfigurationVersionMO_HandlerException e) {
      throw new VerifyException(e.toString());
    } catch (Throwable e) {
      Trace.error(this.getClass(), "checkCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", new StringBuffer().append(
          "aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultInformation).append("\n\taRestoreVariantActionsAllowed: ").append(aRestoreVariantActionsAllowed).append(
          "\n\tThrowable caught when attempting to retreive the SubnetMask of the node.").toString(), e);
      throw new VerifyException(new StringBuffer().append("Class name: ").append(this.getClass().getName()).append(
          "\n\tcheckCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)").append("\n\taCollectedAdditionalResultDataVerificationResultInformation: ")
          .append(aCollectedAdditionalResultDataVerificationResultInformation).append("\n\taRestoreVariantActionsAllowed: ").append(aRestoreVariantActionsAllowed).append(
          "\n\tThrowable caught when attempting to retreive the SubnetMask of the node.").append("\n\tThrowable: ").append(e).append("\n\tThrowable data: ").append(e.toString()).toString());
    }
  }

  private HardwareConfigurationInformation checkHardwareConfiguration(final CV_ArmamentHandler aCV_ArmamentHandler, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException {
    try {
      final VerifyingHardwareCompatibilityEvent theEvent = new VerifyingHardwareCompatibilityEvent(this);
      Trace.log1(
          this.getClass(),
          "checkHardwareConfiguration(CV_ArmamentHandler aCV_ArmamentHandler,, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
          theEvent.getSlogan());
      // The progress event is published before the armament information is read, so a failed read
      // still shows this step as the current activity.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      final CV_ArmamentInformation theNodeCV_ArmamentInformation = aCV_ArmamentHandler.getNodeArmamentInformation();
      final CV_ArmamentInformation theVerifyCV_ArmamentInformation = aCV_ArmamentHandler.getCV_ArmamentInformation();
      final HW_ConfigurationVerifier theHW_ConfigurationVerifier = new HW_ConfigurationVerifier();
      // The comparison is made in both directions. This diff checks the verify CV armament against
      // the node, and the next one checks the node against the CV, because subracks present on
      // only one side show up in only one of the two directions.
      final HW_ConfigurationDiffInformation theCV_DiffInformation =
          theHW_ConfigurationVerifier.getHardwareCompatibilityInfo(theVerifyCV_ArmamentInformation, theNodeCV_ArmamentInformation);
      final HW_ConfigurationDiffInformation theNodeDiffInformation =
          theHW_ConfigurationVerifier.getHardwareCompatibilityInfo(theNodeCV_ArmamentInformation, theVerifyCV_ArmamentInformation);
      // The helper takes the node-side matching and non-matching subracks first and the CV-side
      // ones second. This is the reverse of the order used by the HardwareConfigurationInformation
      // constructor below.
      this.addHW_ConfigurationDiffInformationToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNodeDiffInformation.matchingSubracks, theNodeDiffInformation.notMatchingSubracks,
          theCV_DiffInformation.matchingSubracks, theCV_DiffInformation.notMatchingSubracks, aRestoreVariantActionsAllowed);
      // The constructor takes the CV diff first and the node diff second.
      final HardwareConfigurationInformation theHardwareConfigurationInformation = new HardwareConfigurationInformation(theCV_DiffInformation, theNodeDiffInformation);
      return theHardwareConfigurationInformation;
    } catch (ConfigurationVersionException e) {
      throw new VerifyException(new StringBuffer().append("Could not get the armament information from the backup CV due to that exception were ").append(
          "caught.\n\tcheckHardwareConfiguration(String aCV_Name, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)").append("\n\tCVArmamentInformationException: ").append(
          e).toString());
    }
  }

  private HWSW_Information checkHWSW(final String aVerifyCV_FilePath, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed aRestoreVariantActionsAllowed) throws VerifyException {
    try {
      final VerifyingHardwareSoftwareCompatibilityEvent theEvent = new VerifyingHardwareSoftwareCompatibilityEvent(this);
      Trace.log1(this.getClass(),
          "checkHWSW(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", theEvent.getSlogan());
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      final HW_SW_Verifier theHW_SW_Verifier = new HW_SW_Verifier();
      // Supported and unsupported PIUs are read from the CV file path in two separate calls. Only
      // the unsupported ones are added to the verification result; the supported ones are only
      // returned.
      final Collection theNotSupportedPIUCollection = theHW_SW_Verifier.getNotSupportedPIUs(aVerifyCV_FilePath);
      final Collection theSupportedPIUCollection = theHW_SW_Verifier.getSupportedPIUs(aVerifyCV_FilePath);
      this.addNonSupportedPIUsToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNotSupportedPIUCollection, aRestoreVariantActionsAllowed);
      return new HWSW_Information(theNotSupportedPIUCollection, theSupportedPIUCollection);
    } catch (VerifyException e) {
      throw e;
    }
  }

}
