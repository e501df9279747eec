package se.elnolia.cello.faultmanagement;

import java.util.Vector;

import org.mellatro.AlarmIRPConstDefs.AlarmInformationIdSeqHolder;
import org.mellatro.AlarmIRPSystem.AlarmInformationIteratorHolder;
import org.mellatro.AlarmIRPSystem.ParameterNotSupported;
import org.mellatro.CommonIRPConstDefs.Signal;
import org.omg.CORBA.BooleanHolder;
import org.omg.CosNotification.StructuredEvent;

import CelloAlarmIRPExtension.AlarmIRPExtensionOperations;

import se.elnolia.cello.notification.NotificationIRPImpl;

/**
 * The Alarm IRP servant, version 1: the alarm list of AlarmManager's reporter, its
 * acknowledgement, and the sending of alarm notifications through the Notification IRP.
 */
public class AlarmIRP_1Impl implements AlarmIRPExtensionOperations {

    private static AlarmIRP_1Impl instance = new AlarmIRP_1Impl();

    private AlarmIRP_1Impl() {
    }

    public static AlarmIRP_1Impl instance() {
        return instance;
    }

    /**
     * Sends the notification to the Notification IRP subscribers.
     */
    public void notifyAlarm(StructuredEvent event) {
        NotificationIRPImpl.instance().notify(event);
    }

    /**
     * Returns every active alarm as a new alarm notification; flag is true and no iterator is
     * given. Filters are not supported.
     */
    public StructuredEvent[] get_alarm_list(String filter, BooleanHolder flag,
            AlarmInformationIteratorHolder iter) throws ParameterNotSupported {
        if (filter != null && filter.length() > 0) {
            throw new ParameterNotSupported("filter");
        }
        Alarm[] alarms = AlarmManager.getReporter().getActiveAlarms();
        StructuredEvent[] list = new StructuredEvent[alarms.length];
        for (int i = 0; i < alarms.length; i++) {
            list[i] = alarms[i].toStructuredEvent(Alarm.NEW_ALARM);
        }
        flag.value = true;
        iter.value = null;
        return list;
    }

    public Signal acknowledge_alarms(String[] alarmIds, String ackUserId, String ackSystemId,
            AlarmInformationIdSeqHolder badAlarmIds) {
        return setAckState(alarmIds, true, ackUserId, ackSystemId, badAlarmIds);
    }

    public Signal unacknowledge_alarms(String[] alarmIds, String ackUserId, String ackSystemId,
            AlarmInformationIdSeqHolder badAlarmIds) {
        return setAckState(alarmIds, false, ackUserId, ackSystemId, badAlarmIds);
    }

    /**
     * Ids of no active alarm are returned in badAlarmIds: OK when there are none, Failure when
     * no id was known, else PartialFailure.
     */
    private Signal setAckState(String[] alarmIds, boolean acknowledged, String ackUserId,
            String ackSystemId, AlarmInformationIdSeqHolder badAlarmIds) {
        Vector bad = new Vector();
        for (int i = 0; i < alarmIds.length; i++) {
            if (!AlarmManager.getReporter().setAckState(alarmIds[i], acknowledged, ackUserId,
                    ackSystemId)) {
                bad.addElement(alarmIds[i]);
            }
        }
        badAlarmIds.value = new String[bad.size()];
        bad.copyInto(badAlarmIds.value);
        if (bad.isEmpty()) {
            return Signal.OK;
        }
        return bad.size() == alarmIds.length ? Signal.Failure : Signal.PartialFailure;
    }
}
