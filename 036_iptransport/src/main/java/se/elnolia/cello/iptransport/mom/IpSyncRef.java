package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * IpSyncRef represents an NTP server used as a synchronization reference.
 * 
 * 
 */
public interface IpSyncRef {

    public final static String TYPE_NAME = "IpSyncRef";

    /**
     * Administrative state is settable as an int. Operational and availability state are
     * read-only.
     */
    public final static String ADMINISTRATIVE_STATE = "administrativeState";

    public final static String AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * No accessor is declared for the naming attribute.
     */
    public final static String IP_SYNC_REF_ID = "IpSyncRefId";

    public final static String NTP_SERVER_IP_ADDRESS = "ntpServerIpAddress";
    public static final String NTP_SERVER_IP_ADDRESS_DEFAULT = "";

    public final static String OPERATIONAL_STATE = "operationalState";

    public final static String RESERVED_BY = "reservedBy";

    /**
     * Read-only int. No setter is declared.
     */
    public final static String SYNC_STATUS = "syncStatus";

    /**
     * Read-only and separate from the settable ntpServerIpAddress. The two can differ.
     */
    public final static String CACHED_IP_ADDRESS = "cachedIpAddress";

    /**
     * Label length stays within 0 to 128 characters, and the empty default meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * 
     * @return the value of ADMINISTRATIVE_STATE
      */
    int getAdministrativeState(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of ADMINISTRATIVE_STATE.
     * 
     * @param administrativeState The value to set administrativeState to.
     * 
     */
    void setAdministrativeState(int administrativeState, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of AVAILABILITY_STATUS
      */
    int getAvailabilityStatus(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of NTP_SERVER_IP_ADDRESS
      */
    String getNtpServerIpAddress(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of NTP_SERVER_IP_ADDRESS.
     * 
     * @param ntpServerIpAddress The value to set ntpServerIpAddress to.
     * 
     */
    void setNtpServerIpAddress(String ntpServerIpAddress, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of OPERATIONAL_STATE
      */
    int getOperationalState(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the reference of RESERVED_BY
     */
    ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of SYNC_STATUS
      */
    int getSyncStatus(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of CACHED_IP_ADDRESS
      */
    String getCachedIpAddress(Coordinator tx) throws MoAccessException;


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
