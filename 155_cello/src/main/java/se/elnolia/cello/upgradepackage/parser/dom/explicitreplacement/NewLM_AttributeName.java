/*
 * Names the two attributes a NewLM element accepts, productNumber and revision, and both are
 * mandatory. validate first reports a null value for a mandatory name. Otherwise it picks this
 * constant's value checker by name and runs its length check. verifyNames passes the accepted
 * names to the inherited check so that NewLM can find any unknown ones.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class NewLM_AttributeName 
	extends AttributeProperty
{
	public final static NewLM_AttributeName ProductNumber = new NewLM_AttributeName 
	( "productNumber", true );

	public final static NewLM_AttributeName Revision = new NewLM_AttributeName 
	( "revision", true );

	private NewLM_AttributeName( String aName, 
								 boolean aMandatoryFlag )
	{
		super( aName, aMandatoryFlag );
	}

	public boolean equals( NewLM_AttributeName aName )
	{
		return super.equals( aName.getValue( ) );
	}

	public void validate( String aValue, 
						  Locator aLocator )
								throws ValidateException
	{
		// A null value means the attribute was absent. Only a mandatory name reports it, and both
		// constants here are mandatory.
		if ( aValue == null )
		{
			if ( isMandatory )
			{
				super.errorAttributeMissing( NewLM_AttributeName.class, 
											 "validate(String aValue, Locator aLocator)", 
											 LoadModuleReplacementSubElementName.NewLM.getValue( ), 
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
			// Picks the checker by comparing this constant's name string with each known name, not
			// by identity.
			if ( getValue( ).equals( ProductNumber.getValue( ) ) == true )
			{
				NewLM_ProductNumberValue.validate( aValue, 
												   aLocator );
			}
			else
			if ( getValue( ).equals( Revision.getValue( ) ) == true )
			{
				NewLM_RevisionValue.validate( aValue, 
											  aLocator );
			}
		}
	}

	/**
	 * The array lists every accepted name. NewLM treats a non-empty result as unexpected
	 * attributes.
	 */
	public static String [ ] verifyNames( AttributeList anAttributeList )
	{
		return verifyNames( anAttributeList, 
							new String [ ] 
							{ ProductNumber.getValue( ), 
							  Revision.getValue( ) } );
	}
}
