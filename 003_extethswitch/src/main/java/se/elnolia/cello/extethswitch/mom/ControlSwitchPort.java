/*
 * Defines the attribute-name constants and Coordinator-scoped accessors for a ControlSwitchPort
 * managed object: a user label, state attributes, a port number, a speed/duplex reading, a list of
 * reserving objects and a set of pm counters. setUserLabel is the only writer; every other
 * accessor is a getter, and each call can throw MoAccessException. The getters follow the same
 * order as the field-name constants, which is not alphabetical, so look members up by name rather
 * than by position.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ControlSwitchPort {

    // ------------- Field Names

    static final String TYPE_NAME = "ControlSwitchPort";

    static final String CONTROL_SWITCH_PORT_ID = "ControlSwitchPortId";

    /**
     * reservedBy is read as a ManagedObject array, so one port can report several reserving
     * objects at once; it has no setter.
     */
    static final String RESERVED_BY = "reservedBy";

    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    static final String OPERATIONAL_STATE = "operationalState";

    /**
     * Every pm counter getter returns an int, which limits each counter to the signed 32-bit range
     * up to 2147483647; none of the counters has a setter here.
     */
    static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";

    static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";

    static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";

    static final String PM_IF_IN_ERRORS = "pmIfInErrors";

    static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";

    static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";

    static final String AVAILABILITY_STATUS = "availabilityStatus";

    static final String PM_IF_OUT_OCTETS = "pmIfOutOctets";

    static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";

    /**
     * actualSpeedDuplex is a read-only int code returned by getActualSpeedDuplex.
     */
    static final String ACTUAL_SPEED_DUPLEX = "actualSpeedDuplex";

    static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";

    static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";

    static final String PM_IF_IN_OCTETS = "pmIfInOctets";

    /**
     * portNo is bounded 1 through 7 inclusive by PORT_NO_MIN and PORT_NO_MAX, so 0 or 8 falls
     * outside the declared range; the value is read-only here.
     */
    static final String PORT_NO = "portNo";
    static final int PORT_NO_MIN = 1; // min limit int
    static final int PORT_NO_MAX = 7; // max limit int

    static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";

    // ------------- Accessors

    public abstract ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * The USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH constants give the label length range of
     * 0 to 128 characters.
     */
    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public abstract int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInErrors(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public abstract int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutOctets(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public abstract int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInOctets(Coordinator coordinator) throws MoAccessException;

    public abstract int getPortNo(Coordinator coordinator) throws MoAccessException;

    public abstract int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

}
