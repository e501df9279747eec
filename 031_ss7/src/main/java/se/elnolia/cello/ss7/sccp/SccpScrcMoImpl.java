/*
 * Manages an SCCP routing-control object (type "SccpScrc") under an SccpSp parent, keeping its
 * persistent attributes in a MoData record and mirroring its life cycle in a remote function
 * object (FRO) reached through a shared proxy. The static create validates the transaction,
 * parent, name and attributes, then the private constructor asks the proxy to create the FRO under
 * the parent's FRO id and stores the returned id. The MoData constructor rebuilds the object after
 * restart from the stored record. Attribute reads fetch PM counters from the FRO at most once per
 * request, and the limit checks count existing children before new ones are added.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpScrcCreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpScrcDeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpScrcGetPmCountersFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpScrcProxy;
import se.elnolia.cello.transaction.Coordinator;

public class SccpScrcMoImpl extends ManagedObjectBase implements SccpScrcMo {

	private StringAttribute userLabel;
	private IntegerAttribute sccpScrcFroId;
	private MoData data;
	/**
	 * One proxy instance is shared by all SccpScrc objects and is used for the create, delete and
	 * PM counter requests.
	 */
	private static SccSccpScrcProxy roProxy = SccSccpScrcProxy.instance();
	/**
	 * Holds the most recent PM counter response; each fetch in getAllFroPmCounters replaces it,
	 * and getAttributes reads its counter fields.
	 */
	SccSccpScrcGetPmCountersFroRsp getPmAttrRsp;

	/**
	 * Revision written into new MoData records and required by the recovery constructor, so a
	 * stored record with any other revision is rejected.
	 */
	private static final int MO_DATA_REVISION_3_1 = 3000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3_1;
	/**
	 * Child limits used by isSccpApOk, checkGlobalTitle and checkEntitySet; a check fails once the
	 * count of existing children has reached the limit.
	 */
	private static final int MAX_NO_AP_REMOTE_CHILDREN = 200;
	private static final int MAX_NO_AP_LOCAL_CHILDREN = 7;
	private static final int MAX_NO_GLOBAL_TITLE_CHILDREN = 2048;
	private static final int MAX_NO_ENTITY_SET_CHILDREN = 2048;
	private static final String SCCP_SCRC_FRO_ID = "sccpScrcFroId";

	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attributeList, String name, ManagedObject referenceMo,
			Coordinator coordinator) throws MoAccessException {

		// The checks run in this order, so a missing coordinator is reported before a wrong parent
		// or a bad name.
		checkTransaction(coordinator);
		checkParent(parent);
		MoAttributeValidator.checkIdentity("SccpScrc", name);


		/* Check user label attribute */
		String userLabelValue = MoAttributeValidator
		                        .checkAndGetStringAttributeWithLength("userLabel",
		                                attributeList, false, "", "SccpScrc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		// Any attribute still in the list after the userLabel lookup is reported as unknown,
		// naming the first one found.
		checkOtherAttributes(attributeList);

		return new SccpScrcMoImpl(parent, name, userLabelValue,
		                          coordinator);
	}

	/**
	 * This constructor is only used from SccpScrcMoImpl.create() and is not
	 * intended to be used anywhere else.
	 *
	 * @throws MoAccessException
	 */
	private SccpScrcMoImpl(ManagedObject parent, String name,
	                       String userLabelValue, Coordinator coordinator) throws MoAccessException {

		super(parent, "SccpScrc", name, coordinator);
		this.data = new MoData(getLocalDistinguishedName(), getType(), true,
		                       coordinator);

		// The parent was already checked to be an SccpSpMo, and its FRO id is needed because the
		// new FRO is created under it.
		int spFroId = ((SccpSpMoImpl) parent).getFroId(coordinator);
		// The FRO is created before any attribute is registered, so if the proxy fails the
		// constructor throws and no attribute is registered.
		int froId = createFRO(coordinator, spFroId);

		userLabel = new StringAttribute("userLabel", true, userLabelValue);
		this.data.registerPersistentAttr(userLabel);

		sccpScrcFroId = new IntegerAttribute(SCCP_SCRC_FRO_ID, false,
		                                     froId);
		this.data.registerPersistentAttr(sccpScrcFroId);

		this.data.setRevision(MO_DATA_REVISION_LATEST);
		// Write access is taken on the new record last, after the revision and both persistent
		// attributes have been set.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * This method will recreate a SccpScrcMoImpl object from MoData.
	 */
	public SccpScrcMoImpl(MoData data) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;

		MoDataRecoveryHelper dataRecoveryHelper = new MoDataRecoveryHelper(
		    this.data, this);

		// Both assertions run before the casts below, so a record with the wrong revision or a
		// missing attribute is rejected before the fields are set.
		dataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		dataRecoveryHelper.assertAttribute("userLabel");
		dataRecoveryHelper.assertAttribute(SCCP_SCRC_FRO_ID);
		userLabel = (StringAttribute) data.getAttribute("userLabel");
		sccpScrcFroId = (IntegerAttribute) data.getAttribute(SCCP_SCRC_FRO_ID);
	}

	private int createFRO(Coordinator coordinator, int spFroId) throws MoAccessException {

		// Write access is taken before the remote call, so the request is sent only once the
		// record is part of the caller's transaction.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		SccSccpScrcCreateFroRsp result = roProxy.sendSccSccpScrcCreateFroReq(
		                                     coordinator.getTransactionID(), spFroId);

		// A null response means the FRO could not be reached, while a non-zero result code means
		// the request was refused; in both cases no FRO id is returned.
		if (result == null) {
			throw new FroNotAccessibleException("SccpScrc", "SccpScrcFro");
		}
		if (result.getResult() != 0) {
			throw new FroRequestFailedException(
			    "SccpScrc",
			    "SccpScrc",
			    "CreateFroReq: "
			    + roProxy
			    .getResultMsg(result.getResult()),
			    result.getResult());
		}
		return result.getFroId();
	}

	public void delete(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// The FRO is deleted first; if that throws, the managed object and its stored data are
		// left untouched.
		SccSccpScrcDeleteFroRsp result = roProxy
		                                 .sendSccSccpScrcDeleteFroReq(coordinator
		                                         .getTransactionID(),
		                                         sccpScrcFroId.getValue(coordinator));

		if (result == null) {
			throw new FroNotAccessibleException("SccpScrc", "SccpScrcFro");
		}
		if (result.getResult() != 0) {
			throw new FroRequestFailedException(
			    "SccpScrc",
			    "SccpScrc",
			    "DeleteFroReq: "
			    + roProxy
			    .getResultMsg(result.getResult()),
			    result.getResult());
		}

		// Only after the FRO reports result 0 is the object removed from the tree and its
		// persistent record deleted.
		super.delete(coordinator);
		data.delete(coordinator);
	}

	public String getType() {
		return "SccpScrc";
	}

	public String getUserLabel(Coordinator coordinator)
	throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}

	public void setUserLabel(String userLabel, Coordinator coordinator)
	throws MoAccessException {

		// The value is validated before the coordinator is checked, so a bad label with a null
		// coordinator reports the validation error.
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "SccpScrc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	public int getSccpScrcFroId(Coordinator coordinator)
	throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return sccpScrcFroId.getValue(coordinator);
	}


	public String getSccpScrcId(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("SccpScrcId", coordinator);
	}

	/**
	 * Each PM getter goes through getAttribute, which triggers one FRO counter request per call;
	 * reading several counters through getAttributes instead needs only one request.
	 */
	public int getPmNoOfRoutingFailure(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailure", coordinator)).intValue();
	}

	public int getPmNoOfConnectFailure(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfConnectFailure", coordinator)).intValue();
	}

	public int getPmNoOfHopCounterViolation(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfHopCounterViolation", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailNoTransAddrOfSuchNature(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailNoTransAddrOfSuchNature", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailNoTransSpecificAddr(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailNoTransSpecificAddr", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailurePointCodeUnAvail(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailurePointCodeUnAvail", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailNetworkCongest(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailNetworkCongest", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailSubsysUnavail(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailSubsysUnavail", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailReasonUnknown(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailReasonUnknown", coordinator)).intValue();
	}

	public int getPmNoOfRoutingFailUnequippedSubsys(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfRoutingFailUnequippedSubsys", coordinator)).intValue();
	}

	/**
	 * Wraps the single name in a one-element array and returns element 0, so an unknown name
	 * surfaces as the NoSuchAttributeException thrown by getAttributes.
	 */
	public Object getAttribute(String attrName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] attrNames = new String[1];
		attrNames[0] = attrName;
		Object[] retAttrs = getAttributes(attrNames, coordinator);
		return retAttrs[0];
	}

	/**
	 * Names are matched case-insensitively. The first PM name in a request fetches all counters
	 * through getPmFromRes, and later PM names reuse that response. For example, ["userLabel",
	 * "pmNoOfConnectFailure", "pmNoOfHopCounterViolation"] causes one FRO request. An empty array
	 * returns an empty array without contacting the FRO.
	 */
	public Object[] getAttributes(String[] attrNames, Coordinator coordinator) throws MoAccessException {
		Object[] attributes = new Object[attrNames.length];
		// The flag is local to this call, so every call to getAttributes fetches fresh counters
		// when it asks for at least one PM value.
		boolean getPm = false;
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				attributes[i] = userLabel.getValue(coordinator);
			} else if (attrNames[i].equalsIgnoreCase("SccpScrcId")) {
				attributes[i] = this.getNamingAttributeValue();
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailure")) {
				getPm = getPmFromRes(getPm, coordinator);
				// Counter fields of the response are cast to int before boxing.
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailure);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfConnectFailure")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfConnectFailure);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailNoTransAddrOfSuchNature")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailNoTransAddrOfSuchNature);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailurePointCodeUnAvail")) {
				getPm = getPmFromRes(getPm, coordinator);
				// The attribute name and the response field are spelled differently here
				// ("UnAvail" versus "Unavail"); the mapping is made only by this branch.
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailPointCodeUnavail);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailNetworkCongest")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailNetworkCongest);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailSubsysUnavail")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailSubsysUnavail);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailReasonUnknown")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailReasonUnknown);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailUnequippedSubsys")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailUnequippedSubsys);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfHopCounterViolation")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfHopCounterViolation);
			} else if (attrNames[i].equalsIgnoreCase("pmNoOfRoutingFailNoTransSpecificAddr")) {
				getPm = getPmFromRes(getPm, coordinator);
				attributes[i] = new Integer((int) getPmAttrRsp.pmNoOfRoutingFailNoTransSpecificAddr);
			} else {
				// Throwing here aborts the whole request, so values already read for earlier names
				// are not returned.
				throw new NoSuchAttributeException(attrNames[i], "SccpScrc");
			}
		}
		return attributes;
	}

	/*
	 * It is checked whether the limits of local or remote application part
	 * children allowed has been reached or not
	 */
	public boolean isSccpApOk(
	    Coordinator coordinator, boolean isLocalApentry) {
		boolean res = true;
		int no_local_ap = 0;
		int no_remote_ap = 0;
		MoIterator iterator = getChildren();
		ManagedObject child = null;
		if (isLocalApentry) {
			while (iterator.hasMoreElements()) {
				child = iterator.nextMo();
				if (child instanceof SccpApLocalMoImpl) {
					no_local_ap++;
				}
			}

		} else {
			while (iterator.hasMoreElements()) {
				child = iterator.nextMo();
				if (child instanceof SccpApRemoteMoImpl) {
					no_remote_ap++;
				}
			}
		}
		if (no_local_ap >= MAX_NO_AP_LOCAL_CHILDREN ||
		        no_remote_ap >= MAX_NO_AP_REMOTE_CHILDREN) {
			res = false;
		}
		return res;
	}

	/*
	 * It is checked whether the limits of sccpGlobalTitle children allowed has
	 * been reached or not
	 */
	public boolean checkGlobalTitle(
	    Coordinator coordinator) {
		boolean res = true;
		String type = "SccpGlobalTitle";

		// countChildren compares the exact type string, so for example 2048 existing
		// SccpGlobalTitle children make this return false.
		if (countChildren(type) >= MAX_NO_GLOBAL_TITLE_CHILDREN) {
			res = false;
		}
		return res;
	}

	/*
	 * It is checked whether the limits of sccpEntitySet children allowed has
	 * been reached or not
	 */
	public boolean checkEntitySet(
	    Coordinator coordinator) {
		boolean res = true;
		String type = "SccpEntitySet";

		if (countChildren(type) >= MAX_NO_ENTITY_SET_CHILDREN) {
			res = false;
		}
		return res;
	}

	/**
	 * Walks all direct children on each call and counts those whose getType equals the given
	 * string exactly.
	 */
	private int countChildren(String type) {
		MoIterator iterator = getChildren();
		ManagedObject child = null;
		int countChild = 0;
		while (iterator.hasMoreElements()) {
			child = iterator.nextMo();
			if (child.getType().equals(type)) {
				countChild++;
			}
		}
		return countChild;

	}

	/**
	 * Fetches the counters only when the flag is false and returns true, so the caller stores the
	 * result back into its flag.
	 */
	private boolean getPmFromRes(boolean getPm, Coordinator coordinator) throws MoAccessException {
		if (!getPm) {
			getAllFroPmCounters(coordinator);
			getPm = true;
		}
		return getPm;
	}

	// Help methods
	private static void checkTransaction(Coordinator coordinator)
	throws TransactionRequiredException {
		if (coordinator == null)
			throw new TransactionRequiredException();
	}

	private static void checkParent(ManagedObject parent) throws MoAccessException {
		if (!(parent instanceof SccpSpMo)) {
			throw new IllegalParentException("SccpScrc");
		}
	}

	private static void checkOtherAttributes(AttrList attrList)
	throws NoSuchAttributeException {
		// An empty list passes; otherwise the first remaining attribute name is the one reported.
		if (attrList.size() != 0) {
			throw new NoSuchAttributeException(attrList.getName(0),
			                                   "SccpScrc");
		}
	}


	private void getAllFroPmCounters(Coordinator coordinator) throws MoAccessException {
		// getSccpScrcFroId takes read access on the record before the stored FRO id is sent.
		getPmAttrRsp = roProxy.sendGetPmCountersFroReq(getSccpScrcFroId(coordinator));

		if (getPmAttrRsp == null) {
			throw new FroNotAccessibleException("SccpScrc", "SccpScrcFro");
		}
		if (getPmAttrRsp.getResult() != 0) {
			// 100: PM values unavailable
			if (getPmAttrRsp.getResult() == SccSccpScrcProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
				// This code marks the response as unavailable instead of throwing, so the read
				// still succeeds with whatever values that marking leaves in the response.
				getPmAttrRsp.setPmCountersUnavailable();
			} else {
				// Any other non-zero result fails the read, and the proxy's message for the code
				// is included in the exception.
				throw new FroRequestFailedException("SccpScrc", "SccpScrc",
				                                    "GetPmCountersReq: " + roProxy.getResultMsg(getPmAttrRsp.getResult()),
				                                    getPmAttrRsp.getResult());
			}
		}
	}

}
