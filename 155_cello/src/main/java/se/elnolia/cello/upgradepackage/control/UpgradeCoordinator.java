/*
 * Runs the node's system upgrade function through one instance that owns a background thread. That
 * thread takes request events from a queue and hands each one to an installer, upgrader, shrink
 * controller or referring-configuration-version controller. Callers on other threads first
 * busy-mark the function through lock, which also busy-marks the SystemUpgrade service in
 * ServiceController. Most later requests are accepted only from the client that holds that mark,
 * and the matching responses call that client's finished method. An upgrade request repeats two
 * steps: parse one step of the upgrade control file, which reports its operations through
 * parseSequenceCallback, then run them. It stops at the end label or when a restart or confirm
 * progress event arrives, and a failure publishes failure progress information and asks for a node
 * restart.
 */
package se.elnolia.cello.upgradepackage.control;

import java.io.File;
import java.io.FileReader;
import java.util.EventObject;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.configurationversion.service.ServiceType;
import se.elnolia.cello.configurationversion.service.ServiceTypeInformation;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.convert.step.SU_TriggerHandler;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.AWTEventMulticaster;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.create.CreateException;
import se.elnolia.cello.upgradepackage.create.UpgradePackageCreator;
import se.elnolia.cello.upgradepackage.information.ReferringConfigurationVersionsController;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.install.CancelInstallRequestException;
import se.elnolia.cello.upgradepackage.install.UpgradePackageInstaller;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallResponseEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallResponseEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradeException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusService;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusServiceException;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkController;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.UpdateController;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.updatelms.UpdateLoadModuleMOsController;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.upgrade.event.UpgradeRequestEvent;
import se.elnolia.cello.upgradepackage.upgrade.exception.UpgradeRejectedException;
import se.elnolia.cello.upgradepackage.upgrade.parser.opgroupcreator.OpGroupCreatorSAXdh;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootnodeupgrade.RebootNodeUpgradeOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.UnlockAndWaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitForLockedOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade.WaitOp;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NewStepLabelInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PIU_UpgradeRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramAdditionRemovalInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.RebootPlugInUnitInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SoftPIU_UpgradeRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.trace.SUExceptionTrace;
import se.elnolia.cello.upgradepackage.verify.Verifier;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Each interface has its own job. Runnable is the dispatch thread's body. UpgradeParticipator is
 * how run registers the object with the trigger central handler, so triggerIndicated and
 * participatorName get called. PropertyChangeListener watches progress information while a
 * sequence runs. ActionListener only traces what it receives.
 */
public class UpgradeCoordinator implements Runnable, UpgradeParticipator, PropertyChangeListener, ActionListener {

	/**
	 * Value of seqExecutionState that keeps doExecuteSequence parsing and executing steps; it is
	 * set right before the loop starts.
	 */
	private static final int RUN_SEQ_LOOP = 0;

	/**
	 * Value of seqExecutionState set by propertyChange; the sequence loop checks it only after the
	 * current step has finished, so the running step always completes before the loop exits with
	 * false.
	 */
	private static final int STOP_GRACEFULLY = 1;

	/**
	 * Constant name returned by participatorName, under which this object appears to the trigger
	 * central handler.
	 */
	private static final String UPGRADE_CONTROLLER_PARTICIPATOR_NAME = "Cello CMA Upgrade Package Controller";

	private static final String CMA_DELAY_TRIGGER = "CMA_delay_";

	/**
	 * Set to true only by lock(ServiceSubType), after ServiceController grants the SystemUpgrade
	 * busy mark. Cleared by unlock and freeMarkHard. Together with myClient it decides whether
	 * client request methods accept a call.
	 */
	private boolean isBusy = false;

	/**
	 * Label handed to the document handler for each parse. It starts as the request's stepLabel,
	 * and after each parse it holds whatever label parseSequenceCallback last stored. That value
	 * is both compared with the end label and passed into the next parse.
	 */
	private String myStepLabel;

	/**
	 * Case identifier copied from the last accepted upgrade request; only getUpgradeCaseLabel
	 * reads it.
	 */
	private String qcmdUpgCaseId;

	/**
	 * Either RUN_SEQ_LOOP or STOP_GRACEFULLY. It is written by doExecuteSequence on the dispatch
	 * thread and by propertyChange on whichever thread fires progress information.
	 */
	private int seqExecutionState;

	/**
	 * Operations of the step most recently reported by parseSequenceCallback; executeParsedStep
	 * runs them with this object as argument, and a null value means the step is announced but
	 * nothing is executed.
	 */
	private ExecutableOp myStepOps;

	/**
	 * This flag and the two below are stored with each parsed step. For each one that is true,
	 * executeParsedStep fires a matching progress event before running the step's operations.
	 */
	private boolean myStepContainsRebootPiuUpgrade = false;

	private boolean myStepContainsRebootProgramUpgrade = false;

	private boolean myStepContainsSoftPiuUpgrade = false;

	/**
	 * Upgrade package MO taken from the last accepted upgrade request; it is handed to every
	 * SU_TriggerHandler created in triggerIndicated.
	 */
	private UpgradePackageMoExtended myUpgradePackageMo = null;

	/**
	 * Non-null while an installation is in progress. handleInstallRequestEvent creates it, and the
	 * install confirmed and rejected handlers clear it. cancelInstallRequest and
	 * handleCancelInstallRequestEvent both refuse a cancel while it is null.
	 */
	private UpgradePackageInstaller myUpgradePackageInstaller = null;

	/**
	 * Non-null while a cancellation is in progress; a second cancel request arriving while it is
	 * set is rejected and reported to the observers instead of starting another one.
	 */
	private UpgradePackageInstaller myUpgradePackageCancelInstaller = null;

	/**
	 * The single coordinator; assigned in the constructor and returned by instance().
	 */
	private static UpgradeCoordinator instance = null;

	/**
	 * Control file of the last accepted upgrade request; passed to each SU_TriggerHandler and
	 * returned by getUpControlFile, and it keeps its value after the upgrade ends.
	 */
	private File qcmdUpgradeControlFile;

	/**
	 * Exists only while handleUpgradeRequestEvent runs, because its finally block cleans it up and
	 * sets it back to null. Outside an upgrade, triggerIndicated therefore passes null to the
	 * trigger handler.
	 */
	private UpgradePackageUpgrader myUpgradePackageUpgrader = null;

	/**
	 * Handoff from caller threads to the dispatch thread. Because run takes one event at a time
	 * and handles it to completion, a long upgrade request holds up every event queued behind it.
	 */
	private BlockingQueue inQueue = new BlockingQueue();

	/**
	 * Chain of listeners built with AWTEventMulticaster; null while none are registered. It
	 * receives forwarded install progress events and the exception events produced by
	 * handleException.
	 */
	private ActionListener observers;

	/**
	 * Set while a shrink runs on the dispatch thread and cleared by shrinkResponse.
	 */
	private ShrinkController myShrinkController = null;

	private UpdateController myUpdateController = null;

	/**
	 * Client that holds the busy mark. busyMark sets it after a successful lock, freeMark and
	 * freeMarkHard clear it, and the request methods compare the caller against it with equals.
	 */
	private ControllerClientInterface myClient = null;

	/**
	 * Set by handleReadRefCV_InfoRequestEvent and cleared by readReferringCvInformationResponse.
	 */
	private ReferringConfigurationVersionsController myReferringConfigurationVersionsController = null;

	/**
	 * Starts empty and is changed only through its setter. It is passed to the upgrader when
	 * execution mode is entered and again when normal mode is restored after the sequence end.
	 */
	private String myExecutedStepLabel = "";

	/**
	 * Gets the myExecutedStepLabel attribute of the UpgradeCoordinator object
	 * 
	 * @return The myExecutedStepLabel value
	 */
	public String getMyExecutedStepLabel() {
		return myExecutedStepLabel;
	}

	/**
	 * Sets the myExecutedStepLabel attribute of the UpgradeCoordinator object
	 * 
	 * @param aMyExecutedStepLabel
	 *            The new myExecutedStepLabel value
	 */
	public void setMyExecutedStepLabel(String aMyExecutedStepLabel) {
		myExecutedStepLabel = aMyExecutedStepLabel;
	}

