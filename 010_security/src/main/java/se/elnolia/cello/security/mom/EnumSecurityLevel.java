/*
 * Security level codes 0 to 4; LEVEL_3_UNCONFIRMED at 4 lies beyond the 0 to 3 range described in
 * Security.
 */
package se.elnolia.cello.security.mom;

public interface EnumSecurityLevel {

	public static final int
		LEVEL_UNDEFINED                    = 0,
		LEVEL_1                            = 1,
		LEVEL_2                            = 2,
		LEVEL_3                            = 3,
		LEVEL_3_UNCONFIRMED                = 4;
}
