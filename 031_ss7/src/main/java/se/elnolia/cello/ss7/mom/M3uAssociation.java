package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object view of one association. Every accessor takes the Coordinator of the caller's
 * transaction and reports failure as MoAccessException, not through a return value. Only userLabel
 * and congestionAlarmThreshold have setters, so every other attribute is read-only through this
 * interface.
 */
public interface M3uAssociation {

    /**
     * Name to identify the managed object
     */
    public static final String TYPE_NAME = "M3uAssociation";



    /**
     * <h2>userLabel</h2>
     * This is user defined string to identify the object.
     * <ul>
     *  <li>Data type: String</li>
     *  <li>Max length: 128 characters</li>
     *  <li>Default: ""</li>
     * </ul>
     */
    static final String USER_LABEL = "userLabel";
    /**
     * Interface fields are compile-time constants that are copied into callers when they are
     * compiled. A changed value therefore reaches dependent classes only after they are
     * recompiled.
     */
    static final int USER_LABEL_MAX_LENGTH = 128;
    /**
     * With a minimum length of zero, the empty string is a valid label, and it is also the
     * default.
     */
    static final int USER_LABEL_MIN_LENGTH = 0;
    static final String USER_LABEL_DEFAULT = "";
    /**
     *  the userLabel of this  attribute.
     */
    public String getUserLabel(Coordinator c) throws MoAccessException;

