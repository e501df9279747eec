/*
 * Names the ProductData child of BasedOn and validates it by handing the parent name BasedOn to
 * the inherited ElementProperty checks, either for one parsed object or for a collection.
 */
package se.elnolia.cello.upgradepackage.parser.dom.basedon;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class BasedOnSubElementName extends ElementProperty
{
	public static final BasedOnSubElementName ProductData =
		new BasedOnSubElementName("ProductData");
	
	private BasedOnSubElementName(String aName)
	{
		super(aName);
	}
	
	/**
	 * Compares by passing the other constant's value string to the inherited equals.
	 */
	public boolean equals(BasedOnSubElementName theValue)
	{
		return super.equals(theValue.getValue());
	}
	
	public void validate( Collection aCollection, Locator aLocator)
	throws ValidateException
	{		
		super.validate(
				MainElementName.BasedOn.getValue(), 
				aCollection,
				aLocator);
	}
	
	public void validate( ParsedData aParsedData, Locator aLocator)
	throws ValidateException
	{		
		super.validate(
				MainElementName.BasedOn.getValue(),
				aParsedData,
				aLocator);
	}
}
