package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * The class for the attribute name for the SoftPiuUpgrade Element.
 * 
 */

public class SoftPiuUpgradeAttributeName
extends AttributeProperty implements AttributeValidationInterface {

	/*************************************************************************************************************
	 * The attribute softStartupDelay.
	 *
	 * An int value, equal to or greater than zero.
	 *
	 */

	public static final SoftPiuUpgradeAttributeName SoftStartupDelay =
		new SoftPiuUpgradeAttributeName("softStartupDelay", true, Type.Int) ;

	/*************************************************************************************************************
	 * The attribute unreliableProgramSelect.
	 *
	 * Allowed values: yes or no.
	 *
	 */

	public static final SoftPiuUpgradeAttributeName UnreliableProgramSelect =
		new SoftPiuUpgradeAttributeName( "unreliableProgramSelect", true ) ;

	/*************************************************************************************************************
	 * The typeOfValue attribute.
	 *
	 * Specifies the data type of the attribute.
	 *
	 */

	private Type typeOfValue = Type.String;

	/*************************************************************************************************************
	 * Private method constructor (create a SoftPiuUpgradeAttributeName object).
	 *
	 * @param aName - to set the name of the attribute.
	 *
	 * @param aMandatoryVal - to set the attribute as mandatory or optional.
	 *
	 * @param aType - to set the data type of the attribute.
	 * 
	 */

	private SoftPiuUpgradeAttributeName( String aName, boolean aMandatoryVal, Type aType )
	{
		super(aName, aMandatoryVal);
		// Replaces the default Type.String, so softStartupDelay is format-checked as an int.
		typeOfValue = aType;
	}

	/*************************************************************************************************************
	 * Private method constructor for an attribute with String data type.
	 *
	 * @param aName - to set the name of the attribute.
	 *
	 * @param aMandatoryVal - to set the attribute as mandatory or optional.
	 * 
	 */

	private SoftPiuUpgradeAttributeName( String aName, boolean aMandatoryVal )
	{
		// typeOfValue keeps its Type.String default, so any text passes the format check and only
		// the allowed-value check applies.
		super(aName, aMandatoryVal);
	}

	/*************************************************************************************************************
	 * Validate the Attribute value against the data type.
	 *
	 * @param aValue - The value for the corresponding Attribute (as a String).
	 *
	 * @param aLocator - The locator to indicate the position of where the error occur.
	 * 
	 * @param anIsStrict - True/false if to raise ValidateException on incorrect or erroneous attributes
	 * 
	 */

	public void validate( String aValue, Locator aLocator, boolean anIsStrict )
	throws ValidateException
	{

		if (aValue == null)
		{
			// An absent value is an error only for mandatory attributes. Both constants here are
			// created as mandatory.
			if (super.isMandatory)
			{
				super.errorAttributeMissing(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						StepSubElementName.SoftPiuUpgrade.getValue(),
						super.getValue(),
						aLocator);
			}
		}
		else
		{
			// The format check against the declared type comes before the value-specific rule
			// below.
			if (!typeOfValue.isValid(aValue))
			{
				super.errorUnexpectedAttributeFormat(
						this.getClass(),
						"validate(String aValue, Locator aLocator)",
						StepSubElementName.SoftPiuUpgrade.getValue(),
						super.getValue(),
						aValue,
						typeOfValue.getValue(),
						aLocator);
			}

			// One class serves both attributes, so the value rule is chosen by comparing this
			// attribute's name.
			if (this.getValue().equals(SoftStartupDelay.getValue()))
			{
				SoftPiuUpgradeSoftStartupDelayValue.validate(aValue, aLocator);
			}
			else if (this.getValue().equals(UnreliableProgramSelect.getValue()))
			{
				if (!SoftPiuUpgradeUnreliableProgramSelectValue.validate(aValue, aLocator))
				{
					// anIsStrict is passed only for a value outside yes/no. SoftPiuUpgrade always
					// calls with false.
					super.errorIllegalAttributeValue(
							this.getClass(),
							"validate(String aValue, Locator aLocator)",
							StepSubElementName.SoftPiuUpgrade.getValue(),
							super.getValue(),
							aValue,
							aLocator,
							anIsStrict);
				}
			}

		}
	} // validate

	/*************************************************************************************************************
	 * Verify the names of the AttributeList, that all included attributes are expected.
	 *
	 * @param anAttributeList.
	 * 
	 * @return String[] - Names of the unexpected attributes.
	 * 
	 */

	public static String[] verifyNames( AttributeList anAttributeList )
	{

		// Only these two names are accepted on SoftPiuUpgrade; any other attribute name is
		// returned as unexpected.
		return verifyNames( anAttributeList,
				new String[] {
						SoftStartupDelay.getValue(),
						UnreliableProgramSelect.getValue()
				});
	} // verifyNames

} // Class SoftPiuUpgradeAttributeName
