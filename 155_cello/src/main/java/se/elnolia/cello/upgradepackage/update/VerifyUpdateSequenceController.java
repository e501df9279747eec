/*
 * Drives the verify phase of an update and collects the result of a blocking verify request.
 * getVerifyUpdateSequenceProxyInterface parses the UCF and picks the VerifyUpdateSequence that
 * matches the computed from version. execute sets the package MO to VERIFICATION_EXECUTING and
 * runs each step from a VerifyUpdateSequenceHandler, reporting progress and results through the
 * ProgressInformationHandler singleton. verifyRequest registers this object as a VerifyResult
 * listener, calls Verifier, and returns whatever propertyChange and handleVerifyResult stored in
 * myVerifyResponseEvent during that call. That field is the only instance state: it is reset at
 * the start of each verifyRequest and shared by every call on the same instance.
 */
package se.elnolia.cello.upgradepackage.update;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.classloader.DynamicClassLoaderCentral;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableStepOperationInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequestEvent;
import se.elnolia.cello.upgradepackage.update.exception.UpdateNotAllowedVerifyPhaseRejectionException;
import se.elnolia.cello.upgradepackage.upgrade.step.AueReportedFailureException;
import se.elnolia.cello.upgradepackage.util.datacontainer.CurrentProgressCount;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationInitiatedInformation;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.handler.HandlerException;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.verify.Verifier;
import se.elnolia.cello.upgradepackage.verify.VerifyRequestException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpdateFinished;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeException;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyResponseEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateFailed;

/**
 * 
 * Utility class to handle execution of VerifyUpdateSequence defined in the
 * Upgrade Control File.
 * 
 */
public class VerifyUpdateSequenceController implements PropertyChangeListener {

	/** The reported verify update response event object. */
	private VerifyResponseEvent myVerifyResponseEvent = null;

