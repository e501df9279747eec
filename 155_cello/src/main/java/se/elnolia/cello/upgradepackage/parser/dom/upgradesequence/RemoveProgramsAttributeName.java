/*
 * Defines repertoireName as the single mandatory attribute of RemovePrograms. validate checks only
 * that the value is present, so any non-null value passes, including an empty string. verifyNames
 * checks an attribute list against this one allowed name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class RemoveProgramsAttributeName extends AttributeProperty {

	public final static RemoveProgramsAttributeName RepertoireName = new RemoveProgramsAttributeName(
			"repertoireName", true);

	public void validate(
			/* Nulls */String aValue,
	Locator aLocator) throws ValidateException {
		if (aValue == null) {
			if (super.isMandatory) {
				super.errorAttributeMissing(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						RebootProgramUpgradeSubElementName.RemovePrograms
								.getValue(), super.getValue(), aLocator);
			}
		}
	}

	public static String[] verifyNames(AttributeList anAttributeList) {
		String[] aNameList = { RemoveProgramsAttributeName.RepertoireName
				.getValue() };
		return verifyNames(anAttributeList, aNameList);
	}

	/**
	 * The constructor is private so that RepertoireName stays the only instance.
	 */
	private RemoveProgramsAttributeName(
	String aValue, boolean aMandatoryFlag) {
		super(aValue, aMandatoryFlag);
	}

}
