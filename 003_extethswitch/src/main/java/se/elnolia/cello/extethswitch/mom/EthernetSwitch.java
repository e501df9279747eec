/*
 * Declares attribute names, value limits and defaults for an EthernetSwitch managed object, plus
 * Coordinator-scoped accessors and one action. The writable attributes are the pbit queue map, the
 * untagged ingress priority and VID, VLAN membership, the VLAN enable flag, the user label and
 * link selection. reservedBy, availability status, operational state and MAC address are
 * read-only. Every accessor and the action take a Coordinator and can throw MoAccessException.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetSwitch {

    // ------------- Field Names

    static final String TYPE_NAME = "EthernetSwitch";

    static final String RESERVED_BY = "reservedBy";

    /**
     * pbitQueueMap and vlanMembership are passed as Struct arrays, and this interface does not
     * describe their fields. setPbitQueueMap takes a whole array, while actionSetPbitQueue takes a
     * single pbit and queue pair.
     */
    static final String PBIT_QUEUE_MAP = "pbitQueueMap";

    /**
     * Untagged ingress priority ranges 0 to 7 inclusive, with default 0.
     */
    static final String UNTAGGED_INGRESS_PRIORITY = "untaggedIngressPriority";
    static final int UNTAGGED_INGRESS_PRIORITY_MIN = 0; // min limit int
    static final int UNTAGGED_INGRESS_PRIORITY_MAX = 7; // max limit int
    static final int UNTAGGED_INGRESS_PRIORITY_DEFAULT = 0;

    /**
     * Untagged ingress VID ranges 1 to 4095 inclusive with default 1, so 0 is outside the declared
     * range.
     */
    static final String UNTAGGED_INGRESS_VID = "untaggedIngressVid";
    static final int UNTAGGED_INGRESS_VID_MIN = 1; // min limit int
    static final int UNTAGGED_INGRESS_VID_MAX = 4095; // max limit int
    static final int UNTAGGED_INGRESS_VID_DEFAULT = 1;

    static final String VLAN_MEMBERSHIP = "vlanMembership";

    /**
     * enableVlan is a boolean that defaults to false.
     */
    static final String ENABLE_VLAN = "enableVlan";
    static final boolean ENABLE_VLAN_DEFAULT = false;

    static final String AVAILABILITY_STATUS = "availabilityStatus";

    static final String OPERATIONAL_STATE = "operationalState";

    static final String ETHERNET_SWITCH_ID = "EthernetSwitchId";

    static final String MAC_ADDRESS = "macAddress";

    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    /**
     * linkAggLinkSelection is an int code read and written through getLinkAggLinkSelection and
     * setLinkAggLinkSelection; no range constants are declared for it.
     */
    static final String LINK_AGG_LINK_SELECTION = "linkAggLinkSelection";

    // ------------- Accessors

    public abstract ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * getPbitQueueMap returns the whole map as one Struct array, matching what setPbitQueueMap
     * accepts.
     */
    public abstract Struct[] getPbitQueueMap(Coordinator coordinator) throws MoAccessException;

    public abstract void setPbitQueueMap(Struct[] value, Coordinator coordinator) throws MoAccessException;

    public abstract int getUntaggedIngressPriority(Coordinator coordinator) throws MoAccessException;

    public abstract void setUntaggedIngressPriority(int value, Coordinator coordinator) throws MoAccessException;

    public abstract int getUntaggedIngressVid(Coordinator coordinator) throws MoAccessException;

    public abstract void setUntaggedIngressVid(int value, Coordinator coordinator) throws MoAccessException;

    public abstract Struct[] getVlanMembership(Coordinator coordinator) throws MoAccessException;

    public abstract void setVlanMembership(Struct[] value, Coordinator coordinator) throws MoAccessException;

    public abstract boolean getEnableVlan(Coordinator coordinator) throws MoAccessException;

    public abstract void setEnableVlan(boolean value, Coordinator coordinator) throws MoAccessException;

    public abstract int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public abstract int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public abstract String getMacAddress(Coordinator coordinator) throws MoAccessException;

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public abstract int getLinkAggLinkSelection(Coordinator coordinator) throws MoAccessException;

    public abstract void setLinkAggLinkSelection(int value, Coordinator coordinator) throws MoAccessException;

    // ------------- Actions

    public abstract void actionSetPbitQueue(int pbit, int queue, Coordinator coordinator) throws MoAccessException;

}
