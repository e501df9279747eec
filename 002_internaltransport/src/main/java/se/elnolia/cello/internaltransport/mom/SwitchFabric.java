/*
 * Smallest of these managed-object contracts: besides its type and naming attribute names, a
 * switch fabric exposes only userLabel, with one getter and one setter, each taking a Coordinator.
 */
package se.elnolia.cello.internaltransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SwitchFabric
 */
public interface SwitchFabric
{
    /**
     * All attributes belonging to the Managed Object type.
     */
    public static final String TYPE_NAME          = "SwitchFabric";
    /**
     * Naming attribute; no accessor is declared for it.
     */
    public static final String SWITCH_FABRIC_ID   = "SwitchFabricId";
    public static final String USER_LABEL         = "userLabel";
    /**
     * userLabel length may be from 0 to 128.
     */
    public static final int    USER_LABEL_MAX_LENGTH = 128;
    public static final int    USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Get for attribute 'userLabel'
     */
    public abstract String getUserLabel (Coordinator cod) throws MoAccessException;

    /**
     * Set for attribute 'userLabel'
     */
    public abstract void setUserLabel (String User_Label, Coordinator cod) throws MoAccessException;
}
