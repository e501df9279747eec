/*
 * Defines the attributes a verify-update step element may carry as constants, each with a name and
 * a mandatory flag. They are used to reject unknown attributes at parse time and to report a
 * missing mandatory value at validate time.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class VerifyUpdateStepAttributeName extends AttributeProperty {
	/**
	 * The only allowed attribute. Its true flag makes validate report a null label.
	 */
	public static final VerifyUpdateStepAttributeName Label = new VerifyUpdateStepAttributeName("label", true);

	private VerifyUpdateStepAttributeName(String aName, boolean aMandatoryFlag) {
		super(aName, aMandatoryFlag);
	}

	public static String[] verifyNames(AttributeList verifyUPAttributeList) {
		// Passes the one allowed name to the inherited check, whose result the step constructor
		// treats as passing only when it is an empty array.
		return verifyNames(verifyUPAttributeList,
				new String[] {
					Label.getValue()
				}
		);
	}

	public void validate(String aValue, Locator aLocator) throws ValidateException {
		/**
		 * 	The function only generates an exception if the attribute is mandatory
		 *  and the value is null.
		 */

		if (aValue == null && isMandatory) {
			// The report names the verify-update step as the parent element and this attribute's
			// name as the missing one.
			super.errorAttributeMissing(VerifyUpdateStepAttributeName.class,
										"validate(String aValue, Locator aLocator)",
										VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(),
										super.getValue(),
										aLocator);
		}
	}
}
