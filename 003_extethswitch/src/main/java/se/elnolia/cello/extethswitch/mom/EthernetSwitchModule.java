/*
 * Declares attribute names and Coordinator-scoped accessors for an EthernetSwitchModule managed
 * object. It shares reservedBy, the states, the MAC address, the user label and link selection
 * with EthernetSwitch, and shares backPlanePortState with ControlSwitch, but it has no VLAN or
 * pbit attributes. Only the user label and link selection have setters, and each accessor can
 * throw MoAccessException.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetSwitchModule {

    // ------------- Field Names

    static final String TYPE_NAME = "EthernetSwitchModule";

    static final String RESERVED_BY = "reservedBy";

    static final String AVAILABILITY_STATUS = "availabilityStatus";

    static final String OPERATIONAL_STATE = "operationalState";

    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    static final String ETHERNET_SWITCH_MODULE_ID = "EthernetSwitchModuleId";

    static final String MAC_ADDRESS = "macAddress";

    /**
     * backPlanePortState is read as an int array and has no setter here.
     */
    static final String BACK_PLANE_PORT_STATE = "backPlanePortState";

    /**
     * linkAggLinkSelection is read and written as a plain int, and no limits are declared for it.
     */
    static final String LINK_AGG_LINK_SELECTION = "linkAggLinkSelection";

    // ------------- Accessors

    public abstract ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public abstract int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public abstract int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public abstract String getMacAddress(Coordinator coordinator) throws MoAccessException;

    public abstract int[] getBackPlanePortState(Coordinator coordinator) throws MoAccessException;

    public abstract int getLinkAggLinkSelection(Coordinator coordinator) throws MoAccessException;

    public abstract void setLinkAggLinkSelection(int value, Coordinator coordinator) throws MoAccessException;

}
