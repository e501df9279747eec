/*
 * An interface that describes one managed object: the string keys of its attributes, the limits
 * and defaults of some of them, and a getter for each of most of those attributes, paired with a
 * setter where the attribute can be written. Every accessor takes a Coordinator and declares
 * MoAccessException. Keys and bounds are only constants here, and none of the accessors is tied to
 * them by any code in this interface. Attributes with no setter are read-only through this type:
 * the states, reservedBy, useSgwMgmtMapping and every pm counter.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Callers get an implementation from elsewhere and call accessors one at a time, each with its own
 * Coordinator. No method here fixes an order of calls.
 */
public interface Mtp3bSpChina {

    /**
     * The object's type name, as distinct from the attribute keys that follow it.
     */
    public static final String TYPE_NAME = "Mtp3bSpChina";

    /**
     * The key of the naming attribute. This interface declares no getter for it.
     */
    public static final String MTP3B_SP_CHINA_ID = "Mtp3bSpChinaId";
    public static final String USER_LABEL = "userLabel";
    /**
     * The label may be 0 to 128 characters, so the empty default already lies inside the allowed
     * range.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";
    /**
     * These three keys name attributes that have getters only. Two are returned as plain ints,
     * with no enum or bounds given here, and the third is an array.
     */
    public static final String OPERATIONAL_STATE = "operationalState";
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    public static final String RESERVED_BY = "reservedBy";
    /**
     * The change buffer and the reroute buffer share the same range, 0 to 5000, and the same
     * default, 2000. Zero is inside the range.
     */
    public static final String MAX_SIZE_CHANGE_BUF = "maxSizeChangeBuf";
    public static final int MAX_SIZE_CHANGE_BUF_MIN = 0;
    public static final int MAX_SIZE_CHANGE_BUF_MAX = 5000;
    public static final int MAX_SIZE_CHANGE_BUF_DEFAULT = 2000;
    public static final String MAX_SIZE_REROUT_BUF = "maxSizeReroutBuf";
    public static final int MAX_SIZE_REROUT_BUF_MIN = 0;
    public static final int MAX_SIZE_REROUT_BUF_MAX = 5000;
    public static final int MAX_SIZE_REROUT_BUF_DEFAULT = 2000;
    /**
     * No bounds or default are declared for networkInd, even though it is writable through
     * setNetworkInd.
     */
    public static final String NETWORK_IND = "networkInd";
    /**
     * The boolean key defaults to true, so leaving it unset is the same as setting it on.
     */
    public static final String SEND_SLTM_BEF_LINK = "sendSltmBefLink";
    public static final boolean SEND_SLTM_BEF_LINK_DEFAULT = true;
    /**
     * The point code ranges from 0 to 16777215, the largest value of 24 bits. An int holds the
     * full range without reaching its sign bit.
     */
    public static final String SIGNALLING_POINT_CODE = "signallingPointCode";
    public static final int SIGNALLING_POINT_CODE_MIN = 0;
    public static final int SIGNALLING_POINT_CODE_MAX = 16777215;
    /**
     * nodeBehaviour is a writable int with no bounds or default declared here.
     */
    public static final String NODE_BEHAVIOUR = "nodeBehaviour";
    /**
     * Unlike most ranges here, this one starts at 1, so zero is out of range. The default of 3
     * equals the maximum.
     */
    public static final String NO_OF_CONGEST_LEVEL_FOR_NI = "noOfCongestLevelForNI";
    public static final int NO_OF_CONGEST_LEVEL_FOR_NI_MIN = 1;
    public static final int NO_OF_CONGEST_LEVEL_FOR_NI_MAX = 3;
    public static final int NO_OF_CONGEST_LEVEL_FOR_NI_DEFAULT = 3;
    /**
     * A two-valued flag kept as an int rather than a boolean. Its only legal values are 0 and 1,
     * and the default is 1.
     */
    public static final String ROUTE_SET_CONGEST_TEST_FLAG = "routeSetCongestTestFlag";
    public static final int ROUTE_SET_CONGEST_TEST_FLAG_MIN = 0;
    public static final int ROUTE_SET_CONGEST_TEST_FLAG_MAX = 1;
    public static final int ROUTE_SET_CONGEST_TEST_FLAG_DEFAULT = 1;
    /**
     * The range 0 to 255 fits in one unsigned byte. The default is 8.
     */
    public static final String RESEND_TFC_INTERVAL = "resendTfcInterval";
    public static final int RESEND_TFC_INTERVAL_MIN = 0;
    public static final int RESEND_TFC_INTERVAL_MAX = 255;
    public static final int RESEND_TFC_INTERVAL_DEFAULT = 8;
    /**
     * sioSpare is an int key with no bounds. The next two keys are carried as Struct values, so
     * their fields are not described in this interface.
     */
    public static final String SIO_SPARE = "sioSpare";
    public static final String SP_PRIORITY = "spPriority";
    public static final String SP_TIMER = "spTimer";
    /**
     * Shares the 0 to 255 range of resendTfcInterval but has a default of 4.
     */
    public static final String STATUS_IND_INTERVAL = "statusIndInterval";
    public static final int STATUS_IND_INTERVAL_MIN = 0;
    public static final int STATUS_IND_INTERVAL_MAX = 255;
    public static final int STATUS_IND_INTERVAL_DEFAULT = 4;
    /**
     * The pattern must be 2 to 30 characters long. The default string is 30 characters, which is
     * the maximum, so shortening it is allowed but lengthening it is not.
     */
    public static final String TEST_PATTERN_SLTM = "testPatternSltm";
    public static final int TEST_PATTERN_SLTM_MAX_LENGTH = 30;
    public static final int TEST_PATTERN_SLTM_MIN_LENGTH = 2;
    public static final String TEST_PATTERN_SLTM_DEFAULT = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";
    /**
     * transFrHandler is read and written as an int. rpuId, in contrast, is read and written as a
     * ManagedObject reference, not as a number.
     */
    public static final String TRANS_FR_HANDLER = "transFrHandler";
    public static final String RPU_ID = "rpuId";
    /**
     * The pm keys from here on name counters with getters only. Each counter is returned as an
     * int.
     */
    public static final String PM_NO_OF_CBAREC = "pmNoOfCBARec";
    public static final String PM_NO_OF_CBASENT = "pmNoOfCBASent";
    public static final String PM_NO_OF_ECAREC = "pmNoOfECARec";
    public static final String PM_NO_OF_ECASENT = "pmNoOfECASent";
    public static final String PM_NO_OF_ECOSENT = "pmNoOfECOSent";
    public static final String PM_NO_OF_TRAREC = "pmNoOfTRARec";
    public static final String PM_NO_OF_TRASENT = "pmNoOfTRASent";
    public static final String PM_NO_OF_COAXCAREC = "pmNoOfCOAXCARec";
    public static final String PM_NO_OF_COAXCASENT = "pmNoOfCOAXCASent";
    public static final String PM_NO_OF_FORCED_REROUTE_SUCCESS_PERF = "pmNoOfForcedRerouteSuccessPerf";
    public static final String PM_NO_OF_CONTROLLED_REROUTE_SUCCESS_PERF = "pmNoOfControlledRerouteSuccessPerf";
    public static final String PM_NO_OF_EMERGENCY_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";
    public static final String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";
    public static final String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";
    public static final String PM_NO_OF_SLTAFIRST_TIME_OUT_REC = "pmNoOfSLTAFirstTimeOutRec";
    public static final String PM_NO_OF_SLTASECOND_TIME_OUT_REC = "pmNoOfSLTASecondTimeOutRec";
    public static final String PM_NO_OF_UPMSG_DISCARDED_DUE_TO_ROUTING_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";
    public static final String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";
    public static final String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";
    /**
     * restartType is a writable int with no declared bounds.
     */
    public static final String RESTART_TYPE = "restartType";
    /**
     * The maximum, 4294967295, is the largest unsigned 32-bit value. It is above
     * Integer.MAX_VALUE, so the bounds, the default and both accessors use long.
     */
    public static final String NETWORK_APPEARANCE = "networkAppearance";
    public static final long NETWORK_APPEARANCE_MIN = 0;
    public static final long NETWORK_APPEARANCE_MAX = 4294967295L;
    public static final long NETWORK_APPEARANCE_DEFAULT = 0;
    /**
     * A default is declared for this key, but the interface offers only a getter for it.
     */
    public static final String USE_SGW_MGMT_MAPPING = "useSgwMgmtMapping";
    public static final boolean USE_SGW_MGMT_MAPPING_DEFAULT = false;
    /**
     * The attempt count ranges from 0 to 65535, the largest unsigned 16-bit value, and defaults to
     * 4.
     */
    public static final String NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT = "noOfAttempsOfAssociationEstablishment";
    public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN = 0;
    public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MAX = 65535;
    public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_DEFAULT = 4;
    /**
     * Further read-only pm counters. Each has an int getter and no bounds.
     */
    public static final String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQUEST_IN_STATE_DOWN_WHEN_STATE_ESTAB_IS_BLOCKED = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";
    public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIV_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
    public static final String PM_NO_OF_SCTP_ASSOCIATION_RESTART = "pmNoOfSctpAssociationRestart";
    public static final String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";
    public static final String PM_NO_OF_SCTP_COMMUNICATION_ERR = "pmNoOfSctpCommunicationErr";
    public static final String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";
    public static final String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";
    public static final String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";
    public static final String PM_NO_OF_SUCCESS_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
    public static final String PM_NO_OF_SUCCESS_ASSOC_ESTABLISH = "pmNoOfSuccessAssocEstablish";
    public static final String PM_NO_OF_UNSUCCESS_ASSOC_ESTABLISH = "pmNoOfUnsuccessAssocEstablish";
    /**
     * The same 0 to 65535 range as the association attempts, but with a default of 0, the lowest
     * value in the range.
     */
    public static final String M3UA_NO_OF_ATTEMPS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";
    public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MIN = 0;
    public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MAX = 65535;
    public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_DEFAULT = 0;
    /**
     * The last two counters follow the read-only pattern of the other pm keys.
     */
    public static final String PM_NO_OF_UNSUCCESS_FORCED_REROUTING = "pmNoOfUnsuccessForcedRerouting";
    public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";

