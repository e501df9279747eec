/*
 * Runs the non-blocking ReadReferringCvInformation action and relays its outcome to a client
 * callback. readReferringCvInformation checks access, rejects requests aimed at the init UP, and
 * claims the readReferringCV busy slot on UpgradeCoordinator. It then creates an action id,
 * subscribes to ProgressInformationHandler for results and progress, hands the request to the
 * coordinator and returns the id at once. Later events reach propertyChange, which routes response
 * events to ActionResultHandler and progress headers to the callback. The coordinator calls
 * finished() to unsubscribe and free the slot; handleExecutionFinished does the same cleanup when
 * starting fails.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.information.ReadReferringConfigurationVersionsException;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoConfirmedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRejectedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoResponseEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.interfaces.NonBlockingClientInterface;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Implements the ActionHandler class. Provides the
 * UpgradePackage package internal executable representation
 * of the actions: ReadReferringCvInformation.
 */
public class ActionReadReferringCvInformationHandler extends ActionHandler implements PropertyChangeListener,
        ControllerClientInterface{

	/**
	 * Id of the most recently started action; -1 until createActionId runs. Every result passed on
	 * by propertyChange is tagged with this value, so starting again on the same instance replaces
	 * the id used for later results.
	 */
	private int myActionId = -1;
	/**
	 * Receives progress headers and the action result. The constructor does not check it for null;
	 * with null, the first progress event would throw a NullPointerException in
	 * handlePropertyChange.
	 */
	private NonBlockingClientInterface myNonBlockingClientInterface = null;

	/**
	 * Constructs an ActionReadReferringCvInformationHandler instance.
	 *
	 * @param myNonBlockingClientInterface
	 *            Callback interface receiving progress information and
	 *            the action result.
	 *
	 */
	public ActionReadReferringCvInformationHandler(NonBlockingClientInterface myNonBlockingClientInterface) {
		// The level-20 check keeps the debug text from being built when that trace level is off;
		// the same guard opens every method here.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"ActionReadReferringCvInformationHandler(NonBlockingClientInterface aNonBlockingClientInterface )");
		}
		this.myNonBlockingClientInterface = myNonBlockingClientInterface;
	}

	/**
	 * Executes the non-blocking action ReadReferringCvInformation.
	 * 
	 * @return
	 *            The Action ID of the initiated action.
	 * 
	 * @throws ReadReferringConfigurationVersionsException 
	 *             Propagated if the action failed due to unspecific 
	 *             reasons.
	 * @throws NoPermissionException
	 *             Thrown if caller is unauthorized.
	 * 
	 * @throws ActionNotAllowedException
	 * 			 Thrown if the action is not allowed.
	 * 
	 */
	public int readReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)
			throws ReadReferringConfigurationVersionsException, NoPermissionException,
			ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"readReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
							"aReadRefCV_InfoRequestEvent: " + aReadRefCV_InfoRequestEvent);
		}
		// Flushing before the action starts puts earlier trace output on file before any failure
		// below can occur.
		Trace.flushToTraceFile();
		try {
			// Access control runs before any state changes, so a denied caller leaves no busy mark
			// and no listener behind.
			AccessControlHelper.performAccessControl();
			// A request aimed at the init UP is refused with ActionNotAllowedException before the
			// busy slot is claimed.
			verifyActionNotInvokedOnTheInitUP(aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentNumber(),
					aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentRevision());
			// Throws ActionNotAllowedException if the coordinator does not accept the
			// readReferringCV sub-type now; the catch below then runs handleExecutionFinished.
			busyMark();
			// The id is set before the listener is registered and the request is sent, so any
			// result that arrives while the coordinator call is still running already carries this
			// id.
			createActionId();
			// Subscribing before the request is handed over means results or progress sent early
			// by the coordinator are not lost.
			addAsListener();
			Trace.log1(getClass(), "readReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
					"Start Action - Read Referring Cv Information"
							+ "\n\tProduct number: "
							+ aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentNumber() + "\n\tProduct revision: "
							+ aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentRevision()
							+ "\n\tActionId: " + myActionId);
			// Passing this as the controller client lets the coordinator call finished() when it
			// is done; the result itself arrives later through propertyChange, not as a return
			// value.
			UpgradeCoordinator.instance().readReferringCvInformationRequest(this,
					aReadRefCV_InfoRequestEvent);
			Trace
					.log1(getClass(),
							"readReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
							"End Action - ReadReferringConfigurationVersions, ReadReferringConfigurationVersions initiated"
									+ " (Action ID: " + myActionId + ")\n");

			// The id is returned at once; the caller uses it to match the result that is delivered
			// later to the client callback.
			return myActionId;
		} catch (NoPermissionException e) {
			Trace.log1(
							getClass(),
							"readReferringCvInformation(ReadReferringConfigurationVersionsRequestEvent aReadReferringConfigurationVersionsRequestEvent)",
					"NoPermissionException caught when performing access control,"
							+ "NoPermissionException info: " + e);
			// Rethrown with no cleanup, because access control fails before busyMark and
			// addAsListener have run.
			throw e;
		} catch (ActionNotAllowedException e) {
			Trace.log1(
							getClass(),
							"readReferringCvInformation(ReadReferringConfigurationVersionsRequestEvent aReadReferringConfigurationVersionsRequestEvent)",
					"ActionNotAllowedException caught,"
							+ "ActionNotAllowedException info: " + e);
			/* Remove the listener registration and the busy mark. */
			handleExecutionFinished();
			// Rethrown unchanged after cleanup, so the caller sees the original exception type.
			throw e;
		} catch (Throwable e) {
			// Any other failure, including runtime exceptions and errors, is logged with its stack
			// trace and turned into ReadReferringConfigurationVersionsException; only its toString
			// text goes into the new message.
			Trace
					.error(
							this.getClass(),
							"readReferringCvInformation(ReadReferringConfigurationVersionsRequestEvent aReadReferringConfigurationVersionsRequestEvent)",
							"Throwable caught when trying to execute action readReferringConfigurationVersions.",
							e);

			/*
			 * Remove the listener registration and the busy mark.
			 */
			handleExecutionFinished();

			throw new ReadReferringConfigurationVersionsException(
							"Excecution of action readReferringCvInformation failed,\n\tClass: "
							+ this.getClass()
									+ "\n\tMethod: readReferringCvInformation(ReadReferringConfigurationVersionsRequestEvent aReadReferringConfigurationVersionsRequestEvent)"
									+ "\n\tReason: " + e.toString());
		} finally {
			// Runs on every exit, both normal return and every throw, so the trace file holds the
			// whole attempt.
			Trace.flushToTraceFile();
		}
	}

	/**
	 * Sets the action to busy/non-accepting status.
	 * 
	 * @throws ActionNotAllowedException
	 *             if the action is not accepted.
	 */
	private void busyMark() throws ActionNotAllowedException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "busyMark( )");
		}
		// freeMark uses the same ServiceSubType, so busyMark and freeMark claim and release the
		// same coordinator slot.
		UpgradeCoordinator.instance().busyMark(this, ServiceSubType.readReferringCV);
	}

	/**
	 * Sets the action to free/accepting status.
	 */
	private void freeMark() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "freeMark( )");
		}
		UpgradeCoordinator.instance().freeMark(this, ServiceSubType.readReferringCV);
	}

	/**
	 * Receives a ReadRefCV_InfoResponseEvent and current status information.
	 * 
	 * @param aEvt
	 *            PropertyChangeEvent object, containing current status
	 *            information and a ReadRefCV_InfoResponseEvent instance.
	 */
	public void propertyChange(PropertyChangeEvent aEvt) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "propertyChange(PropertyChangeEvent aEvt)", "aEvt: " + aEvt);
		}

		// Dispatch uses the runtime type of the new value. Response events are checked first, so a
		// value that is both a response and a progress header is handled as a response only.
		if (aEvt.getNewValue() instanceof ReadRefCV_InfoResponseEvent) {
			handlePropertyChange((ReadRefCV_InfoResponseEvent) aEvt.getNewValue());
		} else if (aEvt.getNewValue() instanceof ProgressHeaderInformationInterface) {
			handlePropertyChange((ProgressHeaderInformationInterface) aEvt.getNewValue());
		} else {
			// Other values are logged and dropped rather than thrown, because an exception here
			// would go back to the code that fired the event.
			Trace.info(getClass(), "propertyChange(PropertyChangeEvent evt)",
					"Unexpected type of property change value received (ignored)." + "evt: " + aEvt);
		}
	}

	/**
	 * Recognizes the type of the ReadRefCV_InfoResponseEvent and sets the
	 * action result accordingly.
	 * 
	 * @param aReadRefCV_InfoResponseEvent
	 *            The ReadRefCV_InfoResponseEvent.
	 */
	private void handlePropertyChange(ReadRefCV_InfoResponseEvent aReadRefCV_InfoResponseEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handlePropertyChange(ReadRefCV_InfoResponseEvent aReadRefCV_InfoResponseEvent)",
							"ReadRefCV_InfoResponseEvent: " + aReadRefCV_InfoResponseEvent);
		}

		// A new ActionResultHandler is made for each event; nothing carries over between results.
		ActionResultHandler myActionResultHandler = new ActionResultHandler();
		// Both confirmed and rejected responses go to the client with the same
		// ReadReferringCV_Info data type; the cast selects the matching setActionResult overload.
		if (aReadRefCV_InfoResponseEvent instanceof ReadRefCV_InfoConfirmedEvent) {
			myActionResultHandler
					.setActionResult(
							myActionId,
							(ReadRefCV_InfoConfirmedEvent) aReadRefCV_InfoResponseEvent,
							myNonBlockingClientInterface,
							ActionResultDataTypeOfInvokedActionValue.ReadReferringCV_Info);

		} else if (aReadRefCV_InfoResponseEvent instanceof ReadRefCV_InfoRejectedEvent) {
			myActionResultHandler
					.setActionResult(
							myActionId,
							(ReadRefCV_InfoRejectedEvent) aReadRefCV_InfoResponseEvent,
							myNonBlockingClientInterface,
							ActionResultDataTypeOfInvokedActionValue.ReadReferringCV_Info);
		} else {
			// Any other response subtype is only logged, so the client never receives a result for
			// it.
			Trace
					.info(
							getClass(),
							"handlePropertyChange(ReadRefCV_InfoResponseEvent aReadRefCV_InfoResponseEvent) ",
							"Unexpected type of ReadRefCV_InfoResponseEvent,"
									+ "\n\tno setting of actionResult will be executed."
									+ "\n\taReadRefCV_InfoResponseEvent: " + aReadRefCV_InfoResponseEvent);
		}
	}

	/**
	 * Sends the ProgressHeaderInformationInterface to the non-blocking client
	 * interface.
	 * 
	 * @param aProgressHeaderInformationInterface
	 *            The ProgressHeaderInformationInterface data.
	 */
	private void handlePropertyChange(ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"handlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation)",
							"aProgressHeaderInformationInterface: "
									+ aProgressHeaderInformationInterface);
		}

		/*
		 * Notify the client about what is going on.
		 */
		myNonBlockingClientInterface.setProgressHeader(aProgressHeaderInformationInterface);
	}

	/**
	 * Implements the interface method ControllerClientInterface.finished().
	 * Removes the ActionReadReferringCvInformationHandler object as property
	 * change listener and removes the action as busy.
	 */
	@Override
	public void finished() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "finished()");
		}

		// The listener is removed before the busy slot is freed, so a new action that claims the
		// slot cannot share events with this handler's registration.
		removeAsListener();
		freeMark();
	}

	/**
	 * Adds the action as listener.
	 */
	private void addAsListener() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addAsListener()");
		}
		ProgressInformationHandler pih = ProgressInformationHandler.instance();
		// Both property names are registered; removeAsListener must remove the same two so that no
		// registration stays behind after finished().
		pih.addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ActionResult, this);
		pih.addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
	}

	/**
	 * Removes the action as listener.
	 */
	private void removeAsListener() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "removeAsListener()");
		}
		ProgressInformationHandler pih = ProgressInformationHandler.instance();
		pih.removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ActionResult, this);
		pih.removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, this);
	}

	/**
	 * Creates the Action ID.
	 */
	private void createActionId() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "createActionId()");
		}

		// The id comes from TimeHandler and replaces the -1 default.
		myActionId = TimeHandler.createActionId();
	}

	/**
	 * Same cleanup as finished(), called on the failure paths of readReferringCvInformation. It
	 * can run before busyMark or addAsListener have succeeded, for example when the init-UP check
	 * refuses the request.
	 */
	private void handleExecutionFinished() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "handleExecutionFinished()");
		}

		/*
		 * Removes the action as listener.
		 */
		removeAsListener();
		/*
		 * Remove the action as busy.
		 */
		freeMark();
	}
}
