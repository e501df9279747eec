/*
 * Builds the struct describing the installed user defined profiles. Its members, limits, defaults
 * and createStruct mirror StructActiveUserDefProfilesInfo exactly, so the two cannot be told apart
 * by layout.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructInstalledUserDefProfilesInfo {

	public static final String 
		DESCRIPTION = "description";
	public static final int
		DESCRIPTION_MAX_LENGTH             = 255;
	public static final int 
		DESCRIPTION_MIN_LENGTH             = 0;
	public static final String 
		DESCRIPTION_DEFAULT = "";

	public static final String 
		LATEST_STATE_CHANGE = "latestStateChange";
	public static final int
		LATEST_STATE_CHANGE_MAX_LENGTH     = 255;
	public static final int 
		LATEST_STATE_CHANGE_MIN_LENGTH     = 0;
	public static final String 
		LATEST_STATE_CHANGE_DEFAULT = "";

	public static final String 
		STATE = "state";

	/**
	 * Names are given in the same order as the values in createStruct, and the two parallel arrays
	 * passed to StructImpl depend on that order.
	 */
	public static String[]  ELEMENT_NAMES =  {
		DESCRIPTION,
		LATEST_STATE_CHANGE,
		STATE
	};

	public static Struct createStruct(
			String description,
			String latestStateChange,
			int state) {
		Object[] os =  {
				description,
				latestStateChange,
				new Integer(state)
		};
		return new StructImpl(ELEMENT_NAMES, os);
	}

}
