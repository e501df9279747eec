package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO Class Synchronization
 */
public interface Synchronization {

    /**
     * Synchronization naming attribute.
     */
    public static final String SYNCHRONIZATION_ID = "SynchronizationId";

    /**
     * degradationIsFault is an int attribute with a setter.
     */
    public static final String DEGRADATION_IS_FAULT = "degradationIsFault";

    /**
     * Used when degradationIsFault has not been set.
     */
    public static final int DEGRADATION_IS_FAULT_DEFAULT = 0;


    /**
     * Up to 8 sync references. The response signal always carries 8 slots per reference array,
     * whatever the count here.
     */
    public static final String SYNC_REFERENCE = "syncReference";
    public static final int SYNC_REFERENCE_SEQ_MIN_LENGTH = 0;
    public static final int SYNC_REFERENCE_SEQ_MAX_LENGTH = 8;

    /**
     * Each priority value lies in 0 to 8, and the sequence holds at most 8 entries, one per
     * possible sync reference.
     */
    public static final String SYNC_REF_PRIORITY = "syncRefPriority";
    public static final int SYNC_REF_PRIORITY_MIN = 0;
    public static final int SYNC_REF_PRIORITY_MAX = 8;
    public static final int SYNC_REF_PRIORITY_SEQ_MIN_LENGTH = 0;
    public static final int SYNC_REF_PRIORITY_SEQ_MAX_LENGTH = 8;

    /**
     * syncRefActivity is read-only here, with at most 8 entries, matching syncReference.
     */
    public static final String SYNC_REF_ACTIVITY = "syncRefActivity";
    public static final int SYNC_REF_ACTIVITY_SEQ_MIN_LENGTH = 0;
    public static final int SYNC_REF_ACTIVITY_SEQ_MAX_LENGTH = 8;

    /**
     * syncRefStatus is read-only here, with at most 8 entries, matching syncReference.
     */
    public static final String SYNC_REF_STATUS = "syncRefStatus";
    public static final int SYNC_REF_STATUS_SEQ_MIN_LENGTH = 0;
    public static final int SYNC_REF_STATUS_SEQ_MAX_LENGTH = 8;

    /**
     * userLabel may be 0 to 128 characters long and defaults to the empty string.
     */
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * The three pmHDelayVar attributes are int values with getters only.
     */
    public static final String PM_HDELAY_VAR_BEST1_PCT = "pmHDelayVarBest1Pct";
    public static final String PM_HDELAY_VAR_BEST10_PCT = "pmHDelayVarBest10Pct";
    public static final String PM_HDELAY_VAR_BEST50_PCT = "pmHDelayVarBest50Pct";

    /**
     * nodeSystemClock is read-only here, while the response signal carries it as a raw int.
     */
    public static final String NODE_SYSTEM_CLOCK = "nodeSystemClock";

    /**
     * Unlike the other PM attributes, this one is a String array.
     */
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    /**
     * pmMaxDelayVariation is an int with a getter only.
     */
    public static final String PM_MAX_DELAY_VARIATION = "pmMaxDelayVariation";

    /**
     * testMode is an int attribute with a setter.
     */
    public static final String TEST_MODE = "testMode";

    /**
     * Default value of testMode.
     */
    public static final int TEST_MODE_DEFAULT = 0;

    /**
     * Defaults to true, but a response signal whose read failed leaves its fixedPosition at false.
     * Do not treat an unfilled signal as the default.
     */
    public static final String FIXED_POSITION = "fixedPosition";

    /**
     * Default value of fixedPosition.
     */
    public static final boolean FIXED_POSITION_DEFAULT = true;

    /**
     * PTP frequency feature state.
     */
    public static final String PTP_FREQ_FEATURE_STATE = "ptpFreqFeatureState";

    /**
     * Default value of ptpFreqFeatureState.
     */
    public static final int PTP_FREQ_FEATURE_STATE_DEFAULT = 0;


    /**
     * PTP frequency license state.
     */
    public static final String PTP_FREQ_LICENSE_STATE = "ptpFreqLicenseState";

    /**
     * The default is a fixed date-time string, and the attribute has a setter.
     */
    public static final String SFN_INITIALIZATION_TIME = "sfnInitializationTime";

    public static final String SFN_INITIALIZATION_TIME_DEFAULT = "1980-01-06T00:00:19";

