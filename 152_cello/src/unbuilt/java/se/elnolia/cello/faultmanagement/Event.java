package se.elnolia.cello.faultmanagement;

import java.util.GregorianCalendar;

import org.omg.CORBA.Any;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.TimeBase.UtcT;
import org.omg.TimeBase.UtcTHelper;

import se.elnolia.cello.genericlog.LogInternalErrorException;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Class for notification event. This class is used as a wrapper for representing 
 * the event corresponding to an AlarmIRP notification.
 */

public class Event {

    private StructuredEvent event;
    /**
     * Count of the fixed properties e, f, a, c, d, z and j. Adding a property without raising this
     * overruns filterable_data.
     */
    private static final int NR_OF_DEFAULT_PROPERTIES = 7;
    private static final int CONVERT_MS_TO_100NS = 10000; // 1 ms => 10*10(3) 100ns
    private static final int EVENT_LOG_SIZE = 500000;
    private static final int MILLISEC = 1000;
    private static final int SEC = 60;
    private static final String SEPARATOR = ";";
    private static final String EMPTY_STRING = "";
    private static final String EVENT_LOG = "EVENT_LOG";
    private static final String EVENT_LOG_PATH = "alarm_event";
    /**
     * One log helper is shared by all Event instances. createEventLog looks up its log at startup.
     */
    private static AlarmEventLogHelper logHelper = new AlarmEventLogHelper(EVENT_LOG, EVENT_LOG_SIZE, EVENT_LOG_PATH);   

