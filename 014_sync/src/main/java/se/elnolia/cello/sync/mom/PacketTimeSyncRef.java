package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the managed object class PacketTimeSyncRef.
 *
 * That class provides a synchronization reference from a packet switched IP
 * network. An instance of this class contains configuration parameters for that
 * reference and is as such only used when a node configures this sync
 * reference.
 *
 * A sync reference is built up from three classes that all inherit from
 * SyncRefBase class. SyncRefBase class provides common parameters for a sync
 * ref and/or access to its specific parameters. A SyncRef class contains
 * parameters that are common for all sync references. Finally classes that
 * inherit SyncRef will add parameters that are specific for that given
 * reference.
 *
 * It will usually be necessary to have a periodic DCN network synchronization
 * ongoing to get accurate time. This setup is not visible in the MOM. However,
 * this hidden feature is also used as reference for packet time synchronization
 * purpose (class PacketTimeSyncRef).
 *
 * The periodic DCN network synchronization for accurate frequency has
 * currently not security nor integrity support. This is a
 * potential threat for frequency drift and infected node time. The proposed
 * solution is either to create custom HW solutions such as SyncEU slave with
 * integrity mechanisms or to build on more secure solution for time. A temporal
 * solution would be to have threshold (say 500 ppb per 0.5 month without PFS
 * reference) where a user approved trusted PFS reference PS is used to
 * synchronize frequency.
 *
 * Feature requirements:
 * <ul>
 *  <li>PTP standard is ITU-T-G8265 (1588 v1) and frequency reference masters
 *  <li>GM support 232 clock instances but 4 per node
 *  <li>Support for PTP multicast similar to IEEE std 1588-2008
 *  <li>Support for P-Bit marking and similar for Ethernet Compliance
 * </ul>
 * 
 * At start of subscription is the located IP address either from cache or
 * resolved from DNS and stored into IPAccessHostEtRef.erPortRef IP address of
 * the selected grand master is looked up via PTP sync signaling Application
 * sends keep-alive interval towards persistent connections Application
 * evaluates interval between keep-alive messages to/from side and alarms when
 * inactive or partner communication shutdowns.
 * 
 * Troubleshooting:
 * <ul>
 * <li>If used, the single server IP address is saved from DNS lookup for future
 * startup. When not used, all interval server addresses are saved from DNS
 * lookup for future startup.
 * <li>Applications should later on set in a secure and reliable way each server
 * with used/configured parameters.
 * </ul>
 */
public interface PacketTimeSyncRef {

    // String identifier of the packetTimeSyncRef managed object class
    public static final String TYPE_NAME = "PacketTimeSyncRef";

    /**
     * A single settable reference; unlike PacketFrequencySyncRef, this class has no cached or
     * server address attributes.
     */
    public static final String TRANSPORT_LAYER_REF = "transportLayerRef";

    /**
     * A signed range from -100000 to 100000, so the compensation can apply in either direction; 0
     * applies none.
     */
    public static final String ASYMMETRY_COMPENSATION = "asymmetryCompensation";

    /** Minimum value of asymmetryCompensation attribute */
    public static final int ASYMMETRY_COMPENSATION_MIN = -100000;

    /** Maximum value of asymmetryCompensation attribute */
    public static final int ASYMMETRY_COMPENSATION_MAX = 100000;

    /** Default value of asymmetryCompensation attribute */
    public static final int ASYMMETRY_COMPENSATION_DEFAULT = 0;

    //
    // AMS specifies 'administrativeState' string: unlocked,
    // locked, shuttingDown
    //
    public static final String ADMINISTRATIVE_STATE = "administrativeState";
    
    /**
     * Read-only here: only a getter exists.
     */
    public static final String OPERATIONAL_STATE = "operationalState";
    
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    
    public static final String PACKET_TIME_SYNC_REF_ID = "PacketTimeSyncRefId";
    
