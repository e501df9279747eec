/*
 * Lists the allowed SoftSequence type values, group and soft, and checks a value against them with
 * the inherited validate.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class SoftSequenceTypeValue extends AttributeValue {
    /** Group */
    public static final String Group = "group";
    
    /** Soft */
    public static final String Soft = "soft";
    
    /**
     * A new array is built on each call, so a caller that changes the returned array does not
     * affect later checks.
     */
    public static String[] getValues() { 
        String[] attr = {
            Group,
            Soft
            };
        return attr;
    }
    
    public static boolean validate(String aValue, Locator aLocator) {
        return validate(aValue, getValues());
    }

}
