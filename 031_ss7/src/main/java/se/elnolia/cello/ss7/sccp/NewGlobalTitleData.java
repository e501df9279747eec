/*
 * Wraps one SCCP global-title record held in a Struct with the six named fields listed in names.
 * The record is built one of three ways: from a caller's Struct after validation, from a
 * management response, or from defaultValues. Package-level static checkAndGet methods each check
 * one field's Java type and range and return the unwrapped value, throwing
 * WrongAttributeTypeException or ValueOutOfRangeException. checkStruct runs them over a supplied
 * Struct using the MO type name "SccpEntitySet". The accessors at the end read fields back from
 * the same Struct and cast them to the expected types.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_EntitySet_GetFroRsp;

public class NewGlobalTitleData {
	public static final int UNKNOWN = 0;
	/**
	 * Upper bound of the low accepted numberingPlan range, so 0 to 7 pass in
	 * checkAndGetNumberingPlan.
	 */
	public static final int MOBILE = 7;

	// Numbering plan range for mobile
	public static final int MOBILE_START = 14;

	/**
	 * Together with MOBILE_START this gives the second accepted numberingPlan range, 14 to 15.
	 */
	public static final int MOBILE_END = 15;

	/**
	 * Used as the largest accepted encodingScheme, so only 0, 1 and 2 pass.
	 */
	public static final int EVEN_NUMBER = 2;

	// Nature of address range for IN
	public static final int IN = 4;
	/**
	 * NOA_START_IN and NOA_END_IN give the second accepted natureOfAddress range, 112 to 127; IN
	 * bounds the first range, 0 to 4.
	 */
	public static final int NOA_START_IN = 112;

	public static final int NOA_END_IN = 127;

	// Members
	private static final String[] names = { "indicator", "natureOfAddress",
			"numberingPlan", "translationType", "addressInformation",
	"encodingScheme" };

	/**
	 * Parallel to names index by index, so "" is the default addressInformation and every other
	 * field defaults to 0.
	 */
	private static Object[] defaultValues = { new Integer(0), new Integer(0),
		new Integer(0), new Integer(0), "", new Integer(0) };

	/**
	 * Backing record returned by getStruct and read by every accessor.
	 */
	private Struct gtData;

	// Constructors
	public NewGlobalTitleData(Struct gtData) throws MoAccessException {
		// Validation runs before the assignment, so a Struct that fails any check throws and no
		// object is built.
		this.checkStruct(gtData);
		this.gtData = gtData;

	}

	public NewGlobalTitleData(SccSccpMgmt_EntitySet_GetFroRsp rsp)
	throws MoAccessException {

		// The response's numeric fields are cast to int and boxed. addressInformation is turned
		// from an int array into a String by MaoFroTypeConverter. The order must match names.
		Object[] values = { new Integer((int) rsp.indicator),
				new Integer((int) rsp.natureOfAddress), new Integer((int) rsp.numberingPlan),
				new Integer((int) rsp.translationType),
				MaoFroTypeConverter.intArray2String(rsp.addressInformation),
				new Integer((int) rsp.encodingScheme) };
		gtData = new StructImpl(names, values);

	}

	public NewGlobalTitleData() {

		gtData = new StructImpl(names, defaultValues);

	}

	/**
	 * Returns the backing Struct reference itself, so changes made through it are seen by the
	 * accessors.
	 */
	public Struct getStruct() {
		return gtData;
	}

	// Helper Functions
	private void checkStruct(Struct struct) throws MoAccessException {
		// Check that struct contains all elements.
		if (struct.getValue("indicator") == null) {
			// The moframework NoSuchFieldException is fully qualified because
			// java.lang.NoSuchFieldException is imported implicitly. Presence is checked for every
			// field before any type or range check.
			throw new se.elnolia.cello.moframework.NoSuchFieldException("indicator");
		}
		if (struct.getValue("natureOfAddress") == null) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException("natureOfAddress");
		}
		if (struct.getValue("numberingPlan") == null) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException("numberingPlan");
		}
		if (struct.getValue("translationType") == null) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException("translationType");
		}
		if (struct.getValue("addressInformation") == null) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException("addressInformation");
		}

		// Return values are discarded; these calls are made only for the exceptions they may
		// throw.
		checkAndGetIndicator(struct.getValue("indicator"), "SccpEntitySet");
		checkAndGetNatureOfAddress(struct.getValue("natureOfAddress"),
		"SccpEntitySet");
		checkAndGetNumberingPlan(struct.getValue("numberingPlan"),
		"SccpEntitySet");
		checkAndGetTranslationType(struct.getValue("translationType"),
		"SccpEntitySet");
		checkAndGetAddressInformation(struct.getValue("addressInformation"),
		"SccpEntitySet");
	}

	static int checkAndGetIndicator(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof Integer)) {
			throw new WrongAttributeTypeException("indicator", moType);
		}
		int intValue = ((Integer) value).intValue();
		// Accepts 0 to 6, so 7 throws.
		if ((intValue < 0) || (intValue > 6)) {
			throw new ValueOutOfRangeException("indicator", moType);
		}

		return intValue;
	}

	static int checkAndGetNatureOfAddress(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof Integer)) {
			throw new WrongAttributeTypeException("natureOfAddress", moType);
		}
		int intValue = ((Integer) value).intValue();
		// Accepted values are 0 to IN or NOA_START_IN to NOA_END_IN. For example 3 and 120 pass,
		// while 50 fails.
		if ((intValue < 0) || (intValue > IN)) {
			// Reached only when the value is outside 0 to IN, so the value fails only if it is
			// outside both ranges.
			if ((intValue < NOA_START_IN) || (intValue > NOA_END_IN))
				throw new ValueOutOfRangeException("natureOfAddress", moType);
		}

		return intValue;
	}

	static int checkAndGetNumberingPlan(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof Integer)) {
			throw new WrongAttributeTypeException("numberingPlan", moType);
		}
		int intValue = ((Integer) value).intValue();
		// Accepted values are 0 to MOBILE or MOBILE_START to MOBILE_END. For example 15 passes,
		// while 10 fails.
		if ((intValue < 0) || (intValue > MOBILE)) {
			if ((intValue < MOBILE_START) || (intValue > MOBILE_END))
				throw new ValueOutOfRangeException("numberingPlan", moType);
		}
		return intValue;
	}

	static int checkAndGetTranslationType(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof Integer)) {
			throw new WrongAttributeTypeException("translationType", moType);
		}
		int intValue = ((Integer) value).intValue();
		// Accepts 0 to 254, so 255 throws.
		if ((intValue < 0) || (intValue > 254)) {
			throw new ValueOutOfRangeException("translationType", moType);
		}
		return intValue;
	}

	static String checkAndGetAddressInformation(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof String)) {
			throw new WrongAttributeTypeException("addressInformation", moType);
		}
		String addressInformation = (String) value;
		// Length must be 1 to 37 characters, so an empty string throws here.
		if (addressInformation.length() < 1 || addressInformation.length() > 37) {
			throw new ValueOutOfRangeException("addressInformation", moType);
		}

		// Allowed characters are the digits plus B, C, F, ? and *, and checkAlphabet also limits
		// '*' to the last position.
		if (!checkAlphabet(addressInformation, "0123456789BCF?*")) {
			throw new ValueOutOfRangeException("addressInformation", moType);
		}
		return addressInformation;
	}

	static int checkAndGetEncodingScheme(Object value, String moType)
	throws MoAccessException {
		if (!(value instanceof Integer)) {
			throw new WrongAttributeTypeException("encodingScheme", moType);
		}
		int intValue = ((Integer) value).intValue();
		if ((intValue < 0) || (intValue > EVEN_NUMBER)) {
			throw new ValueOutOfRangeException("encodingScheme", moType);
		}
		return intValue;
	}

	/**
	 * Returns true for an empty str. Each character is compared with the whole alphabet, and the
	 * method returns false at the first character with no accepted match. For example, "12*"
	 * passes, while "1*2" fails at index 1.
	 */
	public static boolean checkAlphabet(String str, String alphabet) {
		for (int i = 0; i < str.length(); i++) {
			// For every character, make sure it is in the alphabet
			boolean isMatch = false;
			for (int j = 0; j < alphabet.length(); j++) {
				if (str.charAt(i) == alphabet.charAt(j)) {
					// A '*' before the last position matches the alphabet but leaves isMatch
					// false, so the method rejects the string.
					if (str.charAt(i) == '*' && i != str.length() - 1) {
						// '*' is only allowed as the last character
						isMatch = false;
					} else {
						isMatch = true;
					}
				}
			}
			if (isMatch == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The accessors cast without checks, so a field holding another type makes the cast throw
	 * ClassCastException.
	 */
	int indicator() throws MoAccessException {
		return ((Integer) gtData.getValue("indicator")).intValue();
	}

	int natureOfAddress() throws MoAccessException {
		return ((Integer) gtData.getValue("natureOfAddress")).intValue();
	}

	int numberingPlan() throws MoAccessException {
		return ((Integer) gtData.getValue("numberingPlan")).intValue();
	}

	int translationType() throws MoAccessException {
		return ((Integer) gtData.getValue("translationType")).intValue();
	}

	String addressInformation() throws MoAccessException {
		return (String) gtData.getValue("addressInformation");
	}

	int encodingScheme() throws MoAccessException {
		return ((Integer) gtData.getValue("encodingScheme")).intValue();
	}

}
