package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the managed object class GpsSyncRef in package Synchronization,
 * GpsSyncRef represents a GPS receiver resource, a GPS receiver unit connected
 * inside the system used to deliver clock signals (tstamp) defined in
 * [ITU-T-G8271]. Joint Concepts: After a GpsSyncRef has been created, a 'Start
 * Initialization Of GpsSyncRef' intent must be invoked. It is used to perform
 * the initial configuration of the GPS components. This procedure is repeated
 * whenever it is decided to change this initial configuration and should only
 * be performed offline by a skilled person. The attributes in this object class
 * are derived from a mixture of SS-SSD, TR-R3511-SYS Physical Unit Connection,
 * Gps Interface dependent on hardware type, Gps unit dependent on vendor.
 */
public interface GpsSyncRef {

    public static final String TYPE_NAME = "GpsSyncRef";

    // Class "GpsSyncRef" attribute ids

    /**
     * Identity attribute of the GpsSyncRef class.
     */
    public static final String GPS_SYNC_REF_ID = "GpsSyncRefId";

    /**
     * A read-only reference to association: reservedBy (RNC_ONLY) 1 SUM
     * Multiplicity: 0..1 Class: SyncResource {DataType=ManagedObjectRef}
     */
    public static final String RESERVED_BY = "reservedBy";

    /**
     * Network User Label for Sync Resource (RNC_ONLY) 1 SUM SyncResource
     * {Default=""; DataType=string; maxStringLength=128; minStringLength=0}
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * Maximum length of the userLabel attribute.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * Minimum length of the userLabel attribute.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    //Default value of the userLabel attribute.
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Administrative state - This defines the Alive/Error/Busy administrative
     * state for a resource. The possible values for this attribute are: - Alive
     * : indicates the function is working in normal condition; - Error :
     * indicates the function is locked due to errors; - Busy : indicates the
     * function is busy and true/false corresponds to locked/unlocked. - Cease
     * : indicates the function shut down would be executed gracefully with a
     * "CEASING"(When-able). 1 SUM {DataType=enum}
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Operational state - Operational state follows the definition in the
     * General OAM Requirement document. 1 SUM {DataType=enum}
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * 
     * 0..1 SUM {DataType=bits; length=64}
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * A notifiable list that provides information for each of the currently
     * used satellites.
     * 
     * GpsSyncRef_SatelliteInformation 1 SUM GpsSyncRef
     * {DataType=GpsSyncRef_SatelliteInformation; multiplicity=*}
     */
    public static final String SATELLITE_INFORMATION = "satelliteInformation";

    /**
     * The latitude of the GPS receiver antenna. A negative latitude indicates
     * south. Latitudinal values must be defined in a string with the following
     * format: "+ddmm.mmmmmmm" or "-ddmm.mmmmmmm" where: - dd is degree - mm is
     * minutes: integer part - .mmmmmmm: decimal part with precision of 7
     * decimal places
     * 
     * 0..1 NSUM GpsSyncRef {DataType=string}
     */
    public static final String LATITUDE = "latitude";

    /**
     * The longitude of the GPS receiver antenna. A negative longitude indicates
     * west. Longitudinal values must be defined in a string with the following
     * format: "+ddmm.mmmmmmm" or "-ddmm.mmmmmmm" where: - ddd is degree - mm
     * is minutes: integer part - .mmmmmmm: decimal part with precision of 7
     * decimal places
     * 
     * 0..1 NSUM GpsSyncRef {DataType=string}
     */
    public static final String LONGITUDE = "longitude";

    /**
     * The GPS receiver altitude in meters to nearest tenth of a meter.
     * 0..1 NSUM GpsSyncRef {DataType=string}
     */
    public static final String ALTITUDE = "altitude";

    /**
     * Horizontal dilution of precision. The result range is from “00.0”
     * to “19.9”.
     * 0..1 NSUM {DataType=string; length=4}
     */
    public static final String HDOP = "hdop";

