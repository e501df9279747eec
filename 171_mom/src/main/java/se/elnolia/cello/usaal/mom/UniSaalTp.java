/*
 * Declares the contract for a termination point managed object: its type and id names,
 * configuration attributes, references to other managed objects, and a set of performance
 * counters. Each accessor takes the Coordinator of the running transaction and may throw
 * MoAccessException. Only userLabel, uniSaalProfileId and maxSduSize have setters; operational
 * state, reservedBy, aal5TpVccTpId and all pm counters are exposed read-only. The PM_ string
 * constants name the attributes that the matching getPm methods read.
 */
package se.elnolia.cello.usaal.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface UniSaalTp {

    // -----------------------------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------------------------

    // Type
    public final static String TYPE_NAME = "UniSaalTp";

    // Id
    public final static String UNI_SAAL_TP_ID = "UniSaalTpId";

    // Attribute names

    public final static String USER_LABEL = "userLabel";
    /**
     * These bounds are the same as those of UniSaalProfile's label, 0 to 128 characters.
     */
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static String USER_LABEL_DEFAULT = "";

    /**
     * No setter exists for this attribute; it is read as an int through getOperationalState.
     */
    public final static String OPERATIONAL_STATE = "operationalState";

    public final static String RESERVED_BY = "reservedBy";

    /**
     * This is the lower-case attribute name of the profile reference held by this object. It
     * differs from UniSaalProfile.UNI_SAAL_PROFILE_ID ("UniSaalProfileId"), which names the
     * profile's own id, so the two strings must not be swapped.
     */
    public final static String UNI_SAAL_PROFILE_ID = "uniSaalProfileId";

    public final static String AAL5_TP_VCC_TP_ID = "aal5TpVccTpId";

    public final static String MAX_SDU_SIZE = "maxSduSize";
    /**
     * The range is 128 to 2044, and the default equals the minimum, 128.
     */
    public final static int MAX_SDU_SIZE_MIN = 128;
    public final static int MAX_SDU_SIZE_MAX = 2044;
    public final static int MAX_SDU_SIZE_DEFAULT = 128;

    /**
     * Every pm attribute name below has a matching int getter and no setter.
     */
    public final static String PM_NO_OF_SENT_SDUS = "pmNoOfSentSDUs";

    public final static String PM_NO_OF_RECEIVED_SDUS = "pmNoOfReceivedSDUs";

    public final static String PM_LINK_IN_SERVICE_TIME = "pmLinkInServiceTime";

    public final static String PM_NO_OF_ALL_SLFAILURES = "pmNoOfAllSLFailures";

    public final static String PM_NO_OF_NO_RESPONSES = "pmNoOfNoResponses";

    public final static String PM_NO_OF_LOCAL_CONGESTIONS = "pmNoOfLocalCongestions";

    public final static String PM_NO_OF_REMOTE_CONGESTIONS = "pmNoOfRemoteCongestions";

    public final static String PM_NO_OF_SEQUENCE_DATA_LOSSES = "pmNoOfSequenceDataLosses";

    public final static String PM_NO_OF_PROTOCOL_ERRORS = "pmNoOfProtocolErrors";

    public final static String PM_NO_OF_UNSUCC_RE_TRANSMISSIONS = "pmNoOfUnsuccReTransmissions";

    public final static String PM_NO_OF_OTHER_ERRORS = "pmNoOfOtherErrors";

    // -----------------------------------------------------------------------------------------------------
    // Methods associated with Attributes
    // -----------------------------------------------------------------------------------------------------

    public String getUserLabel(final Coordinator transaction) throws MoAccessException;

    public void setUserLabel(final String userLabel, final Coordinator transaction) throws MoAccessException;

    /**
     * The state comes back as a plain int rather than a typed value, so callers interpret the
     * number themselves.
     */
    public int getOperationalState(final Coordinator transaction) throws MoAccessException;

    // Attribute: reservedBy is of type ManagedObject
    public ManagedObject getReservedBy(final Coordinator transaction) throws MoAccessException;

    // Attribute: uniSaalProfileId is of type ManagedObject
    public ManagedObject getUniSaalProfileId(final Coordinator transaction) throws MoAccessException;

    /**
     * Setting this reference links the termination point to a profile object; the profile's
     * reservedBy getter returns an array of ManagedObject.
     */
    public void setUniSaalProfileId(final ManagedObject param, final Coordinator transaction)
            throws MoAccessException;

    // Attribute: aal5TpVccTpId is of type ManagedObject
    public ManagedObject getAal5TpVccTpId(final Coordinator transaction) throws MoAccessException;

    /**
     * Reads the attribute named by MAX_SDU_SIZE.
     */
    public int getMaxSduSize(final Coordinator transaction) throws MoAccessException;

    /**
     * Takes a primitive int. Callers can use MAX_SDU_SIZE_MIN and MAX_SDU_SIZE_MAX to stay within
     * 128 to 2044, since this declaration states no check of its own.
     */
    public void setMaxSduSize(final int maxSduSize, final Coordinator transaction) throws MoAccessException;

    /**
     * The counter getters from here down all return int, so each counter is read as a 32-bit
     * signed value.
     */
    public int getPmNoOfSentSDUs(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfReceivedSDUs(final Coordinator transaction) throws MoAccessException;

    /**
     * The link in-service time is also an int, like the counters around it.
     */
    public int getPmLinkInServiceTime(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfAllSLFailures(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfNoResponses(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfLocalCongestions(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfRemoteCongestions(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfSequenceDataLosses(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfProtocolErrors(final Coordinator transaction) throws MoAccessException;

    public int getPmNoOfUnsuccReTransmissions(final Coordinator transaction) throws MoAccessException;

    /**
     * This is the last of the eleven pm getters, one for each PM_ name declared above.
     */
    public int getPmNoOfOtherErrors(final Coordinator transaction) throws MoAccessException;

}
