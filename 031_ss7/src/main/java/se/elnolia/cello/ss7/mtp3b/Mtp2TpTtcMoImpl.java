/*
 * Models one MTP2 termination point of the TTC kind as a persistent managed object under a
 * TransportNetwork parent. The static create method validates the attribute list and cardinality
 * limits. The private constructor then reserves the referenced profile, DS0 bundle and plug-in
 * unit and creates three FROs through the static proxies, in the order Aal1Cep, Mtp2Tp, Aal1Pcmi.
 * It stores their ids in MoData. A second constructor rebuilds the object from stored MoData at
 * start, and delete releases the references and removes the FROs in reverse order. Operational
 * state and PM counters are not stored: each read sends a request to the Mtp2Tp FRO through its
 * proxy.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.atm.terminations.Ds0BundleMo;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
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
import se.elnolia.cello.moframework.SequenceAttribute;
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
 * Implementation of the Mtp2TpTtcMo Managed Object interface.
 */
public class Mtp2TpTtcMoImpl extends ManagedObjectBase implements Mtp2TpTtcMo,
        Reservable, FroInfo {

    /**
     * Shared sender used only by setMtp2ProfileTtcId, to push an attribute value change after the
     * profile has been switched and the FRO updated.
     */
    private static NotificationSender notificationSender = NotificationSender
            .instance();

    /**
     * Proxy for the Mtp2Tp FRO; its responses treat result 0 as success, unlike the two Aal1
     * proxies below.
     */
    private static SccMtp2TpProxy mtp2TpProxy = SccMtp2TpProxy.instance();

    /**
     * Proxy for the Aal1Pcmi FRO; create and delete responses count as successful only when the
     * result is 1.
     */
    private static AnsAal1PcMiProxy ansAal1PcMiProxy = AnsAal1PcMiProxy
            .instance();

    /**
     * Proxy for the Aal1Cep FRO; like the Aal1Pcmi proxy, success is result 1.
     */
    private static ActAal1CepProxy aal1CepProxy = ActAal1CepProxy.instance();

    /**
     * Persistent store for every attribute of this object; nearly every accessor calls
     * handleTransaction on it first, so the coordinator's transaction takes part in the read or
     * write.
     */
    private MoData data;

    // Persistent attributes
    private StringAttribute userLabel;

    /**
     * References the Mtp2ProfileTtcMoImpl whose profile struct supplies the timer and congestion
     * values sent to the Mtp2Tp FRO; it is reserved while referenced.
     */
    private ReferenceAttribute mtp2ProfileTtcId;

    /**
     * References the Ds0BundleMo whose FRO id is linked to the Aal1Pcmi FRO; it is reserved at
     * creation and released in delete.
     */
    private ReferenceAttribute ds0BundleId;

    /**
     * References the plug-in unit whose resource id is passed as the control plane resource to the
     * Aal1Cep and Mtp2Tp FROs; it must have role MP at creation.
     */
    private ReferenceAttribute plugInUnitId;

    /**
     * Id returned by the Mtp2Tp create request; every get, set, PM and delete request to that FRO
     * is addressed with it.
     */
    private IntegerAttribute mtp2TpFroId;

    /**
     * Id of the Aal1Cep FRO, which is created first because both other FRO create requests take it
     * as input.
     */
    private IntegerAttribute aal1CepFroId;

    /**
     * Id of the Aal1Pcmi FRO, the last FRO created and the first deleted.
     */
    private IntegerAttribute aal1PcmiFroId;

    // Fixed values used when creating the Aal1Pcmi FRO
    private int aal1PartialFill = 40;

    private int aal1Cdvt = 3000;

    /* Local constants */
    private static final int MO_DATA_REVISION_6000 = 6000;

    private static final int MO_DATA_REVISION_6010 = 6010;

    private static final int MO_DATA_REVISION_7000 = 7000;

    /**
     * The constructor stamps new data with this revision, and the recovery constructor asserts
     * stored data has it, so raising it needs matching recovery handling.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_7000;

    private static final String AAL1_CEP_FRO_ID = "aal1CepFroId";

    private static final String AAL1_PCMI_FRO_ID = "aal1PcmiFroId";

    private static final String MTP2_TP_FRO_ID = "mtp2TpFroId";

    /**
     * Passed as the mtp2Type argument of the Mtp2Tp create request.
     */
    private static final int MTP2_TTC = 2;

    /**
     * Role value a plug-in unit's PiuTypeMo must report for checkAndGetPlugInUnitId to accept it.
     */
    private static final int MP = 1;

    /**
     * Upper bound on Mtp2TpTtc children of one parent, enforced by checkCardinality.
     */
    private static final int MAX_NO_MTP2_TP_TTC = 576;

    /**
     * Upper bound on Mtp2TpTtc objects reserving one plug-in unit, checked in the constructor
     * after the plug-in unit has been reserved.
     */
    private static final int MAX_NO_MTP2_PER_PIU = 64;

    private static final String[] reservedClasses = { "se.elnolia.cello.ss7.mtp3b.Mtp3bSlTtcMoImpl" };

    /**
     * Create an Mtp2TpTtc
     * 
     * @param parent
     *            The parent MO.
     * @param attributes
     *            An AttrList with the attributes to set.
     * @param name
     *            The identity of the new MO.
     * @return Returns the newly created Mtp2TpTtcMoImpl
     * @throws MoAccessException
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attributes, String name, ManagedObject plugInUnit,
            Coordinator coordinator) throws MoAccessException {
        // Validation runs before anything is created, so any rejected attribute leaves no
        // reservation or FRO behind.
        MoAttributeValidator.checkTransaction(coordinator);

        MoAttributeValidator.checkIdentity("Mtp2TpTtc", name);

        MoAttributeValidator.checkParent(parent, "TransportNetwork");

        // Counts existing siblings before the new object exists, so the check assumes one more is
        // being added.
        checkCardinality(parent);

        // Each checkAndGet helper removes its attribute from the list once it is accepted. That is
        // why these calls must come before checkOtherAttributes, which then sees only the
        // attributes left over.
        Mtp2ProfileTtcMoImpl mp = checkAndGetMtp2ProfileTtcId(attributes);
        Ds0BundleMo ds0 = checkAndGetDs0BundleId(attributes);
        ManagedObject plugInUnit1 = checkAndGetPlugInUnitId(attributes,
                coordinator);

        // userLabel is optional here (the false argument) with an empty string as default, and its
        // length is held to the label bounds.
        String userLabelValue = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", attributes,
                        false, "", "Mtp2TpTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Rejects whatever remains in the list, so an unknown or duplicated attribute name fails
        // creation.
        MoAttributeValidator.checkOtherAttributes(attributes, "Mtp2TpTtc");
        // The plug-in unit passed on is the one taken from the attribute list, not the plugInUnit
        // parameter of this method.
        return new Mtp2TpTtcMoImpl(parent, name, userLabelValue, mp, ds0,
                plugInUnit1, coordinator);
    }

    /**
     * This constructor is used to create new objects.
     */
    private Mtp2TpTtcMoImpl(ManagedObject parent, String name,
            String userLabelValue, Mtp2ProfileTtcMoImpl mp, Ds0BundleMo ds0,
            ManagedObject plugInUnit, Coordinator coordinator)
            throws MoAccessException {

        // The base class registers the name under the parent; data is created next with the same
        // local distinguished name so the persistent record matches the object.
        super(parent, "Mtp2TpTtc", name, coordinator);

        // The true flag marks this MoData as new, as opposed to the stored MoData handed to the
        // recovery constructor.
        data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);
        // Persistent attributes
        userLabel = new StringAttribute("userLabel", true, userLabelValue);
        data.registerPersistentAttr(userLabel);

        mtp2ProfileTtcId = new ReferenceAttribute("mtp2ProfileTtcId", false, mp);
        data.registerPersistentAttr(mtp2ProfileTtcId);

        ds0BundleId = new ReferenceAttribute("ds0BundleId", false, ds0);
        data.registerPersistentAttr(ds0BundleId);

        plugInUnitId = new ReferenceAttribute("plugInUnitId", false,
                plugInUnit);
        data.registerPersistentAttr(plugInUnitId);

        // reservedBy starts empty and is filled only by ReservableImpl through reserve and
        // release; delete refuses while it holds any entry.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        /* Reserve connecting attributes */
        ds0.reserve(this, coordinator);
        ((PlugInUnitMoInternal) plugInUnit).reserve(this, coordinator);
        // The three references are reserved before any FRO exists, so the referenced objects see
        // this object as a user during the rest of construction.
        mp.reserve(this, coordinator);

        // Profile values are read once here and used as the Mtp2Tp create arguments. Later profile
        // changes reach the FRO only through setMtp2ProfileTtcId.
        Struct profileTtcData = mp.getProfileData(coordinator);
        int shelfId = ((PlugInUnitMoInternal) plugInUnit)
                .getResourceId(coordinator);
        // Create FROs
        int aal1CepFroId = createAal1CepFro(coordinator, shelfId);
        // The local int aal1CepFroId shadows the field of the same name, so the field is reached
        // through this.
        this.aal1CepFroId = new IntegerAttribute(Mtp2TpTtcMoImpl.AAL1_CEP_FRO_ID,
                false, aal1CepFroId);
        data.registerPersistentAttr(this.aal1CepFroId);

        /* Check the maximum number of MP per plugInUnit */
        int countedMp = 0;
        // The plug-in unit was reserved above, so this list holds its current reservers. Only
        // those whose type equals this object's type are counted.
        ManagedObject[] ports = ((PlugInUnitMoInternal) plugInUnit)
                .getReservedBy(coordinator);

        for (int i = 0; i < ports.length; i++) {
            if (ports[i].getType().equals(this.getType())) {
                // Pre-increment makes the throw happen on the 65th Mtp2TpTtc reserver; with 64 the
                // loop finishes without error.
                if (++countedMp > Mtp2TpTtcMoImpl.MAX_NO_MTP2_PER_PIU) {
                    throw new MaxNumberExceededException(
                            "Max number of referenses to PluginUnit has exceeded",
                            "Mtp2TpTtc");
                }
            }
        }
        // Arguments come from the profile struct by key and are unboxed from Integer. The Aal1Cep
        // id is read back from the attribute just registered, and shelfId is the control plane
        // resource. The commented zeros are fixed values for parameters the profile does not
        // carry.
        int fId = createMtp2TpFro(coordinator, this.aal1CepFroId
                .getValue(coordinator), shelfId, Mtp2TpTtcMoImpl.MTP2_TTC,
                (Integer) profileTtcData.getValue("suermT"),
                (Integer) profileTtcData.getValue("suermD"),
                0, // nAlignmentErrors
                0, // poCongestedTemporary
                (Integer) profileTtcData.getValue("tie"),
                (Integer) profileTtcData.getValue("provings"),
                (Integer) profileTtcData.getValue("bitRate"),
                0, // poInboundIdleSiFsIntervalNorm
                (Integer) profileTtcData.getValue("timerT1"),
                (Integer) profileTtcData.getValue("timerT2"),
                (Integer) profileTtcData.getValue("timerT3"),
                0, // poTimerT3b
                (Integer) profileTtcData.getValue("timerT4e"),
                (Integer) profileTtcData.getValue("timerT5"),
                (Integer) profileTtcData.getValue("timerT6"),
                (Integer) profileTtcData.getValue("timerT7"),
                (Integer) profileTtcData.getValue("congestionOnSet1"),
                (Integer) profileTtcData.getValue("congestionOnSet2"),
                (Integer) profileTtcData.getValue("congestionOnSet3"),
                (Integer) profileTtcData.getValue("congestionAbatement1"),
                (Integer) profileTtcData.getValue("congestionAbatement2"),
                (Integer) profileTtcData.getValue("congestionAbatement3"),
                (Integer) profileTtcData.getValue("congestionDiscardLevel1"),
                (Integer) profileTtcData.getValue("congestionDiscardLevel2"),
                (Integer) profileTtcData.getValue("congestionDiscardLevel3"),
                0, // poDiscardT3
                0, // poDiscardT4
                (Integer) profileTtcData.getValue("timerTfa"),
                (Integer) profileTtcData.getValue("timerTfi"),
                (Integer) profileTtcData.getValue("timerTo"),
                (Integer) profileTtcData.getValue("timerTa"),
                (Integer) profileTtcData.getValue("timerTs"),
                (Integer) profileTtcData.getValue("timerTst"),
                (Integer) profileTtcData.getValue("timerTe"),
                (Integer) profileTtcData.getValue("maxRTB"),
                (Integer) profileTtcData.getValue("ituAlignment"));

        this.mtp2TpFroId = new IntegerAttribute(Mtp2TpTtcMoImpl.MTP2_TP_FRO_ID,
                false, fId);
        data.registerPersistentAttr(this.mtp2TpFroId);

        // The Aal1Pcmi FRO links the DS0 bundle's FRO to the Aal1Cep FRO, so it can be created
        // only after both exist; cdvt and partial fill come from the fixed fields.
        int aal1PcmiFroId = createAal1PcmiFro(coordinator, ds0
                .getDs0BundleMiFroId(coordinator), this.aal1CepFroId
                .getValue(coordinator), this.aal1Cdvt, this.aal1PartialFill);

        this.aal1PcmiFroId = new IntegerAttribute(
                Mtp2TpTtcMoImpl.AAL1_PCMI_FRO_ID, false, aal1PcmiFroId);
        data.registerPersistentAttr(this.aal1PcmiFroId);

        // Revision is set only after every attribute is registered, so stored data always carries
        // the full latest attribute set.
        data.setRevision(Mtp2TpTtcMoImpl.MO_DATA_REVISION_LATEST);
        // Write access at the end attaches the new persistent record to the coordinator's
        // transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * This constructor is used when recreating this MO upon start
     */
    public Mtp2TpTtcMoImpl(MoData d) throws MoNameAlreadyTakenException {
        // Only the local distinguished name is passed to the base class; the parent and
        // coordinator used at creation are not needed to rebuild from stored data.
        super(d.getLocalDistinguishedName());
        this.data = d;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);

        // Data with any other revision stops recovery here, before any attribute is read or cast.
        helper
                .assertMoDataRevision(Mtp2TpTtcMoImpl.MO_DATA_REVISION_LATEST);

        helper.assertAttribute("userLabel");
        helper.assertAttribute("mtp2ProfileTtcId");
        helper.assertAttribute("ds0BundleId");
        helper.assertAttribute("plugInUnitId");
        helper.assertAttribute("reservedBy");

        helper.assertAttribute(Mtp2TpTtcMoImpl.AAL1_CEP_FRO_ID);
        helper.assertAttribute(Mtp2TpTtcMoImpl.MTP2_TP_FRO_ID);
        helper.assertAttribute(Mtp2TpTtcMoImpl.AAL1_PCMI_FRO_ID);

        // Persistent attributes
        this.userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        this.mtp2ProfileTtcId = (ReferenceAttribute) this.data
                .getAttribute("mtp2ProfileTtcId");
        this.ds0BundleId = (ReferenceAttribute) this.data
                .getAttribute("ds0BundleId");
        this.plugInUnitId = (ReferenceAttribute) this.data
                .getAttribute("plugInUnitId");

        // The returned reservedBy attribute is not kept in a field; getReservedBy and
        // ReservableImpl read it from data by name each time.
        this.data.getAttribute("reservedBy");
        aal1CepFroId = (IntegerAttribute) this.data
                .getAttribute(Mtp2TpTtcMoImpl.AAL1_CEP_FRO_ID);
        mtp2TpFroId = (IntegerAttribute) this.data
                .getAttribute(Mtp2TpTtcMoImpl.MTP2_TP_FRO_ID);
        aal1PcmiFroId = (IntegerAttribute) this.data
                .getAttribute(Mtp2TpTtcMoImpl.AAL1_PCMI_FRO_ID);

    }

    /**
     * This method is used to delete the MO from a persistent point of view at transaction commit.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access comes first, so the following reads and releases run inside the deleting
        // transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // An object still reserved by others, such as a signalling link, cannot be deleted, and
        // the throw comes before any reference is released.
        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException("Mtp2TpTtc");
        }

        /* Unreserve */
        ((Ds0BundleMo) ds0BundleId.getValue(coordinator)).release(this,
                coordinator);
        ((Mtp2ProfileTtcMoImpl) mtp2ProfileTtcId.getValue(coordinator))
                .release(this, coordinator);
        ((PlugInUnitMoInternal) plugInUnitId.getValue(coordinator)).release(
                this, coordinator);

        // FROs are removed in reverse creation order: Aal1Pcmi links the other two, and Mtp2Tp was
        // created with the Aal1Cep id. A failed request throws and skips the marking steps below.
        deleteAal1PcmiFro(coordinator);
        deleteMtp2TpFro(coordinator);
        deleteAal1CepFro(coordinator);

        /* Mark MO deleted */
        super.delete(coordinator);

        /* Mark persistent data deleted */
        data.delete(coordinator);
    }

    /**
     * This method is used to reserve the MO.
     * 
     * @param requester
     *            The MO that reserves this MO.
     */
    public void reserve(ManagedObject requester, Coordinator coordinator)
            throws MoAccessException {
        // Adds the requester to the reservedBy sequence in data; delete checks that sequence to
        // refuse deletion.
        ReservableImpl.reserve(requester, coordinator, data,
                "reservedBy");
    }

    /**
     * This method is used to release this MO
     * 
     * @param requester
     *            The MO that is releasing this MO
     */
    public void release(ManagedObject requester, Coordinator coordinator)
            throws MoAccessException {
        // Removes the requester from reservedBy, which is what lets delete proceed once every
        // reserver has released.
        ReservableImpl.release(requester, coordinator, data,
                "reservedBy");
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator)
            throws MoAccessException {
        // The value is validated before the transaction is joined, so a bad label throws without
        // taking write access.
        MoAttributeValidator.checkStringWithLength(value, "userLabel",
                "Mtp2TpTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Write access is taken before the attribute is changed so the change belongs to the
        // coordinator's transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(value);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {

        // Operational state is not stored; it is fetched live from the Mtp2Tp FRO on every call.
        return getMtp2Attributes(coordinator).getOperState();
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp2TpFroId.getValue(coordinator);
    }

    /**
     * Get all the attributes from the CP
     * 
     * @throws MoAccessException
     */
    private SccMtp2Mgmt_GetFroAttrRsp getMtp2Attributes(Coordinator coordinator)
            throws MoAccessException {
        // Read access makes the stored FRO id readable under the given transaction before the
        // request is sent.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // A null coordinator is allowed here and results in transaction id 0 in the request.
        int transId = 0;
        if (coordinator != null) {
            transId = coordinator.getTransactionID();
        }
        // A null response is reported as the FRO being unreachable; a nonzero result becomes
        // FroRequestFailedException carrying the proxy's message and code.
        SccMtp2Mgmt_GetFroAttrRsp getResponse = mtp2TpProxy
                .sendGetFroAttrReq(transId, mtp2TpFroId.getValue(coordinator));
        if (getResponse == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "Mtp2Fro");
        }
        if (getResponse.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Mtp2", "GetAttrReq: "
                            + mtp2TpProxy.getResultMsg(getResponse.getResult()),
                    getResponse.getResult());
        }

        return getResponse;
    }

    public int getPmNoOfReTransmittedOctets(Coordinator coordinator)
            throws MoAccessException {
        // All PM getters share getmtp2TpPmAttributes, so each call sends one fresh counter request
        // and reads a single field from it.
        return getmtp2TpPmAttributes(coordinator)
                .getPmNoOfReTransmittedOctets();
    }

    public int getPmNoOfNacks(Coordinator coordinator) throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfNacks();
    }

    public int getPmNoOfSuReceivedInError(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfSuReceivedInError();
    }

    public int getPmNoOfStartedRBCongestion(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator)
                .getPmNoOfStartedRBCongestion();
    }

    public int getPmNoOfSendBufferOctets(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfSendBufferOctets();
    }

    public int getPmLocalSIBTime(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmLocalSIBTime();
    }

    public int getPmRemoteSIBTime(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmRemoteSIBTime();
    }

    public int getPmNoOfSIOSIFTransmitted(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfSIOSIFTransmitted();
    }

    public int getPmNoOfMSUReceived(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfMSUReceived();
    }

    public int getPmNoOfMSUTransmitted(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfMSUTransmitted();
    }

    public int getPmNoOfSIOSIFReceived(Coordinator coordinator)
            throws MoAccessException {
        return getmtp2TpPmAttributes(coordinator).getPmNoOfSIOSIFReceived();
    }

    private void deleteAal1PcmiFro(Coordinator coordinator) throws MoAccessException {

        // Like the other delete helpers, this calls coordinator.getTransactionID directly, so it
        // expects a non-null coordinator.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        AnsAal1PcMiDeleteFroRsp response = ansAal1PcMiProxy.sendDeleteFroReq(
                coordinator.getTransactionID(), aal1PcmiFroId
                        .getValue(coordinator));

        if (response == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "Aal1PcmiFro");
        }
        // For the Aal1Pcmi proxy a result of 1 means success; any other value throws.
        if (response.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Aal1Pcmi", "DeleteFroReq: "
                            + ansAal1PcMiProxy.getResultMsg(response
                                    .getResult()), response.getResult());
        }
    }

    private void deleteMtp2TpFro(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccMtp2Mgmt_DeleteFroRsp deleteFroRsp = mtp2TpProxy.sendDeleteFroReq(
                coordinator.getTransactionID(), this.mtp2TpFroId
                        .getValue(coordinator));

        if (deleteFroRsp == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "mtp2TpFro");
        }
        // The Mtp2Tp proxy reports success as 0, so this check differs from the two Aal1 delete
        // helpers.
        if (deleteFroRsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Mtp2Tp", "DeleteFroReq: "
                            + mtp2TpProxy
                                    .getResultMsg(deleteFroRsp.getResult()),
                            deleteFroRsp.getResult());
        }
    }

    private void deleteAal1CepFro(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ActAal1CepDeleteFroRsp deleteFroRsp = aal1CepProxy.sendDeleteFroReq(
                coordinator.getTransactionID(), this.aal1CepFroId
                        .getValue(coordinator));

        if (deleteFroRsp == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "Aal1CepFro");
        }
        // Success for the Aal1Cep proxy is 1; any other result throws with the proxy's message.
        if (deleteFroRsp.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Aal1Cep", "DeleteFroReq: "
                            + aal1CepProxy.getResultMsg(deleteFroRsp
                                    .getResult()), deleteFroRsp.getResult());
        }
    }

    /**
     * Create an Mtp2 instance in the CP
     * 
     * @param aal1CepFroId
     * @param cPlaneResId
     * @param mtp2Type
     * @param SuermT
     * @param SuermD
     * @param nAlignmentErrors
     * @param poCongestedTemporary
     * @param TyME
     * @param proving
     * @param bitRate
     * @param poInboundIdleSiFsIntervalNorm
     * @param TimerT1
     * @param TimerT2
     * @param TimerT3
     * @param poTimerT3b
     * @param TimerT4e
     * @param TimerT5
     * @param TimerT6
     * @param TimerT7
     * @param congestionOnSet1
     * @param congestionOnSet2
     * @param congestionOnSet3
     * @param congestionAbatement1
     * @param congestionAbatement2
     * @param congestionAbatement3
     * @param congestionDiscardLevel1
     * @param congestionDiscardLevel2
     * @param congestionDiscardLevel3
     * @param poDiscardT3
     * @param poDiscardT4
     * @param TimerTfa
     * @param TimerTfi
     * @param TimerTo
     * @param TimerTa
     * @param TimerTs
     * @param TimerTst
     * @param TimerTe
     * @param maxRTB
     * @param ituAlignment
     * @return The id of the created FRO
     * @throws MoAccessException
     */
    private int createMtp2TpFro(Coordinator coordinator, int aal1CepFroId,
            int cPlaneResId, int mtp2Type, int SuermT, int SuermD,
            int nAlignmentErrors, int poCongestedTemporary,
            int TyME, int proving, int bitRate,
            int poInboundIdleSiFsIntervalNorm, int TimerT1, int TimerT2,
            int TimerT3, int poTimerT3b, int TimerT4e, int TimerT5,
            int TimerT6, int TimerT7, int congestionOnSet1,
            int congestionOnSet2, int congestionOnSet3,
            int congestionAbatement1, int congestionAbatement2,
            int congestionAbatement3, int congestionDiscardLevel1,
            int congestionDiscardLevel2, int congestionDiscardLevel3,
            int poDiscardT3, int poDiscardT4, int TimerTfa,
            int TimerTfi, int TimerTo, int TimerTa, int TimerTs,
            int TimerTst, int TimerTe, int maxRTB,
            int ituAlignment) throws MoAccessException {
        // Read access is enough here because the persistent attributes for the new FRO are
        // registered by the caller afterwards.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        SccMtp2Mgmt_CreateFroRsp response = mtp2TpProxy.sendCreateFroReq(
                coordinator.getTransactionID(), aal1CepFroId, cPlaneResId,
                mtp2Type, SuermT, SuermD, nAlignmentErrors,
                poCongestedTemporary, TyME, proving, bitRate,
                poInboundIdleSiFsIntervalNorm, TimerT1, TimerT2, TimerT3,
                poTimerT3b, TimerT4e, TimerT5, TimerT6, TimerT7,
                congestionOnSet1, congestionOnSet2, congestionOnSet3,
                congestionAbatement1, congestionAbatement2,
                congestionAbatement3, congestionDiscardLevel1,
                congestionDiscardLevel2, congestionDiscardLevel3,
                poDiscardT3, poDiscardT4, TimerTfa, TimerTfi, TimerTo,
                TimerTa, TimerTs, TimerTst, TimerTe, maxRTB, ituAlignment);
        if (response == null) {

            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "mtp2Tp Fro");
        }
        if (response.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Mtp2Tp", "CreateFroReq: "
                            + mtp2TpProxy.getResultMsg(response.getResult()),
                    response.getResult());
        }
        // The id is returned only after a zero result, so the caller never stores an id from a
        // failed create.
        return response.getFroId();
    }

    private int createAal1CepFro(Coordinator coordinator, int cPlaneResId) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        ActAal1CepCreateFroRsp createFroRsp = aal1CepProxy.sendCreateFroReq(
                coordinator.getTransactionID(), cPlaneResId);
        if (createFroRsp == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "Aal1Cep");
        }
        // Any result other than 1 aborts construction before the Mtp2Tp FRO is attempted.
        if (createFroRsp.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Aal1Cep", "CreateFroReq: "
                            + aal1CepProxy.getResultMsg(createFroRsp
                                    .getResult()), createFroRsp.getResult());
        }

        return createFroRsp.getFroId();
    }

    private int createAal1PcmiFro(Coordinator coordinator, int ds0FroId, int aal1CepFroId,
            int cdvt, int partialFill) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        AnsAal1PcMiCreateFroRsp createFroRsp = ansAal1PcMiProxy
                .sendCreateFroReq(coordinator.getTransactionID(), ds0FroId,
                        aal1CepFroId, cdvt, partialFill);

        if (createFroRsp == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "Aal1Pcmi");
        }
        // Result 1 means success for the Aal1Pcmi proxy; otherwise construction fails after the
        // other two FROs already exist.
        if (createFroRsp.getResult() != 1) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Aal1Pcmi", "CreateFroReq: "
                            + ansAal1PcMiProxy.getResultMsg(createFroRsp
                                    .getResult()), createFroRsp.getResult());
        }

        return createFroRsp.getFroId();
    }

    /**
     * Get PM attributes from the CP
     * 
     * @param coordinator
     * @throws MoAccessException
     */
    private SccMtp2Mgmt_GetPmCountersFroRsp getmtp2TpPmAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Unlike the attribute request, this request carries no transaction id, only the Mtp2Tp
        // FRO id.
        SccMtp2Mgmt_GetPmCountersFroRsp getResponse = mtp2TpProxy
                .sendGetPmCountersFroReq(this.mtp2TpFroId.getValue(coordinator));
        if (getResponse == null) {
            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "mtp2Tp");
        }
        if (getResponse.getResult() != 0) {
            // The counters-not-available code is not an error: the response is marked unavailable
            // and returned. Every other nonzero result throws.
            if (getResponse.getResult() == SccMtp2TpProxy.SCC_MTP2_PM_COUNTERS_NOT_AVAILABLE) {
                // Counters are unavailable
                getResponse.setPmCountersUnavailable();
            } else {
                throw new FroRequestFailedException("Mtp2TpTtc",
                        "Mtp2Tp", "GetAttrReq: "
                                + mtp2TpProxy.getResultMsg(getResponse
                                        .getResult()), getResponse.getResult());
            }
        }

        return getResponse;
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The stored sequence is turned into a ManagedObject array; delete relies on its length
        // being zero before it proceeds.
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
    }

    public ManagedObject getMtp2ProfileTtcId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return mtp2ProfileTtcId.getValue(coordinator);
    }

    public void setMtp2ProfileTtcId(ManagedObject value, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Write access is taken before the type check, so a value of the wrong type still fails
        // inside the transaction.
        if (!(value instanceof Mtp2ProfileTtcMoImpl)) {
            throw new WrongAttributeTypeException("mtp2ProfileTtcId",
                    "Mtp2TpTtc");
        }

        // Both the new and the current profile are read so their bitRate can be compared before
        // anything is changed.
        Struct newConfig = ((Mtp2ProfileTtcMoImpl) value)
                .getProfileData(coordinator);
        Struct oldConfig = ((Mtp2ProfileTtcMoImpl) mtp2ProfileTtcId
                .getValue(coordinator)).getProfileData(coordinator);
        // Only profiles with an equal bitRate may be switched to. For example, a current profile
        // with bitRate 64 and a new one with bitRate 56 is rejected before any reservation moves.
        if ((((Integer) newConfig.getValue("bitRate")).intValue()
                != ((Integer) oldConfig.getValue("bitRate")).intValue())) {
            throw new IllegalAttributeValueException(
                    "This operation is not supported for bitRate attribute in mtp2Profile",
                    "mtp2ProfileTtcId",
                    "Mtp2TpTtc");
        }

        ((Mtp2ProfileTtcMoImpl) mtp2ProfileTtcId.getValue(coordinator)).release(this, coordinator);

        // The old profile is released before the new one is set and reserved, so at most one
        // profile is reserved by this object after the swap.
        mtp2ProfileTtcId.setValue(value);
        ((Mtp2ProfileTtcMoImpl) value).reserve(this, coordinator);

        // The set request carries the same profile values as the create request except bitRate,
        // which the check above keeps fixed, and it omits the Aal1Cep id, resource id and MTP2
        // type.
        SccMtp2Mgmt_SetFroRsp setResponse = mtp2TpProxy.sendSetFroReq(coordinator.getTransactionID(),
                this.mtp2TpFroId.getValue(coordinator),
                (Integer) newConfig.getValue("suermT"),
                (Integer) newConfig.getValue("suermD"),
                0, // NAlignmentErrors
                0, // PoCongestedTemporary
                (Integer) newConfig.getValue("tie"),
                (Integer) newConfig.getValue("provings"),
                0, // PoInboundIdleSiFsInterval
                (Integer) newConfig.getValue("timerT1"),
                (Integer) newConfig.getValue("timerT2"),
                (Integer) newConfig.getValue("timerT3"),
                0, // PoTimerT3b
                (Integer) newConfig.getValue("timerT4e"),
                (Integer) newConfig.getValue("timerT5"),
                (Integer) newConfig.getValue("timerT6"),
                (Integer) newConfig.getValue("timerT7"),
                (Integer) newConfig.getValue("congestionOnSet1"),
                (Integer) newConfig.getValue("congestionOnSet2"),
                (Integer) newConfig.getValue("congestionOnSet3"),
                (Integer) newConfig.getValue("congestionAbatement1"),
                (Integer) newConfig.getValue("congestionAbatement2"),
                (Integer) newConfig.getValue("congestionAbatement3"),
                (Integer) newConfig.getValue("congestionDiscardLevel1"),
                (Integer) newConfig.getValue("congestionDiscardLevel2"),
                (Integer) newConfig.getValue("congestionDiscardLevel3"),
                0, // PoDiscardT3
                0, // PoDiscardT4
                (Integer) newConfig.getValue("timerTfa"),
                (Integer) newConfig.getValue("timerTfi"),
                (Integer) newConfig.getValue("timerTo"),
                (Integer) newConfig.getValue("timerTa"),
                (Integer) newConfig.getValue("timerTs"),
                (Integer) newConfig.getValue("timerTst"),
                (Integer) newConfig.getValue("timerTe"),
                (Integer) newConfig.getValue("maxRTB"),
                (Integer) newConfig.getValue("ituAlignment"));
        if (setResponse == null) {

            throw new FroNotAccessibleException("Mtp2TpTtc",
                    "mtp2Tp Fro");
        }
        if (setResponse.getResult() != 0) {
            throw new FroRequestFailedException("Mtp2TpTtc",
                    "Mtp2Tp", "SetAttrReq: "
                            + mtp2TpProxy.getResultMsg(setResponse.getResult()),
                    setResponse.getResult());
        }

        // The notification is sent only after the FRO accepted the new values, so a failed set
        // request produces no attribute value change.
        notificationSender.pushAVC(this, new String[]{"mtp2ProfileTtcId"}, new Object[]{value}, coordinator);

    }

    public ManagedObject getDs0BundleId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ds0BundleId.getValue(coordinator);
    }

    public ManagedObject getPlugInUnitId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return plugInUnitId.getValue(coordinator);
    }

    public String getType() {
        return "Mtp2TpTtc";
    }

    /**
     * Package visible so siblings can be counted before a new object exists; the parent's children
     * are walked once.
     */
    static void checkCardinality(ManagedObject parent) throws MoAccessException {
        MoIterator children = null;
        ManagedObject child;
        // Starts at 1 to count the object being created. With 575 existing Mtp2TpTtc children the
        // count ends at 576 and passes; with 576 it reaches 577 and throws.
        int counter = 1;

        children = parent.getChildren();

        while (children.hasMoreElements()) {
            child = children.nextMo();
            if (child.getType().equals("Mtp2TpTtc")) {
                counter++;
            }

            // The limit is tested after each child, so a parent with no children never reaches the
            // check and always passes.
            if (counter > Mtp2TpTtcMoImpl.MAX_NO_MTP2_TP_TTC) {
                throw new MaxNumberExceededException(
                        "Max number of Mtp2TpTTC is exceeded",
                        "Mtp2TpTtc");
            }
        }
    }

    private static Mtp2ProfileTtcMoImpl checkAndGetMtp2ProfileTtcId(
            AttrList list) throws MoAccessException {
        int index;
        Mtp2ProfileTtcMoImpl value;

        // A missing name gives -1, reported as a mandatory attribute missing at create.
        index = list.indexOf("mtp2ProfileTtcId");

        // Check mandatory attribute
        if (index == -1) {
            throw new AttrMissingAtCreateException("mtp2ProfileTtcId",
                    "Mtp2TpTtc");
        }

        // Check if correct type
        if (!(list.getValue(index) instanceof Mtp2ProfileTtcMoImpl)) {
            throw new WrongAttributeTypeException("mtp2ProfileTtcId",
                    "Mtp2TpTtc");
        }

        // The value is taken before removal because removeElementAt shifts later entries down.
        value = (Mtp2ProfileTtcMoImpl) list.getValue(index);

        /* Remove attribute from list when it has been checked */
        list.removeElementAt(index);

        return value;
    }

    private static Ds0BundleMo checkAndGetDs0BundleId(AttrList list)
            throws MoAccessException {
        int index;
        Ds0BundleMo ds0Bundle;

        index = list.indexOf("ds0BundleId");

        // Check mandatory attribute
        if (index == -1) {
            throw new AttrMissingAtCreateException("ds0BundleId",
                    "Mtp2TpTtc");
        }

        // Check if correct type
        if (!(list.getValue(index) instanceof Ds0BundleMo)) {
            throw new WrongAttributeTypeException("ds0BundleId",
                    "Mtp2TpTtc");
        }

        ds0Bundle = (Ds0BundleMo) list.getValue(index);

        /* Remove attribute from list when it has been checked */
        list.removeElementAt(index);

        return ds0Bundle;
    }

    private static ManagedObject checkAndGetPlugInUnitId(AttrList list, Coordinator coordinator)
            throws MoAccessException {
        int index;
        ManagedObject plugInUnit;

        // This lookup, type check and removal follow the same pattern as the two helpers above,
        // with an added role check.
        index = list.indexOf("plugInUnitId");

        // Check mandatory attribute
        if (index == -1) {
            throw new AttrMissingAtCreateException("plugInUnitId",
                    "Mtp2TpTtc");
        }

        // Check if correct type
        if (!(list.getValue(index) instanceof PlugInUnitMoInternal)) {
            throw new WrongAttributeTypeException("plugInUnitId",
                    "Mtp2TpTtc");
        }
        // After this cast the plug-in unit's PiuTypeMo must report role MP; any other role is
        // rejected as a wrong attribute type before the entry is removed.
        plugInUnit = (ManagedObject) list.getValue(index);

        // Check if plugInUnit is of role MP
        if (((PiuTypeMo) ((PlugInUnitMoInternal) plugInUnit).getPiuType(coordinator))
                .getRole(coordinator) != Mtp2TpTtcMoImpl.MP) {
            throw new WrongAttributeTypeException("plugInUnitId",
                    "Mtp2TpTtc");
        }
        /* Remove attribute from list when it has been checked */
        list.removeElementAt(index);

        return plugInUnit;
    }

}
