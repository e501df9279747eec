/*
 * Maps the raw alarm type codes "x1" to "x5" to five shared instances, each carrying a localized
 * display text from the fault management language bundle. getEventType returns the shared instance
 * for a code, equals and hashCode go by the raw code, and compareTo orders by display text.
 */
package se.elnolia.cello.emas.fm.common;

import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

public class EventType implements Comparable {

    /**
     * Set to null before the constants below in declaration order, so the first constructor call
     * loads the bundle and the later four reuse it.
     */
    private static ResourceBundle myBundle = null;
    public static EventType CommunicationAlarm = new EventType("x1");
    public static EventType ProcessingAlarm = new EventType("x2");
    public static EventType EnvironmentAlarm = new EventType("x3");
    public static EventType QoSAlarm = new EventType("x4");
    public static EventType EquipmentAlarm = new EventType("x5");

    private String myEventTypeState;
    private String myPresentationString = "";

    private EventType(final String extendedEventTypeState) {
        if (myBundle == null) {
            String languageKey = "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage";
            myBundle = GuilibResourceBundle.getBundle(languageKey, getClass().getClassLoader());
        }
        myEventTypeState = extendedEventTypeState;
        // Only the five codes used by the constants are handled; any other code would keep the
        // empty display text.
        if (myEventTypeState.equals("x1")) {
            myPresentationString = myBundle.getString("ET_COMMUNICATIONS_ALARM_STRING");
        } else if (myEventTypeState.equals("x2")) {
            myPresentationString = myBundle.getString("ET_PROCESSING_ERROR_ALARM_STRING");
        } else if (myEventTypeState.equals("x3")) {
            myPresentationString = myBundle.getString("ET_ENVIRONMENTAL_ALARM_STRING");
        } else if (myEventTypeState.equals("x4")) {
            myPresentationString = myBundle.getString("ET_QUALITY_OF_SERVICE_ALARM_STRING");
        } else if (myEventTypeState.equals("x5")) {
            myPresentationString = myBundle.getString("ET_EQUIPMENT_ALARM_STRING");
        }
    }

    /**
     * Unlike EventEventType, an unknown code gives null here, so callers must check the result; a
     * null argument throws NullPointerException.
     */
    public static EventType getEventType(final String eventState) {
        EventType eventType = null;
        if (eventState.equals("x1")) {
            eventType = CommunicationAlarm;
        } else if (eventState.equals("x2")) {
            eventType = ProcessingAlarm;
        } else if (eventState.equals("x3")) {
            eventType = EnvironmentAlarm;
        } else if (eventState.equals("x4")) {
            eventType = QoSAlarm;
        } else if (eventState.equals("x5")) {
            eventType = EquipmentAlarm;
        }

        return eventType;
    }

    public String getEventTypeStringValue() {
        return myEventTypeState;
    }

    public int compareTo(final Object obj) {
        if (obj instanceof EventType) {
            // Sorting compares the localized texts alphabetically, not the codes, so the order
            // follows the active language.
            return myPresentationString.compareTo(obj.toString());
        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public String toString() {
        return myPresentationString;
    }

    @Override
    public boolean equals(final Object obj) {
        // Two instances are equal when their codes match, and hashCode uses the same code, so
        // equal instances hash alike in maps and sets.
        if (obj instanceof EventType) {
            String value = ((EventType) obj).getEventTypeStringValue();
            return (myEventTypeState.equals(value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return myEventTypeState.hashCode();
    }
}
// EOF EventType.java
