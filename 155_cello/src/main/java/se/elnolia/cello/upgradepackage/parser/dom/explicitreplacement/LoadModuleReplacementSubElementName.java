/*
 * Defines the two sub-element names, OldLM and NewLM, that a LoadModuleReplacement element holds,
 * as a fixed pair of constants. Both are flagged mandatory and built through a private
 * constructor, so no other instances exist. Each validate overload hands the inherited
 * ElementProperty check the LoadModuleReplacement name as the enclosing element, along with the
 * sub-elements to examine.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class LoadModuleReplacementSubElementName extends ElementProperty
{
	public final static LoadModuleReplacementSubElementName OldLM = new LoadModuleReplacementSubElementName 
	( "OldLM", true );

	public final static LoadModuleReplacementSubElementName NewLM = new LoadModuleReplacementSubElementName 
	( "NewLM", true );

	private LoadModuleReplacementSubElementName( String aName, 
												 boolean aMandatoryFlag )
	{
		super( aName, 
			   aMandatoryFlag );
	}

	/**
	 * Compares by passing the argument's name string to the inherited equals. This is an overload,
	 * not an override of Object.equals, and a null argument throws NullPointerException.
	 */
	public boolean equals( LoadModuleReplacementSubElementName aName )
	{
		return super.equals( aName.getValue( ) );
	}

	public void validate( Collection aSubElementsCollection, 
						  Locator aLocator )
								throws ValidateException
	{
		super.validate( ExplicitReplacementSubElementName.LoadModuleReplacement.getValue( ), 
						aSubElementsCollection, 
						aLocator );
	}

	public void validate( ParsedData aSubElementsData, 
						  Locator aLocator )
								throws ValidateException
	{
		super.validate( ExplicitReplacementSubElementName.LoadModuleReplacement.getValue( ), 
						aSubElementsData, 
						aLocator );
	}
}
