package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Handle attribute values for the element.
 */
public class AddJavaLM_ProductNumberValue extends AttributeValue {
    /**
     * Check the value with the allowed value set and type. Performed only on existing attributes.
     * 
     * @param aValue The value of the attribue.
     * @param aLocator The locator data for the element with the attribute.
     * 
     * @throws ValidateException An exception is thrown if the attribute value is outside valid set.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
    	// Only the length is checked, with the bounds 8 and 24; the characters themselves are not
    	// inspected. This is reached only for a non-null value.
    	AttributeValueValidator.validateLength(	AddJavaLM_ProductNumberValue.class,		
    											"validate(String aValue, Locator aLocator)",
    											RebootNodeUpgradeSubElementName.AddJavaLM.getValue(),
    											AddJavaLM_AttributeName.ProductNumber.getValue(),
    											aValue,
    											aLocator,
					    						8,
					    						24);
    } // validate (String, Locator)
} // AddJavaLM_ProductNumberValue
