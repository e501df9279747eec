/*
 * Manages one signalling point object whose configuration lives in a remote FRO entry reached
 * through SccMtp3bSpProxy; only the user label, the FRO id, the RPU reference and the list of
 * reservers are kept locally in a persistent MoData. create validates the initial attributes and
 * checks the RPU and the sibling limits, and the private constructor then reserves the RPU, sends
 * one create request and stores the FRO id it returns. Reads go to the FRO on every call, and
 * getAttributes fetches the attribute response and the PM response at most once each per call.
 * Writes are read-modify-write: setAttributes copies the current FRO values into a set request via
 * startSet, overwrites the named fields after validation, pushes change notifications for most
 * attributes and sends one request via finishSet. Most operations first join the coordinator's
 * transaction through data.handleTransaction, and delete refuses while any reserver remains.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_CreateFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_DeleteFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetPmCountersFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_SetFroReq;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_SetFroRsp;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bSpProxy;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMo;
import se.elnolia.cello.swmanagement.ReliableProgramUniterMoInternal;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Mtp3bSpItu Mo Class
 */
public class Mtp3bSpItuMoImpl extends ManagedObjectBase implements
        Mtp3bSpItuMo, Mtp3bSpMo, SioSpareMode, FroInfo, Mtp3bInternal,
        Reservable {

    /**
     * One proxy instance is shared by every object of this class; each request names its target by
     * the froId value and the service name passed with it.
     */
    private static SccMtp3bSpProxy spProxy = SccMtp3bSpProxy.instance();

    /**
     * Held only locally and never sent to the FRO; setUserLabel and the userLabel branch of
     * setAttributes write it directly.
     */
    private StringAttribute userLabel; // Operator-provided label, user defined
    /**
     * Set once from the create response and later restored from MoData; every get, set, PM and
     * delete request to the proxy is addressed by this value.
     */
    private IntegerAttribute froId; // This is the index for corresponding Mtp3bSp FRO
    /**
     * Changed only through ReservableImpl in reserve and release, which return the new sequence;
     * delete throws while it holds any entry.
     */
    private SequenceAttribute reservedBy; // Reserved By other MOs
    /**
     * The RPU object reference is kept locally; the FRO receives only the numeric id read through
     * getRpuId on that object, or 0 when no RPU is referenced.
     */
    private ReferenceAttribute rpuId; // Reliable program unit identifier

    /**
     * Holds the persistent attributes and joins this object to the coordinator's transaction; most
     * methods call handleTransaction on it before touching an attribute or the FRO.
     */
    private MoData data;

    // data revision numbers.
    private static final int MO_DATA_REVISION_6_0_1 = 6010;
    /**
     * Stamped on new data in the creating constructor and checked by the restoring constructor
     * through assertMoDataRevision.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6_0_1;

    // Upper limits for this MO
    private final static int MAXNUMBEROF_SP = 24;
    /**
     * Used by getAndCheckMo: at most 15 objects of this type may exist under one parent without an
     * RPU reference.
     */
    private final static int MAXNUMBEROF_SP_PER_RPU = 15;
    /**
     * Limits on child objects enforced by checkAP, checkSrs and checkSls; the checks throw only
     * when a count is above the limit, so exactly the limit is still allowed.
     */
    private final static int MAXNUMBEROF_AP = 512;
    private final static int MAXNUMBEROF_SRS = 255;
    private final static int MAXNUMBEROF_SLS = 255;

    /**
     * Keys passed to MaxNumberExceededException to name which child limit was exceeded.
     */
    private final static String MAX_NUMBER_OF_MTP3b_AP = "max_number_of_mtp3b_ap";
    private final static String MAX_NUMBER_OF_MTP3b_SRS = "max_number_of_mtp3b_srs";
    private final static String MAX_NUMBER_OF_MTP3b_SLS = "max_number_of_mtp3b_sls";
    private final static String MAX_NUMBER_OF_SP = "max_number_of_mtp3b_sp";
    private static final String MAX_NUMBER_OF_SP_ITU_ON_RPU = "max_number_of_mtp3b_spitu_on_rpu";

    // Value ranges.
    // Network indx range
    private final static int MIN_NETWORKIND = 0;
    /**
     * Inclusive bounds checked at create and again in the networkInd branch of setAttributes.
     */
    private final static int MAX_NETWORKIND = 3;

    // Signalling point code range
    private final static int MIN_SIGNALLINGPOINTCODE = 0;
    /**
     * 16383 is the largest value that fits in 14 bits, so a point code must lie between 0 and
     * 16383.
     */
    protected final static int MAX_SIGNALLINGPOINTCODE = 16383;
        
    /**
     * Limit on M3uAssociationMo children, enforced by checkM3u in the same way as the other child
     * limits.
     */
    private final static int MAXNUMBEROF_M3U = 512;
    private final static String MAX_NUMBER_OF_M3U = "max_number_of_m3u";

    // Version range
    private static final int MIN_VERSION = 0;
    private static final int MAX_VERSION = 2;
    /**
     * A version not given at create defaults to the highest allowed value, 2.
     */
    private static final int DEFAULT_VERSION = MAX_VERSION;
    
    // Maximum size of rerouting MSG buffer
    private final static int MIN_MAXSIZEREROUTBUF = 0;
    private final static int MAX_MAXSIZEREROUTBUF = 5000;
    /**
     * Both buffer sizes use the same range, 0 to 5000, and the same default, 2000.
     */
    private final static int DEFAULT_MAXSIZEREROUTBUF = 2000;

    // Resend TFC interval
    private final static int MIN_RESENDTFCINTERVAL = 0;
    private final static int MAX_RESENDTFCINTERVAL = 255;
    private final static int DEFAULT_RESENDTFCINTERVAL = 8;

    // Number of congestion levels for the network indicator
    private final static int MIN_NOOFCONGESTLEVELFORNI = 1;
    /**
     * Unlike most ranges here the lower bound is 1, so a request for 0 congestion levels is
     * rejected.
     */
    private final static int MAX_NOOFCONGESTLEVELFORNI = 3;
    private final static int DEFAULT_NOOFCONGESTLEVELFORNI = 3;

    // Specifies whether Routset test is used or not
    private final static int MIN_ROUTESETCONGESTTESTFLAG = 0;
    private final static int MAX_ROUTESETCONGESTTESTFLAG = 1;
    /**
     * Only 0 and 1 are in range, and the default is 1.
     */
    private final static int DEFAULT_ROUTESETCONGESTTESTFLAG = 1;

    // Node behaviour
    private final static int NODEBEHAVIOUR_TYPE_SEP = 0;
    /**
     * Only these three codes pass checkNodeBehaviour; values such as 1, 2 or 3, which lie between
     * them, are rejected.
     */
    private final static int NODEBEHAVIOUR_TYPE_SEP_STP = 4;
    private final static int NODEBEHAVIOUR_TYPE_SGW_STP_SEP = 5;
    private final static int DEFAULT_NODEBEHAVIOUR = 
        NODEBEHAVIOUR_TYPE_SEP;
    
    // Maximum size of changeover MSG buffer
    private final static int MIN_MAXSIZECHANGEBUF = 0;
    private final static int MAX_MAXSIZECHANGEBUF = 5000;
    private final static int DEFAULT_MAXSIZECHANGEBUF = 2000;

    // Transfer from restart handler
    private final static int MIN_TRANSFRHANDLER = 0;
    /**
     * transFrHandler accepts 0, 1 or 2 and defaults to 0.
     */
    private final static int MAX_TRANSFRHANDLER = 2;
    private final static int DEFAULT_TRANSFRHANDLER = 0;

    // SIO spare mode
    private final static int MIN_SIOSPARE = 0;
    /**
     * sioSpare is a 0 or 1 value with default 1.
     */
    private final static int MAX_SIOSPARE = 1;
    private final static int DEFAULT_SIOSPARE = 1;

    // Network appearance
    private final static int MIN_NETWORK_APPEARANCE = 0;
    /**
     * 4294967295 is the largest unsigned 32-bit value, so this bound needs a long;
     * checkLongAttribute compares against it when the value is set.
     */
    private final static long MAX_NETWORK_APPEARANCE = 4294967295L;
    private final static int DEFAULT_NETWORK_APPEARANCE = 0;

    // M3ua number of attempt DAUDs
    private final static int MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;
    /**
     * The m3uaNoOfAttempsOfDauds count defaults to 0 while the association establishment count
     * below defaults to 4; both accept 0 to 65535.
     */
    private final static int MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 65535;
    private final static int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;

    // M3ua number of attempt Assoc est
    private final static int MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 0;
    private final static int MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 65535;
    private final static int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 4;

    // Status Indication interval
    private final static int MIN_STATUSINDINTERVAL = 0;
    /**
     * statusIndInterval and resendTfcInterval share the range 0 to 255 but have different
     * defaults, 4 and 8.
     */
    private final static int MAX_STATUSINDINTERVAL = 255;
    private final static int DEFAULT_STATUSINDINTERVAL = 4;

    // testPatternSltm
    private final static int MIN_TESTPATTERNSLTM = 2;
    /**
     * Test pattern length in characters: at least 2, at most 30, and it must also be even.
     */
    private final static int MAX_TESTPATTERNSLTM = 30;
    private final static String DEFAULT_ITU_TESTPATTERNSLTM = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";
    /**
     * Only uppercase hex digits are accepted; a lowercase letter such as 'a' makes
     * notAllowedCharInTestPatternSltm return true.
     */
    private final static String ALLOWED_CHARS_IN_TESTPATTERNSLTM = "0123456789ABCDEF";

    /**
     * createMtp3bSpFro converts the product number into an int array of this length plus one, that
     * is 12 entries.
     */
    private static final int MAX_LENGTH_PRODUCT_NUMBER = 11;
    private static final int DUMMY_VALUE = 0;

    /**
     * Allowed classes for the rpuId reference read in create; only a ReliableProgramUniterMo may
     * be referenced.
     */
    private static final Class[] rpuClassNames  = { ReliableProgramUniterMo.class } ;


    // Create a new MO instance when FRO accessed successfully.
    static synchronized Mtp3bSpItuMoImpl create(ManagedObject parent,
            AttrList initialAttributes, String localMoId,
            Coordinator coordinator) throws MoAccessException {

        // Checks run in a fixed order: transaction, identity and parent first, then the RPU
        // reference and sibling limits, then each attribute, so the first failing check decides
        // the exception. Being static synchronized, two calls to create never run at the same
        // time.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("Mtp3bSpItu", localMoId);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");

        // The RPU reference is read before any other attribute so that checkRpu and getAndCheckMo
        // can use it; the code below handles a null result.
        ManagedObject rpuId = Mtp3bValidator.checkAndGetReferenceAttribute("rpuId", initialAttributes, true, 
                rpuClassNames, "Mtp3bSpItu");
        // Rejects an RPU whose checkRpuUsage returns false; a null reference passes without a
        // check.
        checkRpu (rpuId, coordinator);
        // Counts siblings under the parent; it can refuse creation only when rpuId is null.
        getAndCheckMo(parent, rpuId, coordinator);

        // Stays empty when there is no RPU; otherwise it becomes the productNumber of the load
        // module matching the RPU label, later converted into the product number array of the
        // create request.
        String loadModuleProduct  = "" ;
        
        if(rpuId != null && rpuId instanceof ReliableProgramUniterMo){
            loadModuleProduct  = (String) ((ReliableProgramUniterMoInternal) 
                rpuId).getLoadModuleMoMatchingRpuLabel(coordinator)
            .getProductData (coordinator).getValue("productNumber");
        }
            
        // Length bounds come from USER_LABEL_MAX_LENGTH and USER_LABEL_MIN_LENGTH, which are not
        // declared in this class; the empty string is passed as the fallback value.
        String userLabelValue = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel",
                        initialAttributes, false, "", "Mtp3bSpItu",
                        USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // networkInd and signallingPointCode are passed true, while the optional attributes that
        // follow are passed false together with their DEFAULT_ constants.
        int networkInd = MoAttributeValidator.checkAndGetIntegerAttribute(
                "networkInd", initialAttributes, true, MIN_NETWORKIND,
                MIN_NETWORKIND, MAX_NETWORKIND, "Mtp3bSpItu");

        int signallingPointCode = MoAttributeValidator
                .checkAndGetIntegerAttribute("signallingPointCode",
                        initialAttributes, true, 1,
                        MIN_SIGNALLINGPOINTCODE, MAX_SIGNALLINGPOINTCODE,
                        "Mtp3bSpItu");

        // Node behaviour has its own reader because its valid values form a set, 0, 4 and 5,
        // rather than a range.
        int nodeBehaviour = checkAndGetNodeBehaviour(initialAttributes);
        
        int noOfAttempsOfAssociationEstablishment = MoAttributeValidator
                .checkAndGetIntegerAttribute("noOfAttempsOfAssociationEstablishment", 
                        initialAttributes, false, DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, 
                        MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST,
                        MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, 
                        "Mtp3bSpItu");

        int maxSizeReroutBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
                "maxSizeReroutBuf", initialAttributes, false,
                DEFAULT_MAXSIZEREROUTBUF, MIN_MAXSIZEREROUTBUF,
                MAX_MAXSIZEREROUTBUF, "Mtp3bSpItu");

        int maxSizeChangeBuf = MoAttributeValidator.checkAndGetIntegerAttribute(
                "maxSizeChangeBuf", initialAttributes, false,
                DEFAULT_MAXSIZECHANGEBUF, MIN_MAXSIZECHANGEBUF,
                MAX_MAXSIZECHANGEBUF, "Mtp3bSpItu");

        int transFrHandler = MoAttributeValidator.checkAndGetIntegerAttribute(
                "transFrHandler", initialAttributes, false, DEFAULT_TRANSFRHANDLER,
                MIN_TRANSFRHANDLER, MAX_TRANSFRHANDLER, "Mtp3bSpItu");

        int sioSpare = MoAttributeValidator.checkAndGetIntegerAttribute(
                "sioSpare", initialAttributes, false, DEFAULT_SIOSPARE,
                MIN_SIOSPARE, MAX_SIOSPARE, "Mtp3bSpItu");

        int noOfCongestLevelForNI = MoAttributeValidator.checkAndGetIntegerAttribute(
                "noOfCongestLevelForNI", initialAttributes, false,
                DEFAULT_NOOFCONGESTLEVELFORNI, MIN_NOOFCONGESTLEVELFORNI,
                MAX_NOOFCONGESTLEVELFORNI, "Mtp3bSpItu");

        int routeSetCongestTestFlag = MoAttributeValidator
                .checkAndGetIntegerAttribute("routeSetCongestTestFlag", 
                        initialAttributes, false, DEFAULT_ROUTESETCONGESTTESTFLAG,
                        MIN_ROUTESETCONGESTTESTFLAG, MAX_ROUTESETCONGESTTESTFLAG, 
                        "Mtp3bSpItu");

        int resendTfcInterval = MoAttributeValidator.checkAndGetIntegerAttribute(
                "resendTfcInterval", initialAttributes, false,
                DEFAULT_RESENDTFCINTERVAL, MIN_RESENDTFCINTERVAL,
                MAX_RESENDTFCINTERVAL, "Mtp3bSpItu");

        int statusIndInterval = MoAttributeValidator.checkAndGetIntegerAttribute(
                "statusIndInterval", initialAttributes, false,
                DEFAULT_STATUSINDINTERVAL, MIN_STATUSINDINTERVAL,
                MAX_STATUSINDINTERVAL, "Mtp3bSpItu");

        // The two boolean attributes are given true and false respectively as their defaults.
        boolean sendSltmBefLink = 
            MoAttributeValidator.checkAndGetBooleanAttribute("sendSltmBefLink", 
                        initialAttributes, false, true, "Mtp3bSpItu");

        // networkAppearance is read as a long so that values up to 4294967295 fit.
        long networkAppearance = MoAttributeValidator
                .checkAndGetLongAttribute("networkAppearance", initialAttributes,
                        false, DEFAULT_NETWORK_APPEARANCE,
                        MIN_NETWORK_APPEARANCE, MAX_NETWORK_APPEARANCE,
                        "Mtp3bSpItu");

        int m3uaNoOfAttempsOfDauds = MoAttributeValidator
                .checkAndGetIntegerAttribute("m3uaNoOfAttempsOfDauds",
                        initialAttributes, false,
                        DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS,
                        MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS,
                        MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, "Mtp3bSpItu");

        boolean useSgwMgmtMapping = 
            MoAttributeValidator.checkAndGetBooleanAttribute("useSgwMgmtMapping", 
                            initialAttributes, false, false, "Mtp3bSpItu");

        // Version is checked against 0 to 2 with default 2.
        int version = checkAndGetVersion(initialAttributes, parent, coordinator);

        // Test pattern SLTM
        String testPatternSltm = checkAndGetTestPatternSltm(initialAttributes);

        // SP Priority
        Mtp3bSpItuPriorityData priorityData = checkAndGetSpPriority(initialAttributes);

        // SP Timer
        Mtp3bSpItuTimerData timerData = checkAndGetSpTimer(initialAttributes);
        
        // Runs after every reader, so it sees only what they left in initialAttributes; the
        // readers in this file remove each entry they consume.
        MoAttributeValidator.checkOtherAttributes(initialAttributes,
                    "Mtp3bSpItu");
        // The object is built only after every check has passed; the constructor is where the RPU
        // is reserved and the FRO entry created.
        return new Mtp3bSpItuMoImpl(parent, networkInd, rpuId,
                signallingPointCode, nodeBehaviour, maxSizeReroutBuf,
                maxSizeChangeBuf, transFrHandler, sioSpare,
                noOfCongestLevelForNI, routeSetCongestTestFlag, statusIndInterval,
                resendTfcInterval, sendSltmBefLink, testPatternSltm,
                priorityData, timerData, userLabelValue,
                m3uaNoOfAttempsOfDauds, noOfAttempsOfAssociationEstablishment, 
                useSgwMgmtMapping, version, networkAppearance, localMoId,
                loadModuleProduct, coordinator);
    }

    /**
     * Registers the object, reserves the RPU, creates the FRO entry and records its id; the FRO
     * request comes before any local attribute is registered, so a failing request throws before
     * froId exists.
     */
    private Mtp3bSpItuMoImpl(ManagedObject parent,
            int networkInd, ManagedObject rpuId, int signallingPointCode,
            int nodeBehaviour, int maxSizeReroutBuf,
            int maxSizeChangeBuf, int transFrHandler, int sioSpare,
            int noOfCongestLevelForNI, int routeSetCongestTestFlag,
            int statusIndInterval, int resendTfcInterval,
            boolean sendSltmBefLink,
            String testPatternSltm,
            Mtp3bSpItuPriorityData priorityData,
            Mtp3bSpItuTimerData timerData, String userLabelValue,
            int m3uaNoOfAttempsOfDauds,
            int noOfAttempsOfAssociationEstablishment,
            boolean useSgwMgmtMapping, int version,
            long networkAppearance, String localMoId,
            String loadModuleProduct, Coordinator coord) throws MoAccessException {

        super(parent, "Mtp3bSpItu", localMoId, coord);

        // The persistent store is keyed by this object's local distinguished name and type.
        this.data = new MoData(getLocalDistinguishedName(), getType(), true, // persistent
                coord);

        // The FRO receives 0 as the RPU id when no RPU is referenced.
        long rpuIdValue = 0;

        // The RPU is reserved by this object before the FRO request, and its numeric id is read
        // through the ReliableProgramUniterMo interface; delete later releases this reservation.
        if (rpuId != null) {
            ((Reservable) rpuId).reserve(this, coord);
            rpuIdValue = ((ReliableProgramUniterMo) rpuId).getRpuId(coord);
        }

        // The numeric RPU id and every validated value go into one create request; the reply
        // supplies the id stored below.
        int createdFroId = createMtp3bSpFro(coord, networkInd, rpuIdValue,
                signallingPointCode, nodeBehaviour, 
                useSgwMgmtMapping, maxSizeReroutBuf, maxSizeChangeBuf, transFrHandler,
                sioSpare, noOfCongestLevelForNI, routeSetCongestTestFlag,
                statusIndInterval, resendTfcInterval, sendSltmBefLink,
                testPatternSltm, priorityData, timerData,
                m3uaNoOfAttempsOfDauds, noOfAttempsOfAssociationEstablishment, version, networkAppearance, loadModuleProduct);

        // Register FRO persistent attributes

        froId = new IntegerAttribute("froId", false);
        // The FRO id is persistent so that a restored object addresses the same FRO entry.
        froId.setValue(createdFroId);
        data.registerPersistentAttr(froId);

        // Persistent attributes kept by the MO itself
        userLabel = new StringAttribute("userLabel", true);
        userLabel.setValue(userLabelValue);
        data.registerPersistentAttr(userLabel);

        this.rpuId = new ReferenceAttribute("rpuId", true);
        this.rpuId.setValue(rpuId);
        data.registerPersistentAttr(this.rpuId);

        reservedBy = new SequenceAttribute("reservedBy", false);
        data.registerPersistentAttr(reservedBy);
        // Stamps the latest revision so that the restoring constructor's revision check matches
        // this data.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Takes write access in the creating transaction after every attribute has been
        // registered.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the object from stored data without any FRO request; later calls address the FRO
     * through the stored froId.
     */
    public Mtp3bSpItuMoImpl(MoData data)
            throws MoNameAlreadyTakenException {

        super(data.getLocalDistinguishedName());

        // restore from file
        this.data = data;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

        // The revision and all four attributes are checked before the casts below use them by
        // name.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute("rpuId");

        // The fields point at the attribute objects inside the restored MoData, so later setValue
        // calls change the stored values.
        userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        froId = (IntegerAttribute) this.data.getAttribute("froId");
        reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");
        rpuId = (ReferenceAttribute) this.data.getAttribute("rpuId");
    }

    /**
     * Removal order: reserver check, RPU release, FRO delete, then the framework object and
     * finally its stored data.
     */
    public void delete(Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Any reserver blocks deletion, and nothing has been released or deleted yet when this
        // throws.
        if (!reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("Mtp3bSpItu");
        }
        // Only a Reservable RPU is released; a null reference fails instanceof and is skipped.
        ManagedObject rpuId = getRpuId (coord);
        if(rpuId instanceof Reservable) {
            ((Reservable)rpuId).release (this, coord);
        }
        // If the FRO request throws, super.delete and data.delete are not reached.
        deleteMtp3bSpItuFro(coord);

        // distroy MO
        super.delete(coord);

        // delete persistence object
        data.delete(coord);
    }

    /**
     * Read from the local attribute; no FRO request is made.
     */
    public String getUserLabel(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return this.userLabel.getValue(coord);
    }

    /**
     * Validates the length before joining the transaction, writes only the local attribute and,
     * unlike the setAttributes path, pushes no change notification.
     */
    public void setUserLabel(String userLabelValue, Coordinator coord)
            throws MoAccessException {

        MoAttributeValidator
                .checkStringWithLength(userLabelValue, "userLabel",
                        "Mtp3bSpItu",
                        USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        userLabel.setValue(userLabelValue);
    }

    /**
     * Returns the stored id without any FRO request.
     */
    public int getFroId(Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return this.froId.getValue(coord);
    }

    public String getType() {
        return "Mtp3bSpItu";
    }

    /**
     * Each of these getters sends its own get request to the FRO, so reading several attributes
     * this way costs one round trip each, while getAttributes shares one response.
     */
    public int getAvailabilityStatus(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getAvailabilityState();
    }

    public int getOperationalState(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getOperationalState();
    }

    public int getNetworkInd(Coordinator coord) throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getNetworkInd();
    }

    /**
     * Setters delegate to setAttribute, which runs the whole setAttributes path: read the current
     * FRO values, validate, notify and send one set request.
     */
    public void setNetworkInd(int networkInd, Coordinator coord)
            throws MoAccessException {
        setAttribute("networkInd", new Integer(networkInd), coord);
    }

    public int getVersion(Coordinator coord) throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getVersion();
    }

    /**
     * The point code must lie in 0 to 16383, and the change is also refused when
     * checkIfReservedByUser throws.
     */
    public void setSignallingPointCode(int signallingPointCode,
            Coordinator coord) throws MoAccessException {

        setAttribute("signallingPointCode", new Integer(signallingPointCode),
                coord);
    }

    public int getMaxSizeReroutBuf(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getMaxSizeReroutBuf();
    }

    public int getMaxSizeChangeBuf(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getMaxSizeChangeBuf();
    }

    public int getTransFrHandler(Coordinator coord) throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getTransFrHandler();
    }

    public int getSioSpare(Coordinator coord) throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getSioSpare();
    }

    public int getStatusIndInterval(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getStatusIndInterval();
    }

    /**
     * The FRO stores the flag as an int; any nonzero value reads as true, for example 1 gives true
     * and 0 gives false.
     */
    public boolean getSendSltmBefLink(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord)
                .getSendSltmBefLinkDepricated() != 0;
    }

    public boolean getUseSgwMgmtMapping(Coordinator coord)
            throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getUseSgwMgmtMapping() != 0;
    }

    /**
     * The FRO holds the pattern as an int array; intArray2String turns it back into the string
     * form that setTestPatternSltm accepts.
     */
    public String getTestPatternSltm(Coordinator coord)
            throws MoAccessException {

        return MaoFroTypeConverter.intArray2String(getMtp3bSpItuAttributes(
                coord).getTestPatternSltm());
    }

    /**
     * Wraps the full get response in the priority holder and returns its Struct form, the same
     * form setSpPriority accepts.
     */
    public Struct getSpPriority(Coordinator coord) throws MoAccessException {

        SccMtp3bMgmt_SP_GetFroRsp attr = getMtp3bSpItuAttributes(coord);
        return new Mtp3bSpItuPriorityData(attr).getStruct();

    }

    public Struct getSpTimer(Coordinator coord) throws MoAccessException {

        SccMtp3bMgmt_SP_GetFroRsp attr = getMtp3bSpItuAttributes(coord);
        return new Mtp3bSpItuTimerData(attr).getStruct();

    }

    /**
     * PM getters each fetch the whole counter set from the FRO and return one field; when the FRO
     * reports the counters not available, the response is marked through setPmCountersUnavailable
     * instead of throwing.
     */
    public int getPmNoOfForcedRerouteSuccessPerf(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfForcedRerouteSuccessPerf();
    }

    public int getPmNoOfUnsuccessForcedRerouting(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfUnsuccessForcedRerouting();
    }

    public int getPmNoOfControlledRerouteSuccessPerf(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord)
                .getPmNoOfControlledRerouteSuccessPerf();
    }

    public int getPmNoOfChangeOverRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfChangeOverRec();
    }

    public int getPmNoOfEmergencyChangeOverRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfEmergencyChangeOverRec();
    }

    public int getPmNoOfChangeBackDeclRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfChangeBackDeclRec();
    }

    public int getPmNoOfSLTAFirstTimeOutRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSLTAFirstTimeOutRec();
    }

    public int getPmNoOfSLTASecondTimeOutRec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSLTASecondTimeOutRec();
    }

    public int getPmNoOfUPMsgDiscardedDueToRoutingErr(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord)
                .getPmNoOfUPMsgDiscardedDueToRoutingErr();
    }

    public int getPmNoOfCOAXCASent(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCOAXCASent();
    }

    public int getPmNoOfECOSent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfECOSent();
    }

    public int getPmNoOfECASent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfECASent();
    }

    public int getPmNoOfCOAXCARec(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCOAXCARec();
    }

    public int getPmNoOfCBARec(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCBARec();
    }

    public int getPmNoOfECARec(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfECARec();
    }

    public int getPmNoOfTRARec(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfTRARec();
    }

    public int getPmNoOfTRASent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfTRASent();
    }

    public int getPmNoOfTimerT21WasStarted(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfTimerT21WasStarted();
    }

    public int getPmNoOfCBASent(Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfCBASent();
    }

    public int getPmNoOfSuccessAssocAbort(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSuccessAssocAbort();
    }

    public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
            Coordinator coord) throws MoAccessException {
        return getPmAttributes(coord)
                .getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked();
    }

    public int getPmNoOfMaxTrialsForAssocEstabReached(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord)
                .getPmNoOfMaxTrialsForAssocEstabReached();
    }

    public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord)
                .getPmNoOfMaxTrialsForAssocActivReached();
    }

    public int getPmNoOfLowerPrioMsgDiscarded(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfLowerPrioMsgDiscarded();
    }

    /**
     * Goes through getAttributes, which answers this name from the naming attribute without a FRO
     * request.
     */
    public String getMtp3bSpItuId(Coordinator coord)
            throws MoAccessException {
        String[] attrNames = { "Mtp3bSpItuId" };
        return (String) getAttributes(attrNames, coord)[0];
    }

    public void setNoOfCongestLevelForNI(int noOfCongestLevelForNI,
            Coordinator coord) throws MoAccessException {

        setAttribute("noOfCongestLevelForNI",
                new Integer(noOfCongestLevelForNI), coord);
    }

    public void setRouteSetCongestTestFlag(int routeSetCongestTestFlag,
            Coordinator coord) throws MoAccessException {

        setAttribute("routeSetCongestTestFlag", new Integer(
                routeSetCongestTestFlag), coord);
    }

    public void setResendTfcInterval(int resendTfcInterval,
            Coordinator coord) throws MoAccessException {
        setAttribute("resendTfcInterval", new Integer(resendTfcInterval), coord);
    }

    public void setMaxSizeReroutBuf(int maxSizeReroutBuf,
            Coordinator coord) throws MoAccessException {
        setAttribute("maxSizeReroutBuf", new Integer(maxSizeReroutBuf), coord);
    }

    public void setMaxSizeChangeBuf(int maxSizeChangeBuf,
            Coordinator coord) throws MoAccessException {
        setAttribute("maxSizeChangeBuf", new Integer(maxSizeChangeBuf), coord);
    }

    public void setTransFrHandler(int transFrHandler, Coordinator coord)
            throws MoAccessException {
        setAttribute("transFrHandler", new Integer(transFrHandler), coord);
    }

    public void setSioSpare(int sioSpare, Coordinator coord)
            throws MoAccessException {
        setAttribute("sioSpare", new Integer(sioSpare), coord);
    }

    public void setStatusIndInterval(int statusIndInterval,
            Coordinator coord) throws MoAccessException {

        setAttribute("statusIndInterval", new Integer(statusIndInterval), coord);
    }

    /**
     * Boxed as Boolean because the sendSltmBefLink branch of setAttributes rejects any other
     * class.
     */
    public void setSendSltmBefLink(boolean sendSltmBefLink,
            Coordinator coord) throws MoAccessException {

        setAttribute("sendSltmBefLink", new Boolean(sendSltmBefLink), coord);
    }

    /**
     * The string is passed on unchanged; setAttributes checks its length, parity and characters
     * before converting it.
     */
    public void setTestPatternSltm(String testPatternSltm,
            Coordinator coord) throws MoAccessException {

        setAttribute("testPatternSltm", testPatternSltm, coord);
    }

    public void setM3uaNoOfAttempsOfDauds(int m3uaNoOfAttempsOfDauds,
            Coordinator coord) throws MoAccessException {

        setAttribute("m3uaNoOfAttempsOfDauds", new Integer(
                m3uaNoOfAttempsOfDauds), coord);
    }

    public void setNoOfAttempsOfAssociationEstablishment(
            int noOfAttempsOfAssociationEstablishment, Coordinator coord)
            throws MoAccessException {

      setAttribute("noOfAttempsOfAssociationEstablishment",
                new Integer(noOfAttempsOfAssociationEstablishment), 
                coord);
    }

    /**
     * The range 0 to 2 is checked in setAttributes.
     */
    public void setVersion(int version, Coordinator coord)
            throws MoAccessException {

        setAttribute("version", new Integer(version), coord);
    }

    /**
     * The Struct supplies the priority fields; prioRt is sent as 0 whatever the Struct holds.
     */
    public void setSpPriority(Struct priorityInfo, Coordinator coord)
            throws MoAccessException {

        setAttribute("spPriority", priorityInfo, coord);
    }

    /**
     * T25 to T30 and Srt are sent as 0 regardless of the Struct.
     */
    public void setSpTimer(Struct timerInfo, Coordinator coord)
            throws MoAccessException {

        setAttribute("spTimer", timerInfo, coord);
    }

    /**
     * Boxed as Long because the networkAppearance branch rejects an Integer, even for a small
     * value such as 5.
     */
    public void setNetworkAppearance(long networkAppearance,
            Coordinator coord) throws MoAccessException {

        setAttribute("networkAppearance", new Long(networkAppearance), coord);
    }

    /**
     * Answers a list of attribute names in order, matching names case-insensitively. Local
     * attributes come from MoData; FRO attributes and PM counters come from at most one get
     * request and one PM request per call, each fetched only when a name needs it. Example:
     * userLabel, networkInd and version cost one FRO get; adding pmNoOfTRARec adds one PM request.
     * An unknown name throws, and no partial array is returned.
     */
    public Object[] getAttributes(String[] attrList, Coordinator coord)
            throws MoAccessException {

        Object[] attrs = new Object[attrList.length];
        SccMtp3bMgmt_SP_GetFroRsp attr = null;
        SccMtp3bMgmt_SP_GetPmCountersFroRsp pmAttr = null;

        // Joined once for the whole list; getMtp3bSpItuAttributes joins again when the FRO
        // response is fetched.
        data.handleTransaction(coord, MoData.READ_ACCESS);

        for (int i = 0; i < attrList.length; i++) {

            if (attrList[i].equalsIgnoreCase("userLabel")) {
                attrs[i] = userLabel.getValue(coord);

            } else if (attrList[i].equalsIgnoreCase("reservedBy")) {
                // Converts each stored reference into the referenced object; an empty sequence
                // yields an empty array.
                Attribute[] reservers = reservedBy.getValue(coord);
                ManagedObject[] mos = new ManagedObject[reservedBy
                        .size()];
                for (int j = 0; j < reservedBy.size(); j++)
                    mos[j] = ((ReferenceAttribute) reservers[j])
                            .getValue(coord);
                attrs[i] = mos;
            } else if (attrList[i].equalsIgnoreCase("Mtp3bSpItuId")) {
                // The identity attribute is the object's naming value and needs no FRO request.
                attrs[i] = this.getNamingAttributeValue();
            } else if (attrList[i].equalsIgnoreCase("rpuId")) {
                attrs[i] = rpuId.getValue(coord);
            } else if (attrList[i].equalsIgnoreCase("operationalState")) {
                // attr stays null until the first FRO-backed name, and that one response then
                // serves every later name in this call.
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(
                        (int) attr.getOperationalState());
            } else if (attrList[i]
                    .equalsIgnoreCase("availabilityStatus")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(
                        attr.getAvailabilityState());
            } else if (attrList[i].equalsIgnoreCase("networkInd")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getNetworkInd());
            } else if (attrList[i]
                    .equalsIgnoreCase("signallingPointCode")) {
                attr = getAttrFromRes(attr, coord);
                // The name signallingPointCode maps to the FRO field localPointCode.
                attrs[i] = new Integer(attr.getLocalPointCode());
            } else if (attrList[i].equalsIgnoreCase("maxSizeReroutBuf")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getMaxSizeReroutBuf());
            } else if (attrList[i].equalsIgnoreCase("maxSizeChangeBuf")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getMaxSizeChangeBuf());
            } else if (attrList[i].equalsIgnoreCase("transFrHandler")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getTransFrHandler());
            } else if (attrList[i].equalsIgnoreCase("sioSpare")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getSioSpare());
            } else if (attrList[i]
                    .equalsIgnoreCase("statusIndInterval")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getStatusIndInterval());
            } else if (attrList[i].equalsIgnoreCase("sendSltmBefLink")) {
                attr = getAttrFromRes(attr, coord);
                // A nonzero int from the FRO becomes true.
                attrs[i] = new Boolean(
                        attr.getSendSltmBefLinkDepricated() != 0);
            } else if (attrList[i].equalsIgnoreCase("testPatternSltm")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = MaoFroTypeConverter.intArray2String(attr
                        .getTestPatternSltm());
            } else if (attrList[i].equalsIgnoreCase("spPriority")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Mtp3bSpItuPriorityData(attr).getStruct();
            } else if (attrList[i].equalsIgnoreCase("spTimer")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Mtp3bSpItuTimerData(attr).getStruct();
            } else if (attrList[i].equalsIgnoreCase("nodeBehaviour")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getNodeBehaviour());

            } else if (attrList[i].equalsIgnoreCase("useSgwMgmtMapping")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Boolean(
                        attr.getUseSgwMgmtMapping() != 0);
            } else if (attrList[i]
                    .equalsIgnoreCase("resendTfcInterval")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getResendTfcInterval());
            } else if (attrList[i]
                    .equalsIgnoreCase("noOfCongestLevelForNI")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(
                        attr.getNoOfCongestLevelForNI());
            } else if (attrList[i]
                    .equalsIgnoreCase("routeSetCongestTestFlag")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(
                        attr.getRouteSetCongestTestFlag());
            } else if (attrList[i]
                    .equalsIgnoreCase("m3uaNoOfAttempsOfDauds")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(
                        attr.getM3uaNoOfAttempsOfDauds());
            } else if (attrList[i]
                    .equalsIgnoreCase("noOfAttempsOfAssociationEstablishment")) {
                attr = getAttrFromRes(attr, coord);
                // Exposed as noOfAttempsOfAssociationEstablishment but read from the FRO field
                // m3uaNoOfAttempsOfAssocEst.
                attrs[i] = new Integer(
                        attr.getM3uaNoOfAttempsOfAssocEst());
            } else if (attrList[i].equalsIgnoreCase("version")) {
                attr = getAttrFromRes(attr, coord);
                attrs[i] = new Integer(attr.getVersion());
            } else if (attrList[i].equalsIgnoreCase("networkAppearance")) {
                attr = getAttrFromRes(attr, coord);
                // Returned as Long so that values above Integer.MAX_VALUE are kept.
                attrs[i] = new Long(attr.getNetworkAppearance());
                // PM counters
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfCBARec")) {
                // pmAttr is fetched lazily like attr; when the counters are not available, the
                // marked response still serves every PM name.
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfCBARec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfCBASent")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfCBASent());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfChangeBackDeclRec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfChangeBackDeclRec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfChangeOverRec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfChangeOverRec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfCOAXCARec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfCOAXCARec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfCOAXCASent")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfCOAXCASent());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfControlledRerouteSuccessPerf")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfControlledRerouteSuccessPerf());
            } else if (attrList[i].equalsIgnoreCase("pmNoOfECARec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfECARec());
            } else if (attrList[i].equalsIgnoreCase("pmNoOfECASent")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfECASent());
            } else if (attrList[i].equalsIgnoreCase("pmNoOfECOSent")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfECOSent());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfEmergencyChangeOverRec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfEmergencyChangeOverRec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfForcedRerouteSuccessPerf")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfForcedRerouteSuccessPerf());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfLowerPrioMsgDiscarded")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfLowerPrioMsgDiscarded());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfMaxTrialsForAssocActivReached")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfMaxTrialsForAssocActivReached());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfMaxTrialsForAssocEstabReached")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfMaxTrialsForAssocEstabReached());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpAssociationRestart")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSctpAssociationRestart());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpBufOverflow")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSctpBufOverflow());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpCommunicationErr")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSctpCommunicationErr());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpNetworkStatusChange")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSctpNetworkStatusChange());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpResumeSending")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSctpResumeSending());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSctpSendFailure")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfSctpSendFailure());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSLTAFirstTimeOutRec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSLTAFirstTimeOutRec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSLTASecondTimeOutRec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSLTASecondTimeOutRec());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSuccessAssocEstablish")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSuccessAssocEstablish());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfTimerT21WasStarted")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfTimerT21WasStarted());
            } else if (attrList[i].equalsIgnoreCase("pmNoOfTRARec")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfTRARec());
            } else if (attrList[i].equalsIgnoreCase("pmNoOfTRASent")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(pmAttr.getPmNoOfTRASent());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfSuccessAssocAbort")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfSuccessAssocAbort());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfUnsuccessAssocEstablish")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfUnsuccessAssocEstablish());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfUnsuccessForcedRerouting")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfUnsuccessForcedRerouting());
            } else if (attrList[i]
                    .equalsIgnoreCase("pmNoOfUPMsgDiscardedDueToRoutingErr")) {
                pmAttr = getPmFromRes(pmAttr, coord);
                attrs[i] = new Integer(
                        pmAttr.getPmNoOfUPMsgDiscardedDueToRoutingErr());
            } else {
                // Any unmatched name aborts the whole call, even after earlier names were fetched.
                throw new NoSuchAttributeException(attrList[i],
                        "Mtp3bSpItu");
            }
        }
        return attrs;
    }

    /**
     * Fetches the FRO attributes unless they were already fetched.
     */
    private SccMtp3bMgmt_SP_GetFroRsp getAttrFromRes(
            SccMtp3bMgmt_SP_GetFroRsp rsp, Coordinator coord)
            throws MoAccessException {

        // Passing the previous result back in avoids a second FRO round trip within one
        // getAttributes call.
        if (rsp == null) {
            rsp = getMtp3bSpItuAttributes(coord);
        }
        return rsp;
    }

    /**
     * Fetches the PM counters unless they were already fetched.
     */
    private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmFromRes(
            SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp, Coordinator coord)
            throws MoAccessException {

        // Same lazy pattern for the PM response.
        if (rsp == null) {
            rsp = getPmAttributes(coord);
        }
        return rsp;
    }

    // Checks wheather the AP instances reached max limit
    public void checkAP(Coordinator coord) throws MoAccessException {

        // Counts Mtp3bApMo children only when the total number of children is above 512; with 512
        // or fewer children the count stays 0 and the check passes. Example: 600 children of which
        // 513 are AP objects throws, while 600 children with 300 AP objects passes.
        int count = 0;
        MoIterator childMos = getChildren();
        ManagedObject mo;
        if (childMos.size() > MAXNUMBEROF_AP) {
            // reset restarts the iteration; the do-while runs only when size is above the limit,
            // so the first nextMo call is on a nonempty iterator.
            childMos.reset();
            do {
                mo = childMos.nextMo();
                if (mo instanceof Mtp3bApMo) {
                    count++;
                }
            } while (childMos.hasMoreElements());
        }
        if (count > MAXNUMBEROF_AP) {
            throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_AP,
                    "Mtp3bSpItu");
        }
    }

    // Checks wheather the SRS instances reached max limit
    public void checkSrs(Coordinator coord) throws MoAccessException {
        // Same pattern as checkAP, with Mtp3bSrsMo children and the limit 255.
        int count = 0;
        MoIterator childMos = getChildren();
        ManagedObject mo;

        if (childMos.size() > MAXNUMBEROF_SRS) {
            childMos.reset();
            do {
                mo = childMos.nextMo();
                if (mo instanceof Mtp3bSrsMo) {
                    count++;
                }
            } while (childMos.hasMoreElements());
        }
        if (count > MAXNUMBEROF_SRS) {
            throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_SRS,
                    "Mtp3bSpItu");
        }
    }

    // Checks wheather the SLS instances reached max limit
    public void checkSls(Coordinator coord) throws MoAccessException {
        // Same pattern as checkAP, with Mtp3bSlsMo children and the limit 255.
        int count = 0;
        MoIterator childMos = getChildren();
        ManagedObject mo;

        if (childMos.size() > MAXNUMBEROF_SLS) {
            childMos.reset();
            do {
                mo = childMos.nextMo();
                if (mo instanceof Mtp3bSlsMo) {
                    count++;
                }
            } while (childMos.hasMoreElements());
        }
        if (count > MAXNUMBEROF_SLS) {
            throw new MaxNumberExceededException(MAX_NUMBER_OF_MTP3b_SLS,
                    "Mtp3bSpItu");
        }
    }

    /**
     * Gets and validates the nodeBehaviour attribute. If missing, the
     * default value (0:SEP) is used.
     */
    private static int checkAndGetNodeBehaviour(AttrList initialAttributes)
            throws MoAccessException {
        // indexOf returns -1 when the attribute was not supplied.
        int nodeBehaviourIndex = initialAttributes
                .indexOf("nodeBehaviour");
        int nodeBehaviour;

        if (nodeBehaviourIndex == -1) {
            nodeBehaviour = DEFAULT_NODEBEHAVIOUR;
        } else {
            // A value that is not an Integer, including null, throws WrongAttributeTypeException,
            // since instanceof is false for null.
            if (!(initialAttributes.getValue(nodeBehaviourIndex) instanceof Integer)) {
                throw new WrongAttributeTypeException("nodeBehaviour",
                        "Mtp3bSpItu");
            }
            nodeBehaviour = ((Integer) initialAttributes.getValue(nodeBehaviourIndex))
                    .intValue();
            checkNodeBehaviour(nodeBehaviour);
            // Removed so the entry is no longer in the list passed to checkOtherAttributes.
            initialAttributes.removeElementAt(nodeBehaviourIndex);
        }
        return nodeBehaviour;
    }

    /**
     * Validates the NodeBehavoiur attribute
     */
    private static void checkNodeBehaviour(int nodeBehaviour)
            throws MoAccessException {
        // Set membership test: 0, 4 and 5 pass; for example 4 passes and 2 throws
        // ValueOutOfRangeException.
        if (!(nodeBehaviour == NODEBEHAVIOUR_TYPE_SEP
                || nodeBehaviour == NODEBEHAVIOUR_TYPE_SEP_STP || nodeBehaviour == NODEBEHAVIOUR_TYPE_SGW_STP_SEP)) {
            throw new ValueOutOfRangeException("nodeBehaviour", "Mtp3bSpItu");
        }
    }

    /**
     * Gets the version
     */
    private static int checkAndGetVersion(AttrList initialAttributes,
            ManagedObject parent, Coordinator coord)
            throws MoAccessException {
        // Delegates the check of the range 0 to 2, with default 2.
        return MoAttributeValidator.checkAndGetIntegerAttribute("version",
                initialAttributes, false, DEFAULT_VERSION, MIN_VERSION,
                MAX_VERSION, "Mtp3bSpItu");
    }

    /**
     * Gets and validates the test pattern SLTM
     */
    private static String checkAndGetTestPatternSltm(AttrList initialAttributes)
            throws MoAccessException {
        String testPatternSltm = MoAttributeValidator
                .checkAndGetStringAttribute("testPatternSltm",
                        initialAttributes, false,
                        DEFAULT_ITU_TESTPATTERNSLTM, "Mtp3bSpItu");
        // Rejects a length above 30 or below 2, an odd length, or any character outside 0-9 and
        // A-F. Examples: "A5" passes, "A5A" fails on odd length, "a5" fails on lowercase, and an
        // empty string fails on length.
        if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
                || testPatternSltm.length() < MIN_TESTPATTERNSLTM
                || testPatternSltm.length() % 2 != 0
                || notAllowedCharInTestPatternSltm(testPatternSltm,
                        ALLOWED_CHARS_IN_TESTPATTERNSLTM)) {
            throw new ValueOutOfRangeException("testPatternSltm",
                    "Mtp3bSpItu");
        }
        return testPatternSltm;
    }

    /**
     * gets the SP Priority
     */
    private static Mtp3bSpItuPriorityData checkAndGetSpPriority(
            AttrList initialAttributes) throws MoAccessException {

        // A missing spPriority yields a holder from the no-argument constructor.
        int spPriorityIndex = initialAttributes
                .indexOf("spPriority");

        if (spPriorityIndex == -1) {
            return new Mtp3bSpItuPriorityData();
        } else {
            // A value that is present but null is reported as out of range, not as a wrong type.
            if (initialAttributes.getValue(spPriorityIndex) == null) {
                throw new ValueOutOfRangeException("spPriority",
                        "Mtp3bSpItu");
            }
            if (!(initialAttributes.getValue(spPriorityIndex) instanceof Struct)) {
                throw new WrongAttributeTypeException("spPriority",
                        "Mtp3bSpItu");
            }

            // The Struct's fields are converted in the holder's constructor.
            Mtp3bSpItuPriorityData priorityData = new Mtp3bSpItuPriorityData((Struct) initialAttributes
                    .getValue(spPriorityIndex));
            // Removed only after conversion, so if the conversion throws the list is left
            // unchanged.
            initialAttributes.removeElementAt(spPriorityIndex);

            return priorityData;
        }
    }

    /**
     * gets the SPTimer
     */
    private static Mtp3bSpItuTimerData checkAndGetSpTimer(
            AttrList initialAttributes) throws MoAccessException {

        // Same rules as spPriority: absent gives a no-argument holder, null is out of range, and a
        // non-Struct is a wrong type.
        int spTimerIndex = initialAttributes
                .indexOf("spTimer");

        if (spTimerIndex == -1) {
            return new Mtp3bSpItuTimerData();
        } else {
            if (initialAttributes.getValue(spTimerIndex) == null) {
                throw new ValueOutOfRangeException("spTimer",
                        "Mtp3bSpItu");
            }

            if (!(initialAttributes.getValue(spTimerIndex) instanceof Struct)) {
                throw new WrongAttributeTypeException("spTimer",
                        "Mtp3bSpItu");
            }

            Mtp3bSpItuTimerData timerData = new Mtp3bSpItuTimerData((Struct) initialAttributes
                    .getValue(spTimerIndex));
            initialAttributes.removeElementAt(spTimerIndex);

            return timerData;
        }
    }

    // Get attributes
    public int getSignallingPointCode(Coordinator coord)
            throws MoAccessException {
        // Returns the FRO's localPointCode field under the name signallingPointCode.
        return getMtp3bSpItuAttributes(coord).getLocalPointCode();
    }

    // Reads the current FRO values into a set request; setAttributes then
    // overwrites the values being changed.
    private SccMtp3bMgmt_SP_SetFroReq startSet(Coordinator coord)
            throws MoAccessException {

        // Fetches the current FRO values and copies them into a set request, so fields the caller
        // does not change are sent back with their current values.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Copy current values set by Mo to the SST construct

        SccMtp3bMgmt_SP_GetFroRsp rsp = spProxy
                .sendGetAttrReq(coord.getTransactionID(),
                        froId.getValue(coord),
                        "SCC_MTP3B_MGMT_SERVICE");
        // A null response becomes FroNotAccessibleException, and a nonzero result becomes
        // FroRequestFailedException carrying the getResultMsg text and the code.
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu", "Mtp3bSpItu");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpItu",
                    "Mtp3bSpItu", "GetAttrReq: "
                            + spProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
        // Arguments are positional and must follow the request constructor's order. The literal
        // zeros sit at the same positions as the zeros createMtp3bSpFro sends, namely prioRt, T25
        // to T30, Srt, Toot and mscAutomatic, so a set never carries nonzero values there.
        return new SccMtp3bMgmt_SP_SetFroReq(
                coord.getTransactionID(), froId.getValue(coord),
                rsp.getRpuId(), rsp.getVersion(), rsp.getNetworkInd(),
                rsp.getLocalPointCode(), rsp.getNodeBehaviour(),
                rsp.getMaxSizeReroutBuf(), rsp.getMaxSizeChangeBuf(), rsp
                        .getTransFrHandler(), rsp.getSioSpare(), rsp
                        .getNoOfCongestLevelForNI(), rsp
                        .getRouteSetCongestTestFlag(), rsp.getStatusIndInterval(),
                rsp.getResendTfcInterval(),
                rsp.getSendSltmBefLinkDepricated(),
                rsp.getTestPatternSltm(),
                rsp.getPrioSlt(), rsp.getPrioCo(), rsp.getPrioCb(), rsp
                        .getPrioEc(), 0, rsp
                        .getPrioRst(), rsp.getPrioTra(), rsp.getPrioUpu(), rsp
                        .getPrioLink(), rsp.getPrioTfc(), rsp.getTimerT1(), rsp
                        .getTimerT2(), rsp.getTimerT3(), rsp.getTimerT4(), rsp
                        .getTimerT5(), rsp.getTimerT6(), rsp.getTimerT8(), rsp
                        .getTimerT10(), rsp.getTimerT12(), rsp.getTimerT13(),
                rsp.getTimerT14(), rsp.getTimerT15(), rsp.getTimerT16(), rsp
                        .getTimerT17(), rsp.getTimerT18(), rsp.getTimerT19(),
                rsp.getTimerT20(), rsp.getTimerT21(), rsp.getTimerT22(), rsp
                        .getTimerT23(), 0,
                0, 0,
                0, 0,
                0, 0, rsp
                        .getTimerTBsnt(), // TbsntTimer
                rsp.getTimerTRetrieval(), // TretrievalTimer
                rsp.getTimerTStart(), // TstartTimer
                rsp.getTimerTc(), // TcTimer
                rsp.getTimerTDlack(), rsp.getTimerSlta(), rsp.getTimerSltm(),
                0, rsp.getTimerM3uaTack(),
                rsp.getTimerM3uaTassocack(), rsp.getTimerM3uaPeriodicAudit(),
                rsp.getTimerM3uaT1(), rsp.getTimerM3uaT3(), rsp
                        .getTimerM3uaT6(), rsp.getTimerM3uaT8(), rsp
                        .getTimerM3uaT40(), rsp.getTimerM3uaT41(), rsp
                        .getTimerM3uaT42(), rsp.getTimerM3uaTc(), rsp
                        .getM3uaNoOfAttempsOfDauds(), rsp
                        .getM3uaNoOfAttempsOfAssocEst(),
                0, rsp.getNetworkAppearance(), rsp
                        .getProductNumber());
    }

    // Sends the completed set request to the FRO.
    private void finishSet(SccMtp3bMgmt_SP_SetFroReq req)
            throws MoAccessException {

        // Sends the request built by startSet and edited by setAttributes; nothing reaches the FRO
        // before this call.
        SccMtp3bMgmt_SP_SetFroRsp rsp = spProxy.sendSetFroReq(req,
                "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu", "Mtp3bSpItu");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpItu",
                    "Mtp3bSpItu", "SetAttrReq: "
                            + spProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Returns true if the test pattern contains a character outside
     * allowedChars.
     */
    private static boolean notAllowedCharInTestPatternSltm(
            String testPatternSltm, String allowedChars) {
        // Checks every character against every allowed one; the result becomes true at the first
        // disallowed character and stays true. Example: "A5G0" checked against the hex digits
        // finds G and returns true.
        boolean notAllowedChar = false;
        char[] charsToAllow = allowedChars.toCharArray();
        char[] testSpltm = testPatternSltm.toCharArray();
        for (int i = 0; i < testSpltm.length; i++) {
            boolean allowed = false;
            // Linear scan over the 16 allowed characters; it keeps going after a match, which does
            // not change the result.
            for (int j = 0; j < charsToAllow.length; j++) {
                if (testSpltm[i] == charsToAllow[j]) {
                    allowed = true;
                }
            }
            if (!allowed) {
                notAllowedChar = true;
            }
        }
        return notAllowedChar;
    }
    
    /**
     * Checks that the given RPU is usable, if one is given.
     */

    private static void checkRpu(ManagedObject rpu, Coordinator coord)
            throws MoAccessException, MoCanNotBeCreatedException {

        // No RPU means nothing to check; otherwise checkRpuUsage must return true for creation to
        // go on.
        if (rpu != null) {
            boolean isRpuFree = ((ReliableProgramUniterMoInternal) rpu)
                    .checkRpuUsage(coord);
    
            if (!isRpuFree) {
                throw new MoCanNotBeCreatedException(
                        "Mtp3bSpItu MO can not be created if the RPU is not used");
            }
        }
    }

    /**
     * Checks the limits on Mtp3bSp instances without rpuId under the parent.
     */
    private static void getAndCheckMo(ManagedObject parent,
            ManagedObject rpuId, Coordinator coord) throws MoAccessException {

        // count starts at 1 to include the object being created or changed, then adds each
        // Mtp3bSpItuMo sibling whose getRpuId is null.
        int count = 1;
        // Becomes 1 when any Mtp3bSpAnsiMo, Mtp3bSpChinaMo or Mtp3bSpTtcMo sibling has no RPU.
        int flag = 0;

        Object mo;
        MoIterator childMos;
        childMos = parent.getChildren();

        while (childMos.hasMoreElements()) {
            mo = childMos.nextElement();
            if ((mo instanceof Mtp3bSpAnsiMo || mo instanceof Mtp3bSpChinaMo
                    || mo instanceof Mtp3bSpTtcMo)
                    && (((Mtp3bSpMo) (mo)).getRpuId(coord) == null)) {
                flag =1;
            }
            if (mo instanceof Mtp3bSpItuMo
                    && (((Mtp3bSpMo) (mo)).getRpuId(coord) == null)) {
                count++;

            }

        }
        // Only a null rpuId is refused: when a sibling of another variant without an RPU exists,
        // or when count is above 15. Example: 14 siblings of this type without an RPU give count
        // 15 and pass, while 15 give 16 and throw. A non-null rpuId always passes.
        if ((flag == 1 && rpuId == null)
                || (rpuId == null && count > MAXNUMBEROF_SP_PER_RPU))
            throw new MoCanNotBeCreatedException(
                    "Mtp3bSpItuMax 15 instances allowed rpuId null or other Mtp3bSp alreadyhaving "
                            + "rpuId null");
    }

    /**
     * get all MTP3b SP ITU MO attributes provided by FRO
     */
    private SccMtp3bMgmt_SP_GetFroRsp getMtp3bSpItuAttributes(
            Coordinator coord) throws MoAccessException {

        // check if transaction and access mode exists or not
        data.handleTransaction(coord, MoData.READ_ACCESS);
        // A null coordinator sends transaction id 0.
        int transactionId = 0;
        if (coord != null) {
            transactionId = coord.getTransactionID();
        }

        // Struct of attributes fetched from Mtp3bSp FRO.
        SccMtp3bMgmt_SP_GetFroRsp rsp = spProxy.sendGetAttrReq(
                transactionId, froId.getValue(coord),
                "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu",
                    "getMtp3bSpItuAttributes");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpItu",
                    "Mtp3bSpItu",
                    "GetAttrReq: "
                            + spProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
        return rsp;
    }

    /**
     * Gets the PM counters from the FRO; result 100 marks them unavailable.
     */
    private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmAttributes(
            Coordinator coord) throws MoAccessException {

        // PM counters fetched from Mtp3bSp FRO.
        SccMtp3bMgmt_SP_GetPmCountersFroRsp rsp = spProxy
                .sendGetPmCountersReq(froId.getValue(coord),
                        "SCC_MTP3B_MGMT_SERVICE");
        // Unlike getMtp3bSpItuAttributes, this path makes no handleTransaction call and sends no
        // transaction id.
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu",
                    "getPmAttributes");
        }
        // A nonzero result is an error except for the not-available code; then the response is
        // marked and returned, so callers still receive a response.
        if (rsp.getResult() != 0) {
            if (rsp.getResult() == SccMtp3bSpProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                rsp.setPmCountersUnavailable();
            } else {
                throw new FroRequestFailedException("Mtp3bSpItu",
                        "Mtp3bSpItu",
                        "GetAttrReq: "
                                + spProxy.getResultMsg(rsp
                                        .getResult()), rsp.getResult());
            }
        }
        return rsp;
    }

    /**
     * Delete FRO.
     */
    private void deleteMtp3bSpItuFro(Coordinator coord)
            throws MoAccessException {

        // Joins with write access before the delete request; delete calls this after the RPU has
        // been released.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        SccMtp3bMgmt_SP_DeleteFroRsp rsp = spProxy.sendDeleteFroReq(
                coord.getTransactionID(), froId.getValue(coord),
                "SCC_MTP3B_MGMT_SERVICE");
        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu", "Mtp3bSpItu");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpItu",
                    "Mtp3bSpItu", "DeleteFroReq: "
                            + spProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    private int createMtp3bSpFro(Coordinator coord, int networkInd,
            long rpuIdValue, int signallingPointCode, int nodeBehaviour,
            boolean useSgwMgmtMapping, int maxSizeReroutBuf,
            int maxSizeChangeBuf, int transFrHandler, int sioSpare,
            int noOfCongestLevelForNI, int routeSetCongestTestFlag,
            int statusIndInterval, int resendTfcInterval,
            boolean sendSltmBefLink, String testPatternSltm,
            Mtp3bSpItuPriorityData priorityData, Mtp3bSpItuTimerData timerData,
            int m3uaNoOfAttempsOfDauds,
            int noOfAttempsOfAssociationEstablishment, int version,
            long networkAppearance, String loadModuleProductNumber) throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // The boolean flags are sent as ints through boolean2int.
        int SendSltmBefLinkDepricated = MaoFroTypeConverter
                .boolean2int(sendSltmBefLink);
        // The test pattern array has 31 entries, one more than the 30-character maximum;
        // setAttributes uses the same size.
        int testPatternSLTMLen = 31;
        int testPattern[] = MaoFroTypeConverter.string2intArray(testPatternSltm,
                testPatternSLTMLen);

        // The product number array has 12 entries, one more than MAX_LENGTH_PRODUCT_NUMBER; the
        // empty product string used without an RPU is converted the same way.
        int productNumberLen = MAX_LENGTH_PRODUCT_NUMBER + 1;
        int productNumber[] = MaoFroTypeConverter.string2intArray(loadModuleProductNumber, 
            productNumberLen);
        
        int useSgwMgmtMappingValue = MaoFroTypeConverter
                .boolean2int(useSgwMgmtMapping);

        // The long RPU id is narrowed to int for the request. Zeros go out for prioRt, T25 to T30,
        // Srt, Toot and mscAutomatic, and startSet and setAttributes send zero at the same
        // positions.
        SccMtp3bMgmt_SP_CreateFroRsp rsp = spProxy.sendCreateFroReq(
                "SCC_MTP3B_MGMT_SERVICE",
                coord.getTransactionID(), (int) rpuIdValue, networkInd, // ivNetworkInd
                signallingPointCode, // ivLocalPC
                nodeBehaviour, // nodeBehaviour
                useSgwMgmtMappingValue, // useSgwMgmtMapping
                maxSizeReroutBuf, // ivMaxBuf
                maxSizeChangeBuf, // ivMaxChangeBuf
                transFrHandler, // ivTransFBufRst
                sioSpare, // ivSioSpare
                noOfCongestLevelForNI, // ivNoCongLevel
                routeSetCongestTestFlag, // ivRsetCongTest
                statusIndInterval, // ivMaxStatInd
                resendTfcInterval, // ivResendTfc
                SendSltmBefLinkDepricated, // ivSendSltFlag
                testPattern, // testPatternSltm
                priorityData.getPrioSlt(), // SCC_MTP3B_PC_PRIO_SLT
                priorityData.getPrioCo(), // SCC_MTP3B_PC_PRIO_CO
                priorityData.getPrioCb(), // SCC_MTP3B_PC_PRIO_CBA
                priorityData.getPrioEc(), // SCC_MTP3B_PC_PRIO_EC
                0, // SCC_MTP3B_PC_PRIO_RT
                priorityData.getPrioRst(), // SCC_MTP3B_PC_PRIO_RST
                priorityData.getPrioTra(), // SCC_MTP3B_PC_PRIO_TRA
                priorityData.getPrioUpu(), // SCC_MTP3B_PC_PRIO_UPU
                priorityData.getPrioLink(), // SCC_MTP3B_PC_PRIO_LINK
                priorityData.getPrioTfc(), // SCC_MTP3B_PC_PRIO_TFC
                timerData.getTimerT1(), // T1Timer
                timerData.getTimerT2(), // T2Timer timer
                timerData.getTimerT3(), // T3Timer timer
                timerData.getTimerT4(), // T4Timer timer
                timerData.getTimerT5(), // T5Timer timer
                timerData.getTimerT6(), // T6Timer timer
                timerData.getTimerT8(), // T8Timer
                timerData.getTimerT10(), // T10Timer timer
                timerData.getTimerT12(), // T12Timer timer
                timerData.getTimerT13(), // T13Timer timer
                timerData.getTimerT14(), // T14Timer timer
                timerData.getTimerT15(), // T15Timer timer
                timerData.getTimerT16(), // T16Timer timer
                timerData.getTimerT17(), // T17Timer timer
                timerData.getTimerT18(), // T18Timer timer
                timerData.getTimerT19(), // T19Timer timer
                timerData.getTimerT20(), // T20Timer timer
                timerData.getTimerT21(), // T21Timer timer
                timerData.getTimerT22(), // T22Timer timer
                timerData.getTimerT23(), // T23Timer timer
                0, // T25Timer timer
                0, // T26Timer timer
                0, // T27Timer timer
                0, // T28Timer timer
                0, // T29Timer timer
                0, // T30Timer timer
                0, // SrtTimer timer
                timerData.getTimerTBsnt(), // TbsntTimer timer
                timerData.getTimerTRetrieval(), // TretrievalTimer timer
                timerData.getTimerTStart(), // TstartTimer timer
                timerData.getTimerTc(), // TcTimer timer
                timerData.getTimerTDlack(), // TdlackTimer timer
                timerData.getTimerSlta(), // SltaTimer timer
                timerData.getTimerSltm(), // SltmTimer timer
                0, // TootTimer timer
                timerData.getTimerM3uaTack(), // M3uaTackTimer timer
                timerData.getTimerM3uaTassocack(), // M3uaTassocackTimer timer
                timerData.getTimerM3uaPeriodicAudit(), // M3uaPeriodicAuditTimer
                                                        // timer
                timerData.getTimerM3uaT1(), // M3uaT1Timer timer
                timerData.getTimerM3uaT3(), // M3uaT3Timer timer
                timerData.getTimerM3uaT6(), // M3uaT6Timer timer
                timerData.getTimerM3uaT8(), // M3uaT8Timer timer
                timerData.getTimerM3uaT40(), // M3uaT40Timer timer
                timerData.getTimerM3uaT41(), // M3uaT41Timer timer
                timerData.getTimerM3uaT42(), // M3uaT42Timer timer
                timerData.getTimerM3uaTc(), // M3uaTcTimer timer
                m3uaNoOfAttempsOfDauds, // m3uaNoOfAttempsOfDauds
                noOfAttempsOfAssociationEstablishment, 
                                        // m3uaNoOfAttempsOfAssocEst
                version, // version
                0, // mscAutomatic
                networkAppearance, // networkAppearance
                productNumber // productNumber 
        );

        if (rsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpItu",
                    "createMtp3bSpFro");
        }
        if (rsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpItu",
                    "Mtp3bSpItu", "CreateFroReq: "
                            + spProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
        return rsp.getFroId(); // return the newly created fro Id
    }

    // Reservable Interface Methods

    public ManagedObject[] getReservedBy(Coordinator coord)
            throws MoAccessException {
        // Unlike the reservedBy branch of getAttributes, this reads the sequence without a
        // handleTransaction call.
        Attribute[] reservers = reservedBy.getValue(coord);
        ManagedObject[] mos = new ManagedObject[reservedBy.size()];
        for (int j = 0; j < reservedBy.size(); j++)
            mos[j] = ((ReferenceAttribute) reservers[j]).getValue(coord);
        return mos;
    }

    /**
     * At most one reserver of type SccpSp is allowed: a second SccpSp is refused, while reservers
     * of other types go straight to ReservableImpl.
     */
    public void reserve(ManagedObject reservedObject, Coordinator coord)
            throws MoAccessException {

        // Only one SccpSp may reserve this MO
        if (reservedObject.getType() == "SccpSp") {
            Attribute[] reservers = reservedBy.getValue(coord);
            for (int j = 0; j < reservers.length; j++) {
                if (((ReferenceAttribute) reservers[j]).getValue(coord)
                        .getType() == "SccpSp") {
                    throw new MoNotPossibleToReserveException(
                            "Can not be reserved: Another SccpSp MO already reserves this MO.",
                            "Mtp3bSpItu");
                }
            }
        }

        // ReservableImpl returns the updated sequence, which replaces the field.
        reservedBy = ReservableImpl.reserve(reservedObject, coord,
                "Mtp3bSpItu", data, reservedBy);
    }

    public void release(ManagedObject releaseObject,
            Coordinator coord) throws MoAccessException {
        // Mirrors reserve; delete can proceed only once this list is empty.
        reservedBy = ReservableImpl.release(releaseObject, coord,
                "Mtp3bSpItu", data, reservedBy);
    }

	/**
	 * Read from the FRO on each call.
	 */
	public int getNodeBehaviour(Coordinator coord)
			throws MoAccessException {
		return getMtp3bSpItuAttributes(coord).getNodeBehaviour();
	}

	/**
	 * Goes through setAttributes, so values other than 0, 4 and 5 are refused and
	 * checkIfReservedByUser runs.
	 */
	public void setNodeBehaviour(int nodeBehaviour,
			Coordinator coord) throws MoAccessException {
		setAttribute ("nodeBehaviour", new Integer (nodeBehaviour), coord);
	}

    public int getNoOfCongestLevelForNI(Coordinator coord) throws MoAccessException {
        return getMtp3bSpItuAttributes(coord).getNoOfCongestLevelForNI();
    }

    /**
     * The SCTP counters follow the same one-request-per-call pattern as the other PM getters.
     */
    public int getPmNoOfSctpAssociationRestart(Coordinator coord)
    throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpAssociationRestart();
    }

    
    public int getPmNoOfSctpBufOverflow(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpBufOverflow();
    }

    public int getPmNoOfSctpCommunicationErr(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpCommunicationErr();
    }
    
    public int getPmNoOfSctpNetworkStatusChange(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpNetworkStatusChange();
    }
    
    public int getPmNoOfSctpResumeSending(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpResumeSending();
    }
    
    public int getPmNoOfSctpSendFailure(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSctpSendFailure();
    }
    
    public int getPmNoOfSuccessAssocEstablish(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfSuccessAssocEstablish();
    }
    
    public int getPmNoOfUnsuccessAssocEstablish(Coordinator coord)
            throws MoAccessException {
        return getPmAttributes(coord).getPmNoOfUnsuccessAssocEstablish();
    }

	/**
	 * Returns the referenced RPU object, or null when none is set.
	 */
	public ManagedObject getRpuId(Coordinator coord)
			throws MoAccessException {

        this.data.handleTransaction(coord, MoData.READ_ACCESS);
        if (this.rpuId != null) {
            return rpuId.getValue(coord);
        } else {
            return null;
        }
    }

	/**
	 * Checks the sibling limits before the change and turns the creation exception into
	 * IllegalAttributeValueException; the reservation swap happens inside setAttributes.
	 */
	public void setRpuId(ManagedObject rpuId,
			Coordinator coord) throws MoAccessException { 
		
	    ManagedObject parent = getParent();
	    try {
	        getAndCheckMo(parent, rpuId, coord);
	    } catch (MoCanNotBeCreatedException e) {
            throw new IllegalAttributeValueException(
                    "Max 15 instances allowed rpuId null or other Mtp3bSp alreadyhaving "
                            + "rpuId null", "Mtp3bSpItu");
	    }
		 
		setAttribute ("rpuId",  rpuId, coord);
		
	}
	
	 public int getResendTfcInterval (Coordinator coord)
     throws MoAccessException {
         return getMtp3bSpItuAttributes(coord).getResendTfcInterval();    
     }
	 
	 public int getRouteSetCongestTestFlag (Coordinator coord)
     throws MoAccessException {
         return getMtp3bSpItuAttributes(coord).getRouteSetCongestTestFlag();  
     }

	 
	 public int getNoOfAttempsOfAssociationEstablishment (
	         Coordinator coord)
	 throws MoAccessException {
	     return getMtp3bSpItuAttributes(coord)
	                     .getM3uaNoOfAttempsOfAssocEst();	     
	 }
	 
	 public int getM3uaNoOfAttempsOfDauds (Coordinator coord)
	 throws MoAccessException {
	     return getMtp3bSpItuAttributes(coord)
	                     .getM3uaNoOfAttempsOfDauds();	       
	 }
	 
	 public long getNetworkAppearance (Coordinator coord)
	 	 throws MoAccessException {
	         return getMtp3bSpItuAttributes(coord)
	                         .getNetworkAppearance();  
	 }
	 
	/**
	 * Entry point for a single attribute; it wraps the pair into arrays so that every change goes
	 * through setAttributes and sends exactly one FRO set request.
	 */
	public void setAttribute(String attribute, Object newValue,
			Coordinator coord) throws MoAccessException {

				this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

				String[] atts = { attribute };
				Object[] vals = { newValue };
				setAttributes(atts, vals, coord);
			}

	/**
	 * Applies several changes with one FRO read and one FRO write: startSet copies the current
	 * values, each name is validated and written into the request, and finishSet sends it. A
	 * failure on any name throws before finishSet, so the FRO receives none of the requested
	 * changes.
	 */
	public void setAttributes(String[] attributes, Object[] values,
			Coordinator coord) throws MoAccessException {

	this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

			// Copy current values set by Mo to sccState
			SccMtp3bMgmt_SP_SetFroReq req = startSet(coord);
            int temp;
            String testPatternSltm;
            boolean sendSltmBefLinkDepricated;
            long cmpValueLong;

        // Names are matched case-insensitively; a name given twice is applied twice, and the later
        // value is the one left in the request.
        for (int i = 0; i < attributes.length; i++) {
                
                // userLabel is local only: it is written to MoData, not put into the request, and
                // no notification is pushed for it.
                if (attributes[i].equalsIgnoreCase("userLabel")) {
                    if (!values[i].getClass().equals(String.class)) {
                        throw new WrongAttributeTypeException("userLabel",
                                "Mtp3bSpItu");
                    }
                    MoAttributeValidator
                            .checkStringWithLength((String) values[i],
                                    "userLabel", "Mtp3bSpItu",
                                    USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                    ((StringAttribute) this.data
                            .getAttribute("userLabel"))
                                    .setValue((String) values[i]);
                } else if (attributes[i].equalsIgnoreCase("version")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "version", "Mtp3bSpItu");
                    }
                    // Auto-unboxing; the class check above guarantees an Integer.
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "version", temp, MIN_VERSION,
                            MAX_VERSION, "Mtp3bSpItu");
                    req.version = temp;
                    // Each FRO-backed branch pushes one change notification right after updating
                    // the request, before finishSet sends it.
                    sendNotification("version", new Integer(temp), coord);

                } else if (attributes[i].equalsIgnoreCase("maxSizeReroutBuf")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "maxSizeReroutBuf", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "maxSizeReroutBuf", temp, MIN_MAXSIZEREROUTBUF,
                            MAX_MAXSIZEREROUTBUF, "Mtp3bSpItu");
                    req.maxSizeReroutBuf = temp;
                    sendNotification("maxSizeReroutBuf", new Integer(temp),
                            coord);

                } else if (attributes[i].equalsIgnoreCase("maxSizeChangeBuf")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "maxSizeChangeBuf", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "maxSizeChangeBuf", temp, MIN_MAXSIZECHANGEBUF,
                            MAX_MAXSIZECHANGEBUF, "Mtp3bSpItu");
                    req.maxSizeChangeBuf = temp;
                    sendNotification("maxSizeChangeBuf", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("sioSpare")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "sioSpare", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "sioSpare", temp, MIN_SIOSPARE, MAX_SIOSPARE,
                            "Mtp3bSpItu");
                    req.sioSpare = temp;
                    sendNotification("sioSpare", new Integer(temp), coord);
                } else if (attributes[i].equalsIgnoreCase("transFrHandler")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "transFrHandler", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "transFrHandler", temp, MIN_TRANSFRHANDLER,
                            MAX_TRANSFRHANDLER, "Mtp3bSpItu");
                    req.transFrHandler = temp;
                    sendNotification("transFrHandler", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("sendSltmBefLink")) {
                    // Only an exact Boolean is accepted, and the request gets the int form, 1 or
                    // 0.
                    if (!values[i].getClass().equals(Boolean.class)) {
                        throw new WrongAttributeTypeException(
                                "sendSltmBefLink", "Mtp3bSpItu");
                    } else {
                        sendSltmBefLinkDepricated = (Boolean) values[i];
                        req.sendSltmBefLinkDepricated = sendSltmBefLinkDepricated 
                                ? 1
                                : 0; // depricated
                        sendNotification("sendSltmBefLink", new Boolean(
                        		sendSltmBefLinkDepricated), coord);
                    }                               
                } else if (attributes[i].equalsIgnoreCase("statusIndInterval")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "statusIndInterval", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "statusIndInterval", temp,
                            MIN_STATUSINDINTERVAL, MAX_STATUSINDINTERVAL,
                            "Mtp3bSpItu");
                    req.statusIndInterval = temp;
                    sendNotification("statusIndInterval", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("noOfCongestLevelForNI")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "noOfCongestLevelForNI", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "noOfCongestLevelForNI", temp,
                            MIN_NOOFCONGESTLEVELFORNI,
                            MAX_NOOFCONGESTLEVELFORNI, "Mtp3bSpItu");
                    req.noOfCongestLevelForNI = temp;
                    sendNotification("noOfCongestLevelForNI", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("resendTfcInterval")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "resendTfcInterval", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "resendTfcInterval", temp,
                            MIN_RESENDTFCINTERVAL, MAX_RESENDTFCINTERVAL,
                            "Mtp3bSpItu");
                    req.resendTfcInterval = temp;
                    sendNotification("resendTfcInterval", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("routeSetCongestTestFlag")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "routeSetCongestTestFlag", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "routeSetCongestTestFlag", temp,
                            MIN_ROUTESETCONGESTTESTFLAG,
                            MAX_ROUTESETCONGESTTESTFLAG, "Mtp3bSpItu");
                    req.routeSetCongestTestFlag = temp;
                    sendNotification("routeSetCongestTestFlag", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("rpuId")) {
                    
                    // A non-null rpuId must pass checkRpuUsage; null detaches the RPU and sends 0
                    // to the FRO.
                    if (values[i] != null
                        && !(((ReliableProgramUniterMoInternal) values[i])
                                .checkRpuUsage(coord))) {
                        throw new IllegalAttributeValueException("rpuId",
                                "Mtp3bSpItu");
                    }
                    int rpuIdValue = 0;

                    if (values[i] != null) {
                        rpuIdValue = (int) ((ReliableProgramUniterMo) values[i])
                                .getRpuId(coord);
                    }
                    
                    // check which values are different
                    ManagedObject oldRpuIdRef = getRpuId (coord);
                    // Reservations change only when the reference differs by identity: the old RPU
                    // is released and the new one reserved, while setting the same RPU again
                    // leaves both untouched.
                    if(values[i] != oldRpuIdRef ){
                        // unreserve the RPUID
                        if(oldRpuIdRef != null){
                            ((Reservable)oldRpuIdRef).release (this, coord);
                        }
                        // reserve this RPUID
                        if(values[i] != null ) {
                            ((Reservable)values[i]).reserve (this, coord);
                        }
                    }
                    // The local reference is updated here, and this branch pushes no change
                    // notification.
                    rpuId.setValue((ManagedObject) values[i]);
                    req.rpuId = rpuIdValue;                   
                } else if (attributes[i].equalsIgnoreCase("noOfAttempsOfAssociationEstablishment")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                            "noOfAttempsOfAssociationEstablishment", 
                                "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                        "noOfAttempsOfAssociationEstablishment", 
                            temp, MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST,
                            MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, "Mtp3bSpItu");
                    req.m3uaNoOfAttempsOfAssocEst = temp;
                    sendNotification("noOfAttempsOfAssociationEstablishment", 
                            new Integer(temp), coord);

                } else if (attributes[i].equalsIgnoreCase("m3uaNoOfAttempsOfDauds")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                            "m3uaNoOfAttempsOfDauds", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                        "m3uaNoOfAttempsOfDauds", 
                            temp, MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS,
                            MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, 
                            "Mtp3bSpItu");
                    req.m3uaNoOfAttempsOfDauds = temp;
                    sendNotification("m3uaNoOfAttempsOfDauds", 
                            new Integer(temp), coord);
                   
                } else if (attributes[i].equalsIgnoreCase("testPatternSltm")) {
                    if (!values[i].getClass().equals(String.class)) {
                        throw new WrongAttributeTypeException(
                                "testPatternSltm", "Mtp3bSpItu");
                    }
                    // Example: "0A1B" passes, and "0A1" fails on odd length.
                    testPatternSltm = (String) values[i];

                    // These are the same rules as checkAndGetTestPatternSltm.
                    if (testPatternSltm.length() > MAX_TESTPATTERNSLTM
                            || testPatternSltm.length() < MIN_TESTPATTERNSLTM
                            || testPatternSltm.length() % 2 != 0
                            || notAllowedCharInTestPatternSltm(testPatternSltm,
                                    ALLOWED_CHARS_IN_TESTPATTERNSLTM)) {
                        throw new ValueOutOfRangeException("testPatternSltm",
                                "Mtp3bSpItu");
                    }
                    // Converted into a 31-entry array, the size used at creation.
                    req.testPatternSltm = MaoFroTypeConverter
                            .string2intArray(testPatternSltm, 31);
                    sendNotification("testPatternSltm", testPatternSltm, coord);
                } else if (attributes[i].equalsIgnoreCase("spPriority")) {
                    // Checked with instanceof, so any Struct passes and null fails as a wrong
                    // type.
                    if (!(values[i] instanceof Struct)) {
                        throw new WrongAttributeTypeException("spPriority",
                                "Mtp3bSpItu");
                    }
                    Mtp3bSpItuPriorityData priorityData = new Mtp3bSpItuPriorityData((Struct) values[i]);
                    req.prioSlt = priorityData.getPrioSlt();
                    req.prioCo = priorityData.getPrioCo();
                    req.prioCb = priorityData.getPrioCb();
                    req.prioEc = priorityData.getPrioEc();
                    // prioRt is always sent as 0, as at creation.
                    req.prioRt = 0;
                    req.prioRst = priorityData.getPrioRst();
                    req.prioTra = priorityData.getPrioTra();
                    req.prioUpu = priorityData.getPrioUpu();
                    req.prioLink = priorityData.getPrioLink();
                    req.prioTfc = priorityData.getPrioTfc();
                    
                    // The notification lists nine priority names, without prioRt, and they all go
                    // out in one pushAVC call.
                    String[] attrNames = { "prioSlt", "prioCo",
                            "prioCb", "prioEc", 
                            "prioRst", "prioTra", "prioUpu", "prioLink",
                            "prioTfc" };
                    Object[] attrValues = {
                            new Integer(priorityData.getPrioSlt()),
                            new Integer(priorityData.getPrioCo()),
                            new Integer(priorityData.getPrioCb()),
                            new Integer(priorityData.getPrioEc()),
                            new Integer(priorityData.getPrioRst()),
                            new Integer(priorityData.getPrioTra()),
                            new Integer(priorityData.getPrioUpu()),
                            new Integer(priorityData.getPrioLink()),
                            new Integer(priorityData.getPrioTfc()) };
                    
                    // AVC single notification
                    NotificationSender.instance().pushAVC(this,
                            attrNames, attrValues, coord);
 
                } else if (attributes[i].equalsIgnoreCase("spTimer")) {
                    if (!(values[i] instanceof Struct)) {
                        throw new WrongAttributeTypeException("spTimer",
                                "Mtp3bSpItu");
                    }
                    Mtp3bSpItuTimerData timerData = new Mtp3bSpItuTimerData((Struct) values[i]);
                    req.timerT1 = timerData.getTimerT1();
                    req.timerT2 = timerData.getTimerT2();
                    req.timerT3 = timerData.getTimerT3();
                    req.timerT4 = timerData.getTimerT4();
                    req.timerT5 = timerData.getTimerT5();
                    req.timerT6 = timerData.getTimerT6();
                    req.timerT8 = timerData.getTimerT8();
                    req.timerT10 = timerData.getTimerT10();
                    req.timerT12 = timerData.getTimerT12();
                    req.timerT13 = timerData.getTimerT13();
                    req.timerT14 = timerData.getTimerT14();
                    req.timerT15 = timerData.getTimerT15();
                    req.timerT16 = timerData.getTimerT16();
                    req.timerT17 = timerData.getTimerT17();
                    req.timerT18 = timerData.getTimerT18();
                    req.timerT19 = timerData.getTimerT19();
                    req.timerT20 = timerData.getTimerT20();
                    req.timerT21 = timerData.getTimerT21();
                    req.timerT22 = timerData.getTimerT22();
                    req.timerT23 = timerData.getTimerT23();
                    // These timers are forced to 0 in every set, matching the zeros sent at
                    // creation.
                    req.timerT25 = 0; // T25Timer timer
                    req.timerT26 = 0; // T26Timer timer
                    req.timerT27 = 0; // T27Timer timer
                    req.timerT28 = 0; // T28Timer timer
                    req.timerT29 = 0; // T29Timer timer
                    req.timerT30 = 0; // T30Timer timer
                    req.timerSlta = timerData.getTimerSlta();
                    req.timerSltm = timerData.getTimerSltm();
                    req.timerTBsnt = timerData.getTimerTBsnt();
                    req.timerTRetrieval = timerData.getTimerTRetrieval();
                    req.timerTStart = timerData.getTimerTStart();
                    req.timerTc = timerData.getTimerTc();
                    req.timerTDlack = timerData.getTimerTDlack();
                    req.timerM3uaTack = timerData.getTimerM3uaTack();
                    req.timerM3uaTassocack = timerData.getTimerM3uaTassocack();
                    req.timerM3uaPeriodicAudit = timerData.getTimerM3uaPeriodicAudit();
                    req.timerM3uaT1 = timerData.getTimerM3uaT1();
                    req.timerM3uaT3 = timerData.getTimerM3uaT3();
                    req.timerM3uaT6 = timerData.getTimerM3uaT6();
                    req.timerM3uaT8 = timerData.getTimerM3uaT8();
                    req.timerM3uaT40 = timerData.getTimerM3uaT40();
                    req.timerM3uaT41 = timerData.getTimerM3uaT41();
                    req.timerM3uaT42 = timerData.getTimerM3uaT42();
                    req.timerM3uaTc = timerData.getTimerM3uaTc();
                    req.timerSrt = 0; // SrtTimer timer
                    
                    // Notification names come from getDefaultNames, and each value is looked up by
                    // that name in the holder's Struct, so names and values stay paired.
                    String[] attrNames = 
                        timerData.getDefaultNames();     
                    Struct struct = timerData.getStruct();
                    
                    int size = attrNames.length;                
                    Object[] attrValues = new Object[size];
                
                    for(int j = 0; j < size; j++) {
                        attrValues[j] = struct.getValue(attrNames[j]);
                    }
                    // AVC single notification       
                    NotificationSender.instance().pushAVC(this,
                            attrNames, attrValues, coord);
                    
                } else if (attributes[i].equalsIgnoreCase("networkInd")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException("networkInd",
                                "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute("networkInd",
                            temp, MIN_NETWORKIND, MAX_NETWORKIND,
                            "Mtp3bSpItu");
                    // networkInd, signallingPointCode and nodeBehaviour also pass through
                    // checkIfReservedByUser after the value checks, so a valid value can still be
                    // refused.
                    Mtp3bValidator.checkIfReservedByUser(this, coord);
                    req.networkInd = temp;
                    sendNotification("networkInd", new Integer(temp), coord);
                } else if (attributes[i].equalsIgnoreCase("signallingPointCode")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException(
                                "signallingPointCode", "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    MoAttributeValidator.checkIntegerAttribute(
                            "signallingPointCode", temp,
                            MIN_SIGNALLINGPOINTCODE,
                            MAX_SIGNALLINGPOINTCODE, "Mtp3bSpItu");
                    Mtp3bValidator.checkIfReservedByUser(this, coord);
                    req.localPointCode = temp;
                    sendNotification("signallingPointCode", new Integer(temp),
                            coord);
                } else if (attributes[i].equalsIgnoreCase("nodeBehaviour")) {
                    if (!values[i].getClass().equals(Integer.class)) {
                        throw new WrongAttributeTypeException("nodeBehaviour",
                                "Mtp3bSpItu");
                    }
                    temp = (Integer) values[i];
                    // Same set check as at creation: 0, 4 or 5.
                    checkNodeBehaviour(temp);
                    Mtp3bValidator.checkIfReservedByUser(this, coord);
                    req.nodeBehaviour = temp;
                    sendNotification("nodeBehaviour", new Integer(temp), coord);
                } else if (attributes[i].equalsIgnoreCase("networkAppearance")) {
                    // Requires exactly Long; an Integer throws WrongAttributeTypeException.
                    if (!values[i].getClass().equals(Long.class)) {
                        throw new WrongAttributeTypeException("networkAppearance",
                                "Mtp3bSpItu");
                    }
                    cmpValueLong = (Long) values[i];
                    // Inclusive range 0 to 4294967295.
                    checkLongAttribute("networkAppearance",
                            cmpValueLong, MIN_NETWORK_APPEARANCE,
                            MAX_NETWORK_APPEARANCE, "Mtp3bSpItu");
                    req.networkAppearance = cmpValueLong;
                    sendNotification("networkAppearance", new Long(cmpValueLong), coord);
                } else {
                    throw new NoSuchAttributeException(attributes[i],
                            "Mtp3bSpItu");
                }
            }
            // Sent once, after every name has been handled.
            finishSet(req);
        }
    
    
    
    // Checks wheather the M3U instances reached max limit
    public void checkM3u(Coordinator coord) throws MoAccessException {
        // Same pattern as checkAP: M3uAssociationMo children are counted only when the total
        // number of children is above 512.
        int count = 0;
        MoIterator childMos = getChildren();
        ManagedObject mo;
        if (childMos.size() > MAXNUMBEROF_M3U) {
            childMos.reset();
            do {
                mo = childMos.nextMo();
                if (mo instanceof M3uAssociationMo) {
                    count++;
                }
            } while (childMos.hasMoreElements());
        }
        if (count > MAXNUMBEROF_M3U) {
            throw new MaxNumberExceededException(MAX_NUMBER_OF_M3U,
                    "Mtp3bSpItu");
        }
    }
    
    
    /**
     * Inclusive at both ends. Example with bounds 0 and 4294967295: 4294967295 returns normally,
     * while 4294967296 and -1 throw ValueOutOfRangeException.
     */
    public static void checkLongAttribute(String attrName, long value,
            long minValue, long maxValue, String mibName)
            throws MoAccessException {
        if ((value >= minValue) && (value <= maxValue))
            return;

        throw new ValueOutOfRangeException(attrName, mibName);
    }
    
    /**
     * Wraps one name and value into arrays for pushAVC.
     */
    private void sendNotification(String attribute, Object value, Coordinator coord){
        String []attrs = {attribute};
        Object [] vals = {value};
        NotificationSender.instance().pushAVC(this, attrs, vals, coord);
    }
}
