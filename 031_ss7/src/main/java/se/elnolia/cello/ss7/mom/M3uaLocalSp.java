package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Read-only except for userLabel. spType, port, homing state, dscp and sctpRef have getters only.
 */
public interface M3uaLocalSp {

    /**
     * Name to identify the managed object
     */
    public static final String TYPE_NAME = "M3uaLocalSp";



    /**
     * <h2>spType</h2>
     * This is the SP type of the Local Signalling Point
     */
    static final String SP_TYPE = "spType";
    /**
     *  the spType of this  attribute.
     */
    public int getSpType(Coordinator c) throws MoAccessException;

    
    /**
     * <h2>localPortNumber</h2>
     * This parameter specifies the local port number.
     * <ul>
     *  <li>Max value: 65535</li>
     *  <li>Default: 2905</li>
     *  <li>Min value: 1</li>
     * </ul>
     */
    static final String LOCAL_PORT_NUMBER = "localPortNumber";
    /**
     * Same bounds and default as the local port of M3uAssociation, but declared separately, so a
     * change to one is not picked up by the other.
     */
    static final int LOCAL_PORT_NUMBER_MIN = 1;
    static final int LOCAL_PORT_NUMBER_MAX = 65535;
    static final int LOCAL_PORT_NUMBER_DEFAULT = 2905;
    /**
     *  the localPortNumber of this  attribute.
     */
    public int getLocalPortNumber(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>sctpEpHomingState</h2>
     */
    static final String SCTP_EP_HOMING_STATE = "sctpEpHomingState";
    /**
     *  the sctpEpHomingState of this  attribute.
     */
    public int getSctpEpHomingState(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>dscp</h2>
     * Differentiated Services Code Point.
     * <ul>
     *  <li>Max value: 63</li>
     *  <li>Default: 10</li>
     * </ul>
     */
    static final String DSCP = "dscp";
    /**
     * The default of 10 differs from the default of 0 for dscp in M3uAssociation, although the 0
     * to 63 range is the same.
     */
    static final int DSCP_MIN = 0;
    static final int DSCP_MAX = 63;
    static final int DSCP_DEFAULT = 10;
    /**
     *  the dscp of this  attribute.
     */
    public int getDscp(Coordinator c) throws MoAccessException;

    
    static final String SCTP_REF = "sctpRef";
    /**
     *  the sctpRef of this  MR.
     */
    public ManagedObject getSctpRef(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>M3uaLocalSpId</h2>
     * Primary key.<br />
     */
    static final String M3UA_LOCAL_SP_ID = "M3uaLocalSpId";
    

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
     * A zero minimum makes the empty default a valid label.
     */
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

    

    

}
