/*
 * Holds the accepted type values "group" and "soft" and reports whether a given value is one of
 * them. Unlike the other value checks, it raises no error itself: SequenceAttributeName reports a
 * false result.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SequenceTypeValue extends AttributeValue {
    public static final String Group = "group";

    public static final String Soft = "soft";

    public static String[] getValues() {
        final String[] temp = { Group, Soft };

        return temp;
    }

    public static boolean validate(final String aValue, final Locator aLocator) {
        if (Trace.valid(SequenceTypeValue.class,
                        20)) {
            Trace
                .debug(SequenceTypeValue.class,
                       20,
                       "validate(String aValue, Locator aLocator)",
                       new StringBuffer().append("aValue: ").append(aValue)
                           .append("\n\taLocator: ").append(aLocator)
                           .toString());
        }

        // The inherited check compares the value against the fresh array from getValues, and its
        // boolean becomes the result.
        return validate(aValue, getValues());
    }

}
