/*
 * Maps a raw event type string to one of two shared instances with a localized display text: "0"
 * gives EventType0 and any other value gives unknownEventType. Equality and hashing use the raw
 * string, while sorting uses the display text.
 */
package se.elnolia.cello.emas.fm.common;

import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

public class EventEventType implements Comparable {

    private static ResourceBundle myBundle = null;
    public static EventEventType EventType0 = new EventEventType("0");
    public static EventEventType unknownEventType = new EventEventType("EVENT_TYPE_UNKNOWN");

    private String myEventEventTypeState;
    private String myPresentationString = "";

    private EventEventType(final String extendedEventTypeState) {
        // myBundle is set to null before the constants in declaration order, so the first constant
        // built loads the bundle and the second reuses it.
        if (myBundle == null) {
            String languageKey = "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage";
            myBundle = GuilibResourceBundle.getBundle(languageKey, getClass().getClassLoader());
        }
        myEventEventTypeState = extendedEventTypeState;
        if (myEventEventTypeState.equals("0")) {
            myPresentationString = myBundle.getString("ET_FM_EVENT_STRING");
        } else
            myPresentationString = myBundle.getString("EVENT_TYPE_UNKNOWN");
    }

    public static EventEventType getEventType(final String extendStr) {
        EventEventType tmpEvent = null;
        // extendStr must not be null; any value other than "0", even an empty string, maps to the
        // unknown instance, so this never returns null.
        if (extendStr.equals("0")) {
            tmpEvent = EventType0;
        } else {
            tmpEvent = unknownEventType;
        }
        return tmpEvent;
    }

    public String getEventEventTypeStringValue() {
        return myEventEventTypeState;
    }

    public int compareTo(final Object obj) {
        if (obj instanceof EventEventType) {
            // Ordering is by localized text, so it can change when the language bundle changes.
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
        if (obj instanceof EventEventType) {
            String value = ((EventEventType) obj).getEventEventTypeStringValue();
            return (myEventEventTypeState.equals(value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return myEventEventTypeState.hashCode();
    }
}
// EOF EventEventType.java