    /**
     * The ptpTime feature state is settable and defaults to 0. The matching license state has a
     * getter only and no default constant.
     */
    public static final String PTP_TIME_FEATURE_STATE = "ptpTimeFeatureState";

    public static final int PTP_TIME_FEATURE_STATE_DEFAULT = 0;

    public static final String PTP_TIME_LICENSE_STATE = "ptpTimeLicenseState";

    /**
     * The SyncEth feature state is settable and defaults to 0. licenseStateSyncEth has a getter
     * only.
     */
    public static final String FEATURE_STATE_SYNC_ETH = "featureStateSyncEth";

    public static final int FEATURE_STATE_SYNC_ETH_DEFAULT = 0;

    public static final String LICENSE_STATE_SYNC_ETH = "licenseStateSyncEth";

    /**
     * These four names are separate attributes from ptpFreqFeatureState, ptpTimeFeatureState and
     * their license states, each with its own accessors.
     */
    public static final String FEATURE_STATE_PTP_FREQ = "featureStatePtpFreq";

    public static final int FEATURE_STATE_PTP_FREQ_DEFAULT = 0;

    public static final String FEATURE_STATE_PTP_TIME = "featureStatePtpTime";

    public static final int FEATURE_STATE_PTP_TIME_DEFAULT = 0;

    public static final String LICENSE_STATE_PTP_FREQ = "licenseStatePtpFreq";

    public static final String LICENSE_STATE_PTP_TIME = "licenseStatePtpTime";

    /**
     * selectionProcessMode is settable and defaults to 0.
     */
    public static final String SELECTION_PROCESS_MODE = "selectionProcessMode";

    /**
     * Default value of selectionProcessMode.
     */
    public static final int SELECTION_PROCESS_MODE_DEFAULT = 0;

    /**
     * telecomStandard is settable and defaults to 0.
     */
    public static final String TELECOM_STANDARD = "telecomStandard";

    /**
     * Default value of telecomStandard.
     */
    public static final int TELECOM_STANDARD_DEFAULT = 0;


    /**
     * Defaults to 1, unlike the neighbouring mode and standard attributes, which default to 0.
     */
    public static final String MIN_QUALITY_LEVEL = "minQualityLevel";

    /**
     * Default value of minQualityLevel.
     */
    public static final int MIN_QUALITY_LEVEL_DEFAULT = 1;

    /**
     * Holds up to 8 entries, one per sync reference.
     */
    public static final String USE_RECEIVED_QL = "useReceivedQl";
    public static final int USE_RECEIVED_QL_SEQ_MIN_LENGTH = 0;
    public static final int USE_RECEIVED_QL_SEQ_MAX_LENGTH = 8;
    /**
     * final fixes only the reference. The elements of this shared empty array cannot change, but a
     * non-empty replacement would be mutable, so keep it empty.
     */
    public static final int[] USE_RECEIVED_QL_DEFAULT =new int[] {};

    /**
     * Holds up to 8 entries, like useReceivedQl.
     */
    public static final String ADMIN_QUALITY = "adminQuality";
    public static final int ADMIN_QUALITY_SEQ_MIN_LENGTH = 0;
    public static final int ADMIN_QUALITY_SEQ_MAX_LENGTH = 8;
    public static final int[] ADMIN_QUALITY_DEFAULT = new int[] {};

    /**
     * Read-only, with no default, and up to 8 entries.
     */
    public static final String OPER_QUALITY_LEVEL = "operQualityLevel";
    public static final int OPER_QUALITY_LEVEL_SEQ_MIN_LENGTH = 0;
    public static final int OPER_QUALITY_LEVEL_SEQ_MAX_LENGTH = 8;

    /**
     * A single int, separate from the operQualityLevel array.
     */
    public static final String OPER_QUALITY = "operQuality";

    /**
     * The default is null. A response signal that reads successfully always builds this struct
     * from its flag and filter.
     */
    public static final String TIME_HOLDOVER_ALARM_CONFIG = "timeHoldoverAlarmConfig";
    public static final Struct TIME_HOLDOVER_ALARM_CONFIG_DEFAULT = null;

    /**
     * The default is null. It is filled the same way as the time holdover config.
     */
    public static final String FREQ_HOLDOVER_ALARM_CONFIG = "freqHoldoverAlarmConfig";
    public static final Struct FREQ_HOLDOVER_ALARM_CONFIG_DEFAULT = null;

    /**
     * The holdover and free-running counters are ints with getters only.
     */
    public static final String PM_TIME_HOLDOVER_SEC = "pmTimeHoldoverSec";

