/*
 * Runs the setRequestedTypeOfUP action synchronously on the caller's thread. After access control
 * and the package check, it takes the setRequestedTypeOfUP busy mark and activates the three
 * attribute handler activation interfaces carried by the request, then lets
 * RequestedTypeOfUP_Controller do the work. The finally block deactivates the three in reverse
 * order and frees the mark on every exit, so, unlike the RestoreSU handler, nothing outlives the
 * call. Known exceptions are rethrown, and any other Throwable becomes a
 * RequestedTypeOfUP_NotAllowedException.
 */
package se.elnolia.cello.upgradepackage.main.handler.actionhandler;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.RequestedTypeOfUP_NotAllowedException;
import se.elnolia.cello.upgradepackage.requestedtype.RequestedTypeOfUP_Controller;
import se.elnolia.cello.upgradepackage.requestedtype.SetRequestedTypeOfUP_RequestEvent;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * <b>Responsibilities: </b><i>
 * <br>- handle the 'setRequestedTypeOfUP' action</i>
 **/
public class ActionSetRequestedTypeOfUP_Handler extends ActionHandler implements ControllerClientInterface{

  /**
   * Constructor.
   */
  public ActionSetRequestedTypeOfUP_Handler(){
  }

  /**
   * Executes the 'setRequestedTypeOfUP' action.
   *
   * @param  aSetRequestedTypeOfUP_RequestEvent    Request event for the action.
   *
   * @exception se.elnolia.cello.moframework.NoPermissionException                         This is a standard system exception which is thrown if the accessing client does not have access permission.
   * @exception se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException   Exception thrown if the invoked action is not allowed.
   * @exception se.elnolia.cello.upgradepackage.main.exception.RequestedTypeOfUP_NotAllowedException    Exception to be thrown if an operations fails.
   */
  public void setRequestedTypeOfUP(
      SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent ) throws NoPermissionException,
                                                            ActionNotAllowedException,
                                                            RequestedTypeOfUP_NotAllowedException{

    // One name string is shared by every trace call and by the mapped exception text.
    String theMethodName = "setRequestedTypeOfUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

    // trace method and method parameters
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(
    		  this.getClass(),
        20,
        theMethodName,
        "aSetRequestedTypeOfUP_RequestEvent: " + aSetRequestedTypeOfUP_RequestEvent);
      }
    Trace.log1(
    		this.getClass(),
      theMethodName,
      "Start Action - Set Requested Type Of UP" +
          "\n\tProduct number: " +
          aSetRequestedTypeOfUP_RequestEvent.getUpgradePackageDocumentNumber() +
          "\n\tProduct revision: " +
          aSetRequestedTypeOfUP_RequestEvent.getUpgradePackageDocumentRevision());
    Trace.flushToTraceFile();

    try{
      // perform access control
      AccessControlHelper.performAccessControl();
      verifyActionNotInvokedOnTheInitUP(
              aSetRequestedTypeOfUP_RequestEvent.getUpgradePackageDocumentNumber(),
              aSetRequestedTypeOfUP_RequestEvent.getUpgradePackageDocumentRevision());
     // Taken after the access and package checks. The finally block calls freeMark on every exit,
     // including when one of those checks throws before this line.
     UpgradeCoordinator.instance().busyMark(this,ServiceSubType.setRequestedTypeOfUP);

      // activate and deactivate any MO handlers used by the controller
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface1().activate();
      // Handlers are activated in the order 1, 2, 3 and deactivated as 3, 2, 1 in finally. All
      // three deactivate calls run even if an activate call or the controller throws.
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface2().activate();
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface3().activate();

      //	execute the action
      new RequestedTypeOfUP_Controller().setRequestedTypeOfUP(aSetRequestedTypeOfUP_RequestEvent);

      // send trace - end
      Trace.log1(
          this.getClass(),
          theMethodName,
          "End Action - Set Requested Type Of UP" + "\n");

    }
    // Catch the exceptions
    catch(NoPermissionException noPermissionException){
      Trace.log1(
    		  this.getClass(),
        theMethodName,
        "NoPermissionException caught when performing access control," +
            "\n\tNoPermissionException info: " +
            noPermissionException);
      throw noPermissionException;
    }
    catch(ActionNotAllowedException actionNotAllowedException){

      Trace.log1(
    		  this.getClass(),
        theMethodName,
        "ActionNotAllowedException caught," +
            "\n\tActionNotAllowedException info: " +
            actionNotAllowedException);
      throw actionNotAllowedException;

    } catch (RequestedTypeOfUP_NotAllowedException aRequestedTypeOfUP_NotAllowedException) {
        // Rethrown unchanged, so only unexpected throwables are wrapped below.
        throw aRequestedTypeOfUP_NotAllowedException;
    }
    catch(Throwable theThrowable){
      Trace.error(
    		  this.getClass(),
    		  theMethodName,
    		  "Throwable caught when trying to execute action setRequestedTypeOfUP." +
          "\n\taSetRequestedTypeOfUP_RequestEvent: " +
          aSetRequestedTypeOfUP_RequestEvent,
                            theThrowable);

      // The mapped message holds the class name, the method, the request and the original
      // throwable's text.
      throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() +
                                 "\n\tMethod: " + theMethodName +
          "\n\taSetRequestedTypeOfUP_RequestEvent: " +
          aSetRequestedTypeOfUP_RequestEvent +
                                 "\n\tUnexpected exception caught." +
                                 "\n\tOrigin exeption message: " + theThrowable);
    }
    finally{

      // deactivate MO handlers
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface3().deactivate();
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface2().deactivate();
      aSetRequestedTypeOfUP_RequestEvent.getAttributeHandlerActivationInterface1().deactivate();

      // Freed after all three handlers are deactivated. The trace is flushed last.
      UpgradeCoordinator.instance().freeMark(this,ServiceSubType.setRequestedTypeOfUP);


      Trace.flushToTraceFile();
    }
  }

  /**
   * Is called from controller when the invoked action is finished. Not used in this class.
   *
   */
  public void finished(){
    // The controller is called directly and returns when done, so this ControllerClientInterface
    // callback only logs.
    Trace.log1(
    		this.getClass(),
      "finished( )",
      "Unexpected call to this method received and ignored.");
  }
}
