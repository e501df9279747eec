/*
 * Builds one event notification from string attributes and optional name/value pairs and hands it
 * to AlarmIRP_1Impl for delivery. Unless silent FM mode is on, it also queues a
 * semicolon-separated text copy on a shared writer for the event log. All the work happens in the
 * constructor: null attributes become empty strings, the event time is parsed or taken from the
 * clock and converted to a CORBA UtcT, and the same values feed both the StructuredEvent
 * properties and the log record. The static logHelper is created, and its writer thread started,
 * when the class is initialized, and createEventLog only asks it to create or find the log in
 * advance.
 */
package se.elnolia.cello.faultmanagement;

import java.util.Calendar;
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

public class Event {
    private StructuredEvent event;
    /**
     * Must equal the number of fixed properties assigned below, because the array is sized from it
     * and filled through a running index.
     */
    private static final int NR_OF_DEFAULT_PROPERTIES = 7;
    /**
     * One millisecond is 10,000 units of 100 ns, the unit of UtcT.time.
     */
    private static final int CONVERT_MS_TO_100NS = 10000;
    private static final int EVENT_LOG_SIZE = 500000;
    private static final int MILLISEC = 1000;
    private static final int SEC = 60;
    private static final String SEPARATOR = ";";
    private static final String EMPTY_STRING = "";
    private static final String EVENT_LOG = "EVENT_LOG";
    private static final String EVENT_LOG_PATH = "alarm_event";
    private static final long SYSTEM_PARAMETER = 94;
    private static final String ADDITIONAL_INFO = "Log for Event notifications";
    private static AlarmEventLogHelper
            logHelper = new AlarmEventLogHelper(EVENT_LOG,
                    EVENT_LOG_SIZE, EVENT_LOG_PATH, SYSTEM_PARAMETER,
                    ADDITIONAL_INFO);

