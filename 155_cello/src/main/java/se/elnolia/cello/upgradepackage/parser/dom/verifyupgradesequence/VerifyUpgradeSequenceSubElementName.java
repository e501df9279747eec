/*
 * Names the two sub-elements of a VerifyUpgradeSequence, UpgradeCaseRef and VerifyStep, and marks
 * both as mandatory. Its validate overloads pass the parent element's name to the inherited
 * ElementProperty checks. Callers therefore supply only the parsed children and a locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class VerifyUpgradeSequenceSubElementName extends ElementProperty
{
	public static final VerifyUpgradeSequenceSubElementName UpgradeCaseRef = new VerifyUpgradeSequenceSubElementName(
			"UpgradeCaseRef", true);
	public static final VerifyUpgradeSequenceSubElementName VerifyStep = new VerifyUpgradeSequenceSubElementName(
			"VerifyStep", true);

	private VerifyUpgradeSequenceSubElementName(String name, boolean mandatory)
	{
		super(name, mandatory);
	}

	/**
	 * VerifyUpgradeSequence.validate calls this with its child Vector, so the inherited check sees
	 * every parsed child of this type.
	 */
	public void validate(Collection aCollection, Locator aLocator) throws ValidateException
	{
		super.validate(MainElementName.VerifyUpgradeSequence.getValue(), aCollection, aLocator);
	}

	public void validate(ParsedData aParsedData, Locator aLocator) throws ValidateException
	{
		super.validate(MainElementName.VerifyUpgradeSequence.getValue(), aParsedData, aLocator);
	}
}
