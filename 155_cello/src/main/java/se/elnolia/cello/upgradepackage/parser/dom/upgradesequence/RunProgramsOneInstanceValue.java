/*
 * Lists the allowed values for the oneInstance attribute, which is the single value "yes".
 * validate checks a value against that list through the inherited validate(String, String[]).
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class RunProgramsOneInstanceValue extends AttributeValue {

	// #DOC CONSTANTS
	public final static String Yes = "yes";

	// #DOC STATIC METHODS

	public static String[] getValues() {
		String[] aValueList = { RunProgramsOneInstanceValue.Yes };
		return aValueList;
	}

	/**
	 * The locator is not used, so the result depends only on the value and getValues().
	 */
	public static boolean validate(
			String aValue, Locator aLocator) {
		return validate(aValue, getValues());
	}

}
