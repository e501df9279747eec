/*
 * Managed-object contract for an internal link group: attribute-name constants, getters, two
 * setters and three actions, each taking a transaction Coordinator and able to throw
 * MoAccessException. Only userLabel and administrativeState can be written. The actions look up
 * reliable link groups, the links of one group by index, and the status of one link chosen by
 * group index and link index.
 */
package se.elnolia.cello.internaltransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * InternalLinkGroup
 */
public interface InternalLinkGroup
{
    /**
     * All attributes belonging to the Managed Object type.
     */
    public static final String TYPE_NAME                    = "InternalLinkGroup";
    /**
     * Naming attribute of the instance; this interface declares no getter or setter for it.
     */
    public static final String INTERNAL_LINK_GROUP_ID       = "InternalLinkGroupId";
    public static final String USER_LABEL                   = "userLabel";
    /**
     * userLabel length bounds: a minimum of 0 allows an unset label, and the maximum is 128.
     */
    public static final int    USER_LABEL_MAX_LENGTH        = 128;
    public static final int    USER_LABEL_MIN_LENGTH        = 0;
    public static final String USER_LABEL_DEFAULT           = "";
    /**
     * Both switch-module attributes are read as ManagedObject references to other objects, and
     * neither has a setter.
     */
    public static final String SWITCH_MODULE_NUMBER1        = "switchModuleNumber1";
    public static final String SWITCH_MODULE_NUMBER2        = "switchModuleNumber2";
    /**
     * Of the three state attributes, only administrativeState has a setter; operational state and
     * availability status are read-only ints.
     */
    public static final String ADMINISTRATIVE_STATE         = "administrativeState";
    public static final String OPERATIONAL_STATE            = "operationalState";
    public static final String AVAILABILITY_STATUS          = "availabilityStatus";
    /**
     * Performance attributes come back as arrays: the current PM register as String[] and the peak
     * bandwidth levels as int[].
     */
    public static final String CURRENT_PM_REGISTER          = "currentPmRegister";
    public static final String PM_PEAK_BW_LEVEL             = "pmPeakBwLevel";

    /**
     * Get for attribute 'userLabel'
     */
    public abstract String getUserLabel (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'userLabel'
     */
    public abstract void setUserLabel (String User_Label, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'switchModuleNumber1'
     */
    public abstract ManagedObject getSwitchModuleNumber1 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'switchModuleNumber2'
     */
    public abstract ManagedObject getSwitchModuleNumber2 (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'administrativeState'
     */
    public abstract int getAdministrativeState (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'administrativeState'
     */
    public abstract void setAdministrativeState (int Administrative_State, Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'operationalState'
     */
    public abstract int getOperationalState (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'availabilityStatus'
     */
    public abstract int getAvailabilityStatus (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'currentPmRegister'
     */
    public abstract String[] getCurrentPmRegister (Coordinator cod) throws MoAccessException;

    /**
     * Get for attribute 'pmPeakBwLevel'
     */
    public abstract int[] getPmPeakBwLevel (Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getRlgLinks'
     */
    public abstract long[] actionGetRlgLinks (int internal_link_group_index, Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getLinkStatus'
     */
    public abstract int actionGetLinkStatus (int internal_link_group_index, int link_index, Coordinator cod) throws MoAccessException;

    /**
     * ME action 'getReliableLinkGroups'
     */
    public abstract int[] actionGetReliableLinkGroups (Coordinator cod) throws MoAccessException;
}
