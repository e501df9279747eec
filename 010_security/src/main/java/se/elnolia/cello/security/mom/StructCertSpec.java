/*
 * Builds the struct that names one certificate by file name, serial number, fingerprint and
 * category, each with declared bounds. createStruct packs these values by position.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructCertSpec {

	public static final String 
		FILE_NAME = "fileName";
	public static final int
		FILE_NAME_MAX_LENGTH               = 255;
	public static final int 
		FILE_NAME_MIN_LENGTH               = 0;

	public static final String 
		SERIAL_NUMBER = "serialNumber";
	/**
	 * Serial number is the one member here with a nonzero minimum length, 1 to 40 characters, so
	 * an empty string falls outside the declared range.
	 */
	public static final int
		SERIAL_NUMBER_MAX_LENGTH           = 40;
	public static final int 
		SERIAL_NUMBER_MIN_LENGTH           = 1;

	public static final String 
		FINGERPRINT = "fingerprint";
	public static final int
		FINGERPRINT_MAX_LENGTH             = 127;
	public static final int 
		FINGERPRINT_MIN_LENGTH             = 0;

	public static final String 
		CATEGORY = "category";

	public static String[]  ELEMENT_NAMES =  {
		FILE_NAME,
		SERIAL_NUMBER,
		FINGERPRINT,
		CATEGORY
	};

	/**
	 * Only category is boxed; the three strings go in as given, with no length check.
	 */
	public static Struct createStruct(
			String fileName,
			String serialNumber,
			String fingerprint,
			int category) {
		Object[] os =  {
				fileName,
				serialNumber,
				fingerprint,
				new Integer(category)
		};
		return new StructImpl(ELEMENT_NAMES, os);
	}

}
