package se.elnolia.cello.ss7.sccp;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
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
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.Mtp3bApMoImpl;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpAnsiMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpChinaMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpItuMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpTtcMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSrsMoImpl;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApCreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApDeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApGetAttrRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpRApProxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implementation of a SccpApRemote Managed object
 *
 */
public class SccpApRemoteMoImpl extends ManagedObjectBase implements SccpApRemoteMo, FroInfo {

	/**
	 * One proxy instance is shared by every SccpApRemote for FRO requests and notification
	 * registration.
	 */
	private static SccSccpRApProxy froproxy = SccSccpRApProxy.instance();

	private MoData data;

	private StringAttribute userLabel;

	private SequenceAttribute reservedBy;

	private ReferenceAttribute mtp3bApId;

	private IntegerAttribute sccpApFroId;

	/**
	 * Recovery accepts only data stored at this revision, so raising MO_DATA_REVISION_LATEST also
	 * needs the recovery constructor's assertion updated.
	 */
	private static final int MO_DATA_REVISION_4_2 = 42000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_2;

	private static final String SCCP_AP_FRO_ID = "sccpApFroId";

	/**
	 * The SSN range 2..254 is checked only at creation. The value is held by the FRO, not in
	 * MoData.
	 */
	private static final int SSN_REMOTE_MIN_RANGE = 2;
	private static final int SSN_REMOTE_MAX_RANGE = 254;
	/**
	 * This cap counts only reservers whose class name equals SCCP_ENTITY_SET_CLASS_NAME. Other reservers
	 * are not limited here.
	 */
	private static final int MAX_NO_SCCP_ENTITY_SET_RESERVER = 510;
	private static final String SCCP_ENTITY_SET_CLASS_NAME = "se.elnolia.cello.ss7.sccp.SccpEntitySetMoImpl";

	/**
	 * Creates a SccpApRemote MO with given attributes
	 *
	 * @param parent
	 *            parent of this MO
	 * @param list
	 *            information about the values to set for the attributes
	 * @param name
	 *            local distinguished name of the MO
	 * @param mtp3bAp
	 *            not used, the mtp3bApId reference is taken from the list
	 * @param coordinator
	 *            Object used for transaction handling
	 * @throws MoAccessException
	 *             when validation fails
	 * @return The created SccpApRemote
	 */

	public static synchronized ManagedObject create(ManagedObject parent, AttrList list, String name,
			ManagedObject mtp3bAp, Coordinator coordinator) throws MoAccessException {
		// All validation runs before the constructor, which sends the FRO create request. A
		// rejected attribute therefore leaves no FRO behind.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("SccpApRemote", name);
		MoAttributeValidator.checkParent(parent, "SccpScrc");

		// The parent SccpScrc enforces the per-scrc limit on SccpAp instances.
		if (!((SccpScrcMoImpl) parent).isSccpApOk(coordinator, false)) {
			throw new MaxNumberExceededException("Max number of SccpApRemote for one scrc already reached",
					"SccpApRemote");
		}

		// userLabel is optional and defaults to "". It uses the same length limits as
		// setUserLabel.
		String label = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", list, false, "",
				"SccpApRemote", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		ManagedObject mtp3bApRef = MoAttributeValidator.checkAndGetReferenceAttribute("mtp3bApId", list, true,
				"SccpApRemote");

		// This also guarantees the reference is an Mtp3bApMoImpl, which the constructor casts
		// without checking.
		checkServiceInd(mtp3bApRef, coordinator);

		int ssn = MoAttributeValidator.checkAndGetIntegerAttribute("ssN", list, true, 0, SSN_REMOTE_MIN_RANGE,
				SSN_REMOTE_MAX_RANGE, "SccpApRemote");

		// The pair (mtp3bApId, ssN) must be unique among all SccpApRemote MOs.
		checkSsnUniqness(mtp3bApRef, ssn, coordinator);
		MoAttributeValidator.checkOtherAttributes(list, "SccpApRemote");

		// create the MO
		return new SccpApRemoteMoImpl(parent, name, label, mtp3bApRef, ssn, coordinator);
	}

