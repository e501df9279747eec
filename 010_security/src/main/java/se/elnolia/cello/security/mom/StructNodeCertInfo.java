/*
 * Builds a certificate description struct without a category. It holds the six members of
 * StructCertInfo that follow category, in the same order, with fingerprint limited to 127
 * characters.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructNodeCertInfo {

	public static final String 
		ISSUER = "issuer";

	public static final String 
		SUBJECT = "subject";

	public static final String 
		SERIAL_NUMBER = "serialNumber";

	public static final String 
		NOT_VALID_BEFORE = "notValidBefore";

	public static final String 
		NOT_VALID_AFTER = "notValidAfter";

	public static final String 
		FINGERPRINT = "fingerprint";
	public static final int
		FINGERPRINT_MAX_LENGTH             = 127;
	public static final int 
		FINGERPRINT_MIN_LENGTH             = 0;

	public static String[]  ELEMENT_NAMES =  {
		ISSUER,
		SUBJECT,
		SERIAL_NUMBER,
		NOT_VALID_BEFORE,
		NOT_VALID_AFTER,
		FINGERPRINT
	};

	/**
	 * createStruct("i", "s", "7", "a", "b", "f") pairs issuer with "i" and fingerprint with "f";
	 * no value is boxed or checked.
	 */
	public static Struct createStruct(
			String issuer,
			String subject,
			String serialNumber,
			String notValidBefore,
			String notValidAfter,
			String fingerprint) {
		Object[] os =  {
				issuer,
				subject,
				serialNumber,
				notValidBefore,
				notValidAfter,
				fingerprint
		};
		return new StructImpl(ELEMENT_NAMES, os);
	}

}