    /**
     * Vertical dilution of precision. The result range is from “00.0” to
     * “19.9”.
     * 0..1 NSUM {DataType=string; length=4}
     */
    public static final String VDOP = "vdop";

    /**
     * The observation point. This enumeration defines GPS initialization states
     * 0..1 NSUM GpsSyncRef {DataType=enum}
     */
    public static final String OBSERVATION_POINT = "observationPoint";

    /**
     * The GPS state of the FRU. State of the gps reference.
     * 0..1 NSUM GpsSyncRef {DataType=enum}
     */
    public static final String GPS_REF_STATE = "gpsRefState";

    /**
     * The current number of Satellites visible by the receiver. Number of alive
     * satellites.
     * 
     * 0..1 NSUM GpsSyncRef {DataType=int}
     */
    public static final String NO_OF_SATELLITES_IN_VIEW = "noOfSatellitesInView";

    /**
     * The GPS compensation delay in nanoseconds.
     * 
     * 0..1 CON GpsSyncRef {DataType=int; min=0; max=65535}
     */
    public static final String GPS_COMPENSATION_DELAY = "gpsCompensationDelay";

    /**
     * Minimum value of the gpsCompensationDelay attribute.
     */
    public static final int GPS_COMPENSATION_DELAY_MIN = 0;

    /**
     * Maximum value of the gpsCompensationDelay attribute.
     */
    public static final int GPS_COMPENSATION_DELAY_MAX = 65535;

    // Default value of the gpsCompensationDelay attribute.
    public static final int GPS_COMPENSATION_DELAY_DEFAULT = 0;

    // Class "GpsSyncRef" attribute getters

    /**
     * Reserved by attribute getter
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return {@link ManagedObject}[] array of {@link ManagedObject}s
     * @throws MoAccessException in case of failures
     */
    public ManagedObject[] getReservedBy(Coordinator transaction) throws MoAccessException;

    /**
     * User label attribute getter
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the userLabel attribute
     * @throws MoAccessException in case of failures
     */
    public String getUserLabel(Coordinator transaction) throws MoAccessException;

    /**
     * User label attribute setter
     * 
     * @param userLabel  String value to be set
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @throws MoAccessException in case of failures
     */
    public void setUserLabel(String userLabel, Coordinator transaction) throws MoAccessException;

    /**
     * Getter for administrativeState attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getAdministrativeState(Coordinator transaction) throws MoAccessException;

    /**
     * Setter for administrativeState attribute
     * 
     * @param administrativeState Value to set
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @throws MoAccessException in case of failures
     */
    public void setAdministrativeState(int administrativeState, Coordinator transaction)
            throws MoAccessException;

    /**
     * Getter for operationalState attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getOperationalState(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for availabilityStatus attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getAvailabilityStatus(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for satelliteInformation attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return {@link Struct}[] array representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public Struct[] getSatelliteInformation(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for latitude attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public String getLatitude(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for longitude attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public String getLongitude(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for altitude attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public String getAltitude(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for hdop attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public String getHdop(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for vdop attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return String representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public String getVdop(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for observationPoint attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     * @see {@link EnumObservationPoint}
     */
    public int getObservationPoint(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for gpsRefState attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getGpsRefState(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for noOfSatellitesInView attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getNoOfSatellitesInView(Coordinator transaction) throws MoAccessException;

    /**
     * Getter for gpsCompensationDelay attribute
     * 
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @return int representing the attribute value
     * @throws MoAccessException in case of failures
     */
    public int getGpsCompensationDelay(Coordinator transaction) throws MoAccessException;

    /**
     * Setter for gpsCompensationDelay attribute.
     * 
     * @param gpsCompensationDelay int value to be set
     * @param transaction transaction ID for the coordinator; can be null for non-transaction request
     * @throws MoAccessException in case of failures
     */
    public void setGpsCompensationDelay(int gpsCompensationDelay, Coordinator transaction)
            throws MoAccessException;

}
