/*
 * Holds the allowed words for the defaultAllowedSeqRestarts attribute and checks a value against
 * them by delegating to the inherited list check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class PiuTypeDataDefAllowedSeqRestartsValue extends AttributeValue {
	public static final String EnterAtWarm = "enterAtWarm";
	public static final String EnterAtCold = "enterAtCold";

	public static final String EnterAtColdWithTest = "enterAtColdWithTest";
	
	public static final String EnterAtFaultMark = "enterAtFaultMark";
	public static final String NoLimits = "noLimits";

	/**
	 * @return Array of allowed values for this class
	 */
	public static String[] getValues() {
		// A new array is built on each call, so a caller that changes it cannot alter the allowed
		// list.
		return new String[] { EnterAtWarm, EnterAtCold, EnterAtColdWithTest, EnterAtFaultMark,
				NoLimits };
	}

	public static boolean validate(String aValue) {
		return validate(aValue, getValues());
	}

}
