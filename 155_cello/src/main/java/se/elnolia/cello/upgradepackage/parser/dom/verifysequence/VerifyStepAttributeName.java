/*
 * Defines the attributes a VerifyStep element may carry as typed constants, here only the
 * mandatory label. It checks attribute lists and single values against them.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class VerifyStepAttributeName extends AttributeProperty {

	public static final VerifyStepAttributeName Label = new VerifyStepAttributeName(
		"label", true);

	private VerifyStepAttributeName(String name, boolean isMandatory) {
		super(name, isMandatory);
	}

	/**
	 * Returns the names in the list other than label by passing the allowed-name array to the
	 * inherited check.
	 */
	public static String[] verifyNames(final AttributeList anAttributeList) {

		return verifyNames(anAttributeList,
				new String[] { Label.getValue() });
	}

	public void validate(final String aValue, final Locator aLocator)
			throws ValidateException {
		final String methodName = "validate(String aValue, Locator aLocator)";

		// Only a null value counts as missing, so an empty label passes.
		if (aValue == null && isMandatory) {

			errorAttributeMissing(
					VerifyStepAttributeName.class, methodName,
					VerifySequenceSubElementName.VerifyStep.getValue(),
					super.getValue(), aLocator);
		}
	}
	
}
