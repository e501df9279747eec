package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * The class for the sub-element name of the SoftPiuUpgrade Element.
 * 
 */

public class SoftPiuUpgradeSubElementName extends ElementProperty
{

	/*************************************************************************************************************
	 * The <FindPiu> element.
	 * 
	 */

	public static final SoftPiuUpgradeSubElementName FindPiu =
		new SoftPiuUpgradeSubElementName("FindPiu") ;

	/*************************************************************************************************************
	 * The <SoftSequence> element.
	 * 
	 */

	public static final SoftPiuUpgradeSubElementName SoftSequence =
		new SoftPiuUpgradeSubElementName("SoftSequence") ;

	/*************************************************************************************************************
	 * The <ReliableProgramSelect> element.
	 * 
	 */

	public static final SoftPiuUpgradeSubElementName ReliableProgramSelect =
		new SoftPiuUpgradeSubElementName("ReliableProgramSelect") ;

	/*************************************************************************************************************
	 * Constructor. 
	 * Makes it possible to create a new SoftPiuUpgradeSubElementName object.
	 * 
	 */

	public SoftPiuUpgradeSubElementName( String aName )
	{
		// Public, so instances made elsewhere can be compared by name with the constants above.
		super(aName);
	}

	/*************************************************************************************************************
	 * Compares the String name of two SoftPiuUpgradeSubElementName objects.
	 *
	 * @param aSubElementName.
	 *
	 * @return boolean - true if the name of the two objects are equal.
	 * 
	 */

	public boolean equals( SoftPiuUpgradeSubElementName aSubElementName )
	{
		// An overload, not an override of Object.equals(Object), so hash-based collections do not
		// use it. A null argument throws NullPointerException.
		return super.equals(aSubElementName.getValue());
	}

	/*************************************************************************************************************
	 * Validate a collection of sub elements.
	 *
	 * @param aCollection - Holding SoftPiuUpgrade sub elements.
	 *
	 * @param aLocator - The locator where the error occurs.
	 * 
	 */

	public void validate( Collection aCollection, Locator aLocator )
	throws ValidateException
	{
		// Collection form, used for FindPiu and ReliableProgramSelect. The parent name is passed
		// so errors are reported against SoftPiuUpgrade.
		super.validate( StepSubElementName.SoftPiuUpgrade.getValue(), aCollection, aLocator );
	}

	/*************************************************************************************************************
	 * Validate a single sub element.
	 *
	 * @param aDocumentObj - The SoftPiuUpgrade sub element.
	 *
	 * @param aLocator - The locator where the error occurs.
	 * 
	 */

	public void validate( ParsedData aDocumentObj, Locator aLocator )
	throws ValidateException
	{
		// Single-object form, used for SoftSequence. SoftPiuUpgrade passes its field even when
		// that field is null.
		super.validate( StepSubElementName.SoftPiuUpgrade.getValue(), aDocumentObj, aLocator );
	}

} // Class SoftPiuUpgradeSubElementName