	/**
	 * Creates the SccpApRemote MO
	 */
	private SccpApRemoteMoImpl(ManagedObject parent, String name, String label, ManagedObject mtp3bAp, int ssn,
			Coordinator coordinator) throws MoAccessException {
		super(parent, "SccpApRemote", name, coordinator);
		data = new MoData(this.getLocalDistinguishedName(), getType(), true, coordinator);

		userLabel = new StringAttribute("userLabel", true, label);
		data.registerPersistentAttr(userLabel);

		mtp3bApId = new ReferenceAttribute("mtp3bApId", false, mtp3bAp);
		data.registerPersistentAttr(mtp3bApId);

		reservedBy = new SequenceAttribute("reservedBy", false);
		data.registerPersistentAttr(reservedBy);
		// Starts with no reservers, so delete is allowed until something reserves this MO.
		reservedBy.setValue(new Attribute[] {});

		int scrcFroId = ((SccpScrcMoImpl) parent).getSccpScrcFroId(coordinator);

		// The FRO exists from here on, and the returned froId is the only handle to it. A later
		// failure in this constructor leaves the FRO created.
		int froId = createRApFro(coordinator, scrcFroId, ssn,
				((Mtp3bApMoImpl) mtp3bAp).getMtp3bApFroId(coordinator));

		// The froId is persisted so the recovery constructor can reattach to the same FRO without
		// recreating it.
		sccpApFroId = new IntegerAttribute(SCCP_AP_FRO_ID, false, froId);

		// reserve the referenced MO
		((Reservable) mtp3bAp).reserve(this, coordinator);

		// register for FRO notifications
		froproxy.registerForNotifications(coordinator, this, froId);

		data.registerPersistentAttr(sccpApFroId);

		// set the latest supported MoData revision
		data.setRevision(MO_DATA_REVISION_LATEST);

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	public int getSccpApFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return sccpApFroId.getValue(coordinator);
	}

	/**
	 * Recovers the MO
	 */

	public SccpApRemoteMoImpl(MoData data) throws MoNameAlreadyTakenException {
		// Recovery has no coordinator, so every read below passes null and runs outside a
		// transaction.
		super(data.getLocalDistinguishedName());

		this.data = data;

		// try to recover Mo Data
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

		// check the instance data version

		helper.assertMoDataRevision(MO_DATA_REVISION_4_2);
		// Recovery needs all four persisted attributes; the casts below assume their stored types.
		helper.assertAttribute("userLabel");
		helper.assertAttribute("reservedBy");
		helper.assertAttribute("mtp3bApId");
		helper.assertAttribute(SCCP_AP_FRO_ID);

		userLabel = (StringAttribute) data.getAttribute("userLabel");
		reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
		mtp3bApId = (ReferenceAttribute) data.getAttribute("mtp3bApId");
		sccpApFroId = (IntegerAttribute) data.getAttribute(SCCP_AP_FRO_ID);

		// register for notifications of the recovered FRO
		froproxy.registerForNotifications(null, this, sccpApFroId.getValue(null));
	}

	/**
	 * Deletes the managed object
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 */
	@Override
	public void delete(Coordinator coordinator) throws MoAccessException {
		// Write access is taken first, so the reservation check and the teardown belong to the
		// same transaction.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// if the SccpApRemote is reserved, generate an exception
		if (!reservedBy.isEmpty()) {
			// A reserved MO is refused before any FRO request, so nothing has been torn down yet.
			throw new MoReservedNotDeletableException("SccpApRemote");
		}

		// deregister for FRO notifications
		froproxy.deregisterForNotifications(coordinator, sccpApFroId.getValue(coordinator));

		// delete SccpApRemote Fro
		deleteRApFro(coordinator);

		// release the referenced MO
		((Reservable) mtp3bApId.getValue(coordinator)).release(this, coordinator);

		// delete ManagedObjectBase
		super.delete(coordinator);

		// delete the MO data
		data.delete(coordinator);
	}

