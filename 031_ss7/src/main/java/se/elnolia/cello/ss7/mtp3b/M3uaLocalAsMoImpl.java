/*
 * Implements the M3uaLocalAs managed object, which keeps some attributes in a persistent MoData
 * record and forwards the rest to a function object reached through a FroProxy. create checks the
 * transaction, name and parent. The private constructor then reserves the referenced remote SP and
 * MTP3b SP objects, builds a parameter list, creates the function object and stores its id with
 * the local attributes. The restore constructor instead rebuilds the object from stored MoData and
 * checks its revision and attributes. Reads and writes are routed by attribute name to either the
 * record or the proxy, and delete undoes reservations, notification registration and the function
 * object before removing the record.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.IllegalArgumentTypeException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaLocalAsMoImpl extends CelloMao implements M3uaLocalAsMo,
		M3uaLocalAsMaoi, FroInfo {

	/**
	 * Proxy used to read, update, delete and run actions on the function object; it is set once by
	 * either constructor.
	 */
	private FroProxy genM3uaLocalAsProxy = null;
	/**
	 * Receives indications for the function object id; both constructors register with it and
	 * delete deregisters.
	 */
	private MaoFroIndicationHandler indicationHandler;
	/**
	 * Persistent record holding userLabel, reservedBy, the function object id and the three
	 * reference attributes; every local read and write goes through it.
	 */
	private MoData data;

	/**
	 * Revision stamped on a new record and checked again by the restore constructor through
	 * assertMoDataRevision.
	 */
	private static final int MO_DATA_REVISION_70 = 7000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;
	/**
	 * Milliseconds that tryLater sleeps between attempts to push attributes to the function
	 * object.
	 */
	private static final int RETRY_INTERVAL = 15000;
	/**
	 * Upper bound on proxy setAttributes attempts, counting the first one.
	 */
	private static final int MAX_NO_OF_RETRIES = 5;
	private static final String DEFAULT_USER_LABEL = "";

	/**
	 * Name of the persistent integer attribute holding the id returned when the function object
	 * was created; getFroId reads it back.
	 */
	private static final String M3UA_LOCAL_AS_FROID = "m3uaLocalAsFroId";

	/**
	 * Creating M3UA Local As MO
	 */
	public static synchronized ManagedObject create(ManagedObject superior,
			AttrList attrList, String label, ManagedObject mo,
			Coordinator trans, InitialMaoContext moctx, FroProxy genMtp3bSp,
			MaoFroIndicationHandler indHandler) throws MoAccessException {

		// Check preconditions
		MoAttributeValidator.checkTransaction(trans);
		MoAttributeValidator.checkIdentity("M3uaLocalAs", label);
		// The constructor later casts this parent to FroInfo to obtain the m3uaFroId parameter.
		MoAttributeValidator.checkParent(superior, "M3ua");
		// Create MO
		return new M3uaLocalAsMoImpl(trans, superior, label, attrList, moctx,
				genMtp3bSp, indHandler);
	}

	/**
	 * M3UA Local AS MO constructor
	 */
	private M3uaLocalAsMoImpl(Coordinator trans, ManagedObject superior,
			String label, AttrList attrList, InitialMaoContext moctx,
			FroProxy genM3uaLocalAs, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		// Names the object under its parent first, so the MoData below can be keyed by the
		// resulting local distinguished name.
		super(superior, "M3uaLocalAs", label, trans, moctx);
		this.genM3uaLocalAsProxy = genM3uaLocalAs;
		this.indicationHandler = indHandler;
		// Created before any attribute is checked so that registerPersistentAttributes and the
		// final handleTransaction can write into it.
		data = new MoData(getLocalDistinguishedName(), getType(), true, trans);

		// Collect settings for the genM3uaLocalAs
		ArrayList froAttrList = new ArrayList();

		// Check administrativeState if given and set corresponding froAttribute
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
				"administrativeState", attrList, "M3uaLocalAs", froAttrList);

		// Check inactivatedRemoteSpRefs if given and set corresponding froAttribute
		ManagedObject[] inactivatedRemoteSpRefs = MoAttributeValidator
				.checkAndGetRefArrayType("inactivatedRemoteSpRefs", attrList,
						"M3uaRemoteSp", "M3uaLocalAs");
		// Each referenced remote SP is reserved by this object before the function object exists,
		// and the same array is stored later as a persistent sequence; when the attribute is
		// absent, no parameter is added.
		if (null != inactivatedRemoteSpRefs) {
			for (int i = 0; i < inactivatedRemoteSpRefs.length; i++) {
				((M3uaRemoteSpMoImpl) inactivatedRemoteSpRefs[i]).reserve(
						this, trans);
			}
			froAttrList
					.add(new M3uaRemoteSpRefs(inactivatedRemoteSpRefs,
							"inactivatedRemoteSpRefs", "M3uaLocalAs")
							.convertRefArrayToArrayParam(trans));
		}

		// Check m3uaRemoteSpRefs if given and set corresponding froAttribute
		ManagedObject[] m3uaRemoteSpRef = MoAttributeValidator
				.checkAndGetRefArrayType("m3uaRemoteSpRefs", attrList,
						"M3uaRemoteSp", "M3uaLocalAs");
		// Same handling as inactivatedRemoteSpRefs: reserve each entry, then pass the list on as
		// an array parameter.
		if (null != m3uaRemoteSpRef) {
			for (int i = 0; i < m3uaRemoteSpRef.length; i++) {
				((M3uaRemoteSpMoImpl) m3uaRemoteSpRef[i]).reserve(this, trans);
			}
			froAttrList.add(new M3uaRemoteSpRefs(m3uaRemoteSpRef,
					"m3uaRemoteSpRefs", "M3uaLocalAs")
					.convertRefArrayToArrayParam(trans));
		}

		// Check mtp3bSpRef if given and set corresponding froAttribute
		String[] mtp3bSpTypes = new String[4];
		// Any of these four MTP3b SP types is accepted for mtp3bSpRef; a reference of another type
		// fails checkAndGetReferenceType2.
		mtp3bSpTypes[0] = "Mtp3bSpAnsi";
		mtp3bSpTypes[1] = "Mtp3bSpChina";
		mtp3bSpTypes[2] = "Mtp3bSpItu";
		mtp3bSpTypes[3] = "Mtp3bSpTtc";
		// References are checked and reserved first; routingContext, trafficModeType, userLabel
		// and unknown names are checked afterwards but still before genM3uaLocalAs.create, so the
		// function object is only created once every given attribute has passed.
		ManagedObject mtp3bSpRef = MoAttributeValidator
				.checkAndGetReferenceType2("mtp3bSpRef", attrList,
						mtp3bSpTypes, "M3uaLocalAs");
		if (null != mtp3bSpRef) {

			ManagedObject rpuId = null;
			rpuId = ((Mtp3bSpMo) mtp3bSpRef).getRpuId(trans);
			// An MTP3b SP without an rpuId is refused here, before it is reserved, so creation
			// fails without a reservation on it.
			if (null == rpuId) {
				throw new MoCanNotBeCreatedException(
						"M3uaLocalAs MO can not be created as rpuId of this refernce MO is null");
			}
			((Reservable) mtp3bSpRef).reserve(this, trans);
			// The names mtp3bSpFroId and mtp3bSpStandard are handed to Mtp3bSpRef, which builds
			// the struct parameter from the referenced MO.
			froAttrList.add(new Mtp3bSpRef(mtp3bSpRef, "mtp3bSpRef",
					"mtp3bSpFroId", "mtp3bSpStandard", trans)
					.getStructParameter(trans));
		}

		// Check routingContext if given and set corresponding froAttribute
		froAttrList = MaoFroAttributeValidator.checkAndAddLong("routingContext",
				attrList, "M3uaLocalAs", froAttrList);

		// Check trafficModeType if given and set corresponding froAttribute
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
				"trafficModeType", attrList, "M3uaLocalAs", froAttrList);

		// Get m3uaFroId from the superior MO and set corresponding froAttribute
		froAttrList.add(new SignedIntParameter("m3uaFroId",
				((FroInfo) superior).getFroId(trans)));

		// check userLabel
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, DEFAULT_USER_LABEL, "M3uaLocalAs", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Check and get other attributes
		MoAttributeValidator.checkOtherAttributes(attrList, "M3uaLocalAs");

		// Create genM3uaLocalAs
		int genM3uaLocalAsFroId = genM3uaLocalAs.create(trans, froAttrList)
				.getFroId();
		/*************************************************************************
		 * Now we can create the MO in memory, also we can set other persistent
		 * attributes
		 *************************************************************************/
		registerPersistentAttributes(genM3uaLocalAsFroId, userLabel,
				inactivatedRemoteSpRefs, m3uaRemoteSpRef, mtp3bSpRef, data,
				trans);

		// register notifications
		indicationHandler.registerForNotifications(trans, this,
				genM3uaLocalAsFroId);

		// Set the MO data revision
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Called last, after the function object was created and notifications registered, so the
		// record joins the transaction with its revision and all attributes in place.
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
	}

	/**
	 * Register persistent attributes
	 */
	private void registerPersistentAttributes(int genM3uaLocalAsFroId,
			String userLabel, ManagedObject[] inactivatedRemoteSpRefs,
			ManagedObject[] m3uaRemoteSpRef, ManagedObject mtp3bSpRef,
			MoData data, Coordinator trans) {

		// Registered without initial entries; reserve and release maintain it, and delete refuses
		// while it holds any.
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		// The function object id is persisted so that getFroId, the restore constructor and delete
		// can find the object again.
		data.registerPersistentAttr(new IntegerAttribute(M3UA_LOCAL_AS_FROID,
				false, genM3uaLocalAsFroId));
		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));
		// Reference arrays are stored as sequences; getAttributes turns them back into
		// ManagedObject arrays with ReservableImpl.retrieveRefArrayFromSequence.
		data.registerPersistentAttr(MaoFroTypeConverter
				.getSequenceAttrFromRefArray(inactivatedRemoteSpRefs,
						"inactivatedRemoteSpRefs", trans));
		data.registerPersistentAttr(MaoFroTypeConverter
				.getSequenceAttrFromRefArray(m3uaRemoteSpRef,
						"m3uaRemoteSpRefs", trans));
		// mtp3bSpRef is null here when the attribute was not given; delete checks for that before
		// releasing it.
		data.registerPersistentAttr(new ReferenceAttribute("mtp3bSpRef", true,
				mtp3bSpRef));
	}

	/**
	 * Restore constructor
	 */
	public M3uaLocalAsMoImpl(MoData data, InitialMaoContext context,
			FroProxy genM3uaLocalAs, MaoFroIndicationHandler indHandler)
			throws MoNameAlreadyTakenException {
		// Uses the stored local distinguished name instead of a parent and label; no transaction
		// exists during a restore.
		super(data.getLocalDistinguishedName(), context);
		this.genM3uaLocalAsProxy = genM3uaLocalAs;
		this.indicationHandler = indHandler;
		this.data = data;

		// These are the attributes that getAttributes, getFroId and delete read from the record,
		// so each is asserted to be present after the revision check.
		MoDataRecoveryHelper dataRecoveryhelper = new MoDataRecoveryHelper(
				this.data, this);
		// Check consistency of restored MO data
		dataRecoveryhelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		dataRecoveryhelper.assertAttribute("reservedBy");
		dataRecoveryhelper.assertAttribute("userLabel");
		dataRecoveryhelper.assertAttribute(M3UA_LOCAL_AS_FROID);
		dataRecoveryhelper.assertAttribute("inactivatedRemoteSpRefs");
		dataRecoveryhelper.assertAttribute("m3uaRemoteSpRefs");
		dataRecoveryhelper.assertAttribute("mtp3bSpRef");

		// Re-registers for indications with the persisted function object id, read with a null
		// transaction since restore has none.
		indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data
						.getAttribute(M3UA_LOCAL_AS_FROID)).getValue(null));
	}

	/**
	 * Deletes the MO, releases the MOs it refers to, deletes its fro and its
	 * persistent attributes
	 */
	public void delete(Coordinator trans) throws MoAccessException {

		// Write access is taken first so the checks, releases and deletions below all run in the
		// caller's transaction.
		data.handleTransaction(trans, MoData.WRITE_ACCESS);

		ManagedObject[] reservedBy = (ManagedObject[]) getAttribute(
				"reservedBy", trans);
		// Deletion is refused while another MO still holds a reservation on this one, before any
		// deregistration or release.
		if (reservedBy.length != 0) {
			throw new MoReservedNotDeletableException("M3uaLocalAs");
		}
		// The fro id comes from the record, so this and the proxy delete must run before
		// data.delete removes it.
		indicationHandler.deregisterForNotifications(trans, getFroId(trans));

		// Release the MOs that inactivatedRemoteSpRefs refer to
		ManagedObject[] inactivatedRemoteSpRefs = (ManagedObject[]) getAttribute(
				"inactivatedRemoteSpRefs", trans);
		// Releases undo reservations made at creation, by setAttributes or by actionAddRemoteSp;
		// null arrays and null entries are skipped.
		if (inactivatedRemoteSpRefs != null) {
			for (int index = 0; index < inactivatedRemoteSpRefs.length; index++) {
				if (inactivatedRemoteSpRefs[index] != null) {
					((Reservable) inactivatedRemoteSpRefs[index]).release(this,
							trans);
				}
			}
		}

		// Release the MOs that m3uaRemoteSpRefs refer to
		ManagedObject[] m3uaRemoteSpRef = (ManagedObject[]) getAttribute(
				"m3uaRemoteSpRefs", trans);
		if (m3uaRemoteSpRef != null) {
			for (int index = 0; index < m3uaRemoteSpRef.length; index++) {
				if (m3uaRemoteSpRef[index] != null) {
					((Reservable) m3uaRemoteSpRef[index]).release(this, trans);
				}
			}
		}

		ManagedObject mtp3bSpRef = (ManagedObject) getAttribute("mtp3bSpRef",
				trans);
		// check if not null
		if (mtp3bSpRef != null) {
			((Reservable) mtp3bSpRef).release(this, trans);
		}

		// The function object is deleted before the MO and its record, while getFroId can still
		// read its id.
		genM3uaLocalAsProxy.delete(trans, getFroId(trans), null);

		super.delete(trans);
		data.delete(trans);

	}

	/**
	 * Adds mo to this object's reservedBy sequence; a non-empty sequence makes delete throw
	 * MoReservedNotDeletableException.
	 */
	public void reserve(ManagedObject mo, Coordinator trans)
			throws MoAccessException {
		ReservableImpl.reserve(mo, trans, data, "reservedBy");
	}

	public void release(ManagedObject mo, Coordinator trans)
			throws MoAccessException {
		// Removes mo from the reservedBy sequence kept in the record.
		ReservableImpl.release(mo, trans, data, "reservedBy");
	}

	public int getAdministrativeState(Coordinator trans)
			throws MoAccessException {
		// administrativeState is not stored locally; the value is read from the function object
		// through getAttributes.
		return ((Integer) getAttribute("administrativeState", trans))
				.intValue();
	}

	public void setAdministrativeState(int administrativeState, Coordinator trans)
			throws MoAccessException {
		Integer data_value = new Integer(administrativeState);
		setAttribute("administrativeState", data_value, trans);
	}

	/**
	 * Read-only: setAttributes has no branch for availabilityStatus and throws
	 * NoSuchAttributeException for it.
	 */
	public int getAvailabilityStatus(Coordinator trans) throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", trans)).intValue();
	}

	public ManagedObject[] getInactivatedRemoteSpRefs(Coordinator trans)
			throws MoAccessException {
		return (ManagedObject[]) getAttribute("inactivatedRemoteSpRefs", trans);
	}

	/**
	 * Replacing the list releases every current entry and reserves every new one; see
	 * setAttributes.
	 */
	public void setInactivatedRemoteSpRefs(ManagedObject[] m3uaRemoteSpRefs,
			Coordinator trans) throws MoAccessException {
		setAttribute("inactivatedRemoteSpRefs", m3uaRemoteSpRefs, trans);
	}

	public ManagedObject[] getM3uaRemoteSpRefs(Coordinator trans)
			throws MoAccessException {
		return (ManagedObject[]) getAttribute("m3uaRemoteSpRefs", trans);
	}

	public void setM3uaRemoteSpRefs(ManagedObject[] m3uaRemoteSpRefs,
			Coordinator trans) throws MoAccessException {
		setAttribute("m3uaRemoteSpRefs", m3uaRemoteSpRefs, trans);
	}

	/**
	 * There is no setter, because setAttributes rejects mtp3bSpRef, so it can only be given at
	 * creation.
	 */
	public ManagedObject getMtp3bSpRef(Coordinator trans)
			throws MoAccessException {
		return (ManagedObject) getAttribute("mtp3bSpRef", trans);
	}

	/**
	 * Read-only, fetched from the function object like availabilityStatus.
	 */
	public int getOperationalState(Coordinator trans) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", trans)).intValue();
	}

	public ManagedObject[] getReservedBy(Coordinator trans)
			throws MoAccessException {
		return (ManagedObject[]) getAttribute("reservedBy", trans);
	}

	/**
	 * The value is a long because the function object holds routingContext as an unsigned int,
	 * which can exceed Integer.MAX_VALUE.
	 */
	public long getRoutingContext(Coordinator trans) throws MoAccessException {
		return ((Long) getAttribute("routingContext", trans)).longValue();
	}

	public void setRoutingContext(long routingContext, Coordinator trans)
			throws MoAccessException {
		Long data_value = new Long(routingContext);
		setAttribute("routingContext", data_value, trans);
	}

	public int getTrafficModeType(Coordinator trans) throws MoAccessException {
		return ((Integer) getAttribute("trafficModeType", trans)).intValue();
	}

	public void setTrafficModeType(int trafficModeType, Coordinator trans)
			throws MoAccessException {
		Integer data_value = new Integer(trafficModeType);
		setAttribute("trafficModeType", data_value, trans);
	}

	/**
	 * userLabel lives only in the persistent record and is never sent to the function object.
	 */
	public String getUserLabel(Coordinator trans) throws MoAccessException {
		return (String) getAttribute("userLabel", trans);
	}

	public void setUserLabel(String userLabel, Coordinator trans)
			throws MoAccessException {
		// The length check against USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH happens in
		// setAttributes.
		setAttribute("userLabel", userLabel, trans);
	}

	/**
	 * Return value for a specified attribute
	 */
	public Object getAttribute(String name, Coordinator trans)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(trans, MoData.READ_ACCESS);

		String[] attrList = new String[1];

		attrList[0] = name;
		// Reuses getAttributes with a one-element array, so an unknown name throws the same
		// NoSuchAttributeException.
		Object[] values = getAttributes(attrList, trans);
		return values[0];
	}

	/**
	 * Return values for all specified attributes
	 */
	public Object[] getAttributes(String[] names, Coordinator trans)
			throws MoAccessException {
		data.handleTransaction(trans, MoData.READ_ACCESS);

		Object[] values = new Object[names.length];
		// Fetched lazily: it stays null until the first attribute held by the function object is
		// asked for, then it is reused. For example, asking for administrativeState, userLabel and
		// trafficModeType makes one proxy request, at the first name.
		Map froAttribs = null;

		for (int i = 0; i < names.length; i++) {
			// Names match case-insensitively, so userlabel and USERLABEL behave like userLabel.
			if (names[i].equalsIgnoreCase("M3uaLocalAsId")) {
				// The naming value comes from the superclass, not from the record.
				values[i] = getNamingAttributeValue();
			} else if (names[i].equalsIgnoreCase("userLabel")) {
				values[i] = ((StringAttribute) data.getAttribute("userLabel"))
						.getValue(trans);
			} else if (names[i].equalsIgnoreCase("reservedBy")) {
				values[i] = ReservableImpl
						.retrieveRefArrayFromSequence(
								(SequenceAttribute) data
										.getAttribute("reservedBy"), trans);
			}
			/**
			 * Attribute from Fro
			 */
			else if (names[i].equalsIgnoreCase("administrativeState")) {
				froAttribs = getFroAttributes(froAttribs, trans);
				SignedIntParameter param = (SignedIntParameter) froAttribs
						.get("administrativeState");
				// Values are boxed so that callers such as getAdministrativeState can cast the
				// Object back to Integer.
				values[i] = new Integer(param.getValue());
			} else if (names[i].equalsIgnoreCase("availabilityStatus")) {
				froAttribs = getFroAttributes(froAttribs, trans);
				SignedIntParameter param = (SignedIntParameter) froAttribs
						.get("availabilityStatus");
				values[i] = new Integer(param.getValue());
			} else if (names[i].equalsIgnoreCase("operationalState")) {
				froAttribs = getFroAttributes(froAttribs, trans);
				SignedIntParameter param = (SignedIntParameter) froAttribs
						.get("operationalState");
				values[i] = new Integer(param.getValue());
			} else if (names[i].equalsIgnoreCase("inactivatedRemoteSpRefs")) {
				values[i] = ReservableImpl
						.retrieveRefArrayFromSequence(
								(SequenceAttribute) data
										.getAttribute("inactivatedRemoteSpRefs"),
								trans);
			} else if (names[i].equalsIgnoreCase("m3uaRemoteSpRefs")) {
				values[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data
								.getAttribute("m3uaRemoteSpRefs"), trans);
			} else if (names[i].equalsIgnoreCase("mtp3bSpRef")) {
				values[i] = ((ReferenceAttribute) data
						.getAttribute("mtp3bSpRef")).getValue(trans);
			} else if (names[i].equalsIgnoreCase("routingContext")) {
				froAttribs = getFroAttributes(froAttribs, trans);
				UnsignedIntParameter param = (UnsignedIntParameter) froAttribs
						.get("routingContext");
				// The unsigned value is boxed as a Long, which getRoutingContext expects.
				values[i] = new Long(param.getValue());
			} else if (names[i].equalsIgnoreCase("trafficModeType")) {
				froAttribs = getFroAttributes(froAttribs, trans);
				SignedIntParameter param = (SignedIntParameter) froAttribs
						.get("trafficModeType");
				values[i] = new Integer(param.getValue());
			} else {
				// Any unknown name aborts the whole call, and values gathered for earlier names
				// are discarded.
				throw new NoSuchAttributeException(names[i], "M3uaLocalAs");
			}
		}
		return values;
	}

	/**
	 * Set value for a specified attribute
	 */
	public void setAttribute(String name, Object value, Coordinator trans)
			throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
		String[] names = new String[1];
		names[0] = name;
		Object[] values = new Object[1];
		values[0] = value;
		// Reuses setAttributes with one-element arrays, so a single function object attribute
		// still goes through the retry loop.
		setAttributes(names, values, trans);
	}

	/**
	 * Set values for all specified attributes
	 */
	public void setAttributes(String[] names, Object[] values, Coordinator trans)
			throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);

		// Counts proxy attempts, including the first.
		int cntRetries = 0;
		// Collects parameters for the function object so that all such attributes in one call are
		// sent in a single proxy request.
		ArrayList froAttrList = new ArrayList();

		for (int i = 0; i < names.length; i++) {
			// userLabel is written straight to the record and is not added to froAttrList.
			if (names[i].equalsIgnoreCase("userLabel")) {
				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel",
							"M3uaLocalAs");
				}
				MoAttributeValidator.checkStringWithLength((String) values[i],
						"userLabel", "M3uaLocalAs", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
				((StringAttribute) data.getAttribute("userLabel"))
						.setValue((String) values[i]);
			} else if (names[i].equalsIgnoreCase("administrativeState")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
						names[i], values[i], "M3uaLocalAs", froAttrList);
				// The change notification is pushed as soon as the value is checked and queued,
				// before the proxy request at the end of the method.
				sendNotification(names[i], (Integer) values[i], trans);
			} else if (names[i].equalsIgnoreCase("inactivatedRemoteSpRefs")) {
				M3uaRemoteSpRefs m3uaRemoteSp = new M3uaRemoteSpRefs(
						values[i], names[i], "M3uaLocalAs");
				// The type check runs before any release, so a value of the wrong type leaves the
				// current reservations as they were.
				m3uaRemoteSp.checkType();
				ManagedObject[] m3uaRemoteSpRefValues = (ManagedObject[]) values[i];
				ManagedObject[] currValue = (ManagedObject[]) getAttribute(
						"inactivatedRemoteSpRefs", trans);
				// Every current entry is released and every new one reserved, so entries in both
				// lists end up reserved again; the record is then overwritten with the new list.
				for (int j = 0; j < currValue.length; j++) {
					((Reservable) currValue[j]).release(this, trans);
				}
				for (int j = 0; j < m3uaRemoteSpRefValues.length; j++) {
					((Reservable) m3uaRemoteSpRefValues[j]).reserve(this, trans);
				}
				froAttrList.add(m3uaRemoteSp
						.convertRefArrayToArrayParam(trans));
				((SequenceAttribute) data
						.getAttribute("inactivatedRemoteSpRefs"))
						.setValue(MaoFroTypeConverter.getReferenceAttrArray(
								(ManagedObject[]) values[i], trans));
			} else if (names[i].equalsIgnoreCase("m3uaRemoteSpRefs")) {
				// Same replace sequence on m3uaRemoteSpRefs; neither reference list sends a change
				// notification.
				M3uaRemoteSpRefs m3uaRemoteSp = new M3uaRemoteSpRefs(
						values[i], names[i], "M3uaLocalAs");
				m3uaRemoteSp.checkType();
				ManagedObject[] m3uaRemoteSpRefValues = (ManagedObject[]) values[i];
				ManagedObject[] currValue = (ManagedObject[]) getAttribute(
						"m3uaRemoteSpRefs", trans);
				for (int j = 0; j < currValue.length; j++) {
					((Reservable) currValue[j]).release(this, trans);
				}
				for (int j = 0; j < m3uaRemoteSpRefValues.length; j++) {
					((Reservable) m3uaRemoteSpRefValues[j]).reserve(this, trans);
				}

				froAttrList.add(m3uaRemoteSp
						.convertRefArrayToArrayParam(trans));
				((SequenceAttribute) data.getAttribute("m3uaRemoteSpRefs"))
						.setValue(MaoFroTypeConverter.getReferenceAttrArray(
								(ManagedObject[]) values[i], trans));
			} else if (names[i].equalsIgnoreCase("trafficModeType")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
						names[i], values[i], "M3uaLocalAs", froAttrList);
				sendNotification(names[i], (Integer) values[i], trans);
			} else if (names[i].equalsIgnoreCase("routingContext")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddLong(names[i],
						values[i], "M3uaLocalAs", froAttrList);
				sendNotification(names[i], (Long) values[i], trans);
			} else {
				// Throws before the proxy request, so none of the queued function object
				// parameters are sent.
				throw new NoSuchAttributeException(names[i], "M3uaLocalAs");
			}
		}
		// No proxy request is made when only userLabel was set.
		if (froAttrList.size() > 0) {
			boolean loop = true;
			while (loop) {
				++cntRetries;
				try {
					// Only FroNotAccessibleException leads to a retry; any other exception from
					// the proxy leaves the loop at once.
					genM3uaLocalAsProxy.setAttributes(trans,
							getFroId(trans), froAttrList);
					loop = false;
				} catch (FroNotAccessibleException froNotAccExc) {
					// Attempt 1 fails, 1 < 5, so tryLater sleeps 15000 ms, and attempts 2 to 4 do
					// the same; attempt 5 fails and 5 < 5 is false, so the error is logged and
					// thrown. That is at most five proxy calls with four sleeps between them.
					if (cntRetries < MAX_NO_OF_RETRIES) {
						tryLater();
					} else {
						// The reported time is cntRetries * RETRY_INTERVAL, for example 5 * 15000
						// = 75000 ms on the last attempt.
						MessageLog
								.traceError(
										this.getClass(),
										"setAttributes() timed-out after "
												+ (cntRetries * RETRY_INTERVAL)
												+ "ms and " + cntRetries
												+ "retries");
						MessageLog
								.traceError(this.getClass(),
										"Method setAttributes() generated a runtime exception.",
										froNotAccExc);
						throw new FroNotAccessibleException("M3uaLocalAs",
								"Time-out occured");
					}
				}
			}
		}
	}

	/**
	 * Take some time
	 */
	private void tryLater() {
		try {
			Thread.sleep(RETRY_INTERVAL);
		} catch (InterruptedException e) {
			// An interrupt is only logged; the caller still makes its next attempt, just sooner.
			MessageLog.traceError(this.getClass(), "Thread interupted", e);
		}
	}

	/**
	 * Sends an mo-attribute-value-changed notification.
	 */
	private void sendNotification(String attrName, Object newValue,
			Coordinator trans) {
		String[] nameList = new String[1];
		nameList[0] = attrName;

		Object[] valueList = new Object[1];
		valueList[0] = newValue;

		// With a null transaction the notification is pushed through the overload that takes no
		// transaction; otherwise it is tied to trans.
		if (trans == null) {
			NotificationSender.instance()
					.pushAVC(this, nameList, valueList);
		} else {
			NotificationSender.instance().pushAVC(this, nameList, valueList,
					trans);
		}
	}

	public String getM3uaLocalAsId(Coordinator trans) throws MoAccessException {
		// Routed through getAttributes, which answers this name from the naming attribute.
		return (String) getAttribute("M3uaLocalAsId", trans);
	}

	public void actionAddRemoteSp(ManagedObject m3uaRemoteSpRef,
			Coordinator trans) throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
		// Adds the remote SP to m3uaRemoteSpRefs and reserves it only when it was not already
		// listed, so repeating the action does not reserve it twice; the request to the function
		// object is sent either way.
		checkRemoteSp(m3uaRemoteSpRef);
		if (true == addRemoteSpIntoAttr(m3uaRemoteSpRef, "m3uaRemoteSpRefs",
				trans)) {
			((Reservable) m3uaRemoteSpRef).reserve(this, trans);
		}
		ArrayList params = new ArrayList();
		// The function object receives the remote SP by its own fro id, read through
		// M3uaRemoteSpMoImpl, the exact class that checkRemoteSp requires.
		params.add(new SignedIntParameter("m3uaRemoteSpRef",
				((M3uaRemoteSpMoImpl) m3uaRemoteSpRef).getFroId(trans)));
		genM3uaLocalAsProxy.actionWithCfm(trans, getFroId(trans), 1, params);
	}

	public void actionRemoveRemoteSp(ManagedObject m3uaRemoteSpRef,
			Coordinator trans) throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
		checkRemoteSp(m3uaRemoteSpRef);
		// The remote SP must already be in m3uaRemoteSpRefs; it is then dropped from both lists
		// and released, whether or not it was in inactivatedRemoteSpRefs.
		checkInM3uaRemoteSpRefs(m3uaRemoteSpRef, trans);
		removeRemoteSpFromAttr(m3uaRemoteSpRef, "m3uaRemoteSpRefs", trans);
		removeRemoteSpFromAttr(m3uaRemoteSpRef, "inactivatedRemoteSpRefs",
				trans);
		((Reservable) m3uaRemoteSpRef).release(this, trans);

		ArrayList params = new ArrayList();
		params.add(new SignedIntParameter("m3uaRemoteSpRef",
				((M3uaRemoteSpMoImpl) m3uaRemoteSpRef).getFroId(trans)));
		genM3uaLocalAsProxy.actionWithCfm(trans, getFroId(trans), 3, params);
	}

	public void actionActivateRemoteSp(ManagedObject m3uaRemoteSpRef,
			Coordinator trans) throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
		checkRemoteSp(m3uaRemoteSpRef);
		checkInM3uaRemoteSpRefs(m3uaRemoteSpRef, trans);
		// Only clears the remote SP from inactivatedRemoteSpRefs; it stays in m3uaRemoteSpRefs and
		// its reservation is unchanged.
		removeRemoteSpFromAttr(m3uaRemoteSpRef, "inactivatedRemoteSpRefs",
				trans);

		ArrayList params = new ArrayList();
		params.add(new SignedIntParameter("m3uaRemoteSpRef",
				((M3uaRemoteSpMoImpl) m3uaRemoteSpRef).getFroId(trans)));
		genM3uaLocalAsProxy.actionWithCfm(trans, getFroId(trans), 0, params);
	}

	public void actionInactivateRemoteSp(ManagedObject m3uaRemoteSpRef,
			Coordinator trans) throws MoAccessException {
		data.handleTransaction(trans, MoData.WRITE_ACCESS);
		checkRemoteSp(m3uaRemoteSpRef);
		checkInM3uaRemoteSpRefs(m3uaRemoteSpRef, trans);
		// Adds the remote SP to inactivatedRemoteSpRefs without reserving it, since it was just
		// checked to be in m3uaRemoteSpRefs, whose entries are reserved when added. A second call
		// leaves the list as it is.
		addRemoteSpIntoAttr(m3uaRemoteSpRef, "inactivatedRemoteSpRefs", trans);

		ArrayList params = new ArrayList();
		params.add(new SignedIntParameter("m3uaRemoteSpRef",
				((M3uaRemoteSpMoImpl) m3uaRemoteSpRef).getFroId(trans)));
		genM3uaLocalAsProxy.actionWithCfm(trans, getFroId(trans), 2, params);
	}

	/**
	 * Add the remoteSp to the attr. Returns false if it was already there,
	 * true if it was added
	 */
	private boolean addRemoteSpIntoAttr(ManagedObject remoteSpRef,
			String attrName, Coordinator trans) throws MoAccessException {
		// Works on a copy and writes the whole new list back with setValue, so the record only
		// changes when an element is actually added.
		ArrayList currValue = asList((Object[]) getAttribute(attrName, trans));
		// indexOf compares with equals; a match means the remote SP is already listed and nothing
		// is written.
		if (-1 != currValue.indexOf(remoteSpRef)) {
			return false;
		}
		currValue.add(remoteSpRef);
		ManagedObject[] newValue = (ManagedObject[]) currValue
				.toArray(new ManagedObject[currValue.size()]);
		((SequenceAttribute) data.getAttribute(attrName))
				.setValue(MaoFroTypeConverter.getReferenceAttrArray(newValue,
						trans));
		return true;
	}

	/**
	 * Remove the remoteSp from the attr. Returns false if it was not there,
	 * true if it was removed
	 */
	private boolean removeRemoteSpFromAttr(ManagedObject remoteSpRef,
			String attrName, Coordinator trans) throws MoAccessException {
		ArrayList currValue = asList((ManagedObject[]) getAttribute(attrName,
				trans));
		// Only the first matching entry is removed.
		int index = currValue.indexOf(remoteSpRef);
		if (-1 == index) {
			return false;
		}
		currValue.remove(index);
		ManagedObject[] newValue = (ManagedObject[]) currValue
				.toArray(new ManagedObject[currValue.size()]);
		((SequenceAttribute) data.getAttribute(attrName))
				.setValue(MaoFroTypeConverter.getReferenceAttrArray(newValue,
						trans));
		return true;
	}

	/**
	 * Check if the m3uaRemoteSpRef MO supports its type
	 */
	private void checkRemoteSp(ManagedObject remoteSpRef)
			throws IllegalArgumentTypeException, WrongAttributeTypeException {
		// A null reference is reported as an illegal argument, not as a wrong type.
		if (remoteSpRef == null) {
			throw new IllegalArgumentTypeException(this, "m3uaRemoteSpRef");
		}
		// Requires an exact class match, so a subclass of M3uaRemoteSpMoImpl is rejected; this is
		// what lets the action methods cast to that class.
		if (!remoteSpRef
				.getClass()
				.equals(M3uaRemoteSpMoImpl.class))
			throw new WrongAttributeTypeException("m3uaRemoteSpRef",
					"M3uaLocalAs");
	}

	/**
	 * Check remoteSpRef whether in m3uaRemoteSpRefs
	 */
	private void checkInM3uaRemoteSpRefs(ManagedObject remoteSpRef,
			Coordinator trans) throws MoAccessException {
		ArrayList currValue = asList((Object[]) getAttribute(
				"m3uaRemoteSpRefs", trans));
		// Throws ConfigurationMismatchException before any list, reservation or function object is
		// changed.
		if (-1 == currValue.indexOf(remoteSpRef)) {
			throw new ConfigurationMismatchException(
					"The m3uaRemoteSpRef does not exist in attribute m3uaRemoteSpRefs",
					getType(), "m3uaRemoteSpRef");
		}
	}

	/**
	 * Convert object array to arraylist
	 */
	private ArrayList asList(Object[] objs) {
		// Copies into a growable list because callers add or remove elements.
		ArrayList returnList = new ArrayList();
		for (int i = 0; i < objs.length; i++) {
			returnList.add(objs[i]);
		}
		return returnList;
	}

	public String getType() {
		return "M3uaLocalAs";
	}

	public int getFroId(Coordinator trans) throws MoAccessException {
		data.handleTransaction(trans, MoData.READ_ACCESS);
		// Reads the id persisted at creation or restore; no proxy call is made.
		return ((IntegerAttribute) data.getAttribute(M3UA_LOCAL_AS_FROID))
				.getValue(trans);
	}

	/**
	 * Get the Fro attributes - use null in first call and the
	 * returning FroAttribs in all consequent calls.
	 */
	private Map getFroAttributes(Map froAttribs, Coordinator trans)
			throws MoAccessException {
		// A null map means nothing has been fetched yet, so all attributes are requested from the
		// function object once; after that the same map is returned.
		if (froAttribs == null) {
			return genM3uaLocalAsProxy.getAttributes(trans, getFroId(trans));
		} else {
			return froAttribs;
		}
	}

}// End of M3uaLocalAsMoImpl
