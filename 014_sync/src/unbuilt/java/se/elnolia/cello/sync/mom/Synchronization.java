package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the managed object class Synchronization.
 * <p>
 * The Synchronization object class represents system level characteristics for
 * the synchronization functions within a RAN node, such as common PM for sync
 * references and SyncReference management.
 * <p>
 * The following table defines conditions on attribute accessibility in
 * different states of management:
 * <p>
 * <ul>
 * <li>RW - Read and write operation permitted
 * <li>RO - Read only operation permitted
 * <li>NA - Attribute not accessible under current management state
 * </ul>
 * <p>
 * SS-SSD, Sync-Synchronization:Synchronizations
 * <ul>
 * <li>Represents configuration and management data of the synchronizationS
 * part.
 * <li>Holds system data to run processes that require data from several SMFs.
 * In a specific node, the attribute values might only be applicable for certain
 * MOIs.
 * </ul>
 */
public interface Synchronization {

    /**
     * human readable name of this class
     */
    public static final String TYPE_NAME = "Synchronization";

    // Class "Synchronization" attribute names

    /**
     * SynchronizationId
     * 
     */
    public static final String SYNCHRONIZATION_ID = "SynchronizationId";

    /**
     * If set to FAULT an alarm is raised when degradation of performance
     * occurs, value DEGRADATION - no alarms are raised
     */
    public static final String DEGRADATION_IS_FAULT = "degradationIsFault";

    /**
     * A reference to the list of available Synchronization Reference for the
     * RNC node. RNC can handle up to 3 levels of priority for the
     * synchronization reference (priority 1, 2 and 3). syncRefPriority
     * attribute carries the priority value for the related synchronization
     * reference. RNC will need to consider the user configured priority in the
     * synchronization logic when adjusting node synchronization level.
     * 
     * Sync-Synchronization:SynchronizationGnbCuUp 1 SUM {DataType=ManagedObjectRef; multiplicity=*}
     */
    public static final String SYNC_REFERENCE = "syncReference";

    /**
     * The sync reference priority. "0" means sync reference has not been set,
     * i.e., it is not configured. If a sync reference is set, the priority must
     * be non-zero.
     * 
     * Sync-Synchronization:SynchronizationGnbCuUp 1 SUM GNBCUUPFunction
     * {DataType=int; min=0; max=5}
     */
    public static final String SYNC_REF_PRIORITY = "syncRefPriority";

    /**
     * The sync reference activity indication. UNKNOWN: sync reference is
     * Activity indication is not available INACTIVE: sync reference is
     * inactive ACTIVE: sync reference is active
     * 
     * Sync-Synchronization:SynchronizationGnbCuUp 1 SUM {DataType=int; min=0; max=2}
     */
    public static final String SYNC_REF_ACTIVITY = "syncRefActivity";

    /**
     * The reference status variable value used to figure out if any action is
     * required. The masking of the status is not required. The allowed values
     * are defined in {@link EnumRefState}.
     * 
     * Sync-Synchronization:SynchronizationGnbCuUp 1 SUM {DataType=int; min=0; max=8}
     */
    public static final String SYNC_REF_STATUS = "syncRefStatus";

    /**
     * A user defined label.
     * 
     * Sync-Common:UserLabel 1 SUM Synchronization {Default=""; DataType=string; maxStringLength=128; minStringLength=0}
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
     * Variation range of Measured node delay within 1% of measurement samples
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     */
    public static final String PM_HDELAY_VAR_BEST1_PCT = "pmHDelayVarBest1Pct";

    /**
     * Variation range of Measured node delay within 10% of measurement samples
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     */
    public static final String PM_HDELAY_VAR_BEST10_PCT = "pmHDelayVarBest10Pct";

    /**
     * Variation range of Measured node delay within 50% of measurement samples
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     */
    public static final String PM_HDELAY_VAR_BEST50_PCT = "pmHDelayVarBest50Pct";

    /**
     * Node system clock [Sn] 0.5 ppq [0.67 ps]
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     */
    public static final String NODE_SYSTEM_CLOCK = "nodeSystemClock";

    /**
     * The current PM values of PFS sync [DrftDown]
     * <p>
     * [0] - PfsReferenceId1 [1] timestamp [2] PM-value
     * <p>
     * ...
     * 
     * 0..1 NSUM Synchronization {DataType=string; multiplicity=0..8}
     */
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    /**
     * Max node delay variation measured.
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     */
    public static final String PM_MAX_DELAY_VARIATION = "pmMaxDelayVariation";

    /**
     * States if test mode is used to force the system to lock to a specified
     * network reference, or not. 0 - DISABLED 1 - ALWAYS_LOCK_TO_REF
     * 
     * 0..1 NSUM Synchronization {DataType=int}
     * 
     * @see {@link EnumTestMode}
     */
    public static final String TEST_MODE = "testMode";

    /**
     * Used to express if the position of the node is fixed or not. Used by
     * synchronization to estimate if a GPS signal should be used to correct the
     * system time.
     * 
     * 0..1 NSUM Synchronization {DataType=boolean; Default=true}
     */
    public static final String FIXED_POSITION = "fixedPosition";

    /**
     * Default value of the fixedPosition attribute.
     */
    public static final boolean FIXED_POSITION_DEFAULT = true;

    /**
     * The current state of the feature PTP frequency synchronization.
     * 
     * 0..1 NSUM {DataType=int}
     */
    public static final String PTP_FREQ_FEATURE_STATE = "ptpFreqFeatureState";

