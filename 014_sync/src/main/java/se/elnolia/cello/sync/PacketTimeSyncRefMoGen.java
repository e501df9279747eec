/*
 * Implements a packet time sync reference as a managed object whose settings are split between a
 * local persistent MoData store and a remote function object reached through FroProxy. The create
 * constructor validates the request, reserves the referenced transport MO, asks the subclass for
 * the TU fro id, creates the remote object and then persists the local attributes. The recovery
 * constructor rebuilds the object from stored MoData instead. Reads and writes go through
 * getAttributes and setAttributes, which route each name either to MoData or to the remote object
 * and fetch the remote attribute map at most once per read. Subclasses supply ptpDomain validation
 * and the TU fro id lookup. Remote administrativeState changes arrive in parameterChanged and are
 * pushed out as notifications.
 */
package se.elnolia.cello.sync;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GigaBitEthernetMo;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.mom.PacketTimeSyncRef;
import se.elnolia.cello.transaction.Coordinator;

public abstract class PacketTimeSyncRefMoGen extends CelloMao implements
		PacketTimeSyncRefMo, FroInfo, SyncReservable {

	/**
	 * Names accepted for this MO type. The list is kept index-aligned with MANDATORY, so both
	 * arrays hold fifteen entries and a new attribute needs an entry in each.
	 */
	private static String[] ATTRIBUTE_NAMES = { "transportLayerRef",
			"asymmetryCompensation", "administrativeState", "operationalState",
			"availabilityStatus", "ptpDomain", "ptpGrandMasterIdentity",
			"ptpQualityLevel", "ptpOwnPortIdentity", "ptpParentPortIdentity",
			"pBit", "userLabel", "reservedBy", "timTuFroId", "packetSyncStatus" };

	/**
	 * Mandatory flags, position for position with ATTRIBUTE_NAMES. Only index 0
	 * (transportLayerRef) and index 5 (ptpDomain) are true, so a create request must carry those
	 * two.
	 */
	private static boolean[] MANDATORY = { true, false, false, false, false,
			true, false, false, false, false, false, false, false, false, false };

	/**
	 * Handle to the remote function object; creation, deletion and every read or write of an
	 * FRO-held attribute go through it.
	 */
	protected FroProxy froProxy = null;

	/**
	 * Local persistent store for userLabel, reservedBy, froId and transportLayerRef; the accessors
	 * open a transaction on it before touching anything.
	 */
	protected MoData data;

	/**
	 * Used by parameterChanged to decode the tagged parameters carried in change indications.
	 */
	private static final TagNameDictionary DICTIONARY = TagNameDictionaries
			.create(new sync_tim_mi());

	protected MaoFroIndicationHandler indHandler;

	/**
	 * Key of the persistent attribute holding the id the remote object returned on creation.
	 */
	protected static final String FROID = "froId";

	/**
	 * Stamped on MoData at creation and demanded again by the recovery constructor, so stored data
	 * with any other revision fails recovery.
	 */
	protected static final int MO_DATA_REVISION_LATEST = 9000;

	protected PacketTimeSyncRefMoGen(Coordinator coord, ManagedObject parent,
			String localDn, FroProxy froProxy, AttrList attrList,
			MaoFroIndicationHandler indHandler) throws MoAccessException {

		super(parent, "PacketTimeSyncRef", localDn, coord);

		this.froProxy = froProxy;

		this.indHandler = indHandler;

		// Runs the shared create-time check against the name list and mandatory flags before any
		// value is read, and before any reservation or remote creation happens.
		MoGenUtil.checkAttributesDuringCreate(PacketTimeSyncRefMoGen.ATTRIBUTE_NAMES,
				PacketTimeSyncRefMoGen.MANDATORY, attrList,
				"PacketTimeSyncRef");

		ManagedObject tmpTransportLayerRef_ = (ManagedObject) MoGenUtil
				.checkAndGetAttributeType("transportLayerRef",
						attrList,
						ManagedObject.class,
						"PacketTimeSyncRef");

		// The default check accepts only GigaBitEthernetMo or IpAccessHostEtMo; a null reference
		// fails it as well, because instanceof is false for null.
		this.validateTransportLayerRef(attrList, tmpTransportLayerRef_, coord);

		// Holds the referenced MO's own fro id, which is what the remote object receives in place
		// of the reference itself.
		int tmpTransportLayerRef = 0;

		Integer tmpAsymmetryCompensationObj = (Integer) MoGenUtil
				.checkAndGetAttributeType("asymmetryCompensation", attrList,
						Integer.class,
						"PacketTimeSyncRef");

		int tmpAsymmetryCompensation = 0;

		// An absent optional integer falls back to 0 before validation, so omitting it succeeds
		// only if 0 lies inside the allowed range.
		if (tmpAsymmetryCompensationObj != null) {
			tmpAsymmetryCompensation = tmpAsymmetryCompensationObj.intValue();
		}

		this.validateAsymmetryCompensation(attrList, tmpAsymmetryCompensation,
				coord);

		Integer tmpAdministrativeStateObj = (Integer) MoGenUtil
				.checkAndGetAttributeType("administrativeState", attrList,
						Integer.class,
						"PacketTimeSyncRef");

		int tmpAdministrativeState = 0;

		if (tmpAdministrativeStateObj != null) {
			tmpAdministrativeState = tmpAdministrativeStateObj.intValue();
		}

		this.validateAdministrativeState(attrList, tmpAdministrativeState,
				coord);

		// Only the type is checked here; the value is derived from the TU MO
		MoGenUtil.checkAndGetAttributeType(
				"timTuFroId", attrList,
				Integer.class,
				"PacketTimeSyncRef");

		// Stays 0 unless a transport reference is present and its TU lookup finds something;
		// validateTuFroId rejects 0.
		int tmpTimTuFroId = 0;

		// The transport MO's fro id, the reservation on it and the TU lookup all need the
		// reference, so all three happen only inside this branch.
		if (tmpTransportLayerRef_ != null) {
			tmpTransportLayerRef = ((FroInfo) tmpTransportLayerRef_)
					.getFroId(coord);
			((Reservable) tmpTransportLayerRef_).reserve(this, coord);

			// Look for the FroId of the TU MO

			tmpTimTuFroId = findTuFroID(tmpTransportLayerRef_);

		}

		// Example: if findTuFroID returned 0 because no TU was found, creation stops here with
		// ConfigurationMismatchException; a value such as 17 passes through unchanged.
		this.validateTuFroId(attrList, tmpTimTuFroId, coord);

		// Unboxed directly with no null check, which relies on ptpDomain being flagged mandatory.
		int tmpPtpDomain = (Integer) MoGenUtil.checkAndGetAttributeType(
				"ptpDomain", attrList,
				Integer.class,
				"PacketTimeSyncRef");

		this.validatePtpDomain(attrList, tmpPtpDomain, coord);

		Integer tmpPBitObj = (Integer) MoGenUtil.checkAndGetAttributeType("pBit",
				attrList,
				Integer.class,
				"PacketTimeSyncRef");

		int tmpPBit = 0;

		if (tmpPBitObj != null) {
			tmpPBit = tmpPBitObj.intValue();
		}

		this.validatePBit(attrList, tmpPBit, coord);

		String tmpUserLabel = (String) MoGenUtil
				.checkAndGetAttributeType("userLabel", attrList,
						String.class,
						"PacketTimeSyncRef");

		// A missing label becomes the empty string, which is then checked against the label length
		// limits like any other value.
		if (tmpUserLabel == null) {
			tmpUserLabel = "";
		}

		this.validateUserLabel(attrList, tmpUserLabel, coord);

		// Create the fro managed object

		ArrayList requestList = new ArrayList();

		// Six signed integer parameters go to the remote object. userLabel is not among them
		// because it lives only in MoData, and transportLayerRef is sent as the referenced MO's
		// fro id.
		requestList.add(new SignedIntParameter("transportLayerRef",
				tmpTransportLayerRef));
		requestList.add(new SignedIntParameter("asymmetryCompensation",
				tmpAsymmetryCompensation));
		requestList.add(new SignedIntParameter("administrativeState",
				tmpAdministrativeState));
		requestList.add(new SignedIntParameter("ptpDomain", tmpPtpDomain));
		requestList.add(new SignedIntParameter("pBit", tmpPBit));
		requestList.add(new SignedIntParameter("timTuFroId", tmpTimTuFroId));

		// The id returned here keys every later call to the remote object and is persisted below
		// as froId.
		int froId = this.froProxy.create(coord, requestList).getFroId();

		// The persistent store is created only after the remote object exists, so it can record
		// the returned id.
		this.data = new MoData(getLocalDistinguishedName(), getType(), true,
				coord);

		this.data.registerPersistentAttr(new StringAttribute("userLabel", true,
				tmpUserLabel));
		this.data.registerPersistentAttr(new SequenceAttribute("reservedBy",
				false));
		// Must be registered before getFroId is called below, because getFroId reads the id from
		// this store.
		this.data.registerPersistentAttr(new IntegerAttribute("froId", false,
				froId));
		this.data.registerPersistentAttr(new ReferenceAttribute(
				"transportLayerRef", false, tmpTransportLayerRef_));

		// Subscribes this MO to indications for its remote object; they are delivered to
		// parameterChanged.
		this.indHandler.registerForNotifications(coord, this, this
				.getFroId(coord));

		this.data.setRevision(PacketTimeSyncRefMoGen.MO_DATA_REVISION_LATEST);
		// Joins the coordinator's transaction with write access so the newly registered attributes
		// become part of it.
		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
	}

	// Constructor used in recovery state
	public PacketTimeSyncRefMoGen(MoData moData, FroProxy froProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {

		super(moData.getLocalDistinguishedName());

		this.froProxy = froProxy;

		this.data = moData;
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);

		// Checks the stored data before it is used: the revision must equal
		// MO_DATA_REVISION_LATEST, and froId, userLabel and reservedBy must be present.
		recoveryHelper
				.assertMoDataRevision(PacketTimeSyncRefMoGen.MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute(FROID);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("reservedBy");

		this.indHandler = indHandler;

		// Re-subscribes with a null coordinator, reading the remote id straight from the stored
		// attribute rather than through getFroId.
		indHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute(FROID))
						.getValue(null));
	}

	/**
	 * Reverses creation in order: refuse while reserved, release the transport MO, delete the
	 * remote object, drop the subscription, then remove the MO and its stored data.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

		// Any entry in reservedBy blocks deletion, so the MOs that reserved this one must release
		// it first.
		if (getReservedBy(coord).length != 0) {
			throw new MoReservedNotDeletableException(
					"PacketTimeSyncRef");
		}

		((Reservable) this.getTransportLayerRef(coord)).release(this, coord);
		// froId is still readable here and in the next call because the stored data is deleted
		// only at the very end.
		this.froProxy.delete(coord, this.getFroId(coord), null);
		this.indHandler
				.deregisterForNotifications(coord, this.getFroId(coord));
		super.delete(coord);
		this.data.delete(coord);
	}

	public void reserve(ManagedObject MO, Coordinator coord)
			throws MoAccessException {
		// Reservations are recorded in the persistent reservedBy sequence, which delete checks
		// before it proceeds.
		ReservableImpl.reserve(MO, coord, this.data, "reservedBy");
	}

	public void release(ManagedObject MO, Coordinator coord)
			throws MoAccessException {
		ReservableImpl.release(MO, coord, this.data, "reservedBy");
	}

	public void setTransportLayerRef(ManagedObject val, Coordinator coord)
			throws MoAccessException {
		// Goes through setAttributes, so the old reference is released, the new one reserved and
		// both fro ids are sent to the remote object.
		this.setAttribute("transportLayerRef", val, coord);
	}

	public ManagedObject getTransportLayerRef(Coordinator coord)
			throws MoAccessException {
		return (ManagedObject) this.getAttribute("transportLayerRef", coord);
	}

	public void setAsymmetryCompensation(int val, Coordinator coord)
			throws MoAccessException {
		// Held by the remote object only; the value is range-checked in setAttributes before it is
		// sent.
		this.setAttribute("asymmetryCompensation", new Integer(val), coord);
	}

	public int getAsymmetryCompensation(Coordinator coord)
			throws MoAccessException {
		return ((Integer) this.getAttribute("asymmetryCompensation", coord))
				.intValue();
	}

	public void setAdministrativeState(int val, Coordinator coord)
			throws MoAccessException {
		// Writing this attribute also pushes an attribute value change notification carrying the
		// coordinator.
		this.setAttribute("administrativeState", new Integer(val), coord);
	}

	public int getAdministrativeState(Coordinator coord)
			throws MoAccessException {
		return ((Integer) this.getAttribute("administrativeState", coord))
				.intValue();
	}

	/**
	 * No setter exists, and setAttributes has no branch that accepts this name.
	 */
	public int getOperationalState(Coordinator coord) throws MoAccessException {
		return ((Integer) this.getAttribute("operationalState", coord))
				.intValue();
	}

	public int getAvailabilityStatus(Coordinator coord)
			throws MoAccessException {
		return ((Integer) this.getAttribute("availabilityStatus", coord))
				.intValue();
	}

	public void setPtpDomain(int val, Coordinator coord)
			throws MoAccessException {
		this.setAttribute("ptpDomain", new Integer(val), coord);
	}

	public int getPtpDomain(Coordinator coord) throws MoAccessException {
		// Read from the remote object's attribute map on each call.
		return ((Integer) this.getAttribute("ptpDomain", coord)).intValue();
	}

	public String getPtpGrandMasterIdentity(Coordinator coord)
			throws MoAccessException {
		return (String) this.getAttribute("ptpGrandMasterIdentity", coord);
	}

	public int getPtpQualityLevel(Coordinator coord) throws MoAccessException {
		return ((Integer) this.getAttribute("ptpQualityLevel", coord))
				.intValue();
	}

	public Struct getPtpOwnPortIdentity(Coordinator coord)
			throws MoAccessException {
		return (Struct) this.getAttribute("ptpOwnPortIdentity", coord);
	}

	public Struct getPtpParentPortIdentity(Coordinator coord)
			throws MoAccessException {
		return (Struct) this.getAttribute("ptpParentPortIdentity", coord);
	}

	public void setPBit(int val, Coordinator coord) throws MoAccessException {
		this.setAttribute("pBit", new Integer(val), coord);
	}

	public int getPBit(Coordinator coord) throws MoAccessException {
		return ((Integer) this.getAttribute("pBit", coord)).intValue();
	}

	public int getPacketSyncStatus(Coordinator coord) throws MoAccessException {
		return ((Integer) this.getAttribute("packetSyncStatus", coord))
				.intValue();
	}

	public void setTuFroId(int val, Coordinator coord) throws MoAccessException {
		// The value goes through validateTuFroId, so 0 is rejected.
		this.setAttribute("timTuFroId", new Integer(val), coord);
	}

	public int getTuFroId(Coordinator coord) throws MoAccessException {
		return ((Integer) this.getAttribute("timTuFroId", coord)).intValue();
	}

	public String getPacketTimeSyncRefId(Coordinator coord)
			throws MoAccessException {
		// Served by the naming-attribute branch of getAttributes, whose name comparison ignores
		// case.
		return (String) this.getAttribute("PacketTimeSyncRefId", coord);
	}

	public void setUserLabel(String val, Coordinator coord)
			throws MoAccessException {
		// new String(val) throws NullPointerException on a null label before validation runs.
		this.setAttribute("userLabel", new String(val), coord);
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {
		return (String) this.getAttribute("userLabel", coord);
	}

	public ManagedObject[] getReservedBy(Coordinator coord)
			throws MoAccessException {
		// Converted from the stored sequence of references into an array; an empty array means
		// nothing holds a reservation.
		return (ManagedObject[]) this.getAttribute("reservedBy", coord);
	}

	public String getType() {
		return "PacketTimeSyncRef";
	}

	/**
	 * Reads the stored id under a read transaction; deletion, remote reads and remote writes all
	 * depend on it.
	 */
	public int getFroId(Coordinator coord) throws MoAccessException {
		this.data.handleTransaction(coord, MoData.READ_ACCESS);
		return ((IntegerAttribute) this.data.getAttribute(FROID))
				.getValue(coord);
	}

	/**
	 * Gets the attribute value for a single attribute.
	 * 
	 * @param attributeName
	 *            Name of attribute to get
	 */
	public Object getAttribute(String attributeName, Coordinator coord)
			throws MoAccessException, NoSuchAttributeException {
		this.data.handleTransaction(coord, MoData.READ_ACCESS);

		String attributeList[] = { attributeName };
		// Delegates to the multi-attribute path, so single reads get the same routing and the same
		// exceptions.
		Object[] values = this.getAttributes(attributeList, coord);

		return values[0];
	}

	/**
	 * Gets the attribute value for several attributes at the same time.
	 * 
	 * @param attributeNames
	 *            The attributes to get
	 */
	public Object[] getAttributes(String[] attributeNames, Coordinator coord)
			throws MoAccessException {

		this.data.handleTransaction(coord, MoData.READ_ACCESS);

		// Results are index-aligned with the requested names; an empty name array returns an empty
		// array without contacting the remote object.
		Object[] retVal = new Object[attributeNames.length];
		// Fetched lazily on the first FRO-held name and then reused, so a request for pBit and
		// ptpDomain together costs one remote call.
		Map froAttributes = null;
		for (int i = 0; i < attributeNames.length; i++) {
			// Matches PacketTimeSyncRefId in any letter case and answers from the naming attribute
			// held by the superclass.
			if (attributeNames[i].equalsIgnoreCase(this.getType() + "Id")) {
				retVal[i] = super.getNamingAttributeValue();
			} else
			// Look for the Mo Factory Attributes first:

			if (attributeNames[i].equalsIgnoreCase("transportLayerRef")) {
				// Local attributes such as this reference are served from MoData without any
				// remote call.
				retVal[i] = ((ReferenceAttribute) this.data
						.getAttribute("transportLayerRef")).getValue(coord);
			} else if (attributeNames[i].equalsIgnoreCase("asymmetryCompensation")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("asymmetryCompensation");
				// Each branch stores the refreshed map back into froAttributes, which is what
				// keeps the single-fetch cache working.
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("administrativeState")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("administrativeState");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("operationalState");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("availabilityStatus");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("ptpDomain")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("ptpDomain");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i]
					.equalsIgnoreCase("ptpGrandMasterIdentity")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				StringParameter param = (StringParameter) froAttributes
						.get("ptpGrandMasterIdentity");
				retVal[i] = new String(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("ptpQualityLevel")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("ptpQualityLevel");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("ptpOwnPortIdentity")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				StructParameter param = (StructParameter) froAttributes
						.get("ptpOwnPortIdentity");
				// Port identities arrive as struct parameters and are converted into a Struct by
				// PtpPortIdentity.
				retVal[i] = PtpPortIdentity.getStruct(param);
			} else if (attributeNames[i]
					.equalsIgnoreCase("ptpParentPortIdentity")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				StructParameter param = (StructParameter) froAttributes
						.get("ptpParentPortIdentity");
				retVal[i] = PtpPortIdentity.getStruct(param);
			} else if (attributeNames[i].equalsIgnoreCase("pBit")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("pBit");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("timTuFroId")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("timTuFroId");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("packetSyncStatus")) {
				froAttributes = this.getFroAttributes(froAttributes, coord);
				SignedIntParameter param = (SignedIntParameter) froAttributes
						.get("packetSyncStatus");
				retVal[i] = new Integer(param.getValue());
			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				retVal[i] = ((StringAttribute) this.data
						.getAttribute("userLabel")).getValue(coord);
			} else if (attributeNames[i].equalsIgnoreCase("reservedBy")) {
				// The stored sequence is turned into the ManagedObject array that getReservedBy
				// casts to.
				retVal[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) this.data.getAttribute("reservedBy"), coord);
			} else {
				// Any unknown name ends the whole call, and the values already gathered for
				// earlier names are discarded.
				throw new NoSuchAttributeException(attributeNames[i],
						"PacketTimeSyncRef");
			}
		}

		return retVal;
	}

	/**
	 * Sets the attribute value for a single attribute.
	 * 
	 * @param attributeName
	 *            Name of attribute to set
	 * @param value
	 *            The value to set
	 */
	public void setAttribute(String attributeName, Object value,
			Coordinator coord) throws MoAccessException {
		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

		String attributeList[] = { attributeName };
		Object[] values = { value };
		// Delegates to the multi-attribute path, so single writes get the same validation,
		// reservation handling and notifications.
		this.setAttributes(attributeList, values, coord);

	}

	/**
	 * Sets the attribute value for several attributes at the same time.
	 * 
	 * @param attributeNames
	 *            The attributes to set
	 * @param values
	 *            The values to set
	 */
	public void setAttributes(String[] attributeNames, Object[] values,
			Coordinator coord) throws MoAccessException {

		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

		// Build user specific attribute list

		AttrListMoGenImpl tmpAttrList = new AttrListMoGenImpl(attributeNames,
				values);

		// Runs the shared set-time check on the whole request before the loop below applies
		// anything.
		MoGenUtil.checkAttributesDuringSet(
				PacketTimeSyncRefMoGen.ATTRIBUTE_NAMES, tmpAttrList,
				"PacketTimeSyncRef");

		// Collects remote-held values so they reach the remote object in one call after the loop;
		// local attributes are written directly inside the loop.
		ArrayList moFactoryAttributes = new ArrayList();

		for (int i = 0; i < attributeNames.length; i++) {
			if (attributeNames[i]
					.equalsIgnoreCase("PacketTimeSyncRefId")) {
				// The naming attribute is forwarded to the remote object as a string parameter.
				moFactoryAttributes.add(new StringParameter(
						"PacketTimeSyncRefId", (String) values[i]));
			} else
			// MO Factory specific attributes

			if (attributeNames[i].equalsIgnoreCase("transportLayerRef")) {
				// Validate MO attribute type

				if (!(values[i] instanceof ManagedObject)) {
					throw new WrongAttributeTypeException(
							"transportLayerRef",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				ManagedObject moRef = this.validateTransportLayerRef(tmpAttrList,
						(ManagedObject) values[i], coord);

				((Reservable) this.getTransportLayerRef(null)).release(this, coord);

				// Need to look up the TU MO
				int tuFroId = 0;
				// The old reference is released before the TU lookup and before the new reference
				// is reserved.
				tuFroId = findTuFroID(moRef);

				((Reservable) moRef).reserve(this, coord);

				// A lookup result of 0 stops the change here with ConfigurationMismatchException.
				this.validateTuFroId(tmpAttrList, tuFroId, coord);

				// Both the transport's fro id and the derived TU fro id are sent, so the remote
				// object's TU follows the new transport.
				moFactoryAttributes.add(new SignedIntParameter("transportLayerRef",
						((FroInfo) moRef).getFroId(coord)));

				moFactoryAttributes.add(new SignedIntParameter("timTuFroId",
						tuFroId));

				// Set attribute

				((ReferenceAttribute) this.data.getAttribute("transportLayerRef"))
						.setValue(moRef);

			} else if (attributeNames[i]
					.equalsIgnoreCase("asymmetryCompensation")) {
				// Validate MO attribute type

				if (!(values[i] instanceof Integer)) {
					// Each FRO-held integer branch checks the Java type first, then the value
					// range, and only then queues the value.
					throw new WrongAttributeTypeException(
							"asymmetryCompensation",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				int param = this.validateAsymmetryCompensation(tmpAttrList,
						((Integer) values[i]).intValue(), coord);

				// Set attribute

				moFactoryAttributes.add(new SignedIntParameter(
						"asymmetryCompensation", param));

			} else if (attributeNames[i]
					.equalsIgnoreCase("administrativeState")) {
				// Validate MO attribute type

				if (!(values[i] instanceof Integer)) {
					throw new WrongAttributeTypeException(
							"administrativeState",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				int param = this.validateAdministrativeState(tmpAttrList,
						((Integer) values[i]).intValue(), coord);

				// Set attribute

				moFactoryAttributes.add(new SignedIntParameter(
						"administrativeState", param));

				// Only administrativeState triggers a notification from a local write, and that
				// notification carries the coordinator.
				this.sendNotification("administrativeState", new Integer(param),
						coord);

			} else if (attributeNames[i].equalsIgnoreCase("ptpDomain")) {
				// Validate MO attribute type

				if (!(values[i] instanceof Integer)) {
					throw new WrongAttributeTypeException("ptpDomain",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				int param = this.validatePtpDomain(tmpAttrList,
						((Integer) values[i]).intValue(), coord);

				// Set attribute

				moFactoryAttributes.add(new SignedIntParameter("ptpDomain",
						param));

			} else if (attributeNames[i].equalsIgnoreCase("pBit")) {
				// Validate MO attribute type

				if (!(values[i] instanceof Integer)) {
					throw new WrongAttributeTypeException("pBit",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				int param = this.validatePBit(tmpAttrList, ((Integer) values[i])
						.intValue(), coord);

				// Set attribute

				moFactoryAttributes.add(new SignedIntParameter("pBit", param));

			} else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
				// Validate MO attribute type

				if (!(values[i] instanceof String)) {
					throw new WrongAttributeTypeException("userLabel",
							"PacketTimeSyncRef");
				}

				// Validate attribute value

				String param = this.validateUserLabel(tmpAttrList,
						(String) values[i], coord);

				// Set attribute

				((StringAttribute) this.data.getAttribute("userLabel"))
						.setValue(param);

			} else if (attributeNames[i].equalsIgnoreCase("timTuFroId")) {
				if (!(values[i] instanceof Integer)) {
					// The TU fro id can also be written directly, bypassing the lookup that a
					// transportLayerRef change performs.
					throw new WrongAttributeTypeException("timTuFroId",
							"PacketTimeSyncRef");
				}

				// Validate attribute value
				int param = this.validateTuFroId(tmpAttrList,
						((Integer) values[i]).intValue(), coord);

				// Set attribute
				moFactoryAttributes
						.add(new SignedIntParameter("timTuFroId", param));

			} else {
				// Any other name, including read-only attributes such as operationalState, aborts
				// the request at this point.
				throw new NoSuchAttributeException(attributeNames[i],
						"PacketTimeSyncRef");
			}
		}

		// If FRO attributes are included, create list and set attribute (request
		// to MAO-FRO)

		if (moFactoryAttributes.size() > 0) {
			// Skipped when only local attributes were written; for example, a request that sets
			// only userLabel never contacts the remote object.
			this.froProxy.setAttributes(coord, this.getFroId(coord),
					moFactoryAttributes);
		}

	}

	/**
	 * Returns the map passed in if it was already fetched, otherwise performs one remote read;
	 * callers must keep the returned map to benefit from the cache.
	 */
	private Map getFroAttributes(Map froAttributes, Coordinator coord)
			throws MoAccessException {
		if (froAttributes == null)
			return this.froProxy.getAttributes(coord, this.getFroId(coord));
		else
			return froAttributes;
	}

	// // Help methods to handle notification

	private void sendNotification(String attributeName, Object value,
			Coordinator coord) {
		String[] attributeNames = { attributeName };
		Object[] values = { value };
		// Variant used for local writes, passing the write's coordinator along with the change.
		NotificationSender.instance().pushAVC(this, attributeNames, values, coord);
	}

	private void sendNotification(String attributeName, Object value) {
		String[] attributeNames = { attributeName };
		Object[] values = { value };
		// Variant without a coordinator, used by parameterChanged, which has none to pass.
		NotificationSender.instance().pushAVC(this, attributeNames, values);
	}

	public void parameterChanged(MaoFroGenericParameterChdInd indication) {
		try {

			// Only administrativeState is looked for; an indication without it is logged as an
			// error instead of being forwarded.
			SignedIntParameter foundParam = (SignedIntParameter) indication
					.getParameters(PacketTimeSyncRefMoGen.DICTIONARY).get(
							"administrativeState");
			if (foundParam != null) {
				// Send generated notification
				this.sendNotification("administrativeState", new Integer(
						foundParam.getValue()));
			} else {
				MessageLog.traceError(this.getClass(),
						"Unknown attribute in parameterChanged()");
			}
		} catch (MoAccessException e) {
			// A decoding failure is logged and swallowed, so a bad indication never propagates to
			// the caller.
			MessageLog.traceError(this.getClass(), "Attribute tag not found");
		}

	}

	// // Help methods for validation

	/**
	 * Validate attribute transportLayerRef and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return ManagedObject
	 */
	protected ManagedObject validateTransportLayerRef(AttrList attrList,
			ManagedObject val, Coordinator coordinator) throws MoAccessException {

		// Accepts either of the two transport MO types; anything else, including null, raises
		// IllegalMoTypeException.
		if (!(val instanceof GigaBitEthernetMo)) {
			if (!(val instanceof IpAccessHostEtMo)) {
				throw new IllegalMoTypeException(
						"The provided transportLayerRef is not valid",
						"PacketTimeSyncRef");
			}
		}
		return val;

	}

	/**
	 * Validate attribute asymmetryCompensation and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return int
	 */
	protected int validateAsymmetryCompensation(AttrList attrList, int val,
			Coordinator coordinator) throws MoAccessException {

		// Bounds come from the PacketTimeSyncRef constants, and a value outside them is rejected
		// by MoGenUtil.
		MoGenUtil.checkIntegerAttribute("asymmetryCompensation", val, PacketTimeSyncRef.ASYMMETRY_COMPENSATION_MIN,
				PacketTimeSyncRef.ASYMMETRY_COMPENSATION_MAX, "PacketTimeSyncRef");

		return val;
	}

	/**
	 * Validate attribute administrativeState and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return int
	 */
	protected int validateAdministrativeState(AttrList attrList, int val,
			Coordinator coordinator) throws MoAccessException {

		// The range runs from 0 to the enum array length minus one; with three defined values, 0,
		// 1 and 2 pass and 3 fails.
		MoGenUtil.checkIntegerAttribute("administrativeState", val, 0,
				EnumAdmStateCheck.VALUES_ARRAY.length - 1,
				"PacketTimeSyncRef");

		return val;
	}

	/**
	 * Validate attribute ptpDomain and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return int
	 */
	protected abstract int validatePtpDomain(AttrList attrList, int val,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Validate attribute pBit and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return int
	 */
	protected int validatePBit(AttrList attrList, int val,
			Coordinator coordinator) throws MoAccessException {

		// Bounds come from the PacketTimeSyncRef constants for pBit.
		MoGenUtil.checkIntegerAttribute("pBit", val, PacketTimeSyncRef.P_BIT_MIN, PacketTimeSyncRef.P_BIT_MAX,
				"PacketTimeSyncRef");

		return val;
	}

	/**
	 * Validate attribute tuFroId and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return int
	 */
	protected int validateTuFroId(AttrList attrList, int val,
			Coordinator coordinator) throws MoAccessException {

		// 0 is the value left when no TU was found, so it is reported as a missing TimingUnit MO.
		if (val == 0)
			throw new ConfigurationMismatchException("NO TimingUnit MO ",
					"PacketTimeSyncRef");

		return val;
	}

	/**
	 * Find the tuFroId for the TU
	 * 
	 * @param moRef
	 *            the transport layer MO
	 * @return int
	 */
	protected abstract int findTuFroID(ManagedObject moRef)
			throws MoAccessException;

	/**
	 * Validate attribute userLabel and return valid value.
	 * 
	 * @param attrList
	 *            the attributes of the request
	 * @param val
	 *            the value to validate
	 * @return String
	 */
	protected String validateUserLabel(AttrList attrList, String val,
			Coordinator coordinator) throws MoAccessException {

		// The limits are passed with the maximum length first and the minimum length second.
		MoGenUtil.checkStringWithLength(val, "userLabel", PacketTimeSyncRef.USER_LABEL_MAX_LENGTH, PacketTimeSyncRef.USER_LABEL_MIN_LENGTH,
				"PacketTimeSyncRef");

		return val;
	}

}
