package se.elnolia.cello.support.proxy;

import org.omg.CosNotification.StructuredEvent;

/**
 * The alarm application, as the Alarm IRP requests report to it.
 */
public interface AlarmCorbaInterface {
  void setStatus(int statusKey);

  void showErrorDialog(int msgKey);

  void setSubscriptionID(String subscriptionID);

  void setSubscriptionOK(boolean subscriptionOK);

  void setRetrievingFinished(boolean finished);

  void processAlarmList(StructuredEvent[] alarmList);

  void processNewAlarmNotifications();

  void syncAlarmList();

  void unsubscribeCheck();
}
