/*
 * Manages one SCCP signalling point as a managed object that stores locally only a user label, a
 * reference to an MTP3b SP, the id of a remote function object (FRO) and a list of reservers.
 * Every protocol parameter lives in the FRO and is reached through the shared SccSccpSpProxy. The
 * static create method validates the attribute list and fills in defaults, after which the private
 * constructor reserves the MTP3b SP, sends a create request and persists the returned FRO id,
 * while the MoData constructor rebuilds the object from stored data without contacting the FRO.
 * Reads go through getAttributes, which answers local attributes directly and sends at most one
 * attribute request and one PM counter request per call. Writes other than a lone userLabel run in
 * a fixed order: startSet copies the FRO's current values into the shared setmsg request,
 * reflective per-attribute setters validate and patch it, an attribute-change notification is
 * pushed, and finishSet sends it.
 */
package se.elnolia.cello.ss7.sccp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.Attribute;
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
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpAnsiMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpChinaMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpItuMo;
import se.elnolia.cello.ss7.mtp3b.Mtp3bSpTtcMo;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpCreateFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpDeleteFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpGetAttrRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpGetPmCountersFroRsp;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpProxy;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpSetFroReq;
import se.elnolia.cello.ss7.sccp.fropxy.SccSccpSpSetFroRsp;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements SccpSpMo for the framework, FroInfo through getFroId, which returns the persisted FRO
 * id, and Reservable through reserve and release, whose reserver list delete checks before doing
 * anything else.
 */
public class SccpSpMoImpl extends ManagedObjectBase implements SccpSpMo, FroInfo, Reservable {

    /**
     * Name of the persistent attribute holding the FRO id returned by the create request; the
     * recovery constructor asserts it exists and reads it back under this name.
     */
    public static final String SCCP_SP_FRO_ID = "sccpSpFroId";
    /**
     * Holds the latest GetAttrReq response; getAttributes fills it at most once per call through
     * getFromRes and reads every FRO-backed value from it, so each such call overwrites it.
     */
    private SccSccpSpGetAttrRsp getAttrRsp;
    /**
     * Latest PM counter response, filled at most once per getAttributes call through getPmFromRes;
     * when the FRO reports counters not available it is marked unavailable rather than discarded.
     */
    private SccSccpSpGetPmCountersFroRsp getPmAttrRsp;
    /**
     * Pending set request built by startSet from the FRO's current values; each set...Internal
     * method patches one field of it and finishSet sends it, so the internal setters work only
     * between those two calls, and every new setAttributes call replaces it.
     */
    private SccSccpSpSetFroReq setmsg;
    /**
     * Persistent label kept only in MoData and never sent to the FRO.
     */
    private StringAttribute userLabel;
    /**
     * Persistent FRO id fixed at creation; getFroId and getSccpSpFroId read it locally, and every
     * later FRO request is addressed with it.
     */
    private IntegerAttribute sccpSpFroId;
    /**
     * Persistent reference to the MTP3b SP that the constructor reserves and delete releases.
     */
    private ReferenceAttribute mtp3bSpId;
    /**
     * Persistent list of MOs that reserved this SP; reserve and release replace it with the
     * sequence ReservableImpl returns, and delete refuses to run while it is not empty.
     */
    private SequenceAttribute reservedBy;
    /**
     * Persistence and transaction record; most entry points call handleTransaction on it with read
     * or write access before touching attributes or the FRO.
     */
    private MoData data;

    /**
     * One proxy shared by every instance; create, get, set, delete and PM requests all go through
     * it, and its getResultMsg turns a nonzero result code into the text of a
     * FroRequestFailedException.
     */
    private static SccSccpSpProxy roProxy = SccSccpSpProxy.instance();
    /**
     * Field names of the useSCMG struct in the order of their bit positions: sendSST bit 0,
     * sendSSA bit 1, sendSSP bits 2 and 3, useSST bits 4 and 5, allowRemoteBroadcast bit 6,
     * initiateTimerTcon bit 7; default structs and decoded structs are both built in this order.
     */
    private static String[] useSCMGNames = new String[] {"sendSST", "sendSSA", "sendSSP", "useSST",
            "allowRemoteBroadcast", "initiateTimerTcon"};

    /**
     * Revision stamped on new MoData by the constructor and passed to assertMoDataRevision by the
     * recovery constructor, so stored data is checked against this number.
     */
    private static final int MO_DATA_REVISION_4_3 = 4300;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_3;
    /**
     * Name given to FroNotAccessibleException when the proxy returns no response to a create,
     * delete, get or PM request.
     */
    private static final String SCCP_SP_FRO_NAME = "SccpSpFro";
    /**
     * Compared with the referenced MTP3b SP's getType to choose the TTC useSCMG defaults.
     */
    private static final String MTP3BSPTTC = "Mtp3bSpTtc";
    /**
     * Default accounting date and time strings; they pass checkAccountDateFileOutput (eight
     * digits) and checkAccountTimeFileOutput (four digits).
     */
    private static String ACCOUNTDATEFILEOUTPUT_DEFAULT = "00000000";
    private static String ACCOUNTTIMEFILEOUTPUT_DEFAULT = "0000";

    /**
     * Default accounting period, one of the ten values that checkAndGetAccountPeriodFileOutput and
     * setAccountPeriodFileOutputInternal accept.
     */
    private static int ACCOUNTPERIODFILEOUTPUT_DEFAULT = 0;
    private static boolean USE_SCMG_DEFAULT = true;
    private static int ALLOW_REMOTE_BROADCAST_DEFAULT = 0;
    /**
     * The _TTC variants replace the plain defaults for the useSCMG fields when the referenced
     * MTP3b SP has type Mtp3bSpTtc and no useSCMG is given; packed, the TTC set is 248 and the
     * plain set is 15.
     */
    private static int ALLOW_REMOTE_BROADCAST_DEFAULT_TTC = 1;
    private static int ALLOW_REMOTE_BROADCAST_MIN = 0;
    private static int ALLOW_REMOTE_BROADCAST_MAX = 1;
    private static int INITIATE_TIMER_TCON_DEFAULT = 0;
    private static int INITIATE_TIMER_TCON_DEFAULT_TTC = 1;
    private static int INITIATE_TIMER_TCON_MIN = 0;
    private static int INITIATE_TIMER_TCON_MAX = 1;

    /**
     * Each MIN/MAX pair is an inclusive range; create passes it to MoAttributeValidator and the
     * matching set...Internal method tests the same bounds, so creation and later sets accept the
     * same values.
     */
    private static int PRIO_SST_DEFAULT = 1;
    private static int PRIO_SST_MIN_RANGE = 0;
    private static int PRIO_SST_MAX_RANGE = 3;
    private static int PRIO_IT_DEFAULT = 1;
    private static int PRIO_IT_MIN_RANGE = 0;
    private static int PRIO_IT_MAX_RANGE = 3;
    private static int PRIO_RLSD_DEFAULT = 1;
    private static int PRIO_RLSD_MIN_RANGE = 0;
    private static int PRIO_RLSD_MAX_RANGE = 3;
    private static int PRIO_GENERAL_DEFAULT = 0;
    private static int PRIO_GENERAL_MIN_RANGE = 0;
    private static int PRIO_GENERAL_MAX_RANGE = 3;
    private static int UPPER_CONN_THRES_DEFAULT = 80;
    private static int UPPER_CONN_THRES_MIN_RANGE = 0;
    private static int UPPER_CONN_THRES_MAX_RANGE = 100;
    /**
     * lowerConnThres has no fixed maximum; its upper bound is the current upperConnThres, and the
     * default 50 is lowered to upperConnThres when that is smaller.
     */
    private static int LOWER_CONN_THRES_DEFAULT = 50;
    private static int LOWER_CONN_THRES_MIN_RANGE = 0;
    private static int SEND_SST_DEFAULT = 1;
    private static int SEND_SST_DEFAULT_TTC = 0;
    private static int SEND_SST_MIN = 0;
    private static int SEND_SST_MAX = 1;
    private static int SEND_SSA_DEFAULT = 1;
    private static int SEND_SSA_DEFAULT_TTC = 0;
    private static int SEND_SSA_MIN = 0;
    private static int SEND_SSA_MAX = 1;
    /**
     * sendSSP and useSST each take two bits of the packed useSCMG value, which is why their
     * maximum is 3 while the one-bit fields stop at 1.
     */
    private static int SEND_SSP_DEFAULT = 3;
    private static int SEND_SSP_DEFAULT_TTC = 2;
    private static int SEND_SSP_MIN = 0;
    private static int SEND_SSP_MAX = 3;
    /**
     * Although these range constants allow 0 to 3, rangeCheckUseSST accepts only 0 and 3.
     */
    private static int USE_SST_DEFAULT = 0;
    private static int USE_SST_DEFAULT_TTC = 3;
    private static int USE_SST_MIN = 0;
    private static int USE_SST_MAX = 3;
    private static int SWAP_UDT_POINTER_DEFAULT = 1;
    private static int SWAP_UDT_POINTER_MIN_RANGE = 0;
    private static int SWAP_UDT_POINTER_MAX_RANGE = 1;
    private static int HOP_COUNTER_SCLC_DEFAULT = 8;
    private static int HOP_COUNTER_SCLC_MIN_RANGE = 1;
    private static int HOP_COUNTER_SCLC_MAX_RANGE = 15;
    private static int HOP_COUNTER_SCOC_DEFAULT = 8;
    private static int HOP_COUNTER_SCOC_MIN_RANGE = 1;
    private static int HOP_COUNTER_SCOC_MAX_RANGE = 15;
    /**
     * Timer bounds 1 to 65535 fit an unsigned 16-bit value; tconnEst differs, since both its
     * default and its range come from SccpStandard for the MTP3b standard in use.
     */
    private static int TCONN_EST_DEFAULT = 600;
    private static int TCONN_EST_MIN_RANGE = 1;
    private static int TCONN_EST_MAX_RANGE = 65535;
    private static int T_IAS_DEFAULT = 3000;
    private static int T_IAS_MIN_RANGE = 1;
    private static int T_IAS_MAX_RANGE = 65535;
    private static int T_IAR_DEFAULT = 6600;
    private static int T_IAR_MIN_RANGE = 1;
    private static int T_IAR_MAX_RANGE = 65535;
    private static int T_REL_DEFAULT = 100;
    private static int T_REL_MIN_RANGE = 1;
    private static int T_REL_MAX_RANGE = 65535;
    private static int T_CONG_DEFAULT = 300;
    private static int T_CONG_MIN_RANGE = 1;
    private static int T_CONG_MAX_RANGE = 65535;
    private static int T_STAT_INFO_DEFAULT = 300;
    private static int T_STAT_INFO_MIN_RANGE = 1;
    private static int T_STAT_INFO_MAX_RANGE = 65535;
    private static int TCONN_RESP_DEFAULT = 150;
    private static int TCONN_RESP_MIN_RANGE = 1;
    private static int TCONN_RESP_MAX_RANGE = 65535;
    private static int T_REASS_DEFAULT = 150;
    private static int T_REASS_MIN_RANGE = 1;
    private static int T_REASS_MAX_RANGE = 65535;
    private static int T_GUARD_DEFAULT = 13800;
    private static int T_GUARD_MIN_RANGE = 1;
    private static int T_GUARD_MAX_RANGE = 65535;
    private static int SMI_VALUE_DEFAULT = 0;
    private static int SMI_VALUE_MIN_RANGE = 0;
    private static int SMI_VALUE_MAX_RANGE = 3;

