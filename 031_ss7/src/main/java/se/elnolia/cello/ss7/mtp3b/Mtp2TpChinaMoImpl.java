/*
 * Models an MTP2 termination point of the China type as a managed object and keeps three FROs
 * behind it in step with the object's lifecycle. The static create method checks the transaction,
 * parent, count and referenced objects, then the private constructor reserves the references and
 * builds the AAL1 CEP, MTP2 and AAL1 PCMI FROs through singleton proxies, storing each returned id
 * as a persistent attribute. A second constructor rebuilds the object from stored MoData after
 * checking its revision and attributes. Operational state and PM counters are fetched from the
 * MTP2 FRO on every read. Changing the profile pushes the new values to the FRO and sends a
 * notification, and delete refuses while reserved, then releases the references and removes the
 * FROs in reverse creation order.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.atm.terminations.Ds0BundleMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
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
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.ActAal1CepProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiCreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiDeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.AnsAal1PcMiProxy;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetFroAttrRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2Mgmt_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp2TpProxy;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps its persistent state in the MoData instance and the attribute objects registered with it;
 * most public methods open the transaction on that data with read or write access before touching
 * an attribute or a proxy.
 */
public class Mtp2TpChinaMoImpl extends ManagedObjectBase implements Mtp2TpChinaMo, Reservable, FroInfo {
    /**
     * Shared by all instances; used only to push the attribute value change after a profile
     * switch.
     */
    private static NotificationSender notificationSender = NotificationSender.instance();

    /**
     * Owns every persistent attribute below; each is registered here at creation and looked up by
     * name here at recovery.
     */
    private MoData data;
    /**
     * The three proxies are singletons shared by all instances; the MTP2 proxy reports success as
     * result 0, while the CEP and PCMI proxies report success as result 1.
     */
    private static SccMtp2TpProxy mtp2TpProxy = SccMtp2TpProxy.instance();
    private static AnsAal1PcMiProxy ansAal1PcMiProxy = AnsAal1PcMiProxy.instance();
    private static ActAal1CepProxy aal1CepProxy = ActAal1CepProxy.instance();

    private StringAttribute userLabel;
    private ReferenceAttribute mtp2ProfileChinaId;
    /**
     * Holds the object that has reserved this one; delete refuses to run while it is non-null.
     */
    private ReferenceAttribute reservedBy;
    private ReferenceAttribute ds0BundleId;
    private ReferenceAttribute plugInUnitId;
    /**
     * Ids returned by the FRO create requests; later get, set and delete requests address the FROs
     * by these values.
     */
    private IntegerAttribute mtp2TpFroId;
    private IntegerAttribute aal1CepFroId;
    private IntegerAttribute aal1PcmiFroId;
    /**
     * These two values are not registered with the MoData, so only the create path uses them, as
     * the partial fill and CDVT arguments of the PCMI create request.
     */
    private int aal1PartialFill = 40;
    private int aal1Cdvt = 3000;

    private static final String AAL1_CEP_FRO_ID = "aal1CepFroId";
    private static final String AAL1_PCMI_FRO_ID = "aal1PcmiFroId";
    private static final String MTP2_TP_FRO_ID = "mtp2TpFroId";
    /**
     * Passed as the type argument of the MTP2 create request.
     */
    private static final int MTP2_CHINA = 3;
    /**
     * Upper bound on children of this type under one parent, enforced by checkCardinality.
     */
    private static final int MAX_NO_MTP2_TP_CHINA = 576;
    /**
     * Upper bound on objects of this type among the reservers of one plug-in unit, enforced in the
     * creating constructor.
     */
    private static final int MAX_NO_MTP2_PER_PIU = 64;
    /**
     * Required role of the plug-in unit, and also sent as the last argument of the MTP2 create and
     * set requests.
     */
    private static final int MP = 1;

    /**
     * Class name list handed to ReservableImpl with every reserve and release call.
     */
    public static final String[] reservedClasses = { "se.elnolia.cello.ss7.mtp3b.Mtp3bSlChinaMoImpl"
    };

    // Revision stored with the MO data and checked at recovery.
    private static final int MO_DATA_REVISION_LATEST = 0;