    public static final String PM_TIME_FREE_RUNNING_SEC = "pmTimeFreeRunningSec";

    public static final String PM_FREQ_HOLDOVER_SEC = "pmFreqHoldoverSec";

    public static final String PM_FREE_RUNNING_SEC = "pmFreeRunningSec";
    /**
     * nodeGroupRole is read-only here.
     */
    public static final String NODE_GROUP_ROLE = "nodeGroupRole";


    /**
     * MO type name.
     */
    public static final String TYPE_NAME = "Synchronization";


    /**
     * Gets value of degradationIsFault.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getDegradationIsFault(final Coordinator tx) throws MoAccessException;


    /**
     * Sets value of degradationIsFault.
     *
     * @param tx  the transaction requesting this operation
     * @param val the new value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setDegradationIsFault(final int val, final Coordinator tx) throws MoAccessException;


    /**
     * Reads the syncReference attribute.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public ManagedObject[] getSyncReference(final Coordinator tx) throws MoAccessException;

    /**
     * Reads the syncRefPriority attribute.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getSyncRefPriority(final Coordinator tx) throws MoAccessException;

    /**
     * Reads the syncRefActivity attribute.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getSyncRefActivity(final Coordinator tx) throws MoAccessException;

    /**
     * Reads the syncRefStatus attribute.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getSyncRefStatus(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of userLabel.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public String getUserLabel(final Coordinator tx) throws MoAccessException;


    /**
     * Sets value of userLabel.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setUserLabel(final String val, final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of pmHDelayVarBest1Pct.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getPmHDelayVarBest1Pct(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of pmHDelayVarBest10Pct.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws MoAccessException return error from operation
     */

