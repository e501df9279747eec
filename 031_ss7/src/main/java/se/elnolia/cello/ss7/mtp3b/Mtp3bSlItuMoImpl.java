/*
 * Manages one Mtp3bSlItu signalling link object that sits under an Mtp3bSls link set and is backed
 * by a FRO reached through a shared proxy. The static create validates the requested attributes.
 * The private constructor then reserves the tpId bearer, asks the proxy to create the FRO, stores
 * the returned FRO id with userLabel and tpId in persistent MoData and registers for
 * notifications; a second constructor rebuilds the same three fields from stored MoData. Apart
 * from the object's name, the other readable values (states, flags, signLinkCode and PM counters)
 * are fetched from the FRO on each read through getAttributes and two private fetch helpers.
 * Delete releases the bearer, deletes the FRO, deregisters, then removes the object and its data.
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
 * Requests to the proxy address the link by the id in mtp3bSlItuFroId, and most pass the service
 * name from getSccMtpMgmtServiceName. Each response check turns a null response into
 * FroNotAccessibleException and a nonzero result into FroRequestFailedException carrying the
 * proxy's message for that code; getPmAttributes is the exception, as it tolerates the
 * counters-not-available result.
 */
public class Mtp3bSlItuMoImpl extends ManagedObjectBase implements
        Mtp3bSlItuMo {
    /**
     * One proxy instance, obtained when the class is initialised, is shared by every link object
     * for all requests and for notification registration.
     */
    private static SccMtp3bSlProxy mtp3bSlProxy = SccMtp3bSlProxy.instance();

    /**
     * Last PM counter response, overwritten by every getPmAttributes call; getAttributes reads
     * counters from it right after getPmFromRes.
     */
    SccMtp3bMgmt_SL_GetPmCountersFroRsp mtp3bSlPmAttrRspSig;

    /**
     * Last attribute response from the FRO, overwritten by every getMtp3bSlItuAttributes call and
     * read by getAttributes right after getFromRes.
     */
    SccMtp3bMgmt_SL_GetFroRsp mtp3bSlAttrRspSig;

    /**
     * userLabel, tpId and mtp3bSlItuFroId are the only attributes registered as persistent in
     * data, and the recovery constructor reads exactly these three back by name.
     */
    private StringAttribute userLabel;

    /**
     * Reference to the bearer; it is reserved for this link when the object is constructed and
     * released on delete.
     */
    private ReferenceAttribute tpId;

    /**
     * Id the proxy returned when the FRO was created; every request about this link is addressed
     * with it.
     */
    private IntegerAttribute mtp3bSlItuFroId;

    /**
     * Persistent store holding the three attributes above and the data revision; calls to its
     * handleTransaction tie reads and changes to the caller's transaction.
     */
    private MoData data;

    /**
     * Used when the create request's prList carries no autoStartLink value.
     */
    private static final boolean DEFAULT_AUTOSTARTLINK = true;

    private static final int MAXIMUM_NR_MTP3BSL = 200;

    /**
     * Revision stamped on new MoData by the creating constructor and passed to
     * assertMoDataRevision on recovery, both through MO_DATA_REVISION_LATEST.
     */
    private static final int MO_DATA_REVISION_31 = 3000;

    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

    /**
     * Key under which the FRO id is stored in MoData; creation and recovery must use the same key
     * or recovery cannot find the id.
     */
    private static final String MTP3B_SL_FRO_ID = "mtp3bSlFroId";

    /**
     * Class names the tpId reference is checked against in create. The bearer type code in the
     * constructor comes from the referenced object's type string, not from this list.
     */
    private static final String[] tpClassNames = {
            "se.elnolia.cello.ss7.mtp3b.Mtp2TpItuMoImpl",
            "se.elnolia.cello.ss7.mtp3b.Mtp2HslTpItuMoImpl",
            "se.elnolia.cello.ss7.nsaal.NniSaalTPMoImpl" };

    /**
     * Validates the request in a fixed order and only then builds the object: transaction, parent
     * type and name, the link set's own check, the bearer reference and its link type, HSL
     * sequence numbering, signLinkCode range and uniqueness, then the optional attributes with
     * their defaults. Any failure throws before the constructor runs, so no bearer is reserved and
     * no FRO is created. Being static synchronized, two creates of this class run one at a time,
     * so one create's uniqueness check does not interleave with another's FRO creation.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList prList, String moName, ManagedObject creator,
            Coordinator coord) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coord);

        MoAttributeValidator.checkParent(parent, "Mtp3bSls");
        MoAttributeValidator.checkIdentity("Mtp3bSlItu", moName);

        ((Mtp3bSlsMoImpl) parent).checkSl(coord);

        // Passed as required, with tpClassNames as the accepted classes.
        ManagedObject tpId = MoAttributeValidator
                .checkAndGetReferenceAttribute("tpId", prList, true,
                        tpClassNames, "Mtp3bSlItu");

        CheckMtp3bSlTp.checkLinkType("Mtp3bSlItu", tpId, parent, coord);

        // Only an Mtp2HslTpItu bearer gets the sequence numbering check, and its numbering type is
        // read with a null coordinator.
        if (tpId.getType().equals("Mtp2HslTpItu")) {
            CheckMtp3bSlTp.checkSequenceNumberingType("Mtp3bSlItu", parent,
                    ((Mtp2HslTpItuMo)tpId).getSequenceNumberingType(null));
        }

        // check for sls code range and unique within the route set
        int sls_code = checkAndGetSignLinkCode(prList, parent, coord);

        // Optional; falls back to DEFAULT_AUTOSTARTLINK, which is true.
        boolean autoStartLink = MoAttributeValidator
                .checkAndGetBooleanAttribute("autoStartLink", prList, false,
                        DEFAULT_AUTOSTARTLINK, "Mtp3bSlItu");

        // The userLabel length limits are the same as in setUserLabel, so create and set accept
        // the same values.
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", prList,
                        false, "", "Mtp3bSlItu", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Optional and defaults to false, just as userLabel above defaults to the empty string.
        boolean prioBeforeSio = MoAttributeValidator
                .checkAndGetBooleanAttribute("prioBeforeSio", prList, false,
                        false, "Mtp3bSlItu");

        // Runs after every attribute this class accepts has been read from prList.
        MoAttributeValidator.checkOtherAttributes(prList, "Mtp3bSlItu");

        // Values arrive already validated; the constructor performs no further checks on them.
        return new Mtp3bSlItuMoImpl(parent, prioBeforeSio, tpId, sls_code,
                autoStartLink, userLabel, moName, coord);
    }

    /**
     * Order matters here. The base object and MoData are set up first, and the bearer is reserved
     * before the FRO is created. The returned id is registered as persistent before the revision
     * is set and write access is taken, and notification registration comes last, once the id is
     * known.
     */
    private Mtp3bSlItuMoImpl(ManagedObject parent, boolean prioBeforeSio,
            ManagedObject tpId, int signLinkCode, boolean autoStartLink,
            String userLabel, String moName, Coordinator coord) throws MoAccessException {
        super(parent, "Mtp3bSlItu", moName, coord);
        // MoData is keyed by this object's local distinguished name and by the type string getType
        // returns.
        data = new MoData(this.getLocalDistinguishedName(), this.getType(),
                true, coord);
        
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);

        this.tpId = new ReferenceAttribute("tpId", false);
        this.tpId.setValue(tpId);
        data.registerPersistentAttr(this.tpId);

        // The link set's own FRO id becomes the parent id in the create request.
        int parentFroId = ((Mtp3bSlsMoImpl) parent).getMtp3bSlsFroId(coord);

        // Stays 0 when no bearer object is given; otherwise the bearer is reserved for this link
        // and its FRO id is sent as bearerId.
        int tpFroId = 0;
        if (tpId != null) {
            ((Reservable) tpId).reserve(this, coord);
            tpFroId = ((FroInfo) tpId).getFroId(coord);
        }

        // Bearer type code passed to the FRO
        int tpType = 0;
        // Chosen by the bearer's type string: Mtp2HslTpItu gives 2 and NniSaalTp gives 1, while
        // any other type keeps 0. For example, a bearer whose getType returns NniSaalTp sends
        // bearerType 1.
        if (this.tpId.getValue(coord).getType().equals("Mtp2HslTpItu")) {
            tpType = 2;
        } else if (this.tpId.getValue(coord).getType().equals("NniSaalTp")) {
            tpType = 1;
        }

        // Throws on a null response or a nonzero result, so any id stored below is one the proxy
        // confirmed.
        int froId = createMtp3bSlFro(coord, parentFroId, tpFroId, signLinkCode,
                autoStartLink, prioBeforeSio, tpType);

        mtp3bSlItuFroId = new IntegerAttribute(MTP3B_SL_FRO_ID, false, froId);
        data.registerPersistentAttr(mtp3bSlItuFroId);

        // Stamps MO_DATA_REVISION_LATEST, the value the recovery constructor asserts.
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken only after all three attributes are registered.
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        
        // Registers with the stored id so the proxy can route this FRO's notifications to this
        // instance; delete deregisters the same id.
        mtp3bSlProxy.registerForNotifications(coord, this, mtp3bSlItuFroId
                .getValue(coord));
        
    }

    /**
     * Rebuilds a link from stored MoData without a create request or a bearer reservation. It
     * asserts the revision and the three persistent attributes, binds the fields to the stored
     * attributes and registers for notifications again with a null coordinator.
     */
    public Mtp3bSlItuMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());

        this.data = data;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
                this.data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(("tpId"));
        recoveryHelper.assertAttribute((MTP3B_SL_FRO_ID));

        this.userLabel = (StringAttribute) data.getAttribute("userLabel");
        this.tpId = (ReferenceAttribute) data.getAttribute(("tpId"));
        this.mtp3bSlItuFroId = (IntegerAttribute) data
                .getAttribute((MTP3B_SL_FRO_ID));

        mtp3bSlProxy.registerForNotifications(null, this, mtp3bSlItuFroId
                .getValue(null));
    }

    /**
     * Tears down in roughly the reverse order of creation. Write access is taken first so the
     * steps join the caller's transaction. If the FRO delete throws, deregistration, the base
     * delete and the MoData delete do not run.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        ManagedObject tpObj = this.tpId.getValue(coord);
        // Release is skipped when the referenced object is not Reservable, and also when the value
        // is null.
        if (tpObj instanceof Reservable)
            ((Reservable) tpObj).release(this, coord);

        deleteMtp3bSlFro(coord);
        mtp3bSlProxy.deregisterForNotifications(coord, mtp3bSlItuFroId
                .getValue(coord));
        super.delete(coord);
        this.data.delete(coord);

    }

    /**
     * Length is validated before write access is taken, so an invalid label throws without joining
     * the transaction. The label is stored only locally and is never sent to the FRO.
     */
    public void setUserLabel(String userLabel, Coordinator coord)
            throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel",
                "Mtp3bSlItu", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);
    }

    /**
     * Goes through getAttributes, so read access is taken, but userLabel is local and needs no FRO
     * request.
     */
    public String getUserLabel(Coordinator coord) throws MoAccessException {
        return (String) getAttribute("userLabel", coord);
    }

    public int getMtp3bSlFroId(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        return mtp3bSlItuFroId.getValue(coord);
    }

    /**
     * Matches the type passed to the base constructor; the MoData built in the constructor also
     * uses this value.
     */
    public String getType() {
        return "Mtp3bSlItu";
    }

    /*************************************************************************************
     * Setters and getters.
     ****************************************************************************************/
    public void setPrioBeforeSio(boolean prioBeforeSio, Coordinator coord)
            throws MoAccessException {
        // The value goes only to the FRO and is not stored locally; getPrioBeforeSio reads it back
        // from there. The AVC is pushed only after the set succeeded, because any failure throws
        // first.
        this.setMtp3bSlAttributes(prioBeforeSio, coord);

        // Push AVC
        String[] attributeNames = { "prioBeforeSio" };
        Object[] values = { new Boolean(prioBeforeSio) };
        NotificationSender.instance().pushAVC(this, attributeNames, values,
                coord);
    }

    /**
     * Sends prioBeforeSio as 1 for true and 0 for false. A transaction is required, but only read
     * access is taken on MoData because no locally stored attribute changes.
     */
    private void setMtp3bSlAttributes(boolean prioBeforeSio, Coordinator coord)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        MoAttributeValidator.checkTransaction(coord);
        this.data.handleTransaction(coord, MoData.READ_ACCESS);

        SccMtp3bMgmt_SL_SetFroRsp response = mtp3bSlProxy.sendSetFroReq(coord
                .getTransactionID(), mtp3bSlItuFroId.getValue(coord),
                (prioBeforeSio) ? 1 : 0,
                getSccMtpMgmtServiceName(coord));

        if (response == null) {
            // No response from CCM
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            // CCM returned error
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "SetAttrReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Requires a transaction and takes write access before sending the normal activate request.
     * Returning without an exception means the proxy answered with result 0.
     */
    public void actionActivate(Coordinator coord) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coord);
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        SccMtp3bMgmt_SL_NormalActivateFroRsp response = mtp3bSlProxy
                .sendNormalActivateFroReq(coord.getTransactionID(),
                        this.mtp3bSlItuFroId.getValue(coord),
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Same flow and checks as actionActivate, but sends the emergency activate request.
     */
    public void actionEmergencyActivate(Coordinator coord)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coord);
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        SccMtp3bMgmt_SL_EmergencyActivateFroRsp response = mtp3bSlProxy
                .sendEmergencyActivateFroReq(coord.getTransactionID(),
                        this.mtp3bSlItuFroId.getValue(coord),
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Same transaction check and write access as actionActivate; sends the deactivate request for
     * this link's FRO.
     */
    public void actionDeactivate(Coordinator coord) throws MoAccessException {
        MoAttributeValidator.checkTransaction(coord);
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        SccMtp3bMgmt_SL_DeactivateFroRsp response = mtp3bSlProxy
                .sendDeactivateFroReq(coord.getTransactionID(),
                        this.mtp3bSlItuFroId.getValue(coord),
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Unlike the activate actions, this works without a transaction. A null coordinator sends
     * transaction id 0, and neither a transaction check nor MoData access is done.
     */
    public void actionLocalInhibit(Coordinator coord) throws MoAccessException {
        int transId = 0;
        if (coord != null) 
            transId = coord.getTransactionID();
        SccMtp3bMgmt_SL_LocalInhibitFroRsp response = mtp3bSlProxy
                .sendLocalInhibitFroReq(transId,
                        this.mtp3bSlItuFroId.getValue(coord),
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Same null-coordinator handling as actionLocalInhibit, but sends the uninhibit request.
     */
    public void actionLocalUninhibit(Coordinator coord)
            throws MoAccessException {
        int transId = 0;
        if (coord != null) 
            transId = coord.getTransactionID();
        SccMtp3bMgmt_SL_LocalUninhibitFroRsp response = mtp3bSlProxy
                .sendLocalUninhibitFroReq(transId,
                        this.mtp3bSlItuFroId.getValue(coord),
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "ActionReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
    }

    /**
     * Calls getPmAttributes directly, so each of these counter getters makes its own counter
     * request. To share one request, read several counters in a single getAttributes call.
     */
    public int getPmNoOfAALINServiceInd(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfAALINServiceInd();
    }

    /**
     * Returns the same counter as getPmNoOfAALOUTInd below, which goes through getAttributes
     * instead.
     */
    public int getPmNoOfAALOutInd(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfAALOutInd();
    }

    /********************************************************************************
     * General getters.
     ***************************************************************************************/
        /* PM counters */

    public int getPmNoOfLocalLinkCongestRec(Coordinator coord)
            throws MoAccessException {
        // When counters are unavailable, the value comes from the response after
        // setPmCountersUnavailable was applied, not from an exception.
        return getPmAttributes(coord).getPmNoOfLocalLinkCongestRec();
    }

    public int getPmNoOfLocalLinkCongestCeaseRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfLocalLinkCongestCeaseRec();
    }

    /**
     * Each call returns a value from a fresh response; nothing is cached between calls.
     */
    public int getPmNoOfMSURec(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfMSURec();
    }

    public int getPmNoOfMSUSent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfMSUSent();
    }

    public int getPmNoOfCOOXCOSent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCOOXCOSent();
    }

    public int getPmNoOfCBDSent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCBDSent();
    }

    public int getPmNoOfRecUserData(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfRecUserData();
    }

    public int getPmNoOfSentUserData(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSentUserData();
    }

    /**
     * Taken from the naming attribute, so no FRO request is made.
     */
    public String getMtp3bSlItuId(Coordinator coord) throws MoAccessException {
        return (String) getAttribute("Mtp3bSlItuId", coord);
    }

    /**
     * tpId is local, so no FRO request is made; the cast matches the referenced object
     * getAttributes returns.
     */
    public ManagedObject getTpId(Coordinator coord) throws MoAccessException {
        return (ManagedObject) getAttribute("tpId", coord);
    }

    /**
     * linkState, usageState, proceduralState, autoStartLink and prioBeforeSio each come from a
     * fresh FRO response on every call; the cast unboxes the Integer or Boolean built in
     * getAttributes.
     */
    public int getLinkState(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("linkState", coord);
    }

    public int getUsageState(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("usageState", coord);
    }

    public int getProceduralState(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("proceduralState", coord);
    }

    public boolean getAutoStartLink(Coordinator coord) throws MoAccessException {
        return (Boolean) getAttribute("autoStartLink", coord);
    }

    public boolean getPrioBeforeSio(Coordinator coord) throws MoAccessException {
        return (Boolean) getAttribute("prioBeforeSio", coord);
    }

    /**
     * Attribute names match case-insensitively, so this name reaches the pmNoOfAALOUTInd branch.
     */
    public int getPmNoOfAALOUTInd(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("pmNoOfAALOUTInd", coord);
    }

    /**
     * Wraps the name in a one-element array so single reads use the same access and fetch logic as
     * getAttributes.
     */
    public Object getAttribute(String attributeName, Coordinator coord)
            throws MoAccessException {
        String[] names = new String[1];
        names[0] = attributeName;
        return getAttributes(names, coord)[0];
    }

    /**
     * Resolves each name in order, ignoring case. userLabel and tpId come from local attributes,
     * and Mtp3bSlItuId from the naming attribute. State and configuration values come from one
     * attribute response and counters from one PM response, each fetched at most once per call.
     * For example, linkState, usageState and pmNoOfMSURec cost one attribute request and one
     * counter request. An unknown name throws NoSuchAttributeException and no array is returned,
     * even if earlier names were resolved.
     */
    public Object[] getAttributes(String[] attrNames, Coordinator coord)
            throws MoAccessException {
        Object[] retValue = new Object[attrNames.length];

        // Reset on each call, so every call fetches fresh values; the flags only stop repeated
        // fetches within one call.
        boolean resFetched = false;
        boolean pmFetched = false;

        // One read access covers all requested names.
        this.data.handleTransaction(coord, MoData.READ_ACCESS);

        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                retValue[i] = userLabel.getValue(coord);
            } else if (attrNames[i].equalsIgnoreCase("tpId")) {
                retValue[i] = tpId.getValue(coord);
            } else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer(mtp3bSlAttrRspSig.operationalState);
            } else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer((int) mtp3bSlAttrRspSig.availabilityStatus);
            } else if (attrNames[i].equalsIgnoreCase("linkState")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer((int) mtp3bSlAttrRspSig.linkState);
            } else if (attrNames[i].equalsIgnoreCase("usageState")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer((int) mtp3bSlAttrRspSig.usageState);
            } else if (attrNames[i].equalsIgnoreCase("signLinkCode")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer((int) mtp3bSlAttrRspSig.signLinkCode);
            } else if (attrNames[i].equalsIgnoreCase("proceduralState")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Integer((int) mtp3bSlAttrRspSig.proceduralState);
            } else if (attrNames[i].equalsIgnoreCase("autoStartLink")) {
                resFetched = getFromRes(resFetched, coord);
                // The FRO reports flags as ints; int2boolean turns them into Booleans.
                retValue[i] = new Boolean(MaoFroTypeConverter
                        .int2boolean(mtp3bSlAttrRspSig.autoStartLink));
            } else if (attrNames[i].equalsIgnoreCase("prioBeforeSio")) {
                resFetched = getFromRes(resFetched, coord);
                retValue[i] = new Boolean(MaoFroTypeConverter
                        .int2boolean(mtp3bSlAttrRspSig.prioBeforeSio));
            } else if (attrNames[i].equalsIgnoreCase("Mtp3bSlItuId")) {
                retValue[i] = ((ManagedObject)this).getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALINServiceInd")) {
                // All PM names share pmFetched, so the first counter name triggers the request and
                // later ones reuse mtp3bSlPmAttrRspSig.
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfAALINServiceInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfAALOUTInd")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfAALOutInd());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCOOXCOSent")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfCOOXCOSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfCBDSent")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfCBDSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfLocalLinkCongestRec")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig
                        .getPmNoOfLocalLinkCongestRec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfLocalLinkCongestCeaseRec")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig
                        .getPmNoOfLocalLinkCongestCeaseRec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSURec")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSURec());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfMSUSent")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(mtp3bSlPmAttrRspSig.getPmNoOfMSUSent());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfRecUserData")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfRecUserData());
            } else if (attrNames[i].equalsIgnoreCase("pmNoOfSentUserData")) {
                pmFetched = getPmFromRes(pmFetched, coord);
                retValue[i] = new Integer(
                        mtp3bSlPmAttrRspSig.getPmNoOfSentUserData());
            } else {
                throw new NoSuchAttributeException(attrNames[i], "Mtp3bSlItu");
            }
        }

        return retValue;
    }

    /**
     * Fetches only when the flag is false; the response lands in mtp3bSlAttrRspSig and true is
     * returned. The caller assigns the result back to its flag, which is how later names skip the
     * request. A failed fetch throws before the flag is set.
     */
    private boolean getFromRes(boolean resFetched, Coordinator coord)
            throws MoAccessException {
        if (resFetched == false) {
            getMtp3bSlItuAttributes(coord);
            resFetched = true;
        }
        return resFetched;
    }

    /**
     * Same pattern as getFromRes, for the counter response kept in mtp3bSlPmAttrRspSig.
     */
    private boolean getPmFromRes(boolean pmFetched, Coordinator coord)
            throws MoAccessException {
        if (pmFetched == false) {
            getPmAttributes(coord);
            pmFetched = true;
        }
        return pmFetched;
    }

    /********************************************************************************
     * Internal processing.
     ***************************************************************************************/

    private void deleteMtp3bSlFro(Coordinator coord) throws MoAccessException {
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // Sends the delete request with the stored id. A null response or nonzero result throws
        // here, which stops delete before deregistration.
        SccMtp3bMgmt_SL_DeleteFroRsp response = mtp3bSlProxy.sendDeleteFroReq(
                coord.getTransactionID(), mtp3bSlItuFroId.getValue(coord),
                getSccMtpMgmtServiceName(coord));

        if (response == null) {
            // No response from CCM
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else {
            if (response.getResult() != 0) {
                // CCM returned error
                throw new FroRequestFailedException("Mtp3bSlItu",
                        "Mtp3bSlItu", "DeleteFroReq: "
                                + mtp3bSlProxy.getResultMsg(response
                                        .getResult()),
                        response.getResult());
            }
        }
    }

    /**
     * Create a FRO representing this MO in CCM.
     */
    private int createMtp3bSlFro(Coordinator coord, int parentId, int bearerId,
            int signLinkCode, boolean autoStartLink, boolean prioBeforeSio,
            int bearerType) throws MoAccessException {
        // The FRO takes flags as ints, so both booleans are converted with boolean2int.
        int autoStart = MaoFroTypeConverter.boolean2int(autoStartLink);
        int prioBefSio = MaoFroTypeConverter.boolean2int(prioBeforeSio);

        // parentId is the link set's FRO id, bearerId the bearer's FRO id (0 without a bearer
        // object), and bearerType the code chosen in the constructor.
        SccMtp3bMgmt_SL_CreateFroRsp response = mtp3bSlProxy
                .sendCreateFroReq(coord.getTransactionID(), parentId, bearerId,
                        signLinkCode, autoStart, prioBefSio, bearerType,
                        getSccMtpMgmtServiceName(coord));

        if (response == null) {
            // No response from CCM
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (response.getResult() != 0) {
            // CCM returned error
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "CreateFroReq: "
                            + mtp3bSlProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }

        // Read only after both failure cases have thrown, so the returned id always comes from a
        // successful response.
        return response.getFroId();
    }

    /**
     * The code is not stored locally; it is read from a fresh attribute response, and unlike
     * getAttributes no MoData access is taken first. checkAndGetSignLinkCode calls this on every
     * existing link in matching link sets.
     */
    public int getSignLinkCode(Coordinator coord)
            throws MoAccessException {
        SccMtp3bMgmt_SL_GetFroRsp sig = getMtp3bSlItuAttributes(coord);

        return (int) sig.signLinkCode;
    }

    /**
     * Goes through getAttributes, sharing its single attribute fetch only within that one call.
     */
    public int getOperationalState(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("operationalState", coord);
    }

    public int getAvailabilityStatus(Coordinator coord) throws MoAccessException {
        return (Integer) getAttribute("availabilityStatus", coord);
    }

    /**
     * Stores the response in mtp3bSlAttrRspSig before checking it, so the field is overwritten
     * even when the request fails. The transaction id comes from
     * MoAttributeValidator.getTransactionId rather than from coord directly, and no MoData access
     * is taken here.
     */
    private SccMtp3bMgmt_SL_GetFroRsp getMtp3bSlItuAttributes(Coordinator coord)
            throws FroNotAccessibleException, FroRequestFailedException,
            TransactionRequiredException, MoAccessException {
        mtp3bSlAttrRspSig = mtp3bSlProxy.sendGetAttrReq(MoAttributeValidator
                .getTransactionId(coord), mtp3bSlItuFroId.getValue(coord),
                getSccMtpMgmtServiceName(coord));

        if (mtp3bSlAttrRspSig == null) { // No response from CCM
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else if (mtp3bSlAttrRspSig.result != 0) { // CCM returned error
            throw new FroRequestFailedException("Mtp3bSlItu", "Mtp3bSlItu",
                    "GetAttrReq: "
                            + mtp3bSlProxy.getResultMsg(mtp3bSlAttrRspSig.result),
                    mtp3bSlAttrRspSig.result);
        }

        return mtp3bSlAttrRspSig;
    }

    private SccMtp3bMgmt_SL_GetPmCountersFroRsp getPmAttributes(
            Coordinator coord) throws FroNotAccessibleException,
            FroRequestFailedException, TransactionRequiredException,
            MoAccessException {
        // Takes read access, then requests counters by id with a literal service name equal to the
        // one getSccMtpMgmtServiceName returns; no transaction id is sent.
        this.data.handleTransaction(coord, MoData.READ_ACCESS);

        mtp3bSlPmAttrRspSig = mtp3bSlProxy.sendGetPmCountersReq(
                mtp3bSlItuFroId.getValue(coord), "SCC_MTP3B_MGMT_SERVICE");

        if (mtp3bSlPmAttrRspSig == null) { // No response from CCM
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");
        } else {
            if (mtp3bSlPmAttrRspSig.getResult() != 0) {
                // The not-available result is the only nonzero code that does not throw: the
                // response is marked with setPmCountersUnavailable and returned to the caller.
                if (mtp3bSlPmAttrRspSig.getResult() == SccMtp3bSlProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                    // PM counters not available
                    mtp3bSlPmAttrRspSig.setPmCountersUnavailable();
                } else {
                    // CCM returned error
                    throw new FroRequestFailedException("Mtp3bSlItu",
                            "Mtp3bSlItu", "GetAttrReq: "
                                    + mtp3bSlProxy.getResultMsg(mtp3bSlPmAttrRspSig
                                            .getResult()), mtp3bSlPmAttrRspSig.getResult());
                }
            }
        }
        return mtp3bSlPmAttrRspSig;
    }

    /****************************************************************************************
     * Static methods.
     ****************************************************************************************/
    private static void checkLinkType(String moType, ManagedObject tpId,
            ManagedObject parent, Coordinator coord)
            throws InvalidReferenceException, MoAccessException {
        // Compares the new bearer's type string with the tpId type of the parent's first child,
        // throwing InvalidReferenceException on a mismatch. A null iterator means the parent has
        // no links, so nothing is checked.
        MoIterator iter = parent.getChildren();
        if (iter == null)
            return; // New object

        ManagedObject child = null;
        // Only the first child is compared; an empty iterator also passes.
        if (iter.hasMoreElements()) {
            child = iter.nextMo();

            String[] attrNames = { "tpId" };
            ManagedObject linkTpId = (ManagedObject) child.getAttributes(
                    attrNames, coord)[0];

            if (!linkTpId.getType().equals(tpId.getType()))
                throw new InvalidReferenceException(moType,
                        "SignalLink bearer type (tpId) diverge from others in link set");
        }
    }

    /*      
     * Checks that signLinkCode is in the range 0..15 and not already used by
     * a signalling link in a link set referring to the same route set.
     */
    private static int checkAndGetSignLinkCode(AttrList prList,
            ManagedObject parent, Coordinator coord) throws MoAccessException {
        // Required, and bounded by SIGN_LINK_CODE_MIN and SIGN_LINK_CODE_MAX.
        int sls_code = MoAttributeValidator.checkAndGetIntegerAttribute(
                "signLinkCode", prList, true, 0, SIGN_LINK_CODE_MIN, SIGN_LINK_CODE_MAX, "Mtp3bSlItu");

        // Uniqueness is searched across the link sets under the grandparent, so the grandparent
        // must be an Mtp3bSpItu; any other type throws FroNotAccessibleException.
        ManagedObject sp = parent.getParent();
        if (!sp.getType().equals("Mtp3bSpItu"))
            throw new FroNotAccessibleException("Mtp3bSlItu", "Mtp3bSlItu");

        Mtp3bSpItuMoImpl sp2 = (Mtp3bSpItuMoImpl) sp;
        // Get Mtp3sSrs id.
        int mtp3sSrsId = ((Mtp3bSlsMoImpl) parent).getMtp3bSrsId(coord).getId();

        // Make sure that sls code is unique within the same routeset, so loop
        // for all linksets and all signaling links with same referd routeset
        // id.
        MoIterator linkSetIter;
        ManagedObject linkSet;
        MoIterator linkIter;
        linkSetIter = sp2.getChildren();
        // Example: with links using codes 3 and 7 in link sets that refer to the same route set,
        // requesting 7 throws AttrValueNotUniqueException. Requesting 7 under a link set with a
        // different route set id passes. Each existing link's code costs one attribute request
        // through getSignLinkCode.
        while (linkSetIter.hasMoreElements()) {
            linkSet = linkSetIter.nextMo();

            // Children of other types are skipped.
            if (linkSet.getType().equals("Mtp3bSls")) {
                int id = ((Mtp3bSlsMoImpl) linkSet).getMtp3bSrsId(coord).getId();
                if (id == mtp3sSrsId) {
                    linkIter = linkSet.getChildren();
                    while (linkIter.hasMoreElements()) {
                        Mtp3bSlItuMoImpl link = (Mtp3bSlItuMoImpl) linkIter.nextMo();
                        int mtp3bSlSlsCode = link.getSignLinkCode(coord);
                        if (mtp3bSlSlsCode == sls_code)
                            throw new AttrValueNotUniqueException(
                                    "signLinkCode", "Mtp3bSlItu");
                    }
                }
            }
        }
        return sls_code;
    }
    
    /*************************************************************************************
     * Private methods.
     ****************************************************************************************/
    private String getSccMtpMgmtServiceName(Coordinator coord) throws MoAccessException {
        // The coordinator is ignored and every caller gets the same fixed name, the same string
        // getPmAttributes passes directly.
        return "SCC_MTP3B_MGMT_SERVICE";
    }
}
