/*
 * Represents one internal link group as a managed object. Its user label, two switch module
 * references and resource id are kept in a persistent MoData record, while its states and link
 * details are read from, or written to, a remote FRO through one shared SpasLinkGroupFroProxy. The
 * static create method validates and consumes the attribute list, then the private constructor
 * reserves both switch modules, asks the FRO to create the group and stores the returned id. The
 * public MoData constructor rebuilds the object on recovery. Accessors join the caller's
 * transaction first, and each FRO reply is checked for null and for a non-OK result before use.
 */
package se.elnolia.cello.internaltransport;

import enea.ose.system.Signal;

import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFroCreateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFroDeleteRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFroProxy;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupFroSetAdmStateRsp;
import se.elnolia.cello.internaltransport.fropxy.SpasLinkGroupGetAttrRsp;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class InternalLinkGroupMoImpl extends CelloMao implements InternalLinkGroupMo {

	/**
	 * Transactional persistent record for this object; the accessors call handleTransaction on it
	 * before touching an attribute.
	 */
	private MoData data;

	/**
	 * Id the FRO returned at creation; it addresses every later FRO request and the notification
	 * registration, and both getFroId and getResourceId return it.
	 */
	private IntegerAttribute resourceId;

	private StringAttribute userLabel;

	private ReferenceAttribute switchModuleNumber1;

	private ReferenceAttribute switchModuleNumber2;

	/**
	 * One proxy shared by all instances; its RESULT_OK is the success code that each reply is
	 * compared against.
	 */
	private static SpasLinkGroupFroProxy roProxy = SpasLinkGroupFroProxy
			.instance();

	private static final String PARENT_TYPE_NAME = "SwitchFabric";
	private static final String RESOURCE_ID = "resourceId";
	/**
	 * Revision stamped on new records at creation and checked with assertMoDataRevision during
	 * recovery.
	 */
	private static final int MO_DATA_REVISION_3_1 = 3000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3_1;

	/**
	 * Static and synchronized, so creations of this type run one at a time. Checks run in a fixed
	 * order: transaction, parent of type SwitchFabric, identity, user label, both switch modules,
	 * administrative state, then the leftover attributes; the first failure throws before anything
	 * is reserved or sent to the FRO.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attributes, String localDN, ManagedObject context,
			Coordinator coord) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coord);
		MoAttributeValidator.checkParent(parent, PARENT_TYPE_NAME);
		MoAttributeValidator.checkIdentity(
				InternalLinkGroupMo.MO_TYPE_NAME, localDN);

		// userLabel is an optional parameter.
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength(
						InternalLinkGroupMo.USER_LABEL, attributes,
						false, "",
						InternalLinkGroupMo.MO_TYPE_NAME,
						InternalLinkGroupMo.USER_LABEL_LENGTH, 0);

		// Both calls remove their entries from the list, so they must run before
		// checkOtherAttributes, which then sees only attributes not handled here.
		ManagedObject switchModuleNumber1 = checkAndGetSwitchModuleNumber1(attributes);
		ManagedObject switchModuleNumber2 = checkAndGetSwitchModuleNumber2(attributes,
				switchModuleNumber1);

		// The administrative state is only passed on to the FRO create request; it is not kept in
		// MoData, and getAdministrativeState reads it back from the FRO.
		int administrativeState = MoAttributeValidator
				.checkAndGetIntegerAttribute(
						InternalLinkGroupMo.ADMINISTRATIVE_STATE, attributes, false,
						InternalLinkGroupMo.ADMINISTRATIVE_STATE_UNLOCKED,
						InternalLinkGroupMo.ADMINISTRATIVE_STATE_LOCKED,
						InternalLinkGroupMo.ADMINISTRATIVE_STATE_SHUTTING_DOWN,
						InternalLinkGroupMo.MO_TYPE_NAME);

		MoAttributeValidator.checkOtherAttributes(attributes,
				InternalLinkGroupMo.MO_TYPE_NAME);

		return new InternalLinkGroupMoImpl(parent, localDN,
				userLabel, switchModuleNumber1, switchModuleNumber2,
				administrativeState, coord);
	}

	// Create
	private InternalLinkGroupMoImpl(ManagedObject parent, String localDN,
			String userLabel, ManagedObject switchModuleNumber1,
			ManagedObject switchModuleNumber2, int administrativeState,
			Coordinator coord) throws MoAccessException {
		super(parent, InternalLinkGroupMo.MO_TYPE_NAME, localDN, coord);

		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coord);

		this.userLabel = new StringAttribute(InternalLinkGroupMo.USER_LABEL,
				true, userLabel);
		data.registerPersistentAttr(this.userLabel);

		this.switchModuleNumber1 = new ReferenceAttribute(
				InternalLinkGroupMo.SWITCHMODULENUMBER1, false,
				switchModuleNumber1);
		data.registerPersistentAttr(this.switchModuleNumber1);

		this.switchModuleNumber2 = new ReferenceAttribute(
				InternalLinkGroupMo.SWITCHMODULENUMBER2, false,
				switchModuleNumber2);
		data.registerPersistentAttr(this.switchModuleNumber2);

		((Reservable) this.switchModuleNumber1.getValue(coord)).reserve(this,
				coord);

		((Reservable) this.switchModuleNumber2.getValue(coord)).reserve(this,
				coord);

		// The casts are backed by the instanceof checks in the two checkAndGetSwitchModuleNumber
		// methods; the FRO receives switch module numbers, not the objects.
		SpasLinkGroupFroCreateRsp rsp = roProxy.sendSpasLinkGroupFroCreateReq(
				coord.getTransactionID(),
				((SwitchModuleMo) switchModuleNumber1).getSwitchModuleNumber(coord),
				((SwitchModuleMo) switchModuleNumber2).getSwitchModuleNumber(coord),
				administrativeState);

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "create FRO", roProxy
					.getResultMsg(rsp.getResult()), rsp.getResult());
		}

		// The id only exists once the FRO has answered OK, so this attribute is built and
		// registered after the failure check, unlike the others.
		resourceId = new IntegerAttribute(RESOURCE_ID, false, rsp.getFroId());

		data.registerPersistentAttr(resourceId);

		// The recovery constructor repeats this registration with a null coordinator, and delete
		// deregisters with the same id.
		roProxy.registerForNotifications(coord, this, resourceId.getValue(coord));

		data.setRevision(MO_DATA_REVISION_LATEST);

		// Write access on the creating transaction is taken only once all four attributes are
		// registered and the revision is set.
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

	}

	// Recover
	public InternalLinkGroupMoImpl(MoData data) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;

		// The stored record is checked for the expected revision and for all four attributes
		// before they are cast and read back.
		MoDataRecoveryHelper check = new MoDataRecoveryHelper(this.data, this);
		check.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		check.assertAttribute(USER_LABEL);
		check.assertAttribute(SWITCHMODULENUMBER1);
		check.assertAttribute(SWITCHMODULENUMBER2);
		check.assertAttribute(RESOURCE_ID);

		this.userLabel = (StringAttribute) data.getAttribute(USER_LABEL);
		this.switchModuleNumber1 = (ReferenceAttribute) data
				.getAttribute(SWITCHMODULENUMBER1);
		this.switchModuleNumber2 = (ReferenceAttribute) data
				.getAttribute(SWITCHMODULENUMBER2);
		this.resourceId = (IntegerAttribute) data
				.getAttribute(RESOURCE_ID);
		// Recovery runs without a transaction, so null is passed as coordinator both here and to
		// getValue.
		roProxy.registerForNotifications(null, this, resourceId.getValue(null));

	}

	/**
	 * Order matters: the FRO is deleted first, so a failed reply throws before the switch modules
	 * are released or anything local is removed; then come release, deregistration, framework
	 * delete and finally the MoData record.
	 */
	public void delete(Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		SpasLinkGroupFroDeleteRsp rsp = roProxy.sendSpasLinkGroupFroDeleteReq(
				coord.getTransactionID(), resourceId.getValue(coord));

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "", roProxy
					.getResultMsg(rsp.getResult()), rsp.getResult());
		}

		((Reservable) switchModuleNumber1.getValue(coord)).release(this, coord);
		((Reservable) switchModuleNumber2.getValue(coord)).release(this, coord);

		roProxy.deregisterForNotifications(coord, resourceId.getValue(coord));

		super.delete(coord);

		data.delete(coord);

	}

	public String getType() {
		return InternalLinkGroupMo.MO_TYPE_NAME;
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);

	}

	/**
	 * The label is validated against USER_LABEL_LENGTH before the transaction is joined, so an
	 * invalid value throws without write access being taken.
	 */
	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException {

		MoAttributeValidator.checkStringWithLength(
				userLabel, InternalLinkGroupMo.USER_LABEL,
				InternalLinkGroupMo.MO_TYPE_NAME,
				InternalLinkGroupMo.USER_LABEL_LENGTH, 0);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		this.userLabel.setValue(userLabel);
	}

	public ManagedObject getSwitchModuleNumber1(Coordinator coord)
			throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		return switchModuleNumber1.getValue(coord);
	}

	public ManagedObject getSwitchModuleNumber2(Coordinator coord)
			throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		return switchModuleNumber2.getValue(coord);
	}

	/**
	 * Not stored locally: each call sends a get-attributes request to the FRO and returns the link
	 * group administrative state from the reply.
	 */
	public int getAdministrativeState(Coordinator coord)
			throws MoAccessException {
		int lgAdministrativeState;

		data.handleTransaction(coord, MoData.READ_ACCESS);

		SpasLinkGroupGetAttrRsp attrRsp = roProxy
				.sendSpasLinkGroupGetAttrReq(MoAttributeValidator
						.getTransactionId(coord), resourceId.getValue(coord));
		checkSignal(attrRsp);
		if (attrRsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "get attributes",
					roProxy.getResultMsg(attrRsp.getResult()), attrRsp
							.getResult());
		}
		lgAdministrativeState = attrRsp.getAdmStateLinkGroup();
		return lgAdministrativeState;
	}

	public int[] getPmPeakBwLevel(Coordinator coord) throws MoAccessException {
		return super.getPmIntArrayAttribute(PM_PEAKBW_LEVEL, coord);
	}

	public String[] getCurrentPmRegister(Coordinator coord) throws MoAccessException {
		return super.getCurrentPmRegister(coord);
	}

	public void setAdministrativeState(int administrativeState,
			Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.WRITE_ACCESS);

		// Shutting down is handled as locked
		if (administrativeState == InternalLinkGroupMo.ADMINISTRATIVE_STATE_SHUTTING_DOWN) {
			administrativeState = InternalLinkGroupMo.ADMINISTRATIVE_STATE_LOCKED;
		}

		// Example: a request for shutting down has been rewritten to locked above, so the FRO
		// receives locked. Any other value besides locked or unlocked throws
		// ValueOutOfRangeException here, after write access has already been taken.
		if ((administrativeState != InternalLinkGroupMo.ADMINISTRATIVE_STATE_LOCKED)
				&& (administrativeState != InternalLinkGroupMo.ADMINISTRATIVE_STATE_UNLOCKED)) {
			throw new ValueOutOfRangeException(
					InternalLinkGroupMo.ADMINISTRATIVE_STATE,
					InternalLinkGroupMo.MO_TYPE_NAME);
		}

		SpasLinkGroupFroSetAdmStateRsp rsp = roProxy
				.sendSpasLinkGroupFroSetAdmStateReq(coord.getTransactionID(),
						resourceId.getValue(coord), administrativeState);

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "set adminstate",
					roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
		}

		// Sent only after the FRO answered OK, and it carries the value actually sent, so a
		// shutting-down request is reported as locked.
		sendChangeNotification(
				this,
				new String[] { InternalLinkGroupMo.ADMINISTRATIVE_STATE },
				new Object[] { new Integer(administrativeState) }, coord);
	}

	public int getOperationalState(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);

		SpasLinkGroupGetAttrRsp attrRsp = roProxy
				.sendSpasLinkGroupGetAttrReq(MoAttributeValidator
						.getTransactionId(coord), resourceId.getValue(coord));
		checkSignal(attrRsp);
		if (attrRsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "get attributes",
					roProxy.getResultMsg(attrRsp.getResult()), attrRsp
							.getResult());
		}
		return attrRsp.getOpStateLinkGroup();

	}

	public int getAvailabilityStatus(Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);

		SpasLinkGroupGetAttrRsp attrRsp = roProxy
				.sendSpasLinkGroupGetAttrReq(MoAttributeValidator
						.getTransactionId(coord), resourceId.getValue(coord));
		checkSignal(attrRsp);
		if (attrRsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "get attributes",
					roProxy.getResultMsg(attrRsp.getResult()), attrRsp
							.getResult());
		}
		// The FRO availability value is translated by AvailConverter before it is returned.
		return AvailConverter.convert(attrRsp.getAvailStateLinkGroup());
	}

	/**
	 * The three action methods share one pattern: require a transaction, fetch the FRO attributes,
	 * then extract a part of the reply; this one returns the links of the given reliable link
	 * group.
	 */
	public long[] actionGetRlgLinks(int reliableLinkGroupNumber, Coordinator coord)
			throws MoAccessException {

		MoAttributeValidator.checkTransaction(coord);

		data.handleTransaction(coord, MoData.READ_ACCESS);
		SpasLinkGroupGetAttrRsp rsp = roProxy.sendSpasLinkGroupGetAttrReq(
				coord.getTransactionID(), resourceId.getValue(coord));

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "spasFro",
					"actionGetRlgLinks ", rsp.getResult());
		}

		return rsp.getRlgLinks(reliableLinkGroupNumber);
	}

	/**
	 * Returns the status of one link, picked by reliable link group number and link number from
	 * the same attribute reply.
	 */
	public int actionGetLinkStatus(int reliableLinkGroupNumber, int linkNumber,
			Coordinator coord) throws MoAccessException {
		MoAttributeValidator.checkTransaction(coord);

		data.handleTransaction(coord, MoData.READ_ACCESS);
		SpasLinkGroupGetAttrRsp rsp = roProxy.sendSpasLinkGroupGetAttrReq(
				coord.getTransactionID(), resourceId.getValue(coord));

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "spasFro",
					"actionGetRlgLinks ", rsp.getResult());
		}

		return rsp.getLinkStatus(reliableLinkGroupNumber, linkNumber);
	}

	/**
	 * Returns the list of reliable link groups from the FRO attribute reply.
	 */
	public int[] actionGetReliableLinkGroups(Coordinator coord)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coord);

		data.handleTransaction(coord, MoData.READ_ACCESS);
		SpasLinkGroupGetAttrRsp rsp = roProxy.sendSpasLinkGroupGetAttrReq(
				coord.getTransactionID(), resourceId.getValue(coord));

		checkSignal(rsp);
		if (rsp.getResult() != roProxy.RESULT_OK) {
			throw new FroRequestFailedException(MO_TYPE_NAME, "spasFro",
					"actionGetRlgLinks ", rsp.getResult());
		}

		return rsp.getRlgroups();

	}

	public int getFroId(Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		return resourceId.getValue(coord);

	}

	public int getResourceId(Coordinator coord) throws MoAccessException {

		data.handleTransaction(coord, MoData.READ_ACCESS);
		return resourceId.getValue(coord);

	}

	/**
	 * A null reply is treated as the FRO service being unreachable and becomes
	 * FroNotAccessibleException; each FRO call checks this before reading the result code.
	 */
	private void checkSignal(Signal reply) throws FroNotAccessibleException {
		if (reply == null) {
			throw new FroNotAccessibleException(MO_TYPE_NAME,
					"SPAS_SRI_SERVICE_NAME");
		}
	}

	/**
	 * Requires the attribute to be present and to hold a SwitchModuleMo, then removes it from the
	 * list and returns it, so the list given to create is changed.
	 */
	private static ManagedObject checkAndGetSwitchModuleNumber1(AttrList attributes)
			throws MoAccessException {

		int index = attributes
				.indexOf(InternalLinkGroupMo.SWITCHMODULENUMBER1);
		if (index == -1) {
			throw new AttrMissingAtCreateException(
					InternalLinkGroupMo.SWITCHMODULENUMBER1,
					InternalLinkGroupMo.MO_TYPE_NAME);
		}

		if (!(attributes.getValue(index) instanceof SwitchModuleMo)) {
			throw new WrongAttributeTypeException(
					InternalLinkGroupMo.SWITCHMODULENUMBER1,
					InternalLinkGroupMo.MO_TYPE_NAME);
		}

		ManagedObject switchModuleNo1 = (ManagedObject) attributes.getValue(index);
		attributes.removeElementAt(index);
		return switchModuleNo1;
	}

	private static ManagedObject checkAndGetSwitchModuleNumber2(AttrList attributes,
			ManagedObject switchModuleNumber1) throws MoAccessException {

		int index = attributes
				.indexOf(InternalLinkGroupMo.SWITCHMODULENUMBER2);
		if (index == -1) {
			throw new AttrMissingAtCreateException(
					InternalLinkGroupMo.SWITCHMODULENUMBER2,
					InternalLinkGroupMo.MO_TYPE_NAME);
		}

		if (!(attributes.getValue(index) instanceof SwitchModuleMo)) {
			throw new WrongAttributeTypeException(
					InternalLinkGroupMo.SWITCHMODULENUMBER2,
					InternalLinkGroupMo.MO_TYPE_NAME);
		}

		// Reference comparison: passing the same SwitchModuleMo object for both numbers throws
		// ValueOutOfRangeException, while two distinct objects pass whatever their switch module
		// numbers.
		if (switchModuleNumber1 == attributes.getValue(index)) {
			throw new ValueOutOfRangeException(
					InternalLinkGroupMo.SWITCHMODULENUMBER2,
					InternalLinkGroupMo.MO_TYPE_NAME);

		}

		ManagedObject switchModuleNo2 = (ManagedObject) attributes.getValue(index);
		attributes.removeElementAt(index);
		return switchModuleNo2;
	}

	/**
	 * Pushes an attribute value change notification for the given object; names and values are
	 * matched by array index.
	 */
	private static void sendChangeNotification(ManagedObject mo, String attributeName[],
			Object attributeValue[], Coordinator coord) {

		NotificationSender.instance().pushAVC(mo, attributeName, attributeValue,
				coord);
	}

}
