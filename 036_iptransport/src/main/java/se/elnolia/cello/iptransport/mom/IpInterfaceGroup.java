package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * IpInterfaceGroup represents a grouping of a primary and a secondary IpInterface, one of which is active.
 * 
 * 
 */
public interface IpInterfaceGroup {

    /**
     * The three interface references below are read-only here, with getters only. Nothing in this
     * interface ties the active reference to the primary or secondary one.
     */
    public final static String TYPE_NAME = "IpInterfaceGroup";

    /* one-to-one association */
    public final static String PRIMARY_IP_INTERFACE_REF = "primaryIpInterfaceRef";

    /* one-to-one association */
    public final static String SECONDARY_IP_INTERFACE_REF = "secondaryIpInterfaceRef";

    /* one-to-one association */
    public final static String ACTIVE_IP_INTERFACE_REF = "activeIpInterfaceRef";

    /**
     * Objects reserving this group come back as an array and cannot be set here.
     */
    public final static String RESERVED_BY = "reservedBy";

    /**
     * Label length stays within 0 to 128 characters, and the empty default meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * No accessor is declared for the naming attribute.
     */
    public final static String IP_INTERFACE_GROUP_ID = "IpInterfaceGroupId";

    /**
     * 
     * @return the reference of PRIMARY_IP_INTERFACE_REF
     */
    ManagedObject getPrimaryIpInterfaceRef(Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the reference of SECONDARY_IP_INTERFACE_REF
     */
    ManagedObject getSecondaryIpInterfaceRef(Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the reference of ACTIVE_IP_INTERFACE_REF
     */
    ManagedObject getActiveIpInterfaceRef(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the reference of RESERVED_BY
     */
    ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of USER_LABEL
      */
    String getUserLabel(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of USER_LABEL.
     * 
     * @param userLabel The value to set userLabel to.
     * 
     */
    void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;


}