    /**
     * maxRelayedConn is set only at creation: no setMaxRelayedConnInternal exists, so
     * setAttributes rejects it with NoSuchAttributeException.
     */
    private static final int MAX_RELAYED_CONN_DEFAULT = 1;
    private static final int MAX_RELAYED_CONN_MIN_RANGE = 1;
    private static final int MAX_RELAYED_CONN_MAX_RANGE = 524288;

    /**
     * Implementation class names accepted for the mtp3bSpId reference when create checks it;
     * getMtp3Standard distinguishes the same four variants by interface.
     */
    private static String[] mtp3bSpClassName =
            new String[] {"se.elnolia.cello.ss7.mtp3b.Mtp3bSpAnsiMoImpl",
                    "se.elnolia.cello.ss7.mtp3b.Mtp3bSpItuMoImpl",
                    "se.elnolia.cello.ss7.mtp3b.Mtp3bSpTtcMoImpl",
                    "se.elnolia.cello.ss7.mtp3b.Mtp3bSpChinaMoImpl"};

    /**
     * Static and synchronized, so creations of this type run one at a time. Every check runs
     * before the constructor, so rejected input leads to no reservation and no FRO request.
     * Optional attributes missing from attrList take the class defaults, while mtp3bSpId is
     * required.
     */
    public static synchronized ManagedObject create(final ManagedObject parent, AttrList attrList,
            String moName, ManagedObject extraInfo, Coordinator coordinator)
            throws MoAccessException {

        // Transaction, MO name and a TransportNetwork parent are checked before any attribute is
        // read.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("SccpSp", moName);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");

        // The true argument makes mtp3bSpId required; the constructor later casts the returned MO
        // to Reservable to reserve it and createFRO casts it to FroInfo for its FRO id.
        ManagedObject mtp3bSpId = MoAttributeValidator.checkAndGetReferenceAttribute("mtp3bSpId",
                attrList, true, mtp3bSpClassName, "SccpSp");
        String accountDateFileOutput =
                MoAttributeValidator.checkAndGetStringAttribute("accountDateFileOutput", attrList,
                        false, ACCOUNTDATEFILEOUTPUT_DEFAULT, "SccpSp");
        // The date string must be exactly eight digits, e.g. 12345678 passes while 1234567 fails.
        checkAccountDateFileOutput(accountDateFileOutput);
        String accountTimeFileOutput =
                MoAttributeValidator.checkAndGetStringAttribute("accountTimeFileOutput", attrList,
                        false, ACCOUNTTIMEFILEOUTPUT_DEFAULT, "SccpSp");
        checkAccountTimeFileOutput(accountTimeFileOutput);
        // Accepts only 0, 1, 2, 4, 6, 8, 12, 16, 24 or 48 and removes the attribute from attrList
        // once it is accepted.
        int accountPeriodFileOutput = checkAndGetAccountPeriodFileOutput(attrList);
        // userLabel has the same length bounds here and in setAttributes.
        String userLabel =
                MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList,
                        false, "", "SccpSp", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        int upperConnThres =
                MoAttributeValidator.checkAndGetIntegerAttribute("upperConnThres", attrList, false,
                        UPPER_CONN_THRES_DEFAULT, UPPER_CONN_THRES_MIN_RANGE,
                        UPPER_CONN_THRES_MAX_RANGE, "SccpSp");
        // Must follow upperConnThres because that value is both its maximum and the cap on its
        // default: with upperConnThres 30 and no lowerConnThres given, 30 is used instead of 50.
        int lowerConnThres = checkAndGetLowerConnThres(attrList, upperConnThres);
        int swapUDTPointer =
                MoAttributeValidator.checkAndGetIntegerAttribute("swapUDTPointer", attrList, false,
                        SWAP_UDT_POINTER_DEFAULT, SWAP_UDT_POINTER_MIN_RANGE,
                        SWAP_UDT_POINTER_MAX_RANGE, "SccpSp");
        int hopCounterSclc =
                MoAttributeValidator.checkAndGetIntegerAttribute("hopCounterSclc", attrList, false,
                        HOP_COUNTER_SCLC_DEFAULT, HOP_COUNTER_SCLC_MIN_RANGE,
                        HOP_COUNTER_SCLC_MAX_RANGE, "SccpSp");
        int hopCounterScoc =
                MoAttributeValidator.checkAndGetIntegerAttribute("hopCounterScoc", attrList, false,
                        HOP_COUNTER_SCOC_DEFAULT, HOP_COUNTER_SCOC_MIN_RANGE,
                        HOP_COUNTER_SCOC_MAX_RANGE, "SccpSp");
        int prioSST =
                MoAttributeValidator.checkAndGetIntegerAttribute("prioSST", attrList, false,
                        PRIO_SST_DEFAULT, PRIO_SST_MIN_RANGE, PRIO_SST_MAX_RANGE, "SccpSp");
        int prioIT =
                MoAttributeValidator.checkAndGetIntegerAttribute("prioIT", attrList, false,
                        PRIO_IT_DEFAULT, PRIO_IT_MIN_RANGE, PRIO_IT_MAX_RANGE, "SccpSp");
        int prioRLSD =
                MoAttributeValidator.checkAndGetIntegerAttribute("prioRLSD", attrList, false,
                        PRIO_RLSD_DEFAULT, PRIO_RLSD_MIN_RANGE, PRIO_RLSD_MAX_RANGE, "SccpSp");
        int prioGeneral =
                MoAttributeValidator.checkAndGetIntegerAttribute("prioGeneral", attrList, false,
                        PRIO_GENERAL_DEFAULT, PRIO_GENERAL_MIN_RANGE, PRIO_GENERAL_MAX_RANGE,
                        "SccpSp");
        // Passes the referenced MTP3b SP so that its standard selects the default and the allowed
        // range for tconnEst.
        int tconnEst = checkAndGetTconnEst(mtp3bSpId, attrList);
        int tIas =
                MoAttributeValidator.checkAndGetIntegerAttribute("tIas", attrList, false,
                        T_IAS_DEFAULT, T_IAS_MIN_RANGE, T_IAS_MAX_RANGE, "SccpSp");
        int tIar =
                MoAttributeValidator.checkAndGetIntegerAttribute("tIar", attrList, false,
                        T_IAR_DEFAULT, T_IAR_MIN_RANGE, T_IAR_MAX_RANGE, "SccpSp");
        int tRel =
                MoAttributeValidator.checkAndGetIntegerAttribute("tRel", attrList, false,
                        T_REL_DEFAULT, T_REL_MIN_RANGE, T_REL_MAX_RANGE, "SccpSp");
        int tCong =
                MoAttributeValidator.checkAndGetIntegerAttribute("tCong", attrList, false,
                        T_CONG_DEFAULT, T_CONG_MIN_RANGE, T_CONG_MAX_RANGE, "SccpSp");
        int tStatInfo =
                MoAttributeValidator.checkAndGetIntegerAttribute("tStatInfo", attrList, false,
                        T_STAT_INFO_DEFAULT, T_STAT_INFO_MIN_RANGE, T_STAT_INFO_MAX_RANGE, "SccpSp");
        int tconnResp =
                MoAttributeValidator.checkAndGetIntegerAttribute("tconnResp", attrList, false,
                        TCONN_RESP_DEFAULT, TCONN_RESP_MIN_RANGE, TCONN_RESP_MAX_RANGE, "SccpSp");
        int tReass =
                MoAttributeValidator.checkAndGetIntegerAttribute("tReass", attrList, false,
                        T_REASS_DEFAULT, T_REASS_MIN_RANGE, T_REASS_MAX_RANGE, "SccpSp");
        int smiValue =
                MoAttributeValidator.checkAndGetIntegerAttribute("smiValue", attrList, false,
                        SMI_VALUE_DEFAULT, SMI_VALUE_MIN_RANGE, SMI_VALUE_MAX_RANGE, "SccpSp");
        int maxRelayedConn =
                MoAttributeValidator.checkAndGetIntegerAttribute("maxRelayedConn", attrList, false,
                        MAX_RELAYED_CONN_DEFAULT, MAX_RELAYED_CONN_MIN_RANGE,
                        MAX_RELAYED_CONN_MAX_RANGE, "SccpSp");
        // A missing useSCMG is filled from the TTC defaults only for an Mtp3bSpTtc reference; a
        // supplied struct is validated by checkUseSCMG instead.
        Struct useSCMG = checkAndGetUseSCMG(attrList, mtp3bSpId.getType());
        // All six fields are read out of the struct and passed one by one, and createFRO packs
        // them back into one value.
        int sendSST = ((Integer) useSCMG.getValue("sendSST")).intValue();
        int sendSSA = ((Integer) useSCMG.getValue("sendSSA")).intValue();
        int sendSSP = ((Integer) useSCMG.getValue("sendSSP")).intValue();
        int useSST = ((Integer) useSCMG.getValue("useSST")).intValue();
        int initiateTimerTcon = ((Integer) useSCMG.getValue("initiateTimerTcon")).intValue();
        int allowRemoteBroadcast =
                ((Integer) useSCMG.getValue("allowRemoteBroadcast")).intValue();
        // Called after every known attribute has been read; the local checkAndGet helpers in this
        // class remove each attribute they accept from attrList before this call.
        MoAttributeValidator.checkOtherAttributes(attrList, "SccpSp");

        // The argument order differs from the read order above (sendSSA comes before sendSST) and
        // must match the constructor's parameter list exactly.
        return new SccpSpMoImpl(parent, moName, userLabel, mtp3bSpId, prioSST, prioIT, prioRLSD,
                prioGeneral, accountDateFileOutput, accountTimeFileOutput, accountPeriodFileOutput,
                upperConnThres, lowerConnThres, swapUDTPointer, hopCounterSclc, hopCounterScoc,
                tconnEst, tIas, tIar, tRel, tCong, tStatInfo, tconnResp, tReass, sendSSA, sendSST,
                sendSSP, useSST, initiateTimerTcon, allowRemoteBroadcast, smiValue, maxRelayedConn,
                coordinator);
    }