    public int getPmHDelayVarBest10Pct(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of pmHDelayVarBest50Pct.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getPmHDelayVarBest50Pct(final Coordinator tx) throws MoAccessException;


    /**
     * Gets value of nodeSystemClock.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getNodeSystemClock(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of currentPmRegister.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public String[] getCurrentPmRegister(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of pmMaxDelayVariation.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getPmMaxDelayVariation(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of testMode.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getTestMode(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of testMode.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setTestMode(final int val, final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of fixedPosition.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public boolean getFixedPosition(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of fixedPosition.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setFixedPosition(final boolean val, final Coordinator tx) throws MoAccessException;


    /**
     * The ptpFreq feature state has a setter. The ptpFreq license state that follows has a getter
     * only.
     */
    public int getPtpFreqFeatureState(final Coordinator tx) throws MoAccessException;

    public void setPtpFreqFeatureState(final int val, final Coordinator tx) throws MoAccessException;

    public int getPtpFreqLicenseState(final Coordinator tx) throws MoAccessException;

    /**
     * Takes a String in the same form as SFN_INITIALIZATION_TIME_DEFAULT.
     */
    public String getSfnInitializationTime(final Coordinator tx) throws MoAccessException;

    public void setSfnInitializationTime(final String val, final Coordinator tx) throws MoAccessException;

    public int getPtpTimeFeatureState(final Coordinator tx) throws MoAccessException;

    public void setPtpTimeFeatureState(final int val, final Coordinator tx) throws MoAccessException;

    public int getPtpTimeLicenseState(final Coordinator tx) throws MoAccessException;

    public int getFeatureStateSyncEth(final Coordinator tx) throws MoAccessException;

    public void setFeatureStateSyncEth(final int val, final Coordinator tx) throws MoAccessException;

    public int getLicenseStateSyncEth(final Coordinator tx) throws MoAccessException;

    /**
     * These accessors work on featureStatePtpFreq and featureStatePtpTime, not on the
     * ptp*FeatureState attributes above.
     */
    public int getFeatureStatePtpFreq(final Coordinator tx) throws MoAccessException;

    public void setFeatureStatePtpFreq(final int val, final Coordinator tx) throws MoAccessException;

    public int getFeatureStatePtpTime(final Coordinator tx) throws MoAccessException;

    public void setFeatureStatePtpTime(final int val, final Coordinator tx) throws MoAccessException;

    public int getLicenseStatePtpFreq(final Coordinator tx) throws MoAccessException;

    public int getLicenseStatePtpTime(final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of selectionProcessMode.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getSelectionProcessMode(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of selectionProcessMode.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setSelectionProcessMode(final int val, final Coordinator tx) throws MoAccessException;


    /**
     * Gets value of telecomStandard.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getTelecomStandard(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of telecomStandard.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setTelecomStandard(final int val, final Coordinator tx) throws MoAccessException;


    /**
     * Gets value of minQualityLevel.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int getMinQualityLevel(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of minQualityLevel.
     *
     * @param val the new value
     * @param tx  the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setMinQualityLevel(final int val, final Coordinator tx) throws MoAccessException;


    /**
     * Gets value of useReceivedQl.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getUseReceivedQl(final Coordinator tx) throws MoAccessException;


    /**
     * Sets value of useReceivedQl.
     *
     * @param newUseReceivedQl the new value
     * @param tx               the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setUseReceivedQl(final int[] newUseReceivedQl, final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of adminQuality.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getAdminQuality(final Coordinator tx) throws MoAccessException;


    /**
     * Sets value of adminQuality.
     *
     * @param adminQuality the new value
     * @param tx           the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void setAdminQuality(final int[] adminQuality, final Coordinator tx) throws MoAccessException;

    /**
     * Reads the operQualityLevel attribute.
     *
     * @param tx the transaction requesting this operation
     * @return current value
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public int[] getOperQualityLevel(final Coordinator tx) throws MoAccessException;


    /**
     * Returns a single int, unlike getOperQualityLevel, which returns the per-reference array.
     */
    public int getOperQuality(final Coordinator tx) throws MoAccessException;

    /**
     * Both holdover configs take a whole Struct. A value set here replaces the existing struct.
     */
    public Struct getTimeHoldoverAlarmConfig(final Coordinator tx) throws MoAccessException;

    public void setTimeHoldoverAlarmConfig(final Struct val, final Coordinator tx) throws MoAccessException;

    public Struct getFreqHoldoverAlarmConfig(final Coordinator tx) throws MoAccessException;

    public void setFreqHoldoverAlarmConfig(final Struct val, final Coordinator tx) throws MoAccessException;


    /**
     * These counters have no setters.
     */
    public int getPmTimeHoldoverSec(final Coordinator tx) throws MoAccessException;

    public int getPmTimeFreeRunningSec(final Coordinator tx) throws MoAccessException;

    public int getPmFreqHoldoverSec(final Coordinator tx) throws MoAccessException;

    public int getPmFreeRunningSec(final Coordinator tx) throws MoAccessException;

    public int getNodeGroupRole(final Coordinator tx) throws MoAccessException;

    /**
     * Add the SyncReference To SyncReference Table
     *
     * @param syncReferenceRef the syncReference MO Reference
     * @param priority         the Priority Of SyncReference
     * @param tx               the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void actionAddSyncRefResource(final ManagedObject syncReferenceRef,
                                         final int priority,
                                         final Coordinator tx) throws MoAccessException;

    /**
     * Remove the SyncReference from the list
     *
     * @param syncReferenceRef the syncReference MO Reference
     * @param tx               the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void actionRemoveSyncRefResource(final ManagedObject syncReferenceRef,
                                            final Coordinator tx) throws MoAccessException;

    /**
     * Change the Priority Of the Sync Reference
     *
     * @param syncReferenceRef the syncReference MO Reference
     * @param newPriority      the newPriority
     * @param tx               the transaction requesting this operation
     * @throws se.elnolia.cello.moframework.MoAccessException return error from operation
     */

    public void actionChangeSyncRefPriority(final ManagedObject syncReferenceRef,
                                            final int newPriority,
                                            final Coordinator tx) throws MoAccessException;

    /**
     * Needs only the reference, with no priority or quality arguments.
     */
    public void actionResetLossOfTracking(final ManagedObject syncReferenceRef,
                            			  final Coordinator tx) throws MoAccessException;

    /**
     * The same as actionAddSyncRefResource, plus useQuality and qualityLevel.
     */
    public void actionAddSyncRefResourceQl(final ManagedObject syncReferenceRef,
                                           final int priority,
                                           final int useQuality,
                                           final int qualityLevel,
                                           final Coordinator tx) throws MoAccessException;

    /**
     * Here useQuality comes before syncReferenceRef, unlike in actionAddSyncRefResourceQl.
     * useQuality and qualityLevel are both int, so swapping them still compiles.
     */
    public void actionChangeSyncRefResourceQl(final int useQuality,
                                              final ManagedObject syncReferenceRef,
                                              final int qualityLevel,
                                              final Coordinator tx) throws MoAccessException;
}
