/*
 * Checks a sequence's shutdown attribute. The value must be the keyword noRpMove or an integer,
 * and negative integers are accepted only when the caller's transform flag is set.
 * SequenceAttributeName passes that flag through, and Sequence.validate always sends false.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class SequenceShutdownValue extends AttributeValue {
    public static final String NoRpMove = "noRpMove";

    /**
     * A new array is returned on each call, so callers cannot alter the accepted keyword list.
     */
    public static String[] getValues() {
        final String[] temp = { NoRpMove };

        return temp;
    }

    public static void validate(final String aValue, final Locator aLocator,
                                final boolean anIsTransform)
        throws ValidateException {
        Integer tmpNumber;

        final String tmpAllowed = new StringBuffer()
            .append("Allowed values are:\n\tnoRpMove or\n\tx where x is an integer value.")
            .toString();

        // The keyword check comes first, so "noRpMove" is accepted without any numeric parsing.
        if (!validate(aValue, getValues())) {
            // Type.Int.isValid decides whether a non-keyword value counts as an integer before it
            // is parsed.
            if (!Type.Int.isValid(aValue)) {
                errorUnexpectedAttributeFormat(SequenceShutdownValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Shutdown
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator,
                                               anIsTransform);
            }

            tmpNumber = new Integer(aValue);

            // For example, "5" passes and "-2" passes only when anIsTransform is true; with false,
            // as Sequence.validate passes, "-2" is reported.
            if (tmpNumber.intValue() < 0 && !anIsTransform) {
                errorUnexpectedAttributeFormat(SequenceShutdownValue.class,
                                               "validate(String aValue, Locator aLocator)",
                                               RebootPiuUpgradeSubElementName.Sequence
                                                   .getValue(),
                                               SequenceAttributeName.Shutdown
                                                   .getValue(), aValue,
                                               tmpAllowed, aLocator,
                                               anIsTransform);
            }
        }
    }

}