    /**
     * Synchronized on the class, so two creations cannot run their cardinality and reference
     * checks at the same time; every check runs before the constructor, so a rejected request
     * creates no object and reserves nothing.
     */
    static public synchronized ManagedObject create(ManagedObject iParent, AttrList iAttrList, String iName, ManagedObject itsSuperior,
            Coordinator iCoord) throws MoAccessException {

        MoAttributeValidator.checkTransaction(iCoord);
        MoAttributeValidator.checkIdentity("Mtp2TpChina", iName);

        MoAttributeValidator.checkParent(iParent, "TransportNetwork");

        // Counts only existing siblings of this type; the new object is not yet a child at this
        // point.
        checkCardinality(iParent);

        // Each of the three reference helpers removes its entry from the attribute list, so the
        // final checkOtherAttributes call sees only what is left over.
        Mtp2ProfileChinaMoImpl aMtp2ProfileChinaId = checkAndGetMtp2ProfileChinaId(iAttrList);

        Ds0BundleMo aDs0BundleId = checkAndGetDs0BundleId(iAttrList);

        ManagedObject aPlugInUnitId = checkAndGetPlugInUnitId(iAttrList, iCoord);

        String aUserLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", iAttrList, false,
                "", "Mtp2TpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // check if there are any more attributes to validate.
        MoAttributeValidator.checkOtherAttributes(iAttrList, "Mtp2TpChina");

        // The constructor performs the reservations and FRO creations, so it can still fail after
        // all of these checks have passed.
        return new Mtp2TpChinaMoImpl(iParent, iName, aUserLabel, aMtp2ProfileChinaId, aDs0BundleId, aPlugInUnitId, iCoord);
    }

