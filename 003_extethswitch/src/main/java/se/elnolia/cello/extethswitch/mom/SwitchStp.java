package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Purpose: The purpose of SwitchStp is to provide an accesspoint per Switch instance that
 * reflects the desired as well as actual parameters, and their corresponding parameter ranges,
 * for the Spanning Tree algorithm.
 * Comment: SwitchStp can not be manually created nor deleted and will only occur once
 * per Switch instance.
 */
public interface SwitchStp {
    /**
     * Same layout as SwitchPortStp: name constants are followed by their bounds and accessors. All
     * calls run within the caller's Coordinator transaction.
     */
    public final static String TYPE_NAME = "SwitchStp";

    /** Administative State. */
    public final static String ADMINISTRATIVE_STATE = "administrativeState";

    public int  getAdministrativeState(Coordinator tx) throws MoAccessException;
    public void setAdministrativeState(int administrativeState, Coordinator tx)
            throws MoAccessException;

    /** Forwarding delay.
     *  Comment: Specifies the time that controls how fast a port changes its spanning state.
     *  Value is in 1/100 seconds.
     *  Default:150
     *  Example:150, 150, 150
     */
    public final static String BRIDGE_FORWARD_DELAY = "bridgeForwardDelay";
    public final static int BRIDGE_FORWARD_DELAY_MIN = 40;
    public final static int BRIDGE_FORWARD_DELAY_MAX = 300;
    /**
     * The value is in hundredths of a second. The default 150 is 1.5 s, and the bounds 40 and 300
     * are 0.4 s and 3 s.
     */
    public final static int BRIDGE_FORWARD_DELAY_DEFAULT = 150;

    public int  getBridgeForwardDelay(Coordinator tx) throws MoAccessException;
    public void setBridgeForwardDelay(int bridgeForwardDelay, Coordinator tx)
            throws MoAccessException;

    /** Hello time.
     *  Comment: The value is in 1/2 seconds.
     *  Default:20
     *  Example:20, 20, 20
     */
    public final static String BRIDGE_HELLO_TIME = "bridgeHelloTime";
    public final static int BRIDGE_HELLO_TIME_MIN = 10;
    public final static int BRIDGE_HELLO_TIME_MAX = 100;
    public final static int BRIDGE_HELLO_TIME_DEFAULT = 20;

    public int  getBridgeHelloTime(Coordinator tx) throws MoAccessException;
    public void setBridgeHelloTime(int bridgeHelloTime, Coordinator tx) throws MoAccessException;

    /** Bridge ID.
     *  Comment: Unique value which is included to the Bridge Protocol Data Units (BPDU)
     *  in order to determine the root in the Spanning Tree domain. Bridge ID = bridge priority
     *  (15 - 4 bits), extended system ID (4 - 12 bits) and bridge Mac Address (48 bits).
     *  Example:"02-00-00-00-A5-3D", "02-00-00-00-A5-3D", "02-00-00-00-A5-3D"
     */
    public final static String BRIDGE_ID = "bridgeId";

    public String getBridgeId(Coordinator tx) throws MoAccessException;

    /** Maximum age.
     *  Comment: The maximum time (in 1/2 seconds) that the Spanning Tree algorithm waits before
     *  recalculating the active topology of the switch.
     *  Default:60
     *  Example:60, 60, 60
     */
    public final static String BRIDGE_MAX_AGE = "bridgeMaxAge";
    public final static int BRIDGE_MAX_AGE_MIN = 60;
    public final static int BRIDGE_MAX_AGE_MAX = 400;
    /**
     * The default sits at the minimum of 60, so it can only be raised.
     */
    public final static int BRIDGE_MAX_AGE_DEFAULT = 60;

    public int  getBridgeMaxAge(Coordinator tx) throws MoAccessException;
    public void setBridgeMaxAge(int bridgeMaxAge, Coordinator tx) throws MoAccessException;

    /** Bridge Priority.
     *  Comment: A number between 0 and 65535 which is consider when determining
     *  the root switch. Used in conjunction with the MAC address, this value is
     *  called the Bridge ID.
     */
    public final static String BRIDGE_PRIORITY = "bridgePriority";

    /**
     * Under IEEE 802.1D-2004 only the top 4 bits of priority go into the bridge id, so usable
     * values are multiples of 4096. For example, 32768 in the rootBridgeId examples is 8 times
     * 4096.
     */
    public int  getBridgePriority(Coordinator tx) throws MoAccessException;
    public void setBridgePriority(int bridgePriority, Coordinator tx) throws MoAccessException;

