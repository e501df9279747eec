package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/*******************************************************************************
 * The PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue class is a
 * helper class that implements the addDataInOldPiuTypeLoadList attribute value
 * of the PiuTypeLoadListDataAddition document object (element).
 */
public class PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue
		extends AttributeValue {

	// constants
	
    public final static String Yes = "yes";
	/**
	 * Attribute values are compared against these exact strings.
	 */
	public final static String No = "no";

	/***************************************************************************
	 * Returns the valid enumeration values for this attribute.
	 */
	public static String[] getValues() {

		// A new array is built on each call, so a caller that changes the returned array cannot
		// alter the allowed set.
		String values[] = { No, Yes };
		return values;
	}

    /***************************************************************************
	 * Validates the passed value of the attribute.
	 */
	public static void validate(String aValue, Locator aLocator,
			boolean aIsMandatory) throws ValidateException {
		// Only values listed by getValues pass. aIsMandatory is passed through unchanged to the
		// error report.
		if (!AttributeValue.validate(aValue, getValues())) {

			errorIllegalAttributeValue(
					PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue.class,
					"validate(String aValue, Locator aLocator)",
					ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
							.getValue(),
					PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists
							.getValue(), aValue, aLocator, aIsMandatory);
		}
	}
}
