/*
 * Builds a certificate description struct with seven named members. category is an
 * EnumCertCategory int, and the validity bounds are kept as strings. createStruct boxes category
 * and passes all values positionally against ELEMENT_NAMES to StructImpl.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructCertInfo {

	public static final String 
		CATEGORY = "category";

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

	/**
	 * Category comes first here but last in StructCertSpec, so the two layouts cannot be filled
	 * with the same value order.
	 */
	public static String[]  ELEMENT_NAMES =  {
		CATEGORY,
		ISSUER,
		SUBJECT,
		SERIAL_NUMBER,
		NOT_VALID_BEFORE,
		NOT_VALID_AFTER,
		FINGERPRINT
	};

	/**
	 * The fingerprint length limit of 0 to 127 is only declared; nothing here rejects a longer
	 * value.
	 */
	public static Struct createStruct(
			int category,
			String issuer,
			String subject,
			String serialNumber,
			String notValidBefore,
			String notValidAfter,
			String fingerprint) {
		Object[] os =  {
				new Integer(category),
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
