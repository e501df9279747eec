/*
 * Runs the RestoreSU action for an upgrade package in two steps, restoreSU and restoreSU_Cont.
 * Each step checks access, the target package and the pre upgrade state on the caller's thread,
 * takes the restoreSU busy mark, starts a worker thread, queues the request and returns at once.
 * The worker's run method takes the request and binds myRestoreClientInterface to the request's
 * MO. It registers for status notifications, which propertyChange copies onto that MO, then calls
 * RestoreSU_Controller and records the result. run's finally block unregisters, restores the saved
 * state, clears the working attributes and frees the busy mark the caller took.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.su.convert.UpgradeMoDataConverter;
import se.elnolia.cello.su.convert.exception.SuConverterException;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.event.state.SU_DowngradeExecutingEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ConfirmedEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Controller;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RejectedInformationEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_RequestEvent;
import se.elnolia.cello.upgradepackage.restoresu.RestoreSU_ResponseEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.OngoingActionID_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Handles the RestoreSU action. Requests are queued and passed to the
 * RestoreSU_Controller on a separate thread (Runnable), while the handler
 * listens to progress, pre upgrade state, state and ongoing action ID
 * changes (PropertyChangeListener).
 */

public class ActionRestoreSU_Handler extends ActionHandler implements ControllerClientInterface, Runnable, PropertyChangeListener{

  /**
   * Carries each accepted request from the calling thread to the worker thread. Each call to
   * restoreSU or restoreSU_Cont that gets past its checks starts one thread and enqueues one
   * request, and each run dequeues one.
   */
  private BlockingQueue   myRestoreQueue = new BlockingQueue();

  /**
   * The upgrade package MO of the request being run, or null until the first run. run assigns it
   * on the worker thread. propertyChange, the result handling, the finally cleanup and
   * resetWorkingAttributes then all read it.
   */
  private UpgradePackageMoExtended myRestoreClientInterface = null;

  /**
   * Constructor.
   */
  public ActionRestoreSU_Handler(){
    if(Trace.valid(this.getClass(),20)){
      Trace.debug(this.getClass(),20, "ActionRestoreSU_Handler");
    }
  }

