/*
 * Keeps the one SwitchFabric object and its persisted userLabel. The object gets its data in one
 * of two ways: recover, called through SwitchFabricMoFactory.recoverMo with stored data, or
 * registerData, which writes fresh data in a committed transaction of its own. Whichever runs
 * first wins, since registerData returns early once data is set. The userLabel accessors
 * dereference data and userLabel, so one of these two must have run before they are called.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.SwitchFabric;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Singleton SwitchFabric under ManagedElement with the fixed id "1", the parent of the switch
 * modules and internal link groups. Only userLabel is persisted, and the object cannot be deleted.
 */
public class SwitchFabricMoImpl extends ManagedObjectBase implements SwitchFabric {

	private static final String SWITCH_FABRIC_ID_VALUE = "1";

	/**
	 * Revision stamped on freshly registered data and demanded of recovered data by recover.
	 */
	private static final int MO_DATA_REVISION_LATEST = 3000;

	private static SwitchFabricMoImpl instance = null;

	private StringAttribute userLabel;

	/**
	 * Null until registerData or recover sets it; registerData tests it so that recovered data is
	 * not written over with a second copy.
	 */
	private MoData data;

	/**
	 * Created on the first call, under the ManagedElement. If the name is taken the error is
	 * logged and null returned.
	 */
	public static synchronized SwitchFabricMoImpl instance() {
		// If construction throws, instance stays null, so a later call tries to build the object
		// again.
		try {
			if (instance == null) {
				instance = new SwitchFabricMoImpl();
			}
		} catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(SwitchFabricMoImpl.class, "Create instance of SwitchFabric MO failed", e);
		}
		return instance;
	}

	private SwitchFabricMoImpl() throws MoNameAlreadyTakenException {
		// The parent is the MO held by the factory registered as ManagedElement; the cast assumes
		// that factory is a SingletonMoFactory and is already registered.
		super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo(), TYPE_NAME,
				SWITCH_FABRIC_ID_VALUE, null);
	}

	/**
	 * Stores the MO's data in its own transaction unless recovery already gave it.
	 */
	synchronized void registerData() {
		if (data != null) {
			return;
		}
		try {
			// The fresh data is written in a transaction created here and committed at the end of
			// the try block, so no caller transaction is needed; any failure along the way is only
			// logged.
			Control ctrl = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
			Coordinator coord = ctrl.getCoordinator();
			data = new MoData(getLocalDistinguishedName(), getType(), true, coord);
			userLabel = new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT);
			data.registerPersistentAttr(userLabel);
			data.setRevision(MO_DATA_REVISION_LATEST);
			data.handleTransaction(coord, MoData.WRITE_ACCESS);
			ctrl.getTerminator().commit();
		} catch (Exception e) {
			MessageLog.traceError(getClass(), "start of SwitchFabric failed", e);
		}
	}

	void recover(MoData data) {
		this.data = data;
		MoDataRecoveryHelper check = new MoDataRecoveryHelper(data, this);
		// Revision and attribute are checked before userLabel is read, so the cast below meets
		// data of the expected revision that holds the attribute.
		check.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		check.assertAttribute(USER_LABEL);
		userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
	}

	public void delete(Coordinator coord) throws MoAccessException {
		throw new UndeletableMoException(this);
	}

	public String getType() {
		return TYPE_NAME;
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {
		// The caller's transaction is joined for reading before the value is read within it.
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);
	}

	public void setUserLabel(String label, Coordinator coord) throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(label, USER_LABEL, TYPE_NAME, USER_LABEL_MAX_LENGTH,
				USER_LABEL_MIN_LENGTH);
		// The label is validated for length before the transaction is joined, so a bad label
		// throws without write access being taken on the data.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		userLabel.setValue(label);
	}
}
