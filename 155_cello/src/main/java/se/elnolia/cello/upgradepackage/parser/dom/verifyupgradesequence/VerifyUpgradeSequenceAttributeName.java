/*
 * Names the two attributes a VerifyUpgradeSequence element may carry, with label marked mandatory.
 * It validates an attribute's value and lists which attribute names in a SAX attribute list are
 * not allowed. Each instance holds one name, and behaviour changes with that name and the
 * mandatory flag.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyUpgradeSequenceAttributeName extends AttributeProperty
{
	/**
	 * Constructed with mandatory set to true, so validate reports a missing label.
	 */
	public static final VerifyUpgradeSequenceAttributeName Label = new VerifyUpgradeSequenceAttributeName(
			"label", true);
	public static final VerifyUpgradeSequenceAttributeName Information = new VerifyUpgradeSequenceAttributeName(
			"information");

	/**
	 * The mandatory flag for this form comes from the one-argument AttributeProperty constructor.
	 */
	private VerifyUpgradeSequenceAttributeName(String name)
	{
		super(name);
	}

	private VerifyUpgradeSequenceAttributeName(String name, boolean mandatory)
	{
		super(name, mandatory);
	}

	public void validate(String aValue, Locator aLocator) throws ValidateException
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"validate(String aValue, Locator aLocator) ", "aValue: " + aValue
							+ "aLocator: " + aLocator);
		}
		// A null value is reported only for a mandatory attribute.
		if ((aValue == null) && (isMandatory))
			errorAttributeMissing(VerifyUpgradeSequenceAttributeName.class,
					"validate(String aValue, Locator aLocator)",
					MainElementName.VerifyUpgradeSequence.getValue(), getValue(), aLocator);

		// Only the label gets a format check, and it uses the rules for UpgradeSequence labels.
		// For information, only the missing-value check above applies.
		if (getValue().equals(VerifyUpgradeSequenceAttributeName.Label.getValue())) {
			UpgradeSequenceLabelValue.validate(aValue,
					MainElementName.VerifyUpgradeSequence.getValue(), aLocator);
		}
	}

	/**
	 * The allowed names are label and information. VerifyUpgradeSequence treats a non-empty or
	 * null result as unexpected attributes.
	 */
	public static String[] verifyNames(AttributeList anAttributeList)
	{
		return verifyNames(anAttributeList, new String[] { VerifyUpgradeSequenceAttributeName.Label
				.getValue(),
				VerifyUpgradeSequenceAttributeName.Information.getValue() });
	}

}
