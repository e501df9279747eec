package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.rollbackon.RollbackOnEvent;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.AueInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.SequenceLabel;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingDiskHealthCheck;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedByA_SpecificNodeTypeInformation;
import se.elnolia.cello.upgradepackage.util.enumer.NotifyingUpgradePackagePropertyName;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. Each setter writes its attribute inside a transaction
 * and decides separately whether to push an AVC and fire a property change, so the stored value
 * and the last notified value may differ for a while.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
		UpgradePackageMoExtended, VerifyClientInterface,
		UpgradeClientInterface, InstallClientInterface,
		ConfigurationServiceClientInterface, PropertyChangeListener,
		UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
		CelloConfigurationServiceListenerInterface, ControllerClientInterface,
		ShrinkClientInterface, EventClientInterface {

	private IntegerAttribute state;

	private IntegerAttribute progressTotal;

	private IntegerAttribute progressHeader;

	private StringAttribute currentSequence;

	private BooleanAttribute rollbackCV;

	private SequenceAttribute myRemainedOldPrograms = null;

	private BooleanAttribute mySendEvents = null;

	/**
	 * Holds a progress header value while the stored and the notified progressHeader differ; -1
	 * means nothing is held. Every setter that both stores and notifies resets it to -1.
	 */
	private int myTrueProgressHeader = -1;

	/**
	 * Same rule as myTrueProgressHeader, applied to the state attribute.
	 */
	private int myTrueState = -1;

	private MoData data;

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            new value
	 */

	public void setProgressHeader(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		// The cast throws ClassCastException for any other implementation of the interface, so
		// callers must pass an UpgradeProgressInformation.
		UpgradeProgressInformation upgradeProgressInformation = (UpgradeProgressInformation) aProgressHeaderInformationInterface;
		// Read before the write, so the AVC step below can compare the new header with the value
		// held before this call.
		int currentValue = progressHeader.getValue(null);

		if (upgradeProgressInformation.isValueToBeSet()) {
			Control control = null;
			Throwable throwable = null;

			try {
				// For a silent write, keep the pre-write value only when none is held yet. A run
				// of silent writes then keeps the first one.
				if ((upgradeProgressInformation.getValueAVC_Property()
						.getValue()
						.equals(ValueAVC_Property.OnlyValue.getValue()))
						&& (myTrueProgressHeader == -1)) {
					myTrueProgressHeader = currentValue;
				}

				control = Transaction.create();
				Coordinator coordinator = Transaction.getCoordinator(control);
				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				progressHeader.setValue(aProgressHeaderInformationInterface
						.getProgressHeader());

				Transaction.commit(control);
			} catch (Throwable t) {
				Trace.error(
						this.getClass(),
						"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
						"Throwable caught when trying to set attribute 'progressHeader' to: "
								+ aProgressHeaderInformationInterface
										.getProgressHeader()
								+ "(= "
								+ aProgressHeaderInformationInterface
										.getProgressSlogan() + ").", t);

				// On failure no AVC or property change follows, so the notified value is left as
				// it was.
				Transaction.rollback(control);
				return;
			}
		}

		// Headers the running MOM version cannot carry are neither pushed nor fired, and
		// myTrueProgressHeader is left untouched.
		if ((upgradeProgressInformation.isAVC_ToBeSent())
				&& (isProgressHeaderValueSupportedByMOM(aProgressHeaderInformationInterface))) {
			if (upgradeProgressInformation
					.getValueAVC_Property()
					.getValue()
					.equals(ValueAVC_Property.ValueAndAVC.getValue())) {
				this.myTrueProgressHeader = -1;
			} else {
				// For an AVC without a value, hold the notified header only when it differs from
				// the pre-call value. For example, stored 4 and notified 7 holds 7, while notified
				// 4 clears the held value to -1.
				if (aProgressHeaderInformationInterface.getProgressHeader() == currentValue) {
					this.myTrueProgressHeader = -1;
				} else {
					this.myTrueProgressHeader = aProgressHeaderInformationInterface
							.getProgressHeader();
				}
			}

			pushAVC("progressHeader",
					aProgressHeaderInformationInterface.getProgressHeader());

			Trace.log1(
					this.getClass(),
					"setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"Sending AVC Event - progressHeader: "
							+ aProgressHeaderInformationInterface
									.getProgressSlogan());

			firePropertyChange(
					NotifyingUpgradePackagePropertyName.ProgressInformation,
					aProgressHeaderInformationInterface);
		}
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object. A notification is sent if the progress header is
	 * supported by the MOM, and the progress header additional information is
	 * cleared unless the new value is an AueInfo.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            ProgressHeaderInformationInterface
	 *
	 */
	public void setProgressHeaderValue(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeaderValue ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeaderInformationInterface
					.getProgressHeader());
			control.getTerminator().commit();
			// Reset only after a successful commit. If the write fails, the held value stays as it
			// was.
			myTrueProgressHeader = -1;

			// Only the AVC depends on MOM support. The property change below is fired for every
			// header.
			if (isProgressHeaderValueSupportedByMOM(aProgressHeaderInformationInterface)) {
				pushAVC("progressHeader",
						aProgressHeaderInformationInterface.getProgressHeader());

				Trace.log1(
						this.getClass(),
						"setProgressHeaderValue ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
						"Sending AVC Event - progressHeader: "
								+ aProgressHeaderInformationInterface
										.getProgressSlogan());
			}
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValue(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeaderInformationInterface
									.getProgressHeader(), e);
			rollbackIfNeeded(control);
		}

		// Outside the try, so listeners are told even when the write failed and was rolled back.
		firePropertyChange(
				NotifyingUpgradePackagePropertyName.ProgressInformation,
				aProgressHeaderInformationInterface);

		// An AueInfo carries its own additional information, so it must not be wiped here.
		if (!(aProgressHeaderInformationInterface instanceof AueInfo)) {
			clearProgressHeaderAddInfo(true);
		}

		if (aProgressHeaderInformationInterface instanceof IdleProgressInformation) {
			deactivateRestoreSU_EventHandler();

		}
	}

	/**
	 * Returns false only for the two header types gated by a MOM version. Every other header is
	 * supported.
	 */
	private boolean isProgressHeaderValueSupportedByMOM(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"isProgressHeaderValueSupportedByMOM(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}
		/*
		 * Some progress headers only exist in later MOM versions; they are
		 * reported only when that MOM version is supported.
		 */
		if (aProgressHeaderInformationInterface instanceof VerifyingPIUsSupportedByA_SpecificNodeTypeInformation) {
			if (ServiceFinder.getSwManagementMO_HandlerInterface()
					.isSU_VersionSupported("MOM_2")) {
				return true;
			} else {
				return false;
			}
		} else if (aProgressHeaderInformationInterface instanceof VerifyingDiskHealthCheck) {
			if (ServiceFinder.getSwManagementMO_HandlerInterface()
					.isSU_VersionSupported("MOM_3")) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object. A notification is sent and the progress header
	 * additional information is cleared.
	 *
	 * @param aProgressHeader
	 *            new value
	 */
	public void setProgressHeaderValue(int aProgressHeader) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressHeaderValue ( int aProgressHeader )",
					"aProgressHeader: " + aProgressHeader);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeader);
			control.getTerminator().commit();
			myTrueProgressHeader = -1;
			// Unlike the object overload, this pushes the AVC without a MOM support check and
			// fires no property change.
			pushAVC("progressHeader", aProgressHeader);
			Trace.log1(
					this.getClass(),
					"setProgressHeaderValue ( int aProgressHeader )",
					"Sending AVC Event - progressHeader: "
							+ SuLib.translateProgressHeaderValueToString(aProgressHeader));

			// Inside the try, so a failed write or AVC leaves the additional information in place.
			clearProgressHeaderAddInfo(true);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValue ( int aProgressHeader )",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeader, e);
			rollbackIfNeeded(control);
		}
	}

	/**
	 * Method used to set the new value of the progressHeader attribute of this
	 * managed object without sending a notification. The previously stored
	 * value is remembered as the true progress header.
	 *
	 * @param aProgressHeader
	 *            new value
	 *
	 */
	public void setProgressHeaderValueNoNotification(int aProgressHeader) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressHeaderValueNoNotification ( int aProgressHeader )",
					"aProgressHeader: " + aProgressHeader);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			// Only the first silent write records the header that was last notified. Later silent
			// writes keep that value.
			if (myTrueProgressHeader == -1) {
				myTrueProgressHeader = progressHeader.getValue(null);
			}

			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			progressHeader.setValue(aProgressHeader);
			control.getTerminator().commit();
			// The false argument sets this apart from the notifying setters, which pass true.
			clearProgressHeaderAddInfo(false);
		} catch (Exception e) {
			Trace.error(
					this.getClass(),
					"setProgressHeaderValueNoNotification ( int aProgressHeader )",
					"Exception caught when trying to set attribute 'progressHeader' to: "
							+ aProgressHeader, e);
			rollbackIfNeeded(control);
		}
	}

	/**
	 * Method used to send a notification for a new progressHeader value of this
	 * managed object. The value of progressHeader is not stored in the MO.
	 *
	 * @param aProgressHeaderInformationInterface
	 *            ProgressHeaderInformationInterface
	 */
	public void setProgressHeaderValueNotificationOnly(
			ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"setProgressHeaderValueNotificationOnly ( ProgressHeaderInformationInterface aProgressHeaderInformationInterface )",
					"aProgressHeaderInformationInterface: "
							+ aProgressHeaderInformationInterface);
		}

		// Nothing is stored here. If the notified value differs from the stored one, it is held so
		// that later code can tell the two apart.
		if (aProgressHeaderInformationInterface.getProgressHeader() == progressHeader
				.getValue(null)) {
			this.myTrueProgressHeader = -1;
		} else {
			this.myTrueProgressHeader = aProgressHeaderInformationInterface
					.getProgressHeader();
		}

		pushAVC("progressHeader",
				aProgressHeaderInformationInterface.getProgressHeader());

		Trace.log1(
				this.getClass(),
				"setProgressHeaderValueNotificationOnly(ProgressHeaderInformationInterface aProgressHeaderInformationInterface)",
				"Sending AVC Event - progressHeader: "
						+ aProgressHeaderInformationInterface
								.getProgressSlogan());

		firePropertyChange(
				NotifyingUpgradePackagePropertyName.ProgressInformation,
				aProgressHeaderInformationInterface);

		// Uses the notification-only variant so the stored additional information is not written.
		clearProgressHeaderAddInfoNotificationOnly();
	}

	/**
	 * Method used to set the new value of the sequenceLabel attribute of this
	 * managed object.
	 *
	 * @param aSequenceLabel
	 *            new value
	 */
	public void setSequenceLabel(SequenceLabel aSequenceLabel) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"aSequenceLabel: " + aSequenceLabel);
		}
		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();
			Coordinator coordinator = Transaction.getCoordinator(control);
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			currentSequence.setValue(aSequenceLabel.getValue());
			Transaction.commit(control);

			Trace.log1(this.getClass(),
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"Setting label in a sequence to '" + aSequenceLabel.getValue()
							+ "'");

		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setSequenceLabel(SequenceLabel aSequenceLabel)",
					"Throwable caught when trying to set attribute 'currentCase' to: "
							+ aSequenceLabel.getValue(), t);

			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the progressTotal attribute of this
	 * managed object.
	 *
	 * @param aProgressTotalEvent
	 *            ProgressTotalEvent
	 */

	public synchronized void setProgressTotal(
			ProgressTotalEvent aProgressTotalEvent
	) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressTotal(ProgressTotalEvent aProgressTotalEvent)",
					"aProgressTotalEvent: " + aProgressTotalEvent);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();
			Coordinator coordinator = Transaction.getCoordinator(control);
			// The old total is read after write access is taken, so it comes from the same
			// transaction as the write.
			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			// Retrieve the old progress total value
			int theOldProgressTotalValue = getProgressTotalValue();

			progressTotal.setValue(aProgressTotalEvent.totalSteps);
			// This method makes no explicit pushAVC call in either branch.
			Transaction.commit(control);

			// Compare the old progress total and the new progress total
			if (theOldProgressTotalValue != aProgressTotalEvent.totalSteps) {
				Trace.log1(this.getClass(),
						"setProgressTotalValue (ProgressTotalEvent aProgressTotalEvent)",
						"Sending AVC Event - progressTotal: "
								+ aProgressTotalEvent.totalSteps
								+ "\n\ttheOldProgressTotalValue: "
								+ theOldProgressTotalValue);
			} else {
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue (ProgressTotalEvent aProgressTotalEvent)",
						"Setting progressTotal (No AVC since new value == old value): "
								+ aProgressTotalEvent.totalSteps);
			}

			// Fired only after a successful commit, whether or not the total changed.
			firePropertyChange(
					NotifyingUpgradePackagePropertyName.ProgressTotal,
					aProgressTotalEvent);
		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setProgressTotal(ProgressTotalEvent aProgressTotalEvent)",
					"Throwable caught when trying to set attribute 'progressTotal' to: "
							+ aProgressTotalEvent.totalSteps, t);

			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the progressTotal attribute of this
	 * managed object. An explicit notification is pushed when the new, non-zero
	 * value equals the old value.
	 *
	 * @param aProgressTotal
	 *            new value
	 */

	public synchronized void setProgressTotalValue(int aProgressTotal) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setProgressTotalValue ( int aProgressTotal )",
					"aProgressTotal: " + aProgressTotal);
		}

		Control control = null;
		Throwable throwable = null;

		try {
			control = TransactionServiceImpl.instance().getTransactionFactory()
					.create(3600);

			Coordinator coordinator = control.getCoordinator();

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

			int theOldProgressTotalValue = getProgressTotalValue();

			// An unchanged non-zero total gets an explicit AVC, pushed before the write. For
			// example, old 5 and new 5 sends an AVC. Old 0 and new 0 sends none. Old 3 and new 5
			// gets no explicit push here.
			if (theOldProgressTotalValue == aProgressTotal
					&& aProgressTotal != 0) {
				pushAVC("progressTotal", aProgressTotal);
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue ( int aProgressTotal )",
						"Sending AVC Event - progressTotal: "
								+ aProgressTotal
								+ "\n\ttheOldProgressTotalvalue (!=0): "
								+ theOldProgressTotalValue);
			}

			progressTotal.setValue(aProgressTotal);
			control.getTerminator().commit();
			if (theOldProgressTotalValue != aProgressTotal) {
				Trace.log1(this.getClass(),
						"setProgressTotalValue ( int aProgressTotal )",
						"Sending AVC Event - progressTotal: " + aProgressTotal
								+ "\n\ttheOldProgressTotalvalue: "
								+ theOldProgressTotalValue);
			} else {
				Trace.log1(
						this.getClass(),
						"setProgressTotalValue (int aProgressTotal)",
						"Setting progressTotal (No AVC since new value == old value): "
								+ aProgressTotal);
			}

		} catch (Exception e) {
			Trace.error(this.getClass(),
					"setProgressTotalValue ( int aProgressTotal )",
					"Exception caught when trying to set attribute 'progressTotal' to: "
							+ aProgressTotal, e);

			rollbackIfNeeded(control);
		}

		// Outside the try, so listeners are told even when the write failed. A new event is built
		// because this overload receives only an int.
		firePropertyChange(NotifyingUpgradePackagePropertyName.ProgressTotal,
				new ProgressTotalEvent(this, aProgressTotal));

	}

	/**
	 * Method used to set the new value of the remainedOldPrograms attribute of
	 * this managed object.
	 *
	 * @param aRemainedOldPrograms
	 *            new array of ManagedObjects
	 */

	public void setRemainedOldPrograms(
			ManagedObject[] aRemainedOldPrograms,
			Coordinator aCoordinator) throws MoAccessException {
		// Runs in the caller's transaction and neither commits nor rolls back. Any
		// MoAccessException goes to the caller, which must roll back.
		data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
		// Cleared first so the result holds exactly the given objects, in array order. An empty
		// array leaves the sequence empty. A null array throws only after the clear.
		myRemainedOldPrograms.setValue(new ReferenceAttribute[0]);

		ReferenceAttribute theTmpReference;
		for (int i = 0; i < aRemainedOldPrograms.length; i++) {
			// A new ReferenceAttribute is built for each element, so no two entries share one
			// instance.
			theTmpReference = new ReferenceAttribute("", false);
			theTmpReference.setValue(aRemainedOldPrograms[i]);
			myRemainedOldPrograms.addElement(theTmpReference);
		}
	}

	/**
	 * Method used to set the new value of the rollbackCV attribute of this
	 * managed object.
	 *
	 * @param aRollbackOnEvent
	 *            new value
	 */

	public void setRollbackCV(RollbackOnEvent aRollbackOnEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setRollbackCV(RollbackOnEvent aRollbackOnEvent)",
					"aRollbackOnEvent: " + aRollbackOnEvent);
		}
		Control control = null;
		Throwable throwable = null;

		try {
			control = Transaction.create();

			Coordinator coordinator = Transaction.getCoordinator(control);

			data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
			rollbackCV.setValue(aRollbackOnEvent.isRollbackOn);
			Transaction.commit(control);
		} catch (Throwable t) {
			Trace.error(this.getClass(),
					"setRollbackCV(RollbackOnEvent aRollbackOnEvent)",
					"Throwable caught when trying to set attribute 'rollbackCV' to: "
							+ aRollbackOnEvent.isRollbackOn, t);
			Transaction.rollback(control);
		}
	}

	/**
	 * Method used to set the new value of the sendEvents attribute of this managed
	 * object.
	 *
	 * @param aSendEvents
	 *            new value
	 */

	public void setSendEvents(boolean aSendEvents, Coordinator aCoordinator)
			throws MoAccessException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setSendEvents(boolean aSendEvents, Coordinator aCoordinator)",
					"aSendEvents: " + aSendEvents + "\n\taCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		try {
			// Runs in the caller's transaction. The exception is logged and rethrown so the caller
			// can roll back.
			data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
			mySendEvents.setValue(aSendEvents);
		} catch (MoAccessException e) {
			Trace.error(
					this.getClass(),
					"setSendEvents(boolean aSendEvents, Coordinator aCoordinator)",
					"Exception caught when trying to set attribute 'sendEvents' to: "
							+ aSendEvents, e);
			throw e;
		}
	}

	/**
	 * Method used to set the new value of the state attribute of this managed
	 * object.
	 *
	 * @param aStateEvent
	 *            new value
	 */
	public void setState(StateEvent aStateEvent) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setState(StateEvent aStateEvent)",
					"aStateEvent: " + aStateEvent);
		}

		// State before this call. It is kept for the AVC comparison below even when this call
		// writes a new value.
		int handledAsUpperPart = getStateValue();

		if (aStateEvent.isValueToBeSet()) {
			Control control = null;
			Throwable throwable = null;

			try {
				if (aStateEvent
						.getValueAVC_Property()
						.getValue()
						.equals(ValueAVC_Property.OnlyValue.getValue())
						&& (myTrueState == -1)) {
					// A silent write keeps the pre-write state only when none is held yet, as in
					// setProgressHeader.
					this.myTrueState = handledAsUpperPart;
				}

				int currentStateValue = getStateValue();
				control = Transaction.create();
				Coordinator coordinator = Transaction.getCoordinator(control);
				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
				state.setValue(aStateEvent.identifier);
				Transaction.commit(control);
				// Fired after commit with the new and the previous state, for every successful
				// write, whether or not an AVC follows.
				fireStatePropertyChange(aStateEvent.identifier,
						currentStateValue);
			} catch (Throwable t) {
				Trace.error(
						this.getClass(),
						"setState(StateEvent aStateEvent)",
						"Throwable caught when trying to set attribute 'state' to: "
								+ aStateEvent.identifier
								+ "(= "
								+ SuLib.translateStateValueToString(aStateEvent.identifier)
								+ ").", t);

				Transaction.rollback(control);

				// A failed write sends no AVC, so the notified state stays as it was.
				return;
			}
		}

		if (aStateEvent.isAVC_ToBeSent()) {
			if (aStateEvent
					.getValueAVC_Property()
					.getValue()
					.equals(ValueAVC_Property.ValueAndAVC.getValue())) {
				this.myTrueState = -1;
			} else {
				// Compared with the state before this call, not with the value just written.
				// Notifying the old value clears the held state, and notifying any other value
				// holds it.
				if (aStateEvent.identifier == handledAsUpperPart) {
					this.myTrueState = -1;
				} else {
					this.myTrueState = aStateEvent.identifier;
				}
			}

			// State has no MOM support check and fires no extra property change here. Listeners
			// were already told by fireStatePropertyChange if a value was written.
			pushAVC("state", aStateEvent.identifier);
			Trace.log1(
					this.getClass(),
					"setState(StateEvent aStateEvent)",
					"Sending AVC Event - state: "
							+ SuLib.translateStateValueToString(aStateEvent.identifier));
		}
	}

}