    /**
     * Runs in this order: MoData is created, the MTP3b SP is reserved for this MO, the FRO is
     * created with all parameters, and only then are the four persistent attributes registered,
     * the FRO id being the one the create request returned. Of the FRO parameters, only that id is
     * kept locally, so later reads fetch the rest from the FRO.
     */
    private SccpSpMoImpl(final ManagedObject parent, String moName, String userLabel,
            ManagedObject mtp3bSpId, int prioSST, int prioIT, int prioRLSD, int prioGeneral,
            String accountDateFileOutput, String accountTimeFileOutput,
            int accountPeriodFileOutput, int upperConnThres, int lowerConnThres,
            int swapUDTPointer, int hopCounterSclc, int hopCounterScoc, int tconnEst, int tIas,
            int tIar, int tRel, int tCong, int tStatInfo, int tconnResp, int tReass, int sendSSA,
            int sendSST, int sendSSP, int useSST, int initiateTimerTcon, int allowRemoteBroadcast,
            int smiValue, int maxRelayedConn, Coordinator coordinator) throws MoAccessException {

        // Create the MO data.
        super(parent, "SccpSp", moName, coordinator);
        // The MoData must exist before createFRO runs, since that method calls handleTransaction
        // on it.
        this.data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        ((Reservable) mtp3bSpId).reserve(this, coordinator);
        // Create FRO.
        int froId =
                createFRO(coordinator, mtp3bSpId, prioSST, prioIT, prioRLSD, prioGeneral,
                        accountDateFileOutput, accountTimeFileOutput, accountPeriodFileOutput,
                        upperConnThres, lowerConnThres, swapUDTPointer, hopCounterSclc,
                        hopCounterScoc, tconnEst, tIas, tIar, tRel, tCong, tStatInfo, tconnResp,
                        tReass, sendSSA, sendSST, sendSSP, useSST, initiateTimerTcon,
                        allowRemoteBroadcast, smiValue, maxRelayedConn);

        // Store the properties in the MO data.
        this.sccpSpFroId = new IntegerAttribute(SCCP_SP_FRO_ID, false, froId);
        // Registering makes the attribute persistent so that the MoData constructor can read it
        // back under the same name.
        data.registerPersistentAttr(this.sccpSpFroId);
        this.mtp3bSpId = new ReferenceAttribute("mtp3bSpId", false, mtp3bSpId);
        data.registerPersistentAttr(this.mtp3bSpId);
        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);
        // Starts empty, so a new SP can be deleted until something reserves it.
        this.reservedBy = new SequenceAttribute("reservedBy", false);
        this.data.registerPersistentAttr(this.reservedBy);
        // Stamps the revision that the MoData constructor checks on recovery.
        data.setRevision(MO_DATA_REVISION_4_3);

