/*
 * Describes the two attributes of the SoftSequence element, type and iterations, as shared
 * constant instances, and checks their values while the element is parsed. validate dispatches on
 * the instance's own name. A missing value is reported only for a mandatory attribute. A type
 * value is checked with SequenceTypeValue, and an iterations value is handed to
 * SoftSequenceIterationsValue. verifyNames checks an element's attribute names against these two
 * names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;

public class SoftSequenceAttributeName extends AttributeProperty implements AttributeValidationInterface {

    /** Type */
    public static final SoftSequenceAttributeName Type = 
        new SoftSequenceAttributeName("type", true);
    
    /** Iterations */
    public static final SoftSequenceAttributeName Iterations = 
        new SoftSequenceAttributeName("iterations");
    
    private SoftSequenceAttributeName(String aName, boolean mandatory) {
        super(aName, mandatory);
    }
    
    private SoftSequenceAttributeName(String aName) {
        super(aName);
    }

    /**
     * A null value is an error only when isMandatory is set; the missing-attribute report does not
     * take throwException, while the illegal-value report for type passes it on.
     */
    public void validate(String aValue, Locator aLocator, boolean throwException)
            throws ValidateException {
        if (aValue == null) {
            if (isMandatory == true) {
                errorAttributeMissing(
                        SoftSequenceAttributeName.class,
                        "validate(String aValue, Locator aLocator)",
                        SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                        super.getValue(),
                        aLocator);

            }
        }
        else {
            // Names are compared with equals on getValue, so the dispatch depends on the attribute
            // name rather than on which instance is used.
            if (getValue().equals(Type.getValue())) {
                if (SequenceTypeValue.validate(aValue, aLocator) == false) {
                    super.errorIllegalAttributeValue(
                            getClass(),
                            "validate(String aValue, Locator aLocator)",
                            SoftPiuUpgradeSubElementName.SoftSequence.getValue(),
                            super.getValue(),
                            aValue,
                            aLocator,
                            throwException);
                }
            }
            else if(getValue().equals(Iterations.getValue())) {
                // The result is not checked here because SoftSequenceIterationsValue reports any
                // bad value itself.
                SoftSequenceIterationsValue.validate(aValue, aLocator);
            }
        }
    }
    
    /**
     * Verifies the attribute names in the element against the allowed names.
     * 
     * @param attributes Attributes in the element.
     * @return String[] Result of the verification.
     */
    public static String[] verifyNames(AttributeList attributes) {
        // The allowed names are read from the two constants, so a new attribute must be added both
        // as a constant and in this array.
        String[] attr = {
                SoftSequenceAttributeName.Type.getValue(),
                SoftSequenceAttributeName.Iterations.getValue()
                };
        
        return verifyNames(attributes, attr);
    }
    
}
