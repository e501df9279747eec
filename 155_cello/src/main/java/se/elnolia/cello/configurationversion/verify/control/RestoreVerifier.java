/*
 * Checks a downloaded backup CV against the running node before a restore and decides whether
 * plain restore and forced restore may run. There are two entry points that share one sequence of
 * checks. autoVerifyRestore runs the checks on the caller's thread and returns a detailed
 * confirmed or rejected event. verifyRestoreRequest instead queues a request on myQueue; the
 * thread started in the constructor takes it and hands it to handleVerifyRestoreRequest, which
 * writes an HTML report and publishes the action result. Each check fires a progress event, calls
 * a verifier and passes the diff to an add...ToVerificationResult method, which appends
 * ActionAdditionalResultData entries to one shared collection and clears flags in one shared
 * RestoreVariantActionsAllowed. The CV's files are first copied into a verify directory, and both
 * entry points delete the copies and pair prepareForVerifyRestore with cleanupAfterVerifyRestore
 * whether the checks succeed or fail.
 */
package se.elnolia.cello.configurationversion.verify.control;

import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.file.base.FilePathException;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionForcedRestoreIsAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionForcedRestoreIsNotAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultErrorInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionRestoreIsAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionRestoreIsNotAllowedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.CV_IsNotFoundInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.CoreCentralMP_PositionPartlyMatchingInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.CoreCentralMpPositionNotMatchingInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.HardwareIsIncompatibleInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.HardwareSoftwareIsIncompatibleInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.IllegalValueReceivedInInputParameterInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InsufficientDiskspaceOnNodeInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionVerifyRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.MaxNoOfCVsWillBeExceededInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.NetworkConfigurationMismatchForIP_Information;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnknownNodeIdentityInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedErrorInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UpgradePackageIsCorruptedInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UpgradePackageIsMissingInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyRestoreRequestedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingApplicationConfigurationDataEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingChecksumForLoadModulesEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingCoreCentralMpEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingHardwareCompatibilityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingHardwareSoftwareCompatibilityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingNetworkConfigurationForIpEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingNodeIdentityEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingPossibleToCreateRequiredNumberOfCVsEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.VerifyingUpgradePackagesPresentEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.VerifyingDownloadedBackupCV_BeforeRestoreEvent;
import se.elnolia.cello.configurationversion.main.exception.CVFileSystemErrorException;
import se.elnolia.cello.configurationversion.main.exception.CVLLPErrorException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.configurationversion.main.handler.CV_AttributeStoredConfigurationVersionsHandler;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationContainer;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationCreator;
import se.elnolia.cello.configurationversion.util.enumer.CV_InputParameterType;
import se.elnolia.cello.configurationversion.util.file.factory.BackupRestoreDomProxyFactory;
import se.elnolia.cello.configurationversion.util.handler.CV_DoesNotExistException;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_DiffInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_PartlyCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.backuprestoreinfo.BackupRestore_Verifier;
import se.elnolia.cello.configurationversion.verify.base.CV_IsInvalidForRestoreException;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.base.VerifyProperties;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_CompatibilityInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_PartlyCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.coremp.CoreMP_Verifier;
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRejectedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRequestEvent;
import se.elnolia.cello.configurationversion.verify.html.HtmlGenerator;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.ComparedSlotInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationDiffInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.HW_ConfigurationVerifier;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.MasterSlotInformation;
import se.elnolia.cello.configurationversion.verify.hwconfiguration.SubrackInformation;
import se.elnolia.cello.configurationversion.verify.hwsw.HW_SW_Verifier;
import se.elnolia.cello.configurationversion.verify.hwsw.PIU_PositionAndProductData;
import se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info;
import se.elnolia.cello.configurationversion.verify.ip.IP_InfoDiffInformation;
import se.elnolia.cello.configurationversion.verify.ip.IP_Verifier;
import se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.ComparedApplConfInfo;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.MasterApplConfInfo;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfDiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeapplconf.NodeApplConfVerifier;
import se.elnolia.cello.configurationversion.verify.nodeid.ComparedNodeID_Info;
import se.elnolia.cello.configurationversion.verify.nodeid.MasterNodeID_Info;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_DiffInformation;
import se.elnolia.cello.configurationversion.verify.nodeid.NodeID_Verifier;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_CompatibleInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_DiffInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_NotCompatibleInformation;
import se.elnolia.cello.configurationversion.verify.subrackinfo.SubrackInfo_Verifier;
import se.elnolia.cello.configurationversion.verify.swintegrity.LM_Data;
import se.elnolia.cello.configurationversion.verify.swintegrity.SoftwareIntegrityVerifier;
import se.elnolia.cello.configurationversion.verify.swintegrity.UP_LM_Relation;
import se.elnolia.cello.configurationversion.verify.updependency.UP_DependencyVerifier;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Controller class of Verify Restore CV function.
 * 
 */
public class RestoreVerifier extends CV_SubFunctionController implements Runnable {

    /**
     * Carries request events from verifyRestoreRequest to the thread started in the constructor.
     * Field initializers run before the constructor body, so the queue already exists when that
     * thread starts and calls dequeue on it.
     */
    private BlockingQueue	myQueue = new BlockingQueue();

