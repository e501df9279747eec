package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkConfirmedEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkException;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRejectedEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkRequestEvent;
import se.elnolia.cello.upgradepackage.shrink.ShrinkResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Handles a single shrink invocation for one client. The client is held from construction until
 * the action finishes or fails to start, and is released after that.
 */
public class ActionShrinkHandler extends ActionHandler implements PropertyChangeListener, ControllerClientInterface  {
   
 // The ID of this action.
    private int myActionId = 0;
    
    // Set once the client has accepted the executing mark in busyMark().
    private boolean myIsClientMarked = false;
    
    /**
     * Set to null by finished() and by a failed start. freeMark() and the progress handler
     * dereference it, so both need it set.
     */
    private ShrinkClientInterface myShrinkClient = null;
   
    /**
     * Creates a handler for the action shrink on behalf of the given client.
     */
    public ActionShrinkHandler(ShrinkClientInterface aShrinkClientInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "ActionShrinkHandler(ShrinkClientInterface aShrinkClientInterface) ",
                  "aShrinkClientInterface: " + aShrinkClientInterface);
        }
        
        myShrinkClient  = aShrinkClientInterface;
    }
    
 /**
  * Removes this handler as listener, turns off the busy mark and releases
  * the client.
     */
    public void finished() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "finished()");
        } 
        removeAsListener();
        freeMark();
                
        myShrinkClient           = null;
    }

    /* <<interface>>
     *  PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "propertyChange(PropertyChangeEvent evt)",
                  "evt: " + evt);
            
        } 
        
        // One listener is registered for both ActionResult and ProgressInformation, so events are
        // told apart here by the type of the new value.
        if(evt.getNewValue() instanceof ShrinkResponseEvent) {
            handlePropertyChange((ShrinkResponseEvent)evt.getNewValue());
        }
        else if(evt.getNewValue() instanceof ProgressHeaderInformationInterface) {
            handlePropertyChange((ProgressHeaderInformationInterface)evt.getNewValue());
        }
        else { 
            Trace.info(getClass(), "propertyChange(PropertyChangeEvent evt)", 
                  "Unexpected type of property change value received (ignored)." +
                  "evt: " + evt);
        }
                
    }
    

    /**
     * Method invoked by the non MO client when it wants to shrink down the node. 
     * <pre>
     * The following steps are done in this method:
     * 
     *    - perform access control
     *    - turn on the busy mark
     *    - create the action ID
     *    - add as listener for action result and progress information
     *    - send the shrink request to the upgrade coordinator
     * 
     * </pre>
     * @param aShrinkRequestEvent - Implements the ShrinkRequestEvent interface.
     * @return the action ID of the initiated shrink. 
     * @throws ActionNotAllowedException
     *                if the action shrink has been rejected due to that 
     *                other interacting action has been initiated on this UP MO. 
     * @throws ShrinkException
     *                if the excecution of action shrink failed  
     * @throws NoPermissionException - if the access control fails. 
     */
    public int shrink(ShrinkRequestEvent aShrinkRequestEvent)
    throws ActionNotAllowedException,
           ShrinkException,
           NoPermissionException  {
        
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                  "aShrinkRequestEvent: " + aShrinkRequestEvent);
        } 
        Trace.log1(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", 
              "Start Action - Shrink" +
              "\n\tProduct number: " +  aShrinkRequestEvent.getUpgradePackageDocumentNumber() + 
              "\n\tRevision: " +  aShrinkRequestEvent.getUpgradePackageDocumentRevision()); 
        // Flushed right away so the start entry reaches the trace file even if the request fails.
        Trace.flushToTraceFile();
        
        try
        {
            
            // Access control runs before anything is marked or registered. That is why the
            // NoPermissionException path rethrows without cleanup.
            AccessControlHelper.performAccessControl();

            // The busy mark comes before the action ID and the listener. A rejected invocation
            // therefore never registers as a listener.
            busyMark();
            
            // The ID must be set before the request is sent, because results are reported with
            // myActionId.
            createActionId();
            
            // Listen for the action result and progress information.
            addAsListener();
            
            // The listener is registered before this call, so results reported for this request
            // can reach this handler.
            UpgradeCoordinator.instance().shrinkRequest(this, aShrinkRequestEvent);
            
            Trace.log1(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", 
                  "End Action - Shrink, shrink initiated (Action ID: " + myActionId + ")\n");            
            return myActionId;
        }
        catch (NoPermissionException aNoPermissionException) {
            Trace.log1(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", 
                  "NoPermissionException caught when performing access control," +
                  "NoPermissionException info: " + aNoPermissionException); 
            // Nothing was marked or registered yet, so there is nothing to undo.
            throw aNoPermissionException;
        }
        catch (ActionNotAllowedException anActionNotAllowedException) {
            Trace.log1(getClass(), "shrink(ShrinkRequestEvent aShrinkRequestEvent)", 
                  "ActionNotAllowedException caught," +
                  "ActionNotAllowedException info: " + anActionNotAllowedException); 
            // Releases the listener, the busy mark and the client before rethrowing. If the client
            // refused the mark, nothing was marked or registered, so only the client is released.
            if (myIsClientMarked) {
                handleExecutionFinished();
            } else {
                myShrinkClient = null;
            }
            throw anActionNotAllowedException;
        }
        catch (Throwable aThrowable) {
            // Log cause
            Trace.error(getClass(),
                   "shrink(ShrinkRequestEvent aShrinkRequestEvent)",
                   "Throwable caught when trying to execute action shrink.",
                    aThrowable);
            
            handleExecutionFinished();
            
            // Any other failure, runtime errors included, reaches the caller as a ShrinkException
            // with the cause's text.
            throw new ShrinkException(
                    "Excecution of action shrink failed," + 
                    "\n\tClass: " + getClass() +
                    "\n\tMethod: shrink(ShrinkRequestEvent aShrinkRequestEvent)" +
                    "\n\tReason: " + aThrowable);   
        }
        finally {
             // Runs on every exit path, so success and failure entries are both flushed.
             Trace.flushToTraceFile();
        }
    }

    /**
     * Adds as listener for action result and progress information.
     */
    private void addAsListener() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "addAsListener()");
        } 
        ProgressInformationHandler progressInformationHandler = 
            ProgressInformationHandler.instance();
        
        progressInformationHandler.addPropertyChangeListener(
                NotifyingSystemUpgradePropertyName.ActionResult, this);
        progressInformationHandler.addPropertyChangeListener(
                NotifyingSystemUpgradePropertyName.ProgressInformation, this);
    }

    /**
     * Turns on busy mark.
     * <pre>
     * Marks shrink as executing at the client and marks this handler
     * as busy in the upgrade coordinator.
     * </pre>
     * @throws ActionNotAllowedException - if the action shrink has been 
     *            rejected due to that other interacting action has been 
     *            initiated on this UP MO.        
     */
    private void busyMark() 
    throws ActionNotAllowedException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "busyMark()");
        } 
        // A false return means the client refused to mark shrink as executing. The action is then
        // rejected before the upgrade coordinator is marked.
        boolean isToManyInvocations = !myShrinkClient.setShrinkIsExecuting();
        if(isToManyInvocations) {
            Trace.log1(getClass(), "busyMark()", 
                  "Action shrink rejected due to that other interacting action has been " +
                  "initiated on this UP MO.");
          
            throw new ActionNotAllowedException(
                  "Class: " + getClass() +
                  "\n\tMethod: busyMark()" +
                  "\n\tAction update rejected due to that other interacting action has been " +
                  "initiated on this UP MO.");   
        }
        
        myIsClientMarked = true;
        // The coordinator is marked only after the client has accepted the mark.
        UpgradeCoordinator.instance().busyMark(this, ServiceSubType.shrinkUP); 
    }

    private void createActionId() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "busyMark()");
        }     
        myActionId = TimeHandler.createActionId();
    }

    /**
     * Turns off busy mark
     * <pre>
     * Frees this handler in the upgrade coordinator and marks shrink as
     * not executing at the client.
     * </pre>        
     */
    private void freeMark() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "freeMark()");
        } 
        // Undoes busyMark() in reverse order: coordinator first, then client.
        UpgradeCoordinator.instance().freeMark(this, ServiceSubType.shrinkUP);        
        myShrinkClient.setShrinkIsNotExecuting();
    }

    /**
     * Same cleanup as finished(). It is used when the start of the action fails.
     */
    private void handleExecutionFinished() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "handleExecutionFinished()");
        } 
        removeAsListener();
        freeMark();
                
        myShrinkClient           = null;
    }

    /**
     * <pre>
     * Handles the shrink response event received. 
     * </pre>
     * @param aShrinkResponseEvent - the aShrinkResponseEvent received.
     */
    private void handlePropertyChange(ShrinkResponseEvent aShrinkResponseEvent) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "handlePropertyChange(ShrinkResponseEvent aShrinkResponseEvent)",
                  "aShrinkResponseEvent: " + aShrinkResponseEvent);
        } 
        
        ActionResultHandler actionResultHandler = new ActionResultHandler();
        
        // Confirmed and rejected results are both reported under myActionId, the value returned by
        // shrink(). Other subtypes produce no action result.
        if(aShrinkResponseEvent instanceof ShrinkConfirmedEvent) {
            actionResultHandler.setActionResult(
                    myActionId,
                    (ShrinkConfirmedEvent)aShrinkResponseEvent,
                     myShrinkClient,
                    ActionResultDataTypeOfInvokedActionValue.Shrink);
        }
        else if(aShrinkResponseEvent instanceof ShrinkRejectedEvent) {
            actionResultHandler.setActionResult(
                    myActionId,
                    (ShrinkRejectedEvent)aShrinkResponseEvent,
                     myShrinkClient,
                    ActionResultDataTypeOfInvokedActionValue.Shrink);
        }
        else { 
            Trace.info(getClass(), "handlePropertyChange(ShrinkResponseEvent aShrinkResponseEvent)", 
                  "Unexpected type of aShrinkResponseEvent," +
                  "\n\tno setting of actionResult will be executed." +
                  "\n\taShrinkResponseEvent: " + aShrinkResponseEvent);
        }
    }
    
    private void handlePropertyChange(ProgressHeaderInformationInterface aProgressHeaderInformationInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "handlePropertyChange(UpgradeProgressInformation anUpgradeProgressInformation)",
                  "aProgressHeaderInformationInterface: " + aProgressHeaderInformationInterface);
            
        } 
        // Progress is passed straight to the client, so this needs myShrinkClient to still be set.
        myShrinkClient.setProgressHeader(aProgressHeaderInformationInterface);

}

/*
 * Removes the property change listener
 */
    private void removeAsListener() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(),  20, 
                  "removeAsListener()");
        } 
        ProgressInformationHandler progressInformationHandler = 
            ProgressInformationHandler.instance();
        
        // Removes both registrations made in addAsListener().
        progressInformationHandler.removePropertyChangeListener(
                NotifyingSystemUpgradePropertyName.ActionResult, this);
        
        progressInformationHandler.removePropertyChangeListener(
                NotifyingSystemUpgradePropertyName.ProgressInformation, this);
    }
    
}
