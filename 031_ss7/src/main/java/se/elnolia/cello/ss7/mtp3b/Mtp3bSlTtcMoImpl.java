/*
 * Manages one signalling link whose live settings and counters are held by a remote FRO, reached
 * through the shared SccMtp3bSlProxy. Creation validates the attributes and reserves the
 * referenced termination point. It then asks the proxy to create the FRO and stores only
 * userLabel, tpId and the returned FRO id in MoData. Reads of any other attribute send a fresh Get
 * or GetPmCounters request and read the answer from the cached response fields. Actions and
 * deletes go through the same proxy, and each request ends the same way: a null response or a
 * nonzero result is turned into an exception.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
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
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_NormalActivateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SL_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSlProxy;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bSlTtcMoImpl extends ManagedObjectBase implements Mtp3bSlTtcMo {

    /**
     * Static, so every instance and both constructors share one proxy for all requests and
     * notification registrations.
     */
    private static SccMtp3bSlProxy mtp3bSlProxy = SccMtp3bSlProxy.instance();
    /**
     * Holds the last PM counters response; written by getPmAttributes and read straight after by
     * getAttributes.
     */
    SccMtp3bMgmt_SL_GetPmCountersFroRsp mtp3bSlPmAttrRspSig;
    /**
     * Holds the last attribute response; written by getMtp3bSlTtcAttributes and read straight
     * after by getAttributes.
     */
    SccMtp3bMgmt_SL_GetFroRsp mtp3bSlAttrRspSig;
    private StringAttribute userLabel;
    private ReferenceAttribute tpId;
    private IntegerAttribute mtp3bSlTtcFroId;
    /**
     * Persistent store for userLabel, tpId and the FRO id; every method joins the transaction
     * through it before touching state.
     */
    private MoData data;

    private static final boolean DEFAULT_AUTOSTARTLINK = true;
    /**
     * The recovery constructor rejects stored data whose revision differs from
     * MO_DATA_REVISION_LATEST.
     */
    private static final int MO_DATA_REVISION_31 = 3000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;
    private static final String MTP3B_SL_FRO_ID = "mtp3bSlFroId";
    /**
     * Class names accepted for the tpId reference, passed to checkAndGetReferenceAttribute.
     */
    private static final String[] tpClassNames = new String[] {
            "se.elnolia.cello.ss7.mtp3b.Mtp2TpTtcMoImpl",
            "se.elnolia.cello.ss7.nsaal.NniSaalTPMoImpl" };

    /**
     * Static and synchronized, so creations run one at a time across all instances. That keeps the
     * signLinkCode uniqueness scan and the FRO creation for one new link from interleaving with
     * another creation. Transaction, parent type, identity and the parent's checkSl are checked
     * before any attribute is read. checkOtherAttributes runs last, after every known attribute
     * has been taken. Defaults when absent: autoStartLink true, userLabel "", prioBeforeSio true.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String localDn, ManagedObject paramMo, Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
        MoAttributeValidator.checkParent(parent, "Mtp3bSls");
        MoAttributeValidator.checkIdentity("Mtp3bSlTtc", localDn);
        ((Mtp3bSlsMoImpl) parent).checkSl(tx);

        ManagedObject tpId = MoAttributeValidator.checkAndGetReferenceAttribute("tpId", attrList,
                true, tpClassNames, "Mtp3bSlTtc");
        int signLinkCode = checkAndGetSignLinkCode(attrList, parent, tx);
        boolean autoStartLink = MoAttributeValidator.checkAndGetBooleanAttribute("autoStartLink",
                attrList, false, DEFAULT_AUTOSTARTLINK, "Mtp3bSlTtc");
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
                attrList, false, "", "Mtp3bSlTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        boolean prioBeforeSio = MoAttributeValidator.checkAndGetBooleanAttribute("prioBeforeSio",
                attrList, false, true, "Mtp3bSlTtc");
        MoAttributeValidator.checkOtherAttributes(attrList, "Mtp3bSlTtc");

        return new Mtp3bSlTtcMoImpl(parent, prioBeforeSio, tpId, signLinkCode, autoStartLink,
                userLabel, localDn, tx);
    }

    /**
     * The order matters: tpFroId and parentFroId must be known before the create request, and the
     * FRO id must exist before it can be persisted and used for notification registration.
     * signLinkCode, autoStartLink and prioBeforeSio are sent to the FRO but not stored locally, so
     * later reads of them always go to the proxy. If the create request throws, the termination
     * point has already been reserved at that point.
     */
    private Mtp3bSlTtcMoImpl(ManagedObject parent, boolean prioBeforeSio, ManagedObject tpId,
            int signLinkCode, boolean autoStartLink, String userLabel, String localDn,
            Coordinator tx) throws MoAccessException {
        super(parent, "Mtp3bSlTtc", localDn, tx);
        data = new MoData(getLocalDistinguishedName(), getType(), true, tx);
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);
        this.tpId = new ReferenceAttribute("tpId", false);
        this.tpId.setValue(tpId);
        data.registerPersistentAttr(this.tpId);
        int parentFroId = ((Mtp3bSlsMoImpl) parent).getMtp3bSlsFroId(tx);
        // Stays 0 when no tpId was given, and that 0 is what the create request receives.
        int tpFroId = 0;
        if (tpId != null) {
            ((Reservable) tpId).reserve(this, tx);
            tpFroId = ((FroInfo) tpId).getFroId(tx);
        }
        // For NniSaalTp set NNI_SAAL flag
        int nniSaalFlag = this.tpId.getValue(tx).getType().equals("NniSaalTp") ? 1 : 0;
        int mtp3bslttcFroId = createMtp3bSlFro(tx, tpFroId, parentFroId, signLinkCode,
                autoStartLink, prioBeforeSio, nniSaalFlag);
        mtp3bSlTtcFroId = new IntegerAttribute(MTP3B_SL_FRO_ID, false, mtp3bslttcFroId);
        data.registerPersistentAttr(mtp3bSlTtcFroId);
        // Stamped so the recovery constructor's revision assertion accepts this data later.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        mtp3bSlProxy.registerForNotifications(tx, this, mtp3bSlTtcFroId.getValue(tx));
    }

    /**
     * Rebuilds the object from stored MoData without contacting the FRO, apart from registering
     * for its notifications. Registration uses the stored FRO id and a null transaction. The
     * helper asserts the revision and the three persisted attributes before they are cast and
     * used.
     */
    public Mtp3bSlTtcMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("tpId");
        helper.assertAttribute(MTP3B_SL_FRO_ID);
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        tpId = (ReferenceAttribute) data.getAttribute("tpId");
        mtp3bSlTtcFroId = (IntegerAttribute) data.getAttribute(MTP3B_SL_FRO_ID);
        mtp3bSlProxy.registerForNotifications(null, this, mtp3bSlTtcFroId.getValue(null));
    }

    /**
     * Releases the termination point first, then deletes the remote FRO, deregisters notifications
     * and removes the object and its data. If the FRO delete throws, the release has already
     * happened and the later steps are skipped.
     */
    public void delete(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        ManagedObject tpIdmo = this.tpId.getValue(tx);
        // The instanceof check also skips the release when the reference is null.
        if (tpIdmo instanceof Reservable) {
            ((Reservable) tpIdmo).release(this, tx);
        }
        deleteMtp3bSlFro(tx);
        mtp3bSlProxy.deregisterForNotifications(tx, mtp3bSlTtcFroId.getValue(tx));
        super.delete(tx);
        data.delete(tx);
    }

    /**
     * The value is checked before the transaction is joined, so an invalid label throws without
     * write access being taken. Only the local persistent attribute changes; no request reaches
     * the FRO and no AVC is pushed.
     */
    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "Mtp3bSlTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);
    }

    public String getUserLabel(Coordinator tx) throws MoAccessException {
        // Reads through getAttributes, which answers from the local attribute without a remote
        // request.
        return (String) getAttribute("userLabel", tx);
    }

    /**
     * Answers from the persisted id, not from the FRO.
     */
    public int getMtp3bSlFroId(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return this.mtp3bSlTtcFroId.getValue(tx);
    }

    public String getType() {
        return "Mtp3bSlTtc";
    }

    /**
     * The AVC notification is pushed only when the set request succeeds, because
     * setMtp3bSlAttributes throws on a null or failed response.
     */
    public void setPrioBeforeSio(boolean newPrio, Coordinator tx) throws MoAccessException {
        setMtp3bSlAttributes(newPrio, tx);
        final String[] attributeNames = new String[] { "prioBeforeSio" };
        final Object[] newValues = new Object[] { new Boolean(newPrio) };
        NotificationSender.instance().pushAVC(this, attributeNames, newValues, tx);
    }

    /**
     * Needs a transaction and write access. A null response becomes FroNotAccessibleException. A
     * nonzero result becomes FroRequestFailedException, whose message is "ActionReq: " plus the
     * proxy's text for that code.
     */
    public void actionActivate(Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_NormalActivateFroRsp linkActivate = mtp3bSlProxy
                .sendNormalActivateFroReq(tx.getTransactionID(),
                        mtp3bSlTtcFroId.getValue(tx), "SCC_MTP3B_MGMT_SERVICE");
        if (linkActivate == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (linkActivate.getResult() != 0) {
            String errMsg = "ActionReq: " + mtp3bSlProxy
                    .getResultMsg(linkActivate.getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg,
                    linkActivate.getResult());
        }
    }

    /**
     * Same request-and-check pattern as actionActivate, using the emergency activate request.
     */
    public void actionEmergencyActivate(Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_EmergencyActivateFroRsp emergencyLinkActivate = mtp3bSlProxy
                .sendEmergencyActivateFroReq(tx.getTransactionID(), mtp3bSlTtcFroId
                        .getValue(tx), "SCC_MTP3B_MGMT_SERVICE");
        if (emergencyLinkActivate == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (emergencyLinkActivate.getResult() != 0) {
            String errMsg = "ActionReq: " + mtp3bSlProxy.getResultMsg(emergencyLinkActivate
                    .getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg,
                    emergencyLinkActivate.getResult());
        }
    }

    /**
     * Same request-and-check pattern as actionActivate, using the deactivate request.
     */
    public void actionDeactivate(Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_DeactivateFroRsp linkDeactivate = mtp3bSlProxy.sendDeactivateFroReq(tx
                .getTransactionID(), mtp3bSlTtcFroId.getValue(tx), "SCC_MTP3B_MGMT_SERVICE");
        if (linkDeactivate == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (linkDeactivate.getResult() != 0) {
            String errMsg = "ActionReq: " + mtp3bSlProxy.getResultMsg(linkDeactivate
                    .getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg, linkDeactivate
                    .getResult());
        }
    }

    /**
     * Each PM getter sends its own counters request. Reading several counters this way costs one
     * request each; getAttributes with all the names costs one in total.
     */
    public int getPmNoOfAALINServiceInd(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfAALINServiceInd();
    }

    public int getPmNoOfAALOutInd(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfAALOutInd();
    }

    public int getPmNoOfLocalLinkCongestRec(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfLocalLinkCongestRec();
    }

    public int getPmNoOfLocalLinkCongestCeaseRec(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfLocalLinkCongestCeaseRec();
    }

    public int getPmNoOfMSURec(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfMSURec();
    }

    public int getPmNoOfMSUSent(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfMSUSent();
    }

    public int getPmNoOfCOOXCOSent(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfCOOXCOSent();
    }

    public int getPmNoOfCBDSent(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfCBDSent();
    }

    public int getPmNoOfRecUserData(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfRecUserData();
    }

    public int getPmNoOfSentUserData(Coordinator tx) throws MoAccessException {
        return getPmAttributes(tx).getPmNoOfSentUserData();
    }

    /**
     * Answers from the naming attribute, with no remote request.
     */
    public String getMtp3bSlTtcId(Coordinator tx) throws MoAccessException {
        return (String) getAttribute("Mtp3bSlTtcId", tx);
    }

    public ManagedObject getTpId(Coordinator tx) throws MoAccessException {
        return (ManagedObject) getAttribute("tpId", tx);
    }

    /**
     * Each of these state getters costs one Get request through getAttributes.
     */
    public int getLinkState(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("linkState", tx)).intValue();
    }

    public int getUsageState(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("usageState", tx)).intValue();
    }

    public int getProceduralState(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("proceduralState", tx)).intValue();
    }

    public boolean getAutoStartLink(Coordinator tx) throws MoAccessException {
        return ((Boolean) getAttribute("autoStartLink", tx)).booleanValue();
    }

    public boolean getPrioBeforeSio(Coordinator tx) throws MoAccessException {
        return ((Boolean) getAttribute("prioBeforeSio", tx)).booleanValue();
    }

    /**
     * Reaches the same counter as getPmNoOfAALOutInd, but goes by name through getAttributes,
     * where "pmNoOfAALOUTInd" is the accepted spelling.
     */
    public int getPmNoOfAALOUTInd(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfAALOUTInd", tx)).intValue();
    }

    /**
     * Wraps the single name in a one-element array, so unknown names throw the same
     * NoSuchAttributeException.
     */
    public Object getAttribute(String s, Coordinator tx) throws MoAccessException {
        String[] tmp = new String[] { s };
        return getAttributes(tmp, tx)[0];
    }

    /**
     * Names are matched case-insensitively, in order. The first unknown name throws, and values
     * already gathered are discarded. The two flags make sure that, per call, at most one Get
     * request and at most one counters request are sent. For example,
     * {"linkState","usageState","pmNoOfMSURec"} sends one Get and one counters request.
     * {"userLabel","Mtp3bSlTtcId"} sends none. An empty array returns an empty array after read
     * access is taken.
     */
    public Object[] getAttributes(String[] attrNames, Coordinator tx) throws MoAccessException {
        Object[] ret = new Object[attrNames.length];
        boolean fetchSlAttr = false;
        boolean fetchPmAttr = false;
        data.handleTransaction(tx, MoData.READ_ACCESS);
        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                ret[i] = userLabel.getValue(tx);
            } else if (attrNames[i].equalsIgnoreCase("tpId")) {
                ret[i] = tpId.getValue(tx);
            } else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                // After the first SL attribute has been fetched, the flag is true, so later names
                // in this loop reuse mtp3bSlAttrRspSig.
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer(mtp3bSlAttrRspSig.operationalState);
            } else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer((int) mtp3bSlAttrRspSig.availabilityStatus);
            } else if (attrNames[i].equalsIgnoreCase("linkState")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer((int) mtp3bSlAttrRspSig.linkState);
            } else if (attrNames[i].equalsIgnoreCase("usageState")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer((int) mtp3bSlAttrRspSig.usageState);
            } else if (attrNames[i].equalsIgnoreCase("signLinkCode")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer((int) mtp3bSlAttrRspSig.signLinkCode);
            } else if (attrNames[i].equalsIgnoreCase("proceduralState")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Integer((int) mtp3bSlAttrRspSig.proceduralState);
            } else if (attrNames[i].equalsIgnoreCase("autoStartLink")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                // The FRO reports the flag as an int, which int2boolean turns back into a boolean.
                ret[i] = new Boolean(MaoFroTypeConverter.int2boolean(mtp3bSlAttrRspSig.autoStartLink));
            } else if (attrNames[i].equalsIgnoreCase("prioBeforeSio")) {
                fetchSlAttr = getFromRes(fetchSlAttr, tx);
                ret[i] = new Boolean(MaoFroTypeConverter.int2boolean(mtp3bSlAttrRspSig.prioBeforeSio));
            } else if (attrNames[i].equalsIgnoreCase("Mtp3bSlTtcId")) {
                ret[i] = getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALINServiceInd")) {
                // After the first counter has been fetched, the flag is true, so later counter
                // names reuse mtp3bSlPmAttrRspSig.
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfAALINServiceInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALOUTInd")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfAALOutInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCOOXCOSent")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCOOXCOSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCBDSent")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCBDSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfLocalLinkCongestRec")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestRec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfLocalLinkCongestCeaseRec")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfLocalLinkCongestCeaseRec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSURec")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSURec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSUSent")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSUSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfRecUserData")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfRecUserData());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfSentUserData")) {
                fetchPmAttr = getPmFromRes(fetchPmAttr, tx);
                ret[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfSentUserData());
            } else {
                throw new NoSuchAttributeException(attrNames[i], "Mtp3bSlTtc");
            }
        }
        return ret;
    }

    /**
     * The return value is ignored on purpose: the fetch fills mtp3bSlAttrRspSig as a side effect,
     * and the flag returned to the caller keeps track of whether it has run.
     */
    private boolean getFromRes(boolean fetchAttr, Coordinator tx) throws MoAccessException {
        if (fetchAttr == false) {
            getMtp3bSlTtcAttributes(tx);
            fetchAttr = true;
        }
        return fetchAttr;
    }

    /**
     * Works the same way as getFromRes, filling mtp3bSlPmAttrRspSig.
     */
    private boolean getPmFromRes(boolean fetchAttr, Coordinator tx) throws MoAccessException {
        if (fetchAttr == false) {
            getPmAttributes(tx);
            fetchAttr = true;
        }
        return fetchAttr;
    }

    /**
     * Called from delete before deregistration. Throwing here stops the rest of delete, so the
     * object and its data remain.
     */
    private void deleteMtp3bSlFro(Coordinator tx) throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_DeleteFroRsp attrRsp = mtp3bSlProxy.sendDeleteFroReq(tx.getTransactionID(),
                mtp3bSlTtcFroId.getValue(tx), "SCC_MTP3B_MGMT_SERVICE");
        if (attrRsp == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (attrRsp.getResult() != 0) {
            String errMsg = "DeleteFroReq: " + mtp3bSlProxy.getResultMsg(attrRsp.getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg, attrRsp.getResult());
        }
    }

    /**
     * Booleans are converted to ints with boolean2int before sending. The FRO id comes from the
     * response only when the result is 0; otherwise an exception is thrown and no id is returned.
     */
    private int createMtp3bSlFro(Coordinator tx, int tpFroId, int parentFroId, int signLinkCode,
            boolean autoStartLink, boolean prioBeforeSio, int nniSaalFlag)
            throws MoAccessException {

        int autoStartLinkInt = MaoFroTypeConverter.boolean2int(autoStartLink);
        int prioBeforeSioInt = MaoFroTypeConverter.boolean2int(prioBeforeSio);
        SccMtp3bMgmt_SL_CreateFroRsp attrRsp = mtp3bSlProxy.sendCreateFroReq(tx.getTransactionID(),
                parentFroId, tpFroId, signLinkCode, autoStartLinkInt, prioBeforeSioInt,
                nniSaalFlag, "SCC_MTP3B_MGMT_SERVICE");
        if (attrRsp == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (attrRsp.getResult() != 0) {
            String errMsg = "CreateFroReq: " + mtp3bSlProxy.getResultMsg(attrRsp.getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg, attrRsp.getResult());
        }
        return attrRsp.getFroId();
    }

    /**
     * Sends its own Get request rather than going through getAttributes. checkAndGetSignLinkCode
     * calls it once for each existing link it compares against.
     */
    public int getSignLinkCode(Coordinator tx) throws MoAccessException {
        SccMtp3bMgmt_SL_GetFroRsp attrRsp = getMtp3bSlTtcAttributes(tx);
        return (int) attrRsp.signLinkCode;
    }

    public int getOperationalState(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", tx)).intValue();
    }

    public int getAvailabilityStatus(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", tx)).intValue();
    }

    /**
     * Each call sends a new request and overwrites mtp3bSlAttrRspSig, even when a failed response
     * is about to be thrown. Its messages use the "GetAttrReq: " prefix.
     */
    private SccMtp3bMgmt_SL_GetFroRsp getMtp3bSlTtcAttributes(Coordinator tx)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        mtp3bSlAttrRspSig = mtp3bSlProxy.sendGetAttrReq(MoAttributeValidator.getTransactionId(tx),
                mtp3bSlTtcFroId.getValue(tx), "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlAttrRspSig == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (mtp3bSlAttrRspSig.result != 0) {
            String errMsg = "GetAttrReq: " + mtp3bSlProxy.getResultMsg(mtp3bSlAttrRspSig.result);
            throw new FroRequestFailedException(getType(), getType(), errMsg,
                    mtp3bSlAttrRspSig.result);
        }
        return mtp3bSlAttrRspSig;
    }

    /**
     * The counters request carries no transaction id. A result of
     * SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE is not treated as an error: the response is marked
     * unavailable and returned, so callers get whatever its getters report in that state. Any
     * other nonzero result throws.
     */
    private SccMtp3bMgmt_SL_GetPmCountersFroRsp getPmAttributes(Coordinator tx)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        data.handleTransaction(tx, MoData.READ_ACCESS);
        mtp3bSlPmAttrRspSig = mtp3bSlProxy.sendGetPmCountersReq(mtp3bSlTtcFroId.getValue(tx),
                "SCC_MTP3B_MGMT_SERVICE");
        if (mtp3bSlPmAttrRspSig == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (mtp3bSlPmAttrRspSig.getResult() != 0) {
            if (mtp3bSlPmAttrRspSig.getResult() != SccMtp3bSlProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                String errMsg = "GetAttrReq: " + mtp3bSlProxy
                        .getResultMsg(mtp3bSlPmAttrRspSig.getResult());
                throw new FroRequestFailedException(getType(), getType(), errMsg,
                        mtp3bSlPmAttrRspSig.getResult());
            } else {
                mtp3bSlPmAttrRspSig.setPmCountersUnavailable();
            }

        }
        return mtp3bSlPmAttrRspSig;
    }

    /**
     * Only prioBeforeSio is sent, as 1 for true and 0 for false. The FRO's answer decides success;
     * no local value is kept.
     */
    private void setMtp3bSlAttributes(boolean newPrio, Coordinator tx)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SccMtp3bMgmt_SL_SetFroRsp attrRsp = mtp3bSlProxy.sendSetFroReq(tx.getTransactionID(),
                mtp3bSlTtcFroId.getValue(tx), newPrio ? 1 : 0, "SCC_MTP3B_MGMT_SERVICE");
        if (attrRsp == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (attrRsp.getResult() != 0) {
            String errMsg = "SetAttrReq: " + mtp3bSlProxy.getResultMsg(attrRsp.getResult());
            throw new FroRequestFailedException(getType(), getType(), errMsg, attrRsp.getResult());
        }
    }

    /**
     * Reads a mandatory signLinkCode within SIGN_LINK_CODE_MIN..SIGN_LINK_CODE_MAX, then checks
     * that it is unique. Every Mtp3bSls under the same Mtp3bSpTtc that has the same Mtp3bSrsId id
     * is scanned, including the parent itself. For example, if two Mtp3bSls under one SP both use
     * srs id 4, and one already holds a link with code 3, creating code 3 under either throws
     * AttrValueNotUniqueException.
     */
    private static int checkAndGetSignLinkCode(AttrList attrList, ManagedObject slsParent,
            Coordinator tx) throws MoAccessException {
        int signLinkCode = MoAttributeValidator.checkAndGetIntegerAttribute("signLinkCode",
                attrList, true, 0, SIGN_LINK_CODE_MIN, SIGN_LINK_CODE_MAX, "Mtp3bSlTtc");
        ManagedObject parent = slsParent.getParent();
        // A grandparent of any other type is rejected with FroNotAccessibleException before any
        // scan.
        if (parent.getType().equals("Mtp3bSpTtc")) {
            Mtp3bSpTtcMoImpl spMo = (Mtp3bSpTtcMoImpl) parent;
            int sls = ((Mtp3bSlsMoImpl) slsParent).getMtp3bSrsId(tx).getId();

            MoIterator it = spMo.getChildren();
            while (it.hasMoreElements()) {
                ManagedObject mo = it.nextMo();
                if (mo.getType().equals("Mtp3bSls")) {
                    if (((Mtp3bSlsMoImpl) mo).getMtp3bSrsId(tx).getId() == sls) {
                        MoIterator its = mo.getChildren();
                        while (its.hasMoreElements()) {
                            // Every child of a matching Mtp3bSls is cast to this class, and each
                            // one costs one remote Get request.
                            Mtp3bSlTtcMoImpl ttcMo = (Mtp3bSlTtcMoImpl) its.nextMo();
                            if (ttcMo.getSignLinkCode(tx) == signLinkCode) {
                                throw new AttrValueNotUniqueException("signLinkCode", "Mtp3bSlTtc");
                            }
                        }
                    }
                }
            }
            return signLinkCode;
        } else {
            throw new FroNotAccessibleException("Mtp3bSlTtc", "Mtp3bSlTtc");
        }
    }
}
