package se.elnolia.cello.emas.fm.alv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.omg.TimeBase.UtcT;

import se.elnolia.cello.emas.fm.am.AlarmRecord;
import se.elnolia.cello.emas.fm.common.EventType;
import se.elnolia.cello.emas.fm.common.ExtendedEventType;
import se.elnolia.cello.emas.fm.common.ProbablyCause;
import se.elnolia.cello.emas.fm.common.RowDataInterface;
import se.elnolia.cello.emas.fm.common.Severity;
import se.elnolia.cello.emas.fm.common.TimeFormatter;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.TimeConverter;

/**
 * Class to structure the alarm data of an alarm log line in a more
 * useful way. The class is used for parsing/structuring the string and also for
 * holding the data.
 */

public class AlarmLogRecord implements RowDataInterface {
    /** Value of attribute type numberOfNotifications as int */
    private int numberOfNotifications;

    /** Array for values of attribute managedObjectInstance in CORRELATED_NOTIFICATIONS */
    private List corrNotificationMoi = new ArrayList();

    /** Array for values of attribute notificationId in CORRELATED_NOTIFICATIONS */
    private List corrNotificationId = new ArrayList();

    /** Value of how many pairs from AdditionalInformation are saved */
    private int numberOfTypeValuePairs;

    /** Array for types in additional information */
    private List additionalType = new ArrayList();

    /** Array for values in additional information */
    private List additionalValue = new ArrayList();

    /** Parsed attribute values, keyed by attribute name */
    private Map myAttributeValue = new HashMap();

    /** False if an error was found in the record */
    private boolean errorInRecord = true;

    /**
     * Attribute indicating whether the log record has Ack attributes.
     */
    private boolean ackIsAvailable;

    /**
    * @param tokenString record read from the file
    * @param hasAck whether the record contains Ack attributes
    */
    public AlarmLogRecord(String tokenString, boolean hasAck) {
        // state variables
        ackIsAvailable = hasAck;
        // Parsing happens once here. Every getter reads the map filled by this call.
        fillAttributes(parseTokens(tokenString));
    }

    /*
     * @param colName name of the column
     * @return object corresponding to the column in this record
     * @see se.elnolia.cello.emas.fm.common.RowDataInterface#getValueAt(java.lang.String)
     */
    public Object getValueAt(String colName) {
        // Missing attributes, such as those after a parse failure, are returned as "" instead of
        // null.
        Object obj = myAttributeValue.get(colName);
        if (obj == null) {
            return "";
        } else {
            return obj;
        }
    }

