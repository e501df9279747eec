/*
 * Declares the managed-object view of a remote signalling point for M3UA. Constants name each
 * attribute and bound the configurable ones, and accessors read or write a single attribute
 * through a transaction Coordinator, failing with MoAccessException. Six attributes are writable:
 * aspIdentifier, exchangeMode, localAssocRole, userLabel, administrativeState and
 * congestionAlarmThreshold. The references to other managed objects, the state and type values,
 * remoteSgName and the long run of pmNoOf counters have getters only. Each name constant spells
 * its attribute in the same camel case as its accessor, e.g. "pmNoOfDunaRec" for getPmNoOfDunaRec.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uaRemoteSp {
    String TYPE_NAME = "M3uaRemoteSp";
    String ASP_IDENTIFIER = "aspIdentifier";
    /**
     * 4294967295 is 2^32 − 1, above Integer.MAX_VALUE of 2147483647, which is why these bounds and
     * the aspIdentifier accessors use long rather than int.
     */
    public long ASP_IDENTIFIER_MIN = 0;
    public long ASP_IDENTIFIER_MAX = 4294967295L;

    /**
     * exchangeMode, localAssocRole, spType and the three state attributes are plain ints with no
     * bound constants, so their allowed values are not declared in this interface.
     */
    String EXCHANGE_MODE = "exchangeMode";
    /**
     * Each attribute ending in Ref is read through a getter that returns a single ManagedObject,
     * and none of them has a setter here.
     */
    String M3UA_LOCAL_SP_REF = "m3uaLocalSpRef";
    String LOCAL_ASSOC_ROLE = "localAssocRole";
    String M3UA_REMOTE_SCTP_EP_REF = "m3uaRemoteSctpEpRef";
    /**
     * Like the other id names, this one has no accessor in this interface.
     */
    String M3UA_REMOTE_SP_ID = "M3uaRemoteSpId";
    String USER_LABEL = "userLabel";
    public int USER_LABEL_MAX_LENGTH = 128;
    public int USER_LABEL_MIN_LENGTH = 0;
    public String USER_LABEL_DEFAULT = "";

    String SP_TYPE = "spType";
    /**
     * currentPmRegister is returned as a String array rather than as a single value.
     */
    String CURRENT_PM_REGISTER = "currentPmRegister";
    String AVAILABILITY_STATUS = "availabilityStatus";
    String ADMINISTRATIVE_STATE = "administrativeState";
    String OPERATIONAL_STATE = "operationalState";
    /**
     * The pmNoOf names from here on label performance counters; each has only an int getter, so
     * none can be written or reset through this interface.
     */
    String PM_NO_OF_ASPAC_ACK_RECEIVED = "pmNoOfAspacAckReceived";
    String PM_NO_OF_ASPAC_ACK_SENT = "pmNoOfAspacAckSent";
    String PM_NO_OF_ASPAC_RECEIVED = "pmNoOfAspacReceived";
    String PM_NO_OF_ASPAC_SENT = "pmNoOfAspacSent";
    String PM_NO_OF_ASPDN_ACK_RECEIVED = "pmNoOfAspdnAckReceived";
    String PM_NO_OF_ASPDN_ACK_SENT = "pmNoOfAspdnAckSent";
    String PM_NO_OF_ASPDN_RECEIVED = "pmNoOfAspdnReceived";
    String PM_NO_OF_ASPDN_SENT = "pmNoOfAspdnSent";
    String PM_NO_OF_ASPIA_ACK_RECEIVED = "pmNoOfAspiaAckReceived";
    String PM_NO_OF_ASPIA_ACK_SENT = "pmNoOfAspiaAckSent";
    String PM_NO_OF_ASPIA_RECEIVED = "pmNoOfAspiaReceived";
    String PM_NO_OF_ASPIA_SENT = "pmNoOfAspiaSent";
    String PM_NO_OF_ASPUP_ACK_RECEIVED = "pmNoOfAspupAckReceived";
    String PM_NO_OF_ASPUP_ACK_SENT = "pmNoOfAspupAckSent";
    String PM_NO_OF_ASPUP_RECEIVED = "pmNoOfAspupReceived";
    String PM_NO_OF_ASPUP_SENT = "pmNoOfAspupSent";
    String PM_NO_OF_COMMUNICATION_LOST = "pmNoOfCommunicationLost";
    String PM_NO_OF_CONGESTIONS = "pmNoOfCongestions";
    String PM_NO_OF_DATA_MSG_REC = "pmNoOfDataMsgRec";
    String PM_NO_OF_DATA_MSG_SENT = "pmNoOfDataMsgSent";
    String PM_NO_OF_DAUD_MSG_REC = "pmNoOfDaudMsgRec";
    String PM_NO_OF_DAUD_MSG_SENT = "pmNoOfDaudMsgSent";
    String PM_NO_OF_DAVA_REC = "pmNoOfDavaRec";
    String PM_NO_OF_DAVA_SENT = "pmNoOfDavaSent";
    String PM_NO_OF_DUNA_REC = "pmNoOfDunaRec";
    String PM_NO_OF_DUNA_SENT = "pmNoOfDunaSent";
    String PM_NO_OF_DUPU_REC = "pmNoOfDupuRec";
    String PM_NO_OF_DUPU_SENT = "pmNoOfDupuSent";
    String PM_NO_OF_ERROR_MSG_REC = "pmNoOfErrorMsgRec";
    String PM_NO_OF_ERROR_MSG_SENT = "pmNoOfErrorMsgSent";
    String PM_NO_OF_M3UA_DATA_MSG_DISCARDED = "pmNoOfM3uaDataMsgDiscarded";
    String PM_NO_OF_NOTIFY_MSG_REC = "pmNoOfNotifyMsgRec";
    String PM_NO_OF_SCON_REC = "pmNoOfSconRec";
    String PM_NO_OF_SCON_SENT = "pmNoOfSconSent";
    String PM_NO_OF_NOTIFY_MSG_SENT = "pmNoOfNotifyMsgSent";
    /**
     * reservedBy is the only attribute here returned as an array of ManagedObject, so several
     * objects can appear in it at once.
     */
    String RESERVED_BY = "reservedBy";
    String REMOTE_SG_NAME = "remoteSgName";
    /**
     * remoteSgName has length bounds of 0 to 31 characters and a default, yet only a getter below,
     * so these constants describe the value without giving this interface a way to set it.
     */
    public int REMOTE_SG_NAME_MAX_LENGTH = 31;
    public int REMOTE_SG_NAME_MIN_LENGTH = 0;
    public String REMOTE_SG_NAME_DEFAULT = "";

    /**
     * More counters follow, including SCTP association and send events; like the earlier ones they
     * are int and read-only.
     */
    String PM_NO_OF_DRST_REC = "pmNoOfDrstRec";
    String PM_NO_OF_DRST_SENT = "pmNoOfDrstSent";
    String PM_NO_OF_REC_USER_DATA = "pmNoOfRecUserData";
    String PM_NO_OF_SENT_USER_DATA = "pmNoOfSentUserData";
    String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIV_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
    String PM_NO_OF_SCTP_COMMUNICATION_ERR = "pmNoOfSctpCommunicationErr";
    String PM_NO_OF_SCTP_ASSOCIATION_RESTART = "pmNoOfSctpAssociationRestart";
    String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";
    String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";
    String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";
    String PM_NO_OF_SUCCESS_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
    String PM_NO_OF_SUCCESS_ASSOC_ESTABLISH = "pmNoOfSuccessAssocEstablish";
    String PM_NO_OF_UNSUCCESS_ASSOC_ESTABLISH = "pmNoOfUnsuccessAssocEstablish";
    String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";
    /**
     * congestionAlarmThreshold is the only writable attribute here with declared numeric bounds
     * and a default; the default of 50 lies inside the range 0 to 750.
     */
    String CONGESTION_ALARM_THRESHOLD = "congestionAlarmThreshold";
    public int CONGESTION_ALARM_THRESHOLD_MIN = 0;
    public int CONGESTION_ALARM_THRESHOLD_MAX = 750;
    public int CONGESTION_ALARM_THRESHOLD_DEFAULT = 50;

    String SCTP_ASSOCIATION_REF = "sctpAssociationRef";

    long getAspIdentifier(Coordinator coordinator) throws MoAccessException;

    /**
     * An unsigned 32-bit identifier must be passed as a long; values above ASP_IDENTIFIER_MAX
     * (4294967295) or below ASP_IDENTIFIER_MIN (0) lie outside the declared range.
     */
    void setAspIdentifier(long value, Coordinator coordinator) throws MoAccessException;

    int getExchangeMode(Coordinator coordinator) throws MoAccessException;

    void setExchangeMode(int value, Coordinator coordinator) throws MoAccessException;

    /**
     * Returns one referenced object, and no setter is declared here for changing which object is
     * referenced.
     */
    ManagedObject getM3uaLocalSpRef(Coordinator coordinator) throws MoAccessException;

    int getLocalAssocRole(Coordinator coordinator) throws MoAccessException;

    void setLocalAssocRole(int value, Coordinator coordinator) throws MoAccessException;

    /**
     * This is one of two SCTP-related references, the other being sctpAssociationRef, and each
     * comes back as a single ManagedObject.
     */
    ManagedObject getM3uaRemoteSctpEpRef(Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    /**
     * spType is read-only, and no bounds are declared for its int values.
     */
    int getSpType(Coordinator coordinator) throws MoAccessException;

    String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    /**
     * administrativeState is the only one of the three state attributes with a setter;
     * availabilityStatus and operationalState can only be read.
     */
    void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException;

    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * Each counter getter returns an int, so these methods cannot represent a count beyond
     * Integer.MAX_VALUE.
     */
    int getPmNoOfAspacAckReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspacAckSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspacReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspacSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspdnAckReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspdnAckSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspdnReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspdnSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspiaAckReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspiaAckSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspiaReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspiaSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspupAckReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspupAckSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspupReceived(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfAspupSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfCommunicationLost(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfCongestions(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDataMsgRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDataMsgSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDaudMsgRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDaudMsgSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDavaRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDavaSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDunaRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDunaSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDupuRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDupuSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfErrorMsgRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfErrorMsgSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfM3uaDataMsgDiscarded(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfNotifyMsgRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSconRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSconSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfNotifyMsgSent(Coordinator coordinator) throws MoAccessException;

    /**
     * Unlike the Ref getters, this returns an array, which may hold several referencing objects.
     */
    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    String getRemoteSgName(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDrstRec(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfDrstSent(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfRecUserData(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSentUserData(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpCommunicationErr(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpAssociationRestart(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpNetworkStatusChange(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpResumeSending(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpSendFailure(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSuccessAssocAbort(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSuccessAssocEstablish(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfUnsuccessAssocEstablish(Coordinator coordinator) throws MoAccessException;

    int getPmNoOfSctpBufOverflow(Coordinator coordinator) throws MoAccessException;

    int getCongestionAlarmThreshold(Coordinator coordinator) throws MoAccessException;

    /**
     * The declared bounds are CONGESTION_ALARM_THRESHOLD_MIN to CONGESTION_ALARM_THRESHOLD_MAX (0
     * to 750); an interface can only declare them, not check them.
     */
    void setCongestionAlarmThreshold(int value, Coordinator coordinator) throws MoAccessException;

    ManagedObject getSctpAssociationRef(Coordinator coordinator) throws MoAccessException;

}
