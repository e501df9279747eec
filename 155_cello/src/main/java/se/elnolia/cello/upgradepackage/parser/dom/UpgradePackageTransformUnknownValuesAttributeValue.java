/*
 * Validates the TransformUnknownValues attribute of the UpgradePackage root element. validate
 * passes the value and the list from getValues to the inherited validate, and reports an illegal
 * value through errorIllegalAttributeValue when it is not "yes", the only listed value.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class UpgradePackageTransformUnknownValuesAttributeValue extends AttributeValue {

	public final static String Yes = "yes"; 

	public UpgradePackageTransformUnknownValuesAttributeValue() {
		super();
	}

	public static String[] getValues() {
		String[] theValues = {
				Yes
		};
		
		return theValues;
	}

	public static void validate (String aValue, Locator aLocator) throws ValidateException {		
		if (!validate(aValue, getValues())) {
			errorIllegalAttributeValue(
					UpgradePackageTransformUnknownValuesAttributeValue.class, 
					"validate(String aVaue, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					UpgradePackageAttributeName.TransformUnknownValues.getValue(),
					aValue,
					aLocator);
		}
	}
	
}
