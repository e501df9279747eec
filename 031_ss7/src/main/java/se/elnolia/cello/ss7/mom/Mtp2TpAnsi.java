/*
 * Declares the management interface of one managed object: name constants for its attributes and
 * PM counters, plus accessors that run under a transaction Coordinator and throw
 * MoAccessException. The user label and the profile reference (mtp2ProfileAnsiId) can be written.
 * The bundle and plug-in unit references, the operational state and every PM counter are read-only
 * here. Unlike its sibling interfaces in this package, getReservedBy here returns a single
 * ManagedObject rather than an array, so code shared across these types cannot treat reservedBy
 * uniformly.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2TpAnsi {

    /**
     * Type name; the identifier attribute MTP2_TP_ANSI_ID is this string followed by Id.
     */
    public static final String TYPE_NAME = "Mtp2TpAnsi";

    // Identifier Attributes

    public static final String MTP2_TP_ANSI_ID = "Mtp2TpAnsiId";

    // UserLabel Attributes
    public static final String USER_LABEL = "userLabel";

    /**
     * The label is limited to 0 to 128 characters, and the zero-length default meets the minimum.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    // NonPersistable Attributes
    public static final String OPERATIONAL_STATE = "operationalState";

    // Relation Atributes
    // contains
    public static final String RESERVED_BY = "reservedBy";

    /**
     * Despite the Id suffix, this name, the plug-in unit name and the profile reference are read
     * through getters that return a ManagedObject, not a plain identifier value.
     */
    public static final String DS0_BUNDLE_ID = "ds0BundleId";

    public static final String PLUG_IN_UNIT_ID = "plugInUnitId";

    // references
    public static final String MTP2_PROFILE_ANSI_ID = "mtp2ProfileAnsiId";

    // PM
    public static final String PM_NO_OF_RE_TRANSMITTED_OCTETS = "pmNoOfReTransmittedOctets";

    public static final String PM_NO_OF_NACKS = "pmNoOfNacks";

    public static final String PM_NO_OF_SU_RECEIVED_IN_ERROR = "pmNoOfSuReceivedInError";

    public static final String PM_NO_OF_STARTED_RBCONGESTION = "pmNoOfStartedRBCongestion";

    /**
     * The send buffer octet counter has no counterpart in the Mtp2HslTp interfaces, so code
     * handling several of these types cannot assume it exists.
     */
    public static final String PM_NO_OF_SEND_BUFFER_OCTETS = "pmNoOfSendBufferOctets";

    public static final String PM_LOCAL_SIBTIME = "pmLocalSIBTime";

    public static final String PM_REMOTE_SIBTIME = "pmRemoteSIBTime";

    public static final String PM_NO_OF_SIOSIFTRANSMITTED = "pmNoOfSIOSIFTransmitted";

    public static final String PM_NO_OF_MSURECEIVED = "pmNoOfMSUReceived";

    public static final String PM_NO_OF_MSUTRANSMITTED = "pmNoOfMSUTransmitted";

    public static final String PM_NO_OF_SIOSIFRECEIVED = "pmNoOfSIOSIFReceived";

    // User-Label - Operations

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException;

    // NonPersistable - Operations
    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    // Relation Atributes - Operations
    ManagedObject getReservedBy(Coordinator coordinator)
            throws MoAccessException;

    /**
     * The bundle and plug-in unit references have getters only, so this interface offers no way to
     * change them.
     */
    ManagedObject getDs0BundleId(Coordinator coordinator)
            throws MoAccessException;

    ManagedObject getPlugInUnitId(Coordinator coordinator)
            throws MoAccessException;

    ManagedObject getMtp2ProfileAnsiId(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Sets the profile reference; the parameter accepts any ManagedObject, not a specific profile
     * type.
     */
    void setMtp2ProfileAnsiId(ManagedObject value, Coordinator coordinator)
            throws MoAccessException;

    // PM
    int getPmNoOfReTransmittedOctets(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Like the other PM values, the NACK count is returned as an int and has no setter.
     */
    int getPmNoOfNacks(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSuReceivedInError(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfStartedRBCongestion(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfSendBufferOctets(Coordinator coordinator)
            throws MoAccessException;

    int getPmLocalSIBTime(Coordinator coordinator) throws MoAccessException;

    int getPmRemoteSIBTime(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSIOSIFTransmitted(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfMSUReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfMSUTransmitted(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfSIOSIFReceived(Coordinator coordinator)
            throws MoAccessException;

}