    /** Current Performance Measurement Register.
     *  Example:"-[0-100]Pm0 -[101-6000]Pm1 -[6001-6900]Pm2",
     *          "-[0-300]Pm0 -[301-9000]Pm1 -[9001-9500]Pm2",
     *          "-[0-700]Pm0 -[701-2000]Pm1 -[2001-6500]Pm2"
     */
    public final static String CURRENT_PM_REGISTER = "currentPmRegister";

    public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

    /** Spanning Tree algorithm / protocol iability.
     *  Comment: By activating this attribute you enable the spanning tree algorithm.
     */
    public final static String MODE = "mode";

    public int  getMode(Coordinator tx) throws MoAccessException;
    public void setMode(int mode, Coordinator tx) throws MoAccessException;

    /** Bridge id of the root switch.
     *  Example:"32768/00-00-00-00-00-00", "32768/00-00-00-00-00-01", "32768/02-00-00-00-A5-9A"
     */
    public final static String ROOT_BRIDGE_ID = "rootBridgeId";

    /**
     * The value is formatted as priority, slash, then MAC address, as in
     * "32768/02-00-00-00-A5-9A". The bridgeId examples, by contrast, show only the address.
     */
    public String getRootBridgeId(Coordinator tx) throws MoAccessException;

    /** Root port number.
     *  Example:65, 61
     */
    public final static String ROOT_PORT_NUMBER = "rootPortNumber";

    public int getRootPortNumber(Coordinator tx) throws MoAccessException;

    /** Naming attribute of the MO. */
    public final static String SWITCH_STP_ID = "SwitchStpId";

    /** Time since last topology change.
     *  Comment: Elapsed time in 1/100 seconds
     */
    public final static String TOPOLOGY_CHANGE_TIME = "topologyChangeTime";

    /**
     * In hundredths of a second, an int covers at most about 248 days (2147483647 / 100 / 86400).
     */
    public int getTopologyChangeTime(Coordinator tx) throws MoAccessException;

    /** User Label.
     *  Comment: User friendly name of the MO Instance.
     *  Example:"mySwitchStp", "mySwitchStp_2", "mySwitchStp_3"
     */
    public final static String USER_LABEL = "userLabel";
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static String USER_LABEL_DEFAULT = "";

    public String getUserLabel(Coordinator tx) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

    /** Number of Topology Changes.
     *  Example:3434432, 76, 3203456
    */
    public final static String PM_TOPOLOGY_CHANGES = "pmTopologyChanges";

    public int getPmTopologyChanges(Coordinator tx) throws MoAccessException;

    /**
    * Default:6
    */
    public final static String TRANSMIT_HOLD_COUNT = "transmitHoldCount";
    public final static int TRANSMIT_HOLD_COUNT_MIN = 1;
    public final static int TRANSMIT_HOLD_COUNT_MAX = 10;
    /**
     * The range 1 to 10 with default 6 matches the IEEE 802.1D-2004 transmit hold count range and
     * default.
     */
    public final static int TRANSMIT_HOLD_COUNT_DEFAULT = 6;

    public int getTransmitHoldCount(Coordinator tx) throws MoAccessException;
    public void setTransmitHoldCount(int transmitHoldCount, Coordinator tx)
            throws MoAccessException;

    /**
    * Example: 200
    */
    public final static String STP_FORWARD_DELAY = "stpForwardDelay";
    /**
     * Read-only counterpart of bridgeForwardDelay, with the same 40 to 300 bounds.
     */
    public final static int STP_FORWARD_DELAY_MIN = 40;
    public final static int STP_FORWARD_DELAY_MAX = 300;

    public int getStpForwardDelay(Coordinator tx) throws MoAccessException;

    /**
     * Read-only counterpart of bridgeHelloTime, with the same 10 to 100 bounds.
     */
    public final static String STP_HELLO_TIME = "stpHelloTime";
    public final static int STP_HELLO_TIME_MIN = 10;
    public final static int STP_HELLO_TIME_MAX = 100;

    /**
    * Example: 80
    */
    public int getStpHelloTime(Coordinator tx) throws MoAccessException;

    /**
     * Read-only counterpart of bridgeMaxAge, with the same 60 to 400 bounds.
     */
    public final static String STP_MAX_AGE = "stpMaxAge";
    public final static int STP_MAX_AGE_MIN = 60;
    public final static int STP_MAX_AGE_MAX = 400;

    public int getStpMaxAge(Coordinator tx) throws MoAccessException;
}
