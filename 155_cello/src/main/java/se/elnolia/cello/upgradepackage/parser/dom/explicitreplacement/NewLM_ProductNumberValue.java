/*
 * Checks the length of a NewLM productNumber value against the bounds 8 and 24 through
 * AttributeValueValidator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewLM_ProductNumberValue
	extends AttributeValue
{
	public static void validate( String aValue, 
								 Locator aLocator )
		throws ValidateException
	{
		// Only non-null values reach this, because NewLM_AttributeName.validate handles null
		// first. The element and attribute names are passed along so a failure can name them.
		AttributeValueValidator.validateLength
		( NewLM_ProductNumberValue.class, 
		  "validate(String aValue, Locator aLocator)", 
		  LoadModuleReplacementSubElementName.NewLM.getValue( ), 
		  NewLM_AttributeName.ProductNumber.getValue( ), 
		  aValue, 
		  aLocator, 
		  8, 
		  24 );
	
	}
}
