/*
 * Lists the accepted type values for a pre-upgrade case element, install and verify, and checks a
 * value against that list through the inherited validate(String, String[]).
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class PreUpgradeCaseTypeValue extends AttributeValue {

    public static boolean validate(String aValue) {
        if (Trace.valid(PreUpgradeCaseTypeValue.class, 20)) {
            Trace.debug(PreUpgradeCaseTypeValue.class, 20, "validate(String aValue)", new StringBuffer("aValue: ").append(aValue).toString());
        }


        // PreUpgradeCaseAttributeName turns a false result here into an illegal-value error.
        return validate(aValue, getValues());
    }

    public static String[] getValues() {
        // Builds a new array on every call, so a caller that changes the returned array cannot
        // change the accepted set.
        return new String[] {
                                Install, Verify
        };
    }

    public static final String Install = "install";
    public static final String Verify = "verify";

}
