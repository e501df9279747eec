/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own Alarm IRP and Notification IRP (the CORBA
 * services that 011_se's support.proxy.AlarmServiceFacade also uses). Only the members the tools call.
 */
package se.elnolia.cello.neal.fm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.TimeBase.UtcT;
import org.omg.TimeBase.UtcTHelper;

import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.NameValueFactory;

/**
 * A notification of the node, read from its structured event: e network element, f managed object
 * instance, a notification id, c event time, z specific problem, j additional text; any property
 * not named by one letter is additional information.
 */
public class Event {

    private static final List<String> FIELDS = Arrays.asList("a", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "z");

    private final StructuredEvent event;

    Event(StructuredEvent event) {
        this.event = event;
    }

    String property(String name) {
        for (Property property : event.filterable_data) {
            if (property.name.equals(name)) {
                return property.value.extract_string();
            }
        }
        return null;
    }

    private Property find(String name) {
        for (Property property : event.filterable_data) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }

    short shortProperty(String name) {
        Property property = find(name);
        return property == null ? 0 : property.value.extract_short();
    }

    public String getDomainNameAbbrev() {
        return event.header.fixed_header.event_type.domain_name;
    }

    /** The event type (x1 communications ... x5 equipment). */
    public String getEventTypeDef() {
        return event.header.fixed_header.event_type.type_name;
    }

    public ExtendedEventType getExtendedEventType() {
        return new ExtendedEventType(event.header.fixed_header.event_name);
    }

    public int getNotificationId() {
        return find("a").value.extract_long();
    }

    public UtcT getEventTime() {
        return UtcTHelper.extract(find("c").value);
    }

    public String getSystemDN() {
        return property("e");
    }

    public String getManagedObjectInstance() {
        return property("f");
    }

    /** The type of the MO, from the last RDN of its instance name. */
    public String getManagedObjectClass() {
        String moi = getManagedObjectInstance();
        if (moi == null) {
            return null;
        }
        String rdn = moi.substring(moi.lastIndexOf(',') + 1);
        return rdn.substring(0, Math.max(rdn.indexOf('='), 0));
    }

    public String getSpecificProblem() {
        return property("z");
    }

    public String getAdditionalText() {
        return property("j");
    }

    /** The user label, when the node sends one among the additional information. */
    public String getUserLabel() {
        return property("userLabel");
    }

    public NameValue[] getAdditionalInfo() {
        NameValueFactory factory = new NameValueFactory();
        List<NameValue> info = new ArrayList<NameValue>();
        for (Property property : event.filterable_data) {
            if (!FIELDS.contains(property.name)) {
                info.add(factory.create(property.name, property.value.extract_string()));
            }
        }
        return info.toArray(new NameValue[info.size()]);
    }
}
