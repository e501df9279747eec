/*
 * Defines the four allowed attribute names of the ProgramConfiguration element with their
 * mandatory flags and value types, and checks a single value against them. tag is mandatory and
 * must be an integer, and moTypeName is mandatory text. subParentLdn and execUnitNameInfo use the
 * superclass default for mandatory and have text type. Unlike the PiuTypeData attribute check,
 * validate only checks presence and format and has no list of allowed words.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

public class ProgramConfigurationAttributeName extends AttributeProperty {
	public static final ProgramConfigurationAttributeName Tag = new ProgramConfigurationAttributeName(
			"tag", true, Type.Int);
	public static final ProgramConfigurationAttributeName SubParentLdn = new ProgramConfigurationAttributeName(
			"subParentLdn");
	public static final ProgramConfigurationAttributeName MoTypeName = new ProgramConfigurationAttributeName(
			"moTypeName", true);
	public static final ProgramConfigurationAttributeName ExecUnitNameInfo = new ProgramConfigurationAttributeName(
			"execUnitNameInfo");
	/**
	 * Replaced only by the three-argument constructor, which is used here just for tag; every
	 * other name keeps String.
	 */
	private Type typeOfValue = Type.String;

	private ProgramConfigurationAttributeName(String aName,
			boolean isMandatory, Type aType) {
		super(aName, isMandatory);
		typeOfValue = aType;
	}

	private ProgramConfigurationAttributeName(String aName, boolean isMandatory) {
		super(aName, isMandatory);
	}

	private ProgramConfigurationAttributeName(String aName) {
		super(aName);
	}

	public boolean equals(ProgramConfigurationAttributeName attribute) {
		return super.equals(attribute.getValue());
	}

	public void validate(String aValue, Locator aLocator)
			throws ValidateException {
		// A null value means the attribute was absent; that is an error only for a mandatory name,
		// so an absent optional attribute passes silently.
		if (aValue == null) {
			if (isMandatory == true) {
				super.errorAttributeMissing(ProgramConfigurationAttributeName.class,
						"validate(String aValue, Locator aLocator)",
						PiuTypeSubElementName.ProgramConfiguration.getValue(),
						super.getValue(), aLocator);
			}
		} else {
			if (typeOfValue.isValid(aValue) == true) {
				// good
			} else {
				super
						.errorUnexpectedAttributeFormat(this.getClass(),
								"validate(String aValue, Locator aLocator)",
								PiuTypeSubElementName.ProgramConfiguration
										.getValue(), super.getValue(), aValue,
								typeOfValue.getValue(), aLocator);
			}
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

		String[] verifiedNames = new String[] { Tag.getValue(),
				SubParentLdn.getValue(), MoTypeName.getValue(),
				ExecUnitNameInfo.getValue() };

		// Returns what the inherited check finds outside these four names; ProgramConfiguration
		// treats a null or non-empty result as unexpected attributes.
		return verifyNames(anAttributeList, verifiedNames);
	}
}
