/*
 * Implements the managed object for an ANSI MTP3b signalling link that sits under an Mtp3bSls
 * parent and mirrors a link function object held by a remote service. Creation validates every
 * attribute inside a transaction and reserves the referenced termination point. It then asks the
 * shared static proxy to create the remote object and persists the returned id, together with
 * userLabel and tpId, in a MoData record. A second constructor rebuilds the object from that
 * record, and the remote object alone holds signLinkCode, autoStartLink and the state values.
 * Every later action, read or delete is a proxy request keyed by the stored id, where a null
 * response or a nonzero result becomes an exception.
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
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlProxy;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bSlAnsiMoImpl extends ManagedObjectBase implements Mtp3bSlAnsiMo {

    /**
     * One proxy shared by every instance; all create, action, get, delete and notification calls
     * in this class go through it.
     */
    private static SccMtp3bSlProxy mtp3bSlProxy = SccMtp3bSlProxy.instance();
    /**
     * Last PM counter response, overwritten by getPmAttributes and read by getAttributes right
     * after the fetch, so it is per-object state, not per-call state.
     */
    SccMtp3bMgmt_SL_GetPmCountersFroRsp mtp3bSlPmAttrRspSig;
    /**
     * Last GetAttr response, overwritten by getMtp3bSlAnsiAttributes; getAttributes reads several
     * fields from it after a single fetch.
     */
    SccMtp3bMgmt_SL_GetFroRsp mtp3bSlAttrRspSig;

    private StringAttribute userLabel;
    private ReferenceAttribute tpId;
    /**
     * Id returned by the remote create request; every later proxy request and the notification
     * registration are keyed by this value, and it is persisted under MTP3B_SL_FRO_ID.
     */
    private IntegerAttribute mtp3bSlAnsiFroId;
    /**
     * Persistent record for this object; each accessor joins it to the caller's transaction
     * through handleTransaction before touching the attributes.
     */
    private MoData data;

    private final static boolean DEFAULT_AUTOSTARTLINK = true;

    /**
     * Revision stamped on new records in the constructor and passed to assertMoDataRevision when a
     * stored record is recovered.
     */
    private final static int MO_DATA_REVISION_31 = 3000;
    private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;
    /**
     * Placeholder used as the tp function object id when tpId is null, as the initial bearer type,
     * and as the default for the mandatory signLinkCode.
     */
    private final static int DUMMY_VALUE = 0;

    /**
     * Lower and upper bounds handed to checkAndGetIntegerAttribute when signLinkCode is validated
     * at creation.
     */
    private static final int SIGLINKCODE_MIN = 0;
    private static final int SIGLINKCODE_MAX = 15;

    private static final String MTP3B_SL_FRO_ID = "mtp3bSlFroId";

    /**
     * Implementation class names that a tpId reference may point to at creation.
     */
    private final static String[] tpClassNames = { "se.elnolia.cello.ss7.mtp3b.Mtp2TpAnsiMoImpl", "se.elnolia.cello.ss7.nsaal.NniSaalTPMoImpl" };

    /**
     * Static and synchronized on the class, so two creations through this method cannot interleave
     * the signLinkCode uniqueness scan with building the new object. All input checks run before
     * the constructor, so invalid input throws before any reservation or remote request:
     * transaction, parent type, the parent's checkSl, naming, a mandatory tpId of an allowed
     * class, bearer consistency, a unique signLinkCode, then the optional autoStartLink (default
     * true) and userLabel (default empty string).
     */
    public static synchronized ManagedObject create(ManagedObject mo, AttrList attributes, String localDistingNameStr, ManagedObject topMo, Coordinator coordinator)
            throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(mo, "Mtp3bSls");
        ((Mtp3bSlsMoImpl) mo).checkSl(coordinator);
        MoAttributeValidator.checkIdentity("Mtp3bSlAnsi", localDistingNameStr);

        // The true argument makes tpId mandatory, and tpClassNames limits the classes the
        // reference may resolve to.
        ManagedObject tpId = MoAttributeValidator.checkAndGetReferenceAttribute("tpId", attributes, true, tpClassNames,
                "Mtp3bSlAnsi");
        CheckMtp3bSlTp.checkLinkType("Mtp3bSlAnsi", tpId, mo, coordinator);

        int signLinkCode = checkAndGetSignLinkCode(attributes, mo, coordinator);

        boolean autoStartLink = MoAttributeValidator.checkAndGetBooleanAttribute("autoStartLink", attributes, false, DEFAULT_AUTOSTARTLINK, "Mtp3bSlAnsi");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "Mtp3bSlAnsi",
                USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Runs after every known attribute has been read from the list.
        MoAttributeValidator.checkOtherAttributes(attributes, "Mtp3bSlAnsi");

        return new Mtp3bSlAnsiMoImpl(mo, tpId, signLinkCode, autoStartLink, userLabel, localDistingNameStr, coordinator);
    }

    /**
     * The order matters: the local attributes are registered first, then the termination point is
     * reserved and its id read. The remote object is created with the parent's and the tp's ids,
     * and only then is its returned id stored and registered. The revision is set, the record
     * joins the transaction for writing, and notifications are subscribed under the new id.
     */
    private Mtp3bSlAnsiMoImpl(ManagedObject mo, ManagedObject tpId, int signLinkCode, boolean autoStartLink, String userLabel, String localDistingNameStr,
            Coordinator coordinator) throws MoAccessException {
        super(mo, "Mtp3bSlAnsi", localDistingNameStr, coordinator);
        data = new MoData(getLocalDistinguishedName(), this.getType(), true, coordinator);

        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);

        this.tpId = new ReferenceAttribute("tpId", false);
        this.tpId.setValue(tpId);
        data.registerPersistentAttr(this.tpId);

        // The parent set's function object id becomes the first id in the create request.
        int mtp3bSlsFroId = ((Mtp3bSlsMoImpl) mo).getMtp3bSlsFroId(coordinator);
        int tpFroId = DUMMY_VALUE;
        // With a null reference nothing is reserved and tpFroId stays at DUMMY_VALUE.
        if (tpId != null) {
            ((Reservable) tpId).reserve(this, coordinator);
            tpFroId = ((FroInfo) tpId).getFroId(coordinator);
        }

        // Bearer type: 1 for NniSaalTp, 0 otherwise
        int root = DUMMY_VALUE;
        // The decision uses the referenced object's type string; for example, a reference to an
        // Mtp2TpAnsi object gives 0, and the value is sent as the tpType argument of the create
        // request.
        if (this.tpId.getValue(coordinator).getType().equals("NniSaalTp")) {
            root = 1;
        } else {
            root = 0;
        }

        // Throws if the proxy returns no response or a nonzero result, so the id attribute below
        // is only created after a successful remote create.
        int id = createMtp3bSlFro(coordinator, tpFroId, mtp3bSlsFroId, signLinkCode, autoStartLink, root);

        mtp3bSlAnsiFroId = new IntegerAttribute(MTP3B_SL_FRO_ID, false, id);
        data.registerPersistentAttr(mtp3bSlAnsiFroId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access ties the new record to the creating transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        mtp3bSlProxy.registerForNotifications(coordinator, this, mtp3bSlAnsiFroId.getValue(coordinator));
    }

    /**
     * Recovery path: the three persisted attributes and the revision are asserted before they are
     * cast from the record, and autoStartLink and signLinkCode are not restored because only the
     * remote object holds them.
     */
    public Mtp3bSlAnsiMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;

        MoDataRecoveryHelper dataRecoveryHelper = new MoDataRecoveryHelper(this.data, this);
        dataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        dataRecoveryHelper.assertAttribute("userLabel");
        dataRecoveryHelper.assertAttribute("tpId");
        dataRecoveryHelper.assertAttribute(MTP3B_SL_FRO_ID);

        userLabel = (StringAttribute) data.getAttribute("userLabel");
        tpId = (ReferenceAttribute) data.getAttribute("tpId");
        mtp3bSlAnsiFroId = (IntegerAttribute) data.getAttribute(MTP3B_SL_FRO_ID);

        // No transaction exists during recovery, so the registration and the id lookup are done
        // with a null coordinator.
        mtp3bSlProxy.registerForNotifications(null, this, mtp3bSlAnsiFroId.getValue(null));
    }

    @Override
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Release reservation
        ManagedObject tpMo = tpId.getValue(coordinator);
        // The instanceof test is also false for a null reference, so a missing tp skips the
        // release.
        if (tpMo instanceof Reservable) {
            ((Reservable) tpMo).release(this, coordinator);
        }

        deleteMtp3bSlFro(coordinator);
        mtp3bSlProxy.deregisterForNotifications(coordinator, mtp3bSlAnsiFroId.getValue(coordinator));
        super.delete(coordinator);
        data.delete(coordinator);
    }

    @Override
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {

        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "Mtp3bSlAnsi", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);

    }

    @Override
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {

        return (String) this.getAttribute("userLabel", coordinator);

    }

    /**
     * Reads the locally persisted id after joining the transaction for reading; unlike
     * getAttributes, this needs no remote call.
     */
    public int getMtp3bSlFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return (this.mtp3bSlAnsiFroId.getValue(coordinator));
    }

    @Override
    public String getType() {
        return "Mtp3bSlAnsi";
    }

    @Override
    public void actionActivate(Coordinator coordinator) throws MoAccessException {

        SccMtp3bMgmt_SL_NormalActivateFroRsp mtp3bSlActRspSig;

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        mtp3bSlActRspSig = mtp3bSlProxy.sendNormalActivateFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlActRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (mtp3bSlActRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "ActionReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlActRspSig.getResult()), mtp3bSlActRspSig.getResult());
        }

    }

    @Override
    public void actionEmergencyActivate(Coordinator coordinator) throws MoAccessException {

        SccMtp3bMgmt_SL_EmergencyActivateFroRsp mtp3bSlActRspSig;

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        mtp3bSlActRspSig = mtp3bSlProxy.sendEmergencyActivateFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlActRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (mtp3bSlActRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "ActionReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlActRspSig.getResult()), mtp3bSlActRspSig.getResult());

        }

    }

    @Override
    public void actionDeactivate(Coordinator coordinator) throws MoAccessException {

        SccMtp3bMgmt_SL_DeactivateFroRsp mtp3bSlDeactRspSig;
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        mtp3bSlDeactRspSig = mtp3bSlProxy.sendDeactivateFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlDeactRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (mtp3bSlDeactRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "ActionReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlDeactRspSig.getResult()), mtp3bSlDeactRspSig.getResult());
        }

    }

    @Override
    public void actionLocalInhibit(Coordinator coordinator) throws MoAccessException {

        SccMtp3bMgmt_SL_LocalInhibitFroRsp mtp3bSlLiRspSig;

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        mtp3bSlLiRspSig = mtp3bSlProxy.sendLocalInhibitFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlLiRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSlAnsi");
        } else if (mtp3bSlLiRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSlAnsi",
                    "ActionReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlLiRspSig.getResult()), mtp3bSlLiRspSig.getResult());
        }

    }

    @Override
    public void actionLocalUninhibit(Coordinator coordinator) throws MoAccessException {

        SccMtp3bMgmt_SL_LocalUninhibitFroRsp mtp3bSlLiRspSig;

        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        mtp3bSlLiRspSig = mtp3bSlProxy.sendLocalUninhibitFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlLiRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSlAnsi");
        } else if (mtp3bSlLiRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSlAnsi",
                    "ActionReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlLiRspSig.getResult()), mtp3bSlLiRspSig.getResult());
        }

    }

    @Override
    public int getPmNoOfAALINServiceInd(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfAALINServiceInd();
    }

    @Override
    public int getPmNoOfAALOUTInd(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfAALOutInd();
    }

    @Override
    public int getPmNoOfAALOutInd(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfAALOutInd();
    }

    @Override
    public int getPmNoOfLocalLinkCongestRec(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfLocalLinkCongestRec();
    }

    @Override
    public int getPmNoOfLocalLinkCongestCeaseRec(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfLocalLinkCongestCeaseRec();
    }

    @Override
    public int getPmNoOfMSURec(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfMSURec();
    }

    @Override
    public int getPmNoOfMSUSent(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfMSUSent();
    }

    @Override
    public int getPmNoOfCOOXCOSent(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfCOOXCOSent();
    }

    @Override
    public int getPmNoOfCBDSent(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfCBDSent();
    }

    @Override
    public int getPmNoOfRecUserData(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfRecUserData();
    }

    @Override
    public int getPmNoOfSentUserData(Coordinator coordinator) throws MoAccessException {
        return this.getPmAttributes(coordinator).getPmNoOfSentUserData();
    }

    @Override
    public ManagedObject getTpId(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) this.getAttribute("tpId", coordinator);
    }

    @Override
    public boolean getAutoStartLink(Coordinator coordinator) throws MoAccessException {
        return (Boolean) this.getAttribute("autoStartLink", coordinator);
    }

    @Override
    public int getLinkState(Coordinator coordinator) throws MoAccessException {
        return (Integer) this.getAttribute("linkState", coordinator);
    }

    @Override
    public int getProceduralState(Coordinator coordinator) throws MoAccessException {
        return (Integer) this.getAttribute("proceduralState", coordinator);
    }

    @Override
    public int getUsageState(Coordinator coordinator) throws MoAccessException {
        return (Integer) this.getAttribute("usageState", coordinator);
    }

    @Override
    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        Object[] attrs = getAttributes(names, coordinator);
        return attrs[0];
    }

    @Override
    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {

        Object[] values = new Object[names.length];
        boolean resFetched = false;
        boolean pmfetched = false;
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                values[i] = userLabel.getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("tpId")) {
                values[i] = tpId.getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("operationalState")) {
                // The returned flag is threaded back into resFetched, so the remaining state names
                // reuse mtp3bSlAttrRspSig without another request.
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(mtp3bSlAttrRspSig.operationalState);
            } else if (names[i].equalsIgnoreCase("availabilityStatus")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.availabilityStatus);
            } else if (names[i].equalsIgnoreCase("linkState")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.linkState);
            } else if (names[i].equalsIgnoreCase("usageState")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.usageState);
            } else if (names[i].equalsIgnoreCase("signLinkCode")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.signLinkCode);

            } else if (names[i].equalsIgnoreCase("proceduralState")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer((int) mtp3bSlAttrRspSig.proceduralState);

            } else if (names[i].equalsIgnoreCase("autoStartLink")) {
                resFetched = getFromRes(resFetched, coordinator);
                // The remote object holds autoStartLink as an int, and int2boolean converts it
                // here.
                values[i] = new Boolean(MaoFroTypeConverter.int2boolean(mtp3bSlAttrRspSig.autoStartLink));
            } else if (names[i].equalsIgnoreCase(this.getType() + "Id")) {
                values[i] = ((ManagedObject) this).getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("pmNoOfAALINServiceInd")) {
                // The first PM name triggers the counter request, and later PM names read the
                // stored mtp3bSlPmAttrRspSig.
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfAALINServiceInd());
            } else if (names[i].equalsIgnoreCase("pmNoOfAALOUTInd")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfAALOutInd());
            } else if (names[i].equalsIgnoreCase("pmNoOfCOOXCOSent")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCOOXCOSent());
            } else if (names[i].equalsIgnoreCase("pmNoOfCBDSent")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCBDSent());
            } else if (names[i].equalsIgnoreCase("pmNoOfLocalLinkCongestRec")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestRec());
            } else if (names[i].equalsIgnoreCase("pmNoOfLocalLinkCongestCeaseRec")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestCeaseRec());
            } else if (names[i].equalsIgnoreCase("pmNoOfMSURec")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSURec());
            } else if (names[i].equalsIgnoreCase("pmNoOfMSUSent")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSUSent());
            } else if (names[i].equalsIgnoreCase("pmNoOfRecUserData")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfRecUserData());
            } else if (names[i].equalsIgnoreCase("pmNoOfSentUserData")) {
                pmfetched = getPmFromRes(pmfetched, coordinator);
                values[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfSentUserData());
            } else {
                throw new NoSuchAttributeException(names[i], this.getType());
            }
        }

        return values;
    }

    /**
     * Returns the flag instead of setting a field, so the cache lasts only for the caller's loop.
     * If the fetch throws, the exception propagates before the flag becomes true.
     */
    private boolean getFromRes(boolean resFetched, Coordinator coordinator) throws MoAccessException {
        if (!resFetched) {
            getMtp3bSlAnsiAttributes(coordinator);
            resFetched = true;
        }
        return resFetched;
    }

    /**
     * PM counterpart of getFromRes, where the fetch stores its response in mtp3bSlPmAttrRspSig.
     */
    private boolean getPmFromRes(boolean resFetched, Coordinator coordinator) throws MoAccessException {
        if (!resFetched) {
            getPmAttributes(coordinator);
            resFetched = true;
        }
        return resFetched;
    }

    /**
     * Sends the delete request with the transaction id and the stored id; a failure message is
     * prefixed with DeleteFroReq.
     */
    private void deleteMtp3bSlFro(Coordinator coordinator) throws MoAccessException {
        SccMtp3bMgmt_SL_DeleteFroRsp dlFroRspSig;

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        dlFroRspSig = mtp3bSlProxy.sendDeleteFroReq(coordinator.getTransactionID(), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");
        if (dlFroRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (dlFroRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "DeleteFroReq: " + mtp3bSlProxy.getResultMsg(dlFroRspSig.getResult()), dlFroRspSig.getResult());
        }
    }

    /**
     * The proxy takes the parent set's id before the tp id, the reverse of this method's parameter
     * order, so callers must pass tp id first and set id second. dlCsId is always 0, and
     * autoStartLink is sent as an int.
     */
    private int createMtp3bSlFro(Coordinator coordinator, int mtp3bTpFroId, int mtp3bSlsFroId, int signLinkCode, boolean autoStartLink, int tpType)
            throws MoAccessException {

        SccMtp3bMgmt_SL_CreateFroRsp crFroRspSig;

        int dlCsId = 0;
        int autoStartLinkVal = MaoFroTypeConverter.boolean2int(autoStartLink);

        crFroRspSig = mtp3bSlProxy.sendCreateFroReq(coordinator.getTransactionID(), mtp3bSlsFroId, mtp3bTpFroId, signLinkCode, autoStartLinkVal, dlCsId, tpType,
                "SCC_MTP3B_MGMT_SERVICE");
        if (crFroRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (crFroRspSig.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "CreateFroReq: " + mtp3bSlProxy.getResultMsg(crFroRspSig.getResult()), crFroRspSig.getResult());
        }

        // This id is persisted by the constructor and keys every later request for this link.
        return crFroRspSig.getFroId();
    }

    @Override
    public int getSignLinkCode(Coordinator coordinator) throws MoAccessException {

        int code;
        SccMtp3bMgmt_SL_GetFroRsp attrs = getMtp3bSlAnsiAttributes(coordinator);

        code = (int) attrs.signLinkCode;

        return code;

    }

    @Override
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return (Integer) this.getAttribute("operationalState", coordinator);

    }

    @Override
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return (Integer) this.getAttribute("availabilityStatus", coordinator);
    }

    private SccMtp3bMgmt_SL_GetFroRsp getMtp3bSlAnsiAttributes(Coordinator coordinator) throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        this.mtp3bSlAttrRspSig = mtp3bSlProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(coordinator), this.mtp3bSlAnsiFroId.getValue(coordinator),
                "SCC_MTP3B_MGMT_SERVICE");

        if (this.mtp3bSlAttrRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSl");
        } else if (this.mtp3bSlAttrRspSig.result != 0) {
            throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSl",
                    "GetAttrReq: " + mtp3bSlProxy.getResultMsg(this.mtp3bSlAttrRspSig.result), this.mtp3bSlAttrRspSig.result);
        }
        return mtp3bSlAttrRspSig;
    }

    private SccMtp3bMgmt_SL_GetPmCountersFroRsp getPmAttributes(Coordinator coordinator) throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        this.mtp3bSlPmAttrRspSig = mtp3bSlProxy.sendGetPmCountersReq(this.mtp3bSlAnsiFroId.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");

        if (this.mtp3bSlPmAttrRspSig == null) {
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSlAnsi");
        } else if (this.mtp3bSlPmAttrRspSig.getResult() != 0) {
            if (this.mtp3bSlPmAttrRspSig.getResult() == SccMtp3bSlProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                this.mtp3bSlPmAttrRspSig.setPmCountersUnavailable(); // Counters unavailable: reset PM values
            } else {
                throw new FroRequestFailedException("Mtp3bSlAnsi", "Mtp3bSlAnsi",
                        "GetAttrReq: " + mtp3bSlProxy.getResultMsg(this.mtp3bSlPmAttrRspSig.getResult()), this.mtp3bSlPmAttrRspSig.getResult());
            }
        }

        return mtp3bSlPmAttrRspSig;
    }

    private static void checkLinkType(String type, ManagedObject tpId, ManagedObject mo, Coordinator coordinator) throws InvalidReferenceException,
            MoAccessException {

        MoIterator iter = mo.getChildren();
        if ((iter == null) || (!iter.hasMoreElements())) {
            return;
        }
        ManagedObject sl = iter.nextMo();

        // The first child's tpId is read through its own getAttributes, so that child must answer
        // the tpId name.
        ManagedObject slTpId = (ManagedObject) sl.getAttributes(new String[] { "tpId" }, coordinator)[0];
        if (!slTpId.getType().equals(tpId.getType())) {
            throw new InvalidReferenceException(type, "SignalLink bearer type (tpId) diverge from others in link set");
        }
    }

    private static int checkAndGetSignLinkCode(AttrList attributes, ManagedObject mtp3bSlsMo, Coordinator coordinator) throws MoAccessException {

        boolean isMandatory = true;

        int signLinkCode = MoAttributeValidator.checkAndGetIntegerAttribute("signLinkCode", attributes, isMandatory, DUMMY_VALUE, SIGLINKCODE_MIN,
                SIGLINKCODE_MAX, "Mtp3bSlAnsi");

        ManagedObject mtp3bSpMo = mtp3bSlsMo.getParent();
        Mtp3bSpAnsiMoImpl mtp3bSpAnsiMoImpl = null;
        if (mtp3bSpMo.getType().equals("Mtp3bSpAnsi")) {
            mtp3bSpAnsiMoImpl = (Mtp3bSpAnsiMoImpl) mtp3bSpMo;
        } else
            throw new FroNotAccessibleException("Mtp3bSlAnsi", "Mtp3bSlAnsi");

        // Find all Sls:es in the SP that belong to the same RS
        // and thereby find all existing SlAnsis that could collide.
        int rsId = ((Mtp3bSlsMoImpl) mtp3bSlsMo).getMtp3bSrsId(coordinator).getId();

        for (MoIterator mtp3bSlsMoIter = mtp3bSpAnsiMoImpl.getChildren(); mtp3bSlsMoIter.hasMoreElements();) {
            ManagedObject currMtp3bSlsMo = mtp3bSlsMoIter.nextMo();
            if (currMtp3bSlsMo.getType().equals("Mtp3bSls")) {
                Mtp3bSlsMoImpl newMtp3bSlsMoImpl = (Mtp3bSlsMoImpl) currMtp3bSlsMo;

                // Iterate SlAnsis that belong to a Sls with matching RS
                if (newMtp3bSlsMoImpl.getMtp3bSrsId(coordinator).getId() == rsId) {
                    for (MoIterator mtp3bSlAnsisMoIter = currMtp3bSlsMo.getChildren(); mtp3bSlAnsisMoIter.hasMoreElements();) {
                        // The cast requires every child of a matching set to be an instance of
                        // this class.
                        Mtp3bSlAnsiMoImpl mtp3bSlAnsiMoImpl = (Mtp3bSlAnsiMoImpl) mtp3bSlAnsisMoIter.nextMo();

                        // Each comparison is a remote GetAttr on the sibling, because signLinkCode
                        // is not stored locally.
                        if (mtp3bSlAnsiMoImpl.getSignLinkCode(coordinator) == signLinkCode) {
                            throw new AttrValueNotUniqueException("signLinkCode", "Mtp3bSlAnsi");
                        }
                    }
                }
            }
        }

        // Returned only after every matching sibling has been checked; the constructor sends this
        // value in the create request.
        return signLinkCode;
    }

}
