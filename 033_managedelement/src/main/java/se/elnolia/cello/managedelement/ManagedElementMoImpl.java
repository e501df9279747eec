/*
 * Keeps one root MO whose persistent attributes live in a MoData that comes either from recover,
 * with stored data, or from registerData during start; registerData skips creation once recover
 * has set it. Each getter and setter first takes read or write access on the caller's transaction
 * through that MoData, and the two sequence attributes are turned between Struct arrays and
 * StructAttribute elements on the way. Health checks move through healthCheckResult: a start marks
 * it ongoing and hands the work to a thread whose outcome comes back through setHealthCheckResult,
 * while planNextHealthCheck keeps one scheduler entry for the nearest scheduled time.
 */
package se.elnolia.cello.managedelement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import se.elnolia.cello.managedelement.fropxy.OsaMeGetFtcRsp;
import se.elnolia.cello.managedelement.fropxy.OsaMeMgmntProxy;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageChecksumVerifier;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckActionResult;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckResultCode;
import se.elnolia.cello.managedelement.mom.StructHealthCheckResult;
import se.elnolia.cello.managedelement.mom.StructMeApplicationConfigurationData;
import se.elnolia.cello.managedelement.mom.StructMimInfo;
import se.elnolia.cello.managedelement.mom.StructScheduleEntry;
import se.elnolia.cello.managedelement.suaccess.ManagedElementMoSU_Access;
import se.elnolia.cello.managedelement.suaccess.SU_AccessVersion;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.scheduler.SchedulerImpl;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The root MO, ManagedElement=1. The operator's attributes are kept in persistent MoData; the
 * fault tolerant core states are read from the ME FRO on every call. Node restarts are ordered
 * from the ME FRO, and health checks are run by SU_ME_HealthCheckCoordinator.
 */
public class ManagedElementMoImpl extends ManagedObjectBase implements ManagedElementMo, ManagedElementMoSU_Access {

    /**
     * Fixed name of the only instance, used both as the MO name at construction and as the value
     * of the managedElementId attribute.
     */
    private static final String managedElementId = "1";
    /**
     * Passed both to the upgrade check and to the health check coordinator.
     */
    private static final String HEALTH_CHECK_SERVICE_SUB_TYPE = "HealthCheck";
    private static final String HEALTH_CHECK_THREAD = "Cma_HealthCheck_Thread";
    /**
     * Returned as is by getSupportedVersions.
     */
    private static final String[] SUPPORTED_VERSIONS = { SU_AccessVersion.SU_1 };
    /**
     * Written into new MoData by registerData and checked against stored data in recover, so both
     * sides use this one value.
     */
    private static final int MO_DATA_REVISION_LATEST = 7000;
    /**
     * FTC state codes from the ME FRO that getState turns into names; any other code is shown as
     * unknown.
     */
    private static final int STANDBY = 3;
    private static final int ACTIVE = 4;

    private static ManagedElementMoImpl instance = null;

    /**
     * Null until registerData or recover runs; planNextHealthCheck does nothing while it is null,
     * and the accessors dereference it.
     */
    private MoData data;
    private StringAttribute userLabel;
    private StringAttribute site;
    private StringAttribute logicalName;
    private StringAttribute productName;
    private StringAttribute productNumber;
    private StringAttribute productRevision;
    private StringAttribute mimName;
    private StringAttribute mimVersion;
    private StringAttribute mimRelease;
    private SequenceAttribute applicationConfiguration;
    private SequenceAttribute healthCheckSchedule;

    /**
     * The outcome of the last health check, kept in memory only; INITIAL_VALUE until one has run.
     */
    private Struct healthCheckResult = StructHealthCheckResult.createStruct("", "", EnumHealthCheckResultCode.INITIAL_VALUE);
    /**
     * Raised by one just before each health check starts, so each coordinator gets a fresh id, the
     * first being 1.
     */
    private long lastHealthCheckRequestId = 0;
    /**
     * When the scheduled health check that is planned next starts, or null when none is planned.
     */
    private Date plannedHealthCheck = null;
    /**
     * One proxy to the ME FRO shared by FTC reads, restarts and health checks.
     */
    private OsaMeMgmntProxy meProxy = OsaMeMgmntProxy.instance();

