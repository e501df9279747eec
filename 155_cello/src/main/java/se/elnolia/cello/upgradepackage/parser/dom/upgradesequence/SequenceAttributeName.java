/*
 * Names the three attributes a sequence element may carry and checks their values. Each constant
 * carries its attribute name and a mandatory flag. validate() picks the value rule by comparing
 * its own name with the names of the constants. verifyNames() supplies the allowed-name list that
 * the Sequence constructor checks incoming attributes against.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SequenceAttributeName extends AttributeProperty implements
                                                            AttributeValidationInterface {
    /**
     * The one-argument constructor is used for iterations and shutdown, which are therefore not
     * marked mandatory; type passes true.
     */
    public static final SequenceAttributeName Iterations = new SequenceAttributeName(
                                                                                     "iterations");

    public static final SequenceAttributeName Shutdown = new SequenceAttributeName(
                                                                                   "shutdown");

    public static final SequenceAttributeName Type = new SequenceAttributeName(
                                                                               "type",
                                                                               true);

    /**
     * The constructors are private, so these three constants are the only instances.
     */
    private SequenceAttributeName(final String aValue,
                                  final boolean aIsMandatory) {
        super(aValue, aIsMandatory);
    }

    private SequenceAttributeName(final String aValue) {
        super(aValue);
    }

    public void validate(final String aValue, final Locator aLocator,
                         final boolean anIsTransform) throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace
                .debug(getClass(),
                       20,
                       "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                       new StringBuffer().append("aValue: ").append(aValue)
                           .append("\n\taLocator: ").append(aLocator).append(
                                                                             "\n\tanIsTransform: ").append(
                                                                                                       anIsTransform)
                           .toString());
        }

        // A missing value is an error only for a mandatory attribute (type); missing iterations or
        // shutdown values are accepted silently.
        if (aValue == null) {
            if (isMandatory) {
                errorAttributeMissing(SequenceAttributeName.class,
                                      "validate(String aValue, Locator aLocator)",
                                      RebootPiuUpgradeSubElementName.Sequence
                                          .getValue(), super.getValue(),
                                      aLocator);
            }
        } else {
            // The value rule is chosen by name. A type value must be one of the SequenceTypeValue
            // strings, and a false result from that check is reported here as an illegal value.
            if (getValue().equals(SequenceAttributeName.Type.getValue())) {
                if (!SequenceTypeValue.validate(aValue, aLocator)) {
                    super
                        .errorIllegalAttributeValue(getClass(),
                                                    "validate(String aValue, Locator aLocator)",
                                                    RebootPiuUpgradeSubElementName.Sequence
                                                        .getValue(),
                                                    super.getValue(), aValue,
                                                    aLocator, anIsTransform);
                }
            } else {
                if (getValue().equals(SequenceAttributeName.Shutdown
                    .getValue())) {
                    // Shutdown is the only rule that receives the transform flag, which decides
                    // whether negative numbers are allowed.
                    SequenceShutdownValue.validate(aValue, aLocator,
                                                   anIsTransform);
                } else {
                    // The iterations check raises its own errors. A name matching none of the
                    // three branches would pass unchecked, but only these three constants exist.
                    if (getValue().equals(SequenceAttributeName.Iterations
                        .getValue())) {
                        SequenceIterationsValue.validate(aValue, aLocator);
                    }
                }
            }
        }
    }

    /**
     * The allowed list is rebuilt on every call and passed to the inherited two-argument
     * verifyNames. The Sequence constructor treats that result's emptiness as the sign that every
     * attribute name is known.
     */
    public static String[] verifyNames(final AttributeList aAttributeList) {
        final String tmpValues[] = { SequenceAttributeName.Type.getValue(),
                                    Iterations.getValue(),
                                    Shutdown.getValue()};

        return verifyNames(aAttributeList, tmpValues);
    }

}
