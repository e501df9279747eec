/*
 * Implements the "SccpApLocal" managed object, which lives under an SccpScrc parent and mirrors a
 * function resource object (FRO) reached through SccSccpLApProxy. Only userLabel, reservedBy and
 * the FRO id are kept in MoData. ssN, maxConn, useS1, enablePoolProxyExtension and the two states
 * are fetched from the FRO on each read. Each FRO-backed setter reads all four FRO values,
 * replaces one, sends all four back and then pushes an attribute value change. Creation validates
 * attributes and ssN uniqueness before creating the FRO, and recovery rebuilds only from stored
 * MoData. Reservations block deletion and, unless every reserver is an SccpEntitySet, attribute
 * changes.
 */
package se.elnolia.cello.ss7.sccp;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApCreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApDeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApGetAttrRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApProxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpLApSetAttrRsp;
import se.elnolia.cello.transaction.Coordinator;

public class SccpApLocalMoImpl extends ManagedObjectBase implements
		SccpApLocalMo, FroInfo {
	/**
	 * One proxy, set in the static block and shared by every instance, carries all FRO requests.
	 */
	private static SccSccpLApProxy froproxy;
	/**
	 * Holds the persistent attributes. Public accessors call handleTransaction on it before
	 * touching attributes so that access is tied to the caller's transaction.
	 */
	private MoData moData;
	private static NotificationSender notificationSender;
	private StringAttribute userLabel; //NOPMD
	private SequenceAttribute reservedBy; //NOPMD
	/**
	 * FRO id returned by the create request; every later get, set and delete request addresses the
	 * FRO by this value.
	 */
	protected IntegerAttribute sccpApFroId;
	private static final String SCCP_ENTITY_SET_CLASS_NAME = "se.elnolia.cello.ss7.sccp.SccpEntitySetMoImpl";
	private static final String SCCP_AP_FRO_ID = "sccpApFroId";
	/**
	 * Bounds passed to the validator for maxConn and ssN, both on create and in the setters.
	 */
	private static final int MAX_CONN_MIN_RANGE = 1;
	private static final int MAX_CONN_MAX_RANGE = 0x80000; // 524288
	private static final int SSN_LOCAL_MIN_RANGE = 3;
	private static final int SSN_LOCAL_MAX_RANGE = 0xFE; // 254
	/**
	 * Cap that reserve applies only to reservers whose class is SccpEntitySetMoImpl.
	 */
	private static final int MAX_NO_SCCP_ENTITY_SET_RESERVER = 510;
	/**
	 * Stamped on new MoData in the constructor, and asserted by the recovery constructor.
	 */
	private static final int MO_DATA_REVISION_LATEST = 0xA8C0; // 43200
	static {
		froproxy = SccSccpLApProxy.instance();
		notificationSender = NotificationSender.instance();
	}

	/**
	 * Static and synchronized, so concurrent calls to this method run one at a time. Checks run in
	 * this order: transaction, name, parent type, parent capacity, attributes, ssN uniqueness.
	 * Only then does the constructor create the FRO, so any earlier failure leaves no FRO behind.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList moAttrList, String moName, ManagedObject owner,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("SccpApLocal", moName);
		MoAttributeValidator.checkParent(parent, "SccpScrc");
		// The cast relies on checkParent above having accepted the parent as an SccpScrc. The
		// parent decides whether one more access point fits.
		if (!((SccpScrcMoImpl) parent).isSccpApOk(coordinator, true)) {
			throw new MaxNumberExceededException(
					"Max number of SccpApLocal under one scrc already reached",
					"SccpApLocal");
		}

		// The same length bounds as in setUserLabel.
		String userLabelValue = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel",
						moAttrList, false,
						"", "SccpApLocal",
						USER_LABEL_MAX_LENGTH,
						USER_LABEL_MIN_LENGTH);

		boolean useS1Value = MoAttributeValidator
				.checkAndGetBooleanAttribute("useS1",
						moAttrList, false, false, "SccpApLocal");
		boolean enablePoolProxyExtensionValue = MoAttributeValidator
				.checkAndGetBooleanAttribute(
						"enablePoolProxyExtension", moAttrList,
						false, false, "SccpApLocal");

		// maxConn and ssN are range-checked here against the constants, so out-of-range values
		// fail before any FRO request is made.
		int maxConnValue = MoAttributeValidator.checkAndGetIntegerAttribute(
				"maxConn", moAttrList, true, 0, MAX_CONN_MIN_RANGE,
				MAX_CONN_MAX_RANGE, "SccpApLocal");

		int ssNValue = MoAttributeValidator.checkAndGetIntegerAttribute(
				"ssN", moAttrList, true, 0, SSN_LOCAL_MIN_RANGE,
				SSN_LOCAL_MAX_RANGE, "SccpApLocal");

		MoAttributeValidator.checkOtherAttributes(moAttrList, "SccpApLocal");

		// Runs before the constructor, so a duplicate ssN is refused without creating a FRO.
		checkSsNUniqueness(ssNValue, parent, coordinator);

		return new SccpApLocalMoImpl(parent, moName, userLabelValue, ssNValue,
				maxConnValue, useS1Value, enablePoolProxyExtensionValue,
				coordinator);

	}

	/**
	 * Scans every SccpApLocal in the repository and compares ssN only among siblings, using
	 * reference equality on the parent. For example, ssN 8 is accepted under parent A even if an
	 * access point under parent B already uses 8. Each getSsN call is a GetAttr round trip to that
	 * FRO.
	 */
	private static void checkSsNUniqueness(int ssN, ManagedObject parent,
			Coordinator coordinator) throws MoAccessException {
		int ssNToCheck = ssN;
		MoIterator moIter = MoRepository.instance().lookupType("SccpApLocal");
		while ((moIter != null) && (moIter.hasMoreElements())) {
			SccpApLocalMoImpl spap = (SccpApLocalMoImpl) moIter.nextMo();
			if ((ssNToCheck == spap.getSsN(coordinator))
					&& (parent == spap.getParent())) {
				throw new AttrValueNotUniqueException("ssN", "SccpApLocal");
			}
		}
	}

	/**
	 * The base constructor runs first, then MoData is created and userLabel and reservedBy are
	 * registered. The FRO is created with the parent's SCRC FRO id, and its id is stored last. If
	 * the FRO request throws, sccpApFroId is never registered.
	 */
	private SccpApLocalMoImpl(ManagedObject parent, String moName,
			String userLabelValue, int ssN, int maxConn, boolean useS1,
			boolean enablePoolProxyExtension, Coordinator coordinator)
			throws MoAccessException {
		super(parent, "SccpApLocal", moName, coordinator);

		moData = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		// userLabel
		userLabel = new StringAttribute("userLabel", true, userLabelValue);
		moData.registerPersistentAttr(userLabel);

		// reservedBy
		this.reservedBy = new SequenceAttribute("reservedBy",
				false);
		moData.registerPersistentAttr(reservedBy);
		// Starts with no reservers, so delete and checkIfReservedByUser see an empty list.
		reservedBy.setValue(new Attribute[0]);

		int froId = createLApFro(coordinator, ((SccpScrcMoImpl) parent)
				.getSccpScrcFroId(coordinator), ssN, maxConn, useS1,
				enablePoolProxyExtension);

		sccpApFroId = new IntegerAttribute(SCCP_AP_FRO_ID, false, froId);
		moData.registerPersistentAttr(sccpApFroId);

		// Revision is set before write access is taken, so the stored data carries the value the
		// recovery constructor asserts.
		moData.setRevision(MO_DATA_REVISION_LATEST);
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path: it asserts the revision and the three stored attributes before casting them,
	 * and sends no request to the FRO.
	 */
	public SccpApLocalMoImpl(MoData moData) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());

		this.moData = moData;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.moData, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("reservedBy");
		
		helper.assertAttribute(SCCP_AP_FRO_ID);

		userLabel = (StringAttribute) moData.getAttribute("userLabel");
		reservedBy = (SequenceAttribute) moData
				.getAttribute("reservedBy");
		
		sccpApFroId = (IntegerAttribute) moData.getAttribute(SCCP_AP_FRO_ID);
	}

	/**
	 * Write access comes first. Any reserver blocks deletion. The FRO is deleted before the MO and
	 * its MoData, so if the FRO request fails, the MO remains.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (!reservedBy.isEmpty()) {
			throw new MoReservedNotDeletableException("SccpApLocal");
		}
		deleteLApFro(coordinator);

		super.delete(coordinator);
		moData.delete(coordinator);
	}

	/**
	 * Read from the stored attribute, without asking the FRO.
	 */
	public int getSccpApFroId(Coordinator coordinator) throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		return sccpApFroId.getValue(coordinator);
	}

	public String getUserLabel(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}

	/**
	 * Length is validated before write access is taken. The value is stored only locally, and no
	 * attribute value change is pushed here.
	 */
	public void setUserLabel(String value, Coordinator coordinator) // NOPMD
			throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(value, "userLabel", "SccpApLocal",
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		userLabel.setValue(value);
	}

	/**
	 * Each call makes a GetAttr round trip to the FRO.
	 */
	public int getOperationalState(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		return (getLApFroAttr(coordinator)).getOpState();
	}

	public int getAvailabilityStatus(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		return (getLApFroAttr(coordinator)).getAvailStatus();
	}

	public int getSsN(Coordinator coordinator) throws MoAccessException { // NOPMD
		return (getLApFroAttr(coordinator)).getSsN();
	}

	/**
	 * Order: write access, reserver check, range check, sibling uniqueness, then a
	 * read-modify-write on the FRO, then the notification. For example, setting ssN 9 keeps the
	 * FRO's current maxConn, useS1 and enablePoolProxyExtension values.
	 */
	public void setSsN(int ssN, Coordinator coordinator) // NOPMD
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		checkIfReservedByUser(coordinator);
		MoAttributeValidator.checkIntegerAttribute("ssN", ssN,
				SSN_LOCAL_MIN_RANGE, SSN_LOCAL_MAX_RANGE, "SccpApLocal");
		int ssNToSet = ssN;

		MoIterator moIter = MoRepository.instance().lookupType("SccpApLocal");
		while ((moIter != null) && (moIter.hasMoreElements())) {
			SccpApLocalMoImpl spap = (SccpApLocalMoImpl) moIter.nextMo();
			// spap != this skips the object itself, so re-setting its current ssN passes.
			if (((spap != this) && (ssNToSet == spap.getSsN(coordinator)))
					&& (getParent() == spap.getParent())) {
				throw new AttrValueNotUniqueException("ssN", "SccpApLocal");
			}
		}

		// The FRO set request takes all four values, so the current ones are fetched to keep those
		// not being changed.
		SccSccpLApGetAttrRsp lapAttr = getLApFroAttr(coordinator);
		setSccSccpLApAttr(coordinator, ssN, lapAttr.getMaxConn(), lapAttr
				.getUseS1(), lapAttr.getEnablePoolProxyExtension());

		String[] attItemNames = new String[] { "ssN" };
		Object[] attItemValues = new Object[] { new Integer(ssN) };
		notificationSender.pushAVC(this, attItemNames, attItemValues,
				coordinator);
	}

	public int getMaxConn(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		return (getLApFroAttr(coordinator)).getMaxConn();
	}

	/**
	 * Same read-modify-write as setSsN, but with no uniqueness scan, since maxConn need not be
	 * unique.
	 */
	public void setMaxConn(int maxConn, Coordinator coordinator) // NOPMD
			throws MoAccessException {

		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		checkIfReservedByUser(coordinator);
		MoAttributeValidator.checkIntegerAttribute("maxConn",
				maxConn, MAX_CONN_MIN_RANGE, MAX_CONN_MAX_RANGE, "SccpApLocal");
		
		SccSccpLApGetAttrRsp lapAttr = getLApFroAttr(coordinator);
		setSccSccpLApAttr(coordinator, lapAttr.getSsN(), maxConn, lapAttr
				.getUseS1(), lapAttr.getEnablePoolProxyExtension());

		String[] attItemNames = new String[] { "maxConn" };
		Object[] attItemValues = new Object[] { new Integer(maxConn) };
		notificationSender.pushAVC(this, attItemNames, attItemValues,
				coordinator);
	}

	/**
	 * Turns each stored ReferenceAttribute into the MO it references. The local array shadows the
	 * field, so this.reservedBy is used for the size.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		Attribute[] reservedByAttr = reservedBy.getValue(coordinator);
		ManagedObject[] reservedBy = new ManagedObject[this.reservedBy.size()];
		for (int i = 0; i < this.reservedBy.size(); i++) {
			reservedBy[i] = ((ReferenceAttribute) reservedByAttr[i])
					.getValue(coordinator);
		}

		return reservedBy;
	}

	/**
	 * The FRO holds useS1 as an int: 0 maps to false and any other value to true.
	 */
	public boolean getUseS1(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		boolean result = false;
		if ((getLApFroAttr(coordinator)).getUseS1() == 0) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Converts the boolean with MaoFroTypeConverter.boolean2int and keeps the other three FRO
	 * values as read.
	 */
	public void setUseS1(boolean useS1, Coordinator coordinator) // NOPMD
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		checkIfReservedByUser(coordinator);

		SccSccpLApGetAttrRsp lapAttr = getLApFroAttr(coordinator);
		setSccSccpLApAttr(coordinator, lapAttr.getSsN(), lapAttr.getMaxConn(),
				MaoFroTypeConverter.boolean2int(useS1), lapAttr
						.getEnablePoolProxyExtension());

		String[] attItemNames = new String[] { "useS1" };
		Object[] attItemValues = new Object[] { new Boolean(useS1) };
		notificationSender.pushAVC(this, attItemNames, attItemValues,
				coordinator);
	}

	/**
	 * Same int-to-boolean mapping as getUseS1.
	 */
	public boolean getEnablePoolProxyExtension(Coordinator coordinator) // NOPMD
			throws MoAccessException {
		boolean result = false;
		if ((getLApFroAttr(coordinator)).getEnablePoolProxyExtension() == 0) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	public void setEnablePoolProxyExtension(boolean enableProxyEx,
			Coordinator coordinator) // NOPMD
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		checkIfReservedByUser(coordinator);

		SccSccpLApGetAttrRsp lapAttr = getLApFroAttr(coordinator);
		setSccSccpLApAttr(coordinator, lapAttr.getSsN(), lapAttr.getMaxConn(),
				lapAttr.getUseS1(), MaoFroTypeConverter
						.boolean2int(enableProxyEx));

		String[] attItemNames = new String[] { "enablePoolProxyExtension" };
		Object[] attItemValues = new Object[] { new Boolean(enableProxyEx) };
		notificationSender.pushAVC(this, attItemNames, attItemValues,
				coordinator);
	}

	/**
	 * Returns the same stored id as getSccpApFroId.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException { // NOPMD
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		return sccpApFroId.getValue(coordinator);
	}

	/**
	 * Maps each boolean to 0 or 1 for the request. A null response means the FRO could not be
	 * reached. A nonzero result is turned into FroRequestFailedException by checkFroRsp.
	 */
	private int createLApFro(Coordinator coordinator, int scrcFroId, int ssN,
			int maxConn, boolean useS1, boolean enableProxyEx)
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		final int FALSE = 0;
		final int TRUE = 1;
		int useS1Int, enabProxyExInt;
		if (useS1 == false) {
			useS1Int = FALSE;
		} else {
			useS1Int = TRUE;
		}

		if (enableProxyEx == false) {
			enabProxyExInt = FALSE;
		} else {
			enabProxyExInt = TRUE;
		}

		SccSccpLApCreateFroRsp rsp = froproxy.sendSccSccpLApCreateFroReq(
				coordinator.getTransactionID(), scrcFroId, ssN, maxConn,
				useS1Int, enabProxyExInt);
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApLocal",
					"SccSccpLApCreateFroReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApLocal", "SccpApLocal",
				"CreateFroReq: ");
		return rsp.getFroId();
	}

	/**
	 * Transaction id defaults to 0 when no coordinator is given. Null and nonzero results are
	 * handled as in createLApFro.
	 */
	private SccSccpLApGetAttrRsp getLApFroAttr(Coordinator coordinator)
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);

		SccSccpLApGetAttrRsp rsp = null;
		int transId = 0;
		if (coordinator != null) {
			transId = coordinator.getTransactionID();
		}
		rsp = froproxy.sendSccSccpApGetAttrReq(transId, sccpApFroId
				.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApLocal",
					"SccSccpApGetAttrReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApLocal", "SccpApLocal",
				"GetAttrReq: ");

		return rsp;
	}

	/**
	 * Sends all four values at once, so callers must pass the current values for any they do not
	 * change. No access mode is taken here; the setters take write access before calling it.
	 */
	private void setSccSccpLApAttr(Coordinator coordinator, int ssN,
			int maxConn, int useS1, int enablePoolProxyExtension)
			throws MoAccessException {

		SccSccpLApSetAttrRsp rsp = froproxy.sendSccSccpApSetAttrReq(
				coordinator.getTransactionID(), sccpApFroId
						.getValue(coordinator), ssN, maxConn, useS1,
				enablePoolProxyExtension);
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApLocal",
					"SccSccpApSetAttrReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApLocal", "SccpApLocalFro",
				"SccSccpApSetAttrReq: ");
	}

	/**
	 * Takes read access only; delete has already taken write access.
	 */
	private void deleteLApFro(Coordinator coordinator) throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		SccSccpLApDeleteFroRsp rsp = froproxy.sendSccSccpApDeleteFroReq(
				coordinator.getTransactionID(), sccpApFroId
						.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApLocal",
					"SccSccpApDeleteFroReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApLocal", "SccpApLocal",
				"DeleteFroReq: ");
	}

	public String getType() {
		return "SccpApLocal";
	}

	/**
	 * ReservableImpl returns the updated sequence, which replaces the field.
	 */
	public void reserve(ManagedObject reservingMo, Coordinator coordinator) // NOPMD
			throws MoAccessException {

		// Only reservers whose class name equals SCCP_ENTITY_SET_CLASS_NAME are capped. With 510 of them
		// present, the 511th is refused. Other reserver types are not counted here.
		if (reservingMo.getClass().getName().equals(SCCP_ENTITY_SET_CLASS_NAME) == true) {
			if (ReservableImpl.noOfReservers(reservedBy,
					SCCP_ENTITY_SET_CLASS_NAME, coordinator) >= MAX_NO_SCCP_ENTITY_SET_RESERVER) {
				throw new MaxNumberExceededException(
						"Max number of SccpEntitySet reservers =510", "SccpApLocal");
			}			
		}

		reservedBy = ReservableImpl.reserve(reservingMo, coordinator,
				"SccpApLocal", moData, reservedBy);

	}

	/**
	 * As in reserve, the returned sequence replaces the field.
	 */
	public void release(ManagedObject releasingMo, Coordinator coordinator) // NOPMD
			throws MoAccessException {
		reservedBy = ReservableImpl.release(releasingMo, coordinator,
				"SccpApLocal", moData, reservedBy);
	}

	/**
	 * Reservers of type SccpEntitySet are allowed, and any other type blocks the change. For
	 * example, two SccpEntitySet reservers pass, while one reserver of another type throws.
	 */
	private void checkIfReservedByUser(Coordinator coordinator)
			throws MoAccessException {
		ManagedObject[] reservers = getReservedBy(coordinator);

		for (int i = 0; i < reservers.length; i++) {
			String moTypeName = reservers[i].getType();
			if (moTypeName.equals("SccpEntitySet") == false)

			{
				throw new OperationNotAllowedException(
						"The SccpApLocal has clients attached.", "SccpApLocal");
			}
		}
	}

	/**
	 * A result of 0 means success. Otherwise the message joins operationMsg with the proxy's text
	 * for the result code, and the code itself is passed along.
	 */
	private void checkFroRsp(UnlinkedSignal rsp, int result,
			String moTypeName, String froTypeName, String operationMsg)
			throws MoAccessException {
		if (result != 0) {
			throw new FroRequestFailedException(moTypeName, froTypeName,
					operationMsg + froproxy.getResultMsg(result), result);
		}
	}

}
