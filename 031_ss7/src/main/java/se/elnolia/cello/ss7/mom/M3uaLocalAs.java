package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Local application server. Its remote SP references can be written as whole arrays or changed one
 * at a time through the action methods at the end.
 */
public interface M3uaLocalAs {

    /**
     * Name to identify the managed object
     */
    public static final String TYPE_NAME = "M3uaLocalAs";



    /**
     * Inactivated remote SPs are held in a list separate from m3uaRemoteSpRefs.
     */
    static final String INACTIVATED_REMOTE_SP_REFS = "inactivatedRemoteSpRefs";
    /**
     *  the inactivatedRemoteSpRefs of this  MR.
     */
    public ManagedObject[] getInactivatedRemoteSpRefs(Coordinator c) throws MoAccessException;

    /**
     * Takes the complete array, so one element changes only by writing the full list back, or
     * through the action methods.
     */
    public void setInactivatedRemoteSpRefs(ManagedObject[] value, Coordinator c) throws MoAccessException;

    
    static final String M3UA_REMOTE_SP_REFS = "m3uaRemoteSpRefs";
    /**
     *  the m3uaRemoteSpRefs of this  MR.
     */
    public ManagedObject[] getM3uaRemoteSpRefs(Coordinator c) throws MoAccessException;

    public void setM3uaRemoteSpRefs(ManagedObject[] value, Coordinator c) throws MoAccessException;

    
    /**
     * Only a getter is declared, so this reference cannot be changed through this interface.
     */
    static final String MTP3B_SP_REF = "mtp3bSpRef";
    /**
     *  the mtp3bSpRef of this  MR.
     */
    public ManagedObject getMtp3bSpRef(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>trafficModeType</h2>
     * The traffic mode type.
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
     * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. It exceeds Integer.MAX_VALUE
     * (2147483647), which is why the bounds, getter and setter use long.
     */
    static final long ROUTING_CONTEXT_MIN = 0L;
    static final long ROUTING_CONTEXT_MAX = 4294967295L;
    static final long ROUTING_CONTEXT_DEFAULT = 0L;
    /**
     *  the routingContext of this  attribute.
     */
    public long getRoutingContext(Coordinator c) throws MoAccessException;

    
    /**
     * Any long fits the parameter, but only 0 to 4294967295 is inside the declared range.
     */
    public void setRoutingContext(long value, Coordinator c) throws MoAccessException;

    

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
     * <h2>availabilityStatus</h2>
     * The availability status of the instance.
     */
    static final String AVAILABILITY_STATUS = "availabilityStatus";
    /**
     *  the availabilityStatus of this  attribute.
     */
    public int getAvailabilityStatus(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>administrativeState</h2>
     * The administrative state of the instance.
     */
    static final String ADMINISTRATIVE_STATE = "administrativeState";
    /**
     *  the administrativeState of this  attribute.
     */
    public int getAdministrativeState(Coordinator c) throws MoAccessException;

    
    /**
     * administrativeState is the only state attribute with a setter. operationalState and
     * availabilityStatus are read-only.
     */
    public void setAdministrativeState(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>M3uaLocalAsId</h2>
     * Primary key.<br />
     */
    static final String M3UA_LOCAL_AS_ID = "M3uaLocalAsId";
    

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
     * Each action names one remote SP object and runs within the transaction of c.
     */
    public void actionInactivateRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

    public void actionActivateRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

    public void actionAddRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

    public void actionRemoveRemoteSp(ManagedObject remoteSp, Coordinator c) throws MoAccessException;

}
