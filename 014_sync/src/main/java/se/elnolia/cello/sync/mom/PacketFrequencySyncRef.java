package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the managed object class PacketFrequencySyncRef.
 *
 *That class provides a synchronization reference from a packet switched
 * IP network.
 *An instance of this class contains configuration parameters for that
 * reference and is as such only used when a node configures this sync reference.

 *A sync reference is built up from three classes that all inherit from
 * SyncRefBase class.
 *SyncRefBase class provides common parameters for a sync ref and/or access to
 * its specific parameters.
 *A SyncRef class contains parameters that are common for all sync references.
 *Finally classes that inherit SyncRef will add parameters that are specific for
 * that given reference.
 *
 *Fetching frequency reference with help of PTP is the second solution besides
 * synchronous Ethernet (class EtSyncRef),
 *which is slave only with exactly one master node.
 *
 *It will usually be necessary to have a periodic DCN network synchronization
 * ongoing to get accurate time.
 *This setup is not visible in the MOM.
 *However, this hidden feature is also used as reference for packet time
 * synchronization purpose (class PacketTimeSyncRef).
 *
 *Joint Concepts
 *
 *1.       The IP address is either cached from previous restart
 *(CachedIPAddress attribute) or gathered from DNS lookup at node start
 *(start reference server) or at node configuration.
 *(From a CPP/IntCon point of view,
 *this feature is implemented mostly within Packet-FrequencySyncReference (CPP
 * component).
 *In more details, the IP address is both cached and retrieved
 *(in case of cache loss) via the CPP component SA-Cache for IntCon (the CPP
 * component Logical Manager functions as a facade towards SA-Cache
 *in case IntCon requests addresses to cache)).
 *
 *At start of subscription is the located IP address either from cache or
 * resolved from DNS and stored into IPAccessHostEtRef.erPortRef
 *
 *The IP address is cached to backup in order to avoid unnecessary behavior at
 * system boot.
 *The cashed address shall be updated to match found or changed address.

 *P-Bit marking and similar for Ethernet Compliance

 *At configuration, the PTP/1588 server is configured to NM's
 *IP address resolution according to above.
 *Associated network elements for IP switching and/or routing supposed to be
 * updated by NM
 *or by mid-haul operators to ensure fulfillment of congestion avoidance via
 * e.g. IP QoS.

 *Prio:Mid/Low  TCP configuration (QoS)
 *Prio:Mid/Low  User configurable TCP ports support
 *
 *Base class for a synchronization reference. Contains the common parameters for
 * all synchronization references.
 *Configuration of the Packet Frequency Synchronization Reference resource
 *
 */
public interface PacketFrequencySyncRef {

    // String identifier of the packetFrequencySyncRef managed object class
    public static final String TYPE_NAME = "PacketFrequencySyncRef";

    /**
     * A single reference, set through setIpAccessHostEtRef and read back as one ManagedObject, not
     * an array.
     */
    public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    
    public static final String OPERATIONAL_STATE = "operationalState";
    
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * Read-only: no setter exists. Per the class comment, it holds the address kept from a
     * previous restart or a DNS lookup.
     */
    public static final String CACHED_IP_ADDRESS = "cachedIpAddress";

    public static final String PACKET_FREQUENCY_SYNC_REF_ID = "PacketFrequencySyncRefId";

    /**
     * The only address this interface lets callers write; cachedIpAddress is only readable.
     */
    public static final String SERVER_ADDRESS = "serverAddress";

    public static final String USER_LABEL = "userLabel";

    /** Maximum length of userLabel attribute */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /** Minimum length of userLabel attribute  */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /** Default value of userLabel attribute */
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Read-only int status; no enumeration for it is defined in this package.
     */
    public static final String PACKET_SYNC_STATUS = "packetSyncStatus";
    
    
    public static final String PTP_GRAND_MASTER_IDENTITY = "ptpGrandMasterIdentity";

