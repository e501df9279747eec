package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Purpose: The purpose of SwitchPortStp is to provide an accesspoint per SwitchPort instance that
 * reflects the actual as well as configurable parameters for the Port participating in the Spanning
 * Tree algorithm.
 * Comment: SwitchPortStp can not be manually created nor deleted and will only occur once per Port
 * instance.
 */
public interface SwitchPortStp {
    /**
     * Each string constant is the name of the attribute whose accessors follow it. MIN, MAX and
     * DEFAULT constants bound and seed that same attribute. Every accessor runs within the
     * caller's Coordinator transaction and reports failure as MoAccessException.
     */
    public final static String TYPE_NAME = "SwitchPortStp";

    /** Actual Path Cost.
     *  Comment: The variable actual_path_cost is used to derive the
     *  priority_id for the SwitchPort.
     *  Example:20000, 20000, 20000, 20000
    */
    public final static String ACTUAL_PATH_COST = "actualPathCost";
    /**
     * These bounds match configuredPathCost, so any configured value can be reported back
     * unchanged as the actual cost. The range 1 to 200000000 is the RSTP path cost range.
     */
    public final static int ACTUAL_PATH_COST_MIN = 1;
    public final static int ACTUAL_PATH_COST_MAX = 200000000;

    /**
     * Read-only, with no setter. The value follows manualPathCost and configuredPathCost.
     */
    public int getActualPathCost(Coordinator tx) throws MoAccessException;

    /** Configured Path Cost.
     *  Comment: The variable configured_path_cost defines the desired path_cost in
     *  absence of manual_path_cost.
     *  Default:20000
     *  Example:20000, 20000, 20000, 20000
    */
    public final static String CONFIGURED_PATH_COST = "configuredPathCost";
    public final static int CONFIGURED_PATH_COST_MIN = 1;
    public final static int CONFIGURED_PATH_COST_MAX = 200000000;
    /**
     * 20000 is the RSTP recommended path cost for a 1 Gb/s link.
     */
    public final static int CONFIGURED_PATH_COST_DEFAULT = 20000;

    public int getConfiguredPathCost(Coordinator tx) throws MoAccessException;
    /**
     * A new value reaches actualPathCost only while manualPathCost is true.
     */
    public void setConfiguredPathCost(int configuredPathCost, Coordinator tx) throws MoAccessException;

    /** Current Performance Measurement Register.
     *  Example:"-[0-100]Pm7 -[101-6000]Pm8 -[6001-6900]Pm9",
     *          "-[0-300]Pm7 -[301-9000]Pm8 -[9001-9500]Pm9",
     *          "-[0-700]Pm7 -[701-2000]Pm8 -[2001-6500]Pm9",
     *          "-[0-0]Pm7 -[0-0]Pm8 -[0-0]Pm9"
    */
    public final static String CURRENT_PM_REGISTER = "currentPmRegister";

    public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

    /** Edge Port Bpdu Guard Timeout.
     *  Default:600
     *  Example:600, 600, 600, 600
    */
    public final static String EDGE_PORT_BPDU_GUARD_TIME_OUT = "edgePortBpduGuardTimeOut";
    public final static int EDGE_PORT_BPDU_GUARD_TIME_OUT_MIN = 0;
    public final static int EDGE_PORT_BPDU_GUARD_TIME_OUT_MAX = 65536;
    public final static int EDGE_PORT_BPDU_GUARD_TIME_OUT_DEFAULT = 600;

    public int getEdgePortBpduGuardTimeOut(Coordinator tx) throws MoAccessException;
    public void setEdgePortBpduGuardTimeOut(int edgePortBpduGuardTimeOut, Coordinator tx) throws MoAccessException;

    /** Edge Port Mode.
     *  Example:2, 2, 2, 2
    */
    public final static String EDGE_PORT_MODE = "edgePortMode";

    public int getEdgePortMode(Coordinator tx) throws MoAccessException;
    public void setEdgePortMode(int edgePortMode, Coordinator tx) throws MoAccessException;

    /** Manual Path Cost.
     *  Comment: If the variable manual_path_cost is true then configured_path_cost
     *  is used as actual_path_cost, otherwise it is automatically calculated.
     *  Default:false
     *  Example:false, false, false, false
    */
    public final static String MANUAL_PATH_COST = "manualPathCost";
    public final static boolean MANUAL_PATH_COST_DEFAULT = false;

    public boolean getManualPathCost(Coordinator tx) throws MoAccessException;
    public void setManualPathCost(boolean manualPathCost, Coordinator tx) throws MoAccessException;

    /** Priority.
     *  Comment: The variable priority is used to derive the priority_id for the
     *  Switch Port. For the desired configuration to work priority should be a multiple
     *  of 128.
     *  Example:128, 128, 128, 128
    */
    public final static String PRIORITY = "priority";

    public int getPriority(Coordinator tx) throws MoAccessException;
    public void setPriority(int priority, Coordinator tx) throws MoAccessException;

