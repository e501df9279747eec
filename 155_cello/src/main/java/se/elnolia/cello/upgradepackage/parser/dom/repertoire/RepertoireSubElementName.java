package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

/**
 * This class is a set of property elements. Each element represent one sub element of the element Repertoire.
 * This class validate the sub elements to the Repertoire element.
 *
 */
public class RepertoireSubElementName extends ElementProperty
{
	/**
	 * The sub element name "PiuTypeLoadList".
	 */
	public final static RepertoireSubElementName PiuTypeLoadList = new RepertoireSubElementName("PiuTypeLoadList", true);	

	/**
	 * Constructs a property element initialized with the parameter the name of the sub element, and if the
	 * sub element is mandatory or not.
	 * 
	 * @param aName The sub element's name.
	 * @param aIsMandatory Indicates if the sub element is mandatory or not.
	 */
	private RepertoireSubElementName(String aName, boolean aIsMandatory)
	{
		// PiuTypeLoadList is created with aIsMandatory true.
		super(aName, aIsMandatory);
	}

	/**
	 * Compare if two object of class RepertoireSubElementName 
	 * has the respective sub elements names equally.
	 * 
	 * @param aName The name of a sub element to compare with.
	 * 
	 * @return true if both objects has the same sub elements name value, otherwise false.
	 */
	public boolean equals( RepertoireSubElementName aName )
	{
		return super.equals(aName.getValue());
	}

	/**
	 * Returns whether the current sub element is a element of interest or not. 
	 * 
	 * @return true if the current sub element is a interesting element, otherwise false.
	 */
	public boolean getIsElementOfInterest()
	{
		// Same result as isElementOfInterest; both read the inherited flag.
		return isElementOfInterest;
	}
	
	/**
	 * Returns whether the current sub element is a element of interest or not. 
	 * 
	 * @return true if the current sub element is a interesting element, otherwise false.
	 */
	public boolean isElementOfInterest()
	{
		return isElementOfInterest;
	}
	
	/**
	 * Set whether the current sub element is a element of interest or not. 
	 * 
	 * @param aIsElementOfInterest Flag to indicate if the current sub element is a element of interest or not.
	 */
	public void setIsElementOfInterest( boolean aIsElementOfInterest )
	{
		// PiuTypeLoadList is a shared static instance, so setting this changes the flag for every
		// user of that constant.
		isElementOfInterest = aIsElementOfInterest;
	}
	
	/**
	 * Validate a collection of sub elements of the same type which is found in an element (parent element).
	 * 
	 * @param aCollection Collection of Objects which to validate.
	 * @param aLocator A locator is used to mark the location in the XML file of the current subelement being processed by the parser. This line number is used in an error message.
	 * @exception ValidateException Will be thrown if a element is not validated successfully.
	 */
	public void validate( Collection aCollection, Locator aLocator ) throws ValidateException
	{
		// Passes Repertoire as the parent element name so error messages name the enclosing
		// element.
		super.validate( MainElementName.Repertoire.getValue(), aCollection, aLocator );
	}
	
	/**
	 * Validate a sub element of this type.
	 * 
	 * @param aData ParsedData which to validate.
	 * @param aLocator A locator is used to mark the location in the XML file of the current subelement being processed by the parser. This line number is used in an error message.
	 * @exception ValidateException Will be thrown if a element is not validated successfully.
	 */
	public void validate( ParsedData aData, Locator aLocator ) throws ValidateException
	{
		super.validate( MainElementName.Repertoire.getValue(), aData, aLocator );
	}
}
