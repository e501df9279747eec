/*
 * Acts as the management-side object for one M3uaRemoteSp and splits its attributes between three
 * places. Most configuration and state values live in a remote FRO, reached through
 * genM3uaRemoteSpProxy and keyed by a persisted froId. The user label, the two references, the
 * reservedBy list and the froId itself are kept in a local MoData record. Performance counters
 * come from the CelloMao superclass. Creation validates the input, reserves the referred MOs,
 * creates the FRO and then persists the record; the recovery constructor rebuilds from that
 * record, and delete undoes these steps in reverse. All reads pass through getAttributes and all
 * writes through setAttributes, which pushes change notifications and retries the FRO write;
 * parameterChanged turns FRO indications into notifications.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroAttributeValidator;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.InitialMaoContext;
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
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implementation of a managed object of type 'M3uaRemoteSp'.
 */
public class M3uaRemoteSpMoImpl extends CelloMao implements M3uaRemoteSpMo, FroInfo {

	/**
	 * Proxy to the FRO that holds this MO's runtime attributes. The FRO create, read, write and
	 * delete calls all go through it, and every call after creation is keyed by the froId
	 * persisted in data.
	 */
	private FroProxy genM3uaRemoteSpProxy = null;

	/**
	 * Routes FRO indications to this MO. The MO registers with it under its froId at creation and
	 * at recovery, and deregisters in delete; between those points parameterChanged can be called
	 * back.
	 */
	private MaoFroIndicationHandler indicationHandler;

	/**
	 * One dictionary shared by every instance, built once when the class loads. parameterChanged
	 * hands it to the indication so the indication's parameters come back as a map keyed by
	 * attribute name.
	 */
	private static TagNameDictionary tnd;

	static {
		// The bundle is looked up by the fully qualified name of scc_m3uaRemoteSp_mi, so the
		// bundle's base name must match that class name. If ResourceBundle.getBundle finds no
		// bundle it throws MissingResourceException, and the class then fails to initialise.
		ResourceBundle mib = ResourceBundle.getBundle(scc_m3uaRemoteSp_mi.class.getName());
		tnd = TagNameDictionaries.get(mib);
	}

	/**
	 * Data repository where the state of this managed object is persisted.
	 */
	private MoData data;

	private static final int MO_DATA_REVISION_70 = 7000;

	/**
	 * Stamped on data at creation and passed to assertMoDataRevision by the recovery constructor.
	 * Changing it changes what recovery asserts, so records persisted under the old value are then
	 * checked against the new one.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;

	/**
	 * Pause between FRO write attempts in setAttributes. With MAX_NO_OF_RETRIES at 5, a write that
	 * keeps failing is tried at most 5 times with 4 pauses in between, which is 60000 ms of
	 * sleeping before the time-out exception.
	 */
	private static final int RETRY_INTERVAL = 15000; // ms

	private static final int MAX_NO_OF_RETRIES = 5;

	/**
	 * Default handed to the userLabel validator when attrList is checked at creation.
	 */
	private static final String DEFAULT_USER_LABEL = "";
	
	/**
	 * Key under which the FRO's id is persisted in data. registerPersistentAttributes writes it,
	 * getFroId reads it, and the recovery constructor asserts it and reads it again, so all of
	 * them must use this one constant.
	 */
	private static final String M3UA_REMOTE_SP_FROID = "m3uaRemoteSpFroId";

	/**
	 * Creates an instance of a M3uaRemoteSp MO.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
			String nameAttrValue, ManagedObject superiorMo, Coordinator coordinator,
			InitialMaoContext maoCtx, FroProxy genM3uaRemoteSpProxy,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		// Three checks run before any object is built: the transaction must be valid, the name
		// must be valid for type M3uaRemoteSp, and the parent must be of type M3ua. Because the
		// method is static synchronized, all creations of this type are serialised on the class
		// lock.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("M3uaRemoteSp", nameAttrValue);
		MoAttributeValidator.checkParent(parent, "M3ua");
		return new M3uaRemoteSpMoImpl(coordinator, parent, nameAttrValue,
				attrList, maoCtx, genM3uaRemoteSpProxy, indicationHandler);
	}

	/**
	 * Constructs an instance of a M3uaRemoteSp MO.
	 */
	private M3uaRemoteSpMoImpl(Coordinator coordinator, ManagedObject parent, String nameAttrValue,
			AttrList attrList, InitialMaoContext maoCtx, FroProxy genM3uaRemoteSpProxy,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		super(parent, "M3uaRemoteSp", nameAttrValue, coordinator, maoCtx);

		this.genM3uaRemoteSpProxy = genM3uaRemoteSpProxy;
		this.indicationHandler = indicationHandler;

		// The new record is keyed by this MO's local distinguished name and type. It receives no
		// attributes until registerPersistentAttributes runs, because the froId to be persisted is
		// only known once the FRO exists.
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		// Collects every parameter sent in the single proxy create call. Each validator returns
		// the list it was given, so every result is assigned back to froAttrList.
		ArrayList froAttrList = new ArrayList();

		// The attribute names are passed on unchanged as FRO parameter names, so they must match
		// what the FRO expects. aspIdentifier goes through the Long validator and the other
		// numeric attributes through the Integer one.
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
				"administrativeState", attrList, "M3uaRemoteSp",
				froAttrList);
		froAttrList = MaoFroAttributeValidator.checkAndAddLong(
				"aspIdentifier", attrList, "M3uaRemoteSp", froAttrList);
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger("exchangeMode",
				attrList, "M3uaRemoteSp", froAttrList);
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger("localAssocRole",
				attrList, "M3uaRemoteSp", froAttrList);
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger(
				"congestionAlarmThreshold", attrList, "M3uaRemoteSp",
				froAttrList);

