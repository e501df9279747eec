package se.elnolia.cello.configurationversion.restore;

import java.util.EventObject;

import se.elnolia.cello.configurationversion.base.CV_SubFunctionController;
import se.elnolia.cello.configurationversion.base.IllegalInputDataException;
import se.elnolia.cello.configurationversion.base.InsufficientDiskSpaceOnNodeException;
import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.base.ResponseRejectedInfosEvent;
import se.elnolia.cello.configurationversion.cancelrestore.RestoreCancelInterface;
import se.elnolia.cello.configurationversion.cancelrestore.RestoreCanceller;
import se.elnolia.cello.configurationversion.control.CV_Controller;
import se.elnolia.cello.configurationversion.file.autoconfiguration.create.AutoConfigurationDataFileCreator;
import se.elnolia.cello.configurationversion.file.autoconfiguration.create.AutoConfigurationDataFileCreatorException;
import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.SettingModeValue;
import se.elnolia.cello.configurationversion.file.base.FilePath;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.create.IP_NetworkDataFileCreator;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.InvokedActionRestoreInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.RestoreManuallyCancelledInformation;
import se.elnolia.cello.configurationversion.main.event.actionresult.UnspecifiedErrorInformation;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.ExecutionFailedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.IdleEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.NodeRestartRequestEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.RestoreCancelledEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.RestoreInitiatedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.RestoreRequestedEvent;
import se.elnolia.cello.configurationversion.main.event.detailedactivity.SavingRollbackCVEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.MainIdleEvent;
import se.elnolia.cello.configurationversion.main.event.mainactivity.RestoringDownloadedBackupCV_Event;
import se.elnolia.cello.configurationversion.main.exception.CVFileSystemErrorException;
import se.elnolia.cello.configurationversion.main.exception.CVLLPErrorException;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.util.CV_ActionResultCreator;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationContainer;
import se.elnolia.cello.configurationversion.util.additionalinfo.AdditionalInformationCreator;
import se.elnolia.cello.configurationversion.util.handler.CV_DoesNotExistException;
import se.elnolia.cello.configurationversion.util.handler.RestoreCV_Handler;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.CV_ProgressInformationHandler;
import se.elnolia.cello.configurationversion.util.progresshandler.NotifyingConfigurationVersionPropertyName;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.configurationversion.verify.base.VerifyProperties;
import se.elnolia.cello.configurationversion.verify.control.RestoreVerifier;
import se.elnolia.cello.configurationversion.verify.event.VerifyConfirmedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.event.VerifyRejectedDetailedEvent;
import se.elnolia.cello.configurationversion.verify.html.HtmlGenerator;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.mom.EnumCVAutoConfigurationInformation;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * This class manages the restore of a downloaded CV. When restore of
 * a downloaded CV is requested, the input event (RestoreRequestEvent) is
 * placed on a queue. A separate thread, started when this class is created,
 * waits for the event on the queue and then carries out the restore operations.
 * <p>
 * <b>Internal Structure:</b><br/>
 * The restore operation is mainly carried out using the following steps:
 * <ol>
 * <li>Execute methods: <br/>
 * <ul>
 * <li><i>validateInputData (RestoreRequestEvent aRestoreRequestEvent)</i></li>
 * <li><i>restoreToBeAborted()</i></li>
 * <li><i>RestoreVerifier.autoVerifyRestore(String aCV_Name)</i></li>
 * <li><i>determineIfRestoreIsAllowed(anIsForcedRestoreRequested, VerifyResponseEvent aVerifyResponseEvent)</i></li>
 * <li><i>copyNeededCV_FilesToC(String aCV_Name, String aTmpFileDir)</i></li>
 * <li>Additional information container creator is activated.</li>
 * <li><i>saveAutoConfigMode(String aRestoreFilePathToCFileDisk, int aCvAutoConfigurationInformation)</i></li>
 * <li><i>saveIP_AddressData(String aRestoreFilePathToCFileDisk)</i></li>
 * <li><i>createRestoreRollbackCV(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anForcedRestoreRequested)</i></li>
 * <li><i>Wait for a certain amount of time before restarting the node (executed with TimeHandler.sleep(long aTimeout))</i></li>
 * <li><i>CV_Controller.restoreResponse(boolean isRestoreAccepted)</i> with isRestoreAccepted=<strong>true</strong></li>
 * <li><i>restartNode(RestartReasonEnum aReason)</i></li>
 * </ul>
 * </li>
 * <li>Handle exceptions thrown.</li>
 * <li>Execute method <i>CV_Controller.restoreResponse(boolean isRestoreAccepted)</i> if restore is to be ignored (isRestoreAccepted=<strong>false</strong>).</li>
 * <li>Deactivates the additional information container creator.</li>
 * </ol>
 * 
 * @see <i>CV_SubFunctionController</i>, <i>RestoreProperties</i>
 */
