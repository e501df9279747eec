/*
 * Managed-object contract for a switch module and its two switch planes, A and B. The module has a
 * module-wide state plus a separate administrative state, operational state and availability
 * status for each plane. All three administrative states and userLabel can be set; every other
 * attribute, including the module number and the active plane, is read-only. Each accessor takes a
 * Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.internaltransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchModule
 */
public interface SwitchModule
{
    /**
     * All attributes belonging to the Managed Object type.
     */
    public static final String TYPE_NAME                        = "SwitchModule";
    /**
     * Naming attribute of the module; this interface declares no accessor for it.
     */
    public static final String SWITCH_MODULE_ID                 = "SwitchModuleId";
    public static final String USER_LABEL                       = "userLabel";
    /**
     * userLabel is limited to a length of 0 to 128.
     */
    public static final int    USER_LABEL_MAX_LENGTH            = 128;
    public static final int    USER_LABEL_MIN_LENGTH            = 0;
    public static final String USER_LABEL_DEFAULT               = "";
    /**
     * Module number, read-only, with a range of 0 to 255 (256 possible values). For example, 255
     * is allowed and 256 is not.
     */
    public static final String SWITCH_MODULE_NUMBER             = "switchModuleNumber";
    public static final int    SWITCH_MODULE_NUMBER_MIN         = 0;
    public static final int    SWITCH_MODULE_NUMBER_MAX         = 255;
    /**
     * Read as an int through getSecondSmnEvaluation, with no setter.
     */
    public static final String SECOND_SMN_EVALUATION            = "secondSmnEvaluation";
    /**
     * Three administrative states, each with a getter and setter: one for the module as a whole
     * and one for each of plane A and plane B, so a single plane can be set on its own.
     */
    public static final String ADMINISTRATIVE_STATE             = "administrativeState";
    public static final String ADMINISTRATIVE_STATE_SWITCH_PLANE_A = "administrativeStateSwitchPlaneA";
    public static final String ADMINISTRATIVE_STATE_SWITCH_PLANE_B = "administrativeStateSwitchPlaneB";
    /**
     * Operational state at module level and per plane; all three are read-only.
     */
    public static final String OPERATIONAL_STATE                = "operationalState";
    public static final String OPERATIONAL_STATE_SWITCH_PLANE_A = "operationalStateSwitchPlaneA";
    public static final String OPERATIONAL_STATE_SWITCH_PLANE_B = "operationalStateSwitchPlaneB";
    /**
     * Availability status at module level and per plane, read-only like the operational states.
     */
    public static final String AVAILABILITY_STATUS              = "availabilityStatus";
    public static final String AVAILABILITY_STATUS_SWITCH_PLANE_A = "availabilityStatusSwitchPlaneA";
    public static final String AVAILABILITY_STATUS_SWITCH_PLANE_B = "availabilityStatusSwitchPlaneB";
    /**
     * Active plane, read as a plain int with no setter.
     */
    public static final String ACTIVE_SWITCH_PLANE              = "activeSwitchPlane";
    /**
     * Read as an array of ManagedObject, so several reservers can be returned.
     */
    public static final String RESERVED_BY                      = "reservedBy";

    /**
     * Get for attribute 'userLabel'
     */
    public abstract String getUserLabel (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'userLabel'
     */
    public abstract void setUserLabel (String User_Label, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'switchModuleNumber'
     */
    public abstract int getSwitchModuleNumber (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'secondSmnEvaluation'
     */
    public abstract int getSecondSmnEvaluation (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeState'
     */
    public abstract int getAdministrativeState (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeState'
     */
    public abstract void setAdministrativeState (int Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeStateSwitchPlaneA'
     */
    public abstract int getAdministrativeStateSwitchPlaneA (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeStateSwitchPlaneA'
     */
    public abstract void setAdministrativeStateSwitchPlaneA (int Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeStateSwitchPlaneB'
     */
    public abstract int getAdministrativeStateSwitchPlaneB (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeStateSwitchPlaneB'
     */
    public abstract void setAdministrativeStateSwitchPlaneB (int Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalState'
     */
    public abstract int getOperationalState (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateSwitchPlaneA'
     */
    public abstract int getOperationalStateSwitchPlaneA (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateSwitchPlaneB'
     */
    public abstract int getOperationalStateSwitchPlaneB (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatus'
     */
    public abstract int getAvailabilityStatus (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusSwitchPlaneA'
     */
    public abstract int getAvailabilityStatusSwitchPlaneA (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusSwitchPlaneB'
     */
    public abstract int getAvailabilityStatusSwitchPlaneB (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'activeSwitchPlane'
     */
    public abstract int getActiveSwitchPlane (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'reservedBy'
     */
    public abstract ManagedObject[] getReservedBy (Coordinator cod) throws MoAccessException;
}
