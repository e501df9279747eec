/*
 * Names the attributes of a ControlSwitch managed object and declares Coordinator-scoped accessors
 * for them, each able to throw MoAccessException; only userLabel is writable here, and every other
 * attribute has just a getter.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ControlSwitch {

    // ------------- Field Names

    static final String TYPE_NAME = "ControlSwitch";

    static final String CONTROL_SWITCH_ID = "ControlSwitchId";

    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    /**
     * backPlanePortState is read as an int array rather than a single int, and has no setter.
     */
    static final String BACK_PLANE_PORT_STATE = "backPlanePortState";

    static final String AVAILABILITY_STATUS = "availabilityStatus";

    static final String OPERATIONAL_STATE = "operationalState";

    /**
     * macAddress is returned as a String by getMacAddress and cannot be set through this
     * interface.
     */
    static final String MAC_ADDRESS = "macAddress";

    // ------------- Accessors

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public abstract int[] getBackPlanePortState(Coordinator coordinator) throws MoAccessException;

    public abstract int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public abstract int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public abstract String getMacAddress(Coordinator coordinator) throws MoAccessException;

}
