/*
 * Defines the fixed set of attribute names allowed on the PiuTypeData element, each with a
 * mandatory flag and an expected value type, and checks attribute values against them. The private
 * constructors make the constants a closed set. validate first reports a missing mandatory value
 * or a value in the wrong format. It then checks defaultAllowedSeqRestarts and defaultPiuRole
 * against the allowed words in their companion value classes. verifyNames passes all seven names
 * so that the superclass can return any attribute the element does not allow.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class PiuTypeDataAttributeName extends AttributeProperty implements
		AttributeValidationInterface {

	public static final PiuTypeDataAttributeName BoardWidth = new PiuTypeDataAttributeName(
			"boardWidth", true, Type.Int);
	/**
	 * Built with the one-argument constructor, so its value type stays String and its mandatory
	 * flag is the superclass default.
	 */
	public static final PiuTypeDataAttributeName DefaultPiuRole = new PiuTypeDataAttributeName(
			"defaultPiuRole");

	public static final PiuTypeDataAttributeName NormalLowTempAirFlow = new PiuTypeDataAttributeName(
			"normalLowTempAirFlow", false, Type.Float);
	public static final PiuTypeDataAttributeName NormalHighTempAirFlow = new PiuTypeDataAttributeName(
			"normalHighTempAirFlow", false, Type.Float);

	public static final PiuTypeDataAttributeName NoiseReducedLowTempAirFlow = new PiuTypeDataAttributeName(
			"noiseReducedLowTempAirFlow", false, Type.Float);
	public static final PiuTypeDataAttributeName NoiseReducedHighTempAirFlow = new PiuTypeDataAttributeName(
			"noiseReducedHighTempAirFlow", false, Type.Float);
	public static final PiuTypeDataAttributeName DefAllowedSeqRestarts = new PiuTypeDataAttributeName(
			"defaultAllowedSeqRestarts", true, Type.String);
	/**
	 * Field initializers run after the superclass constructor, so the three-argument constructor's
	 * assignment replaces this default, while the one-argument constructor keeps String.
	 */
	private Type typeOfValue = Type.String;

	private PiuTypeDataAttributeName(String aName, boolean isMandatory, Type type) {
		super(aName, isMandatory);
		typeOfValue = type;
	}

	private PiuTypeDataAttributeName(String aName) {
		super(aName);
	}

	/**
	 * Overloads rather than overrides Object.equals, so hash-based collections do not use it; it
	 * compares by attribute name and throws NullPointerException on a null argument.
	 */
	public boolean equals(PiuTypeDataAttributeName attribute) {
		return super.equals(attribute.getValue());
	}

	public void validate(String aValue, Locator aLocator, boolean abortParsing)
			throws ValidateException {

		boolean validRet = true;

		if (aValue == null) {
			if (isMandatory == true) {
				super.errorAttributeMissing(getClass(),
						"validate(String aValue, Locator aLocator)",
						PiuTypeSubElementName.PiuTypeData.getValue(),
						super.getValue(), aLocator);
			}
		} else if (typeOfValue.isValid(aValue) == false) {
			super.errorUnexpectedAttributeFormat(getClass(),
					"validate(String aValue, Locator aLocator)",
					PiuTypeSubElementName.PiuTypeData.getValue(),
					super.getValue(), aValue, typeOfValue.getValue(), aLocator);
		}

		// Runs whenever a value is present, separately from the format check above; only the two
		// word-list attributes can set validRet to false.
		if (aValue != null) {
			if (getValue().equals(DefAllowedSeqRestarts.getValue())) {
				validRet = PiuTypeDataDefAllowedSeqRestartsValue.validate(aValue);
			} else if (getValue().equals(DefaultPiuRole.getValue())) {
				validRet = PiuTypeDataDefaultPiuRoleValue.validate(aValue);
			}
		}

		if (validRet == false) {
			// Only this error takes abortParsing, and its message carries the UCF syntax version
			// from the shared CommonDocumentObjectInformation instance.
			super.errorIllegalAttributeValue(getClass(),
					"validate(String aValue, Locator aLocator)",
					PiuTypeSubElementName.PiuTypeData.getValue(),
					super.getValue(),
					aValue,
					"\n\tUCF syntax version: "
							+ CommonDocumentObjectInformation.getInstance()
									.getSyntaxVersion(), aLocator,
					abortParsing);
		}
	}

	/**
	 * Check AttributeList against allowed attribute names
	 * 
	 * @param anAttributeList
	 *            Attribute list to verify
	 * 
	 * @return Unknown attributes.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {

		String[] verifiedNames = new String[] { BoardWidth.getValue(),
				DefaultPiuRole.getValue(), NormalLowTempAirFlow.getValue(),
				NormalHighTempAirFlow.getValue(),
				NoiseReducedLowTempAirFlow.getValue(),
				NoiseReducedHighTempAirFlow.getValue(),
				DefAllowedSeqRestarts.getValue() };

		return verifyNames(anAttributeList, verifiedNames);
	}
}