    /**
     * Reached only through create, which has already checked types, parent and plug-in unit role.
     */
    private Mtp2TpChinaMoImpl(ManagedObject iParent, String iName, String iUserLabelValue, Mtp2ProfileChinaMoImpl iMtp2ProfileChina,
            Ds0BundleMo iDs0Bundle, ManagedObject iPlugInUnit, Coordinator iCoord) throws MoAccessException {

        super(iParent, "Mtp2TpChina", iName, iCoord);

        // The MoData is keyed by the local distinguished name and type that the super constructor
        // set up.
        data = new MoData(getLocalDistinguishedName(), getType(), true, iCoord);

        userLabel = new StringAttribute("userLabel", true, iUserLabelValue);
        data.registerPersistentAttr(userLabel);

        mtp2ProfileChinaId = new ReferenceAttribute("mtp2ProfileChinaId", false, iMtp2ProfileChina);
        data.registerPersistentAttr(mtp2ProfileChinaId);

        ds0BundleId = new ReferenceAttribute("ds0BundleId", false, iDs0Bundle);
        data.registerPersistentAttr(ds0BundleId);

        plugInUnitId = new ReferenceAttribute("plugInUnitId", false, iPlugInUnit);
        data.registerPersistentAttr(plugInUnitId);

        // Starts unreserved; only reserve and release change it afterwards.
        reservedBy = new ReferenceAttribute("reservedBy", true);
        reservedBy.setValue(null);
        data.registerPersistentAttr(reservedBy);

        // The three references are reserved before any FRO is created; delete later releases the
        // same three.
        iDs0Bundle.reserve(this, iCoord);
        ((PlugInUnitMo) iPlugInUnit).reserve(this, iCoord);
        iMtp2ProfileChina.reserve(this, iCoord);

        // Profile values are read once here and copied into the MTP2 create request; they are not
        // stored on this object.
        Struct aMtp2ProfileData = iMtp2ProfileChina.getProfileData(iCoord);
        int aResId = ((PlugInUnitMo) iPlugInUnit).getResourceId(iCoord);
        // The CEP FRO is created first because both the MTP2 and the PCMI create requests take its
        // id.
        int aFroId = createAal1CepFro(iCoord, aResId);
        aal1CepFroId = new IntegerAttribute(AAL1_CEP_FRO_ID, false, aFroId);
        data.registerPersistentAttr(aal1CepFroId);
        // Counts reservers of the plug-in unit that have this object's type; at most 64 pass, so
        // when the count reaches 65 the creation is rejected, and since the unit was reserved
        // above the count may include this new object.
        ManagedObject[] mtp2TpIds = ((PlugInUnitMo) iPlugInUnit).getReservedBy(iCoord);
        int mtp2Counter = 0;
        for (int i = 0; i < mtp2TpIds.length; i++) {
            if (mtp2TpIds[i].getType().equals(getType())) {
                ++mtp2Counter;
                if (mtp2Counter > MAX_NO_MTP2_PER_PIU) {
                    throw new MaxNumberExceededException("Max number of referenses to PlugInUnit has exceeded", "Mtp2TpChina");
                }
            }
        }
        // MTP Type is always China
        int mtp2Id = createMtp2TpFro(iCoord, aal1CepFroId.getValue(iCoord), aResId, MTP2_CHINA, (Integer) aMtp2ProfileData
                .getValue("suermT"), (Integer) aMtp2ProfileData.getValue("suermD"), (Integer) aMtp2ProfileData
                .getValue("suermN"), (Integer) aMtp2ProfileData.getValue("tin"), (Integer) aMtp2ProfileData
                .getValue("tie"), (Integer) aMtp2ProfileData.getValue("provings"), (Integer) aMtp2ProfileData
                .getValue("bitRate"), (Integer) aMtp2ProfileData.getValue("errorCorrection"),
                (Integer) aMtp2ProfileData.getValue("timerT1"), (Integer) aMtp2ProfileData
                        .getValue("timerT2"), (Integer) aMtp2ProfileData.getValue("timerT3"),
                (Integer) aMtp2ProfileData.getValue("timerT4n"), (Integer) aMtp2ProfileData
                        .getValue("timerT4e"), (Integer) aMtp2ProfileData.getValue("timerT5"),
                (Integer) aMtp2ProfileData.getValue("timerT6"), (Integer) aMtp2ProfileData
                        .getValue("timerT7"), (Integer) aMtp2ProfileData.getValue("congestionOnSet1"),
                (Integer) aMtp2ProfileData.getValue("congestionOnSet2"), (Integer) aMtp2ProfileData
                        .getValue("congestionOnSet3"), (Integer) aMtp2ProfileData
                        .getValue("congestionAbatement1"), (Integer) aMtp2ProfileData
                        .getValue("congestionAbatement2"), (Integer) aMtp2ProfileData
                        .getValue("congestionAbatement3"), (Integer) aMtp2ProfileData
                        .getValue("congestionDiscardLevel1"), (Integer) aMtp2ProfileData
                        .getValue("congestionDiscardLevel2"), (Integer) aMtp2ProfileData
                        .getValue("congestionDiscardLevel3"),
                (Integer) aMtp2ProfileData.getValue("n1Onset"),
                (Integer) aMtp2ProfileData.getValue("n2Onset"), 0, // spare1
                0, // spare2
                0, // spare3
                0, // spare4
                0, // spare5
                0, // spare6
                0, // spare7
                0, // spare8
                MP) // clie
        ;
        // The MTP2 FRO id is what getFroId returns and what every state, counter, set and delete
        // request addresses.
        mtp2TpFroId = new IntegerAttribute(MTP2_TP_FRO_ID, false, mtp2Id);
        data.registerPersistentAttr(mtp2TpFroId);

        // Links the Ds0 bundle's MI FRO with the CEP FRO created above, using the CDVT of 3000 and
        // partial fill of 40 from the instance fields.
        int aal1PcMiId = createAal1PcmiFro(iCoord, iDs0Bundle.getDs0BundleMiFroId(iCoord), aal1CepFroId.getValue(iCoord), aal1Cdvt,
                aal1PartialFill);
        aal1PcmiFroId = new IntegerAttribute(AAL1_PCMI_FRO_ID, false, aal1PcMiId);
        data.registerPersistentAttr(aal1PcmiFroId);

        // Stamps the data with the revision that the recovery constructor asserts.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Write access is taken only after all attributes are registered and all FROs exist.
        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: no reservations are made and no FROs are created; the stored FRO ids are
     * reused as they are.
     */
    public Mtp2TpChinaMoImpl(MoData iData) throws MoNameAlreadyTakenException {

        super(iData.getLocalDistinguishedName());
        data = iData;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // Each assert runs before the casts below, so stored data with another revision or a
        // missing attribute fails here rather than as a null field later.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("mtp2ProfileChinaId");
        helper.assertAttribute("ds0BundleId");
        helper.assertAttribute("plugInUnitId");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute(AAL1_CEP_FRO_ID);
        helper.assertAttribute(MTP2_TP_FRO_ID);
        helper.assertAttribute(AAL1_PCMI_FRO_ID);

        // Fields are rebound to the attribute objects held by the restored data, so later writes
        // go into that data.
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        mtp2ProfileChinaId = (ReferenceAttribute) data.getAttribute("mtp2ProfileChinaId");
        ds0BundleId = (ReferenceAttribute) data.getAttribute("ds0BundleId");
        plugInUnitId = (ReferenceAttribute) data.getAttribute("plugInUnitId");
        reservedBy = (ReferenceAttribute) data.getAttribute("reservedBy");
        aal1CepFroId = (IntegerAttribute) data.getAttribute(AAL1_CEP_FRO_ID);
        mtp2TpFroId = (IntegerAttribute) data.getAttribute(MTP2_TP_FRO_ID);
        aal1PcmiFroId = (IntegerAttribute) data.getAttribute(AAL1_PCMI_FRO_ID);
    }

    /**
     * Teardown mirrors creation: check reservation, release references, delete FROs, then remove
     * the object and its data.
     */
    @Override
    public void delete(Coordinator iCoord) throws MoAccessException {

        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);

        // An object that is reserved by another cannot be deleted; that reserver must release it
        // first.
        if (reservedBy.getValue(iCoord) != null) {
            throw new MoReservedNotDeletableException("Mtp2TpChina");
        }

        ((Ds0BundleMo) ds0BundleId.getValue(iCoord)).release(this, iCoord);
        ((Mtp2ProfileChinaMoImpl) mtp2ProfileChinaId.getValue(iCoord)).release(this, iCoord);
        ((PlugInUnitMo) plugInUnitId.getValue(iCoord)).release(this, iCoord);

        // FROs are deleted in reverse creation order: PCMI and MTP2 were both created with the CEP
        // id, so the CEP FRO goes last.
        deleteAal1PcmiFro(iCoord);
        deleteMtp2TpFro(iCoord);
        deleteAal1CepFro(iCoord);

        // The managed object and its MoData are removed only after all three FRO deletions
        // returned without an exception.
        super.delete(iCoord);
        data.delete(iCoord);
    }