        // Registers the write with the transaction after all persistent attributes are in place.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the object from stored MoData with no FRO request and no new reservation, relying
     * on the persisted FRO id and reserver list.
     */
    public SccpSpMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());

        this.data = data;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        // Checks revision 4300 and the presence of all four persistent attributes before the casts
        // below read them.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_4_3);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("mtp3bSpId");
        recoveryHelper.assertAttribute(SCCP_SP_FRO_ID);
        recoveryHelper.assertAttribute("reservedBy");

        // These casts rely on the types registered by the creating constructor.
        this.userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        this.mtp3bSpId = (ReferenceAttribute) data.getAttribute("mtp3bSpId");
        this.sccpSpFroId = (IntegerAttribute) this.data.getAttribute(SCCP_SP_FRO_ID);
        this.reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");
    }

    /**
     * Creates the FRO. The useSCMG fields are packed into one bit field.
     * 
     * @return the FRO id.
     * @throws MoAccessException
     */
    private int createFRO(Coordinator coordinator, ManagedObject mtp3bSpId, int prioSST,
            int prioIT, int prioRLSD, int prioGeneral, String accountDateFileOutput,
            String accountTimeFileOutput, int accountPeriodFileOutput, int upperConnThres,
            int lowerConnThres, int swapUDTPointer, int hopCounterSclc, int hopCounterScoc,
            int tconnEst, int tIas, int tIar, int tRel, int tCong, int tStatInfo, int tconnResp,
            int tReass, int sendSSA, int sendSST, int sendSSP, int useSST, int initiateTimerTcon,
            int allowRemoteBroadcast, int smiValue, int maxRelayedConn) throws MoAccessException {
        // Write access is registered before the create request is sent.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccSccpSpCreateFroRsp rsp;

        // Packs the six useSCMG fields into one byte: the plain defaults 1, 1, 3, 0, 0, 0 give 1 +
        // 2 + 12 = 15, and the TTC defaults 0, 0, 2, 3, 1, 1 give 8 + 48 + 64 + 128 = 248.
        // getAttributes reverses this with the masks 0x01, 0x02, 0x0C, 0x30, 0x40 and 0x80.
        int upperBitsIn =
                sendSST + (sendSSA << 1) + (sendSSP << 2) + (useSST << 4)
                        + (allowRemoteBroadcast << 6) + (initiateTimerTcon << 7);

        // The FRO is created under the MTP3b SP's own FRO id; the date and time strings are sent
        // as their bytes plus one trailing zero, so 00000000 goes out as nine bytes.
        rsp =
                roProxy.sendSccSccpSpCreateFroReq(coordinator.getTransactionID(),
                        ((FroInfo) mtp3bSpId).getFroId(coordinator), prioSST, prioIT, prioRLSD,
                        prioGeneral,
                        nullTerminateByteArray(MaoFroTypeConverter.string2byteArray(
                                accountDateFileOutput, accountDateFileOutput.length())),
                        nullTerminateByteArray(MaoFroTypeConverter.string2byteArray(
                                accountTimeFileOutput, accountTimeFileOutput.length())),
                        accountPeriodFileOutput, upperConnThres, lowerConnThres, swapUDTPointer,
                        hopCounterSclc, hopCounterScoc, tconnEst, tIas, tIar, tRel, tCong,
                        tStatInfo, tconnResp, tReass, upperBitsIn, smiValue, maxRelayedConn);
        // A null response means the FRO could not be reached; a nonzero result means it refused
        // the request, reported with the proxy's text for that code.
        if (rsp == null) {
            throw new FroNotAccessibleException(getType(), SCCP_SP_FRO_NAME);
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(getType(), getType(), "CreateFroReq: "
                    + roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        // This id is the only FRO value the constructor persists.
        return rsp.getFroId();
    }

    /**
     * Runs in this order: refuse if reserved, delete the FRO, release the MTP3b SP, then remove
     * the MO and its data. A failure at the FRO step throws before the release, so the MTP3b SP
     * stays reserved and the MO remains.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // SccSccpSpDeleteFroReq SS7 FRO

        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccSccpSpDeleteFroRsp rsp;
        // Any reserver blocks deletion before the FRO is contacted.
        if (reservedBy.isEmpty() == false) {
            throw new MoReservedNotDeletableException(getType());
        }
        rsp =
                roProxy.sendSccSccpSpDeleteFroReq(coordinator.getTransactionID(), sccpSpFroId
                        .getValue(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException(getType(), SCCP_SP_FRO_NAME);
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(getType(), getType(), "DeleteFroReq: "
                    + roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }

        ((Reservable) mtp3bSpId.getValue(coordinator)).release(this, coordinator);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * Wraps one name and value into arrays for setAttributes, so a single userLabel takes the
     * local branch there and any other name costs a GetAttrReq plus a SetFroReq.
     */
    public void setAttribute(String name, Object newValue, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        String[] names = new String[1];
        names[0] = name;
        Object[] values = new Object[1];
        values[0] = newValue;
        setAttributes(names, values, coordinator);
    }

    public void setAttributes(final String[] names, final Object[] values, Coordinator coordinator)
            throws MoAccessException {

        // A lone userLabel is stored locally only: no FRO request is sent and no attribute-change
        // notification is pushed for it.
        if (names.length == 1 && names[0].equalsIgnoreCase("userLabel")) {
            if (!(values[0] instanceof String)) {
                throw new WrongAttributeTypeException("userLabel", getType());
            }
            // Uses the same length bounds that create applies.
            MoAttributeValidator.checkStringWithLength((String) values[0], "userLabel", getType(),
                    USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
            data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
            userLabel.setValue((String) values[0]);
            return;
        }

        // startSet has to run first so that setmsg holds the FRO's current values; each name then
        // overwrites only its own field.
        startSet(coordinator);
        for (int i = 0; i < names.length; i++) {
            // Inside a multi-name set, userLabel goes back through setUserLabel, which reaches the
            // single-userLabel branch above as a nested call.
            if (names[i].equalsIgnoreCase("userLabel")) {
                if (!(values[i] instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", getType());
                }
                setUserLabel((String) values[i], coordinator);
            } else {
                // Any other name is dispatched by reflection; a failure throws before pushAVC and
                // finishSet, so no set request reaches the FRO for a partly applied list.
                setAttributeInternal(names[i], values[i]);
            }
        }
        // The notification carries the names and values as the caller gave them and is pushed
        // before finishSet sends the request.
        NotificationSender.instance().pushAVC(this, names, values, coordinator);
        // A refusal here throws after the notification above has been pushed.
        finishSet();
    }

    /**
     * Looks up set<name>Internal ignoring case, e.g. prioSST finds setPrioSSTInternal and useSCMG
     * finds setUseSCMGInternal, and invokes it with the value. Reflection unboxes an Integer for
     * an int parameter, and a value of the wrong type raises IllegalArgumentException, mapped to
     * WrongAttributeTypeException. Names with no such method, such as operationalState or
     * maxRelayedConn, give NoSuchAttributeException.
     */
    private void setAttributeInternal(String name, Object newValue) throws MoAccessException {
        Method method;
        try {
            method = findMethod("set" + name + "internal");
            if (method == null) {
                throw new NoSuchAttributeException(name, getType());
            }
            Object params[] = new Object[1];
            params[0] = newValue;

            method.invoke(this, params);
        } catch (InvocationTargetException e) {
            // An MoAccessException from the setter, such as ValueOutOfRangeException, is rethrown
            // unchanged; any other exception is wrapped in SoftwareErrorException.
            if (e.getTargetException() instanceof MoAccessException) {
                throw (MoAccessException) e.getTargetException();
            }
            throw new SoftwareErrorException(e.getTargetException());
        } catch (IllegalArgumentException e) {
            throw new WrongAttributeTypeException(name, getType());
        } catch (IllegalAccessException e) {
            // Reflection refusing access is reported as the attribute not being settable.
            throw new AttrNotSettableException(this, name);
        }
    }

    /**
     * Scans only the methods declared on the runtime class, private ones included, and returns the
     * first whose name matches ignoring case; parameter types are not compared, and null means no
     * match.
     */
    private Method findMethod(String name) {
        Method[] methods = getClass().getDeclaredMethods();
        Method method = null;
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equalsIgnoreCase(name)) {
                return methods[i];
            }
        }
        return null;
    }

    /**
     * Matches the literal SccpSp used in the static checks and in the super constructor call.
     */
    public String getType() {
        return "SccpSp";
    }

    /*
     * Get and set methods for SCCP FRO attributes. The getXXX methods use SCCP FRO getAttrReq. The
     * setXXX methods use SCCP FRO startset/finishSettReq.
     */

    public void setUserLabel(String usrLab, Coordinator coordinator) throws MoAccessException {
        // Goes through setAttribute, so a direct call stores the label locally without FRO
        // traffic.
        setAttribute("userLabel", usrLab, coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        // Answered from the local attribute, not from the FRO.
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * Reads the persisted FRO id locally; getAllFroAttributes and getAllFroPmCounters use it to
     * address their requests.
     */
    public int getSccpSpFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return sccpSpFroId.getValue(coordinator);
    }

    /**
     * Operational state is not stored locally, so each call sends a full GetAttrReq to the FRO.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    /*
     * Returns the FRO id of this SCCP SP.
     * 
     * @return The FRO id for the SCCP.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Returns the same persisted value as getSccpSpFroId; this is the FroInfo entry point.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return sccpSpFroId.getValue(coordinator);
    }

    /**
     * Resolves the stored references into a new array, which is empty when nothing reserves this
     * SP.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return retrieveRefArrayFromSequence(reservedBy, coordinator);
    }

    public String getSccpSpId(Coordinator coordinator) throws MoAccessException {
        // SccpSpId is answered from the naming attribute, not from the FRO.
        return (String) getAttribute("SccpSpId", coordinator);
    }

    public ManagedObject getMtp3bSpId(Coordinator coordinator) throws MoAccessException {
        // Answered from the local reference, with no FRO request.
        return (ManagedObject) getAttribute("mtp3bSpId", coordinator);
    }

    public int getPrioSST(Coordinator coordinator) throws MoAccessException {
        // Each single-attribute getter like this sends its own GetAttrReq; reading several FRO
        // values in one getAttributes call needs only one request.
        return ((Integer) getAttribute("prioSST", coordinator)).intValue();
    }

    public void setPrioSST(int prioSST, Coordinator coordinator) throws MoAccessException {
        // Each single-attribute setter like this costs a GetAttrReq in startSet and a SetFroReq in
        // finishSet; the value is boxed because setAttributeInternal passes it through reflection.
        setAttribute("prioSST", new Integer(prioSST), coordinator);
    }

    public int getPrioIT(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("prioIT", coordinator)).intValue();
    }

    public void setPrioIT(int prioIT, Coordinator coordinator) throws MoAccessException {
        // Accepted range 0 to 3, checked by setPrioITInternal.
        setAttribute("prioIT", new Integer(prioIT), coordinator);
    }

    public int getPrioRLSD(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("prioRLSD", coordinator)).intValue();
    }

    public void setPrioRLSD(int prioRLSD, Coordinator coordinator) throws MoAccessException {
        // Accepted range 0 to 3, checked by setPrioRLSDInternal.
        setAttribute("prioRLSD", new Integer(prioRLSD), coordinator);
    }

    public int getPrioGeneral(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("prioGeneral", coordinator)).intValue();
    }

    public void setPrioGeneral(int prioGeneral, Coordinator coordinator) throws MoAccessException {
        // Accepted range 0 to 3; the default at creation is 0 rather than 1.
        setAttribute("prioGeneral", new Integer(prioGeneral), coordinator);
    }

    public String getAccountDateFileOutput(Coordinator coordinator) throws MoAccessException {
        // The date comes back from the FRO as bytes and is converted to a string by getAttributes.
        return (String) getAttribute("accountDateFileOutput", coordinator);
    }

    public void setAccountDateFileOutput(String accountDateFileOutput, Coordinator coordinator)
            throws MoAccessException {
        // The internal setter demands exactly eight digits before it patches the request.
        setAttribute("accountDateFileOutput", accountDateFileOutput, coordinator);
    }

    public String getAccountTimeFileOutput(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("accountTimeFileOutput", coordinator);
    }

    public void setAccountTimeFileOutput(String accountTimeFileOutput, Coordinator coordinator)
            throws MoAccessException {
        // The internal setter demands exactly four digits before it patches the request.
        setAttribute("accountTimeFileOutput", accountTimeFileOutput, coordinator);
    }

    public int getAccountPeriodFileOutput(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("accountPeriodFileOutput", coordinator)).intValue();
    }

    public void setAccountPeriodFileOutput(int accountPeriodFileOutput, Coordinator coordinator)
            throws MoAccessException {
        // Only 0, 1, 2, 4, 6, 8, 12, 16, 24 or 48 are accepted by the internal setter.
        setAttribute("accountPeriodFileOutput", new Integer(accountPeriodFileOutput), coordinator);
    }

    public int getUpperConnThres(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("upperConnThres", coordinator)).intValue();
    }

    public void setUpperConnThres(int upperConnThres, Coordinator coordinator)
            throws MoAccessException {
        // Only the 0 to 100 range is checked; the FRO's current lowerConnThres is not compared
        // with the new value.
        setAttribute("upperConnThres", new Integer(upperConnThres), coordinator);
    }

    public int getLowerConnThres(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("lowerConnThres", coordinator)).intValue();
    }

    public void setLowerConnThres(int lowerConnThres, Coordinator coordinator)
            throws MoAccessException {
        // Checked against the upperConnThres in the pending request, which here is the FRO's
        // current value because this call sets nothing else.
        setAttribute("lowerConnThres", new Integer(lowerConnThres), coordinator);
    }

    public int getSwapUDTPointer(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("swapUDTPointer", coordinator)).intValue();
    }

    public void setSwapUDTPointer(int swapUDTPointer, Coordinator coordinator)
            throws MoAccessException {
        // Accepted range 0 to 1.
        setAttribute("swapUDTPointer", new Integer(swapUDTPointer), coordinator);
    }

    public int getHopCounterSclc(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("hopCounterSclc", coordinator)).intValue();
    }

    public void setHopCounterSclc(int hopCounterSclc, Coordinator coordinator)
            throws MoAccessException {
        // Accepted range 1 to 15, the same as for hopCounterScoc.
        setAttribute("hopCounterSclc", new Integer(hopCounterSclc), coordinator);
    }

    public int getHopCounterScoc(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("hopCounterScoc", coordinator)).intValue();
    }

    public void setHopCounterScoc(int hopCounterScoc, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("hopCounterScoc", new Integer(hopCounterScoc), coordinator);
    }

    public int getTconnEst(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tconnEst", coordinator)).intValue();
    }

    public void setTconnEst(int tconnEst, Coordinator coordinator) throws MoAccessException {
        // The range comes from SccpStandard for the first MTP3b SP found under this MO's parent,
        // not from fixed bounds.
        setAttribute("tconnEst", new Integer(tconnEst), coordinator);
    }

    public int getTIas(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tIas", coordinator)).intValue();
    }

    public void setTIas(int tIas, Coordinator coordinator) throws MoAccessException {
        // Timer setters like this one accept 1 to 65535.
        setAttribute("tIas", new Integer(tIas), coordinator);
    }

    public int getTIar(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tIar", coordinator)).intValue();
    }

    public void setTIar(int tIar, Coordinator coordinator) throws MoAccessException {
        setAttribute("tIar", new Integer(tIar), coordinator);
    }

    public int getTRel(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tRel", coordinator)).intValue();
    }

    public void setTRel(int tRel, Coordinator coordinator) throws MoAccessException {
        setAttribute("tRel", new Integer(tRel), coordinator);
    }

    public int getTCong(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tCong", coordinator)).intValue();
    }

    public void setTCong(int tCong, Coordinator coordinator) throws MoAccessException {
        setAttribute("tCong", new Integer(tCong), coordinator);
    }

    public int getTStatInfo(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tStatInfo", coordinator)).intValue();
    }

    public void setTStatInfo(int tStatInfo, Coordinator coordinator) throws MoAccessException {
        // Accepted range 1 to 65535.
        setAttribute("tStatInfo", new Integer(tStatInfo), coordinator);
    }

    public int getTconnResp(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tconnResp", coordinator)).intValue();
    }

    public void setTconnResp(int tconnResp, Coordinator coordinator) throws MoAccessException {
        // Accepted range 1 to 65535.
        setAttribute("tconnResp", new Integer(tconnResp), coordinator);
    }

    public int getTReass(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("tReass", coordinator)).intValue();
    }

    public void setTReass(int tReass, Coordinator coordinator) throws MoAccessException {
        setAttribute("tReass", new Integer(tReass), coordinator);
    }

    public int getSmiValue(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("smiValue", coordinator)).intValue();
    }

    public void setSmiValue(int smiValue, Coordinator coordinator) throws MoAccessException {
        // Accepted range 0 to 3.
        setAttribute("smiValue", new Integer(smiValue), coordinator);
    }

    public Struct getUseSCMG(Coordinator coordinator) throws MoAccessException {
        // Returns a struct rebuilt from the FRO's packed useSCMG value, with all six fields
        // present in the order of useSCMGNames.
        return (Struct) getAttribute("useSCMG", coordinator);
    }

    public void setUseSCMG(Struct newUseSCMG, Coordinator coordinator) throws MoAccessException {
        // The struct must pass checkUseSCMG, and setUseSCMGInternal then reads all six fields by
        // name to repack the value.
        setAttribute("useSCMG", newUseSCMG, coordinator);
    }

    public int getMaxRelayedConn(Coordinator coordinator) throws MoAccessException {
        // maxRelayedConn can be read but has no internal setter; the value comes from the FRO.
        return ((Integer) getAttribute("maxRelayedConn", coordinator)).intValue();
    }

    public int getPmNoOfUDTSent(Coordinator coordinator) throws MoAccessException {
        // Each PM getter sends its own PM counter request; getAttributes with several counter
        // names fetches them with one request.
        return ((Integer) getAttribute("pmNoOfUDTSent", coordinator)).intValue();
    }

    public int getPmNoOfUDTRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfUDTRec", coordinator)).intValue();
    }

    public int getPmNoOfUDTSSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfUDTSSent", coordinator)).intValue();
    }

    public int getPmNoOfUDTSRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfUDTSRec", coordinator)).intValue();
    }

    public int getPmNoOfXUDTSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfXUDTSent", coordinator)).intValue();
    }

    public int getPmNoOfXUDTRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfXUDTRec", coordinator)).intValue();
    }

    public int getPmNoOfXUDTSSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfXUDTSSent", coordinator)).intValue();
    }

    public int getPmNoOfXUDTSRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfXUDTSRec", coordinator)).intValue();
    }

    public int getPmNoOfCRSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfCRSent", coordinator)).intValue();
    }

    public int getPmNoOfCRRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfCRRec", coordinator)).intValue();
    }

    public int getPmNoOfDT1Sent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfDT1Sent", coordinator)).intValue();
    }

    public int getPmNoOfDT1Rec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfDT1Rec", coordinator)).intValue();
    }

    public int getPmNoOfERRSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfERRSent", coordinator)).intValue();
    }

    public int getPmNoOfERRRec(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfERRRec", coordinator)).intValue();
    }

    public int getPmNoOfSubsysAllowedSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfSubsysAllowedSent", coordinator)).intValue();
    }

    public int getPmNoOfCREFRecFromNL(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfCREFRecFromNL", coordinator)).intValue();
    }

    public int getPmNoOfCREFSentToNL(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfCREFSentToNL", coordinator)).intValue();
    }

    public int getPmNoOfRLSDRecFromNL(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfRLSDRecFromNL", coordinator)).intValue();
    }

    public int getPmNoOfRLSDSentToNL(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfRLSDSentToNL", coordinator)).intValue();
    }

    public int getPmNoOfConInUseExceedHighWaterMark(Coordinator coordinator)
            throws MoAccessException {
        // Like every PM value, the counter is narrowed to int before boxing.
        return ((Integer) getAttribute("pmNoOfConInUseExceedHighWaterMark", coordinator))
                .intValue();
    }

    public int getPmNoOfConInUseReceededLowWaterMark(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfConInUseReceededLowWaterMark", coordinator))
                .intValue();
    }

    public int getPmNoOfLUDTRec(Coordinator coordinator) throws MoAccessException {
        // Read from the same PM response as the other counters.
        return ((Integer) getAttribute("pmNoOfLUDTRec", coordinator)).intValue();
    }

    public int getPmNoOfLUDTSSent(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfLUDTSSent", coordinator)).intValue();
    }

    /**
     * Wraps a single name for getAttributes, so an unknown name throws NoSuchAttributeException.
     */
    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        return getAttributes(new String[] {name}, coordinator)[0];
    }

    /**
     * Answers local attributes from MoData and FRO values from at most one GetAttrReq and one PM
     * request per call, the two flags recording whether each has been sent. For example, the names
     * prioSST, tIas and pmNoOfCRSent give one GetAttrReq and one PM request, while userLabel alone
     * gives none. The result array matches names by index, and the first unknown name throws,
     * discarding the values already read.
     */
    public Object[] getAttributes(final String[] names, Coordinator coordinator)
            throws MoAccessException {
        Object[] values = new Object[names.length];
        boolean resFetched = false, pmFetched = false;
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                values[i] = userLabel.getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                values[i] = getReservedBy(coordinator);
            } else if (names[i].equalsIgnoreCase("mtp3bSpId")) {
                values[i] = mtp3bSpId.getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("operationalState")) {
                // getFromRes sends the GetAttrReq only while the flag is false and returns true,
                // so later FRO names in the loop reuse getAttrRsp.
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getOpState());
            } else if (names[i].equalsIgnoreCase("upperConnThres")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getupperConnThres());
            } else if (names[i].equalsIgnoreCase("lowerConnThres")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getLowerConnThres());
            } else if (names[i].equalsIgnoreCase("swapUDTPointer")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getSwapUDTPointer());
            } else if (names[i].equalsIgnoreCase("hopCounterSclc")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getHopCounterSclc());
            } else if (names[i].equalsIgnoreCase("hopCounterScoc")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getHopCounterScoc());
            } else if (names[i].equalsIgnoreCase("prioSST")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getPrioSST());
            } else if (names[i].equalsIgnoreCase("prioIT")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getPrioIT());
            } else if (names[i].equalsIgnoreCase("prioRLSD")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getPrioRLSD());
            } else if (names[i].equalsIgnoreCase("prioGeneral")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getPrioGeneral());
            } else if (names[i].equalsIgnoreCase("tconnEst")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTconnEst());
            } else if (names[i].equalsIgnoreCase("tIas")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTIas());
            } else if (names[i].equalsIgnoreCase("tIar")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTIar());
            } else if (names[i].equalsIgnoreCase("tRel")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTRel());
            } else if (names[i].equalsIgnoreCase("tCong")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTCong());
            } else if (names[i].equalsIgnoreCase("tStatInfo")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTStatInfo());
            } else if (names[i].equalsIgnoreCase("tconnResp")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTconnResp());
            } else if (names[i].equalsIgnoreCase("tReass")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getTReass());
            } else if (names[i].equalsIgnoreCase("useSCMG")) {
                resFetched = getFromRes(resFetched, coordinator);
                // Unpacks the byte in the order of useSCMGNames; a packed 248 gives sendSST 0,
                // sendSSA 0, sendSSP (248 & 0x0C) >> 2 = 2, useSST (248 & 0x30) >> 4 = 3,
                // allowRemoteBroadcast 1 and initiateTimerTcon 1.
                Object fieldValues[] =
                        new Object[] {new Integer(getAttrRsp.getUseSCMG() & 0x01),
                                new Integer((getAttrRsp.getUseSCMG() & 0x02) >> 1),
                                new Integer((getAttrRsp.getUseSCMG() & 0x0C) >> 2),
                                new Integer((getAttrRsp.getUseSCMG() & 0x30) >> 4),
                                new Integer((getAttrRsp.getUseSCMG() & 0x40) >> 6),
                                new Integer((getAttrRsp.getUseSCMG() & 0x80) >> 7),};
                values[i] = new StructImpl(useSCMGNames, fieldValues);
            } else if (names[i].equalsIgnoreCase("smiValue")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getSmiValue());
            } else if (names[i].equalsIgnoreCase("maxRelayedConn")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getMaxRelayedConn());
            } else if (names[i].equalsIgnoreCase("accountDateFileOutput")) {
                resFetched = getFromRes(resFetched, coordinator);
                // The FRO returns the accounting date as bytes, which MaoFroTypeConverter turns
                // back into a string.
                values[i] =
                        new String(MaoFroTypeConverter.byteArray2String(getAttrRsp
                                .getAccountDateFileOutput()));
            } else if (names[i].equalsIgnoreCase("accountPeriodFileOutput")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] = new Integer(getAttrRsp.getAccountPeriodFileOutput());
            } else if (names[i].equalsIgnoreCase("accountTimeFileOutput")) {
                resFetched = getFromRes(resFetched, coordinator);
                values[i] =
                        new String(MaoFroTypeConverter.byteArray2String(getAttrRsp
                                .getAccountTimeFileOutput()));
            } else if (names[i].equalsIgnoreCase("SccpSpId")) {
                // SccpSpId comes from the MO's naming attribute without an FRO request.
                values[i] = getNamingAttributeValue();
            }

            else if (names[i].equalsIgnoreCase("pmNoOfLUDTRec")) {
                // getPmFromRes works like getFromRes for the separate PM request; each counter is
                // narrowed to int before boxing.
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfLUDTRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfLUDTSSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfLUDTSSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfUDTSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfUDTSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfUDTRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfUDTRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfUDTSSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfUDTSSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfUDTSRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfUDTSRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfXUDTSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfXUDTSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfXUDTRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfXUDTRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfXUDTSSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfXUDTSSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfXUDTSRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfXUDTSRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfCRSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfCRSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfCRRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfCRRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfDT1Sent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfDT1Sent);
            } else if (names[i].equalsIgnoreCase("pmNoOfDT1Rec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfDT1Rec);
            } else if (names[i].equalsIgnoreCase("pmNoOfERRSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfERRSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfERRRec")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfERRRec);
            } else if (names[i].equalsIgnoreCase("pmNoOfSubsysAllowedSent")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfSubsysAllowedSent);
            } else if (names[i].equalsIgnoreCase("pmNoOfCREFRecFromNL")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfCREFRecFromNL);
            } else if (names[i].equalsIgnoreCase("pmNoOfCREFSentToNL")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfCREFSentToNL);
            } else if (names[i].equalsIgnoreCase("pmNoOfRLSDRecFromNL")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfRLSDRecFromNL);
            } else if (names[i].equalsIgnoreCase("pmNoOfRLSDSentToNL")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfRLSDSentToNL);
            } else if (names[i].equalsIgnoreCase("pmNoOfConInUseExceedHighWaterMark")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfConInUseExceedHighWaterMark);
            } else if (names[i].equalsIgnoreCase("pmNoOfConInUseReceededLowWaterMark")) {
                pmFetched = getPmFromRes(pmFetched, coordinator);
                values[i] = new Integer((int) getPmAttrRsp.pmNoOfConInUseReceededLowWaterMark);
            }

            else {
                // Reached by any name not matched above, all comparisons ignoring case.
                throw (new NoSuchAttributeException(names[i], "SccpSp"));
            }
        }
        return values;
    }

    /**
     * Sends the GetAttrReq only if the current getAttributes call has not sent it yet; the caller
     * keeps the returned true in its flag.
     */
    private boolean getFromRes(boolean resFetched, Coordinator coordinator)
            throws MoAccessException {
        if (resFetched == false) {
            getAllFroAttributes(coordinator);
            resFetched = true;
        }
        return resFetched;
    }

    /**
     * Sends the PM request only if the current getAttributes call has not sent it yet; the caller
     * keeps the returned true in its flag.
     */
    private boolean getPmFromRes(boolean pmFetched, Coordinator coordinator)
            throws MoAccessException {

        if (pmFetched == false) {
            getAllFroPmCounters(coordinator);
            pmFetched = true;
        }
        return pmFetched;
    }

    /**
     * Leaves the response in getAttrRsp or throws, so callers can read from the field as soon as
     * this returns.
     */
    private void getAllFroAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        int transactionId = 0;
        // coordinator may be null here, in which case the request carries transaction id 0.
        if (coordinator == null) {
            transactionId = 0;
        } else {
            transactionId = coordinator.getTransactionID();
        }

        getAttrRsp = roProxy.sendSccSccpSpGetAttrReq(transactionId, getSccpSpFroId(coordinator));
        if (getAttrRsp == null) {
            throw new FroNotAccessibleException(getType(), SCCP_SP_FRO_NAME);
        } else if (getAttrRsp.getResult() != 0) {
            throw new FroRequestFailedException(getType(), getType(), "GetAttrReq: "
                    + roProxy.getResultMsg(getAttrRsp.getResult()), getAttrRsp.getResult());
        }
    }

    private void getAllFroPmCounters(Coordinator coordinator) throws MoAccessException {

        // Unlike getAllFroAttributes, this request carries no transaction id, and the only
        // handleTransaction call on this path is the one in getSccpSpFroId.
        getPmAttrRsp = roProxy.sendGetPmCountersFroReq(getSccpSpFroId(coordinator));
        if (getPmAttrRsp == null) {
            throw new FroNotAccessibleException(getType(), SCCP_SP_FRO_NAME);
        } else if (getPmAttrRsp.getResult() != 0) {
            // Counters being unavailable is not an error: the response is marked with
            // setPmCountersUnavailable and returned normally, so what later reads get depends on
            // that mark; any other nonzero result throws.
            if (getPmAttrRsp.getResult() == SccSccpSpProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                getPmAttrRsp.setPmCountersUnavailable();
            } else {
                throw new FroRequestFailedException(getType(), getType(), "GetPmCountersReq: "
                        + roProxy.getResultMsg(getPmAttrRsp.getResult()), getPmAttrRsp.getResult());
            }
        }
    }

    /**
     * Maps the given MO, or else its first child, that is one of the four MTP3b SP types to the
     * code passed to SccpStandard: ITU 1, TTC 2, ANSI 3, China 0. Later children are not examined.
     */
    private static int getMtp3Standard(ManagedObject parent) throws MoAccessException {
        // The loop tests parent itself first, then each child in iteration order, and returns at
        // the first MTP3b SP of any of the four types. create passes the referenced MTP3b SP,
        // which matches at once, while setTconnEstInternal passes this MO's parent, whose children
        // are scanned.
        ManagedObject mtp3Sp = parent;
        for (MoIterator i = parent.getChildren(); mtp3Sp != null;
                mtp3Sp = i.hasMoreElements() ? i.nextMo() : null) {
            if (mtp3Sp instanceof Mtp3bSpItuMo) {
                return SccpStandard.ITU_S;
            } else if (mtp3Sp instanceof Mtp3bSpTtcMo) {
                return SccpStandard.TTC_S;
            } else if (mtp3Sp instanceof Mtp3bSpAnsiMo) {
                return SccpStandard.ANSI_S;
            } else if (mtp3Sp instanceof Mtp3bSpChinaMo) {
                return SccpStandard.CHINA_S;
            }
        }
        // No Mtp3 SP found, fall back to the same standard as ANSI.
        MessageLog.traceError(parent.getClass(),
                "Can't find Mtp3Sp for transportNetwork in SccpSpMoImpl, LDN="
                        + parent.getLocalDistinguishedName());
        // With no matching child an error is traced and the ANSI code is used.
        return SccpStandard.ANSI_S;
    }

    /**
     * Requires exactly eight characters, each a digit by Character.isDigit, which also accepts
     * non-ASCII digits; e.g. 12345678 passes while 1234567 and 1234567a fail. Used by create and
     * by setAccountDateFileOutputInternal.
     */
    private static void checkAccountDateFileOutput(String accountDateFileOutput)
            throws MoAccessException {

        if (accountDateFileOutput.length() != 8) {
            throw new ValueOutOfRangeException("accountDateFileOutput", "SccpSp");
        }

        for (int i = 0; i < accountDateFileOutput.length(); i++) {
            Character character = new Character(accountDateFileOutput.charAt(i));
            if (!Character.isDigit(character.charValue())) {
                throw new ValueOutOfRangeException("accountDateFileOutput", "SccpSp");
            }
        }

    }

    /**
     * Requires exactly four characters, each a digit by Character.isDigit; e.g. 1234 passes while
     * 123 and 12a4 fail. Used by create and by setAccountTimeFileOutputInternal.
     */
    private static void checkAccountTimeFileOutput(String accountTimeFileOutput)
            throws MoAccessException {

        if (accountTimeFileOutput.length() != 4) {
            throw new ValueOutOfRangeException("accountTimeFileOutput", "SccpSp");
        }

        for (int i = 0; i < accountTimeFileOutput.length(); i++) {
            Character character = new Character(accountTimeFileOutput.charAt(i));
            if (!Character.isDigit(character.charValue())) {
                throw new ValueOutOfRangeException("accountTimeFileOutput", "SccpSp");
            }
        }

    }

    /**
     * When the attribute is absent, returns the default capped at upperConnThres, e.g. 30 for an
     * upperConnThres of 30. A given value must lie in 0 to upperConnThres inclusive and is removed
     * from the list once accepted; a non-Integer value throws WrongAttributeTypeException.
     */
    private static int checkAndGetLowerConnThres(AttrList values, int upperConnThres)
            throws MoAccessException {

        int index = values.indexOf("lowerConnThres");
        if (index == -1) {
            // The default is capped at upperConnThres.
            return Math.min(LOWER_CONN_THRES_DEFAULT, upperConnThres); // default value
        } else if (values.getValue(index) instanceof Integer) {
            int lowerConnThres = ((Integer) values.getValue(index)).intValue();
            if (lowerConnThres < LOWER_CONN_THRES_MIN_RANGE || lowerConnThres > upperConnThres) {
                throw new ValueOutOfRangeException("lowerConnThres", "SccpSp");
            } else {
                values.removeElementAt(index); // Remove the attribute, since
                // it has been checked.
                return lowerConnThres;
            }
        } else {
            throw new WrongAttributeTypeException("lowerConnThres", "SccpSp");
        }
    }

    private static int checkAndGetTconnEst(ManagedObject parent, AttrList values)
            throws MoAccessException {
        // Both the default and the valid range of tconnEst depend on the MTP3b standard of the
        // given MO.
        int standard = getMtp3Standard(parent);
        SccpStandard sccpStand = new SccpStandard(standard);

        // If absent, the standard's default is used; if present, it must be an Integer within the
        // standard's range and is removed from the list once accepted.
        int index = values.indexOf("tconnEst");
        if (index == -1) {
            return sccpStand.getDefaultTconnEst(); // default value
        } else if (values.getValue(index) instanceof Integer) {
            int tconnEst = ((Integer) values.getValue(index)).intValue();
            if (!sccpStand.tconnEstInRange(tconnEst)) {
                throw new ValueOutOfRangeException("tconnEst", "SccpSp");
            } else {
                values.removeElementAt(index); // Remove the attribute, since
                // it has been checked.
                return tconnEst;
            }
        } else {
            throw new WrongAttributeTypeException("tconnEst", "SccpSp");
        }
    }

    /**
     * When useSCMG is absent, builds a full six-field struct of defaults, taking the TTC set if
     * typeName is Mtp3bSpTtc. Otherwise the given value must be a Struct and pass checkUseSCMG,
     * and it is removed from the list and returned as given.
     */
    private static Struct checkAndGetUseSCMG(AttrList values, String typeName)
            throws MoAccessException {

        int index = values.indexOf("useSCMG");
        if (index == -1) { // No instance
            Object[] structValues = new Object[6];

            if (typeName.equals(MTP3BSPTTC)) {
                structValues[0] = new Integer(SEND_SST_DEFAULT_TTC);
                structValues[1] = new Integer(SEND_SSA_DEFAULT_TTC);
                structValues[2] = new Integer(SEND_SSP_DEFAULT_TTC);
                structValues[3] = new Integer(USE_SST_DEFAULT_TTC);
                structValues[4] = new Integer(ALLOW_REMOTE_BROADCAST_DEFAULT_TTC);
                structValues[5] = new Integer(INITIATE_TIMER_TCON_DEFAULT_TTC);
            } else {
                structValues[0] = new Integer(SEND_SST_DEFAULT);
                structValues[1] = new Integer(SEND_SSA_DEFAULT);
                structValues[2] = new Integer(SEND_SSP_DEFAULT);
                structValues[3] = new Integer(USE_SST_DEFAULT);
                structValues[4] = new Integer(ALLOW_REMOTE_BROADCAST_DEFAULT);
                structValues[5] = new Integer(INITIATE_TIMER_TCON_DEFAULT);
            }

            return new StructImpl(useSCMGNames, structValues);
        }

        if (!(values.getValue(index) instanceof Struct)) {
            throw new WrongAttributeTypeException("useSCMG", "SccpSp");
        }
        // indexOf returns the same index as above because the list is unchanged until the removal
        // below.
        Struct useSCMG = (Struct) values.getValue(values.indexOf("useSCMG"));
        checkUseSCMG(useSCMG);
        values.removeElementAt(values.indexOf("useSCMG")); // Remove the
        // attribute, since it has been checked.
        return useSCMG;

    }

    /**
     * Rejects a struct with more than six fields, any field name outside useSCMGNames (compared
     * ignoring case), any value whose class is not exactly Integer, and any value out of range.
     * Each field present is checked on its own, and absent fields are not reported here.
     */
    private static void checkUseSCMG(Struct values) throws MoAccessException {

        if (values.size() > useSCMGNames.length) {
            throw new se.elnolia.cello.moframework.NoSuchFieldException(
                    "Unknown field in struct");
        }

        String[] fields = values.getNames();
        // A null name array from the struct skips the per-field checks.
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].equalsIgnoreCase("sendSST")) {
                    if (!values.getValue("sendSST").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("sendSST", "SccpSp");
                    }
                    rangeCheckSendSST(((Integer) values.getValue("sendSST")).intValue());
                } else if (fields[i].equalsIgnoreCase("sendSSA")) {
                    if (!values.getValue("sendSSA").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("sendSSA", "SccpSp");
                    }
                    rangeCheckSendSSA(((Integer) values.getValue("sendSSA")).intValue());
                } else if (fields[i].equalsIgnoreCase("sendSSP")) {
                    if (!values.getValue("sendSSP").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("sendSSP", "SccpSp");
                    }
                    rangeCheckSendSSP(((Integer) values.getValue("sendSSP")).intValue());
                } else if (fields[i].equalsIgnoreCase("useSST")) {
                    if (!values.getValue("useSST").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("useSST", "SccpSp");
                    }
                    rangeCheckUseSST(((Integer) values.getValue("useSST")).intValue());
                } else if (fields[i].equalsIgnoreCase("allowRemoteBroadcast")) {
                    if (!values.getValue("allowRemoteBroadcast").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("allowRemoteBroadcast", "SccpSp");
                    }
                    rangeCheckAllowRemoteBroadcast(((Integer) values.getValue("allowRemoteBroadcast"))
                            .intValue());
                } else if (fields[i].equalsIgnoreCase("initiateTimerTcon")) {
                    if (!values.getValue("initiateTimerTcon").getClass().getName()
                            .equals("java.lang.Integer")) {
                        throw new WrongAttributeTypeException("initiateTimerTcon", "SccpSp");
                    }
                    rangeCheckInitiateTimerTcon(((Integer) values.getValue("initiateTimerTcon"))
                            .intValue());
                } else {
                    throw new se.elnolia.cello.moframework.NoSuchFieldException(
                            "SccpSp Mo, Unknown field in useSCMG " + fields[i]);
                }
            }
        }

    }

    /**
     * Only the ten listed periods pass, so 3 or 5 throws ValueOutOfRangeException; an absent
     * attribute gives 0, and an accepted one is removed from the list.
     */
    private static int checkAndGetAccountPeriodFileOutput(AttrList values)
            throws MoAccessException {

        int index = values.indexOf("accountPeriodFileOutput");
        if (index == -1) {
            return ACCOUNTPERIODFILEOUTPUT_DEFAULT; // default value
        } else if (values.getValue(index) instanceof Integer) {
            int accountPeriodFileOutput = ((Integer) values.getValue(index)).intValue();
            if (accountPeriodFileOutput != 0 && accountPeriodFileOutput != 1
                    && accountPeriodFileOutput != 2 && accountPeriodFileOutput != 4
                    && accountPeriodFileOutput != 6 && accountPeriodFileOutput != 8
                    && accountPeriodFileOutput != 12 && accountPeriodFileOutput != 16
                    && accountPeriodFileOutput != 24 && accountPeriodFileOutput != 48) {
                throw new ValueOutOfRangeException("accountPeriodFileOutput", "SccpSp");
            } else {
                values.removeElementAt(index); // Remove the attribute, since
                // it has been checked.
                return accountPeriodFileOutput;
            }
        } else {
            throw new WrongAttributeTypeException("accountPeriodFileOutput", "SccpSp");
        }

    }

    /**
     * Inclusive range 0 to 1, a single bit of the packed value.
     */
    private static void rangeCheckSendSST(int val) throws MoAccessException {
        if ((val < SEND_SST_MIN) || (val > SEND_SST_MAX)) {
            throw new ValueOutOfRangeException("sendSST", "SccpSp");
        }
    }

    /**
     * Inclusive range 0 to 1, a single bit of the packed value.
     */
    private static void rangeCheckSendSSA(int val) throws MoAccessException {
        if ((val < SEND_SSA_MIN) || (val > SEND_SSA_MAX)) {
            throw new ValueOutOfRangeException("sendSSA", "SccpSp");
        }
    }

    /**
     * sendSSP spans two bits, so 0 to 3 are allowed.
     */
    private static void rangeCheckSendSSP(int val) throws MoAccessException {
        if ((val < SEND_SSP_MIN) || (val > SEND_SSP_MAX)) {
            throw new ValueOutOfRangeException("sendSSP", "SccpSp");
        }
    }

    private static void rangeCheckUseSST(int val) throws MoAccessException {
        // Only 0 or 3 pass; 1 and 2 are rejected even though both fit the two-bit field.
        if ((val != 0) && (val != 3)) {
            throw new ValueOutOfRangeException("useSST", "SccpSp");
        }
    }

    private static void rangeCheckInitiateTimerTcon(int val) throws MoAccessException {
        // Inclusive range 0 to 1, the top bit of the packed value.
        if ((val < INITIATE_TIMER_TCON_MIN) || (val > INITIATE_TIMER_TCON_MAX)) {
            throw new ValueOutOfRangeException("initiateTimerTcon", "SccpSp");
        }
    }

    private static void rangeCheckAllowRemoteBroadcast(int val) throws MoAccessException {
        // Inclusive range 0 to 1, bit 6 of the packed value.
        if ((val < ALLOW_REMOTE_BROADCAST_MIN) || (val > ALLOW_REMOTE_BROADCAST_MAX)) {
            throw new ValueOutOfRangeException("allowRemoteBroadcast", "SccpSp");
        }
    }

    /**
     * Reads the FRO's current values with a GetAttrReq and copies them into a new setmsg, so a set
     * that names one attribute sends every other value back unchanged.
     */
    private void startSet(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SccSccpSpGetAttrRsp rsp;

        rsp =
                roProxy.sendSccSccpSpGetAttrReq(coordinator.getTransactionID(), sccpSpFroId
                        .getValue(coordinator));
        if (rsp == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(getType(), getType(), "GetAttrReq: "
                    + roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
        // Date and time are copied as the raw bytes the FRO returned, with no conversion through
        // strings.
        setmsg =
                new SccSccpSpSetFroReq(coordinator.getTransactionID(), sccpSpFroId
                        .getValue(coordinator), rsp.getPrioSST(), rsp.getPrioIT(), rsp
                        .getPrioRLSD(), rsp.getPrioGeneral(), rsp.getAccountDateFileOutput(), rsp
                        .getAccountTimeFileOutput(), rsp.getAccountPeriodFileOutput(), rsp
                        .getupperConnThres(), rsp.getLowerConnThres(), rsp.getSwapUDTPointer(), rsp
                        .getHopCounterSclc(), rsp.getHopCounterScoc(), rsp.getTconnEst(), rsp
                        .getTIas(), rsp.getTIar(), rsp.getTRel(), rsp.getTCong(), rsp
                        .getTStatInfo(), rsp.getTconnResp(), rsp.getTReass(), rsp.getUseSCMG(), rsp
                        .getSmiValue());
    }

    /**
     * Sends setmsg as the internal setters left it; it has to follow startSet, which creates the
     * request.
     */
    private void finishSet() throws MoAccessException {
        SccSccpSpSetFroRsp rsp;
        rsp = roProxy.sendSccSccpSpSetFroReq(setmsg);
        if (rsp == null) {
            throw new FroNotAccessibleException(getType(), getType());
        } else if (rsp.getResult() != 0) {
            throw new FroRequestFailedException(getType(), getType(), "SetAttrReq: "
                    + roProxy.getResultMsg(rsp.getResult()), rsp.getResult());
        }
    }

    /**
     * Internal setters like this are found by name in setAttributeInternal and reached only
     * between startSet and finishSet; each validates its value and then patches setmsg, with no
     * FRO traffic of its own.
     */
    private void setPrioSSTInternal(int prioSST) throws MoAccessException {
        if ((prioSST < PRIO_SST_MIN_RANGE) || (prioSST > PRIO_SST_MAX_RANGE)) {
            throw new ValueOutOfRangeException("prioSST", "SccpSp");
        }
        setmsg.setPrioSST(prioSST);
    }

    private void setPrioITInternal(int prioIt) throws MoAccessException {
        if ((prioIt < PRIO_IT_MIN_RANGE) || (prioIt > PRIO_IT_MAX_RANGE)) {
            throw new ValueOutOfRangeException("prioIT", "SccpSp");
        }
        setmsg.setPrioIT(prioIt);
    }

    private void setPrioRLSDInternal(int prioRlsd) throws MoAccessException {
        if ((prioRlsd < PRIO_RLSD_MIN_RANGE) || (prioRlsd > PRIO_RLSD_MAX_RANGE)) {
            throw new ValueOutOfRangeException("prioRLSD", "SccpSp");
        }
        setmsg.setPrioRLSD(prioRlsd);
    }

    private void setPrioGeneralInternal(int prioGen) throws MoAccessException {
        if ((prioGen < PRIO_GENERAL_MIN_RANGE) || (prioGen > PRIO_GENERAL_MAX_RANGE)) {
            throw new ValueOutOfRangeException("prioGeneral", "SccpSp");
        }
        setmsg.setPrioGeneral(prioGen);
    }

    /**
     * Only the fixed 0 to 100 range is checked; the pending lowerConnThres is not compared with
     * the new value.
     */
    private void setUpperConnThresInternal(int uConnThres) throws MoAccessException {
        if ((uConnThres < UPPER_CONN_THRES_MIN_RANGE)
                || (uConnThres > UPPER_CONN_THRES_MAX_RANGE)) {
            throw new ValueOutOfRangeException("upperConnThres", "SccpSp");
        }
        setmsg.setUpperConnThres(uConnThres);
    }

    /**
     * Compares with the upperConnThres in setmsg, which is the FRO's current value unless
     * upperConnThres comes earlier in the same names array. With a current upper of 80, setting
     * upper 40 and then lower 60 fails, while lower 60 and then upper 40 passes both checks.
     */
    private void setLowerConnThresInternal(int lConnThres) throws MoAccessException {
        if ((lConnThres < LOWER_CONN_THRES_MIN_RANGE)
                || (lConnThres > setmsg.getUpperConnThres())) {
            throw new ValueOutOfRangeException("lowerConnThres", "SccpSp");
        }
        setmsg.setLowerConnThres(lConnThres);
    }

    private void setSwapUDTPointerInternal(int swapUDTPointer) throws MoAccessException {
        if ((swapUDTPointer < SWAP_UDT_POINTER_MIN_RANGE)
                || (swapUDTPointer > SWAP_UDT_POINTER_MAX_RANGE)) {
            throw new ValueOutOfRangeException("swapUDTPointer", "SccpSp");
        }
        setmsg.setSwapUDTPointer(swapUDTPointer);
    }

    private void setHopCounterSclcInternal(int hopCounterSclc) throws MoAccessException {
        if ((hopCounterSclc < HOP_COUNTER_SCLC_MIN_RANGE)
                || (hopCounterSclc > HOP_COUNTER_SCLC_MAX_RANGE)) {
            throw new ValueOutOfRangeException("hopCounterSclc", "SccpSp");
        }
        setmsg.setHopCounterSclc(hopCounterSclc);
    }

    private void setHopCounterScocInternal(int hopCounterScoc) throws MoAccessException {
        if ((hopCounterScoc < HOP_COUNTER_SCOC_MIN_RANGE)
                || (hopCounterScoc > HOP_COUNTER_SCOC_MAX_RANGE)) {
            throw new ValueOutOfRangeException("hopCounterScoc", "SccpSp");
        }
        setmsg.setHopCounterScoc(hopCounterScoc);
    }

    /**
     * Uses getParent rather than the stored MTP3b SP reference, so the standard comes from the
     * first MTP3b SP found among the parent's children.
     */
    private void setTconnEstInternal(int tconnEst) throws MoAccessException {
        int mtp3Standard = getMtp3Standard(getParent());
        SccpStandard sccpStand = new SccpStandard(mtp3Standard);
        if (!sccpStand.tconnEstInRange(tconnEst)) {
            throw new ValueOutOfRangeException("tconnEst", "SccpSp");
        }
        setmsg.setTConnEst(tconnEst);
    }

    private void setTIasInternal(int tIas) throws MoAccessException {
        if ((tIas < T_IAS_MIN_RANGE) || (tIas > T_IAS_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tIas", "SccpSp");
        }
        setmsg.setTIas(tIas);
    }

    private void setTIarInternal(int tIar) throws MoAccessException {
        if ((tIar < T_IAR_MIN_RANGE) || (tIar > T_IAR_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tIar", "SccpSp");
        }
        setmsg.setTIar(tIar);
    }

    private void setTRelInternal(int tRel) throws MoAccessException {
        if ((tRel < T_REL_MIN_RANGE) || (tRel > T_REL_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tRel", "SccpSp");
        }
        setmsg.setTRel(tRel);
    }

    private void setTCongInternal(int tCong) throws MoAccessException {
        if ((tCong < T_CONG_MIN_RANGE) || (tCong > T_CONG_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tCong", "SccpSp");
        }
        setmsg.setTCong(tCong);
    }

    private void setTStatInfoInternal(int tStatInfo) throws MoAccessException {
        if ((tStatInfo < T_STAT_INFO_MIN_RANGE) || (tStatInfo > T_STAT_INFO_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tStatInfo", "SccpSp");
        }
        setmsg.setTStatInfo(tStatInfo);
    }

    private void setTconnRespInternal(int tconnResp) throws MoAccessException {
        if ((tconnResp < TCONN_RESP_MIN_RANGE) || (tconnResp > TCONN_RESP_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tconnResp", "SccpSp");
        }
        setmsg.setTConnResp(tconnResp);
    }

    private void setTReassInternal(int tReass) throws MoAccessException {
        if ((tReass < T_REASS_MIN_RANGE) || (tReass > T_REASS_MAX_RANGE)) {
            throw new ValueOutOfRangeException("tReass", "SccpSp");
        }
        setmsg.setTReass(tReass);
    }

    /**
     * Range 0 to 3, the same bounds create applies.
     */
    private void setSmiValueInternal(int smiValue) throws MoAccessException {
        if ((smiValue < SMI_VALUE_MIN_RANGE) || (smiValue > SMI_VALUE_MAX_RANGE)) {
            throw new ValueOutOfRangeException("smiValue", "SccpSp");
        }
        setmsg.setSmiValue(smiValue);
    }

    /**
     * Runs the same check as create, then stores the string's bytes with one trailing zero.
     */
    private void setAccountDateFileOutputInternal(String accountDateFileOutput)
            throws MoAccessException {
        checkAccountDateFileOutput(accountDateFileOutput);
        setmsg.setAccountDateFileOutput(nullTerminateByteArray(MaoFroTypeConverter.string2byteArray(
                accountDateFileOutput, accountDateFileOutput.length())));
    }

    /**
     * Runs the same check as create, then stores the string's bytes with one trailing zero.
     */
    private void setAccountTimeFileOutputInternal(String accountTimeFileOutput)
            throws MoAccessException {
        checkAccountTimeFileOutput(accountTimeFileOutput);
        setmsg.setAccountTimeFileOutput(nullTerminateByteArray(MaoFroTypeConverter.string2byteArray(
                accountTimeFileOutput, accountTimeFileOutput.length())));
    }

    /**
     * Copies into an array one element longer; Java zero-fills new arrays, so the extra last byte
     * is 0, e.g. four bytes in give five out, with result[4] equal to 0.
     */
    private static byte[] nullTerminateByteArray(final byte[] dataIn) {
        int termArrayLength = dataIn.length + 1;
        byte[] result = new byte[termArrayLength];
        for (int i = 0; i < dataIn.length; i++) {
            result[i] = dataIn[i];
        }
        return result;
    }

    /**
     * Same allowed set as checkAndGetAccountPeriodFileOutput, so creation and later sets accept
     * the same periods.
     */
    private void setAccountPeriodFileOutputInternal(int accountPeriodFileOutput)
            throws MoAccessException {
        if (accountPeriodFileOutput != 0 && accountPeriodFileOutput != 1
                && accountPeriodFileOutput != 2 && accountPeriodFileOutput != 4
                && accountPeriodFileOutput != 6 && accountPeriodFileOutput != 8
                && accountPeriodFileOutput != 12 && accountPeriodFileOutput != 16
                && accountPeriodFileOutput != 24 && accountPeriodFileOutput != 48) {
            throw new ValueOutOfRangeException("accountPeriodFileOutput", "SccpSp");
        }
        setmsg.setAccountPeriodFileOutput(accountPeriodFileOutput);
    }

    /**
     * Repacks all six fields with the shifts createFRO uses; e.g. sendSST 1, sendSSA 0, sendSSP 2,
     * useSST 3 and the rest 0 give 1 + 8 + 48 = 57.
     */
    private void setUseSCMGInternal(Struct useSCMG) throws MoAccessException {
        checkUseSCMG(useSCMG);
        int newScmgValue =
                ((((Integer) useSCMG.getValue("sendSST")).intValue())
                        + ((((Integer) useSCMG.getValue("sendSSA")).intValue()) << 1)
                        + ((((Integer) useSCMG.getValue("sendSSP")).intValue()) << 2)
                        + ((((Integer) useSCMG.getValue("useSST")).intValue()) << 4)
                        + ((((Integer) useSCMG.getValue("allowRemoteBroadcast")).intValue()) << 6) + ((((Integer) useSCMG
                        .getValue("initiateTimerTcon")).intValue()) << 7));
        setmsg.setUseSCMG(newScmgValue);
    }

    /**
     * Checks whether no local access point below this SCCP SP uses the given subsystem number.
     * 
     * @param ssN
     *            the subsystem number.
     * @return false if a local access point already uses ssN, otherwise true.
     * @throws MoAccessException
     */
    public boolean isSsNUniqueInLocalAps(Coordinator coordianator, int ssN)
            throws MoAccessException {
        ManagedObject lApSps[] = null;
        // Walks two levels, first each child of this SP and then each of that child's children;
        // only grandchildren that are SccpApLocalMoImpl have their subsystem number compared, and
        // the first match returns false. An SP with no children returns true.
        for (MoIterator lApSpIterator = this.getChildren(); lApSpIterator.hasMoreElements();) {
            MoIterator apSpSsns = lApSpIterator.nextMo().getChildren();
            for (MoIterator apSpSsnIterator = apSpSsns; apSpSsnIterator
                    .hasMoreElements();) {
                ManagedObject apSpSsn = apSpSsnIterator.nextMo();
                if ((apSpSsn instanceof SccpApLocalMoImpl)
                        && ((SccpApLocalMo) apSpSsn).getSsN(coordianator) == ssN) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * ReservableImpl returns the updated sequence, which replaces the field, and delete checks
     * that sequence for emptiness.
     */
    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        this.reservedBy =
                ReservableImpl.reserve(reserver, coordinator, this.getType(), this.data,
                        this.reservedBy);
    }

    /**
     * The returned sequence replaces the field; once it is empty, delete no longer refuses.
     */
    public void release(ManagedObject releaser, Coordinator coordinator) throws MoAccessException {
        this.reservedBy =
                ReservableImpl.release(releaser, coordinator, this.getType(), this.data,
                        this.reservedBy);
    }

    /**
     * Resolves each ReferenceAttribute in the sequence to its MO; the array length is seq.size(),
     * so an empty sequence gives a zero-length array.
     */
    private ManagedObject[] retrieveRefArrayFromSequence(SequenceAttribute seq,
            Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Attribute[] attributeRefArray = seq.getValue(coordinator);
        ManagedObject[] objectRefArray = new ManagedObject[seq.size()];
        for (int i = 0; i < seq.size(); i++) {
            objectRefArray[i] =
                    ((ReferenceAttribute) attributeRefArray[i]).getValue(coordinator);
        }
        return objectRefArray;
    }

}
