/*
 * Int codes for a profiles file state; NOT_APPLICABLE sits apart at 99 rather than following 2.
 */
package se.elnolia.cello.security.mom;

public interface EnumProfilesFileState {

	public static final int
		NOT_INSTALLED                      = 0,
		INSTALLED                          = 1,
		INVALID_FILE                       = 2,
		NOT_APPLICABLE                     = 99;
}
