/*
 * Checks the text of a sequence's iterations attribute as either a single non-negative integer or
 * a "dividend/divisor" pair. Parsing uses Integer construction, so malformed numbers surface as
 * NumberFormatException and are reported by the catch block with the same allowed-syntax message
 * as the explicit range checks. SequenceAttributeName only calls this method for non-null values.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class SequenceIterationsValue extends AttributeValue {

    /**
     * Accepts "x" or "x/y" with non-negative integers and x not greater than y.
     */
    public static void validate(final String aValue, final Locator aLocator)
        throws ValidateException {
        Integer tmpDivident = null;
        Integer tmpDivisor = null;

        // The same help text goes with every rejection, so the message does not say which rule
        // failed.
        final String tmpAllowed = new StringBuffer()
            .append("Allowed syntax are:\n\tx where x is an integer value or\n\tx/y where x and y are integer values.\n\tValue of x must be less than or equals to y")
            .toString();

        try {
            // The last slash splits the value, so "1/2/3" gives a left part of "1/2", which fails
            // to parse and ends in the catch block.
            final int index = aValue.lastIndexOf("/");

            if (index != -1) {
                // A leading slash such as "/5" has no dividend and is rejected before any parsing.
                if (index == 0) {
                    errorIllegalAttributeValue(SequenceIterationsValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Iterations
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator);
                }

                // For "3/5" the index is 1, giving "3" and "5". For "3/" the right part is empty,
                // and parsing it throws NumberFormatException.
                final String tmpDiviStr = aValue.substring(0, index);
                final String tmpDivid2Str = aValue.substring(index + 1,
                                                             aValue.length());

                // A negative left side such as "-1/5" parses successfully, so the separate sign
                // check below is what rejects it.
                tmpDivident = new Integer(tmpDiviStr);

                if (tmpDivident.intValue() < 0) {
                    errorIllegalAttributeValue(SequenceIterationsValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Iterations
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator);
                }

                tmpDivisor = new Integer(tmpDivid2Str);

                if (tmpDivisor.intValue() < 0) {
                    errorIllegalAttributeValue(SequenceIterationsValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Iterations
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator);
                }
                
                // The dividend may equal the divisor: "5/5" passes, while "7/5" fails because 7 >
                // 5.
                if(tmpDivident.intValue() > tmpDivisor.intValue()){
                    errorIllegalAttributeValue(SequenceIterationsValue.class,
                       "validate(String aValue, Locator aLocator)",
                       RebootPiuUpgradeSubElementName.Sequence
                           .getValue(),
                       SequenceAttributeName.Iterations
                           .getValue(), aValue,
                       tmpAllowed, aLocator);
                }
            } else {
                // Without a slash the whole value must be one integer. For example, "4" passes,
                // "-4" fails the sign check and "abc" fails in parsing.
                tmpDivident = new Integer(aValue);

                if (tmpDivident.intValue() < 0) {
                    errorIllegalAttributeValue(SequenceIterationsValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Iterations
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator);
                }
            }
        } catch (final NumberFormatException e) {
            // Any non-numeric part, an empty side, or a number outside the int range lands here.
            errorIllegalAttributeValue(SequenceIterationsValue.class,
                                       "validate(String aValue, Locator aLocator)",
                                       RebootPiuUpgradeSubElementName.Sequence
                                           .getValue(),
                                       SequenceAttributeName.Iterations
                                           .getValue(), aValue, tmpAllowed,
                                       aLocator);
        }
    }

}
