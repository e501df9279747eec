/*
 * Keeps the PmService limits in one MoData: the user label, the performance data volume, alarm
 * limit and ceasing deltas, the maximum numbers of monitors, PM files and counters, and a
 * transaction timeout. That MoData arrives by one of two paths: recover, called by
 * PmServiceMoFactory with stored data, or registerData, which builds it from model defaults in a
 * transaction of its own when nothing was recovered. Each getter hands the caller's transaction to
 * the MoData with read access before reading. Each setter first checks the value, then takes write
 * access before changing the attribute. The MO sits under the SystemFunctions singleton and
 * refuses deletion.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.PmService;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The PmService MO under SystemFunctions=1: the limits of the performance management service,
 * kept in persistent MoData.
 */
public class PmServiceMoImpl extends ManagedObjectBase implements PmService {

	/**
	 * Fixed id "1"; there is only ever one PmService MO.
	 */
	private final static String pmServiceId = "1";
	/**
	 * Set by recover or registerData and null until then. Every attribute getter and setter
	 * dereferences it, so one of those two must have run, or the call throws NullPointerException.
	 */
	private MoData data = null;
	/**
	 * The attribute fields below refer to the attribute objects held in data. recover takes them
	 * out of the stored data, and registerData creates them and registers them into new data.
	 */
	private StringAttribute userLabel = null;
	private StringAttribute performanceDataVolume = null;
	private IntegerAttribute minorAlarmCeasingDelta = null;
	private IntegerAttribute maxNoOfMonitors = null;
	private IntegerAttribute maxNoOfPmFiles = null;
	private IntegerAttribute warningAlarmLimitPercent = null;
	private IntegerAttribute warningAlarmCeasingDelta = null;
	private IntegerAttribute maxNoOfCounters = null;
	private IntegerAttribute transactionTimeOut = null;

	/**
	 * Kept after the first successful construction. While construction keeps throwing, it stays
	 * null.
	 */
	private static PmServiceMoImpl instance = null;
	/**
	 * The revision that registerData stamps on new data and that recover hands to
	 * assertMoDataRevision, so both paths stay in step through this one constant.
	 */
	private static final int MO_DATA_REVISION_LATEST = 4200;

	public String getType() {
		return TYPE_NAME;
	}

	/**
	 * The id is a constant, so this getter needs no transaction access and works even before data
	 * exists.
	 */
	public String getPmServiceId(Coordinator transaction) throws MoAccessException {
		return pmServiceId;
	}

	public String getUserLabel(Coordinator transaction) throws MoAccessException {
		// Read access is taken through the caller's transaction, and the value is then read with
		// that same transaction.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return userLabel.getValue(transaction);
	}

