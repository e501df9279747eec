package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Handle attribute values for the element.
 */
public class AddJavaLM_RevisionValue extends AttributeValue {
    /**
     * Check the value with the allowed value set and type. Performed only on existing attributes.
     * 
     * @param aValue The value of the attribue.
     * @param aLocator The locator data for the element with the attribute.
     * 
     * @throws ValidateException An exception is thrown if the attribute value is outside valid set.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
    	// Only the length is checked, with the bounds 1 and 7. This is reached only for a non-null
    	// value, so an absent revision is handled earlier in AddJavaLM_AttributeName.
    	AttributeValueValidator.validateLength(	AddJavaLM_RevisionValue.class,		
    											"validate(String aValue, Locator aLocator)",
    											RebootNodeUpgradeSubElementName.AddJavaLM.getValue(),
    											AddJavaLM_AttributeName.Revision.getValue(),
    											aValue,
    											aLocator,
					    						1,
					    						7);
    } // validate (String, Locator)
} // AddJavaLM_RevisionValue
