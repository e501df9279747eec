package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Runs the verifyUpgrade action: busy marks the SU function for the client, hands the request to
 * the UpgradeCoordinator (the verification runs on this thread and reports its result to the UP)
 * and frees the mark. The event-sending flag, event supervision time and progress total are kept
 * for the request's life only (no supervision of its own).
 */
public class VerifyUpgradeHandler
{
    public VerifyUpgradeHandler(UpgradePackageMoImpl anUpgradePackage, VerifyRequestEvent aVerifyRequestEvent, boolean aSendEvents,
        ControllerClientInterface aClient, int aMaxTimeBetweenUpgradeEvents, int aProgressTotal) throws ActionNotAllowedException
    {
        UpgradeCoordinator.instance().busyMark(aClient, ServiceSubType.verifyUpgrade);
        try {
            UpgradeCoordinator.instance().verifyRequest(aClient, aVerifyRequestEvent);
        } finally {
            UpgradeCoordinator.instance().freeMark(aClient, ServiceSubType.verifyUpgrade);
        }
    }
}