	public void setUserLabel(String value, Coordinator transaction) throws MoAccessException {
		// The length check comes before any transaction access, so a rejected label leaves the
		// transaction untouched.
		MoGenUtil.checkStringWithLength(value, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

	public String getPerformanceDataVolume(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return performanceDataVolume.getValue(transaction);
	}

	public void setPerformanceDataVolume(String value, Coordinator transaction) throws MoAccessException {
		// A volume is a directory, given with its leading and trailing '/', like the default "/c/".
		if (value == null || value.length() < 2 || !value.startsWith("/") || !value.endsWith("/")) {
			// Traced: "/c/" passes. "/" fails on length although it both starts and ends with '/'.
			// "c/" fails the leading-slash test. null is caught first, before any method is called
			// on it.
			throw new IllegalAttributeValueException("The format of performanceDataVolume, " + value + ", is invalid",
					PERFORMANCE_DATA_VOLUME, getType());
		}
		// Only a value that passed the format test gets write access.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		performanceDataVolume.setValue(value);
	}

	public int getMinorAlarmCeasingDelta(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return minorAlarmCeasingDelta.getValue(transaction);
	}

	public void setMinorAlarmCeasingDelta(int value, Coordinator transaction) throws MoAccessException {
		// The value is checked against the model's min and max before the transaction is touched.
		// Every integer setter below keeps this same order.
		MoGenUtil.checkIntegerAttribute(MINOR_ALARM_CEASING_DELTA, value, MINOR_ALARM_CEASING_DELTA_MIN, MINOR_ALARM_CEASING_DELTA_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		minorAlarmCeasingDelta.setValue(value);
	}

	public int getMaxNoOfMonitors(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return maxNoOfMonitors.getValue(transaction);
	}

	public void setMaxNoOfMonitors(int value, Coordinator transaction) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(MAX_NO_OF_MONITORS, value, MAX_NO_OF_MONITORS_MIN, MAX_NO_OF_MONITORS_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		maxNoOfMonitors.setValue(value);
	}

	public int getMaxNoOfPmFiles(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return maxNoOfPmFiles.getValue(transaction);
	}

	public void setMaxNoOfPmFiles(int value, Coordinator transaction) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(MAX_NO_OF_PM_FILES, value, MAX_NO_OF_PM_FILES_MIN, MAX_NO_OF_PM_FILES_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		maxNoOfPmFiles.setValue(value);
	}

	public int getWarningAlarmLimitPercent(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return warningAlarmLimitPercent.getValue(transaction);
	}

	public void setWarningAlarmLimitPercent(int value, Coordinator transaction) throws MoAccessException {
		// The bounds come from the model constants, so a percentage outside them is refused before
		// write access.
		MoGenUtil.checkIntegerAttribute(WARNING_ALARM_LIMIT_PERCENT, value, WARNING_ALARM_LIMIT_PERCENT_MIN, WARNING_ALARM_LIMIT_PERCENT_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		warningAlarmLimitPercent.setValue(value);
	}

	public int getWarningAlarmCeasingDelta(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return warningAlarmCeasingDelta.getValue(transaction);
	}

	public void setWarningAlarmCeasingDelta(int value, Coordinator transaction) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(WARNING_ALARM_CEASING_DELTA, value, WARNING_ALARM_CEASING_DELTA_MIN, WARNING_ALARM_CEASING_DELTA_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		warningAlarmCeasingDelta.setValue(value);
	}

	public int getMaxNoOfCounters(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return maxNoOfCounters.getValue(transaction);
	}

	public void setMaxNoOfCounters(int value, Coordinator transaction) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute(MAX_NO_OF_COUNTERS, value, MAX_NO_OF_COUNTERS_MIN, MAX_NO_OF_COUNTERS_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		maxNoOfCounters.setValue(value);
	}

	public int getTransactionTimeOut(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return transactionTimeOut.getValue(transaction);
	}

	public void setTransactionTimeOut(int value, Coordinator transaction) throws MoAccessException {
		// As with the other limits, an out-of-range timeout throws here and the attribute keeps
		// its old value.
		MoGenUtil.checkIntegerAttribute(TRANSACTION_TIME_OUT, value, TRANSACTION_TIME_OUT_MIN, TRANSACTION_TIME_OUT_MAX, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		transactionTimeOut.setValue(value);
	}

	/**
	 * Where the PM files are written: the pm_data directory on the performance data volume.
	 */
	public String getPerformanceDataPath(Coordinator transaction) throws MoAccessException {
		// Plain concatenation relies on the stored volume ending in '/': with "/c/" the result is
		// "/c/pm_data/". Reading through getPerformanceDataVolume takes the same read access on
		// the transaction.
		return getPerformanceDataVolume(transaction) + "pm_data/";
	}

	public void delete(Coordinator transaction) throws MoAccessException {
		// Always refused; this MO cannot be deleted.
		throw new UndeletableMoException(this);
	}

	/**
	 * Lazy singleton under the class lock. If construction throws, the error is logged and null
	 * returned, and the next call tries again.
	 */
	static synchronized PmServiceMoImpl instance() {
		try {
			if (instance == null) {
				// Construction names this MO under its superior, which throws
				// MoNameAlreadyTakenException when that name is already in use. The field then
				// stays null.
				instance = new PmServiceMoImpl();
			}
		} catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(PmServiceMoImpl.class, "Create instance of PmService MO failed", e);
		}
		return instance;
	}

	/**
	 * Replaces any data with the stored MoData. It then asserts the revision and each attribute
	 * before casting it. The casts need the stored types that registerData registers:
	 * StringAttribute for the two strings, IntegerAttribute for the seven integers.
	 */
	void recover(MoData data) {
		this.data = data;
		// this.data is assigned before the helper is built, so the helper and the getAttribute
		// calls below both work on the recovered data.
		MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data, this);
		mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		mdrh.assertAttribute(USER_LABEL);
		this.userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
		mdrh.assertAttribute(PERFORMANCE_DATA_VOLUME);
		this.performanceDataVolume = (StringAttribute) data.getAttribute(PERFORMANCE_DATA_VOLUME);
		mdrh.assertAttribute(MINOR_ALARM_CEASING_DELTA);
		this.minorAlarmCeasingDelta = (IntegerAttribute) data.getAttribute(MINOR_ALARM_CEASING_DELTA);
		mdrh.assertAttribute(MAX_NO_OF_MONITORS);
		this.maxNoOfMonitors = (IntegerAttribute) data.getAttribute(MAX_NO_OF_MONITORS);
		mdrh.assertAttribute(MAX_NO_OF_PM_FILES);
		this.maxNoOfPmFiles = (IntegerAttribute) data.getAttribute(MAX_NO_OF_PM_FILES);
		mdrh.assertAttribute(WARNING_ALARM_LIMIT_PERCENT);
		this.warningAlarmLimitPercent = (IntegerAttribute) data.getAttribute(WARNING_ALARM_LIMIT_PERCENT);
		mdrh.assertAttribute(WARNING_ALARM_CEASING_DELTA);
		this.warningAlarmCeasingDelta = (IntegerAttribute) data.getAttribute(WARNING_ALARM_CEASING_DELTA);
		mdrh.assertAttribute(MAX_NO_OF_COUNTERS);
		this.maxNoOfCounters = (IntegerAttribute) data.getAttribute(MAX_NO_OF_COUNTERS);
		mdrh.assertAttribute(TRANSACTION_TIME_OUT);
		this.transactionTimeOut = (IntegerAttribute) data.getAttribute(TRANSACTION_TIME_OUT);
	}

	private PmServiceMoImpl() throws MoNameAlreadyTakenException {
		// The superior is SystemFunctionsMoImpl.instance(), so building this MO first builds or
		// fetches that singleton. The local name is formed from TYPE_NAME and the fixed id "1".
		super(SystemFunctionsMoImpl.instance(), TYPE_NAME, pmServiceId, null);
	}

	/**
	 * Synchronized so that two concurrent calls cannot both see data as null and each build a
	 * MoData.
	 */
	synchronized void registerData() {
		// Skipped when recover already supplied data or an earlier call set it.
		if (this.data == null) {
			Control control = null;
			try {
				// A transaction of its own with timeout 3600, which the trace reports as seconds.
				// control is declared outside the try so the catch can roll it back.
				control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				Coordinator transaction = control.getCoordinator();
				MessageLog.trace(5, getClass(), "Cello_CMA txId = " + transaction.getTransactionID() + ", timeout = 3600 sec");
				// The MoData is created inside the new transaction. Each attribute below starts at
				// its model default and is registered as persistent.
				this.data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);
				userLabel = new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT);
				this.data.registerPersistentAttr(userLabel);
				performanceDataVolume = new StringAttribute(PERFORMANCE_DATA_VOLUME, true, PERFORMANCE_DATA_VOLUME_DEFAULT);
				this.data.registerPersistentAttr(performanceDataVolume);
				minorAlarmCeasingDelta = new IntegerAttribute(MINOR_ALARM_CEASING_DELTA, true, MINOR_ALARM_CEASING_DELTA_DEFAULT);
				this.data.registerPersistentAttr(minorAlarmCeasingDelta);
				maxNoOfMonitors = new IntegerAttribute(MAX_NO_OF_MONITORS, true, MAX_NO_OF_MONITORS_DEFAULT);
				this.data.registerPersistentAttr(maxNoOfMonitors);
				maxNoOfPmFiles = new IntegerAttribute(MAX_NO_OF_PM_FILES, true, MAX_NO_OF_PM_FILES_DEFAULT);
				this.data.registerPersistentAttr(maxNoOfPmFiles);
				warningAlarmLimitPercent = new IntegerAttribute(WARNING_ALARM_LIMIT_PERCENT, true, WARNING_ALARM_LIMIT_PERCENT_DEFAULT);
				this.data.registerPersistentAttr(warningAlarmLimitPercent);
				warningAlarmCeasingDelta = new IntegerAttribute(WARNING_ALARM_CEASING_DELTA, true, WARNING_ALARM_CEASING_DELTA_DEFAULT);
				this.data.registerPersistentAttr(warningAlarmCeasingDelta);
				maxNoOfCounters = new IntegerAttribute(MAX_NO_OF_COUNTERS, true, MAX_NO_OF_COUNTERS_DEFAULT);
				this.data.registerPersistentAttr(maxNoOfCounters);
				transactionTimeOut = new IntegerAttribute(TRANSACTION_TIME_OUT, true, TRANSACTION_TIME_OUT_DEFAULT);
				this.data.registerPersistentAttr(transactionTimeOut);
				// The revision is set after every attribute is registered, so the committed data
				// carries the value recover later asserts.
				this.data.setRevision(MO_DATA_REVISION_LATEST);
				// Write access enlists the new data in this transaction before commit ends it.
				data.handleTransaction(transaction, MoData.WRITE_ACCESS);
				control.getTerminator().commit();
			} catch (Exception e) {
				MessageLog.traceError(getClass(), "start of PmService failed", e);
				// Resetting to null lets a later registerData call start over. Getters then fail
				// on null instead of reading partly built data.
				this.data = null;
				if (control != null) {
					try {
						// control is non-null only if the transaction was created, so rollback is
						// attempted only then.
						control.getTerminator().rollback();
					} catch (Exception re) {
						// A failed rollback is only logged. data stays null either way.
						MessageLog.traceError(getClass(), "rollback of PmService start failed", re);
					}
				}
			}
		}
	}
}