    /**
     * ReservableImpl returns the attribute to keep, and the field is replaced with it.
     */
    public void reserve(ManagedObject iReserver, Coordinator iCoord) throws MoAccessException {

        reservedBy = ReservableImpl.reserve(iReserver, iCoord, "Mtp2TpChina", data, reservedBy, reservedClasses);

    }

    public void release(ManagedObject iReserver, Coordinator iCoord) throws MoAccessException {

        reservedBy = ReservableImpl.release(iReserver, iCoord, "Mtp2TpChina", data, reservedBy, reservedClasses);

    }

    public String getUserLabel(Coordinator iCoord) throws MoAccessException {
        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return userLabel.getValue(iCoord);
    }

    /**
     * The length is checked before the transaction is opened, so an invalid label is rejected
     * without write access being taken.
     */
    public void setUserLabel(String iValue, Coordinator iCoord) throws MoAccessException {

        MoAttributeValidator.checkStringWithLength(iValue, "userLabel", "Mtp2TpChina", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);
        userLabel.setValue(iValue);
    }

    /**
     * Not cached: each call sends a get-attribute request to the MTP2 FRO and can throw if the FRO
     * is unreachable or reports an error.
     */
    public int getOperationalState(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetFroAttrRsp msg = getMtp2Attributes(iCoord);
        return msg.getOperState();
    }

    /**
     * Returns the stored MTP2 FRO id, not the CEP or PCMI id.
     */
    public int getFroId(Coordinator iCoord) throws MoAccessException {
        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return mtp2TpFroId.getValue(iCoord);
    }

