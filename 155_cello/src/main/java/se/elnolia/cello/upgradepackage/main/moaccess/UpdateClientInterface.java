/*
 * Callback interface through which the update action reports to its client; it extends the verify
 * client's callbacks. One call hands out an int action id for a given type of invoked action. The
 * setters pass on the state, progress header, total progress, step label, current sequence and
 * case, auto-created CV, rollback CV, and whether plug-and-play auto configuration is allowed,
 * each as an event or information object.
 */
package se.elnolia.cello.upgradepackage.main.moaccess;

import se.elnolia.cello.upgradepackage.main.event.autocreatecv.AutoCreateCV_Event;
import se.elnolia.cello.upgradepackage.main.event.plugandplay.PlugAndPlayOnEvent;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.rollbackon.RollbackOnEvent;
import se.elnolia.cello.upgradepackage.main.event.sequence.SequenceEvent;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * The client of the update action (the UpgradePackage MO): it takes what the update reports.
 */
public interface UpdateClientInterface extends VerifyClientInterface
{
    /**
     * Yields the id the client assigns to a new action of the given type of invoked action; how
     * the id is chosen is left to the implementation.
     */
    int createActionId(ActionResultDataTypeOfInvokedActionValue aTypeOfInvokedAction);

    void setState(StateEvent aStateEvent);

    void setProgressHeader(ProgressHeaderInformationInterface aProgressHeaderInformationInterface);

    void setProgressTotal(ProgressTotalEvent aProgressTotalEvent);

    void setStepLabel(StepLabelEvent aStepLabelEvent);

    void setCurrentSequenceAndCase(SequenceEvent aSequenceEvent);

    void setAutoCreatedCV(AutoCreateCV_Event anAutoCreateCV_Event);

    void setRollbackCV(RollbackOnEvent aRollbackOnEvent);

    void setPlugAndPlayAutoConfigurationIsAllowed(PlugAndPlayOnEvent aPlugAndPlayOnEvent);
}
