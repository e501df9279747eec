/*
 * Models one signalling link under an Mtp3bSls parent as a managed object. Its live state is held
 * by a remote FRO, reached through the shared SccMtp3bSlProxy. The static create validates the
 * requested attributes and calls the private constructor, which reserves the termination point,
 * asks the proxy to create the FRO and stores userLabel, tpId and the returned FRO id as
 * persistent MoData. The MoData constructor rebuilds the object from that stored data during
 * recovery. Only userLabel and tpId are held locally; every other attribute and each PM counter is
 * fetched from the FRO on each read. Actions, prioBeforeSio updates and delete are forwarded to
 * the FRO by its stored id, and a missing reply or a non-zero result becomes a
 * FroNotAccessibleException or a FroRequestFailedException.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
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
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_DeactivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_EmergencyActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_LocalInhibitFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_LocalUninhibitFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_NormalActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlProxy;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Instances come only from the static create or from MoData recovery, because the constructor that
 * takes attribute values is private.
 */
public class Mtp3bSlChinaMoImpl extends ManagedObjectBase implements
        Mtp3bSlChinaMo {
    /**
     * One proxy instance is shared by every link object in the class. Each request names its
     * target by the id held in mtp3bSlChinaFroId, and notification registration is keyed by that
     * same id.
     */
    private static SccMtp3bSlProxy mtp3bSlProxy = SccMtp3bSlProxy.instance();
    /**
     * Holds the reply from the most recent PM counter request. Each getPmAttributes call
     * overwrites it, and getAttributes reads it right after the fetch that filled it.
     */
    SccMtp3bMgmt_SL_GetPmCountersFroRsp mtp3bSlPmAttrRspSig;
    /**
     * Holds the reply from the most recent GetAttrReq. getMtp3bSlChinaAttributes overwrites it,
     * and getAttributes reads every FRO-held attribute from it.
     */
    SccMtp3bMgmt_SL_GetFroRsp mtp3bSlAttrRspSig;

    private StringAttribute userLabel;
    private ReferenceAttribute tpId;
    /**
     * Stores the FRO id returned by the create request. It is persisted so that recovery can
     * address the same FRO and register again for its notifications.
     */
    private IntegerAttribute mtp3bSlChinaFroId;
    /**
     * Holds the persistent store for userLabel, tpId and the FRO id. Each handleTransaction call
     * on it joins the caller's transaction with read or write access.
     */
    private MoData data;
    private static final boolean DEFAULT_AUTOSTARTLINK = true;
    private static final int MAXIMUM_NR_MTP3BSL = 200;
    /**
     * Used as the second length bound passed with USER_LABEL_MAX_LENGTH when userLabel is checked,
     * and as the termination point FRO id when no termination point object is present.
     */
    private static final int DUMMY_VALUE = 0;
    private static final int MO_DATA_REVISION_33 = 3000;
    /**
     * New data is stamped with this revision, and the recovery constructor asserts the stored
     * revision against it.
     */
    private static final int MO_DATA_REVISION_LATEST = 3000;
    private static final int NARROWBAND = 0;
    /**
     * The field constructor registers this attribute under the literal "mtp3bSlFroId", so that
     * literal and this constant must stay equal or recovery will not find the attribute.
     */
    private static final String MTP3B_SL_FRO_ID = "mtp3bSlFroId";
    /**
     * Lists the implementation classes that a tpId reference may point to. create passes this list
     * to the reference check.
     */
    private static final String tpClassNames[] = {
            "se.elnolia.cello.ss7.mtp3b.Mtp2TpChinaMoImpl",
            "se.elnolia.cello.ss7.mtp3b.Mtp2HslTpChinaMoImpl",
            "se.elnolia.cello.ss7.nsaal.NniSaalTPMoImpl" };

    /**
     * Runs in this order: check the transaction and the placement, validate every attribute, then
     * build the object. The method is static synchronized, so two creates in this class never
     * overlap, including the signLinkCode uniqueness scan. A failure during validation throws
     * before the termination point is reserved or any FRO request is sent.
     */
    public static synchronized ManagedObject create(ManagedObject parentMO,
            AttrList attrList, String moRdn, ManagedObject managedObject,
            Coordinator coordinator) throws MoAccessException {
        // Rejects a call that has no transaction before any validation, reservation or FRO traffic
        // happens.
        MoAttributeValidator.checkTransaction(coordinator);

        // The parent must be an Mtp3bSls object, and the new object's RDN must match the
        // Mtp3bSlChina naming.
        MoAttributeValidator.checkParent(parentMO, "Mtp3bSls");
        MoAttributeValidator.checkIdentity("Mtp3bSlChina", moRdn);

        ((Mtp3bSlsMoImpl) parentMO).checkSl(coordinator);

        // tpId is mandatory, and the object it refers to must be one of the classes in
        // tpClassNames.
        ManagedObject tpId = MoAttributeValidator
                .checkAndGetReferenceAttribute("tpId", attrList, true,
                        tpClassNames, "Mtp3bSlChina");
        // Checks the new link's bearer type against the links that already exist in the parent
        // set.
        CheckMtp3bSlTp.checkLinkType("Mtp3bSlChina", tpId, parentMO,
                coordinator);
        // The changeover type check applies only to high-speed bearers. The cast is valid only
        // because the type string was checked first.
        if (tpId.getType().equals("Mtp2HslTpChina")) {
            CheckMtp3bSlTp.checkChangeoverType("Mtp3bSlChina", parentMO,
                    ((Mtp2HslTpChinaMo) tpId).getChangeoverType(null));
        }
        // Range-checks signLinkCode and makes sure it is unique among the links of every set that
        // shares the parent's SRS.
        int signLinkCode = checkAndGetSignLinkCode(attrList, parentMO,
                coordinator);

        // Optional attribute; if it is absent, the value defaults to true.
        boolean autoStartLink = MoAttributeValidator
                .checkAndGetBooleanAttribute("autoStartLink", attrList, false,
                        true, "Mtp3bSlChina");
        // Optional attribute; if it is absent, the value defaults to an empty string. A supplied
        // value is length-checked against USER_LABEL_MAX_LENGTH.
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", attrList,
                        false, "", "Mtp3bSlChina", USER_LABEL_MAX_LENGTH, DUMMY_VALUE);
        // Optional attribute; if it is absent, the value defaults to false.
        boolean prioBeforeSio = MoAttributeValidator
                .checkAndGetBooleanAttribute("prioBeforeSio", attrList, false,
                        false, "Mtp3bSlChina");

        // Runs last, after each expected attribute has already been read from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, "Mtp3bSlChina");

        // Reaching this line means every validation passed. The constructor now reserves the
        // termination point and creates the FRO.
        return new Mtp3bSlChinaMoImpl(parentMO, prioBeforeSio, tpId,
                signLinkCode, autoStartLink, userLabel, moRdn, coordinator);
    }

    /**
     * Registers the local attributes, reserves the termination point, creates the FRO, and then
     * persists the FRO id within the same transaction. signLinkCode, autoStartLink and
     * prioBeforeSio are sent only to the FRO and are never stored locally.
     */
    private Mtp3bSlChinaMoImpl(ManagedObject parent, boolean prioBeforeSio,
            ManagedObject tpId, int signLinkCode, boolean autoStartLink,
            String userLabel, String moRdn, Coordinator coordinator)
            throws MoAccessException {
        // The type string given to the base class must match getType, which also returns
        // "Mtp3bSlChina".
        super(parent, "Mtp3bSlChina", moRdn, coordinator);
        // The MoData is keyed by this object's local distinguished name and type, and every
        // persistent attribute below is registered into it.
        data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);
        // The true flag differs from tpId's false flag; setUserLabel is the only setter shown for
        // userLabel.
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);
        this.tpId = new ReferenceAttribute("tpId", false);
        this.tpId.setValue(tpId);
        data.registerPersistentAttr(this.tpId);

        // Asks the parent set for its FRO id. The create request sends that id so the new link is
        // attached to the set's FRO.
        int mtp3bSlsFroId = ((Mtp3bSlsMoImpl) parent)
                .getMtp3bSlsFroId(coordinator);
        int tpFroId = DUMMY_VALUE;

        // The reservation uses this object as owner, and delete releases the reservation with the
        // same owner. The termination point's FRO id replaces DUMMY_VALUE in the create request.
        if (tpId != null) {
            ((Reservable) tpId).reserve(this, coordinator);
            tpFroId = ((FroInfo) tpId).getFroId(coordinator);
        }
        int tpType;

        // Maps the bearer type to the tpType code sent to the FRO: "Mtp2HslTpChina" gives 2,
        // "NniSaalTp" gives 1, and any other type, such as Mtp2TpChina, gives 0.
        if (this.tpId.getValue(coordinator).getType()
                .equals("Mtp2HslTpChina")) {
            tpType = 2;
        } else if (this.tpId.getValue(coordinator).getType()
                .equals("NniSaalTp")) {
            tpType = 1;
        } else {
            tpType = 0;
        }

        // Throws if the proxy returns no reply or a non-zero result. On success it returns the new
        // FRO's id.
        int froId = createMtp3bSlFro(coordinator, mtp3bSlsFroId, tpFroId,
                signLinkCode, autoStartLink, prioBeforeSio, tpType);

        // The FRO id attribute exists only after the create request succeeds, so a failed create
        // persists no id.
        mtp3bSlChinaFroId = new IntegerAttribute("mtp3bSlFroId", false, froId);
        data.registerPersistentAttr(mtp3bSlChinaFroId);
        // Stamps the new data with the current revision. The recovery constructor later asserts
        // this revision.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the data to the transaction with write access, so the newly registered attributes
        // belong to the caller's transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Registration uses the stored FRO id, and delete deregisters with the same id.
        mtp3bSlProxy.registerForNotifications(coordinator, this,
                mtp3bSlChinaFroId.getValue(coordinator));
    }

    /**
     * Rebuilds a link from stored data without contacting the FRO for its state. The only proxy
     * call here is the notification registration.
     */
    public Mtp3bSlChinaMoImpl(MoData moData) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        data = moData;

        // Compare MO data revision with the version described in the revision
        // number above
        MoDataRecoveryHelper recAssist = new MoDataRecoveryHelper(data,
                (ManagedObject) this);
        // Recovery continues only if the stored revision passes this assertion against
        // MO_DATA_REVISION_LATEST.
        recAssist.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Assert these attributes exists to know if MO data is broken
        recAssist.assertAttribute("userLabel");
        recAssist.assertAttribute("tpId");
        recAssist.assertAttribute(MTP3B_SL_FRO_ID);

        // The casts depend on the field constructor having stored these names with these attribute
        // types.
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        tpId = (ReferenceAttribute) data.getAttribute("tpId");
        mtp3bSlChinaFroId = (IntegerAttribute) data
                .getAttribute(MTP3B_SL_FRO_ID);
        // A null coordinator is passed because recovery runs without a transaction.
        mtp3bSlProxy.registerForNotifications(null, this,
                mtp3bSlChinaFroId.getValue(null));
    }

    /**
     * Runs in this order: join the transaction for writing, release the termination point, delete
     * the FRO, deregister notifications, remove the object, then delete the data. The FRO id is
     * read while the data still exists, before data.delete runs.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        ManagedObject tpObj = tpId.getValue(coordinator);
        // Release mirrors the reserve call in the constructor, using this object as owner.
        if (tpObj instanceof Reservable) {
            ((Reservable) tpObj).release(this, coordinator);
        }
        // Throws if the FRO is unreachable or refuses the deletion; in that case the steps after
        // this line do not run.
        deleteMtp3bSlFro(coordinator);
        mtp3bSlProxy.deregisterForNotifications(coordinator,
                mtp3bSlChinaFroId.getValue(coordinator));
        // The base object is removed before its data, and deregistration has already used the
        // stored FRO id.
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * The value is validated against the same bounds used in create before write access is taken.
     * The change stays local and sends no FRO request.
     */
    public void setUserLabel(final String userLabel, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
                "Mtp3bSlChina", USER_LABEL_MAX_LENGTH, DUMMY_VALUE);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);
    }

    /**
     * Takes the getAttributes path, which reads userLabel from local data without contacting the
     * FRO.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * Reads the stored id under read access; no FRO request is made.
     */
    public int getMtp3bSlFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp3bSlChinaFroId.getValue(coordinator);
    }

    public String getType() {
        return "Mtp3bSlChina";
    }

    /**
     * Forwards the new value to the FRO first, then pushes an attribute value change notification.
     * The notification is sent only if the FRO accepts the change, because setMtp3bSlAttributes
     * throws otherwise. The value is not stored locally, and later reads fetch it from the FRO.
     */
    public void setPrioBeforeSio(final boolean prioBeforeSio,
            Coordinator coordinator) throws MoAccessException {
        setMtp3bSlAttributes(prioBeforeSio, coordinator);

        String[] attrNames = { "prioBeforeSio" };
        Object[] newValues = { new Boolean(prioBeforeSio) };

        NotificationSender.instance().pushAVC(this, attrNames, newValues,
                coordinator);
    }

    /**
     * Requires a transaction and write access, then sends a normal activate request to this link's
     * FRO.
     */
    public void actionActivate(Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_NormalActivateFroRsp actionSig = mtp3bSlProxy
                .sendNormalActivateFroReq(coordinator.getTransactionID(),
                        mtp3bSlChinaFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");

        // A missing reply means the FRO could not be reached. Any result other than 0 is reported
        // together with the proxy's text for that result code.
        if (actionSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (actionSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(actionSig.getResult()),
                    actionSig.getResult());
        }
    }

    /**
     * Follows the same checks and error mapping as actionActivate, but sends an emergency activate
     * request instead.
     */
    public void actionEmergencyActivate(Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_EmergencyActivateFroRsp actionSig = mtp3bSlProxy
                .sendEmergencyActivateFroReq(
                        coordinator.getTransactionID(),
                        mtp3bSlChinaFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");

        if (actionSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (actionSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(actionSig.getResult()),
                    actionSig.getResult());
        }
    }

    /**
     * Follows the same checks and error mapping as actionActivate, but sends a deactivate request
     * instead.
     */
    public void actionDeactivate(Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_DeactivateFroRsp actionSig = mtp3bSlProxy
                .sendDeactivateFroReq(coordinator.getTransactionID(),
                        mtp3bSlChinaFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");

        if (actionSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (actionSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(actionSig.getResult()),
                    actionSig.getResult());
        }
    }

    /**
     * Unlike the activate and deactivate actions, this method does not check the transaction or
     * take data access. It reads the transaction ID from the coordinator and sends the local
     * inhibit request directly.
     */
    public void actionLocalInhibit(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SL_LocalInhibitFroRsp actionSig = mtp3bSlProxy
                .sendLocalInhibitFroReq(coordinator.getTransactionID(),
                        mtp3bSlChinaFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");

        if (actionSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (actionSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(actionSig.getResult()),
                    actionSig.getResult());
        }
    }

    /**
     * Like actionLocalInhibit, this method skips the transaction check and data access, then sends
     * a local uninhibit request.
     */
    public void actionLocalUninhibit(Coordinator coordinator)
            throws MoAccessException {
        SccMtp3bMgmt_SL_LocalUninhibitFroRsp actionSig = mtp3bSlProxy
                .sendLocalUninhibitFroReq(coordinator.getTransactionID(),
                        mtp3bSlChinaFroId.getValue(coordinator),
                        "SCC_MTP3B_MGMT_SERVICE");

        if (actionSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (actionSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(actionSig.getResult()),
                    actionSig.getResult());
        }
    }

    /**
     * Each PM getter sends its own PM counter request. Reading several counters at once through
     * getAttributes costs only one request.
     */
    public int getPmNoOfAALINServiceInd(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfAALINServiceInd();
    }

    /**
     * Returns the same counter as getPmNoOfAALOutInd; only the letter case of the method names
     * differs.
     */
    public int getPmNoOfAALOUTInd(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfAALOutInd();
    }

    public int getPmNoOfAALOutInd(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfAALOutInd();
    }

    public int getPmNoOfLocalLinkCongestRec(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfLocalLinkCongestRec();
    }

    public int getPmNoOfLocalLinkCongestCeaseRec(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfLocalLinkCongestCeaseRec();
    }

    public int getPmNoOfMSURec(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfMSURec();
    }

    public int getPmNoOfMSUSent(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfMSUSent();
    }

    public int getPmNoOfCOOXCOSent(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfCOOXCOSent();
    }

    public int getPmNoOfCBDSent(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfCBDSent();
    }

    public int getPmNoOfRecUserData(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfRecUserData();
    }

    public int getPmNoOfSentUserData(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttributes(coordinator).getPmNoOfSentUserData();
    }

    /**
     * Returns the locally stored reference; no FRO request is made.
     */
    public ManagedObject getTpId(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject) getAttribute("tpId", coordinator);
    }

    /**
     * autoStartLink is read from the FRO's reply, because only the FRO holds it after create.
     */
    public boolean getAutoStartLink(Coordinator coordinator)
            throws MoAccessException {
        return ((Boolean) getAttribute("autoStartLink", coordinator))
                .booleanValue();
    }

    /**
     * Routes through getAttributes, which sends one GetAttrReq to the FRO for this value.
     */
    public int getLinkState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("linkState", coordinator)).intValue();
    }

    public int getUsageState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("usageState", coordinator)).intValue();
    }

    public boolean getPrioBeforeSio(Coordinator coordinator)
            throws MoAccessException {
        return ((Boolean) getAttribute("prioBeforeSio", coordinator))
                .booleanValue();
    }

    public int getProceduralState(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute("proceduralState", coordinator))
                .intValue();
    }

    /**
     * Wraps a single name in a one-element array for getAttributes, so it follows the same name
     * matching and error rules.
     */
    public Object getAttribute(String attrName, Coordinator coordinator)
            throws MoAccessException {
        String[] attrNames = new String[1];
        attrNames[0] = attrName;
        Object[] objects = getAttributes(attrNames, coordinator);
        return objects[0];
    }

    /**
     * Answers each name in order, and names are matched without regard to case. Each FRO request
     * is sent at most once per call. For example, {"linkState", "usageState", "pmNoOfMSURec"}
     * sends one GetAttrReq and one PM counter request. An unknown name throws
     * NoSuchAttributeException, and values gathered before it are discarded.
     */
    public Object[] getAttributes(final String[] attrNames,
            Coordinator coordinator) throws MoAccessException {
        int nrOfAttr = attrNames.length;
        Object[] values = new Object[nrOfAttr];
        // These two flags track whether the attribute reply and the PM reply have been fetched in
        // this call. getFromRes and getPmFromRes set them on the first use of each reply.
        boolean fromRes = false;
        boolean pmFromRes = false;

        // Read access is taken once for the whole batch, before any local or FRO value is read.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        for (int i = 0; i < nrOfAttr; i++) {
            // userLabel and tpId come from local persistent data, and reading them sends no proxy
            // request.
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                values[i] = userLabel.getValue(coordinator);
            } else if (attrNames[i].equalsIgnoreCase("tpId")) {
                values[i] = tpId.getValue(coordinator);
            } else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                // Fetches the FRO attributes on the first FRO-held name in this call. Later names
                // reuse mtp3bSlAttrRspSig.
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer(mtp3bSlAttrRspSig.operationalState);
            } else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer(
                        (int) mtp3bSlAttrRspSig.availabilityStatus);
            } else if (attrNames[i].equalsIgnoreCase("linkState")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.linkState);
            } else if (attrNames[i].equalsIgnoreCase("usageState")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.usageState);
            } else if (attrNames[i].equalsIgnoreCase("signLinkCode")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.signLinkCode);
            } else if (attrNames[i].equalsIgnoreCase("proceduralState")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Integer(
                        (int) mtp3bSlAttrRspSig.proceduralState);
            } else if (attrNames[i].equalsIgnoreCase("autoStartLink")) {
                fromRes = getFromRes(fromRes, coordinator);
                // The FRO reports boolean attributes as integers, and MaoFroTypeConverter turns
                // them back into Boolean values.
                values[i] = new Boolean(MaoFroTypeConverter
                        .int2boolean(mtp3bSlAttrRspSig.autoStartLink));
            } else if (attrNames[i].equalsIgnoreCase("prioBeforeSio")) {
                fromRes = getFromRes(fromRes, coordinator);
                values[i] = new Boolean(MaoFroTypeConverter
                        .int2boolean(mtp3bSlAttrRspSig.prioBeforeSio));
            } else if (attrNames[i].equalsIgnoreCase("Mtp3bSlChinaId")) {
                // Returns the naming attribute held by the base object; no FRO request is made.
                values[i] = getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALINServiceInd")) {
                // The first PM name in the call fetches the counters, and later PM names read the
                // same mtp3bSlPmAttrRspSig reply.
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfAALINServiceInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALOUTInd")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfAALOutInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCOOXCOSent")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfCOOXCOSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCBDSent")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCBDSent());
            } else if (attrNames[i]
                    .equalsIgnoreCase("pmNoOfLocalLinkCongestRec")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestRec());
            } else if (attrNames[i]
                    .equalsIgnoreCase("pmNoOfLocalLinkCongestCeaseRec")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestCeaseRec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSURec")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSURec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSUSent")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSUSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfRecUserData")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfRecUserData());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfSentUserData")) {
                pmFromRes = getPmFromRes(pmFromRes, coordinator);
                values[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfSentUserData());
            } else {
                // Throwing here leaves the caller with no partial result, even if FRO requests
                // were already sent for earlier names.
                throw new NoSuchAttributeException(attrNames[i],
                        "Mtp3bSlChina");
            }
        }
        return values;
    }

    /**
     * Fetches the FRO attributes only while the flag is false, and returns true after a successful
     * fetch. If the fetch throws, the flag stays false and the exception propagates.
     */
    private boolean getFromRes(boolean fromRes, Coordinator coordinator)
            throws MoAccessException {
        if (!fromRes) {
            getMtp3bSlChinaAttributes(coordinator);
            fromRes = true;
        }
        return fromRes;
    }

    /**
     * Works like getFromRes, but fetches the PM counter reply instead of the attribute reply.
     */
    private boolean getPmFromRes(boolean pmFromRes, Coordinator coordinator)
            throws MoAccessException {
        if (!pmFromRes) {
            getPmAttributes(coordinator);
            pmFromRes = true;
        }
        return pmFromRes;
    }

    /**
     * Joins the transaction for writing, then asks the FRO to delete itself under the caller's
     * transaction ID.
     */
    private void deleteMtp3bSlFro(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_DeleteFroRsp delSig = mtp3bSlProxy.sendDeleteFroReq(
                coordinator.getTransactionID(),
                mtp3bSlChinaFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");

        if (delSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (delSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "DeleteFroReq: "
                            + mtp3bSlProxy.getResultMsg(delSig.getResult()),
                    delSig.getResult());
        }
    }

    /**
     * Converts the two booleans to integers for the request. It returns the FRO id only when the
     * reply exists and its result is 0; otherwise it throws.
     */
    private int createMtp3bSlFro(Coordinator coordinator, int mtp3bSlsFroId,
            int tpFroId, int signLinkCode, boolean autoStartLink,
            boolean prioBeforeSio, int tpType) throws MoAccessException {
        int autoStartLinkInt = MaoFroTypeConverter.boolean2int(autoStartLink);
        int prioBeforeSioInt = MaoFroTypeConverter.boolean2int(prioBeforeSio);
        SccMtp3bMgmt_SL_CreateFroRsp operRspSig = mtp3bSlProxy
                .sendCreateFroReq(coordinator.getTransactionID(),
                        mtp3bSlsFroId, tpFroId, signLinkCode, autoStartLinkInt,
                        prioBeforeSioInt, tpType, "SCC_MTP3B_MGMT_SERVICE");

        if (operRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (operRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "CreateFroReq: "
                            + mtp3bSlProxy.getResultMsg(operRspSig.getResult()),
                    operRspSig.getResult());
        }
        // On success, this id becomes the value of the mtp3bSlFroId attribute.
        return operRspSig.getFroId();
    }

    /**
     * Sends a GetAttrReq and stores the reply in mtp3bSlAttrRspSig, then returns it. getAttributes
     * reads the shared field, while getSignLinkCode uses the return value.
     */
    private SccMtp3bMgmt_SL_GetFroRsp getMtp3bSlChinaAttributes(
            Coordinator coordinator) throws FroNotAccessibleException,
            FroRequestFailedException, TransactionRequiredException,
            MoAccessException {
        // The transaction ID is obtained through MoAttributeValidator, unlike the action methods,
        // which read it directly from the coordinator.
        int transactionId = MoAttributeValidator.getTransactionId(coordinator);
        mtp3bSlAttrRspSig = mtp3bSlProxy.sendGetAttrReq(transactionId,
                mtp3bSlChinaFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlAttrRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (mtp3bSlAttrRspSig.result != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "GetAttrReq: "
                            + mtp3bSlProxy.getResultMsg(mtp3bSlAttrRspSig.result),
                    mtp3bSlAttrRspSig.result);
        }
        return mtp3bSlAttrRspSig;
    }

    /**
     * Sends the PM counter request without a transaction ID and stores the reply in
     * mtp3bSlPmAttrRspSig.
     */
    private SccMtp3bMgmt_SL_GetPmCountersFroRsp getPmAttributes(
            Coordinator coordinator) throws FroNotAccessibleException,
            FroRequestFailedException, TransactionRequiredException,
            MoAccessException {
        mtp3bSlPmAttrRspSig = mtp3bSlProxy.sendGetPmCountersReq(
                mtp3bSlChinaFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlPmAttrRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (mtp3bSlPmAttrRspSig.getResult() != 0) {
            // The counters-not-available result is the one non-zero result that does not throw.
            // The reply is marked unavailable and still returned, so the PM getters still return
            // whatever values it then holds.
            if (mtp3bSlPmAttrRspSig.getResult() != SccMtp3bSlProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                throw new FroRequestFailedException("Mtp3bSlChina",
                        "Mtp3bSlChina",
                        "GetAttrReq: "
                                + mtp3bSlProxy
                                        .getResultMsg(mtp3bSlPmAttrRspSig
                                                .getResult()),
                        mtp3bSlPmAttrRspSig.getResult());
            } else {
                mtp3bSlPmAttrRspSig.setPmCountersUnavailable();
            }
        }
        return mtp3bSlPmAttrRspSig;
    }

    /**
     * Checks the transaction and takes read access on local data; no local attribute is written.
     * The new value goes only to the FRO, with true sent as 1 and false as 0.
     */
    private void setMtp3bSlAttributes(final boolean prioBeforeSio,
            Coordinator coordinator) throws FroNotAccessibleException,
            FroRequestFailedException, TransactionRequiredException,
            MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        int priorityBeforeSioInt = prioBeforeSio ? 1 : 0;
        SccMtp3bMgmt_SL_SetFroRsp propertiesSig = mtp3bSlProxy.sendSetFroReq(
                coordinator.getTransactionID(),
                mtp3bSlChinaFroId.getValue(coordinator), priorityBeforeSioInt,
                "SCC_MTP3B_MGMT_SERVICE");
        if (propertiesSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        } else if (propertiesSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlChina",
                    "Mtp3bSlChina", "SetAttrReq: "
                            + mtp3bSlProxy
                                    .getResultMsg(propertiesSig.getResult()),
                    propertiesSig.getResult());
        }
    }

    private static void checkLinkType(String moType, ManagedObject tpRef,
            ManagedObject signLinkSet, Coordinator coordinator)
            throws InvalidReferenceException, MoAccessException {
        MoIterator iterator = signLinkSet.getChildren();
        String attributeNames[] = { "tpId" };
        if (iterator != null && iterator.hasMoreElements()) {
            // The first signalling link in the set decides the bearer type
            Object attributes[] = iterator.nextMo().getAttributes(
                    attributeNames, coordinator);
            ManagedObject refTp = (ManagedObject) attributes[0];
            if (!refTp.getType().equals(tpRef.getType()))
                throw new InvalidReferenceException(moType, "SignalLink bearer type (tpId) diverge from others in link set");
        }
    }

    /**
     * signLinkCode is mandatory and must lie within SIGN_LINK_CODE_MIN and SIGN_LINK_CODE_MAX. The
     * method then scans every Mtp3bSls under the grandparent Mtp3bSpChina whose SRS id equals the
     * parent's. The parent set itself always matches, so its own links are checked too.
     */
    private static int checkAndGetSignLinkCode(AttrList attrList,
            ManagedObject parentMo, Coordinator coordinator)
            throws MoAccessException, FroNotAccessibleException {
        int signLinkCode = MoAttributeValidator.checkAndGetIntegerAttribute(
                "signLinkCode", attrList, true, 0, SIGN_LINK_CODE_MIN, SIGN_LINK_CODE_MAX, "Mtp3bSlChina");
        // The grandparent must be an Mtp3bSpChina; any other type ends in
        // FroNotAccessibleException at the end of this method.
        ManagedObject mtp3bSpChina = parentMo.getParent();
        if (mtp3bSpChina.getType().equals("Mtp3bSpChina")) {
            Mtp3bSpChinaMoImpl spChina = (Mtp3bSpChinaMoImpl) mtp3bSpChina;

            int srsId = ((Mtp3bSlsMoImpl) parentMo).getMtp3bSrsId(coordinator)
                    .getId();

            MoIterator mtp3bSpIt = spChina.getChildren();
            while (mtp3bSpIt.hasMoreElements()) {
                ManagedObject mtp3bSlsRef = mtp3bSpIt.nextMo();
                if (mtp3bSlsRef.getType().equals("Mtp3bSls")) {
                    Mtp3bSlsMoImpl mtp3bSls = (Mtp3bSlsMoImpl) mtp3bSlsRef;

                    // Example: if the parent routes to SRS 5 and another set that also routes to
                    // SRS 5 already holds a link with code 3, a new code 3 is rejected. The same
                    // code under a set routing to SRS 6 is accepted.
                    if (mtp3bSls.getMtp3bSrsId(coordinator).getId() == srsId) {
                        MoIterator mtp3bSlIt = mtp3bSls.getChildren();
                        while (mtp3bSlIt.hasMoreElements()) {
                            // Every child of a matching set is cast to this class. For each child,
                            // getSignLinkCode sends a GetAttrReq to that link's FRO, so the scan
                            // costs one request per existing link.
                            Mtp3bSlChinaMoImpl slChina = (Mtp3bSlChinaMoImpl) mtp3bSlIt
                                    .nextMo();
                            if (slChina.getSignLinkCode(coordinator) == signLinkCode) {
                                throw new AttrValueNotUniqueException(
                                        "signLinkCode", "Mtp3bSlChina");
                            }
                        }
                    }
                }
            }
        } else {
            throw new FroNotAccessibleException("Mtp3bSlChina", "Mtp3bSlChina");
        }
        return signLinkCode;
    }

    /**
     * Fetches the code directly from the FRO without going through getAttributes, so no read
     * access on local data is taken first.
     */
    public int getSignLinkCode(Coordinator coordinator) throws MoAccessException {
        return (int) getMtp3bSlChinaAttributes(coordinator).signLinkCode;
    }

    /**
     * Routes through getAttributes, which sends a GetAttrReq to the FRO.
     */
    public int getOperationalState(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator))
                .intValue();
    }

    public int getAvailabilityStatus(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", coordinator))
                .intValue();
    }
}
