/*
 * Checks the length of a NewPiuType revision value against the bounds 1 and 7 through
 * AttributeValueValidator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewPiuTypeRevisionValue
	extends AttributeValue
{
	public static void validate( String aValue, 
								 Locator aLocator )
		throws ValidateException
	{
		// Only non-null values arrive here. A 2-character value lies between 1 and 7, while a
		// 9-character one exceeds the upper bound.
		AttributeValueValidator.validateLength
		( NewPiuTypeRevisionValue.class, 
		  "validate(String aValue, Locator aLocator)", 
		  PiuTypeReplacementSubElementName.NewPiuType.getValue( ), 
		  NewPiuTypeAttributeName.Revision.getValue( ), 
		  aValue, 
		  aLocator, 
		  1, 
		  7 );
	}
}
