/*
 * Holds the attribute values of one managed object and acts as its per-transaction lock and
 * transaction resource. A transaction takes the object through handleTransaction, which waits, or
 * handleTransactionNonBlocking, which fails at once; either registers a MoDataTxResource with the
 * coordinator and starts every attribute's transaction. The coordinator then calls prepare and
 * commit, or rollback, and the last two release the lock and wake waiting threads. A persistent
 * object owns one database row keyed by a process-wide primary key: the first constructor creates
 * the row, prepare rewrites it as a '^'-delimited string, delete removes it, and the string
 * constructor rebuilds an object from such a row.
 */
package se.elnolia.cello.moframework;

import java.io.Serializable;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.csnotification.NotificationReporter;
import se.elnolia.cello.mopersistence.MoCompressedLDNStorage;
import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.recovery.MoTypeLookup;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.Status;
import se.elnolia.cello.vls.VLS;
import se.elnolia.cello.vls.VLSException;

public class MoData implements Serializable {
	/**
	 * Identity tokens compared with ==; the package-private AccessType constructor keeps outside
	 * callers to these two values.
	 */
	public static final AccessType READ_ACCESS = new AccessType();

	public static final AccessType WRITE_ACCESS = new AccessType();

	/**
	 * Null for a transient object; registerPersistentAttr and buildString need it non-null, so
	 * they suit persistent objects only.
	 */
	private Vector persistentAttributes = null;

	/**
	 * Created on the first registerTransientAttr; transient, so it is not serialized.
	 */
	private transient Vector transientAttributes = null;

	private String moType;

	private String moName;

	/**
	 * The transaction that holds this object's lock, or null when unlocked; set in
	 * startTransaction and cleared by commit and rollback.
	 */
	private transient Coordinator currentTransaction = null;

	/**
	 * Name of the thread that took the lock, used only in the trace message when another
	 * transaction finds the object locked; empty when unlocked.
	 */
	private String currentThread = "";

	private boolean isPersistent;

	/**
	 * Reset to false when a transaction starts and set by every write access; prepare writes the
	 * row only when it is true, and delete clears it.
	 */
	private transient boolean isModified = false; // Set to true when an

	                                              // attribute

	// belonging to this object is modified

	private int revision;

	/**
	 * Key of this object's database row.
	 */
	private int primaryKey;

	/**
	 * Highest key handed out or loaded so far: new objects take the next value and loaded ones
	 * raise it, so after loading keys 3 and 7 the next new object gets 8.
	 */
	private static int clLastPrimaryKey = 0;

	/**
	 * Zero-length array used only as the monitor that guards clLastPrimaryKey across all
	 * instances.
	 */
	private static int[] clPrimaryKeyLock = new int[0];

	static final long serialVersionUID = 1l;

	private static final String REP_ID = "IDL:ConfigExtended/ConfigurationExtended:1.0";

	private static final String METHOD = "basic_set_MO";

	public MoData(String moName, String moType, boolean isPersistent,
			Coordinator coordinator) throws TransactionRequiredException {
		this.isPersistent = isPersistent; // Store if the mo is
		// persistent.
		this.moType = moType;
		this.moName = moName;

		// Get the MO primary key.
		synchronized (clPrimaryKeyLock) {
			// Incremented under the lock, so two concurrent constructors cannot take the same key.
			primaryKey = ++clLastPrimaryKey;
		}

		// A persistent object gets its row inside the caller's active transaction; a transient
		// object needs no transaction and has no persistent attribute vector.
		if (isPersistent) {
			persistentAttributes = new Vector(); // Create a new vector for
			// the persistent
			// attributes.

			if (coordinator == null
					|| coordinator.getStatus() != Status.ACTIVE) {
				// Thrown after the key has been taken and the vector created, so a failed
				// construction leaves a gap in the key sequence.
				throw new TransactionRequiredException();
			}

			try {
				// Create a new row in the db.
				MoCompressedLDNStorage.instance().createRow(
						coordinator.getTransactionID(), primaryKey);
			} catch (DbAccessException e) {
				Assert
						.cppAssert(false,
								"MoData() could not get database :"
										+ e.toString());
			}
		}
	}

