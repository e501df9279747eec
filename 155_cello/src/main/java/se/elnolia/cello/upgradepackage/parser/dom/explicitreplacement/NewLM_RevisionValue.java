/*
 * Checks the length of a NewLM revision value against the bounds 1 and 7 through
 * AttributeValueValidator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewLM_RevisionValue
	extends AttributeValue
{
	public static void validate( String aValue, 
								 Locator aLocator )
		throws ValidateException
	{
		// Only non-null values reach this. A value of length 0 lies below the lower bound 1, while
		// a 3-character value lies inside both bounds.
		AttributeValueValidator.validateLength
		( NewLM_RevisionValue.class, 
		  "validate(String aValue, Locator aLocator)", 
		  LoadModuleReplacementSubElementName.NewLM.getValue( ), 
		  NewLM_AttributeName.Revision.getValue( ), 
		  aValue, 
		  aLocator, 
		  1, 
		  7 );
	}
}
