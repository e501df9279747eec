/*
 * Declares the contract for a profile managed object: its type and id names, the names and label
 * bounds of its attributes, and accessors that each run within a Coordinator transaction. Only
 * userLabel can be written here; reservedBy and profileData are exposed through getters alone.
 * Every accessor may throw MoAccessException.
 */
package se.elnolia.cello.usaal.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface UniSaalProfile {

    // -----------------------------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------------------------

    // Type
    public final static String TYPE_NAME = "UniSaalProfile";

    // Id
    public final static String UNI_SAAL_PROFILE_ID = "UniSaalProfileId";

    // Attribute names

    public final static String USER_LABEL = "userLabel";
    /**
     * The label length range is 0 to 128 characters. The same bounds appear in UniSaalTp.
     */
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static String USER_LABEL_DEFAULT = "";

    public final static String RESERVED_BY = "reservedBy";

    public final static String PROFILE_DATA = "profileData";

    // -----------------------------------------------------------------------------------------------------
    // Methods associated with Attributes
    // -----------------------------------------------------------------------------------------------------

    public String getUserLabel(final Coordinator transaction) throws MoAccessException;

    public void setUserLabel(final String userLabel, final Coordinator transaction) throws MoAccessException;

    /**
     * Returns an array, so one profile can be reserved by several objects. UniSaalTp's reservedBy,
     * by contrast, returns a single ManagedObject.
     */
    public ManagedObject[] getReservedBy(final Coordinator transaction) throws MoAccessException;

    /**
     * No setter is declared, so this interface gives only read access to the profile data.
     */
    public Struct getProfileData(final Coordinator transaction) throws MoAccessException;

}
