/*
 * Models an SCCP accounting criteria managed object whose usage type, SSN and count type are held
 * only in a remote FRO reached through a shared proxy, while the local MoData persists the label,
 * the two references and the FRO id. Creation runs the static validation in create, then the
 * private constructor checks the scope of the references, reserves them and asks the FRO to create
 * its record. Recovery rebuilds the object from persisted MoData without contacting the FRO. Reads
 * of FRO-held values and PM counters query the FRO on every call, and delete removes the FRO
 * record before releasing the reservations and the local data.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpAnsiMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpChinaMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpItuMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpTtcMo;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_CreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_DeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_GetFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpMgmt_AccountCriteria_Proxy;
import se.elnolia.cello.transaction.Coordinator;

public class SccpAccountingCriteriaMoImpl extends ManagedObjectBase implements SccpAccountingCriteriaMo, FroInfo {
	/**
	 * Persistent store for this MO; each public accessor first calls handleTransaction on it with
	 * read or write access for the given coordinator.
	 */
	private MoData data;
	private StringAttribute userLabel;
	private IntegerAttribute sccpAccountingCriteriaFroId;
	private ReferenceAttribute globalTitleId, pointerId;
	/**
	 * One proxy instance serves every create, get, PM counter and delete request this class sends
	 * to the FRO.
	 */
	private SccSccpMgmt_AccountCriteria_Proxy proxy = SccSccpMgmt_AccountCriteria_Proxy
			.instance();

	/**
	 * Revision written to newly created data and demanded by the recovery constructor, so stored
	 * data carrying any other revision fails assertMoDataRevision.
	 */
	private static final int MO_DATA_REVISION_4_3 = 4300;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_3;

	/**
	 * Key under which the FRO id returned at creation is persisted and later read back.
	 */
	private static final String SCCP_ACCOUNTING_CRITERIA_FRO_ID = "froId";

	/**
	 * Implementation classes a globalTitleId reference may name; create passes this list to the
	 * validator.
	 */
	private static final String[] GLOBAL_TITLE_ID_CLASSNAME = {
		"se.elnolia.cello.ss7.sccp.SccpGlobalTitleMoImpl",
		"se.elnolia.cello.ss7.sccp.SccpEntitySetMoImpl"};

	/**
	 * Implementation classes accepted for the optional pointerId reference.
	 */
	private static final String[] POINTER_ID_CLASSNAME = {
		"se.elnolia.cello.ss7.sccp.SccpSpMoImpl",
		"se.elnolia.cello.ss7.mtp3b.Mtp3bSrsMoImpl"};

	/**
	 * Validates the coordinator, the name, the parent type and every attribute before the object
	 * is built, so a bad value throws before any reservation is made or any FRO request is sent.
	 * checkOtherAttributes runs last, after each known attribute has been read from attrList.
	 */
	public synchronized static ManagedObject create(ManagedObject parent,
			AttrList attrList, String name, ManagedObject mo, Coordinator coord)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coord);
		MoAttributeValidator.checkIdentity("SccpAccountingCriteria", name);
		MoAttributeValidator.checkParent(parent, "SccpScrc");

		String label = MoAttributeValidator
				.checkAndGetStringAttributeWithLength(
						"userLabel",
						attrList,
						false,
						"",
						"SccpAccountingCriteria",
						USER_LABEL_MAX_LENGTH,
						USER_LABEL_MIN_LENGTH);
		// None of these three integers is stored locally; they go only into the FRO create
		// request, and the getters later read them back from the FRO.
		int usageType = MoAttributeValidator.checkAndGetIntegerAttribute(
				"usageType", attrList, true,
				0,
				0,
				1, "SccpAccountingCriteria");
		int ssn = MoAttributeValidator.checkAndGetIntegerAttribute(
				"ssN", attrList, false,
				0,
				0,
				Integer.MAX_VALUE, "SccpAccountingCriteria");
		int countType = MoAttributeValidator.checkAndGetIntegerAttribute(
				"countType", attrList, false,
				0,
				0,
				1, "SccpAccountingCriteria");
		ManagedObject globalTitle = MoAttributeValidator
				.checkAndGetReferenceAttribute(
						"globalTitleId", attrList,
						true, GLOBAL_TITLE_ID_CLASSNAME, "SccpAccountingCriteria");
		ManagedObject pointer = MoAttributeValidator
				.checkAndGetReferenceAttribute(
						"pointerId", attrList, false,
						POINTER_ID_CLASSNAME, "SccpAccountingCriteria");

			MoAttributeValidator.checkOtherAttributes(attrList, "SccpAccountingCriteria");
		return new SccpAccountingCriteriaMoImpl(parent, name, label, usageType, ssn, countType, globalTitle, pointer,
				coord);
	}

	private SccpAccountingCriteriaMoImpl(ManagedObject parent, String name,
			String label, int usageType, int ssn, int countType,
			ManagedObject globalTitleId, ManagedObject pointerId,
			Coordinator coord) throws MoAccessException {
		// The order of the steps matters: the scope checks run first, the references are then
		// registered and reserved, and the FRO record is created only after that, so its returned
		// id can be persisted with the rest before write access is taken on the new data.
		super(parent, "SccpAccountingCriteria", name, coord);
		// The referenced global title must be in the same SccpSp scope
		checkGlobalTitleId(coord, globalTitleId);
		// The pointer reference is optional
		if(pointerId != null)
		{
		checkPointerId(coord, pointerId);
		}
		data = new MoData(super.getLocalDistinguishedName(), "SccpAccountingCriteria", true, coord);
		this.userLabel = new StringAttribute("userLabel", true,
				label);
		data.registerPersistentAttr(this.userLabel);
		this.globalTitleId = new ReferenceAttribute(
				"globalTitleId", false, globalTitleId);
		data.registerPersistentAttr(this.globalTitleId);
		((Reservable) this.globalTitleId.getValue(coord)).reserve(this, coord);
		this.pointerId = new ReferenceAttribute(
				"pointerId", false, pointerId);
		data.registerPersistentAttr(this.pointerId);
		if (pointerId != null) {
			((Reservable) this.pointerId.getValue(coord)).reserve(this, coord);
		}

		// The id the FRO assigns is the handle for every later get, PM counter and delete request,
		// which is why it is persisted.
		int sccpAccountingCriteriaFroIdd = createFro(coord, globalTitleId,
				pointerId, usageType, ssn, countType);
		sccpAccountingCriteriaFroId = new IntegerAttribute(
				SCCP_ACCOUNTING_CRITERIA_FRO_ID, false,
				sccpAccountingCriteriaFroIdd);
		data.registerPersistentAttr(sccpAccountingCriteriaFroId);

		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path: the data must already carry revision 4300 and all four attributes, or the
	 * helper's assertions fail. No FRO request is made here; the stored FRO id is reused as it is.
	 */
	public SccpAccountingCriteriaMoImpl(MoData data)
			throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());

		this.data = data;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("globalTitleId");
		helper.assertAttribute("pointerId");
		helper.assertAttribute(SCCP_ACCOUNTING_CRITERIA_FRO_ID);

		this.userLabel = (StringAttribute) data
				.getAttribute("userLabel");
		this.globalTitleId = (ReferenceAttribute) data
				.getAttribute("globalTitleId");
		this.pointerId = (ReferenceAttribute) data
				.getAttribute("pointerId");
		this.sccpAccountingCriteriaFroId = (IntegerAttribute) data
				.getAttribute(SCCP_ACCOUNTING_CRITERIA_FRO_ID);
	}

	/**
	 * Takes write access, then asks the FRO to delete its record. A missing response or a nonzero
	 * result throws before anything local is touched, so the references stay reserved and the MO
	 * and its data remain. Only after a successful reply are the reservations released and the
	 * base object and data deleted.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		// send delete request
		SccSccpMgmt_AccountCriteria_DeleteFroRsp rsp = proxy
				.sendSccSccpMgmt_AccountCriteria_DeleteFroReq(coord
						.getTransactionID(), getFroId(coord));
		if (rsp == null)
			throw new FroNotAccessibleException("SccpAccountingCriteria",
					"SccSccpMgmt_AccountCriteria_DeleteFroReq");

		if (rsp.getResult() != 0)
			throw new FroRequestFailedException("SccpAccountingCriteria",
					"SccpAccountingCriteria", "DeleteFroReq: "
							+ proxy.getResultMsg(rsp.getResult()), rsp
							.getResult());
		((Reservable) this.globalTitleId.getValue(coord)).release(this, coord);
		// pointerId can hold null because the attribute is registered even when no pointer was
		// given at creation.
		if (this.pointerId.getValue(coord) != null) {
			((Reservable) this.pointerId.getValue(coord)).release(this, coord);
		}
		super.delete(coord);
		data.delete(coord);
	}

	/**
	 * @return the userLabel
	 */
	public String getUserLabel(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return userLabel.getValue(coord);
	}

	/**
	 * @param userLabel
	 *            the userLabel to set
	 */
	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException {
		// The length check runs before write access is taken, so a rejected label never reaches
		// the transaction.
		MoAttributeValidator.checkStringWithLength(userLabel,
				"userLabel", "SccpAccountingCriteria",
				USER_LABEL_MAX_LENGTH,
				USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	@Override
	/**
	 * @return the usageType
	 */
	public int getUsageType(Coordinator coord) throws MoAccessException {
		// Usage type, SSN and count type exist only in the FRO, so each of these getters sends a
		// fresh get request on every call.
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return getFroAttributes(coord).getType();
	}

	public int getSsN(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return getFroAttributes(coord).getSSN();
	}

	/**
	 * @return the countType
	 */
	public int getCountType(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return getFroAttributes(coord).getCountType();
	}

	public ManagedObject getGlobalTitleId(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return globalTitleId.getValue(coord);
	}

	/**
	 * @return number of Messages
	 */
	public int getPmNoOfMsg(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		// The PM counters come from a separate request. When the FRO reports them unavailable, the
		// response is still returned, marked by setPmCountersUnavailable, so these getters do not
		// throw in that case.
		return getAllFroPmCounters(coord).getPmNoOfMsg();
	}

	/**
	 * @return number of Octets
	 */
	public int getPmNoOfOctets(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return getAllFroPmCounters(coord).getPmNoOfOcts();
	}

	public ManagedObject getPointerId(Coordinator coord)
			throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return pointerId.getValue(coord);
	}

	/**
	 * Other MOs compare against this type string, in the same way createFro and checkPointerId
	 * here compare getType values.
	 */
	public String getType() {
		return "SccpAccountingCriteria";
	}

	/**
	 * @return the froId
	 */
	public int getFroId(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);
		return sccpAccountingCriteriaFroId.getValue(coord);
	}

	/**
	 * Builds the create request from the parent SccpScrc's FRO id, the global title's FRO id with
	 * a type flag, and an optional pointer type and FRO id. Example: an SccpGlobalTitle with no
	 * pointer sends type 0, pointerType 0 and pointerIdFroId 0; an SccpEntitySet with an Mtp3bSrs
	 * pointer sends type 1, pointerType 0 and the Srs FRO id. The casts rely on the parent type
	 * and class lists checked in create.
	 */
	private int createFro(Coordinator coord, ManagedObject globalTitle,
			ManagedObject pointerId, int usageType, int ssn, int countType)
			throws MoAccessException {
		int sccpScrcFroId = ((SccpScrcMoImpl) getParent())
				.getSccpScrcFroId(coord);
		int type, globalTitleFroId = ((FroInfo) globalTitle).getFroId(coord);

		// These zeros stay in place when there is no pointer, so the request then carries
		// pointerType 0 and pointer FRO id 0.
		int ref = 0, pointerType = 0, pointerIdFroId = 0;

		if (globalTitle.getType().equals("SccpGlobalTitle"))
			type = 0;
		else
			type = 1;

		if (pointerId != null) {
			// Mtp3bSrs maps to 0 and any other pointer type, such as an SccpSp, maps to 1, which
			// is the reverse of the order in POINTER_ID_CLASSNAME.
			if (pointerId.getType().equals("Mtp3bSrs")) {
				pointerType = 0;
			} else {
				pointerType = 1;
			}
			pointerIdFroId = ((FroInfo) pointerId).getFroId(coord);
		}

		SccSccpMgmt_AccountCriteria_CreateFroRsp rsp = proxy
				.sendSccSccpMgmt_AccountCriteria_CreateFroReq(coord
						.getTransactionID(), sccpScrcFroId, type,
						globalTitleFroId, pointerType, pointerIdFroId,
						usageType, ssn, countType);
		if (rsp == null)
			throw new FroNotAccessibleException("SccpAccountingCriteria",
					"SccSccpMgmt_AccountCriteria_CreateFroReq");

		if (rsp.getResult() != 0)
			throw new FroRequestFailedException("SccpAccountingCriteria",
					"SccpAccountingCriteria", "CreateFroReq: "
							+ proxy.getResultMsg(rsp.getResult()), rsp
							.getResult());
		// On success the FRO's new id is returned to the constructor to be persisted.
		return rsp.getFroId();
	}

	/**
	 * Shared by the attribute getters. A null coordinator is sent as transaction id 0. A missing
	 * response throws FroNotAccessibleException, and a nonzero result throws
	 * FroRequestFailedException carrying the proxy's message for that code.
	 */
	private SccSccpMgmt_AccountCriteria_GetFroRsp getFroAttributes(
			Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.READ_ACCESS);

		int txid;
		if (coord == null)
			txid = 0;
		else
			txid = coord.getTransactionID();
		SccSccpMgmt_AccountCriteria_GetFroRsp rsp = proxy
				.sendSccSccpMgmt_AccountCriteria_GetFroReq(txid,
						sccpAccountingCriteriaFroId.getValue(coord));
		if (rsp == null)
			throw new FroNotAccessibleException("SccpAccountingCriteria",
					"SccSccpMgmt_AccountCriteria_GetFroRsp");
		if (rsp.getResult() != 0)
			throw new FroRequestFailedException("SccpAccountingCriteria",
					"SccpAccountingCriteria", "GetAttrReq: "
							+ proxy.getResultMsg(rsp.getResult()), rsp
							.getResult());
		return rsp;
	}

	private SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp getAllFroPmCounters(
			Coordinator coord) throws MoAccessException {
		// Only the FRO id is sent, with no transaction id; getFroId takes the read access on the
		// data.
		SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp rsp = proxy
				.sendSccSccpMgmt_AccountCriteria_GetPmCountersFroReq(getFroId(coord));
		if (rsp == null)
			throw new FroNotAccessibleException("SccpAccountingCriteria",
					"SccSccpMgmt_AccountCriteria_GetPmCountersFroReq");
		// result 100: PM counters are unavailable
		if (rsp.getResult() == SccSccpMgmt_AccountCriteria_Proxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
			rsp.setPmCountersUnavailable();
		} else if (rsp.getResult() != 0)
			throw new FroRequestFailedException("SccpAccountingCriteria",
					"SccpAccountingCriteria", "GetPmCounterReq: "
							+ proxy.getResultMsg(rsp.getResult()), rsp
							.getResult());
		return rsp;
	}

	/**
	 * Compares grandparents: this MO sits under an SccpScrc, and the global title's parent's
	 * parent must be the same object as this MO's grandparent. For example, a criteria under one
	 * SccpSp cannot refer to a global title held under another SccpSp.
	 */
	private void checkGlobalTitleId(Coordinator coord,
			ManagedObject globalTitleObj) throws MoAccessException {
		if (!getParent().getParent().equals(globalTitleObj.getParent().getParent()))
			throw new OperationNotAllowedException(
					" Not allowed to refer to an GlobalTitle outside the SccpSp scope of the AccountingCriteria ",
					"SccpAccountingCriteria");

	}

	/**
	 * Checks the two pointer kinds differently: an Mtp3bSrs must be reserved by this MO's SccpSp,
	 * while an SccpSp must not be that same SccpSp. Any other type passes without a check.
	 */
	private void checkPointerId(Coordinator coord, ManagedObject pointerObj)
			throws MoAccessException {
		if (pointerObj.getType().equals("Mtp3bSrs")) {
			boolean match = false;
			ManagedObject managedObject = pointerObj.getParent();
			ManagedObject[] reservedBy = null, sccpAccountingCriteriaMoReservedBy;
			// The Srs parent is one of four SP variants; a parent that is not Ansi, Ttc or China
			// is cast to the ITU interface.
			if (managedObject.getType().equals("Mtp3bSpAnsi")) {
					reservedBy = ((Mtp3bSpAnsiMo) managedObject)
							.getReservedBy(coord);
			}else if (managedObject.getType().equals("Mtp3bSpTtc")){
				reservedBy = ((Mtp3bSpTtcMo) managedObject).getReservedBy(coord);
			}else if (managedObject.getType().equals("Mtp3bSpChina")){
				reservedBy = ((Mtp3bSpChinaMo) managedObject).getReservedBy(coord);
			}
			else {			
				reservedBy = ((Mtp3bSpItuMo) managedObject).getReservedBy(coord);
			}
			// An SP that returns no reservation list is treated as lying outside this SccpSp's
			// scope.
			if (reservedBy == null) {
				throw new OperationNotAllowedException(
						" PointerId points to an Mtp3bSrsMo outside the scope of the SccpSp under which the SccpAccountingCriteriaMo is being created",
						"SccpAccountingCriteria");
			}

			// The Mtp3bSrs must be reserved by the SccpSp this MO is created under
			ManagedObject sccpSpForAccountingCreation = getParent().getParent();
			// The loop does not stop at the first hit; a single entry equal to this MO's SccpSp is
			// enough to accept the pointer.
			for (int i = 0; i < reservedBy.length; i++) {
				if (reservedBy[i].equals(sccpSpForAccountingCreation))
					match = true;
			}
			if (match == false) {
				throw new OperationNotAllowedException(
						" PointerId points to an Mtp3bSrsMo outside the scope of the SccpSp under which the SccpAccountingCriteriaMo is being created ",
						"SccpAccountingCriteria");
			}
		}
		// An SccpSp pointer must name a different SccpSp from the one this criteria lives under.
		if (pointerObj.getType().equals("SccpSp")) {
			if (getParent().getParent().equals(pointerObj))
				throw new OperationNotAllowedException(
						" PointerId points to the same SccpSpMo that the SccpAccountingCriteriaMo is being created under",
						"SccpAccountingCriteria");
		}
	}

}