    /**
     * Shared by attribute reads; sends one request tagged with the transaction id and turns a
     * missing reply or a non-zero result into an exception.
     */
    private SccMtp2Mgmt_GetFroAttrRsp getMtp2Attributes(Coordinator iCoord) throws MoAccessException {
        data.handleTransaction(iCoord, MoData.READ_ACCESS);

        SccMtp2Mgmt_GetFroAttrRsp msg = mtp2TpProxy.sendGetFroAttrReq(MoAttributeValidator.getTransactionId(iCoord), mtp2TpFroId
                .getValue(iCoord));

        // A null reply means no response was obtained from the FRO.
        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "Mtp2Fro");
        }

        if (msg.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpChina", "Mtp2", "GetAttrReq: " + mtp2TpProxy.getResultMsg(msg.getResult()),
                    msg.getResult());
        }
        return msg;
    }

    /**
     * Each PM getter sends its own counter request, so reading several counters makes several
     * round trips and the values can come from different moments.
     */
    public int getPmNoOfReTransmittedOctets(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfReTransmittedOctets();
    }

    public int getPmNoOfNacks(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfNacks();
    }

    public int getPmNoOfSuReceivedInError(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfSuReceivedInError();
    }

    public int getPmNoOfStartedRBCongestion(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfStartedRBCongestion();
    }

    public int getPmNoOfSendBufferOctets(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfSendBufferOctets();
    }

    public int getPmLocalSIBTime(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmLocalSIBTime();
    }

    public int getPmRemoteSIBTime(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmRemoteSIBTime();
    }

    public int getPmNoOfSIOSIFTransmitted(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfSIOSIFTransmitted();
    }

    public int getPmNoOfMSUReceived(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfMSUReceived();
    }

    public int getPmNoOfMSUTransmitted(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfMSUTransmitted();
    }

    public int getPmNoOfSIOSIFReceived(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = getmtp2TpPmAttributes(iCoord);
        return msg.getPmNoOfSIOSIFReceived();
    }

    /**
     * Each delete helper takes write access again before its proxy call and throws on a null reply
     * or a failing result, which stops delete before the later steps.
     */
    private void deleteAal1PcmiFro(Coordinator iCoord) throws MoAccessException {

        // Set write access before call to Proxy
        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);

        AnsAal1PcMiDeleteFroRsp msg = ansAal1PcMiProxy.sendDeleteFroReq(iCoord.getTransactionID(), aal1PcmiFroId.getValue(iCoord));

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "Aal1PcmiFro");
        }

        // The PCMI proxy reports success as result 1, unlike the MTP2 proxy.
        if (msg.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpChina", "Aal1Pcmi", "DeleteFroReq: "
                    + ansAal1PcMiProxy.getResultMsg(msg.getResult()), msg.getResult());
        }
    }

    private void deleteMtp2TpFro(Coordinator iCoord) throws MoAccessException {

        // Set write access before call to Proxy
        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);

        SccMtp2Mgmt_DeleteFroRsp msg = mtp2TpProxy.sendDeleteFroReq(iCoord.getTransactionID(), mtp2TpFroId.getValue(iCoord));

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "mtp2TpFro");
        }

        // The MTP2 proxy reports success as result 0.
        if (msg.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpChina", "Mtp2Tp", "DeleteFroReq: "
                    + mtp2TpProxy.getResultMsg(msg.getResult()), msg.getResult());
        }
    }

    private void deleteAal1CepFro(Coordinator iCoord) throws MoAccessException {

        // Set write access before call to Proxy
        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);

        ActAal1CepDeleteFroRsp msg = aal1CepProxy.sendDeleteFroReq(iCoord.getTransactionID(), aal1CepFroId.getValue(iCoord));

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "Aal1CepFro");
        }

        if (msg.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpChina", "Aal1Cep", "DeleteFroReq: "
                    + aal1CepProxy.getResultMsg(msg.getResult()), msg.getResult());
        }
    }

    /**
     * Pure wrapper: forwards every argument unchanged to the proxy create request and returns the
     * new FRO id; the caller fills the arguments from the profile data, the CEP id and the plug-in
     * unit resource id.
     */
    private int createMtp2TpFro(Coordinator iCoord, int iUsrId2, int iProtectionUnit, int iType, int iSuErrorRtMon, int iSuErrorRtD,
            int iSuErrorRtN1, int iProcDelay1, int iProcDelay2, int iPrPrControl, int iBitRate, int iErrorCorrMethod, int iDrTiT1,
            int iDrTiT2, int iDrTiT3, int iDrTiT4n, int iDrTiT4e, int iDrTiT5, int iDrTiT6, int iDrTiT7, int iCo1MsTrIntrim,
            int iCo2MsTrIntrim, int iCo3MsTrIntrim, int iCoStMeasile, int iCo2StartMsg, int iCo3StopMsg, int iCoLevel1Limit,
            int iCoLevel2Limit, int iCoLevel3Limit, int iM1, int iM2, int iProfileSpare1, int iProfileSpare2, int iProfileSpare3,
            int iProfileSpare4, int iProfileSpare5, int iProfileSpare6, int iProfileSpare7, int iProfileSpare8, int iCharMode)
            throws MoAccessException {

        // The transaction id is taken from the coordinator, so the request belongs to the
        // surrounding transaction.
        SccMtp2Mgmt_CreateFroRsp msg = mtp2TpProxy.sendCreateFroReq(iCoord.getTransactionID(), iUsrId2, iProtectionUnit, iType,
                iSuErrorRtMon, iSuErrorRtD, iSuErrorRtN1, iProcDelay1, iProcDelay2, iPrPrControl, iBitRate, iErrorCorrMethod, iDrTiT1,
                iDrTiT2, iDrTiT3, iDrTiT4n, iDrTiT4e, iDrTiT5, iDrTiT6, iDrTiT7, iCo1MsTrIntrim, iCo2MsTrIntrim, iCo3MsTrIntrim, iCoStMeasile,
                iCo2StartMsg, iCo3StopMsg, iCoLevel1Limit, iCoLevel2Limit, iCoLevel3Limit, iM1, iM2, iProfileSpare1, iProfileSpare2,
                iProfileSpare3, iProfileSpare4, iProfileSpare5, iProfileSpare6, iProfileSpare7, iProfileSpare8, iCharMode);

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "mtp2Tp Fro");
        }

        if (msg.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpChina", "Mtp2Tp", "CreateFroReq: "
                    + mtp2TpProxy.getResultMsg(msg.getResult()), msg.getResult());
        }

        return msg.getFroId();
    }

    /**
     * Takes the plug-in unit resource id and returns the new CEP FRO id, treating only result 1 as
     * success.
     */
    private int createAal1CepFro(Coordinator coord, int iResId) throws MoAccessException {

        ActAal1CepCreateFroRsp msg = aal1CepProxy.sendCreateFroReq(coord.getTransactionID(), iResId);

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "Aal1Cep");
        }

        if (msg.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpChina", "Aal1Cep", "CreateFroReq: "
                    + aal1CepProxy.getResultMsg(msg.getResult()), msg.getResult());
        }
        return msg.getFroId();
    }

    /**
     * Takes the Ds0 bundle MI FRO id and the CEP FRO id and returns the new PCMI FRO id; only
     * result 1 counts as success.
     */
    private int createAal1PcmiFro(Coordinator iCoord, int iDs0BundleId, int iCepId, int iCdvt, int iPartialFill) throws MoAccessException {

        AnsAal1PcMiCreateFroRsp msg = ansAal1PcMiProxy.sendCreateFroReq(iCoord.getTransactionID(), iDs0BundleId, iCepId, iCdvt, iPartialFill);

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "Aal1Pcmi");
        }

        if (msg.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpChina", "Aal1Pcmi", "CreateFroReq: "
                    + ansAal1PcMiProxy.getResultMsg(msg.getResult()), msg.getResult());
        }
        return msg.getFroId();
    }

    /**
     * Unlike the attribute read, this request carries no transaction id and opens no transaction
     * on the data.
     */
    private SccMtp2Mgmt_GetPmCountersFroRsp getmtp2TpPmAttributes(Coordinator iCoord) throws MoAccessException {
        SccMtp2Mgmt_GetPmCountersFroRsp msg = mtp2TpProxy.sendGetPmCountersFroReq(mtp2TpFroId.getValue(iCoord));

        if (msg == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "mtp2Tp");
        }

        // One non-zero result is not treated as an error: the reply is marked as unavailable and
        // returned, and any other non-zero result throws.
        if (msg.getResult() != 0) {
            // Result 100 means the PM counters are unavailable
            if (msg.getResult() == SccMtp2TpProxy.SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE) {
                msg.setPmCountersUnavailable();
            } else {
                throw new FroRequestFailedException("Mtp2TpChina", "Mtp2Tp", "GetAttrReq: "
                        + mtp2TpProxy.getResultMsg(msg.getResult()), msg.getResult());
            }
        }

        return msg;
    }

    /**
     * Null means the object is free to be deleted.
     */
    public ManagedObject getReservedBy(Coordinator iCoord) throws MoAccessException {
        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return reservedBy.getValue(iCoord);
    }

    public ManagedObject getMtp2ProfileChinaId(Coordinator iCoord) throws MoAccessException {
        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return mtp2ProfileChinaId.getValue(iCoord);
    }

    /**
     * Swaps the referenced profile and re-sends its values to the MTP2 FRO; only a profile with
     * the same bit rate is accepted.
     */
    @Override
    public void setMtp2ProfileChinaId(ManagedObject iMtp2Profile, Coordinator iCoord) throws MoAccessException {

        data.handleTransaction(iCoord, MoData.WRITE_ACCESS);
        // Only the concrete China profile class is accepted, since its getProfileData is what
        // supplies the values sent below.
        if (!(iMtp2Profile instanceof Mtp2ProfileChinaMoImpl)) {
            throw new WrongAttributeTypeException("mtp2ProfileChinaId", "Mtp2TpChina");
        }
        Mtp2ProfileChinaMoImpl newProfile = (Mtp2ProfileChinaMoImpl) iMtp2Profile;
        Struct profileData = newProfile.getProfileData(iCoord);
        Struct oldProfileData = ((Mtp2ProfileChinaMoImpl) mtp2ProfileChinaId.getValue(iCoord)).getProfileData(iCoord);

        // Make sure bit rate is not changed
        if (((Integer) profileData.getValue("bitRate")).intValue() != ((Integer) oldProfileData
                .getValue("bitRate")).intValue()) {
            // The set request below carries no bit rate argument, while the create request does,
            // so a profile with another bit rate could not be applied to the existing FRO.
            throw new IllegalAttributeValueException("This operation is not supported for bitRate attribute in mtp2Profile",
                    "mtp2ProfileChinaId", "Mtp2TpChina");
        }
        // Release old profile
        ((Mtp2ProfileChinaMoImpl) mtp2ProfileChinaId.getValue(iCoord)).release(this, iCoord);
        // set new profile
        mtp2ProfileChinaId.setValue(iMtp2Profile);
        // The old profile is released and the new one reserved before the FRO request, so the
        // reference has already been switched when the request is sent.
        newProfile.reserve(this, iCoord);

        // The arguments follow the create request's order with the bit rate left out, with the
        // spare fields as zero and MP as the final value.
        SccMtp2Mgmt_SetFroRsp rsp = mtp2TpProxy.sendSetFroReq(iCoord.getTransactionID(), mtp2TpFroId.getValue(iCoord), (Integer) profileData
                .getValue("suermT"), (Integer) profileData.getValue("suermD"), (Integer) profileData
                .getValue("suermN"), (Integer) profileData.getValue("tin"), (Integer) profileData
                .getValue("tie"), (Integer) profileData.getValue("provings"), (Integer) profileData
                .getValue("errorCorrection"), (Integer) profileData.getValue("timerT1"), (Integer) profileData
                .getValue("timerT2"), (Integer) profileData.getValue("timerT3"), (Integer) profileData
                .getValue("timerT4n"), (Integer) profileData.getValue("timerT4e"), (Integer) profileData
                .getValue("timerT5"), (Integer) profileData.getValue("timerT6"), (Integer) profileData
                .getValue("timerT7"), (Integer) profileData.getValue("congestionOnSet1"), (Integer) profileData
                .getValue("congestionOnSet2"), (Integer) profileData.getValue("congestionOnSet3"),
                (Integer) profileData.getValue("congestionAbatement1"), (Integer) profileData
                        .getValue("congestionAbatement2"), (Integer) profileData
                        .getValue("congestionAbatement3"), (Integer) profileData
                        .getValue("congestionDiscardLevel1"), (Integer) profileData
                        .getValue("congestionDiscardLevel2"), (Integer) profileData
                        .getValue("congestionDiscardLevel3"), (Integer) profileData.getValue("n1Onset"),
                (Integer) profileData.getValue("n2Onset"), 0, // spare1
                0, // spare2
                0, // spare3
                0, // spare4
                0, // spare5
                0, // spare6
                0, // spare7
                0, // spare8
                MP); // clie
        // A null reply or a non-zero result throws before the notification, so a change notice is
        // sent only after the FRO has accepted the new values.
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp2TpChina", "mtp2Tp Fro");
        }

        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpChina", "Mtp2Tp", "SetAttrReq: "
                    + mtp2TpProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }

        // The notification carries one name and one value: the attribute name and the new profile
        // object.
        String[] names = new String[1];
        Object[] values = new Object[1];
        names[0] = "mtp2ProfileChinaId";
        values[0] = iMtp2Profile;
        notificationSender.pushAVC(this, names, values, iCoord);
    }

    public ManagedObject getDs0BundleId(Coordinator iCoord) throws MoAccessException {

        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return ds0BundleId.getValue(iCoord);
    }

    public ManagedObject getPlugInUnitId(Coordinator iCoord) throws MoAccessException {

        data.handleTransaction(iCoord, MoData.READ_ACCESS);
        return plugInUnitId.getValue(iCoord);
    }

    /**
     * Constant type string used by the super constructor, the MoData, and the counts in
     * checkCardinality and the creating constructor.
     */
    public String getType() {

        return "Mtp2TpChina";
    }

    /**
     * Counts children of this type under the parent and throws as soon as the count reaches 576;
     * for example 575 existing children pass, allowing a 576th, while 576 existing children throw.
     */
    static void checkCardinality(ManagedObject iParent) throws MoAccessException {
        MoIterator iter = null;
        int counter = 0;

        iter = iParent.getChildren();
        while (iter.hasMoreElements()) {
            if (iter.nextMo().getType().equals("Mtp2TpChina")) {
                counter++;
            }
            // The check sits inside the loop, so it fires on the element that brings the count to
            // the limit without walking the remaining children.
            if (counter >= MAX_NO_MTP2_TP_CHINA) { // Max number of mtp2TpChina
                throw new MaxNumberExceededException("Max number of Mtp2TpChina is exceeded", "Mtp2TpChina");
            }
        }
    }

    /**
     * Requires the attribute, requires the concrete China profile class, then removes the entry
     * from the list and returns it.
     */
    private static Mtp2ProfileChinaMoImpl checkAndGetMtp2ProfileChinaId(AttrList iAttrList) throws MoAccessException {

        int index = iAttrList.indexOf("mtp2ProfileChinaId");

        if (index == -1) {
            throw new AttrMissingAtCreateException("mtp2ProfileChinaId", "Mtp2TpChina");
        }
        if (!(iAttrList.getValue(index) instanceof Mtp2ProfileChinaMoImpl)) {
            throw new WrongAttributeTypeException("mtp2ProfileChinaId", "Mtp2TpChina");
        }

        Mtp2ProfileChinaMoImpl value = (Mtp2ProfileChinaMoImpl) iAttrList.getValue(index);

        // Removing the entry keeps it from being reported as an unexpected attribute by
        // checkOtherAttributes in create.
        iAttrList.removeElementAt(index);
        return value;
    }

    private static Ds0BundleMo checkAndGetDs0BundleId(AttrList iAttrList) throws MoAccessException {

        int index = iAttrList.indexOf("ds0BundleId");

        if (index == -1) {
            throw new AttrMissingAtCreateException("ds0BundleId", "Mtp2TpChina");
        }
        if (!(iAttrList.getValue(index) instanceof Ds0BundleMo)) {
            throw new WrongAttributeTypeException("ds0BundleId", "Mtp2TpChina");
        }

        Ds0BundleMo value = (Ds0BundleMo) iAttrList.getValue(index);

        iAttrList.removeElementAt(index);
        return value;
    }

    /**
     * Besides presence and type, requires that the plug-in unit's PIU type has the MP role; any
     * other role is reported as a wrong attribute type.
     */
    private static ManagedObject checkAndGetPlugInUnitId(AttrList iAttrList, Coordinator iCoord) throws MoAccessException {

        int index = iAttrList.indexOf("plugInUnitId");

        if (index == -1) {
            throw new AttrMissingAtCreateException("plugInUnitId", "Mtp2TpChina");
        }
        if (!(iAttrList.getValue(index) instanceof PlugInUnitMo)) {
            throw new WrongAttributeTypeException("plugInUnitId", "Mtp2TpChina");
        }

        ManagedObject value = (ManagedObject) iAttrList.getValue(index);
        PlugInUnitMo plugIn = (PlugInUnitMo) value;
        // Reads the role through the unit's PIU type within the caller's transaction; the entry is
        // removed from the list only after this check passes.
        int role = ((PiuTypeMo) plugIn.getPiuType(iCoord)).getRole(iCoord);
        if (role != MP) {
            throw new WrongAttributeTypeException("plugInUnitId", "Mtp2TpChina");
        }

        iAttrList.removeElementAt(index);
        return value;
    }
}