	/**
	 * Empty string constant.
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * Create a new instance of VerifyUpdateSequenceController.
	 */
	public VerifyUpdateSequenceController() {
		// This constructor only writes a debug trace at level 20.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "VerifyUpdateHandler()");
		}
	}

	/**
	 * Executed verify update sequence
	 * 
	 * @param anUpdateRequestEvent
	 *            the update request event to use.
	 * 
	 * @param anVerifyUpdateSequenceProxyInterface
	 *            the VerifyUpdateSequenceProxyInterface matching identity of
	 *            the document to verify, or null when none was found (in that
	 *            case no verify operations is run).
	 * 
	 * @throws VerifyRequestException
	 *             when something goes wrong while verifying.
	 * 
	 * @throws UpdateNotAllowedVerifyPhaseRejectionException
	 *             If the verify phase decides that update is not allowed to
	 *             proceed.
	 * 
	 * @throws AueReportedFailureException
	 *             If any AUE has reported failure, or action required.
	 */
	public void execute(UpdateRequestEvent anUpdateRequestEvent, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface) throws VerifyRequestException, UpdateNotAllowedVerifyPhaseRejectionException, AueReportedFailureException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "execute(UpdateRequestEvent anUpdateRequestEvent, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)", new StringBuffer().append("anUpdateRequestEvent: ").append(anUpdateRequestEvent).append("\n\tanVerifyUpdateSequenceProxyInterface: ").append(anVerifyUpdateSequenceProxyInterface).toString());
		}

		try {
			// The state is switched only when the MO is not already VERIFICATION_EXECUTING. This
			// keeps an already saved previous state from being overwritten with
			// VERIFICATION_EXECUTING itself.
			if (anUpdateRequestEvent.upgradePackageMO.getStateValue() != EnumUpgradePackageState.VERIFICATION_EXECUTING) {
				anUpdateRequestEvent.upgradePackageMO.setPreviousState(anUpdateRequestEvent.currentState);
				anUpdateRequestEvent.upgradePackageMO.setStateValue(EnumUpgradePackageState.VERIFICATION_EXECUTING);
			}

			// VerificationInitiatedInformation is fired only when executedStepLabel is empty. The
			// same empty-label test gates the SequenceLabel event in logVerifySequenceInfo.
			if (anUpdateRequestEvent.executedStepLabel.equals(EMPTY_STRING)) {
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationInitiatedInformation(this));
			}

			// Any VerifyUpgradeException thrown in here becomes a VerifyRequestException built
			// from its text.
			doExecuteVerifyUpdateSequence(anVerifyUpdateSequenceProxyInterface, anUpdateRequestEvent);
		} catch (UpdateNotAllowedVerifyPhaseRejectionException e) {
			// Ensures that we pass this failure up in the call stack.
			throw e;
		} catch (VerifyUpgradeException e) {
			// Transformed into VerifyRequestException.
			throw new VerifyRequestException(e.toString());
		} catch (Throwable t) {
			// Failures outside the two catches above, for example from the state change or the
			// progress firing, are logged with their stack. They then reach the caller as a
			// VerifyRequestException holding only the toString text.
			Trace.error(this.getClass(), "execute(UpdateRequestEvent anUpdateRequestEvent, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)", new StringBuffer().append("anUpdateRequestEvent: ").append(anUpdateRequestEvent).append("\n\tanVerifyUpdateSequenceProxyInterface: ").append(anVerifyUpdateSequenceProxyInterface).append("\n\tThrowable caught when ...").toString(), t);

			throw new VerifyRequestException(t.toString());
		}
	}

	/**
	 * Executes verify update sequence operations defined in the UCF.
	 * 
	 * @param aVerifyUpdateSequenceProxyInterface
	 *            the VerifyUpdateSequenceProxyInterface to use.
	 * 
	 * @param anUpdateRequestEvent
	 *            UpdateRequestEvent to use
	 * 
	 * @throws VerifyUpgradeException
	 *             when any step fails.
	 * 
	 * @throws UpdateNotAllowedVerifyPhaseRejectionException
	 *             if received when executing BlockingVerifyRequestListener.
	 */
	private void doExecuteVerifyUpdateSequence(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent) throws VerifyUpgradeException, UpdateNotAllowedVerifyPhaseRejectionException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "doExecuteVerifyUpdateSequence(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent)", new StringBuffer().append("aVerifyUpdateSequenceProxyInterface ").append(aVerifyUpdateSequenceProxyInterface).append("\n\tanUpdateRequestEvent: ").append(anUpdateRequestEvent).toString());
		}

		try {
			// The log1 trace marks the start of step execution, whatever debug level is enabled.
			Trace.log1(this.getClass(), "doExecuteVerifyUpdateSequence(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent)", "Starts to execute the verify sequence operations.");

			// The handler is built from the proxy and the event, and it yields the executable step
			// operations one at a time through hasNext and nextExecuteableStepOperation.
			VerifyUpdateSequenceHandler verifyUpdateSequenceHandler = new VerifyUpdateSequenceHandler(aVerifyUpdateSequenceProxyInterface, anUpdateRequestEvent);
			ExecuteableStepOperationInterface executeableStepOperationInterface = null;
			// The count starts from the event and is pre-incremented for each step. For example, a
			// count of 3 reports 4 for the first step and 5 for the second.
			int progressCount = anUpdateRequestEvent.progressCount;
			// The executed step label is handed to the handler before the first hasNext call.
			verifyUpdateSequenceHandler.setExectedStepLabel(anUpdateRequestEvent.executedStepLabel);
			while (verifyUpdateSequenceHandler.hasNext()) {
				// The step from the previous iteration is passed in, which is null only before the
				// first fetch, so the sequence information is logged once per call.
				logVerifySequenceInfo(executeableStepOperationInterface, aVerifyUpdateSequenceProxyInterface, anUpdateRequestEvent.executedStepLabel);
				executeableStepOperationInterface = verifyUpdateSequenceHandler.nextExecuteableStepOperation();

				// The progress count is published before the step runs, so a failing step is
				// already counted.
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.CurrentProgressCount, new CurrentProgressCount(this, ++progressCount));

				// The step label goes out with ValueAndAVC and the step's implicit flag, before
				// executeOp is called.
				ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.StepLabel, new StepLabelEvent(this, executeableStepOperationInterface.getStepLabel(), ValueAVC_Property.ValueAndAVC, executeableStepOperationInterface.isImplicitStep()));

				// An exception here ends the loop, so the remaining steps do not run.
				executeableStepOperationInterface.executeOp();
			}

			// Both events fire only after every step has run, and they come in this order:
			// progress information first, then the sequence result.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFinishedInformation(this));
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUpdateSequenceResult, new VerifyUpdateFinished(this));
		} catch (ExecuteableOperationException e) {
			// On a step failure, progress reports VerificationFinishedInformation while the result
			// event is VerifyUpdateFailed. The Throwable branch below reports
			// VerificationFailedInformation instead.
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22, "doExecuteVerifySequence(VerifySequenceProxyInterface aVerifySequenceProxyInterface, UpgradeLogicProxyInterface anUpgradeLogicProxyInterface, VerifyRequestEvent aVerifyRequestEvent, int anExecutingPhase)", new StringBuffer().append("ExecuteableOperationException caught: ").append(e.toString()).toString());
			}

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFinishedInformation(this));
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUpdateSequenceResult, new VerifyUpdateFailed(this, e));
			// Only the exception's text is kept in the VerifyUpgradeException, which execute in
			// turn converts to a VerifyRequestException.
			throw new VerifyUpgradeException(e.toString());
		} catch (Throwable t) {
			// Any other throwable from the loop is logged with its stack, then reported as a
			// failure on both the progress and result properties.
			Trace.error(this.getClass(), "doExecuteVerifyUpdateSequence(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent)", new StringBuffer().append("aVerifyUpdateSequenceProxyInterface: ").append(aVerifyUpdateSequenceProxyInterface).append("\n\tThrowable caught.").toString(), t);

			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFailedInformation(this));
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUpdateSequenceResult, new VerifyUpdateFailed(this, t));
			// Because this catch is for Throwable, every failure inside the try leaves this method
			// as a VerifyUpgradeException.
			throw new VerifyUpgradeException(t.toString());
		} finally {
			try {
				// Runs on success and on failure, so the load modules of this MO are unloaded
				// after every verify run.
				DynamicClassLoaderCentral.getInstance().unloadAllLoadModules(anUpdateRequestEvent.upgradePackageMO);
			} catch (Throwable t) {
				// An unload failure is only logged, so it neither replaces the exception already
				// being thrown nor turns a success into a failure.
				Trace.error(this.getClass(), "doExecuteVerifyUpdateSequence(VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, UpdateRequestEvent anUpdateRequestEvent)", new StringBuffer().append("Throwable caught when trying to unload any dynamic loaded classes\n\t: ").append(anUpdateRequestEvent).toString(), t);
			}
		}
	}

	/**
	 * Logs which verify update sequence is used; only done before the first
	 * step has been fetched.
	 */
	private void logVerifySequenceInfo(ExecuteableStepOperationInterface anExecuteableStepOperationInterface, VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface, String anExecutedStepLabel) {
		// Acts only while no step has been fetched yet; later calls in the loop do nothing.
		if (anExecuteableStepOperationInterface == null) {
			// A null proxy still lets the loop run, and the else branch logs that no sequence was
			// defined.
			if (aVerifyUpdateSequenceProxyInterface != null) {
				Trace.log1(this.getClass(), "logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface)", new StringBuffer().append("Execution of verify using the specified VerifyUpdateSequence with label: ").append(aVerifyUpdateSequenceProxyInterface.getLabel()).toString());
				// The SequenceLabel event follows the same empty-label rule as
				// VerificationInitiatedInformation in execute.
				if (anExecutedStepLabel.equals(EMPTY_STRING)) {
					ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.SequenceLabel, new SequenceLabel(this, aVerifyUpdateSequenceProxyInterface.getLabel()));
				}
			} else { // No VerifyUpdateSequence defined for FromVersion.
				// Only a log1 trace is written here; no progress event is fired when there is no
				// sequence.
				Trace.log1(this.getClass(), "logVerifySequenceInfo (ExecuteableStepOperationInterface anExecuteableStepOperationInterface, VerifyUpdateSequenceProxyInterface aVerifyUpdateSequenceProxyInterface)", "Execution of verify when no VerifyUpdateSequence has been defined for current from version.");
			}
		}
	}

	/**
	 * Sends a blocking verify request built from the given update request
	 * event.
	 * 
	 * @param anUpdateRequestEvent
	 *            the UpdateRequestEvent to use.
	 * 
	 * @return the VerifyResponseEvent reported, or a VerifyRejectedEvent when
	 *         anything fails.
	 * 
	 * @throws VerifyRequestException
	 *             declared only; failures are returned as VerifyRejectedEvent.
	 */
	public VerifyResponseEvent verifyRequest(UpdateRequestEvent anUpdateRequestEvent) throws VerifyRequestException {
		// The debug trace is built only when level 20 is enabled for this class.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "verifyRequest(UpdateRequestEvent anUpdateRequestEvent)", new StringBuffer().append("anUpdateRequestEvent: ").append(anUpdateRequestEvent).toString());
		}

		try {
			// Converts the update request into a blocking verify request.
			BlockingVerifyRequestEvent blockingVerifyRequestEvent = new BlockingVerifyRequestEvent(anUpdateRequestEvent.upgradePackageMO, anUpdateRequestEvent.baseUP_UCF_Path, anUpdateRequestEvent.documentNumber,

			anUpdateRequestEvent.documentRevision, anUpdateRequestEvent.originalUCF_Path, anUpdateRequestEvent.productionDate, anUpdateRequestEvent.productName, anUpdateRequestEvent.typeOfUP, anUpdateRequestEvent.ucfPath, anUpdateRequestEvent.typeOfUpgrade, anUpdateRequestEvent.upCompatibilityIndex, anUpdateRequestEvent.installedTypeOfUP, anUpdateRequestEvent.omittVerifyUpgradeChecks, anUpdateRequestEvent.su_LogicCompatibilityIndex, anUpdateRequestEvent.progressCount, anUpdateRequestEvent.executedStepLabel, anUpdateRequestEvent.currentSequenceLabel, anUpdateRequestEvent.preUpgradeState, anUpdateRequestEvent.requestedTypeOfUP, anUpdateRequestEvent.hsi_Variant, anUpdateRequestEvent.ftp_ServerInformation, anUpdateRequestEvent.activatedTypeOfUP, anUpdateRequestEvent.isOverrideForcedPreUpgrade);

			// The listener is added before the blocking verify request is
			// sent...
			myVerifyResponseEvent = null;
			// The listener must be registered before Verifier is called, because the VerifyResult
			// events arrive during that call. It is removed again in the finally block on every
			// path.
			ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);

			// Invokes the verify on blocking level...
			Verifier myVerifier = new Verifier();
			// Each recognised VerifyResult fired during this call overwrites
			// myVerifyResponseEvent, so the last one received is the one returned.
			myVerifier.verifyRequest(blockingVerifyRequestEvent);

			// If no VerifyResult arrived during the call, this is null, since the field is
			// cleared before each request.
			return myVerifyResponseEvent;
		} catch (Throwable t) {
			// Failures do not escape as exceptions. They are logged and returned as a
			// VerifyRejectedEvent whose text names this object, the request and the throwable.
			Trace.error(this.getClass(), "verifyRequest()", "Throwable caught when ...", t);

			return new VerifyRejectedEvent(this, new StringBuffer().append("Class: ").append(this).append("\n\tClass Name: ").append(getClass().getName()).append("\n\t").append("verifyRequest(UpdateRequestEvent anUpdateRequestEvent)").append("\n\t").append("anUpdateRequestEvent: ").append(anUpdateRequestEvent).append("\n\t").append("Throwable: ").append(t.toString()).toString());
		} finally {
			// Removes listening on verify result...
			ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);
		}
	}

	/**
	 * Called when verify informs us about result.
	 * 
	 * @param aPropertyChangeEvent
	 *            the property change event received...
	 * @see se.elnolia.cello.property.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
		// This debug trace at level 23 prints the event's new value.
		if (Trace.valid(this.getClass(), 23)) {
			Trace.debug(this.getClass(), 23, "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", new StringBuffer().append("aPropertyChangeEvent (new value): ").append(aPropertyChangeEvent.getNewValue()).append("\n\tthis: ").append(this).toString(), false);
		}

		// Only the VerifyResult property is acted on, matched by its string value. Any other
		// property name is logged at info level and ignored.
		if (aPropertyChangeEvent.getPropertyName().equals(NotifyingSystemUpgradePropertyName.VerifyResult.getValue())) {
			handleVerifyResult(aPropertyChangeEvent.getNewValue());
		} else {
			// Unknown property names cause no state change, so myVerifyResponseEvent keeps its
			// current value.
			Trace.info(this.getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", new StringBuffer().append("Unknown type of property change value received (ignored).").append("aPropertyChangeEvent: ").append(aPropertyChangeEvent).toString(), false);
		}
	}

	/**
	 * Called to get VerifyUpdateSequenceProxyInterface matching given
	 * UpdateRequestEvent.
	 * 
	 * @param anUpdateRequestEvent
	 *            the update request event to use for identity of document with
	 *            VerifyUpdateSequence
	 * 
	 * @return the VerifyUpdateSequenceProxyInterface matching the given
	 *         UpdateRequestEvent. Or null when none is defined.
	 * 
	 * @throws VerifyRequestException
	 *             when rejected.
	 */
	public VerifyUpdateSequenceProxyInterface getVerifyUpdateSequenceProxyInterface(UpdateRequestEvent anUpdateRequestEvent) throws VerifyRequestException {
		if (Trace.valid(this.getClass(), 23)) {
			Trace.debug(this.getClass(), 23, "getVerifyUpdateSequenceProxyInterface(UpdateRequestEvent anUpdateRequestEvent)", new StringBuffer().append("anUpdateRequestEvent: ").append(anUpdateRequestEvent).append("\n\tthis: ").append(this).toString());
		}

		try {
			// Six main elements are requested, including UP_CompatibilityIndex, which is read
			// below, and VerifyUpdateSequence, which is returned.
			MainElementHolder mainElementHolder = new MainElementHolder();
			mainElementHolder.add(MainElementName.UpgradeWindow);
			mainElementHolder.add(MainElementName.UP_CompatibilityIndex);
			mainElementHolder.add(MainElementName.LoadModule);
			mainElementHolder.add(MainElementName.VerifyUpdateSequence);
			mainElementHolder.add(MainElementName.UpdateSequence);
			mainElementHolder.add(MainElementName.UpgradeSequence);

			UpgradeControlFileParserFactory myUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();

			// Parses the UCF into objects reached through proxy interfaces...
			boolean forceParseOfDuplicatedDocuments = false;
			// Duplicated documents are not force-parsed; the UCF is selected by the path, number
			// and revision taken from the event.
			DocumentObjectProxyInterface documentObjectProxyInterface = myUpgradeControlFileParserFactory.getDocumentObjectProxyInterface(anUpdateRequestEvent.ucfPath, anUpdateRequestEvent.documentNumber, anUpdateRequestEvent.documentRevision, mainElementHolder, forceParseOfDuplicatedDocuments);

			FromVersionHandler fromVersionHandler = new FromVersionHandler();

			// A null compatibility index is replaced with an empty string before it is passed to
			// FromVersionHandler.
			String currentUP_Index = documentObjectProxyInterface.getUP_CompatibilityIndexProxyInterface().getIndex();
			if (currentUP_Index == null) {
				currentUP_Index = EMPTY_STRING;
			}

			// The from version is computed from the number, revision, index and delta flag, and it
			// selects which VerifyUpdateSequence is returned. The result may be null when none is
			// defined for that version.
			return documentObjectProxyInterface.getVerifyUpdateSequenceProxyInterface(fromVersionHandler.getFromVersion(anUpdateRequestEvent.documentNumber, anUpdateRequestEvent.documentRevision, currentUP_Index, documentObjectProxyInterface.isDeltaUP()));
		} catch (HandlerException e) {
			// The four known checked failures are converted without an error trace, keeping only
			// their text.
			throw new VerifyRequestException(e.toString());
		} catch (UpgradeControlFileParserException e) {
			throw new VerifyRequestException(e.toString());
		} catch (UpgradeControlFileNotFoundException e) {
			throw new VerifyRequestException(e.toString());
		} catch (ParserFactoryException e) {
			throw new VerifyRequestException(e.toString());
		} catch (Throwable t) {
			// Only unexpected throwables are error-traced with their stack before being converted.
			Trace.error(this.getClass(), "getVerifyUpdateSequenceProxyInterface(UpdateRequestEvent anUpdateRequestEvent)", "Throwable caught", t);
			throw new VerifyRequestException(t.toString());
		}
	}

	/**
	 * To handle incoming VerifyResult.
	 * 
	 * @param anPropertyChangeEventObject
	 *            the VerifyResult object.
	 */
	private void handleVerifyResult(Object anPropertyChangeEventObject) {
		if (Trace.valid(this.getClass(), 23)) {
			Trace.debug(this.getClass(), 23, "handleVerifyResult(Object anPropertyChangeEventObject)", new StringBuffer().append("anPropertyChangeEventObject: ").append(anPropertyChangeEventObject).toString(), false);
		}

		// Three result types are recognised, and each one replaces the stored response.
		if (anPropertyChangeEventObject instanceof BlockingVerifyInformationConfirmedEvent) {
			myVerifyResponseEvent = (BlockingVerifyInformationConfirmedEvent) anPropertyChangeEventObject;

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "handleVerifyResult(Object anPropertyChangeEventObject)", new StringBuffer().append("\n\t").append("myVerifyResponseEvent set to BlockingVerifyInformationConfirmedEvent: ").append(myVerifyResponseEvent).toString(), false);
			}
		} else if (anPropertyChangeEventObject instanceof BlockingVerifyInformationRejectedEvent) {
			myVerifyResponseEvent = (BlockingVerifyInformationRejectedEvent) anPropertyChangeEventObject;

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "handleVerifyResult(Object anPropertyChangeEventObject)", new StringBuffer().append("\n\t").append("myVerifyResponseEvent set to BlockingVerifyInformationRejectedEvent: ").append(myVerifyResponseEvent).toString(), false);
			}
		} else if (anPropertyChangeEventObject instanceof VerifyRejectedEvent) {
			myVerifyResponseEvent = (VerifyRejectedEvent) anPropertyChangeEventObject;

			if (Trace.valid(this.getClass(), 20)) {
				Trace.debug(this.getClass(), 20, "handleVerifyResult(Object anPropertyChangeEventObject)", new StringBuffer().append("\n\t").append("myVerifyResponseEvent set to VerifyRejectedEvent: ").append(myVerifyResponseEvent).toString(), false);
			}

			// Only a VerifyRejectedEvent also publishes VerificationFailedInformation; the two
			// blocking event types just store the response.
			ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFailedInformation(this));
		} else {
			// Unknown types leave myVerifyResponseEvent unchanged, so verifyRequest returns the
			// value set earlier in the same request, or null.
			Trace.info(this.getClass(), "handleVerifyResult(Object anPropertyChangeEventObject)", new StringBuffer().append("Unexpected type of VerifyResult object received. (Ignored)").append("anPropertyChangeEventObject: ").append(anPropertyChangeEventObject.getClass().getName()).append("\n\tanPropertyChangeEventObject: ").append(anPropertyChangeEventObject).toString(), false);
		}
	}
}
