/*
 * Answers one referring-CV request. It builds a handler for the requested document number and
 * revision and publishes the handler's infos as a confirmed action result. If reading fails, it
 * publishes a rejected result instead. In every case it then tells the upgrade coordinator that
 * the action is over.
 */
package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoConfirmedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRejectedEvent;
import se.elnolia.cello.upgradepackage.information.event.ReadRefCV_InfoRequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Runs the readReferringCvInformation action: reports the referring CVs of the UP as the action
 * result (confirmed, or rejected with the failure) and then tells the coordinator it is done.
 */
public class ReferringConfigurationVersionsController
{
    public void readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)
    {
        try {
            ReferringCVsInformationHandler handler = new ReferringCVsInformationHandler(
                aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentNumber(), aReadRefCV_InfoRequestEvent.getUpgradePackageDocumentRevision());
            // The infos are read before the event is built, so on failure no confirmed event is
            // fired, only the rejected one.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActionResult,
                new ReadRefCV_InfoConfirmedEvent(this, handler.getReferringConfigurationVersionInfos()));
        } catch (UpgradePackageInformationException e) {
            Trace.error(getClass(), "readReadReferringCvInformation(ReadRefCV_InfoRequestEvent aReadRefCV_InfoRequestEvent)",
                "Reading the referring CVs failed.", e);
            // The reason is always ExecutionFailed; the exception message goes as additional
            // information.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActionResult,
                new ReadRefCV_InfoRejectedEvent(this, ReadRefCV_InfoValue.ExecutionFailed, e.getMessage()));
        } finally {
            // In finally, so the coordinator gets its response even if firing the result throws an
            // unchecked exception.
            UpgradeCoordinator.instance().readReferringCvInformationResponse();
        }
    }
}
