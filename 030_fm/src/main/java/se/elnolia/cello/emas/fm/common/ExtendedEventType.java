/*
 * Maps the raw codes "x1" to "x5" and "z1" to six shared instances, each with a localized display
 * text from the fault management language bundle. getExtendedEventType looks up the shared
 * instance for a code, equals and hashCode go by the raw code, and compareTo orders by display
 * text.
 */
package se.elnolia.cello.emas.fm.common;

import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

public class ExtendedEventType implements Comparable {

    /**
     * Null before the constants in declaration order, so the first constant's constructor loads
     * the bundle and the other five reuse it.
     */
    private static ResourceBundle myBundle = null;
    public static ExtendedEventType NewAlarm = new ExtendedEventType("x1");
    public static ExtendedEventType ChangedAlarm = new ExtendedEventType("x2");
    public static ExtendedEventType AckStateChanged = new ExtendedEventType("x3");
    public static ExtendedEventType ClearedAlarm = new ExtendedEventType("x4");
    public static ExtendedEventType AlarmListRebuilt = new ExtendedEventType("x5");
    public static ExtendedEventType NewEvent = new ExtendedEventType("z1");

    private String myExtendedEventTypeState;
    private String myPresentationString = "";

    private ExtendedEventType(final String extendedEventTypeState) {
        if (myBundle == null) {
            String languageKey = "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage";
            myBundle = GuilibResourceBundle.getBundle(languageKey, getClass().getClassLoader());
        }
        myExtendedEventTypeState = extendedEventTypeState;
        // Each code selects its own bundle key; a code outside these six would keep the empty
        // display text.
        if (myExtendedEventTypeState.equals("x1")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_NEW_ALARM_STRING");
        } else if (myExtendedEventTypeState.equals("x2")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_CHANGED_ALARM_STRING");
        } else if (myExtendedEventTypeState.equals("x3")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_ACK_STATE_CHANGED_STRING");
        } else if (myExtendedEventTypeState.equals("x4")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_CLEARED_ALARM_STRING");
        } else if (myExtendedEventTypeState.equals("x5")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_ALARM_LIST_REBUILT_STRING");
        } else if (myExtendedEventTypeState.equals("z1")) {
            myPresentationString = myBundle.getString("NOTIFY_FM_NEW_EVENT_STRING");
        }
    }

    /**
     * Any other code returns null, so callers must handle that; for example "x6" or "z2" gives
     * null. A null argument throws NullPointerException from equals.
     */
    public static ExtendedEventType getExtendedEventType(final String extendStr) {
        ExtendedEventType tmpExtended = null;
        if (extendStr.equals("x1")) {
            tmpExtended = NewAlarm;
        } else if (extendStr.equals("x2")) {
            tmpExtended = ChangedAlarm;
        } else if (extendStr.equals("x3")) {
            tmpExtended = AckStateChanged;
        } else if (extendStr.equals("x4")) {
            tmpExtended = ClearedAlarm;
        } else if (extendStr.equals("x5")) {
            tmpExtended = AlarmListRebuilt;
        } else if (extendStr.equals("z1")) {
            tmpExtended = NewEvent;
        }

        return tmpExtended;
    }

    public String getExtendedEventTypeStringValue() {
        return myExtendedEventTypeState;
    }

    public int compareTo(final Object obj) {
        if (obj instanceof ExtendedEventType) {
            // Ordering compares the display texts with String.compareTo, so it is alphabetical in
            // the active language and can differ from the code order.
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
        // Equality needs the other object to be an ExtendedEventType with the same code; hashCode
        // uses that code too, so equal instances hash alike.
        if (obj instanceof ExtendedEventType) {
            String value = ((ExtendedEventType) obj).getExtendedEventTypeStringValue();
            return (myExtendedEventTypeState.equals(value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return myExtendedEventTypeState.hashCode();
    }
}
// EOF ExtendedEventType.java
