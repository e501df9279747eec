package se.elnolia.cello.support.proxy;

import org.omg.CosNotification.StructuredEvent;

/**
 * Receives the alarm notifications that the node pushes.
 */
public interface AlarmNotificationCorbaInterface {
  void pushNotification(StructuredEvent[] events);

  void disconnectNotification();
}