  /**
   * Starts the RestoreSU action. Only allowed when the pre upgrade state is 2.
   * Creates and saves an action ID and hands the request to the worker thread.
   * @param aRestoreSU_Event
   * @throws se.elnolia.cello.moframework.NoPermissionException
   * @throws se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException
   * @throws se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception
   */
  public void restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)throws NoPermissionException,
                                                                       ActionNotAllowedException,
                                                                       RestoreSU_Exception{
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(
        this.getClass(),
        20,
        "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
        "aRestoreSU_Event: " + aRestoreSU_Event);
      }
    Trace.log1(
      this.getClass(),
      "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
      "Start Action - RestoreSU" +
          "\n\tProduct number: " +
          aRestoreSU_Event.getUpgradePackageDocumentNumber() +
          "\n\tProduct revision: " +
          aRestoreSU_Event.getUpgradePackageDocumentRevision());
    Trace.flushToTraceFile();

    try{
      // perform access control
      AccessControlHelper.performAccessControl();
      // The check from ActionHandler runs before busyMark, so if it throws, no busy mark has been
      // taken and nothing has to be freed.
      verifyActionNotInvokedOnTheInitUP(
        aRestoreSU_Event.getUpgradePackageDocumentNumber(),
        aRestoreSU_Event.getUpgradePackageDocumentRevision());
      //check preupgrade state. Not possible to executed restoreSU from any other state 
      if(aRestoreSU_Event.getPreUpgradeState()!=EnumSuPreUpgradeState.PRE_UPGRADE_COMPLETED){
        String errorMessage = "Not allowed to execute function RestoreSU when not pre upgraded";
        Trace.log1(
          this.getClass(),
          "restoreSU (RestoreSU_RequestEvent aRestoreSU_Event)",
          errorMessage + "\n\t" + "PreUpgradeState: " + aRestoreSU_Event.getPreUpgradeState());
        // Thrown before busyMark and rethrown unchanged by the RestoreSU_Exception catch below, so
        // a wrong pre upgrade state leaves the mark untouched.
        throw new RestoreSU_Exception(errorMessage);
      }
      // The mark outlives this call. run's finally block on the worker thread releases it, or the
      // Throwable catch below releases it if a later step here fails. A BusyMarkException from
      // this call is logged and rethrown without freeing anything.
      UpgradeCoordinator.instance().busyMark(this,ServiceSubType.restoreSU);

      // The new ID is stored on the event so the worker and the end log line both see it.
      int actionId = aRestoreSU_Event.getUpgradePackageMO().createActionId(ActionResultDataTypeOfInvokedActionValue.RestoreSU);
      aRestoreSU_Event.setActionId(actionId);

      // The same ID is also saved on the MO under the RestoreSU action type.
      aRestoreSU_Event.getUpgradePackageMO().saveActionId(ActionResultDataTypeOfInvokedActionValue.RestoreSU, new Integer(actionId));

      // initiate a thread and then return
      initiateThread();
      // The thread is started first, and its run method dequeues this request as its first step.
      // That gives one enqueued request for each started thread.
      myRestoreQueue.enqueue(aRestoreSU_Event);

      Trace.log1(
        this.getClass(),
        "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
        "End Action - restoreSU initiated (Action ID: " + actionId + ")\n");

    }
    // Catch the exceptions; the busy mark is freed only on unexpected errors
    catch(NoPermissionException noPermissionException){
      Trace.log1(
        this.getClass(),
        "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
        "NoPermissionException caught when performing access control," +
            "\n\tNoPermissionException info: " +
            noPermissionException);
      throw noPermissionException;
    }catch(BusyMarkException busyMarkException){
      Trace.log1(
          this.getClass(),
          "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
          "BusyMarkException caught,"
              + "\n\tBusyMarkException info: "
              + busyMarkException);
        throw busyMarkException;
    }catch(ActionNotAllowedException actionNotAllowedException){

      Trace.log1(
        this.getClass(),
        "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
        "ActionNotAllowedException caught," +
            "\n\tActionNotAllowedException info: " +
            actionNotAllowedException);
      throw actionNotAllowedException;
    } catch (RestoreSU_Exception aRestoreSUException) {
      // This catch covers the pre upgrade state rejection above. It rethrows as is and, unlike the
      // Throwable case, does not free the busy mark.
      throw aRestoreSUException;
    } catch(Throwable theThrowable){
      Trace.error(
          this.getClass(),
          "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
          "Throwable caught when trying to execute action restoreSU." + "\n\taRestoreSU_Event: " + aRestoreSU_Event,
          theThrowable);

      // remove busy mark and throw mapped RestoreSU_Exception
      UpgradeCoordinator.instance().freeMark(this,ServiceSubType.restoreSU);
      // Anything unexpected after the mark is taken, such as a failing createActionId or
      // saveActionId, reaches the caller as a RestoreSU_Exception. That exception carries only the
      // throwable's toString text.
      throw new RestoreSU_Exception(theThrowable.toString());
    }
      finally{
        // Runs on every exit path, whether the request was queued or rejected.
        Trace.flushToTraceFile();
      }

  }
  /**
   * Continues the RestoreSU action. Only allowed when the pre upgrade state is 3.
   * Reuses the action ID of the request and hands it to the worker thread.
   * @param aRestoreSU_Event
   * @throws se.elnolia.cello.moframework.NoPermissionException
   * @throws se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException
   * @throws se.elnolia.cello.upgradepackage.restoresu.RestoreSU_Exception
   */
  public void restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)throws NoPermissionException,
                                                                       ActionNotAllowedException,
                                                                       RestoreSU_Exception{
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(
        this.getClass(),
        20,
        "restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)",
        "aRestoreSU_Event: " + aRestoreSU_Event);
      }
    Trace.log1(
      this.getClass(),
      "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
      "Start RestoreSU" +
          "\n\tProduct number: " +
          aRestoreSU_Event.getUpgradePackageDocumentNumber() +
          "\n\tProduct revision: " +
          aRestoreSU_Event.getUpgradePackageDocumentRevision());
    Trace.flushToTraceFile();

    try{
      // perform access control
     AccessControlHelper.performAccessControl();
      // Same order as restoreSU: access control, then the package check, then the state check, and
      // only then the busy mark.
      verifyActionNotInvokedOnTheInitUP(
        aRestoreSU_Event.getUpgradePackageDocumentNumber(),
        aRestoreSU_Event.getUpgradePackageDocumentRevision());

      //check preupgrade state. Not possible to executed restoreSU from any other state
      if(aRestoreSU_Event.getPreUpgradeState()!=EnumSuPreUpgradeState.RESTORE_SU_EXECUTING){
        String errorMessage = "Not allowed to execute function RestoreSU when not pre upgraded";
        Trace.log1(
          this.getClass(),
          "restoreSU (RestoreSU_RequestEvent aRestoreSU_Event)",
          errorMessage + "\n\t" + "PreUpgradeState: " + aRestoreSU_Event.getPreUpgradeState());
        // Unlike restoreSU, the continuation accepts only RESTORE_SU_EXECUTING. It reuses the same
        // error message text.
        throw new RestoreSU_Exception(errorMessage);
      }
      // No new action ID is created here. The worker and the log line use the ID the event already
      // carries, so the caller must have set it.
      UpgradeCoordinator.instance().busyMark(this,ServiceSubType.restoreSU);

      // initiate a thread and then return
      initiateThread();
      // As in restoreSU, the worker thread is started before its request is enqueued.
      myRestoreQueue.enqueue(aRestoreSU_Event);

      Trace.log1(
        this.getClass(),
        "restoreSU(RestoreSU_RequestEvent aRestoreSU_Event)",
        "RestoreSU initiated (Action ID: " +aRestoreSU_Event.getActionId() + ")\n");

    }
      // Catch the exceptions; the busy mark is freed only on unexpected errors
    catch(NoPermissionException noPermissionException){
      Trace.log1(
        this.getClass(),
        "restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)",
        "NoPermissionException caught when performing access control," +
            "\n\tNoPermissionException info: " +
            noPermissionException);
      throw noPermissionException;
    }catch(BusyMarkException busyMarkException){
      Trace.log1(
          this.getClass(),
          "restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)",
          "BusyMarkException caught,"
              + "\n\tBusyMarkException info: "
              + busyMarkException);
        throw busyMarkException;
    }catch(ActionNotAllowedException actionNotAllowedException){

      Trace.log1(
        this.getClass(),
        "restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)",
        "ActionNotAllowedException caught," +
            "\n\tActionNotAllowedException info: " +
            actionNotAllowedException);
      throw actionNotAllowedException;
    } catch (RestoreSU_Exception aRestoreSUException) {
      throw aRestoreSUException;
    } catch(Throwable theThrowable){
      Trace.error(
          this.getClass(),
          "restoreSU_Cont(RestoreSU_RequestEvent aRestoreSU_Event)",
          "Throwable caught when trying to execute action restoreSU." + "\n\taRestoreSU_Event: " + aRestoreSU_Event,
          theThrowable);

      // remove busy mark and throw mapped RestoreSU_Exception
      UpgradeCoordinator.instance().freeMark(this,ServiceSubType.restoreSU);
      // The mark taken above is freed before the failure is mapped, just as in restoreSU.
      throw new RestoreSU_Exception(theThrowable.toString());
    }
    finally{
      Trace.flushToTraceFile();
    }

  }

  /**
   * Is called from Controller when finished, not used
   */
  public void finished(){
    // The controller's result arrives as the return value of RestoreSU_Controller.restoreSU in
    // run, so this callback only logs.
    Trace.log1(
      this.getClass(),
      "finished()",
      "Unexpected call to this method received and ignored.");
  }

    /**
     * Receives progress, pre upgrade state, state and ongoing action ID
     * changes and passes them on to the upgrade package MO.
     *
     * @param aPropertyChangeEvent PropertyChangeEvent with information to use
     */
    public void propertyChange(PropertyChangeEvent aPropertyChangeEvent){
      if(Trace.valid(this.getClass(), 23)){
        Trace.debug(
    			this.getClass(),
          23,
          "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
          "aPropertyChangeEvent (new value): " + aPropertyChangeEvent.getNewValue() + "\n\tthis: " + this,
          false);
      }

      // The handler dispatches on the runtime type of the new value, not on the property name, and
      // the first matching type wins. Any Throwable is traced as a warning and swallowed,
      // including one raised while myRestoreClientInterface is still null, so the notifier never
      // sees it.
      try{

        // progress header information
        if(aPropertyChangeEvent.getNewValue() instanceof ProgressHeaderInformationInterface){

        	myRestoreClientInterface.setProgressHeader( (ProgressHeaderInformationInterface) aPropertyChangeEvent.getNewValue());

        // preUpgrade state information
        }else if(aPropertyChangeEvent.getNewValue() instanceof PreUpgradeStateInformation){

        	myRestoreClientInterface.setPreUpgradeState( (PreUpgradeStateInformation) aPropertyChangeEvent.getNewValue());

        // state information
        }else if(aPropertyChangeEvent.getNewValue() instanceof SU_DowngradeExecutingEvent){
          // The MO's current state is stored as its previous state before the new state is set.
          // This keeps the state in force before this event readable from the MO.
          myRestoreClientInterface.setPreviousState(myRestoreClientInterface.getStateValue());
          myRestoreClientInterface.setState((SU_DowngradeExecutingEvent)aPropertyChangeEvent.getNewValue());
        // onGoingActionID
        }else if(aPropertyChangeEvent.getNewValue() instanceof OngoingActionID_Information){
          OngoingActionID_Information info = (OngoingActionID_Information)aPropertyChangeEvent.getNewValue();
          // Only the int value is copied; the wrapper object itself is not kept.
          myRestoreClientInterface.setOngoingActionID(info.getValue());
        }
        // none of the alternatives (this is just ignored)
        else{
          Trace.info(
       			this.getClass(),
            "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
            "Unknown type of property change value received (ignored)." +
                "aPropertyChangeEvent: " +
                aPropertyChangeEvent,
                false);
        }

      }catch(Throwable theThrowable){

        // send warning to trace
        Trace.warning(
        		this.getClass(),
          "propertyChange(PropertyChangeEvent aPropertyChangeEvent)",
          "Throwable caught (IGNORED), message: " +
              theThrowable, false);
      }
    }

  /**
   *  This is the run method which actually does the work (It is triggered by the start() method, already called in this class)
   */
    public void run(){
      if(Trace.valid(this.getClass(),20)){
        Trace.debug(this.getClass(),20,"run()");
      }
      // The catch block replaces restoreSU_response with a rejected event if anything in the try
      // throws.
      RestoreSU_ResponseEvent restoreSU_response = null;
      RestoreSU_RequestEvent restoreSU_request = null;
      try{
        // deque queued request
        restoreSU_request = (RestoreSU_RequestEvent)myRestoreQueue.dequeue();

        // This must be set before the listeners are added, because propertyChange writes every
        // notification to this MO.
        myRestoreClientInterface = restoreSU_request.getUpgradePackageMO();

        // register as listener to status information
        addAsListenerToStatusInformation();

        //	invoke controller
        restoreSU_response = new RestoreSU_Controller().restoreSU(restoreSU_request);
        // A confirmed event goes to one setActionResult overload. Any other response is cast to
        // RestoreSU_RejectedInformationEvent, and a failing cast lands in the catch block.
        if (restoreSU_response instanceof RestoreSU_ConfirmedEvent) {
          ActionResultHandler.setActionResult((RestoreSU_ConfirmedEvent) restoreSU_response,
              myRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue.RestoreSU);
        } else {
          ActionResultHandler.setActionResult((RestoreSU_RejectedInformationEvent) restoreSU_response,
              myRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue.RestoreSU);
        }

        // set the saved previous state without notification (-1 means no saved state)
        if(restoreSU_request.getPreviousState()!=-1){
        	// The state and the idle progress header are written without notification here. After
        	// the cleanup below, only the notifications are sent, so the values are in place
        	// before listeners hear of them.
        	myRestoreClientInterface.setStateValueNoNotification(restoreSU_request.getPreviousState());
        }
        // reset the progress header as well
        myRestoreClientInterface.setProgressHeaderValueNoNotification(new IdleProgressInformation(this).getProgressHeader());
        // Only a confirmed restore cleans up. It deletes the converter tables, clears the working
        // attributes, creates a final downgrade configuration version and sets it startable, then
        // calls deleteDowngradeRollbackCVs with that new version's name.
        if(restoreSU_response instanceof RestoreSU_ConfirmedEvent){
          ConfigurationVersionMO_HandlerInterface theRestoredCVMHandler  = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
          // A SuConverterException here becomes a RestoreSU_Exception, which ends in the catch
          // block below and is recorded as a rejected result.
          deleteSuConvertTables();
          resetWorkingAttributes();
          String finalRestoredCVname = theRestoredCVMHandler.createDowngradeFinalCV_AndSetStartable(
              restoreSU_request.getUpgradePackageDocumentNumber(),
              restoreSU_request.getUpgradePackageDocumentRevision());
          theRestoredCVMHandler.deleteDowngradeRollbackCVs(
              restoreSU_request.getUpgradePackageDocumentNumber(),
              restoreSU_request.getUpgradePackageDocumentRevision(),
              finalRestoredCVname);
        }

        // only send the notifications for the restored state and the idle progress header
        if(restoreSU_request.getPreviousState()!=-1){
          myRestoreClientInterface.setStateValueOnlyNotification(restoreSU_request.getPreviousState());
        }
        myRestoreClientInterface.setProgressHeaderValueNotificationOnly(new IdleProgressInformation(this));

      }
      catch(Throwable theThrowable){
        // Every failure in the try, from dequeue to the configuration version calls, is recorded
        // as a RestoreSU_RejectedInformationEvent. That event carries the MO's ongoing action ID
        // and the throwable's text.
        Trace.error(
        		this.getClass(),
          "run()",
          "Throwable caught when trying to execute action restoreSU." +
              "\n\ttheRestoreSU_RequestEvent: " + restoreSU_request,
          theThrowable);

        // report the failure as a rejected result
        restoreSU_response =
          new RestoreSU_RejectedInformationEvent(
        		  this,
                myRestoreClientInterface.getOngoingActionID_NoException(),
              theThrowable.toString());
        ActionResultHandler.setActionResult(restoreSU_response,
            myRestoreClientInterface, ActionResultDataTypeOfInvokedActionValue.RestoreSU);
      }
      finally {
        // Runs after success and failure alike. Listeners are removed before the saved state and
        // idle progress header are written again, this time with notification.
        removeAsListenerToStatusInformation();
        if (restoreSU_request.getPreviousState()!=-1) {
          // reset the previous state to the state when restore su was initiated.
          myRestoreClientInterface.setStateValue(restoreSU_request.getPreviousState());
        }
        myRestoreClientInterface
            .setProgressHeaderValue(new IdleProgressInformation(this));
       // resetWorkingAttributes traces its own errors, so it cannot keep freeMark from running.
       // freeMark releases the mark taken in restoreSU or restoreSU_Cont on the calling thread.
       resetWorkingAttributes();
       UpgradeCoordinator.instance().freeMark(this,ServiceSubType.restoreSU);
      }
    }

    /******************************************************************************************
     *                                                                                         *
     *                                Private methods                                          *
     *                                                                                         *
     *                                                                                         *
     ******************************************************************************************/

    private void addAsListenerToStatusInformation() {
      // Registers for four property names. removeAsListenerToStatusInformation must remove the
      // same four, or this handler would stay registered after the action ends.
      if(Trace.valid(this.getClass(),20)){
        Trace.debug(
           this.getClass(), 20,
          "addAsListenerToStatusInformation()");
      }
      //Progress information
      ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation,
          this);
      //Preupgrade  information
      ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.PreUpgradeState,
          this);
      //state information
      ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.State,
          this);
      ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.OngoingActionID,
          this);
   }

    /**
     * Initiate a thread with name RestoreSU_Handler
     */
    private void initiateThread() {
      // start the thread without waiting for it
      new Thread(this, "RestoreSU_Handler").start();
    }

    /**
     * Mirrors addAsListenerToStatusInformation name for name and is called only from run's finally
     * block.
     */
    private void removeAsListenerToStatusInformation() {
      if(Trace.valid(this.getClass(),20)){
        Trace.debug(this.getClass(),20,"removeAsListenerToStatusInformation()");
      }
      //Progress information

        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation,
            this);
       //Preupgrade  information
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.PreUpgradeState,
            this);
        //state information
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.State,
            this);
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.OngoingActionID,
            this);

      }

    /**
     *  This method reset all the working attributes of the actionHandler.
     */
    private void resetWorkingAttributes(){
      try{
      	// -1 is the value run checks as "no saved previous state". Clearing both fields after each
      	// action stops the next request from inheriting this one's action ID or state.
      	myRestoreClientInterface.setOngoingActionID(-1);
      	myRestoreClientInterface.setPreviousState(-1);
      }catch(Throwable e){
        // Errors are traced, not thrown, so this can run in run's finally block without replacing
        // the original failure or skipping freeMark.
        Trace.error(this.getClass(),
            		"resetWorkingAttributes()",
            		"Throwable caught",
            		e);
      }
    }

  /**
   * This method delete the convert tables at the end of restoreSU.
   */
  private void deleteSuConvertTables() throws RestoreSU_Exception {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20,
          "deleteSuConvertTables()");
    }
    try {
      // Called from run only after a confirmed restore.
      UpgradeMoDataConverter.deleteSuConvertInfoInTables();
    } catch (SuConverterException theSuConverterException) {
      // Wraps the converter failure in RestoreSU_Exception and includes the converter exception's
      // text in the message.
      throw new RestoreSU_Exception("Exception caught when creating SU Convert table." +
          "\n\tThrowable: " + theSuConverterException);
    }
  }
}
