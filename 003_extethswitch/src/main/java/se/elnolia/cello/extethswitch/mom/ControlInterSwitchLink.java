/*
 * Declares the attribute-name constants and Coordinator-scoped accessors for a
 * ControlInterSwitchLink managed object; each accessor takes a Coordinator and can throw
 * MoAccessException, and each string constant names the attribute that the matching getter or
 * setter reads or writes. Only userLabel and administrativeState have setters, while
 * availabilityStatus, operationalState and the two port references are read-only here.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ControlInterSwitchLink {

    // ------------- Field Names

    static final String TYPE_NAME = "ControlInterSwitchLink";

    static final String CONTROL_INTER_SWITCH_LINK_ID = "ControlInterSwitchLinkId";

    /**
     * The user label length range is 0 to 128 characters, so the empty default already meets the
     * minimum of 0.
     */
    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    static final String ADMINISTRATIVE_STATE = "administrativeState";

    static final String AVAILABILITY_STATUS = "availabilityStatus";

    static final String OPERATIONAL_STATE = "operationalState";

    /**
     * Both port references are returned as ManagedObject by their getters, and neither can be set
     * through this interface.
     */
    static final String CONTROL_SWITCH_PORT1_REF = "controlSwitchPort1Ref";

    static final String CONTROL_SWITCH_PORT2_REF = "controlSwitchPort2Ref";

    // ------------- Accessors

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

    public abstract int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    public abstract void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException;

    public abstract int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public abstract int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public abstract ManagedObject getControlSwitchPort1Ref(Coordinator coordinator) throws MoAccessException;

    public abstract ManagedObject getControlSwitchPort2Ref(Coordinator coordinator) throws MoAccessException;

}