    /**
     * Returns the label stored under USER_LABEL. Whether the default appears when nothing has been
     * set depends on the implementation.
     */
    public String getUserLabel(Coordinator coordinator)
        throws MoAccessException;

    /**
     * The 0 to 128 length limit is declared above, but this signature does not enforce it.
     */
    public void setUserLabel(String userLabel, Coordinator coordinator)
        throws MoAccessException;

    public int getOperationalState(Coordinator coordinator)
        throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Returns the objects that reserve this one as an array. This interface does not say whether
     * the array can be empty or null.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator)
        throws MoAccessException;

    public int getMaxSizeChangeBuf(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Takes a plain int, so a caller can pass a value outside 0 to 5000. Only the implementation
     * decides whether such a value fails with MoAccessException.
     */
    public void setMaxSizeChangeBuf(int maxSizeChangeBuf,
        Coordinator coordinator) throws MoAccessException;

    public int getMaxSizeReroutBuf(Coordinator coordinator)
        throws MoAccessException;

    public void setMaxSizeReroutBuf(int maxSizeReroutBuf,
        Coordinator coordinator) throws MoAccessException;

    public int getNetworkInd(Coordinator coordinator)
        throws MoAccessException;

    public void setNetworkInd(int networkInd, Coordinator coordinator)
        throws MoAccessException;

    public boolean getSendSltmBefLink(Coordinator coordinator)
        throws MoAccessException;

    public void setSendSltmBefLink(boolean sendSltmBefLink,
        Coordinator coordinator) throws MoAccessException;

    public int getSignallingPointCode(Coordinator coordinator)
        throws MoAccessException;

    /**
     * The parameter is a signed int, so negative values can reach the implementation even though
     * the declared minimum is 0.
     */
    public void setSignallingPointCode(int signallingPointCode,
        Coordinator coordinator) throws MoAccessException;

    public int getNodeBehaviour(Coordinator coordinator)
        throws MoAccessException;

    public void setNodeBehaviour(int nodeBehaviour,
        Coordinator coordinator) throws MoAccessException;

    public int getNoOfCongestLevelForNI(Coordinator coordinator)
        throws MoAccessException;

    /**
     * A value of 0 falls below the declared minimum of 1.
     */
    public void setNoOfCongestLevelForNI(int noOfCongestLevelForNI,
        Coordinator coordinator) throws MoAccessException;

    public int getRouteSetCongestTestFlag(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Values other than 0 and 1 are outside the declared range of this flag.
     */
    public void setRouteSetCongestTestFlag(int routeSetCongestTestFlag,
        Coordinator coordinator) throws MoAccessException;

    public int getResendTfcInterval(Coordinator coordinator)
        throws MoAccessException;

    public void setResendTfcInterval(int resendTfcInterval,
        Coordinator coordinator) throws MoAccessException;

    public int getSioSpare(Coordinator coordinator)
        throws MoAccessException;

    public void setSioSpare(int sioSpare, Coordinator coordinator)
        throws MoAccessException;

    public Struct getSpPriority(Coordinator coordinator)
        throws MoAccessException;

    /**
     * The whole Struct is passed as one argument. This interface gives no way to update a single
     * field of it.
     */
    public void setSpPriority(Struct spPriority, Coordinator coordinator)
        throws MoAccessException;

    public Struct getSpTimer(Coordinator coordinator)
        throws MoAccessException;

    public void setSpTimer(Struct spTimer, Coordinator coordinator)
        throws MoAccessException;

    public int getStatusIndInterval(Coordinator coordinator)
        throws MoAccessException;

    public void setStatusIndInterval(int statusIndInterval,
        Coordinator coordinator) throws MoAccessException;

    public String getTestPatternSltm(Coordinator coordinator)
        throws MoAccessException;

    /**
     * The 2 to 30 character limit is declared above. Any check on the length happens outside this
     * interface.
     */
    public void setTestPatternSltm(String testPatternSltm,
        Coordinator coordinator) throws MoAccessException;

    public int getTransFrHandler(Coordinator coordinator)
        throws MoAccessException;

    public void setTransFrHandler(int transFrHandler,
        Coordinator coordinator) throws MoAccessException;

    public ManagedObject getRpuId(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Sets the reference by passing another ManagedObject, so a caller must already hold that
     * object.
     */
    public void setRpuId(ManagedObject rpuId, Coordinator coordinator)
        throws MoAccessException;

    /**
     * The first of the counter getters. None of them has a setter, so this type gives no way to
     * reset a counter.
     */
    public int getPmNoOfCBARec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfCBASent(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfECARec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfECASent(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfECOSent(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfTRARec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfTRASent(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfCOAXCARec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfCOAXCASent(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfForcedRerouteSuccessPerf(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfControlledRerouteSuccessPerf(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfEmergencyChangeOverRec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfChangeOverRec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfChangeBackDeclRec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSLTAFirstTimeOutRec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSLTASecondTimeOutRec(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfUPMsgDiscardedDueToRoutingErr(
        Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfTimerT21WasStarted(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfLowerPrioMsgDiscarded(Coordinator coordinator)
        throws MoAccessException;

    public int getRestartType(Coordinator coordinator)
        throws MoAccessException;

    /**
     * No bounds are declared for the int this setter takes.
     */
    public void setRestartType(int restartType, Coordinator coordinator)
        throws MoAccessException;

    public long getNetworkAppearance(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Must be called with a long. A value above 4294967295 or below 0 is outside the declared
     * range.
     */
    public void setNetworkAppearance(long networkAppearance,
        Coordinator coordinator) throws MoAccessException;

    /**
     * Read-only here, even though USE_SGW_MGMT_MAPPING_DEFAULT gives it a default.
     */
    public boolean getUseSgwMgmtMapping(Coordinator coordinator)
        throws MoAccessException;

    public int getNoOfAttempsOfAssociationEstablishment(
        Coordinator coordinator) throws MoAccessException;

    /**
     * The declared range is 0 to 65535, with a default of 4. The int parameter can carry values
     * beyond that range.
     */
    public void setNoOfAttempsOfAssociationEstablishment(
        int noOfAttempsOfAssociationEstablishment,
        Coordinator coordinator) throws MoAccessException;

    /**
     * Another read-only counter, returned as an int like the others.
     */
    public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
        Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpAssociationRestart(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpBufOverflow(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpCommunicationErr(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpNetworkStatusChange(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpResumeSending(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSctpSendFailure(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSuccessAssocAbort(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfSuccessAssocEstablish(Coordinator coordinator)
        throws MoAccessException;

    public int getPmNoOfUnsuccessAssocEstablish(Coordinator coordinator)
        throws MoAccessException;

    public int getM3uaNoOfAttempsOfDauds(Coordinator coordinator)
        throws MoAccessException;

    /**
     * Takes an int whose declared range is 0 to 65535 and whose default is 0.
     */
    public void setM3uaNoOfAttempsOfDauds(int m3uaNoOfAttempsOfDauds,
        Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfUnsuccessForcedRerouting(Coordinator coordinator)
        throws MoAccessException;

    /**
     * The last accessor in the interface, another int counter with no setter.
     */
    public int getPmNoOfMaxTrialsForAssocEstabReached(
        Coordinator coordinator) throws MoAccessException;

}
