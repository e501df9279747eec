/*
 * Declares the management interface of one managed object. String constants name its attributes,
 * and accessors read them under a transaction Coordinator, throwing MoAccessException on failure.
 * Only the user label and the profile reference have setters. Performance counters, state values,
 * the contained physical port, the changeover type and the PM register are exposed through getters
 * alone. The profile reference links this object to a separate object, passed and returned as a
 * ManagedObject.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2HslTpChina {

    /**
     * Type name; the identifier attribute MTP2_HSL_TP_CHINA_ID is this string with Id appended.
     */
    public static final String TYPE_NAME = "Mtp2HslTpChina";

    // UserLabel Attributes
    public static final String USER_LABEL = "userLabel";

    /**
     * Label length is bounded from 0 to 128, and the default is the zero-length string, so the
     * default meets the minimum.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    // Associations
    public static final String RESERVED_BY = "reservedBy";

    // Non-persistable Performance Management Attributes

    public static final String PM_NO_OF_RE_TRANSMITTED_OCTETS = "pmNoOfReTransmittedOctets";

    /**
     * Each PM name here has a matching int getter below and no setter, so these values can only be
     * read through this interface.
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
     * Operational state and availability status are both returned as int, so their meaning rests
     * on numeric codes that this interface does not define.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    // Identifier Attributes

    public static final String MTP2_HSL_TP_CHINA_ID = "Mtp2HslTpChinaId";

    // MultiContainments
    public static final String PHYSICAL_PORT = "physicalPort";

    // References
    public static final String MTP2_HSL_PROFILE_CHINA_REF = "mtp2HslProfileChinaRef";

    // Configuration Attributes

    // about CHANGEOVER_TYPE
    public static final String CHANGEOVER_TYPE = "changeoverType";

    // NonPersistable - Attributes

    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    // User-Label - Operations

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException;

    // Configuration - Operations
    ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException;

    /**
     * Counters come back as int, so a count larger than Integer.MAX_VALUE cannot be carried
     * through this getter.
     */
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
    ManagedObject getMtp2HslProfileChinaRef(Coordinator coordinator)
            throws MoAccessException;

    /**
     * The profile reference setter accepts any ManagedObject; the parameter type does not restrict
     * it to a profile of a particular kind.
     */
    void setMtp2HslProfileChinaRef(ManagedObject value,
            Coordinator coordinator) throws MoAccessException;

    // Configuration Operations

    int getChangeoverType(Coordinator coordinator) throws MoAccessException;

    // NonPersistable - Operations

    String[] getCurrentPmRegister(Coordinator coordinator)
            throws MoAccessException;

}
