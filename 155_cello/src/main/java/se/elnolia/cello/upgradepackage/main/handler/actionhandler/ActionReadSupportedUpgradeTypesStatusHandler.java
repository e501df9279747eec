package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.ReadSupportedUpgradeTypesStatusServiceException;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusRequestEvent;
import se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event.ReadSupportedUpgradeTypesStatusResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Implements the ActionHandler class. Provides the
 * UpgradePackage package internal executable representation
 * of the action ReadSupportedUpgradeTypesStatus.
 */
public class ActionReadSupportedUpgradeTypesStatusHandler extends ActionHandler implements ControllerClientInterface {

	/**
	 * Constructs an ActionReadSupportedUpgradeTypesStatusHandler instance.
	 */
	public ActionReadSupportedUpgradeTypesStatusHandler() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "ActionReadSupportedUpgradeTypesStatusHandler( )");
		}
	}

	/**
	 * This implementation only logs the unexpected call. Included to support
	 * the interface ControllerClientInterface.
	 */
	@Override
	public void finished() {
		// There is nothing to release here. The busy mark is cleared in the finally block of
		// readSupportedUpgradeTypesStatus, and no listener is ever registered.
		Trace.log1(getClass(), "finished( )", "Unexpected call to this method received and ignored.");
	}

	/**
	 * Executes the action readSupportedUpgradeTypeStatus.
	 * 
	 * @return Object containing the current status of the supported upgrade
	 *         types.
	 * 
	 * @throws ActionNotAllowedException
	 *             thrown if the action was not allowed.
	 * @throws ReadSupportedUpgradeTypesStatusServiceException
	 *             Propagated if the action failed due to unspecific reasons.
	 * @throws NoPermissionException
	 *             Thrown if caller is not authorized.
	 */
	public ReadSupportedUpgradeTypesStatusResponseEvent readSupportedUpgradeTypesStatus(
			ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)
			throws ActionNotAllowedException, ReadSupportedUpgradeTypesStatusServiceException,
			NoPermissionException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)",
							"aReadSupportedUpgradeTypesStatusRequestEvent: "
									+ aReadSupportedUpgradeTypesStatusRequestEvent);
		}
		
		// Flushes the entry trace before access control, so it is written even if the action
		// fails.
		Trace.flushToTraceFile();
		
		// The action is blocking: the response event is returned directly, so no action ID or
		// listener is needed. The busy mark is held only for the duration of this call.
		try {
			AccessControlHelper.performAccessControl();
			verifyActionNotInvokedOnTheInitUP(aReadSupportedUpgradeTypesStatusRequestEvent.upNumber,
					aReadSupportedUpgradeTypesStatusRequestEvent.upRevision);
			busyMark();
		
			return UpgradeCoordinator.instance().readSupportedUpgradeTypesStatus(this, aReadSupportedUpgradeTypesStatusRequestEvent);
		} catch (NoPermissionException e) {
			Trace.log1(
					getClass(),
					"readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)",
					"NoPermissionException caught when performing access control," + "NoPermissionException info: " + e);
			throw e;
		} catch (ActionNotAllowedException e) {
			Trace.log1(
					getClass(),
					"readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)",
					"ActionNotAllowedException caught," + "ActionNotAllowedException info: " + e);
			throw e;
		} catch (ReadSupportedUpgradeTypesStatusServiceException e) {
			// Rethrown unchanged so that the Throwable catch below does not wrap it again. This
			// catch must stay before that one.
			throw e;
		} catch (Throwable e) {
			Trace.error(
					getClass(),
					"readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)",
					"Throwable caught when trying to execute action readSupportedUpgradeTypesStatus.", e);
			// Only e.toString() goes into the message; the original exception is not attached as
			// cause.
			throw new ReadSupportedUpgradeTypesStatusServiceException(
					"Excecution of action readSupportedUpgradeTypesStatus failed,\n\tClass: " + this.getClass()
							+ "\n\tMethod: readSupportedUpgradeTypesStatus(ReadSupportedUpgradeTypesStatusRequestEvent aReadSupportedUpgradeTypesStatusRequestEvent)" + "\n\tReason: "
							+ e.toString());
		} finally {
			// Runs on every path, including when access control, the init-UP check or busyMark
			// itself threw. So freeMark is reached even when busyMark did not succeed.
			freeMark();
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
		UpgradeCoordinator.instance().busyMark(this, ServiceSubType.readSupportedUpgradeTypes);
	}

	/**
	 * Sets the action to free/accepting status.
	 */
	private void freeMark() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "freeMark( )");
		}
		UpgradeCoordinator.instance().freeMark(this, ServiceSubType.readSupportedUpgradeTypes);
	}
}