    /**
     * The current state of the License associated to the feature PTP frequency
     * synchronization.
     * 
     * 0..1 NSUM {DataType=int}
     */
    public static final String PTP_FREQ_LICENSE_STATE = "ptpFreqLicenseState";

    /**
     * Date and time for the initialization of System Frame Number (UTC time).
     * 
     * 0..1 NSUM {DataType=DateTime; default=1980-01-06T00:00:19}
     */
    public static final String SFN_INITIALIZATION_TIME = "sfnInitializationTime";

    /**
     * The same text as the default in the sfnInitializationTime comment, kept as a date-time
     * string rather than a date object.
     */
    public static final String SFN_INITIALIZATION_TIME_DEFAULT = "1980-01-06T00:00:19";

    /**
     * The current state of the feature PTP Time synchronization.
     * 
     * 0..1 NSUM {DataType=int}
     */
    public static final String PTP_TIME_FEATURE_STATE = "ptpTimeFeatureState";

    /**
     * The current state of the License associated to the feature PTP Time
     * synchronization.
     * 
     * 0..1 NSUM {DataType=int}
     */
    public static final String PTP_TIME_LICENSE_STATE = "ptpTimeLicenseState";

    // Class "Synchronization" attribute setters and getters

    public int getDegradationIsFault(Coordinator tx) throws MoAccessException;

    /**
     * Takes an EnumFaultCriteria code: 0 raises no alarm on degradation, and 1 raises one.
     */
    public void setDegradationIsFault(int degradationIsFault, Coordinator tx)
            throws MoAccessException;

    /**
     * One entry per configured sync reference; priority, activity and status are read as separate
     * int arrays.
     */
    public ManagedObject[] getSyncReference(Coordinator tx) throws MoAccessException;

    /**
     * Each value is 0 to 5. 0 means the reference is not configured, so a configured reference
     * always needs a non-zero priority.
     */
    public int[] getSyncRefPriority(Coordinator tx) throws MoAccessException;

    /**
     * Codes from EnumRefActivity, range 0 to 2. Value 0 has no constant there.
     */
    public int[] getSyncRefActivity(Coordinator tx) throws MoAccessException;

    /**
     * Codes from EnumRefState, 0 to 8. Membership can be checked against
     * EnumRefStateCheck.VALUES_ARRAY.
     */
    public int[] getSyncRefStatus(Coordinator tx) throws MoAccessException;

    public String getUserLabel(Coordinator tx) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

    public int getPmHDelayVarBest1Pct(Coordinator tx) throws MoAccessException;

    public int getPmHDelayVarBest10Pct(Coordinator tx) throws MoAccessException;

    public int getPmHDelayVarBest50Pct(Coordinator tx) throws MoAccessException;

    public int getNodeSystemClock(Coordinator tx) throws MoAccessException;

    /**
     * Holds up to 8 strings. Per the attribute comment, entry 0 is a reference id, 1 a timestamp
     * and 2 a PM value.
     */
    public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

    public int getPmMaxDelayVariation(Coordinator tx) throws MoAccessException;

    /**
     * Returns an EnumTestMode code.
     */
    public int getTestMode(Coordinator tx) throws MoAccessException;

    public void setTestMode(int testMode, Coordinator tx) throws MoAccessException;

    /**
     * When unset, the attribute takes FIXED_POSITION_DEFAULT, which is true.
     */
    public boolean getFixedPosition(Coordinator tx) throws MoAccessException;

    public void setFixedPosition(boolean fixedPosition, Coordinator tx)
            throws MoAccessException;

    public int getPtpFreqFeatureState(Coordinator tx) throws MoAccessException;

    /**
     * The feature state is writable, but the matching license state has only a getter.
     */
    public void setPtpFreqFeatureState(int ptpFreqFeatureState, Coordinator tx)
            throws MoAccessException;

    public int getPtpFreqLicenseState(Coordinator tx) throws MoAccessException;

    public String getSfnInitializationTime(Coordinator tx) throws MoAccessException;

    /**
     * Expects the same date-time string form as SFN_INITIALIZATION_TIME_DEFAULT.
     */
    public void setSfnInitializationTime(String sfnInitializationTime, Coordinator tx)
            throws MoAccessException;

    public int getPtpTimeFeatureState(Coordinator tx) throws MoAccessException;

    /**
     * As with PTP frequency, the license state for this feature cannot be set here.
     */
    public void setPtpTimeFeatureState(int ptpTimeFeatureState, Coordinator tx)
            throws MoAccessException;

    public int getPtpTimeLicenseState(Coordinator tx) throws MoAccessException;

    // Class "Synchronization" action methods

    public void actionAddSyncRefResource(ManagedObject syncRefResourceRef, int priority,
            Coordinator tx) throws MoAccessException;

    /**
     * Takes only the reference, since removal needs no priority.
     */
    public void actionRemoveSyncRefResource(ManagedObject syncRefResourceRef, Coordinator tx)
            throws MoAccessException;

    /**
     * The priority must be 1 to 5. 0 means not configured and is not valid for a set reference.
     */
    public void actionChangeSyncRefPriority(ManagedObject syncRefResourceRef, int priority,
            Coordinator tx) throws MoAccessException;

    /**
     * Acts on the one reference passed in; its loss of tracking status is
     * EnumRefState.LOSS_OF_TRACKING, 2.
     */
    public void actionResetLossOfTracking(ManagedObject syncRefResourceRef, Coordinator tx)
            throws MoAccessException;

}
