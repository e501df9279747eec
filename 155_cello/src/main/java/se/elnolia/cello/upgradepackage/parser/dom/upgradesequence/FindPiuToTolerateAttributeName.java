/*
 * Names the two findPiuToTolerate attributes as shared constants and supplies the checks on them.
 * validate reports an absent value for an attribute flagged mandatory, and verifyNames compares a
 * parsed attribute list with these two names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class FindPiuToTolerateAttributeName extends AttributeProperty
{
	/* Elements */
	public static final FindPiuToTolerateAttributeName MatchRepertoireName = new FindPiuToTolerateAttributeName("matchRepertoireName");
	public static final FindPiuToTolerateAttributeName UpgradeGroupTypeName = new FindPiuToTolerateAttributeName("upgradeGroupTypeName");

	/**
	 * FindPiuToTolerateAttributeName
	 * @param anAttributeName
	 */
	public FindPiuToTolerateAttributeName(String anAttributeName)
	{
		// Only the name is passed on, so whether the attribute counts as mandatory is left to the
		// superclass's isMandatory setting.
		super(anAttributeName);
	}

	/**
	 * validate
	 * @param aValue
	 * @param aLocator
	 * @throws ValidateException
	 */
	public void validate(String aValue, Locator aLocator) throws ValidateException
	{
		// A present value is never inspected further; only absence matters, and only when
		// isMandatory is set.
		if (aValue == null  &&  isMandatory)
			super.errorAttributeMissing(
				getClass(),
				"validate(String aValue, Locator aLocator)",
				UpgradeSequenceSubElementName.FindPiuToTolerate.getValue(),
				super.getValue(),
				aLocator);

	}

	/**
	 * verifyNames
	 * @param anAttributeList
	 * @return
	 */
	public static String[] verifyNames(AttributeList anAttributeList)
	{
		String[] anExpectedNames =
		{
			FindPiuToTolerateAttributeName.MatchRepertoireName.getValue(),
			FindPiuToTolerateAttributeName.UpgradeGroupTypeName.getValue(),
		};

		// The expected list holds exactly the two constants above, so the shared check can single
		// out any other attribute name.
		return AttributeProperty.verifyNames(anAttributeList, anExpectedNames);
	}
}
