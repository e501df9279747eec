/*
 * Holds the allowed words for the defaultPiuRole attribute, taken from the DefaultPiuRole
 * constants, and accepts a value only if it is in that list and DefaultPiuRole.isAllowed also
 * accepts it.
 */
package se.elnolia.cello.upgradepackage.parser.dom.piutype;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class PiuTypeDataDefaultPiuRoleValue extends AttributeValue {
	public static final String MP = DefaultPiuRole.MP.getValue();
	public static final String BP = DefaultPiuRole.BP.getValue();
	public static final String CMXB = DefaultPiuRole.CMXB.getValue();
	public static final String OTHERS = DefaultPiuRole.OTHERS.getValue();

	/**
	 * @return Array of allowed values for this class
	 */
	public static String[] getValues() {
		return new String[] { MP, BP, CMXB, OTHERS };
	}

	public static boolean validate(String aValue) throws ValidateException {
		boolean validRet = false;

		if (validate(aValue, getValues()) == true) {
			// Reached only for listed words; an unlisted word returns false without consulting
			// isAllowed.
			validRet = DefaultPiuRole.isAllowed(aValue);
		}

		return validRet;
	}

}
