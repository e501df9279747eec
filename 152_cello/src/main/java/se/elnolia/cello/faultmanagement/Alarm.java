package se.elnolia.cello.faultmanagement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.TimeBase.UtcT;
import org.omg.TimeBase.UtcTHelper;

import se.elnolia.cello.genericlog.LogInternalErrorException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * One active alarm of the alarm list. It builds the structured notifications of the Alarm IRP
 * and the records of the alarm log. Notifications carry the domain "1z1", the alarm's event
 * type as type name and the notification type as event name (NEW_ALARM ... ALARM_LIST_REBUILT).
 */
public class Alarm {

    static final String NEW_ALARM = "x1";

    static final String CHANGED_ALARM = "x2";

    static final String ACK_STATE_CHANGED = "x3";

    static final String CLEARED_ALARM = "x4";

    static final String ALARM_LIST_REBUILT = "x5";

    /**
     * Values of the "k" property.
     */
    static final short ACKNOWLEDGED = 1;

    static final short UNACKNOWLEDGED = 2;

    /**
     * True from start until FilterTimer ends the filter period. Alarm notifications are not
     * pushed during the period; the alarm list and the alarm log are kept as usual.
     */
    static boolean filterPeriod = true;

    private static boolean silentFmMode = false;

    private static final int CONVERT_MS_TO_100NS = 10000;

    private static final int MILLISEC = 1000;

    private static final int SEC = 60;

    private static final String SEPARATOR = ";";

    private static AlarmEventLogHelper logHelper = new AlarmEventLogHelper("ALARM_LOG", 500000,
            "alarm_event", 93, "Log for Alarm notifications");

    private static int lastAlarmId = 0;

    private final String alarmId;

    private final int alarmNumber;

    private final String managedObjectInstance;

    private final String specificProblem;

    private final String eventType;

    private final String probableCause;

    private final String serviceId;

    private final boolean supervisedForToggling;

    private String perceivedSeverity;

    private String additionalText;

    private AdditionalInfo[] additionalInfo;

    private UtcT eventTime;

    private int notificationId;

    private short ackState = UNACKNOWLEDGED;

    private String ackUserId = "";

    private String ackSystemId = "";

    /**
     * When the alarm was last acknowledged, in the UtcT time's units; 0 while unacknowledged.
     */
    private long ackTime = 0;

    /**
     * definition holds specific problem, event type, probable cause and perceived severity, as
     * registered in the definition repository. A null severity takes the registered one.
     */
    Alarm(int alarmNumber, String[] definition, ManagedObject mo, String eventTime,
            String additionalText, AdditionalInfo[] additionalInfo, String perceivedSeverity,
            boolean supervisedForToggling, String serviceId) {
        synchronized (Alarm.class) {
            alarmId = String.valueOf(++lastAlarmId);
        }
        this.alarmNumber = alarmNumber;
        managedObjectInstance = mo.getFullDistinguishedName();
        specificProblem = definition[0];
        eventType = definition[1];
        probableCause = definition[2];
        this.serviceId = serviceId;
        this.supervisedForToggling = supervisedForToggling;
        update(eventTime, additionalText, additionalInfo,
                perceivedSeverity == null ? definition[3] : perceivedSeverity);
    }

    /**
     * Takes the values of a new raise of this alarm.
     */
    void update(String eventTimeString, String additionalText, AdditionalInfo[] additionalInfo,
            String perceivedSeverity) {
        this.eventTime = toUtcT(eventTimeString);
        this.additionalText = additionalText == null ? "" : additionalText;
        this.additionalInfo = additionalInfo;
        this.perceivedSeverity = perceivedSeverity;
    }

