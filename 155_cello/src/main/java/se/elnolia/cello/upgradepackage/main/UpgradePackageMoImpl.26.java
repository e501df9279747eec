package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.exception.UpgradeControlFileException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributePiusUpgradeInformationHandler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionOfUpgradeSequenceFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartFailureReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartReqInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutionFailedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.programhandler.DeleteOldProgramHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * The four executing flags below keep upgrade and verify from starting while another of install,
 * upgrade, verify or shrink is marked as running.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
		UpgradePackageMoExtended, VerifyClientInterface,
		UpgradeClientInterface, InstallClientInterface,
		ConfigurationServiceClientInterface, PropertyChangeListener,
		UpgradePackageProductData, UpdateClientInterface,
		UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
		ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

	// **************************************************
	// Private attributes
	// **************************************************

	private boolean installExecuting = false;
	/**
	 * Reset to -1 whenever the upgrade response loop ends.
	 */
	private int myTrueState = -1;
	private boolean upgradeExecuting = false;
	private boolean verifyExecuting = false;
	private boolean shrinkExecuting = false;

	/**
	 * Index-aligned with traceDataValues: all seven names and values must stay in the same order
	 * and count.
	 */
	private static String[] traceDataNames = { "Type", "ClassName", "Method",
			"Slogan", "TimeStamp", "Version", "Exception" };
	/**
	 * Static, so all instances share these slots, and every setTraceData call overwrites them.
	 */
	private static Object[] traceDataValues = { "", "", "", "", "", "", "" };
	private static String[] traceDataStructName = { "traceData" };
	private static Object[] traceDataStructValue = { "" };

	private UpgradeCoordinator upCoordinator;

	// **************************************************
	// Special Attribute handlers
	// **************************************************
	private AttributePiusUpgradeInformationHandler myAttributePiusUpgradeInformationHandler = null;
	private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

	// **************************************************
	// Other Attributes
	// **************************************************

	private MoData data; // MO data container
	private StringAttribute confirmationDeadline; // String
	private BooleanAttribute autoCreatedCV; // Boolean
	private BooleanAttribute rollbackCV; // Boolean
	// Boolean, indicate that the node is restarted because of upgrade procedure
	private BooleanAttribute myNodeRestartRequested;
	// Boolean, to be used by Plug And Play service to decide that the CV should
	// be auto-generated by the system or by the operator
	private BooleanAttribute myPlugAndPlayAutoConfigurationIsAllowed;

	// The queue to store all information related to the
	// upgradeExecutionSequence.
	private BlockingQueue upgradeQueue;

	// Remained old programs after upgrade, those programs will be deleted
	// later
	private SequenceAttribute myRemainedOldPrograms = null;

	// **************************************************
	// Private methods
	// **************************************************

	private void setNodeRestartRequested(boolean aNodeRestartRequested) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setNodeRestartRequested ( boolean aNodeRestartRequested )",
					"aNodeRestartRequested: " + aNodeRestartRequested);
		}
		Control control = null;
		Coordinator coordinator = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);
			coordinator = control.getCoordinator();
			// The MO data must join the transaction with write access before setValue, so the
			// write belongs to this transaction and is applied on commit.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			myNodeRestartRequested.setValue(aNodeRestartRequested);
			control.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setNodeRestartRequested ( boolean aNodeRestartRequested )",
					"Exception caught when trying to set attribute 'myNodeRestartRequested' to: "
							+ aNodeRestartRequested, e);
			// control is still null here if creating the transaction threw. No exception leaves
			// this method; a failed write is only traced.
			rollbackIfNeeded(control);
		}
	}

	private void setPlugAndPlayAutoConfigurationIsAllowed(
			boolean anIsPlugAndPlayActive) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setPlugAndPlayAutoConfigurationIsAllowed ( boolean anIsPlugAndPlayActive )",
					"anIsPlugAndPlayActive: " + anIsPlugAndPlayActive);
		}
		Control control = null;
		Coordinator coordinator = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);
			coordinator = control.getCoordinator();
			// Joins the transaction before the write for the same reason as in
			// setNodeRestartRequested. A failure is traced and is not thrown.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			myPlugAndPlayAutoConfigurationIsAllowed
					.setValue(anIsPlugAndPlayActive);
			control.getTerminator().commit();
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setPlugAndPlayAutoConfigurationIsAllowed ( boolean anIsPlugAndPlayActive )",
					"Exception caught when trying to set attribute 'myPlugAndPlayAutoConfigurationIsAllowed' to: "
							+ anIsPlugAndPlayActive, e);
			rollbackIfNeeded(control);
		}
	}

	private void setTraceData(String aTraceType, String aClassName,
			String aMethod, String aSlogan, String aTimeStamp,
			String aVersion, String anExceptionInfo) {
		if (Trace.valid(this.getClass(), 23)) {
			Trace.debug(
					this.getClass(),
					23,
					"setTraceData(String aTraceType, String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion, String anExceptionInfo)",
					"aTraceType: " + aTraceType + "\n\t" + "aClassName: "
							+ aClassName + "\n\t" + "aMethod: " + aMethod
							+ "\n\t" + "aSlogan: " + aSlogan + "\n\t"
							+ "aTimeStamp: " + aTimeStamp + "\n\t"
							+ "aVersion: " + aVersion + "\n\t"
							+ "anExceptionInfo: " + anExceptionInfo, false);
		}
		try {
			traceDataValues[0] = aTraceType;
			traceDataValues[1] = aClassName;
			traceDataValues[2] = aMethod;
			traceDataValues[3] = aSlogan;
			traceDataValues[4] = aTimeStamp;
			traceDataValues[5] = aVersion;
			traceDataValues[6] = anExceptionInfo;

			// Field i of the struct takes traceDataNames[i] as its name and traceDataValues[i] as
			// its value.
			StructImpl trace = new StructImpl(traceDataNames, traceDataValues);
			traceDataStructValue[0] = trace;

			// Pushed as an attribute value change under the single name traceData. A failure is
			// only traced and is not thrown.
			NotificationSender.instance().pushAVC(this, traceDataStructName,
					traceDataStructValue);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setTraceData(String aTraceType, String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion, String anExceptionInfo)",
					"Exception caught when trying to create and send TraceData Struct",
					e, false);
		}
	}

	/**
	 * Check-and-set of the four executing flags. Because it is synchronized, two callers on this
	 * instance cannot both pass the check. Returns false without changing anything if install,
	 * upgrade, verify or shrink is already marked as running.
	 */
	private synchronized boolean setUpgradeExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setUpgradeExecuting ( )");
		}
		if (upgradeExecuting || installExecuting || verifyExecuting
				|| shrinkExecuting) {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setUpgradeExecuting ( )",
						"Setting of flag 'upgradeExecuting' FAILED\n\t"
								+ "installExecuting: " + installExecuting
								+ "\n\t" + "upgradeExecuting: "
								+ upgradeExecuting + "\n\t"
								+ "verifyExecuting: " + verifyExecuting + "\n\t"
								+ "shrinkExecuting: " + shrinkExecuting);
			}
			return false;
		} else {
			upgradeExecuting = true;
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setUpgradeExecuting ( )",
						"Setting of flag 'upgradeExecuting' SUCCEEDED");
			}
			// Always true at this point.
			return upgradeExecuting;
		}
	}

	/**
	 * Clears only the upgrade flag; the other three are left as they are.
	 */
	private synchronized void setUpgradeNotExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setUpgradeNotExecuting ( )");
		}
		upgradeExecuting = false;
	}

	/**
	 * Same rule as setUpgradeExecuting: verify may start only when none of the four flags is set.
	 */
	private synchronized boolean setVerifyExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setVerifyExecuting ( )");
		}
		if (installExecuting || upgradeExecuting || verifyExecuting
				|| shrinkExecuting) {
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setVerifyExecuting ( )",
						"Setting of flag 'verifyExecuting' FAILED\n\t"
								+ "installExecuting: " + installExecuting
								+ "\n\t" + "upgradeExecuting: "
								+ upgradeExecuting + "\n\t"
								+ "verifyExecuting: " + verifyExecuting + "\n\t"
								+ "shrinkExecuting: " + shrinkExecuting);
			}
			return false;
		} else {
			verifyExecuting = true;
			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"setVerifyExecuting ( )",
						"Setting of flag 'verifyExecuting' SUCCEEDED");
			}
			return verifyExecuting;
		}
	}

	/**
	 * Clears only the verify flag and always returns true.
	 */
	public synchronized boolean setVerifyNotExecuting() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setVerifyNotExecuting ( )");
		}
		verifyExecuting = false;
		return true;
	};

	private void waitForNormalisation() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForNormalisation ( )");
		}

		// Number of minutes to wait for the normalisation
		final long checkFileExistIntervalMinutes = 10;

		try {
			Trace.log1(this.getClass(), "waitForNormalisation ( )",
					"Waiting for normalisation of the JVM (up to "
							+ checkFileExistIntervalMinutes + " minutes...)");

			// Sleeps the full interval unconditionally: 60000 ms * 10 = 600000 ms. Only an
			// exception ends it early, and that is traced while the upgrade goes on.
			Thread.sleep(60000 * checkFileExistIntervalMinutes);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"waitForNormalisation ( )",
					"While an attempt was performed to wait up to "
							+ checkFileExistIntervalMinutes
							+ " minutes for a normalisation of the JVM to be executed an exception was caught. The execution of the upgrade "
							+ "proceeds anyway. In case the upgrade seems to be executed successfully make sure that all programs that has "
							+ "startstate set to DISABLE really have been removed.",
					e);
		}
	}

	/**
	 * Blocks on upgradeQueue and dispatches each item by its runtime type until a handler returns
	 * false. The first matching instanceof wins, so if one of these types extends another, the
	 * more specific check must stay above it. Of the handlers shown, only
	 * NodeRestartFailureReqInformation keeps the loop waiting.
	 */
	private void waitForUpgradeResponse() throws MoAccessException,
			InterruptedException, TransactionRolledBackException,
			InactiveTransactionException, Error {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( )");
		}
		UpgradeProgressInformation upgradeProgressInformation = null;
		boolean continueWait = true;
		try {
			while (continueWait) {
				upgradeProgressInformation = (UpgradeProgressInformation) upgradeQueue
						.dequeue();
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22,
							"waitForUpgradeResponse ( )",
							"Upgrade Progress Information received - "
									+ upgradeProgressInformation);
				}
				if (upgradeProgressInformation instanceof WaitingForConfirmUpgrade) {
					continueWait = waitForUpgradeResponse((WaitingForConfirmUpgrade) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof ExecutionOfUpgradeSequenceFinishedInformation) {
					continueWait = waitForUpgradeResponse((ExecutionOfUpgradeSequenceFinishedInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof JVM_RestartRequestInformation) {
					continueWait = waitForUpgradeResponse((JVM_RestartRequestInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof NodeRestartFailureReqInformation) {
					continueWait = waitForUpgradeResponse((NodeRestartFailureReqInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof NodeRestartReqInformation) {
					continueWait = waitForUpgradeResponse((NodeRestartReqInformation) upgradeProgressInformation);
				} else if (upgradeProgressInformation instanceof UpgradeExecutionFailedInformation) {
					continueWait = waitForUpgradeResponse((UpgradeExecutionFailedInformation) upgradeProgressInformation);
				} else {
					continueWait = waitForUpgradeResponse(upgradeProgressInformation);
				}
			}
		} catch (InterruptedException iEx) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Interrupted Exception caught during execution of Upgrade.", iEx);
			throw (iEx);
		} catch (MoAccessException mEx) {
			Trace.error(
					this.getClass(),
					"waitForUpgradeResponse ( )",
					"MoAccess Exception caught during execution of Upgrade, Reason: "
							+ mEx.toString(), mEx);
			throw (mEx);
		} catch (Exception ex) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Exception caught during execution of Upgrade.", ex);
			throw new UpgradeControlFileException(ex.toString());
		} catch (Error er) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Error caught during execution of Upgrade.", er);
			throw (er);
		} finally {
			// Runs on every exit, normal or thrown, so myTrueState is always -1 once this method
			// returns.
			myTrueState = -1;
		}
	}

	/**
	 * Returns false so the loop stops once the package is set to await confirmation. If the state
	 * change fails, a failure progress header is set first and then the exception is thrown.
	 */
	private boolean waitForUpgradeResponse(
			WaitingForConfirmUpgrade aWaitingForConfirmUpgrade)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( WaitingForConfirmUpgrade aWaitingForConfirmUpgrade )");
		}

		// Set State to Await Confirm
		if (!changeToState(3, true)) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Failed to set state to AwaitingConfirmation.\n\t"
							+ "The execution of upgrade is aborted.");
			setProgressHeaderValue(new UpgradeExecutionFailedInformation(this,
					"Failed to set state to AwaitingConfirmation."
							+ " The execution of upgrade is aborted"));
			throw new UpgradePackageException(
					"Failed to set state to AwaitingConfirmation."
							+ " The execution of upgrade is aborted");
		}
		return false;
	}

	private boolean waitForUpgradeResponse(
			ExecutionOfUpgradeSequenceFinishedInformation aExecutionOfUpgradeSequenceFinishedInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( ExecutionOfUpgradeSequenceFinishedInformation aExecutionOfUpgradeSequenceFinishedInformation )");
		}
		try {

			// Set active type back to installed type
			int installedTypeOfUP = myAttributeInstalledTypeOfUP_Handler.get()
					.getValue();
			ActivatedTypeOfUP activatedTypeOfUP = ActivatedTypeOfUP
					.getInstance(installedTypeOfUP);

			ProgressInformationHandler
					.instance()
					.firePropertyChange(
							NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP,
							new ActivatedTypeOfUP_InformationEvent(this,
									activatedTypeOfUP));
			// Clears the step label and the confirmation deadline now that no confirmation is
			// pending.
			setStepLabel(new StepLabelEvent(this, ""));
			confirmationDeadline.setValue("Not Activated");

			// Deactivate the handlers, they are no longer needed.
			myAttributePiusUpgradeInformationHandler.deactivate();
			myAttributeActivatedTypeOfUP_Handler.deactivate();

			// set upgradeExecuting=true until CV_FINAL is saved
			if (!setUpgradeExecuting()) {
				Trace.info(
						this.getClass(),
						"waitForUpgradeResponse ( )",
						"Failure when attempting to set the flag"
								+ " to 'UpgradeExecuting' while saving the final CV.");
			}

			// Set and check state of the upgrade package
			if (!changeToState(7, false)) {
				Trace.error(
						this.getClass(),
						"waitForUpgradeResponse ( )",
						"Failure when attempting to change the Upgrade Package state"
								+ " to UpgradeCompleted.\n\t"
								+ "After successfully executed upgrade.");
			}

			// Tell the Plug And Play Service whether it may auto-generate
			// the CV
			ServiceFinder.getManagedElementDataMO_HandlerInterface()
					.setPlugAndPlayConfigurationAllowed(
							getPlugAndPlayAutoConfigurationIsAllowed(null));

			// Remember the CV currently set as startable.
			ConfigurationVersionMO_HandlerInterface cv_Handler = ServiceFinder
					.getConfigurationVersionMO_HandlerInterface();
			// Read before createUpgradeFinalCV_AndSetStartable runs, so this still names the CV
			// that was startable before the final CV. It is then used as the rollback target for
			// that final CV.
			String startableCV = cv_Handler.getStartableCV();

			if (Trace.valid(this.getClass(), 22)) {
				Trace.debug(this.getClass(), 22,
						"waitForUpgradeResponse ( )",
						"CV currently set as startable: " + startableCV);
			}

			// Must run before createUpgradeFinalCV_AndSetStartable, which comes later in this
			// method.
			cv_Handler.setAutoCreatedCVIsTurnedOn(autoCreatedCV.getValue(null),
					null);

			// set the System to be using this UP.
			cv_Handler.setCurrentUpgradePackage(this, null);

			// As upgrade is successful, set preUpgradeState back to normal
			if (getPreUpgradeState(null) == 2) {
				setPreUpgradeState(0);
			}

			// Now it's time to create upgrade final CV.
			Trace.log1(this.getClass(), "waitForUpgradeResponse ( )",
					"Create an upgrade final CV.");
			// Reset the progress information before the final CV is created
			setProgressHeaderValueNoNotification(0);
			setProgressCountValue(0);
			setProgressTotalValue(0);

			boolean isSU_CV_ForPiuUpgradeCreated = getIsSU_CV_ForPiuUpgradeCreated();

			// Reset the flag here; its previous value is passed on to
			// createUpgradeFinalCV_AndSetStartable below.
			setIsSU_CV_ForPiuUpgradeCreated(false);

			// Receives the flag value read before the reset above, not the false just written.
			cv_Handler.createUpgradeFinalCV_AndSetStartable(
					getDocumentNumber(null), getDocumentRevision(null),
					isSU_CV_ForPiuUpgradeCreated, startableCV);

			cv_Handler.setRollbackDataForUpgradeFinalCV(startableCV,
					rollbackCV.getValue(null));

			// Delete the old programs that remained after the upgrade.
			if (myRemainedOldPrograms != null
					&& myRemainedOldPrograms.getValue(null).length != 0) {
				new DeleteOldProgramHandler(this);
			}

			ProgressInformationHandler.instance().firePropertyChange(
					NotifyingSystemUpgradePropertyName.ProgressInformation,
					new se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeExecutedInformation(
							this));

			// Reset again after UpgradeExecutedInformation has been fired.
			setProgressHeaderValue(0);

			// Notify the Upgrade Package progress monitor
			sendNotificationForStateValue();
			// Only reached when every step above succeeded. On an exception, neither the flag nor
			// the coordinator mark is released in this method; the error is rethrown as
			// UpgradePackageException.
			setUpgradeNotExecuting();
			// remove uppackage Mo name from upcoordinator.
			upCoordinator.freeMark(this, ServiceSubType.upgrade);

			Trace.log1(this.getClass(), "waitForUpgradeResponse ( )",
					"Upgrade executed.\n");
			return false;

		} catch (Exception ex) {
			Trace.error(this.getClass(), "waitForUpgradeResponse ( )",
					"Exception caught during execution of Upgrade.", ex);
			// Every exception from the steps above leaves as UpgradePackageException built from
			// ex.toString().
			throw new UpgradePackageException(ex.toString());
		}
	}

	private boolean waitForUpgradeResponse(
			JVM_RestartRequestInformation aJVM_RestartRequestInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( JVM_RestartRequestInformation aJVM_RestartRequestInformation )");
		}
		// Returning false ends the response loop.
		return false;
	}

	private boolean waitForUpgradeResponse(
			NodeRestartFailureReqInformation aNodeRestartFailureReqInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( NodeRestartFailureReqInformation aNodeRestartFailureReqInformation )");
		}
		// Returning true keeps the loop waiting for the next queued item.
		return true;
	}

	private boolean waitForUpgradeResponse(
			NodeRestartReqInformation aNodeRestartReqInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"waitForUpgradeResponse ( NodeRestartReqInformation aNodeRestartReqInformation )");
		}
		// Returning false ends the response loop.
		return false;
	}

	private boolean waitForUpgradeResponse(
			UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"waitForUpgradeResponse ( UpgradeExecutionFailedInformation anUpgradeExecutionFailedInformation )");
		}
		// Returning false ends the response loop; no failure handling is done here.
		return false;
	}
}
