/*
 * Defines the two attribute names of PiuTypeLoadListDataAddition as shared constants and checks
 * the names and values of those attributes. The element constructor calls verifyNames with its
 * attribute list. validate is called on one of the constants with a raw value, and it branches on
 * that constant's own name: the value goes to the "no"/"yes" check for addDataInOldPiuTypeLoadList
 * or to the whitespace check for repertoireName.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;

/*******************************************************************************
 * The PiuTypeLoadListDataAdditionAttributeName class is a helper class that
 * implements the attribute names of the PiuTypeLoadListDataAddition element.
 */
public class PiuTypeLoadListDataAdditionAttributeName extends
		AttributeProperty implements AttributeValidationInterface {

	// constants

	  public static final PiuTypeLoadListDataAdditionAttributeName AddDataInOldPiuTypeLoadLists = new PiuTypeLoadListDataAdditionAttributeName(
			"addDataInOldPiuTypeLoadList", true);

	/**
	 * Built with the one-argument constructor, which leaves the mandatory setting to
	 * AttributeProperty.
	 */
	public static final PiuTypeLoadListDataAdditionAttributeName RepertoireName = new PiuTypeLoadListDataAdditionAttributeName(
			"repertoireName");

	/***************************************************************************
	 * Constructor.
	 */
	private PiuTypeLoadListDataAdditionAttributeName(String aValue,
			boolean aIsMandatory) {
		super(aValue, aIsMandatory);
	}

	/***************************************************************************
	 * Optional constructor.
	 */
	private PiuTypeLoadListDataAdditionAttributeName(String aValue) {
		super(aValue);
	}

	/***************************************************************************
	 * The equals method compares if the passed name is equal to this object.
	 */
	public boolean equals(PiuTypeLoadListDataAdditionAttributeName aName) {
		// Compares by name string only; aName must not be null.
		return super.equals(aName.getValue());
	}

	/***************************************************************************
	 * Validates the passed value of the attribute.
	 */
	public void validate(String aValue, Locator aLocator, boolean aDefault)
			throws ValidateException {

		// A null value means the attribute was absent. It is reported only when isMandatory is
		// set, and otherwise passes with no value check.
		if (aValue == null) {
			if (isMandatory) {

				errorAttributeMissing(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
								.getValue(), super.getValue(), aLocator);
			}
		} else {
			// Picks the value check from this constant's name. For example,
			// RepertoireName.validate("a b", ...) does not match "addDataInOldPiuTypeLoadList",
			// matches "repertoireName", and hands "a b" to the whitespace check.
			if (getValue().equals(
                    AddDataInOldPiuTypeLoadLists.getValue())) {
				PiuTypeLoadListDataAdditionAddDataInOldPiuTypeLoadListsValue
						.validate(aValue, aLocator, aDefault);
			} else if (getValue().equals(RepertoireName.getValue())) {
				PiuTypeLoadListDataAdditionRepertoireNameValue.validate(aValue,
						aLocator);
			}
		}
	}

	/***************************************************************************
	 * Verifies that the attribute names are valid for the element.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {

		// The only two names this element allows; the element constructor treats any name returned
		// beyond these as unexpected.
		String expectedNames[] = {
                AddDataInOldPiuTypeLoadLists.getValue(),
				RepertoireName.getValue() };
		return verifyNames(anAttributeList, expectedNames);
	}
}
