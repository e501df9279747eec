package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The purpose of the the Vlan MO is to provide access
 *  point per mirror object instance that reflects the actual vlan
 *  parameters, e.g., Vlan ID etc.
 */
public interface Vlan {
    /**
     * Accessors run within the caller's Coordinator transaction and throw MoAccessException on
     * failure.
     */
    public final static String TYPE_NAME = "Vlan";

    /** Check which MO intances (VlanPort, VlanPortSet) is making use of this mirror instance.
    */
    public final static String RESERVED_BY = "reservedBy";

    public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;

    /** User Label.
     *  Comment: User friendly name.
     *  Example:"myUserLabel", "myUserLabel_2", "myUserLabel"
    */
    public final static String USER_LABEL = "userLabel";
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static String USER_LABEL_DEFAULT = "";

    public String getUserLabel(Coordinator tx) throws MoAccessException;
    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

    /** VID.
     *  Example:32, 26, 21
    */
    public final static String VID = "vid";
    public final static int VID_MIN = 1;
    /**
     * IEEE 802.1Q reserves VID 0 and 4095, so usable ids are 1 to 4094.
     */
    public final static int VID_MAX = 4094;

    /**
     * vid is the VLAN tag number and is distinct from VlanId, the naming attribute.
     */
    public int getVid(Coordinator tx) throws MoAccessException;
    public void setVid(int vid, Coordinator tx) throws MoAccessException;

    /** Naming attribute of the MO. */
    public final static String VLAN_ID = "VlanId";

    /**
     * Read-only: there is a getter but no setter.
     */
    public final static String VLAN_TYPE = "vlanType";

    public int getVlanType(Coordinator tx) throws MoAccessException;
}