	/**
	 * Rebuilds a persistent object from a stored row laid out as
	 * typeId^revision^shortLDN^primaryKey^ followed by name^value^ pairs, the reverse of
	 * buildString. For example "12^2^L^5^size^i3^" gives revision 2, key 5 and one attribute named
	 * size whose value starts with 'i'.
	 */
	public MoData(String dataString) {

		MoTypeLookup converter = MoTypeLookup.instance();
		StringRepository.instance();

		MoDataStringHandler dataStringHandler = new MoDataStringHandler(
				dataString);

		// Get the mo type and the mo revision.
		moType = converter.lookup(Integer.parseInt(dataStringHandler
				.nextSubstring()));
		revision = Integer.parseInt(dataStringHandler.nextSubstring());

		// Get the short LDN and convert it to the fully qualified LDN (must
		// have the root first).
		moName = converter.convertToLDN(dataStringHandler.nextSubstring());

		// Get the mo primary key.
		primaryKey = Integer.parseInt(dataStringHandler.nextSubstring());

		isPersistent = true;
		persistentAttributes = new Vector();

		// The string now contains a list of persistent attributes with the
		// format
		// attributeName<delim>attrValue<delim>.
		String attrName = StringRepository.fixString(dataStringHandler
				.nextSubstring());

		// Stops when the next name piece is empty or null, which is what nextSubstring yields once
		// the string has been used up.
		while (attrName != null && !attrName.equals("")) {

			String attrValue = StringRepository.fixString(dataStringHandler
					.nextSubstring());

			// The first character in the value indicates it's type.
			char attrType = attrValue.charAt(0);

			// The value keeps its leading type letter and is passed whole to the attribute
			// constructor; a letter not handled here registers nothing for that name.
			if (attrType == 's') {
				registerPersistentAttr(new StringAttribute(attrName, attrValue));
			} else if (attrType == 'i') {
				registerPersistentAttr(new IntegerAttribute(attrName, attrValue));
			} else if (attrType == 'l') {
				registerPersistentAttr(new LongAttribute(attrName, attrValue));
			} else if (attrType == 'b') {
				registerPersistentAttr(new BooleanAttribute(attrName, attrValue));
			} else if (attrType == 'f') {
				registerPersistentAttr(new FloatAttribute(attrName, attrValue));
			} else if (attrType == 'r') {
				registerPersistentAttr(new ReferenceAttribute(attrName,
						attrValue));
			} else if (attrType == 'q') {
				registerPersistentAttr(new SequenceAttribute(attrName,
						attrValue));
			} else if (attrType == 't') {
				registerPersistentAttr(new StructAttribute(attrName, attrValue));
			}

			attrName = StringRepository.fixString(dataStringHandler
					.nextSubstring());
		}

		// Store the highest primary key till now.
		synchronized (clPrimaryKeyLock) {
			// Raises the shared counter so that keys given to objects created later in this
			// process do not collide with loaded ones.
			if (primaryKey > clLastPrimaryKey) {
				clLastPrimaryKey = primaryKey;
			}
		}
	}

	/*
	 * gets the attribute with the attributeName <attributeName>
	 */
	public Attribute getAttribute(String attributeName) {
		// Linear search of the transient list first, then the persistent list; returns null when
		// neither holds the name.
		Attribute attribute;

		if (transientAttributes != null) {
			Enumeration attrList = transientAttributes.elements();
			while (attrList.hasMoreElements()) {
				attribute = (Attribute) attrList.nextElement();
				if (attribute.getName().equals(attributeName)) {
					return attribute;
				}
			}
		}

		if (persistentAttributes != null) {
			Enumeration attrList = persistentAttributes.elements();
			while (attrList.hasMoreElements()) {
				attribute = (Attribute) attrList.nextElement();
				if (attribute.getName().equals(attributeName)) {
					return attribute;
				}
			}
		}
		return null;
	}

