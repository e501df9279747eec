package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the managed object class Sync-SyncRef:HptsiSyncRef.
 * 
 * HptsiSyncRef represents a Holdover Packet Time Clock-Star Injector (HPTSI)
 * resource part of the system, importing an external reference used to
 * synchronize the time. The HPTSI combines
 * the rear mounted Input/Output interface (IOIF) with a front mounted master
 * clock card (PTHTGF) and a GPS antenna in an integrated Radio Network
 * Controller- type GPS synchronization unit. The IOIF provides interfaces to
 * calibrate the HPTSI. However, the actual calibration procedure is outside the
 * scope of this MOM and must be executed with help from the commissioning
 * document.
 * <p>
 * SS-SSD, Sync-SyncRef:HptsiSyncRef (HPTSI sync resource):
 * <ul>
 * <li>An HPTSI equipment resource represents a physically equipped HPTSI.
 * <li>An HPTSI fault resource represents a detected failure in HPTSI equipment.
 * A fault of this resource must affect the HPTSI synchronization source
 * </ul>
 */
public interface HptsiSyncRef {

    /**
     * human readable name of this class
     */
    public static final String TYPE_NAME = "HptsiSyncRef";

    // Class "HptsiSyncRef" attribute names

    /**
     * The administrative state. The administrative state is used to control the
     * usage of a resource or group of resources. There are two values
     * supported: "unlocked" to indicate that the resource can be used normally
     * and "locked" to indicate that the resource is out of use.
     * <p>
     * To set this attribute, the "unlocked" and "locked" intents are used. The
     * underlying framework will ensure that the resource map of the logical
     * resource instance represented by the object is updated adequately.
     * <p>
     * To get this attributem, NBI CLI command is used.
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * The availability status of the HPTSI Synchronization resource.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * The HPTSI compensation delay in nanoseconds.
     */
    public static final String HPTSI_COMPENSATION_DELAY = "hptsiCompensationDelay";

    /**
     * Minimum value of the hptsiCompensationDelay attribute.
     */
    public static final int HPTSI_COMPENSATION_DELAY_MIN = 0;

    /**
     * Maximum value of the hptsiCompensationDelay attribute.
     */
    public static final int HPTSI_COMPENSATION_DELAY_MAX = 65535;

    // Default value of the hptsiCompensationDelay attribute.
    public static final int HPTSI_COMPENSATION_DELAY_DEFAULT = 0;

    /**
     * The number of leap seconds.
     */
    public static final String HPTSI_LEAP_SECONDS = "hptsiLeapSeconds";

    /**
     * Minimum value of the hptsiLeapSeconds attribute.
     */
    public static final int HPTSI_LEAP_SECONDS_MIN = -128;

    /**
     * Maximum value of the hptsiLeapSeconds attribute.
     */
    public static final int HPTSI_LEAP_SECONDS_MAX = 127;

    /** This enumeration defines HPTSI PPS source states. */
    public static final String HPTSI_PPS_STATE = "hptsiPpsState";

    /**
     * The Clock source. This enumeration defines HPTSI Clock source states.
     */
    public static final String HPTSI_STATE_OF_CLOCK_SOURCE = "hptsiStateOfClockSource";

    /**
     * Represents an internal failure of HPTSI
     */
    public static final String HPTSI_MONITOR_ALARM = "hptsiMonitorAlarm";

    /**
     * Interval based average jitter level of the recovered clock on the IOIF -
     * Qltyvar. Value range is from 0 to 255 microseconds.
     */
    public static final String HPTSI_JITTER_LEVEL = "hptsiJitterLevel";

    /**
     * Minimum value for hptsiJitterLevel
     */
    public static final int HPTSI_JITTER_LEVEL_MIN = 0;

    /**
     * Maximum value for hptsiJitterLevel
     */
    public static final int HPTSI_JITTER_LEVEL_MAX = 255;

    /**
     * This attribute represents the Currently used HPTSI clock source. The
     * values of this attribute reflect the TR-3511-Sys privateProperty
     * hptsiClockSource.
     */
    public static final String HPTSI_CLOCK_SOURCE = "hptsiClockSource";

    // Class "HptsiSyncRef" attribute description

    public static final String HPTSI_SYNC_REF_ID = "HptsiSyncRefId";

    /**
     * operationalState has only a getter, so it is read-only here. The same holds for leap
     * seconds, PPS state, clock source and its state, monitor alarm, jitter level and reservedBy;
     * only administrativeState, hptsiCompensationDelay and userLabel can be set. hptsiLeapSeconds
     * spans -128 to 127, the range of a signed byte, and has no default constant. hptsiJitterLevel
     * spans 0 to 255 microseconds, which fits in one unsigned byte. hptsiCompensationDelay is in
     * nanoseconds from 0 to 65535 with default 0, the same limits as
     * GpsSyncRef.gpsCompensationDelay. The int codes from getHptsiPpsState,
     * getHptsiStateOfClockSource and getHptsiClockSource are the values of EnumHptsiPpsState,
     * EnumHptsiStateOfClockSource and EnumHptsiClockSource. userLabel holds 0 to 128 characters
     * and defaults to the empty string.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /** Object Reservation */
    public static final String RESERVED_BY = "reservedBy";

    // Class "HptsiSyncRef" attribute names

    /**
     * User defined label of the resource.
     */
    public static final String USER_LABEL = "userLabel";

    /** Maximum length of the userLabel attribute. */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /** Minimum length of the userLabel attribute. */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /** Default value of the userLabel attribute. */
    public static final String USER_LABEL_DEFAULT = "";

    /** Get the administrativeState attribute */
    int getAdministrativeState(Coordinator txId) throws MoAccessException;

    /** Set the  administrativeState attribute */
    void setAdministrativeState(int administrativeState, Coordinator txId)
            throws MoAccessException;

    /** Get the availabilityStatus attribute */
    int getAvailabilityStatus(Coordinator txId) throws MoAccessException;

    /** Returns the hptsiCompensationDelay attribute content */
    int getHptsiCompensationDelay(Coordinator tx) throws MoAccessException;

    /** Set the HPTSI compensation delay */
    void setHptsiCompensationDelay(int hptsiCompensationDelay, Coordinator tx)
            throws MoAccessException;

    /** Returns the hptsiLeapSeconds attribute content */
    int getHptsiLeapSeconds(Coordinator txId) throws MoAccessException;

    /* Returns the HPTSI PPS source state (part of Calibration info) */
    int getHptsiPpsState(Coordinator txId) throws MoAccessException;

    /** Returns the hptsiStateOfClockSource attribute content */
    int getHptsiStateOfClockSource(Coordinator txId) throws MoAccessException;

    /** Returns the hptsiMonitorAlarm attribute content */
    int getHptsiMonitorAlarm(Coordinator txId) throws MoAccessException;

    /** Returns the hptsiJitterLevel attribute content */
    int getHptsiJitterLevel(Coordinator txId) throws MoAccessException;

    /** Returns the hptsiClockSource attribute content */
    int getHptsiClockSource(Coordinator txId) throws MoAccessException;

    /** Get the operationalState attribute */
    int getOperationalState(Coordinator txId) throws MoAccessException;

    /**
     * State of the reservation for this resource.
     */
    ManagedObject[] getReservedBy(Coordinator txId) throws MoAccessException;

    /** Get the userLabel attribute */
    String getUserLabel(Coordinator txId) throws MoAccessException;

    /** Set the userLabel attribute */
    void setUserLabel(String userLabel, Coordinator txId) throws MoAccessException;

}
