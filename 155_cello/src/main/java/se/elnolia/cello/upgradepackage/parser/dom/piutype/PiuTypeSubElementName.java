/*
 * Names the child elements of the PiuType element and validates parsed children with PiuType as
 * the parent name. ProductData and PiuTypeData are created as mandatory. Each constant carries a
 * mutable isElementOfInterest flag, and because the constants are static singletons, setting it on
 * one affects every user of that constant.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class PiuTypeSubElementName extends ElementProperty {

	public static final PiuTypeSubElementName ProductData = new PiuTypeSubElementName(
			"ProductData", true);
	public static final PiuTypeSubElementName PiuTypeData = new PiuTypeSubElementName(
			"PiuTypeData", true);
	public static final PiuTypeSubElementName ProgramConfiguration = new PiuTypeSubElementName(
			"ProgramConfiguration");
	public static final PiuTypeSubElementName MoConfiguration = new PiuTypeSubElementName(
			"MoConfiguration");

	private PiuTypeSubElementName(String aName, boolean isMandatory) {
		super(aName, isMandatory);
	}

	private PiuTypeSubElementName(String aName) {
		super(aName);
	}

	/**
	 * An overload, not an override of Object.equals; it matches by element name and throws
	 * NullPointerException on a null argument.
	 */
	public boolean equals(PiuTypeSubElementName element) {
		return super.equals(element.getValue());
	}

	// ********** isElementOfInterest ********************************
	public boolean getIsElementOfInterest() {
		// getIsElementOfInterest and isElementOfInterest both return the same inherited field.
		return isElementOfInterest;
	}

	public boolean isElementOfInterest() {
		return isElementOfInterest;
	}

	public void setIsElementOfInterest(boolean value) {
		this.isElementOfInterest = value;
	}

	/**
	 * @param aParsedData
	 *            Collection of parsed data
	 */
	public void validate(Collection aParsedData, Locator aLocator)
			throws ValidateException {
		// Both overloads supply the PiuType element name as the parent and leave the actual
		// checking to ElementProperty.
		super.validate(MainElementName.PiuType.getValue(), aParsedData, aLocator);
	}

	/**
	 * @param aData
	 *            Parsed data
	 */
	public void validate(ParsedData aData, Locator aLocator)
			throws ValidateException {
		super.validate(MainElementName.PiuType.getValue(), aData, aLocator);
	}
}
