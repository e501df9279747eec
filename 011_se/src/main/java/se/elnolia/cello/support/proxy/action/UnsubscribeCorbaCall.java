/*
 * Detaches a push consumer from a notification IRP subscription. invoke logs the subscription id
 * and calls detach. Success has no follow-up, and a user exception is only logged, with no
 * interface call or dialog.
 */
package se.elnolia.cello.support.proxy.action;

import org.omg.CORBA.UserException;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;

public class UnsubscribeCorbaCall extends AbstractCorbaRequest {

  private _NotificationIRPOperations irpRef;

  private String subscriptionid;

  /**
   * Passed to detach together with the subscription id.
   */
  private SequencePushConsumer actorreference;

  public UnsubscribeCorbaCall(_NotificationIRPOperations irpNotificationRef,
      String subscriptionID, SequencePushConsumer actorReference) {
    super();
    irpRef = irpNotificationRef;
    subscriptionid = subscriptionID;
    actorreference = actorReference;
  }

  @Override
  protected void invoke() throws UserException {
    Log.log(Log.TRACE, "UnsubscribeCorbaCall subscription: " + subscriptionid);
    irpRef.detach(actorreference, subscriptionid);
  }

  @Override
  protected void handleSuccesful() {

  }

  @Override
  protected boolean handleUserException(UserException ue) {
    // Logs the subscription id with the exception and returns false, as the other requests in this
    // package do.
    Log.logError("UnsubscribeCorbaCall failed, subscription: " + subscriptionid, ue);
    return false;
  }

}
