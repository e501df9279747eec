package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Configuration of the M3UA layer. Unlike M3uAssociation, most attributes here have setters, each
 * taking the caller's Coordinator.
 */
public interface M3ua {

    /**
     * Name to identify the managed object
     */
    public static final String TYPE_NAME = "M3ua";



    /**
     * <h2>M3uaId</h2>
     * Primary key.<br />
     */
    static final String M3UA_ID = "M3uaId";
    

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
     * These constants are inlined into compiled callers, so a changed bound reaches them only
     * after recompilation.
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
     * <h2>rpuRef</h2>
     * A reference to the RPU hosting this instance.<br />
     */
    static final String RPU_REF = "rpuRef";
    /**
     *  the rpuRef of this  relation.
     */
    public ManagedObject getRpuRef(Coordinator c) throws MoAccessException;

    

    /**
     * <h2>stackType</h2>
     * Selects the stack type.
     */
    static final String STACK_TYPE = "stackType";
    /**
     *  the stackType of this  attribute.
     */
    public int getStackType(Coordinator c) throws MoAccessException;

    
    public void setStackType(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>failoverBufSize</h2>
     * This parameter sets the maximum number of user data messages that can be buffered during failover.
     * <ul>
     *  <li>Max value: 5000</li>
     *  <li>Default: 2000</li>
     * </ul>
     */
    static final String FAILOVER_BUF_SIZE = "failoverBufSize";
    /**
     * A zero buffer size is inside the range. At most 5000 user data messages can be buffered,
     * with 2000 as the default.
     */
    static final int FAILOVER_BUF_SIZE_MIN = 0;
    static final int FAILOVER_BUF_SIZE_MAX = 5000;
    static final int FAILOVER_BUF_SIZE_DEFAULT = 2000;
    /**
     *  the failoverBufSize of this  attribute.
     */
    public int getFailoverBufSize(Coordinator c) throws MoAccessException;

    
    public void setFailoverBufSize(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>allowDynamicRegRemoteAsps</h2>
     * If this parameter is enabled, remote ASPs can be registered dynamically.
     * <ul>
     *  <li>Default: false</li>
     * </ul>
     */
    static final String ALLOW_DYNAMIC_REG_REMOTE_ASPS = "allowDynamicRegRemoteAsps";
    /**
     * Dynamic registration stays off unless it is set to true.
     */
    static final boolean ALLOW_DYNAMIC_REG_REMOTE_ASPS_DEFAULT = false;
    /**
     *  the allowDynamicRegRemoteAsps of this  attribute.
     */
    public boolean getAllowDynamicRegRemoteAsps(Coordinator c) throws MoAccessException;

    
    public void setAllowDynamicRegRemoteAsps(boolean value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>useHeartbeats</h2>
     * Whether heartbeats are used.
     * <ul>
     *  <li>Default: false</li>
     * </ul>
     */
    static final String USE_HEARTBEATS = "useHeartbeats";
    static final boolean USE_HEARTBEATS_DEFAULT = false;
    /**
     *  the useHeartbeats of this  attribute.
     */
    public boolean getUseHeartbeats(Coordinator c) throws MoAccessException;

    
    public void setUseHeartbeats(boolean value, Coordinator c) throws MoAccessException;

    
    /**
     * <h2>timerData</h2>
     * The timer values.
     */
    static final String TIMER_DATA = "timerData";
    /**
     *  the timerData of this  attribute.
     */
    public Struct getTimerData(Coordinator c) throws MoAccessException;

    
    /**
     * The whole Struct is written at once and there is no per-timer setter. Changing one timer
     * therefore means reading the Struct, altering it and writing it back.
     */
    public void setTimerData(Struct value, Coordinator c) throws MoAccessException;

    
    /**
     * <h2>attemptsOfAssocEstablish</h2>
     * This parameter sets the number of attempts to be made to set up the association.
     * <ul>
     *  <li>Max value: 65535</li>
     *  <li>Default: 4</li>
     * </ul>
     */
    static final String ATTEMPTS_OF_ASSOC_ESTABLISH = "attemptsOfAssocEstablish";
    /**
     * 65535 is the largest unsigned 16-bit value. Zero attempts is also inside the range.
     */
    static final int ATTEMPTS_OF_ASSOC_ESTABLISH_MIN = 0;
    static final int ATTEMPTS_OF_ASSOC_ESTABLISH_MAX = 65535;
    static final int ATTEMPTS_OF_ASSOC_ESTABLISH_DEFAULT = 4;
    /**
     *  the attemptsOfAssocEstablish of this  attribute.
     */
    public int getAttemptsOfAssocEstablish(Coordinator c) throws MoAccessException;

    
    public void setAttemptsOfAssocEstablish(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>attemptsOfDauds</h2>
     * This parameter sets the maximum number of destination state audit attempts.
     * <ul>
     *  <li>Max value: 65535</li>
     *  <li>Default: 5</li>
     * </ul>
     */
    static final String ATTEMPTS_OF_DAUDS = "attemptsOfDauds";
    /**
     * Same 0 to 65535 bounds as attemptsOfAssocEstablish, but the default is 5 instead of 4.
     */
    static final int ATTEMPTS_OF_DAUDS_MIN = 0;
    static final int ATTEMPTS_OF_DAUDS_MAX = 65535;
    static final int ATTEMPTS_OF_DAUDS_DEFAULT = 5;
    /**
     *  the attemptsOfDauds of this  attribute.
     */
    public int getAttemptsOfDauds(Coordinator c) throws MoAccessException;

    
    public void setAttemptsOfDauds(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>preferredRemoteSpType</h2>
     * The preferred type of the remote SP.
     */
    static final String PREFERRED_REMOTE_SP_TYPE = "preferredRemoteSpType";
    /**
     *  the preferredRemoteSpType of this  attribute.
     */
    public int getPreferredRemoteSpType(Coordinator c) throws MoAccessException;

    
    public void setPreferredRemoteSpType(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>resendSconInterval</h2>
     * This parameter specifies the retransmission interval for an SCON.
     * <ul>
     *  <li>Max value: 255</li>
     *  <li>Default: 8</li>
     * </ul>
     */
    static final String RESEND_SCON_INTERVAL = "resendSconInterval";
    /**
     * 0 to 255 fits one unsigned byte. Zero is allowed here, while statusIndInterval below starts
     * at 1.
     */
    static final int RESEND_SCON_INTERVAL_MIN = 0;
    static final int RESEND_SCON_INTERVAL_MAX = 255;
    static final int RESEND_SCON_INTERVAL_DEFAULT = 8;
    /**
     *  the resendSconInterval of this  attribute.
     */
    public int getResendSconInterval(Coordinator c) throws MoAccessException;

    
    public void setResendSconInterval(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>statusIndInterval</h2>
     * This parameter specifies the status indication interval.
     * <ul>
     *  <li>Max value: 255</li>
     *  <li>Default: 8</li>
     *  <li>Min value: 1</li>
     * </ul>
     */
    static final String STATUS_IND_INTERVAL = "statusIndInterval";
    /**
     * The minimum is 1, not 0 as for resendSconInterval, so a zero interval is outside this range.
     */
    static final int STATUS_IND_INTERVAL_MIN = 1;
    static final int STATUS_IND_INTERVAL_MAX = 255;
    static final int STATUS_IND_INTERVAL_DEFAULT = 8;
    /**
     *  the statusIndInterval of this  attribute.
     */
    public int getStatusIndInterval(Coordinator c) throws MoAccessException;

    
    public void setStatusIndInterval(int value, Coordinator c) throws MoAccessException;

    

    /**
     * <h2>reservedBy</h2>
     */
    static final String RESERVED_BY = "reservedBy";
    /**
     * Read-only here, with no setter for reservations.
     */
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException;

    

    
    /**
     * <h2>allowSendDupuOnAspIpsp</h2>
     * This parameter specifies whether DUPU may be sent as an ASP or IPSP.
     * <ul>
     *  <li>Default: true</li>
     * </ul>
     */
    static final String ALLOW_SEND_DUPU_ON_ASP_IPSP = "allowSendDupuOnAspIpsp";
    /**
     * Defaults to true, unlike the two false boolean defaults above.
     */
    static final boolean ALLOW_SEND_DUPU_ON_ASP_IPSP_DEFAULT = true;
    /**
     *  the allowSendDupuOnAspIpsp of this  attribute.
     */
    public boolean getAllowSendDupuOnAspIpsp(Coordinator c) throws MoAccessException;

    
    public void setAllowSendDupuOnAspIpsp(boolean value, Coordinator c) throws MoAccessException;

    

}
