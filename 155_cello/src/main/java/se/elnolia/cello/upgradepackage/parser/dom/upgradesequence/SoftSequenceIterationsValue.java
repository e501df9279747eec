/*
 * Checks the syntax of a SoftSequence iterations value. The value is either one non-negative
 * integer x or a pair x/y of non-negative integers where x is no greater than y. Each rejected
 * case, including text that does not parse as a number, is reported through
 * errorIllegalAttributeValue together with expectedType, which spells out the allowed syntax for
 * the message.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class SoftSequenceIterationsValue extends AttributeValue {

    /**
     * aValue must not be null: lastIndexOf would throw a NullPointerException, which the catch for
     * NumberFormatException does not handle; SoftSequenceAttributeName only calls this with a
     * non-null value.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        int slashIndex;
        Integer firstNumber = null;
        Integer secondNumber = null;
        String expectedType = 
            "Allowed syntax are:\n" + 
            "\tx where x is an integer value or\n" +
            "\tx/y where x and y are integer values.\n" +
            "\tValue of x must be less than or equals to y";
        try {
            
            // lastIndexOf splits at the final slash, so in 1/2/3 the first part is 1/2, which
            // fails to parse and is reported by the catch.
            slashIndex=aValue.lastIndexOf("/");
            // A leading slash, as in /5, leaves no first number and is reported at once.
            if(slashIndex == 0) {
                errorIllegalAttributeValue(
                    SoftSequenceIterationsValue.class,
                    "validate(String aValue, Locator aLocator)",
                    SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                    SoftSequenceAttributeName.Iterations.getValue(),
                    aValue,
                    expectedType,
                    aLocator);                
            }
            if (slashIndex != -1) {
                // For 3/5 slashIndex is 1, which gives a first part of 3 and a second part of 5; a
                // trailing slash, as in 3/, leaves an empty second part that fails to parse.
                String firstValue = aValue.substring(0, slashIndex);
                String secondValue = aValue.substring(slashIndex + 1, aValue.length());
                firstNumber = new Integer(firstValue);
                if (firstNumber.intValue() < 0) {
                      errorIllegalAttributeValue(
                            SoftSequenceIterationsValue.class,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
                secondNumber = new Integer(secondValue);
                if (secondNumber.intValue() < 0) {
                    errorIllegalAttributeValue(
                        SoftSequenceIterationsValue.class,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
                // Equal bounds are allowed, so 4/4 passes, while 5/3 is reported because 5 is
                // greater than 3.
                if (firstNumber.intValue() > secondNumber.intValue()) {
                    errorIllegalAttributeValue(
                        SoftSequenceIterationsValue.class,
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            SoftSequenceAttributeName.Iterations.getValue(),
                            aValue,
                            expectedType,
                            aLocator);
                }
            }
            else {
                // Without a slash the whole value must parse as an int, so 4 passes and -1 is
                // reported by the check below.
                firstNumber = new Integer(aValue);
                if (firstNumber.intValue() < 0) {
                    errorIllegalAttributeValue(
                        SoftSequenceIterationsValue.class,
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
          // Any part that is not a decimal integer within int range, such as abc or an empty part,
          // is reported here.
          errorIllegalAttributeValue(
                SoftSequenceIterationsValue.class,
                "validate(String aValue, Locator aLocator)",
                SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                SoftSequenceAttributeName.Iterations.getValue(),
                aValue,
                expectedType,
                aLocator);
        }
    }

}
