package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * Checks the iterations attribute: a single integer x, or x/y, with both values zero or more and x
 * no greater than y. For example "3" and "2/5" pass, while "-1", "5/2" and "2/" are reported.
 */
public class SoftSequenceIterationsValue extends AttributeValue {

    static Class softSequenceIterationsValueClass;
    
    /**
     * aValue must not be null: lastIndexOf would throw a NullPointerException, which is not caught
     * here.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        int x;
        Integer iv = null;
        Integer ix = null;
        String expectedType = 
            "Allowed syntax are:\n" + 
            "\tx where x is an integer value or\n" +
            "\tx/y where x and y are integer values.\n" +
            "\tValue of x must be less than or equals to y";
        try {
            
            // The last slash splits the value, so "1/2/3" leaves "1/2" as the first part, which
            // then fails to parse.
            x=aValue.lastIndexOf("/");
            // A leading slash such as "/5" leaves no first number.
            if(x == 0) {
                errorIllegalAttributeValue(
                    (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                    "validate(String aValue, Locator aLocator)",
                    SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                    SoftSequenceAttributeName.Iterations.getValue(),
                    aValue,
                    expectedType,
                    aLocator);                
            }
            if (x != -1) {
                String name = aValue.substring(0, x);
                // A trailing slash gives an empty second part, which Integer rejects.
                String time = aValue.substring(x + 1, aValue.length());
                iv = new Integer(name);
                if (iv.intValue() < 0) {
                      errorIllegalAttributeValue(
                            (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
                ix = new Integer(time);
                if (ix.intValue() < 0) {
                    errorIllegalAttributeValue(
                        (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
                // Equal values pass, so "4/4" is allowed.
                if (iv.intValue() > ix.intValue()) {
                    errorIllegalAttributeValue(
                        (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
            }
            else {
                iv = new Integer(aValue);
                if (iv.intValue() < 0) {
                    errorIllegalAttributeValue(
                        (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
            }
        }
        catch (NumberFormatException nfe) {
          // Text that is not a decimal integer, or lies outside the int range, is reported with
          // the same message as a range error.
          errorIllegalAttributeValue(
                (softSequenceIterationsValueClass == null) ? (softSequenceIterationsValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.SoftSequenceIterationsValue")) : softSequenceIterationsValueClass,
                "validate(String aValue, Locator aLocator)",
                SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                SoftSequenceAttributeName.Iterations.getValue(),
                aValue,
                expectedType,
                aLocator);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lazy lookups can be
     * written inline as arguments.
     */
    static Class classForName(String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());        
        }
    }    

}