    /**
     * Converts a time given as yyyyMMddHHmmss to the TimeBase form: 100 ns units since the
     * calendar's Gregorian cutover, with the zone offset in minutes. Empty or bad text gives now.
     */
    static UtcT toUtcT(String timeString) {
        GregorianCalendar calendar = new GregorianCalendar();
        if (timeString != null && timeString.length() > 0) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(timeString));
            } catch (ParseException e) {
                MessageLog.traceError(Alarm.class, "Invalid alarm time " + timeString, e);
            }
        }
        long time = CONVERT_MS_TO_100NS
                * (calendar.getTime().getTime() - calendar.getGregorianChange().getTime());
        return new UtcT(time, 0, (short) 0,
                (short) (calendar.get(Calendar.ZONE_OFFSET) / (MILLISEC * SEC)));
    }

    /**
     * Builds the notification of the given type with a new notification id, and writes it to
     * the alarm log. A cease carries the perceived severity cleared (6) and the time of the cease.
     */
    StructuredEvent notification(String notificationType) {
        notificationId = NotificationIRPImpl.instance().getNotificationId();
        if (CLEARED_ALARM.equals(notificationType)) {
            perceivedSeverity = "6";
            eventTime = toUtcT("");
        }
        StructuredEvent event = toStructuredEvent(notificationType);
        writeToLog(notificationType);
        return event;
    }

    /**
     * The alarm as an event with its current notification id. Properties: e network element,
     * f managed object instance, a notification id, c event time, d MIB prefix, z specific
     * problem, g probable cause, h perceived severity, i alarm id, j additional text, k ack
     * state, l ack user, m ack system, then one property per additional info.
     */
    StructuredEvent toStructuredEvent(String notificationType) {
        Vector properties = new Vector();
        addString(properties, "e", networkElement());
        addString(properties, "f", managedObjectInstance);
        Any any = CelloOrb.instance().create_any();
        any.insert_long(notificationId);
        properties.addElement(new Property("a", any));
        any = CelloOrb.instance().create_any();
        UtcTHelper.insert(any, eventTime);
        properties.addElement(new Property("c", any));
        addString(properties, "d", MibMgr.instance().getMib().getMibPrefix());
        addString(properties, "z", specificProblem);
        addString(properties, "g", probableCause);
        any = CelloOrb.instance().create_any();
        any.insert_short(getPerceivedSeverity());
        properties.addElement(new Property("h", any));
        addString(properties, "i", alarmId);
        addString(properties, "j", additionalText);
        any = CelloOrb.instance().create_any();
        any.insert_short(ackState);
        properties.addElement(new Property("k", any));
        addString(properties, "l", ackUserId);
        addString(properties, "m", ackSystemId);
        for (int i = 0; additionalInfo != null && i < additionalInfo.length; i++) {
            addString(properties, additionalInfo[i].getName(), additionalInfo[i].getValue());
        }
        StructuredEvent event = new StructuredEvent();
        event.header = new EventHeader(new FixedEventHeader(new EventType("1z1", eventType),
                notificationType), new Property[0]);
        event.filterable_data = new Property[properties.size()];
        properties.copyInto(event.filterable_data);
        event.remainder_of_body = CelloOrb.instance().create_any();
        return event;
    }

    /**
     * The notification that tells subscribers to read the whole alarm list again.
     */
    static StructuredEvent createAlarmListRebuilt() {
        StructuredEvent event = new StructuredEvent();
        event.header = new EventHeader(new FixedEventHeader(new EventType("1z1", ""),
                ALARM_LIST_REBUILT), new Property[0]);
        Any any = CelloOrb.instance().create_any();
        any.insert_long(NotificationIRPImpl.instance().getNotificationId());
        event.filterable_data = new Property[] { new Property("a", any) };
        event.remainder_of_body = CelloOrb.instance().create_any();
        return event;
    }

    private static void addString(Vector properties, String name, String value) {
        Any any = CelloOrb.instance().create_any();
        any.insert_string(value == null ? "" : value);
        properties.addElement(new Property(name, any));
    }

    private static String networkElement() {
        return MibMgr.instance().getMib().getRootMo().getFullDistinguishedName();
    }

    /**
     * Record, in the layout the element manager's log tools read: domain;event type;notification
     * type;network element;MOI;notification id;time;MIB prefix;probable cause;severity;specific
     * problem;count of correlated notifications (none);additional text;alarm id;ack user;ack time
     * (0 when unacknowledged);ack state;time zone offset;count of additional info, then name;value
     * pairs.
     */
    private void writeToLog(String notificationType) {
        if (silentFmMode) {
            return;
        }
        StringBuffer body = new StringBuffer("1z1");
        String[] fields = { eventType, notificationType, networkElement(), managedObjectInstance,
                String.valueOf(notificationId), String.valueOf(eventTime.time),
                MibMgr.instance().getMib().getMibPrefix(), probableCause, perceivedSeverity,
                specificProblem, "0", additionalText, alarmId, ackUserId, String.valueOf(ackTime),
                String.valueOf(ackState), String.valueOf(eventTime.tdf),
                String.valueOf(additionalInfo == null ? 0 : additionalInfo.length) };
        for (int i = 0; i < fields.length; i++) {
            body.append(SEPARATOR).append(fields[i]);
        }
        for (int i = 0; additionalInfo != null && i < additionalInfo.length; i++) {
            body.append(SEPARATOR).append(additionalInfo[i].getName()).append(SEPARATOR)
                    .append(additionalInfo[i].getValue());
        }
        logHelper.enqueue(body.append(SEPARATOR).toString());
    }

    /**
     * Failures are only logged; the writer thread looks the log up again on its next write.
     */
    static void createAlarmLog() {
        try {
            logHelper.lookupLogRef();
        } catch (LogInternalErrorException e) {
            MessageLog.info(Alarm.class, "Failed to create/find the alarm log due to "
                    + e.getMessage() + ", another try is done later. ");
        } catch (Exception e) {
            MessageLog.traceError(Alarm.class, "Creating/finding the alarm log failed.", e);
        }
    }

    static boolean getSilentFmMode() {
        return silentFmMode;
    }

    void setAckState(boolean acknowledged, String ackUserId, String ackSystemId) {
        ackState = acknowledged ? ACKNOWLEDGED : UNACKNOWLEDGED;
        ackTime = acknowledged ? toUtcT("").time : 0;
        this.ackUserId = ackUserId == null ? "" : ackUserId;
        this.ackSystemId = ackSystemId == null ? "" : ackSystemId;
    }

    boolean isAcknowledged() {
        return ackState == ACKNOWLEDGED;
    }

    public String getAlarmId() {
        return alarmId;
    }

    int getAlarmNumber() {
        return alarmNumber;
    }

    public String getManagedObjectInstance() {
        return managedObjectInstance;
    }

    public String getSpecificProblem() {
        return specificProblem;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    void setAdditionalTextByTogglingController(String additionalText) {
        this.additionalText = additionalText;
    }

    /**
     * A severity that is no number counts as 0.
     */
    short getPerceivedSeverity() {
        try {
            return Short.parseShort(perceivedSeverity);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String getServiceId() {
        return serviceId;
    }

    boolean isSupervisedForToggling() {
        return supervisedForToggling;
    }

    public String toString() {
        return "Alarm " + alarmId + " (" + alarmNumber + ", " + specificProblem + ") on "
                + managedObjectInstance;
    }
}