	/**
	 * Constructor for the UpgradeCoordinator object. Starts the coordinator thread.
	 */
	private UpgradeCoordinator() {
		// Private, so instance() is the only way to create the object.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "UpgradeCoordinator (new) () ");
		}
		// Assigned before the thread starts, so the new thread and instance() see the same object.
		instance = this;
		// The thread runs run(), which registers with the trigger handler and then serves the
		// queue forever, so dispatching is live as soon as the singleton exists.
		new Thread(this, "UpgradePackageControllerThread").start();
	}

	/**
	 * Gets the myUpdateController attribute of the UpgradeCoordinator object
	 * 
	 * @return The myUpdateController value
	 */
	public UpdateController getMyUpdateController() {
		return myUpdateController;
	}

	/**
	 * Sets the myUpdateController attribute of the UpgradeCoordinator object
	 * 
	 * @param aMyUpdateController
	 *            The new myUpdateController value
	 */
	public void setMyUpdateController(UpdateController aMyUpdateController) {
		myUpdateController = aMyUpdateController;
	}

	/**
	 * Only traces the received action event.
	 * 
	 * @param anActionEvent
	 *            se.elnolia.cello.support.thread.ActionEvent
	 */
	public void actionPerformed(ActionEvent anActionEvent) {
		// Events delivered here change no state; only traces are produced.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "actionPerformed(ActionEvent anActionEvent)", "\n\tanActionEvent: " + anActionEvent);
		}
	}

	/**
	 * Adds an action listener.
	 * 
	 * @param al
	 *            ActionListener
	 */
	public void addActionListener(ActionListener al) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addActionListener( ActionListener al )", "al: " + al);
		}
		// Each added listener from then on gets install progress events and exception events from
		// handleException; the same listener added twice is chained twice.
		observers = AWTEventMulticaster.add(observers, al);
	}

	/**
	 * Busy mark the UpgradeControl function.
	 * 
	 * @param aClient
	 *            'Client interface - either CCI or CLI'.
	 * @param aServiceSubType
	 *            'The service subtype to be marked'.
	 * @exception BusyMarkException
	 *                'Thrown when a busy mark not was possible'.
	 */
	public void busyMark(ControllerClientInterface aClient, ServiceSubType aServiceSubType) throws BusyMarkException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "busyMark(ControllerClientInterface aClient)", "aClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType);
		}
		// A null client is refused before any locking, so the busy mark is never held without an
		// owner to compare against.
		if (aClient == null) {
			throw new BusyMarkException("Invalid input data when attemting to busy mark the System Upgrade function.\n\taClient: " + aClient);
		}

		// lock fails whenever isBusy is already set, so a second busyMark is rejected even when it
		// comes from the client that already owns the mark.
		if (lock(aServiceSubType) == true) {
			myClient = aClient;
		} else {
			// On refusal, the running service is read back only to make the exception text useful.
			// The subtype is appended only when it differs from none. For example, a running
			// SystemUpgrade with subtype none gives just one "executing service" line.
			ServiceTypeInformation executingServiceTypeInformation = ServiceController.instance().getExecutingServiceTypeInformation();
			String tempInfo = "\n\texecuting service: " + executingServiceTypeInformation.getServiceType().getValue();
			if (executingServiceTypeInformation.getServiceSubType().getValue().equals(ServiceSubType.none.getValue()) == false) {
				tempInfo = tempInfo + "\n\texecuting function: " + executingServiceTypeInformation.getServiceSubType().getValue();
			}
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "busyMark(ControllerClientInterface aClient, ServiceSubType " + "aServiceSubType)", "Not possible to busy mark i.e. an other interacting " + "service is already in execution." + "\n\taClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType
						+ "\n\tmyClient: " + myClient + tempInfo);
			}
			throw new BusyMarkException("Start of Execution of a System Upgrade function is " + "currently not allowed." + "\n\tNot possible to busy mark due to an other interacting " + "service is already in execution." + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient + tempInfo);
		}
	}

	/***************************************************************************
	 * Read referring configuration versions request.
	 * 
	 * @param aClient
	 *            The client that has busy marked the SU logic
	 * @param aReadRefCV_InfoRequestEvent
	 *            ReadRefCV_InfoRequestEvent
	 * @exception ActionNotAllowedException
	 *                'Thrown when an action is not allowed in current state'.
	 */
	public void readReferringCvInformationRequest(ControllerClientInterface aClient, ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent) throws ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "readReferringCvInformationRequest(ControllerClientInterface " + "aClient, ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)", "aClient: " + aClient + "\n\taReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
		}
		// Accepted only while busy and only from the owning client. The read itself happens later
		// on the dispatch thread in handleReadRefCV_InfoRequestEvent, and this method returns as
		// soon as the event is queued.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			inQueue.enqueue(aReadRefCV_InfoRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the read referring " + "ConfigurationVersions request since illegal input behaviour." + "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	/**
	 * Read referring configuration versions response.
	 */
	public void readReferringCvInformationResponse() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "readReferringCvInformationResponse()");
		}
		// Called when the read has completed. It drops the controller created by the handler so
		// the next read starts with a fresh one.
		if (myReferringConfigurationVersionsController != null) {
			myReferringConfigurationVersionsController = null;
		}
		// Tells the owning client the read is done; the busy mark is not released here, that still
		// needs freeMark.
		if (myClient != null) {
			myClient.finished();
		} else {
			Trace.warning(this.getClass(), "readReferringCvInformationResponse()", "A read referring configuration versions response was received when no client is expecting it (ignored).");
		}
	}

	/**
	 * Cancel installation request.
	 * 
	 * @param aCancelInstallRequestEvent
	 *            CancelInstallRequestEvent
	 * @exception CancelInstallRequestException
	 *                'Thrown when no installation is currently executing'.
	 */
	public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) throws CancelInstallRequestException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "aCancelInstallRequestEvent: " + aCancelInstallRequestEvent);
		}
		// A cancel is queued only when the function is locked and an installer exists. In every
		// other case the caller gets CancelInstallRequestException at once. The dispatch thread
		// checks again later, because the installer can finish before the queued cancel is
		// handled.
		if (isLocked() == true) {
			if (myUpgradePackageInstaller != null) {
				inQueue.enqueue(aCancelInstallRequestEvent);
			} else {
				Trace.info(this.getClass(), "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "Cancellation of an ongoing installation is rejected due to no " + "installation is currently executing." + "\n\tisLocked: " + true);
				throw new CancelInstallRequestException("Cancellation of an ongoing installation is rejected due " + "to no installation is currently executing.");
			}
		} else {
			Trace.info(this.getClass(), "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "Cancellation of an ongoing installation is rejected due to no " + "installation is currently executing." + "\n\tisLocked: " + false);
			throw new CancelInstallRequestException("Cancellation of an ongoing installation is rejected due " + "to no installation is currently executing");
		}
	}

	/**
	 * Cancel installation response.
	 * 
	 * @param aCancelInstallResponseEvent
	 *            CancelInstallResponseEvent
	 */
	public void cancelInstallResponse(CancelInstallResponseEvent aCancelInstallResponseEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "cancelInstallResponse ( CancelInstallResponseEvent " + "aCancelInstallResponseEvent )", "aCancelInstallResponseEvent: " + aCancelInstallResponseEvent);
		}
		// Queued without checks; run compares it with the event types it knows, and any type
		// without a branch there is reported to the observers as an unexpected event.
		inQueue.enqueue(aCancelInstallResponseEvent);
	}

	/***************************************************************************
	 * Do perform node restart.
	 * 
	 * @param anReason
	 *            The reason for the node restart.
	 */
	public void doPerformNodeRestart(RestartReasonEnum anReason) {
		// Three separate try blocks, so a failure in one still lets the later ones run. First it
		// waits 5000 ms. Then it may reset the rollback counter. Finally it asks the
		// ManagedElement MO for a restart. Every failure path of an upgrade in this class ends
		// here with reason value 21.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "doPerformNodeRestart ()");
		}
		Control tControl = null;
		Coordinator tCoordinator = null;
		final String tSignatur = ("doPerformNodeRestart(RestartReasonEnum anReason)");
		try {
			Trace.log1(getClass(), tSignatur, "Requesting node to be restarted within " + 5000 + " milliseconds.");
			// An interrupted or failed sleep is only logged; the restart request still follows.
			TimeHandler.sleep(5000L);
		} catch (Exception e) {
			Trace.error(this.getClass(), tSignatur, "Error when attemting to inform all involved parties " + "about the coming node restart.", e);
		}
		try {
			TransactionServiceImpl tTransactionService = TransactionServiceImpl.instance();
			// A transaction is opened only to carry the rollback counter write; commit is called
			// only inside the condition below.
			tControl = tTransactionService.getTransactionFactory().create(3600);
			tCoordinator = tControl.getCoordinator();
			ConfigurationVersionMO_HandlerInterface tConfigurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
			// The counter is zeroed only when the startable configuration version is an upgrade
			// temporary one and rollback is on. Otherwise the counter is left as it is and the
			// restart still follows.
			if (tConfigurationVersionMO_HandlerInterface.isAnUpgradeTemporaryCV(tConfigurationVersionMO_HandlerInterface.getStartableCV()) && tConfigurationVersionMO_HandlerInterface.getRollbackOn(null)) {
				Trace.log1(this.getClass(), tSignatur, "Setting RollbackCounter to 0 before restarting the node.");
				tConfigurationVersionMO_HandlerInterface.setRollbackCounter(0, tCoordinator);
				tControl.getTerminator().commit();
			}
		}
		// On failure the rollback counter is not set to 0; the restart is requested anyway.
		catch (Throwable t) {
			Trace.log1(this.getClass(), tSignatur, "Error when trying to set rollbackCounter." + "\n\tThrowable: " + t.toString());
		}
		try {
			// The ManagedElement singleton MO is looked up through MoFactoryMgr and cast to its SU
			// access interface, and the restart is requested with the given reason's value.
			ManagedObject tManagedObject = ((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo();
			((ManagedElementMoSU_Access) tManagedObject).systemInitiatedRestartFromSU(0, anReason.getValue(), "", null);
		} catch (Exception e) {
			Trace.error(this.getClass(), tSignatur, "Exception when requesting for a node restart.", e);
		}
	}

	/**
	 * Creates a UP MO while the SU logic is locked.
	 * 
	 * @param aParent
	 *            'The parent for the MO'.
	 * @param aAttributeList
	 *            'Identity and the values of the attributes'.
	 * @param anIdentity
	 *            'NDN within the parent'.
	 * @param aSource
	 *            The source value
	 * @param aContext
	 *            The context value
	 * @exception MoAccessException
	 *                'Thrown when the creation fails or is not allowed'.
	 * @return The created UP MO
	 */
	public ManagedObject createUP_Request(ManagedObject aParent, AttrList aAttributeList, String anIdentity, ManagedObject aSource, Coordinator aContext) throws MoAccessException {
		// The createUP subtype is locked for the whole creation and unlocked in finally. A failed
		// lock throws before the try block, so finally only ever releases a lock this call took.
		// myClient is not set, so client requests are refused while creation runs.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "createUP_Request(ManagedObject aParent, AttrList " + "anAttributeList, String anIdentity, ManagedObject aSource, " + "Coordinator aContext)", "aParent: " + aParent + "\n\tanAttributeList: " + aAttributeList + "\n\tanIdentity: " + anIdentity + "\n\taSource: " + aSource + "\n\taContext: " + aContext);
		}
		if (lock(ServiceSubType.createUP) == false) {
			ServiceTypeInformation executingServiceTypeInformation = ServiceController.instance().getExecutingServiceTypeInformation();
			String tempInfo = "\n\texecuting service: " + executingServiceTypeInformation.getServiceType().getValue();
			if (executingServiceTypeInformation.getServiceSubType().getValue().equals(ServiceSubType.none.getValue()) == false) {
				tempInfo = tempInfo + "\n\texecuting function: " + executingServiceTypeInformation.getServiceSubType().getValue();
			}
			throw new ActionNotAllowedException("The creation of the UP MO is not allowed due to that an interacting " + "service is executing," + tempInfo);
		}
		try {
			return UpgradePackageCreator.create(aParent, aAttributeList, anIdentity, aSource, aContext);
		} catch (CreateException e) {
			throw e;
		} catch (Throwable t) {
			SUExceptionTrace.traceWhenNeeded(getClass(), t, SUExceptionTrace.CREATING, "create ( ManagedObject parent, AttrList " + "attributes, String identity, ManagedObject source, " + "Coordinator aContext )", "At execution of create operation");
			if (SUExceptionTrace.needWrapping(t, SUExceptionTrace.CREATING) == true) {
				throw new CreateException(t.toString());
			} else {
				SUExceptionTrace.throwOriginal(t);
				// Reached only if throwOriginal returns without throwing.
				return null;
			}
		} finally {
			// unlock clears isBusy and frees the SystemUpgrade mark whether creation succeeded or
			// failed.
			unlock(ServiceSubType.createUP);
		}
	}

	/**
	 * Execute JVM last iteration.
	 * 
	 * @param aPIUsToBeRestarted
	 *            The vector
	 * @param aFaultyPIUsLockedBeforeUpgrade
	 *            The vector
	 * @param aNonSupportedPIUsLockedBeforeUpgrade
	 *            The vector
	 * @param aFaultyPIUsLockedByUpgrade
	 *            The vector
	 * @param aNonSupportedPIUsLockedByUpgrade
	 *            The vector
	 * @param aStartupDelay
	 *            The int
	 * @param aNoReliableProgramMove
	 *            The boolean
	 * @param anAttributePiusUpgradeInformationHandlerInterface
	 *            se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandlerInterface
	 */
	public void executeJvmLastIteration(Vector aPIUsToBeRestarted, Vector aFaultyPIUsLockedBeforeUpgrade, Vector aNonSupportedPIUsLockedBeforeUpgrade, Vector aFaultyPIUsLockedByUpgrade, Vector aNonSupportedPIUsLockedByUpgrade, int aStartupDelay, boolean aNoReliableProgramMove, AttributePiusUpgradeInformationHandlerInterface anAttributePiusUpgradeInformationHandlerInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "executeJvmLastIteration(Vector aPIUsToBeRestarted, Vector " + "aFaultyPIUsLockedBeforeUpgrade, Vector " + "aNonSupportedPIUsLockedBeforeUpgrade, Vector " + "aFaultyPIUsLockedByUpgrade, Vector " + "aNonSupportedPIUsLockedByUpgrade, int aStartupDelay, " + "boolean aNoReliableProgramMove, " + "AttributePiusUpgradeInformationHandlerInterface " + "anAttributePiusUpgradeInformationHandlerInterface)",
							"aPIUsToBeRestarted: " + aPIUsToBeRestarted + "\n\taFaultyPIUsLockedBeforeUpgrade: " + aFaultyPIUsLockedBeforeUpgrade + "\n\taNonSupportedPIUsLockedBeforeUpgrade: " + aNonSupportedPIUsLockedBeforeUpgrade + "\n\taFaultyPIUsLockedByUpgrade: " + aFaultyPIUsLockedByUpgrade + "\n\taNonSupportedPIUsLockedByUpgrade: " + aNonSupportedPIUsLockedByUpgrade + "\n\taStartupDelay: " + aStartupDelay
									+ "\n\taNoReliableProgramMove: " + aNoReliableProgramMove + "\n\tanAttributePiusUpgradeInformationHandlerInterface: " + anAttributePiusUpgradeInformationHandlerInterface);
		}
		// Each operation that takes the PIU list gets its own shallow Vector copy, so changes an
		// operation makes to its list do not reach the caller's vector or the other operations.
		ExecutableOp tWaitForLockedOp = new WaitForLockedOp((Vector) aPIUsToBeRestarted.clone(), anAttributePiusUpgradeInformationHandlerInterface);
		ExecutableOp tWaitOp = new WaitOp(aStartupDelay, aNoReliableProgramMove);
		ExecutableOp tUnlockAndWaitOp = new UnlockAndWaitOp((Vector) aPIUsToBeRestarted.clone(), aFaultyPIUsLockedBeforeUpgrade, aNonSupportedPIUsLockedBeforeUpgrade, aNoReliableProgramMove);
		try {
			// Choice of steps, in order. Without a reliable program move it waits, then unlocks.
			// Otherwise it asks the JVM's reliable program uniter (RPU). If its operational mode
			// is AS_CONFIGURED and an affected PIU sits in its passive slot, it waits for locked,
			// waits, then unlocks. If the mode is AS_CONFIGURED and no affected PIU is there, it
			// only unlocks. In any other mode it waits for locked, publishes
			// RebootPlugInUnitInformation and waits, with no unlock here.
			if (aNoReliableProgramMove == true) {
				tWaitOp.executeOp(null);
				tUnlockAndWaitOp.executeOp(null);
			} else {
				ReliableProgramUniterMoSU_Access tJvmRpu = getJvmRpu();
				if (isOperModeAsConfigured(tJvmRpu) == true) {
					// Example: with the mode AS_CONFIGURED and list [piuA, piuB], where only
					// piuB's parent is the passive slot, the check returns true and all three
					// operations run.
					if (isAffectedPiuOnPassiveSlot(tJvmRpu, aPIUsToBeRestarted) == true) {
						tWaitForLockedOp.executeOp(null);
						tWaitOp.executeOp(null);
						tUnlockAndWaitOp.executeOp(null);
					} else {
						tUnlockAndWaitOp.executeOp(null);
					}
				} else {
					tWaitForLockedOp.executeOp(null);
					setJvmPiuEventCallback((Vector) aPIUsToBeRestarted.clone(), aNoReliableProgramMove, aStartupDelay);
					tWaitOp.executeOp(null);
				}
			}
		} catch (SAXException e) {
			Trace.error(this.getClass(), "executeJvmLastIteration(Vector aPIUsToBeRestarted, Vector " + "aFaultyPIUsLockedBeforeUpgrade, Vector " + "aNonSupportedPIUsLockedBeforeUpgrade, Vector " + "aFaultyPIUsLockedByUpgrade, Vector " + "aNonSupportedPIUsLockedByUpgrade, int aStartupDelay, " + "boolean aNoReliableProgramMove, " + "AttributePiusUpgradeInformationHandlerInterface " + "anAttributePiusUpgradeInformationHandlerInterface)", "Error when continuing JVM upgrade." + "\n\taPIUsToBeRestarted: " + aPIUsToBeRestarted + "\n\taFaultyPIUsLockedBeforeUpgrade: " + aFaultyPIUsLockedBeforeUpgrade + "\n\taNonSupportedPIUsLockedBeforeUpgrade: " + aNonSupportedPIUsLockedBeforeUpgrade
							+ "\n\taFaultyPIUsLockedByUpgrade: " + aFaultyPIUsLockedByUpgrade + "\n\taNonSupportedPIUsLockedByUpgrade: " + aNonSupportedPIUsLockedByUpgrade + "\n\taStartupDelay: " + aStartupDelay + "\n\taNoReliableProgramMove: " + aNoReliableProgramMove + "\n\tanAttributePiusUpgradeInformationHandlerInterface: " + anAttributePiusUpgradeInformationHandlerInterface + "\n\tException reason: " + e.toString(), e);
		}
	}

	/**
	 * Free Mark the UpgradeControl function.
	 * 
	 * @param aClient
	 *            'Client interface - either CCI or CLI'.
	 * @param aServiceSubType
	 *            'The service subtype to be marked'.
	 */
	public void freeMark(ControllerClientInterface aClient, ServiceSubType aServiceSubType) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "freeMark(ControllerClientInterface aClient)", "aClient: " + aClient + "\n\taServiceSubType: " + aServiceSubType);
		}
		// Only the owning client can release the mark; a release from any other client, or while
		// not busy, is traced and ignored without an exception.
		if (isBusy == true) {
			if ((aClient != null) && (aClient.equals(myClient) == true)) {
				// The subtype given here is the one freed in ServiceController.
				unlock(aServiceSubType);
				myClient = null;
			} else {
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "freeMark(ControllerClientInterface aClient, ServiceSubType " + "aServiceSubType)", "An attempt to free mark the CV function when it was busy (from an other client)." + "\n\tThe free mark request is ignored.");
				}
			}
		} else {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, "freeMark(ControllerClientInterface aClient, ServiceSubType " + "aServiceSubType)", "An attempt to free mark the SU logic when it already was idle." + "\n\tThe free mark request is ignored." + "\n\taServiceSubType: " + aServiceSubType);
			}
		}
	}

	/**
	 * Cancels the busy marking of the SU logic. To be used in rare cases when an error had left the SU logic in busyState and it has not been 'freemarked'.
	 */
	public void freeMarkHard() {
		// Clears the mark without checking the owner, then calls ServiceController's freeMarkHard.
		// Any client may call it; an upgrade or install already running is not stopped.
		Trace.warning(this.getClass(), "freeMarkHard()", "The busyMark of the SU logic is disabled!!!");
		isBusy = false;
		myClient = null;
		ServiceController.instance().freeMarkHard();
	}

	/**
	 * Gets the repertoiresProxyInterface for the current UP.
	 * 
	 * @param aDocumentNumberOfUP
	 *            The String
	 * @param aDocumentRevisionOfUP
	 *            The String
	 * @param anUCF_Path
	 *            The File
	 * @exception UpgradeControlFileNotFoundException
	 *                'Thrown if the file where the parsing should be done does not exist'.
	 * @exception UpgradeControlFileParserException
	 *                'Thrown if the parsing of the upgrade control file fails'.
	 * @exception ParserFactoryException
	 *                'Thrown if parser does not exist'.
	 * @return The repertoiresProxyInterface value
	 */
	public RepertoiresProxyInterface getRepertoiresProxyInterface(String aDocumentNumberOfUP, String aDocumentRevisionOfUP, File anUCF_Path) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoiresProxyInterface (File anUCF_Path)");
		}
		// Parses only the Repertoire main element of the given control file. Parse failures
		// propagate to the caller, and no busy mark is needed.
		DocumentObjectUpgradePackage tDoUP = parseUCF(aDocumentNumberOfUP, aDocumentRevisionOfUP, MainElementName.Repertoire, anUCF_Path);
		return new DocumentObjectProxy(tDoUP).getRepertoiresProxyInterface();
	}

	/**
	 * Read supported upgrade types status.
	 * 
	 * @param aClient
	 *            The client that has busy marked the SU logic
	 * @param aReadSupportedUpgradeTypesStatusRequestEvent
	 *            se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent
	 * @exception ActionNotAllowedException
	 *                'Thrown when an action is not allowed in current state'.
	 * @exception ReadSupportedUpgradeTypesStatusServiceException
	 *                'Thrown when a read supported upgrade types status request internal processing problem has been detected'.
	 * @return The readSupportedUpgradeTypesStatus value
	 */
	public ReadSupportedUpgradeTypesStatusResponseEvent readSupportedUpgradeTypesStatus(ControllerClientInterface aClient, ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent) throws ActionNotAllowedException, ReadSupportedUpgradeTypesStatusServiceException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "readSupportedUpgradeTypesStatus(ControllerClientInterface " + "aClient, ReadSupportedUpgradeTypesStatusRequestEvent " + "aReadSupportedUpgradeTypesStatusRequestEvent)", "aReadSupportedUpgradeTypesStatusRequestEvent: " + aReadSupportedUpgradeTypesStatusRequestEvent);
		}
		// Same owner check as the queued requests, but this one runs on the caller's thread with a
		// new service object and returns its response directly.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			ReadSupportedUpgradeTypesStatusService tReadSupportedUpgradeTypesStatusService = new ReadSupportedUpgradeTypesStatusService();
			return tReadSupportedUpgradeTypesStatusService.readSupportedUpgradeTypesStatus(aReadSupportedUpgradeTypesStatusRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the retreival " + "of the supported upgrade types status data due to " + "illegal input behaviour." + "\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	/**
	 * Gets the upgradeControlFile attribute of the UpgradeCoordinator object
	 * 
	 * @return The upgradeControlFile value
	 */
	public File getUpControlFile() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpControlFile()");
		}
		// Null until the first upgrade request is accepted.
		return qcmdUpgradeControlFile;
	}

	/**
	 * Gets the upgradeCaseLabel attribute of the UpgradeCoordinator object
	 * 
	 * @return The upgradeCaseLabel value
	 */
	public String getUpgradeCaseLabel() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpgradeCaseLabel()");
		}
		return qcmdUpgCaseId;
	}

	/**
	 * Forwards install progress information to the registered listeners.
	 * 
	 * @param anInstallProgressEvent
	 *            se.elnolia.cello.support.thread.ActionEvent
	 */
	public void installProgressInformation(ActionEvent anInstallProgressEvent) {
		// getID is read inside a try; if that throws, the whole event is traced instead, and the
		// event is still forwarded.
		try {
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "installProgressInformation ( ActionEvent " + "anInstallProgressEvent )", "anInstallProgressEvent: " + anInstallProgressEvent.getID());
			}
		} catch (Exception e) {
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "installProgressInformation ( ActionEvent " + "anInstallProgressEvent )", "anInstallProgressEvent: " + anInstallProgressEvent);
			}
		}
		// Forwarded on the caller's thread, not through the queue; nothing is delivered while no
		// listener is registered.
		if (observers != null) {
			observers.actionPerformed(anInstallProgressEvent);
		}
	}

	/**
	 * Install request.
	 * 
	 * @param anInstallRequestEvent
	 *            InstallRequestEvent
	 */
	public void installRequest(InstallRequestEvent anInstallRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "installRequest ( InstallRequestEvent " + "anInstallRequestEvent )", "anInstallRequestEvent: " + anInstallRequestEvent);
		}
		// Queued without the busy or owner check used by the other requests;
		// handleInstallRequestEvent then creates a new installer and replaces any earlier
		// reference.
		inQueue.enqueue(anInstallRequestEvent);
	}

	/**
	 * Install response.
	 * 
	 * @param anInstallResponseEvent
	 *            InstallResponseEvent
	 */
	public void installResponse(InstallResponseEvent anInstallResponseEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "installResponse ( InstallResponseEvent " + "anInstallResponseEvent )", "anInstallResponseEvent: " + anInstallResponseEvent);
		}
		// Queued for the dispatch thread, where run matches it against the event types it handles.
		inQueue.enqueue(anInstallResponseEvent);
	}

	/**
	 * Get the UpgradeCoordinator.
	 * 
	 * @return The singleton UpgradeCoordinator instance.
	 */
	public static synchronized UpgradeCoordinator instance() {
		if (Trace.valid(UpgradeCoordinator.class, 20)) {
			Trace.debug(UpgradeCoordinator.class, 20, "instance()");
		}
		// Synchronized, so concurrent first calls create just one coordinator and start just one
		// dispatch thread.
		if (instance == null) {
			instance = new UpgradeCoordinator();
			return instance;
		} else {
			return instance;
		}
	}

	/**
	 * Lock the SU logic.
	 * 
	 * @param aServiceSubTypeAsString
	 *            'The service subtype that takes over the SU logic'.
	 * @return true if the SU logic was locked
	 */
	public boolean lock(String aServiceSubTypeAsString) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "String aServiceSubTypeAsString)", "aServiceSubTypeAsString: " + aServiceSubTypeAsString);
		}
		// Only the healthCheck subtype value is accepted; any other string throws
		// ActionNotAllowedException, and a null string throws NullPointerException from equals.
		if (aServiceSubTypeAsString.equals(ServiceSubType.healthCheck.getValue()) == true) {
			return lock(ServiceSubType.healthCheck);
		} else {
			throw new ActionNotAllowedException("Failed to lock the upgrade logic, unknown serviceSubType " + "received: " + aServiceSubTypeAsString);
		}
	}

	/**
	 * Lock the SU logic.
	 * 
	 * @param aServiceSubType
	 *            'The service subtype that takes over the SU logic'.
	 * @return true if the SU logic was locked
	 */
	public synchronized boolean lock(ServiceSubType aServiceSubType) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "lock(ServiceSubType aServiceSubType)", "aServiceSubType: " + aServiceSubType + "\n\tisBusy: " + isBusy);
		}
		// Returns false without asking ServiceController when already busy. This method, unlock
		// and isLocked share the object monitor, so two callers cannot both pass this check.
		if (isBusy == true) {
			return false;
		}
		// isBusy is set only when ServiceController grants the mark; a refused mark leaves the
		// object idle.
		if (ServiceController.instance().busyMark(ServiceType.SystemUpgrade, aServiceSubType) == true) {
			isBusy = true;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only traces the call.
	 */
	public static void opIntRegister() {
		// Does nothing beyond the trace.
		if (Trace.valid(UpgradeCoordinator.class, 20)) {
			Trace.debug(UpgradeCoordinator.class, 20, "opIntRegister ()");
		}
	}

	/**
	 * Stores the result of parsing a step.
	 * 
	 * @param aExecutableOp
	 *            The parsed operations of the step
	 * @param aParsedStepLabel
	 *            java.lang.String
	 * @param aStepContainsRebootPiuUpgrade
	 *            boolean
	 * @param aStepContainsRebootProgramUpgrade
	 *            boolean
	 * @param aStepContainsSoftPiuUpgrade
	 *            boolean
	 */
	public void parseSequenceCallback(ExecutableOp aExecutableOp, String aParsedStepLabel, boolean aStepContainsRebootPiuUpgrade, boolean aStepContainsRebootProgramUpgrade, boolean aStepContainsSoftPiuUpgrade) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "parseSequenceCallback(ExecutableOp anExecutableOp, String " + "aParsedStepLabel, boolean aStepContainsRebootPiuUpgrade, " + "boolean aStepContainsRebootProgramUpgrade, boolean " + "aStepContainsSoftPiuUpgrade)", "anExecutableOp: " + aExecutableOp + "\n\taParsedStepLabel: " + aParsedStepLabel + "\n\taStepContainsRebootPiuUpgrade: " + aStepContainsRebootPiuUpgrade + "\n\taStepContainsRebootProgramUpgrade: " + aStepContainsRebootProgramUpgrade + "\n\taStepContainsSoftPiuUpgrade: " + aStepContainsSoftPiuUpgrade);
		}
		// doExecuteSequence reads these fields right after each parse returns. If no callback
		// happens during a parse, they keep the previous step's operations and flags, and
		// myStepLabel keeps the label that was passed in.
		myStepOps = aExecutableOp;
		myStepLabel = aParsedStepLabel;
		myStepContainsRebootPiuUpgrade = aStepContainsRebootPiuUpgrade;
		myStepContainsRebootProgramUpgrade = aStepContainsRebootProgramUpgrade;
		myStepContainsSoftPiuUpgrade = aStepContainsSoftPiuUpgrade;
	}

	/**
	 * The participator name of the UpgradeCoordinator.
	 * 
	 * @return The participator name
	 */
	public String participatorName() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "participatorName()");
		}
		return UPGRADE_CONTROLLER_PARTICIPATOR_NAME;
	}

	/**
	 * Stops the sequence loop when a node restart, a JVM restart or waiting for confirm is reported.
	 * 
	 * @param aPropertyChangeEvent
	 *            The progress information event
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "participatorName()");
		}
		// Registered only while doExecuteSequence runs. Only a node restart request, a JVM restart
		// request or waiting for confirm stop the loop. Other progress types change nothing, and
		// values that are not progress information are traced and ignored.
		if (aPropertyChangeEvent.getNewValue() instanceof UpgradeProgressInformation) {
			UpgradeProgressInformation tUpgradeProgressInformation = (UpgradeProgressInformation) aPropertyChangeEvent.getNewValue();
			if ((tUpgradeProgressInformation instanceof NodeRestartReqInformation) || (tUpgradeProgressInformation instanceof JVM_RestartRequestInformation) || (tUpgradeProgressInformation instanceof WaitingForConfirmUpgrade)) {
				seqExecutionState = STOP_GRACEFULLY;
			}
		} else {
			Trace.info(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "An unexpected type of progress information received (IGNORED)" + "\n\taPropertyChangeEvent: " + aPropertyChangeEvent);
		}
	}

	/**
	 * Removes an action listener.
	 * 
	 * @param al
	 *            ActionListener
	 */
	public void removeActionListener(ActionListener al) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "removeActionListener( ActionListener al )", "al: " + al);
		}
		// Removing a listener that was never added leaves the chain as it was, per
		// AWTEventMulticaster.
		observers = AWTEventMulticaster.remove(observers, al);
	}

	/**
	 * Dispatches the queued events.
	 */
	public void run() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "run()");
		}
		((TriggerCentralHandlerInterface) ServiceLocatorFacade.getRepository().getService(TriggerCentralHandlerInterface.class)).addUpgradeParticipator(this);
		// Never exits; every throwable is caught inside the loop, so one failing event cannot stop
		// later events from being served.
		while (true) {
			try {
				EventObject tEventObject = (EventObject) inQueue.dequeue();
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "run ()", "Received Upgrade event: " + tEventObject.getClass().getName() + "\n\tEventData: " + tEventObject);
				}
				if (tEventObject instanceof InstallRequestEvent) {
					handleInstallRequestEvent((InstallRequestEvent) tEventObject);
				} else if (tEventObject instanceof InstallConfirmedEvent) {
					handleInstallConfirmedEvent((InstallConfirmedEvent) tEventObject);
				} else if (tEventObject instanceof InstallRejectedEvent) {
					handleInstallRejectedEvent((InstallRejectedEvent) tEventObject);
				} else if (tEventObject instanceof CancelInstallRequestEvent) {
					handleCancelInstallRequestEvent((CancelInstallRequestEvent) tEventObject);
				} else if (tEventObject instanceof CancelInstallRejectedEvent) {
					handleCancelInstallRejectedEvent((CancelInstallRejectedEvent) tEventObject);
				} else if (tEventObject instanceof CancelInstallConfirmedEvent) {
					handleCancelInstallConfirmedEvent((CancelInstallConfirmedEvent) tEventObject);
				} else if (tEventObject instanceof UpgradeRequestEvent) {
					// An upgrade request has its own catch. Throwables that escape
					// handleUpgradeRequestEvent, such as Errors or a failure in its cleanup, lead
					// to failure progress information and a node restart. Other event types only
					// report their failures to the observers.
					try {
						handleUpgradeRequestEvent((UpgradeRequestEvent) tEventObject);
					} catch (Throwable t) {
						Trace.error(getClass(), "run()", "Throwable caught when upgrade has been requested.", t);
						ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartFailureReqInformation(this));
						UpgradeExecutionFailedInformation tUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(this, "run()" + "Throwable caught when upgrade has been requested.", t);
						ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tUpgradeExecutionFailedInformation);
						doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
					}
				} else if (tEventObject instanceof ShrinkRequestEvent) {
					handleShrinkRequestEvent((ShrinkRequestEvent) tEventObject);
				} else if (tEventObject instanceof ReadRefCV_InfoRequestEvent) {
					handleReadRefCV_InfoRequestEvent((ReadRefCV_InfoRequestEvent) tEventObject);
				} else {
					// An event of any type not listed above is traced and reported to the
					// observers as an UpgradeException.
					Trace.error(this.getClass(), "run()", "Unexpected event received in class UpgradeCoordinator." + "Received Upgrade event: " + tEventObject.getClass().getName() + "\n\tEventData: " + tEventObject);
					handleException(new UpgradeException("Upgrade request aborted due to unexpected event received " + "in thread UpgradeCoordinator" + "Received Upgrade event: " + tEventObject.getClass().getName() + "\n\tEventData: " + tEventObject));
				}
			} catch (Throwable t) {
				// Catches failures from the dispatch of any event, and from dequeue itself, and
				// reports them to the observers before the next iteration.
				Trace.error(this.getClass(), "run()", "Throwable caught. Waits for new EventObject's to be " + "put into the BlockingQueue.", t);
				handleException(t);
			}
		}
	}

	/**
	 * Reports the PIUs affected by the reboot of PIUs during upgrade as progress information.
	 * 
	 * @param aPIUsAffectedByTheRebootOfPIUsDuringUpgrade
	 *            Vector
	 * @param aNoReliableProgramMove
	 *            boolean
	 * @param aPiuStartupDelay
	 *            int
	 */
	public void setJvmPiuEventCallback(Vector aPIUsAffectedByTheRebootOfPIUsDuringUpgrade, boolean aNoReliableProgramMove, int aPiuStartupDelay) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setJvmPiuEventCallback(Vector aPIUsAffectedByTheRebootOfPIUsDuringUpgrade, " + "boolean aNoReliableProgramMove, int aPiuStartupDelay)", "aPIUsAffectedByTheRebootOfPIUsDuringUpgrade: " + aPIUsAffectedByTheRebootOfPIUsDuringUpgrade + "\n\taNoReliableProgramMove: " + aNoReliableProgramMove + "\n\taPiuStartupDelay: " + aPiuStartupDelay);
		}
		// Only publishes RebootPlugInUnitInformation as progress information, with a nonstandard
		// name for what it does.
		RebootPlugInUnitInformation tRebootPlugInUnitInformation = new RebootPlugInUnitInformation(this, aPIUsAffectedByTheRebootOfPIUsDuringUpgrade, aNoReliableProgramMove, aPiuStartupDelay);
		ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tRebootPlugInUnitInformation);
	}

	/**
	 * A trigger is handled here by an SU_TriggerHandler.
	 * 
	 * @param master
	 *            The upgrade master
	 * @param aTriggerSpecificationAsString
	 *            The trigger
	 */
	public void triggerIndicated(UpgradeMaster master, String aTriggerSpecificationAsString) {
		final String toLogMethodSignature = "triggerIndicated(UpgradeMaster master, String subSpec)";
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, toLogMethodSignature, "master instance class name: " + master + "\n\tsubSpec: " + aTriggerSpecificationAsString);
		}

		// A new handler is built for each trigger from the current control file, MO and upgrader.
		// Outside handleUpgradeRequestEvent the upgrader passed is null.
		new SU_TriggerHandler(master, qcmdUpgradeControlFile, this, myUpgradePackageMo, myUpgradePackageUpgrader).triggerIndicated(aTriggerSpecificationAsString);
	}

	/**
	 * Unlock the SU logic.
	 * 
	 * @param aServiceSubType
	 *            'The service subtype that takes over the SU logic'.
	 * @return always true
	 */
	public synchronized boolean unlock(ServiceSubType aServiceSubType) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "unlock(ServiceSubType aServiceSubType)", "aServiceSubType: " + aServiceSubType);
		}

		// Unconditional: it clears isBusy and frees the given subtype without checking which
		// subtype took the lock. It does not clear myClient, which only freeMark and freeMarkHard
		// do.
		isBusy = false;
		ServiceController.instance().freeMark(ServiceType.SystemUpgrade, aServiceSubType);
		return true;

	}

	/**
	 * Shrink request.
	 * 
	 * @param aClient
	 *            The client that has busy marked the SU logic
	 * @param aShrinkRequestEvent
	 *            The shrink request
	 * @exception ActionNotAllowedException
	 *                'Thrown when an action is not allowed'.
	 */
	public void shrinkRequest(ControllerClientInterface aClient, ShrinkRequestEvent aShrinkRequestEvent) throws ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "shrinkRequest(ControllerClientInterface, " + "ShrinkRequestEvent)" + "(ControllerClientInterface aClient, ShrinkRequestEvent aShrinkRequestEvent )", "aClient: " + aClient + "\n\taShrinkRequestEvent: " + aShrinkRequestEvent);
		}
		// Accepted only from the owning client while busy; the shrink then runs on the dispatch
		// thread in handleShrinkRequestEvent.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			inQueue.enqueue(aShrinkRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the shrink request " + "since illegal input behaviour.\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	/**
	 * Shrink response.
	 */
	public void shrinkResponse() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "shrinkResponse ()");
		}
		// Drops the controller created by handleShrinkRequestEvent. Unlike the other responses, a
		// missing client is passed over without a warning.
		if (myShrinkController != null) {
			myShrinkController = null;
		}
		if (myClient != null) {
			myClient.finished();
		}
	}

	/**
	 * Update request.
	 * 
	 * @param aClient
	 *            The client that has busy marked the SU logic
	 * @param anUpdateRequestEvent
	 *            The update request
	 * @exception ActionNotAllowedException
	 *                'Thrown when an action is not allowed'.
	 */
	public void updateRequest(ControllerClientInterface aClient, UpdateRequestEvent anUpdateRequestEvent) throws ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "updateRequest(ControllerClientInterface aClient, UpdateRequestEvent anUpdateRequestEvent )", "aClient: " + aClient + "\n\tanUpdateRequestEvent: " + anUpdateRequestEvent);
		}
		// Runs on the caller's thread, not through the queue. A new UpdateController replaces any
		// earlier one without cleaning it up, and updateResponse later cleans up whichever one is
		// stored.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			myUpdateController = new UpdateController();
			myUpdateController.updateRequest(anUpdateRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the update request " + "since illegal input behaviour.\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	/**
	 * Update response.
	 */
	public void updateResponse() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "updateResponse ()");
		}
		// Cleanup runs before the reference is dropped; then the owning client is told the update
		// finished, while the busy mark stays held.
		if (myUpdateController != null) {
			myUpdateController.cleanup();
			myUpdateController = null;
		}
		if (myClient != null) {
			myClient.finished();
		} else {
			Trace.warning(this.getClass(), "updateResponse()", "An update response was received when no client is expecting it (ignored).");
		}
	}

	/**
	 * Upgrade request. Stores the request data and queues the request for execution.
	 * 
	 * @param aClient
	 *            'The CCI interface'.
	 * @param anUpgradeRequestEvent
	 *            The upgrade request
	 * @exception Exception
	 *                'Thrown when the request is not allowed'.
	 */
	public void upgradeRequest(ControllerClientInterface aClient, UpgradeRequestEvent anUpgradeRequestEvent) throws Exception {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "upgradeRequest ( ControllerClientInterface aClient, UpgradeRequestEvent " + "anUpgradeRequestEvent )", "aClient: " + aClient + "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent);
		}
		// The control file, case id and MO are stored before the request is queued. Triggers and
		// getters therefore see the new upgrade as soon as it is accepted, even while an earlier
		// event is still being handled.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			qcmdUpgradeControlFile = anUpgradeRequestEvent.upgradePackageControlFile;
			qcmdUpgCaseId = anUpgradeRequestEvent.caseIdentifier;
			myUpgradePackageMo = anUpgradeRequestEvent.upgradePackageMoImpl;
			inQueue.enqueue(anUpgradeRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the upgrade request " + "since illegal input behaviour.\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	/**
	 * Verify request.
	 * 
	 * @param aClient
	 *            The client that has busy marked the SU logic
	 * @param aVerifyRequestEvent
	 *            The verify request
	 * @exception ActionNotAllowedException
	 *                'Thrown when an action is not allowed'.
	 */
	public void verifyRequest(ControllerClientInterface aClient, VerifyRequestEvent aVerifyRequestEvent) throws ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "verifyRequest(ControllerClientInterface aClient, VerifyRequestEvent aVerifyRequestEvent)", "aClient: " + aClient + "\n\taVerifyRequestEvent: " + aVerifyRequestEvent);
		}
		// Verification runs synchronously on the caller's thread with a new Verifier for each
		// request.
		if ((isBusy == true) && (aClient != null) && (aClient.equals(myClient) == true)) {
			Verifier tVerifier = new Verifier();
			tVerifier.verifyRequest(aVerifyRequestEvent);
		} else {
			throw new ActionNotAllowedException("Not allowed to continue the execution of the verify request " + "since illegal input behaviour.\n\tisBusy: " + isBusy + "\n\taClient: " + aClient + "\n\tmyClient: " + myClient);
		}
	}

	private boolean doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, UpgradePackageUpgrader anUpgradePackageUpgrader) throws Exception {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, " + "UpgradePackageUpgrader anUpgradePackageUpgrader)", "anUpgradeRequestEvent: " + anUpgradeRequestEvent + "\n\tanUpgradePackageUpgrader: " + anUpgradePackageUpgrader);
		}
		// The parser is built before the try, so failing to load the named SAX driver class is not
		// handled here and reaches handleUpgradeRequestEvent's catch.
		Parser tParser = ParserFactory.makeParser("com.microstar.xml.SAXDriver");
		myStepLabel = anUpgradeRequestEvent.stepLabel;
		// Reset before the listener is registered, so a stop left over from an earlier sequence
		// does not end this one at once.
		seqExecutionState = RUN_SEQ_LOOP;
		try {
			// Registered only for the length of the sequence and removed in finally, so progress
			// events fired outside a sequence never change seqExecutionState.
			ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
			while (seqExecutionState == RUN_SEQ_LOOP) {
				// A fresh document handler is made for each step with the current myStepLabel, and
				// the whole control file is parsed from the start each time.
				tParser.setDocumentHandler(new OpGroupCreatorSAXdh(anUpgradeRequestEvent.upgradePackageProductNumber, anUpgradeRequestEvent.upgradePackageProductRevision, myStepLabel, anUpgradeRequestEvent.sequenceLabel, anUpgradeRequestEvent.upgradePackageMoImpl, anUpgradePackageUpgrader, anUpgradeRequestEvent.attributePiusUpgradeInformationHandlerInterface, anUpgradeRequestEvent.installedTypeOfUP));

				FileReader tReader = new FileReader(anUpgradeRequestEvent.upgradePackageControlFile);
				try {
					tParser.parse(new InputSource(tReader));
				} finally {
					// Closed in finally, so a parse failure does not leave the file open.
					tReader.close();
				}
				// An endlabel step is found and indicates a finished upgrade.
				if (myStepLabel.equalsIgnoreCase("e_ndo_fseq_uence") == true) {
					return true;
				}
				executeParsedStep(anUpgradeRequestEvent);
			}
			// Reached only when propertyChange set STOP_GRACEFULLY, for a restart or confirm wait.
			// The caller then neither restores normal execution mode nor reports the sequence as
			// finished.
			return false;
		} catch (SAXException e) {
			Trace.error(this.getClass(), "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, " + "UpgradePackageUpgrader anUpgradePackageUpgrader)", "SAXException from trigger " + "(at execution of an Operation 'executeOp')." + "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent + "\n\tmyStepOps (ExceuteableOP) instance class name: " + (myStepOps == null ? "null" : myStepOps.getClass().getName()) + "\n\tmyStepLabel (executing step label): " + myStepLabel, e);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartFailureReqInformation(this));
			UpgradeExecutionFailedInformation tUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(this, "SAXException from trigger " + "(at execution of an Operation 'executeOp')." + "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent + "\n\tmyStepOps (ExceuteableOP) instance class name: " + (myStepOps == null ? "null" : myStepOps.getClass().getName()) + "\n\tmyStepLabel (executing step label): " + myStepLabel, e);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tUpgradeExecutionFailedInformation);
			doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
			return false;
		} catch (Throwable t) {
			Trace.error(this.getClass(), "doExecuteSequence(UpgradeRequestEvent anUpgradeRequestEvent, " + "UpgradePackageUpgrader anUpgradePackageUpgrader)", "Throwable from trigger " + "(at execution of an Operation 'executeOp')." + "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent + "\n\tmyStepOps (ExceuteableOP) instance class name: " + (myStepOps == null ? "null" : myStepOps.getClass().getName()) + "\n\tmyStepLabel (executing step label): " + myStepLabel, t);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartFailureReqInformation(this));
			UpgradeExecutionFailedInformation tUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(this, "Throwable from trigger " + "(at execution of an Operation 'executeOp')." + "\n\tanUpgradeRequestEvent: " + anUpgradeRequestEvent + "\n\tmyStepOps (ExceuteableOP) instance class name: " + (myStepOps == null ? "null" : myStepOps.getClass().getName()) + "\n\tmyStepLabel (executing step label): " + myStepLabel, t);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tUpgradeExecutionFailedInformation);
			doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
			return false;
		} finally {
			// Runs on every path, including after the node restart request.
			ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
		}
	}

	private void executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent) throws SAXException, UpgradeRejectedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)", "anUpgradeRequestEvent: " + anUpgradeRequestEvent);
		}
		// The new step label is announced even when the step has no operations.
		ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NewStepLabelInformation(this, myStepLabel));
		if (myStepOps != null) {
			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)", "Execution of step label '" + myStepLabel + "' is starting.");
			}
			// Fires in a fixed order: PIU upgrade, then program addition or removal, then soft PIU
			// upgrade, each only if its flag was set for this step.
			if (myStepContainsRebootPiuUpgrade == true) {
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new PIU_UpgradeRequestInformation(this));
			}
			if (myStepContainsRebootProgramUpgrade == true) {
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ProgramAdditionRemovalInformation(this));
			}
			if (myStepContainsSoftPiuUpgrade == true) {
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new SoftPIU_UpgradeRequestInformation(this));
			}

			try {
				myStepOps.executeOp(this);
			} catch (SAXException e) {
				// Only a SAXException whose text contains this message is handled here, by running
				// the reboot-node operation for a rejected PIU restart with the upgrader's
				// tolerate-errors setting. Every other SAXException goes back to the sequence
				// loop.
				if (e.toString().lastIndexOf("Handling FTC state faulty at reboot PIU") != -1) {
					new RebootNodeUpgradeOp().executeOpAtPiuRestartRejected(anUpgradeRequestEvent.upgradePackageProductNumber, anUpgradeRequestEvent.upgradePackageProductRevision, myUpgradePackageUpgrader.getTolerateErrors());
				} else {
					throw e;
				}
			}
			// Logged after the special handling as well, so "finished" does not mean that every
			// operation succeeded.
			Trace.log1(this.getClass(), "executeParsedStep(UpgradeRequestEvent anUpgradeRequestEvent)", "Execution of step label '" + myStepLabel + "' is finished.");
		}
	}

	private ReliableProgramUniterMoSU_Access getJvmRpu() throws SAXException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getJvmRpu( )");
		}

		ReliableProgramUniterMoSU_Access tJvmRpuImpl = null;

		try {
			// The Jvm singleton MO is looked up and its reliable program uniter read with a null
			// argument.
			ManagedObject tJvmMo = ((SingletonMoFactory) MoFactoryMgr.instance().lookup("Jvm")).getMo();
			tJvmRpuImpl = (ReliableProgramUniterMoSU_Access) ((JvmMoSU_Access) tJvmMo).getReliableProgramUniter(null);
			if (tJvmRpuImpl == null) {
				// A null RPU is thrown inside the try and caught just below, so the caller gets a
				// SAXException whose message holds this one.
				throw new SAXException("isJvmRpuAsConfigured(): ERROR: jvm RPU is null");
			}
		} catch (Exception e) {
			Trace.error(this.getClass(), "getJvmRpu ()", "Exception caught when trying to get RPU of the JvmMoImpl." + "\n\tException: " + e.toString(), e);
			// Every failure here, including cast errors, becomes a SAXException, so
			// executeJvmLastIteration can handle the whole RPU query with one catch.
			throw new SAXException(e.toString());
		}
		return tJvmRpuImpl;
	}

	private boolean isAffectedPiuOnPassiveSlot(ReliableProgramUniterMoSU_Access anRpuMo, Vector aPiuList) throws SAXException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isAffectedPiuOnPassiveSlot ( ReliableProgramUniterMoSU_Access " + "anRpuMo, Vector aPiuList )", "anRpuMo: " + anRpuMo + "\n\taPiuList: " + aPiuList);
		}
		ManagedObject tAdmPassiveSlot = null;
		ManagedObject tPiuMo = null;
		boolean tMarkedPiu_isPresentOnPassiveSlot = false;
		try {
			tAdmPassiveSlot = anRpuMo.getAdmPassiveSlot(null);
			// Returns true at the first listed MO whose parent equals the passive slot MO, and
			// false for an empty list or when none match. Each element must be a ManagedObject, or
			// the cast throws.
			for (int i = 0; i < aPiuList.size(); i++) {
				tPiuMo = (ManagedObject) aPiuList.elementAt(i);
				if (tAdmPassiveSlot.equals(tPiuMo.getParent()) == true) {
					tMarkedPiu_isPresentOnPassiveSlot = true;
					return tMarkedPiu_isPresentOnPassiveSlot;
				}
			}
		} catch (MoAccessException e) {
			// Only MoAccessException is converted to SAXException; other runtime exceptions pass
			// through unchanged.
			Trace.error(this.getClass(), "isActiveOnAffectedPiu()", "Exception caught when trying to access MO." + "\n\tException: " + e.toString(), e);
			throw new SAXException(e.toString());
		}
		return tMarkedPiu_isPresentOnPassiveSlot;
	}

	private boolean isCppPiuOrCppFan(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isCppPiuOrCppFan(GenericUpgradeablePlugInUnit " + "aGenericUpgradeablePlugInUnit)", "aGenericUpgradeablePlugInUnit: " + aGenericUpgradeablePlugInUnit);
		}
		if (aGenericUpgradeablePlugInUnit instanceof PlugInUnitMoSU_Access) {
			return true;
		} else if (aGenericUpgradeablePlugInUnit instanceof FanMoSU_Access) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Test the SU logic locking status.
	 * 
	 * @return true if the SU logic is locked
	 */
	private synchronized boolean isLocked() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isLocked ()");
		}
		// Shares the monitor with lock and unlock, so it reads isBusy consistently with them.
		return isBusy;
	}

	private boolean isOperModeAsConfigured(ReliableProgramUniterMoSU_Access anRpuMo) throws SAXException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "isOperModeAsConfigured(ReliableProgramUniterMoSU_Access anRpuMo)", "anRpuMo: " + anRpuMo);
		}
		boolean tOperModeAsConfigured = false;
		try {
			// True only when the operational mode is the AS_CONFIGURED constant; a failed read
			// becomes a SAXException instead of false.
			if (anRpuMo.getOperationalMode(null) == EnumRPUOperationalMode.AS_CONFIGURED) {
				tOperModeAsConfigured = true;
			}
		} catch (MoAccessException e) {
			Trace.error(this.getClass(), "isOperModeAsConfigured()", "Exception caught when trying to get operationalMode of the RPU." + "\n\tException: " + e.toString(), e);
			throw new SAXException(e.toString());

		}
		return tOperModeAsConfigured;
	}

	private void handleCancelInstallConfirmedEvent(CancelInstallConfirmedEvent aCancelInstallConfirmedEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleCancelInstallConfirmedEvent ( " + "CancelInstallConfirmedEvent aCancelInstallConfirmedEvent )", "aCancelInstallConfirmedEvent: " + aCancelInstallConfirmedEvent);
		}
		// If installation is finished ready for new allocation and to be locked, otherwise not.
		if (myUpgradePackageInstaller == null) {
			myUpgradePackageCancelInstaller = null;
		}
	}

	private void handleCancelInstallRejectedEvent(CancelInstallRejectedEvent aCancelInstallRejectedEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleCancelInstallRejectedEvent ( " + "CancelInstallRejectedEvent aCancelInstallRejectedEvent )", "aCancelInstallRejectedEvent: " + aCancelInstallRejectedEvent);
		}
		// Cleared so that a later cancel request can start a new cancellation.
		myUpgradePackageCancelInstaller = null;
	}

	private void handleCancelInstallRequestEvent(CancelInstallRequestEvent aCancelInstallRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleCancelInstallRequestEvent ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "aCancelInstallRequestEvent: " + aCancelInstallRequestEvent);
		}
		try {
			// Checked again on the dispatch thread, because the installation may have ended after
			// cancelInstallRequest accepted the request.
			if (myUpgradePackageInstaller != null) {
				if (myUpgradePackageCancelInstaller == null) {
					// The running installer is flagged first, then a separate installer object
					// carries out the cancellation itself.
					myUpgradePackageInstaller.setIsCancelInstallRequested(true);
					myUpgradePackageCancelInstaller = new UpgradePackageInstaller();
					myUpgradePackageCancelInstaller.cancelInstallRequest(aCancelInstallRequestEvent);
				} else {
					Trace.info(this.getClass(), "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "Cancellation of an ongoing installation was rejected due to a cancel of " + "ongoing installation already has been requested and is in progress.");
					// The requester has already returned, so rejections found here are sent to the
					// observers instead of being thrown.
					handleException(new CancelInstallRequestException("Cancellation of an ongoing installation was rejected due to a " + "cancel of ongoing installation already has been requested " + "and is in progress."));
				}
			} else {
				Trace.info(this.getClass(), "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "Cancellation of an ongoing installation is rejected due to no " + "installation is currently executing.");
				handleException(new CancelInstallRequestException("Cancellation of an ongoing installation is rejected due " + "to no installation is currently executing."));
			}
		} catch (Exception e) {
			Trace.error(this.getClass(), "cancelInstallRequest ( CancelInstallRequestEvent " + "aCancelInstallRequestEvent )", "Exception caught when an attempt was made to cancel an " + "ongoing installation." + "\n\tmyUpgradePackageInstaller: " + myUpgradePackageInstaller + "\n\tmyUpgradePackageCancelInstaller: " + myUpgradePackageCancelInstaller, e);
			// On failure the cancel installer is dropped so a later cancel request is not refused
			// as already in progress.
			myUpgradePackageCancelInstaller = null;
			handleException(e);
		}
	}

	private void handleException(Throwable aException) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleException (Throwable e )", "e: " + aException);
		}
		// The throwable becomes the source of an ActionEvent with the AID_EXCEPTION id and the
		// command string "--"; with no observers it is dropped after the trace.
		int aIntegerEventId = UpgradePackageConst.AID_EXCEPTION;
		if (observers != null) {
			observers.actionPerformed(new ActionEvent(aException, // Source
					aIntegerEventId, // ID
					"--"));
		}
	}

	private void handleInstallConfirmedEvent(InstallConfirmedEvent anInstallConfirmedEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleInstalConfirmedEvent ( InstallConfirmedEvent " + "anInstallConfirmedEvent )", "anInstallConfirmedEvent: " + anInstallConfirmedEvent);
		}
		try {
			// Clears both installers, so a new install and a new cancel can both start. A
			// confirmation with no installer is only logged.
			if (myUpgradePackageInstaller != null) {
				myUpgradePackageInstaller = null;
				myUpgradePackageCancelInstaller = null;
			} else {
				Trace.log1(this.getClass(), "handleInstalConfirmedEvent ( InstallConfirmedEvent " + "anInstallConfirmedEvent )", "For some reason the UpgradeCoordinator do not suspect that an installation " + "is ongoing when a confirmation of an executed installation is reported." + "\n\tanInstallConfirmedEvent: " + anInstallConfirmedEvent);
			}
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleInstalConfirmedEvent ( InstallConfirmedEvent " + "anInstallConfirmedEvent )", "Exception caught when resets the installation variables", e);
		}
	}

	private void handleInstallRequestEvent(InstallRequestEvent anInstallRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleInstallRequestEvent ( InstallRequestEvent anInstallRequestEvent )", "anInstallRequestEvent: " + anInstallRequestEvent);
		}
		// Start the installation.
		myUpgradePackageInstaller = new UpgradePackageInstaller();
		myUpgradePackageInstaller.installRequest(anInstallRequestEvent);
	}

	private void handleInstallRejectedEvent(InstallRejectedEvent anInstallRejectedEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleInstallRejectedEvent ( InstallRejectedEvent anInstallRejectedEvent )", "anInstallRejectedEvent: " + anInstallRejectedEvent);
		}
		try {
			// Clears both installers only when an installation was known; otherwise nothing
			// changes.
			if (myUpgradePackageInstaller != null) {
				myUpgradePackageInstaller = null;
				myUpgradePackageCancelInstaller = null;
			}
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleInstallRejectedEvent ( InstallRejectedEvent " + "anInstallRejectedEvent )", "Exception caught when resets the installation variables", e);
		}
	}

	private void handleShrinkRequestEvent(ShrinkRequestEvent aShrinkRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleUpdateRequestEvent(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
		}

		// The shrink runs on the dispatch thread; shrinkResponse later drops the controller and
		// notifies the client.
		myShrinkController = new ShrinkController();
		myShrinkController.shrink(aShrinkRequestEvent);
	}

	private void handleReadRefCV_InfoRequestEvent(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleReadRefCV_InfoRequestEvent( ReadRefCV_InfoRequestEvent " + "aReadRefCV_InfoRequestEvent )", "aReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
		}

		// The controller stays referenced until readReferringCvInformationResponse clears it.
		myReferringConfigurationVersionsController = new ReferringConfigurationVersionsController();
		myReferringConfigurationVersionsController.readReadReferringCvInformation(aReadRefCV_InfoRequestEvent);
	}

	private void handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)", "anUpgradeRequestEvent: " + anUpgradeRequestEvent);
		}
		try {
			// The upgrader is created and switched into execution mode before any step is parsed.
			// Failures in these two calls reach the catch blocks below and end in a node restart.
			myUpgradePackageUpgrader = new UpgradePackageUpgrader(anUpgradeRequestEvent.upgradePackageControlFile, anUpgradeRequestEvent.sequenceLabel, anUpgradeRequestEvent.upgradeClientInterface);
			myUpgradePackageUpgrader.upgradeExecutionMode(anUpgradeRequestEvent.upgradePackageProductNumber, anUpgradeRequestEvent.upgradePackageProductRevision, anUpgradeRequestEvent.upgradePackageControlFile, anUpgradeRequestEvent.stepLabel, myExecutedStepLabel);
			// True when the end of the sequence has been reached.
			if (doExecuteSequence(anUpgradeRequestEvent, myUpgradePackageUpgrader) == true) {
				myUpgradePackageUpgrader.normalExecutionMode(myExecutedStepLabel);
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ExecutionOfUpgradeSequenceFinishedInformation(this));
			}
		} catch (UpgradeRejectedException e) {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)", "UpgradeRejectedException caught. Exception message: " + e.toString());
			}
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartFailureReqInformation(this));
			UpgradeExecutionFailedInformation tUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(this, "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)" + "\n\tUpgradeRejectedException caught. Exception message: " + e.toString(), e);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tUpgradeExecutionFailedInformation);
			doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)", "Exception caught. Exception message: " + e.toString(), e);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new NodeRestartFailureReqInformation(this));
			UpgradeExecutionFailedInformation tUpgradeExecutionFailedInformation = new UpgradeExecutionFailedInformation(this, "handleUpgradeRequestEvent(UpgradeRequestEvent anUpgradeRequestEvent)" + "\n\tException caught. Exception message: " + e.toString(), e);
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, tUpgradeExecutionFailedInformation);
			doPerformNodeRestart(new RestartReasonEnum(21, getClass()));
		} finally {
			// Cleanup runs on every path, so triggerIndicated passes a null upgrader once this
			// method has returned.
			if (myUpgradePackageUpgrader != null) {
				myUpgradePackageUpgrader.cleanup();
				myUpgradePackageUpgrader = null;
			}
		}
	}

	private boolean updateLoadModuleMOs() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "updateLoadModuleMOs()");
		}
		return new UpdateLoadModuleMOsController().updateLoadModuleMOs(qcmdUpgradeControlFile);
	}

	private DocumentObjectUpgradePackage parseUCF(String aDocumentNumberOfUP, String aDocumentRevisionOfUP, MainElementName aMainElementName, File anUCF) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "parseUCF(String aDocumentNumberOfUP, " + "String aDocumentRevisionOfUP, MainElementName aMainElementName, " + "File anUCF )", "aDocumentNumberOfUP--: " + aDocumentNumberOfUP + "\n\taDocumentRevisionOfUP--: " + aDocumentRevisionOfUP + "\n\taMainElementName: " + aMainElementName + "\n\tanUCF: " + anUCF);
		}
		// A holder with just the one main element is filled in, so only that element of the
		// control file is parsed.
		UpgradeControlFileParserFactory tUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
		MainElementHolder tMainElementHolder = new MainElementHolder();
		tMainElementHolder.add(aMainElementName);
		ParserKeyInformation anParserKeyInformation = new ParserKeyInformation(aDocumentNumberOfUP, aDocumentRevisionOfUP);

		// Parses by the file's absolute path with the product number and revision as key, then
		// turns the parse result into the upgrade package document object.
		return tUpgradeControlFileParserFactory.getDocumentObjectForUpgradePackage(tUpgradeControlFileParserFactory.parseMainElements(anParserKeyInformation, anUCF.getAbsolutePath(), tMainElementHolder, false));
	}
}
