/*
 * Implements the single SystemFunctions MO, which sits under the ManagedElement root with the
 * fixed id "1" and holds one persistent attribute, userLabel. Its MoData comes from one of two
 * paths. registerData creates it fresh in its own transaction, while recover takes restored data
 * and checks it, asking for a node restart if the check fails. The accessors need one of these two
 * paths to have run, since both touch data and userLabel.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.mom.SystemFunctions;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class SystemFunctionsMoImpl extends ManagedObjectBase implements SystemFunctionsMo {

	private final static String systemFunctionsId = "1";
	private StringAttribute userLabel = null;
	private MoData data = null;

	private static SystemFunctionsMoImpl instance = null;
    /**
     * registerData stamps new data with this revision, and recover requires it, so stored data
     * with any other revision leads to a node restart.
     */
    private static final int MO_DATA_REVISION_CPP = 4200;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_CPP;
	
	/**
	 * Get the type of this MO
	 */
	public String getType() {
		return "SystemFunctions";
	}

	/**
	 * Get the SystemFunction ID value.
	 * 
	 * @param transaction transaction context
	 */
	public String getSystemFunctionsId(Coordinator transaction) throws MoAccessException {
		return systemFunctionsId;
	}

	/**
	 * Set the user label value
	 */
	public void setUserLabel(String newUserLabel, Coordinator transaction) throws MoAccessException {

        // The value is checked against the model's length limits before the transaction is joined.
        MoAttributeValidator.checkStringWithLength(newUserLabel, "userLabel", getType(), SystemFunctions.USER_LABEL_MAX_LENGTH, SystemFunctions.USER_LABEL_MIN_LENGTH);

		// Joins the caller's transaction with write access before the value changes.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		userLabel.setValue(newUserLabel);
	}

	/**
	 * Get the userLabel value
	 * 
	 * @param transaction transaction context
	 */
	public String getUserLabel(Coordinator transaction) throws MoAccessException {

		data.handleTransaction(transaction, MoData.READ_ACCESS);

		return userLabel.getValue(transaction);
	}

	/**
	 * Delete the SystemFunctions MO
	 * 
	 * @param transaction transaction context
	 */
	public void delete(Coordinator transaction) throws MoAccessException {
		throw new UndeletableMoException(this);
	}

	/**
	 * Creates the singleton lazily under a class lock. If the constructor throws
	 * MoNameAlreadyTakenException, the error is logged, null is returned, and the next call tries
	 * again.
	 */
	static synchronized SystemFunctionsMoImpl instance() {

		try {
			if (instance == null) {
				instance = new SystemFunctionsMoImpl();
			}
		} catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(SystemFunctionsMoImpl.class, "Create instance of SystemFunctions MO failed", e);
		}

		return instance;
	}

	void recover(MoData data) {
		// Assigned first because the recovery helper below reads this data.
		this.data = data;
		
		MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper( this.data, this );
		// Checks the revision first and the attribute second. A failed check requests a node
		// restart, and the method still goes on to read userLabel.
		mdrh.assertMoDataRevision( MO_DATA_REVISION_CPP );
		mdrh.assertAttribute( "userLabel" );
		this.userLabel = (StringAttribute) data.getAttribute("userLabel");
	}

	/**
	 * Constructor
	 * 
	 * @throws MoNameAlreadyTakenException
	 */
	private SystemFunctionsMoImpl() throws MoNameAlreadyTakenException {

		super(ManagedElementMoImpl.instance(), "SystemFunctions", systemFunctionsId, null);

	}

	/**
	 * Does nothing if recover or an earlier call has already set data, so the MO's data is
	 * registered only once.
	 */
	synchronized void registerData() {
		if (this.data == null) {

			try {
				// Start managed object transaction.
				Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
				Coordinator transaction = control.getCoordinator();
				MessageLog.trace(5, getClass(), "Cello_CMA txId = " + transaction.getTransactionID() + ", timeout = 3600 sec");
				this.data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);
				
				userLabel = new StringAttribute("userLabel", true, "");
		        this.data.registerPersistentAttr(userLabel);

				// Stamps new data with the revision that recover checks for.
				this.data.setRevision( MO_DATA_REVISION_LATEST );
				
				data.handleTransaction(transaction, MoData.WRITE_ACCESS);
				
				control.getTerminator().commit();
			} catch (TransactionRequiredException e) {
				MessageLog.traceError(getClass(), "start of SystemFunction failed",e);
			} catch (TransactionRolledBackException e) {
				MessageLog.traceError(getClass(), "start of SystemFunction failed",e);
			} catch (InactiveTransactionException e) {
				MessageLog.traceError(getClass(), "start of SystemFunction failed",e);
			} catch (MoAccessException e) {
				MessageLog.traceError(getClass(), "start of SystemFunction failed",e);
			}
		}
	}
}
