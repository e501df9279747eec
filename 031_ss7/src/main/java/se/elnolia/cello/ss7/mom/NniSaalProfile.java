/*
 * Declares how one managed object of type NniSaalProfile is read, where userLabel is the only
 * writable attribute. reservedBy returns an array of ManagedObject references and profileData a
 * Struct, both read-only here, and every accessor takes the Coordinator last and may throw
 * MoAccessException.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface NniSaalProfile {

	public static final String TYPE_NAME = "NniSaalProfile";

	public static final String NNI_SAAL_PROFILE_ID = "NniSaalProfileId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String RESERVED_BY = "reservedBy";

	/**
	 * profileData has neither a setter nor bound constants, so it is only read, as a whole Struct.
	 */
	public static final String PROFILE_DATA = "profileData";

	// userLabel

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	// reservedBy

	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	// profileData

	public Struct getProfileData(Coordinator coordinator)
			throws MoAccessException;

}
