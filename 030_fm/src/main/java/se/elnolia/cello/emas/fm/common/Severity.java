/*
 * Maps the numeric severity levels 1 to 6 to six shared instances, each holding the level as a
 * Short and a localized display text. getSeverity turns a short or a Short into the shared
 * instance, equality and hashing follow the level, and compareTo orders by display text. Levels
 * outside 1 to 6 are logged as errors.
 */
package se.elnolia.cello.emas.fm.common;

import java.util.ResourceBundle;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

public class Severity implements Comparable {

    /**
     * Null before the constants in declaration order, so the first constant built,
     * CriticalSeverity, loads the bundle and the other five reuse it.
     */
    private static ResourceBundle myBundle = null;
    public static Severity CriticalSeverity = new Severity((short) 2);
    public static Severity MajorSeverity = new Severity((short) 3);
    public static Severity WarningSeverity = new Severity((short) 5);
    public static Severity ClearedSeverity = new Severity((short) 6);
    public static Severity MinorSeverity = new Severity((short) 4);
    public static Severity IndeterminateSeverity = new Severity((short) 1);

    private Short mySeverityState;
    private String myPresentationString = "";

    private Severity(final short severityState) {
        if (myBundle == null) {
            String languageKey = "se.elnolia.cello.emas.fm.resources.language.FaultManagementLanguage";
            myBundle = GuilibResourceBundle.getBundle(languageKey, getClass().getClassLoader());
        }
        // The level is boxed once, so getSeverityShortValue, equals and hashCode all work on the
        // same Short.
        mySeverityState = new Short(severityState);
        switch (severityState) {
        case 1:
            // SEV_INDETERMINATE:
            myPresentationString = myBundle.getString("PS_INDETERMINATE_STRING");
            break;
        case 2:
            // SEV_CRITICAL:
            myPresentationString = myBundle.getString("PS_CRITICAL_STRING");
            break;
        case 3:
            // SEV_MAJOR:
            myPresentationString = myBundle.getString("PS_MAJOR_STRING");
            break;
        case 4:
            // SEV_MINOR:
            myPresentationString = myBundle.getString("PS_MINOR_STRING");
            break;
        case 5:
            // SEV_WARNING:
            myPresentationString = myBundle.getString("PS_WARNING_STRING");
            break;
        case 6:
            // SEV_CLEARED:
            myPresentationString = myBundle.getString("PS_CLEARED_STRING");
            break;
        // Any level outside 1 to 6 is logged and leaves the display text empty.
        default:
            Log.logError("Can't create a Severity object");
            break;
        }
    }

    public static Severity getSeverity(final Short severityState) {
        // A null Short throws NullPointerException when it is unboxed here.
        return getSeverity(severityState.shortValue());
    }

    public static Severity getSeverity(final short severityState) {
        Severity tmpSev = null;

        switch (severityState) {
        case 1:
            // SEV_INDETERMINATE:
            tmpSev = IndeterminateSeverity;
            break;
        case 2:
            // SEV_CRITICAL:
            tmpSev = CriticalSeverity;
            break;
        case 3:
            // SEV_MAJOR:
            tmpSev = MajorSeverity;
            break;
        case 4:
            // SEV_MINOR:
            tmpSev = MinorSeverity;
            break;
        case 5:
            // SEV_WARNING:
            tmpSev = WarningSeverity;
            break;
        case 6:
            // SEV_CLEARED:
            tmpSev = ClearedSeverity;
            break;
        // For example getSeverity((short) 7) or a level of 0 logs the error and returns null, so
        // callers must check the result.
        default:
            Log.logError("Can't find a Severity object");
            break;
        }
        return tmpSev;
    }

    public Short getSeverityShortValue() {
        return mySeverityState;
    }

    public int compareTo(final Object obj) {
        if (obj instanceof Severity) {
            // Orders by localized text alphabetically, not by level, so critical need not sort
            // before minor and the order depends on the language.
            return myPresentationString.compareTo(obj.toString());
        } else {
            throw new ClassCastException();
        }
    }

    /**
     * @return The String presenting the severity
     */
    @Override
    public String toString() {
        return myPresentationString;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Severity) {
            Short shortValue = ((Severity) obj).getSeverityShortValue();
            // Equal when both hold the same level, since Short.equals compares values; two
            // Severity objects with level 3 match and hash alike.
            return (mySeverityState.equals(shortValue));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mySeverityState.hashCode();
    }

}
// EOF Severity.java
