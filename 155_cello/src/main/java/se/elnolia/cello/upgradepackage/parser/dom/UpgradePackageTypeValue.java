/*
 * Validates the Type attribute of the UpgradePackage root element against the values from
 * getValues, "delta" and "selective". validate hands both to the inherited validate and reports
 * anything else through errorIllegalAttributeValue with the locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class UpgradePackageTypeValue extends AttributeValue {

	public final static String Delta = "delta"; 
	public final static String Selective = "selective";
	
	public UpgradePackageTypeValue() {
		super();
	}

	/**
	 * Each call builds a new array, so a caller that changes the result does not affect later
	 * checks.
	 */
	public static String[] getValues() {
		String[] theValues = {
				Delta,
				Selective
		};
		
		return theValues;
	}

	public static void validate (String aValue, Locator aLocator) throws ValidateException {		
		if (!validate(aValue, getValues())) {
			errorIllegalAttributeValue(
					UpgradePackageTypeValue.class, 
					"validate(String aValue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.Type.getValue(),
					aValue,
					aLocator);
		}
	}
	
}
