/*
 * Keeps the WebServer MO's user label, and the sequence of SwAllocations that reserve it, in one
 * MoData. recover fills that MoData from stored data, or registerData creates it in a transaction
 * of its own. reserve and release hand this MO's type, data and sequence attribute to
 * ReservableImpl, which changes the sequence. getReservedSwAllocationMo reads the sequence back
 * and returns its first entry. The MO sits under the SystemFunctions singleton, has the fixed id
 * "1" and refuses deletion.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.suaccess.WebServerMoSU_Access;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The WebServer MO under SystemFunctions=1; its user label and the SwAllocations that reserve
 * it are kept in persistent MoData.
 */
public class WebServerMoImpl extends ManagedObjectBase implements WebServerMoSU_Access, SwAllocationReservable {

	/**
	 * Fixed id "1"; there is only ever one WebServer MO.
	 */
	private final static String webServerId = "1";
	/**
	 * Null until recover or registerData sets it. Every accessor, reserve and release dereference
	 * it.
	 */
	private MoData data = null;
	private StringAttribute userLabel = null;
	/**
	 * Persistent sequence of references to the reserving MOs, changed only through ReservableImpl
	 * in reserve and release.
	 */
	private SequenceAttribute reservedBySwAllocation = null;

	private static WebServerMoImpl instance = null;
	/**
	 * The revision that registerData writes and recover asserts.
	 */
	private static final int MO_DATA_REVISION_LATEST = 4200;

	public String getType() {
		return TYPE_NAME;
	}

	/**
	 * The id is a constant, so no transaction access is taken.
	 */
	public String getWebServerId(Coordinator transaction) throws MoAccessException {
		return webServerId;
	}

	public String getUserLabel(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return userLabel.getValue(transaction);
	}

	public void setUserLabel(String value, Coordinator transaction) throws MoAccessException {
		// The length check runs before write access, so a rejected label never touches the
		// transaction.
		MoGenUtil.checkStringWithLength(value, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, getType());
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

	public ManagedObject[] getReservedBySwAllocation(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		// After read access, ReservableImpl turns the stored sequence into an array of MOs for
		// this transaction.
		return ReservableImpl.retrieveRefArrayFromSequence(reservedBySwAllocation, transaction);
	}

	public ManagedObject getReservedSwAllocationMo(Coordinator transaction) throws MoAccessException {
		ManagedObject[] reservers = getReservedBySwAllocation(transaction);
		// Returns the first reserver, or null when the array is null or empty. For example, with
		// reservers [A, B] it returns A and ignores B.
		return (reservers == null || reservers.length == 0) ? null : reservers[0];
	}

	public void reserve(ManagedObject reserver, Coordinator transaction) throws MoAccessException {
		// data and the sequence attribute are passed along so that ReservableImpl can take
		// transaction access and update the sequence itself.
		ReservableImpl.reserve(reserver, transaction, getType(), data, reservedBySwAllocation);
	}

	public void release(ManagedObject reserver, Coordinator transaction) throws MoAccessException {
		ReservableImpl.release(reserver, transaction, getType(), data, reservedBySwAllocation);
	}

	public void delete(Coordinator transaction) throws MoAccessException {
		// Always refused; this MO cannot be deleted.
		throw new UndeletableMoException(this);
	}

	/**
	 * Lazy singleton under the class lock. If construction throws, the error is logged and null
	 * returned, and the next call tries again.
	 */
	static synchronized WebServerMoImpl instance() {
		try {
			if (instance == null) {
				instance = new WebServerMoImpl();
			}
		} catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(WebServerMoImpl.class, "Create instance of WebServer MO failed", e);
		}
		return instance;
	}

	/**
	 * data is set before the helper is built. Both attributes are asserted before the casts, which
	 * need the stored types StringAttribute and SequenceAttribute that registerData registers.
	 */
	void recover(MoData data) {
		this.data = data;
		MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data, this);
		mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		mdrh.assertAttribute(USER_LABEL);
		this.userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
		mdrh.assertAttribute(RESERVED_BY_SW_ALLOCATION);
		this.reservedBySwAllocation = (SequenceAttribute) data.getAttribute(RESERVED_BY_SW_ALLOCATION);
	}

	private WebServerMoImpl() throws MoNameAlreadyTakenException {
		// Building this MO builds or fetches the SystemFunctions singleton as its superior.
		super(SystemFunctionsMoImpl.instance(), TYPE_NAME, webServerId, null);
	}

	synchronized void registerData() {
		// Skipped when recover already supplied data or an earlier call set it.
		if (this.data == null) {
			try {
				// A transaction of its own with timeout 3600, reported as seconds in the trace.
				Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				Coordinator transaction = control.getCoordinator();
				MessageLog.trace(5, getClass(), "Cello_CMA txId = " + transaction.getTransactionID() + ", timeout = 3600 sec");
				this.data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);
				userLabel = new StringAttribute(USER_LABEL, true, USER_LABEL_DEFAULT);
				this.data.registerPersistentAttr(userLabel);
				// Unlike the user label, the sequence is created without a default value.
				reservedBySwAllocation = new SequenceAttribute(RESERVED_BY_SW_ALLOCATION, true);
				this.data.registerPersistentAttr(reservedBySwAllocation);
				this.data.setRevision(MO_DATA_REVISION_LATEST);
				// Write access enlists the new data in the transaction before commit ends it.
				data.handleTransaction(transaction, MoData.WRITE_ACCESS);
				control.getTerminator().commit();
			} catch (Exception e) {
				// Any exception is logged and not rethrown, so the caller sees no failure.
				MessageLog.traceError(getClass(), "start of WebServer failed", e);
			}
		}
	}
}
