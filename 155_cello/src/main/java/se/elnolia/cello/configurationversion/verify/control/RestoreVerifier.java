package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.EventObject;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.base.ResponseEvent;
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
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRequestEvent;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;

/**
 * Controller class of Verify Restore CV function.
 * 
 */
public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

    /**
     * Hand-off point between verifyRestoreRequest, which enqueues from the caller's thread, and
     * run, which dequeues on the worker thread started by the constructor.
     */
    private BlockingQueue	myQueue = new BlockingQueue();

    /** 
     * Constructor.
     */
    public RestoreVerifier() {

	// The level check keeps the debug string from being built when trace level 20 is off.
	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20,
		"RestoreVerifier()");
	}

	// Start a new thread which would wait for a request to verify the contents of a CV.
	(new Thread(this)).start();
    }


    public ResponseEvent autoVerifyRestore(String aCV_Name) throws
	    VerifyException {

	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20,
		"autoVerifyRestore(String aCV_Name) ",
		new StringBuffer("aCV_Name: ").append(aCV_Name).toString());
	}

	// Paired with cleanupAfterVerifyRestore in the finally block, which runs whether the
	// verification succeeds or throws.
	BackupRestoreDomProxyFactory.getInstance().prepareForVerifyRestore();

	// Create and release when finished.
	AdditionalInformationCreator ai = new AdditionalInformationCreator();

	// Results of the verify actions.
	Collection resultsOfVerifyActions = new LinkedList();
	// Permissions of the restore variant actions.
	RestoreVariantActionsAllowed actionsAllowed = new RestoreVariantActionsAllowed();
	// These are declared before the try and start as null or empty so every catch can build a
	// partial VerifyResultInfo from whatever was computed before the failure. If a failure happens
	// before the paths are created, the three paths are still null when handleVerifyRejected and
	// the finally block receive them.
	String cvVerifyFilesPath = null;
	String nodeVerifyFilesPath = null;

	//Needed to remove all created files before verify CV restore action ends.
	String cvTmpPath = null;

	VerifyProperties kit = new VerifyProperties();

	Collection softwareIntegrityCollection = new LinkedList();
	Collection unitProductDependencyCollection = new LinkedList();
	HW_ConfigurationDiffInformation cvNodeHW_ConfigurationDiffInformation = null;
	HW_ConfigurationDiffInformation nodeCV_HW_ConfigurationDiffInformation = null;
	Collection notSupportedPIUs_ToBeAdded = new LinkedList();
	Collection notSupportedPIUs_ToBeRemoved = new LinkedList();
	Object instance = null;
	CoreMP_CompatibilityInformation coreMP_CompatibilityInformation = null;
	NodeID_DiffInformation nodeID_DiffInfo = null;
	NodeApplConfDiffInformation nodeApplConf_DiffInfo = null;
	IP_InfoDiffInformation ip_DiffInfo = null;
	VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult = null;

	SubrackInfo_DiffInformation subrackInfo_DiffInfo = null;

	//Result of the backup restore validation. 
	BackupRestore_DiffInformation backupRestore_DiffInfo = null;
	VerifyResultInfo theResultInformation = null;

	try {

	    // Activated before any check so that trace warnings and errors raised during the checks
	    // are collected. They are read back at the trace check further down and in the returned
	    // event.
	    ai.activate();

	    informAboutDetailedActivity();

	    // Validates input parameters.
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates input parameters.");
	    // Both validations run before any path is created or file copied. A failure here is
	    // rejected with all three paths still null.
	    validateInputdata(aCV_Name);

	    // Validates the type of the CV.
	    validateTypeOfCV(aCV_Name);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Create filePaths.");
	    FilePath filePathHelper = new FilePath();
	    // All three working directories are rooted on kit.cvCMA_FileDisk. They are the same paths
	    // the finally block deletes.
	    cvVerifyFilesPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getCV_VerifyFilesPath());
	    cvTmpPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getCV_TmpPath());
	    nodeVerifyFilesPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getNodeVerifyFilesPath());

	    // The same handler is shared by the Core MP, hardware configuration and subrack checks.
	    CV_ArmamentHandler armamentHandler = new CV_ArmamentHandler(
		aCV_Name,
		cvVerifyFilesPath,
		nodeVerifyFilesPath);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Copy restore files from given CV to the tmp restore directory on C disk.");
	    // Must come before every check that reads cvVerifyFilesPath, since those checks work on
	    // the copied files and not on the CV itself.
	    copyNeededRestoreFilesFromCV_ToC(aCV_Name, cvVerifyFilesPath);

	    // Run verification per item and update actionPermission variable if
	    // needed.
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Backup Restore.");
	    backupRestore_DiffInfo = checkBackupRestore(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);
	    // Any non-matching backup restore revision aborts the whole verification. The exception is
	    // caught below and reported as an illegal input value, with both restore variant actions
	    // disallowed.
	    if (!backupRestore_DiffInfo.getNotMatching().isEmpty()) {
		throw new IllegalInputDataException(
		    new StringBuffer(
		    "autoVerifyRestore(String aCV_Name)\n\t")
		    .append("The backup restore revision information in the CV is not supported by the node.\n\t")
		    .append("Aborting the verification of backup CV.").
		    toString());
	    }

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Core MP.");
	    coreMP_CompatibilityInformation = checkCoreMP(
		armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates UP Dependency.");
	    // The missing-UP list is only a first pass. It feeds checkSoftwareIntegrity and is then
	    // replaced by checkUPDependency. Software integrity must therefore run between the two.
	    unitProductDependencyCollection = getMissingUPs(cvVerifyFilesPath);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Software Integrity.");
	    softwareIntegrityCollection = checkSoftwareIntegrity(
		cvVerifyFilesPath,
		cvTmpPath,
		resultsOfVerifyActions,
		actionsAllowed,
		unitProductDependencyCollection);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates IP.");
	    ip_DiffInfo = checkIP(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Build up any UP dependency information.");
	    // Needs softwareIntegrityCollection from the step above, so it cannot move ahead of
	    // checkSoftwareIntegrity.
	    unitProductDependencyCollection = checkUPDependency(
		unitProductDependencyCollection,
		resultsOfVerifyActions,
		actionsAllowed,
		softwareIntegrityCollection);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates number of CVs.");
	    verifyCVsToBeCreatedResult = checkCVs(resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Hardware Configuration.");
	    HardwareConfigurationInformation hardwareConfigurationInformation =
		checkHardwareConfiguration(
		armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);
	    cvNodeHW_ConfigurationDiffInformation =
		hardwareConfigurationInformation.
		cvNodeHW_ConfigurationDiffInformation;
	    nodeCV_HW_ConfigurationDiffInformation =
		hardwareConfigurationInformation.
		nodeCV_HW_ConfigurationDiffInformation;

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates HW SW.");
	    HWSW_Information hwsw_Information = checkHWSW(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    notSupportedPIUs_ToBeAdded = hwsw_Information.
		supportedPIUs;
	    notSupportedPIUs_ToBeRemoved = hwsw_Information.
		nonSupportedPIUs;

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Node ID.");
	    nodeID_DiffInfo = checkNodeID(cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Node Application Configuration.");
	    nodeApplConf_DiffInfo = checkNodeApplConf(cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Subrack Configuration.");
	    subrackInfo_DiffInfo = checkSubrackConfiguration(armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);

	    // Must run after every check, so that all collected trace warnings and errors can still
	    // change actionsAllowed. It must also run before the permissions are copied into the
	    // results just below.
	    checkForTraceErrorsAndWarnings(
		ai.getAdditionalInformations().
		getTraceWarnings(),
		ai.getAdditionalInformations().
		getTraceErrors(),
		actionsAllowed);

	    // Returns the collection that later goes into the confirmed event. The local variable is
	    // reassigned, so the permissions are part of what is returned.
	    resultsOfVerifyActions = addPermissionsOfRestoreVariantsActionToVerificationResult(
		resultsOfVerifyActions,
		actionsAllowed);

	    deleteAllCreatedFiles(
		nodeVerifyFilesPath,
		cvVerifyFilesPath,
		cvTmpPath);

	    deleteAllCreatedFiles(
		nodeVerifyFilesPath,
		cvVerifyFilesPath,
		cvTmpPath);

	    // Built only after every check has returned normally. On the exception paths, the catches
	    // build their own result from the partial values.
	    theResultInformation = new VerifyResultInfo(
		backupRestore_DiffInfo,
		unitProductDependencyCollection,
		softwareIntegrityCollection,
		nodeID_DiffInfo,
		ip_DiffInfo,
		nodeApplConf_DiffInfo,
		subrackInfo_DiffInfo,
		coreMP_CompatibilityInformation,
		notSupportedPIUs_ToBeAdded,
		notSupportedPIUs_ToBeRemoved,
		nodeCV_HW_ConfigurationDiffInformation,
		cvNodeHW_ConfigurationDiffInformation,
		verifyCVsToBeCreatedResult);

	    ai.deactivate();

	    // No exceptions have been thrown when method has been executed in the origin thread.
	    return new VerifyConfirmedDetailedEvent (
		this
		, ai.getAdditionalInformations().getTraceInfos()
		, ai.getAdditionalInformations().getTraceWarnings()
		, ai.getAdditionalInformations().getTraceErrors()
		, resultsOfVerifyActions
		, aCV_Name
		, actionsAllowed
		, softwareIntegrityCollection
		// Releated unit product dependency object.
		, unitProductDependencyCollection
		, theResultInformation);

	} // try
	catch (IllegalInputDataException theEx) {

	    // Every catch below follows the same rule. It builds the result from whatever partial diff
	    // information exists, and it rejects with RestoreVariantActionsAllowed(false, false), so
	    // neither restore variant is permitted after any failure.
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed(false, false)
		, ai
		, aCV_Name
		, new IllegalValueReceivedInInputParameterInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (ValueOutOfRangeException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed(false, false)
		, ai
		, aCV_Name
		, new IllegalValueReceivedInInputParameterInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (CV_DoesNotExistException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed(false, false)
		, ai
		, aCV_Name
		, new CV_IsNotFoundInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (FilePathException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed(false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (InsufficientDiskSpaceOnNodeException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new InsufficientDiskspaceOnNodeInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (CVFileSystemErrorException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (CVLLPErrorException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (VerifyException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (UnexpectedXML_FileContentException theEx) {
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, null
		, null
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (ConfigurationVersionException theEx) {
	    // Catch clauses are tried in order. A new catch for a subtype of
	    // ConfigurationVersionException or of any exception caught above must go above the catch
	    // for its supertype. Otherwise Java rejects it as unreachable.
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	} // catch
	catch (Throwable theEx) 	{
	    // Only this catch writes the exception itself to the error trace. The other catches pass
	    // on nothing but its text.
	    Trace.error (
	    this.getClass()
	    , "autoVerifyRestore(String aCV_Name)"
	    , new StringBuffer("Throwable caught.\n\taCV_Name: ").append(aCV_Name).toString ( )
	    , theEx
	    );
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    return handleVerifyRejected(
		resultsOfVerifyActions
		, new RestoreVariantActionsAllowed (false, false)
		, ai
		, aCV_Name
		, new UnspecifiedErrorInformation ()
		, theEx.toString ( )
		, softwareIntegrityCollection
	    // Releated unit product dependency object.
		, unitProductDependencyCollection
		, nodeVerifyFilesPath
		, cvVerifyFilesPath
		, cvTmpPath
		, theResultInformation);
	}
	finally {
	    // This block runs on every path, including after a catch has returned. So
	    // handleVerifyRejected has already built its event before these files are deleted and the
	    // DOM proxy factory is cleaned up.
	    Trace.log1 (
	    this.getClass(),
	    "autoVerifyRestore(String aCV_Name)",
	    "Cleaning up."
	    );
	    ai.deactivate();
	    instance = null;
	    deleteCreatedFiles (nodeVerifyFilesPath);
	    deleteCreatedFiles (cvVerifyFilesPath);
	    deleteCreatedFiles (cvTmpPath);
	    BackupRestoreDomProxyFactory.getInstance().cleanupAfterVerifyRestore();

	}

    } // autoVerifyRestore( )


    /**
     * Handles a request to verify the contents of a CV by queueing it
     * for the thread that executes the verification.
     * 
     * @param aCV_Name Name
     */
    public void verifyRestoreRequest(String aCV_Name) {

	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20,
		"verifyRestoreRequest(String aCV_Name)",
		new StringBuffer("aCV_Name: ").append(aCV_Name).toString());
	}

	// The event carries this controller as its source and the CV name. The actual work happens on
	// the worker thread, not in the caller's thread.
	VerifyRequestEvent theRequestEvent =
	    new VerifyRequestEvent(this, aCV_Name);
	// Receiving thread will be blocked whenever the queue is empty and it is very likely to be awaited by the dequeue method.
	myQueue.enqueue(theRequestEvent);
    }

    /**
     * This is the thread which runs.
     * 
     */
    public void run() {

	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20, "run()");
	}

	if (Trace.valid(this.getClass(), 22)) {
	    Trace.debug(this.getClass(),
		22,
		"run ( )",
		"New thread handling verifyRestore of a CV has been started.");
	}
	EventObject theRequestEvent = null;
	try {
	    // Blocks until verifyRestoreRequest enqueues an event. Only this one event is taken; once
	    // it is handled, the thread ends. An object in the queue that is not an EventObject fails
	    // the cast and ends up in the Throwable catch.
	    theRequestEvent = (EventObject) myQueue.dequeue();

	    if (Trace.valid(this.getClass(), 22)) {
		Trace.debug(this.getClass(),
		    22,
		    "run ()",
		    new StringBuffer("Received event: ").append(
		    theRequestEvent.getClass().getName()).
		    append("\n\tEventData: ").append(
		    theRequestEvent).toString());
	    }

	    // Check if request event is an request to verify the contents of a CV.
	    if (theRequestEvent instanceof VerifyRequestEvent) {
		handleVerifyRestoreRequest(
		    (VerifyRequestEvent) theRequestEvent);
	    }
	    // Ignore anything else and give a waring.
	    else {
		// The event is dropped after the warning. This branch reports no result and fires no
		// activity events.
		Trace.warning(this.getClass(),
		    "run ()",
		    new StringBuffer(
		    "Unexected event received (ignored)\n\t").
		    append("Received event: ").append(
		    theRequestEvent.
		    getClass().getName()).
		    append("\n\tEventData: ").append(
		    theRequestEvent).toString());
	    }
	} catch (VerifyException theEx) {
	    // A VerifyException is only traced at info level here. No rejected result is set and no
	    // idle events are fired. This catch must stay above the ConfigurationVersionException
	    // catch.
	    Trace.
		info(this.getClass(),
		"run()",
		new StringBuffer(
		"VerifyException caught while waiting for an event or ").
		append("executing an received event (this should not ").
		append("happen).\n\t").append("theRequestEvent: ").append(
		theRequestEvent).append("\n\tException data: ").
		append(theEx.toString()).toString());
	}

	catch (ConfigurationVersionException theEx) {
	    // As above, only traced. Only the Throwable catch reports the failure onward.
	    Trace.
		log1(this.getClass(),
		"run()",
		new StringBuffer(
		"ConfigurationVersionException caught while waiting for an event or ").
		append("executing an received event (this should not ").
		append("happen).\n\t").append("theRequestEvent: ").append(
		theRequestEvent).append("\n\tException data: ").
		append(theEx.toString()).toString());
	}

	catch (Throwable theEx) {
	    Trace.error(this.getClass(),
		"run()",
		new StringBuffer(
		"Throwable caught while waiting for an event or ").
		append("executing an received event.theRequestEvent: ").
		append(theRequestEvent).toString(),
		theEx);
	    // For a verify request, only the exception text is reported. Otherwise the received event
	    // is appended, and it can be null when the dequeue itself failed.
	    if (theRequestEvent instanceof VerifyRequestEvent) {
		setActionRejectedResult(new UnspecifiedErrorInformation(),
		    theEx.toString());
	    } else {
		setActionRejectedResult(new UnspecifiedErrorInformation(),
		    new StringBuffer(theEx.toString()).
		    append("\n\tReceived request event: ").append(
		    theRequestEvent).
		    toString());
	    }
	    // Listeners first see the failure, then the detailed and main activities return to idle.
	    // The controller is told last, after the progress state is already idle.
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.DetailedActivity,
		new ExecutionFailedEvent(this));
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.DetailedActivity,
		new IdleEvent(this));
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.MainActivity,
		new MainIdleEvent(this));
	    CV_Controller.instance().verifyRestoreResponse();

	}

	if (Trace.valid(this.getClass(), 22)) {
	    Trace.debug(this.getClass(),
		22,
		"run ( )",
		"Thread handling the verifyRestore of a CV is now stopped.");
	}
	// Flushed as the thread ends, so its final trace lines are written out.
	Trace.flushToTraceFile();
    }


} // class RestoreVerifier