    /** 
     * Constructor.
     */
    public RestoreVerifier() {

	// The debug text is built only when Trace.valid allows that trace level, so no string work is
	// done when tracing is off. The thread started below runs run() on this same object. run()
	// takes one event and then returns, so each instance serves one queued verification.
	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20,
		"RestoreVerifier()");
	}

	// Start a new thread which would wait for a request to verify the contents of a CV.
	(new Thread(this)).start();
    }


    /**
     * Runs the whole verification on the calling thread and returns the outcome as an event. It
     * writes no HTML report and sets no action result. Every catch below turns its failure into a
     * VerifyRejectedDetailedEvent through handleVerifyRejected, so a check that throws still
     * produces a returned rejection unless building that rejection fails itself.
     */
    public ResponseEvent autoVerifyRestore(String aCV_Name) throws
	    VerifyException {

	if (Trace.valid(this.getClass(), 20)) {
	    Trace.debug(this.getClass(), 20,
		"autoVerifyRestore(String aCV_Name) ",
		new StringBuffer("aCV_Name: ").append(aCV_Name).toString());
	}

	// Paired with cleanupAfterVerifyRestore in the finally block, so the factory is reset after
	// every outcome, including the early returns from the catch blocks.
	BackupRestoreDomProxyFactory.getInstance().prepareForVerifyRestore();

	// Create and release when finished.
	AdditionalInformationCreator ai = new AdditionalInformationCreator();

	// Results of the verify actions.
	Collection resultsOfVerifyActions = new LinkedList();
	// Permissions of the restore variant actions.
	RestoreVariantActionsAllowed actionsAllowed = new RestoreVariantActionsAllowed();
	// The three paths stay null until FilePath builds them further down. If validation fails
	// first, the catch blocks pass these nulls to handleVerifyRejected, and the finally block
	// passes them to deleteCreatedFiles.
	String cvVerifyFilesPath = null;
	String nodeVerifyFilesPath = null;

	//Needed to remove all created files before verify CV restore action ends.
	String cvTmpPath = null;

	// Supplies the file disk prefix, cvCMA_FileDisk, and the sub-paths for the CV copy, the
	// temporary area and the node files that are joined into the three working paths.
	VerifyProperties kit = new VerifyProperties();

	// The result holders start empty or null and are filled one check at a time. A catch block
	// builds VerifyResultInfo from whatever has been set so far, so checks that were never reached
	// show up as empty collections or null values.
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

	    // Starts collecting trace output for this verification. The warnings and errors it gathers
	    // are read by checkForTraceErrorsAndWarnings, and after deactivate the infos, warnings and
	    // errors are copied into the returned event.
	    ai.activate();

	    // Only the detailed activity is announced on this path. Unlike handleVerifyRestoreRequest,
	    // autoVerifyRestore fires no main activity event, no ExecutionFailedEvent and no idle
	    // events at the end.
	    informAboutDetailedActivity();

	    // Validates input parameters.
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates input parameters.");
	    // Rejects a name longer than CV_ParameterValidator.MAX_LENGTH, or one the parameter
	    // validator refuses. Those exceptions reach the IllegalInputDataException or
	    // ValueOutOfRangeException catch, which report
	    // IllegalValueReceivedInInputParameterInformation with both restore variants forbidden.
	    validateInputdata(aCV_Name);

	    // Validates the type of the CV.
	    validateTypeOfCV(aCV_Name);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Create filePaths.");
	    // Each working path is the file disk prefix joined with a sub-path from VerifyProperties.
	    // A FilePathException from any of the three calls goes to its own catch and is reported as
	    // an unspecified error.
	    FilePath filePathHelper = new FilePath();
	    cvVerifyFilesPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getCV_VerifyFilesPath());
	    cvTmpPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getCV_TmpPath());
	    nodeVerifyFilesPath = filePathHelper.createValidCV_RootFilePath(
		kit.cvCMA_FileDisk,
		kit.getNodeVerifyFilesPath());

	    // Built from the CV name and the CV and node verify paths. The Core MP, hardware
	    // configuration and subrack checks all read their armament data for the CV and for the
	    // node from this one handler.
	    CV_ArmamentHandler armamentHandler = new CV_ArmamentHandler(
		aCV_Name,
		cvVerifyFilesPath,
		nodeVerifyFilesPath);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Copy restore files from given CV to the tmp restore directory on C disk.");
	    // Must stay before every check that reads cvVerifyFilesPath. A missing CV, too little disk
	    // space, a file system error or an LLP error during the copy each leads to a dedicated
	    // exception with its own handling below.
	    copyNeededRestoreFilesFromCV_ToC(aCV_Name, cvVerifyFilesPath);

	    // Run verification per item and update actionPermission variable if
	    // needed.
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Backup Restore.");
	    // Runs first among the checks because the next line stops the whole verification when the
	    // revision does not match. Its entries are already in resultsOfVerifyActions when that
	    // abort happens, so the rejection still lists them.
	    backupRestore_DiffInfo = checkBackupRestore(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);
	    // A non-empty notMatching list aborts before any other check. The
	    // IllegalInputDataException catch then passes a new RestoreVariantActionsAllowed(false,
	    // false) instead of actionsAllowed, so both restore variants are reported as not allowed.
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
	    // Compares Core MP positions taken from the armament data. A
	    // CoreMP_NotCompatibleInformation result clears both permissions, while a
	    // CoreMP_PartlyCompatibleInformation result clears only plain restore.
	    coreMP_CompatibilityInformation = checkCoreMP(
		armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates UP Dependency.");
	    // The missing UPs are fetched before the software integrity check because that check takes
	    // them as input. The same variable is assigned again at the checkUPDependency step, which
	    // returns the collection it is given.
	    unitProductDependencyCollection = getMissingUPs(cvVerifyFilesPath);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Software Integrity.");
	    // Returns the corrupted UP relations found by checksum verification. It receives the CV
	    // verify path, the temporary path and the missing UPs fetched on the line above, and it
	    // reports only the corrupted UPs that remain after removeMissingUPsFromCorruptedUPs.
	    softwareIntegrityCollection = checkSoftwareIntegrity(
		cvVerifyFilesPath,
		cvTmpPath,
		resultsOfVerifyActions,
		actionsAllowed,
		unitProductDependencyCollection);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates IP.");
	    // Any IP difference, whether values differ or an item exists on one side only, clears
	    // plain restore and leaves forced restore as it was.
	    ip_DiffInfo = checkIP(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Build up any UP dependency information.");
	    // Reports every missing UP. The corrupted relations from the software integrity check
	    // supply the missing and corrupted load modules of each one, and every missing UP clears
	    // both permissions.
	    unitProductDependencyCollection = checkUPDependency(
		unitProductDependencyCollection,
		resultsOfVerifyActions,
		actionsAllowed,
		softwareIntegrityCollection);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates number of CVs.");
	    // Asks the MO handler whether the CVs needed during restore can be created. A refusal
	    // because of the CV limit or a lack of disk space clears plain restore only; forced
	    // restore is not touched here.
	    verifyCVsToBeCreatedResult = checkCVs(resultsOfVerifyActions,
		actionsAllowed);
	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Hardware Configuration.");
	    // Compares the armament data in both directions, CV against node and node against CV. Each
	    // slot difference reported clears plain restore.
	    HardwareConfigurationInformation hardwareConfigurationInformation =
		checkHardwareConfiguration(
		armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);
	    // The two directions are kept apart because VerifyResultInfo takes them as separate
	    // arguments, the node-to-CV diff before the CV-to-node diff.
	    cvNodeHW_ConfigurationDiffInformation =
		hardwareConfigurationInformation.
		cvNodeHW_ConfigurationDiffInformation;
	    nodeCV_HW_ConfigurationDiffInformation =
		hardwareConfigurationInformation.
		nodeCV_HW_ConfigurationDiffInformation;

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates HW SW.");
	    // Lists the upgradeable PIU types in the node that the CV's Upgrade Control File does not
	    // support. Each one found clears plain restore.
	    HWSW_Information hwsw_Information = checkHWSW(
		cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    // The supportedPIUs field goes into notSupportedPIUs_ToBeAdded and nonSupportedPIUs into
	    // notSupportedPIUs_ToBeRemoved. handleVerifyRestoreRequest passes the same two fields in
	    // the same two positions of VerifyResultInfo.
	    notSupportedPIUs_ToBeAdded = hwsw_Information.
		supportedPIUs;
	    notSupportedPIUs_ToBeRemoved = hwsw_Information.
		nonSupportedPIUs;

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Node ID.");
	    // Node identity differences of any kind clear plain restore only.
	    nodeID_DiffInfo = checkNodeID(cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Node Application Configuration.");
	    // Application configuration differences clear plain restore only, through the same element
	    // handling as the node ID check.
	    nodeApplConf_DiffInfo = checkNodeApplConf(cvVerifyFilesPath,
		resultsOfVerifyActions,
		actionsAllowed);

	    Trace.log1(this.getClass(),
		"autoVerifyRestore(String aCV_Name)",
		"Validates Subrack Configuration.");
	    // A subrack whose fan configuration differs clears both permissions. Compatible subracks
	    // are listed as information and change nothing.
	    subrackInfo_DiffInfo = checkSubrackConfiguration(armamentHandler,
		resultsOfVerifyActions,
		actionsAllowed);

	    // Runs after the last check so that trace output from any of them counts. A trace warning
	    // clears plain restore and a trace error clears forced restore.
	    checkForTraceErrorsAndWarnings(
		ai.getAdditionalInformations().
		getTraceWarnings(),
		ai.getAdditionalInformations().
		getTraceErrors(),
		actionsAllowed);

	    // Must follow every check, because it turns the two flags as they stand now into two final
	    // entries. The returned collection is the same object that is passed in.
	    resultsOfVerifyActions = addPermissionsOfRestoreVariantsActionToVerificationResult(
		resultsOfVerifyActions,
		actionsAllowed);

	    // Removes the node, temporary and CV verify copies before the result is built. The finally
	    // block deletes the same three paths once more.
	    deleteAllCreatedFiles(
		nodeVerifyFilesPath,
		cvVerifyFilesPath,
		cvTmpPath);

	    deleteAllCreatedFiles(
		nodeVerifyFilesPath,
		cvVerifyFilesPath,
		cvTmpPath);

	    // Uses the same argument order as the catch blocks and handleVerifyRestoreRequest, so the
	    // detailed event carries the full set of check results on success.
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

	    // Stops trace collection before the trace lists are read into the event. The finally block
	    // calls deactivate a second time.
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

	    // Built from the partial state. Results of checks that did not run before the exception
	    // are still null or empty.
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    // The exception text is passed in the position that handleVerifyRejected names as the HTML
	    // file path; this entry point writes no HTML file. The flags collected so far are replaced
	    // by (false, false).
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
	    // Handled the same way as illegal input data. A value out of range is also reported as an
	    // illegal value in an input parameter.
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
	    // Raised by validateTypeOfCV when no stored CV has the given name. It is reported as
	    // CV_IsNotFoundInformation.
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
	    // A failure to build one of the working paths has no specific error information, so it is
	    // reported as unspecified.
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
	    // Raised when the copy into the verify directory reports insufficient disk space. It is
	    // the only failure reported with InsufficientDiskspaceOnNodeInformation.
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
	    // A file system error during the copy is reported as an unspecified error.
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
	    // An LLP error during the copy is also reported as an unspecified error.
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
	    // Failures that the check and add methods wrap arrive here as VerifyException and are
	    // reported as unspecified errors.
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
	    // This catch passes null for both the error information and its text to
	    // handleVerifyRejected, unlike every other catch in this method.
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
	    theResultInformation = new VerifyResultInfo (backupRestore_DiffInfo, unitProductDependencyCollection,
	    softwareIntegrityCollection, nodeID_DiffInfo,
	    ip_DiffInfo, nodeApplConf_DiffInfo, subrackInfo_DiffInfo,
	    coreMP_CompatibilityInformation, notSupportedPIUs_ToBeAdded,
	    notSupportedPIUs_ToBeRemoved, nodeCV_HW_ConfigurationDiffInformation,
	    cvNodeHW_ConfigurationDiffInformation, verifyCVsToBeCreatedResult);
	    // Other ConfigurationVersionException types end up here. Catches are tried in the order
	    // written, so any more specific catch above that matches takes the exception first.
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
	    // The only catch in this method that traces the exception as an error before building the
	    // rejection.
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
	    // Anything not caught above, runtime exceptions and errors included, becomes an
	    // unspecified error.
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
	    Trace.log1 (
	    this.getClass(),
	    "autoVerifyRestore(String aCV_Name)",
	    "Cleaning up."
	    );
	    // Runs on every exit, including the returns inside the catch blocks. deactivate may
	    // already have been called in the try or in handleVerifyRejected.
	    ai.deactivate();
	    instance = null;
	    // Deletion also runs here after a failure. The paths are null if the failure happened
	    // before FilePath built them.
	    deleteCreatedFiles (nodeVerifyFilesPath);
	    deleteCreatedFiles (cvVerifyFilesPath);
	    deleteCreatedFiles (cvTmpPath);
	    // Pairs with prepareForVerifyRestore at the start of the method.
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

	// The event carries the CV name, which handleVerifyRestoreRequest reads back as cvName. The
	// caller does not run the checks; the thread blocked in run() does.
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
	// Declared outside the try so the catch blocks can trace it and tell whether a verify request
	// was being handled when the failure happened.
	EventObject theRequestEvent = null;
	try {
	    // Waits for verifyRestoreRequest to enqueue an event. Only one event is taken, since there
	    // is no loop around this call.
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
		// All reporting, HTML writing, progress events and the controller response happen inside
		// handleVerifyRestoreRequest.
		handleVerifyRestoreRequest(
		    (VerifyRequestEvent) theRequestEvent);
	    }
	    // Ignore anything else and give a waring.
	    else {
		// No action result and no controller response are produced for an event of another type;
		// it is only traced.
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
	    // Only logged. handleVerifyRestoreRequest catches Throwable around its checks, so an
	    // exception reaching here comes from its catch or finally blocks, for example while
	    // writing the HTML report or deleting files.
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
	    // Logged at log level with the same message shape as the VerifyException case; nothing is
	    // reported to the controller.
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
	    // For unexpected failures this block does the reporting itself: a rejected action result,
	    // the failed and idle progress events, and the controller response.
	    Trace.error(this.getClass(),
		"run()",
		new StringBuffer(
		"Throwable caught while waiting for an event or ").
		append("executing an received event.theRequestEvent: ").
		append(theRequestEvent).toString(),
		theEx);
	    // A verify request gets the bare exception text. For any other event, the event's
	    // description is appended so the rejected result shows what was received.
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
	    // The order matches the finally block of handleVerifyRestoreRequest: failure first, then
	    // detailed idle, then main idle.
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.DetailedActivity,
		new ExecutionFailedEvent(this));
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.DetailedActivity,
		new IdleEvent(this));
	    CV_ProgressInformationHandler.instance().firePropertyChange(
		NotifyingConfigurationVersionPropertyName.MainActivity,
		new MainIdleEvent(this));
	    // The same call that handleVerifyRestoreRequest makes in its finally block.
	    CV_Controller.instance().verifyRestoreResponse();

	}

	if (Trace.valid(this.getClass(), 22)) {
	    Trace.debug(this.getClass(),
		22,
		"run ( )",
		"Thread handling the verifyRestore of a CV is now stopped.");
	}
	// Flushes once the single request has been handled and the thread is about to end.
	Trace.flushToTraceFile();
    }

	/*
	 * This class implements the verification actions and methods for the restore
	 * action.
	 *
	 */

	/**
	 * Adds information about incompatible core MP position in cv and node to
	 * verification result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 *            The collected additional data verrification result information
	 *            to add the incompatible core mp information to.
	 * @param aCoreMP_CompatibilityInformation
	 *            The core mp information the additional data is obtained from.
	 * @param anRestoreVariantActionsAllowed
	 *            The list of restore actions that are allowed.
	 * 
	 * @throws VerifyException
	 */
	private void addCoreMP_CompatibilityInformationToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation,
			CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		// The debug string is built only when this trace level is enabled.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCoreMP_CompatibilityInformation: " + aCoreMP_CompatibilityInformation + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		try {

			// A null information object matches neither instanceof test and adds nothing, and so
			// does any other type, so only the two incompatible cases create entries.
			if (aCoreMP_CompatibilityInformation instanceof CoreMP_NotCompatibleInformation) {
				// The text lists slots A and B as seen in the CV and in the node. The trailing
				// true is the same flag that addCorruptedUPsToVerificationResult fills from
				// theCriticalList.
				ActionAdditionalResultData theActionAdditionalResultData = new ActionAdditionalResultData(new CoreCentralMpPositionNotMatchingInformation(), "The Core MP position(s) in CV is/are not matching the Core MP position(s) in Node." + "\n\t" + "Core MP A position in CV: "
						+ ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotA_InCV_AsString() + "\n\t" + "Core MP B position in CV: " + ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InCV_AsString() + "\n\t" + "Core MP A position in Node: "
						+ ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotA_InNode_AsString() + "\n\t" + "Core MP B position in Node: " + ((CoreMP_NotCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InNode_AsString(),
						true);
				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// If Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
					// With no matching position at all, both restore variants are disabled.
					anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
				// If Forced Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed()) {
					anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
				}
			} else if (aCoreMP_CompatibilityInformation instanceof CoreMP_PartlyCompatibleInformation) {
				// When one slot matches, only that slot and the two non-matching B positions are
				// shown, and the two-argument constructor is used, without the flag.
				ActionAdditionalResultData theActionAdditionalResultData = new ActionAdditionalResultData(new CoreCentralMP_PositionPartlyMatchingInformation(), "The Core MP position(s) in CV is partly matching the Core MP position(s) in Node." + "\n\t" + "Matching Core MP position: "
						+ ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getCompatibleSlotA() + "\n\t" + "Not matching Core MP position in CV: " + ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InCV_AsString()
						+ "\n\t" + "Not matching Core MP position in Node: " + ((CoreMP_PartlyCompatibleInformation) aCoreMP_CompatibilityInformation).getIncompatibleSlotB_InNodeAsString());
				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// If Restore is allowed, it shall not be.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
					// Forced restore keeps its current value for a partial match.
					anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
			}

		} catch (Throwable t) {

			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCoreMP_CompatibilityInformation: " + aCoreMP_CompatibilityInformation + "\n" + "\tanRestoreVariantActionsAllowed: "
					+ anRestoreVariantActionsAllowed;

			Trace.error(getClass(), "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
					theReturnedErrorMsg + "Throwable caught.", t);
			// Any failure, including a failed cast, is logged and rethrown as a VerifyException
			// that carries the three inputs.
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\t" + "addCoreMP_CompatibilityInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: "
					+ t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}

	}


	/**
	 * Adds information about corrupted upgrade packages to verification result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 *            The collected additional data verrification result information
	 *            to add the corrupted upgrade packages to.
	 * @param aCorruptedUPs
	 *            The list of corrupted upgrade packages.
	 * @param anRestoreVariantActionsAllowed
	 *            The list of restore actions that are allowed.
	 * 
	 * @throws VerifyException
	 */
	private void addCorruptedUPsToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCorruptedUPs: " + aCorruptedUPs + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		try {

			ActionAdditionalResultData theActionAdditionalResultData = null;
			ProductDataContainer theCorruptedUPAsProductDataContainer = null;
			UpgradePackageIsCorruptedInformation theUpgradePackageIsCorruptedInformation = null;
			// Each element must be a UP_LM_Relation; another type fails the cast and becomes a
			// VerifyException.
			Iterator theUP_Iter = aCorruptedUPs.iterator();
			UP_LM_Relation theRelation = null;
			boolean theCriticalList = false;

			while (theUP_Iter.hasNext()) {

				theRelation = (UP_LM_Relation) theUP_Iter.next();
				// Computed for each UP so the advice about RequestedTypeOfUP matches that UP's own
				// type.
				String theActivatedTypeOfUPAsInfoString = getActivatedTypeOfUPInfo(theRelation.activatedTypeOfUP);

				theCorruptedUPAsProductDataContainer = theRelation.upProductData;

				// An empty corruptedLoadModules list leads to the wording about missing or
				// uninstalled modules. A non-empty list means checksum errors, for which forced
				// install is suggested.
				if (theRelation.corruptedLoadModules.isEmpty()) {
					theUpgradePackageIsCorruptedInformation = new UpgradePackageIsCorruptedInformation("Upgrade package referenced in the downloaded backup CV is corrupted in the node." + "\n\t" + "One or several load modules are missing or not installed." + "\n\t" + "See also attribute 'corruptedUpgradePackages'.");
				} else {
					theUpgradePackageIsCorruptedInformation = new UpgradePackageIsCorruptedInformation("Upgrade package referenced in the downloaded backup CV is corrupted in the node." + "\n\t" + "One or several load modules are corrupted (checksum errors detected)." + "\n\t"
							+ "The checksum errors can be corrected by requesting forced install on the upgrade package." + "\n\t" + "See also attribute 'corruptedUpgradePackages'.");

				}
				// Reset for each UP so a critical UP does not mark the entries that follow it as
				// critical.
				theCriticalList = false;
				// Critical if any missing or any corrupted load module is critical. This value
				// becomes the entry flag and decides whether forced restore is cleared below.
				if (theRelation.isAnyMissingLM_Critical() || theRelation.isAnyCorruptedLM_Critical()) {
					theCriticalList = true;
				}
				// Both module lists are printed through getLMsToString, so an empty list appears
				// as [].
				theActionAdditionalResultData = new ActionAdditionalResultData(theUpgradePackageIsCorruptedInformation, "\n\tCorrupted Upgrade Package" + "\n\t-------------------------" + "\n\tDocument number: " + theCorruptedUPAsProductDataContainer.getNumber() + "\n\t" + "Revision: "
						+ theCorruptedUPAsProductDataContainer.getRevision() + "\n\t" + "Name: " + theCorruptedUPAsProductDataContainer.getName() + "\n\t" + "Date: " + theCorruptedUPAsProductDataContainer.getDate() + "\n\n" + "\t\tMissing Load Modules" + "\n\t\t--------------------" + "\n\t\t"
						+ getLMsToString(theRelation.missingLoadModules) + "\n\n" + "\t\tCorrupted Load Modules" + "\n\t\t----------------------" + "\n\t\t" + getLMsToString(theRelation.corruptedLoadModules) + "\n\n" + "\t" + theActivatedTypeOfUPAsInfoString,
						theCriticalList);

				theCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

				// Restore is never allowed for a corrupted upgrade package.
				anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

				// Example: with three corrupted UPs where only the second holds a critical module,
				// plain restore is false after the first UP and forced restore becomes false at
				// the second.
				if (theCriticalList) {
					// Forced Restore is not allowed when a critical load module is affected.
					anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
				}

			}
		} catch (Throwable t) {

			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taCorruptedUPs: " + aCorruptedUPs + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed;

			Trace.error(getClass(), "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", theReturnedErrorMsg + "Throwable caught.", t);
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\t" + "addCorruptedUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: "
					+ t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}

	}

	/**
	 * Returns the activated type of UP information string.
	 * 
	 * @param anActivatedTypeOfUP
	 *            The activated type of UP the information string is built from.
	 * 
	 * @return The activated type of UP information string.
	 */
	private String getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP)", "anActivatedTypeOfUP: " + anActivatedTypeOfUP);
		}

		// Example: Selective yields its own description, then advice to set RequestedTypeOfUP to
		// the Adapted description. DeltaSelective points to DeltaAdapted, and any other defined
		// type points to itself. A null argument fails here, and the callers' catch blocks turn
		// that into VerifyException.
		StringBuffer theActivatedTypeOfUPInfo = new StringBuffer("This UP is of type '" + anActivatedTypeOfUP.getDescription() + "'.\n\t");

		// Undefined gets no advice, only the internal error text and a trace entry.
		if (!anActivatedTypeOfUP.equals(ActivatedTypeOfUP.Undefined)) {

			theActivatedTypeOfUPInfo.append("Make sure that the attribute 'RequestedTypeOfUP' is set to '");

			if (anActivatedTypeOfUP.equals(ActivatedTypeOfUP.Selective)) {
				theActivatedTypeOfUPInfo.append(ActivatedTypeOfUP.Adapted.getDescription() + "'");
			} else if (anActivatedTypeOfUP.equals(ActivatedTypeOfUP.DeltaSelective)) {
				theActivatedTypeOfUPInfo.append(ActivatedTypeOfUP.DeltaAdapted.getDescription() + "'");
			} else {
				theActivatedTypeOfUPInfo.append(anActivatedTypeOfUP.getDescription() + "'");
			}

			theActivatedTypeOfUPInfo.append(" before the installation is performed.");

		} else {

			// The leading space follows the "\n\t" that ends the first sentence of the buffer.
			theActivatedTypeOfUPInfo.append(" Unexpected type, internal error.");

			Trace.info(getClass(), "getActivatedTypeOfUPInfo(ActivatedTypeOfUP anActivatedTypeOfUP)", "anActivatedTypeOfUP: " + anActivatedTypeOfUP + "\n\t" + "Unexpected type in ActivatedTypeOfUP. Internal Error. ");
		}

		return theActivatedTypeOfUPInfo.toString();
	}


	/**
	 * Adds the HW differences and matches information to the verification
	 * result.
	 * 
	 * @param theCollectedAdditionalResultDataVerificationResultInformation
	 * @param theNodeCV_MatchingSubracks
	 * @param theNodeCV_NotMatchingSubracks
	 * @param theCV_NodeMatchingSubracks
	 * @param theCV_NodeNotMatchingSubracks
	 * @param anRestoreVariantActionsAllowed
	 * 
	 * @throws VerifyException
	 */
	private void addHW_ConfigurationDiffInformationToVerificationResult(Collection theCollectedAdditionalResultDataVerificationResultInformation, Collection theNodeCV_MatchingSubracks,
			Collection theNodeCV_NotMatchingSubracks, Collection theCV_NodeMatchingSubracks, Collection theCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
			throws VerifyException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", "aCollectedAdditionalResultDataVerificationResultInformation: "
					+ theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taNodeCV_MatchingSubracks: " + theNodeCV_MatchingSubracks + "\n" + "\taNodeCV_NotMatchingSubracks: " + theNodeCV_NotMatchingSubracks + "\n" + "\taCV_NodeMatchingSubracks: " + theCV_NodeMatchingSubracks + "\n" + "\taCV_NodeNotMatchingSubracks: "
					+ theCV_NodeNotMatchingSubracks + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed);
		}

		try {

			SubrackInformation theNodeCV_NotMatchingSubrackInformation = null;
			Collection theNodeCV_NotMatchingSubrackSlotsWithNoPIUs = null;
			// The passes run in a fixed order that sets the order of entries in the result:
			// node-side unmatched subracks, node-side matched subracks, then three passes over the
			// CV-side matched subracks (incompatible, compatible and empty slots), and last the
			// CV-side unmatched subracks.
			Iterator theIter = theNodeCV_NotMatchingSubracks.iterator();

			/*
			 * Look for slots in "Node not CV matching subracks" that has no
			 * subrack defined to match in CV.
			 */
			while (theIter.hasNext()) {

				theNodeCV_NotMatchingSubrackInformation = (SubrackInformation) theIter.next();
				// Only getSlotsWithNoPIUs is read from node-side subracks, in this pass and in the
				// next one.
				theNodeCV_NotMatchingSubrackSlotsWithNoPIUs = theNodeCV_NotMatchingSubrackInformation.getSlotsWithNoPIUs();

				// smn is printed as the subrack number of each entry. The suffix 'in Node' labels
				// the PIU data of MasterSlotInformation entries.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theNodeCV_NotMatchingSubrackInformation.smn, theNodeCV_NotMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in Node does not exist in CV", "in Node", anRestoreVariantActionsAllowed);

			}

			theIter = theNodeCV_MatchingSubracks.iterator();
			SubrackInformation theNodeCV_MatchingSubrackInformation = null;
			Collection theNodeCV_MatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "Node CV matching subracks" that has no PIU
			 * type defined to match that in CV.
			 */
			while (theIter.hasNext()) {

				theNodeCV_MatchingSubrackInformation = (SubrackInformation) theIter.next();
				theNodeCV_MatchingSubrackSlotsWithNoPIUs = theNodeCV_MatchingSubrackInformation.getSlotsWithNoPIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theNodeCV_MatchingSubrackInformation.smn, theNodeCV_MatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in Node does not exist in CV", "in Node", anRestoreVariantActionsAllowed);

			}

			// CV-side matched subracks are walked three times, once for each slot list. A fresh
			// iterator is taken for each pass because an Iterator cannot be rewound.
			theIter = theCV_NodeMatchingSubracks.iterator();
			SubrackInformation theCV_NodeMatchingSubrackInformation = null;
			Collection theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has a "not
			 * CV/Node matching" PIU type defined.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithIncompatiblePIUs();

				// The empty suffix does not matter for ComparedSlotInformation entries, which
				// print both sides with their own labels.
				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithNonMatchingPIUs,
						"PlugInUnit (PIU) in Node is not compatible with the one in CV", "", anRestoreVariantActionsAllowed);

			}

			theIter = theCV_NodeMatchingSubracks.iterator();
			Collection theCV_NodeMatchingSubrackSlotsWithMatchingPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has a "CV/Node
			 * matching" PIU type defined.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				// Slots from getSlotsWithCompatiblePIUs go through the same helper, so any
				// ComparedSlotInformation or MasterSlotInformation they contain also adds a
				// HardwareIsIncompatibleInformation entry and clears plain restore.
				theCV_NodeMatchingSubrackSlotsWithMatchingPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithCompatiblePIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithMatchingPIUs,
						"PlugInUnit (PIU) in Node is compatible with the one in CV", "", anRestoreVariantActionsAllowed);

			}

			theIter = theCV_NodeMatchingSubracks.iterator();
			Collection theCV_NodeMatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "CV Node matching subracks" that has no PIU
			 * type defined to match that in Node.
			 */
			while (theIter.hasNext()) {

				theCV_NodeMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeMatchingSubrackSlotsWithNoPIUs = theCV_NodeMatchingSubrackInformation.getSlotsWithNoPIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeMatchingSubrackInformation.smn, theCV_NodeMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in CV does not exist in Node.", "in CV", anRestoreVariantActionsAllowed);

			}

			// Last pass: CV subracks with no node counterpart, labelled 'in CV'.
			theIter = theCV_NodeNotMatchingSubracks.iterator();
			SubrackInformation theCV_NodeNotMatchingSubrackInformation = null;
			Collection theCV_NodeNotMatchingSubrackSlotsWithNoPIUs = null;

			/*
			 * Look for slots in "CV Node not matching subracks" that has no PIU
			 * type defined to match that in Node.
			 */
			while (theIter.hasNext()) {

				theCV_NodeNotMatchingSubrackInformation = (SubrackInformation) theIter.next();
				theCV_NodeNotMatchingSubrackSlotsWithNoPIUs = theCV_NodeNotMatchingSubrackInformation.getSlotsWithNoPIUs();

				addHW_ConfigurationDiffInfoToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theCV_NodeNotMatchingSubrackInformation.smn, theCV_NodeNotMatchingSubrackSlotsWithNoPIUs,
						"PlugInUnit (PIU) in CV does not exist in Node", "in CV", anRestoreVariantActionsAllowed);

			}

		} catch (Throwable t) {

			String theReturnedErrorMsg = "aCollectedAdditionalResultDataVerificationResultInformation: " + theCollectedAdditionalResultDataVerificationResultInformation + "\n" + "\taNodeCV_MatchingSubracks: " + theNodeCV_MatchingSubracks + "\n" + "\taNodeCV_NotMatchingSubracks: "
					+ theNodeCV_NotMatchingSubracks + "\n" + "\taCV_NodeMatchingSubracks: " + theCV_NodeMatchingSubracks + "\n" + "\taCV_NodeNotMatchingSubracks: " + theCV_NodeNotMatchingSubracks + "\n" + "\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed;

			Trace.error(getClass(),
					"addHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
					theReturnedErrorMsg + "Throwable caught.", t);
			// Any failure in the passes, such as a null list or an element of an unexpected class,
			// is logged and rethrown as VerifyException, which aborts the verification.
			throw new VerifyException("Class name: " + this.getClass().getName()
					+ "\n\taddHW_ConfigurationDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNodeCV_MatchingSubracks, Collection aNodeCV_NotMatchingSubracks, Collection aCV_NodeMatchingSubracks, Collection aCV_NodeNotMatchingSubracks, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
					+ theReturnedErrorMsg + "\n\t" + "Throwable caught."
					+ "\n\t"
					+ "Throwable: " + t
					+ "\n\t"
					+ "Throwable data: "
					+ t.toString());
		}
	}


    /**
     * 
     * Add the HW configuration diff information of one subrack to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param aSubrackNumber
     * @param aListOfPIUs
     * @param aSlogan
     * @param aSuffixSlogan
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addHW_ConfigurationDiffInfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final int aSubrackNumber,
            final Collection aListOfPIUs,
            final String aSlogan,
            final String aSuffixSlogan,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        // Kept in a local so every trace call in this method names it the same way.
        final String theMethodName = "addHW_ConfigurationDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, int aSMN, Collection aListOfPIUs, String aSlogan, String aSuffixSlogan, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\taSrNumber: "
                            + aSubrackNumber
                            + "\n\taListOfPIUs: "
                            + aListOfPIUs
                            + "\n\taSlogan: "
                            + aSlogan
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        try {
            // Elements may be ComparedSlotInformation, MasterSlotInformation or anything else. The
            // last kind is traced as a warning and skipped without changing the permissions.
            Iterator theIt_HW_DiffInfo = aListOfPIUs.iterator();
            Object theHW_DiffInfo = null;

            while (theIt_HW_DiffInfo.hasNext()) {
                theHW_DiffInfo = theIt_HW_DiffInfo.next();
                    if (theHW_DiffInfo instanceof ComparedSlotInformation) 
                    {
                        ComparedSlotInformation theComparedSlotInformation = (ComparedSlotInformation) theHW_DiffInfo;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "theHW_DiffInfo (ComparedSlotInformation): "
                                            + theHW_DiffInfo
                                            + "\n\ttheComparedSlotInformation: "
                                            + theComparedSlotInformation);
                        }

                        // The entry text below labels the compared PIU as in the Node and the
                        // master PIU as in the CV.
                        ProductNumberAndRevision thePIU_MastProductNumberAndRevision = theComparedSlotInformation.piuProductDataInMaster;
                        ProductNumberAndRevision thePIU_CompProductNumberAndRevision = theComparedSlotInformation.piuProductDataInCompared;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "\n\tthePIU_MastProductNumberAndRevision: "
                                            + thePIU_MastProductNumberAndRevision
                                            + "\n\tthePIU_CompProductNumberAndRevision: "
                                            + thePIU_CompProductNumberAndRevision);
                        }

                        // Example: a slogan, subrack number 1 and slot number 3 with two product
                        // number and revision pairs give four tab-indented lines after the slogan,
                        // each PIU line also showing its role.
                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new HardwareIsIncompatibleInformation(), aSlogan 
                                        + "\n\tSubrackNumber: " 
                                        + aSubrackNumber 
                                        + "\n\tSlotNumber: " 
                                        + theComparedSlotInformation.slotNumber 
                                        + "\n\tPIU (" 
                                        + theComparedSlotInformation.piuRoleInCompared 
                                        + ") in Node:" + "\t" 
                                        + thePIU_CompProductNumberAndRevision.productNumber 
                                        + "\t\t" 
                                        + thePIU_CompProductNumberAndRevision.revision 
                                        + "\n\tPIU (" 
                                        + theComparedSlotInformation.piuRoleInMaster 
                                        + ") in CV: " + "\t" 
                                        + thePIU_MastProductNumberAndRevision.productNumber 
                                        + "\t\t" 
                                        + thePIU_MastProductNumberAndRevision.revision
                                ));

                        // Any HW difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else if (theHW_DiffInfo instanceof MasterSlotInformation) {

                        // A master-only slot has nothing to compare with, so only the master PIU
                        // data is printed, labelled with aSuffixSlogan such as 'in Node' or 'in
                        // CV'.
                        MasterSlotInformation theMasterSlotInformation = (MasterSlotInformation) theHW_DiffInfo;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "theHW_DiffInfo (MasterSlotInformation): "
                                            + theHW_DiffInfo
                                            + "\n\ttheMasterSlotInformation: "
                                            + theMasterSlotInformation);
                        }

                        ProductNumberAndRevision thePIU_MastProductNumberAndRevision = theMasterSlotInformation.piuProductDataInMaster;
                        if (Trace.valid(this.getClass(), 22)) {
                            Trace.debug(this.getClass(), 22, theMethodName,
                                    "\n\tthePIU_MastProductNumberAndRevision: "
                                            + thePIU_MastProductNumberAndRevision);
                        }

                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new HardwareIsIncompatibleInformation(), aSlogan 
                                        + "\n\tSubrackNumber: " 
                                        + aSubrackNumber 
                                        + "\n\tSlotNumber: " 
                                        + theMasterSlotInformation.slotNumber 
                                        + "\n\tProduct number of PIU " + aSuffixSlogan + ": " 
                                        + thePIU_MastProductNumberAndRevision.productNumber 
                                        + "\n\tProduct revision of PIU " + aSuffixSlogan + ": " 
                                        + thePIU_MastProductNumberAndRevision.revision 
                                        + "\n\tRole of PIU " + aSuffixSlogan + ": " 
                                        + theMasterSlotInformation.piuRoleInMaster
                                ));

                        // Any HW difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else {

						// Unknown element types add no entry and leave the permissions unchanged.
						Trace
								.warning(
										this.getClass(),
										theMethodName,
										"An unexpected type of HW Diff information has been detected (IGNORED)."
												+ "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
												+ aCollectedAdditionalResultDataVerificationResultInformation
												+ "\n\tSubrackNumber: "
												+ aSubrackNumber
												+ "\n\taSlogan: "
												+ aSlogan
												+ "\n\ttheHW_DiffInfo: "
												+ theHW_DiffInfo
												+ "\n\tanRestoreVariantActionsAllowed: "
												+ anRestoreVariantActionsAllowed
												+ "\n\taListOfPIUs: "
												+ aListOfPIUs);

					}
            } 

        } catch (Throwable e) {

            Trace
                    .error(
                            this.getClass(),
                            theMethodName,
                            "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\tSubrackNumber: "
                                    + aSubrackNumber
                                    + "\n\taListOfPIUs: "
                                    + aListOfPIUs
                                    + "\n\taSlogan: "
                                    + aSlogan
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\t" + theMethodName
                    + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\tSubrackNumber: " + aSubrackNumber
                    + "\n\taListOfPIUs: " + aListOfPIUs
                    + "\n\taSlogan: " + aSlogan
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e + "\n\tThrowable data: "
                    + e.toString());
        }
    }

    /**
     * 
     * Add the IP_Info diff information to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param anIP_InfoDiffInformation
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addIP_InfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final IP_InfoDiffInformation anIP_InfoDiffInformation,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        final String theMethodName = "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\tanIP_InfoDiffInformation: "
                            + anIP_InfoDiffInformation
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        try {

        	// Values that differ on both sides. The empty suffix does not matter because
        	// ComparedIP_Info entries print both values with their own labels.
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in CV and Node is not matching.",
					"",
					anIP_InfoDiffInformation.notMatching,
					anRestoreVariantActionsAllowed);
  
        	// Items present in the CV only; MasterIP_Info entries print their value labelled 'in
        	// CV'.
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in CV is not present in Node.",
					"in CV",
					anIP_InfoDiffInformation.notPresentInNode,
					anRestoreVariantActionsAllowed);
        	
        	// Items present in the node only, labelled 'in Node'. A failure in any of the three
        	// calls is logged again and rewrapped here.
        	addIP_InfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation,
					"IP data in Node is not present in CV.",
					"in Node",
					anIP_InfoDiffInformation.notPresentInCV,
					anRestoreVariantActionsAllowed);           	
        	
        } catch (Throwable e) {

            Trace
                    .error(
                            this.getClass(),
                            "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformationd, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                            "aCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\tanIP_InfoDiffInformation: "
                                    + anIP_InfoDiffInformation
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\taddIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, IP_InfoDiffInformation anIP_InfoDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
                    + "aCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\tanIP_InfoDiffInformation: "
                    + anIP_InfoDiffInformation
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed
                    + "\n\tThrowable caught." + "\n\tThrowable: " + e
                    + "\n\tThrowable data: " + e.toString());
        }
    }

    /**
     * 
     * Add the Collection of IP_Info diff information to the verification result.
     * 
     * @param aCollectedAdditionalResultDataVerificationResultInformation
     * @param aSlogan
     * @param aSuffixSlogan
     * @param anIP_DiffInformation
     * @param anRestoreVariantActionsAllowed
     * @throws VerifyException
     */
    private void addIP_InfoToVerificationResult(
            final Collection aCollectedAdditionalResultDataVerificationResultInformation,
            final String aSlogan,
            final String aSuffixSlogan,
            final Collection anIP_DiffInformation,
            final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
            throws VerifyException 
    {

        final String theMethodName = "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    "aCollectedAdditionalResultDataVerificationResultInformation: "
                            + aCollectedAdditionalResultDataVerificationResultInformation
                            + "\n\taSlogan: "
                            + aSlogan
                            + "\n\tanIP_DiffInformation: "
                            + anIP_DiffInformation
                            + "\n\tanRestoreVariantActionsAllowed: "
                            + anRestoreVariantActionsAllowed);
        }

        try {
            ComparedIP_Info theComparedIP_Info = null;
            MasterIP_Info theMasterIP_Info = null;
            Iterator theIt_IP_DiffInfo = null;
            Object theIPDiffInfo = null;

            // Each element is tested by type. Anything other than ComparedIP_Info or MasterIP_Info
            // is traced and ignored.
            theIt_IP_DiffInfo = anIP_DiffInformation.iterator();
         
            while (theIt_IP_DiffInfo.hasNext()) {
                theIPDiffInfo = theIt_IP_DiffInfo.next();
                    if (theIPDiffInfo instanceof se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info) 
                    {
                        theComparedIP_Info = (se.elnolia.cello.configurationversion.verify.ip.ComparedIP_Info) theIPDiffInfo;

                        // typeMaster and nameMaster give the XML element and attribute.
                        // valueMaster is printed as the CV value and valueCompared as the node
                        // value.
                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new NetworkConfigurationMismatchForIP_Information(), aSlogan 
                                        + "\n\tXML Element: " 
                                        + theComparedIP_Info.typeMaster.getValue() 
                                        + "\n\tAttribute: " 
                                        + theComparedIP_Info.nameMaster.getValue() 
                                        + "\n\tValue in CV: " 
                                        + theComparedIP_Info.valueMaster 
                                        + "\n\tValue in Node: " 
                                        + theComparedIP_Info.valueCompared
                                ));
                        
                        // Any IP difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                        
                    } else if (theIPDiffInfo instanceof se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info) {

                        theMasterIP_Info = (se.elnolia.cello.configurationversion.verify.ip.MasterIP_Info) theIPDiffInfo;

                        // Only the master side exists, so a single value is printed with the
                        // caller's suffix.
                        aCollectedAdditionalResultDataVerificationResultInformation.add(
                                new ActionAdditionalResultData(
                                        new NetworkConfigurationMismatchForIP_Information(), aSlogan 
                                        + "\n\tXML Element: " 
                                        + theMasterIP_Info.typeMaster.getValue() 
                                        + "\n\tAttribute: " 
                                        + theMasterIP_Info.nameMaster.getValue() 
                                        + "\n\tValue " + aSuffixSlogan + ": " 
                                        + theMasterIP_Info.valueMaster 
                                ));

                        // Any IP difference disallows the restore action.
                        if (anRestoreVariantActionsAllowed.isActionRestoreAllowed())
                            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);

                    } else {

						Trace
								.warning(
										this.getClass(),
										theMethodName,
										"An unexpected type of IP Diff information has been detected (IGNORED)."
												+ "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
												+ aCollectedAdditionalResultDataVerificationResultInformation
												+ "\n\taSlogan: "
												+ aSlogan
												+ "\n\tanIP_DiffInformation: "
												+ anIP_DiffInformation
												+ "\n\tanRestoreVariantActionsAllowed: "
												+ anRestoreVariantActionsAllowed
												+ "\n\ttheIPDiffInfo: "
												+ theIPDiffInfo);

					}
            } 
            
        } catch (Throwable e) {

            Trace
                    .error(
                            this.getClass(),
                            "addIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                            "aCollectedAdditionalResultDataVerificationResultInformation: "
                                    + aCollectedAdditionalResultDataVerificationResultInformation
                                    + "\n\taSlogan: "
                                    + aSlogan
                                    + "\n\tanIP_DiffInformation: "
                                    + anIP_DiffInformation
                                    + "\n\tanRestoreVariantActionsAllowed: "
                                    + anRestoreVariantActionsAllowed
                                    + "Throwable caught.", e);
            throw new VerifyException("Class name: "
                    + this.getClass().getName()
                    + "\n\taddIP_InfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection anIP_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)"
                    + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                    + aCollectedAdditionalResultDataVerificationResultInformation
                    + "\n\taSlogan: " + aSlogan
                    + "\n\tanIP_DiffInformation: " + anIP_DiffInformation
                    + "\n\tanRestoreVariantActionsAllowed: "
                    + anRestoreVariantActionsAllowed + "\n\tThrowable caught."
                    + "\n\tThrowable: " + e + "\n\tThrowable data: "
                    + e.toString());
        }
    }

    /*
     * Restore Verifier.
     */

    private void addMissingUPsToVerificationResult(
            Collection aCollectedAdditionalResultDataVerificationResultInformation,
            Collection aMissingUPs,
            Collection aCorruptedUPs,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aMissingUPs: ").append(aMissingUPs).append("\n\taCorruptedUPs: ").append(aCorruptedUPs).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }

        try {

            String place = "Unspecified";
            UpgradePackageDataContainer missingUPDataContainer = null;
            String activatedTypeOfUPStr = null;
            ProductDataContainer missingPDataContainer = null;
            UP_LM_Relation corruptedLMs = null;
            Collection missingLoadModules = null;
            Collection corruptedLoadModules = null;
            ActionAdditionalResultData theActionAdditionalResultData = null;
            UpgradePackageIsMissingInformation theUpgradePackageIsMissingInformation = null;
            StringBuffer theActionAdditionalResultInfo = null;
            // Shared empty list for UPs that have no matching corrupted relation, so
            // getLMsToString prints [] for both module lists.
            Collection EmptyVector = new LinkedList();
            // Each element must be an UpgradePackageDataContainer; the loop adds exactly one entry
            // for each missing UP.
            for (Iterator aMissingUPs2 = aMissingUPs.iterator(); aMissingUPs2.hasNext();) {
                missingUPDataContainer = (UpgradePackageDataContainer)aMissingUPs2.next();

                activatedTypeOfUPStr = getActivatedTypeOfUPInfo(missingUPDataContainer.getActivatedTypeOfUP());

                missingPDataContainer = missingUPDataContainer.getProductDataContainer();
                // Matches on product number and revision. A null result means the corrupted
                // relations hold nothing for this UP.
                corruptedLMs = getMatchingCorruptedUP(missingPDataContainer, aCorruptedUPs);
                if (corruptedLMs == null){
                    missingLoadModules = EmptyVector;
                    corruptedLoadModules = EmptyVector;
                }else{
                    missingLoadModules = corruptedLMs.missingLoadModules;
                    corruptedLoadModules = corruptedLMs.corruptedLoadModules;
                }

                // The checksum wording is chosen only when a matching relation lists corrupted
                // modules; missing modules alone keep the short message.
                if (corruptedLoadModules.isEmpty()){
                    theUpgradePackageIsMissingInformation = new UpgradePackageIsMissingInformation("Upgrade package referenced in the downloaded backup CV is not present in the node." + "\n\tSee also attribute 'missingUpgradePackages'.");
                }   else{
                    theUpgradePackageIsMissingInformation = new UpgradePackageIsMissingInformation("Upgrade package referenced in the downloaded backup CV is not present in the node." + "\n\t" + "One or several load modules already existing in the node are corrupted (checksum errors detected).\n\t" + "The checksum errors can be corrected by requesting forced install on the upgrade package.\n\t" + "See also attribute 'missingUpgradePackages'.");
                }

                // The text is built as a header, dashes, document number, revision, name, date and
                // the executing flag, then the missing and corrupted module lists and the type
                // advice, each on its own tab-indented line.
                theActionAdditionalResultInfo = new StringBuffer();
                place = "\n\tMissing Upgrade Package";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t-----------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\tDocument number: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getNumber());
                place = "\n\tRevision: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getRevision());
                place = "\n\tName: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getName());
                place = "\n\tDate: ";
                theActionAdditionalResultInfo.append(place).append(missingPDataContainer.getDate());
                place = "\n\tIs executing UP: ";
                // Shows whether this missing UP is the one currently executing, as reported by
                // getIsExecutingUP on its container.
                theActionAdditionalResultInfo.append(place).append(missingUPDataContainer.getIsExecutingUP());


                place = "\n\n\t\tMissing Load Modules";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t--------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t";
                theActionAdditionalResultInfo.append(place).append(getLMsToString(missingLoadModules));

                place = "\n\n\t\tCorrupted Load Modules";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t----------------------";
                theActionAdditionalResultInfo.append(place);
                place = "\n\t\t";
                theActionAdditionalResultInfo.append(place).append(getLMsToString(corruptedLoadModules));

                place = "\n\n\t";
                theActionAdditionalResultInfo.append(place).append(activatedTypeOfUPStr);

                // Every missing UP entry carries the true flag, while for corrupted UPs the flag
                // depends on whether a critical module is affected.
                theActionAdditionalResultData = new ActionAdditionalResultData(theUpgradePackageIsMissingInformation,
                        theActionAdditionalResultInfo.toString(), true);

                aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

                // A missing UP disables both variants, whatever the criticality of its modules.
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
            }
        } catch (Throwable e) {
            Trace.error(getClass(), "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                     new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append("aMissingUPs: ").append(
                            aMissingUPs).append("\n\taCorruptedUPs: ").append(aCorruptedUPs).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(
                            anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), e);
            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addMissingUPsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aMissingUPs, Collection aCorruptedUPs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aMissingUPs: " + aMissingUPs + "\n\t" +
                    "aCorruptedUPs: " + aCorruptedUPs + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Three passes in a fixed order: not matching, present in the node only, present in the CV
     * only. addSubrackDiffInfoToVerificationResult decides the effect on the permissions from each
     * element's type.
     */
    private void addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, 
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aSubrackInfo_DiffInformation: ").append(aSubrackInfo_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV and Node is not matching.",
                    aSubrackInfo_DiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in Node is not present in CV.",
                    aSubrackInfo_DiffInformation.getNotPresentInCV(),
                    anRestoreVariantActionsAllowed);

            addSubrackDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV is not present in Node.",
                    aSubrackInfo_DiffInformation.getNotPresentInNode(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aSubrackInfo_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addSubrackInfo_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, SubrackInfo_DiffInformation aSubrackInfo_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aNodeApplConfDiffInformation: " + aSubrackInfo_DiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Only two lists are reported: notMatching with the revision slogan and partlyMatching with
     * the index slogan.
     */
    private void addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation,
            BackupRestore_DiffInformation aBackupRestore_DiffInformation,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aBackupRestore_DiffInformation: ").append(aBackupRestore_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }

        try {

            // These entries are added before both entry points abort on a non-empty notMatching
            // list, so the rejection still contains them.
            addBackupRestoreDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "BackupRestore revision in backup CV and node does not match.\n\tThe attribute revision states the compability of functionality in backup restore."
                            + "\n\tThe backup restore function will not be able to read the information in the backup CV.\n\tIt will not be possible to restore the CV.",
                    aBackupRestore_DiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            // Whether forced restore stays allowed depends on each element's type, as handled in
            // addBackupRestoreDiffInfoToVerificationResult.
            addBackupRestoreDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "BackupRestore index in CV and node does not match.\n\tThe attribute index states the level of functionality in backup restore."
                            + "\n\tIt will not be possible to perform all controls of the content in the backup CV."
                            + "\n\tA forced restore will be required to restore the CV into current configuration.",
                    aBackupRestore_DiffInformation.getPartlyMatching(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aBackupRestore_DiffInformation: ").append(aBackupRestore_DiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addBackupRestore_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, BackupRestore_DiffInformation aBackupRestore_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aBackupRestore_DiffInformation: " + aBackupRestore_DiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    /**
     * Three passes in the same order as the subrack and node ID helpers: not matching, present in
     * the node only, present in the CV only.
     */
    private void addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation,
            NodeApplConfDiffInformation aNodeApplConfDiffInformation,
            RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV and Node is not matching.",
                    aNodeApplConfDiffInformation.getNotMatching(),
                    anRestoreVariantActionsAllowed);

            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in Node is not present in CV.",
                    aNodeApplConfDiffInformation.getNotPresentInCV(),
                    anRestoreVariantActionsAllowed);

            addNodeApplConfDiffInfoToVerificationResult(
                    aCollectedAdditionalResultDataVerificationResultInformation,
                    "Application Configuration data in CV is not present in Node.",
                    aNodeApplConfDiffInformation.getNotPresentInNode(),
                    anRestoreVariantActionsAllowed);

        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffInformation).append("\n\t").append(
                            "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append(
                            "Throwable caught.").toString(), e);

            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addNodeApplConfDiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeApplConfDiffInformation aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed" +
                    "\n\t" + "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aNodeApplConfDiffInformation: " + aNodeApplConfDiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }

    private void addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append(
                            "aSubrackDiffInformation: ").append(aSubrackDiffInformation).append("\n\t").append(
                                    "anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
        }


        try {

            Iterator it = null;
            Object theSubrackDiffInfo = null;
            SubrackInfo_CompatibleInformation theSubrackInfo_CompatibleInformation = null;
            ActionAdditionalResultData theActionAdditionalResultData = null;
            SubrackInfo_NotCompatibleInformation theSubrackInfo_NotCompatibleInformation = null;
            UnspecifiedInformation theUnspecifiedInformation = null;
            UnspecifiedErrorInformation theUnspecifiedErrorInformation = null;
            String resultInfo = null;
            StringBuffer resultInfoBuffer = null;

            for (
                    it = aSubrackDiffInformation.iterator();
                    it.hasNext();) {

                theSubrackDiffInfo = it.next();

                // A compatible subrack is reported as plain information: XML element, SMN
                // attribute and value, with no flag and no change to the permissions.
                if (
                        theSubrackDiffInfo instanceof SubrackInfo_CompatibleInformation) {

                    theSubrackInfo_CompatibleInformation = (SubrackInfo_CompatibleInformation) theSubrackDiffInfo;

                    resultInfoBuffer = new StringBuffer();
                    resultInfo = "XML Element: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.typeSubrackElement.getValue());
                    resultInfo = "\n\tAttribute: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.typeSmnAttribute.getValue());
                    resultInfo = "\n\tValue: ";
                    resultInfoBuffer.append(resultInfo).append(
                            theSubrackInfo_CompatibleInformation.getSmn());

                    theUnspecifiedInformation = new UnspecifiedInformation();
                    theActionAdditionalResultData = new ActionAdditionalResultData(
                            theUnspecifiedInformation, aSlogan + "\n\t" + resultInfoBuffer.toString());

                    aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);
                } else {

                    // A subrack that is not compatible also prints the fan configuration
                    // attribute, with its CV and node values.
                    if (
                            theSubrackDiffInfo instanceof SubrackInfo_NotCompatibleInformation) {

                        theSubrackInfo_NotCompatibleInformation = (SubrackInfo_NotCompatibleInformation) theSubrackDiffInfo;

                        resultInfoBuffer = new StringBuffer();
                        resultInfo = "XML Element: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeSubrackElement.getValue());
                        resultInfo = "\n\tAttribute: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeSmnAttribute.getValue());
                        resultInfo = "\n\tValue: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getSmn());
                        resultInfo = "\n\tAttribute: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.typeFanConfigAttribute.getValue());
                        resultInfo = "\n\tValue in CV: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getIncompatibleCVFanConfig());
                        resultInfo = "\n\tValue in Node: ";
                        resultInfoBuffer.append(resultInfo).append(
                                theSubrackInfo_NotCompatibleInformation.getFanConfig());

                        theUnspecifiedErrorInformation = new UnspecifiedErrorInformation();
                        // Typed as an unspecified error and flagged true, unlike the compatible
                        // case.
                        theActionAdditionalResultData = new ActionAdditionalResultData(
                                theUnspecifiedErrorInformation, aSlogan + "\n\t" + resultInfoBuffer.toString(),
                                true);

                        aCollectedAdditionalResultDataVerificationResultInformation.add(theActionAdditionalResultData);

                        // A fan configuration mismatch disables both restore variants.
                        anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                        anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
                    } else {
                        // Elements of other types are traced and skipped without touching the
                        // permissions.
                        Trace.warning(getClass(),
                                "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                                new StringBuffer().append(
                                        "An unexpected type of Subrack Diff information has been detected (IGNORED).").append(
                                        "\n\taCollectedAdditionalResultDataVerificationResultInformation: ").append(
                                        aCollectedAdditionalResultDataVerificationResultInformation).append(
                                        "\n\taSlogan: ").append(aSlogan).append("\n\taSubrackDiffInformation: ").append(
                                        aSubrackDiffInformation).append("\n\tanRestoreVariantActionsAllowed: ").append(
                                                anRestoreVariantActionsAllowed).append("\n\ttheSubrackDiffInfo: ").append(
                                                        theSubrackDiffInfo).toString());
                    }
                }
            }
        } catch (Throwable e) {
            Trace.error(getClass(),
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)",
                    new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(
                            aCollectedAdditionalResultDataVerificationResultInformation).append("\n\t").append(
                            "aSlogan: ").append(aSlogan).append("\n\t").append("aSubrackDiffInformation: ").append(
                            aSubrackDiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(
                                    anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), e);
            throw new VerifyException("Class name: " + getClass().getName() + "\n\t" +
                    "addSubrackDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aSubrackDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" + "\n\t" +
                    "aCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation + "\n\t" +
                    "aSlogan: " + aSlogan + "\n\t" +
                    "aSubrackDiffInformation: " + aSubrackDiffInformation + "\n\t" +
                    "anRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed + "\n\t" +
                    "Throwable caught." + "\n\t" +
                    "Throwable: " + e + "\n\t" +
                    "Throwable data: " + e.toString());
        }
    }


    /**
     * Adds an additional result data entry to aCollectedAdditionalResultDataVerificationResultCollection for each
     * entry of aBackupRestoreDiffCollection and restricts anRestoreVariantActionsAllowed accordingly.
     */
    private void addBackupRestoreDiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aBackupRestoreDiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        // Iterator over the given list; the four string locals are reused for each element.
        final Iterator aBackupRestoreDiffIterator = aBackupRestoreDiffCollection.iterator();
  
        String anXmlElementName = null;
        String anXML_AttributeName = null;
        String aCV_ItemValue = null;
        String aNodeItemValue = null;
        Object anObject = null;
  
        while (aBackupRestoreDiffIterator.hasNext()) {
  
          anObject = aBackupRestoreDiffIterator.next();
  
          // Partly compatible: an informational entry without the flag, and only plain restore is
          // disabled.
          if (anObject instanceof BackupRestore_PartlyCompatibleInformation) {
            final BackupRestore_PartlyCompatibleInformation theBackupRestore_PartlyCompatibleInformation = (BackupRestore_PartlyCompatibleInformation)anObject;
            anXmlElementName = theBackupRestore_PartlyCompatibleInformation.getElementName();
            anXML_AttributeName = theBackupRestore_PartlyCompatibleInformation.getAttributeName();
            aCV_ItemValue = theBackupRestore_PartlyCompatibleInformation.getValue_InCV();
            aNodeItemValue = theBackupRestore_PartlyCompatibleInformation.getValue_InNode();
  
            // Text layout: slogan, then XML element, attribute, CV value and node value on
            // tab-indented lines.
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnspecifiedInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(anXmlElementName).append("\n\t").append("Attribute: ").append(anXML_AttributeName).append("\n\t").append("CV Value: ").append(aCV_ItemValue).append("\n\t").append("Node Value: ").append(aNodeItemValue).toString()));
            anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
          } else {
            // Not compatible: an error entry flagged true, and both variants are disabled.
            if (anObject instanceof BackupRestore_NotCompatibleInformation) {
              final BackupRestore_NotCompatibleInformation theBackupRestore_NotCompatibleInformation = (BackupRestore_NotCompatibleInformation)anObject;
              anXmlElementName = theBackupRestore_NotCompatibleInformation.getElementName();
              anXML_AttributeName = theBackupRestore_NotCompatibleInformation.getAttributeName();
              aCV_ItemValue = theBackupRestore_NotCompatibleInformation.getValue_InCV();
              aNodeItemValue = theBackupRestore_NotCompatibleInformation.getValue_InNode();
  
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnspecifiedErrorInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(anXmlElementName).append("\n\t").append("Attribute: ").append(anXML_AttributeName).append("\n\t").append("CV Value: ").append(aCV_ItemValue).append("\n\t").append("Node Value: ").append(aNodeItemValue).toString(), true));
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
            } else {
              // Unknown types are traced and skipped without touching the permissions.
              Trace.warning(getClass(), "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of Subrack Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theBackupRestoreDiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addBackupRestoreDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aBackupRestoreDiffInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aBackupRestoreDiffInformation: ").append(aBackupRestoreDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
    }//addBackupRestoreDiffInfoToVerificationResult

    private void addNodeApplConfDiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aNodeApplConfDiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        final Iterator aNodeApplConfDiffIterator = aNodeApplConfDiffCollection.iterator();
  
        Object anObject = null;
  
        while (aNodeApplConfDiffIterator.hasNext()) {
  
          anObject = aNodeApplConfDiffIterator.next();
  
          // Both compared and master elements are reported with UnknownNodeIdentityInformation and
          // clear plain restore; forced restore is not changed in this method.
          if (anObject instanceof ComparedApplConfInfo) {
            final ComparedApplConfInfo theComparedApplConfInfo = (ComparedApplConfInfo)anObject;
            // nameMaster is appended as it is here, while the node ID variant appends
            // nameMaster.getValue().
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theComparedApplConfInfo.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theComparedApplConfInfo.nameMaster).append("\n\t").append("Value in CV: ").append(theComparedApplConfInfo.valueMaster).append("\n\t").append("Value in Node: ").append(theComparedApplConfInfo.valueCompared).toString()));

            // The flag is cleared once; later elements find it already false and skip the call,
            // but each still adds its entry.
            if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {      
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              continue;
            }
          } else {
            // Master-only data has a single value, printed without a CV or node label.
            if (anObject instanceof MasterApplConfInfo) {
              final MasterApplConfInfo theMasterApplConfInfo = (MasterApplConfInfo)anObject;
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theMasterApplConfInfo.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theMasterApplConfInfo.nameMaster).append("\n\t").append("Value: ").append(theMasterApplConfInfo.valueMaster).toString()));

              if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {      
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                continue;
              }
            } else {
              Trace.warning(getClass(), "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of IP Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theNodeApplConfDiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeApplConfDiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeApplConfDiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeApplConfDiffInformation: ").append(aNodeApplConfDiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
    }//addNodeApplConfDiffInfoToVerificationResult

    /**
     * Delegates the three lists in a fixed order. A failure in the helper is logged there and then
     * logged and rewrapped again here.
     */
    private void addNodeID_DiffInformationToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final NodeID_DiffInformation aNodeID_DiffInformation, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        //Part 1.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in CV and Node is not matching.", aNodeID_DiffInformation.getNotMatching(), anRestoreVariantActionsAllowed);
  
        //Part 2.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in Node is not present in CV.", aNodeID_DiffInformation.getNotPresentInCV(), anRestoreVariantActionsAllowed);

        //Part 3.
        addNodeID_DiffInfoToVerificationResult(aCollectedAdditionalResultDataVerificationResultCollection, "Node ID data in CV is not present in Node.", aNodeID_DiffInformation.getNotPresentInNode(), anRestoreVariantActionsAllowed);
  
      } catch (final Throwable aThrowable) {
  
        final String aThrowableData = aThrowable.toString();
  
        Trace.error(getClass(), "addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeID_DiffInformationToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, NodeID_DiffInformation aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffInformation).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
    }//catch
  }//addNodeID_DiffInformationToVerificationResult

    /**
     * Follows the application configuration helper: each element of a known type adds an
     * UnknownNodeIdentityInformation entry and clears plain restore.
     */
    private void addNodeID_DiffInfoToVerificationResult(final Collection aCollectedAdditionalResultDataVerificationResultCollection, final String aSlogan, final Collection aNodeID_DiffCollection, final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed) throws VerifyException {

      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).toString());
      }

      try {

        final Iterator aNodeID_DiffIterator = aNodeID_DiffCollection.iterator();
  
        Object anObject = null;
  
        while (aNodeID_DiffIterator.hasNext()) {
  
          anObject = aNodeID_DiffIterator.next();
  
          if (anObject instanceof ComparedNodeID_Info) {
            final ComparedNodeID_Info theComparedNodeID_Info = (ComparedNodeID_Info) anObject;
            // Unlike the application configuration variant, the attribute name comes from
            // nameMaster.getValue().
            aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theComparedNodeID_Info.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theComparedNodeID_Info.nameMaster.getValue()).append("\n\t").append("Value in CV: ").append(theComparedNodeID_Info.valueMaster).append("\n\t").append("Value in Node: ").append(theComparedNodeID_Info.valueCompared).toString()));
            
            if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {
              anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
              continue;
            }
          } else {
            if (anObject instanceof MasterNodeID_Info) {
              final MasterNodeID_Info theMasterNodeID_Info = (MasterNodeID_Info)anObject;
              aCollectedAdditionalResultDataVerificationResultCollection.add(new ActionAdditionalResultData(new UnknownNodeIdentityInformation(), new StringBuffer().append(aSlogan).append("\n\t").append("XML Element: ").append(theMasterNodeID_Info.typeMaster.getValue()).append("\n\t").append("Attribute: ").append(theMasterNodeID_Info.nameMaster.getValue()).append("\n\t").append("Value: ").append(theMasterNodeID_Info.valueMaster).toString()));
              if (anRestoreVariantActionsAllowed.isActionRestoreAllowed() == true) {
                anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
                continue;
              }
            } else {
              Trace.warning(getClass(), "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("An unexpected type of IP Diff information has been detected (IGNORED).").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("theNodeID_DiffInfo: ").append(anObject).toString());
            }
          }
        }
      } catch (final Throwable aThrowable) {

        final String aThrowableData = aThrowable.toString();
  
  
        Trace.error(getClass(), "addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", new StringBuffer().append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("Throwable caught.").toString(), aThrowable);
        throw new VerifyException(new StringBuffer().append("Class name: ").append(getClass().getName()).append("\n\t").append("addNodeID_DiffInfoToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, String aSlogan, Collection aNodeID_DiffInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)").append("\n\t").append("aCollectedAdditionalResultDataVerificationResultInformation: ").append(aCollectedAdditionalResultDataVerificationResultCollection).append("\n\t").append("aSlogan: ").append(aSlogan).append("\n\t").append("aNodeID_DiffInformation: ").append(aNodeID_DiffCollection).append("\n\t").append("anRestoreVariantActionsAllowed: ").append(anRestoreVariantActionsAllowed).append("\n\t").append("Throwable caught.").append("\n\t").append("Throwable: ").append(aThrowable).append("\n\t").append("Throwable data: ").append(aThrowableData).toString());
      }//catch
  }//addNodeID_DiffInfoToVerificationResult


	/**
	 * Adds one HardwareSoftwareIsIncompatibleInformation entry for each PIU in the list and clears
	 * plain restore at the first one. An empty list changes nothing.
	 */
	private void addNonSupportedPIUsToVerificationResult(
		final Collection aCollectedAdditionalResultDataVerificationResultInformation,
		final Collection aNonSupportedPIUs,
		final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
	throws VerifyException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\taNonSupportedPIUs: " + aNonSupportedPIUs
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed); 
		}
		try {
			final Iterator i = aNonSupportedPIUs.iterator();

			PIU_PositionAndProductData piuData = null;
			ProductNumberAndRevision productData = null;
			while (i.hasNext()) {
				// Each element must be a PIU_PositionAndProductData. The entry prints its SMN,
				// APN, product number and revision, and the LDN of its PiuType.
				piuData = (PIU_PositionAndProductData) i.next();
				productData = piuData.getProductData();
				
			    aCollectedAdditionalResultDataVerificationResultInformation.add(
				    new ActionAdditionalResultData(
					    new HardwareSoftwareIsIncompatibleInformation(),
					"The PiuType for an Upgradeable PlugInUnit (PIU) in Node is not supported by the Upgrade Control File (UCF) that is connected to the CV." +
					"\n\tSMN: " + piuData.getSMN_AsString() + 
					"\n\tAPN: " + piuData.getAPN_AsString() + 
					"\n\tProduct number: " + productData.productNumber +
					"\n\tProduct revision: " + productData.revision +
					"\n\tLocal Distinguished Name (LDN) of PiuType: " + piuData.getLDN()
				    ));
				// Forced restore is left as it is for unsupported PIUs.
				if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) { 
    				anRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
				}
			}

			return;
		} catch (Throwable t) {
			Trace.error(getClass(), "addNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\taNonSupportedPIUs: " + aNonSupportedPIUs
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed
			    + "Throwable caught.",
			    t
			);
			throw new VerifyException("Class name: "                           + this.getClass().getName() +
				    "\n\taddNonSupportedPIUsToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, Collection aNonSupportedPIUs, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
				    "\n\taCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation +
				    "\n\taNonSupportedPIUs: " + aNonSupportedPIUs +
				    "\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed +
				    "\n\tThrowable caught." +
				    "\n\tThrowable: " + t +
				    "\n\tThrowable data: " + t.toString()
				);
		}
	}

	/**
	 * Appends exactly two entries, one for plain restore and one for forced restore, each an
	 * allowed or not allowed information with empty text.
	 */
	private Collection addPermissionsOfRestoreVariantsActionToVerificationResult(
		final Collection aCollectedAdditionalResultDataVerificationResultInformation,
		final RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)
	throws VerifyException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    +"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed); 
		}
		try {
		    // Reads the flags as they stand at this moment, so any later change to
		    // anRestoreVariantActionsAllowed is not reflected in the entries.
		    if (anRestoreVariantActionsAllowed.isActionRestoreAllowed()) {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
					new ActionAdditionalResultData(
						new ActionRestoreIsAllowedInformation(),
						""));
		    } else {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
						new ActionAdditionalResultData(
		    			new ActionRestoreIsNotAllowedInformation(),
						""));
		    }
		    if (anRestoreVariantActionsAllowed.isActionForcedRestoreAllowed()) {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
					new ActionAdditionalResultData(
						new ActionForcedRestoreIsAllowedInformation(),
						""));
		    } else {
				aCollectedAdditionalResultDataVerificationResultInformation.add(
		    		new ActionAdditionalResultData(
		    			new ActionForcedRestoreIsNotAllowedInformation(),
						""));
		    }
			// Callers assign the return value back, but it is the same object that was passed in.
			return aCollectedAdditionalResultDataVerificationResultInformation; 
		} catch (Throwable t) {
			Trace.error(getClass(), "addPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)", 
			    "aCollectedAdditionalResultDataVerificationResultInformation: " +  aCollectedAdditionalResultDataVerificationResultInformation 
			    + "\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed 
			    + "\n\tThrowable caught.",
			    t
			);
			throw new VerifyException("Class name: " + this.getClass().getName() +
					"\n\taddPermissionsOfRestoreVariantsActionToVerificationResult(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed anRestoreVariantActionsAllowed)" +
					"\n\taCollectedAdditionalResultDataVerificationResultInformation: " + aCollectedAdditionalResultDataVerificationResultInformation +
					"\n\tanRestoreVariantActionsAllowed: " + anRestoreVariantActionsAllowed +
					"\n\tThrowable caught." +
					"\n\tThrowable: " + t +
					"\n\tThrowable data: " + t.toString()
					);
		}
	}

	/**
	 * Asks the OSA CV management proxy to copy the named CV's restore files into
	 * aTmpRestoreFilePath, and maps each failing result code to an exception type.
	 */
	private void copyNeededRestoreFilesFromCV_ToC(final String aCV_Name, final String aTmpRestoreFilePath)
	throws ConfigurationVersionException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "copyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)", 
			    "aCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath); 
		}
		// The service lookup sits outside the try, so a failure here reaches the caller unwrapped.
		OsaCvMgmntProxyAccess osaCvMgmntProxyAccess = (OsaCvMgmntProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
		try {
		    int result = osaCvMgmntProxyAccess.sendOsaCvCopyFilesFromCvReq(aCV_Name, aTmpRestoreFilePath);
		    // Result 0 means the files were copied; other codes are mapped to specific exceptions
		    if (result != SignalHandler.RESULT_OK) {
		    	// Example: RESULT_CV_DOES_NOT_EXIST gives a CV_DoesNotExistException, which the
		    	// entry points report as a CV that was not found.
		    	if (result == SignalHandler.RESULT_CV_DOES_NOT_EXIST) {
		    		throw new CV_DoesNotExistException(
		    			"Could not copy the requested restore files to C disk due to the CV does not exist." +
		    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
		    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
		    		);
		    	} else if (result == SignalHandler.RESULT_INSUFFICIENT_DISK_SPACE) {
		    		throw new InsufficientDiskSpaceOnNodeException(
			    			"Could not copy the requested restore files to C disk due to insufficient disk space on the Node." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else if (result == SignalHandler.RESULT_FILE_SYSTEM_ERROR) {
		    		throw new CVFileSystemErrorException(
		    				"ConfigurationVersion",
			    			"Could not copy the requested restore files to C disk due to File System Error." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else if (result == SignalHandler.RESULT_LLP_ERROR) {
		    		throw new CVLLPErrorException(
		    				"ConfigurationVersion",
			    			"Could not copy the requested restore files to C disk due LLP error." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	} else {
		    		// Codes not listed above are reported with their number and the proxy's
		    		// message for that code.
		    		throw new VerifyException(
			    			"Could not copy the requested restore files to C disk due to the reason cause " + result + " (" +  osaCvMgmntProxyAccess.getResultMsg(result) + ")." +
			    			"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
			    			"\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath
			    		);
		    	}
		    }
		} catch (ConfigurationVersionException cve) {
			// ConfigurationVersionException types pass through unchanged, so callers can catch the
			// specific kind; anything else is logged and wrapped below.
			throw cve;
		} catch (Throwable t) {
			Trace.error(getClass(), "copyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)", 
			    "Throwable caught.\n\taCV_Name: " + aCV_Name + "\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath, 
			    t); 
			throw new VerifyException(
				"Class name: " + this.getClass().getName() +
				"\n\tcopyNeededRestoreFilesFromCV_ToC(String aCV_Name, String aTmpRestoreFilePath)" +
				"\n\taTmpRestoreFilePath: " + aTmpRestoreFilePath +
				"\n\taCV_Name: " + aCV_Name +
				"\n\tThrowable caught." +
				"\n\tThrowable: " + t +
				"\n\tThrowable data: " + t.toString()
			);
		}
	}

    /**
     * Formats load modules as a bracketed multi-line list showing product number, revision and
     * critical flag for each.
     */
    private String getLMsToString(final Collection aCorruptedLMs)
    throws VerifyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLMsToString(Collection aCorruptedLMs)", 
                "aCorruptedLMs: " + aCorruptedLMs); 
        }
        try {
            final Iterator iterator = aCorruptedLMs.iterator();

            LM_Data curentLM = null;
            ProductNumberAndRevision productNumberAndRevision = null;
            String result = null;
    
            // Example: an empty collection returns [] at once. Two modules give [ then the three
            // lines of the first module, a newline, the three lines of the second module and a
            // closing bracket on its own indented line.
            if (iterator.hasNext()) {
                result = "[";
            } else {
                return "[]";
            }
            while (iterator.hasNext()) {
                curentLM = (LM_Data)iterator.next();
                productNumberAndRevision = curentLM.productNumberAndRevision;
                result += 
                "\n\t\t  Product number: " + productNumberAndRevision.productNumber + 
                "\n\t\t  Product revision: " + productNumberAndRevision.revision + 
                "\n\t\t  Is critical: " + curentLM.isCriticalForRestore;
                // The newline goes only between modules, not after the last one.
                if (iterator.hasNext()) {
                    result += "\n";
                }
            }
            result += "\n\t\t]";

            return result;
        } catch (Throwable t) {
            Trace.error(getClass(), "getLMsToString(Collection aCorruptedLMs)", 
			    "\n\taCorruptedLMs: " + aCorruptedLMs +
			    "Throwable caught.",
			    t
			);
            throw new VerifyException("Class name: "                           + this.getClass().getName() +
                    "\n\tgetLMsToString(Collection aCorruptedLMs)" +
                    "\n\taCorruptedLMs: " + aCorruptedLMs +
                    "\n\tThrowable caught." +
                    "\n\tThrowable: " + t +
                    "\n\tThrowable data: " + t.toString()
                );
        }
    }

    /*
     * This class implements the entire functionality for the verifyRestore function in Configuration
     * version.
     *
     */

    /**
     * The main controlling function for restore check.
     * 
     * @param aVerifyRequestEvent
     *            The verify request event.
     * @throws ConfigurationVersionException
     */
    private void handleVerifyRestoreRequest(final VerifyRequestEvent aVerifyRequestEvent)
            throws ConfigurationVersionException {

        // Runs on the queue thread and reports through side effects rather than a return value: an
        // HTML report, the action result, the corrupted and missing UP notifications, and progress
        // events.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "handleVerifyRestoreRequest(VerifyRequestEvent " + "aVerifyRequestEvent)", "aVerifyRequestEvent: " + aVerifyRequestEvent);
        }
        // Paired with cleanupAfterVerifyRestore at the end of the finally block.
        BackupRestoreDomProxyFactory.getInstance().prepareForVerifyRestore();

        // Declare and initialize variables
        AdditionalInformationCreator theAdditionalInformationCreator = new AdditionalInformationCreator();
        // Shared by every check. Entries are appended in check order, and in this class the flags
        // are only ever cleared, never set back.
        Collection theCollectedAdditionalResultDataVerificationResultInformation = new LinkedList();
        RestoreVariantActionsAllowed theRestoreVariantActionsAllowed = new RestoreVariantActionsAllowed();
        String theCV_VerifyFilesPath = null;
        String theNodeVerifyFilesPath = null;
        String theCV_TmpFilePath = null;

        VerifyProperties theVerifyProperties = new VerifyProperties();

        Object theClosestActionConfirmedActualCVInformation = null;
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
            // Unlike autoVerifyRestore, this path also announces the main activity, and its
            // finally block returns both activities to idle.
            informAboutDetailedActivity();

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates input parameters.");
            // Validation failures reach the IllegalInputDataException or ValueOutOfRangeException
            // catch, which still writes an HTML report.
            validateInputdata(aVerifyRequestEvent.cvName);
            validateTypeOfCV(aVerifyRequestEvent.cvName);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Create filePaths.");
            FilePath theFilePath = new FilePath();
            theCV_VerifyFilesPath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getCV_VerifyFilesPath());
            theCV_TmpFilePath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getCV_TmpPath());
            theNodeVerifyFilesPath = theFilePath.createValidCV_RootFilePath(theVerifyProperties.cvCMA_FileDisk, theVerifyProperties.getNodeVerifyFilesPath());

            CV_ArmamentHandler theCV_ArmamentHandler = new CV_ArmamentHandler(aVerifyRequestEvent.cvName, theCV_VerifyFilesPath, theNodeVerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Copy restore files from given CV to the tmp " + "restore directory on C disk.");
            // Every check below reads the copied files, so this step must stay before them.
            copyNeededRestoreFilesFromCV_ToC(aVerifyRequestEvent.cvName, theCV_VerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Backup Restore.");
            theBackupRestore_DiffInformation = checkBackupRestore(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            // The same early abort as in autoVerifyRestore. Its catch writes the HTML from the
            // backup restore diff alone, since the other results are still empty.
            if (!theBackupRestore_DiffInformation.getNotMatching().isEmpty()) {
                throw new IllegalInputDataException("handleVerifyRestoreRequest(VerifyRequestEvent " + "aVerifyRequestEvent)\n\tThe backup restore revision information in " + "the CV is not supported by the node.\n\tAborting the verification of " + "backup CV.");
            }

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Core MP.");
            coreMpCompatibilityInfo = checkCoreMP(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "autoVerifyRestore(String aCV_Name)", "Validates UP Dependency.");
            theMissingUPs = getMissingUPs(theCV_VerifyFilesPath);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Software Integrity.");
            theCorruptedUPs = checkSoftwareIntegrity(theCV_VerifyFilesPath, theCV_TmpFilePath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed, theMissingUPs);
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "theCorruptedUPs: " + theCorruptedUPs);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates IP.");
            theIP_InfoDiffInformation = checkIP(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Build up any UP dependency information.");
            // theMissingUPs receives the same collection it already holds; theCorruptedUPs
            // supplies the module lists shown for each missing UP.
            theMissingUPs = checkUPDependency(theMissingUPs, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed, theCorruptedUPs);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates number of CVs.");
            numberofCVsInformation = checkCVs(theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Hardware Configuration.");
            HardwareConfigurationInformation theHardwareConfigurationInformation = checkHardwareConfiguration(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            theCV_NodeHW_ConfigurationDiffInformation = theHardwareConfigurationInformation.cvNodeHW_ConfigurationDiffInformation;
            theNodeCV_HW_ConfigurationDiffInformation = theHardwareConfigurationInformation.nodeCV_HW_ConfigurationDiffInformation;

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates HW SW.");
            HWSW_Information theHWSW_Information = checkHWSW(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);
            theSupportedPIUs = theHWSW_Information.supportedPIUs;
            theNonSupportedPIUs = theHWSW_Information.nonSupportedPIUs;

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Node ID.");
            theNodeID_DiffInformation = checkNodeID(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Node Application Configuration.");
            theNodeApplConfDiffInformation = checkNodeApplConf(theCV_VerifyFilesPath, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Validates Subrack Configuration.");
            theSubrackInfo_DiffInformation = checkSubrackConfiguration(theCV_ArmamentHandler, theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            // Runs after the last check so trace output from all of the checks is taken into
            // account.
            checkForTraceErrorsAndWarnings(theAdditionalInformationCreator.getAdditionalInformations().getTraceWarnings(), theAdditionalInformationCreator.getAdditionalInformations().getTraceErrors(), theRestoreVariantActionsAllowed);

            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            Trace.log1(getClass(), "handleVerifyRestoreRequest(VerifyRequestEvent aVerifyRequestEvent)", "Removing all files that were created/copied for the " + "verification of the downloaded CV.\n\tNodeVerifyRestore path: " + theNodeVerifyFilesPath + "\n\tCV verifyrestore path: " + theCV_VerifyFilesPath + "\n\ttheCV_TmpFilePath: " + theCV_TmpFilePath);
            // The files are removed before the report is written; the report uses only the results
            // held in memory.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);

            // The two permission entries are appended after the deletion and before the result is
            // published.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, theRestoreVariantActionsAllowed);

            // Write the result to HTML.
            VerifyResultInfo theVerifyResultInfo = new VerifyResultInfo(theBackupRestore_DiffInformation, theMissingUPs, theCorruptedUPs, theNodeID_DiffInformation, theIP_InfoDiffInformation, theNodeApplConfDiffInformation, theSubrackInfo_DiffInformation, coreMpCompatibilityInfo, theSupportedPIUs, theNonSupportedPIUs, theNodeCV_HW_ConfigurationDiffInformation, theCV_NodeHW_ConfigurationDiffInformation, numberofCVsInformation);
            // The returned path is passed on as the report location in the action result.
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);

            // Stops collection before the trace lists are read into the result.
            theAdditionalInformationCreator.deactivate();
            setActionConfirmedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), aVerifyRequestEvent.cvName, url);
            // Both UP notifications are sent on success and again on every failure path.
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
            // Each catch repeats the same sequence: delete files, write HTML from the partial
            // results, stop trace collection, add permission entries with both variants forbidden,
            // set the rejected result, fire ExecutionFailedEvent, then send the UP notifications.
            String url = writeToHTML_File(theVerifyResultInfo, aVerifyRequestEvent.cvName);
            theAdditionalInformationCreator.deactivate();

            // Report the rejected action.
            theCollectedAdditionalResultDataVerificationResultInformation = addPermissionsOfRestoreVariantsActionToVerificationResult(theCollectedAdditionalResultDataVerificationResultInformation, new RestoreVariantActionsAllowed(false, false));
            // The exception text becomes the additional information of the error entry.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new IllegalValueReceivedInInputParameterInformation(), theIllegalInputDataException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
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
            // The only failure on this path reported as CV not found.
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
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), theCVLLPErrorException.toString(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (VerifyException theVerifyException) {
            // Traces the collected state before the common rejection steps.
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
            // This catch uses the four-argument overload, so no error entry is added for the XML
            // content problem.
            setActionRejectedResult(theCollectedAdditionalResultDataVerificationResultInformation, theAdditionalInformationCreator.getAdditionalInformations(), aVerifyRequestEvent.cvName, url);

            // Inform about the failed execution.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new ExecutionFailedEvent(this));
            this.firePropertyChangeCorruptedUPs(theCorruptedUPs, theMissingUPs);
            this.firePropertyChangeMissingUPs(theMissingUPs);
        } catch (ConfigurationVersionException theConfigurationVersionException) {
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
            // Unexpected throwables are traced as errors; the rest of the handling matches the
            // other catches.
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
            // Runs on every exit; deactivate may already have been called in the try or in a
            // catch.
            theAdditionalInformationCreator.deactivate();
            theAdditionalInformationCreator = null;
            // Delete all files except the CV it self i.e. the files needed to
            // verify this CV.
            deleteAllCreatedFiles(theNodeVerifyFilesPath, theCV_VerifyFilesPath, theCV_TmpFilePath);
            // Do it regardless of success or not.
            // Inform about detailed and main idle.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, new IdleEvent(this));
            // Both idle events are fired after every outcome, following ExecutionFailedEvent on
            // the failure paths.
            CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.MainActivity, new MainIdleEvent(this));

            // The controller is answered after the files are deleted and both idle events have
            // been announced.
            CV_Controller.instance().verifyRestoreResponse();
            // Pairs with prepareForVerifyRestore at the start of the method.
            BackupRestoreDomProxyFactory.getInstance().cleanupAfterVerifyRestore();
        }
    }


  /**
   * Publishes a VerifyConfirmedEvent carrying the trace lists, the result entries, the CV name and
   * the HTML path through CV_ActionResultCreator. A failure is traced and not passed on.
   */
  private void setActionConfirmedResult(final Collection aCollectedVerificationResultInformation, final AdditionalInformationContainer anAdditionalInformationContainer, final String aCV_Name, final String aHTML_FilePathAndName) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionConfirmedResult(Collection aCollectedVerificationResultInformation, AdditionalInformationContainer anAdditionalInformationContainer, String aCV_Name, String aHTML_FilePathAndName)",
          new StringBuffer().append("aCollectedVerificationResultInformation: ").append(aCollectedVerificationResultInformation).append("\n\tanAdditionalInformationContainer: ").append(anAdditionalInformationContainer).append("\n\taCV_Name: ")
              .append(aCV_Name).append("\n\taHTML_FilePathAndName: ").append(aHTML_FilePathAndName).toString());
    }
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

  /**
   * Used from run() when no collected state exists. It passes an empty collection, a new container
   * and empty strings for the CV name and HTML path.
   */
  private void setActionRejectedResult(final ActionInformationResultErrorInformation anActionResultErrorInformation, final String anAdditionalInformationToActionInformation) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(
          this.getClass(),
          20,
          "setActionRejectedResult(ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation)",
          new StringBuffer().append("anActionResultErrorInformation: ").append(anActionResultErrorInformation).append("\n\tanAdditionalInformationToActionInformation: ").append(anAdditionalInformationToActionInformation).toString());
    }
    this.setActionRejectedResult(new LinkedList(), new AdditionalInformationContainer(), anActionResultErrorInformation, anAdditionalInformationToActionInformation, "", "");
  }

  /**
   * Adds one error entry built from the error information and its text, then publishes the
   * rejected action result. Failures are traced and swallowed.
   */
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
    try {
      // The error entry is appended to the caller's collection before anything is published.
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

  /**
   * Publishes a VerifyRejectedEvent from the entries as they are, without adding an error entry.
   */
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
   * Finds corrupted load modules among the CV's upgrade packages, reports the UPs that are
   * corrupted but not missing, and returns the full list.
   */
  private Collection checkSoftwareIntegrity(final String aVerifyCV_Name, final String aVerifyCV_FilePath, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed theRestoreVariantActionsAllowed,
      final Collection theUP_InformationCollection) throws VerifyException {
    try {
      final VerifyingChecksumForLoadModulesEvent theEvent = new VerifyingChecksumForLoadModulesEvent(this);
      // The progress event goes out before the verifier runs, so observers see the step that is in
      // progress.
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      SoftwareIntegrityVerifier theSoftwareIntegrityVerifier = new SoftwareIntegrityVerifier();
      // The first argument is the CV verify files path and the second the temporary path, as both
      // entry points pass them.
      Collection theCorruptedLoadModules = theSoftwareIntegrityVerifier.getCorruptedLoadModules(aVerifyCV_Name, aVerifyCV_FilePath, theUP_InformationCollection);
      // Filtering affects only the report. The unfiltered list is returned and later matched
      // against the missing UPs in addMissingUPsToVerificationResult.
      Collection theNonMissingUPInformationMap = this.removeMissingUPsFromCorruptedUPs(theUP_InformationCollection, theCorruptedLoadModules);
      this.addCorruptedUPsToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNonMissingUPInformationMap, theRestoreVariantActionsAllowed);
      return theCorruptedLoadModules;
    } catch (VerifyException e) {
      throw e;
    } catch (ConfigurationVersionException e) {
      // Other configuration version failures are rewrapped, so callers only have to handle
      // VerifyException.
      throw new VerifyException(e.toString());
    }
  }

  private CoreMP_CompatibilityInformation checkCoreMP(final CV_ArmamentHandler aCV_ArmamentHandler, final Collection aCollectedAdditionalResultDataVerificationResultInformation, final RestoreVariantActionsAllowed theRestoreVariantActionsAllowed) throws VerifyException {
    try {
      final VerifyingCoreCentralMpEvent theEvent = new VerifyingCoreCentralMpEvent(this);
      Trace.log1(this.getClass(),
          "checkCoreMP(CV_ArmamentHandler aCV_ArmamentHandler, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)", theEvent.getSlogan());
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      // Both the node's and the CV's armament data come from the same handler.
      CV_ArmamentInformation theNodeCV_ArmamentInformation = aCV_ArmamentHandler.getNodeArmamentInformation();
      CV_ArmamentInformation theVerifyCV_ArmamentInformation = aCV_ArmamentHandler.getCV_ArmamentInformation();
      CoreMP_Verifier theCoreMP_Verifier = new CoreMP_Verifier();
      // The CV armament is passed first and the node armament second.
      CoreMP_CompatibilityInformation aCoreMP_CompatibilityInformation =
          theCoreMP_Verifier.getCoreMP_Compatibility(theVerifyCV_ArmamentInformation, theNodeCV_ArmamentInformation);
      this.addCoreMP_CompatibilityInformationToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, aCoreMP_CompatibilityInformation, theRestoreVariantActionsAllowed);
      return aCoreMP_CompatibilityInformation;
    }
    catch (ConfigurationVersionException e) {
      Trace.warning(
          this.getClass(),
          "checkCoreMP(String theVerifyCV_Name, String aVerifyCV_FilePath, String aVerifyNodeFilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
          new StringBuffer().append("Exception caught when trying to the the Core MP inormation for CV.\n\tException info: ").append(e).toString());
      throw new VerifyException(e.toString());
    }
  }

  /**
   * Asks the ConfigurationVersion MO handler whether the CVs needed during restore can be created,
   * and reports a refusal. Only plain restore is affected.
   */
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
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);

      // The argument 2 is passed as the number of CVs to check.
      final VerifyCVsToBeCreatedResult theVerifyCVsToBeCreatedResult =
          (ServiceFinder.getConfigurationVersionMO_HandlerInterface()).verifyNumberOfCVsToBeCreated(2);
      // Results are compared by getValue(), so equal values count as the same outcome even for
      // different objects.
      if (!theVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.Confirmed.getValue())) {
        if (theVerifyCVsToBeCreatedResult.getValue().equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded.getValue())) {

          // It was not possible to create the required number of Configuration Versions due to the
          // max number of CVs will be exceeded.
          final MaxNoOfCVsWillBeExceededInformation theAdditionalInformation = new MaxNoOfCVsWillBeExceededInformation();
          aCollectedAdditionalResultDataVerificationResultInformation.add(new ActionAdditionalResultData(theAdditionalInformation,
              "It is not possible to create required CVs during the restore phase due to the max number of CVs will be exceeded."));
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
          // Any other refusal is only traced; no entry is added and the permissions stay as they
          // are.
          Trace.info(
              this.getClass(),
              "checkCVs(Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              new StringBuffer().append("Unexpected cause returned when trying to check if it possible to create the reuqired number of CV at a restore.").append(
                  "theVerifyCVsToBeCreatedResult: ").append(theVerifyCVsToBeCreatedResult).toString());
        }
      }
      // Returned in every case that does not throw, so VerifyResultInfo can show the outcome.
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
      CV_ProgressInformationHandler.instance().firePropertyChange(NotifyingConfigurationVersionPropertyName.DetailedActivity, theEvent);
      final CV_ArmamentInformation theNodeCV_ArmamentInformation = aCV_ArmamentHandler.getNodeArmamentInformation();
      final CV_ArmamentInformation theVerifyCV_ArmamentInformation = aCV_ArmamentHandler.getCV_ArmamentInformation();
      final HW_ConfigurationVerifier theHW_ConfigurationVerifier = new HW_ConfigurationVerifier();
      // The CV is the master, compared against the node.
      final HW_ConfigurationDiffInformation theCV_DiffInformation =
          theHW_ConfigurationVerifier.getHardwareCompatibilityInfo(theVerifyCV_ArmamentInformation, theNodeCV_ArmamentInformation);
      // The second call swaps the arguments, making the node the master.
      final HW_ConfigurationDiffInformation theNodeDiffInformation =
          theHW_ConfigurationVerifier.getHardwareCompatibilityInfo(theNodeCV_ArmamentInformation, theVerifyCV_ArmamentInformation);
      // The node-master diff supplies the NodeCV lists and the CV-master diff the CV_Node lists.
      this.addHW_ConfigurationDiffInformationToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNodeDiffInformation.matchingSubracks, theNodeDiffInformation.notMatchingSubracks,
          theCV_DiffInformation.matchingSubracks, theCV_DiffInformation.notMatchingSubracks, aRestoreVariantActionsAllowed);
      // The constructor takes the CV-master diff first; callers read the two directions back by
      // field name.
      return new HardwareConfigurationInformation(theCV_DiffInformation, theNodeDiffInformation);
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
      // Not supported PIUs drive the report and the permissions; supported PIUs are only returned.
      final Collection theNotSupportedPIUCollection = theHW_SW_Verifier.getNotSupportedPIUs(aVerifyCV_FilePath);
      final Collection theSupportedPIUCollection = theHW_SW_Verifier.getSupportedPIUs(aVerifyCV_FilePath);
      this.addNonSupportedPIUsToVerificationResult(aCollectedAdditionalResultDataVerificationResultInformation, theNotSupportedPIUCollection, aRestoreVariantActionsAllowed);
      return new HWSW_Information(theNotSupportedPIUCollection, theSupportedPIUCollection);
    } catch (VerifyException e) {
      throw e;
    }
  }

  /*
   * This class is responsible for performing the verification of downloaded
   * backup CVs before restoring them.
   * <p>
   * <b>RestoreVerifier</b>
   * <ul>
   * <li>extends:
   * <ul>
   * <li>
   * {@link se.elnolia.cello.configurationversion.base.CV_SubFunctionController}</li>
   * </ul>
   * </li>
   * <li>implements:
   * <ul>
   * <li>java.lang.Runnable</li>
   * </ul>
   * </li>
   * </ul>
   * <hr> <b>Design information:</b><br>
   * The <b>RestoreVerifier</b> main responsibility is to perform the
   * verification for downloaded backup CVs before restoring them.<br>
   * The <b>RestoreVerifier</b> will contain methods that verify the CV against
   * the current node configuration.
   */

  /**
   * Checks the node identity of the node where the CV is to be restored. This
   * method retrieves the verification result of the Node Identity class type
   * and adds it to the verification result info object.<br>
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the verification result information from
   *          the various verifiers.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>NodeID_DiffInformation</b><br>
   *         The NodeID verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private NodeID_DiffInformation checkNodeID(String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkNodeID(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aVerifyCV_FilePath: " + aVerifyCV_FilePath
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      VerifyingNodeIdentityEvent theVerifyingNodeIdentityEvent
        = new VerifyingNodeIdentityEvent(this);
      Trace
          .log1(
              getClass(),
              "checkNodeID(String theVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingNodeIdentityEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingNodeIdentityEvent);
      NodeID_Verifier theNodeID_Verifier = new NodeID_Verifier();
      // The verifier reads the CV verify path; the add method then turns differences into entries
      // and clears plain restore.
      NodeID_DiffInformation theDiffInformation = theNodeID_Verifier
          .getNodeID_DifferenceInfo(aVerifyCV_FilePath);
      addNodeID_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theDiffInformation, aRestoreVariantActionsAllowed);
      return theDiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the subrack configuration of the node where the CV is to be
   * restored. This method uses the {@link SubrackInfo_Verifier} class and adds
   * the result to the verification result info object.
   *
   * @param aCV_ArmamentHandler
   *          The armament handler used to retrieve the subrack configuration.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>SubrackInfo_DiffInformation</b><br>
   *         The difference information for the subrack verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private SubrackInfo_DiffInformation checkSubrackConfiguration(
      CV_ArmamentHandler aCV_ArmamentHandler,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkSubrackConfiguration(String aCV_Name, String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aCV_ArmamentHandler: " + aCV_ArmamentHandler
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      Trace
          .log1(
              getClass(),
              "checkSubrackConfiguration(String aVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              "Verifying node configuration of Subracks with the configuration for Subracks in the downloaded backup CV.");
      SubrackInfo_Verifier theSubrackInfo_Verifier = new SubrackInfo_Verifier();
      // Uses the armament handler rather than a file path, and fires no progress event, unlike
      // most other checks.
      SubrackInfo_DiffInformation theSubrackInfo_DiffInformation 
         = theSubrackInfo_Verifier
          .getSubrack_DifferenceInfo(aCV_ArmamentHandler);
      addSubrackInfo_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theSubrackInfo_DiffInformation, aRestoreVariantActionsAllowed);
      return theSubrackInfo_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the BackupRestore configuration of the node where the CV is to be
   * restored. This method retrieves the verification result of the node
   * BackupRestore configuration and adds it to the verification info object.<br>
   * The BackupRestore configuration verifier will return the BackupRestore
   * difference information, which is then returned as the output of this
   * method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>BackupRestore_DiffInformation</b><br>
   *         The BackupRestore verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private BackupRestore_DiffInformation checkBackupRestore(
      String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace
          .debug(
              this.getClass(),
              20,
              "checkBackupRestore(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "aVerifyCV_FilePath: " + aVerifyCV_FilePath
                  + "\n\taCollectedAdditionalResultDataVerificationResultInformation: "
                  + aCollectedAdditionalResultDataVerificationResultInformation
                  + "\n\taRestoreVariantActionsAllowed: "
                  + aRestoreVariantActionsAllowed);
    }
    try {
      Trace
          .log1(
              getClass(),
              "checkBackupRestore(String aVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)",
              "Verifying node configuration version of backup restore with the version in the downloaded backup CV.");
      BackupRestore_Verifier theBackupRestore_Verifier 
         = new BackupRestore_Verifier();
      // Fires no progress event either; the trace line above is the only record of this step.
      BackupRestore_DiffInformation theBackupRestore_DiffInformation 
        = theBackupRestore_Verifier.getBackupRestore_DifferenceInfo(aVerifyCV_FilePath);
      addBackupRestore_DiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theBackupRestore_DiffInformation, aRestoreVariantActionsAllowed);
      return theBackupRestore_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the application configuration data of the node where the CV is to
   * be restored. This method retrieves the verification result of the
   * application configuration data and adds it to the verification info
   * object.<br>
   * The ApplicationConfigurationData verifier will return the
   * ApplicationConfigurationData difference information, which is then
   * returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A path to a valid directory in the CMA file system that is used
   *          for verification.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>NodeApplConfDiffInformation</b><br>
   *         The difference information for the application configuration
   *         data verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private NodeApplConfDiffInformation checkNodeApplConf(
      String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    try {
      VerifyingApplicationConfigurationDataEvent theVerifyingApplicationConfigurationDataEvent
        = new VerifyingApplicationConfigurationDataEvent(this);
      Trace
          .log1(
              getClass(),
              "checkNodeApplConf(String theVerifyCV_FilePath, Collection theCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingApplicationConfigurationDataEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingApplicationConfigurationDataEvent);
      NodeApplConfVerifier theNodeApplConfVerifier = new NodeApplConfVerifier();
      // Reads the CV verify path; the add method clears plain restore for each difference found.
      NodeApplConfDiffInformation theNodeApplConfDiffInformation 
        = theNodeApplConfVerifier.getApplicationConfigurationDifferenceInfo(aVerifyCV_FilePath);
      addNodeApplConfDiffInformationToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theNodeApplConfDiffInformation, aRestoreVariantActionsAllowed);
      return theNodeApplConfDiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Checks the IP network configuration of the node where the CV is to be
   * restored. This method retrieves the verification result of the node IP
   * network configuration and adds it to the verification info object.<br>
   * The IP verifier will return the IP difference information, which is then
   * returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @return <b>IP_InfoDiffInformation</b><br>
   *         The difference information for the IP verification result.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private IP_InfoDiffInformation checkIP(String aVerifyCV_FilePath,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed)
      throws VerifyException, UnexpectedXML_FileContentException {
    try {
      VerifyingNetworkConfigurationForIpEvent theVerifyingNetworkConfigurationForIpEvent
        = new VerifyingNetworkConfigurationForIpEvent(this);
      Trace
          .log1(
              getClass(),
              "checkIP(String theVerifyCV_FilePath, Collection aCollectedAdditionalResultDataVerificationResultInformation, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              theVerifyingNetworkConfigurationForIpEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingNetworkConfigurationForIpEvent);
      IP_Verifier theIP_Verifier = new IP_Verifier();
      // Reads the CV verify path; the add method reports three kinds of difference and clears
      // plain restore.
      IP_InfoDiffInformation theIP_DiffInformation
        = theIP_Verifier.getIP_DifferenceInfo(aVerifyCV_FilePath);
      addIP_InfoToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          theIP_DiffInformation, aRestoreVariantActionsAllowed);
      return theIP_DiffInformation;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Get missing UP's. This method calls the UP dependency verifier for the
   * missing UP's, which are then returned as the output of this method.
   *
   * @param aVerifyCV_FilePath
   *          A valid file path where the stored configuration is located.
   * @return <b>Collection</b><br>
   *         The missing UP's found during UP verification.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   * @throws UnexpectedXML_FileContentException
   *           If the content of the restore CV XML differs from the expected
   *           content.
   */
  private Collection getMissingUPs(String aVerifyCV_FilePath)
      throws VerifyException, UnexpectedXML_FileContentException {
    try {
      VerifyingUpgradePackagesPresentEvent theVerifyingUpgradePackagesPresentEvent
        = new VerifyingUpgradePackagesPresentEvent(this);
      Trace.log1(getClass(),
              "getMissingUPs ( String theVerifyCV_FilePath )",
              theVerifyingUpgradePackagesPresentEvent.getSlogan());
      CV_ProgressInformationHandler.instance()
          .firePropertyChange(
              NotifyingConfigurationVersionPropertyName.DetailedActivity,
              theVerifyingUpgradePackagesPresentEvent);
 
      Collection theMissingUPs = null;
      UP_DependencyVerifier theUP_DependencyVerifier = new UP_DependencyVerifier();
      // Only gathers the missing UPs. Reporting them waits for checkUPDependency, once the
      // corrupted relations are known.
      theMissingUPs = theUP_DependencyVerifier.getMissingUPs(aVerifyCV_FilePath);
      return theMissingUPs;
    } catch (UnexpectedXML_FileContentException theException) {
      throw theException;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Adds the missing UPs to the verification result.
   *
   * @param aMissingUPs
   *          The collection of the missing UPs found during the UP
   *          verification.
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the verification results information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @param aUP_Collection
   *          A further collection of UPs passed on to the verification result.
   * @return <b>Collection</b><br>
   *         The given collection of missing UPs.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private Collection checkUPDependency(Collection aMissingUPs,
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      Collection aUP_Collection) throws VerifyException {
    try {
      addMissingUPsToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation,
          aMissingUPs, aUP_Collection, aRestoreVariantActionsAllowed);
      // Returns the collection it received so callers can assign it back.
      return aMissingUPs;
    } catch (VerifyException theException) {
      throw theException;
    }
  }

  /**
   * Delete the created files.
   *
   * @param aSubFolder1
   *          A valid CMA directory path for subfolder 1.
   * @param aSubFolder2
   *          A valid CMA directory path for subfolder 2.
   * @param aSubFolder3
   *          A valid CMA directory path for subfolder 3.
   * @throws VerifyException
   *           If the files could not be deleted.
   */
  private void deleteAllCreatedFiles(String aSubFolder1, String aSubFolder2,
      String aSubFolder3) throws VerifyException {
    // The order is first, third, then second argument; with the callers' arguments that is node,
    // temporary, then CV verify path. Each deletion runs only if the one before it returned
    // normally.
    deleteCreatedFiles(aSubFolder1);
    deleteCreatedFiles(aSubFolder3);
    deleteCreatedFiles(aSubFolder2);
  }

  /**
   * Get the matching corrupted UP. This method checks the aProductDataOfUP
   * with all the UPs in the collection aCorruptedUPs. The first UP with the
   * same product number and revision is returned, otherwise the return value
   * is null.
   *
   * @param aProductDataOfUP
   *          A ProductDataContainer that is to be verified against the list of
   *          corrupted UPs.
   * @param aCorruptedUPs
   *          A collection of UP_LM_Relation objects, which have been
   *          identified as corrupted.
   * @return <b>UP_LM_Relation</b><br>
   *         The matching UP_LM_Relation if aProductDataOfUP is found in the
   *         corrupted UP set, else null.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private UP_LM_Relation getMatchingCorruptedUP(
      ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)
      throws VerifyException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "getMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)",
              "aProductDataOfUP: " + aProductDataOfUP + 
              "\n\taCorruptedUPs: " + aCorruptedUPs);
    }
    try {
      UP_LM_Relation aMatchingCorruptedUP = null;
      // A UP without a number or revision matches nothing, and null is returned without scanning.
      if (aProductDataOfUP.getNumber() != null
          && aProductDataOfUP.getRevision() != null) {
        Iterator theIterator = aCorruptedUPs.iterator();
        UP_LM_Relation theCorruptedUP_LM_relation = null;
        ProductDataContainer theCorruptedUPProductData = null;
        while (theIterator.hasNext()) {
          theCorruptedUP_LM_relation = (UP_LM_Relation) theIterator
              .next();
          theCorruptedUPProductData = theCorruptedUP_LM_relation.upProductData;
          // Relations whose own number or revision is null are skipped.
          if (theCorruptedUPProductData.getNumber() != null
              && theCorruptedUPProductData.getRevision() != null) {
            // Example: UP X at revision R1 does not match a relation for X at revision R2; both
            // fields must be equal.
            if (theCorruptedUPProductData.getNumber().equals(
                aProductDataOfUP.getNumber())
                && theCorruptedUPProductData.getRevision().equals(aProductDataOfUP.getRevision())) {
              aMatchingCorruptedUP = theCorruptedUP_LM_relation;
              // The first match wins; later relations for the same UP are not looked at.
              break;
            }
          }
        }
      }
      return aMatchingCorruptedUP;
    } catch (Throwable theThrowable) {
      Trace.error(this.getClass(), "getMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)", 
          "Throwable caught.\n\taProductDataOfUP: " + aProductDataOfUP
          + "\n\taCorruptedUPs: " + aCorruptedUPs + theThrowable);
      throw new VerifyException("Class name: " + this.getClass().getName()
                    + "\n\tgetMatchingCorruptedUP(ProductDataContainer aProductDataOfUP, Collection aCorruptedUPs)"
                    + "\n\taProductDataOfUP: " + aProductDataOfUP
                    + "\n\taCorruptedUPs: " + aCorruptedUPs
                    + "\n\tThrowable caught." + "\n\tThrowable: "
                    + theThrowable + 
                    "\n\tThrowable data: "  + theThrowable.toString());
    }
  }

  /**
   * Handles a rejected verification: adds the permissions of the restore
   * variant actions to the verification result, deletes the created files and
   * creates the event that reports the rejection.
   *
   * @param aCollectedAdditionalResultDataVerificationResultInformation
   *          The collection holding the different verification results
   *          information.
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   * @param aAdditionalInformationCreator
   *          The creator holding the trace information collected during the
   *          verification.
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @param anActionInformationResultErrorInformation
   *          The error information for the action.
   * @param anRestoreVerifyResultInfo_HTML_FilePath
   *          The path of the HTML file with the verification result.
   * @param aCheckedUPs
   *          The collection of the checked UPs.
   * @param aCorruptedUPs
   *          The collection of the corrupted UPs.
   * @param aSubFolderCV_CMA_LocalDirPath
   *          The sub-folder for the CMA CV.
   * @param aSubFolderCV_CPP_LocalDirPath
   *          The sub-folder for CV on CPP.
   * @param aSubFolderCV_Restore_LocalDirPath
   *          The sub-folder for restore CV.
   * @param anRestoreVerifyResultInfo
   *          The object that collects the information about the verification
   *          result.
   * @return <b>VerifyRejectedDetailedEvent</b><br>
   *         The information about the verification result is sent as an event.
   * @throws VerifyException
   *           If an unexpected exception has occurred during verification.
   */
  private VerifyRejectedDetailedEvent handleVerifyRejected(
      Collection aCollectedAdditionalResultDataVerificationResultInformation,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      AdditionalInformationCreator aAdditionalInformationCreator,
      String aCV_Name,
      ActionInformationResultErrorInformation anActionInformationResultErrorInformation,
      String anRestoreVerifyResultInfo_HTML_FilePath, Collection aCheckedUPs,
      Collection aCorruptedUPs, String aSubFolderCV_CMA_LocalDirPath,
      String aSubFolderCV_CPP_LocalDirPath,
      String aSubFolderCV_Restore_LocalDirPath,
      VerifyResultInfo anRestoreVerifyResultInfo) throws VerifyException {
    // Appends the two permission entries; the returned collection is the same one that was passed
    // in.
    Collection theCVsWithConflictingUPsSet 
      = addPermissionsOfRestoreVariantsActionToVerificationResult(
          aCollectedAdditionalResultDataVerificationResultInformation, 
          aRestoreVariantActionsAllowed);
    // A failed deletion throws before the event is built, so the caller gets a VerifyException
    // instead of a rejection event.
    deleteAllCreatedFiles(aSubFolderCV_CMA_LocalDirPath,
        aSubFolderCV_CPP_LocalDirPath, aSubFolderCV_Restore_LocalDirPath);
    // Stops collection before the trace lists go into the event.
    aAdditionalInformationCreator.deactivate();
    // The arguments go straight through. autoVerifyRestore passes the exception text where this
    // method names the HTML path, and the software integrity and UP dependency collections in the
    // last two collection positions.
    return new VerifyRejectedDetailedEvent(            
            this, aAdditionalInformationCreator.getAdditionalInformations()
            .getTraceInfos(), aAdditionalInformationCreator
            .getAdditionalInformations().getTraceWarnings(),
            aAdditionalInformationCreator.getAdditionalInformations()
            .getTraceErrors(), theCVsWithConflictingUPsSet,
            aCV_Name, aRestoreVariantActionsAllowed,
            anActionInformationResultErrorInformation,
            anRestoreVerifyResultInfo_HTML_FilePath, aCheckedUPs,
            aCorruptedUPs, anRestoreVerifyResultInfo);
  }

  /**
   * This method informs about the current main activity regarding the
   * verification of a backup CV.
   */
  private void informAboutMainActivity() throws VerifyException {
    // Called only from handleVerifyRestoreRequest; autoVerifyRestore does not announce a main
    // activity.
    CV_ProgressInformationHandler
        .instance()
        .firePropertyChange(
            NotifyingConfigurationVersionPropertyName.MainActivity,
            new VerifyingDownloadedBackupCV_BeforeRestoreEvent(this));
  }

  /**
   * This method informs that the current detailed activity is "Verify Restore
   * requested".
   */
  private void informAboutDetailedActivity() throws VerifyException {
    // Fired at the start of both entry points, before the input is validated.
    CV_ProgressInformationHandler.instance().firePropertyChange(
        NotifyingConfigurationVersionPropertyName.DetailedActivity,
        new VerifyRestoreRequestedEvent(this));
  }

  /**
   * This method handles the validation of the input data. Any violation of the
   * predefined restrictions will cause an exception.
   *
   * @param aCV_Name
   *          A String that represents the name of the downloaded backup CV. If
   *          any check fails, an exception will be thrown.
   */
  private void validateInputdata(String aCV_Name)
      throws IllegalInputDataException, ValueOutOfRangeException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "validateInputdata(VerifyRequestEvent aVerifyRequestEvent)",
          "aCV_Name: " + aCV_Name);
    }
    try {
      // The length is checked first against the shared maximum, and the message includes the limit
      // and the given name.
      int theMaxCV_NameLength = CV_ParameterValidator.MAX_LENGTH;
      validateLengthOfString(aCV_Name, theMaxCV_NameLength,
                    "The max length of the parameter 'cvName' is "
                    + theMaxCV_NameLength + " characters." + 
                    "\n\tcvName: " + aCV_Name);
      CV_ParameterValidator theCV_ParameterValidator = new CV_ParameterValidator();
      // Then the content rules for the CV_Name parameter type are applied.
      theCV_ParameterValidator.validateString(aCV_Name, CV_InputParameterType.CV_Name);
    } catch (IllegalInputDataException theException) {
      throw theException;
    } catch (ValueOutOfRangeException theException) {
      throw theException;
    }
  }

  /**
   * This method will check if the CV type is valid backup CV.
   *
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @throws VerifyException
   *           If no CV with the given name exists or the CV is of a type that
   *           is not valid for restore.
   */
  private void validateTypeOfCV(String aCV_Name) throws VerifyException,
      ConfigurationVersionException {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "validateTypeOfCV(String aCV_Name)",
          "aCV_Name: " + aCV_Name);
    }
    try {
      CV_AttributeStoredConfigurationVersionsHandler theCV_AttributeStoredConfigurationVersionsHandler 
        = new CV_AttributeStoredConfigurationVersionsHandler();
      // A null type means no stored CV has this name.
      String theCV_Type 
        = theCV_AttributeStoredConfigurationVersionsHandler.getCV_Type(aCV_Name);
      if (theCV_Type == null) {
        throw new CV_DoesNotExistException(
            "The verification phase could not be performed due to no CV were found with given name."
                + "\n\taCV_Name: " + aCV_Name);
      }
      SignalHandler signalHandler = new SignalHandler();
      // Only CVs whose type equals the name of the DOWNLOADED type are accepted. Any other type
      // raises CV_IsInvalidForRestoreException, which the entry points handle in their broader
      // catches.
      String branchType = signalHandler.getCV_TypeName(EnumConfigurationVersionType.DOWNLOADED);
      if (!theCV_Type.equals(branchType)) {
        throw new CV_IsInvalidForRestoreException(
            "The choosen CV is not valid for restore i.e. the CV is of illegal type."
                + "Allowed type: 7" + "\n\tCV Type: " + theCV_Type);
      }
    } catch (CV_DoesNotExistException theException) {
      throw theException;
    } catch (CV_IsInvalidForRestoreException theException) {
      throw theException;
    }
  }

  /**
   * This method will write the HTML file for the result of the verification for
   * restore.
   *
   * @param anCV_VerifyResultInfo
   *          The object that collects all the information regarding the
   *          verification of restore and forced restore action.
   * @param aCV_Name
   *          A String that represent the name of the CV that is to be verified.
   * @return <b>String</b><br>
   *         The newly created HTML file name with path is returned.
   * @throws VerifyException
   *           If the HTML file could not be written.
   */
  private String writeToHTML_File(VerifyResultInfo anCV_VerifyResultInfo,
      String aCV_Name) throws VerifyException {
if (Trace.valid(this.getClass(), 20)) {
    Trace.debug(this.getClass(), 20, 
        "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
        "anVerifyResultInfo: " + anCV_VerifyResultInfo
            + "\n\taCV_Name: " + aCV_Name);
}
    try {
      VerifyProperties theVerifyProperties = new VerifyProperties();
      String theCV_CMA_CV_Path = theVerifyProperties.getCV_CMA_CV_Path();
      // Example: disk prefix D, CV path /p and CV name cv1 give the directory D/p/cv1.
      String theCV_CMA_CV_NamePath = theVerifyProperties.cvCMA_FileDisk
      + theCV_CMA_CV_Path + "/" + aCV_Name;
      FilePath theFilePath = new FilePath();
      theFilePath.createDirPath(theCV_CMA_CV_NamePath);
      // Earlier files in the CV's directory are removed, so it holds only the newest report.
      theFilePath.removeFilesInDirectory(theCV_CMA_CV_NamePath);
  if (Trace.valid(this.getClass(), 22)) {
      Trace.debug(this.getClass(), 22,
          "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
          "Directory for CV on CMA level created (to be used for HTML).\n\ttheCV_CMA_CV_NamePath: "
              + theCV_CMA_CV_NamePath);
  }
      // The file name is a fresh action id followed by the configured suffix; for example, id 42
      // gives 42 plus getHTML_FileSuffix().
      Integer theID = TimeHandler.createActionId();
      String theCurrentTableRowNo = theID.toString();
      String theVerifyFilePath = theCV_CMA_CV_NamePath + "/";
      String theVerifyFileName = theCurrentTableRowNo
      + theVerifyProperties.getHTML_FileSuffix();
      HtmlGenerator theHTML_Generator = new HtmlGenerator();
      theHTML_Generator.generateVerificationHtml(theVerifyFilePath,
          theVerifyFileName, anCV_VerifyResultInfo);
      
      // The full path returned here is the one stored in the action result.
      return theVerifyFilePath + theVerifyFileName;
    } catch (Throwable theThrowable) {
      Trace.error(this.getClass(), "writeToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)",
          "Throwable caught.\n\tanVerifyResultInfo: " + anCV_VerifyResultInfo
          + "\n\taCV_Name: " + aCV_Name,
          theThrowable);
      throw new VerifyException("Class name: " + this.getClass().getName()
                    + "\n\twriteToHTML_File(VerifyResultInfo anVerifyResultInfo, String aCV_Name)"
                    + "\n\tanVerifyResultInfo: " + anCV_VerifyResultInfo
                    + "\n\taCV_Name: " + aCV_Name
                    + "\n\tThrowable caught." 
                    + "\n\tThrowable: " + theThrowable
                    + "\n\tThrowable data: " + theThrowable.toString());
    }
  }

  /**
   * Disables the restore action if there are trace warnings and the forced
   * restore action if there are trace errors.
   *
   * @param aTraceWarnings
   *          The Trace Warnings
   * @param aTraceErrors
   *          The Trace Errors
   * @param aRestoreVariantActionsAllowed
   *          The object that keeps the status about the possible restore and
   *          forced restore actions.
   */
  private void checkForTraceErrorsAndWarnings(Vector aTraceWarnings,
      Vector aTraceErrors,
      RestoreVariantActionsAllowed aRestoreVariantActionsAllowed) {
    
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, 
          "checkTraceInformation(Vector aTraceWarnings, Vector aTraceErrors, RestoreVariantActionsAllowed theRestoreVariantActionsAllowed)",
              "aTraceWarnings: " + aTraceWarnings +
              "\n\taTraceErrors: " + aTraceErrors + 
              "\n\ttheRestoreVariantActionsAllowed: " + aRestoreVariantActionsAllowed);
    }
    
    // Warnings affect only plain restore and errors only forced restore; with both present, both
    // variants are disabled.
    if (!aTraceWarnings.isEmpty()) {
      aRestoreVariantActionsAllowed.isActionRestoreAllowed(false);
    }
    if (!aTraceErrors.isEmpty()) {
      aRestoreVariantActionsAllowed.isActionForcedRestoreAllowed(false);
    }
  }


} // class RestoreVerifier
