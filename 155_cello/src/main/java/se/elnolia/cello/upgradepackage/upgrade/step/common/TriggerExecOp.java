/*
 * Runs one trigger operation parsed from an upgrade package. It first reports progress with an
 * information object picked by the trigger's sub-spec. It then asks the trigger central handler,
 * found through the service locator, to issue the trigger under that sub-spec name, passing a
 * supervision time and the package MO's previous state. A false result from issueTrigger is turned
 * into a failure exception. Any other throwable is traced and wrapped, so a failure leaves the
 * method as an ExecuteableOperationException.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.common;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.AueReportedFailureException;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerApplicationUniqueInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerVerifyHardUpgradeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerVerifyInstallInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerVerifySoftUpgradeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerVerifyUpdateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TriggerVerifyUpgradeInformation;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 *
 * Trigger Execute Operation.
 * 
 */
public class TriggerExecOp implements ExecuteableOperationInterface {

	/** TriggerInterface Instance */
	private TriggerInterface myTriggerExecOpInterface  = null;

	/** Instance held for Trigger CentralHandler. */
	private UpgradePackageMoExtended myUP_Mo = null;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 * <p>
	 * @param aTriggerExecOpInterface
	 * @param aUp_Mo
	 * 
	 * <p>
	 */
	public TriggerExecOp(final TriggerInterface aTriggerExecOpInterface,
						 final UpgradePackageMoExtended aUp_Mo) {
		// Both references are stored as given with no null check; a null trigger makes execute
		// fail at its first getSubSpec call, and that error is wrapped by the Throwable catch.
		myTriggerExecOpInterface   = aTriggerExecOpInterface;
		myUP_Mo = aUp_Mo;
	}

	/**
	 * <p>
	 * Execute Trigger.
	 * </p>
	 * <p>
	 * This Class is used for executing operation from an UP updateContent file.
	 * </p>
	 * <p>
	 * When an operation is parsed from a UP updateContent file an object of
	 * this class is created
	 * </p>
	 * <p>
	 * This method is invoked when execution of the operation shall be performed
	 * </p>
	 * <p>
	 * <p>
	 * 
	 * @throws ExecuteableOperationException
	 *             Execution of operation has failed.
	 */
	public void execute() throws ExecuteableOperationException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "execute()");
		}
		Trace.log1(getClass(), "execute()", "Execution of operation Trigger");

		try {
        		
        // The sub-spec is compared without regard to case, so a value such as "verify_update"
        // still takes the VERIFY_UPDATE branch; a null sub-spec throws here and is wrapped below.
        if (myTriggerExecOpInterface.getSubSpec().equalsIgnoreCase("VERIFY_INSTALL")) {
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
        		   																 new TriggerVerifyInstallInformation(this));
        }
        else if (myTriggerExecOpInterface.getSubSpec().equalsIgnoreCase("VERIFY_UPGRADE")) {
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		   																 new TriggerVerifyUpgradeInformation(this));
        }
        else if (myTriggerExecOpInterface.getSubSpec().equalsIgnoreCase("VERIFY_HARD_UPGRADE")) {
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		   																 new TriggerVerifyHardUpgradeInformation(this));
        }
        else if (myTriggerExecOpInterface.getSubSpec().equalsIgnoreCase("VERIFY_SOFT_UPGRADE")) {
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		   																 new TriggerVerifySoftUpgradeInformation(this));
        }
        else if (myTriggerExecOpInterface.getSubSpec().equalsIgnoreCase("VERIFY_UPDATE")) {
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		   																 new TriggerVerifyUpdateInformation(this));
        }
        else {
        	// Any name outside the five listed verify names is reported as application-unique,
        	// carrying the sub-spec text itself.
        	ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
		   																 new TriggerApplicationUniqueInformation(this, myTriggerExecOpInterface.getSubSpec()));
        }

				// The cast expects the repository to return an implementation of the requested
				// interface; if it does not, the ClassCastException is wrapped by the Throwable
				// catch.
				TriggerCentralHandlerInterface aTriggerCentral = (TriggerCentralHandlerInterface) ServiceLocatorFacade.getRepository().getService(TriggerCentralHandlerInterface.class);
				// This default applies only when the trigger carries no supervision time; any
				// value it does give, even zero, replaces it.
				int supervisionTime = 3600;            			
				if (myTriggerExecOpInterface.getSupervisionTime() != null) {
					supervisionTime = myTriggerExecOpInterface.getSupervisionTime();
				}
				// Progress has already been fired at this point, so listeners see the step even
				// when issuing the trigger fails.
				if (!aTriggerCentral.issueTrigger(myTriggerExecOpInterface.getSubSpec(), supervisionTime, myUP_Mo.getPreviousState(null))) {
				   Trace.info(getClass(), "TriggerExecOp(TriggerInterface aTrigger, UP_InstallRequestEvent anUP_InstallRequestEvent)",
		                  "Operation 'issueTrigger(subSpec)' in class TriggerCentral returned a failure result " +
		                  "(i.e. 'false'), Trigger name: " + myTriggerExecOpInterface.getSubSpec());

					// A false result from issueTrigger is treated as a failure reported for this
					// trigger, and the message names the sub-spec.
					throw new AueReportedFailureException("Failure reported at execution of trigger " + myTriggerExecOpInterface.getSubSpec());
				}
			}
		
		catch (ExecuteableOperationException e) {
			// An exception of the declared type is passed on unchanged rather than being traced
			// and wrapped again.
			throw e;
		}

		catch (Throwable e) {
			Trace.error(getClass(), "execute()", "Throwable caught, this: " + this, e);
			// Only the throwable's toString text is carried into the new exception; the full stack
			// is recorded only in the error trace above.
			throw new ExecuteableOperationException(e.toString());
		}
	}
}
