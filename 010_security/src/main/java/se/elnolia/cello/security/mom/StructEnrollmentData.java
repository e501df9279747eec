/*
 * Builds the enrollment data struct: CA fingerprint, server URL, distinguished name, challenge
 * password and rollback timeout. Each member has declared bounds, and createStruct packs the five
 * values positionally against ELEMENT_NAMES without checking them.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEnrollmentData {

	public static final String 
		CA_FINGER_PRINT = "caFingerPrint";
	public static final int
		CA_FINGER_PRINT_MAX_LENGTH         = 127;
	public static final int 
		CA_FINGER_PRINT_MIN_LENGTH         = 0;

	public static final String 
		ENROLLMENT_SERVER_URL = "enrollmentServerURL";
	public static final int
		ENROLLMENT_SERVER_URL_MAX_LENGTH   = 255;
	public static final int 
		ENROLLMENT_SERVER_URL_MIN_LENGTH   = 0;

	public static final String 
		DISTINGUISHED_NAME = "distinguishedName";
	/**
	 * Distinguished name must be 1 to 511 characters, which makes it the only member here that may
	 * not be empty.
	 */
	public static final int
		DISTINGUISHED_NAME_MAX_LENGTH      = 511;
	public static final int 
		DISTINGUISHED_NAME_MIN_LENGTH      = 1;

	public static final String 
		CHALLENGE_PASSWORD = "challengePassword";
	public static final int
		CHALLENGE_PASSWORD_MAX_LENGTH      = 21;
	public static final int 
		CHALLENGE_PASSWORD_MIN_LENGTH      = 0;

	public static final String 
		ROLLBACK_TIME_OUT = "rollbackTimeOut";
	/**
	 * Rollback timeout has an int range, 0 to 240, not a length; for example 240 is allowed and
	 * 241 is out of range.
	 */
	public static final int 
		ROLLBACK_TIME_OUT_MIN              = 0;
	public static final int 
		ROLLBACK_TIME_OUT_MAX              = 240;

	public static String[]  ELEMENT_NAMES =  {
		CA_FINGER_PRINT,
		ENROLLMENT_SERVER_URL,
		DISTINGUISHED_NAME,
		CHALLENGE_PASSWORD,
		ROLLBACK_TIME_OUT
	};

	public static Struct createStruct(
			String caFingerPrint,
			String enrollmentServerURL,
			String distinguishedName,
			String challengePassword,
			int rollbackTimeOut) {
		Object[] os =  {
				caFingerPrint,
				enrollmentServerURL,
				distinguishedName,
				challengePassword,
				new Integer(rollbackTimeOut)
		};
		return new StructImpl(ELEMENT_NAMES, os);
	}

}
