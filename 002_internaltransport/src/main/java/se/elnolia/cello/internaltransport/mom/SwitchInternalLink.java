/*
 * Managed-object contract for a link between two plug-in units, each end fixed by a unit reference
 * and a port number. Only userLabel and administrativeState have setters; the endpoints and the
 * traffic and sync state values are read-only. All accessors take a Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.internaltransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchInternalLink
 */
public interface SwitchInternalLink
{
    /**
     * All attributes belonging to the Managed Object type.
     */
    public static final String TYPE_NAME                 = "SwitchInternalLink";
    /**
     * Naming attribute of the link; no accessor exists for it here.
     */
    public static final String SWITCH_INTERNAL_LINK_ID   = "SwitchInternalLinkId";
    public static final String USER_LABEL                = "userLabel";
    /**
     * userLabel length bounds are 0 and 128.
     */
    public static final int    USER_LABEL_MAX_LENGTH     = 128;
    public static final int    USER_LABEL_MIN_LENGTH     = 0;
    public static final String USER_LABEL_DEFAULT        = "";
    /**
     * The two endpoints are read as ManagedObject references to plug-in units and cannot be set
     * through this interface.
     */
    public static final String PLUG_IN_UNIT1             = "plugInUnit1";
    public static final String PLUG_IN_UNIT2             = "plugInUnit2";
    /**
     * Port number at the first end, from 0 to 3. For example, 3 is in range and 4 is not.
     */
    public static final String SILIPORT1                 = "siliport1";
    public static final int    SILIPORT1_MIN             = 0;
    public static final int    SILIPORT1_MAX             = 3;
    /**
     * Port at the second end, with the same range of 0 to 3.
     */
    public static final String SILIPORT2                 = "siliport2";
    public static final int    SILIPORT2_MIN             = 0;
    public static final int    SILIPORT2_MAX             = 3;
    /**
     * The one writable state attribute of the link.
     */
    public static final String ADMINISTRATIVE_STATE      = "administrativeState";
    /**
     * Traffic operational state and availability are read-only and kept apart from the sync pair
     * below.
     */
    public static final String OPERATIONAL_STATE_TRAFFIC = "operationalStateTraffic";
    public static final String AVAILABILITY_STATUS_TRAFFIC = "availabilityStatusTraffic";
    /**
     * Sync-related operational state and availability, also read-only.
     */
    public static final String OPERATIONAL_STATE_SYNC    = "operationalStateSync";
    public static final String AVAILABILITY_STATUS_SYNC  = "availabilityStatusSync";

    /**
     * Get for attribute 'userLabel'
     */
    public abstract String getUserLabel (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'userLabel'
     */
    public abstract void setUserLabel (String User_Label, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'plugInUnit1'
     */
    public abstract ManagedObject getPlugInUnit1 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'plugInUnit2'
     */
    public abstract ManagedObject getPlugInUnit2 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'siliport1'
     */
    public abstract int getSiliport1 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'siliport2'
     */
    public abstract int getSiliport2 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeState'
     */
    public abstract int getAdministrativeState (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeState'
     */
    public abstract void setAdministrativeState (int Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateTraffic'
     */
    public abstract int getOperationalStateTraffic (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusTraffic'
     */
    public abstract int getAvailabilityStatusTraffic (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalStateSync'
     */
    public abstract int getOperationalStateSync (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatusSync'
     */
    public abstract int getAvailabilityStatusSync (Coordinator cod) throws MoAccessException;
}
