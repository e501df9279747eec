/*
 * Names the two attributes a VerifySequence may carry, with label mandatory and information
 * created through the one-argument constructor. It also validates their values. verifyNames gives
 * AttributeProperty the allowed names for checking a parsed attribute list. Validate reports a
 * missing mandatory value and then, for the label only, applies the UpgradeSequenceLabelValue rule
 * in the VerifySequence context.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeSequenceLabelValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifySequenceAttributeName extends AttributeProperty {

	public  static final VerifySequenceAttributeName Label = new VerifySequenceAttributeName("label", true);
	/**
	 * Built without a mandatory flag, so whether it is mandatory depends on AttributeProperty's
	 * single-argument constructor.
	 */
	public  static final VerifySequenceAttributeName Information = new VerifySequenceAttributeName("information");

	private VerifySequenceAttributeName(String aValue) {
		super(aValue);
	}

	private VerifySequenceAttributeName(String aValue, boolean aMandatory) {
		super(aValue, aMandatory);
	}

	public void validate(String aValue, Locator aLocator) throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate(String aValue, Locator aLocator) ", "aValue: " + aValue + "aLocator: " + aLocator);
		}

		// A missing mandatory value is reported.
		if (aValue == null && isMandatory) {
			errorAttributeMissing(
					VerifySequenceAttributeName.class,
								"validate(String aValue, Locator aLocator)", MainElementName.VerifySequence.getValue(), this.getValue(), aLocator);
		}

		// The label rule is chosen by comparing name strings. Information has no value rule beyond
		// the mandatory check above.
		if (getValue().equals(Label.getValue())) {
			UpgradeSequenceLabelValue.validate(aValue, MainElementName.VerifySequence.getValue(), aLocator);
		}
	}

	public static String[] verifyNames(AttributeList anAttributeList) {
		// Any attribute name outside these two is reported by VerifySequence's constructor.
		return AttributeProperty.verifyNames(anAttributeList, new String[] { Label.getValue(), Information.getValue() });
	}

}