    public static final String USER_LABEL = "userLabel";
    
    /** Maximum length of userLabel attribute */
    public static final int USER_LABEL_MAX_LENGTH = 128;
    
    /** Minimum length of userLabel attribute  */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    
    /** Default value of userLabel attribute */
    public static final String USER_LABEL_DEFAULT = "";
    
    /**
     * 0 to 255 fits the one-byte PTP domain number.
     */
    public static final String PTP_DOMAIN = "ptpDomain";

    public static final int PTP_DOMAIN_MIN = 0;

    public static final int PTP_DOMAIN_MAX = 255;

    public static final String PTP_GRAND_MASTER_IDENTITY = "ptpGrandMasterIdentity";

    /**
     * Read-only, so the 0 to 255 bounds describe reported values only.
     */
    public static final String PTP_QUALITY_LEVEL = "ptpQualityLevel";

    public static final int PTP_QUALITY_LEVEL_MIN = 0;

    public static final int PTP_QUALITY_LEVEL_MAX = 255;

    /**
     * Both port identities use the StructPtpPortIdentity layout: clockIdentity, then
     * ptpPortNumber.
     */
    public static final String PTP_OWN_PORT_IDENTITY = "ptpOwnPortIdentity";

    public static final String PTP_PARENT_PORT_IDENTITY = "ptpParentPortIdentity";

    /**
     * Takes the place of dscp in the frequency class. The range 0 to 7 fits the 3-bit Ethernet
     * priority field, and the default 0 is the lowest value.
     */
    public static final String P_BIT = "pBit";
    
    /** Minimum value of pBit attribute */
    public static final int P_BIT_MIN = 0;

    /** Maximum value of pBit attribute */
    public static final int P_BIT_MAX = 7;

    /** Default value of pBit attribute */
    public static final int P_BIT_DEFAULT = 0;

    public static final String RESERVED_BY = "reservedBy";
    
    /**
     * Read-only int status, returned by getPacketSyncStatus.
     */
    public static final String PACKET_SYNC_STATUS = "packetSyncStatus";
    
    // Class 'packetTimeSyncRef' attribute setters and getters
    
    public ManagedObject getTransportLayerRef(Coordinator tx) throws MoAccessException;

    public void setTransportLayerRef(ManagedObject transportLayerRef, Coordinator tx)
            throws MoAccessException;

    public int getAsymmetryCompensation(Coordinator tx) throws MoAccessException;

    /**
     * The value must stay between ASYMMETRY_COMPENSATION_MIN and ASYMMETRY_COMPENSATION_MAX.
     */
    public void setAsymmetryCompensation(int asymmetryCompensation, Coordinator tx)
            throws MoAccessException;

    public int getAdministrativeState(Coordinator tx) throws MoAccessException;

    public void setAdministrativeState(int administrativeState, Coordinator tx)
            throws MoAccessException;

    public int getOperationalState(Coordinator tx) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

    public String getUserLabel(Coordinator tx) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

    public int getPtpDomain(Coordinator tx) throws MoAccessException;

    /**
     * The value must stay between PTP_DOMAIN_MIN and PTP_DOMAIN_MAX.
     */
    public void setPtpDomain(int ptpDomain, Coordinator tx) throws MoAccessException;

    public String getPtpGrandMasterIdentity(Coordinator tx) throws MoAccessException;

    public int getPtpQualityLevel(Coordinator tx) throws MoAccessException;

    public Struct getPtpOwnPortIdentity(Coordinator tx) throws MoAccessException;

    public Struct getPtpParentPortIdentity(Coordinator tx) throws MoAccessException;

    public int getPBit(Coordinator tx) throws MoAccessException;

    /**
     * The value must stay between P_BIT_MIN and P_BIT_MAX, 0 to 7.
     */
    public void setPBit(int pBit, Coordinator tx) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;

    public int getPacketSyncStatus(Coordinator tx) throws MoAccessException;

}
