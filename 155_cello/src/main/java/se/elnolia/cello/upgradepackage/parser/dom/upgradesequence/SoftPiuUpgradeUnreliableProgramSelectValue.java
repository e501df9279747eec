package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * Class for valid SoftPiuUpgrade unreliableProgramSelect Attribute Values.
 * 
 */

public class SoftPiuUpgradeUnreliableProgramSelectValue extends AttributeValue
{

	/*************************************************************************************************************
	 * Yes for attribute unreliableProgramSelect associated with Element SoftPiuUpgrade.
	 *
	 */

	public static final String Yes = "yes" ;

	/*************************************************************************************************************
	 * No for attribute unreliableProgramSelect associated with Element SoftPiuUpgrade.
	 * 
	 */

	public static final String No = "no" ;

	/*************************************************************************************************************
	 * Get the allowed values for the unreliableProgramSelect attribute.
	 *
	 * @return String[] - All allowed attribute values.
	 * 
	 */

	public static String[] getValues( )
	{
		// Builds a new array on each call, so a caller that changes it cannot alter the allowed
		// set. The values are lowercase "yes" and "no".
		return new String[] { SoftPiuUpgradeUnreliableProgramSelectValue.Yes,
				SoftPiuUpgradeUnreliableProgramSelectValue.No
		};

	} // getValues

	/*************************************************************************************************************
	 * Validate if the input value is an accepted unreliableProgramSelect attribute value.
	 *
	 * @param aValue
	 *            - The value for the corresponding Attribute (as a String).
	 * @param aLocator
	 *            - The locator to indicate the position of where the error occur.
	 * @return true if the provided value is allowed.
	 * 
	 */

	public static boolean validate( String aValue, Locator aLocator )
	{
		// Returns a result instead of reporting an error. SoftPiuUpgradeAttributeName.validate
		// raises the error, taking the strictness flag into account.
		return validate(aValue, getValues());

	} // validate

} // Class SoftPiuUpgradeUnreliableProgramSelectValue
