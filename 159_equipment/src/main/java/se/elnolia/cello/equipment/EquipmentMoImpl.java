package se.elnolia.cello.equipment;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.equipment.mom.Equipment;
import se.elnolia.cello.equipment.suaccess.EquipmentMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.mao.TransactionHelperImpl;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.scheduler.ScheduledTask;
import se.elnolia.cello.support.scheduler.Scheduler;
import se.elnolia.cello.support.scheduler.SchedulerImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.transaction.TransactionRolledBackException;

/**
 * Singleton implementation of the Equipment MO.
 */
public class EquipmentMoImpl extends ManagedObjectBase implements
		EquipmentMo, EqConst, EquipmentMoSU_Access {
	/**
	 * These two values become the first two arguments of createTransactionWithTimeOut.
	 */
	private static final int NO_OF_RETRIES = 5;
	private static final int RETRY_INTERVAL = 2000;
	private static final String equipmentId = "1";

	private StringAttribute userLabel = null;
	private MoData data = null;
	private static EquipmentMoImpl instance = null;
	private StringAttribute straLastHwPiChangeTimestamp = null;
	private static Scheduler sNotificationsDelayScheduler = null;
	/**
	 * 5 * 60 * 1000 = 300000 ms, so notifications are held back for five minutes after recovery.
	 */
	private static int NOTIFICATIONS_DELAY = 5 * 60 * 1000;

	private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
	private static final int MO_DATA_REVISION_31 = 3000;
	private static final int MO_DATA_REVISION_CPP8_LSV56 = 8000;
	/**
	 * recover() asserts this revision and registerData() writes it, so both paths agree on one
	 * layout.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_CPP8_LSV56;

	public String getType() { 

		return "Equipment";
	}
	
	
	public String getEquipmentId(Coordinator transaction)
			throws MoAccessException {
		return equipmentId;
	}

	/**
	 * Sets the userLabel attribute of the EquipmentMo object
	 *
	 *@param value The new userLabel value
	 *@param transaction The transaction
	 *@exception MoAccessException When class cast is wrong, max length is exceeded etc.
	 */
	public void setUserLabel(String value, Coordinator transaction)

	throws MoAccessException {

		// The value is checked before write access is taken, so an invalid label is rejected
		// without joining the transaction. The length limit is 128.
		MoAttributeValidator.checkStringWithLength(value, "userLabel",
				"Equipment", Equipment.USER_LABEL_MAX_LENGTH, Equipment.USER_LABEL_MIN_LENGTH);

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

	/**
	 * Gets the userLabel attribute of the EquipmentMo object
	 *
	 *@param transaction The transaction
	 *@return The userLabel value
	 */
	public String getUserLabel(Coordinator transaction)

	throws MoAccessException {

		// Requires data to be set by recover() or registerData().
		data.handleTransaction(transaction, MoData.READ_ACCESS);

		return userLabel.getValue(transaction);
	}

	/**
	 * Get the timestamp of the last hardware PI change on the local node.
	 * @throws MoAccessException when underlying data access is not succesful
	 * @return the timestamp, or "NOT DEFINED" if no data is registered
	 */
	public String getLastHwPiChange(Coordinator t) throws MoAccessException {
		
		String undefined = "NOT DEFINED";
		
		// Before any MO data exists, the placeholder is returned instead of reading attributes.
		if(data == null)
			return undefined;
		
		data.handleTransaction(t, MoData.READ_ACCESS);
		//attribute not set up yet
		if (straLastHwPiChangeTimestamp == null)
			return undefined;
		else
			return straLastHwPiChangeTimestamp.getValue(t);
	}

	public String[] getSupportedVersions() {
		return SUPPORTED_VERSIONS;
	}

	public void delete(Coordinator transaction) throws MoAccessException {
		// The Equipment MO always refuses deletion.
		throw new UndeletableMoException(this);
	}

	// Implementing singleton MO pattern...
	static synchronized EquipmentMoImpl instance() {
		// Create instance if it does not exists...
		try {
			// Synchronized so that concurrent callers create only one instance. If creation
			// throws, the error is traced, null is returned, and the next call tries again.
			if (instance == null) {
				instance = new EquipmentMoImpl();
			}
		} catch (MoNameAlreadyTakenException mnate) {
			MessageLog.traceError(
					EquipmentMoImpl.class,
					"Create instance of Equipment MO failed", mnate);
		}

		return instance;
	}

	/**
	 * This is the recovery path. Persisted data is adopted, its revision and both attributes are
	 * asserted, and the notification delay is started. Afterwards registerData() sees data set and
	 * does nothing.
	 */
	void recover(MoData data) {
		this.data = data;
		MoDataRecoveryHelper h = new MoDataRecoveryHelper(this.data, this);
		h.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// fill attributes
		h.assertAttribute("userLabel");
		h.assertAttribute("lastHwPiChange");
		userLabel = (StringAttribute) data.getAttribute("userLabel");
		straLastHwPiChangeTimestamp = (StringAttribute) data
				.getAttribute("lastHwPiChange");
		
		initialize5MinutesDelayTimer();
	}

	// No-args private constructor for MO of cardinality type singleton...
	private EquipmentMoImpl() throws MoNameAlreadyTakenException {
		// The MO is created as the only child of the ManagedElement singleton, with the fixed id
		// "1".
		super(((SingletonMoFactory) MoFactoryMgr.instance().lookup(
				"ManagedElement")).getMo(), "Equipment",
				equipmentId, null);
	}
	
	/**
	 * Initializes the notifications delay scheduler, if not already done.
	 */
	private void initialize5MinutesDelayTimer() {
		MessageLog.trace(5, this.getClass(),
				"initialize notifications delay scheduler with "+NOTIFICATIONS_DELAY+" millisec");
		
		//only at startup
		if (sNotificationsDelayScheduler == null) {
			sNotificationsDelayScheduler = SchedulerImpl.instance();
			sNotificationsDelayScheduler.createSchedule(
					"notification delay", new Date(System
							.currentTimeMillis()
							+ NOTIFICATIONS_DELAY),
					new EquipmentMoScheduledTask(), false);
		}
	}
	
	/**
	 * Runs when the notifications delay expires: ends the delay period and
	 * triggers an AVC on lastHwPiChange.
	 */
	private class EquipmentMoScheduledTask implements ScheduledTask {

		public boolean runScheduledTask(String scheduleId) {
			MessageLog
			.trace(5, this.getClass(),
					"notifications delay timer has expired, trigger notifications ");
			
			// The field is cleared before the trigger call. Otherwise that call would still see
			// the delay as active and not update the timestamp.
			sNotificationsDelayScheduler = null;
			
			try {
				//force lastHwPiChange value to the current time, to trigger notifications
				EquipmentMoImpl.this.actionTriggerLastHwPiChange(null);
			} catch (MoAccessException e) {
				MessageLog
				.traceError(
						this.getClass(),
						"Unable to send Sw Inventory change notification due to exception",
						e);
			}

			return true;
	
		}
		
	}

	/**
	 * Creates and persists the MO data with its attributes, if not already present.
	 */
	synchronized void registerData() {
		if (data == null) {
			try {
				// Own transaction with timeout 3600, retried per NO_OF_RETRIES and RETRY_INTERVAL.
				Control myOwnTA = createMyOwnTransaction(
						3600 );
				// Any exception below is traced, not thrown, so startup continues without
				// Equipment data.
				data = new MoData(getLocalDistinguishedName(), "Equipment", true,
						myOwnTA.getCoordinator());
				// *** Attribute UserLabel
				userLabel = new StringAttribute("userLabel", true, "");
				// The first value is the creation time, in the format of getCurrentTimeStamp().
				straLastHwPiChangeTimestamp = new StringAttribute(
						"lastHwPiChange", true,
						getCurrentTimeStamp());

				// set data for MO
				data.registerPersistentAttr(userLabel);
				data.registerPersistentAttr(straLastHwPiChangeTimestamp);
				data.handleTransaction(myOwnTA.getCoordinator(),
						MoData.WRITE_ACCESS);
				data.setRevision(MO_DATA_REVISION_LATEST);
				TransactionHelperImpl.instance().commitTransaction(myOwnTA);
			} catch (Exception e) {
				MessageLog.traceError(this.getClass(),
						"start of Equipment failed", e);
			}
		}
	}
	
	private Control createMyOwnTransaction(int timeout) throws TransactionRolledBackException {
		return TransactionHelperImpl.instance()
		.createTransactionWithTimeOut(RETRY_INTERVAL, NO_OF_RETRIES, timeout);
	}
	
	/**
	 * Forced trigger of an AVC notification on the LastHwPiChange attribute,
	 * by updating its time stamp. Nothing is changed while notifications
	 * are delayed. If controller is null, an own transaction is used.
	 * @param controller
	 * @throws MoAccessException
	 */
	public void actionTriggerLastHwPiChange(Coordinator controller)
			throws MoAccessException {
		Control myOwnTA = null;
		Coordinator transaction = null;
		try {//create my own TA (if needed) 
			// Without a caller transaction, an own one with timeout 5000 is created and finished
			// in this method.
			if (controller == null) {
				myOwnTA = createMyOwnTransaction(
						5000 );
				transaction = myOwnTA.getCoordinator();
				
				//commit myOwnTA later
			} else
				transaction = controller;
			
			//if the notifications are not suspended (normal scenario)
			if (sNotificationsDelayScheduler == null) {
				//force LastHwPiChange attribute value change
				data.handleTransaction(transaction, MoData.WRITE_ACCESS);
				straLastHwPiChangeTimestamp.setValue(getCurrentTimeStamp());
			} else {
				//if my own TA then rollback
				if( myOwnTA!=null)
					myOwnTA.getTerminator().rollback();
			}

			//if myownTA then commit
			if( myOwnTA!=null)
				TransactionHelperImpl.instance().commitTransaction(myOwnTA);
			
		} catch (MoAccessException e) {
			// MoAccessException is passed on to the caller. Other failures are only logged, and
			// only outside the delay period.
			throw e;
		} catch (Exception e) {
			if (sNotificationsDelayScheduler == null) {
			
				MessageLog
					.info(
						this.getClass(),
						"failed to issue an AVC on LastHwPiChange, probably due to problems with transaction \n"+
						e.toString());
			}
		} 
		finally{
			try { 
				//rollback myOwnTA if it is still active
				if( myOwnTA!=null 
					&& 	transaction.getStatus() != Status.NO_TRANSACTION )
				{           
					myOwnTA.getTerminator().rollback();
				}
			} catch (Exception ee) {
				//eat it
			}
		}
	}

	private String getCurrentTimeStamp() {
		// Gives two-digit year, month, day, a hyphen, then 24-hour hour, minute and second: 13
		// characters. A new formatter per call avoids sharing a SimpleDateFormat, which is not
		// thread-safe.
		return new SimpleDateFormat("yyMMdd-HHmmss").format(new Date());
	}

}