    /**
     * Returns detailed information about Alarm as HTML-page wich should be
     * shown in a window.
     * 
     * @param bundle -
     *            ResourceBundle for translations
     * @return alarm parameters as HTML
     */
    public String getAdditionalInfo(ResourceBundle bundle) {
        StringBuffer strBuf = new StringBuffer();
        String fontName = new String("Arial");
        strBuf.append("<html>");
        strBuf.append("<FONT FACE=");
        strBuf.append('\"');
        strBuf.append(fontName);
        strBuf.append('\"');
        strBuf.append(">");
        strBuf.append("<font size = -1>");
        strBuf.append("<b>");
        strBuf.append(bundle.getString("ALARM_ID_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("ALARM_ID"));
        strBuf.append("<BR>");

        strBuf.append("<b>");
        strBuf.append(bundle.getString("PERCEIVED_SEVERITY_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("SEVERITY"));
        strBuf.append("<BR>");

        //event time
        strBuf.append("<b>");
        strBuf.append(bundle.getString("EVENT_TIME_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        // EVENT_TIME holds the raw number, and it is formatted for display only here and when
        // writing.
        strBuf.append(TimeFormatter.setTimeFormat(getStringValue("EVENT_TIME")));
        strBuf.append("<BR>");

        //event type
        strBuf.append("<b>");
        strBuf.append(bundle.getString("EVENT_TYPE_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("EVENT_TYPE"));
        strBuf.append("<BR>");

        // extended event type
        strBuf.append("<b>");
        strBuf.append(bundle.getString("EXTENDED_EVENT_TYPE_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("EXTENDED_EVENT_TYPE"));
        strBuf.append("<BR>");

        //additional text
        strBuf.append("<b>");
        strBuf.append(bundle.getString("ADDITIONAL_TEXT_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(AlarmRecord.escape(getStringValue("ADDITIONAL_TEXT")));
        strBuf.append("<BR>");

        //probable cause
        strBuf.append("<b>");
        strBuf.append(bundle.getString("PROBABLE_CAUSE_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("PROBABLE_CAUSE"));
        strBuf.append("<BR>");

        //specific problem
        strBuf.append("<b>");
        strBuf.append(bundle.getString("SPECIFIC_PROBLEM_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("SPECIFIC_PROBLEM"));
        strBuf.append("<BR>");

        //managed Object Class
        strBuf.append("<b>");
        strBuf.append(bundle.getString("MANAGED_OBJECT_CLASS_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("MANAGED_OBJECT_CLASS"));
        strBuf.append("<BR>");

        //managed Object Instance
        strBuf.append("<b>");
        strBuf.append(bundle.getString("MANAGED_OBJECT_INSTANCE_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("MANAGED_OBJECT_INSTANCE"));
        strBuf.append("<BR>");

        //Ack user and time: only if the record has Ack attributes
        if (ackIsAvailable) {
            strBuf.append("<b>");
            strBuf.append(bundle.getString("ACK_USER_DETAILS"));
            strBuf.append("</b>");
            strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            strBuf.append(getStringValue("ACK"));
            strBuf.append("<BR>");

            strBuf.append("<b>");
            strBuf.append(bundle.getString("ACK_TIME_DETAILS"));
            strBuf.append("</b>");
            strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            strBuf.append(getStringValue("ACK_TIME"));
            strBuf.append("<BR>");
        }

        //notification Id
        strBuf.append("<b>");
        strBuf.append(bundle.getString("NOTIFICATION_ID_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("NOTIFICATION_ID"));
        strBuf.append("<BR>");

        //system DN
        strBuf.append("<b>");
        strBuf.append(bundle.getString("SYSTEM_DN_DETAILS"));
        strBuf.append("</b>");
        strBuf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        strBuf.append(getStringValue("SYSTEM_DN"));
        strBuf.append("<BR>");
        if (numberOfNotifications > 0) {
            strBuf.append("<b>");
            strBuf.append(bundle.getString("CORRELATED_NOTIFICATIONS_DETAILS"));
            strBuf.append("</b>");
            strBuf.append("<ul>");

            //correlated notification moi and notification Id will be saved to a list:
            for (int i = 0; i < numberOfNotifications; i++) {
                strBuf.append("<li>");
                strBuf.append(bundle.getString("CORR_NOTIFY_MOI_DETAILS"));
                strBuf.append(corrNotificationMoi.get(i));
                strBuf.append("   ");
                strBuf.append(bundle.getString("CORR_NOTIFY_NOT_ID_DETAILS"));
                strBuf.append(corrNotificationId.get(i));
                strBuf.append("</li>");
            }
        }
        strBuf.append("</ul>");
        //additional information saved as pair Type?Value
        if (numberOfTypeValuePairs > 0) {
            strBuf.append("<b>");
            strBuf.append(bundle.getString("ADDITIONAL_INFORMATION_DETAILS"));
            strBuf.append("</b>");
            strBuf.append("<ul>");
            for (int i = 0; i < numberOfTypeValuePairs; i++) {
                strBuf.append("<li>");
                strBuf.append(AlarmRecord.escape((String) additionalType.get(i)));
                strBuf.append(": ");
                strBuf.append(AlarmRecord.escape((String) additionalValue.get(i)));
                strBuf.append("</li>");
            }
            strBuf.append("</ul>");
        }
        strBuf.append("</font>");
        strBuf.append("</html>");
        return strBuf.toString();
    }

    /**
     * Takes values of the type from the Map and creates a String line for the
     * FileWriter. All fields are divided by ';'.
     * 
     * @return String line to write to the file
     */
    public String getLineForWriting() {
        // The written order differs from the parsed order. The line has 14 ';'-terminated fields,
        // or 16 when ackIsAvailable is set. The correlated and additional lists each take one
        // field, even when they are empty.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(getStringValue("ALARM_ID"));
        strBuf.append(";");
        strBuf.append(getStringValue("SEVERITY"));
        strBuf.append(";");
        strBuf.append(TimeFormatter.setTimeFormat(getStringValue("EVENT_TIME")));
        strBuf.append(";");
        strBuf.append(getStringValue("EVENT_TYPE"));
        strBuf.append(";");
        strBuf.append(getStringValue("EXTENDED_EVENT_TYPE"));
        strBuf.append(";");
        strBuf.append(getStringValue("ADDITIONAL_TEXT"));
        strBuf.append(";");
        strBuf.append(getStringValue("PROBABLE_CAUSE"));
        strBuf.append(";");
        strBuf.append(getStringValue("SPECIFIC_PROBLEM"));
        strBuf.append(";");
        strBuf.append(getStringValue("MANAGED_OBJECT_CLASS"));
        strBuf.append(";");
        strBuf.append(getStringValue("MANAGED_OBJECT_INSTANCE"));
        strBuf.append(";");
        if (ackIsAvailable) {
            strBuf.append(getStringValue("ACK")); // Ack user
            strBuf.append(";");
            strBuf.append(getStringValue("ACK_TIME")); // Ack time
            strBuf.append(";");
        }
        strBuf.append(getStringValue("NOTIFICATION_ID"));
        strBuf.append(";");
        strBuf.append(getStringValue("SYSTEM_DN"));
        strBuf.append(";");
        // Each pair ends with " | ", so two notifications give "managedObjectInstance:A
        // notificationID: 1 | managedObjectInstance:B   notificationID: 2 | ".
        for (int i = 0; i < numberOfNotifications; i++) {
            strBuf.append("managedObjectInstance:"
                    + corrNotificationMoi.get(i));
            strBuf.append("   ");
            strBuf.append("notificationID: " + corrNotificationId.get(i));
            strBuf.append(" | ");
        }
        // This closes the correlated-notification field even when there are none, so the column
        // count stays fixed.
        strBuf.append(";");
        //additional information saved as pair Type?Value
        for (int i = 0; i < numberOfTypeValuePairs; i++) {
            strBuf.append(additionalType.get(i));
            strBuf.append(": ");
            String tmp1 = (String) additionalValue.get(i);
            // Line breaks and tabs are replaced with spaces so the record stays on one output line
            // and does not break the reader of the written file.
            tmp1 = tmp1.replace('\n', ' ');
            tmp1 = tmp1.replace('\t', ' ');
            tmp1 = tmp1.replace('\r', ' ');
            strBuf.append(tmp1);
            strBuf.append(" | ");
        }
        strBuf.append(";");
        strBuf.append("\n");
        return strBuf.toString();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return myAttributeValue.toString();
    }

    /**
     * @param obj
     * @return true if obj is a record with the same notification ID and event time
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AlarmLogRecord) {
            AlarmLogRecord elr = (AlarmLogRecord) obj;
            //notification ID + event time = uniq. key
            String uniqIdObj =
                new StringBuffer().append(elr.getNotificationId()).append(elr.getEventTime()).toString();
            String uniqIdThis =
                new StringBuffer().append(this.getNotificationId()).append(this.getEventTime()).toString();
            return uniqIdObj.equals(uniqIdThis);
        } else {
            return false;
        }
    }

    /**
     * @return hash based on NOTIFICATION_ID without uniq.
     */
    @Override
    public int hashCode() {
        // Only the notification ID is hashed, so records with the same ID share a bucket whatever
        // their event time.
        return getStringValue("NOTIFICATION_ID").hashCode();
    }

    /**
     * Parse a string and creates tokens from it by splitting at ';'.
     * 
     * @param s the string to parse
     * @return the list for AlarmLogRecord filled with tokens (and ';')
     */
    private List parseTokens(final String s) {
        // Any negative limit keeps trailing empty fields, so "a;b;" gives ["a", "b", ""]. Each
        // field is then followed by a ";" token, giving [a, ;, b, ;, "", ;]. A normal field is
        // therefore two positions after the previous one, which is why fillAttributes steps by 2.
        String[] stringArr = s.split(";", -99);
        List tokens = new ArrayList(stringArr.length);
        for (int i = 0; i < stringArr.length; i++) {
            tokens.add(stringArr[i]);
            tokens.add(";");
        }
        return tokens;
    }

    /**
     * Reads tokens and some token positions (parsing not depending on the
     * number of notifications or additional field as token position may change.
     * 
     * @param tokens list which is filled by parseTokens
     */
    private void fillAttributes(final List tokens) {
        // Parsing must walk the tokens strictly in order. The position of everything after the
        // correlated notifications depends on how many there are, so fields cannot be read at
        // fixed offsets.
        int index = 0;
        try {
            // record starts from domainName
            String domainName = (String) tokens.get(index);
            // DOMAIN_NAME is stored but not included in the details page or the written line.
            myAttributeValue.put("DOMAIN_NAME", domainName);
            // Event type mapping here
            index += 2;
            EventType eventType = EventType.getEventType((String) tokens.get(index));
            myAttributeValue.put("EVENT_TYPE", eventType);
            // extended event type..
            index += 2;
            ExtendedEventType extendedEventType = ExtendedEventType.getExtendedEventType((String) tokens.get(index));
            myAttributeValue.put("EXTENDED_EVENT_TYPE", extendedEventType);
            index += 2;
            String managedObjectClass = (String) tokens.get(index);
            myAttributeValue.put("MANAGED_OBJECT_CLASS", managedObjectClass);
            index += 2;
            String managedObjectInstance = (String) tokens.get(index);
            myAttributeValue.put("MANAGED_OBJECT_INSTANCE", managedObjectInstance);
            index += 2;
            String notificationId = (String) tokens.get(index);
            myAttributeValue.put("NOTIFICATION_ID", notificationId);
            // event time...
            index += 2;
            // This is kept as text until the end, where it is converted and stored.
            String eventTime = (String) tokens.get(index);
            // system DN, can be empty
            index += 2;
            String systemDN = "";
            if (!((String) tokens.get(index)).equals(";")) {
                systemDN = (String) tokens.get(index);
                index += 2;
            } else {
                systemDN = "";
                index += 1;
            }
            myAttributeValue.put("SYSTEM_DN", systemDN);

            // probable cause
            String probCause = (String) tokens.get(index);
            // Unlike severity, a non-numeric probable cause is not caught here and fails the whole
            // record.
            ProbablyCause probableCause = new ProbablyCause(Short.valueOf(probCause));
            myAttributeValue.put("PROBABLE_CAUSE", probableCause);

            // severity
            index += 2;
            String sevStr = (String) tokens.get(index);
            try {
                // A bad severity is only logged, and parsing continues. No SEVERITY entry is
                // stored, so getValueAt returns "" for that column.
                Severity severity = Severity.getSeverity(Short.parseShort(sevStr));
                myAttributeValue.put("SEVERITY", severity);
            } catch (Exception e) {
                Log.logError(new StringBuffer().append("Can't create Severity from: ").append(sevStr).toString(), null);
            }
            // specific problem...
            index += 2;
            String specificProblem = (String) tokens.get(index);
            myAttributeValue.put("SPECIFIC_PROBLEM", specificProblem);
            //If no valid value for numberOfNotifications is filled,
            //parsing goes on with an amount of notifications of 0
            index += 2;
            try {
                // An unreadable count falls back to 0. The index still moves past the count field,
                // so the following fields keep their positions.
                numberOfNotifications = new Integer((String) tokens.get(index));
            } catch (Exception x1) {
                Log.trace(new StringBuffer().append("Alarmlog error: numberOfNotifications=").append((String) tokens.get(index)).toString());
                numberOfNotifications = 0;
            }

            index += 2;
            // Correlated notifications come as consecutive pairs: instance first, then
            // notification ID. The two lists therefore grow in step and share the same index.
            for (int x = 0; x < numberOfNotifications; x++) {
                corrNotificationMoi.add((String) tokens.get(index));
                index += 2;
                //notification Id...
                corrNotificationId.add((String) tokens.get(index));
                index += 2;
            }

            // additional text can be empty
            String additionalText = "";
            if (!((String) tokens.get(index)).equals(";")) {
                additionalText = (String) tokens.get(index);
                index += 2;
            } else {
                index += 1;
            }
            myAttributeValue.put("ADDITIONAL_TEXT", additionalText);

            // alarm ID
            String alarmIdentity = (String) tokens.get(index);
            myAttributeValue.put("ALARM_ID", alarmIdentity);
            // ack user
            String ackUser = "-";
            // could be empty
            index += 2;
            // The acknowledgement fields are always read, whatever hasAck says. ackIsAvailable
            // only controls whether they are shown or written.
            if (!((String) tokens.get(index)).equals(";")) {
                ackUser = (String) tokens.get(index);
                index += 2;
            } else {
                index += 1;
            }
            // Stays "-" when the acknowledgement user field is not read from the line.
            myAttributeValue.put("ACK", ackUser);
            // ack time
            String readAckTime = (String) tokens.get(index);

            // AcknowledgementState
            index += 2;
            String ackState = (String) tokens.get(index);
            myAttributeValue.put("ACK_STATE", ackState);
            // timeZone
            index += 2;
            String timeZone = (String) tokens.get(index);
            myAttributeValue.put("TIME_ZONE", timeZone);
            index += 2;
            // The line may end after the time zone. In that case there is no additional
            // information and no USERLABEL entry is stored.
            if (index > (tokens.size() - 1)) {
                numberOfTypeValuePairs = 0;
            } else {
                try {
                    numberOfTypeValuePairs = new Integer((String) tokens.get(index));
                } catch (Exception x1) {
                    Log.trace(new StringBuffer().append("Alarmlog error: numberOfTypeValuePairs, index=").append(index).toString());
                    numberOfTypeValuePairs = 0;
                }
                index += 2;

                // additional information
                String userLabel = "";
                // Types and values are added in pairs, so additionalType and additionalValue keep
                // the same length and the same order.
                for (int x = 0; x < numberOfTypeValuePairs; x++) {
                    boolean userLabelFound = false;
                    // can be empty
                    if (!((String) tokens.get(index)).equals(";")) {
                        // Only a type named exactly "userLabel" sets USERLABEL. If several such
                        // types appear, the last one wins.
                        if (((String) tokens.get(index)).equals("userLabel")) {
                            userLabelFound = true;
                        }
                        additionalType.add((String) tokens.get(index));
                        index += 2;
                    } else {
                        additionalType.add("");
                        index += 1;
                    }
                    // can be empty
                    if (!((String) tokens.get(index)).equals(";")) {
                        if (userLabelFound) {
                            userLabel = (String) tokens.get(index);
                        }
                        additionalValue.add((String) tokens.get(index));
                        index += 2;
                    } else {
                        additionalValue.add("");
                        index += 1;
                    }
                }
                myAttributeValue.put("USERLABEL", userLabel); //if not found - empty
            }

            //readAckTime is time_t - get it via converting
            int inacclo = 0;
            short inacchi = 0;
            short tdf = 0;
            String ackTime = "-";
            // "0" means not acknowledged, so ACK_TIME keeps "-". Any other non-numeric value
            // throws and marks the record as failed.
            if (!readAckTime.equals("0")) {
                UtcT utcT_readAckTime = new UtcT(new Long(readAckTime).longValue(), inacclo, inacchi, tdf);
                TimeConverter timeConverter = new TimeConverter();
                ackTime = timeConverter.formatTime(utcT_readAckTime);
            }
            myAttributeValue.put("ACK_TIME", ackTime);

            // With zero inaccuracy and no time displacement, this only normalises the number. For
            // example, "007" is stored as "7". A non-numeric event time makes the whole record
            // fail.
            UtcT utcT_eventTime = new UtcT(new Long(eventTime).longValue(), inacclo, inacchi, tdf);
            String time = Long.toString(utcT_eventTime.time);
            myAttributeValue.put("EVENT_TIME", time);

        } catch (Exception e) {
            Log.logError(new StringBuffer().append("Wrong format of the alarm_log.xml: ").append(tokens).toString(), e);
            // Despite its name, this flag starts true and is set to false when parsing fails.
            // Attributes stored before the failing field stay in the map, and attributes after it
            // are absent.
            errorInRecord = false;
        }
    }

    /**
     * Returns time of the event
     * 
     * @return time of the event as String
     */
    public String getEventTime() {
        return (String) myAttributeValue.get("EVENT_TIME");
    }

    /**
     * Returns notification Id of the alarm
     * 
     * @return notification Id as String
     */
    public String getNotificationId() {
        return (String) myAttributeValue.get("NOTIFICATION_ID");
    }

    /**
     * Signals an error in the record.
     * 
     * @return true if the record is parsed correctly, false otherwise
     */
    public boolean getErrorInRecord() {
        // True means the line parsed without an exception. Callers should check this before
        // relying on EVENT_TIME, which is stored last.
        return errorInRecord;
    }

    private String getStringValue(String tag) {
        // A tag that is not in the map gives "", as getValueAt returns "" for missing keys.
        return getValueAt(tag).toString();
    }
}