    /**
     * The notification is sent before the log record is queued, so an exception thrown by
     * notifyAlarm also prevents logging.
     */
    public Event(String e, String f, String eventType, String c, String d, String j,
            AdditionalInfo[] additionalInfo) {
        String mibPrefix = MibMgr.instance().getMib().getMibPrefix();
        int i = 0;
        // Passed as both inaccuracy fields of the UtcT, which are therefore zero.
        int tdf = 0;

        // The record starts with the same domain string used in the event header.
        StringBuffer body = new StringBuffer("1z1");
        String attribute_E = checkAndReplaceNullString(e);
        String attribute_F = checkAndReplaceNullString(f);
        String specific_problem = checkAndReplaceNullString(eventType);
        String attribute_C = checkAndReplaceNullString(c);
        String attribute_D = checkAndReplaceNullString(d);
        String attribute_J = checkAndReplaceNullString(j);

        GregorianCalendar javaTimeObject;
        // Null was already replaced, so only an empty string takes this branch and uses the
        // current local time.
        if (attribute_C == null || attribute_C.length() == 0) {
            javaTimeObject = new GregorianCalendar();
        } else {
            try {
                // Expects a four-digit year followed by two digits each for month, day, hour,
                // minute and second. Non-digits or a string shorter than 14 characters fall back
                // to the current time.
                int year = Integer.parseInt(attribute_C.substring(0, 4));
                int month = Integer
                        .parseInt(attribute_C.substring(4, 6));
                int day = Integer.parseInt(attribute_C.substring(6, 8));
                int hour = Integer
                        .parseInt(attribute_C.substring(8, 10));
                int minute = Integer.parseInt(attribute_C.substring(10, 12));
                int second = Integer.parseInt(attribute_C.substring(12, 14));

                // Calendar months are zero-based, so a parsed 03 becomes index 2; the fields are
                // read in the default time zone.
                javaTimeObject = new GregorianCalendar(year, month - 1, day,
                        hour, minute, second);
            } catch (RuntimeException e1) {
            	MessageLog.traceError(Event.class,
                        "Invalid Event Time parameters in Event", e1);
                javaTimeObject = new GregorianCalendar();
            }
        }

        // ZONE_OFFSET is in milliseconds, so dividing by 60,000 gives minutes: 3,600,000 ms
        // becomes 60. The daylight-saving offset is a separate field and is not added.
        int timeZone = javaTimeObject.get(Calendar.ZONE_OFFSET) / (MILLISEC * SEC);
        short tzo = (short) timeZone;
        int notificationId = NotificationIRPImpl.instance()
                .getNotificationId();
        // Milliseconds since the calendar's Gregorian changeover, which for a default
        // GregorianCalendar is the epoch UtcT counts from.
        long javaTimeDate = javaTimeObject.getTime().getTime()
                - javaTimeObject.getGregorianChange().getTime();
        // For example, 1 ms after that epoch becomes 10,000 in 100 ns units.
        long utcT_time = CONVERT_MS_TO_100NS * javaTimeDate;
        // The zone offset in minutes goes into the tdf field, which is later written to the log
        // record.
        UtcT time = new UtcT(utcT_time, tdf, (short) tdf, tzo);

        event = new StructuredEvent();

        // Default 7 headers.
        if (additionalInfo != null) {
            // Seven fixed slots plus one per additional info entry, so three entries give 7 + 3 =
            // 10 slots; a null array adds none.
            event.filterable_data = new Property[NR_OF_DEFAULT_PROPERTIES
                    + additionalInfo.length];
        } else {
            event.filterable_data = new Property[NR_OF_DEFAULT_PROPERTIES];
        }
        Any anyE = CelloOrb.instance().create_any();
        anyE.insert_string(attribute_E);
        event.filterable_data[i++] = new Property("e", anyE);

        Any anyF = CelloOrb.instance().create_any();
        anyF.insert_string(attribute_F);
        event.filterable_data[i++] = new Property("f", anyF);

        // The same notification id is later written into the log record, tying the record to the
        // delivered event.
        Any anyId = CelloOrb.instance().create_any();
        anyId.insert_long(notificationId);
        event.filterable_data[i++] = new Property("a", anyId);

        Any anyTime = CelloOrb.instance().create_any();
        UtcTHelper.insert(anyTime, time);
        event.filterable_data[i++] = new Property("c", anyTime);

        // The property named d carries the MIB prefix, while the caller's d argument is stored
        // under z.
        Any anyMibPrefix = CelloOrb.instance().create_any();
        anyMibPrefix.insert_string(mibPrefix);
        event.filterable_data[i++] = new Property("d", anyMibPrefix);
        
        Any anyAttribute_D = CelloOrb.instance().create_any();
        anyAttribute_D.insert_string(attribute_D);
        event.filterable_data[i++] = new Property("z", anyAttribute_D);
        
        Any anyAttribute_J = CelloOrb.instance().create_any();
        anyAttribute_J.insert_string(attribute_J);
        event.filterable_data[i++] = new Property("j", anyAttribute_J);

        if (additionalInfo != null) {
            Any[] anyInfo = new Any[additionalInfo.length];
            for (int j1 = 0; j1 < additionalInfo.length; j1++) {
                anyInfo[j1] = CelloOrb.instance().create_any();
                anyInfo[j1].insert_string(additionalInfo[j1].getValue());
                event.filterable_data[i++] = new Property(additionalInfo[j1]
                        .getName(), anyInfo[j1]);
            }
        }

        // The type name is the caller's eventType, which is also the second field of the log
        // record.
        EventType type = new EventType("1z1",
                specific_problem);
        FixedEventHeader fixedEventHeader = new FixedEventHeader(type,
                "z1");
        EventHeader eventHeader = new EventHeader(fixedEventHeader, new Property[] {});
        event.header = eventHeader;

        // The body remainder is an empty Any, and all data travels in filterable_data.
        Any any = CelloOrb.instance().create_any();
        event.remainder_of_body = any;

        // Now all information for the event is present

        AlarmIRP_1Impl.instance().notifyAlarm(event);

        // Build the record for the event log
        body.append(SEPARATOR);
        // The record is "1z1", then each field followed by ';'. With no additional info:
        // 1z1;type;z1;E;F;id;time;prefix;D;J;offset;0;
        body.append(specific_problem);
        body.append(SEPARATOR);
        body.append("z1");
        body.append(SEPARATOR);
        body.append(attribute_E);
        body.append(SEPARATOR);
        body.append(attribute_F);
        body.append(SEPARATOR);
        body.append(notificationId);
        body.append(SEPARATOR);
        body.append(time.time);
        body.append(SEPARATOR);
        body.append(mibPrefix);
        body.append(SEPARATOR);
        body.append(attribute_D);
        body.append(SEPARATOR);
        body.append(attribute_J);
        body.append(SEPARATOR);
        body.append(time.tdf);
        body.append(SEPARATOR);
        // Additional info is recorded as a count followed by name;value pairs, so a reader knows
        // how many pairs follow; with none, a single 0 field ends the record.
        if (additionalInfo != null) {
        	body.append(additionalInfo.length);
        	body.append(SEPARATOR);
            for (int j1 = 0; j1 < additionalInfo.length; j1++) {
            	body.append(additionalInfo[j1].getName());
            	body.append(SEPARATOR);
            	body.append(additionalInfo[j1].getValue());
            	body.append(SEPARATOR);
            }
        } else {
        	body.append("0");
        	body.append(SEPARATOR);
        }

        // In silent FM mode the event is still delivered, but nothing is queued for the event log.
        if(!Alarm.getSilentFmMode()) {
   		   logHelper.enqueue(body.toString());
    	}
    }

    /**
     * Creates or finds the log before the first write; a failure is only logged, because the
     * writer thread looks the log up again while its reference is null.
     */
    static void createEventLog() {
    	try {
	 		logHelper.lookupLogRef();
	 	} catch (LogInternalErrorException e) {
	 		MessageLog.info(
	                Event.class,
	                "Failed to create/find the event log due to "
	                        + e.getMessage()
	                        + ", another try is done later. ");
	 	} catch (Exception e) {
	 		MessageLog.traceError(
	                Event.class,
	                "Creating/finding the event log failed.", e);
	 	}
	}
    /**
     * Null becomes the empty string, so insert_string and the log record never receive null.
     */
    private String checkAndReplaceNullString(String attribute)
    {
      if(attribute == null)
      {
   	   attribute = EMPTY_STRING;
      }

      return attribute;

    }
}
