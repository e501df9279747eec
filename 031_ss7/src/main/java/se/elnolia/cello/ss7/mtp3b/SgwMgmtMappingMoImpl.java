/*
 * Managed object mapping an origin and a destination point code under an ITU, TTC, ANSI or China
 * Mtp3bSp whose useSgwMgmtMapping flag is true. Creation validates the transaction, name, parent
 * and attributes, then asks a shared proxy to create an FRO. Only the userLabel and the returned
 * FRO id are persisted; both point codes live in the FRO and are fetched with a get request on
 * every read. Recovery rebuilds the object from stored MoData. Deletion removes the FRO before the
 * object itself. Every accessor first calls handleTransaction on the shared MoData with read or
 * write access.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SMM_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SMM_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SMM_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccSgwMgmtMappingProxy;
import se.elnolia.cello.transaction.Coordinator;

public class SgwMgmtMappingMoImpl extends ManagedObjectBase implements
		SgwMgmtMappingMo, FroInfo {

	/**
	 * One proxy serves all instances. Every create, get and delete request goes through it with
	 * the service name SCC_MTP3B_MGMT_SERVICE.
	 */
	private static SccSgwMgmtMappingProxy smmProxy = SccSgwMgmtMappingProxy
			.instance();

	private StringAttribute userLabel;
	
	/**
	 * Holds the id returned by the create request. It is persisted so a recovered object can
	 * address the same FRO in get and delete requests.
	 */
	private IntegerAttribute sgwMgmtMappingFroId;

	/**
	 * Carries the two persistent attributes and is the object every accessor passes its
	 * transaction to.
	 */
	private MoData data;
	
	private static final int MIN_NUMBER_FOR_POINTCODE = 0;
	private static final int MAX_NUMBER_FOR_POINTCODE = 16777215;
	/**
	 * The constructor passes this plus one, that is 51, to the sibling check.
	 */
	private static final int MAX_NUMBER_OF_SIBLINGS = 50;
	
	private static final String[] SGWMGMTMAPPINGMO_CLASSNAME = { "se.elnolia.cello.mtp3b.SgwMgmtMappingMoImpl" };
	private static final String SGWMGMTMAPPINGFROID = "SgwMgmtMappingFroId";

	// Mo revision number changes
	private final static int MO_DATA_REVISION_51 = 5100;
	/**
	 * New objects are stamped with this revision, and recovery asserts stored data carries it.
	 */
	private final static int MO_DATA_REVISION_LATEST = 5100;

	/**
	 * Synchronized on the class, so creations of this type run one at a time. Parent type and the
	 * parent's flag are checked before any attribute is read from attrElems.
	 */
	static synchronized SgwMgmtMappingMoImpl create(ManagedObject parent,
			AttrList attrElems, String nameAttr, Coordinator transaction)
			throws MoAccessException {

		MoAttributeValidator.checkTransaction(transaction);
		
		MoAttributeValidator.checkIdentity(SgwMgmtMappingMo.TYPE, nameAttr);
		checkParent(parent);
		
		boolean isSgwMgmtMappingUse = false;
		
		// checkParent has already limited the parent to these four classes, so exactly one branch
		// reads the flag.
		if(parent instanceof Mtp3bSpItuMoImpl)
			isSgwMgmtMappingUse = ((Mtp3bSpItuMoImpl)parent).getUseSgwMgmtMapping(transaction);
		
		else if(parent instanceof Mtp3bSpTtcMoImpl)
			isSgwMgmtMappingUse = ((Mtp3bSpTtcMoImpl)parent).getUseSgwMgmtMapping(transaction);
		
		else if(parent instanceof Mtp3bSpAnsiMoImpl)
			isSgwMgmtMappingUse = ((Mtp3bSpAnsiMoImpl)parent).getUseSgwMgmtMapping(transaction);
		
		else if(parent instanceof Mtp3bSpChinaMoImpl)
			isSgwMgmtMappingUse = ((Mtp3bSpChinaMoImpl)parent).getUseSgwMgmtMapping(transaction);
		
		// Creation is refused whenever the parent's useSgwMgmtMapping is false.
		if (!isSgwMgmtMappingUse)
			throw new MoCanNotBeCreatedException(SgwMgmtMappingMo.TYPE+" This MO can be configured only if the attribute "
											+",useSg "
											+"wMgmtMapping in Mtp3bSp is set true");

		String userLabelStr = MoAttributeValidator
				.checkAndGetStringAttributeWithLength(
						"userLabel", attrElems, false, "",
						SgwMgmtMappingMo.TYPE, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Both point codes are checked against the same point code range.
		int origPointCode = MoAttributeValidator
				.checkAndGetIntegerAttribute(SgwMgmtMappingMo.ORIGPOINTCODE, attrElems,
						true, 1, MIN_NUMBER_FOR_POINTCODE, MAX_NUMBER_FOR_POINTCODE, SgwMgmtMappingMo.TYPE);
		
		int destPointCode = MoAttributeValidator
				.checkAndGetIntegerAttribute(SgwMgmtMappingMo.DESTPOINTCODE, attrElems,
						true, 1, MIN_NUMBER_FOR_POINTCODE, MAX_NUMBER_FOR_POINTCODE, SgwMgmtMappingMo.TYPE);

		// Runs after userLabel and both point codes have been read from attrElems.
		MoAttributeValidator.checkOtherAttributes(attrElems,
				SgwMgmtMappingMo.TYPE);
		
		return new SgwMgmtMappingMoImpl(parent,
				origPointCode, destPointCode, userLabelStr, nameAttr, transaction);
	}

	/**
	 * The order is: base object, MoData and userLabel, sibling check, FRO create request, then
	 * storing the returned id.
	 */
	private SgwMgmtMappingMoImpl(ManagedObject parent, int origPointCode,
			int destPointCode,String userLabelStr, String name, Coordinator transaction)
			throws MoAccessException {
		super(parent, SgwMgmtMappingMo.TYPE, name, transaction);
		data = new MoData(getLocalDistinguishedName(),
				SgwMgmtMappingMo.TYPE, true, transaction);

		userLabel = new StringAttribute("userLabel", true, userLabelStr);
		data.registerPersistentAttr(userLabel);

		// Placed before createMtp3bSpFro, so a sibling-limit failure throws before any create
		// request is sent.
		MoAttributeValidator.checkNoOfSiblings(parent,SgwMgmtMappingMo.TYPE, MAX_NUMBER_OF_SIBLINGS + 1);

		// The parent's FRO id is sent with both point codes. The id in the response, not the
		// parent's, becomes this object's FRO id.
		int sgwMappingFroId = createMtp3bSpFro(transaction, ((FroInfo) parent).getFroId(transaction), origPointCode,destPointCode);

		sgwMgmtMappingFroId = new IntegerAttribute(
				SGWMGMTMAPPINGFROID, false);
		sgwMgmtMappingFroId.setValue(sgwMappingFroId);
		data.registerPersistentAttr(sgwMgmtMappingFroId);
		
		// Revision number change
		data.setRevision(MO_DATA_REVISION_LATEST);

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
	}

	/**
	 * No FRO request is made here. The revision and both attributes are asserted present before
	 * they are read and cast.
	 */
	public SgwMgmtMappingMoImpl(MoData aData)
			throws MoNameAlreadyTakenException {
		super(aData.getLocalDistinguishedName());
		data = aData;
		MoDataRecoveryHelper moHelper = new MoDataRecoveryHelper(data, this);
		moHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		moHelper.assertAttribute("userLabel");
		moHelper.assertAttribute(SGWMGMTMAPPINGFROID);

		userLabel = (StringAttribute) data.getAttribute("userLabel");
		sgwMgmtMappingFroId = (IntegerAttribute) data.getAttribute(SGWMGMTMAPPINGFROID);
	}

	/**
	 * The FRO is deleted first; if that request throws, super.delete and data.delete are not
	 * reached.
	 */
	public void delete(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);	
		deleteSgwMgmtMappingFro(transaction);	
		super.delete(transaction);
		data.delete(transaction);
	}

	public String getUserLabel(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return userLabel.getValue(transaction);
	}

	public void setUserLabel(String userLabel, Coordinator transaction)
			throws MoAccessException {
		// The label is validated before write access is taken, so a bad value fails before the
		// transaction is touched.
		MoAttributeValidator.checkStringWithLength(userLabel,
				"userLabel", SgwMgmtMappingMo.TYPE, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}
	
	public String getType() {
		return SgwMgmtMappingMo.TYPE;
	}

	/**
	 * Returns the same stored value as getFroId.
	 */
	public int getSgwMgmtMappingFroId(Coordinator transaction)
			throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return sgwMgmtMappingFroId.getValue(transaction);
	}
	
	/**
	 * Issues a full get request per call, so reading both point codes costs two requests.
	 */
	public int getOrigPointCode(Coordinator transaction) throws MoAccessException {
		SccMtp3bMgmt_SMM_GetFroRsp attr = getSgwMgmtMappingAttributes(transaction);
		return attr.origPointCode;
	}

	public int getDestPointCode(Coordinator transaction) throws MoAccessException {
		SccMtp3bMgmt_SMM_GetFroRsp attr = getSgwMgmtMappingAttributes(transaction);
		return attr.destPointCode;
	}

	/**
	 * Lets other objects obtain this FRO id through the FroInfo interface.
	 */
	public int getFroId(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return sgwMgmtMappingFroId.getValue(transaction);
	}
	
	/**
	 * Any other parent class, including null, raises IllegalParentException.
	 */
	private static void checkParent(ManagedObject aParent)
			throws IllegalParentException {
		if (aParent instanceof Mtp3bSpItuMoImpl || aParent instanceof Mtp3bSpTtcMoImpl ||
				aParent instanceof Mtp3bSpAnsiMoImpl || aParent instanceof Mtp3bSpChinaMoImpl)
			return;
		else
			throw new IllegalParentException(SgwMgmtMappingMo.TYPE);
	}
	
	/**
	 * A null response raises FroNotAccessibleException. A non-zero result raises
	 * FroRequestFailedException carrying the proxy's text for that code. Only result 0 is
	 * returned.
	 */
	private SccMtp3bMgmt_SMM_GetFroRsp getSgwMgmtMappingAttributes(Coordinator transaction)
	throws MoAccessException {

		data.handleTransaction(transaction, MoData.READ_ACCESS);
		SccMtp3bMgmt_SMM_GetFroRsp rsp = smmProxy.sendGetAttrReq(MoAttributeValidator
				.getTransactionId(transaction), getSgwMgmtMappingFroId(transaction),"SCC_MTP3B_MGMT_SERVICE");
		
		if (rsp == null) {
			throw new FroNotAccessibleException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE);
		}
		
		if (rsp.result != 0) {
			throw new FroRequestFailedException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE,"GetAttrReq: " + 
					smmProxy.getResultMsg(rsp.result),rsp.result);
		}
		
		return rsp;
	}
	
	/**
	 * Same null and non-zero result handling as the get request, with the FRO id read from the
	 * stored attribute.
	 */
	private void deleteSgwMgmtMappingFro(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		
		SccMtp3bMgmt_SMM_DeleteFroRsp rsp = smmProxy.sendDeleteFroReq(transaction
				.getTransactionID(), getSgwMgmtMappingFroId(transaction),"SCC_MTP3B_MGMT_SERVICE");
		
		if (rsp == null) {
			throw new FroNotAccessibleException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE);
		}
		
		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE,"DeleteFroReq: " + 
					smmProxy.getResultMsg(rsp.getResult()),rsp.getResult());
		}
	}
	
	/**
	 * Same response handling as the other requests. On result 0 it returns the FRO id carried in
	 * the response.
	 */
	private int createMtp3bSpFro(Coordinator transaction,int froId,int origPointCode,int destPointCode)
	throws MoAccessException {
		
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		
		SccMtp3bMgmt_SMM_CreateFroRsp rsp = smmProxy.sendCreateFroReq(transaction
				.getTransactionID(), froId,origPointCode, destPointCode,"SCC_MTP3B_MGMT_SERVICE");
		
		if (rsp == null) {
			throw new FroNotAccessibleException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE);
		}
		
		if (rsp.getResult() != 0) {
			throw new FroRequestFailedException(SgwMgmtMappingMo.TYPE, SgwMgmtMappingMo.TYPE,"CreateFroReq" + 
					smmProxy.getResultMsg(rsp.getResult()),rsp.getResult());
		}
		
		return rsp.getFroId();
	}
	
}