	public Enumeration getAllPersistentAttributes() {
		if (persistentAttributes != null) {
			return persistentAttributes.elements();
		} else {
			// Null rather than an empty enumeration for a transient object.
			return null;
		}
	}

	/*
	 * gets the Local Distinguished Name of this mo
	 */
	public String getLocalDistinguishedName() {
		return moName;
	}

	/*
	 * sets the mo name, as an upgrade converter renames stored MO data
	 */
	public void setLocalDistinguishedName(String ldn) {
		moName = ldn;
	}

	/*
	 * gets the mo type name
	 */
	public String getMoTypeName() {
		return moType;
	}

	/*
	 * registers a new transient attribute able to participate in a transaction
	 */
	public void registerTransientAttr(Attribute attr) {
		// Names must be unique across both lists, because getAttribute searches transient and
		// persistent attributes alike.
		Assert
				.cppAssert(
						getAttribute(attr.getName()) == null,
						"MoData.registerTransientAttr() Attribute already  registered, attrname :"
								+ attr.getName());

		if (transientAttributes == null) {
			transientAttributes = new Vector();
		}

		transientAttributes.addElement(attr);
	}

	/*
	 * registers a new persistent attribute able to participate in a
	 * transaction.
	 */
	public void registerPersistentAttr(Attribute attr) {
		Assert
				.cppAssert(
						getAttribute(attr.getName()) == null,
						"MoData.registerPersistentAttr() Attribute already  registered, attrname :"
								+ attr.getName());
		// The add below needs the vector that only persistent objects have.
		Assert.cppAssert(isPersistent,
				"MoData.registerAttribute()"
						+ " Only transient attributes" + "can be added"
						+ " since this object is transient");
		persistentAttributes.addElement(attr);
	}

	public void deregisterAttribute(Attribute attr) {
		// Removes from both lists; Vector.removeElement does nothing on the list that does not
		// hold the attribute.
		Assert.cppAssert(getAttribute(attr.getName()),
				"MoData.deregisterAttribute No such attribute registered");
		if (transientAttributes != null) {
			transientAttributes.removeElement(attr);
		}
		if (persistentAttributes != null) {
			persistentAttributes.removeElement(attr);
		}
	}

	/**
	 * An unknown name is ignored instead of asserted.
	 */
	public void deregisterAttribute(String attrName) {
		Attribute attr = getAttribute(attrName);
		if (attr != null) {
			deregisterAttribute(attr);
		}
	}

	/**
	 * Runs through MoDataTxResource when the coordinator commits. Each attribute's modified state
	 * is read before its own commit call, and attributes that notify value changes and were
	 * modified are gathered for a single report.
	 */
	private synchronized void commit() {
		Assert.cppAssert(currentTransaction != null);

		Vector modifiedAttrs = new Vector();

		// Commit all transient attributes
		if (transientAttributes != null) {
			Enumeration attributes = transientAttributes.elements();

			while (attributes.hasMoreElements()) {
				Attribute attribute = (Attribute) attributes
						.nextElement();
				if (attribute.isAVCNotifier() && attribute.isModified()) {
					modifiedAttrs.addElement(attribute);
				}
				attribute.commit();
			}
		}

		// Commit all persistent attributes
		if (persistentAttributes != null) {
			Enumeration attributes = persistentAttributes.elements();

			while (attributes.hasMoreElements()) {
				Attribute attribute = (Attribute) attributes
						.nextElement();
				if (attribute.isAVCNotifier() && attribute.isModified()) {
					modifiedAttrs.addElement(attribute);
				}
				attribute.commit();
			}
		}

		// clean up in this object
		reportChangedAttributes(modifiedAttrs);
		// The report above runs while currentTransaction is still set, because pushAVC receives
		// it; only after that is the lock released.
		currentTransaction = null;
		currentThread = "";
		// Signal the threads who are waiting for the lock
		notifyAll();
	}

