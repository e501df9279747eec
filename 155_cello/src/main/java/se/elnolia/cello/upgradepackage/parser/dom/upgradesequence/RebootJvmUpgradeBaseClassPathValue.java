/*
 * Lists the two accepted baseClassPath values, old and new, and checks a given value against that
 * list.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class RebootJvmUpgradeBaseClassPathValue extends AttributeValue
{
	/* Values */
	public static final String Old = "old"; 
	public static final String New = "new"; 


	/**
	 * getValues
	 * @return anAttributeValues
	 */
	public static String[] getValues()
	{
		// A new array is built on each call, so a caller that changes it cannot alter the accepted
		// values.
		String[] anAttributeValues =
		{
			RebootJvmUpgradeBaseClassPathValue.Old,
			RebootJvmUpgradeBaseClassPathValue.New
		};

		return anAttributeValues;
	}

	/**
	 * validate
	 * @param aValue
	 * @param aLocator
	 * @return boolean
	 */
	public static boolean validate(String aValue, Locator aLocator)
	{
		// The locator is not used; the inherited check compares aValue with the list from
		// getValues and returns its answer.
		return validate(aValue, getValues());
	}

}
