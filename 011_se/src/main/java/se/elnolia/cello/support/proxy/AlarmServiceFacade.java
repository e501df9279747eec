package se.elnolia.cello.support.proxy;

import java.io.IOException;

import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperationsHelper;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperationsHelper;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushConsumerPOA;

import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractController;
import se.elnolia.cello.support.proxy.action.GetAlarmListCorbaCall;
import se.elnolia.cello.support.proxy.action.GetSubscriptionStatusCorbaCall;
import se.elnolia.cello.support.proxy.action.SetAckStatusCorbaCall;
import se.elnolia.cello.support.proxy.action.SubscribeCorbaCall;
import se.elnolia.cello.support.proxy.action.UnAcknowledgeAlarmsCorbaCall;

/**
 * The alarm application's way to the node's Alarm IRP and Notification IRP (bound in the node's
 * naming service as ALARM_IRP_VERSION_1_1 and NOTIFICATION_IRP_VERSION_1_1). The controller
 * passed in is the alarm application's: an AbstractController that is an AlarmCorbaInterface and
 * an AlarmNotificationCorbaInterface; the requests run through its invokeRequest.
 */
public class AlarmServiceFacade {
  private static final String ALARM_IRP = "ALARM_IRP_VERSION_1_1";

  private static final String NOTIFICATION_IRP = "NOTIFICATION_IRP_VERSION_1_1";

  /** The category of the alarm notifications. */
  private static final String[] ALARM_CATEGORIES = { "1z1" };

  /** Minutes between the node's checks that the subscriber is alive. */
  private static final int TIME_TICK = 15;

  private final _AlarmIRPOperations alarmIrp;

  private _NotificationIRPOperations notificationIrp;

  private Consumer consumer;

  private SequencePushConsumer consumerReference;

  private AlarmServiceFacade(_AlarmIRPOperations alarmIrp) {
    this.alarmIrp = alarmIrp;
  }

  /**
   * Resolves the Alarm IRP of the node.
   */
  public static AlarmServiceFacade getAlarmServiceFacadeInstance(AbstractController controller) {
    try {
      return new AlarmServiceFacade(_AlarmIRPOperationsHelper.narrow(resolve(ALARM_IRP)));
    } catch (Exception e) {
      throw new IllegalStateException("The node's Alarm IRP cannot be reached: " + e, e);
    }
  }

  private static org.omg.CORBA.Object resolve(String name) throws Exception {
    return EmasFramework.getNamingServiceRoot().resolve(new NameComponent[] { new NameComponent(name, "") });
  }

  /**
   * Creates the consumer that the node pushes the alarm notifications to.
   */
  public void subscribeNotification(AbstractController controller) {
    consumer = new Consumer((AlarmNotificationCorbaInterface) controller);
    try {
      EmasFramework.connect(consumer);
      consumerReference = SequencePushConsumerHelper.narrow(EmasFramework.servant_to_reference(consumer));
    } catch (IOException e) {
      Log.logError("The alarm notification consumer cannot be connected", e);
      throw new IllegalStateException("The alarm notification consumer cannot be connected: " + e, e);
    }
  }

  /**
   * Makes the node's notification service ready for a subscription.
   * 
   * @throws UnsupportedIRPVersionException if the node serves no Notification IRP of this version
   */
  public void initNotificationServer() throws UnsupportedIRPVersionException {
    if (notificationIrp == null) {
      try {
        notificationIrp = _NotificationIRPOperationsHelper.narrow(resolve(NOTIFICATION_IRP));
      } catch (Exception e) {
        Log.logError("No " + NOTIFICATION_IRP + " on the node", e);
        throw new UnsupportedIRPVersionException();
      }
    }
  }

  /**
   * Subscribes the consumer to the alarm notifications; on success the controller reads the alarm
   * list.
   */
  public void subscribeToAlarms(AbstractController controller) throws UnsupportedIRPVersionException {
    initNotificationServer();
    controller.invokeRequest(new SubscribeCorbaCall(notificationIrp, consumerReference,
        (AlarmCorbaInterface) controller, ALARM_CATEGORIES, TIME_TICK));
  }

  /**
   * Reads the node's alarm list again.
   */
  public void syncAlarmList(AbstractController controller) {
    int maxAlarms = Integer.parseInt(controller.getProperty("MAX_ALARMS"));
    controller.invokeRequest(new GetAlarmListCorbaCall(alarmIrp, (AlarmCorbaInterface) controller,
        new StructuredEvent[0], maxAlarms, maxAlarms));
  }

  public void getSubscriptionStatus(AbstractController controller, String subscriptionId) {
    controller.invokeRequest(new GetSubscriptionStatusCorbaCall((AlarmCorbaInterface) controller,
        notificationIrp, subscriptionId));
  }

  public void setAckStatus(AbstractController controller, String[] alarmIds, String operation, String userId) {
    controller.invokeRequest(new SetAckStatusCorbaCall((AlarmCorbaInterface) controller, alarmIrp, alarmIds, userId));
  }

  public void unacknowledge(AbstractController controller, String[] alarmIds, String operation, String userId) {
    controller.invokeRequest(new UnAcknowledgeAlarmsCorbaCall((AlarmCorbaInterface) controller, alarmIrp,
        alarmIds, userId));
  }

  /**
   * Ends the subscription at the node.
   */
  public void doUnSubscribe(String subscriptionId) {
    if (notificationIrp != null && consumerReference != null) {
      try {
        notificationIrp.detach(consumerReference, subscriptionId);
      } catch (Exception e) {
        Log.logError("Subscription " + subscriptionId + " not ended", e);
      }
    }
  }

  /**
   * Stops the consumer: the node's notifications are no longer received.
   */
  public void unSubscribeNotification(AbstractController controller) {
    if (consumerReference != null) {
      EmasFramework.disconnect(consumerReference);
    }
    consumer = null;
    consumerReference = null;
  }

  /**
   * Drops the references to the node's services.
   */
  public void cleanup() {
    notificationIrp = null;
  }

  /**
   * Receives the alarm notifications and hands them to the alarm application.
   */
  private static class Consumer extends SequencePushConsumerPOA {
    private final AlarmNotificationCorbaInterface application;

    Consumer(AlarmNotificationCorbaInterface application) {
      this.application = application;
    }

    public void push_structured_events(StructuredEvent[] events) {
      application.pushNotification(events);
    }

    public void disconnect_sequence_push_consumer() {
      application.disconnectNotification();
    }

    public void offer_change(EventType[] added, EventType[] removed) {
    }
  }
}