		// Looks up m3uaLocalSpRef in attrList and checks that it refers to an M3uaLocalSp. When
		// the lookup returns null, nothing is reserved and no m3uaLocalSpRef parameter reaches the
		// FRO.
		ManagedObject m3uaLocalSpRefValue = MoAttributeValidator.checkAndGetReferenceType2(
				"m3uaLocalSpRef", attrList, "M3uaLocalSp",
				"M3uaRemoteSp");
		if (m3uaLocalSpRefValue != null) {
			// This reservation is paired with the release call in delete. The FRO is not given the
			// referred MO as an object; it receives only that MO's froId, as a signed integer
			// parameter.
			Reservable m3uaLocalSpResValue = (Reservable) m3uaLocalSpRefValue;
			// Reserving the referred MO
			m3uaLocalSpResValue.reserve(this, coordinator);
			// Finding the froId for m3uaLocalSpRef
			int froId = ((FroInfo) m3uaLocalSpRefValue).getFroId(coordinator);
			froAttrList.add(new SignedIntParameter("m3uaLocalSpRef", froId));
		}
		// Same pattern for the remote SCTP endpoint: it is reserved, and its froId goes to the FRO
		// as m3uaRemoteSctpEpRef.
		ManagedObject m3uaRemoteSctpEpRefValue = MoAttributeValidator.checkAndGetReferenceType2(
				"m3uaRemoteSctpEpRef", attrList, "M3uaRemoteSctpEp",
				"M3uaRemoteSp");

		if (m3uaRemoteSctpEpRefValue != null) {
			Reservable m3uaRemoteSctpEpResValue = (Reservable) m3uaRemoteSctpEpRefValue;
			// Reserving the referred MO
			m3uaRemoteSctpEpResValue.reserve(this, coordinator);
			// Finding the froId for m3uaRemoteSctpEpRef
			int froId = ((FroInfo) m3uaRemoteSctpEpRefValue).getFroId(coordinator);
			froAttrList.add(new SignedIntParameter("m3uaRemoteSctpEpRef", froId));
		}
		froAttrList = MaoFroAttributeValidator.checkAndAddString("remoteSgName",
				attrList, "M3uaRemoteSp", froAttrList);
		froAttrList = MaoFroAttributeValidator.checkAndAddInteger("spType", attrList,
				"M3uaRemoteSp", froAttrList);

		// Adding parents froId value in intial attributes.
		froAttrList.add(new SignedIntParameter("m3uaFroId", ((FroInfo) parent).getFroId(coordinator)));

		// userLabel is never sent to the FRO. It is checked against USER_LABEL_MIN_LENGTH and
		// USER_LABEL_MAX_LENGTH, which are not declared in this class, and is kept only in data.
		String userLabelValue = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attrList, false, DEFAULT_USER_LABEL,
				"M3uaRemoteSp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		// other attributs of this Mo sholid be checked
		MoAttributeValidator.checkOtherAttributes(attrList, "M3uaRemoteSp");

		// The FRO is created only after every attribute check, including checkOtherAttributes, has
		// passed. The id it returns is the key for all later proxy calls and for notification
		// registration.
		int m3uaRemoteSpFroId = genM3uaRemoteSpProxy.create(coordinator, froAttrList).getFroId();

		// Registration happens only here because the froId is one of the attributes being
		// persisted; it could not be done before the FRO create returned.
		registerPersistentAttributes(m3uaRemoteSpFroId, userLabelValue, m3uaLocalSpRefValue,
				m3uaRemoteSctpEpRefValue, data, coordinator);

		// Registering under the new froId lets indicationHandler deliver FRO parameter changes to
		// parameterChanged on this instance.
		this.indicationHandler.registerForNotifications(coordinator, this, m3uaRemoteSpFroId);

		// The revision must be set before the write below so that the persisted record carries the
		// value the recovery constructor asserts.
		data.setRevision(MO_DATA_REVISION_LATEST);

