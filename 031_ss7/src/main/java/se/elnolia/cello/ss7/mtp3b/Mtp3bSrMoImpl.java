/*
 * Implements the managed object for one MTP3B signalling route under an Mtp3bSrs parent. Its user
 * label, its link to an Mtp3bSls or M3uAssociation and the FRO id it was assigned are kept as
 * persistent MoData attributes, while priority, states and PM counters are read live from the SCC
 * through the shared SccMtp3bSrProxy. New objects come from the static create factory, which
 * validates the attribute list and then runs the private constructor. That constructor asks the
 * parent for room, checks sibling priorities against bearer types, reserves the link set and only
 * then requests an FRO from the SCC. The recovery constructor rebuilds the object from stored
 * MoData without contacting the SCC, and delete releases the reservation and removes the FRO
 * before removing the object and its data.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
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
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_BlockFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_DeBlockFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SR_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSrProxy;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bSrMoImpl extends ManagedObjectBase implements Mtp3bSrMo {
    // FRO Proxy for interfacing with SCC
    private static SccMtp3bSrProxy srProxy = SccMtp3bSrProxy.instance();

    // Attributes
    private StringAttribute userLabel;
    /**
     * FRO id returned by the SCC at creation; every later proxy request uses it to address the
     * same route, and recovery restores it from stored data.
     */
    private IntegerAttribute mtp3bSrFroId;
    /**
     * Reference to the link set or association this route runs over; it is reserved in the
     * constructor and released in delete or after a failed FRO creation.
     */
    private ReferenceAttribute linkSetM3uId;

    /**
     * Transaction-aware store owning the persistent attributes; most accessors call
     * handleTransaction on it first so the caller's transaction covers the read or write.
     */
    private MoData data;

    // MO version
    private static final int MO_DATA_REVISION_31 = 3000;
    /**
     * Written into new data and asserted by the recovery constructor, so stored data must carry
     * this revision to be recovered.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

    // MAO constants
    private static final int MAX_PRIORITY = 5;
    /**
     * Priority must lie in 1..5 inclusive; create and setPriority both enforce this range.
     */
    private static final int MIN_PRIORITY = 1;

    /**
     * Route type sent in the create request: 0 (ATM) by default, 1 (IP) when the link is an
     * M3uAssociation.
     */
    private static final int ROUTE_TYPE_ATM = 0;
    private static final int ROUTE_TYPE_IP = 1;

    // Attribute names
    private static final String TP_ID = "tpId";
    private static final String MTP3BSRFROID = "mtp3bSrFroId";

    // Classes allowed for linkSetM3uId
    private static final String[] m3uClassNames = { "se.elnolia.cello.ss7.mtp3b.M3uAssociationMoImpl",
                                                    "se.elnolia.cello.ss7.mtp3b.Mtp3bSlsMoImpl" };

    // Factory method for create
    static synchronized Mtp3bSrMoImpl create(ManagedObject parent,
                                             AttrList attrList,
                                             String userLabelMo,
                                             Coordinator coordinator)
        throws MoAccessException {
        // Check coordinator
        MoAttributeValidator.checkTransaction(coordinator);

        // Check parent
        MoAttributeValidator.checkParent(parent,"Mtp3bSrs");

        // Check identity
        MoAttributeValidator.checkIdentity("Mtp3bSr", userLabelMo);

        // Check userLabel0 attribute
        String userLabel0 = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
                                                                                      attrList,
                                                                                      false,
                                                                                      "",
                                           "Mtp3bSr", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Check priority attribute
        int priority = MoAttributeValidator.checkAndGetIntegerAttribute("priority",
                                                                        attrList,
                                                                        true,
                                                                        0,
                                                                        MIN_PRIORITY,
                                                                        MAX_PRIORITY,
                                                                        "Mtp3bSr");

        // Check linkSetM3uId attribute
        ManagedObject linkSetM3uId0 = checkAndGetLinkSetM3uId(parent, attrList, coordinator);

        // No other attributes allowed
        MoAttributeValidator.checkOtherAttributes(attrList,"Mtp3bSr");

        // Every check above runs before any object is built, so a rejected request leaves nothing
        // to undo; priority is passed on only to the SCC and is not stored locally.
        return new Mtp3bSrMoImpl(parent, priority, linkSetM3uId0, userLabel0, userLabelMo, coordinator);
    }

    // Private constructor
    private Mtp3bSrMoImpl(ManagedObject parent,
                          int priority,
                          ManagedObject linkSetM3uId0,
                          String userLabel0,
                          String userLabelMo,
                          Coordinator coordinator)
        throws MoAccessException {
        // The base constructor registers this object under the parent, which is why the failure
        // path below must call super.delete.
        super(parent, "Mtp3bSr", userLabelMo, coordinator);

        // Capacity and sibling checks run after base registration; on failure that registration is
        // undone before rethrowing so no half-built object stays under the parent.
        try {
            // Make sure we can have more signalling relations
            ((Mtp3bSrsMoImpl)parent).checkSr(coordinator);

            // Check siblings that they are not set with another bearer
            // There can be only one route with bearer type (MTP3BSR, Priority)
            checkSiblingPrioAndBearer(parent, priority, linkSetM3uId0, coordinator);
        } catch (MoAccessException e) {
            super.delete(coordinator);
            throw e;
        }

        // The parent's FRO id becomes the parentId of the create request.
        int mtp3bSrsFroId = ((FroInfo)parent).getFroId(coordinator);

        // Register Attributes
        data = new MoData(getLocalDistinguishedName(), "Mtp3bSr", true,coordinator);

        userLabel = new StringAttribute("userLabel", true, userLabel0);
        data.registerPersistentAttr(userLabel);

        // Stays 0 when no link set is given; otherwise the link set is reserved by this route and
        // its FRO id goes into the create request.
        int linkSetFroId = 0;
        if (linkSetM3uId0 != null) {
            ((Reservable)linkSetM3uId0).reserve(this, coordinator);
            linkSetFroId = ((FroInfo)linkSetM3uId0).getFroId(coordinator);
        }
        linkSetM3uId = new ReferenceAttribute("linkSetM3uId", false);
        linkSetM3uId.setValue(linkSetM3uId0);
        data.registerPersistentAttr(linkSetM3uId);

        // Example: a link to an M3uAssociation gives routeType 1 (IP), while a link to an Mtp3bSls
        // keeps 0 (ATM).
        int routeType = ROUTE_TYPE_ATM;
        if (linkSetM3uId0.getType().equals("M3uAssociation")) {
            routeType = ROUTE_TYPE_IP;
        }
        // Get a New FroId from SCC
        int mtp3bSrId = createMtp3bSrFro(coordinator, routeType, priority, linkSetFroId, mtp3bSrsFroId);

        // Only reached when createMtp3bSrFro succeeded, because on failure it has already deleted
        // this object and thrown.
        mtp3bSrFroId = new IntegerAttribute("mtp3bSrFroId", false, mtp3bSrId);
        data.registerPersistentAttr(mtp3bSrFroId);

        // Tags the data with the current revision so the recovery constructor's revision check
        // accepts it later.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the creating transaction with write access so the new attributes are committed or
        // rolled back with it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    // Global recovery constructor
    public Mtp3bSrMoImpl(MoData data)
        throws MoNameAlreadyTakenException {
        // Recovery path: no checks against the parent, no reservation and no SCC request are made;
        // the state comes entirely from the stored data.
        super(data.getLocalDistinguishedName());

        this.data = data;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Checks the stored revision against MO_DATA_REVISION_LATEST before any attribute is read.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Check that the recovered attributes exist
        helper.assertAttribute("userLabel");
        // Each attribute is asserted present before the casts below rely on it.
        helper.assertAttribute("mtp3bSrFroId");
        helper.assertAttribute("linkSetM3uId");

        // Get EMobj Attributes
        userLabel = (StringAttribute)data.getAttribute("userLabel");
        mtp3bSrFroId = (IntegerAttribute)data.getAttribute("mtp3bSrFroId");
        linkSetM3uId = (ReferenceAttribute)data.getAttribute("linkSetM3uId");
    }

    // EMobj Life Cycle
    public void delete(Coordinator coord)
        throws MoAccessException {
        // Order matters: join the transaction, release the reservation, delete the FRO, then
        // remove the object and its data; if the FRO delete throws, the object and its data stay
        // in place.
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // Release the Link Set
        ManagedObject linkSetRef = this.linkSetM3uId.getValue(coord);
        // The instanceof test also covers a null reference, since instanceof is false for null.
        if (linkSetRef instanceof Reservable) {
            ((Reservable)linkSetRef).release(this, coord);
        }

        // Delete the Signalling Route FRO
        deleteMtp3bSrFro(coord);

        super.delete(coord);

        this.data.delete(coord);
    }

    // Return type of managed object
    public String getType() {
        return "Mtp3bSr";
    }

    // Getters & Setters
    public String getUserLabel(Coordinator coord)
        throws MoAccessException {

        // Joins the transaction for reading before returning the stored label.
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        return userLabel.getValue(coord);
    }

    public void setUserLabel(String value, Coordinator coord)
        throws MoAccessException {
        // Validation runs before joining the transaction, so an invalid label is rejected without
        // touching the data.
        MoAttributeValidator.checkStringWithLength(value,
                                                   "userLabel",
                                                   "Mtp3bSr",
                    USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public ManagedObject getLinkSetM3uId(Coordinator coord)
        throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);

        return linkSetM3uId.getValue(coord);
    }

	public int getOperationalState(Coordinator coord)
	throws MoAccessException {
        // Operational state is not stored locally; each state getter sends its own Get request to
        // the SCC and throws if the response is null or non-zero.
        SccMtp3bMgmt_SR_GetFroRsp attrRsp = getMtp3bSrAttributes(coord);
		return attrRsp.getOperationalState();
	}

	public int getUsageState(Coordinator coord)
	throws MoAccessException {
		SccMtp3bMgmt_SR_GetFroRsp attrRsp = getMtp3bSrAttributes(coord);
		return (int)attrRsp.getUsageState();
	}

    public int getAvailabilityStatus(Coordinator coord)
    throws MoAccessException {
        SccMtp3bMgmt_SR_GetFroRsp attrRsp = getMtp3bSrAttributes(coord);
        return (int)attrRsp.getAvailabilityStatus();
    }

    public int getRouteBlockingState(Coordinator coord)
    throws MoAccessException {
        SccMtp3bMgmt_SR_GetFroRsp attrRsp = getMtp3bSrAttributes(coord);
        return (int) attrRsp.getRouteBlockingState();
    }

	/**
	 * Reads the stored FRO id directly without calling handleTransaction first.
	 */
	public int getMtp3bSrFroId(Coordinator coord)
	throws MoAccessException {
        return mtp3bSrFroId.getValue(coord);
    }

	public int getPriority(Coordinator coord)
	throws MoAccessException {
        // Priority exists only in the SCC, so it is fetched with a fresh Get request each time.
        SccMtp3bMgmt_SR_GetFroRsp attrRsp = getMtp3bSrAttributes(coord);
		return attrRsp.getPriority();
	}

	public void setPriority(int priority, Coordinator coord)
	throws MoAccessException {

        // Check value
        if (priority < MIN_PRIORITY || priority > MAX_PRIORITY) {
            throw new ValueOutOfRangeException("priority", "Mtp3bSr");
        }
        // Check that bearer type is same as sibling with that priority
        checkSiblingPrioAndBearer(getParent(), priority,
                                  getLinkSetM3uId(coord),
                                  coord);
        // Set attributes
        setMtp3bSrAttributes(priority, coord);

        // AVC notification
        String attrNames[] = {"priority"};
        Object attrValues[] = {new Integer(priority)};
        // The attribute value change notification is pushed only after the SCC accepted the new
        // priority.
        NotificationSender.instance().pushAVC(this, attrNames, attrValues, coord);
    }

    /*====================================*
     *   PM Methods / Getters             *
     *====================================*/
    public int getPmNoOfSecondsAccumulatedRouteUnavailable(Coordinator coord)
    throws MoAccessException {
        // When the SCC reports that the counters are unavailable, the response is flagged by
        // getPmAttributes instead of throwing, and its value is returned.
        SccMtp3bMgmt_SR_GetPmCountersFroRsp rsp = getPmAttributes(coord);
        return rsp.getPmNoOfSecondsAccumulatedRouteUnavailable();
    }

    /*=========================================*
     *   Private helpers                       *
     *=========================================*/

    private void deleteMtp3bSrFro(Coordinator coord)
        throws MoAccessException {
        // Joins the transaction with write access before asking the SCC to delete the FRO
        // identified by the stored id.
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // Get the FRO Id
        int froId = getMtp3bSrFroId(coord);

        // Call SccProxy to delete FRO
        SccMtp3bMgmt_SR_DeleteFroRsp deleteRsp = srProxy.sendDeleteFroReq(coord.getTransactionID(),
                                                                           froId,
                                                                           "SCC_MTP3B_MGMT_SERVICE");

        // A null response means the SCC could not be reached; a non-zero result is reported with
        // the proxy's message for that code.
        if (deleteRsp == null) {
            throw new FroNotAccessibleException("Mtp3bSr", "Mtp3bSr");
        }

        if (deleteRsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSr",
                                                "DeleteFroReq: " + srProxy.getResultMsg(deleteRsp.getResult()),
                                                deleteRsp.getResult());
        }

    }

    /**
     * Called only from the constructor. On failure it undoes the constructor's work (releasing the
     * reservation, removing base registration and data) before throwing, so the caller never keeps
     * a partly created route.
     */
    private int createMtp3bSrFro(Coordinator coord,
                                 int routeType,
                                 int priority,
                                 int linkSetId,
                                 int parentId)
        throws MoAccessException {
        // Call SccProxy
        SccMtp3bMgmt_SR_CreateFroRsp rsp = srProxy.sendCreateFroReq(coord.getTransactionID(),
                                                                    routeType,
                                                                    priority,
                                                                    linkSetId,
                                                                    parentId,
                                                                    "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null ) {
            // Ensure that MO is deleted on failure
            ManagedObject linkSetRef = this.linkSetM3uId.getValue(coord);
            if (linkSetRef instanceof Reservable) {
                ((Reservable)linkSetRef).release(this, coord);
            }
            super.delete(coord);
            this.data.delete(coord);
            throw new FroNotAccessibleException("Mtp3bSr", "Mtp3bSr");
        }

        if (rsp.getResult() != 0) {
            // Ensure that MO is deleted on failure
            ManagedObject linkSetRef = this.linkSetM3uId.getValue(coord);
            if (linkSetRef instanceof Reservable) {
                ((Reservable)linkSetRef).release(this, coord);
            }
            super.delete(coord);
            this.data.delete(coord);
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSr",
                                                "Create: " + srProxy.getResultMsg(rsp.getResult()),
                                                rsp.getResult());
        }
        // On success the SCC-assigned FRO id becomes the value of mtp3bSrFroId.
        return rsp.getFroId();
    }

    // Helper
    private SccMtp3bMgmt_SR_GetFroRsp getMtp3bSrAttributes(Coordinator coord)
        throws MoAccessException {
        SccMtp3bMgmt_SR_GetFroRsp attrsRsp;

        // Without a coordinator, transaction id 0 is sent, so the state and priority getters work
        // outside a transaction.
        if (coord == null) {
            attrsRsp = srProxy.sendGetAttrReq(0,
                                              getMtp3bSrFroId(coord),
                                              "SCC_MTP3B_MGMT_SERVICE");
        } else {
	        attrsRsp = srProxy.sendGetAttrReq(coord.getTransactionID(),
	                                                             getMtp3bSrFroId(coord),
	                                                             "SCC_MTP3B_MGMT_SERVICE");
        }

	    if (attrsRsp == null) {
	        throw new FroNotAccessibleException("Mtp3bSr", "Mtp3bSr");
	    }

	    // Non-zero results are turned into FroRequestFailedException with the proxy's message for
	    // that code; callers only ever see a response with result 0.
	    if (attrsRsp.getResult() != 0) {
	        throw new FroRequestFailedException("Mtp3bSr",
	                                            "Mtp3bSr",
	                                            "GetAttrReq: " + srProxy.getResultMsg(attrsRsp.getResult()),
	                                            attrsRsp.getResult());
	    }

	    return attrsRsp;
    }


    /**
     * Only priority is changed on the FRO, and the write-access call makes the change part of the
     * caller's transaction.
     */
    private void setMtp3bSrAttributes(int priority,
                                     Coordinator coord)
        throws FroNotAccessibleException, FroRequestFailedException, TransactionRequiredException, MoAccessException {
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        SccMtp3bMgmt_SR_SetFroRsp setRsp = srProxy.sendSetFroReq(coord.getTransactionID(),
                                                                 this.mtp3bSrFroId.getValue(coord),
                                                                 priority,
                                                                 "SCC_MTP3B_MGMT_SERVICE");
        if (setRsp == null) {
            throw new FroNotAccessibleException("Mtp3bSr", "Mtp3bSr");
        }

        if (setRsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSr",
                                                "SetAttrReq: " + srProxy.getResultMsg(setRsp.getResult()),
                                                setRsp.getResult());
        }
    }

    /**
     * Sends only the FRO id with no transaction id, and joins the transaction for reading only.
     */
    public void actionBlockSignalingRoute(Coordinator coord)
    throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);

	    int froId = mtp3bSrFroId.getValue(coord);

	    // Call SccProxy
	    SccMtp3bMgmt_SR_BlockFroRsp rsp =
	            SccMtp3bSrProxy.instance().sendSccMtp3bMgmt_SR_BlockFroReq(
	                   froId, "SCC_MTP3B_MGMT_SERVICE");

        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSr", "actionBlockSignalingRouteFailed");
        }

        // Results 64, 61 and 73 are checked before the generic case so that their exceptions carry
        // a named message; any other non-zero result gets the proxy's message.
        if (rsp.getResult() == 64) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSrFro",
                                                "actionBlockSignalingRouteFailed: SCC_MGMT_LAST_ROUTE_FOR_MTP3B_RS",
                                                rsp.getResult());
        }

        if (rsp.getResult() == 61) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSrFro",
                                                "actionBlockSignalingRouteFailed: SCC_MGMT_SERVER_PROC_NOT_AVAIL",
                                                rsp.getResult());
        }
        if (rsp.getResult() == 73) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSrFro",
                                                "actionBlockSignalingRouteFailed: SCC_MGMT_RO_CREATE_PENDING",
                                                rsp.getResult());
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "Mtp3bSrFro",
                                                "ActionReq: " + srProxy.getResultMsg(rsp.getResult()),
                                                rsp.getResult());
        }
    }

    public void actionDeBlockSignalingRoute(Coordinator coord)
    throws MoAccessException {
        // Unlike blocking, deblocking requires a transaction, joins it for writing and sends its
        // id to the SCC.
        MoAttributeValidator.checkTransaction(coord);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

	    int froId = mtp3bSrFroId.getValue(coord);

	    // Call SccProxy
	    SccMtp3bMgmt_SR_DeBlockFroRsp rsp =
	            SccMtp3bSrProxy.instance().sendSccMtp3bMgmt_SR_DeBlockFroReq(
	                    coord.getTransactionID(), froId, "SCC_MTP3B_MGMT_SERVICE");

	    if (rsp == null) {
	        throw new FroNotAccessibleException("Mtp3bSr", "actionDeBlockSignalingRouteFailed");
	    }

	    if (rsp.getResult() != 0) {
	        throw new FroRequestFailedException("Mtp3bSr",
	                                            "Mtp3bSrFro",
	                                            "ActionReq: " + srProxy.getResultMsg(rsp.getResult()),
	                                            rsp.getResult());
	    }
    }

    private SccMtp3bMgmt_SR_GetPmCountersFroRsp getPmAttributes(Coordinator coord)
                                               throws MoAccessException {

        // PM counters are requested with the FRO id alone, without a transaction id.
        SccMtp3bMgmt_SR_GetPmCountersFroRsp rsp = SccMtp3bSrProxy.instance().sendGetPmCountersReq(this.mtp3bSrFroId.getValue(coord),
                                                                                           "SCC_MTP3B_MGMT_SERVICE");

        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSr", "getPmAttributes");
        }

        // Result 100: PM counters not available
        if (rsp.getResult() == SccMtp3bSrProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
            // This result is not treated as an error: the response is marked as holding no
            // counters and still returned to the caller.
            rsp.setPmCountersUnavailable();
        }
        else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSr",
                                                "SccMtp3bSrProxy",
                                                "GetAttrReq: " + srProxy.getResultMsg(rsp.getResult()),
                                                rsp.getResult());
        }
        return rsp;
    }

    /*==========================================*
     * Static Methods - Check Attribute values  *
     *==========================================*/
    private static ManagedObject checkAndGetLinkSetM3uId(ManagedObject parent, AttrList attrList, Coordinator coord)
        throws MoAccessException {

        // The reference is mandatory and must be an instance of one of the classes in
        // m3uClassNames.
        ManagedObject ms =  MoAttributeValidator.checkAndGetReferenceAttribute("linkSetM3uId",
                                                                             attrList,
                                                                             true,
                                                                             m3uClassNames,
                                                                             "Mtp3bSr");
        // They must have the same parent!
        if (ms.getParent() != parent.getParent()) {
            throw new IllegalMoTypeException("The linkSetM3uId must refer to an Mtp3bSls under the same SP",
                                             "Mtp3bSr");
        }
        return ms;
    }


    /**
     * Enforces that routes under one parent may share a priority only when they use the same
     * bearer. An exception is thrown on conflict, and the method returns normally otherwise.
     */
    private void checkSiblingPrioAndBearer(ManagedObject parent, int priority,
                                           ManagedObject linkSetM3uId, Coordinator coord)
                                           throws MoAccessException {
        // Get the Bearer type (IP or ATM)
        String bearerType = getBearer(linkSetM3uId, coord);

        // With a known bearer, siblings are scanned until the first sibling with the same
        // priority; compareToSibling throws on a bearer mismatch and returns true to stop the scan
        // on a match.
        if (!bearerType.equals("")) {
            MoIterator it = ((Mtp3bSrsMoImpl)parent).getChildren();

            if (it != null) {
                while (it.hasMoreElements()) {
                    Mtp3bSrMoImpl sibling = (Mtp3bSrMoImpl)it.nextMo();
                    if (compareToSibling(priority, bearerType, sibling, coord)) {
                        break;
                    }
                }
            }
        } else {
            // No bearer found: the priority must not be used by a sibling on an M3uAssociation
            MoIterator it = ((Mtp3bSrsMoImpl)parent).getChildren();
            // An empty bearer means an Mtp3bSls with no children; it conflicts only with a
            // same-priority sibling linked to an M3uAssociation.
            while (it != null && it.hasMoreElements()) {
                Mtp3bSrMoImpl sibling = (Mtp3bSrMoImpl)it.nextMo();
                // This object is skipped by comparing names ignoring case, because during
                // setPriority it is itself among the parent's children.
                if (!this.getLocalDistinguishedName().equalsIgnoreCase(sibling.getLocalDistinguishedName()) &&
                        priority == sibling.getPriority(coord) &&
                        ((ManagedObject)sibling.getAttributes(new String[] { "linkSetM3uId" }, coord)[0]).getType().equals("M3uAssociation")) {
                    throw new IllegalAttributeValueException("Illegal priority - Already used with different bearer",
                                                             "priority",
                                                             getType());
                }
            }
        }
    }

    /**
     * Returns false for this object or a sibling with another priority, true for a same-priority
     * sibling with a compatible bearer, and throws otherwise.
     */
    private boolean compareToSibling(int priority, String bearerType,
                                     Mtp3bSrMoImpl sibling, Coordinator coord)
                                     throws MoAccessException {

        // Compare only to siblings
        if (this != sibling &&
            priority == sibling.getPriority(coord)) {

            String siblingBearer = getBearer(sibling.getLinkSetM3uId(coord), coord);
            // If the sibling's bearer is empty, only an M3uAssociation bearer on this side
            // conflicts. For example, both routes on bearerless Mtp3bSls links at priority 2 are
            // accepted.
            if (!siblingBearer.equals("")) {

                if (!bearerType.equals(siblingBearer)) {
                    throw new IllegalAttributeValueException("Illegal priority - Already used with different bearer",
                                                             "priority",
                                                             getType());
                } else {
                    return true;
                }
            } else {
                if (bearerType.equals("M3uAssociation")) {
                    throw new IllegalAttributeValueException("Illegal priority - Already used with different bearer",
                                                             "priority",
                                                             getType());
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Derives a bearer type string. For an Mtp3bSls it is the type of the object referenced by its
     * first child's tpId; for an M3uAssociation it is that type name itself; otherwise, or when
     * the Mtp3bSls has no children, it is empty.
     */
    private String getBearer(ManagedObject linkSetM3uId, Coordinator coord)
    throws MoAccessException {
        String bearerType = "";

        if (linkSetM3uId.getType().equals("Mtp3bSls")) {
            // Get the tp, then get the bearer
            MoIterator it = linkSetM3uId.getChildren();
            if (it != null && it.hasMoreElements()) {
                ManagedObject firstTp = it.nextMo();
                // Only the first child is consulted; any other children do not affect the bearer
                // type.
                bearerType = ((ManagedObject)firstTp.getAttributes(new String[] { Mtp3bSrMoImpl.TP_ID }, coord)[0]).getType();
            }
        } else if (linkSetM3uId.getType().equals("M3uAssociation")) {
            bearerType = "M3uAssociation";
        }

        return bearerType;
    }
}
