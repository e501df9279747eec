/*
 * Base adapter for an E-UTRAN cell managed object that sits between operator requests and the
 * superclass's attribute storage and FRO calls. On create, addFroParametersAtCreate rewrites the
 * incoming attribute list. It translates deprecated and zzzTemporary attributes, pads the PLMN
 * arrays to five entries and seeds two read-only attributes; values meant for other MOs are parked
 * in the class-level replacingAttrMap, and postCreate writes them onto report-config MOs under
 * UeMeasControl=1 once it has built the system-created child tree. Reads and writes of deprecated
 * names go through getDeprecated and setDeprecatedAttribute, which map them onto current
 * attributes, sometimes on child MOs. Actions are forwarded to the FRO and failure codes become
 * typed exceptions, while AVC subscriptions made in the constructors keep
 * latestHostingDigitalUnitRef in step until delete removes them.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonifu.InternalErrorException;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.commonmo.metadata.MoMetaData;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.NullManagedObject;
import se.elnolia.crbs.omf.mao.genericmo.systemcreatedmos.SystemCreatedMaoFactory;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.ExceptionHelper;
import se.elnolia.lte.rbs.omf.common.MissingReferenceException;
import se.elnolia.lte.rbs.omf.common.NoLicenseException;
import se.elnolia.lte.rbs.omf.common.action.ActionReturnCodes;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStartedException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStoppedException;
import se.elnolia.lte.rbs.omf.common.exception.ChangeFrequencyException;
import se.elnolia.lte.rbs.omf.common.exception.DeviceDisabledException;
import se.elnolia.lte.rbs.omf.common.helper.IdleModePrioAtReleaseHelper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.AilgAndMbmsActivationCheckWrapper;
import se.elnolia.lte.rbs.omf.common.validator.ArrayValidator;
import se.elnolia.lte.rbs.omf.common.validator.AttributesCorrelationValidator;
import se.elnolia.lte.rbs.omf.common.validator.IdleModePrioAtReleaseRefValidator;
import se.elnolia.lte.rbs.omf.common.validator.MappingInfoValidator;
import se.elnolia.lte.rbs.omf.common.validator.ModificationPeriodValidator;
import se.elnolia.lte.rbs.omf.common.validator.OnlyRegistrationValidator;
import se.elnolia.lte.rbs.omf.common.validator.PwsSiWindowLengthValidator;
import se.elnolia.lte.rbs.omf.common.validator.SameMoTypeValidator;
import se.elnolia.lte.rbs.omf.common.validator.SectorCarrierRefValidator;
import se.elnolia.lte.rbs.omf.common.validator.SiMessageValidator;
import se.elnolia.lte.rbs.omf.common.validator.UniqueCombinationValidator;

/**
 * Subclasses supply getDownlinkFrequencyAttrName, which names the frequency attribute used both by
 * the uniqueness validators and by actionChangeFrequency. The class is itself the AvcSubscriber it
 * registers, so the AVC registrator calls back into reportAvc and reportSubscriptionProblem on
 * this same instance.
 */