    /**
     * Constructor for Event.
     * Creates an event with notification header information as specified in function parameters.
     * 
     * @param neID
     *             The identity of the alarm-emitting network element.
     * @param OC
     *             Object class for which the event has been sent, presented in to MIB prefix added DN syntax.
     * @param alarmType
     *             The notification type of the event.
     * @param eventTimeString
     *             The time the alarm occurred as a string.
     * @param specificProblem
     *             Alarm specific problem.
     * @param notifId
     *             Mediation Layer's identifier for the notification.
     * @param additionalInfo
     *             Additional information of the alarm
     */
    public Event(String neID, String OC, String alarmType, String eventTimeString,
            String specificProblem, String notifId, AdditionalInfo[] additionalInfo) {
        String mibPrefix = MibMgr.instance().getMib().getMibPrefix();
        int count = 0;
        int tdf = 0;
       	// Log record layout:
       	// 1z1;alarmType;z1;neID;OC;notificationId;time;mibPrefix;specificProblem;notifId;tdf;count,
       	// then name;value pairs. Each field is followed by ';'.
       	StringBuffer eventBuf = new StringBuffer("1z1");

        // Check if any of the input parameters are null before adding them to the event
        // If null is found replace them with empty strings
        String tmp_neID = checkAndReplaceNullString(neID);
        String tmp_OC = checkAndReplaceNullString(OC);
        String tmp_alarmType = checkAndReplaceNullString(alarmType);
        String tmp_eventTimeString = checkAndReplaceNullString(eventTimeString);
        String tmp_specificProblem = checkAndReplaceNullString(specificProblem);
        String tmp_notifId = checkAndReplaceNullString(notifId);
        
        // Create a time object from eventTimeString. 
        // Currently we not use the sec fraction and tdf part of the time (TimeIRP)
        GregorianCalendar calnow;
        if (tmp_eventTimeString == null || tmp_eventTimeString.length() == 0) {
            calnow = new GregorianCalendar();
        } else {
            try {
                // The first 14 characters must be yyyyMMddHHmmss, and later characters are
                // ignored. A non-numeric or shorter non-empty string falls back to the current time.
                int year = Integer.parseInt(tmp_eventTimeString.substring(0, 4));
                int month = Integer.parseInt(tmp_eventTimeString.substring(4, 6));
                int day = Integer.parseInt(tmp_eventTimeString.substring(6, 8));
                int hour = Integer.parseInt(tmp_eventTimeString.substring(8, 10));
                int minute = Integer.parseInt(tmp_eventTimeString.substring(10, 12));
                int second = Integer.parseInt(tmp_eventTimeString.substring(12, 14));
                // Calendar months are zero-based, hence month - 1. Fields are read in the default
                // time zone, and the lenient calendar rolls out-of-range values over, so month 13
                // becomes January of the next year.
                calnow = new GregorianCalendar(year, month - 1, day, hour,
                        minute, second);
            } catch (RuntimeException e) {
            	MessageLog.traceError(eventClass == null ? (eventClass = loadClass("se.elnolia.cello.faultmanagement.Event"))
                        : eventClass, "Invalid Event Time parameters in Event",
                        e);
                calnow = new GregorianCalendar();
            }
        }

        // Zone offset in minutes, without daylight saving: 3600000 ms / 60000 = 60.
        tdf = calnow.get(GregorianCalendar.ZONE_OFFSET) / (MILLISEC * SEC);
        
        int notificationId = NotificationIRPImpl.instance().getNotificationId();
        // Milliseconds since the calendar's Gregorian cutover, scaled below to 100 ns units, so
        // 1500 ms gives 15000000.
        long milisec = calnow.getTime().getTime()
                - calnow.getGregorianChange().getTime();
        UtcT time = new UtcT(CONVERT_MS_TO_100NS * milisec, 0, (short) 0,
                (short) tdf);

        event = new StructuredEvent();
        
        // Sized so that count ends exactly at the array length after the loop below.
        if( additionalInfo != null ) {
            event.filterable_data = new Property[NR_OF_DEFAULT_PROPERTIES + additionalInfo.length];
        } else {
            event.filterable_data = new Property[NR_OF_DEFAULT_PROPERTIES];
        }
  
        Any e = CelloOrb.instance().create_any();
        e.insert_string(tmp_neID);
        event.filterable_data[count++] = new Property("e", e);

        Any f = CelloOrb.instance().create_any();
        f.insert_string(tmp_OC);
        event.filterable_data[count++] = new Property("f", f);

        Any a = CelloOrb.instance().create_any();
        // The notification id goes in as a CORBA long, the 32-bit type that holds a Java int.
        a.insert_long(notificationId);
        event.filterable_data[count++] = new Property("a", a);

        Any c = CelloOrb.instance().create_any();
        UtcTHelper.insert(c, time);
        event.filterable_data[count++] = new Property("c", c);

        Any d = CelloOrb.instance().create_any();
        d.insert_string(mibPrefix);
        event.filterable_data[count++] = new Property("d", d);

        Any z = CelloOrb.instance().create_any();
        z.insert_string(tmp_specificProblem);
        event.filterable_data[count++] = new Property("z", z);

        Any j = CelloOrb.instance().create_any();
        j.insert_string(tmp_notifId);
        event.filterable_data[count++] = new Property("j", j);

        if( additionalInfo != null) {
            Any[] addInfo = new Any [additionalInfo.length];
            for (int i =0; i< (additionalInfo.length); i++) {
                addInfo[i] = CelloOrb.instance().create_any();
                // Null replacement covers only the header strings. Each element here, with its
                // name and value, is used as it is.
                addInfo[i].insert_string(additionalInfo[i].getValue());
                event.filterable_data[count++] = new Property(additionalInfo[i].getName(),addInfo[i]);
            }
        }
        EventType eventType = new EventType("1z1",tmp_alarmType );
        FixedEventHeader eventHeader = new FixedEventHeader(eventType, "z1");

        EventHeader head = new EventHeader(eventHeader, new Property[0]);
        event.header = head;

        Any remainder = CelloOrb.instance().create_any();
        // The notification is sent before logging and is also sent in silent FM mode; only the log
        // entry depends on that mode. If notifyAlarm throws, nothing is logged.
        event.remainder_of_body = remainder; // The body is not used; only an empty any is added.
        // send the event(alarm) to registered consumers.
        AlarmIRP_1Impl.instance().notifyAlarm(event);
        
        // Store the necessary information to the event log
        eventBuf.append(SEPARATOR);
        eventBuf.append(tmp_alarmType);
        eventBuf.append(SEPARATOR);
        eventBuf.append("z1");
        eventBuf.append(SEPARATOR);
        eventBuf.append(tmp_neID);
        eventBuf.append(SEPARATOR);
        eventBuf.append(tmp_OC);
        eventBuf.append(SEPARATOR);
        eventBuf.append(notificationId);
        eventBuf.append(SEPARATOR);
        // The raw 100 ns value and the tdf are logged as separate fields, not as a formatted time.
        eventBuf.append(time.time);
        eventBuf.append(SEPARATOR);
        eventBuf.append(mibPrefix);
        eventBuf.append(SEPARATOR);
        eventBuf.append(tmp_specificProblem);
        eventBuf.append(SEPARATOR);
        eventBuf.append(tmp_notifId);
        eventBuf.append(SEPARATOR);
        eventBuf.append(time.tdf);
        eventBuf.append(SEPARATOR);
        if( additionalInfo != null) {
        	// The count tells a reader how many name;value pairs follow. It is "0" when
        	// additionalInfo is null.
        	eventBuf.append(additionalInfo.length);
        	eventBuf.append(SEPARATOR);
        	for (int i=0; i< (additionalInfo.length); i++) {                    
                eventBuf.append(additionalInfo[i].getName());
                eventBuf.append(SEPARATOR);
                eventBuf.append(additionalInfo[i].getValue());
                eventBuf.append(SEPARATOR);
        	}
        } else {
        	eventBuf.append("0");
        	eventBuf.append(SEPARATOR);
        }
        if (!Alarm.getSilentFmMode()) {
        	logHelper.enqueue(eventBuf.toString());
        }

    }

    /**
     * Failures are logged, not thrown, so AlarmService.init goes on without the event log.
     */
    static void createEventLog() {
        try {
            logHelper.lookupLogRef();
        } catch (LogInternalErrorException e) {
            MessageLog.info(
                    eventClass == null ? (eventClass = loadClass("se.elnolia.cello.faultmanagement.Event"))
                            : eventClass,
                    "Failed to create/find the event log due to "
                            + e.getMessage() + ", another try is done later. ");
        } catch (Exception e) {
            MessageLog.traceError(eventClass == null ? (eventClass = loadClass("se.elnolia.cello.faultmanagement.Event"))
                    : eventClass,
                    "Creating/finding the event log failed.", e);
        }
    }
    
    /**
     * Null becomes "", so header and log fields are never null.
     */
    private String checkAndReplaceNullString(String string) {
        String tmpString;
        if (string == null) {
            tmpString = EMPTY_STRING;
        } else {
            tmpString = string;
        }
        return tmpString;
    }

    static Class eventClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
