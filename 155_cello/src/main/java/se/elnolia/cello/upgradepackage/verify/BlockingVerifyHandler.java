/*
 * Runs a Verifier in the calling thread and turns the VerifyResult notifications it publishes into
 * a pass or a fail. verifyRequest registers this object as a listener for the VerifyResult
 * property, and propertyChange records the confirmed-information and response events that arrive.
 * A pass needs both, with the response being a VerifyConfirmedEvent. On a pass the confirmed
 * information is handed to the upgrade package's verifyResponse.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyResponseEvent;

/**
 * Runs a verification and waits for its result: the VerifyResult reported while the Verifier
 * runs (on the caller's thread) decides. It passes when the verify operation confirmed the
 * upgrade (BlockingVerifyInformationConfirmedEvent) and the Verifier ended confirmed; the UP then
 * takes the sequence, case and confirm timer that the verification chose.
 */
public class BlockingVerifyHandler implements EventClientInterface, PropertyChangeListener
{
    private final UpgradePackageMoImpl myUpgradePackage;

    /**
     * Holds the latest response event reported; null means none arrived.
     */
    private VerifyResponseEvent myVerifyResponseEvent = null;

    /**
     * Holds the latest confirmed-information event reported; null means the verify operation never
     * confirmed.
     */
    private BlockingVerifyInformationConfirmedEvent myConfirmedInformation = null;

    public BlockingVerifyHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        myUpgradePackage = anUpgradePackage;
    }

    public boolean verifyRequest(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)
    {
        // The listener must be registered before the Verifier runs, or the results it reports
        // while running would be missed.
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);
        try {
            new Verifier().verifyRequest(aBlockingVerifyRequestEvent);
            // Fails when no confirmed information arrived, or when the last response was some
            // other VerifyResponseEvent than VerifyConfirmedEvent.
            if (myConfirmedInformation == null || !(myVerifyResponseEvent instanceof VerifyConfirmedEvent)) {
                return false;
            }
            myUpgradePackage.verifyResponse(myConfirmedInformation);
            return true;
        } finally {
            // The listener is removed in finally, so it is removed even when the Verifier throws
            // or false is returned early.
            ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.VerifyResult, this);
        }
    }

    public void propertyChange(PropertyChangeEvent anEvent)
    {
        // The two tests are independent, so a value that is of both types sets both fields.
        if (anEvent.getNewValue() instanceof BlockingVerifyInformationConfirmedEvent) {
            myConfirmedInformation = (BlockingVerifyInformationConfirmedEvent) anEvent.getNewValue();
        }
        if (anEvent.getNewValue() instanceof VerifyResponseEvent) {
            myVerifyResponseEvent = (VerifyResponseEvent) anEvent.getNewValue();
        }
    }
}