public class Restorer
	extends CV_SubFunctionController
	implements RestoreCancelInterface, Runnable {

	/**
	 * The queue on which the incoming events are placed and handled
	 * one after the other.
	 */
	private BlockingQueue myQueue = new BlockingQueue();

	/**
	 * The instance that requested to cancel the ongoing restore.
	 */
	private volatile RestoreCanceller myRestoreCanceller = null;

	/**
	 * Indicates if the restore execution is to be cancelled. By 
	 * default it is set to false.
	 */
	private volatile boolean myIsRestoreToBeCancelled = false;

	/**
	 * Constructor for this class, once an instance of this class is created, a
	 * separate thread is started, which provides the functionality of managing
	 * restore requests.
	 */
	public Restorer() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "Restorer()");
		}

		// The new thread is started.
		new Thread(this).start();
	}

	/**
	 * Sets the attribute <i>myRestoreCanceller</i> so the ongoing restore execution
	 * can be cancelled. This request is not immediately carried out which means that
	 * the restore may not be aborted directly.
	 * 
	 * @param aRestoreCanceller	the instance requesting to cancel the the ongoing restore
	 */
	public void cancelExecutionOfRestore(RestoreCanceller aRestoreCanceller) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "cancelExecutionOfRestore(RestoreCanceller aRestoreCanceller)", "aRestoreCanceller: " + aRestoreCanceller);
		}

		this.myRestoreCanceller = aRestoreCanceller;

		// informs the restore thread that attempt is made to cancel the execution
		// of the current restore.
		this.myIsRestoreToBeCancelled = true;
	}

	/**
	 * This methods receives a request to initiate restore operation,
	 * creating an object of RestoreRequestEvent with the attributes passed
	 * and placing this object on the queue for further action.
	 * 
	 * @param aCV_Name								name of the CV to be restored
	 * @param aCvAutoConfigurationInformation		the information regarding which CV Auto-Configuration variant is to be used.
	 *                                     			See AutoConfigurationDataFileCreator for definition of
	 *                                     			aCvAutoConfigurationInformation.
	 * @param anIsForcedRestoreRequested			It is a boolean flag indicating whether we want to
	 *                                  			restore in Forced restore mode or not.
	 *                                  			If <b>false</b> then restore is requested, if <b>true</b>
	 *                                  			then Forced Restore is requested.
	 * @param aCurrentUpgradePackage				the instance of currently loaded UP
	 */
	public void restoreRequest(String aCV_Name, int aCvAutoConfigurationInformation, boolean anIsForcedRestoreRequested, UpgradePackageMo aCurrentUpgradePackage) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"restoreRequest(String aCV_Name, int aCvAutoConfigurationInformation, boolean anIsForcedRestoreRequested, UpgradePackageMo aCurrentUpgradePackage)",
				"aCV_Name: "
					+ aCV_Name
					+ "\n\taCvAutoConfigurationInformation: "
					+ aCvAutoConfigurationInformation
					+ "\n\tanIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taCurrentUpgradePackage: "
					+ aCurrentUpgradePackage);
		}

		// creates the event with the input data
		RestoreRequestEvent aRestoreRequestEvent =
			new RestoreRequestEvent(
				this,
				aCV_Name,
				aCvAutoConfigurationInformation,
				anIsForcedRestoreRequested,
				aCurrentUpgradePackage);

		// places the received event on the queue
		this.myQueue.enqueue(aRestoreRequestEvent);
	}

	/**
	 * Waits on the queue for an event to handle. Once an event is available on
	 * the queue, it is taken for processing. If the event is of type RestoreRequestEvent
	 * then method <i>handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)</i>
	 * is invoked to perform further operations.
	 * <br/>
	 * This method is executed in the separate thread started by the constructor.
	 */
	public void run() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "run()");
		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22, "run ( )", "New thread handling restore of a downloaded CV has been started.");
		}

		// Incoming event received on the queue.
		EventObject theRequestEvent = null;

		try {

			// enters into WAITING state while getting the event from the queue.
			theRequestEvent = (EventObject) this.myQueue.dequeue();

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(
					this.getClass(),
					22,
					"run ()",
					"Received event: "
						+ theRequestEvent.getClass().getName()
						+ "\n\tEventData: "
						+ theRequestEvent);
			}

			// checks if the request event received is a restore request
			if (theRequestEvent instanceof RestoreRequestEvent) {

				// handles the restore request
				this.handleRestoreRequest((RestoreRequestEvent) theRequestEvent);

			} else {
				// Received event is not the expected event, warning trace is generated.
				Trace.warning(
					this.getClass(),
					"run ()",
					"Unexected event received (ignored)"
						+ "\n\tReceived event: "
						+ theRequestEvent.getClass().getName()
						+ "\n\tEventData: "
						+ theRequestEvent);
			}
		}
		catch (RestoreException rE) {

			Trace.info(
				this.getClass(),
				"run()",
				"RestoreException caught while waiting for an event or executing an received event (this should not happen)."
					+ "\n\ttheRequestEvent: "
					+ theRequestEvent
					+ "\n\tException data: "
					+ rE.toString());
		}
		catch (Throwable e) {
			Trace.error(
				this.getClass(),
				"run()",
				"Exception caught while waiting for an event or executing an received event."
					+ "theRequestEvent: "
					+ theRequestEvent,
				e);

			// Error handling, since it is unknown what restore request is received, then it is handled depending on what
			// type request it is.
			if (theRequestEvent instanceof RestoreRequestEvent) {

				this.setActionRejectedResult(new UnspecifiedErrorInformation(), e.toString(), ((RestoreRequestEvent) theRequestEvent).cvName);

			} else {
				this.setActionRejectedResult(
					new UnspecifiedErrorInformation(),
					e.toString() + "\n\tReceived request event: " + theRequestEvent,
					"");
			}

			// Used to indicate that event processing detailed activity has FAILED.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new ExecutionFailedEvent(this));

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activates are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// indicate to Controller that restore is to be ignored.
			CV_Controller.instance().restoreResponse(false);
		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(
				this.getClass(),
				22,
				"run ( )",
				"Thread handling the restore of a CV is now stopped.");
		}

		// flush traces
		Trace.flushToTraceFile();
	}

	/**
	 * Invokes external service to enable file system to copy the files of the
	 * CV that are required for restore to the given directory on C disk, before
	 * actual restore operation can be carried out.
	 * 
	 * @param aCV_Name				name of the CV that is to be restored
	 * @param aTmpFileDir			path on C using which files are copied to the node
	 * 
	 * @throws RestoreException
	 */
	private void copyNeededCV_FilesToC(String aCV_Name, String aTmpFileDir) throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"copyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)",
				"aCV_Name: " + aCV_Name + "\n\taTmpFilePath: " + aTmpFileDir);
		}

		// get reference to osaCvMgmntProxyAccess from service locator service
		OsaCvMgmntProxyAccess osaCvMgmntProxyAccess = (OsaCvMgmntProxyAccess) ServiceLocatorFacade
			.getRepository()
			.getService(OsaCvMgmntProxyAccess.class);

		try {

			// Inform file system to copy files from current CV to C disk.
			int aResponse = osaCvMgmntProxyAccess.sendOsaCvCopyFilesFromCvReq(aCV_Name, aTmpFileDir);

			switch (aResponse) {

				case (SignalHandler.RESULT_OK) : {
					// The File system accepted to copy the requested files.
					return;
				}
				case (SignalHandler.RESULT_CV_DOES_NOT_EXIST) : {
					throw new CV_DoesNotExistException(
						"Could not copy the requested restore files to C disk due to the CV does not exist."
							+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
							+ "\n\taCV_Name: "
							+ aCV_Name
							+ "\n\taTmpFilePath: "
							+ aTmpFileDir);
				}
				case (SignalHandler.RESULT_INSUFFICIENT_DISK_SPACE) : {
					throw new InsufficientDiskSpaceOnNodeException(
						"Could not copy the requested restore files to C disk due to insufficient disk space on the Node."
							+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
							+ "\n\taCV_Name: "
							+ aCV_Name
							+ "\n\taTmpFilePath: "
							+ aTmpFileDir);
				}
				case (SignalHandler.RESULT_FILE_SYSTEM_ERROR) : {
					throw new CVFileSystemErrorException(
						"ConfigurationVersion",
						"Could not copy the requested restore files to C disk due to File System Error."
							+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
							+ "\n\taCV_Name: "
							+ aCV_Name
							+ "\n\taTmpFilePath: "
							+ aTmpFileDir);
				}
				case (SignalHandler.RESULT_LLP_ERROR) : {
					throw new CVLLPErrorException(
						"ConfigurationVersion",
						"Could not copy the requested restore files to C disk due LLP error."
							+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
							+ "\n\taCV_Name: "
							+ aCV_Name
							+ "\n\taTmpFilePath: "
							+ aTmpFileDir);
				}
				default : {

					throw new RestoreException(
						"Could not copy the requested restore files to C disk due to the reason cause "
							+ aResponse
							+ " ("
							+ osaCvMgmntProxyAccess.getResultMsg(aResponse)
							+ ")."
							+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
							+ "\n\taCV_Name: "
							+ aCV_Name
							+ "\n\taTmpFilePath: "
							+ aTmpFileDir);
				}
			}
		}
		catch (ConfigurationVersionException cV_Exc) {
			throw new RestoreException(cV_Exc.toString());
		}
		catch (Throwable e) {
			Trace.error(
				this.getClass(),
				"copyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)",
				"Throwable caught."
					+ "\n\taCV_Name: "
					+ aCV_Name
					+ "\n\taTmpFilePath: "
					+ aTmpFileDir,
				e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tcopyNeededCV_FilesToC(String aCV_Name, String aTmpFilePath)"
					+ "\n\taTmpFilePath: "
					+ aTmpFileDir
					+ "\n\taCV_Name: "
					+ aCV_Name
					+ "\n\tThrowable caught."
					+ "\n\tThrowable: "
					+ e
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * Invokes <i>RestoreCV_Handler.configureCV_DataBeforeRestart()</i>,
	 * so it can prepare considering restore of a downloaded CV.
	 * 
	 * @param aCurrentUpgradePackage			the instance of currently loaded UP
	 * @param aCV_ToBeRestored					the name of the CV to be restored.
	 * @param anForcedRestoreRequested			It is a boolean flag indicating whether we want to
	 *                                  		restore in Forced restore mode or not.
	 *                                  		If <b>false</b> then restore is requested, if
	 *                                  		<b>true</b> then Forced Restore is requested.
	 * 
	 * @throws RestoreException
	 */
	private void createRestoreRollbackCV(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anForcedRestoreRequested)
		throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"createRestoreRollbackCV(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anIsForcedRestoreRequested)",
				"aCurrentUpgradePackage: "
					+ aCurrentUpgradePackage
					+ "\n\taCV_ToBeRestored: "
					+ aCV_ToBeRestored
					+ "\n\tanIsForcedRestoreRequested: "
					+ anForcedRestoreRequested);
		}

		try {

			RestoreCV_Handler aRestoreCV_Handler = new RestoreCV_Handler();

			// prepares the CV data before the node is restarted.
			aRestoreCV_Handler.configureCV_DataBeforeRestart(aCurrentUpgradePackage, aCV_ToBeRestored, anForcedRestoreRequested);
		}
		catch (ConfigurationVersionException cV_Exc) {
			throw new RestoreException(cV_Exc.toString());
		}
		catch (Throwable e) {

			Trace.error(
				this.getClass(),
				"createRestoreRollbackCV(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anIsForcedRestoreRequested)",
				"Throwable caught."
					+ "\n\taCurrentUpgradePackage: "
					+ aCurrentUpgradePackage
					+ "\n\taCV_ToBeRestored: "
					+ aCV_ToBeRestored
					+ "\n\tanIsForcedRestoreRequested: "
					+ anForcedRestoreRequested,
				e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tcreateRestoreRollbackCV(UpgradePackageMo aCurrentUpgradePackage, String aCV_ToBeRestored, boolean anIsForcedRestoreRequested)"
					+ "\n\taCurrentUpgradePackage: "
					+ aCurrentUpgradePackage
					+ "\n\taCV_ToBeRestored: "
					+ aCV_ToBeRestored
					+ "\n\tanIsForcedRestoreRequested: "
					+ anForcedRestoreRequested
					+ "\n\tThrowable caught."
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * This method is executing the operations that are needed to be carried out when
	 * a request for restoring a downloaded CV has been received.
	 * The actions of an ongoing restore execution can be stopped by invoking the method
	 * <i>cancelExecutionOfRestore(RestoreCanceller aRestoreCanceller)</i>. If aborting
	 * is used, then the following actions is carried out:
	 * <ol>
	 * <li>Deletes the files that were created for restoring (executed
	 * <i>deleteCreatedFiles(String aPath)</i> in super class).</li>
	 * <li>Restore cancelled event is fired using the method firePropertyChange()
	 * from the class CV_ProgressInformationHandler.</li>
	 * <li>Idle events are fired using the method firePropertyChange()
	 * from the class CV_ProgressInformationHandler.</li>
	 * </ol>
	 * 
	 * @see Restorer#copyNeededCV_FilesToC(String , String )
	 * @see RestoreProperties
	 * @see AdditionalInformationCreator
	 * @see RestartReasonEnum
	 * 
	 * @param aRestoreRequestEvent		the input event
	 * 
	 * @throws RestoreException
	 */
	private void handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent) throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "aRestoreRequestEvent: " + aRestoreRequestEvent);
		}

		// is used if restore dirs are created.
		String aRestoreCV_DirPath = null;

		// is an instance for capturing events generated for additional information.
		AdditionalInformationCreator anAdditionalInformationCreator = new AdditionalInformationCreator();

		// the event for the verify of a restore.
		ResponseEvent aVerifyResponseEvent = null;

		try {

			// creating an instance that contain all needed timeout values.
			RestoreProperties aRestoreProperties = new RestoreProperties();

			// assign the path of tmp restore dir on C disk.
			aRestoreCV_DirPath = new FilePath().createValidCV_RootFilePath(aRestoreProperties.cvCMA_FileDisk, aRestoreProperties.getCV_RestoreFilesPath());

			// firing receipt of Restoring downloaded CV main activity event.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new RestoringDownloadedBackupCV_Event(this));

			// firing Restore requested detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new RestoreRequestedEvent(this));

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Validates input parameters.");

			// validate that the recieved parameter contains any syntactic errors.
			this.validateInputData(aRestoreRequestEvent);

			// check if further execution of restore is to be cancelled.
			this.restoreToBeAborted();

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Verify that the choosen CV is possible to use for restore (auto-verifyRestore).");

			// Invokes verify that the CV to be restored can be used.
			aVerifyResponseEvent = new RestoreVerifier().autoVerifyRestore(aRestoreRequestEvent.cvName);

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Determine if it is allowed to continue with restore.");

			// checks if restore is possible at the present.
			this.determineIfRestoreIsAllowed(aRestoreRequestEvent.isForcedRestoreRequested, aVerifyResponseEvent);

			// check if further execution of restore is to be cancelled.
			this.restoreToBeAborted();

			// firing start of restore initiated, since restore is triggered
			// after checking the restore status present in the verify event above
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new RestoreInitiatedEvent(this));

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Copying files from CV to C disk.");

			// copies the needed CV files to tmp dir on C disk
			this.copyNeededCV_FilesToC(aRestoreRequestEvent.cvName, aRestoreCV_DirPath);

			// activates the capturing of additional information.
			anAdditionalInformationCreator.activate();

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Saving auto-configuration data.");

			// stores Auto-Config parameters into C disk.
			this.saveAutoConfigMode(aRestoreCV_DirPath, aRestoreRequestEvent.cvAutoConfigurationInformation);

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Saving IP address information.");

			// stores IP-Address attributes into C disk.
			this.saveIP_AddressData(aRestoreCV_DirPath);

			// check if further execution of restore is to be cancelled.
			this.restoreToBeAborted();

			// firing start of creating rollback CV event.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new SavingRollbackCVEvent(this));

			// prepares the CV data before the restart.
			this.createRestoreRollbackCV(aRestoreRequestEvent.currentUpgradePackage, aRestoreRequestEvent.cvName, aRestoreRequestEvent.isForcedRestoreRequested);

			// creates and fires a request for reboot of node
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new NodeRestartRequestEvent(this));

			Trace.log1(this.getClass(), "handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)", "Restarts the node (sleeps " + aRestoreProperties.sleepTimeoutValueBeforeRestartNode + " ms. before requesting restart).");

			// waits before requesting the restart
			TimeHandler.sleep(aRestoreProperties.sleepTimeoutValueBeforeRestartNode);

			// check if further execution of restore is to be cancelled.
			this.restoreToBeAborted();

			// indicate to Controller that restore is to be accepted.
			CV_Controller.instance().restoreResponse(true);

			// requests a restart of the node
			this.restartNode(new RestartReasonEnum(23, getClass()));
		}
		catch (RestoreCancelledException rCE) {

			// writes the verify result to an HTML file.
			this.writeToHTML_FileLoggingErrors(aVerifyResponseEvent);

			this.setActionRejectedResult(anAdditionalInformationCreator.getAdditionalInformations(), new RestoreManuallyCancelledInformation(), rCE.toString(), aRestoreRequestEvent.cvName);

			// deletes the tmp restore dir on C disk
			this.deleteCreatedFiles(aRestoreCV_DirPath);

			// fires the Restore Cancelled detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new RestoreCancelledEvent(this));

			// cancelling of current restore is no longer allowed.
			this.myRestoreCanceller.cancelRestoreAllowed(false);

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activates are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// Indicate to Controller that the restore attempt is rejected and
			// is to be ignored.
			CV_Controller.instance().restoreResponse(false);

		}
		catch (VariantOfRestoreActionNotAllowedException aNotAllowedComb) {

			// deletes the tmp restore dir on C disk
			this.deleteCreatedFiles(aRestoreCV_DirPath);

			// fires the Execution Failed detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new ExecutionFailedEvent(this));

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activates are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// indicate to Controller that restore is to be ignored.
			CV_Controller.instance().restoreResponse(false);
		}
		catch (VerifyException vE) {

			// writes the verify result to an HTML file.
			this.writeToHTML_FileLoggingErrors(aVerifyResponseEvent);

			this.setActionRejectedResult(anAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), vE.toString(), aRestoreRequestEvent.cvName);

			// deletes the tmp restore dir on C disk
			this.deleteCreatedFiles(aRestoreCV_DirPath);

			// fires the Execution Failed detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new ExecutionFailedEvent(this));

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// indicate to Controller that restore is to be ignored.
			CV_Controller.instance().restoreResponse(false);
		}
		catch (ConfigurationVersionException cVE) {

			// writes the verify result to an HTML file.
			this.writeToHTML_FileLoggingErrors(aVerifyResponseEvent);

			// deactivates the capturing of additional information.
			anAdditionalInformationCreator.deactivate();

			this.setActionRejectedResult(anAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), cVE.toString(), aRestoreRequestEvent.cvName);

			// deletes the tmp restore dir on C disk
			this.deleteCreatedFiles(aRestoreCV_DirPath);

			// fires the Execution Failed detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new ExecutionFailedEvent(this));

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// indicate to Controller that restore is to be ignored.
			CV_Controller.instance().restoreResponse(false);

		}
		catch (Throwable t) {

			Trace.error(
				this.getClass(),
				"handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)",
				"Exception caugth,"
					+ "\n\taRestoreRequestEvent: "
					+ aRestoreRequestEvent,
				t);

			// writes the verify result to an HTML file.
			this.writeToHTML_FileLoggingErrors(aVerifyResponseEvent);

			// deactivates the capturing of additional information.
			anAdditionalInformationCreator.deactivate();

			this.setActionRejectedResult(anAdditionalInformationCreator.getAdditionalInformations(), new UnspecifiedErrorInformation(), t.toString(), aRestoreRequestEvent.cvName);

			// deletes the tmp restore dir on C disk
			this.deleteCreatedFiles(aRestoreCV_DirPath);

			// fires the Execution Failed detailed activity event
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new ExecutionFailedEvent(this));

			// indicates that detailed activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.DetailedActivity,
				new IdleEvent(this));

			// indicates that main activities are IDLE now.
			CV_ProgressInformationHandler.instance().firePropertyChange(
				NotifyingConfigurationVersionPropertyName.MainActivity,
				new MainIdleEvent(this));

			// indicate to Controller that restore is to be ignored.
			CV_Controller.instance().restoreResponse(false);
		}
		finally {

			Trace.log1(
				this.getClass(),
				"handleRestoreRequest(RestoreRequestEvent aRestoreRequestEvent)",
				"Cleaning up.");

			// deactivates the capturing of additional information.
			anAdditionalInformationCreator.deactivate();

			// flush traces
			Trace.flushToTraceFile();
		}
	}

	/**
	 * This method investigates the type of the verification event and
	 * invokes the method to handle the corresponding restore verification
	 * result. If the event is of none of the expected types then an exception
	 * is thrown indicating that this event is not expected.
	 * 
	 * @param aIsForcedRestoreRequested		It is a boolean flag indicating whether we want to
	 *                              		restore in Forced restore mode or not.
	 *                              		If <b>false</b> then restore is requested, if
	 *                              		<b>true</b> then Forced Restore is requested.
	 * @param aVerifyResponseEvent			represents the response of the verification event.
	 * 
	 * @see Restorer#determineIfRestoreIsAllowed(boolean , VerifyConfirmedDetailedEvent)
	 * @see Restorer#determineIfRestoreIsAllowed(boolean , VerifyRejectedDetailedEvent)
	 * @throws RestoreException
	 * @throws VariantOfRestoreActionNotAllowedException
	 */
	private void determineIfRestoreIsAllowed(boolean aIsForcedRestoreRequested, ResponseEvent aVerifyResponseEvent) throws RestoreException, VariantOfRestoreActionNotAllowedException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, ResponseEvent aVerifyResponseEvent)",
				"anIsForcedRestoreRequested: "
					+ aIsForcedRestoreRequested
					+ "\n\taVerifyResponseEvent: "
					+ aVerifyResponseEvent);
		}

		// checking the restore status present in
		//	the verify event.
		if (aVerifyResponseEvent instanceof VerifyConfirmedDetailedEvent) {

			this.determineIfRestoreIsAllowed(aIsForcedRestoreRequested, (VerifyConfirmedDetailedEvent) aVerifyResponseEvent);
		}
		else if (aVerifyResponseEvent instanceof VerifyRejectedDetailedEvent) {

			this.determineIfRestoreIsAllowed(aIsForcedRestoreRequested, (VerifyRejectedDetailedEvent) aVerifyResponseEvent);
		}
		else {
			// unexpected verify response event received.
			Trace.error(
				this.getClass(),
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, ResponseEvent aVerifyResponseEvent)",
				"Unexpected verify response event received."
					+ "\n\tanIsForcedRestoreRequested: "
					+ aIsForcedRestoreRequested
					+ "\n\taVerifyResponseEvent: "
					+ aVerifyResponseEvent);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tdetermineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, ResponseEvent aVerifyResponseEvent)"
					+ "\n\tUnexpected verify response event received."
					+ "\n\tanIsForcedRestoreRequested: "
					+ aIsForcedRestoreRequested
					+ "\n\taVerifyResponseEvent: "
					+ aVerifyResponseEvent);
		}
	}

	/**
	 * The event content is checked to proceed further with the restore execution.
	 * 
	 * @param anIsForcedRestoreRequested	It is a boolean flag indicating whether we want to
	 *                              		restore in Forced restore mode or not.
	 *                              		If <b>false</b> then restore is requested, if
	 *                              		<b>true</b> then Forced Restore is requested.
	 * @param aVerifyConfirmedDetailedEvent	represents the response of the verification event.
	 * 
	 * @throws RestoreException
	 * @throws VariantOfRestoreActionNotAllowedException
	 */
	private void determineIfRestoreIsAllowed(
		boolean anIsForcedRestoreRequested,
		VerifyConfirmedDetailedEvent aVerifyConfirmedDetailedEvent)
		throws RestoreException, VariantOfRestoreActionNotAllowedException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyConfirmedDetailedEvent aVerifyConfirmedDetailedEvent)",
				"anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyConfirmedDetailedEvent: "
					+ aVerifyConfirmedDetailedEvent);
		}

		// initial value of the action if allowed
		boolean isActionAllowed = true;

		try {

			if (anIsForcedRestoreRequested) {

				// forcedRestore Restore is requested.
				if (!aVerifyConfirmedDetailedEvent
					.getRestoreVariantActionsAllowed()
					.isActionForcedRestoreAllowed()) {

					isActionAllowed = false;
				}

			}
			else {

				// restore is requested.
				if (!aVerifyConfirmedDetailedEvent.getRestoreVariantActionsAllowed().isActionRestoreAllowed()) {

					isActionAllowed = false;
				}
			}

			// checks if action is allowed to create or not.
			if (!isActionAllowed) {

				aVerifyConfirmedDetailedEvent.setPathToDetailedInformation(this.writeToHTML_File(aVerifyConfirmedDetailedEvent));

				String anActionName = "restore";
				if (anIsForcedRestoreRequested) {

					anActionName = "forcedRestore";
				}

				// setting the action result.
				new CV_ActionResultCreator().createActionResult(
					aVerifyConfirmedDetailedEvent,
					new InvokedActionRestoreInformation(anActionName),
					true);

				this.firePropertyChangeCorruptedUPs(aVerifyConfirmedDetailedEvent.getCorruptedUPs(), aVerifyConfirmedDetailedEvent.getMissingUPs());

				this.firePropertyChangeMissingUPs(aVerifyConfirmedDetailedEvent.getMissingUPs());

				throw new VariantOfRestoreActionNotAllowedException("Action " + anActionName + " is not allowed to execute according to the verify restore phase.");
			}
		}
		catch (VariantOfRestoreActionNotAllowedException aVariantOfRestoreActionNotAllowedException) {
			throw aVariantOfRestoreActionNotAllowedException;
		}
		catch (Throwable e) {

			Trace.error(
				this.getClass(),
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyConfirmedDetailedEvent aVerifyConfirmedDetailedEvent)",
				"Throwable caught."
					+ "anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyConfirmedDetailedEvent: "
					+ aVerifyConfirmedDetailedEvent
					+ e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tdetermineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyConfirmedDetailedEvent aVerifyConfirmedDetailedEvent)"
					+ "\n\tThrowable caught."
					+ "anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyConfirmedDetailedEvent: "
					+ aVerifyConfirmedDetailedEvent
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * The event content is checked to proceed further with the restore execution.
	 * 
	 * @param anIsForcedRestoreRequested	It is a boolean flag indicating whether we want to
	 *                              		restore in Forced restore mode or not.
	 *                              		If <b>false</b> then restore is requested, if
	 *                              		<b>true</b> then Forced Restore is requested.
	 * @param aVerifyRejectedDetailedEvent	represents the response of the verification event.
	 * 
	 * @throws RestoreException
	 * @throws VariantOfRestoreActionNotAllowedException
	 */
	private void determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyRejectedDetailedEvent aVerifyRejectedDetailedEvent) throws RestoreException, VariantOfRestoreActionNotAllowedException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyRejectedDetailedEvent aVerifyRejectedDetailedEvent)",
				"anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyRejectedDetailedEvent: "
					+ aVerifyRejectedDetailedEvent);
		}

		// initial value of the action if allowed
		boolean isActionAllowed = true;

		try {

			if (anIsForcedRestoreRequested) {

				// forcedRestore Restore is requested.
				if (!aVerifyRejectedDetailedEvent
					.getRestoreVariantActionsAllowed()
					.isActionForcedRestoreAllowed()) {

					isActionAllowed = false;
				}
			}
			else {

				// restore is requested.
				if (!aVerifyRejectedDetailedEvent
					.getRestoreVariantActionsAllowed()
					.isActionRestoreAllowed()) {
					isActionAllowed = false;
				}
			}

			// checks if action is allowed to create or not.
			if (!isActionAllowed) {

				aVerifyRejectedDetailedEvent.setPathToDetailedInformation(this.writeToHTML_File(aVerifyRejectedDetailedEvent));

				// add associate warning/error to VerificationResultInformations
				if (aVerifyRejectedDetailedEvent.getActionInformationResultErrorInformation() != null) {

					ActionAdditionalResultData aData =
						new ActionAdditionalResultData(
							aVerifyRejectedDetailedEvent.getActionInformationResultErrorInformation(),
							aVerifyRejectedDetailedEvent.getAdditionalInformationToActionInformation());

					aVerifyRejectedDetailedEvent.getAdditionalResultDataVerificationResultInformations().add(aData);
				}

				// setting the action result.
				new CV_ActionResultCreator().createActionResult(
					aVerifyRejectedDetailedEvent,
					new InvokedActionRestoreInformation());

				this.firePropertyChangeCorruptedUPs(aVerifyRejectedDetailedEvent.getCorruptedUPs(), aVerifyRejectedDetailedEvent.getMissingUPs());

				this.firePropertyChangeMissingUPs(aVerifyRejectedDetailedEvent.getMissingUPs());

				String anActionName = "restore";
				if (anIsForcedRestoreRequested) {

					anActionName = "forcedRestore";
				}

				throw new VariantOfRestoreActionNotAllowedException("Action " + anActionName + " is not allowed to execute according to the verify restore phase.");
			}
		}
		catch (VariantOfRestoreActionNotAllowedException aVariantOfRestoreActionNotAllowedException) {
			throw aVariantOfRestoreActionNotAllowedException;
		}
		catch (Throwable e) {

			Trace.error(
				this.getClass(),
				"determineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyRejectedDetailedEvent aVerifyRejectedDetailedEvent)",
				"Throwable caught."
					+ "anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyRejectedDetailedEvent: "
					+ aVerifyRejectedDetailedEvent
					+ e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tdetermineIfRestoreIsAllowed(boolean anIsForcedRestoreRequested, VerifyRejectedDetailedEvent aVerifyRejectedDetailedEvent)"
					+ "\n\tThrowable caught."
					+ "anIsForcedRestoreRequested: "
					+ anIsForcedRestoreRequested
					+ "\n\taVerifyRejectedDetailedEvent: "
					+ aVerifyRejectedDetailedEvent
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * Requests a restart of the node with the given reason by invoking the method
	 * <i>systemInitiatedRestartFromSU</i> on the root MO (<i>ManagedElementMoSU_Access</i>).
	 * 
	 * @param aReason		represents the reason for requesting the restart
	 * 
	 * @see RestartReasonEnum
	 * @throws RestoreException
	 */
	private void restartNode(RestartReasonEnum aReason) throws RestoreException {

		String aMethodSignature = "restartNode(RestartReasonEnum aReason)";

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, aMethodSignature);
		}

		try {

			// flush traces
			Trace.flushToTraceFile();

			((ManagedElementMoSU_Access) MibMgr.instance().getMib().getRootMo()).systemInitiatedRestartFromSU(
				0,
				aReason.getValue(),
				"",			// additionalText not used
				null);		// errorRecovery not used
		}
		catch (Throwable e) {
			Trace.error(
				this.getClass(),
				aMethodSignature,
				"Throwable caught." + e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\t"
					+ aMethodSignature
					+ "\n\tThrowable caught."
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * This method checks if the further execution of restore is to be
	 * cancelled. If so, an exception is thrown so the cancellation
	 * handling can be carried out.
	 * 
	 * @throws RestoreCancelledException
	 */
	private void restoreToBeAborted() throws RestoreCancelledException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "restoreToBeAborted()");
		}

		if (this.myIsRestoreToBeCancelled) {
			throw new RestoreCancelledException("The execution of restore is cancelled due to request from outside.");
		}
	}

	/**
	 * Creates the auto-configuration file in the restore directory on C disk.
	 * 
	 * @param aRestoreCV_DirPath					the path to the restore directory
	 * @param aCvAutoConfigurationInformation		the information regarding which CV Auto-Configuration variant is to be used.
	 *                                     			See AutoConfigurationDataFileCreator for definition of
	 *                                     			aCvAutoConfigurationInformation.
	 * 
	 * @see SettingModeValue
	 * @see AutoConfigurationDataFileCreator
	 * @throws RestoreException
	 */
	private void saveAutoConfigMode(String aRestoreCV_DirPath, int aCvAutoConfigurationInformation) throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"saveAutoConfigMode(String aRestoreCV_DirPath, int aCvAutoConfigurationInformation)",
				"aRestoreCV_DirPath: "
					+ aRestoreCV_DirPath
					+ "\n\taCvAutoConfigurationInformation: "
					+ aCvAutoConfigurationInformation);
		}

		try {

			AutoConfigurationDataFileCreator anAutoConfigurationDataFileCreator = new AutoConfigurationDataFileCreator();

			String anFdn = "1";
			String aDestinationDirPath = aRestoreCV_DirPath + "/";
			String aSettingModeValue = SettingModeValue.translateValue(aCvAutoConfigurationInformation);

			anAutoConfigurationDataFileCreator.createFile(anFdn, aDestinationDirPath, aSettingModeValue, "");

		}
		catch (AutoConfigurationDataFileCreatorException aAutoConfigurationDataFileCreatorException) {

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tsaveAutoConfigMode(String aRestoreCV_FilePath, int aCvAutoConfigurationInformation)"
					+ "\n\taCvAutoConfigurationInformation: "
					+ aCvAutoConfigurationInformation
					+ "\n\tAutoConfigurationDataFileCreatorException caught."
					+ "\n\tThrowable data: "
					+ aAutoConfigurationDataFileCreatorException.toString());
		}

		catch (Throwable t) {

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tsaveAutoConfigMode(String aRestoreCV_FilePath, int aCvAutoConfigurationInformation)"
					+ "\n\taCvAutoConfigurationInformation: "
					+ aCvAutoConfigurationInformation
					+ "\n\tThrowable caught."
					+ "\n\tThrowable data: "
					+ t.toString());
		}
	}

	/**
	 * Creates the IP network data files in the restore directory on C disk.
	 * 
	 * @param aRestoreCV_DirPath		the path to the restore directory
	 * 
	 * @see IP_NetworkDataFileCreator
	 * @throws RestoreException
	 */
	private void saveIP_AddressData(String aRestoreCV_DirPath) throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"saveIP_AddressData(String aRestoreCV_DirPath)",
				"aRestoreCV_DirPath: " + aRestoreCV_DirPath);
		}

		try {

			IP_NetworkDataFileCreator anIP_NetworkDataFileCreator = new IP_NetworkDataFileCreator();

			String anFdn = "1";
			String aDestinationDirPath = aRestoreCV_DirPath + "/";

			anIP_NetworkDataFileCreator.createFile(anFdn, aDestinationDirPath);

			anFdn = "3";
			aDestinationDirPath = aRestoreCV_DirPath + "/";

			anIP_NetworkDataFileCreator.createFile(anFdn, aDestinationDirPath);

		}
		catch (ConfigurationVersionException cV_Exc) {
			throw new RestoreException(cV_Exc.toString());
		}
		catch (Throwable e) {

			Trace.error(this.getClass(), "saveIP_AddressData()", "Throwable caught." + e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\tsaveIP_AddressData()"
					+ "\n\tThrowable caught."
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * Overloaded method to set Action Result with the provided
	 * ActionResultErrorInformation.
	 * 
	 * @param anActionResultErrorInformation				carries the result information if the action has been accepted or
	 *                                                  	rejected and the provided error information if rejected.
	 * @param anAdditionalInformationToActionInformation	is used to add some extra information to be added if we
	 *                                                  	want.
	 * @param aCV_Name										the name of the CV which we are interested in
	 */
	private void setActionRejectedResult(ActionInformationResultInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"setActionRejectedResult(ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name)",
				"anActionResultErrorInformation: "
					+ anActionResultErrorInformation
					+ "\n\tanAdditionalInformationToActionInformation: "
					+ anAdditionalInformationToActionInformation
					+ "\n\taCV_Name: "
					+ aCV_Name);
		}

		this.setActionRejectedResult(
			new AdditionalInformationContainer(),
			anActionResultErrorInformation,
			anAdditionalInformationToActionInformation,
			aCV_Name);
	}

	/**
	 * Called internally to set Action Result with the provided
	 * ActionResultErrorInformation.
	 * <br>
	 * This method creates an object of RestoreRejectedEvent and carries out
	 * the creation of action result.
	 * 
	 * @param anAdditionalInformationContainer				carries the captured additional information
	 * @param anActionResultErrorInformation				carries the result information if the action has been accepted or
	 *                                                  	rejected and the provided error information if rejected.
	 * @param anAdditionalInformationToActionInformation	is used to add some extra information to be added if we
	 *                                                  	want.
	 * @param aCV_Name										the name of the CV which we are interested in.
	 * 
	 * @see CV_ActionResultCreator
	 */
	private void setActionRejectedResult(AdditionalInformationContainer anAdditionalInformationContainer, ActionInformationResultInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"setActionRejectedResult(AdditionalInformationContainer anAdditionalInformationContainer, ActionInformationResultErrorInformation anActionResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name)",
				"anAdditionalInformationContainer: "
					+ anAdditionalInformationContainer
					+ "\n\tanActionResultErrorInformation: "
					+ anActionResultErrorInformation
					+ "\n\tanAdditionalInformationToActionInformation: "
					+ anAdditionalInformationToActionInformation
					+ "\n\taCV_Name: "
					+ aCV_Name);
		}

		try {

			new CV_ActionResultCreator().createActionResult(
				new RestoreRejectedEvent(
					this,
					anAdditionalInformationContainer.getTraceInfos(),
					anAdditionalInformationContainer.getTraceWarnings(),
					anAdditionalInformationContainer.getTraceErrors(),
					anActionResultErrorInformation,
					anAdditionalInformationToActionInformation,
					aCV_Name),
				new InvokedActionRestoreInformation());
		}
		catch (Throwable e) {

			Trace.error(
				this.getClass(),
				"setActionRejectedResult(AdditionalInformationContainer anAdditionalInformationContainer, ActionInformationResultErrorInformation anActionInformationResultErrorInformation, String anAdditionalInformationToActionInformation, String aCV_Name)",
				"Throwable caugth when attempting to set the attribute actionResult (ignored)."
					+ "\n\tanAdditionalInformationContainer: "
					+ anAdditionalInformationContainer
					+ "\n\tanActionResultErrorInformation: "
					+ anActionResultErrorInformation
					+ "\n\tanAdditionalInformationToActionInformation: "
					+ anAdditionalInformationToActionInformation,
				e);
		}
	}

	/**
	 * This method performs syntactic input data validation.
	 * 
	 * @param aRestoreRequestEvent		represents the input event.
	 * 
	 * @see Restorer#validateMandatoryString(String , String )
	 * @see Restorer#validateLengthOfString(String , int , String )
	 * @throws IllegalInputDataException
	 */
	private void validateInputData(RestoreRequestEvent aRestoreRequestEvent) throws IllegalInputDataException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validateInputData(RestoreRequestEvent aRestoreRequestEvent)", "aRestoreRequestEvent: " + aRestoreRequestEvent);
		}

		this.validateMandatoryString("cvName", aRestoreRequestEvent.cvName);

		if ((aRestoreRequestEvent.cvAutoConfigurationInformation < EnumCVAutoConfigurationInformation.OFF) || (aRestoreRequestEvent.cvAutoConfigurationInformation > EnumCVAutoConfigurationInformation.AS_CONFIGURED)) {
			throw new IllegalInputDataException("The parameter cvAutoConfigurationInformation must have a value between 0-2." + "\n\tInput value: " + aRestoreRequestEvent.cvAutoConfigurationInformation);
		}

		int aMaxCV_NameLength = CV_ParameterValidator.MAX_LENGTH;
		this.validateLengthOfString(
			aRestoreRequestEvent.cvName,
			aMaxCV_NameLength,
			"The max length of the parameter 'cvName' is "
				+ aMaxCV_NameLength
				+ " characters."
				+ "\n\tcvName: "
				+ aRestoreRequestEvent.cvName);
	}

	/**
	 * Generates an HTML-file from the response event which contain the restore
	 * verify phase result. It also sets the path to the generated file
	 * into aResponseEvent.
	 * 
	 * @param aResponseEvent		is the input parameter of type ResponseEvent
	 * 
	 * @return the path to the generated file, or an empty string if no file is generated
	 * @throws RestoreException
	 */
	private String writeToHTML_File(ResponseEvent aResponseEvent) throws RestoreException {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
				this.getClass(),
				20,
				"writeToHTML_File(ResponseEvent aResponseEvent)",
				"aResponseEvent: " + aResponseEvent);
		}

		String aFileName = null;

		try {

			VerifyResultInfo aVerifyResultInfo = null;

			if (aResponseEvent instanceof VerifyConfirmedDetailedEvent) {

				aVerifyResultInfo = ((VerifyConfirmedDetailedEvent) aResponseEvent).getVerifyResultInfo();
			}
			else if (aResponseEvent instanceof VerifyRejectedDetailedEvent) {

				aVerifyResultInfo = ((VerifyRejectedDetailedEvent) aResponseEvent).getVerifyResultInfo();
			}
			else {
				Trace.warning(
					this.getClass(),
					"writeToHTML_File(ResponseEvent aResponseEvent)",
					"Unexpected type of event received (no HTML report is generated)."
						+ "\n\taResponseEvent: "
						+ aResponseEvent);

				return "";
			}

			VerifyProperties aVerifyProperties = new VerifyProperties();

			// create Path to CV directory which is related to the verify
			// operation.
			String aCV_DirPath =
				aVerifyProperties.cvCMA_FileDisk + aVerifyProperties.getCV_CMA_CV_Path() + "/" + aResponseEvent.getCV_Name();

			FilePath aFilePath = new FilePath();
			aFilePath.createDirPath(aCV_DirPath);

			// Need to remove existing files in CV directory.
			aFilePath.removeFilesInDirectory(aCV_DirPath);

			Integer aCommissionOnId = TimeHandler.createActionId();

			String aDirPath = aCV_DirPath + "/";
			aFileName =
				aCommissionOnId.intValue() + aVerifyProperties.getHTML_FileSuffix();

			new HtmlGenerator().generateVerificationHtml(
				aDirPath,
				aFileName,
				aVerifyResultInfo);

			if (aResponseEvent instanceof ResponseRejectedInfosEvent) {

				((ResponseRejectedInfosEvent) aResponseEvent).setPathToDetailedInformation(aDirPath + aFileName);
			}

			return aDirPath + aFileName;

		}
		catch (Throwable e) {

			Trace.error(
				this.getClass(),
				"writeToHTML_File(ResponseEvent aResponseEvent)",
				"Throwable caught."
					+ "\n\taResponseEvent: "
					+ aResponseEvent,
				e);

			throw new RestoreException(
				"Class name: "
					+ this.getClass().getName()
					+ "\n\twriteToHTML_File(ResponseEvent aResponseEvent)"
					+ "\n\taResponseEvent: "
					+ aResponseEvent
					+ "\n\tThrowable caught."
					+ "\n\tThrowable: "
					+ e
					+ "\n\tThrowable data: "
					+ e.toString());
		}
	}

	/**
	 * Writes the verify result to an HTML file; a failure is traced so the
	 * remaining restore handling can continue.
	 * 
	 * @param aResponseEvent		is the input parameter of type ResponseEvent
	 */
	private void writeToHTML_FileLoggingErrors(ResponseEvent aResponseEvent) {

		try {
			this.writeToHTML_File(aResponseEvent);
		}
		catch (RestoreException rE) {
			Trace.error(
				this.getClass(),
				"writeToHTML_FileLoggingErrors(ResponseEvent aResponseEvent)",
				"Could not write the verify result to an HTML file (ignored)."
					+ "\n\taResponseEvent: "
					+ aResponseEvent,
				rE);
		}
	}

}