    /** Protocol Version.
     *  Example:2, 2, 2, 2
    */
    public final static String PROTOCOL_VERSION = "protocolVersion";

    public int getProtocolVersion(Coordinator tx) throws MoAccessException;

    /** Remote Bridge Id.
     *  Example:"02-00-00-00-A5-3D", "02-00-00-00-A5-3D", "02-00-00-00-A5-3D", null
    */
    public final static String REMOTE_BRIDGE_ID = "remoteBridgeId";

    /**
     * The examples include null, so callers must handle an absent remote bridge id.
     */
    public String getRemoteBridgeId(Coordinator tx) throws MoAccessException;

    /** Root Path Cost.
     *  Example:20000, 20000, 20000, 20000
    */
    public final static String ROOT_PATH_COST = "rootPathCost";

    public int getRootPathCost(Coordinator tx) throws MoAccessException;

    /** Role of the Switch Port in Spanning Tree.
     *  1: root 2: designated 3: alternate 4: backup 5: disabled
     *  Example:2, 5, 2, 2
    */
    public final static String STP_ROLE = "stpRole";

    public int getStpRole(Coordinator tx) throws MoAccessException;

    /** State of the Switch Port in Spanning Tree.
     *  1: discarding 2: learning 3: forwarding 4: disabled
     *  Example:4, 4, 3, 3
    */
    public final static String STP_STATE = "stpState";

    public int getStpState(Coordinator tx) throws MoAccessException;

    /** Naming attribute of the MO. */
    public final static String SWITCH_PORT_STP_ID = "SwitchPortStpId";

    /** User Label.
     *  Comment: User friendly name.
     *  Example:"mySwitchPortStp", "mySwitchPortStp_2", "mySwitchPortStp_3", "mySwitchPortStp_4"
    */
    public final static String USER_LABEL = "userLabel";
    /**
     * These are the length bounds for userLabel. The default has length 0, which the minimum of 0
     * permits.
     */
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static String USER_LABEL_DEFAULT = "";

    public String getUserLabel(Coordinator tx) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

    /** Count of received BPDUs.
    */
    public final static String PM_RECEIVED_BPDU = "pmReceivedBpdu";

    /**
     * The BPDU counters are read-only and returned as int.
     */
    public int getPmReceivedBpdu(Coordinator tx) throws MoAccessException;

    /** Count of transmitted BPDUs.
    */
    public final static String PM_TRANSMITTED_BPDU = "pmTransmittedBpdu";

    public int getPmTransmittedBpdu(Coordinator tx) throws MoAccessException;

    /** If active the attributes of this MO are used.
     *  Otherwise the global settings of the switch are used.
    */
    public final static String SETTINGS_USED = "settingsUsed";

    /**
     * Read-only here. Whether this MO's attributes or the switch-wide settings apply cannot be
     * chosen through this interface.
     */
    public boolean getSettingsUsed(Coordinator tx) throws MoAccessException;

    /** L2gpActive.
     *  Default:false
     *  Example:true, false
    */
    public final static String L2GP_ACTIVE = "l2gpActive";
    public final static boolean L2GP_ACTIVE_DEFAULT = false;

    public boolean getL2gpActive(Coordinator tx) throws MoAccessException;
    public void setL2gpActive(boolean l2gpActive, Coordinator tx) throws MoAccessException;

    /** L2gpPortPriority
     *  Default:16
     *  Example:16, 13, 8, 2
    */
    public final static String L2GP_PORT_PRIORITY = "l2gpPortPriority";
    public final static int L2GP_PORT_PRIORITY_MIN = 1;
    public final static int L2GP_PORT_PRIORITY_MAX = 16;
    /**
     * The default equals the maximum, so it can only be lowered.
     */
    public final static int L2GP_PORT_PRIORITY_DEFAULT = 16;

    public int getL2gpPortPriority(Coordinator tx) throws MoAccessException;
    public void setL2gpPortPriority(int l2gpPortPriority, Coordinator tx) throws MoAccessException;

    /** L2gpPseudoRootId
     *  example: 5e:fc:bf:9f:0f:36:3f:83
    */
    public final static String L2GP_PSEUDO_ROOT_ID = "l2gpPseudoRootId";

    /**
     * Read-only, with no setter.
     */
    public String getL2gpPseudoRootId(Coordinator tx) throws MoAccessException;

    /** L2gpBpduReceive
     *  Default: true
     *  Example:true
    */
    public final static String L2GP_BPDU_RECEIVE = "l2gpBpduReceive";
    public final static boolean L2GP_BPDU_RECEIVE_DEFAULT = true;

    public boolean getL2gpBpduReceive(Coordinator tx) throws MoAccessException;
    public void setL2gpBpduReceive(boolean l2gpBpduReceive, Coordinator tx) throws MoAccessException;

    /** This action unblocks an Edge port which was blocked by the Bpdu Guard feature.
    */
    void actionUnblockEdgePort(Coordinator tx) throws MoAccessException;

}
