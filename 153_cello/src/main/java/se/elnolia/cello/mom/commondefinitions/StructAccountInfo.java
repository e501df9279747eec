/*
 * Builds a named three-element struct holding remote host, user ID and password, and publishes
 * each element's name with its allowed length range.
 */
package se.elnolia.cello.mom.commondefinitions;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructAccountInfo {
	public static final String REMOTE_HOST = "remoteHost";
	public static final int REMOTE_HOST_MAX_LENGTH = 255;
	public static final int REMOTE_HOST_MIN_LENGTH = 0;

	public static final String USER_ID = "userID";
	public static final int USER_ID_MAX_LENGTH = 21;
	public static final int USER_ID_MIN_LENGTH = 1;

	public static final String PASSWORD = "password";
	public static final int PASSWORD_MAX_LENGTH = 21;
	public static final int PASSWORD_MIN_LENGTH = 1;

	public static String ELEMENT_NAMES[] = {REMOTE_HOST, USER_ID, PASSWORD};
	
	/**
	 * Values are placed in the same order as ELEMENT_NAMES, so names and values pair by index; the
	 * length bounds above are not checked here.
	 */
	public static Struct createStruct(String remoteHost, String userID, String password) {
        Object[] structElements = new Object[]{remoteHost, userID, password};
        return new StructImpl(ELEMENT_NAMES, structElements);
    }
	
}
