/*
 * Names the two attributes of a RemoveJavaLM element, productNumber and revision, which are both
 * built as mandatory, and checks a value given for either one. validate raises the
 * missing-attribute error through the inherited helper when a mandatory value is null. Otherwise
 * it passes the value to the length check for that attribute, RemoveJavaLM_ProductNumberValue or
 * RemoveJavaLM_RevisionValue. verifyNames checks a parsed attribute list against these two names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class RemoveJavaLM_AttributeName extends AttributeProperty {

	public final static RemoveJavaLM_AttributeName ProductNumber = new RemoveJavaLM_AttributeName(
			"productNumber", true);
	public final static RemoveJavaLM_AttributeName Revision = new RemoveJavaLM_AttributeName(
			"revision", true);

	public void validate(String aValue, Locator aLocator)
			throws ValidateException {
		if (aValue == null) {
			if (super.isMandatory) {
				super.errorAttributeMissing(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						RebootJvmUpgradeSubElementName.RemoveJavaLM.getValue(),
						super.getValue(), aLocator);
			}
		} else {
			// The check compares this instance's name string. Because the constructor is private,
			// the two constants are the only instances, so each non-null value reaches exactly one
			// of the two checks.
			if (super.getValue().equals(RemoveJavaLM_AttributeName.ProductNumber.getValue())) {
				RemoveJavaLM_ProductNumberValue
						.validate(aValue, aLocator);
			} else if (super.getValue().equals(RemoveJavaLM_AttributeName.Revision.getValue())) {
				RemoveJavaLM_RevisionValue
						.validate(aValue, aLocator);
			}
		}
	}

	/**
	 * Builds the list of allowed names and hands it to the inherited two-argument verifyNames.
	 * Callers such as RemovePrograms treat a null or non-empty result as unexpected attributes.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {
		String[] aNameList = {
		RemoveJavaLM_AttributeName.ProductNumber.getValue(),
				RemoveJavaLM_AttributeName.Revision.getValue() };
		return verifyNames(anAttributeList, aNameList);
	}

	/**
	 * The constructor is private so that ProductNumber and Revision stay the only instances.
	 */
	private RemoveJavaLM_AttributeName(String aValue, boolean aMandatoryFlag) {
		super(aValue, aMandatoryFlag);
	}

}
