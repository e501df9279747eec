/*
 * Runs one update from busy mark to release. update() takes the mark, a new action id, the
 * activated-type handler and the FORWARDED subscriptions before passing the request on, and
 * finished() gives all of them back. Between the two, propertyChange dispatches each new property
 * value, by its runtime type, to the matching setter of the UpdateClientInterface. The action id
 * field links update() with the verify-failure branch of propertyChange.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import java.util.Vector;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.event.actionresult.ActionResultEvent;
import se.elnolia.cello.upgradepackage.main.event.autocreatecv.AutoCreateCV_Event;
import se.elnolia.cello.upgradepackage.main.event.plugandplay.PlugAndPlayOnEvent;
import se.elnolia.cello.upgradepackage.main.event.progresstotal.ProgressTotalEvent;
import se.elnolia.cello.upgradepackage.main.event.rollbackon.RollbackOnEvent;
import se.elnolia.cello.upgradepackage.main.event.sequence.SequenceEvent;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.main.event.steplabel.StepLabelEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequest2_Event;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.event.VerifyUpdateFailed;

/**
 * The update action of an UP: busy marks the SU function for update, creates the action id (an
 * update's results are of the upgrade type), keeps the activated-type handler listening, and hands
 * the request to the UpgradeCoordinator (the update controller runs it on its own thread). From then
 * until finished() (called when the update responds) it forwards what the update reports to the UP:
 * state, progress, step label, sequence, the CV and plug and play settings, and the result.
 */
public class ActionUpdateHandler extends ActionHandler implements ControllerClientInterface, PropertyChangeListener
{
    /**
     * update() registers and finished() removes exactly this list, so a name added here is both
     * subscribed and released.
     */
    private static final NotifyingSystemUpgradePropertyName[] FORWARDED = { NotifyingSystemUpgradePropertyName.State,
        NotifyingSystemUpgradePropertyName.ActionResult, NotifyingSystemUpgradePropertyName.ProgressInformation,
        NotifyingSystemUpgradePropertyName.ProgressTotal, NotifyingSystemUpgradePropertyName.StepLabel,
        NotifyingSystemUpgradePropertyName.Sequence, NotifyingSystemUpgradePropertyName.AutoCreateCV_On,
        NotifyingSystemUpgradePropertyName.RollbackOn, NotifyingSystemUpgradePropertyName.PlugAndPlayOn,
        NotifyingSystemUpgradePropertyName.VerifyUpdateSequenceResult };

    private final AttributeActivatedTypeOfUP_Handler myActivatedTypeOfUP_Handler;

    private final UpdateClientInterface myUpdateClient;

    /**
     * Id of the running update action, returned by update() and used when a verify failure is
     * written as result; 0 until the first update.
     */
    private int myActionId = 0;

    public ActionUpdateHandler(AttributeActivatedTypeOfUP_Handler anActivatedTypeOfUP_Handler, UpdateClientInterface anUpdateClient,
        UpgradePackageMoExtended anUpgradePackageMo)
    {
        super(anUpgradePackageMo);
        myActivatedTypeOfUP_Handler = anActivatedTypeOfUP_Handler;
        myUpdateClient = anUpdateClient;
    }

    public int update(UpdateRequest2_Event anUpdateRequestEvent) throws ActionNotAllowedException
    {
        // Taken before the try block: if the busy mark is refused, the exception leaves update()
        // without calling finished(), so a mark held by another action is never freed here.
        UpgradeCoordinator.instance().busyMark(this, ServiceSubType.update);
        try {
            myActionId = myUpdateClient.createActionId(ActionResultDataTypeOfInvokedActionValue.Upgrade);
            myActivatedTypeOfUP_Handler.activate();
            for (int i = 0; i < FORWARDED.length; i++) {
                // Registered before the request is handed on, so property changes raised once the
                // update starts reach this handler.
                ProgressInformationHandler.instance().addPropertyChangeListener(FORWARDED[i], this);
            }
            // The id is returned to the caller only if this hand-over does not throw.
            UpgradeCoordinator.instance().updateRequest(this, anUpdateRequestEvent);
            return myActionId;
        } catch (ActionNotAllowedException e) {
            // On refusal the listeners, the activated-type handler and the busy mark are released
            // again before the exception is rethrown unchanged.
            finished();
            throw e;
        } catch (RuntimeException e) {
            // Any runtime failure in the steps above is traced, cleaned up through finished() and
            // turned into an ActionNotAllowedException carrying the original exception text, so
            // callers see only the declared exception type.
            Trace.error(getClass(), "update(UpdateRequest2_Event anUpdateRequestEvent)", "Update request failed.", e);
            finished();
            throw new ActionNotAllowedException("Update request failed: " + e);
        }
    }

    /**
     * Runs for each change of a property in FORWARDED; only the new value is examined, and its
     * runtime type alone selects the setter in the order below, so a value matching more than one
     * type goes to the first match.
     */
    public void propertyChange(PropertyChangeEvent aPropertyChangeEvent)
    {
        Object value = aPropertyChangeEvent.getNewValue();
        // A failing setter is traced and ignored, so it never stops the update.
        try {
            if (value instanceof StateEvent) {
                myUpdateClient.setState((StateEvent) value);
            } else if (value instanceof ProgressHeaderInformationInterface) {
                myUpdateClient.setProgressHeader((ProgressHeaderInformationInterface) value);
            } else if (value instanceof ProgressTotalEvent) {
                myUpdateClient.setProgressTotal((ProgressTotalEvent) value);
            } else if (value instanceof StepLabelEvent) {
                myUpdateClient.setStepLabel((StepLabelEvent) value);
            } else if (value instanceof SequenceEvent) {
                myUpdateClient.setCurrentSequenceAndCase((SequenceEvent) value);
            } else if (value instanceof AutoCreateCV_Event) {
                myUpdateClient.setAutoCreatedCV((AutoCreateCV_Event) value);
            } else if (value instanceof RollbackOnEvent) {
                myUpdateClient.setRollbackCV((RollbackOnEvent) value);
            } else if (value instanceof PlugAndPlayOnEvent) {
                myUpdateClient.setPlugAndPlayAutoConfigurationIsAllowed((PlugAndPlayOnEvent) value);
            } else if (value instanceof ActionResultEvent) {
                // The result is written keyed by the Upgrade action type with an empty data
                // vector; the ActionResultEvent's contents are not read here.
                ActionResultHandler.setActionResult(ActionResultDataTypeOfInvokedActionValue.Upgrade, new Vector(), myUpdateClient, false);
            } else if (value instanceof VerifyUpdateFailed) {
                // A failed update verification is written against this update's stored action id,
                // with the VerifyUpdateFailed value itself.
                ActionResultHandler.setActionResult(myActionId, new Vector(), myUpdateClient, (VerifyUpdateFailed) value);
            }
        } catch (Throwable t) {
            Trace.warning(getClass(), "propertyChange(PropertyChangeEvent aPropertyChangeEvent)", "Throwable caught (IGNORED), message: " + t, false);
        }
    }

    /**
     * Undoes update() in turn: listeners first, so no late property change reaches the UP after
     * deactivation, then the activated-type handler, then the busy mark. The action id is not
     * reset.
     */
    public void finished()
    {
        for (int i = 0; i < FORWARDED.length; i++) {
            ProgressInformationHandler.instance().removePropertyChangeListener(FORWARDED[i], this);
        }
        myActivatedTypeOfUP_Handler.deactivate();
        UpgradeCoordinator.instance().freeMark(this, ServiceSubType.update);
    }
}