    /**
     * The interface cannot enforce the 0 to 128 character bounds above. They hold only as far as
     * the implementation checks them.
     */
    public void setUserLabel(String value, Coordinator c) throws MoAccessException;

    
    /**
     * <h2>reservedBy</h2>
     */
    static final String RESERVED_BY = "reservedBy";
    /**
     * Returns an array because more than one object may hold a reservation. There is no setter
     * here.
     */
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;

    

    
    /**
     * <h2>associationState</h2>
     * The state of the association.
     * <ul>
     *  <li>Min value: 0</li>
     *  <li>Max value: 15</li>
     * </ul>
     */
    static final String ASSOCIATION_STATE = "associationState";
    /**
     * Sixteen states, 0 through 15, so every value fits in four bits.
     */
    static final int ASSOCIATION_STATE_MIN = 0;
    static final int ASSOCIATION_STATE_MAX = 15;
    /**
     *  the associationState of this  attribute.
     */
    public int getAssociationState(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>autoStartAssociation</h2>
     * This parameter indicates whether or not an association is to start up automatically.
     * <ul>
     *  <li>Data type: boolean</li>
     *  <li>Default: true</li>
     * </ul>
     */
    static final String AUTO_START_ASSOCIATION = "autoStartAssociation";
    static final boolean AUTO_START_ASSOCIATION_DEFAULT = true;
    /**
     *  the autoStartAssociation of this  attribute.
     */
    public boolean getAutoStartAssociation(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>dscp</h2>
     *
     * <ul>
     *  <li>Max value: 63</li>
     *  <li>Default: 0</li>
     * </ul>
     */
    static final String DSCP = "dscp";
    /**
     * DSCP is the six-bit Differentiated Services field, so 0 to 63 covers every code point. The
     * default here is 0, while M3uaLocalSp declares 10, so the two sets of constants are not
     * interchangeable.
     */
    static final int DSCP_MIN = 0;
    static final int DSCP_MAX = 63;
    static final int DSCP_DEFAULT = 0;
    /**
     *  the dscp of this  attribute.
     */
    public int getDscp(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>localIpMask</h2>
     * The number of bits in the netmask of the local IP.
     */
    static final String LOCAL_IP_MASK = "localIpMask";
    /**
     *  the localIpMask of this  attribute.
     */
    public int getLocalIpMask(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>localPortNumber</h2>
     * This parameter specifies the local port number used for this association.
     * <ul>
     *  <li>Max value: 65535</li>
     *  <li>Default: 2905</li>
     *  <li>Min value: 1</li>
     * </ul>
     */
    static final String LOCAL_PORT_NUMBER = "localPortNumber";
    /**
     * Port 0 is outside the local range, while REMOTE_PORT_NUMBER_MIN is 0, so the two ranges
     * differ. The default 2905 is the port registered for M3UA.
     */
    static final int LOCAL_PORT_NUMBER_MIN = 1;
    static final int LOCAL_PORT_NUMBER_MAX = 65535;
    static final int LOCAL_PORT_NUMBER_DEFAULT = 2905;
    /**
     *  the localPortNumber of this  attribute.
     */
    public int getLocalPortNumber(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>operationalState</h2>
     * The operational state of the instance.
     */
    static final String OPERATIONAL_STATE = "operationalState";
    /**
     *  the operationalState of this  attribute.
     */
    public int getOperationalState(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>M3uAssociationId</h2>
     * This is the Id of the M3U Association
     */
    static final String M3U_ASSOCIATION_ID = "M3uAssociationId";
    

    /**
     * <h2>mtp3bSrsId</h2>
     */
    static final String MTP3B_SRS_ID = "mtp3bSrsId";
    /**
     *  the mtp3bSrsId of this  relation.
     */
    public ManagedObject getMtp3bSrsId(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>Performance counters</h2>
     */
    static final String PM_NO_OF_ASPAC_ACK_RECEIVED = "pmNoOfAspacAckReceived";
    static final String PM_NO_OF_ASPAC_ACK_SENT = "pmNoOfAspacAckSent";
    static final String PM_NO_OF_ASPAC_RECEIVED = "pmNoOfAspacReceived";
    static final String PM_NO_OF_ASPAC_SENT = "pmNoOfAspacSent";
    static final String PM_NO_OF_ASPDN_ACK_RECEIVED = "pmNoOfAspdnAckReceived";
    static final String PM_NO_OF_ASPDN_ACK_SENT = "pmNoOfAspdnAckSent";
    static final String PM_NO_OF_ASPDN_RECEIVED = "pmNoOfAspdnReceived";
    static final String PM_NO_OF_ASPDN_SENT = "pmNoOfAspdnSent";
    static final String PM_NO_OF_ASPIA_ACK_RECEIVED = "pmNoOfAspiaAckReceived";
    static final String PM_NO_OF_ASPIA_ACK_SENT = "pmNoOfAspiaAckSent";
    static final String PM_NO_OF_ASPIA_RECEIVED = "pmNoOfAspiaReceived";
    static final String PM_NO_OF_ASPIA_SENT = "pmNoOfAspiaSent";
    static final String PM_NO_OF_ASPUP_ACK_RECEIVED = "pmNoOfAspupAckReceived";
    static final String PM_NO_OF_ASPUP_ACK_SENT = "pmNoOfAspupAckSent";
    static final String PM_NO_OF_ASPUP_RECEIVED = "pmNoOfAspupReceived";
    static final String PM_NO_OF_ASPUP_SENT = "pmNoOfAspupSent";
    static final String PM_NO_OF_COMMUNICATION_LOST = "pmNoOfCommunicationLost";
    static final String PM_NO_OF_CONGESTIONS = "pmNoOfCongestions";
    static final String PM_NO_OF_DATA_MSG_REC = "pmNoOfDataMsgRec";
    static final String PM_NO_OF_DATA_MSG_SENT = "pmNoOfDataMsgSent";
    static final String PM_NO_OF_DAUD_MSG_REC = "pmNoOfDaudMsgRec";
    static final String PM_NO_OF_DAUD_MSG_SENT = "pmNoOfDaudMsgSent";
    static final String PM_NO_OF_DAVA_REC = "pmNoOfDavaRec";
    static final String PM_NO_OF_DAVA_SENT = "pmNoOfDavaSent";
    static final String PM_NO_OF_DUNA_REC = "pmNoOfDunaRec";
    static final String PM_NO_OF_DUNA_SENT = "pmNoOfDunaSent";
    static final String PM_NO_OF_DUPU_REC = "pmNoOfDupuRec";
    static final String PM_NO_OF_DUPU_SENT = "pmNoOfDupuSent";
    static final String PM_NO_OF_ERROR_MSG_REC = "pmNoOfErrorMsgRec";
    static final String PM_NO_OF_ERROR_MSG_SENT = "pmNoOfErrorMsgSent";
    static final String PM_NO_OF_M3UA_DATA_MSG_DISCARDED = "pmNoOfM3uaDataMsgDiscarded";
    static final String PM_NO_OF_NOTIFY_MSG_REC = "pmNoOfNotifyMsgRec";
    static final String PM_NO_OF_SCON_REC = "pmNoOfSconRec";
    static final String PM_NO_OF_SCON_SENT = "pmNoOfSconSent";

    /**
     * Each getter below pairs by name with a PM_ constant above and returns the counter as a Java
     * int. There are no setters or reset methods for counters here.
     */
    public int getPmNoOfAspacAckReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspacAckSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspacReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspacSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspdnAckReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspdnAckSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspdnReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspdnSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspiaAckReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspiaAckSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspiaReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspiaSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspupAckReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspupAckSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspupReceived(Coordinator c) throws MoAccessException;

    public int getPmNoOfAspupSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfCommunicationLost(Coordinator c) throws MoAccessException;

    public int getPmNoOfCongestions(Coordinator c) throws MoAccessException;

    public int getPmNoOfDataMsgRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfDataMsgSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfDaudMsgRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfDaudMsgSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfDavaRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfDavaSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfDunaRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfDunaSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfDupuRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfDupuSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfErrorMsgRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfErrorMsgSent(Coordinator c) throws MoAccessException;

    public int getPmNoOfM3uaDataMsgDiscarded(Coordinator c) throws MoAccessException;

    public int getPmNoOfNotifyMsgRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfSconRec(Coordinator c) throws MoAccessException;

    public int getPmNoOfSconSent(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>remoteIpAddress1</h2>
     * The primary destination IP address.
     */
    static final String REMOTE_IP_ADDRESS1 = "remoteIpAddress1";
    /**
     *  the remoteIpAddress1 of this  attribute.
     */
    public String getRemoteIpAddress1(Coordinator c) throws MoAccessException;

    
    /**
     * <h2>remoteIpAddress2</h2>
     * The secondary destination IP address.
     * <ul>
     *  <li>Default: ""</li>
     * </ul>
     */
    static final String REMOTE_IP_ADDRESS2 = "remoteIpAddress2";
    /**
     * Only the secondary address declares a default. remoteIpAddress1 has none.
     */
    static final String REMOTE_IP_ADDRESS2_DEFAULT = "";
    /**
     *  the remoteIpAddress2 of this  attribute.
     */
    public String getRemoteIpAddress2(Coordinator c) throws MoAccessException;

    
    /**
     * <h2>remotePortNumber</h2>
     * The destination port number of the remote peer.
     * <ul>
     *  <li>Max value: 65535</li>
     *  <li>Default: 2905</li>
     * </ul>
     */
    static final String REMOTE_PORT_NUMBER = "remotePortNumber";
    /**
     * Zero is inside this range, unlike the local port, whose minimum is 1.
     */
    static final int REMOTE_PORT_NUMBER_MIN = 0;
    static final int REMOTE_PORT_NUMBER_MAX = 65535;
    static final int REMOTE_PORT_NUMBER_DEFAULT = 2905;
    /**
     *  the remotePortNumber of this  attribute.
     */
    public int getRemotePortNumber(Coordinator c) throws MoAccessException;

    
    /**
     * <h2>role</h2>
     * Specifies the role this end of the Association shall have.
     */
    static final String ROLE = "role";
    /**
     *  the role of this  attribute.
     */
    public int getRole(Coordinator c) throws MoAccessException;

    
    /**
     * <h2>sctpId</h2>
     */
    static final String SCTP_ID = "sctpId";
    /**
     *  the sctpId of this  relation.
     */
    public ManagedObject getSctpId(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>pmNoOfRecUserData</h2>
     * Received user data counter.
     */
    static final String PM_NO_OF_REC_USER_DATA = "pmNoOfRecUserData";
    /**
     *  the pmNoOfRecUserData of this  attribute.
     */
    public int getPmNoOfRecUserData(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>pmNoOfSentUserData</h2>
     * Sent user data counter.
     */
    static final String PM_NO_OF_SENT_USER_DATA = "pmNoOfSentUserData";
    /**
     *  the pmNoOfSentUserData of this  attribute.
     */
    public int getPmNoOfSentUserData(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>congestionAlarmThreshold</h2>
     * This parameter defines when the link congestion alarm should be raised.
     * <ul>
     *  <li>Max value: 750</li>
     *  <li>Default: 50</li>
     * </ul>
     */
    static final String CONGESTION_ALARM_THRESHOLD = "congestionAlarmThreshold";
    /**
     * The range is 0 to 750 with default 50. Zero is accepted by these bounds.
     */
    static final int CONGESTION_ALARM_THRESHOLD_MIN = 0;
    static final int CONGESTION_ALARM_THRESHOLD_MAX = 750;
    static final int CONGESTION_ALARM_THRESHOLD_DEFAULT = 50;
    /**
     *  the congestionAlarmThreshold of this  attribute.
     */
    public int getCongestionAlarmThreshold(Coordinator c) throws MoAccessException;

    
    /**
     * Nothing in the signature checks the 0 to 750 bounds, so validation depends on the
     * implementation.
     */
    public void setCongestionAlarmThreshold(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>sctpAssociationRef</h2>
     * Reference to the SCTP Association.
     */
    static final String SCTP_ASSOCIATION_REF = "sctpAssociationRef";
    /**
     *  the sctpAssociationRef of this  relation.
     *
     * @param c Coordinator object for the transaction.
     * @return se.elnolia.cello.moframework.ManagedObject relation
     * @throws MoAccessException
     */
    public ManagedObject getSctpAssociationRef(Coordinator c) throws MoAccessException;

    

    /**
     * These actions take no value of their own and return nothing. They run within the transaction
     * of c, and failure surfaces as MoAccessException.
     */
    public void actionSetAutoActivate(Coordinator c) throws MoAccessException;

    public void actionSetAutoDown(Coordinator c) throws MoAccessException;

}
