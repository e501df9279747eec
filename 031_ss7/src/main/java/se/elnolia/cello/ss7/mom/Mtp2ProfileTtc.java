/*
 * Declares the management interface of a profile object with the same members as the other
 * Mtp2Profile types. These are a writable user label, profile data returned whole as a Struct
 * without a setter, and reservedBy as an array. Every call needs a transaction Coordinator and may
 * throw MoAccessException.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2ProfileTtc {

    public static final String TYPE_NAME = "Mtp2ProfileTtc";

    // Identifier Attributes

    public static final String MTP2_PROFILE_TTC_ID = "Mtp2ProfileTtcId";

    // UserLabel Attributes
    public static final String USER_LABEL = "userLabel";

    /**
     * Label length is limited to 0 through 128 characters, and the zero-length default meets the
     * lower limit.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    // NonPersistable Attributes
    public static final String PROFILE_DATA = "profileData";

    // Relation Atributes
    public static final String RESERVED_BY = "reservedBy";

    // User-Label - Operations

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * Only the user label can be changed here; the Struct profile data has a getter alone.
     */
    void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException;

    // NonPersistable - Operations
    Struct getProfileData(Coordinator coordinator) throws MoAccessException;

    // Relation Atributes - Operations
    ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException;

}