public abstract class AbstractEUtranCellMaoImplBase extends
        AbstractGenericAttributeValidatorMao implements
        AvcSubscriber, AbstractEUtranCellMaoI {

    /**
     * Deprecated boolean attribute names on the cell paired with the acBarringPresence struct
     * members that replace them: getReplacedByAcBarringPresenceAttrName maps each ...Present name
     * to its ...Presence member, and acBarringForEmergency is exposed as the extra member
     * acBarringForEmergPresence.
     */
    private static final String AC_BARRING_FOR_MO_SIGNALLING_PRESENT_ATTRIBUTE = "acBarringForMoSignallingPresent";
    private static final String AC_BARRING_FOR_MO_SIGN_PRESENCE_ATTRIBUTE = "acBarringForMoSignPresence";
    private static final String AC_BARRING_FOR_MO_DATA_PRESENT_ATTRIBUTE = "acBarringForMoDataPresent";
    private static final String AC_BARRING_FOR_MO_DATA_PRESENCE_ATTRIBUTE = "acBarringForMoDataPresence";
    private static final String AC_BARRING_FOR_CSFB_PRESENCE_ATTRIBUTE = "acBarringForCsfbPresence";
    private static final String AC_BARRING_FOR_CSFB_PRESENT_ATTRIBUTE = "acBarringForCsfbPresent";
    private static final String AC_BARRING_FOR_EMERGENCY_ATTRIBUTE = "acBarringForEmergency";
    private static final String AC_BARRING_FOR_EMERG_PRESENCE_ATTRIBUTE = "acBarringForEmergPresence";
    private static final String AC_BARRING_PRESENCE_ATTRIBUTE = "acBarringPresence";
    /**
     * Integer modes held in the acBarringPresence members. Converting back to the deprecated
     * booleans gives true only for MANUAL, so any other stored mode reads as false.
     */
    private static final Integer AC_BARRING_MODE_OFF = Integer.valueOf("0");
    private static final Integer AC_BARRING_MODE_MANUAL = Integer.valueOf("1");

    public static final String Q_QUAL_MIN = "qQualMin";
    public static final String THRESH_SERVING_LOWQ_ATTRIBUTE = "threshServingLowQ";
    public static final String SYSTEM_INFORMATION_BLOCK3_ATTRIBUTE = "systemInformationBlock3";
    public static final String PRIMARY_PLMN_RESERVED_ATTRIBUTE = "primaryPlmnReserved";
    public static final String ADDITIONAL_PLMN_RESERVED_LIST_ATTRIBUTE = "additionalPlmnReservedList";
    public static final String ADDITIONAL_PLMN_ALARM_SUPPR_LIST_ATTRIBUTE = "additionalPlmnAlarmSupprList";
    /**
     * hostingDigitalUnit is watched through AVC registration and is also dropped from the
     * attribute list at create time, so it is never passed to the FRO there.
     */
    public static final String HOSTING_DIGITAL_UNIT_ATTRIBUTE = "hostingDigitalUnit";

    /**
     * Two report-config child types that createSysCreatedTree creates under UeMeasControl
     * alongside the longer list further down.
     */
    private static final String REPORT_CONFIG_E_UTRA_INTER_FREQ_LB = "ReportConfigEUtraInterFreqLb";
    private static final String REPORT_CONFIG_E_UTRA_INTER_FREQ_MBMS = "ReportConfigEUtraInterFreqMbms";

    /**
     * Names used by actionChangeFrequency: EUtranCellRelationId supplies the id reused for
     * recreated relations, arfcnValueEUtranDl is compared with the EARFCN, and eutranFrequencyRef
     * links a frequency relation to its EUtranFrequency.
     */
    private static final String E_UTRAN_CELL_RELATION_ID_ATTRIBUTE = "EUtranCellRelationId";
    private static final String ARFCN_VALUE_E_UTRAN_DL_ATTRIBUTE = "arfcnValueEUtranDl";
    private static final String EUTRAN_FREQUENCY_REF_ATTRIBUTE = "eutranFrequencyRef";

    /**
     * Together with the subclass's downlink frequency attribute these form a combination that
     * UniqueCombinationValidator keeps unique among MOs of this type.
     */
    private static final String PHYSICAL_LAYER_CELL_ID_GROUP_ATTRIBUTE = "physicalLayerCellIdGroup";
    private static final String PHYSICAL_LAYER_SUB_CELL_ID_ATTRIBUTE = "physicalLayerSubCellId";

    /**
     * The three system-information attributes that SiMessageValidator checks as one group,
     * whichever of them is changed.
     */
    private static final String SI_WINDOW_LENGTH_ATTRIBUTE = "siWindowLength";
    private static final String SI_MAPPING_INFO_ATTRIBUTE = "mappingInfo";
    private static final String SI_PERIODICITY_ATTRIBUTE = "siPeriodicity";

    /**
     * modificationPeriodCoeff is validated against defaultPagingCycle, and additionalPlmnList is
     * padded and validated together with the two parallel PLMN lists.
     */
    private static final String MODIFICATION_PERIOD_COEFF_ATTRIBUTE = "modificationPeriodCoeff";
    private static final String DEFAULT_PAGING_CYCLE_ATTRIBUTE = "defaultPagingCycle";
    private static final String ADDITIONAL_PLMN_LIST_ATTRIBUTE = "additionalPlmnList";

    public static final String ADMINISTRATIVE_STATE_ATTRIBUTE = "administrativeState";
    public static final String OPERATIONAL_STATE_ATTRIBUTE = "operationalState";
    /**
     * {@value #CELL_ID_ATTRIBUTE}
     */
    public final static String CELL_ID_ATTRIBUTE = "cellId";

    /**
     * {@value #ATTR_SECTOR_CARRIER_REF}
     */
    public static final String ATTR_SECTOR_CARRIER_REF = "sectorCarrierRef";

    /**
     * {@value #MO_TYPE_SECTOR_CARRIER}
     */
    public static final String MO_TYPE_SECTOR_CARRIER = "SectorCarrier";

    /**
     * {@value #ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF}
     */
    public static final String ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF = "idleModePrioAtReleaseRef";

    /**
     * {@value #ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL}
     */
    public final static String ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL = "measuredMaxNoOfUsersInCell";

    /**
     * When this attribute moves away from the not-used value, postSet resets
     * measuredMaxNoOfUsersInCell to 0.
     */
    public static final String ATTR_EXPECTED_MAX_NO_OF_USERS_IN_CELL = "expectedMaxNoOfUsersInCell";

    /**
     * Sentinel value of expectedMaxNoOfUsersInCell that postSet compares against.
     */
    public static final int EXPECTED_MAX_NO_OF_USERS_IN_CELL_NOT_USED = -1;

    /**
     * Starts as null in the create list and is afterwards written only from hostingDigitalUnit AVC
     * reports, and only with a real reference.
     */
    public final static String ATTR_LATEST_HOSTING_DIGITAL_UNIT_REF = "latestHostingDigitalUnitRef";

    /**
     * {@value #ATTR_AVAILABILITY_STATUS}
     */
    public static final String ATTR_AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * {@value #ATTR_OPERATIONAL_STATE}
     */
    public static final String ATTR_OPERATIONAL_STATE = "operationalState";

    /**
     * {@value #ATTR_PRS_ENABLED}
     */
    public static final String ATTR_PRS_ENABLED = "prsEnabled";

    /**
     * {@value #ATTR_RESERVED_BY}
     */
    public static final String ATTR_RESERVED_BY = "reservedBy";

    /**
     * {@value #ATTR_SECTOR_CARRIER_ID}
     */
    public static final String ATTR_SECTOR_CARRIER_ID = "SectorCarrierId";

    /**
     * {@value #ZZZ_TEMPORARY}
     */
    public static final String ZZZ_TEMPORARY = "zzzTemporary";

    /**
     * {@value #ZZZ_TEMPORARY_13}
     */
    public static final String ZZZ_TEMPORARY_13 = "zzzTemporary13";

    /**
     * {@value #INHIBIT_A2_SEARCH_CONFIG}
     */
    public static final String INHIBIT_A2_SEARCH_CONFIG = "inhibitA2SearchConfig";

    /**
     * {@value #ZZZ_TEMPORARY_15}
     */
    public static final String ZZZ_TEMPORARY_15 = "zzzTemporary15";

    /**
     * {@value #A3_RSRQ_OFFSET}
     */
    public static final String A3_RSRQ_OFFSET = "a3RsrqOffset";

    /**
     * {@value #ZZZ_TEMPORARY_16}
     */
    public static final String ZZZ_TEMPORARY_16 = "zzzTemporary16";

    /**
     * {@value #HYSTERESIS_A3_RSRQ_OFFSET}
     */
    public static final String HYSTERESIS_A3_RSRQ_OFFSET = "hysteresisA3RsrqOffset";

    /**
     * {@value #ZZZ_TEMPORARY_20}
     */
    public static final String ZZZ_TEMPORARY_20 = "zzzTemporary20";

    /**
     * {@value #UL_BLER_TARGET_ENABLED}
     */
    public static final String UL_BLER_TARGET_ENABLED = "ulBlerTargetEnabled";

    /**
     * {@value #ZZZ_TEMPORARY_28}
     */
    public static final String ZZZ_TEMPORARY_28 = "zzzTemporary28";

    /**
     * {@value #RTP_TIMEOUT}
     */
    public static final String RTP_TIMEOUT = "rtpTimeout";

    /**
     * {@value #RDN_EQUALS_1}
     */
    public static final String RDN_EQUALS_1 = "=1";

    /**
     * {@value #SERV_OR_PRIO_IF_HO_SETUP_BEARER}
     */
    public static final String SERV_OR_PRIO_IF_HO_SETUP_BEARER = "servOrPrioIFHoSetupBearer";

    /**
     * {@value #ZZZ_TEMPORARY_25}
     */
    public static final String ZZZ_TEMPORARY_25 = "zzzTemporary25";

    private static final Class THIS_CLASS = AbstractEUtranCellMaoImplBase.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * EUtranFrequency MOs are searched network-wide by type, while new ones are always created
     * under the fixed EUtraNetwork LDN below.
     */
    private static final String EUTRAN_FREQUENCY_MOTYPE = "EUtranFrequency";
    private static final String EUTRAN_CELL_RELATION_MOTYPE = "EUtranCellRelation";

    private static final String EUTRA_NETWORK_LDN = "ManagedElement=1,ENodeBFunction=1,EUtraNetwork=1";

    /**
     * neighborCellRef is pointed back at this cell when cell relations are recreated under a new
     * frequency relation.
     */
    private static final String NEIGHBOR_CELL_REF = "neighborCellRef";
    private static final String EUTRAN_FREQ_RELATION = "EUtranFreqRelation";

    /**
     * Every system-created child gets this RDN, which is why the LDN lookups append RDN_EQUALS_1
     * to each type name.
     */
    private static final String RDN_1 = "1";

    private static final String ETWS = "Etws";

    /**
     * Child MO types built by createSysCreatedTree; UeMeasControl is also the one child subtree
     * that delete removes recursively instead of rejecting.
     */
    private static final String CELL_SLEEP_FUNCTION = "CellSleepFunction";

    private static final String MIMO_SLEEP_FUNCTION = "MimoSleepFunction";
    private static final String REPORT_CONFIG_EUTRA_BAD_COV_PRIM = "ReportConfigEUtraBadCovPrim";
    private static final String REPORT_CONFIG_EUTRA_BAD_COV_SEC = "ReportConfigEUtraBadCovSec";
    private static final String REPORT_CONFIG_EUTRA_BEST_CELL = "ReportConfigEUtraBestCell";
    private static final String REPORT_CONFIG_A1_PRIM = "ReportConfigA1Prim";
    private static final String REPORT_CONFIG_A1_SEC = "ReportConfigA1Sec";
    private static final String REPORT_CONFIG_A4 = "ReportConfigA4";
    private static final String REPORT_CONFIG_A5 = "ReportConfigA5";
    private static final String REPORT_CONFIG_A5_ANR = "ReportConfigA5Anr";
    private static final String REPORT_CONFIG_A5_DL_COMP = "ReportConfigA5DlComp";
    private static final String REPORT_CONFIG_A5_SOFT_LOCK = "ReportConfigA5SoftLock";
    private static final String REPORT_CONFIG_B1_GERAN = "ReportConfigB1Geran";
    private static final String REPORT_CONFIG_B1_UTRA = "ReportConfigB1Utra";
    private static final String REPORT_CONFIG_B2_CDMA_2000 = "ReportConfigB2Cdma2000";
    private static final String REPORT_CONFIG_B2_GERAN = "ReportConfigB2Geran";
    private static final String REPORT_CONFIG_B2_UTRA = "ReportConfigB2Utra";
    private static final String REPORT_CONFIG_EUTRA_BEST_CELL_ANR = "ReportConfigEUtraBestCellAnr";
    private static final String REPORT_CONFIG_EUTRA_IF_BEST_CELL = "ReportConfigEUtraIFBestCell";
    private static final String REPORT_CONFIG_SEARCH = "ReportConfigSearch";
    private static final String REPORT_CONFIG_CSFB_CDMA_2000 = "ReportConfigCsfbCdma2000";
    private static final String REPORT_CONFIG_INTER_RAT_LB = "ReportConfigInterRatLb";
    private static final String REPORT_CONFIG_S_CELL_A1A2 = "ReportConfigSCellA1A2";
    private static final String REPORT_CONFIG_S_CELL_A4 = "ReportConfigSCellA4";
    private static final String REPORT_CONFIG_S_CELL_A6 = "ReportConfigSCellA6";
    private static final String REPORT_CONFIG_B2_CDMA_20001_X_RTT = "ReportConfigB2Cdma20001xRtt";
    private static final String REPORT_CONFIG_CSFB_GERAN = "ReportConfigCsfbGeran";
    private static final String REPORT_CONFIG_CSFB_UTRA = "ReportConfigCsfbUtra";
    private static final String UE_MEAS_CONTROL = "UeMeasControl";

    /**
     * ulHarqVolteBlerTarget accepts the old range minimum on write and stores the new minimum
     * instead.
     */
    private static final String UL_HARQ_VOLTE_BLER_TARGET_ATTRIBUTE = "ulHarqVolteBlerTarget";
    private static final Integer OLD_MIN_OF_RANGE_OF_UL_HARQ_VOLTE_BLER_TARGET = new Integer(-1);
    private static final Integer NEW_MIN_OF_RANGE_OF_UL_HARQ_VOLTE_BLER_TARGET = new Integer(0);

    private static final String STOP_AILG = "stopAilg";

    /**
     * Result codes are kept as strings because getResultFromString yields a string parsed from the
     * failed FRO request's variables, and these are compared with equals.
     */
    private static final String RESULT_ALREADY_STARTED = Integer.toString(ActionReturnCodes.ELIB_CONST_MAOFRO_ALREADY_STARTED);
    private static final String RESULT_DEVICE_DISABLED = Integer.toString(ActionReturnCodes.ELIB_CONST_MAOFRO_DEVICE_DISABLED);
    /**
     * The no-license code is given as a literal here rather than taken from ActionReturnCodes; it
     * is only compared, never interpreted.
     */
    private static final String RESULT_NO_LICENSE = Integer.toString(16842756);
    private static final String RESULT_ALREADY_STOPPED = Integer.toString(ActionReturnCodes.ELIB_CONST_MAOFRO_ALREADY_STOPPED);

    /**
     * {@value #CELL_RANGE_ATTRIBUTE}
     */
    public final static String CELL_RANGE_ATTRIBUTE = "cellRange";

    /**
     * Timeout handed to the transaction factory when setMeasuredMaxNoOfUsersInCell opens its own
     * transaction.
     */
    private static final int TX_TIMEOUT = 120;

    /**
     * Class-level map keyed by the replacing attribute name.
     * replaceAttributesOnOtherMoDuringCreate fills it with already range-checked values, and
     * postCreate reads it to write them onto UeMeasControl children.
     */
    private static final Map replacingAttrMap = new HashMap();

    /**
     * @param managedObj
     * @param atts
     * @param type
     * @param superType
     * @param genericMaoContext
     * @param version
     * @param coordinator
     * @param initialMaoContext
     * @throws MoAccessException
     * @throws ProcessingFailureException
     */
    public AbstractEUtranCellMaoImplBase(final ManagedObject managedObj, final AttrList atts, final String type,
            final String superType, final GenericMaoContext genericMaoContext, final Integer version,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext) throws MoAccessException,
            ProcessingFailureException {
        // The superclass is built first because registration below uses the inherited
        // genericMaoContext. Subscriptions are made by MO type (superType) for operationalState
        // and hostingDigitalUnit, so reportAvc receives changes of these attributes.
        super(managedObj, atts, type, superType, genericMaoContext, version, coordinator, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellMaoImplBase()");
        registerForAVCNotifications(superType, OPERATIONAL_STATE_ATTRIBUTE);
        registerForAVCNotifications(superType, HOSTING_DIGITAL_UNIT_ATTRIBUTE);
        logger.traceReturn(THIS_CLASS, "EUtranCellMaoImplBase()");
    }

    /**
     * @param moData
     * @param superType
     * @param genericMaoContext
     * @param initialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public AbstractEUtranCellMaoImplBase(final MoDataWrapper moData, final String superType,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // Same subscriptions as the other constructor, for an object built from stored MO data
        // instead of an attribute list.
        super(moData, superType, genericMaoContext, initialMaoContext);
        logger.traceEnter(THIS_CLASS, "EUtranCellMaoImplBase()");
        registerForAVCNotifications(superType, OPERATIONAL_STATE_ATTRIBUTE);
        registerForAVCNotifications(superType, HOSTING_DIGITAL_UNIT_ATTRIBUTE);
        logger.traceReturn(THIS_CLASS, "EUtranCellMaoImplBase()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postCreate(final AttrList attrList, final Coordinator coordinator) throws MoAccessException,
    ProcessingFailureException {
        logger.traceEnter(this.getClass(), "postCreate()");

        // The tree must exist before the writes below, because they look up ReportConfigSearch=1
        // and ReportConfigEUtraIFBestCell=1 under UeMeasControl=1 by LDN.
        createSysCreatedTree(coordinator);

        final String reportConfigSearchMoType = REPORT_CONFIG_SEARCH;
        final String reportConfigEutraIfBestCellMoType = REPORT_CONFIG_EUTRA_IF_BEST_CELL;

        // values collected from the zzzTemporary attributes in addFroParametersAtCreate
        final String[] names = { A3_RSRQ_OFFSET, HYSTERESIS_A3_RSRQ_OFFSET };
        // HashMap.get returns null for a key that was never stored, so a zzzTemporary attribute
        // absent at create leads to a null value in these writes.
        final Object[] values = { replacingAttrMap.get(A3_RSRQ_OFFSET),
                replacingAttrMap.get(HYSTERESIS_A3_RSRQ_OFFSET) };

        // inhibitA2SearchConfig goes to ReportConfigSearch on its own, while the two RSRQ offsets
        // both belong to ReportConfigEUtraIFBestCell and are written there in a single
        // setAttributes call.
        setReplacingAttrUnderUeMeasControl(reportConfigSearchMoType, INHIBIT_A2_SEARCH_CONFIG,
                replacingAttrMap.get(INHIBIT_A2_SEARCH_CONFIG), coordinator);
        setReplacingAttrsUnderUeMeasControl(reportConfigEutraIfBestCellMoType, names, values, coordinator);

        logger.traceReturn(this.getClass(), "postCreate()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(final Coordinator coordinator) throws MoAccessException, ProcessingFailureException {
        logger.traceEnter(this.getClass(), "delete()");

        // Only direct children are scanned here; how deep a system-created child's own subtree is
        // removed depends on deleteInternal, except for UeMeasControl, which is walked explicitly.
        final MoIterator children = getChildren();
        final String message = this.getClass() + ".delete: " + getLocalDistinguishedName()
                + " cannot be deleted. It has children or subchildren which are not system created.";

        while (children.hasMoreElements()) {
            final GenericMao currentMo = (GenericMao) children.nextMo();
            final MoMetaData moMetaData = genericMaoContext.getMoMetaDataFinder().getMoData(currentMo.getType());
            // UeMeasControl is removed with its whole subtree, and the recursion throws if any
            // descendant is not system created.
            if (UE_MEAS_CONTROL.equals(currentMo.getType())) {
                deleteAllSystemCreatedChildren(currentMo, coordinator);
            } else if (!moMetaData.isSystemCreated()) {
                logger.info(THIS_CLASS, message);
                throw new ProcessingFailureException(message);
            } else {
                currentMo.deleteInternal(coordinator);
            }
        }

        // sectorCarrierRef is emptied before the superclass delete. The write goes through this
        // class's setAttribute, whose default pair passes the name and empty array on unchanged.
        setAttribute(ATTR_SECTOR_CARRIER_REF, new ManagedObject[0], coordinator);

        // Both subscriptions made in the constructors are removed before super.delete, so no AVC
        // reports reach this instance afterwards.
        unregisterForAVCNotifications(getMoType(), OPERATIONAL_STATE_ATTRIBUTE);
        unregisterForAVCNotifications(getMoType(), HOSTING_DIGITAL_UNIT_ATTRIBUTE);
        super.delete(coordinator);

        logger.traceReturn(this.getClass(), "delete()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionStartAilg(final Coordinator coordinator) throws AlreadyStartedException, DeviceDisabledException,
            MissingReferenceException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "actionStartAilg()");
        final StringBuffer reasonBuffer = new StringBuffer();

        // A missing ailgRef is rejected before the MBMS check and before any FRO request is sent.
        if (getAttribute("ailgRef", coordinator) == null) {
            final String message = "The reference (ailgRef) to the AirIfLoadProfile MO on "
                    + getLocalDistinguishedName() + " is not set.";
            throw new MissingReferenceException(getType(), message);
        }
        // The check appends its reason to reasonBuffer; a true result means start is refused, and
        // the collected text becomes the InternalErrorException message.
        if (AilgAndMbmsActivationCheckWrapper.getInstance().checkIfMbmsIsActivated(this, coordinator, reasonBuffer)) {
            throw new InternalErrorException(getType(), reasonBuffer.toString());
        }

        try {
            // startAilg is sent and confirmed with an empty argument map.
            sendActionWithCfm("startAilg", null, new TreeMap());
        } catch (final FroRequestFailedException e) {
            // The failure carries its result code and error text in the exception's variables. The
            // code selects which of the three typed exceptions is thrown, each carrying the
            // extracted error text.
            final String variablesAsString = e.getVariablesAsString();
            final String resultFromString = getResultFromString(variablesAsString);
            final String errorString = ExceptionHelper.getErrorString(variablesAsString);
            if (RESULT_ALREADY_STARTED.equals(resultFromString)) {
                logger.traceAbnormal(THIS_CLASS, errorString + e);
                throw new AlreadyStartedException(getType(), errorString);
            } else if (RESULT_DEVICE_DISABLED.equals(resultFromString)) {
                logger.traceAbnormal(THIS_CLASS, errorString + e);
                throw new DeviceDisabledException(getType(), errorString);
            } else if (RESULT_NO_LICENSE.equals(resultFromString)) {
                logger.traceAbnormal(THIS_CLASS, errorString + e);
                throw new NoLicenseException(getType(), errorString);
            }
        }
        logger.traceReturn(THIS_CLASS, "actionStartAilg()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionStopAilg(final Coordinator coordinator) throws AlreadyStoppedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "actionStopAilg(" + coordinator + ")");

        try {
            // Only the already-stopped code is turned into a typed exception; any other FRO
            // failure is logged and rethrown unchanged.
            sendActionWithCfm(STOP_AILG, null, new TreeMap());
        } catch (final FroRequestFailedException e) {
            final String resultFromString = getResultFromString(e.getVariablesAsString());
            if (RESULT_ALREADY_STOPPED.equals(resultFromString)) {
                final String message = "Ailg is already stopped. Caught exception = " + e;
                logger.traceAbnormal(THIS_CLASS, message);
                throw new AlreadyStoppedException(getType(), message);
            } else {
                logger.traceAbnormal(THIS_CLASS, "Undefined exception recieved from FRO");
                throw e;
            }
        }
        logger.traceReturn(THIS_CLASS, "actionStopAilg()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionSendSIChangeNotification(final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "actionSendSIChangeNotification(" + coordinator + ")");

        // No preconditions are checked, and any failure of the FRO request propagates to the
        // caller.
        sendActionWithCfm("sendSIChangeNotification", null, new TreeMap());

        logger.traceReturn(THIS_CLASS, "actionSendSIChangeNotification()");
    }

    @Override
    protected void registerValidators() {
        // Validators are keyed by attribute name, and several can be registered for one name. Here
        // siWindowLength gets two, and additionalPlmnList gets an array validator plus a
        // same-MO-type check.
        logger.traceEnter(THIS_CLASS, "getValidators()");
        final String downlinkFrequencyAttrName = getDownlinkFrequencyAttrName();
        // The frequency, cell id group and sub-cell id triple must be unique among MOs of
        // getMoType(). The same validator setup is registered on each of the three names, so
        // changing any one of them re-checks the whole combination.
        final String[] uniqueAttrNames = { downlinkFrequencyAttrName, PHYSICAL_LAYER_CELL_ID_GROUP_ATTRIBUTE,
                PHYSICAL_LAYER_SUB_CELL_ID_ATTRIBUTE };
        final String[] moTypes = { getMoType() };
        registerValidator(downlinkFrequencyAttrName, new UniqueCombinationValidator(downlinkFrequencyAttrName,
                uniqueAttrNames, moTypes, genericMaoContext));
        registerValidator(PHYSICAL_LAYER_CELL_ID_GROUP_ATTRIBUTE, new UniqueCombinationValidator(
                PHYSICAL_LAYER_CELL_ID_GROUP_ATTRIBUTE, uniqueAttrNames, moTypes, genericMaoContext));
        registerValidator(ATTR_SECTOR_CARRIER_REF, new SectorCarrierRefValidator(ATTR_SECTOR_CARRIER_REF));
        registerValidator(PHYSICAL_LAYER_SUB_CELL_ID_ATTRIBUTE, new UniqueCombinationValidator(
                PHYSICAL_LAYER_SUB_CELL_ID_ATTRIBUTE, uniqueAttrNames, moTypes, genericMaoContext));
        registerValidator(SI_WINDOW_LENGTH_ATTRIBUTE, new PwsSiWindowLengthValidator(SI_WINDOW_LENGTH_ATTRIBUTE,
                genericMaoContext));
        // Each SI attribute gets its own SiMessageValidator over the shared name array, so the
        // group is validated whichever member changes.
        final String[] siAttrNames = new String[] { SI_WINDOW_LENGTH_ATTRIBUTE, SI_MAPPING_INFO_ATTRIBUTE,
                SI_PERIODICITY_ATTRIBUTE };
        registerValidator(SI_WINDOW_LENGTH_ATTRIBUTE, new SiMessageValidator(SI_WINDOW_LENGTH_ATTRIBUTE, siAttrNames));
        registerValidator(SI_MAPPING_INFO_ATTRIBUTE, new SiMessageValidator(SI_MAPPING_INFO_ATTRIBUTE, siAttrNames));
        registerValidator(SI_PERIODICITY_ATTRIBUTE, new SiMessageValidator(SI_PERIODICITY_ATTRIBUTE, siAttrNames));

        final String[] modificationAttrNames = new String[] { MODIFICATION_PERIOD_COEFF_ATTRIBUTE,
                DEFAULT_PAGING_CYCLE_ATTRIBUTE };
        registerValidator(MODIFICATION_PERIOD_COEFF_ATTRIBUTE, new ModificationPeriodValidator(
                MODIFICATION_PERIOD_COEFF_ATTRIBUTE, modificationAttrNames, genericMaoContext));
        // The three PLMN lists are validated as parallel arrays, once from each list's own name.
        final String[] plmnListAttrNames = new String[] { ADDITIONAL_PLMN_LIST_ATTRIBUTE,
                ADDITIONAL_PLMN_RESERVED_LIST_ATTRIBUTE, ADDITIONAL_PLMN_ALARM_SUPPR_LIST_ATTRIBUTE };
        registerValidator(ADDITIONAL_PLMN_LIST_ATTRIBUTE, new ArrayValidator(ADDITIONAL_PLMN_LIST_ATTRIBUTE,
                plmnListAttrNames));
        registerValidator(ADDITIONAL_PLMN_RESERVED_LIST_ATTRIBUTE, new ArrayValidator(
                ADDITIONAL_PLMN_RESERVED_LIST_ATTRIBUTE, plmnListAttrNames));
        registerValidator(ADDITIONAL_PLMN_ALARM_SUPPR_LIST_ATTRIBUTE, new ArrayValidator(
                ADDITIONAL_PLMN_ALARM_SUPPR_LIST_ATTRIBUTE, plmnListAttrNames));
        registerValidator(ADDITIONAL_PLMN_LIST_ATTRIBUTE, new SameMoTypeValidator(ADDITIONAL_PLMN_LIST_ATTRIBUTE,
                false, genericMaoContext));
        // administrativeState gets an OnlyRegistrationValidator; its transition rules are applied
        // in handleAdminState on write.
        registerValidator(ADMINISTRATIVE_STATE_ATTRIBUTE, new OnlyRegistrationValidator(ADMINISTRATIVE_STATE_ATTRIBUTE));
        registerValidator(SI_MAPPING_INFO_ATTRIBUTE, new MappingInfoValidator());
        // qQualMin and systemInformationBlock3 are registered as mutual partners, so a change to
        // either is checked against the other.
        final String[] qQualMinNames = new String[] { SYSTEM_INFORMATION_BLOCK3_ATTRIBUTE };
        registerValidator(Q_QUAL_MIN, new AttributesCorrelationValidator(Q_QUAL_MIN, qQualMinNames));
        final String[] sib3Names = new String[] { Q_QUAL_MIN };
        registerValidator(SYSTEM_INFORMATION_BLOCK3_ATTRIBUTE, new AttributesCorrelationValidator(
                SYSTEM_INFORMATION_BLOCK3_ATTRIBUTE, sib3Names));
        // idleModePrioAtReleaseRef is validated with the distribution-info attribute list name
        // taken from IdleModePrioAtReleaseHelper.
        registerValidator(AbstractEUtranCellMaoImplBase.ATTR_IDLE_MODE_PRIO_AT_RELEASE_REF,
                new IdleModePrioAtReleaseRefValidator(
                        IdleModePrioAtReleaseHelper.MO_ATTRLIST_DISTRIBUTION_INFO));
        logger.traceReturn(THIS_CLASS, "getValidators()");
    }

    /**
     * Depth-first removal: every child is recursed into before deleteInternal runs on the MO
     * passed in, so leaves go first and the parent goes last. Only the children are checked for
     * the system-created flag, not the MO passed in.
     */
    private void deleteAllSystemCreatedChildren(final ManagedObject mao, final Coordinator coordinator)
            throws ProcessingFailureException, MoAccessException {

        final String message = "deleteAllSystemCreatedChildren for MO [" + mao.getLocalDistinguishedName() + "]";
        logger.traceEnter(THIS_CLASS, message);

        final MoIterator moIterator = mao.getChildren();

        final String msg2 = mao.getLocalDistinguishedName() + " has [" + moIterator.size() + "] children";
        logger.traceDebug(THIS_CLASS, msg2);

        while (moIterator.hasMoreElements()) {
            final GenericMao currentMo = (GenericMao) moIterator.nextMo();
            final MoMetaData moMetaData = genericMaoContext.getMoMetaDataFinder().getMoData(currentMo.getType());

            final String msg = "Current child[" + currentMo.getLocalDistinguishedName() + "] is system created["
                    + moMetaData.isSystemCreated() + "]";
            logger.traceDebug(THIS_CLASS, msg);

            // The first non-system-created descendant aborts the walk; siblings visited before it
            // have already been deleted under the same coordinator.
            if (!moMetaData.isSystemCreated()) {
                final String errorMessage = THIS_CLASS + "deleteAllSystemCreatedChildren. "
                        + currentMo.getLocalDistinguishedName() + " is not system created.";
                throw new ProcessingFailureException(errorMessage);
            }
            deleteAllSystemCreatedChildren(currentMo, coordinator);
        }
        ((GenericMao) mao).deleteInternal(coordinator);
        logger.traceReturn(THIS_CLASS, "deleteAllSystemCreatedChildren()");
    }

    /**
     * Creation order matters because the returned MOs are used as parents. Etws, CellSleepFunction
     * and MimoSleepFunction sit directly under the cell, most report configs under UeMeasControl,
     * and two sit one level deeper.
     */
    private void createSysCreatedTree(final Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {

        createSysCreatedMo(this, ETWS, coordinator);
        createSysCreatedMo(this, CELL_SLEEP_FUNCTION, coordinator);
        createSysCreatedMo(this, MIMO_SLEEP_FUNCTION, coordinator);
        // Kept as the parent for the report-config children created after it.
        final ManagedObject ueMeasControl = createSysCreatedMo(this, UE_MEAS_CONTROL, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_EUTRA_BAD_COV_PRIM, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_EUTRA_BAD_COV_SEC, coordinator);

        // Kept because ReportConfigEUtraBestCellAnr is created under it further down, just as
        // ReportConfigA5Anr is created under ReportConfigA5.
        final ManagedObject reportConfigEutraBestCell = createSysCreatedMo(ueMeasControl,
                REPORT_CONFIG_EUTRA_BEST_CELL, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A1_PRIM, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A1_SEC, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A4, coordinator);
        final ManagedObject reportConfigA5 = createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A5, coordinator);
        createSysCreatedMo(reportConfigA5, REPORT_CONFIG_A5_ANR, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A5_DL_COMP, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_A5_SOFT_LOCK, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B1_GERAN, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B1_UTRA, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B2_CDMA_2000, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B2_GERAN, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B2_UTRA, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_E_UTRA_INTER_FREQ_LB, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_E_UTRA_INTER_FREQ_MBMS, coordinator);
        createSysCreatedMo(reportConfigEutraBestCell, REPORT_CONFIG_EUTRA_BEST_CELL_ANR, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_EUTRA_IF_BEST_CELL, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_SEARCH, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_CSFB_CDMA_2000, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_INTER_RAT_LB, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_S_CELL_A1A2, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_S_CELL_A4, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_S_CELL_A6, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_B2_CDMA_20001_X_RTT, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_CSFB_GERAN, coordinator);
        createSysCreatedMo(ueMeasControl, REPORT_CONFIG_CSFB_UTRA, coordinator);
    }

    /**
     * Looks up the metadata of the type, casts its factory to SystemCreatedMaoFactory and creates
     * the child with an empty attribute list and RDN "1". A non-system-created type would fail the
     * cast.
     */
    private ManagedObject createSysCreatedMo(final ManagedObject parentMo, final String moType, final Coordinator coordinator)
            throws MoAccessException {
        final MoMetaData moMetaData = genericMaoContext.getMoMetaDataFinder().getMoData(moType);
        final SystemCreatedMaoFactory factory = (SystemCreatedMaoFactory) genericMaoContext.getMaoFactoryFactory()
                .getMoFactory(moMetaData);
        return factory.createSystemMo(parentMo,
                new AttrListImpl(genericMaoContext.getMoRepositoryWrapper()), RDN_1, null, coordinator);
    }

    /**
     * This is overridden in order to handle the deprecated attributes in the MAO
     */
    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        // A null pair means the deprecated handler has already written everything itself, for
        // example a deprecated acBarring boolean or zzzTemporary13, 15 or 16, so nothing more is
        // written here.
        logger.traceEnter(THIS_CLASS, "setAttribute(name = " + name + ", value=" + value + ")");
        final AttributeUtilities.Pair pair = setDeprecatedAttribute(name, value, coordinator);
        if (pair != null) {
            super.setAttribute(pair.ldn, pair.value, coordinator);
        }
    }

    /**
     * names and values are parallel arrays read by the same index. Each pair goes through the same
     * deprecated-name mapping as setAttribute, and names fully handled on the way are dropped from
     * the batch.
     */
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "setAttributes(no of attributes = " + names.length + ")");
        final List ldnList = new ArrayList();
        final List valueList = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            final AttributeUtilities.Pair pair = setDeprecatedAttribute(names[i], values[i], coordinator);
            if (pair != null) {
                ldnList.add(pair.ldn);
                valueList.add(pair.value);
            }
        }
        // One superclass write for every surviving pair; when every name was handled on the way,
        // the arrays passed are empty.
        super.setAttributes((String[]) ldnList.toArray(new String[ldnList.size()]), valueList.toArray(new Object[valueList.size()]), coordinator);
        logger.traceReturn(THIS_CLASS, "setAttributes()");
    }

    /**
     * Starts from the plain name and value pair and replaces it when the name is a deprecated or
     * temporary one. Returning null tells both callers to skip the write.
     */
    private AttributeUtilities.Pair setDeprecatedAttribute(final String name, final Object value,
            final Coordinator coordinator) throws MoAccessException {
        AttributeUtilities.Pair pair = AttributeUtilities.getPair(name, value);
        if (ADMINISTRATIVE_STATE_ATTRIBUTE.equals(name)) {
            pair = handleDeprecatedAdministrativeState(pair, name, value, coordinator);
        } else if (AC_BARRING_PRESENCE_ATTRIBUTE.equals(name)) {
            // The value must be a Struct here; its acBarringForEmergPresence member is split off
            // into acBarringForEmergency.
            pair = handleSetDeprecatedAcBarringForEmergAttributeInAcBarringPresence((Struct) value, coordinator);
        } else if (isDeprecatedAcBarringPresence(name)) {
            pair = handleSetDeprecatedAcBarringPresenceAttributeOnCell(name, value, coordinator);
        } else if (UL_HARQ_VOLTE_BLER_TARGET_ATTRIBUTE.equals(name)) {
            pair = handleSetDeprecatedUlHarqVolteBlerTarget(name, value);
        } else if (name.startsWith(ZZZ_TEMPORARY)) {
            pair = handleSetDeprecatedTemporaryAttribute(name, value, coordinator);
        }
        return pair;
    }

    /**
     * Read side of the deprecated mapping. The acBarring cases and zzzTemporary names are rebuilt
     * from current attributes, and any other name goes to the superclass.
     */
    protected Object getDeprecated(final String name, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        Object returnValue = null;
        if (AC_BARRING_PRESENCE_ATTRIBUTE.equals(name)) {
            returnValue = handleGetDeprecatedAcBarringForEmergAttributeInAcBarringPresence(name, coordinator);
        } else if (isDeprecatedAcBarringPresence(name)) {
            returnValue = handleGetDeprecatedAcBarringPresenceAttributeOnCell(name, coordinator);
        } else if (name.startsWith(ZZZ_TEMPORARY)) {
            returnValue = handleGetDeprecatedTemporaryAttribute(name, coordinator);
        } else {
            returnValue = super.getDeprecated(name, coordinator);
        }
        return returnValue;
    }

    private AttributeUtilities.Pair handleSetDeprecatedUlHarqVolteBlerTarget(final String name, final Object value)
            throws MoAccessException {
        // the old range minimum -1 is mapped to the new range minimum 0
        AttributeUtilities.getPair(name, value);
        // For example, a write of -1 stores 0, while a write of 5 is passed on unchanged.
        if (OLD_MIN_OF_RANGE_OF_UL_HARQ_VOLTE_BLER_TARGET.equals(value)) {
            return AttributeUtilities.getPair(name, NEW_MIN_OF_RANGE_OF_UL_HARQ_VOLTE_BLER_TARGET);
        } else {
            return (AttributeUtilities.getPair(name, value));
        }
    }

    /**
     * Rebuilds the old struct shape. The stored raw struct never holds acBarringForEmergPresence,
     * so that member is appended from the boolean acBarringForEmergency. For example, true appends
     * the member with value 1, and false appends 0.
     */
    private Object handleGetDeprecatedAcBarringForEmergAttributeInAcBarringPresence(final String name, final Coordinator coordinator)
            throws MoAccessException {
        final Boolean acBarringForEmergency = (Boolean) getAttribute(AC_BARRING_FOR_EMERGENCY_ATTRIBUTE, coordinator);
        Integer mode = AC_BARRING_MODE_OFF;
        if (acBarringForEmergency) {
            mode = AC_BARRING_MODE_MANUAL;
        }
        final Struct struct = (Struct) getRawAttribute(name, coordinator);
        final List<String> newStructNames = new ArrayList<String>(Arrays.asList(struct.getNames()));
        final List<Object> newStructValues = new ArrayList<Object>(Arrays.asList(struct.getValues()));
        newStructNames.add(AC_BARRING_FOR_EMERG_PRESENCE_ATTRIBUTE);
        newStructValues.add(mode);
        return new se.elnolia.crbs.omf.mao.commonmo.StructImpl(
                newStructNames.toArray(new String[newStructNames.size()]), newStructValues.toArray());
    }

    /**
     * The incoming struct is split in two: its acBarringForEmergPresence mode becomes the boolean
     * acBarringForEmergency, returned as the pair for the caller to write, and the rest of the
     * struct is stored now.
     */
    private AttributeUtilities.Pair handleSetDeprecatedAcBarringForEmergAttributeInAcBarringPresence(
            final Struct struct, final Coordinator coordinator) throws MoAccessException {
        final AttributeUtilities.Pair pair = AttributeUtilities.getPair(AC_BARRING_FOR_EMERGENCY_ATTRIBUTE,
                convertAcBarringModeToBoolean((Integer) struct.getValue(AC_BARRING_FOR_EMERG_PRESENCE_ATTRIBUTE)));
        final se.elnolia.crbs.omf.mao.commonmo.StructImpl structWithoutAcBarringForEmergPresence =
                getStructWithoutAcBarringForEmergPresence(struct);
        // Written through the superclass directly, so this stripped struct does not re-enter the
        // deprecated mapping; the emergency flag is written afterwards by the caller from the
        // returned pair.
        super.setAttribute(AC_BARRING_PRESENCE_ATTRIBUTE, structWithoutAcBarringForEmergPresence, coordinator);
        return pair;
    }

    /**
     * Always returns a new StructImpl, giving callers the mutable type whether or not the member
     * was present.
     */
    private se.elnolia.crbs.omf.mao.commonmo.StructImpl getStructWithoutAcBarringForEmergPresence(
            final Struct struct) throws MoAccessException {
        final List<String> resultingStructNames = new ArrayList<String>(Arrays.asList(struct.getNames()));
        final int index = resultingStructNames.indexOf(AC_BARRING_FOR_EMERG_PRESENCE_ATTRIBUTE);
        se.elnolia.crbs.omf.mao.commonmo.StructImpl resultingStruct;
        // Removing the same index from both lists keeps names and values aligned. For example,
        // names [a, acBarringForEmergPresence, b] give [a, b] with the matching values.
        if (index > -1) {
            final List<Object> resultingStructValues = new ArrayList<Object>(Arrays.asList(struct.getValues()));
            resultingStructNames.remove(index);
            resultingStructValues.remove(index);
            resultingStruct = new se.elnolia.crbs.omf.mao.commonmo.StructImpl(
                    resultingStructNames.toArray(new String[resultingStructNames.size()]),
                    resultingStructValues.toArray());
        } else {
            resultingStruct = new se.elnolia.crbs.omf.mao.commonmo.StructImpl(struct.getNames(), struct.getValues());
        }
        return resultingStruct;
    }

    /**
     * Writes one deprecated boolean into its member of the stored acBarringPresence struct: true
     * gives MANUAL (1) and false gives OFF (0). It returns null because the struct write already
     * happened.
     */
    @SuppressWarnings("rawtypes")
    private AttributeUtilities.Pair handleSetDeprecatedAcBarringPresenceAttributeOnCell(final String name,
            final Object value, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        final Struct struct = (Struct) super.getRawAttribute(AC_BARRING_PRESENCE_ATTRIBUTE, coordinator);
        final String newAttributeName = getReplacedByAcBarringPresenceAttrName(name);

        Integer mode = AC_BARRING_MODE_OFF;
        if ((Boolean) value) {
            mode = AC_BARRING_MODE_MANUAL;
        }

        // The stored struct is first stripped of acBarringForEmergPresence, so the struct written
        // back never carries that member.
        final se.elnolia.crbs.omf.mao.commonmo.StructImpl structWithoutAcBarringForEmergPresence =
                getStructWithoutAcBarringForEmergPresence(struct);
        structWithoutAcBarringForEmergPresence.setValue(newAttributeName, mode);
        super.setAttribute(AC_BARRING_PRESENCE_ATTRIBUTE, structWithoutAcBarringForEmergPresence, coordinator);

        return null;

    }

    private AttributeUtilities.Pair handleDeprecatedAdministrativeState(AttributeUtilities.Pair pair,
            final String name, final Object value, final Coordinator coordinator) throws MoAccessException {
        // The requested admin state may be rewritten or refused by handleAdminState before it
        // becomes the pair's value.
        pair = AttributeUtilities.getPair(name, handleAdminState(name, value, coordinator));
        return pair;
    }

    private Object handleAdminState(final String name, Object value, final Coordinator coordinator) throws MoAccessException {
        // The current admin and operational states are read within the same coordinator before the
        // requested value is judged. A null requested value would fail at intValue.
        final Integer currentAdminState = (Integer) getAttribute(name, coordinator);
        final Integer currentOperState = (Integer) getAttribute(OPERATIONAL_STATE_ATTRIBUTE, coordinator);
        final Integer newAdminState = (Integer) value;
        logger.info(THIS_CLASS,
                "Start handling of ldn[" + getLocalDistinguishedName() + "], [" + name + "=" + newAdminState.intValue()
                        + "]");

        // 1 = unlocked, 2 = shutting down; a null result means the transition is refused
        if (newAdminState.intValue() == 1) {
            // For example, a request of 1 while admin is 2 and oper is 0 is refused; from any
            // other combination 1 is stored unchanged.
            value = subHandleAdminStateUnlocked(value, currentAdminState, currentOperState);
        } else if (newAdminState.intValue() == 2) {
            value = subHandleAdminStateShuttingdown(value, currentAdminState, currentOperState);
        }

        // Any requested value other than 1 or 2 passes through unchanged, so only the two
        // sub-handlers can produce null.
        if (value == null) {
            final String errorMessage = "Attribute: " + ADMINISTRATIVE_STATE_ATTRIBUTE + " of Mo:"
                    + getLocalDistinguishedName() + " can not set to " + newAdminState.intValue() + " current admin("
                    + currentAdminState.intValue() + "),current oper(" + currentOperState.intValue() + ")";

            logger.info(THIS_CLASS, errorMessage);

            // The thrown MoAccessException is an anonymous subclass carrying the requested,
            // current admin and current oper values in its message.
            throw new MoAccessException(errorMessage) {
            };
        }

        return value;
    }

    /**
     * Refuses unlocking only from shutting down with operational state 0; every other combination
     * keeps the requested value.
     */
    private Object subHandleAdminStateUnlocked(Object value, final Integer currentAdminState,
            final Integer currentOperState) {
        if (currentAdminState.intValue() == 2 && currentOperState.intValue() == 0) {
            value = null;
        }
        return value;
    }

    /**
     * Rules for a shutting-down request: refused from 0, while from 1 or 2 with oper 0 it is
     * turned into 0. For example, admin 1 and oper 0 requesting 2 stores 0, and admin 1 with oper
     * 1 keeps 2.
     */
    private Object subHandleAdminStateShuttingdown(Object value, final Integer currentAdminState,
            final Integer currentOperState) {

        if (currentAdminState.intValue() == 0) {
            value = null;
        } else if (currentAdminState.intValue() == 1 && currentOperState.intValue() == 0) {
            value = new Integer(0);
        } else if (currentAdminState.intValue() == 2 && currentOperState.intValue() == 0) {
            value = new Integer(0);
        }
        return value;
    }

    public void postSet(final String name, final Object value, final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "postSet()");

        // The superclass post-processing runs before the cell-specific follow-ups below.
        super.postSet(name, value, coordinator);

        // Resets the measured maximum when expectedMaxNoOfUsersInCell gets a real value while the
        // attribute, read with a null coordinator, still holds -1. A write of 50 over -1 resets
        // the measured value to 0, but a write back to -1 does not.
        if (ATTR_EXPECTED_MAX_NO_OF_USERS_IN_CELL.equals(name) && EXPECTED_MAX_NO_OF_USERS_IN_CELL_NOT_USED != ((Integer) value).intValue()
                && EXPECTED_MAX_NO_OF_USERS_IN_CELL_NOT_USED == ((Integer) getAttribute(ATTR_EXPECTED_MAX_NO_OF_USERS_IN_CELL, null)).intValue()) {
            setReadOnlyAttribute(ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL, new Integer(0), coordinator);
        }
        // Every set attribute, whatever its name, records the cell operator as its last
        // modification source.
        AttributeUtilities.setModificationAttribute(name, this, AttributeUtilities.LAST_MODIFICATION_SOURCE_CELL_OPERATOR, coordinator);

        logger.traceReturn(THIS_CLASS, "postSet()");
    }

    /**
     * Reads the deprecated boolean from its acBarringPresence member. Only mode 1 gives true, so a
     * member holding 0 or any other mode reads as false.
     */
    @SuppressWarnings("rawtypes")
    private Object handleGetDeprecatedAcBarringPresenceAttributeOnCell(final String name, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        final Struct struct = (Struct) super.getRawAttribute(AC_BARRING_PRESENCE_ATTRIBUTE, coordinator);
        return convertAcBarringModeToBoolean((Integer) struct.getValue(getReplacedByAcBarringPresenceAttrName(name)));
    }

    private Boolean convertAcBarringModeToBoolean(final Integer mode) {
        Boolean returnValue = Boolean.FALSE;
        if (AC_BARRING_MODE_MANUAL.equals(mode)) {
            returnValue = Boolean.TRUE;
        }
        return returnValue;
    }

    /**
     * Maps each deprecated ...Present name to its struct member; any other name gives an empty
     * string. Callers reach it only after isDeprecatedAcBarringPresence or via the same three
     * names.
     */
    private String getReplacedByAcBarringPresenceAttrName(final String name) {
        String value = "";
        if (AC_BARRING_FOR_CSFB_PRESENT_ATTRIBUTE.equals(name)) {
            value = AC_BARRING_FOR_CSFB_PRESENCE_ATTRIBUTE;
        } else if (AC_BARRING_FOR_MO_DATA_PRESENT_ATTRIBUTE.equals(name)) {
            value = AC_BARRING_FOR_MO_DATA_PRESENCE_ATTRIBUTE;
        } else if (AC_BARRING_FOR_MO_SIGNALLING_PRESENT_ATTRIBUTE.equals(name)) {
            value = AC_BARRING_FOR_MO_SIGN_PRESENCE_ATTRIBUTE;
        }
        return value;
    }

    /**
     * True for exactly the three per-member booleans, which both the get and set dispatchers route
     * to the struct handlers.
     */
    private boolean isDeprecatedAcBarringPresence(final String name) {
        return AC_BARRING_FOR_CSFB_PRESENT_ATTRIBUTE.equals(name)
                || AC_BARRING_FOR_MO_DATA_PRESENT_ATTRIBUTE.equals(name)
                || AC_BARRING_FOR_MO_SIGNALLING_PRESENT_ATTRIBUTE.equals(name);
    }

    /**
     * Removes the attribute when listed; an absent name leaves the list unchanged.
     */
    private void removeAttributesDuringCreate(final AttrList fro, final String attName) throws MoAccessException {
        final int index = fro.indexOf(attName);
        if (index != -1) {
            fro.removeElementAt(index);
            logger.traceDebug(THIS_CLASS, "Remove attribute [" + attName + "] from attributeList");
        }
    }

    /**
     * Renames an attribute inside the create list, converting its value with
     * getCorrectValueForReplacingAttr. zzzTemporary20's 1 becomes TRUE for ulBlerTargetEnabled.
     */
    private void replaceAttributesDuringCreate(final AttrList fro, final String oldAttName, final String newAttName)
            throws MoAccessException {
        final int index = fro.indexOf(oldAttName);
        if (index != -1) {
            Object newAttValue = fro.getValue(index);
            newAttValue = getCorrectValueForReplacingAttr(oldAttName, newAttValue);
            fro.removeElementAt(index);
            ((AttrListImpl) fro).addAttribute(newAttName, newAttValue);
            logger.traceDebug(THIS_CLASS,
                    "Replace attribute [" + oldAttName + "] with [" + newAttName + "] from attributeList");
        }
    }

    /**
     * Takes the attribute out of the create list and parks its converted value in replacingAttrMap
     * under the new name, because it belongs to a child MO that does not exist until postCreate.
     */
    private void replaceAttributesOnOtherMoDuringCreate(final AttrList fro, final String oldAttName, final String newAttName)
            throws MoAccessException {
        final int index = fro.indexOf(oldAttName);
        if (index != -1) {
            Object newAttValue = fro.getValue(index);
            newAttValue = getCorrectValueForReplacingAttr(oldAttName, newAttValue);
            fro.removeElementAt(index);
            replacingAttrMap.put(newAttName, newAttValue);
            logger.traceDebug(THIS_CLASS, "Replace attribute [" + oldAttName + "] from attributeList with ["
                    + newAttName + "] on other MO");
        }
    }

    /**
     * Conversion per old name: 13 is clamped to 0..2 (default 0), 15 and 16 to -150..150 (default
     * 0), 20 becomes a Boolean, and every other name, in practice 28, is clamped to 1..15 (default
     * 10).
     */
    private Object getCorrectValueForReplacingAttr(final String oldAttName, final Object value) {
        Object newAttValue = value;
        if (ZZZ_TEMPORARY_13.equals(oldAttName)) {
            newAttValue = getIntegerValueToSetInRange(newAttValue, 0, 2, 0);
        } else if (ZZZ_TEMPORARY_15.equals(oldAttName)) {
            newAttValue = getIntegerValueToSetInRange(newAttValue, -150, 150, 0);
        } else if (ZZZ_TEMPORARY_16.equals(oldAttName)) {
            newAttValue = getIntegerValueToSetInRange(newAttValue, -150, 150, 0);
        } else if (ZZZ_TEMPORARY_20.equals(oldAttName)) {
            newAttValue = getBooleanValueToSet(newAttValue);
        } else {
            newAttValue = getIntegerValueToSetInRange(newAttValue, 1, 15, 10);
        }
        return newAttValue;
    }

    /**
     * Create-time counterpart of the set-side stripping. acBarringPresence is replaced by a copy
     * without acBarringForEmergPresence, so the list reaching the FRO never holds that member.
     */
    private void removeAcBarringForEmergPresenceDuringCreate(final AttrList fro) throws MoAccessException {
        final int index = fro.indexOf(AC_BARRING_PRESENCE_ATTRIBUTE);
        if (index > -1) {
            final Struct struct = (Struct) fro.getValue(index);
            try {
                // Used only as a presence probe. When the member is absent, NoSuchFieldException
                // skips the rebuild and the list keeps the original struct.
                struct.getValue(AC_BARRING_FOR_EMERG_PRESENCE_ATTRIBUTE);
                final se.elnolia.crbs.omf.mao.commonmo.StructImpl structToBeSavedInFro =
                        getStructWithoutAcBarringForEmergPresence(struct);
                fro.removeElementAt(index);
                ((AttrListImpl) fro).addAttribute(AC_BARRING_PRESENCE_ATTRIBUTE, structToBeSavedInFro);
            } catch (final se.elnolia.cello.moframework.NoSuchFieldException e) {
                // the struct has no acBarringForEmergPresence element, so nothing has to be removed
            }
        }
    }

    private Object handleGetDeprecatedTemporaryAttribute(final String name, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        // Child LDNs are built as the cell LDN followed by UeMeasControl=1 and then the
        // report-config type with =1, for example <cell LDN>,UeMeasControl=1,ReportConfigSearch=1.
        final String ueMeasControlPrefix = getLocalDistinguishedName() + "," + UE_MEAS_CONTROL + RDN_EQUALS_1 + ",";
        Object value;
        if (ZZZ_TEMPORARY_13.equals(name)) {
            value = genericMaoContext.getMoRepositoryWrapper()
                    .lookup(ueMeasControlPrefix + REPORT_CONFIG_SEARCH + RDN_EQUALS_1)
                    .getAttribute(INHIBIT_A2_SEARCH_CONFIG, coordinator);
        } else if (ZZZ_TEMPORARY_15.equals(name)) {
            value = genericMaoContext.getMoRepositoryWrapper()
                    .lookup(ueMeasControlPrefix + REPORT_CONFIG_EUTRA_IF_BEST_CELL + RDN_EQUALS_1)
                    .getAttribute(A3_RSRQ_OFFSET, coordinator);
        } else if (ZZZ_TEMPORARY_16.equals(name)) {
            value = genericMaoContext.getMoRepositoryWrapper()
                    .lookup(ueMeasControlPrefix + REPORT_CONFIG_EUTRA_IF_BEST_CELL + RDN_EQUALS_1)
                    .getAttribute(HYSTERESIS_A3_RSRQ_OFFSET, coordinator);
        } else if (ZZZ_TEMPORARY_20.equals(name)) {
            // ulBlerTargetEnabled is given back in the old integer form: TRUE gives 1, while FALSE
            // or null gives 0.
            value = getAttribute(UL_BLER_TARGET_ENABLED, coordinator);
            value = convertUlBlerTargetEnabledToInteger(value);
        } else if (ZZZ_TEMPORARY_28.equals(name)) {
            value = getAttribute(RTP_TIMEOUT, coordinator);
        } else {
            // zzzTemporary names with no mapping here, such as zzzTemporary25, are resolved by the
            // superclass.
            value = super.getDeprecated(name, coordinator);
        }
        return value;
    }

    private AttributeUtilities.Pair handleSetDeprecatedTemporaryAttribute(final String name, final Object value,
            final Coordinator coordinator) throws MoAccessException {
        AttributeUtilities.Pair pair = null;
        // The child-MO cases (13, 15 and 16) are written straight onto the report-config MO and
        // leave pair null, so nothing is written on the cell itself.
        if (ZZZ_TEMPORARY_13.equals(name)) {
            setReplacingAttrUnderUeMeasControl(REPORT_CONFIG_SEARCH, INHIBIT_A2_SEARCH_CONFIG,
                    getIntegerValueToSetInRange(value, 0, 2, 0), coordinator);
        } else if (ZZZ_TEMPORARY_15.equals(name)) {
            setReplacingAttrUnderUeMeasControl(REPORT_CONFIG_EUTRA_IF_BEST_CELL, A3_RSRQ_OFFSET,
                    getIntegerValueToSetInRange(value, -150, 150, 0), coordinator);
        } else if (ZZZ_TEMPORARY_16.equals(name)) {
            setReplacingAttrUnderUeMeasControl(REPORT_CONFIG_EUTRA_IF_BEST_CELL, HYSTERESIS_A3_RSRQ_OFFSET,
                    getIntegerValueToSetInRange(value, -150, 150, 0), coordinator);
        } else if (ZZZ_TEMPORARY_20.equals(name)) {
            // zzzTemporary20 is renamed: 1 gives true and any other integer gives false.
            pair = AttributeUtilities.getPair(UL_BLER_TARGET_ENABLED, getBooleanValueToSet(value));
        } else if (ZZZ_TEMPORARY_28.equals(name)) {
            // For example, 7 is kept as 7, while 0 or 20 is replaced by the default 10.
            pair = AttributeUtilities.getPair(RTP_TIMEOUT, getIntegerValueToSetInRange(value, 1, 15, 10));
        } else {
            // Unmapped zzzTemporary names are written to the cell under their own name with the
            // value unchanged.
            pair = AttributeUtilities.getPair(name, value);
        }
        return pair;

    }

    private Object convertUlBlerTargetEnabledToInteger(final Object ulBlerTargetEnabled) {
        Integer returnValue;
        if (Boolean.TRUE.equals(ulBlerTargetEnabled)) {
            returnValue = new Integer(1);
        } else {
            returnValue = new Integer(0);
        }
        return returnValue;

    }

    private void setReplacingAttrUnderUeMeasControl(final String moType, final String attributeName,
            final Object value, final Coordinator coordinator) throws MoAccessException {
        // The target MO is found by LDN lookup, so it must already exist, which postCreate ensures
        // by building the tree before calling this.
        final String ueMeasControlPrefix = getLocalDistinguishedName() + "," + UE_MEAS_CONTROL + RDN_EQUALS_1 + ",";
        final ManagedObject reportConfigToBeUpdated = genericMaoContext.getMoRepositoryWrapper().lookup(
                ueMeasControlPrefix + moType + RDN_EQUALS_1);
        reportConfigToBeUpdated.setAttribute(attributeName, value, coordinator);
    }

    private void setReplacingAttrsUnderUeMeasControl(final String moType, final String[] names, final Object[] values,
            final Coordinator coordinator) throws MoAccessException {
        // Same LDN construction as the single-attribute version, but the names and values are
        // written together in one setAttributes call on the looked-up MO.
        final String ueMeasControlPrefix = getLocalDistinguishedName() + "," + UE_MEAS_CONTROL + RDN_EQUALS_1 + ",";
        final ManagedObject reportConfigToBeUpdated = genericMaoContext.getMoRepositoryWrapper().lookup(
                ueMeasControlPrefix + moType + RDN_EQUALS_1);
        reportConfigToBeUpdated.setAttributes(names, values, coordinator);
    }

    /**
     * Returns the value itself when it lies in the inclusive range, otherwise a new Integer of the
     * default. For example, with 0..2 and default 0, 2 is kept and 3 gives 0. A null value throws
     * NullPointerException at intValue.
     */
    private Object getIntegerValueToSetInRange(final Object value, final int minValue, final int maxValue, final int defaultValue) {
        Integer newValue;
        newValue = (Integer) value;
        if (newValue.intValue() >= minValue && newValue.intValue() <= maxValue) {
            return newValue;
        } else {
            return new Integer(defaultValue);
        }
    }

    /**
     * Only exactly 1 gives TRUE; 0, 2 or -1 all give FALSE. The value must be an Integer.
     */
    private Object getBooleanValueToSet(final Object value) {
        if (((Integer) value).intValue() == 1) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    @SuppressWarnings("all")
    @Override
    public AttrList addFroParametersAtCreate(final AttrList fro, final AttrList userInputParams, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "addFroParametersAtCreate()");
        // zzzTemporary13, 15 and 16 belong to report-config children, so their values are parked
        // for postCreate instead of being renamed in place.
        replaceAttributesOnOtherMoDuringCreate(fro, ZZZ_TEMPORARY_13, INHIBIT_A2_SEARCH_CONFIG);
        replaceAttributesOnOtherMoDuringCreate(fro, ZZZ_TEMPORARY_15, A3_RSRQ_OFFSET);
        replaceAttributesOnOtherMoDuringCreate(fro, ZZZ_TEMPORARY_16, HYSTERESIS_A3_RSRQ_OFFSET);
        // zzzTemporary20 and 28 map to attributes of the cell itself, so they are renamed inside
        // the list.
        replaceAttributesDuringCreate(fro, ZZZ_TEMPORARY_20, UL_BLER_TARGET_ENABLED);
        replaceAttributesDuringCreate(fro, ZZZ_TEMPORARY_28, RTP_TIMEOUT);

        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_13);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_15);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_16);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_20);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_28);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_13);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_15);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_16);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_20);
        removeAttributesDuringCreate(fro, ZZZ_TEMPORARY_28);
        // hostingDigitalUnit and the three deprecated acBarring booleans are dropped from the
        // create list, so none of them reaches the FRO at creation.
        removeAttributesDuringCreate(fro, HOSTING_DIGITAL_UNIT_ATTRIBUTE);
        removeAttributesDuringCreate(fro, AC_BARRING_FOR_CSFB_PRESENT_ATTRIBUTE);
        removeAttributesDuringCreate(fro, AC_BARRING_FOR_MO_DATA_PRESENT_ATTRIBUTE);
        removeAttributesDuringCreate(fro, AC_BARRING_FOR_MO_SIGNALLING_PRESENT_ATTRIBUTE);
        removeAcBarringForEmergPresenceDuringCreate(fro);

        // Pads the three PLMN arrays to five entries before the list is handed on.
        fixArraySizes(fro);

        ((AttrListImpl) fro).addElement(ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL, new Integer(0));
        ((AttrListImpl) fro).addElement(ATTR_LATEST_HOSTING_DIGITAL_UNIT_REF, null);

        // The list passed to the superclass now also carries measuredMaxNoOfUsersInCell 0 and
        // latestHostingDigitalUnitRef null, added just above.
        logger.traceReturn(THIS_CLASS, "addFroParametersAtCreate()");
        return super.addFroParametersAtCreate(fro, userInputParams, coordinator);
    }

    /**
     * Each of the three PLMN lists is padded to five entries when present and shorter.
     */
    private void fixArraySizes(final AttrList fro) throws NotHandledAttributeTypeException, MoNotFoundException {
        fillAdditionalPlmnListWithDefaultValues(fro);
        fillAdditionalPlmnReservedWithDefaultValues(fro);
        fillAdditionalAdditionalPlmnAlarmSupprList(fro);
    }

    /**
     * The list may hold either Boolean[] or boolean[], so the element type is checked before
     * choosing the padding routine.
     */
    private void fillAdditionalPlmnReservedWithDefaultValues(final AttrList fro) throws NotHandledAttributeTypeException,
            MoNotFoundException {
        final int index = fro.indexOf(ADDITIONAL_PLMN_RESERVED_LIST_ATTRIBUTE);
        if (index >= 0) {
            if (fro.getValue(index) instanceof Boolean[]) {
                fillAdditionalPlmnListWithDefaultValuesBoolean(fro, index, 5);
            } else { // primitive type
                fillAdditionalPlmnListWithDefaultValuesSmallBoolean(fro, index, 5);
            }
        }
    }

    private void fillAdditionalAdditionalPlmnAlarmSupprList(final AttrList fro) throws NotHandledAttributeTypeException,
            MoNotFoundException {
        final int index = fro.indexOf(ADDITIONAL_PLMN_ALARM_SUPPR_LIST_ATTRIBUTE);
        if (index >= 0) {
            if (fro.getValue(index) instanceof Boolean[]) {
                fillAdditionalPlmnListWithDefaultValuesBoolean(fro, index, 5);
            } else { // primitive type
                fillAdditionalPlmnListWithDefaultValuesSmallBoolean(fro, index, 5);
            }
        }
    }

    /**
     * Copies the existing entries and fills the rest with FALSE. For example, [TRUE, FALSE] with
     * noOfConfig 5 becomes [TRUE, FALSE, FALSE, FALSE, FALSE], and the list entry is replaced.
     */
    private void fillAdditionalPlmnListWithDefaultValuesBoolean(final AttrList fro, final int index, final int noOfConfig)
            throws NotHandledAttributeTypeException, MoNotFoundException {
        final int DEFAULT_VALUES_LIST_SIZE = noOfConfig;
        final Boolean[] originalAdditionalPlmnRA = (Boolean[]) fro.getValue(index);
        final Boolean[] newAdditionalPlmnRA = new Boolean[DEFAULT_VALUES_LIST_SIZE];
        // Arrays already holding noOfConfig or more entries are left untouched, and the new array
        // is discarded.
        if (originalAdditionalPlmnRA.length < DEFAULT_VALUES_LIST_SIZE) {
            for (int i = 0; i < DEFAULT_VALUES_LIST_SIZE; i++) {
                if (i < originalAdditionalPlmnRA.length) {
                    newAdditionalPlmnRA[i] = originalAdditionalPlmnRA[i];
                } else {
                    newAdditionalPlmnRA[i] = Boolean.FALSE;
                }
            }
            final String element = fro.getName(index);
            ((AttrListImpl) fro).removeElementAt(index);
            ((AttrListImpl) fro).addElement(element, newAdditionalPlmnRA);
        }
    }

    /**
     * Primitive boolean[] variant of the same padding, filling the missing slots with false.
     */
    private void fillAdditionalPlmnListWithDefaultValuesSmallBoolean(final AttrList fro, final int index, final int noOfConfig)
            throws NotHandledAttributeTypeException, MoNotFoundException {
        final int DEFAULT_VALUES_LIST_SIZE = noOfConfig;
        final boolean[] originalAdditionalPlmnRA = (boolean[]) fro.getValue(index);
        final boolean[] newAdditionalPlmnRA = new boolean[DEFAULT_VALUES_LIST_SIZE];
        if (originalAdditionalPlmnRA.length < DEFAULT_VALUES_LIST_SIZE) {
            for (int i = 0; i < DEFAULT_VALUES_LIST_SIZE; i++) {
                if (i < originalAdditionalPlmnRA.length) {
                    newAdditionalPlmnRA[i] = originalAdditionalPlmnRA[i];
                } else {
                    newAdditionalPlmnRA[i] = false;
                }
            }
            final String element = fro.getName(index);
            ((AttrListImpl) fro).removeElementAt(index);
            ((AttrListImpl) fro).addElement(element, newAdditionalPlmnRA);
        }

    }

    /**
     * Pads additionalPlmnList to five structs. Every added slot refers to the same placeholder
     * struct with mcc 1, mnc 1 and mncLength 2.
     */
    private void fillAdditionalPlmnListWithDefaultValues(final AttrList fro) throws NotHandledAttributeTypeException,
            MoNotFoundException {
        final int index = fro.indexOf(ADDITIONAL_PLMN_LIST_ATTRIBUTE);
        if (index >= 0) {
            final int DEFAULT_VALUES_LIST_SIZE = 5;
            final se.elnolia.crbs.omf.mao.commonmo.StructImpl mccMncStruct =
                    new se.elnolia.crbs.omf.mao.commonmo.StructImpl();
            mccMncStruct.addElement("mcc", new Integer(1));
            mccMncStruct.addElement("mnc", new Integer(1));
            mccMncStruct.addElement("mncLength", new Integer(2));
            final Struct[] originalAdditionalPlmnList = (Struct[]) fro.getValue(index);
            final Struct[] newAdditionalPlmnList = new Struct[DEFAULT_VALUES_LIST_SIZE];
            // A list of three gives five entries, the last two being that placeholder; lists of
            // five or more are kept as they are.
            if (originalAdditionalPlmnList.length < DEFAULT_VALUES_LIST_SIZE) {
                for (int i = 0; i < DEFAULT_VALUES_LIST_SIZE; i++) {
                    if (i < originalAdditionalPlmnList.length) {
                        newAdditionalPlmnList[i] = originalAdditionalPlmnList[i];
                    } else {
                        newAdditionalPlmnList[i] = mccMncStruct;
                    }
                }
                ((AttrListImpl) fro).removeElementAt(index);
                ((AttrListImpl) fro).addElement(ADDITIONAL_PLMN_LIST_ATTRIBUTE, newAdditionalPlmnList);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionChangeFrequency(final Integer earfcn, final Coordinator coordinator) throws ChangeFrequencyException {
        logger.traceEnter(THIS_CLASS, "actionChangeFrequency(earfcn=" + earfcn + ", " + "coordinator=" + coordinator
                + ")");

        try {
            // The current value is read through the subclass-chosen frequency attribute; an equal
            // earfcn makes the whole action a no-op.
            final Integer currentEarfcn = (Integer) getAttribute(getDownlinkFrequencyAttrName(), coordinator);
            if (!earfcn.equals(currentEarfcn)) {
                // The old frequency is looked up first because relations are rebuilt only when an
                // EUtranFrequency for the old EARFCN exists.
                final ManagedObject oldEUtranFrequency = findMatchingEUtranFrequencyWithEarfcn(currentEarfcn,
                        coordinator);

                // The cell's frequency attribute is changed whether or not the relation rebuilding
                // below runs.
                setRestrictedAttribute(getDownlinkFrequencyAttrName(), earfcn, coordinator);

                if (oldEUtranFrequency != null) {
                    // Example: moving from 100 to 200 reuses or creates EUtranFrequency=200, and
                    // adds a 200 frequency relation to this cell if only a 100 one exists.
                    // Relations in other cells that point here are then deleted and recreated
                    // under 200.
                    final ManagedObject currentEUtranFrequency = createEUtranFrequencyIfNotExists(earfcn, coordinator);
                    createEUtranFreqRelationIfNotExists(earfcn, coordinator, currentEarfcn, currentEUtranFrequency);
                    // The helper collects the EUtranCellRelation MOs that refer to this cell; the
                    // same list is used for both deletion and recreation.
                    final List cellWithCellRelationsPointingToUs = ChangeFrequencyHelper.getInstance()
                            .findReferensesToMo(this, EUTRAN_CELL_RELATION_MOTYPE, coordinator);
                    removeAllCellRelations(cellWithCellRelationsPointingToUs, coordinator);
                    createEUtranFreqRelationsAndCellRelations(cellWithCellRelationsPointingToUs, earfcn,
                            currentEUtranFrequency, coordinator);
                }
            }
            logger.traceReturn(THIS_CLASS, "actionChangeFrequency()");
        } catch (final Exception e) {
            // Any exception from the steps above, checked or not, is reported as
            // ChangeFrequencyException with its reason appended.
            final String message = ExceptionHelper.appendReason("Unable to perform action changeFrequency due to: ", e);
            logger.info(THIS_CLASS, message);
            throw new ChangeFrequencyException(message);
        }
    }

    /**
     * Get the attribute name of downlink frequency of the MO type.
     * 
     * @return String
     */
    public abstract String getDownlinkFrequencyAttrName();

    /**
     * Reuses an existing EUtranFrequency with the same EARFCN anywhere in the repository, creating
     * one only when none matches.
     */
    private ManagedObject createEUtranFrequencyIfNotExists(final Integer earfcn, final Coordinator coordinator)
            throws MoAccessException {
        ManagedObject currentEUtranFrequency = findMatchingEUtranFrequencyWithEarfcn(earfcn, coordinator);

        if (null == currentEUtranFrequency) {
            currentEUtranFrequency = createNewEUtranFrequency(earfcn, coordinator);
        }

        return currentEUtranFrequency;
    }

    private void createEUtranFreqRelationIfNotExists(final Integer earfcn, final Coordinator coordinator,
            final Integer currentEarfcn, final ManagedObject newEUtranFrequency) throws MoAccessException,
            NoSuchAttributeException {
        // A relation for the new EARFCN is created only when this cell has none yet but does have
        // one for the old EARFCN to copy attributes from.
        final ManagedObject newEUtranFreqRelation = findMatchingEUtranFreqRelWithEarfcn(earfcn, coordinator);
        final ManagedObject currentEUtranFreqRelation = findMatchingEUtranFreqRelWithEarfcn(currentEarfcn,
                coordinator);

        if (null == newEUtranFreqRelation && null != currentEUtranFreqRelation) {
            final AttrListImpl atts = ChangeFrequencyHelper.getInstance().copyAttributes(genericMaoContext,
                    currentEUtranFreqRelation, coordinator);
            // The copy keeps the old relation's attributes except for the frequency reference,
            // which is pointed at the new EUtranFrequency; the earfcn string becomes the RDN.
            atts.addAttribute(EUTRAN_FREQUENCY_REF_ATTRIBUTE, newEUtranFrequency);
            ChangeFrequencyHelper.getInstance().createMo(genericMaoContext, EUTRAN_FREQ_RELATION,
                    atts, earfcn.toString(), this, coordinator);
        }
    }

    private ManagedObject findMatchingEUtranFrequencyWithEarfcn(final Integer earfcn, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "findMatchingEUtranFrequencyWithEarfcn(earfcn=" + earfcn + ", coordiantor="
                + coordinator + ")");

        // Scans every EUtranFrequency and returns the first whose arfcnValueEUtranDl equals
        // earfcn; a null iterator or no match gives null.
        final MoIterator eUtranFrequencies = genericMaoContext.getMoRepositoryWrapper().lookupType(
                EUTRAN_FREQUENCY_MOTYPE);
        ManagedObject matchEutranFreq = null;
        if (null != eUtranFrequencies) {
            while (eUtranFrequencies.hasMoreElements()) {
                final ManagedObject eutranFreq = eUtranFrequencies.nextMo();
                if (earfcn.equals((Integer) eutranFreq.getAttribute(ARFCN_VALUE_E_UTRAN_DL_ATTRIBUTE, coordinator))) {
                    matchEutranFreq = eutranFreq;
                    break;
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "findMatchingEUtranFrequencyWithEarfcn(matchEutranFreq=" + matchEutranFreq + ")");
        return matchEutranFreq;
    }

    private ManagedObject findMatchingEUtranFreqRelWithEarfcn(final Integer earfcn, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "findMatchingEUtranFreqRelationWithEarfcn(earfcn=" + earfcn + ", coordiantor="
                + coordinator + ")");

        ManagedObject matchEutranFreq = null;
        ManagedObject currEUtranObj = null;
        // Only this cell's own children are searched. Each EUtranFreqRelation is matched through
        // its referenced EUtranFrequency, and the first match is returned, or null if none.
        final MoIterator eUtranFreqRelations = this.getChildren();
        while (eUtranFreqRelations.hasMoreElements()) {
            currEUtranObj = eUtranFreqRelations.nextMo();
            if (currEUtranObj.getType().equals(EUTRAN_FREQ_RELATION)) {
                final ManagedObject eutranFreq = (ManagedObject) currEUtranObj.getAttribute(EUTRAN_FREQUENCY_REF_ATTRIBUTE, coordinator);
                if (earfcn.equals(eutranFreq.getAttribute(ARFCN_VALUE_E_UTRAN_DL_ATTRIBUTE, coordinator))) {
                    matchEutranFreq = currEUtranObj;
                    break;
                }

            }
        }
        logger.traceReturn(THIS_CLASS, "findMatchingEUtranFreqRelationWithEarfcn(matchEutranFreq=" + matchEutranFreq
                + ")");
        return matchEutranFreq;
    }

    private ManagedObject createNewEUtranFrequency(final Integer earfcn, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "createNewEUtranFrequency(earfcn=" + earfcn + ")");

        // The new frequency gets only arfcnValueEUtranDl and is created under EUtraNetwork=1 with
        // the EARFCN as RDN, for example EUtranFrequency=200.
        final AttrListImpl atts = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
        atts.addAttribute(ARFCN_VALUE_E_UTRAN_DL_ATTRIBUTE, earfcn);

        final ManagedObject newParent = genericMaoContext.getMoRepositoryWrapper().lookup(EUTRA_NETWORK_LDN);

        logger.traceReturn(THIS_CLASS, "createNewEUtranFrequency()");
        return ChangeFrequencyHelper.getInstance().createMo(genericMaoContext, EUTRAN_FREQUENCY_MOTYPE, atts,
                earfcn.toString(), newParent, coordinator);
    }

    private void removeAllCellRelations(final List cellWithCellRelationsPointingToUs, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "removeAllCellRelations(cellRelations(size)=" + cellWithCellRelationsPointingToUs.size() + ")");

        // The list is expected to hold only ManagedObject items; each relation is deleted under
        // the caller's coordinator.
        for (final ManagedObject currEUtranCellRelation : (List<ManagedObject>) cellWithCellRelationsPointingToUs) {
            currEUtranCellRelation.delete(coordinator);
        }
        logger.traceReturn(THIS_CLASS, "removeAllCellRelations()");
    }

    private void createEUtranFreqRelationsAndCellRelations(final List cellWithCellRelationsPointingToUs,
            final Integer earfcn, final ManagedObject newEUtranFrequency, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(THIS_CLASS,
                "createEUtranFreqRelations(cellWithCellRelationsPointingToUs(size)="
                        + cellWithCellRelationsPointingToUs.size() + ", earfcn=" + earfcn + ")");

        for (final ManagedObject currEUtranCellRelation : (List<ManagedObject>) cellWithCellRelationsPointingToUs) {
            // A cell relation's parent is its frequency relation and its grandparent is the
            // neighbouring cell that owns it.
            final ManagedObject cellOfCurrentEUtranCellRelation = currEUtranCellRelation.getParent().getParent();

            // The neighbouring cell's existing relation to the new frequency is reused when found,
            // otherwise one is cloned from the old relation's parent frequency relation.
            ManagedObject newEUtranFreqRelation = getFreqRelation(newEUtranFrequency,
                    cellOfCurrentEUtranCellRelation.getChildren(), coordinator);
            if (null == newEUtranFreqRelation) {
                final AttrListImpl atts = ChangeFrequencyHelper.getInstance().copyAttributes(genericMaoContext,
                        currEUtranCellRelation.getParent(), coordinator);
                atts.addAttribute(EUTRAN_FREQUENCY_REF_ATTRIBUTE, newEUtranFrequency);
                newEUtranFreqRelation = ChangeFrequencyHelper.getInstance().createMo(genericMaoContext,
                        EUTRAN_FREQ_RELATION, atts, earfcn.toString(), cellOfCurrentEUtranCellRelation, coordinator);
            }

            // The new cell relation takes the old relation's EUtranCellRelationId as its RDN, so
            // the neighbour keeps the same relation id.
            createEUtranCellRelation(currEUtranCellRelation, newEUtranFreqRelation,
                    currEUtranCellRelation.getAttribute(E_UTRAN_CELL_RELATION_ID_ATTRIBUTE, coordinator).toString(),
                    coordinator);
        }
        logger.traceReturn(THIS_CLASS, "createEUtranFreqRelations()");
    }

    private ManagedObject getFreqRelation(final ManagedObject newEUtranFrequency, final MoIterator childrenOfCurrentEUtranCell,
            final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        ManagedObject newEUtranFreqRelation = null;
        // A null iterator returns null; matching compares the LDN of each relation's
        // eutranFrequencyRef with the new frequency's LDN.
        while ((childrenOfCurrentEUtranCell != null) && (childrenOfCurrentEUtranCell.hasMoreElements())) {
            final ManagedObject child = childrenOfCurrentEUtranCell.nextMo();
            if (child.getType().equals(EUTRAN_FREQ_RELATION)) {
                final ManagedObject arfcnRef = (ManagedObject) child.getAttribute(EUTRAN_FREQUENCY_REF_ATTRIBUTE, coordinator);
                if (arfcnRef.getLocalDistinguishedName().equals(newEUtranFrequency.getLocalDistinguishedName())) {
                    newEUtranFreqRelation = child;
                    break;
                }
            }
        }
        return newEUtranFreqRelation;
    }

    private void createEUtranCellRelation(final ManagedObject currEUtranCellRelation, final ManagedObject newEUtranFreqRelation,
            final String id, final Coordinator coordinator) throws NoSuchAttributeException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "createEUtranCellRelation(cellRelation=["
                + currEUtranCellRelation.getLocalDistinguishedName() + "], freqRelation=["
                + newEUtranFreqRelation.getLocalDistinguishedName() + "])");

        // The copied attributes get neighborCellRef set to this cell before creation under the new
        // frequency relation.
        final AttrListImpl atts = ChangeFrequencyHelper.getInstance().copyAttributes(genericMaoContext,
                currEUtranCellRelation, coordinator);
        atts.addAttribute(NEIGHBOR_CELL_REF, this);
        ChangeFrequencyHelper.getInstance().createMo(genericMaoContext, EUTRAN_CELL_RELATION_MOTYPE, atts, id,
                newEUtranFreqRelation, coordinator);

        logger.traceReturn(THIS_CLASS, "createEUtranCellRelation()");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reportAvc(final String ldn, final String attributeName, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportAvc(ldn[" + ldn + "], attributeName[" + attributeName + "], value["
                + value + "])");

        // Only reports whose LDN equals this MO's own are acted on; any other LDN is ignored.
        if (this.getLocalDistinguishedName().equals(ldn)) {
            updateOwnAttributesDueToReceivedAvc(attributeName, value, coordinator);
        }

        logger.traceReturn(THIS_CLASS, "reportAvc()");
    }

    private void updateOwnAttributesDueToReceivedAvc(final String attributeName, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        // Only hostingDigitalUnit changes update anything; operationalState reports reach here and
        // are ignored.
        if (HOSTING_DIGITAL_UNIT_ATTRIBUTE.equals(attributeName)) {
            updateLatestHostingDigitalUnitDueToReceivedAvc(value, coordinator);
        }
    }

    private void updateLatestHostingDigitalUnitDueToReceivedAvc(final Object value, final Coordinator coordinator)
            throws MoAccessException {
        // A null or NullManagedObject value, as when hostingDigitalUnit is cleared, leaves
        // latestHostingDigitalUnitRef at its last real reference.
        if (null != value && !(value instanceof NullManagedObject)) {
            setReadOnlyAttribute(ATTR_LATEST_HOSTING_DIGITAL_UNIT_REF, value, coordinator);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reportSubscriptionProblem(final Coordinator coordinator) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "reportSubscriptionProblem()");

        // Both states are null-checked before unboxing; if either is null, nothing is changed.
        final Integer administrativeState = (Integer) getAttribute(ADMINISTRATIVE_STATE_ATTRIBUTE, coordinator);
        final Integer operationalState = (Integer) getAttribute(OPERATIONAL_STATE_ATTRIBUTE, coordinator);

        // 2 = shutting down, 0 = disabled / locked
        if (null != administrativeState && null != operationalState && 2 == administrativeState.intValue()
                && 0 == operationalState.intValue()) {
            logger.info(THIS_CLASS,
                    "AdminState will be set to LOCK when current AdminState is SHUT_DOWN and OperationalState is Disable");
            // Written through this class's setAttribute, so handleAdminState sees a request of 0,
            // which neither sub-handler changes.
            setAttribute(ADMINISTRATIVE_STATE_ATTRIBUTE, new Integer(0), coordinator);
        }

        logger.traceReturn(THIS_CLASS, "reportSubscriptionProblem()");
    }

    private void registerForAVCNotifications(final String motype, final String attributeName) {
        logger.traceEnter(THIS_CLASS, "registerForAVCNotifications(motype[" + motype + "], attributeName["
                + attributeName + "])");
        // The subscription is by MO type and attribute name, with this instance as the subscriber
        // called back.
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                .registerForUpdate(this, motype, attributeName);
        logger.traceReturn(THIS_CLASS, "registerForAVCNotifications()");
    }

    private void unregisterForAVCNotifications(final String motype, final String attributeName) {
        logger.traceEnter(THIS_CLASS, "unregisterForAVCNotifications(motype[" + motype + "], attributeName["
                + attributeName + "])");
        genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
                .unregisterForUpdate(this, motype, attributeName);
        logger.traceReturn(THIS_CLASS, "unregisterForAVCNotifications()");

    }

    public void setMeasuredMaxNoOfUsersInCell(final int measuredMaxNoOfUsersInCell) throws InactiveTransactionException,
            TransactionRolledBackException {

        logger.traceEnter(THIS_CLASS, "setMeasuredMaxNoOfUsersInCell()");

        // This method has no caller coordinator, so it opens its own transaction with TX_TIMEOUT
        // and commits it itself.
        final Control control = genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory()
                .create(TX_TIMEOUT);
        final Coordinator coordinator = control.getCoordinator();
        try {
            final Integer currentMeasuredMaxNoOfUsersInCell = (Integer) getAttribute(ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL, coordinator);
            // High-water mark: with the stored value at 30, a call with 25 changes nothing, while
            // a call with 40 stores 40 and commits.
            if (measuredMaxNoOfUsersInCell > currentMeasuredMaxNoOfUsersInCell.intValue()) {
                logger.traceDebug(THIS_CLASS,
                        "New measuredMaxNoOfUsersInCell value = " + measuredMaxNoOfUsersInCell
                                + "is greater than the old value = " + currentMeasuredMaxNoOfUsersInCell.intValue());
                final Integer newMeasuredMaxNoOfUsersInCell = new Integer(measuredMaxNoOfUsersInCell);
                setReadOnlyAttribute(ATTR_MEASURED_MAX_NO_OF_USERS_IN_CELL, newMeasuredMaxNoOfUsersInCell, coordinator);
                control.getTerminator().commit();
            }
        } catch (final MoAccessException e) {
            // An MoAccessException from the read or write is logged and the transaction rolled
            // back; the transaction exceptions declared by the method propagate.
            logger.traceError(THIS_CLASS, "Exception message: " + e);
            control.getTerminator().rollback();
        }

        logger.traceReturn(THIS_CLASS, "setMeasuredMaxNoOfUsersInCell()");
    }

}
