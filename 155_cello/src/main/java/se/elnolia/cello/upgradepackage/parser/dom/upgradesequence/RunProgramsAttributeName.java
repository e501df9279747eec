/*
 * Names the two attributes of a RunPrograms element: repertoireName, built as mandatory, and
 * oneInstance, built with the single-argument constructor. validate raises the missing-attribute
 * error for a null value when the attribute is mandatory. A non-null oneInstance must pass
 * RunProgramsOneInstanceValue, or the illegal-value error is called with the caller's isRaiseError
 * flag. A non-null repertoireName gets no further check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RunProgramsAttributeName extends AttributeProperty implements
		AttributeValidationInterface {

	public final static RunProgramsAttributeName RepertoireName = new RunProgramsAttributeName(
			"repertoireName", true);
	public final static RunProgramsAttributeName OneInstance = new RunProgramsAttributeName(
			"oneInstance");

	public void validate(
	/* Nulls */String aValue,
	Locator aLocator, boolean isRaiseError)
			throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"validate(String aValue, Locator aLocator)",
					"aValue: " + aValue + "\n\taLocator: " + aLocator);
		}
		// The trace message above names the two-argument signature, but this method also takes
		// isRaiseError.
		if (aValue == null) {
			if (super.isMandatory) {
				super.errorAttributeMissing(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						RebootProgramUpgradeSubElementName.RunPrograms
								.getValue(), super.getValue(), aLocator);
			}
		} else {
			// Only oneInstance has a fixed set of allowed values, so only that name is checked
			// here.
			if (super.getValue().equals(RunProgramsAttributeName.OneInstance.getValue())) {
				if (RunProgramsOneInstanceValue.validate(aValue, aLocator) == false) {
					super
							.errorIllegalAttributeValue(
									this.getClass(),
									"validate(String aValue, Locator aLocator)",
									RebootProgramUpgradeSubElementName.RunPrograms
											.getValue(), super.getValue(),
									aValue, aLocator, isRaiseError);
				}
			}
		}
	}

	/**
	 * Callers treat a null or non-empty result as unexpected attributes.
	 */
	public static String[] verifyNames(AttributeList anAttributeList) {
		String[] aNameList = {
				RunProgramsAttributeName.RepertoireName.getValue(),
				RunProgramsAttributeName.OneInstance.getValue() };
		return verifyNames(anAttributeList, aNameList);
	}

	private RunProgramsAttributeName(
	String aValue, boolean aMandatoryFlag) {
		super(aValue, aMandatoryFlag);
	}

	/**
	 * This constructor leaves the mandatory flag to the superclass's single-argument constructor.
	 */
	private RunProgramsAttributeName(
	String aValue) {
		super(aValue);
	}

}
