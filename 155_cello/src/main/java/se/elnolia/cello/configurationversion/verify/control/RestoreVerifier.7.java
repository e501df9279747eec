package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.file.base.FilePathException;
import se.elnolia.cello.configurationversion.main.event.actionresult.CV_IsNotFoundInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.IllegalValueReceivedInInputParameterInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InsufficientDiskspaceOnNodeInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedErrorInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.exception.CVFileSystemErrorException;
import se.elnolia.cello.configurationversion.main.exception.CVLLPErrorException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationCreator;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.handler.CV_DoesNotExistException;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.base.VerifyProperties;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.event.VerifyRequestEvent;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;

/**
 * This class implements the entire functionality for the verifyRestore function in Configuration
 * version.
 * 
 */
public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

    /**
     * The main controlling function for restore check.
     * 
     * @param aVerifyRequestEvent
     *            The verify request event.
     * @throws ConfigurationVersionException
     */
    private void handleVerifyRestoreRequest(final VerifyRequestEvent aVerifyRequestEvent)
            throws ConfigurationVersionException {

        // The debug string is built only when Trace.valid returns true for level 20.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "handleVerifyRestoreRequest(VerifyRequestEvent " + "aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }
        // This pairs with cleanupAfterVerifyRestore in the finally block. It sits outside the try,
        // so an exception here leaves the method without the failure report, the idle events or
        // the response.
        BackupRestoreDomProxyFactory.getInstance().prepareForVerifyRestore();

        // Declare and initialize variables
        AdditionalInformationCreator theAdditionalInformationCreator = new AdditionalInformationCreator();
        // Every check below appends to this collection and updates
        // theRestoreVariantActionsAllowed. Both are then read when the result is reported.
        Collection theCollectedAdditionalResultDataVerificationResultInformation = new LinkedList();
        RestoreVariantActionsAllowed theRestoreVariantActionsAllowed = new RestoreVariantActionsAllowed();
        // The paths stay null until they are built after validation. A failure in
        // validateInputdata or validateTypeOfCV passes all three to deleteAllCreatedFiles as null.
        String theCV_VerifyFilesPath = null;
        String theNodeVerifyFilesPath = null;
        String theCV_TmpFilePath = null;

        VerifyProperties theVerifyProperties = new VerifyProperties();

        Object theClosestActionConfirmedActualCVInformation = null;
        // The result variables are declared outside the try so every catch block can build the
        // report from whatever was collected before the failure. Collections start empty and the
        // diff objects start null.
        Collection theCorruptedUPs = new LinkedList();
        Collection theMissingUPs = new LinkedList();
        HW_ConfigurationDiffInformation theCV_NodeHW_ConfigurationDiffInformation = null;
        HW_ConfigurationDiffInformation theNodeCV_HW_ConfigurationDiffInformation = null;
        Collection theNonSupportedPIUs = new LinkedList();
        Collection theSupportedPIUs = new LinkedList();
        CoreMP_CompatibilityInformation coreMpCompatibilityInfo = null;
        NodeID_DiffInformation theNodeID_DiffInformation = null;
        NodeApplConfDiffInformation theNodeApplConfDiffInformation = null;
        IP_InfoDiffInformation theIP_InfoDiffInformation = null;
        VerifyCVsToBeCreatedResult numberofCVsInformation = null;
        SubrackInfo_DiffInformation theSubrackInfo_DiffInformation = null;
        BackupRestore_DiffInformation theBackupRestore_DiffInformation = null;
        try {
            theAdditionalInformationCreator.activate();
            // Inform main behavior tree that it's working.
            informAboutMainActivity();
            // The busy state announced here is cleared only by the idle events in the finally
            // block.
            informAboutDetailedActivity();

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates input parameters.");
            // The CV name is checked before any path is built or any file is copied.
            validateInputdata(aVerifyRequestEvent.cvName);
            validateTypeOfCV(aVerifyRequestEvent.cvName);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Create filePaths.");
            FilePath theFilePath = new FilePath();
            // All three paths are built on the same disk, cvCMA_FileDisk, from the paths held by
            // VerifyProperties.
            theCV_VerifyFilesPath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getCV_VerifyFilesPath());
            theCV_TmpFilePath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getCV_TmpPath());
            theNodeVerifyFilesPath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getNodeVerifyFilesPath());

            // The armament handler is built from the CV name and both verify paths. It is shared
            // by the Core MP, hardware configuration and subrack checks.
            CV_ArmamentHandler theCV_ArmamentHandler = new CV_ArmamentHandler(aVerifyRequestEvent.cvName, theCV_VerifyFilesPath, theNodeVerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Copy restore files from given CV to the tmp " + "restore directory on C disk.");
            // The files are copied into theCV_VerifyFilesPath. That path is then passed to the
            // backup restore, UP, IP, HW SW, node ID and node application configuration checks.
            copyNeededRestoreFilesFromCV_ToC(aVerifyRequestEvent.cvName, theCV_VerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Backup Restore.");
            theBackupRestore_DiffInformation = checkBackupRestore(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            // A non-empty not-matching set stops the verification here. The
            // IllegalInputDataException is caught below and reported as an illegal input value.
            // Every later check is skipped, so the report carries only the backup restore diff and
            // the initial empty or null values for the rest.
            if (!theBackupRestore_DiffInformation.getNotMatching().isEmpty()) {
                throw new IllegalInputDataException("handleVerifyRestoreRequest(VerifyRequestEvent " + "aVerifyRequestEvent)\n\tThe backup restore revision information in " + "the CV is not supported by the node.\n\tAborting the verification of " + "backup CV.");
            }

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Core MP.");
            coreMpCompatibilityInfo = checkCoreMP(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "autoVerifyRestore(String aCV_Name)", "Validates UP Dependency.");
            // Missing UPs are read before the integrity check because checkSoftwareIntegrity takes
            // them as input. The list is rebuilt at the dependency step below once the corrupted
            // UPs are known, so these calls must stay in this order.
            theMissingUPs = getMissingUPs(theCV_VerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Software Integrity.");
            theCorruptedUPs = checkSoftwareIntegrity(theCV_VerifyFilesPath, theCV_TmpFilePath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed, theMissingUPs);
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "theCorruptedUPs: " + theCorruptedUPs);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates IP.");
            theIP_InfoDiffInformation = checkIP(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Build up any UP dependency information.");
            // This replaces theMissingUPs with a list built from the earlier missing list and
            // theCorruptedUPs. If it moved above checkSoftwareIntegrity, it would only see the
            // initial empty corrupted list.
            theMissingUPs = checkUPDependency(theMissingUPs, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed, theCorruptedUPs);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates number of CVs.");
            // Unlike most checks, checkCVs takes no file path. It only adds to the shared result
            // data and the allowed restore variants.
            numberofCVsInformation = checkCVs(theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Hardware Configuration.");
            HardwareConfigurationInformation theHardwareConfigurationInformation = checkHardwareConfiguration(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            // Both directions of the hardware diff are kept in locals so the catch blocks can
            // still report them if a later check throws.
            theCV_NodeHW_ConfigurationDiffInformation = theHardwareConfigurationInformation.cvNodeHW_ConfigurationDiffInformation;
            theNodeCV_HW_ConfigurationDiffInformation = theHardwareConfigurationInformation.nodeCV_HW_ConfigurationDiffInformation;

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates HW SW.");
            HWSW_Information theHWSW_Information = checkHWSW(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            // Supported and non-supported PIUs are unpacked into locals so a later failure still
            // reports them. If checkHWSW throws, both stay as the initial empty lists.
            theSupportedPIUs = theHWSW_Information.supportedPIUs;
            theNonSupportedPIUs = theHWSW_Information.nonSupportedPIUs;

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Node ID.");
            theNodeID_DiffInformation = checkNodeID(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Node Application Configuration.");
            theNodeApplConfDiffInformation = checkNodeApplConf(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Subrack Configuration.");
            theSubrackInfo_DiffInformation = checkSubrackConfiguration(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            // Trace warnings and errors gathered while the checks ran can also restrict the
            // allowed restore variants. This must run after the last check and before the
            // permissions are added to the result below.
            checkForTraceErrorsAndWarnings(theAdditionalInformationCreator.getAdditionalInformations().getTraceWarnings(), theAdditionalInformationCreator.getAdditionalInformations().getTraceErrors(), theRestoreVariantActionsAllowed);

            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Removing all files that were created/copied for the " + "verification of the downloaded CV.\n\tNodeVerifyRestore path: " + theNodeVerifyFilesPath + "\n\tCV verifyrestore path: " + theCV_VerifyFilesPath + "\n\ttheCV_TmpFilePath: " + theCV_TmpFilePath);
            // The created files are removed before the HTML is written. The finally block removes
            // them once more.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);

            // The returned collection replaces the old one. The permissions added here come from
            // theRestoreVariantActionsAllowed as updated by every check and by the trace step
            // above.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            // Write the result to HTML.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            // The url of the written HTML file is passed on into the confirmed result.
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);

            // Deactivation comes before getAdditionalInformations is read for the confirmed
            // result. The finally block deactivates again on every path.
            theAdditionalInformationCreator.deactivate();
            setActionConfirmedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), aVerifyRequestEvent.cvName, url);
            // Corrupted UPs are reported before missing UPs. The missing list passed here is the
            // one rebuilt by checkUPDependency, not the one read from the files.
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (IllegalInputDataException theIllegalInputDataException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            // The report is written from the state at the moment of failure. An exception thrown
            // inside this catch block is not handled by the catch clauses that follow; it leaves
            // the method after the finally block runs.
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // Each rejection path reports RestoreVariantActionsAllowed(false, false) instead of
            // the object the checks updated. No restore variant is offered after a failure,
            // however many checks passed before it.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new IllegalValueReceivedInInputParameterInformation(), theIllegalInputDataException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            // ExecutionFailedEvent is fired before the finally block fires the idle events.
            // Corrupted UPs are reported before missing UPs, as on the success path.
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (ValueOutOfRangeException theValueOutOfRangeException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // A value out of range is reported with the same reason as illegal input data.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new IllegalValueReceivedInInputParameterInformation(), theValueOutOfRangeException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (CV_DoesNotExistException theCV_DoesNotExistException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // A CV that does not exist gets its own reason, CV_IsNotFoundInformation.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new CV_IsNotFoundInformation(), theCV_DoesNotExistException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (FilePathException theFilePathException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // File path problems are reported as an unspecified error.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theFilePathException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (InsufficientDiskSpaceOnNodeException theInsufficientDiskSpaceOnNodeException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // Lack of disk space on the node has its own reason,
            // InsufficientDiskspaceOnNodeInformation.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new InsufficientDiskspaceOnNodeInformation(), theInsufficientDiskSpaceOnNodeException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (CVFileSystemErrorException theCVFileSystemErrorException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // File system errors are reported as an unspecified error.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theCVFileSystemErrorException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (CVLLPErrorException theCVLLPErrorException) {
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // CVLLPErrorException is reported as an unspecified error.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theCVLLPErrorException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (VerifyException theVerifyException) {
            // The collected state is traced before the created files are removed and the report is
            // written.
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "theAdditionalInformationCreator: " + theAdditionalInformationCreator + "\n\ttheCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation);

            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theVerifyException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (UnexpectedXML_FileContentException theUnexpectedXML_FileContentException) {
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "UnexpectedXML_FileContentException " + "theAdditionalInformationCreator: " + theAdditionalInformationCreator + "\n\ttheCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation);
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // This overload gets neither a reason object nor the exception text, unlike every
            // other rejection path.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (ConfigurationVersionException theConfigurationVersionException) {
            // The more specific exceptions are caught above. This clause takes any other
            // ConfigurationVersionException, which is what the method declares.
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "ConfigurationVersionException theAdditionalInformationCreator: " + theAdditionalInformationCreator + "\n\ttheCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation);
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theConfigurationVersionException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (Throwable theThrowable) {
            // This catches anything else, errors included, so the report, the idle events and the
            // response are still produced. It is traced as an error together with the request
            // event.
            Trace.error(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Throwable caught.\n\taVerifyRequestEvent: " + aVerifyRequestEvent, theThrowable);
            // Remove all files that were created/copied for the verification
            // of the downloaded CV.
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Write html.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theThrowable.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } finally {
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Cleaning up.");
            // This runs on every path, including those where the success path or a catch block
            // already deactivated the creator.
            theAdditionalInformationCreator.deactivate();
            theAdditionalInformationCreator = null;
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Do it regardless of success or not.
            // Inform about detailed and main idle.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
            // Main idle follows detailed idle. Together they balance informAboutMainActivity and
            // informAboutDetailedActivity at the start of the try.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));

            // The response to CV_Controller goes out only after both idle events, on success and
            // on failure alike.
            CV_Controller.instance().verifyRestoreResponse();
            // This pairs with prepareForVerifyRestore at the start. Because it is in the finally
            // block, it runs even when a catch block itself throws.
            BackupRestoreDomProxyFactory.getInstance().cleanupAfterVerifyRestore();
        }
    }

}