    /**
     * Lazy singleton under the class lock. If construction throws, the error is logged and null
     * returned, and the next call tries again.
     */
    public static synchronized ManagedElementMoImpl instance() {
        try {
            if (instance == null) {
                instance = new ManagedElementMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog.traceError(ManagedElementMoImpl.class, "Create instance of ManagedElement MO failed", e);
        }
        return instance;
    }

    /**
     * The root MO has no parent. It is found by software upgrade through the service repository.
     */
    private ManagedElementMoImpl() throws MoNameAlreadyTakenException {
        super(null, TYPE_NAME, managedElementId, null);
        ServiceLocatorFacade.getRepository().addService(this, ManagedElementMoSU_Access.class, null);
    }

    public String getType() {
        return TYPE_NAME;
    }

    /**
     * Creates the MO data unless recover supplied it, then plans the first scheduled health check.
     */
    synchronized void start() {
        // Data must exist first, since planning reads the schedule from it and returns early
        // without it.
        registerData();
        planNextHealthCheck(new Date());
    }

    synchronized void registerData() {
        // Recovered data is kept; creation only happens when nothing was stored.
        if (data != null) {
            return;
        }
        try {
            // A transaction of its own with a 3600 second timeout, committed below once all
            // attributes are registered.
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            Coordinator transaction = control.getCoordinator();
            MessageLog.trace(5, getClass(), "Cello_CMA txId = " + transaction.getTransactionID() + ", timeout = 3600 sec");
            data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);
            userLabel = register(new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT));
            site = register(new StringAttribute(SITE, true, SITE_DEFAULT));
            logicalName = register(new StringAttribute(LOGICAL_NAME, true, LOGICAL_NAME_DEFAULT));
            productName = register(new StringAttribute(PRODUCT_NAME, true, PRODUCT_NAME_DEFAULT));
            productNumber = register(new StringAttribute(PRODUCT_NUMBER, true, PRODUCT_NUMBER_DEFAULT));
            productRevision = register(new StringAttribute(PRODUCT_REVISION, true, PRODUCT_REVISION_DEFAULT));
            // The MIM attributes default to empty strings and have no setter in this class, so
            // they keep the values they are created or recovered with.
            mimName = register(new StringAttribute(MIM_NAME, false, ""));
            mimVersion = register(new StringAttribute(StructMimInfo.MIM_VERSION, false, ""));
            mimRelease = register(new StringAttribute(StructMimInfo.MIM_RELEASE, false, ""));
            applicationConfiguration = new SequenceAttribute(APPLICATION_CONFIGURATION, true);
            data.registerPersistentAttr(applicationConfiguration);
            healthCheckSchedule = new SequenceAttribute(HEALTH_CHECK_SCHEDULE, true);
            data.registerPersistentAttr(healthCheckSchedule);
            // Marks new data with the current revision so that a later recover accepts it.
            data.setRevision(MO_DATA_REVISION_LATEST);
            data.handleTransaction(transaction, MoData.WRITE_ACCESS);
            control.getTerminator().commit();
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "start of ManagedElement failed", e);
        }
    }

    private StringAttribute register(StringAttribute attribute) {
        data.registerPersistentAttr(attribute);
        return attribute;
    }

    /**
     * Takes the stored data after a restart; a wrong revision or a missing attribute orders a node
     * restart through MoDataRecoveryHelper.
     */
    synchronized void recover(MoData data) {
        // Set before the checks so the helper and all later accessors work on the stored data.
        this.data = data;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        // All eleven attributes that registerData creates must be present in the stored data.
        String[] names = { USER_LABEL, SITE, LOGICAL_NAME, PRODUCT_NAME, PRODUCT_NUMBER, PRODUCT_REVISION, MIM_NAME,
                StructMimInfo.MIM_VERSION, StructMimInfo.MIM_RELEASE, APPLICATION_CONFIGURATION, HEALTH_CHECK_SCHEDULE };
        for (int i = 0; i < names.length; i++) {
            helper.assertAttribute(names[i]);
        }
        // The casts rely on each stored attribute having the type registerData gave it.
        userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
        site = (StringAttribute) data.getAttribute(SITE);
        logicalName = (StringAttribute) data.getAttribute(LOGICAL_NAME);
        productName = (StringAttribute) data.getAttribute(PRODUCT_NAME);
        productNumber = (StringAttribute) data.getAttribute(PRODUCT_NUMBER);
        productRevision = (StringAttribute) data.getAttribute(PRODUCT_REVISION);
        mimName = (StringAttribute) data.getAttribute(MIM_NAME);
        mimVersion = (StringAttribute) data.getAttribute(StructMimInfo.MIM_VERSION);
        mimRelease = (StringAttribute) data.getAttribute(StructMimInfo.MIM_RELEASE);
        applicationConfiguration = (SequenceAttribute) data.getAttribute(APPLICATION_CONFIGURATION);
        healthCheckSchedule = (SequenceAttribute) data.getAttribute(HEALTH_CHECK_SCHEDULE);
    }

    /**
     * The ManagedElement MOM defines no performance counters, so there is nothing to hand the PM
     * service; the step is kept so that the start order of ManagedElementMgr stays as written.
     */
    void registerInPMS() {
        MessageLog.trace(5, getClass(), "registerInPMS(): ManagedElement has no counters to register");
    }

    public void delete(Coordinator transaction) throws MoAccessException {
        // The root MO always refuses deletion.
        throw new UndeletableMoException(this);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String getManagedElementId(Coordinator coord) throws MoAccessException {
        return managedElementId;
    }

    public String getUserLabel(Coordinator coord) throws MoAccessException {
        return read(userLabel, coord);
    }

    public void setUserLabel(String value, Coordinator coord) throws MoAccessException {
        // Length limits come from the MOM constants of each attribute; a value outside them throws
        // before anything is stored.
        write(userLabel, value, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, coord);
    }

    public String getSite(Coordinator coord) throws MoAccessException {
        return read(site, coord);
    }

    public void setSite(String value, Coordinator coord) throws MoAccessException {
        write(site, value, SITE_MAX_LENGTH, SITE_MIN_LENGTH, coord);
    }

    public String getLogicalName(Coordinator coord) throws MoAccessException {
        return read(logicalName, coord);
    }

    public void setLogicalName(String value, Coordinator coord) throws MoAccessException {
        write(logicalName, value, LOGICAL_NAME_MAX_LENGTH, LOGICAL_NAME_MIN_LENGTH, coord);
    }

    public String getProductType(Coordinator coord) throws MoAccessException {
        // Not stored: the product type is always the MOM default.
        return PRODUCT_TYPE_DEFAULT;
    }

    public String getProductName(Coordinator coord) throws MoAccessException {
        return read(productName, coord);
    }

    public void setProductName(String value, Coordinator coord) throws MoAccessException {
        write(productName, value, PRODUCT_NAME_MAX_LENGTH, PRODUCT_NAME_MIN_LENGTH, coord);
    }

    public String getProductNumber(Coordinator coord) throws MoAccessException {
        return read(productNumber, coord);
    }

    public void setProductNumber(String value, Coordinator coord) throws MoAccessException {
        write(productNumber, value, PRODUCT_NUMBER_MAX_LENGTH, PRODUCT_NUMBER_MIN_LENGTH, coord);
    }

    public String getProductRevision(Coordinator coord) throws MoAccessException {
        return read(productRevision, coord);
    }

    public void setProductRevision(String value, Coordinator coord) throws MoAccessException {
        write(productRevision, value, PRODUCT_REVISION_MAX_LENGTH, PRODUCT_REVISION_MIN_LENGTH, coord);
    }

    public String getMimName(Coordinator coord) throws MoAccessException {
        return read(mimName, coord);
    }

    public Struct getMimInfo(Coordinator coord) throws MoAccessException {
        // Built from three separate reads, each taking read access on the same transaction.
        return StructMimInfo.createStruct(read(mimName, coord), read(mimVersion, coord), read(mimRelease, coord));
    }

    private String read(StringAttribute attribute, Coordinator coord) throws MoAccessException {
        // Read access is taken first, then the value is read under the same coordinator.
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return attribute.getValue(coord);
    }

    /**
     * Checks the length before the transaction is touched, then stores the value.
     */
    private void write(StringAttribute attribute, String value, int maxLength, int minLength, Coordinator coord)
            throws MoAccessException {
        MoGenUtil.checkStringWithLength(value, attribute.getName(), maxLength, minLength, getType());
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        attribute.setValue(value);
    }

    public Struct[] getApplicationConfiguration(Coordinator coord) throws MoAccessException {
        return readStructs(applicationConfiguration, coord);
    }

    public void setApplicationConfiguration(Struct[] value, Coordinator coord) throws MoAccessException {
        // Only each entry's name is checked, 1 to 255 characters, and the value passes unchecked;
        // a failing entry throws before the write, so the stored sequence is left unchanged.
        for (int i = 0; i < value.length; i++) {
            MoGenUtil.checkStringWithLength((String) value[i].getValue(StructMeApplicationConfigurationData.NAME),
                    APPLICATION_CONFIGURATION, 255, 1, getType());
        }
        writeStructs(applicationConfiguration, value, coord);
    }

    public String getApplicationConfigurationName(Struct applicationConfigurationData) {
        return structString(applicationConfigurationData, StructMeApplicationConfigurationData.NAME);
    }

    public String getApplicationConfigurationValue(Struct applicationConfigurationData) {
        return structString(applicationConfigurationData, StructMeApplicationConfigurationData.VALUE);
    }

    /**
     * Logs and returns null when the struct has no such member, instead of throwing.
     */
    private String structString(Struct struct, String name) {
        try {
            return (String) struct.getValue(name);
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "No " + name + " in " + struct, e);
            return null;
        }
    }

    public Struct[] getHealthCheckSchedule(Coordinator coord) throws MoAccessException {
        return readStructs(healthCheckSchedule, coord);
    }

    /**
     * Each entry is a time "hh:mm" and a weekday, 0 for every day or 1 (Monday) to 7 (Sunday).
     * The next scheduled health check is planned again from the new entries.
     */
    public void setHealthCheckSchedule(Struct[] value, Coordinator coord) throws MoAccessException {
        // All entries are checked before the write, so one bad entry leaves the stored schedule as
        // it was; for example "07:30" with weekday 3 passes, while "24:00" or weekday 8 is out of
        // range, since the pattern allows hours 00 to 23 and minutes 00 to 59.
        for (int i = 0; i < value.length; i++) {
            String time = (String) value[i].getValue(StructScheduleEntry.TIME);
            int weekday = ((Integer) value[i].getValue(StructScheduleEntry.WEEKDAY)).intValue();
            if (time == null || !time.matches("([01][0-9]|2[0-3]):[0-5][0-9]") || weekday < 0 || weekday > 7) {
                throw new ValueOutOfRangeException(HEALTH_CHECK_SCHEDULE, getType());
            }
        }
        writeStructs(healthCheckSchedule, value, coord);
        // Planned from now; if the nearest time equals the one already planned, no second schedule
        // is created.
        planNextHealthCheck(new Date());
    }

    private Struct[] readStructs(SequenceAttribute sequence, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        // An empty sequence gives an empty array.
        Attribute[] elements = sequence.getValue(coord);
        Struct[] structs = new Struct[elements.length];
        for (int i = 0; i < elements.length; i++) {
            structs[i] = ((StructAttribute) elements[i]).getValue(coord);
        }
        return structs;
    }

    private void writeStructs(SequenceAttribute sequence, Struct[] structs, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        Attribute[] elements = new Attribute[structs.length];
        for (int i = 0; i < structs.length; i++) {
            // Every element is built anew and the whole sequence replaced, so entries left out of
            // the array are dropped.
            StructAttribute element = new StructAttribute(sequence.getName(), false);
            String[] names = structs[i].getNames();
            Object[] values = structs[i].getValues();
            for (int j = 0; j < names.length; j++) {
                // Integer members become IntegerAttribute; every other member is cast to String
                // and stored as StringAttribute.
                if (values[j] instanceof Integer) {
                    element.addElement(new IntegerAttribute(names[j], false, ((Integer) values[j]).intValue()));
                } else {
                    element.addElement(new StringAttribute(names[j], false, (String) values[j]));
                }
            }
            elements[i] = element;
        }
        sequence.setValue(elements);
    }

    public Struct getHealthCheckResult(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return healthCheckResult;
    }

    /**
     * Starts a health check unless one is ongoing or an upgrade is executing. A null coordinator
     * means the scheduler started it, and the next scheduled health check is planned.
     */
    public synchronized int actionStartHealthCheck(Coordinator coord) throws MoAccessException {
        // Planning from one minute ahead skips the scheduled minute that has just fired, so the
        // same slot is not picked again.
        if (coord == null) {
            planNextHealthCheck(new Date(System.currentTimeMillis() + 60000));
        }
        // The ongoing test and marking the result ongoing below run under the object lock, so two
        // callers cannot both start a check.
        if (isHealthCheckOngoing()) {
            return EnumHealthCheckActionResult.HEALTH_CHECK_ONGOING;
        }
        UpgradePackageChecksumVerifier verifier = (UpgradePackageChecksumVerifier) ServiceLocatorFacade.getRepository()
                .getService(UpgradePackageChecksumVerifier.class);
        // With no verifier registered the upgrade test is skipped and the check may still start;
        // the verifier, null or not, is handed to the coordinator.
        if (verifier != null && verifier.isUpgradeOngoing(HEALTH_CHECK_SERVICE_SUB_TYPE)) {
            return EnumHealthCheckActionResult.UPGRADE_ONGOING;
        }
        // Start time in the pattern year-month-day hours:minutes:seconds, shared by the ongoing
        // result and the coordinator.
        String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Set before the thread starts, so the next caller already sees the check as ongoing.
        setHealthCheckResult(StructHealthCheckResult.createStruct("", startTime,
                EnumHealthCheckResultCode.HEALTH_CHECK_ONGOING));
        SU_ME_HealthCheckCoordinator healthCheck = new SU_ME_HealthCheckCoordinator(this, meProxy, verifier,
                ++lastHealthCheckRequestId, startTime, HEALTH_CHECK_SERVICE_SUB_TYPE);
        // The check runs on its own thread, so the action returns STARTED at once.
        new Thread(healthCheck, HEALTH_CHECK_THREAD).start();
        return EnumHealthCheckActionResult.STARTED;
    }

    private boolean isHealthCheckOngoing() throws MoAccessException {
        // Ongoing only while the stored result code is HEALTH_CHECK_ONGOING.
        return ((Integer) healthCheckResult.getValue(StructHealthCheckResult.HEALTH_CHECK_RESULT_CODE)).intValue()
                == EnumHealthCheckResultCode.HEALTH_CHECK_ONGOING;
    }

    /**
     * Called by SU_ME_HealthCheckCoordinator with the outcome, and at the start with the ongoing
     * state; every change is notified.
     */
    synchronized void setHealthCheckResult(Struct result) {
        healthCheckResult = result;
        // Sends an attribute value change for the health check result, carrying the new struct.
        NotificationSender.instance().pushAVC(this, new String[] { HEALTH_CHECK_RESULT }, new Object[] { result });
    }

    /**
     * Plans one scheduled health check, at the earliest entry that falls after the given time. A
     * check planned before a schedule change still starts, and is refused while another is
     * ongoing.
     */
    private synchronized void planNextHealthCheck(Date after) {
        // Nothing to plan before data exists.
        if (data == null) {
            return;
        }
        Date next = null;
        try {
            // Read with a null coordinator, since no caller's transaction is involved.
            Struct[] entries = readStructs(healthCheckSchedule, null);
            for (int i = 0; i < entries.length; i++) {
                Date candidate = nextOccurrence((String) entries[i].getValue(StructScheduleEntry.TIME),
                        ((Integer) entries[i].getValue(StructScheduleEntry.WEEKDAY)).intValue(), after);
                // Keeps the earliest candidate; with entries Monday 08:00 and every day 06:00,
                // planned after Sunday 20:00, Monday 06:00 wins over Monday 08:00.
                if (next == null || candidate.before(next)) {
                    next = candidate;
                }
            }
        } catch (MoAccessException e) {
            // A read failure is logged, and planning goes on with the earliest time found before
            // it.
            MessageLog.traceError(getClass(), "Failed to read the health check schedule", e);
        }
        // An empty schedule plans nothing, and a time equal to the one already planned is not
        // scheduled a second time.
        if (next != null && !next.equals(plannedHealthCheck)) {
            plannedHealthCheck = next;
            SchedulerImpl.instance().createSchedule(HEALTH_CHECK_SCHEDULE, next, new ScheduledHealthCheck(this), false);
        }
    }

    /**
     * The first time "hh:mm" on the weekday (0 every day, 1 Monday to 7 Sunday) after the given
     * time.
     */
    static Date nextOccurrence(String time, int weekday, Date after) {
        // Starts on the day of the given time at hh:mm:00.000, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(after);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adds days until the time lies after the given one and, unless weekday is 0, the day
        // matches; (DAY_OF_WEEK + 5) % 7 + 1 maps Calendar's Sunday 1 to 7 and Monday 2 to 1.
        // Example: after Wednesday 10:30 with "08:15" and weekday 1, Wednesday 08:15 is not after,
        // Thursday to Sunday fail the weekday, and Monday 08:15 is returned; with weekday 0 it is
        // Thursday 08:15. A weekday above 7 would never match, which the schedule setter rules
        // out.
        while (!calendar.getTime().after(after)
                || (weekday != 0 && (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != weekday)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTime();
    }

    /**
     * The states of the fault tolerant cores as the ME FRO reports them.
     */
    public String[] getFaultTolerantCoreStates(Coordinator coord) throws MoAccessException {
        // One name per state, in the order the FRO reports them.
        int[] states = getFtcStates(coord);
        String[] names = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            names[i] = getState(states[i]);
        }
        return names;
    }

    public int[] getFtcStates(Coordinator coord) throws MoAccessException {
        return getFtc(coord).getFtcStates();
    }

    /**
     * The plug-in unit MOs that the fault tolerant cores run on, in the order of getFtcStates.
     */
    public ManagedObject[] getFtcsMos(Coordinator coord) throws MoAccessException {
        String[] names = getFtc(coord).getFtcMoNames();
        ManagedObject[] mos = new ManagedObject[names.length];
        for (int i = 0; i < names.length; i++) {
            mos[i] = MoRepository.instance().lookup(names[i]);
        }
        return mos;
    }

    public String getState(int ftcState) {
        switch (ftcState) {
        case STANDBY:
            return "STANDBY";
        case ACTIVE:
            return "ACTIVE";
        default:
            // Other codes keep their number, for example 5 gives "UNKNOWN STATE: 5".
            return "UNKNOWN STATE: " + ftcState;
        }
    }

    private OsaMeGetFtcRsp getFtc(Coordinator coord) throws MoAccessException {
        // Read access on the caller's transaction, then one FTC state request to the FRO with
        // argument 0.
        data.handleTransaction(coord, MoData.READ_ACCESS);
        OsaMeGetFtcRsp rsp = meProxy.sendOsaMeGetFtcStateReq(0);
        // No response means the FRO could not be reached; a response with a result other than
        // CELLO_ME_OK carries its code and text into the exception.
        if (rsp == null) {
            throw new FroNotAccessibleException(getType(), "ME fRO");
        }
        if (rsp.getResult() != OsaMeMgmntProxy.CELLO_ME_OK) {
            throw new FroRequestFailedException(getType(), "ME fRO", "OsaMeGetFtcStateReq: "
                    + meProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        return rsp;
    }

    /**
     * The operator's restart: the ME FRO restarts the node, ordered by the person, on the startable
     * CV; the category and details are logged.
     */
    public void actionManualRestart(int personalIdentification, int restartCategory, String detailsRestart,
            Coordinator coord) throws MoAccessException {
        // Details may be empty and at most 255 characters, checked before the transaction is
        // touched.
        MoGenUtil.checkStringWithLength(detailsRestart, "detailsRestart", 255, 0, getType());
        data.handleTransaction(coord, MoData.READ_ACCESS);
        MessageLog.info(getClass(), "Manual node restart ordered by " + personalIdentification + ", category "
                + restartCategory + ": " + detailsRestart);
        // Only personalIdentification goes into the request to the FRO.
        meProxy.sendOsaMe2RestartReq(personalIdentification);
    }

    public void systemInitiatedRestart(int prio, int cause, String addinfo, Coordinator transaction)
            throws MoAccessException {
        // No transaction access is taken here; after logging, the request goes straight to the
        // FRO.
        MessageLog.info(getClass(), "System initiated node restart, prio " + prio + ", cause " + cause + ": " + addinfo);
        meProxy.sendOsaMe3RestartReq(prio, cause, addinfo);
    }

    public void systemInitiatedRestartFromSU(int prio, int cause, String addinfo, Coordinator transaction)
            throws MoAccessException {
        // Upgrade callers take the same path as systemInitiatedRestart.
        systemInitiatedRestart(prio, cause, addinfo, transaction);
    }
}
