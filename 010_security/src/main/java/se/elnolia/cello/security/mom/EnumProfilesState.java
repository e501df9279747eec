/*
 * Activation codes for profiles, 0 to 2, with NOT_APPLICABLE set apart at 99.
 */
package se.elnolia.cello.security.mom;

public interface EnumProfilesState {

	public static final int
		DEACTIVATED                        = 0,
		ACTIVATED                          = 1,
		INVALID_FILE                       = 2,
		NOT_APPLICABLE                     = 99;
}
