/*
 * Asks a notification IRP for the status of one subscription and reacts only when that call fails.
 * invoke passes the subscription id with holders for filter, state and time tick, but the values
 * filled in are never read, so a successful call changes nothing in the AlarmCorbaInterface. On a
 * user exception the interface gets status 7 and is marked as not subscribed, and then a dialog is
 * chosen by exception type.
 */
package se.elnolia.cello.support.proxy.action;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UserException;
import org.mellatro.AlarmIRPSystem.InvalidParameter;
import org.mellatro.AlarmIRPSystem.OperationNotSupported;
import org.mellatro.NotificationIRPConstDefs.SubscriptionStateHolder;
import org.mellatro.NotificationIRPSystem.GetSubscriptionStatus;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;
import se.elnolia.cello.support.gui.guilib.infra.AbstractRequest;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;

public class GetSubscriptionStatusCorbaCall extends AbstractCorbaRequest {

  private _NotificationIRPOperations irpRef = null;
  private String subscriptionid;

  private AlarmCorbaInterface myCorbaInterface = null;

  public GetSubscriptionStatusCorbaCall(AlarmCorbaInterface corbaInterface,
      _NotificationIRPOperations irpNotificationRef, String subscriptionid) {
    super();
    this.irpRef = irpNotificationRef;
    this.subscriptionid = subscriptionid;
    this.myCorbaInterface = corbaInterface;
    // Runs with no progress display and blocks nothing, using the base request's modes.
    setProgressMode(AbstractRequest.NO_PROGRESS);
    setBlockMode(AbstractRequest.BLOCK_NOTHING);
  }

  @Override
  protected void invoke() throws UserException {
    Log.log(Log.TRACE, "get_subscription_status for id: " + subscriptionid);
    final SubscriptionStateHolder stateStatus = new SubscriptionStateHolder();
    final StringHolder filter = new StringHolder();
    final IntHolder time_tick = new IntHolder();

    // The holders are filled by the call, but only a thrown exception affects the interface.
    irpRef.get_subscription_status(subscriptionid, filter, stateStatus, time_tick);
  }

  @Override
  protected void handleSuccesful() {

  }

  @Override
  protected boolean handleUserException(UserException ue) {
    // Status 7 and the cleared subscription flag apply to every exception type, before the
    // type-specific handling below.
    myCorbaInterface.setStatus(7);
    myCorbaInterface.setSubscriptionOK(false);
    // Only GetSubscriptionStatus also calls unsubscribeCheck. The next two types share dialog 7,
    // and any other type gets dialog 14. False is returned in every case.
    if (ue instanceof GetSubscriptionStatus) {
      myCorbaInterface.unsubscribeCheck();
      myCorbaInterface.showErrorDialog(7);
      Log.logError("GetSubscriptionStatus for id: " + subscriptionid, ue);
    } else if (ue instanceof OperationNotSupported) {
      myCorbaInterface.showErrorDialog(7);
      Log.logError("GetSubscriptionStatus for id: " + subscriptionid, ue);
    } else if (ue instanceof InvalidParameter) {
      myCorbaInterface.showErrorDialog(7);
      Log.logError("GetSubscriptionStatus for id: " + subscriptionid, ue);
    } else {
      Log.logError("GetSubscriptionStatus for id: " + subscriptionid, ue);
      myCorbaInterface.showErrorDialog(14);
    }
    return false;
  }

}
