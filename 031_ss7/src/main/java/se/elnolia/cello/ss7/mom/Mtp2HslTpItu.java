/*
 * Declares the management interface of one managed object. Its attribute names are string
 * constants, and its typed getters and setters each run under a transaction Coordinator and throw
 * MoAccessException on failure. Writes are limited to the user label and the profile reference. PM
 * counters, operational state, availability status, the physical port, the sequence numbering type
 * and the current PM register are read-only here. The shape matches the China variant except that
 * a sequence numbering type replaces the changeover type.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2HslTpItu {

    /**
     * Type name; the identifier attribute MTP2_HSL_TP_ITU_ID repeats this string with an Id
     * suffix.
     */
    public static final String TYPE_NAME = "Mtp2HslTpItu";

    // UserLabel Attributes
    public static final String USER_LABEL = "userLabel";

    /**
     * The user label may be 0 to 128 characters long, and its zero-length default satisfies the
     * lower bound.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    // Associations
    public static final String RESERVED_BY = "reservedBy";

    // Non-persistable Performance Management Attributes

    public static final String PM_NO_OF_RE_TRANSMITTED_OCTETS = "pmNoOfReTransmittedOctets";

    /**
     * Every PM counter name is paired with an int getter further down and has no setter, so
     * callers can observe these counters but not reset them through this type.
     */
    public static final String PM_NO_OF_NACKS = "pmNoOfNacks";

    public static final String PM_NO_OF_SU_RECEIVED_IN_ERROR = "pmNoOfSuReceivedInError";

    public static final String PM_NO_OF_STARTED_RBCONGESTION = "pmNoOfStartedRBCongestion";

    public static final String PM_LOCAL_SIBTIME = "pmLocalSIBTime";

    public static final String PM_REMOTE_SIBTIME = "pmRemoteSIBTime";

    public static final String PM_NO_OF_SIOSIFTRANSMITTED = "pmNoOfSIOSIFTransmitted";

    public static final String PM_NO_OF_MSURECEIVED = "pmNoOfMSUReceived";

    public static final String PM_NO_OF_MSUTRANSMITTED = "pmNoOfMSUTransmitted";

    public static final String PM_NO_OF_SIOSIFRECEIVED = "pmNoOfSIOSIFReceived";

    // NonPersistable Attributes

    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * State and availability are both exposed as plain int codes; this interface defines no
     * constants for their values.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    // Identifier Attributes

    public static final String MTP2_HSL_TP_ITU_ID = "Mtp2HslTpItuId";

    // MultiContainments
    public static final String PHYSICAL_PORT = "physicalPort";

    // References
    public static final String MTP2_HSL_PROFILE_ITU_REF = "mtp2HslProfileItuRef";

    // Not Persistable StateChangeAttrs - Attributes

    public static final String SEQUENCE_NUMBERING_TYPE = "sequenceNumberingType";

    // NonPersistable - Attributes

    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    // User-Label - Operations

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException;

    // Configuration - Operations
    ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfReTransmittedOctets(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfNacks(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSuReceivedInError(Coordinator coordinator)
            throws MoAccessException;

    int getPmNoOfStartedRBCongestion(Coordinator coordinator)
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

    // NonPersistable - Operations:
    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    // MultiContainment Operations
    ManagedObject getPhysicalPort(Coordinator coordinator)
            throws MoAccessException;

    // Configuration Operations
    ManagedObject getMtp2HslProfileItuRef(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Takes any ManagedObject as the new profile reference; nothing in the signature limits it to
     * a particular profile type.
     */
    void setMtp2HslProfileItuRef(ManagedObject value, Coordinator coordinator)
            throws MoAccessException;

    // Non-persistent StateChangeAttrs Operations

    int getSequenceNumberingType(Coordinator coordinator)
            throws MoAccessException;

    // NonPersistable Operations

    String[] getCurrentPmRegister(Coordinator coordinator)
            throws MoAccessException;

}