	/**
	 * Returns the value of UserLabel
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the value of UserLabel
	 */
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}

	/**
	 * Sets the value of UserLabel
	 *
	 * @param label
	 *            user label
	 * @param coordinator
	 *            Object used for transaction handling
	 */
	public void setUserLabel(String label, Coordinator coordinator) throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(label, "userLabel", "SccpApRemote", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		userLabel.setValue(label);
	}

	/**
	 * Returns the value of OperationalState
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the value of OperationalState
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		// The state is not stored locally. Every call makes a FRO round trip and fails if the FRO
		// does not answer.
		return getRApFroAttr(coordinator).getOpState();
	}

	/**
	 * Returns the value of AvailabilityStatus
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the value of AvailabilityStatus
	 */
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		return getRApFroAttr(coordinator).getAvailStatus();
	}

	/**
	 * Get the MOs that has reserved this MO
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the ManagedObjects that has reserved this MO
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
	}

	/**
	 * Returns the value of MtpApId
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the value of MtpApId
	 */
	public ManagedObject getMtp3bApId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return mtp3bApId.getValue(coordinator);
	}

	/**
	 * Returns the value of SsN
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the value of SsN
	 */
	public int getSsN(Coordinator coordinator) throws MoAccessException {
		// ssN is read from the FRO on every call. The uniqueness check therefore makes one request
		// per existing SccpApRemote.
		return getRApFroAttr(coordinator).getSsN();
	}

	/**
	 * Return the FroId
	 *
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return froId
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		return sccpApFroId.getValue(coordinator);
	}

	/**
	 * Reserves the SccpApRemote
	 */
	public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
		if (reserver.getClass().getName().equals(SCCP_ENTITY_SET_CLASS_NAME)) {
			// With >=, up to 510 SccpEntitySet reservers are accepted and the 511th is rejected.
			if (ReservableImpl.noOfReservers(reservedBy, SCCP_ENTITY_SET_CLASS_NAME, coordinator) >= MAX_NO_SCCP_ENTITY_SET_RESERVER) {
				throw new MaxNumberExceededException("Max number of SccpEntitySet reservers ="
						+ MAX_NO_SCCP_ENTITY_SET_RESERVER, "SccpApRemote");
			}
		}
		// ReservableImpl returns the updated sequence, so the field must be reassigned.
		reservedBy = ReservableImpl.reserve(reserver, coordinator, "SccpApRemote", data, reservedBy);
	}

	/**
	 * Release the SccpApRemote
	 */
	public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
		reservedBy = ReservableImpl.release(reserver, coordinator, "SccpApRemote", data, reservedBy);
	}

	private int createRApFro(Coordinator coordinator, int scrcFroId, int ssn, int mtp3bApFroId)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// The coordinator is dereferenced here, so creation always needs a transaction.
		SccSccpRApCreateFroRsp rsp = froproxy.sendSccSccpRApCreateFroReq(coordinator.getTransactionID(), scrcFroId,
				ssn, mtp3bApFroId);

		// A null response means the FRO did not answer.
		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApRemote", "SccSccpRApCreateFroReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApRemote", "SccpApRemote", "CreateFroReq: ");

		return rsp.getFroId();
	}

	private SccSccpRApGetAttrRsp getRApFroAttr(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Unlike create and delete, reads accept a null coordinator and then send transaction ID
		// 0.
		int transactionId = 0;
		if (coordinator != null) {
			transactionId = coordinator.getTransactionID();
		}

		SccSccpRApGetAttrRsp rsp = froproxy.sendSccSccpApGetAttrReq(transactionId, sccpApFroId.getValue(coordinator));

		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApRemote", "SccSccpApGetAttrReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApRemote", "SccpApRemote", "GetAttrReq: ");

		return rsp;
	}

	private void deleteRApFro(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// The coordinator is dereferenced here, so deleting the FRO requires a transaction.
		SccSccpRApDeleteFroRsp rsp = froproxy.sendSccSccpApDeleteFroReq(coordinator.getTransactionID(),
				sccpApFroId.getValue(coordinator));

		if (rsp == null) {
			throw new FroNotAccessibleException("SccpApRemote", "SccSccpApGetAttrReq");
		}
		checkFroRsp(rsp, rsp.getResult(), "SccpApRemote", "SccpAp", "DeleteFroReq: ");
	}

	private void checkFroRsp(UnlinkedSignal signal, int resultCode, String moType, String source, String op)
			throws MoAccessException {
		// 0 is the only success code. Any other code becomes an exception carrying the proxy's
		// text for it.
		if (resultCode != 0) {
			throw new FroRequestFailedException(moType, source, op + froproxy.getResultMsg(resultCode), resultCode);
		}
	}

	/**
	 * Retrieves SPC and NI for the respective type of SP
	 *
	 * @param mtp3bAp
	 *            mtp3bApId reference
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return spc and ni values
	 * @throws MoAccessException
	 */

	private static int[] getSpcAndNi(ManagedObject mtp3bAp, Coordinator coordinator) throws MoAccessException {

		// The SP comes from the mtp3bAp's parent. An SP of none of the four types leaves both
		// entries at 0.
		ManagedObject sp = (ManagedObject) mtp3bAp.getParent().getAttribute("mtp3bSpId", coordinator);
		// Index 0 holds the SPC and index 1 holds the NI.
		int[] spcAndNi = new int[2];

		if (sp instanceof Mtp3bSpItuMo) {
			spcAndNi[0] = ((Mtp3bSpItuMo) sp).getSignallingPointCode(coordinator);
			spcAndNi[1] = ((Mtp3bSpItuMo) sp).getNetworkInd(coordinator);
		} else if (sp instanceof Mtp3bSpTtcMo) {
			spcAndNi[0] = ((Mtp3bSpTtcMo) sp).getSignallingPointCode(coordinator);
			// TTC supplies no network indicator, so NI is reported as 0.
			spcAndNi[1] = 0;
		} else if (sp instanceof Mtp3bSpAnsiMo) {
			spcAndNi[0] = ((Mtp3bSpAnsiMo) sp).getSignallingPointCode(coordinator);
			spcAndNi[1] = ((Mtp3bSpAnsiMo) sp).getNetworkInd(coordinator);
		} else if (sp instanceof Mtp3bSpChinaMo) {
			spcAndNi[0] = ((Mtp3bSpChinaMo) sp).getSignallingPointCode(coordinator);
			spcAndNi[1] = ((Mtp3bSpChinaMo) sp).getNetworkInd(coordinator);
		}
		return spcAndNi;
	}

	/**
	 * Retrieves DPC for the mtp3bRs connected to the mtp3bAp
	 *
	 * @param mtp3bAp
	 *            mtp3bApId reference
	 * @param coordinator
	 *            Object used for transaction handling
	 * @return the destination point code
	 * @throws MoAccessException
	 */

	private static int getDPC(ManagedObject mtp3bAp, Coordinator coordinator) throws MoAccessException {

		// The route set must be an Mtp3bSrsMoImpl, otherwise the cast below throws.
		ManagedObject rs = ((Mtp3bApMoImpl) mtp3bAp).getRouteSetId(coordinator);

		return ((Mtp3bSrsMoImpl) rs).getDestPointCode(coordinator);

	}

	/**
	 * Checks uniqueness of the SsN and Mtp3bAp reference
	 *
	 * @param mtp3bApRef
	 *            mtp3bApId reference
	 * @param ssn
	 *            SsN attribute
	 * @param coordinator
	 *            Object used for transaction handling
	 * @throws MoAccessException
	 */

	private static void checkSsnUniqness(ManagedObject mtp3bApRef, int ssn, Coordinator coordinator)
			throws MoAccessException {
		ManagedObject mo = null;
		// A null iterator means no SccpApRemote exists yet, so the check passes.
		MoIterator it = MoRepository.instance().lookupType("SccpApRemote");
		while (it != null && it.hasMoreElements()) {
			mo = it.nextMo();
			if (((SccpApRemoteMo) mo).getMtp3bApId(coordinator).equals(mtp3bApRef)
					&& (((SccpApRemoteMo) mo).getSsN(coordinator) == ssn)) {
				throw new AttrValueNotUniqueException("mtp3bApId", "SccpApRemote");
			}
		}
	}

	/**
	 * Checks that the attribute serviceInd of the respective mtp3bAp = 3
	 *
	 * @param mtp3bAp
	 *            mtp3bApId reference
	 * @param coordinator
	 *            Object used for transaction handling
	 * @throws MoAccessException
	 */

	private static void checkServiceInd(ManagedObject mtp3bAp, Coordinator coordinator) throws MoAccessException {

		if (mtp3bAp instanceof Mtp3bApMoImpl) {
			// Only serviceInd exactly 3 is accepted; any other value is reported as out of range.
			if (((Mtp3bApMoImpl) mtp3bAp).getServiceInd(coordinator) != 3) {
				throw new ValueOutOfRangeException("serviceInd in mtp3bApId", "SccpApRemote");
			}
		} else
			throw new WrongAttributeTypeException(mtp3bAp.getLocalDistinguishedName(), "Mtp3bApMoImpl");
	}

	/**
	 * This value is passed to MoData as the type at creation.
	 */
	public String getType() {
		return "SccpApRemote";
	}
}
