package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * IpMux managed object: attribute names, value limits, defaults and accessors.
 * 
 * 
 */
public interface IpMux {

    /**
     * Type name of this managed object class. Constant strings are attribute names.
     */
    public final static String TYPE_NAME = "IpMux";

    /**
     * Returned as String[] and read-only.
     */
    public final static String CURRENT_PM_REGISTER = "currentPmRegister";

    /* one-to-one association */
    public final static String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

    public final static String IP_MUX_ID = "IpMuxId";

    public final static String MAX_MUX_PACKET_SIZE = "maxMuxPacketSize";
    /**
     * Range is 576..1500 with the default at the upper bound, so the default can only be lowered.
     * The maximum of 1500 sits below IpInterface's MTU_MAX of 2018.
     */
    public static final int MAX_MUX_PACKET_SIZE_MIN = 576;
    public static final int MAX_MUX_PACKET_SIZE_MAX = 1500;
    public static final int MAX_MUX_PACKET_SIZE_DEFAULT = 1500;

    /**
     * Label length stays within 0 to 128 characters, and the empty default meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Read-only int counter.
     */
    public final static String PM_IP_MUX_NOT_APPLIED = "pmIpMuxNotApplied";

    /**
     * 
     * @return the value of CURRENT_PM_REGISTER
      */
    String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the reference of IP_ACCESS_HOST_ET_REF
     */
    ManagedObject getIpAccessHostEtRef(Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the value of MAX_MUX_PACKET_SIZE
      */
    int getMaxMuxPacketSize(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of MAX_MUX_PACKET_SIZE.
     * 
     * @param maxMuxPacketSize The value to set maxMuxPacketSize to.
     * 
     */
    void setMaxMuxPacketSize(int maxMuxPacketSize, Coordinator tx) throws MoAccessException;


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


    /**
     * 
     * @return the value of PM_IP_MUX_NOT_APPLIED
      */
    int getPmIpMuxNotApplied(Coordinator tx) throws MoAccessException;


}
