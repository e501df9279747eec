/*
 * Asks the Spu FRO, through SppSpuMgmntProxy, to create itself before the MO's MoData is built.
 * The FRO id it returns is persisted as spuInstanceId and keys every later delete, restart and get
 * request. Recovery rebuilds the MO from MoData without contacting the FRO. Operational state,
 * availability and SP link name are never stored; each read sends a fresh get request. Deletion
 * removes the FRO first, then the Spm and Program children, then the MO and its data.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.equipment.ProgramMo;
import se.elnolia.cello.equipment.SlotMoInternal;
import se.elnolia.cello.equipment.SubrackMoInternal;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.spu.fropxy.SppSpuCreateFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpuDeleteFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpuGetFroRsp;
import se.elnolia.cello.spu.fropxy.SppSpuMgmntProxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Spu MO: the special purpose processor unit of a PlugInUnit (of type SPU or SPM). Makes the
 * Spu instance persistent and asks the Spu Fro to create, delete and restart it; its
 * operational data is read from the Fro. The parent of its Spm and Program children.
 */
public class SpuMoImpl extends CelloMao implements SpuMo, FroInfo {

	/**
	 * A single proxy, bound to the spp_spu_fro bundle, is shared by every Spu MO.
	 */
	private static SppSpuMgmntProxy proxy = SppSpuMgmntProxy.instance(
			spp_spu_fro.class,
			TYPE_NAME);

	private MoData moData;
	private IntegerAttribute spuInstanceId;
	private StringAttribute userLabel;

	private static final String SPU_INSTANCE_ID = "spuInstanceId";
	private static final String PARENT_TYPE_NAME = "PlugInUnit";
	private static final String DEFAULT_USER_LABEL = "";
	/**
	 * One Spu on a PlugInUnit.
	 */
	private static final int MAX_SPU_CHILDREN_NUMBER = 1;
	/**
	 * The Spu Fro is created on the board's first execution resource.
	 */
	private static final int EXECUTION_RESOURCE_NUMBER = 0;
	/**
	 * New MoData is stamped with this revision, and the recovery constructor checks stored data
	 * against it.
	 */
	private static final int MO_DATA_REVISION_LATEST = 3000;