    /**
     * Read-only; the 0 to 255 bounds describe reported values, since there is no setter.
     */
    public static final String PTP_QUALITY_LEVEL = "ptpQualityLevel";

    /** Minimum value of ptpQualityLevel attribute */
    public static final int PTP_QUALITY_LEVEL_MIN = 0;

    /** Maximum value of ptpQualityLevel attribute */
    public static final int PTP_QUALITY_LEVEL_MAX = 255;

    /**
     * Both port identities are returned as Struct with StructPtpPortIdentity.ELEMENT_NAMES:
     * clockIdentity, then ptpPortNumber.
     */
    public static final String PTP_OWN_PORT_IDENTITY = "ptpOwnPortIdentity";

    public static final String PTP_PARENT_PORT_IDENTITY = "ptpParentPortIdentity";

    /**
     * DSCP is a 6-bit field, hence 0 to 63. The default 54 shifted left two bits gives a
     * type-of-service byte of 216.
     */
    public static final String DSCP = "dscp";

    /** Minimum value of dscp attribute */
    public static final int DSCP_MIN = 0;

    /** Maximum value of dscp attribute */
    public static final int DSCP_MAX = 63;

    /** Default value of dscp attribute */
    public static final int DSCP_DEFAULT = 54;

    public static final String RESERVED_BY = "reservedBy";

    /**
     * 0 to 255 matches the one-byte PTP domain number; unlike ptpQualityLevel, it is writable.
     */
    public static final String PTP_DOMAIN = "ptpDomain";

    /** Minimum value of ptpDomain attribute */
    public static final int PTP_DOMAIN_MIN = 0;

    /** Maximum value of ptpDomain attribute */
    public static final int PTP_DOMAIN_MAX = 255;

    // Class 'packetFrequencySyncRef' attribute setters and getters

    public ManagedObject getIpAccessHostEtRef(Coordinator tx)
            throws MoAccessException;

    public void setIpAccessHostEtRef(ManagedObject ipAccessHostEtRef,
            Coordinator tx) throws MoAccessException;

    public int getAdministrativeState(Coordinator tx)
            throws MoAccessException;

    public void setAdministrativeState(int administrativeState,
            Coordinator tx) throws MoAccessException;

    public int getOperationalState(Coordinator tx)
            throws MoAccessException;

    public int getAvailabilityStatus(Coordinator tx)
            throws MoAccessException;

    public String getCachedIpAddress(Coordinator tx)
            throws MoAccessException;

    public String getServerAddress(Coordinator tx)
            throws MoAccessException;

    public void setServerAddress(String serverAddress, Coordinator tx)
            throws MoAccessException;

    public String getUserLabel(Coordinator tx)
            throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator tx)
            throws MoAccessException;

    public int getPacketSyncStatus(Coordinator tx)
            throws MoAccessException;

    public String getPtpGrandMasterIdentity(Coordinator tx)
            throws MoAccessException;

    public int getPtpQualityLevel(Coordinator tx)
            throws MoAccessException;

    /**
     * The element order is given by StructPtpPortIdentity.ELEMENT_NAMES.
     */
    public Struct getPtpOwnPortIdentity(Coordinator tx)
            throws MoAccessException;

    public Struct getPtpParentPortIdentity(Coordinator tx)
            throws MoAccessException;

    public int getDscp(Coordinator tx)
            throws MoAccessException;

    /**
     * The value must lie between DSCP_MIN and DSCP_MAX, 0 to 63.
     */
    public void setDscp(int dscp, Coordinator tx)
            throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator tx)
            throws MoAccessException;

    public int getPtpDomain(Coordinator tx)
            throws MoAccessException;

    /**
     * The value must lie between PTP_DOMAIN_MIN and PTP_DOMAIN_MAX, 0 to 255.
     */
    public void setPtpDomain(int ptpDomain, Coordinator tx)
            throws MoAccessException;

}
