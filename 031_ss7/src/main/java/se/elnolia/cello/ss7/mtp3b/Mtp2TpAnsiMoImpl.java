/*
 * Implements the Mtp2TpAnsi managed object. The static create validates the transaction, identity,
 * parent, count limit and required references. The private constructor then reserves the
 * referenced DS0 bundle, plug-in unit and profile, and creates three Fros through static proxy
 * singletons in the order Aal1Cep, Mtp2Tp, Aal1Pcmi, storing each Fro id in the MoData. The public
 * MoData constructor restores an existing object from stored attributes without touching Fros or
 * reservations. Attribute getters and setters first call handleTransaction under the caller's
 * coordinator, and delete undoes create by refusing while reserved, releasing references and
 * deleting the Fros in reverse order.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.atm.terminations.Ds0BundleMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetFroAttrRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2TpProxy;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements Reservable so that an Mtp3bSlAnsiMoImpl can hold it through reservedBy, and FroInfo
 * so callers can read the Mtp2Tp Fro id and its live operational state.
 */
public class Mtp2TpAnsiMoImpl extends ManagedObjectBase implements
		Mtp2TpAnsiMo, Reservable, FroInfo {
	/**
	 * The notification sender and the three proxies are static singletons shared by every
	 * instance, so every Fro request from any Mtp2TpAnsi goes through the same proxy objects.
	 */
	private static NotificationSender notificationSender = NotificationSender
			.instance();
	private static SccMtp2TpProxy mtp2TpProxy = SccMtp2TpProxy.instance();
	private static AnsAal1PcMiProxy ansAal1PcMiProxy = AnsAal1PcMiProxy
			.instance();
	private static ActAal1CepProxy aal1CepProxy = ActAal1CepProxy.instance();

	/**
	 * Backing store for every persistent attribute below. Create registers them one by one, the
	 * restore constructor reads them back by name, and handleTransaction on it ties each access to
	 * the caller's transaction.
	 */
	private MoData data;
	private StringAttribute userLabel;
	private ReferenceAttribute mtp2ProfileAnsiId;
	private ReferenceAttribute reservedBy;
	/**
	 * ds0BundleId and plugInUnitId are fixed once created, since this class has setters only for
	 * userLabel and mtp2ProfileAnsiId.
	 */
	private ReferenceAttribute ds0BundleId;
	private ReferenceAttribute plugInUnitId;
	/**
	 * Ids returned by the three Fro create requests; delete and the Fro queries address the Fros
	 * only through these stored values.
	 */
	private IntegerAttribute mtp2TpFroId;
	private IntegerAttribute aal1CepFroId;
	private IntegerAttribute aal1PcmiFroId;
	/**
	 * Fixed values handed to the Aal1Pcmi create request. They are plain fields, not registered in
	 * data, so an object restored from MoData carries these initializer values rather than stored
	 * ones.
	 */
	private int aal1PartialFill = 40;
	private int aal1Cdvt = 3000;

	/**
	 * Both revision constants hold the same value. Only MO_DATA_REVISION_LATEST is used: it is
	 * written at create and passed to assertMoDataRevision at restore, so the two uses must stay
	 * in step.
	 */
	private final static int MO_DATA_REVISION_3111 = 3001;
	private final static int MO_DATA_REVISION_LATEST = 3001;
	/**
	 * Attribute names for the three Fro ids, shared by registration, the recovery assertions and
	 * lookup, so the three uses cannot drift apart.
	 */
	private final static String AAL1_CEP_FRO_ID = "aal1CepFroId";
	private final static String AAL1_PCMI_FRO_ID = "aal1PcmiFroId";
	private final static String MTP2_TP_FRO_ID = "mtp2TpFroId";

	private final static int MTP2_ANSI = 1;
	/**
	 * Passed as the mx argument of the Mtp2Tp create request.
	 */
	private final static int MP = 1;
	/**
	 * Limits enforced by checkCardinality, which counts siblings under one parent, and by the
	 * per-plug-in-unit count in the constructor.
	 */
	private final static int MAX_NO_MTP2_TP_ANSI = 576;
	private final static int MAX_NO_MTP2_PER_PIU = 64;

	/**
	 * The only reserver class name listed; the array is passed to ReservableImpl by both reserve
	 * and release.
	 */
	private final static String[] reservedClasses = { "se.elnolia.cello.ss7.mtp3b.Mtp3bSlAnsiMoImpl" };

	/**
	 * Creates a Mtp2TpAnsi
	 * 
	 * @param parent
	 *            The parent ManagedObject, which must be name TransportNetwork
	 * @param attrList
	 *            Attributes which should be set at creation
	 * @param moId
	 *            String which contains the identity of the Mtp2TpAnsi being
	 *            created
	 * @param coordinator
	 *            Passed to all used service objects, stored and used to lock
	 *            MO.
	 * @return the created object
	 * @throws MoAccessException
	 */

	public synchronized static ManagedObject create(ManagedObject parent,
			AttrList attrList, String moId, ManagedObject object,
			Coordinator coordinator) throws MoAccessException {
		// Validation runs entirely before construction, so a rejected request reserves nothing and
		// sends no Fro request. Because the method is static synchronized, creates through it are
		// serialized on the class lock and the sibling count cannot interleave with another create
		// here.
		MoAttributeValidator.checkTransaction(coordinator);

		MoAttributeValidator.checkIdentity("Mtp2TpAnsi", moId);
		MoAttributeValidator.checkParent(parent, "TransportNetwork");
		checkCardinality(parent);
		// Each checkAndGet helper removes the attribute it consumes from attrList, so when
		// checkOtherAttributes runs, only attributes not handled here remain.
		Mtp2ProfileAnsiMoImpl mtp2ProfileAnsiId = checkAndGetMtp2ProfileAnsiId(attrList);

		Ds0BundleMo ds0BundleId = checkAndGetDs0BundleId(attrList);
		// Typed as ManagedObject but already checked to be a PlugInUnitMo with the required role,
		// which is what lets the constructor cast it to PlugInUnitMo.
		ManagedObject tempMo = checkAndGetPlugInUnitId(attrList, coordinator);

		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, "", "Mtp2TpAnsi", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		MoAttributeValidator.checkOtherAttributes(attrList,
				"Mtp2TpAnsi");

		// Reservations and Fro creation happen in the constructor; any MoAccessException raised
		// there propagates out of create.
		return new Mtp2TpAnsiMoImpl(parent, moId, userLabel,
				mtp2ProfileAnsiId, ds0BundleId, tempMo, coordinator);
	}

	private Mtp2TpAnsiMoImpl(ManagedObject parent, String moId,
			String userLabel, Mtp2ProfileAnsiMoImpl mtp2ProfileAnsiId,
			Ds0BundleMo ds0BundleId, ManagedObject tempMo,
			Coordinator coordinator) throws MoAccessException {
		// The supertype gets the coordinator first; the MoData is built right after from the local
		// distinguished name and type so attributes can be registered on it.
		super(parent, "Mtp2TpAnsi", moId, coordinator);
		/*
		 * Creating the MoData object
		 */
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		/*
		 * Userlabel
		 */
		this.userLabel = new StringAttribute("userLabel", true,
				userLabel);
		// Each attribute is registered on data as soon as it is built, under the same name the
		// restore constructor later asserts and looks up.
		data.registerPersistentAttr(this.userLabel);

		/*
		 * mtp2ProfileAnsiId
		 */
		this.mtp2ProfileAnsiId = new ReferenceAttribute(
				"mtp2ProfileAnsiId", false, mtp2ProfileAnsiId);
		data.registerPersistentAttr(this.mtp2ProfileAnsiId);

		/*
		 * ds0BundleId
		 */
		this.ds0BundleId = new ReferenceAttribute("ds0BundleId",
				false, ds0BundleId);
		data.registerPersistentAttr(this.ds0BundleId);
		/*
		 * plugInUnitId
		 */
		this.plugInUnitId = new ReferenceAttribute("plugInUnitId",
				false, tempMo);
		data.registerPersistentAttr(this.plugInUnitId);

		/*
		 * reservedBy
		 */
		this.reservedBy = new ReferenceAttribute("reservedBy",
				true);
		// Starts unreserved; delete refuses to run while this holds a value, and afterwards only
		// reserve and release change it.
		this.reservedBy.setValue(null);
		data.registerPersistentAttr(this.reservedBy);

		/*
		 * Reserve objects
		 */
		ds0BundleId.reserve(this, coordinator);
		((PlugInUnitMo) tempMo).reserve(this, coordinator);
		// All three references are reserved before any Fro is created. delete releases the same
		// three, and setMtp2ProfileAnsiId moves the profile reservation from the old profile to
		// the new one.
		mtp2ProfileAnsiId.reserve(this, coordinator);

		/*
		 * Create Aal1CepFro
		 */
		// Get mtp2ProfileData
		Struct mtp2ProfileData = mtp2ProfileAnsiId
				.getProfileData(coordinator);
		// The plug-in unit's resource id is passed as ptspId to both the Aal1Cep and the Mtp2Tp
		// create requests.
		int ptspId = ((PlugInUnitMo) tempMo).getResourceId(coordinator);

		// The Aal1Cep Fro is created first because its id is an input to both later create
		// requests.
		int aal1CepFroId = createAal1CepFro(coordinator, ptspId);
		this.aal1CepFroId = new IntegerAttribute(AAL1_CEP_FRO_ID,
				false, aal1CepFroId);
		data.registerPersistentAttr(this.aal1CepFroId);

		// checking total No of Mtp2 per PIU.
		// (maximum no of MTP2 per Piu is 64)
		ManagedObject[] reserver = ((PlugInUnitMo) tempMo)
				.getReservedBy(coordinator);

		// Counts reservers of the plug-in unit whose type equals this object's type, after the
		// unit was reserved above. Example: with 64 matching reservers the count ends at 64 and
		// passes; a 65th makes it 65 > 64 and throws MaxNumberExceededException.
		int mtp2OnPiuCounter = 0;
		for (int i = 0; i < reserver.length; ++i) {

			if (reserver[i].getType().equals(getType())) {
				mtp2OnPiuCounter++;
				// The limit is tested inside the loop, so it throws as soon as the count passes
				// the limit without visiting the remaining reservers.
				if (mtp2OnPiuCounter > MAX_NO_MTP2_PER_PIU) {
					throw new MaxNumberExceededException(
							"Max number of referenses to PluginUnit has exceeded",
							"Mtp2TpAnsi");
				}
			}
		}

		// Create Mtp2TpFro

		int mtp2TpFroId = createMtp2TpFro(coordinator, this.aal1CepFroId
				.getValue(coordinator),
				ptspId, MP,
				(Integer) mtp2ProfileData.getValue("suermT"),
				(Integer) mtp2ProfileData.getValue("suermD"),
				(Integer) mtp2ProfileData.getValue("suermN"),
				(Integer) mtp2ProfileData.getValue("tin"),
				(Integer) mtp2ProfileData.getValue("tie"),
				(Integer) mtp2ProfileData.getValue("provings"),
				(Integer) mtp2ProfileData.getValue("bitRate"),
				(Integer) mtp2ProfileData.getValue("errorCorrection"),
				(Integer) mtp2ProfileData.getValue("timerT1"),
				(Integer) mtp2ProfileData.getValue("timerT2"),
				(Integer) mtp2ProfileData.getValue("timerT3"),
				(Integer) mtp2ProfileData.getValue("timerT4n"),
				(Integer) mtp2ProfileData.getValue("timerT4e"),
				(Integer) mtp2ProfileData.getValue("timerT5"),
				(Integer) mtp2ProfileData.getValue("timerT6"),
				(Integer) mtp2ProfileData.getValue("timerT7"),
				(Integer) mtp2ProfileData.getValue("congestionOnSet1"),
				(Integer) mtp2ProfileData.getValue("congestionOnSet2"),
				(Integer) mtp2ProfileData.getValue("congestionOnSet3"),
				(Integer) mtp2ProfileData
						.getValue("congestionAbatement1"),
				(Integer) mtp2ProfileData
						.getValue("congestionAbatement2"),
				(Integer) mtp2ProfileData
						.getValue("congestionAbatement3"),
				(Integer) mtp2ProfileData
						.getValue("congestionDiscardLevel1"),
				(Integer) mtp2ProfileData
						.getValue("congestionDiscardLevel2"),
				(Integer) mtp2ProfileData
						.getValue("congestionDiscardLevel3"),
				(Integer) mtp2ProfileData.getValue("n1Onset"),
				(Integer) mtp2ProfileData.getValue("n2Onset"),
				0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
				0x0000, 0x0000, 0x01);

		// The Mtp2Tp Fro was created from the profile's fields, each cast to Integer and unboxed
		// into an int parameter. Fixed values fill t1cada through t2cadn and mse, and the
		// resulting Fro id is recorded here.
		this.mtp2TpFroId = new IntegerAttribute(MTP2_TP_FRO_ID,
				false, mtp2TpFroId);
		data.registerPersistentAttr(this.mtp2TpFroId);

		// Create Aal1PcmiFro
		int aal1PcmiFroId = createAal1PcmiFro(coordinator,
				ds0BundleId.getDs0BundleMiFroId(coordinator), this.aal1CepFroId
						.getValue(coordinator), this.aal1Cdvt,
				this.aal1PartialFill);

		// The Aal1Pcmi Fro was created from the DS0 bundle's own Fro id, the Aal1Cep Fro id from
		// the first request, and the fixed aal1Cdvt and aal1PartialFill values.
		this.aal1PcmiFroId = new IntegerAttribute(AAL1_PCMI_FRO_ID,
				false, aal1PcmiFroId);
		data.registerPersistentAttr(this.aal1PcmiFroId);
		// Setting the revision of the MO Data to latest
		this.data.setRevision(Mtp2TpAnsiMoImpl.MO_DATA_REVISION_LATEST);

		/*
		 * handle transaction
		 */
		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Constructor for restoring MO from MoData
	 * 
	 * @param data
	 *            The MoData
	 * @throws MoNameAlreadyTakenException
	 */
	public Mtp2TpAnsiMoImpl(MoData data) throws MoNameAlreadyTakenException {

		// Restore path: no validation, reservation or Fro request happens here. The object
		// reattaches to attributes already stored in data, which still carry the Fro ids and
		// references from the original create.
		super(data.getLocalDistinguishedName());

		this.data = data;
		// The helper checks the stored revision and the presence of each named attribute before
		// the casts below read them. The eight names checked are the same eight registered at
		// create.
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);
		recoveryHelper
				.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("mtp2ProfileAnsiId");
		recoveryHelper.assertAttribute("ds0BundleId");
		recoveryHelper.assertAttribute("plugInUnitId");
		recoveryHelper.assertAttribute("reservedBy");
		recoveryHelper.assertAttribute(AAL1_CEP_FRO_ID);
		recoveryHelper.assertAttribute(MTP2_TP_FRO_ID);
		recoveryHelper.assertAttribute(AAL1_PCMI_FRO_ID);

		// The casts expect the stored attribute types to match those registered at create; a
		// different type raises ClassCastException.
		this.userLabel = (StringAttribute) data
				.getAttribute("userLabel");
		this.mtp2ProfileAnsiId = (ReferenceAttribute) data
				.getAttribute("mtp2ProfileAnsiId");
		this.ds0BundleId = (ReferenceAttribute) data
				.getAttribute("ds0BundleId");
		this.plugInUnitId = (ReferenceAttribute) data
				.getAttribute("plugInUnitId");
		this.reservedBy = (ReferenceAttribute) data
				.getAttribute("reservedBy");
		this.aal1CepFroId = (IntegerAttribute) data
				.getAttribute(AAL1_CEP_FRO_ID);

		this.mtp2TpFroId = (IntegerAttribute) data
				.getAttribute(MTP2_TP_FRO_ID);
		this.aal1PcmiFroId = (IntegerAttribute) data
				.getAttribute(AAL1_PCMI_FRO_ID);
	}

	/**
	 * Deletes a Mtp2TpAnsi MO:
	 * <ul>
	 * <li>Release the referenced MOs.
	 * <li>Delete the Fros.
	 * <li>Call super.delete(coordinator).
	 * <li>Call data.delete(coordinator).
	 * </ul>
	 * 
	 * @param coordinator
	 *            the coordinator to be forwarded in this chain of calls.
	 * @throws MoAccessException
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		// Write access is taken first, so the reservedBy check and every step after it run under
		// the caller's transaction.
		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// An object held by a reserver cannot be deleted; that reserver has to release it first.
		if (this.reservedBy.getValue(coordinator) != null) {
			throw new MoReservedNotDeletableException("Mtp2TpAnsi");
		}
		((Ds0BundleMo) this.ds0BundleId.getValue(coordinator))
				.release(this, coordinator);
		((Mtp2ProfileAnsiMoImpl) this.mtp2ProfileAnsiId.getValue(coordinator))
				.release(this, coordinator);
		((PlugInUnitMo) this.plugInUnitId.getValue(coordinator)).release(
				this, coordinator);

		// delete Fros
		deleteAal1PcmiFro(coordinator);
		// Runs after the Aal1Pcmi delete and before the Aal1Cep delete, reversing creation order:
		// both Aal1Pcmi and Mtp2Tp were created with the Aal1Cep Fro id, so they go before the
		// Aal1Cep Fro itself. A failing request throws and skips the remaining steps.
		deleteMtp2TpFro(coordinator);
		deleteAal1CepFro(coordinator);
		// The framework delete and the data removal come only after all Fros are gone, so a Fro
		// failure leaves this object and its data in place.
		super.delete(coordinator);
		this.data.delete(coordinator);
	}

	/**
	 * Reserves the Mtp2TpAnsi
	 * 
	 * @param reserver
	 *            The objects that reserves the Mtp2TpAnsi, can only be
	 *            Mtp3bSlAnsiMoImpl.
	 * @param coordinator
	 * @throws MoAccessException
	 */
	public void reserve(ManagedObject reserver, Coordinator coordinator)
			throws MoAccessException {
		// ReservableImpl receives the current reservedBy attribute along with reservedClasses and
		// returns the attribute to keep, so the field is replaced with its result.
		this.reservedBy = ReservableImpl.reserve(reserver, coordinator,
				"Mtp2TpAnsi", this.data, this.reservedBy,
				reservedClasses);
	}

	/**
	 * Release the Mtp2TpAnsi
	 * 
	 * @param reserver
	 *            The objects that reserve the Mtp2TpAnsi, can only be
	 *            Mtp3bSlAnsiMoImpl.
	 * @param coordinator
	 * @throws MoAccessException
	 */
	public void release(ManagedObject reserver, Coordinator coordinator)
			throws MoAccessException {
		// Mirrors reserve: the attribute ReservableImpl returns replaces the field.
		this.reservedBy = ReservableImpl.release(reserver, coordinator,
				"Mtp2TpAnsi", this.data, this.reservedBy,
				reservedClasses);
	}

	/**
	 * The method returns the value of the userLabel attribute.
	 * 
	 * @return the value of the userLabel attribute
	 */
	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.userLabel.getValue(coordinator);
	}

	/**
	 * Sets new value of userLabel attribute
	 * 
	 * @param userLabel
	 *            the new user label
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException {

		// The label is validated before the write access is taken, so an invalid value fails
		// without joining the transaction. Unlike the profile setter, no change notification is
		// sent.
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
				"Mtp2TpAnsi", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	// Methods that are from FroInfo interface.
	/**
	 * Returns OperationalState of the MO
	 * 
	 * @return the operational state reported by the Mtp2 Fro
	 * @throws MoAccessException
	 */

	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException {
		// Each call sends a fresh attribute request to the Mtp2Tp Fro; nothing is cached in this
		// object.
		SccMtp2Mgmt_GetFroAttrRsp mtp2AttrRsp = getMtp2Attributes(coordinator);
		return mtp2AttrRsp.getOperState();
	}

	/**
	 * Returns Mtp2 froId of the MO
	 * 
	 * @return the id of the Mtp2 Fro
	 * @throws MoAccessException
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {

		// Returns the stored id without contacting the Fro.
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.mtp2TpFroId.getValue(coordinator);
	}

	// helper metod for getting Mtp2 Attributes from Fro.
	private SccMtp2Mgmt_GetFroAttrRsp getMtp2Attributes(Coordinator coordinator)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// A null coordinator is tolerated here by sending transaction id 0; the other Fro requests
		// in this class call coordinator.getTransactionID() directly.
		int transactionId = (coordinator == null) ? 0 : coordinator
				.getTransactionID();

		SccMtp2Mgmt_GetFroAttrRsp rsp = mtp2TpProxy.sendGetFroAttrReq(
				transactionId, this.mtp2TpFroId.getValue(coordinator));

		// A null response raises FroNotAccessibleException. For the Mtp2Tp proxy, result 0 is
		// success, and any other result becomes FroRequestFailedException carrying the proxy's
		// message for that code and the code itself.
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"Mtp2Fro");
		} else if (rsp.getResult() != 0) {

			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Mtp2",
					"GetAttrReq: "
							+ mtp2TpProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}

		return rsp;
	}

	/**
	 * Returns the number of retransmitted octets
	 * 
	 * @return the value of the noOfReTransmittedOctets attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfReTransmittedOctets(Coordinator coordinator)
			throws MoAccessException {

		// Each PM getter sends its own counters request, so reading several counters takes several
		// round trips and the values come from separate responses.
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfReTransmittedOctets();

	}

	/**
	 * Returns the number of negative acknoledge signal
	 * 
	 * @return the value of the noOfNACKs attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfNacks(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfNacks();

	}

	/**
	 * Returns the number of octets in signal units received in error
	 * 
	 * @return the value of the noOfSUreceivedWithError attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfSuReceivedInError(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfSuReceivedInError();
	}

	/**
	 * Returns the number of times entered reduced throughput
	 * 
	 * @return the value of the noOfTimesReducedThroughput attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfStartedRBCongestion(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfStartedRBCongestion();
	}

	/**
	 * Returns the number of octets in signal units in the send buffer
	 * 
	 * @return the value of the noOfSUsInSendBuffer attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfSendBufferOctets(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfSendBufferOctets();
	}

	/**
	 * Returns the time indication (BSN at the sending end) for initial
	 * alignment proving procedure
	 * 
	 * @return the value of the startForwardIndicatorLocalTime attribute
	 * @throws MoAccessException
	 */

	public int getPmLocalSIBTime(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmLocalSIBTime();
	}

	/**
	 * Returns the time indication (BSN at the sending end) for initial
	 * alignment procedure
	 * 
	 * @return the value of the startBackwardIndicatorLocalTime attribute
	 * @throws MoAccessException
	 */

	public int getPmRemoteSIBTime(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmRemoteSIBTime();
	}

	/**
	 * Returns the number of octets in SIOSIF signal units transmitted
	 * 
	 * @return the value of the noOfSIOSIFtransmitted attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfSIOSIFTransmitted(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfSIOSIFTransmitted();
	}

	/**
	 * Returns the number of octets in MSU received
	 * 
	 * @return the value of the noOfMSUreceived attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfMSUReceived(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfMSUReceived();
	}

	/**
	 * 
	 * Returns the number of octets in MSU transmitted
	 * 
	 * @return the value of the noOfMSUtransmitted attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfMSUTransmitted(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfMSUTransmitted();
	}

	/**
	 * 
	 * Returns the number of octets in SIOSIF received
	 * 
	 * @return the value of the noOfSIOSIFreceived attribute
	 * @throws MoAccessException
	 */

	public int getPmNoOfSIOSIFReceived(Coordinator coordinator)
			throws MoAccessException {

		SccMtp2Mgmt_GetPmCountersFroRsp rsp = getmtp2TpPmAttributes(coordinator);
		return rsp.getPmNoOfSIOSIFReceived();
	}

	private void deleteAal1PcmiFro(Coordinator coordinator)
			throws MoAccessException {
		// Both Aal1 proxies treat result 1 as success, while the Mtp2Tp proxy uses 0; each check
		// in this class follows its own proxy.
		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		AnsAal1PcMiDeleteFroRsp rsp = ansAal1PcMiProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), this.aal1PcmiFroId
						.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"Aal1PcmiFro");
		} else if (rsp.getResult() != 1) {
			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Aal1Pcmi", "DeleteFroReq: "
							+ ansAal1PcMiProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	private void deleteMtp2TpFro(Coordinator coordinator)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Addresses the Fro only by the id stored at create; result 0 is success.
		SccMtp2Mgmt_DeleteFroRsp rsp = mtp2TpProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), this.mtp2TpFroId
						.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"mtp2TpFro");
		} else if (rsp.getResult() != 0) {
			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Mtp2Tp", "DeleteFroReq: "
							+ mtp2TpProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	private void deleteAal1CepFro(Coordinator coordinator)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Last of the three deletes, because the Aal1Cep Fro id is also what the other two Fros
		// were created with.
		ActAal1CepDeleteFroRsp rsp = aal1CepProxy.sendDeleteFroReq(
				coordinator.getTransactionID(), this.aal1CepFroId
						.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"Aal1CepFro");
		} else if (rsp.getResult() != 1) {
			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Aal1Cep", "DeleteFroReq: "
							+ aal1CepProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	private int createMtp2TpFro(Coordinator coordinator, int aal1CepFroId,
			int ptspId, int mx, int suermT, int suermD, int suermN, int tin,
			int tie, int provings, int bitRate, int errorCorrection,
			int timerT1, int timerT2, int timerT3, int timerT4n, int timerT4e,
			int timerT5, int timerT6, int timerT7, int congestionOnSet1,
			int congestionOnSet2, int congestionOnSet3,
			int congestionAbatement1, int congestionAbatement2,
			int congestionAbatement3, int congestionDiscardLevel1,
			int congestionDiscardLevel2, int congestionDiscardLevel3,
			int n1Onset, int n2Onset, int t1cada, int t1cadd, int t1cade,
			int t1cadn, int t2cada, int t2cadd, int t2cade, int t2cadn, int mse)
			throws MoAccessException {

		// Forwards all arguments in order to the proxy and returns the new Fro id only on result
		// 0. A null response or any other result throws, so the caller never records an id for a
		// failed create.
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		SccMtp2Mgmt_CreateFroRsp rsp = mtp2TpProxy.sendCreateFroReq(coordinator
				.getTransactionID(), aal1CepFroId, ptspId, mx, suermT, suermD,
				suermN, tin, tie, provings, bitRate, errorCorrection, timerT1,
				timerT2, timerT3, timerT4n, timerT4e, timerT5, timerT6, timerT7,
				congestionOnSet1, congestionOnSet2, congestionOnSet3,
				congestionAbatement1, congestionAbatement2,
				congestionAbatement3, congestionDiscardLevel1,
				congestionDiscardLevel2, congestionDiscardLevel3, n1Onset,
				n2Onset, t1cada, t1cadd, t1cade, t1cadn, t2cada, t2cadd, t2cade, t2cadn, mse);
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"mtp2Tp Fro");
		} else if (rsp.getResult() != 0) {

			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Mtp2Tp", "CreateFroReq: "
							+ mtp2TpProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}

		return rsp.getFroId();
	}

	private int createAal1CepFro(Coordinator coordinator, int ptspId)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Result 1 is success for this proxy; the returned id becomes the stored aal1CepFroId and
		// feeds the two later create requests.
		ActAal1CepCreateFroRsp rsp = aal1CepProxy.sendCreateFroReq(coordinator
				.getTransactionID(), ptspId);
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"Aal1Cep");
		} else if (rsp.getResult() != 1) {

			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Aal1Cep", "CreateFroReq: "
							+ aal1CepProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
		return rsp.getFroId();
	}

	private int createAal1PcmiFro(Coordinator coordinator, int ds0BundleMiFroId,
			int aal1CepFroId, int aal1Cdvt, int aal1PartialFill)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// ds0BundleMiFroId comes from the referenced DS0 bundle, and aal1CepFroId from the Fro
		// created first.
		AnsAal1PcMiCreateFroRsp rsp = ansAal1PcMiProxy.sendCreateFroReq(
				coordinator.getTransactionID(), ds0BundleMiFroId, aal1CepFroId,
				aal1Cdvt, aal1PartialFill);
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"Aal1Pcmi");
		} else if (rsp.getResult() != 1) {

			throw new FroRequestFailedException("Mtp2TpAnsi",
					"Aal1Pcmi", "CreateFroReq: "
							+ ansAal1PcMiProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}

		return rsp.getFroId();
	}

	private SccMtp2Mgmt_GetPmCountersFroRsp getmtp2TpPmAttributes(
			Coordinator coordinator) throws MoAccessException {

		// Unlike the other Fro requests here, the counters request takes only the Fro id and no
		// transaction id.
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		SccMtp2Mgmt_GetPmCountersFroRsp rsp = mtp2TpProxy
				.sendGetPmCountersFroReq(this.mtp2TpFroId
						.getValue(coordinator));
		if (rsp == null) {
			throw new FroNotAccessibleException("Mtp2TpAnsi",
					"mtp2Tp");
		} else if (rsp.getResult() != 0) {
			// result 100 means the PM counters are not available yet
			if (rsp.getResult() == SccMtp2TpProxy.SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE) {
				// The response is flagged and returned instead of thrown, so the PM getters read
				// from a response marked unavailable rather than failing.
				rsp.setPmCountersUnavailable();
			} else {
				throw new FroRequestFailedException("Mtp2TpAnsi",
						"Mtp2Tp", "GetAttrReq: "
								+ mtp2TpProxy.getResultMsg(rsp.getResult()),
						rsp.getResult());
			}
		}
		return rsp;
	}

	/**
	 * @return the reservedBy attribute
	 */
	public ManagedObject getReservedBy(Coordinator coordinator)
			throws MoAccessException {

		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.reservedBy.getValue(coordinator);
	}

	/**
	 * @return the mtp2ProfileAnsiId attribute
	 */
	public ManagedObject getMtp2ProfileAnsiId(Coordinator coordinator)
			throws MoAccessException {
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.mtp2ProfileAnsiId.getValue(coordinator);
	}

	/**
	 * @param mtp2ProfileAnsiIdMo
	 *            the mtp2ProfileAnsiId to set
	 */
	public void setMtp2ProfileAnsiId(ManagedObject mtp2ProfileAnsiIdMo,
			Coordinator coordinator) throws MoAccessException {

		// Write access is taken before the type check, so even a rejected call joins the
		// transaction.
		this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (!(mtp2ProfileAnsiIdMo instanceof Mtp2ProfileAnsiMoImpl)) {
			throw new WrongAttributeTypeException("mtp2ProfileAnsiId",
					"Mtp2TpAnsi");
		} else {

			Struct newProfileData = ((Mtp2ProfileAnsiMoImpl) mtp2ProfileAnsiIdMo)
					.getProfileData(coordinator);

			// The old profile is read from the current attribute value, which is also the object
			// released below before the new profile is reserved.
			Struct oldProfileData = ((Mtp2ProfileAnsiMoImpl) this.mtp2ProfileAnsiId
					.getValue(coordinator)).getProfileData(coordinator);

			// The old and new profiles must have the same bitRate. The set request below carries
			// every profile field that create sends except bitRate, so a bitRate change could not
			// reach the Fro this way. Example: old bitRate 1, new bitRate 2 throws before any
			// reservation changes.
			if (((Integer) newProfileData.getValue("bitRate")).intValue() != ((Integer) oldProfileData
					.getValue("bitRate")).intValue()) {
				throw new IllegalAttributeValueException(
						"This operation is not supported for bitRate attribute in mtp2Profile",
						"mtp2ProfileAnsiId", "Mtp2TpAnsi");
			}
			((Mtp2ProfileAnsiMoImpl) this.mtp2ProfileAnsiId
					.getValue(coordinator)).release(this, coordinator);

			// Setting the new Profile in MObject
			this.mtp2ProfileAnsiId.setValue(mtp2ProfileAnsiIdMo);
			((Mtp2ProfileAnsiMoImpl) mtp2ProfileAnsiIdMo).reserve(this,
					coordinator);

			// postUpdate in Fro
			SccMtp2Mgmt_SetFroRsp rsp = mtp2TpProxy.sendSetFroReq(coordinator
					.getTransactionID(), this.mtp2TpFroId.getValue(coordinator),
					((Integer) newProfileData.getValue("suermT")).intValue(),
					((Integer) newProfileData.getValue("suermD")).intValue(),
					((Integer) newProfileData.getValue("suermN")).intValue(),
					((Integer) newProfileData.getValue("tin")).intValue(),
					((Integer) newProfileData.getValue("tie")).intValue(),
					((Integer) newProfileData.getValue("provings")).intValue(),
					((Integer) newProfileData.getValue("errorCorrection"))
							.intValue(),
					((Integer) newProfileData.getValue("timerT1")).intValue(),
					((Integer) newProfileData.getValue("timerT2")).intValue(),
					((Integer) newProfileData.getValue("timerT3")).intValue(),
					((Integer) newProfileData.getValue("timerT4n")).intValue(),
					((Integer) newProfileData.getValue("timerT4e")).intValue(),
					((Integer) newProfileData.getValue("timerT5")).intValue(),
					((Integer) newProfileData.getValue("timerT6")).intValue(),
					((Integer) newProfileData.getValue("timerT7")).intValue(),
					((Integer) newProfileData.getValue("congestionOnSet1"))
							.intValue(),
					((Integer) newProfileData.getValue("congestionOnSet2"))
							.intValue(),
					((Integer) newProfileData.getValue("congestionOnSet3"))
							.intValue(),
					((Integer) newProfileData
							.getValue("congestionAbatement1")).intValue(),
					((Integer) newProfileData
							.getValue("congestionAbatement2")).intValue(),
					((Integer) newProfileData
							.getValue("congestionAbatement3")).intValue(),
					((Integer) newProfileData
							.getValue("congestionDiscardLevel1")).intValue(),
					((Integer) newProfileData
							.getValue("congestionDiscardLevel2")).intValue(),
					((Integer) newProfileData
							.getValue("congestionDiscardLevel3")).intValue(),
					((Integer) newProfileData.getValue("n1Onset")).intValue(),
					((Integer) newProfileData.getValue("n2Onset")).intValue(),
					0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
					0x0000, 0x01);
			// By now the attribute already points at the new profile and the reservations have
			// moved, so a failed set request throws after those changes.
			if (rsp == null) {
				throw new FroNotAccessibleException("Mtp2TpAnsi",
						"mtp2Tp Fro");
			} else if (rsp.getResult() != 0) {

				throw new FroRequestFailedException("Mtp2TpAnsi",
						"Mtp2Tp", "SetAttrReq: "
								+ mtp2TpProxy.getResultMsg(rsp.getResult()),
						rsp.getResult());
			}
			// A single-entry attribute value change notification reports the new profile
			// reference; it is sent only after the Fro accepted the update.
			String[] names = new String[1];
			Object[] values = new Object[1];
			names[0] = "mtp2ProfileAnsiId";
			values[0] = mtp2ProfileAnsiIdMo;

			notificationSender.pushAVC(this, names, values, coordinator);
		}

	}

	/**
	 * @return the ds0BundleId attribute
	 */
	public ManagedObject getDs0BundleId(Coordinator coordinator) throws MoAccessException{
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.ds0BundleId.getValue(coordinator);
	}

	/**
	 * @return the plugInUnitId attribute
	 */
	public ManagedObject getPlugInUnitId(Coordinator coordinator) throws MoAccessException{
		this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.plugInUnitId.getValue(coordinator);
	}

	/**
	 * The method returns the mo type.
	 * 
	 * @see se.elnolia.cello.moframework.ManagedObjectBase#getType()
	 * @return the mo type
	 */
	@Override
	public String getType() {
		// The per-plug-in-unit count in the constructor compares reserver types against this
		// value, and checkCardinality matches the same literal.
		return "Mtp2TpAnsi";
	}

	static void checkCardinality(ManagedObject parent) throws MoAccessException {
		Object dummy = null;

		// Checking max no of Mtp2TpAnsi is exceeded
		int mtp2TpAnsiCount = 1; // to include the one that is going to be
									// created.
		// checking total No of Mtp2TpAnsi .
		// (maximum no of MTP2TPAnsi is 576)
		for (MoIterator iterator = parent.getChildren(); iterator
				.hasMoreElements();) {
			// Counting starts at 1 for the object about to be created, and the limit is tested
			// after every child. Example: 575 existing Mtp2TpAnsi children bring it to 576 and
			// pass, while a 576th makes it 577 > 576 and throws. With no children the loop body
			// never runs.
			if (iterator.nextMo().getType().equals("Mtp2TpAnsi")) {
				mtp2TpAnsiCount++;
			}
			if (mtp2TpAnsiCount > MAX_NO_MTP2_TP_ANSI) {
				throw new MaxNumberExceededException(
						"Max number of Mtp2TpAnsi is exceeded",
						"Mtp2TpAnsi");
			}
		}

	}

	private static Mtp2ProfileAnsiMoImpl checkAndGetMtp2ProfileAnsiId(AttrList attrList)
			throws MoAccessException {
		// indexOf returns -1 when the attribute was not supplied; this reference is mandatory at
		// create.
		int position = attrList.indexOf("mtp2ProfileAnsiId");
		if (position == -1) {
			throw new AttrMissingAtCreateException("mtp2ProfileAnsiId",
					"Mtp2TpAnsi");
		}
		// An entry present with any other type, including a null value, fails the instanceof test.
		if (!(attrList.getValue(position) instanceof Mtp2ProfileAnsiMoImpl)) {
			throw new WrongAttributeTypeException("mtp2ProfileAnsiId",
					"Mtp2TpAnsi");
		}

		Mtp2ProfileAnsiMoImpl match = (Mtp2ProfileAnsiMoImpl) attrList
				.getValue(position);
		attrList.removeElementAt(position);
		return match;
	}

	private static Ds0BundleMo checkAndGetDs0BundleId(AttrList attrList)
			throws MoAccessException {
		int position = attrList.indexOf("ds0BundleId");
		if (position == -1) {
			throw new AttrMissingAtCreateException("ds0BundleId",
					"Mtp2TpAnsi");
		}
		if (!(attrList.getValue(position) instanceof Ds0BundleMo)) {
			throw new WrongAttributeTypeException("ds0BundleId",
					"Mtp2TpAnsi");
		}

		Ds0BundleMo match = (Ds0BundleMo) attrList.getValue(position);
		attrList.removeElementAt(position);
		return match;
	}

	private static ManagedObject checkAndGetPlugInUnitId(
			AttrList attrList, Coordinator coordinator) throws MoAccessException {
		int position = attrList.indexOf("plugInUnitId");
		if (position == -1) {
			throw new AttrMissingAtCreateException("plugInUnitId",
					"Mtp2TpAnsi");
		}
		if (!(attrList.getValue(position) instanceof PlugInUnitMo)) {
			throw new WrongAttributeTypeException("plugInUnitId",
					"Mtp2TpAnsi");
		}

		// The plug-in unit's PiuTypeMo must report role 1. Any other role is rejected with the
		// same exception as a wrong type, so callers cannot tell the two cases apart by exception
		// class.
		ManagedObject match = (ManagedObject) attrList.getValue(position);

		// To check role
		if (((PiuTypeMo) ((PlugInUnitMo) match).getPiuType(coordinator)).getRole(coordinator) != 1) {
			throw new WrongAttributeTypeException("plugInUnitId",
					"Mtp2TpAnsi");

		}

		// Removal happens only after all checks pass, so a rejected request leaves this entry in
		// attrList.
		attrList.removeElementAt(position);
		return match;
	}

}
