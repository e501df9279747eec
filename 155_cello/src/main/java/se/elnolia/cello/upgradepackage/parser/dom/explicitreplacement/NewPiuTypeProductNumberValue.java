/*
 * Checks the length of a NewPiuType productNumber value against the bounds 8 and 24 through
 * AttributeValueValidator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewPiuTypeProductNumberValue
	extends AttributeValue
{
	public static void validate( String aValue, 
								 Locator aLocator )
		throws ValidateException
	{
		// Null never arrives here, because NewPiuTypeAttributeName.validate handles it first. For
		// example, a 10-character value lies between 8 and 24.
		AttributeValueValidator.validateLength
		( NewPiuTypeProductNumberValue.class, 
		  "validate(String aValue, Locator aLocator)", 
		  PiuTypeReplacementSubElementName.NewPiuType.getValue( ), 
		  NewPiuTypeAttributeName.ProductNumber.getValue( ), 
		  aValue, 
		  aLocator, 
		  8, 
		  24 );
	
	}
}
