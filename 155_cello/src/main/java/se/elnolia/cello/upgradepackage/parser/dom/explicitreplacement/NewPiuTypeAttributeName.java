/*
 * Names the productNumber and revision attributes of a NewPiuType element, both mandatory.
 * validate reports a mandatory attribute that is null, and otherwise routes the value to the
 * length checker chosen by this constant's name. verifyNames gives the inherited name check the
 * list of accepted names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class NewPiuTypeAttributeName 
	extends AttributeProperty
{
	public final static NewPiuTypeAttributeName ProductNumber = new NewPiuTypeAttributeName 
	( "productNumber", true );

	public final static NewPiuTypeAttributeName Revision = new NewPiuTypeAttributeName 
	( "revision", true );

	private NewPiuTypeAttributeName( String aName, 
								 boolean aMandatoryFlag )
	{
		super( aName, aMandatoryFlag );
	}

	public boolean equals( NewPiuTypeAttributeName aName )
	{
		return super.equals( aName.getValue( ) );
	}

	public void validate( String aValue, 
						  Locator aLocator )
								throws ValidateException
	{
		// Null stands for an absent attribute, and it is reported only for mandatory names, which
		// both constants are.
		if ( aValue == null )
		{
			if ( isMandatory )
			{
				super.errorAttributeMissing( NewPiuTypeAttributeName.class, 
											 "validate(String aValue, Locator aLocator)", 
											 PiuTypeReplacementSubElementName.NewPiuType.getValue( ), 
											 super.getValue( ), 
											 aLocator );
			}
			else
			{
				// Do nothing. Null value is acceptable for optional attribute.
			}
		}
		else
		{
			// Selects the checker by comparing name strings with each known constant, so each
			// constant reaches exactly one value class.
			if ( getValue( ).equals( ProductNumber.getValue( ) ) == true )
			{
				NewPiuTypeProductNumberValue.validate( aValue, 
												   aLocator );
			}
			else
			if ( getValue( ).equals( Revision.getValue( ) ) == true )
			{
				NewPiuTypeRevisionValue.validate( aValue, 
											  aLocator );
			}
		}
	}

	/**
	 * NewPiuType treats every name in the returned array as unexpected.
	 */
	public static String [ ] verifyNames( AttributeList anAttributeList )
	{
		return verifyNames( anAttributeList, 
							new String [ ] 
							{ ProductNumber.getValue( ), 
							  Revision.getValue( ) } );
	}
}
