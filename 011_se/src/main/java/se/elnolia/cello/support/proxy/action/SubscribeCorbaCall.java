/*
 * Attaches a push consumer to a notification IRP for the given alarm categories. invoke logs the
 * categories and calls attach_push. On success, handleSuccesful stores the returned subscription
 * id, marks the subscription as working, sets status 2 and calls syncAlarmList. AlreadySubscribed
 * is handled like success except that no id is stored. Other user exceptions reset status, mark
 * retrieval finished and show a dialog.
 */
package se.elnolia.cello.support.proxy.action;

import org.omg.CORBA.UserException;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.mellatro.AlarmIRPSystem.InvalidParameter;
import org.mellatro.AlarmIRPSystem.ParameterNotSupported;
import org.mellatro.NotificationIRPSystem.AlreadySubscribed;
import org.mellatro.NotificationIRPSystem.AtLeastOneNotificationCategoryNotSupported;
import org.mellatro.NotificationIRPSystem.Attach;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractCorbaRequest;
import se.elnolia.cello.support.proxy.AlarmCorbaInterface;

public class SubscribeCorbaCall extends AbstractCorbaRequest {

  private _NotificationIRPOperations irpRef = null;

  private SequencePushConsumer actorreference;

  private String[] alarmcategories;

  private AlarmCorbaInterface myCorbaInterface = null;

  /**
   * Filled by invoke from the attach_push result and passed to the interface in handleSuccesful.
   */
  private String subscriptionid;

  /**
   * Passed unchanged to attach_push as its second argument.
   */
  private int timeTick;


  public SubscribeCorbaCall(_NotificationIRPOperations irpNotificationRef,
      SequencePushConsumer actorReference, AlarmCorbaInterface corbaInterface,
      String[] alarmCategories, int timeTick) {
    super();
    irpRef = irpNotificationRef;
    actorreference = actorReference;
    alarmcategories = alarmCategories;
    this.timeTick = timeTick;
    myCorbaInterface = corbaInterface;
  }


  @Override
  protected void invoke() throws UserException {
    String cats = "";
    if (alarmcategories.length == 0) {
      cats = "<none>";
    } else {
      cats = alarmcategories[0];
      for (int i = 1; i < alarmcategories.length; i++) {
        cats += ", " + alarmcategories[i];
      }
    }
    Log.log(Log.TRACE, "SubscribeCorbaCall::attach_push\n" + "alarm categories = " + cats);
    // Uses an empty filter string; the returned id is kept for handleSuccesful.
    subscriptionid = irpRef.attach_push(actorreference, timeTick, alarmcategories, "");
  }

  @Override
  protected void handleSuccesful() {
    myCorbaInterface.setSubscriptionID(subscriptionid);
    myCorbaInterface.setSubscriptionOK(true);
    // The id, the subscription flag and the status are all set before syncAlarmList is called.
    myCorbaInterface.setStatus(2);
    myCorbaInterface.syncAlarmList();
  }

  @Override
  protected boolean handleUserException(UserException ue) {
    // These two steps run for every exception, so status 0 and finished retrieval also come before
    // the AlreadySubscribed handling below.
    myCorbaInterface.setStatus(0);
    myCorbaInterface.setRetrievingFinished(true);
    if (ue instanceof Attach) {
      myCorbaInterface.showErrorDialog(20);
      Log.logError("SubscribeCorbaCall failed", ue);
    } else if (ue instanceof ParameterNotSupported) {
      myCorbaInterface.showErrorDialog(21);
      Log.logError("SubscribeCorbaCall failed", ue);
    } else if (ue instanceof InvalidParameter) {
      myCorbaInterface.showErrorDialog(22);
      Log.logError("SubscribeCorbaCall failed", ue);
    } else if (ue instanceof AlreadySubscribed) {
      myCorbaInterface.setSubscriptionOK(true);
      myCorbaInterface.setStatus(2);
      myCorbaInterface.syncAlarmList();
      Log.logError("SubscribeCorbaCall failed", ue);
    } else if (ue instanceof AtLeastOneNotificationCategoryNotSupported) {
      myCorbaInterface.showErrorDialog(23);
      Log.logError("SubscribeCorbaCall failed", ue);
    } else {
      Log.logError("SubscribeCorbaCall failed", ue);
      myCorbaInterface.showErrorDialog(14);
    }
    return false;
  }

}
