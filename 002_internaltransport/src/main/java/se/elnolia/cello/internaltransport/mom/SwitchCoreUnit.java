/*
 * Managed-object contract for a switch core unit: attribute names, getters, setters for only
 * userLabel and the administrative state, and three actions that each take an int siliIndex. State
 * is split into a SIL aspect and a sync aspect, each with its own operational state and
 * availability status. Every method takes the transaction Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.internaltransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchCoreUnit
 */
public interface SwitchCoreUnit
{
    /**
     * All attributes belonging to the Managed Object type.
     */
    public static final String TYPE_NAME            = "SwitchCoreUnit";
    /**
     * Naming attribute of the unit; no accessor is declared for it here.
     */
    public static final String SWITCH_CORE_UNIT_ID  = "SwitchCoreUnitId";
    public static final String USER_LABEL           = "userLabel";
    /**
     * userLabel may be from 0 to 128 long.
     */
    public static final int    USER_LABEL_MAX_LENGTH = 128;
    public static final int    USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT   = "";
    /**
     * The administrative attribute name ends in "Sili", while the operational and availability
     * names end in "Sil". SwitchExtensionUnit uses "administrativeStateSil", so code handling both
     * types cannot share one name string.
     */
    public static final String ADMINISTRATIVE_STATE_SILI = "administrativeStateSili";
    /**
     * The SIL and sync operational and availability values are read-only; only the getters exist.
     */
    public static final String OPERATIONAL_STATE_SIL     = "operationalStateSil";
    public static final String OPERATIONAL_STATE_SYNC    = "operationalStateSync";
    public static final String AVAILABILITY_STATUS_SIL   = "availabilityStatusSil";
    public static final String AVAILABILITY_STATUS_SYNC  = "availabilityStatusSync";
    /**
     * Read as an array of ManagedObject, so several objects can be listed as reserving this unit.
     */
    public static final String RESERVED_BY               = "reservedBy";
    /**
     * Port list read as int[]. Per-port operational, availability and port state come from the
     * actions, each selected by siliIndex.
     */
    public static final String SIL_PORTS                 = "silPorts";

    /**
     * Get for attribute 'userLabel'
     */
    public abstract String getUserLabel (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'userLabel'
     */
    public abstract void setUserLabel (String Sys_User_Label, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeStateSili'
     */
    public abstract int getAdministrativeStateSili (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeStateSili'
     */
    public abstract void setAdministrativeStateSili (int Sys_Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateSil'
     */
    public abstract int getOperationalStateSil (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateSync'
     */
    public abstract int getOperationalStateSync (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusSil'
     */
    public abstract int getAvailabilityStatusSil (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusSync'
     */
    public abstract int getAvailabilityStatusSync (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'reservedBy'
     */
    public abstract ManagedObject[] getReservedBy (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'silPorts'
     */
    public abstract int[] getSilPorts (Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getSilPortState'
     */
    public abstract int actionGetSilPortState (int siliIndex, Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getSilOperState'
     */
    public abstract int actionGetSilOperState (int siliIndex, Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getSilAvailState'
     */
    public abstract int actionGetSilAvailState (int siliIndex, Coordinator cod) throws MoAccessException;
}
