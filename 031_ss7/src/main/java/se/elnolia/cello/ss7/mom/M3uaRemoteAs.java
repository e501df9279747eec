package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Remote application server. It is tied to one local AS through m3uaLocalAsRef, which has no
 * setter here.
 */
public interface M3uaRemoteAs {

    /**
     * Name to identify the managed object
     */
    public static final String TYPE_NAME = "M3uaRemoteAs";



    static final String M3UA_LOCAL_AS_REF = "m3uaLocalAsRef";
    /**
     *  the m3uaLocalAsRef of this  MR.
     */
    public ManagedObject getM3uaLocalAsRef(Coordinator c) throws MoAccessException;

    
    static final String MTP3B_SP_REF = "mtp3bSpRef";
    /**
     *  the mtp3bSpRef of this  MR.
     */
    public ManagedObject getMtp3bSpRef(Coordinator c) throws MoAccessException;

    
    /**
     * The setter replaces the entire list. Single SPs are added or removed with actionAddRemoteSp
     * and actionRemoveRemoteSp.
     */
    static final String M3UA_REMOTE_SP_REFS = "m3uaRemoteSpRefs";
    /**
     *  the m3uaRemoteSpRefs of this  MR.
     */
    public ManagedObject[] getM3uaRemoteSpRefs(Coordinator c) throws MoAccessException;

    public void setM3uaRemoteSpRefs(ManagedObject[] value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>trafficModeType</h2>
     * Defines the traffic mode type of the AS
     */
    static final String TRAFFIC_MODE_TYPE = "trafficModeType";
    /**
     *  the trafficModeType of this  attribute.
     */
    public int getTrafficModeType(Coordinator c) throws MoAccessException;

    
    public void setTrafficModeType(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>routingContext</h2>
     * The routing context.
     * <ul>
     *  <li>Max value: 4294967295</li>
     *  <li>Default: 0</li>
     * </ul>
     */
    static final String ROUTING_CONTEXT = "routingContext";
    /**
     * Declared as long because the maximum 4294967295 (2^32 - 1) is above Integer.MAX_VALUE.
     */
    static final long ROUTING_CONTEXT_MIN = 0L;
    static final long ROUTING_CONTEXT_MAX = 4294967295L;
    static final long ROUTING_CONTEXT_DEFAULT = 0L;
    /**
     *  the routingContext of this  attribute.
     */
    public long getRoutingContext(Coordinator c) throws MoAccessException;

    
    public void setRoutingContext(long value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>minNoOfRemoteSp</h2>
     * Minimum number of remote SPs.
     * <ul>
     *  <li>Max value: 16</li>
     *  <li>Default: 1</li>
     *  <li>Min value: 1</li>
     * </ul>
     */
    static final String MIN_NO_OF_REMOTE_SP = "minNoOfRemoteSp";
    /**
     * Ranges from 1 to 16 remote SPs. A minimum of zero is outside the range, and the default
     * equals the lowest value.
     */
    static final int MIN_NO_OF_REMOTE_SP_MIN = 1;
    static final int MIN_NO_OF_REMOTE_SP_MAX = 16;
    static final int MIN_NO_OF_REMOTE_SP_DEFAULT = 1;
    /**
     *  the minNoOfRemoteSp of this  attribute.
     */
    public int getMinNoOfRemoteSp(Coordinator c) throws MoAccessException;

    
    public void setMinNoOfRemoteSp(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>asState</h2>
     * The state of the M3UA Application Server.
     */
    static final String AS_STATE = "asState";
    /**
     *  the asState of this  attribute.
     */
    public int getAsState(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>M3uaRemoteAsId</h2>
     * Primary key.<br />
     */
    static final String M3UA_REMOTE_AS_ID = "M3uaRemoteAsId";
    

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
    static final int USER_LABEL_MAX_LENGTH = 128;
    static final int USER_LABEL_MIN_LENGTH = 0;
    static final String USER_LABEL_DEFAULT = "";
    /**
     *  the userLabel of this  attribute.
     */
    public String getUserLabel(Coordinator c) throws MoAccessException;

    
    public void setUserLabel(String value, Coordinator c) throws MoAccessException;

    
    /**
     * <h2>reservedBy</h2>
     */
    static final String RESERVED_BY = "reservedBy";
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;

    

    

    
    /**
     * Each action takes one remote SP object and runs within the transaction of c.
     */
    public void actionRemoveRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

    public void actionAddRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

}
