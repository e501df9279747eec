package se.elnolia.cello.emas.fm.am;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.TimeBase.UtcTHelper;

import se.elnolia.cello.emas.fm.common.EventType;
import se.elnolia.cello.emas.fm.common.ExtendedEventType;
import se.elnolia.cello.emas.fm.common.ProbablyCause;
import se.elnolia.cello.emas.fm.common.RowDataInterface;
import se.elnolia.cello.emas.fm.common.Severity;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.TimeConverter;

/**
 * One alarm of the alarm list, read from the structured event of the Alarm IRP (the alarm list
 * or a notification). The event type is the header's type name, the notification type its event
 * name; the properties are e system DN, f managed object instance, a notification id, c event
 * time, d MIB prefix, z specific problem, g probable cause, h perceived severity, i alarm id, j
 * additional text, k acknowledgement state (1 acknowledged), l acknowledging user, m acknowledging
 * system; any other property is additional information. Two records are equal when their alarm
 * ids are, so a notification replaces the row of its alarm.
 */
public class AlarmRecord implements RowDataInterface {

    private static final short ACKNOWLEDGED = 1;

    private static final String OWN_PROPERTIES = "acdefghijklmz";

    /** Attribute values by column name. */
    private Map myAttributeValue = new HashMap();

    private List additionalType = new ArrayList();

    private List additionalValue = new ArrayList();

    private short ackState;

    private boolean ackIsAvailable;

    /**
     * @param event the alarm as the Alarm IRP gives it
     * @param hasAck whether the alarm list shows acknowledgement
     */
    public AlarmRecord(StructuredEvent event, boolean hasAck) {
        ackIsAvailable = hasAck;
        myAttributeValue.put("EVENT_TYPE", EventType.getEventType(event.header.fixed_header.event_type.type_name));
        myAttributeValue.put("EXTENDED_EVENT_TYPE",
                ExtendedEventType.getExtendedEventType(event.header.fixed_header.event_name));
        for (int i = 0; i < event.filterable_data.length; i++) {
            Property property = event.filterable_data[i];
            try {
                if (property.name.length() == 1 && OWN_PROPERTIES.indexOf(property.name) >= 0) {
                    fill(property.name.charAt(0), property.value);
                } else {
                    additionalValue.add(property.value.extract_string());
                    additionalType.add(property.name);
                }
            } catch (Exception e) {
                Log.logError("Can't read alarm property " + property.name, e);
            }
        }
        String moi = getStringValue("MANAGED_OBJECT_INSTANCE");
        String rdn = moi.substring(moi.lastIndexOf(',') + 1);
        myAttributeValue.put("MANAGED_OBJECT_CLASS", rdn.substring(0, Math.max(rdn.indexOf('='), 0)));
    }

    private void fill(char name, Any value) {
        switch (name) {
        case 'a':
            myAttributeValue.put("NOTIFICATION_ID", String.valueOf(value.extract_long()));
            break;
        case 'c':
            myAttributeValue.put("EVENT_TIME", new TimeConverter().formatTime(UtcTHelper.extract(value)));
            break;
        case 'e':
            myAttributeValue.put("SYSTEM_DN", value.extract_string());
            break;
        case 'f':
            myAttributeValue.put("MANAGED_OBJECT_INSTANCE", value.extract_string());
            break;
        case 'g':
            myAttributeValue.put("PROBABLE_CAUSE", new ProbablyCause(value.type().kind() == TCKind.tk_short
                    ? Short.valueOf(value.extract_short()) : Short.valueOf(value.extract_string())));
            break;
        case 'h':
            myAttributeValue.put("SEVERITY", Severity.getSeverity(value.extract_short()));
            break;
        case 'i':
            myAttributeValue.put("ALARM_ID", value.extract_string());
            break;
        case 'j':
            myAttributeValue.put("ADDITIONAL_TEXT", value.extract_string());
            break;
        case 'k':
            ackState = value.extract_short();
            break;
        case 'l':
            myAttributeValue.put("ACK", value.extract_string());
            break;
        case 'm':
            myAttributeValue.put("ACK_SYSTEM", value.extract_string());
            break;
        case 'z':
            myAttributeValue.put("SPECIFIC_PROBLEM", value.extract_string());
            break;
        default:
            // d, the MIB prefix, is not shown.
            break;
        }
    }

    public Object getValueAt(String colName) {
        Object obj = myAttributeValue.get(colName);
        return obj == null ? "" : obj;
    }

    /**
     * @return true if the alarm is acknowledged
     */
    public boolean checkAckAlarm() {
        return ackState == ACKNOWLEDGED;
    }

    public String getAlarmId() {
        return (String) myAttributeValue.get("ALARM_ID");
    }

    public Severity getSeverity() {
        return (Severity) myAttributeValue.get("SEVERITY");
    }

    public EventType getEventType() {
        return (EventType) myAttributeValue.get("EVENT_TYPE");
    }

    public String getSpecificProblem() {
        return (String) myAttributeValue.get("SPECIFIC_PROBLEM");
    }

    public String getManagedObjectInstance() {
        return getStringValue("MANAGED_OBJECT_INSTANCE");
    }

    /**
     * The alarm's details as an HTML page, with the tags' texts from the bundle.
     */
    public String getAdditionalInfo(ResourceBundle bundle) {
        String[] tags = { "ALARM_ID", "SEVERITY", "EVENT_TIME", "EVENT_TYPE", "ADDITIONAL_TEXT", "PROBABLE_CAUSE",
                "SPECIFIC_PROBLEM", "MANAGED_OBJECT_CLASS", "MANAGED_OBJECT_INSTANCE", "NOTIFICATION_ID", "SYSTEM_DN" };
        StringBuffer strBuf = new StringBuffer("<html><FONT FACE=\"Arial\"><font size = -1>");
        for (int i = 0; i < tags.length; i++) {
            String label = tags[i].equals("SEVERITY") ? "PERCEIVED_SEVERITY" : tags[i];
            appendLine(strBuf, bundle.getString(label + "_DETAILS"), getStringValue(tags[i]));
            if (ackIsAvailable && tags[i].equals("MANAGED_OBJECT_INSTANCE")) {
                appendLine(strBuf, bundle.getString("ACK_USER_DETAILS"), getStringValue("ACK"));
            }
        }
        if (!additionalType.isEmpty()) {
            strBuf.append("<b>").append(bundle.getString("ADDITIONAL_INFORMATION_DETAILS")).append("</b><ul>");
            for (int i = 0; i < additionalType.size(); i++) {
                strBuf.append("<li>").append(escape(String.valueOf(additionalType.get(i)))).append(": ")
                        .append(escape(String.valueOf(additionalValue.get(i))))
                        .append("</li>");
            }
            strBuf.append("</ul>");
        }
        return strBuf.append("</font></html>").toString();
    }

    private static void appendLine(StringBuffer strBuf, String label, String value) {
        strBuf.append("<b>").append(label).append("</b>&nbsp;&nbsp;&nbsp;&nbsp;").append(escape(value)).append("<BR>");
    }

    /**
     * @return the text as the HTML details page shows it: &amp;, &lt;, &gt; and &quot; as entities
     */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String getStringValue(String tag) {
        return getValueAt(tag).toString();
    }

    public boolean equals(Object obj) {
        return obj instanceof AlarmRecord && String.valueOf(getAlarmId()).equals(((AlarmRecord) obj).getAlarmId());
    }

    public int hashCode() {
        return String.valueOf(getAlarmId()).hashCode();
    }
}
