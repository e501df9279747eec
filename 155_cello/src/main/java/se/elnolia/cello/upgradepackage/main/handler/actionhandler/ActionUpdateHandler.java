package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.update.event.UpdateRequest2_Event;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * The update action of an UP: busy marks the SU function for update, creates the action id,
 * keeps the activated-type handler listening, and hands the request to the UpgradeCoordinator
 * (the update runs on this thread). finished() (called when the update responds) frees the mark.
 */
public class ActionUpdateHandler extends ActionHandler implements ControllerClientInterface
{
    private final AttributeActivatedTypeOfUP_Handler myActivatedTypeOfUP_Handler;

    private final UpdateClientInterface myUpdateClient;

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
        UpgradeCoordinator.instance().busyMark(this, ServiceSubType.update);
        try {
            myActionId = TimeHandler.createActionId().intValue();
            myActivatedTypeOfUP_Handler.activate();
            UpgradeCoordinator.instance().updateRequest(this, anUpdateRequestEvent);
            return myActionId;
        } catch (ActionNotAllowedException e) {
            finished();
            throw e;
        } catch (RuntimeException e) {
            Trace.error(getClass(), "update(UpdateRequest2_Event anUpdateRequestEvent)", "Update request failed.", e);
            finished();
            throw new ActionNotAllowedException("Update request failed: " + e);
        }
    }

    public void finished()
    {
        myActivatedTypeOfUP_Handler.deactivate();
        UpgradeCoordinator.instance().freeMark(this, ServiceSubType.update);
    }
}