	/**
	 * Sends one attribute-value-change report covering all changed attributes, with names and
	 * values paired by index.
	 */
	private void reportChangedAttributes(Vector modifiedAttrs) {
		Assert.cppAssert(modifiedAttrs, "modifiedAttrs");

		int numAttrs = modifiedAttrs.size();
		if (numAttrs > 0) {
			String[] names = new String[numAttrs];
			Object[] values = new Object[numAttrs];
			for (int i = 0; i < numAttrs; i++) {
				Attribute attr = (Attribute) modifiedAttrs.elementAt(i);
				names[i] = attr.getName();
				values[i] = attr.getValueAsObject(null);
			}

			ManagedObject mo = MoRepository.instance().lookup(moName);
			// Skipped when no MO is registered under this name or the MO has been removed.
			if (mo != null && !mo.isRemoved()) {
				NotificationReporter.pushAVC(moName, MibMgr.instance()
						.getMib().getMibPrefix(), mo.getType(), mo.getId(),
						names, values, currentTransaction);
			}
		}
	}

	/**
	 * First phase of commit: for a persistent object written in this transaction, rewrites its row
	 * under the transaction's ID. Returns false on a database error and true otherwise, including
	 * when nothing was written.
	 */
	private synchronized boolean prepare() {

		Assert.cppAssert(currentTransaction, "prepare, no tx active");

		// Prepare all persistent attributes
		if (isPersistent && isModified) {
			try {
				String dbString = buildString();

				MoCompressedLDNStorage.instance().updateRow(
						currentTransaction.getTransactionID(), primaryKey,
						dbString);

			} catch (DbAccessException e) {
				Assert.cppAssert(false,
						"Modata.prepare exception :" + e.toString());
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the row format that the string constructor parses: the four header fields, then each
	 * attribute's own buildString output followed by '^'.
	 */
	private String buildString() {

		// Put the prefix attributes before the list of attributes.
		StringBuffer dataString = new StringBuffer(200);
		dataString.append(getMoDataAttributes());
		// Only shrinks the vector's capacity and has no effect on the output.
		persistentAttributes.trimToSize();

		// Put all attributes to a string that will be stored in the db.
		Attribute attrValue;
		Enumeration attrs = persistentAttributes.elements();

		while (attrs.hasMoreElements()) {
			attrValue = (Attribute) attrs.nextElement();
			dataString.append(attrValue.buildString() + "^");
		}

		return dataString.toString();
	}

	private String getMoDataAttributes() {

		MoTypeLookup converter = MoTypeLookup.instance();

		// The type and LDN are converted through MoTypeLookup, the reverse of the lookups in the
		// string constructor.
		return (converter.lookup(moType) + "^" + String.valueOf(revision) + "^"
				+ converter.convertToShortLDNFormat(moName) + "^" + String
				.valueOf(primaryKey)) + "^";
	}

	/**
	 * Runs through MoDataTxResource on abort: every attribute rolls back, then the lock is
	 * released and waiters are woken; the database row is not touched here.
	 */
	private synchronized void rollback() {

		Assert.cppAssert(currentTransaction, "rollback, no tx active");

		// Rollback all transient attributes
		if (transientAttributes != null) {
			Enumeration attributes = transientAttributes.elements();

			while (attributes.hasMoreElements()) {
				((Attribute) attributes.nextElement()).rollback();
			}
		}

		// Rollback all persistent attributes
		if (persistentAttributes != null) {
			Enumeration attributes = persistentAttributes.elements();

			while (attributes.hasMoreElements()) {
				((Attribute) attributes.nextElement()).rollback();
			}
		}

		currentTransaction = null;
		currentThread = "";

		// Signal the threads who are waiting for the lock
		notifyAll();
	}

	/**
	 * Removes the row inside the caller's active transaction; for a transient object nothing
	 * happens and no transaction is needed.
	 */
	public void delete(Coordinator coordinator)
			throws TransactionRequiredException {
		if (isPersistent) {

			// Check that this is used within a transaction.
			if (coordinator == null
					|| coordinator.getStatus() != Status.ACTIVE) {
				throw new TransactionRequiredException();
			}

			try {
				// delete this row from the db.
				MoCompressedLDNStorage.instance().deleteRow(
						coordinator.getTransactionID(), primaryKey);

				// Cleared so that a later prepare in this transaction does not rewrite the deleted
				// row.
				isModified = false;
			} catch (DbAccessException e) {
				MessageLog.traceError(this.getClass(), "DB Access exception: ",
						e);
				Assert.cppAssert(false,
						"MoData.delete exception :" + e.toString());
			}
		}
	}

	/**
	 * Must be called before attribute access. Reads without a transaction pass, and writes need an
	 * active one. If another transaction holds the lock, this waits until the lock is released and
	 * then takes it; a write also runs the access check and marks the object modified.
	 */
	public synchronized void handleTransaction(Coordinator coordinator,
			AccessType accesstype) throws TransactionRequiredException,
			NoPermissionException {
		if (coordinator == null) {
			if (accesstype == READ_ACCESS) {
				return;
			}
			throw new TransactionRequiredException();
		}

		if (coordinator.getStatus() != Status.ACTIVE) {
			throw new TransactionRequiredException();
		}

		// A transaction coming back to an object it already holds takes no new lock and registers
		// no second resource.
		if (currentTransaction == null
				|| !currentTransaction.isSameTransaction(coordinator)) {
			try {
				if (currentTransaction != null) {
					MessageLog.trace(5, this.getClass(),
							"Trying to access modata of MO " + moName
									+ " within tx "
									+ coordinator.getTransactionID()
									+ ", but this modata is locked by tx "
									+ currentTransaction.getTransactionID()
									+ ". Locking thread: " + currentThread);
				}
				// Wait until the locking transaction has finished
				while (currentTransaction != null) {
					// wait releases this object's monitor, so the holding transaction's
					// synchronized commit or rollback can run and call notifyAll; the one-second
					// timeout makes the loop recheck even without a notification.
					wait(1000l);
				}

				startTransaction(coordinator);
			} catch (InterruptedException e) {
				Assert.cppAssert(false,
						"MoData Unexpected exception :" + e.toString());
			}
		}

		if (accesstype == WRITE_ACCESS) {
			// Runs on every write access, not only the first, because it sits outside the
			// lock-taking branch.
			performAccessControl();
			isModified = true;
		}
	}

	/**
	 * Same checks as handleTransaction, but a lock held by another transaction throws
	 * ResourceLockedException at once instead of waiting.
	 */
	public synchronized void handleTransactionNonBlocking(
			Coordinator coordinator, AccessType accesstype)
			throws ResourceLockedException, TransactionRequiredException,
			NoPermissionException {
		if (coordinator == null) {
			if (accesstype == READ_ACCESS) {
				return;
			}
			throw new TransactionRequiredException();
		}

		if (coordinator.getStatus() != Status.ACTIVE) {
			throw new TransactionRequiredException();
		}

		if (currentTransaction == null) {
			startTransaction(coordinator);
		} else {

			if (!currentTransaction.isSameTransaction(coordinator)) {
				throw new ResourceLockedException(moName);
			}
		}

		if (accesstype == WRITE_ACCESS) {
			performAccessControl();
			isModified = true;
		}
	}

	/**
	 * Returns the revision.
	 * 
	 * @return int
	 */
	public int getRevision() {
		return revision;
	}

	/**
	 * Sets the revision.
	 * 
	 * @param revision
	 *            The revision to set
	 */
	public void setRevision(int revision) {
		this.revision = revision;
	}

	/**
	 * Registers the resource first, so if the coordinator rejects it as inactive, no lock is taken
	 * and no attribute is touched. It then records the holder, clears isModified and starts each
	 * attribute's transaction.
	 */
	private void startTransaction(Coordinator tx)
			throws TransactionRequiredException {
		Assert.cppAssert(this.currentTransaction == null, "Already started");
		try {
			tx.registerResource(new MoDataTxResource(this));
		} catch (InactiveTransactionException e) {
			throw new TransactionRequiredException();
		}
		this.currentTransaction = tx;
		this.currentThread = Thread.currentThread().getName();

		this.isModified = false;
		// start transaction for all registered attributes.
		if (transientAttributes != null) {
			Enumeration attributes = transientAttributes.elements();

			while (attributes.hasMoreElements()) {
				((Attribute) attributes.nextElement()).startTransaction();
			}
		}

		// start transaction for all persistent attributes
		if (persistentAttributes != null) {
			Enumeration attributes = persistentAttributes.elements();

			while (attributes.hasMoreElements()) {
				((Attribute) attributes.nextElement()).startTransaction();
			}
		}
	}

	/**
	 * Applies only when ORB security is on. A missing acting principal is denied and the local
	 * principal is let through. Otherwise the VLS check for this interface and method decides,
	 * using the principal's unique ID, or its name when there is no ID.
	 */
	private void performAccessControl() throws NoPermissionException {
		if (CelloOrb.instance().securityActivated()) {

			String userName = null;
			String userDN = null;

			// Check for acting principal
			Principal actingPrincipal = CelloOrb.instance().getCurrent()
					.getActingPrincipal();
			if (actingPrincipal == null) {
				MessageLog.info(getClass(), "No acting principal");
				throw new NoPermissionException("No acting principal");
			}
			// Check if the acting principal is also the local principal
			if (actingPrincipal.equals(CelloOrb.instance().getCurrent()
					.getLocalPrincipal())) {
				return;
			}

			try {

				userName = CelloOrb.instance().getCurrent().getUniqueID(
						actingPrincipal);

				if (userName == null) {

					// No unique id; fall back to the principal name
					userDN = actingPrincipal.getName();

					if (userDN == null) {
						MessageLog.info(getClass(),
								"Both userName and userDN are null");
						throw new NoPermissionException(
								"Both userName and userDN are null");
					}

					if (!VLS.instance().isAuthorized(null, userDN, REP_ID,
							METHOD)) {
						throw new NoPermissionException("Access denied");
					}

				} else {

					if (!VLS.instance()
							.isAuthorized(userName, null, REP_ID, METHOD)) {
						throw new NoPermissionException("Access denied");
					}
				}
			} catch (VLSException ex) {
				// Any VLS failure is reported as a permission denial.
				throw new NoPermissionException(ex.toString());
			}
		}
	}

	/**
	 * Class describing a specific access type. The constructor is
	 * package-private. Instances of this class can be obtained only from the
	 * public constants defined in this class.
	 */
	public static class AccessType {
		AccessType() {
		}
	}

	/**
	 * Split a string with embedded '^' characters into components.
	 */
	private static class MoDataStringHandler {
		// Local variables
		private String str;
		private int index = 0;
		/**
		 * index is the start of the next piece; eos is set once the last piece, which has no '^'
		 * after it, has been returned.
		 */
		private boolean eos = false;

		/**************************************************************************
		 * Constructor.
		 **************************************************************************/
		MoDataStringHandler(String str) {

			this.str = str;
		}

		/**************************************************************************
		 * nextSubstring.
		 * 
		 * Returns the next substring.
		 **************************************************************************/

		public String nextSubstring() {
			if (eos) {
				return null;
			}
			// Offset just past the next '^', or 0 when none remains. For "ab^c" from index 0, the
			// '^' at 2 gives 3, so the piece is "ab" and index becomes 3; the next call finds none
			// and returns the remainder "c".
			int delimOffset = str.indexOf('^', index) + 1;
			if (delimOffset == 0) {
				eos = true;
				return str.substring(index);
			}
			int startIndex = index;
			index = delimOffset;

			if (startIndex == index) {
				return "";
			}
			return str.substring(startIndex, index - 1);
		}
	}

	/**
	 * Adapter registered with the coordinator in startTransaction, one per transaction; it
	 * forwards the two-phase calls to the private methods of its MoData.
	 */
	private static class MoDataTxResource implements Resource {
		private MoData delegate;

		public MoDataTxResource(MoData delegate) {
			this.delegate = delegate;
		}

		public void commit() {
			delegate.commit();
		}

		public boolean prepare() {
			return delegate.prepare();
		}

		public void rollback() {
			delegate.rollback();
		}
	}
}
