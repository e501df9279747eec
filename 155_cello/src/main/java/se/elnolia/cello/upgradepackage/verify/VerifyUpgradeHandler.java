package se.elnolia.cello.upgradepackage.verify;

import java.util.Vector;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Runs the verifyUpgrade action: busy marks the SU function for the client and hands the request
 * to the UpgradeCoordinator, whose Verifier runs it on a thread of its own and reports the
 * VerifyResult. The UP listens meanwhile to the Verifier's progress information (its progressHeader:
 * verification initiated, each check, finished or failed). This handler listens for the result: it writes the action result of the UP
 * (Executed, or ExecutionFailed with the rejection, one result a failed check), puts the UP back in the state it had before
 * the verification and its progressHeader back to idle, ends its verify-executing mark and frees the SU function.
 */
public class VerifyUpgradeHandler implements PropertyChangeListener
{
    private final UpgradePackageMoImpl myUpgradePackage;

    private final ControllerClientInterface myClient;

    private final int myActionID;

    public VerifyUpgradeHandler(UpgradePackageMoImpl anUpgradePackage, VerifyRequestEvent aVerifyRequestEvent, boolean aSendEvents,
        ControllerClientInterface aClient, int aMaxTimeBetweenUpgradeEvents, int aProgressTotal) throws ActionNotAllowedException
    {
        myUpgradePackage = anUpgradePackage;
        myClient = aClient;
        myActionID = aVerifyRequestEvent.getActionID();
        UpgradeCoordinator.instance().busyMark(aClient, ServiceSubType.verifyUpgrade);
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, anUpgradePackage);
        try {
            UpgradeCoordinator.instance().verifyRequest(aClient, aVerifyRequestEvent);
        } catch (ActionNotAllowedException e) {
            end();
            throw e;
        }
    }

    public void propertyChange(PropertyChangeEvent anEvent)
    {
        Object result = anEvent.getNewValue();
        if (result instanceof VerifyConfirmedEvent) {
            ActionResultHandler.setActionResult(ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade, new Vector(), myUpgradePackage, false);
        } else if (result instanceof VerifyInformationRejectedEvent) {
            ActionResultHandler.setActionResult(myActionID, (VerifyInformationRejectedEvent) result, myUpgradePackage,
                ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);
        } else if (result instanceof VerifyRejectedEvent) {
            ActionResultHandler.setActionResult(myActionID, (VerifyRejectedEvent) result, myUpgradePackage,
                ActionResultDataTypeOfInvokedActionValue.VerifyUpgrade);
        } else {
            return;
        }
        try {
            myUpgradePackage.setStateValue(myUpgradePackage.getPreviousState(null));
            myUpgradePackage.setPreviousState(-1);
        } catch (MoAccessException e) {
            Trace.error(getClass(), "propertyChange(PropertyChangeEvent anEvent)", "The state before the verification could not be read.", e);
        }
        myUpgradePackage.setProgressHeaderValue(new IdleProgressInformation(this));
        myUpgradePackage.setVerifyNotExecuting();
        end();
    }

    private void end()
    {
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, myUpgradePackage);
        UpgradeCoordinator.instance().freeMark(myClient, ServiceSubType.verifyUpgrade);
    }
}
