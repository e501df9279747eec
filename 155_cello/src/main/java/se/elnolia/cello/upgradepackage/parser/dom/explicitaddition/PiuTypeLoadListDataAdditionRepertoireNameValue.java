package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/*******************************************************************************
 * The PiuTypeLoadListDataAdditionRepertoireNameValue class is a
 * helper class that implements the repertoireName attribute value
 * of the PiuTypeLoadListDataAddition document object (element).
 */
public class PiuTypeLoadListDataAdditionRepertoireNameValue extends AttributeValue {

	/***************************************************************************
	 * Validates the passed value of the attribute.
	 */
	public static void validate(String aValue, Locator aLocator) throws ValidateException {

		// The only rule applied is that the name contains no white space. It is reached only for
		// non-null values, through the attribute name validate.
		AttributeValueValidator.validateNoWhiteSpaceCharacter(
				PiuTypeLoadListDataAdditionRepertoireNameValue.class, 
				"validate(String aValue, Locator aLocator)",
				ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(),
				PiuTypeLoadListDataAdditionAttributeName.RepertoireName.getValue(), aValue, aLocator);
	}
}