	public synchronized static ManagedObject create(ManagedObject parent, AttrList attributes, String moName,
			Coordinator transact) throws MoAccessException {
		// The checks run in order: transaction, identity, a PlugInUnit parent, at most one Spu
		// sibling, and a userLabel of 0 to 128 characters that defaults to empty. Unknown
		// attributes are rejected last. The FRO is contacted only after all of them pass.
		MoAttributeValidator.checkTransaction(transact);
		MoAttributeValidator.checkIdentity(TYPE_NAME, moName);
		MoAttributeValidator.checkParent(parent, PARENT_TYPE_NAME);
		MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, MAX_SPU_CHILDREN_NUMBER);
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false,
				DEFAULT_USER_LABEL, TYPE_NAME, 128, 0);
		MoAttributeValidator.checkOtherAttributes(attributes, TYPE_NAME);
		return new SpuMoImpl(parent, moName, userLabel, transact);
	}

	/**
	 * Recovery constructor: rebuilds the MO from persisted MoData.
	 */
	public SpuMoImpl(MoData moData) throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());
		this.moData = moData;
		// The helper checks the stored revision and that both attributes exist before the casts
		// below read them.
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.moData, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute(SPU_INSTANCE_ID);
		this.userLabel = (StringAttribute) this.moData.getAttribute("userLabel");
		this.spuInstanceId = (IntegerAttribute) this.moData.getAttribute(SPU_INSTANCE_ID);
	}

	private SpuMoImpl(ManagedObject parent, String moName, String userLabel, Coordinator transact)
			throws MoAccessException {
		super(parent, TYPE_NAME, moName, transact);
		// The FRO is created before any MoData, so if createSpuFro throws, nothing has been
		// persisted for this MO.
		int id = createSpuFro(parent, transact);
		moData = new MoData(getLocalDistinguishedName(), TYPE_NAME, true, transact);
		// The FRO id returned by createSpuFro becomes the persistent spuInstanceId that every
		// later FRO request uses.
		this.spuInstanceId = new IntegerAttribute(SPU_INSTANCE_ID, false, id);
		moData.registerPersistentAttr(this.spuInstanceId);
		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		moData.registerPersistentAttr(this.userLabel);
		moData.setRevision(MO_DATA_REVISION_LATEST);
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
	}

	/**
	 * The Fro is created on the PlugInUnit's Fro, with the switch module number of its subrack
	 * and the ASCI port of its slot.
	 */
	private static int createSpuFro(ManagedObject plugInUnit, Coordinator transact) throws MoAccessException {
		// The PlugInUnit's parent is taken as the slot, and the slot's parent as the subrack. The
		// casts throw ClassCastException if the hierarchy is different.
		ManagedObject slot = plugInUnit.getParent();
		int switchModule = ((SubrackMoInternal) slot.getParent()).getSwitchModuleNumber(transact);
		int asciPort = ((SlotMoInternal) slot).getAsciPortNumber(transact);
		SppSpuCreateFroRsp response = proxy.sendSppSpuCreateFroReq(transact.getTransactionID(),
				((FroInfo) plugInUnit).getFroId(transact), switchModule, asciPort, EXECUTION_RESOURCE_NUMBER);
		// A null response is reported as FRO not accessible. Any result other than
		// CELLO_SPU_RSP_OK is reported as a failed request carrying the proxy's message text.
		if (response == null) {
			throw new FroNotAccessibleException(TYPE_NAME, "Spu Fro");
		}
		int res = response.getResult();
		if (res != SppSpuMgmntProxy.CELLO_SPU_RSP_OK) {
			throw new FroRequestFailedException(TYPE_NAME, "create spuFro", proxy.getResultMsg(res), res);
		}
		return response.getFroId();
	}

	public void delete(Coordinator transact) throws MoAccessException {
		// Write access is taken first, and the FRO is deleted before the children and the MO. If
		// the FRO refuses, the exception leaves the children and the MO in place.
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		SppSpuDeleteFroRsp response = proxy.sendSppSpuDeleteFroReq(transact.getTransactionID(),
				spuInstanceId.getValue(transact));
		if (response == null) {
			throw new FroNotAccessibleException(TYPE_NAME, "Spu Fro");
		}
		int res = response.getResult();
		if (res != SppSpuMgmntProxy.CELLO_SPU_RSP_OK) {
			throw new FroRequestFailedException(TYPE_NAME, "delete(Fro)", proxy.getResultMsg(res), res);
		}
		deleteChildren(transact);
		super.delete(transact);
		moData.delete(transact);
	}

	/**
	 * Deletes the Spm and Program children.
	 */
	private void deleteChildren(Coordinator transact) throws MoAccessException {
		// Children that are neither SpmMoImpl nor ProgramMo are skipped. A child delete that
		// throws stops the loop, so the children after it are not deleted.
		MoIterator iter = getChildren();
		while (iter.hasMoreElements()) {
			Object child = iter.nextElement();
			if (child instanceof SpmMoImpl) {
				((SpmMoImpl) child).delete(transact);
			} else if (child instanceof ProgramMo) {
				((ProgramMo) child).delete(transact);
			}
		}
	}

	public void actionRestart(Coordinator transact) throws MoAccessException {
		MoAttributeValidator.checkTransaction(transact);
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		// No response is read from the restart request, so a failure in the FRO does not reach the
		// caller.
		proxy.sendSppSpuRestartFroReq(spuInstanceId.getValue(transact));
	}

	/**
	 * Each call sends one get request. The three operational getters below each make their own
	 * call, so reading all three costs three requests, and each reflects the FRO at a different
	 * moment.
	 */
	private SppSpuGetFroRsp getSpuAttributes(Coordinator transact) throws MoAccessException {
		SppSpuGetFroRsp response = proxy.sendSppSpuGetFroReq(
				MoAttributeValidator.getTransactionId(transact), getSpuInstanceId(transact));
		if (response == null) {
			throw new FroNotAccessibleException(TYPE_NAME, "Spu Fro");
		}
		int res = response.getResult();
		if (res != SppSpuMgmntProxy.CELLO_SPU_RSP_OK) {
			throw new FroRequestFailedException(TYPE_NAME, "get(Fro)", proxy.getResultMsg(res), res);
		}
		return response;
	}

	public int getSpuInstanceId(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		return spuInstanceId.getValue(transact);
	}

	public String getSpLinkName(Coordinator transact) throws MoAccessException {
		return getSpuAttributes(transact).getSpLinkName();
	}

	public int getOperationalState(Coordinator transact) throws MoAccessException {
		return getSpuAttributes(transact).getOperationalState();
	}

	public int getAvailabilityStatus(Coordinator transact) throws MoAccessException {
		// The FRO's availability value is mapped to the MO's form by AvailConverter.
		return AvailConverter.convert(getSpuAttributes(transact).getAvailabilityStatus());
	}

	public String getUserLabel(Coordinator transact) throws MoAccessException {
		moData.handleTransaction(transact, MoData.READ_ACCESS);
		return userLabel.getValue(transact);
	}

	public void setUserLabel(String userLabel, Coordinator transact) throws MoAccessException {
		// The length is checked before write access is taken, so an invalid label fails without
		// joining the transaction.
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", TYPE_NAME, 128, 0);
		moData.handleTransaction(transact, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	public String getType() {
		return TYPE_NAME;
	}

	/**
	 * The Fro id of this MO is its spuInstanceId.
	 */
	public int getFroId(Coordinator tx) throws MoAccessException {
		return getSpuInstanceId(tx);
	}
}