		// Persist data
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	/**
	 * Declares the five attributes kept in data: reservedBy, the froId, userLabel and the two
	 * references. These names must stay in step with the assertAttribute calls in the recovery
	 * constructor and with the data-backed branches of getAttributes.
	 */
	private void registerPersistentAttributes(int m3uaRemoteSpFroId, String userLabelValue,
			ManagedObject m3uaLocalSpRefValue, ManagedObject m3uaRemoteSctpEpRefValue,
			MoData data, Coordinator coordinator) {
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		data.registerPersistentAttr(new IntegerAttribute(M3UA_REMOTE_SP_FROID, false, m3uaRemoteSpFroId));
		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabelValue));
		data.registerPersistentAttr(new ReferenceAttribute("m3uaLocalSpRef", true,
				m3uaLocalSpRefValue));
		data.registerPersistentAttr(new ReferenceAttribute("m3uaRemoteSctpEpRef",
				false, m3uaRemoteSctpEpRefValue));
	}

	/**
	 * Constructor used when recovering instance on control restart.
	 * 
	 * @throws MoNameAlreadyTakenException
	 */
	public M3uaRemoteSpMoImpl(MoData data, InitialMaoContext initialMaoCtx,
			FroProxy genM3uaRemoteSpProxy, MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		// No attribute validation and no FRO create happen on this path. The existing FRO is
		// reached through the froId that was persisted in the recovered data.
		super(data.getLocalDistinguishedName(), initialMaoCtx);

		this.genM3uaRemoteSpProxy = genM3uaRemoteSpProxy;
		this.indicationHandler = indicationHandler;
		this.data = data;

		// The helper checks the recovered record against the revision and against each of the five
		// attribute names registered at creation.
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("reservedBy");
		helper.assertAttribute("userLabel");
		helper.assertAttribute(M3UA_REMOTE_SP_FROID);
		helper.assertAttribute("m3uaLocalSpRef");
		helper.assertAttribute("m3uaRemoteSctpEpRef");
		// Re-registers for indications under the persisted froId. A null coordinator is passed
		// both to the registration and to the read of the froId from data.
		this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
				.getAttribute(M3UA_REMOTE_SP_FROID)).getValue(null));
	}

	/**
	 * Deletes this MO and releases the MOs it refers to.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		// data joins the coordinator's transaction with write access before anything is read or
		// removed.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		ManagedObject[] reservedBy = (ManagedObject[]) getAttribute("reservedBy",
				coordinator);
		// Any MO still holding a reservation on this one blocks deletion. Because this check comes
		// first, nothing has been deregistered or released when the exception is thrown.
		if (reservedBy.length != 0) {
			throw new MoReservedNotDeletableException("M3uaRemoteSp");
		}
		// getFroId reads from data, so every step that needs the froId has to run before
		// data.delete at the end.
		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

		ManagedObject mo;
		// These releases undo the two reserve calls made at creation. A reference that reads back
		// as null is skipped, matching the null check made at creation.
		mo = (ManagedObject) getAttribute("m3uaLocalSpRef", coordinator);
		if (mo != null) {
			Reservable reserObj = (Reservable) mo;
			reserObj.release(this, coordinator);
		}
		mo = (ManagedObject) getAttribute("m3uaRemoteSctpEpRef", coordinator);
		if (mo != null) {
			Reservable reserObj = (Reservable) mo;
			reserObj.release(this, coordinator);
		}
		// The FRO is deleted before the superclass state and the data record, while its id can
		// still be read. The third argument is passed as null.
		genM3uaRemoteSpProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Called by other MO when referring to this M3uaRemoteSp instance.
	 */
	public void reserve(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
		// Delegates to ReservableImpl, which keeps the reserving MO in the reservedBy sequence in
		// data. While that sequence is non-empty, delete throws MoReservedNotDeletableException.
		ReservableImpl.reserve(mo, coordinator, data, "reservedBy");
	}

	/**
	 * Called by other MO when removing reference to this M3uaRemoteSp instance.
	 * 
	 */
	public void release(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
		// Counterpart of reserve, working on the same reservedBy sequence in data through
		// ReservableImpl.
		ReservableImpl.release(mo, coordinator, data, "reservedBy");
	}

	/**
	 * 9.individual mo-methods non-constructive reserveBy - Extracts ref[] of
	 * reservedBy MOs
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		// getAttributes builds this array from the persisted sequence using
		// ReservableImpl.retrieveRefArrayFromSequence.
		return (ManagedObject[]) getAttribute("reservedBy", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive
	 * administrativeStateRead-Extracts Integer.
	 */
	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
		// Like the other int getters here, this unboxes the Integer built by getAttributes. The
		// value comes from the FRO's parameter map, not from data.
		Integer retValue = (Integer) getAttribute("administrativeState", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive administrativeStateWrite-Sets an
	 * Integer.
	 */
	public void setAdministrativeState(int administrativeStateValue, Coordinator coordinator)
			throws MoAccessException {
		// The value is boxed and routed through setAttribute, so validation, the change
		// notification and the retrying FRO write all apply to it.
		setAttribute("administrativeState", new Integer(administrativeStateValue),
				coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive aspIdentifierRead-Extracts Long.
	 */
	public long getAspIdentifier(Coordinator coordinator) throws MoAccessException {
		// The FRO holds aspIdentifier as an unsigned parameter, and getAttributes wraps it in a
		// Long, so it is read back here as a long.
		Long retValue = (Long) getAttribute("aspIdentifier", coordinator);
		return retValue.longValue();
	}

	/**
	 * 9.individual mo-methods non-constructive aspIdentifierWrite-Sets an Long.
	 */
	public void setAspIdentifier(long aspIdentifierValue, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("aspIdentifier", new Long(aspIdentifierValue), coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive
	 * availabilityStatusRead-Extracts Integer.
	 */
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		// Read-only: setAttributes has no branch for availabilityStatus and rejects it with
		// NoSuchAttributeException.
		Integer retValue = (Integer) getAttribute("availabilityStatus", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive exchangeModeRead-Extracts
	 * Integer.
	 */
	public int getExchangeMode(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("exchangeMode", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive exchangeModeWrite-Sets an
	 * Integer.
	 */
	public void setExchangeMode(int exchangeModeValue, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("exchangeMode", new Integer(exchangeModeValue), coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive localAssocRoleRead-Extracts
	 * Integer.
	 */
	public int getLocalAssocRole(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("localAssocRole", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive localAssocRoleWrite-Sets an
	 * Integer.
	 */
	public void setLocalAssocRole(int localAssocRoleValue, Coordinator coordinator)
			throws MoAccessException {
		// localAssocRole is the only attribute that FRO indications also report, and they reach
		// this MO through parameterChanged.
		setAttribute("localAssocRole", new Integer(localAssocRoleValue), coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive m3uaLocalSpRefRead-Extracts
	 * ManagedObject.
	 */
	public ManagedObject getM3uaLocalSpRef(Coordinator coordinator) throws MoAccessException {
		// Read from data, not from the FRO. There is no setter, so the reference is fixed at
		// creation, and it holds whatever checkAndGetReferenceType2 returned at that time, null
		// included.
		return (ManagedObject) getAttribute("m3uaLocalSpRef",
				coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive
	 * m3uaRemoteSctpEpRefRead-Extracts ManagedObject.
	 */
	public ManagedObject getM3uaRemoteSctpEpRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute(
				"m3uaRemoteSctpEpRef", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive M3uaRemoteSpIdRead-Extracts
	 * String.
	 */
	public String getM3uaRemoteSpId(Coordinator coordinator) throws MoAccessException {
		// Served by getNamingAttributeValue. Because names are matched case-insensitively,
		// "m3uaRemoteSpId" is accepted as well.
		return (String) getAttribute("M3uaRemoteSpId", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive operationalStateRead-Extracts
	 * Integer.
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("operationalState", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive remoteSgNameRead-Extracts String.
	 */
	public String getRemoteSgName(Coordinator coordinator) throws MoAccessException {
		// remoteSgName and spType are given only at creation, and setAttributes has no branch for
		// either of them.
		return (String) getAttribute("remoteSgName", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive spTypeRead-Extracts Integer.
	 */
	public int getSpType(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("spType", coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive userLabelRead-Extracts String.
	 */
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive userLabelWrite-Sets an String.
	 */
	public void setUserLabel(String userLabelValue, Coordinator coordinator) throws MoAccessException {
		// userLabel is the only writable attribute stored in data. setAttributes writes it there
		// directly and never sends it to the FRO.
		setAttribute("userLabel", userLabelValue, coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive
	 * congestionAlarmThresholdRead-Extracts Integer.
	 */
	public int getCongestionAlarmThreshold(Coordinator coordinator) throws MoAccessException {
		// The FRO holds this value as an unsigned parameter, and getAttributes casts it to int
		// before boxing it.
		Integer retValue = (Integer) getAttribute("congestionAlarmThreshold",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive congestionAlarmThresholdWrite-Sets
	 * an Integer.
	 */
	public void setCongestionAlarmThreshold(int congestionAlarmThresholdValue,
			Coordinator coordinator) throws MoAccessException {
		setAttribute("congestionAlarmThreshold", new Integer(
				congestionAlarmThresholdValue), coordinator);
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspacAckReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspacAckReceived(Coordinator coordinator) throws MoAccessException {
		// All the pmNoOf getters read counters through the superclass getPmAttribute rather than
		// the FRO proxy, and none of them has a setter.
		Integer retValue = (Integer) getAttribute("pmNoOfAspacAckReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspacAckSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspacAckSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspacAckSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspacReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspacReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspacReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspacSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspacSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspacSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspdnAckReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspdnAckReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspdnAckReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspdnAckSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspdnAckSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspdnAckSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspdnReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspdnReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspdnReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspdnSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspdnSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspdnSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspiaAckReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspiaAckReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspiaAckReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspiaAckSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspiaAckSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspiaAckSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspiaReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspiaReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspiaReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspiaSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspiaSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspiaSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspupAckReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspupAckReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspupAckReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspupAckSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspupAckSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspupAckSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspupReceivedRead-Extracts Integer.
	 */
	public int getPmNoOfAspupReceived(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspupReceived",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfAspupSentRead-Extracts Integer.
	 */
	public int getPmNoOfAspupSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfAspupSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfCommunicationLostRead-Extracts Integer.
	 */
	public int getPmNoOfCommunicationLost(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfCommunicationLost",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfCongestionsRead-Extracts Integer.
	 */
	public int getPmNoOfCongestions(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfCongestions", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfDataMsgRecRead-Extracts Integer.
	 */
	public int getPmNoOfDataMsgRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDataMsgRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfDataMsgSentRead-Extracts Integer.
	 */
	public int getPmNoOfDataMsgSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDataMsgSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfDaudMsgRecRead-Extracts Integer.
	 */
	public int getPmNoOfDaudMsgRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDaudMsgRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfDaudMsgSentRead-Extracts Integer.
	 */
	public int getPmNoOfDaudMsgSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDaudMsgSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDavaRecRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDavaRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDavaRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDavaSentRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDavaSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDavaSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDunaRecRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDunaRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDunaRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDunaSentRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDunaSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDunaSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDupuRecRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDupuRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDupuRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDupuSentRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDupuSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDupuSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfErrorMsgRecRead-Extracts Integer.
	 */
	public int getPmNoOfErrorMsgRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfErrorMsgRec",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfErrorMsgSentRead-Extracts Integer.
	 */
	public int getPmNoOfErrorMsgSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfErrorMsgSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfM3uaDataMsgDiscardedRead-Extracts Integer.
	 */
	public int getPmNoOfM3uaDataMsgDiscarded(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfM3uaDataMsgDiscarded",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfNotifyMsgRecRead-Extracts Integer.
	 */
	public int getPmNoOfNotifyMsgRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfNotifyMsgRec",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfNotifyMsgSentRead-Extracts Integer.
	 */
	public int getPmNoOfNotifyMsgSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfNotifyMsgSent",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfSconRecRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfSconRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSconRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfSconSentRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfSconSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSconSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDrstRecRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDrstRec(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDrstRec", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfDrstSentRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfDrstSent(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfDrstSent", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfRecUserDataRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfRecUserData(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfRecUserData", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods pmNoOfSentUserDataRead-Extracts
	 * Integer.
	 */
	public int getPmNoOfSentUserData(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSentUserData", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfMaxTrialsForAssocActivReachedRead-Extracts Integer.
	 */
	public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coordinator)
			throws MoAccessException {
		Integer retValue = (Integer) getAttribute(
				"pmNoOfMaxTrialsForAssocActivReached", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpAssociationRestartRead-Extracts Integer.
	 */
	public int getPmNoOfSctpAssociationRestart(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSctpAssociationRestart",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpBufOverflowRead-Extracts Integer.
	 */
	public int getPmNoOfSctpBufOverflow(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSctpBufOverflow",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpCommunicationErrRead-Extracts Integer.
	 */
	public int getPmNoOfSctpCommunicationErr(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSctpCommunicationErr",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpNetworkStatusChangeRead-Extracts Integer.
	 */
	public int getPmNoOfSctpNetworkStatusChange(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute(
				"pmNoOfSctpNetworkStatusChange", coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpResumeSendingRead-Extracts Integer.
	 */
	public int getPmNoOfSctpResumeSending(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSctpResumeSending",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSctpSendFailureRead-Extracts Integer.
	 */
	public int getPmNoOfSctpSendFailure(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSctpSendFailure",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSuccessAssocAbortRead-Extracts Integer.
	 */
	public int getPmNoOfSuccessAssocAbort(Coordinator coordinator) throws MoAccessException {
		// Like the other counters, an unknown counter name never reaches this path; the name must
		// also appear in the getAttributes dispatch.
		Integer retValue = (Integer) getAttribute("pmNoOfSuccessAssocAbort",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfSuccessAssocEstablishRead-Extracts Integer.
	 */
	public int getPmNoOfSuccessAssocEstablish(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfSuccessAssocEstablish",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 5.statistics-respective-mo-methods mo-methods
	 * pmNoOfUnsuccessAssocEstablishRead-Extracts Integer.
	 */
	public int getPmNoOfUnsuccessAssocEstablish(Coordinator coordinator) throws MoAccessException {
		Integer retValue = (Integer) getAttribute("pmNoOfUnsuccessAssocEstablish",
				coordinator);
		return retValue.intValue();
	}

	/**
	 * 9.individual mo-methods non-constructive sctpAssociationRefRead-Extracts
	 * ManagedObject.
	 */
	public ManagedObject getSctpAssociationRef(Coordinator coordinator) throws MoAccessException {
		// The FRO holds only the numeric id of the association. getAttributes resolves it to the
		// SctpAssociation MO through MaoFroTypeConverter.froId2MaoInstance.
		return (ManagedObject) getAttribute(
				"sctpAssociationRef", coordinator);
	}

	/**
	 * 9.individual mo-methods non-constructive
	 * currentPmRegisterRead-Extracts String[].
	 */
	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
		// Taken from the superclass getCurrentPmRegister through the same dispatch.
		return (String[]) getAttribute("currentPmRegister",
				coordinator);
	}

	/**
	 * 7.template methods getAttribute-Extracts Object.
	 */

	public Object getAttribute(String attrName, Coordinator coordinator) throws MoAccessException,
			NoSuchAttributeException {
		// Wraps the name in a one-element array and reuses getAttributes, so single and bulk reads
		// share one dispatch. An unknown name throws NoSuchAttributeException from there.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] names = new String[1];
		String name = attrName;
		names[0] = name;
		Object[] vals = getAttributes(names, coordinator);
		return vals[0];
	}

	/**
	 * 7.template methods getAttributes-Extracts Object[].
	 */

	public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
			throws MoAccessException {
		// Each name is matched case-insensitively and served from one of four sources: the FRO's
		// parameter map, data, the superclass counters, or the naming attribute. Results keep the
		// order of attrNames, and the first unknown name ends the call with no result.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] objAttr = new Object[attrNames.length];
		// Stays null until the first FRO-backed name is seen. For example, ["userLabel", "spType",
		// "exchangeMode"] makes one proxy call, on spType, and reuses the map for exchangeMode;
		// ["userLabel", "reservedBy"] makes none.
		Map froAttributes = null;
		SignedIntParameter sIntAttr = null;
		UnsignedIntParameter uIntAttr = null;
		StringParameter sParaAttr = null;
		String attrName;
		for (int i = 0; i < attrNames.length; i++) {
			attrName = attrNames[i];
			if (attrName.equalsIgnoreCase("administrativeState")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes
						.get("administrativeState"));
				// Each map value is cast to the parameter class the FRO uses for that name; the
				// signed ones are boxed as Integer.
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("aspIdentifier")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				uIntAttr = ((UnsignedIntParameter) froAttributes.get("aspIdentifier"));
				// aspIdentifier is the one unsigned value returned as a Long, which is why
				// getAspIdentifier unboxes with longValue.
				objAttr[i] = new Long(uIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("availabilityStatus")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes.get("availabilityStatus"));
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("exchangeMode")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes.get("exchangeMode"));
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("localAssocRole")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes.get("localAssocRole"));
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("m3uaLocalSpRef")) {
				// Both references come from the persisted record, so reading them never contacts
				// the FRO.
				ReferenceAttribute m3uaLocalSpRefAttr = (ReferenceAttribute) data
						.getAttribute("m3uaLocalSpRef");
				objAttr[i] = m3uaLocalSpRefAttr.getValue(coordinator);
			} else if (attrName.equalsIgnoreCase("m3uaRemoteSctpEpRef")) {
				ReferenceAttribute m3uaRemoteSctpEpRefAttr = (ReferenceAttribute) data
						.getAttribute("m3uaRemoteSctpEpRef");
				objAttr[i] = m3uaRemoteSctpEpRefAttr.getValue(coordinator);
			} else if (attrName.equalsIgnoreCase("M3uaRemoteSpId")) {
				// The naming value belongs to the superclass state and is not held in data or in
				// the FRO.
				objAttr[i] = getNamingAttributeValue();
			} else if (attrName.equalsIgnoreCase("operationalState")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes.get("operationalState"));
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("remoteSgName")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sParaAttr = ((StringParameter) froAttributes.get("remoteSgName"));
				objAttr[i] = new String(sParaAttr.getValue());
			} else if (attrName.equalsIgnoreCase("reservedBy")) {
				SequenceAttribute reservedByAttr = (SequenceAttribute) data
						.getAttribute("reservedBy");
				// The persisted sequence is turned into a ManagedObject[], and delete tests the
				// length of that array to decide whether deletion is allowed.
				objAttr[i] = ReservableImpl.retrieveRefArrayFromSequence(
						reservedByAttr, coordinator);
			} else if (attrName.equalsIgnoreCase("spType")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				sIntAttr = ((SignedIntParameter) froAttributes.get("spType"));
				objAttr[i] = new Integer(sIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("congestionAlarmThreshold")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				uIntAttr = ((UnsignedIntParameter) froAttributes
						.get("congestionAlarmThreshold"));
				// The unsigned value is narrowed to int by the cast, so the result matches the
				// Integer that getCongestionAlarmThreshold expects.
				objAttr[i] = new Integer((int) uIntAttr.getValue());
			} else if (attrName.equalsIgnoreCase("userLabel")) {
				StringAttribute userLabelAttr = (StringAttribute) data
						.getAttribute("userLabel");
				objAttr[i] = userLabelAttr.getValue(coordinator);
			} else if (attrName.equalsIgnoreCase("sctpAssociationRef")) {
				froAttributes = getFroAttributes(froAttributes, coordinator);
				uIntAttr = ((UnsignedIntParameter) froAttributes
						.get("sctpAssociationRef"));
				// The id read from the FRO is turned into the corresponding SctpAssociation MO
				// instead of being returned as a number.
				objAttr[i] = MaoFroTypeConverter.froId2MaoInstance("SctpAssociation",
						(int) uIntAttr.getValue(), coordinator);
			} else if (attrName.equalsIgnoreCase("pmNoOfAspacAckReceived")) {
				// Counter branches do not fetch the FRO map; each one asks the superclass for the
				// named counter and boxes it.
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspacAckReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspacAckSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspacAckSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspacReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspacReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspacSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspacSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspdnAckReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspdnAckReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspdnAckSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspdnAckSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspdnReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspdnReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspdnSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspdnSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspiaAckReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspiaAckReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspiaAckSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspiaAckSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspiaReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspiaReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspiaSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspiaSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupAckReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspupAckReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupAckSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspupAckSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspupReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupAckSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspupAckSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupReceived")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfAspupReceived", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfAspupSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfAspupSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfCommunicationLost")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfCommunicationLost", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfCongestions")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfCongestions",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDataMsgRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDataMsgRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDataMsgSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDataMsgSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDaudMsgRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDaudMsgRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDaudMsgSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfDaudMsgSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDavaRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDavaRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDavaSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDavaSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDunaRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDunaRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDunaSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDunaSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDupuRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDupuRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDupuSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDupuSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfErrorMsgRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfErrorMsgRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfErrorMsgSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfErrorMsgSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfM3uaDataMsgDiscarded")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfM3uaDataMsgDiscarded", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfNotifyMsgRec")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfNotifyMsgRec", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfNotifyMsgSent")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfNotifyMsgSent", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSconRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfSconRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSconSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfSconSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDrstRec")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDrstRec",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfDrstSent")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfDrstSent",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfRecUserData")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfRecUserData",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSentUserData")) {
				objAttr[i] = new Integer(super.getPmAttribute("pmNoOfSentUserData",
						coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfMaxTrialsForAssocActivReached")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfMaxTrialsForAssocActivReached", coordinator));
			} else if (attrName
					.equalsIgnoreCase("pmNoOfSctpAssociationRestart")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpAssociationRestart", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSctpBufOverflow")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpBufOverflow", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSctpCommunicationErr")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpCommunicationErr", coordinator));
			} else if (attrName
					.equalsIgnoreCase("pmNoOfSctpNetworkStatusChange")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpNetworkStatusChange", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSctpResumeSending")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpResumeSending", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSctpSendFailure")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSctpSendFailure", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSuccessAssocAbort")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSuccessAssocAbort", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfSuccessAssocEstablish")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfSuccessAssocEstablish", coordinator));
			} else if (attrName.equalsIgnoreCase("pmNoOfUnsuccessAssocEstablish")) {
				objAttr[i] = new Integer(super.getPmAttribute(
						"pmNoOfUnsuccessAssocEstablish", coordinator));
			} else if (attrName.equalsIgnoreCase("currentPmRegister")) {
				// Returned as the String[] produced by the superclass, with no boxing.
				objAttr[i] = super.getCurrentPmRegister(coordinator);
			} else {
				// Values already gathered for earlier names are discarded, because the array is
				// never returned.
				throw new NoSuchAttributeException(attrName,
						"M3uaRemoteSp");
			}
		}
		return objAttr;
	}

	/**
	 * 7.template methods setAttribute.
	 */

	public void setAttribute(String attrName, Object value, Coordinator coordinator)
			throws MoAccessException {
		// Wraps the single name and value in one-element arrays and reuses setAttributes, so
		// single and bulk writes follow the same path.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String[] names = new String[1];
		String name = attrName;
		names[0] = name;
		Object[] vals = new Object[1];
		vals[0] = value;
		setAttributes(names, vals, coordinator);
	}

	/**
	 * 7.template methods setAttributes.
	 */

	public void setAttributes(String[] attrNames, Object[] objAttr, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String attrName = null;
		Object attrValue = null;
		// Gathers every FRO-backed change so that all of them reach the FRO in one proxy call
		// after the loop; userLabel never enters this list.
		ArrayList froAttrList = new ArrayList();
		for (int i = 0; i < attrNames.length; i++) {
			attrName = attrNames[i];
			attrValue = objAttr[i];
			if (attrName.equalsIgnoreCase("administrativeState")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(attrName, attrValue,
						"M3uaRemoteSp", froAttrList);
				// The notification is pushed as soon as the attribute is validated, which is
				// before the FRO write that follows the loop.
				sendNotification(attrName, (Integer) attrValue, coordinator);
			} else if (attrName.equalsIgnoreCase("aspIdentifier")) {
				// aspIdentifier is validated as a Long, matching the Long that getAttributes
				// returns for it.
				froAttrList = MaoFroAttributeValidator.checkAndAddLong(attrName, attrValue,
						"M3uaRemoteSp", froAttrList);
				sendNotification(attrName, (Long) attrValue, coordinator);
			} else if (attrName.equalsIgnoreCase("exchangeMode")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(attrName, attrValue,
						"M3uaRemoteSp", froAttrList);
				sendNotification(attrName, (Integer) attrValue, coordinator);
			} else if (attrName.equalsIgnoreCase("localAssocRole")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(attrName, attrValue,
						"M3uaRemoteSp", froAttrList);
				sendNotification(attrName, (Integer) attrValue, coordinator);
			} else if (attrName.equalsIgnoreCase("userLabel")) {
				// Only a value of class String is accepted; any other type is rejected with
				// WrongAttributeTypeException.
				if (attrValue.getClass().equals(String.class)) {
					MoAttributeValidator.checkStringWithLength((String) attrValue, "userLabel",
							"M3uaRemoteSp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
					StringAttribute userLabelAttr = (StringAttribute) data
							.getAttribute("userLabel");
					// The label is written straight into data and pushes no notification, unlike
					// the FRO-backed attributes.
					userLabelAttr.setValue((String) attrValue);
				} else {
					throw new WrongAttributeTypeException("userLabel",
							"M3uaRemoteSp");
				}
			} else if (attrName.equalsIgnoreCase("congestionAlarmThreshold")) {
				froAttrList = MaoFroAttributeValidator.checkAndAddInteger(attrName, attrValue,
						"M3uaRemoteSp", froAttrList);
				sendNotification(attrName, (Integer) attrValue, coordinator);
			} else {
				// Any name not listed above is rejected here, including read-only ones such as
				// operationalState, the references and the counters. The FRO has not been written
				// when this is thrown.
				throw new NoSuchAttributeException(attrName, "M3uaRemoteSp");
			}
		}
		// When userLabel is the only attribute in the call, the list is empty and the FRO is not
		// contacted.
		if (froAttrList.size() > 0) {
			boolean repeat = true;
			int noOfTries = 0;
			// Only FroNotAccessibleException is retried; any other exception from the proxy
			// propagates on the first failure. Trace: attempts 1 to 4 each fail and sleep 15000
			// ms; attempt 5 fails, 5 is not below 5, so the error is traced and the exception
			// thrown.
			while (repeat == true) {
				try {
					noOfTries++;
					genM3uaRemoteSpProxy.setAttributes(coordinator, getFroId(coordinator), froAttrList);
					repeat = false;
				} catch (FroNotAccessibleException fna) {
					if (noOfTries < MAX_NO_OF_RETRIES) {
						tryLater();
					} else {
						// The logged time is tries multiplied by interval, so after 5 tries the
						// message reports 75000ms.
						MessageLog.traceError(getClass(), "setAttributes() timed-out after "
								+ (noOfTries * RETRY_INTERVAL) + "ms and " + noOfTries
								+ "retries");
						repeat = false;
						MessageLog.traceError(getClass(),
								"Method setAttributes() generated a runtime exception.", fna);
						// A new exception is thrown to the caller; the original fna appears only
						// in the trace written just before.
						throw new FroNotAccessibleException("M3uaRemoteSp",
								"Time-out occured");
					}
				}
			}
		}
	}

	/**
	 * Blocks the calling thread for RETRY_INTERVAL. If the sleep is interrupted, the interruption
	 * is only traced and the caller retries at once.
	 */
	private void tryLater() {
		try {
			Thread.sleep(RETRY_INTERVAL);
		} catch (InterruptedException e) {
			MessageLog.traceError(getClass(), "Thread interupted", e);
		}
	}

	/**
	 * 7.template methods getType.
	 */

	public String getType() {
		// The same type string is used in create's checks, in the constructor's super call and in
		// the exception messages of this class.
		return "M3uaRemoteSp";
	}

	/**
	 * Implements FroInfo. Other MOs can call it to pass this MO's froId to their own FRO, as this
	 * class does with its parent and its two references.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		IntegerAttribute froIdAttr = (IntegerAttribute) data.getAttribute(M3UA_REMOTE_SP_FROID);
		return froIdAttr.getValue(coordinator);
	}

	/**
	 * Support method used in getAttributes(). The attributes handled by the
	 * fro are fetched only when the given map is still null, so that one call
	 * to getAttributes() fetches them at most once.
	 */
	private Map getFroAttributes(Map lclMap, Coordinator coordinator) throws MoAccessException {
		if (lclMap == null) {
			return genM3uaRemoteSpProxy.getAttributes(coordinator, getFroId(coordinator));
		} else {
			return lclMap;
		}
	}

	/**
	 * Pushes one attribute value change. A non-null coordinator selects the pushAVC overload that
	 * takes the transaction; a null one selects the overload without it.
	 */
	private void sendNotification(String attrName, Object value, Coordinator coordinator){
		String[] names = new String[1];
		Object[] values = new Object[1];
		names[0] = attrName;
		values[0] = value;
		if (null == coordinator) {
			NotificationSender.instance().pushAVC(this, names, values);
		} else {
			NotificationSender.instance().pushAVC(this, names, values, coordinator);
		}
	}

	/**
	 * Callback for FRO parameter-change indications registered through indicationHandler. Only
	 * localAssocRole is recognised; other parameters in the map are ignored, and an indication
	 * without it is only traced as an error.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd indication) {

		try {
			// The dictionary decodes the indication's parameters by name. A MoAccessException from
			// decoding is caught below and traced, so no exception leaves this callback.
			Map parameterMap = indication.getParameters(tnd);
			SignedIntParameter changedParameter = (SignedIntParameter) parameterMap
					.get("localAssocRole");

			ArrayList attrNameVector = new ArrayList();
			ArrayList attrValueVector = new ArrayList();
			if (changedParameter != null) {
				attrNameVector.add("localAssocRole");
				attrValueVector.add(new Integer(changedParameter.getValue()));
			}

			// push the values
			if (attrNameVector.size() == 0) {
				MessageLog.traceError(getClass(), "Unknown attribute in parameterChanged()");
			} else {
				// No coordinator is passed here, so this push uses the pushAVC overload without a
				// transaction.
				NotificationSender.instance().pushAVC(this,
						(String[]) attrNameVector.toArray(new String[attrNameVector.size()]),
						attrValueVector.toArray());
			}
		} catch (MoAccessException mae) {
			MessageLog.traceError(getClass(), "Attribute not in property file");
		}
	}
}
