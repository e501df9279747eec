/*
 * Manages one TTC-variant MTP3b signalling point as a managed object whose operational settings
 * live in a remote FRO, reached through the shared SccMtp3bSpProxy. Creation validates an
 * attribute list, reserves the referenced RPU and sends one create request. The returned FRO id,
 * the user label, the RPU reference and the reserver list are the only values persisted in MoData.
 * Most other getters issue a fresh get-attributes or PM-counters request. Most setters run
 * startSet, change one field of the shared setmsg, run finishSet and then push an
 * attribute-value-change notification. Reservation bookkeeping guards deletion, and per-kind
 * limits guard the number of children.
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
 * Implementation of Managed Object Class that represents a Mtp3bSpTtc
 */
public class Mtp3bSpTtcMoImpl extends ManagedObjectBase implements Mtp3bSpTtcMo, Mtp3bSpMo, FroInfo, Mtp3bInternal,
        Reservable {

    /**
     * One proxy instance shared by all objects of this class. Every FRO create, get, set, delete
     * and PM request goes through it, each naming the SCC_MTP3B_MGMT_SERVICE service.
     */
    private static SccMtp3bSpProxy spProxy = SccMtp3bSpProxy.instance();
    /**
     * Shared sender used after a successful set to push an attribute-value-change notification
     * carrying the changed names and their new values.
     */
    private static NotificationSender notificationSender = NotificationSender.instance();

    /**
     * Persistent attributes. The creating constructor registers them with data, and the recovery
     * constructor rebinds them by name. The remaining attributes are never stored locally; they
     * are read from the FRO on each access.
     */
    private StringAttribute userLabel;
    private IntegerAttribute froId;
    private SequenceAttribute reservedBy;
    private ReferenceAttribute rpuId;

    /**
     * Persistence and transaction holder. handleTransaction on it, with READ_ACCESS or
     * WRITE_ACCESS, precedes access to local attributes and to FRO requests.
     */
    private MoData data;
    /**
     * Pending FRO set request. startSet builds it from the FRO's current values, one setter edits
     * it, and finishSet sends it. Because it is per-object state, its content is only meaningful
     * between those two calls within a single setter.
     */
    private SccMtp3bMgmt_SP_SetFroReq setmsg;

    /**
     * Revision stamped into MoData at creation. The recovery constructor asks its helper to assert
     * the stored revision against this value.
     */
    private static final int MO_DATA_REVISION_6_0_1 = 6010;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6_0_1;

    /**
     * Child-count limits. checkAP, checkSrs, checkSls and checkM3u compare against 512, 255, 255
     * and 512 and pass the paired string key to MaxNumberExceededException. getAndCheckMo compares
     * against the limit of 15 for signalling points without an RPU.
     */
    private static final int MAXNUMBEROF_SP = 24;
    private static final int MAXNUMBEROF_SP_PER_RPU = 15;
    private static final int MAXNUMBEROF_AP = 512;
    private static final int MAXNUMBEROF_SRS = 255;
    private static final int MAXNUMBEROF_SLS = 255;
    private static final String MAX_NUMBER_OF_MTP3b_AP = "max_number_of_mtp3b_ap";
    private static final String MAX_NUMBER_OF_MTP3b_SRS = "max_number_of_mtp3b_srs";
    private static final String MAX_NUMBER_OF_MTP3b_SLS = "max_number_of_mtp3b_sls";
    private static final String MAX_NUMBER_OF_SP = "max_number_of_mtp3b_sp";
    private static final String MAX_NUMBER_OF_SP_TTC_ON_RPU = "max_number_of_mtp3b_spttc_on_rpu";

    /**
     * Inclusive ranges and defaults for the integer attributes. create passes each triple to
     * MoAttributeValidator, and the setters repeat the same bounds. For example, maxSizeReroutBuf
     * accepts 0 through 5000 and defaults to 2000.
     */
    private static final int MIN_SIGNALLINGPOINTCODE = 0;
    protected static final int MAX_SIGNALLINGPOINTCODE = 65535;
    private static final int MIN_MAXSIZEREROUTBUF = 0;
    private static final int MAX_MAXSIZEREROUTBUF = 5000;
    private static final int DEFAULT_MAXSIZEREROUTBUF = 2000;
    private static final int MIN_MAXSIZECHANGEBUF = 0;
    private static final int MAX_MAXSIZECHANGEBUF = 5000;
    private static final int DEFAULT_MAXSIZECHANGEBUF = 2000;
    private static final int MIN_RESEND_TFC_INTERVAL = 0;
    private static final int MAX_RESEND_TFC_INTERVAL = 255;
    private static final int DEFAULT_RESEND_TFC_INTERVAL = 8;
    private static final int MIN_NO_OF_CONGEST_LEVEL_FOR_NI = 1;
    private static final int MAX_NO_OF_CONGEST_LEVEL_FOR_NI = 3;
    private static final int DEFAULT_NO_OF_CONGEST_LEVEL_FOR_NI = 3;

    /**
     * The only accepted nodeBehaviour codes are 0, 4 and 5, enforced by checkNodeBehaviour. Code 0
     * is also used when the attribute is absent at creation.
     */
    private static final int NODEBEHAVIOUR_TYPE_SEP = 0;
    private static final int NODEBEHAVIOUR_TYPE_SEP_STP = 4;
    private static final int NODEBEHAVIOUR_TYPE_SGW_STP_SEP = 5;
    private static final int MIN_ROUTE_SET_CONGEST_TEST_FLAG = 0;
    private static final int MAX_ROUTE_SET_CONGEST_TEST_FLAG = 1;
    private static final int DEFAULT_ROUTE_SET_CONGEST_TEST_FLAG = 0;
    private static final int DEFAULT_NODEBEHAVIOUR = NODEBEHAVIOUR_TYPE_SEP;
    private static final int MIN_STATUS_IND_INTERVAL = 0;
    private static final int MAX_STATUS_IND_INTERVAL = 255;
    private static final int DEFAULT_STATUS_IND_INTERVAL = 4;

    /**
     * Minimum and maximum pattern length are both 4. Together with the even-length test, every
     * accepted testPatternSltm therefore has exactly four characters.
     */
    public static final int MIN_TEST_PATTERN_SLTM = 4;
    public static final int MAX_TEST_PATTERN_SLTM = 4;
    private static final int MAX_LENGTH_PRODUCT_NUMBER = 11;

    /**
     * The networkAppearance range tops out at 4294967295, which is 2^32 - 1 and does not fit an
     * int. That is why its getter, setter and creation path use long.
     */
    private static final int MIN_NETWORK_APPEARANCE = 0;
    private static final long MAX_NETWORK_APPEARANCE = 4294967295L;
    private static final int DEFAULT_NETWORK_APPEARANCE = 0;

    /**
     * Attempt counts span 0 to 65535. Association-establishment attempts default to 4 and DAUD
     * attempts default to 0.
     */
    private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;
    private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 65535;
    private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS = 0;
    private static final int MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 0;
    private static final int MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 65535;
    private static final int DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = 4;
    /**
     * Both filler constants are zero. They fill request fields that this class does not manage, in
     * create, in startSet and in priority updates, so those fields always reach the FRO as 0.
     */
    private static final int DUMMY_VALUE = 0x0;
    private static final int DUMMY_VALUE_DEPRECATED = 0;
    /**
     * Default pattern used when testPatternSltm is absent at creation; it passes the
     * four-character check. The allowed set holds only digits and upper-case A to F, so lower-case
     * hex letters are rejected.
     */
    public static final String DEFAULT_TTC_TEST_PATTERN_SLTM = "7711";
    public static final String ALLOWED_CHARS_IN_TEST_PATTERN_SLTM = "0123456789ABCDEF";
    /**
     * Lists the types accepted for rpuId.
     */
    private static final Class[] rpuClassNames = new Class[] { ReliableProgramUniterMo.class};
    /**
     * Limit and error key used by checkM3u when counting M3uAssociation children.
     */
    private static final int MAXNUMBEROF_M3U = 512;
    private static final String MAX_NUMBER_OF_M3U = "max_number_of_m3u";

    static synchronized Mtp3bSpTtcMoImpl create(final ManagedObject parent, final AttrList attributes, final String localDn, final Coordinator coordinator) throws MoAccessException {
        // Static and synchronized on the class, so calls to create run one at a time and the
        // sibling scan in getAndCheckMo cannot interleave with another create. The transaction,
        // identity and parent checks run before any attribute is read.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("Mtp3bSpTtc", localDn);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        // rpuId is read as a reference limited to the classes in rpuClassNames. It may come back
        // null, and the later steps all handle that case.
        final ManagedObject rpu = Mtp3bValidator.checkAndGetReferenceAttribute("rpuId", attributes, true, rpuClassNames, "Mtp3bSpTtc");
        // Before the FRO is contacted, the RPU must report itself as used, and getAndCheckMo
        // enforces the limits on signalling points without an RPU.
        checkRpu(rpu, coordinator);
        getAndCheckMo(parent, rpu, coordinator);
        // The product number stays empty when no RPU is given. Otherwise it is read from the
        // product data of the load module that matches the RPU label, and it is later converted
        // into the int array sent in the create request.
        String productNumber = "";
        // The instanceof test also rules out null, so an absent RPU keeps the empty product
        // number.
        if ((rpu != null) && (rpu instanceof ReliableProgramUniterMo)) {
            final ReliableProgramUniterMoInternal rpuInternal = (ReliableProgramUniterMoInternal) rpu;
            productNumber = (String) rpuInternal.getLoadModuleMoMatchingRpuLabel(coordinator).getProductData(
                    coordinator).getValue("productNumber");
        }
        // Each plain attribute is read with its default and inclusive range. An out-of-range or
        // wrongly typed value stops creation before any reservation or FRO request happens.
        final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "Mtp3bSpTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // signallingPointCode is limited to 0 to 65535. The other integers use the triples defined
        // above; for example, noOfCongestLevelForNI defaults to 3 within 1 to 3.
        final int signallingPointCode = MoAttributeValidator.checkAndGetIntegerAttribute("signallingPointCode", attributes, true, 1, Mtp3bSpTtcMoImpl.MIN_SIGNALLINGPOINTCODE, Mtp3bSpTtcMoImpl.MAX_SIGNALLINGPOINTCODE, "Mtp3bSpTtc");
        final int noOfAttempsOfAssociationEstablishment = MoAttributeValidator.checkAndGetIntegerAttribute("noOfAttempsOfAssociationEstablishment", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, Mtp3bSpTtcMoImpl.MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, Mtp3bSpTtcMoImpl.MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST, "Mtp3bSpTtc");
        final int m3uaNoOfAttempsOfDauds = MoAttributeValidator.checkAndGetIntegerAttribute("m3uaNoOfAttempsOfDauds", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, Mtp3bSpTtcMoImpl.MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, Mtp3bSpTtcMoImpl.MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS, "Mtp3bSpTtc");
        // nodeBehaviour, testPatternSltm and the three struct attributes use local helpers because
        // they need checks beyond a plain range. The struct helpers return default-filled data
        // objects when their attribute is absent.
        final int nodeBehaviour = Mtp3bSpTtcMoImpl.checkAndGetNodeBehaviour(attributes);
        final int maxSizeReroutBuf = MoAttributeValidator.checkAndGetIntegerAttribute("maxSizeReroutBuf", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_MAXSIZEREROUTBUF, Mtp3bSpTtcMoImpl.MIN_MAXSIZEREROUTBUF, Mtp3bSpTtcMoImpl.MAX_MAXSIZEREROUTBUF, "Mtp3bSpTtc");
        final int maxSizeChangeBuf = MoAttributeValidator.checkAndGetIntegerAttribute("maxSizeChangeBuf", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_MAXSIZECHANGEBUF, Mtp3bSpTtcMoImpl.MIN_MAXSIZECHANGEBUF, Mtp3bSpTtcMoImpl.MAX_MAXSIZECHANGEBUF, "Mtp3bSpTtc");
        final int noOfCongestLevelForNI = MoAttributeValidator.checkAndGetIntegerAttribute("noOfCongestLevelForNI", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_NO_OF_CONGEST_LEVEL_FOR_NI, Mtp3bSpTtcMoImpl.MIN_NO_OF_CONGEST_LEVEL_FOR_NI, Mtp3bSpTtcMoImpl.MAX_NO_OF_CONGEST_LEVEL_FOR_NI, "Mtp3bSpTtc");
        final int routeSetCongestTestFlag = MoAttributeValidator.checkAndGetIntegerAttribute("routeSetCongestTestFlag", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_ROUTE_SET_CONGEST_TEST_FLAG, Mtp3bSpTtcMoImpl.MIN_ROUTE_SET_CONGEST_TEST_FLAG, Mtp3bSpTtcMoImpl.MAX_ROUTE_SET_CONGEST_TEST_FLAG, "Mtp3bSpTtc");
        final int resendTfcInterval = MoAttributeValidator.checkAndGetIntegerAttribute("resendTfcInterval", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_RESEND_TFC_INTERVAL, Mtp3bSpTtcMoImpl.MIN_RESEND_TFC_INTERVAL, Mtp3bSpTtcMoImpl.MAX_RESEND_TFC_INTERVAL, "Mtp3bSpTtc");
        final int statusIndInterval = MoAttributeValidator.checkAndGetIntegerAttribute("statusIndInterval", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_STATUS_IND_INTERVAL, Mtp3bSpTtcMoImpl.MIN_STATUS_IND_INTERVAL, Mtp3bSpTtcMoImpl.MAX_STATUS_IND_INTERVAL, "Mtp3bSpTtc");
        // useSgwMgmtMapping defaults to false and is turned into an int only when the create
        // request is built.
        final boolean useSgwMgmtMapping = MoAttributeValidator.checkAndGetBooleanAttribute("useSgwMgmtMapping", attributes, false, false, "Mtp3bSpTtc");
        // networkAppearance is read as a long, so values above the int range up to 4294967295 fit.
        final long networkAppearance = MoAttributeValidator.checkAndGetLongAttribute("networkAppearance", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_NETWORK_APPEARANCE, Mtp3bSpTtcMoImpl.MIN_NETWORK_APPEARANCE, Mtp3bSpTtcMoImpl.MAX_NETWORK_APPEARANCE, "Mtp3bSpTtc");
        final String testPatternSltm = Mtp3bSpTtcMoImpl.checkAndGetTestPatternSltm(attributes);
        final Mtp3bSpTtcPriorityData priorityData = Mtp3bSpTtcMoImpl.checkAndGetSpPriority(attributes);
        final Mtp3bSpTtcTimerData timerData = Mtp3bSpTtcMoImpl.checkAndGetSpTimer(attributes);
        final M3uaTimerData m3uaTimerData = Mtp3bSpTtcMoImpl.checkAndGetSpTimerM3ua(attributes);
        // Runs last, after the local helpers have removed the entries they consumed, so it sees
        // only the entries still left in the list.
        MoAttributeValidator.checkOtherAttributes(attributes, "Mtp3bSpTtc");

        // Every value is validated at this point. The constructor then reserves the RPU and sends
        // the create request.
        return new Mtp3bSpTtcMoImpl(parent, noOfAttempsOfAssociationEstablishment, m3uaNoOfAttempsOfDauds, rpu, signallingPointCode, nodeBehaviour, maxSizeReroutBuf, maxSizeChangeBuf, noOfCongestLevelForNI, routeSetCongestTestFlag, statusIndInterval, resendTfcInterval, testPatternSltm, priorityData, timerData, m3uaTimerData, userLabel, useSgwMgmtMapping, networkAppearance, localDn, productNumber, coordinator);
    }

    private Mtp3bSpTtcMoImpl(final ManagedObject parent, final int noOfAttempsOfAssociationEstablishment, final int m3uaNoOfAttempsOfDauds, final ManagedObject rpu, final int signallingPointCode, final int nodeBehaviour,
            final int maxSizeReroutBuf, final int maxSizeChangeBuf, final int noOfCongestLevelForNI, final int routeSetCongestTestFlag, final int statusIndInterval, final int resendTfcInterval, final String testPatternSltm,
            final Mtp3bSpTtcPriorityData priorityData, final Mtp3bSpTtcTimerData timerData, final M3uaTimerData m3uaTimerData, final String userLabelValue, final boolean useSgwMgmtMapping, final long networkAppearance,
            final String localDn, final String productNumber, final Coordinator coordinator) throws MoAccessException {
        // Sets up naming and parent linkage first, so getLocalDistinguishedName and getType are
        // usable when the MoData is built.
        super(parent, "Mtp3bSpTtc", localDn, coordinator);
        this.data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // rpuIdValue stays 0 when no RPU is referenced, and that 0 is the RPU number the create
        // request carries.
        long rpuIdValue = 0;
        // The RPU is reserved by this MO before the FRO exists; delete and setRpuId later release
        // this reservation. The RPU number for the request is then read from the same RPU.
        if (rpu != null) {
            ((Reservable) rpu).reserve(this, coordinator);
            rpuIdValue = ((ReliableProgramUniterMo) rpu).getRpuId(coordinator);
        }

        // Sends the create request with the validated values and returns the FRO id assigned by
        // the service. A missing or failed response throws here, so no local attribute is
        // registered for a FRO that was not created.
        final int createdFroId = createMtp3bSpFro(coordinator, rpuIdValue, signallingPointCode, nodeBehaviour,
                useSgwMgmtMapping, maxSizeReroutBuf, maxSizeChangeBuf, noOfCongestLevelForNI, routeSetCongestTestFlag,
                statusIndInterval, resendTfcInterval, testPatternSltm, priorityData,
                m3uaNoOfAttempsOfDauds, noOfAttempsOfAssociationEstablishment,
                timerData, m3uaTimerData, networkAppearance, productNumber);

        // The label comes from create's validated value, which may be its empty default.
        this.userLabel = new StringAttribute("userLabel", true);
        this.userLabel.setValue(userLabelValue);
        this.data.registerPersistentAttr(this.userLabel);

        // Every later get, set, PM and delete request addresses the FRO through this stored id.
        this.froId = new IntegerAttribute("froId", false);
        this.froId.setValue(createdFroId);
        this.data.registerPersistentAttr(this.froId);

        // Starts empty. reserve and release replace this field with the sequence returned by
        // ReservableImpl, and delete refuses to run while it holds any entry.
        this.reservedBy = new SequenceAttribute("reservedBy", false);
        this.data.registerPersistentAttr(this.reservedBy);

        // Holds the reserved RPU reference or null. setRpuId changes it together with the RPU
        // number held by the FRO.
        this.rpuId = new ReferenceAttribute("rpuId", true);
        this.rpuId.setValue(rpu);
        this.data.registerPersistentAttr(this.rpuId);

        // The revision is stamped so that the recovery constructor's revision assertion matches
        // this data. Write access is then taken for the creating transaction.
        this.data.setRevision(Mtp3bSpTtcMoImpl.MO_DATA_REVISION_LATEST);
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    public Mtp3bSpTtcMoImpl(final MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;

        // Rebuilds the object from stored MoData without contacting the FRO. The helper is asked
        // to assert the revision and the presence of all four persistent attributes before they
        // are looked up and cast.
        final MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(Mtp3bSpTtcMoImpl.MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute("rpuId");

        // Fields are bound to the attribute objects held by data, so later reads and writes go
        // through those stored instances.
        this.userLabel = (StringAttribute) this.data.getAttribute("userLabel");
        this.froId = (IntegerAttribute) this.data.getAttribute("froId");
        this.reservedBy = (SequenceAttribute) this.data.getAttribute("reservedBy");
        this.rpuId = (ReferenceAttribute) this.data.getAttribute("rpuId");
    }

    /**
     * Deletes the Managed Object.
     * 
     * @param coordinator The transaction coordinator.
     * @throws MoAccessException
     */
    public void delete(final Coordinator coordinator) throws MoAccessException {
        // Write access is taken first. Deletion is then refused with
        // MoReservedNotDeletableException while any MO still reserves this one.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (!this.reservedBy.isEmpty()) {
            throw new MoReservedNotDeletableException("Mtp3bSpTtc");
        }

        // The RPU reservation is released before the FRO delete. instanceof is false for a null
        // reference, so an MO without an RPU skips the release.
        final ManagedObject rpuId = getRpuId(coordinator);
        if (rpuId instanceof Reservable) {
            ((Reservable) rpuId).release(this, coordinator);
        }

        // The FRO is removed before the framework entry and the persisted data. A failed FRO
        // request therefore throws before the MO leaves the tree or the store.
        this.deleteMtp3bSpTtcFro(coordinator);

        super.delete(coordinator);
        this.data.delete(coordinator);
    }

    /**
     * Gets the <code>networkAppearance</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the networkAppearance (long).
     * @throws MoAccessException
     */
    public long getNetworkAppearance(final Coordinator coordinator) throws MoAccessException {
        // networkAppearance is not stored locally; each call fetches the full FRO attribute set
        // and picks out this field.
        return this.getMtp3bSpTtcAttributes(coordinator).getNetworkAppearance();
    }

    /**
     * Sets the <code>networkAppearance</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @param networkAppearance (long)
     * @throws MoAccessException
     */
    public void setNetworkAppearance(final long networkAppearance, final Coordinator coordinator) throws MoAccessException {
        // startSet runs before the range check, so even a rejected value costs one get request.
        // Values from 0 to 4294967295 inclusive are accepted; for example, 4294967296 throws
        // ValueOutOfRangeException and no set request is sent.
        this.startSet(coordinator);
        if ((networkAppearance < Mtp3bSpTtcMoImpl.MIN_NETWORK_APPEARANCE) || (networkAppearance > Mtp3bSpTtcMoImpl.MAX_NETWORK_APPEARANCE)) {
            throw new ValueOutOfRangeException("networkAppearance", "Mtp3bSpTtc");
        }
        // Only this field of the prepared request changes. All other fields keep the values
        // fetched in startSet, so the set request sends them back unchanged.
        this.setmsg.networkAppearance = networkAppearance;
        this.finishSet();
        // The notification is pushed only after finishSet has succeeded. A failed set throws and
        // nothing is announced.
        final String[] attrNames = { "networkAppearance" };
        final Object[] attrValues = { new Long(networkAppearance) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the useSgwMgmtMapping attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return useSgwMgmtMapping (boolean).
     */
    public boolean getUseSgwMgmtMapping(final Coordinator coordinator) throws MoAccessException {
        // The FRO reports the flag as an int, and any nonzero value maps to true.
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getUseSgwMgmtMapping() != 0;
    }

    /**
     * Gets the <code>noOfAttempsOfAssociationEstablishment</code> attribute for
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the m3uaNoOfAttempsOfAssocEst (int).
     * @throws MoAccessException
     */
    public int getNoOfAttempsOfAssociationEstablishment(final Coordinator coordinator) throws MoAccessException {
        // Maps noOfAttempsOfAssociationEstablishment onto the FRO's m3uaNoOfAttempsOfAssocEst
        // field. create and getAttributes use the same pairing.
        return this.getMtp3bSpTtcAttributes(coordinator).getM3uaNoOfAttempsOfAssocEst();
    }

    /**
     * Sets the <code>noOfAttempsOfAssociationEstablishment</code> attribute for
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @param m3uaNoOfAttempsOfAssocEst (int)
     * @throws MoAccessException
     */
    public void setNoOfAttempsOfAssociationEstablishment(final int m3uaNoOfAttempsOfAssocEst, final Coordinator coordinator) throws MoAccessException {
        // The bounds 0 to 65535 are checked after the current FRO values are loaded. A value of
        // 65536 throws before anything is sent.
        this.startSet(coordinator);
        if ((m3uaNoOfAttempsOfAssocEst < Mtp3bSpTtcMoImpl.MIN_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST) || (m3uaNoOfAttempsOfAssocEst > Mtp3bSpTtcMoImpl.MAX_M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST)) {
            throw new ValueOutOfRangeException("noOfAttempsOfAssociationEstablishment", "Mtp3bSpTtc");
        }
        this.setmsg.m3uaNoOfAttempsOfAssocEst = m3uaNoOfAttempsOfAssocEst;
        this.finishSet();
        final String[] attrNames = { "noOfAttempsOfAssociationEstablishment" };
        final Object[] attrValues = { new Integer(m3uaNoOfAttempsOfAssocEst) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the <code>m3uaNoOfAttempsOfDauds</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the m3uaNoOfAttempsOfDauds (int).
     * @throws MoAccessException
     */
    public int getM3uaNoOfAttempsOfDauds(final Coordinator coordinator) throws MoAccessException {
        // The value is fetched from the FRO on every call; nothing is kept in MoData.
        return this.getMtp3bSpTtcAttributes(coordinator).getM3uaNoOfAttempsOfDauds();
    }

    /**
     * Sets the <code>m3uaNoOfAttempsOfDauds</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @param m3uaNoOfAttempsOfDauds (int)
     * @throws MoAccessException
     */
    public void setM3uaNoOfAttempsOfDauds(final int m3uaNoOfAttempsOfDauds, final Coordinator coordinator) throws MoAccessException {
        // Same sequence as the other integer setters: load the current FRO values, check 0 to
        // 65535, change one field, send, then notify.
        this.startSet(coordinator);
        if ((m3uaNoOfAttempsOfDauds < Mtp3bSpTtcMoImpl.MIN_M3UA_NO_OF_ATTEMPTS_OF_DAUDS) || (m3uaNoOfAttempsOfDauds > Mtp3bSpTtcMoImpl.MAX_M3UA_NO_OF_ATTEMPTS_OF_DAUDS)) {
            throw new ValueOutOfRangeException("m3uaNoOfAttempsOfDauds", "Mtp3bSpTtc");
        }
        this.setmsg.m3uaNoOfAttempsOfDauds = m3uaNoOfAttempsOfDauds;
        this.finishSet();
        final String[] attrNames = { "m3uaNoOfAttempsOfDauds" };
        final Object[] attrValues = { new Integer(m3uaNoOfAttempsOfDauds) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the userLabel attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return userLabel (String) A human friendly label.
     * @throws MoAccessException
     */
    public String getUserLabel(final Coordinator coordinator) throws MoAccessException {
        // userLabel is a persisted attribute, so it is read from MoData without any FRO request.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return this.userLabel.getValue(coordinator);
    }

    /**
     * Sets the userLabel attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @param userLabelValue (String) A human readable label.
     * @throws MoAccessException
     */
    public void setUserLabel(final String userLabelValue, final Coordinator coordinator) throws MoAccessException {
        // The length check runs before write access is taken. Only the local attribute is written,
        // and no FRO request is made.
        MoAttributeValidator.checkStringWithLength(userLabelValue, "userLabel", "Mtp3bSpTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabelValue);
    }

    /**
     * Gets the froId attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return froId (int)
     * @throws MoAccessException
     */
    public int getFroId(final Coordinator coordinator) throws MoAccessException {
        // froId comes from MoData, where it was set once at creation from the create response.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return this.froId.getValue(coordinator);
    }

    /**
     * Returns the type as a String for this <code>Mtp3bSpTtc</code>
     * Overrides superclass implementation to return the specific type for this
     * <code>Mtp3bSp</code>
     * 
     * @return type as string.
     */
    public String getType() {
        // Returns the fixed type name, which is also passed as the MO class in this class's
        // exceptions.
        return "Mtp3bSpTtc";
    }

    /**
     * Gets the availability status for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return Availability status (int)
     */
    public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException {
        // Availability status is read from the availability-state field of a fresh FRO response on
        // every call.
        return this.getMtp3bSpTtcAttributes(coordinator).getAvailabilityState();
    }

    /**
     * Gets the operational state for this <code>Mtp3bSp</code> or one potential
     * child MO.
     * 
     * @return operational state (int)
     */
    public int getOperationalState(final Coordinator coordinator) throws MoAccessException {
        // Operational state is read from the FRO on every call. A missing or failed response
        // surfaces as an exception, not as a default value.
        return this.getMtp3bSpTtcAttributes(coordinator).getOperationalState();
    }

    /**
     * Gets the networkInd for this <code>Mtp3bSp</code> or one potential child
     * MO.
     * 
     * @return networkInd
     */
    public int getNetworkInd(final Coordinator coordinator) throws MoAccessException {
        // Returns the constant 0 without any transaction handling or FRO request.
        return 0;
    }

    /**
     * Gets the signallingPointCode attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return signallingPointCode (int)
     * @throws MoAccessException
     */
    public int getSignallingPointCode(final Coordinator coordinator) throws MoAccessException {
        // Read access is taken here and again inside getMtp3bSpTtcAttributes. The point code is
        // the FRO's local point code field.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getLocalPointCode();
    }

    /**
     * Sets the signallingPointCode attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @param signallingPointCode (int)
     * @throws MoAccessException
     */
    public void setSignallingPointCode(final int signallingPointCode, final Coordinator coordinator) throws MoAccessException {
        // The internal helper does both the range check and the reservation check. The reservation
        // check needs the current point code, which startSet loaded into setmsg.
        this.startSet(coordinator);
        this.setSignallingPointCodeInternal(signallingPointCode, coordinator);
        this.finishSet();
        final String[] attrNames = { "signallingPointCode" };
        final Object[] attrValues = { new Integer(signallingPointCode) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the maxSizeReroutBuf attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @return maxSizeReroutBuf (int)
     * @throws MoAccessException
     */
    public int getMaxSizeReroutBuf(final Coordinator coordinator) throws MoAccessException {
        // Reads the rerouting buffer size from a fresh FRO response; nothing is kept between
        // calls.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getMaxSizeReroutBuf();
    }

    /**
     * Sets the maxSizeReroutBuf attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @param maxSizeReroutBuf (int)
     * @throws MoAccessException
     */
    public void setMaxSizeReroutBuf(final int maxSizeReroutBuf, final Coordinator coordinator) throws MoAccessException {
        // The helper checks 0 to 5000. For example, 5001 throws after the get request but before
        // the set request.
        this.startSet(coordinator);
        this.setMaxSizeReroutBufInternal(maxSizeReroutBuf);

        this.finishSet();
        final String[] attrNames = { "maxSizeReroutBuf" };
        final Object[] attrValues = { new Integer(maxSizeReroutBuf) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the maxSizeChangeBuf attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @return maxSizeChangeBuf (int)
     * @throws MoAccessException
     */
    public int getMaxSizeChangeBuf(final Coordinator coordinator) throws MoAccessException {
        // Like the other buffer getter, this costs one FRO attribute request per call.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getMaxSizeChangeBuf();
    }

    /**
     * Sets the maxSizeChangeBuf attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @param maxSizeChangeBuf (int)
     * @throws MoAccessException
     */
    public void setMaxSizeChangeBuf(final int maxSizeChangeBuf, final Coordinator coordinator) throws MoAccessException {
        // The helper checks 0 to 5000 after startSet, and only the change-buffer field of setmsg
        // is replaced.
        this.startSet(coordinator);
        this.setMaxSizeChangeBufInternal(maxSizeChangeBuf);
        this.finishSet();
        final String[] attrNames = { "maxSizeChangeBuf" };
        final Object[] attrValues = { new Integer(maxSizeChangeBuf) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the statusIndInterval attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @return statusIndInterval (int)
     * @throws MoAccessException
     */
    public int getStatusIndInterval(final Coordinator coordinator) throws MoAccessException {
        // Status indication interval, read from the FRO. The setter keeps it within 0 to 255.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getStatusIndInterval();
    }

    /**
     * Sets the statusIndInterval attribute for this <code>Mtp3bSpTtc</code> or
     * this <code>Mtp3bSpTtc</code> MO.
     * 
     * @param statusIndInterval (int)
     * @throws MoAccessException
     */
    public void setStatusIndInterval(final int statusIndInterval, final Coordinator coordinator) throws MoAccessException {
        // Accepted range is 0 to 255. A value of 256 throws ValueOutOfRangeException and no set
        // request is sent.
        this.startSet(coordinator);
        this.setStatusIndIntervalInternal(statusIndInterval);
        this.finishSet();
        final String[] attrNames = { "statusIndInterval" };
        final Object[] attrValues = { new Integer(statusIndInterval) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the <code>testPatternSltm</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the testPatternSltm (String).
     * @throws MoAccessException
     */
    public String getTestPatternSltm(final Coordinator coordinator) throws MoAccessException {
        // The FRO holds the pattern as an int array, which MaoFroTypeConverter turns back into the
        // string form used by the attribute.
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return MaoFroTypeConverter.intArray2String(gar.getTestPatternSltm());
    }

    /**
     * Sets the <code>testPatternSltm</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @param testPatternSltm (String).
     * @throws MoAccessException
     */
    public void setTestPatternSltm(final String testPatternSltm, final Coordinator coordinator) throws MoAccessException {
        // The helper repeats the creation-time pattern validation before converting the string
        // into the int array held by setmsg.
        this.startSet(coordinator);
        this.setTestPatternSltmInternal(testPatternSltm);
        this.finishSet();
        final String[] attrNames = { "testPatternSltm" };
        final Object[] attrValues = { new String(testPatternSltm) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the spPriority attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return spPriority (struct)
     * @throws MoAccessException
     */
    public Struct getSpPriority(final Coordinator coordinator) throws MoAccessException {
        // Wraps the FRO response in a priority data object, which builds the struct returned to
        // the caller.
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        final Mtp3bSpTtcPriorityData data = new Mtp3bSpTtcPriorityData(gar);
        return data.getStruct();
    }

    /**
     * Sets the spPriority attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @param value spPriority (struct)
     * @throws MoAccessException
     */
    public void setSpPriority(final Struct value, final Coordinator coordinator) throws MoAccessException {
        // setSpPriorityInternal writes the six managed priorities and zeroes the unmanaged ones
        // before the request is sent.
        this.startSet(coordinator);
        this.setSpPriorityInternal(value);
        this.finishSet();
        // Both notification arrays are sized by the struct's member count, yet exactly six slots
        // are filled by position. The incoming struct is therefore expected to carry six members.
        // The values come from the parsed data object, not from the raw struct.
        final Mtp3bSpTtcPriorityData data = new Mtp3bSpTtcPriorityData(value);
        final String[] attrNames = new String[value.size()];
        // The name order here must match the value order below, because pushAVC pairs names and
        // values by index.
        attrNames[0] = "prioCo";
        attrNames[1] = "prioCb";
        attrNames[2] = "prioEc";
        attrNames[3] = "prioRst";
        attrNames[4] = "prioRt";
        attrNames[5] = "prioTfc";
        final Object[] attrValues = new Object[value.size()];
        attrValues[0] = new Integer(data.getPrioCo());
        attrValues[1] = new Integer(data.getPrioCb());
        attrValues[2] = new Integer(data.getPrioEc());
        attrValues[3] = new Integer(data.getPrioRst());
        attrValues[4] = new Integer(data.getPrioRt());
        attrValues[5] = new Integer(data.getPrioTfc());

        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the spTimerM3ua attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return spTimerM3ua (struct)
     * @throws MoAccessException
     */
    public Struct getSpTimerM3ua(final Coordinator coordinator) throws MoAccessException {
        // Read access is taken before the FRO fetch. The M3UA timers come from the same full
        // attribute response as every other setting.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);

        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        final M3uaTimerData data = new M3uaTimerData(gar);
        return data.getStruct();
    }

    /**
     * Sets the spTimerM3ua attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @param value spTimerM3ua (struct)
     * @throws MoAccessException
     */
    public void setSpTimerM3ua(final Struct value, final Coordinator coordinator) throws MoAccessException {
        // The parsed struct replaces all eleven M3UA timer fields in setmsg. The other settings
        // keep the values loaded by startSet.
        this.startSet(coordinator);

        this.setSpTimerM3uaInternal(value);
        this.finishSet();

        // Notification names come from the data class's default name list. Each value is looked up
        // by that name in the struct the data object rebuilds, so both arrays stay aligned by
        // index.
        final M3uaTimerData data = new M3uaTimerData(value);
        final String[] attrNames = data.getDefaultNames();
        final Struct struct = data.getStruct();
        final Object[] attrValues = new Object[attrNames.length];
        for (int i = 0; i < attrNames.length; ++i) {
            attrValues[i] = struct.getValue(attrNames[i]);
        }
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the spTimer attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @return spTimer (struct)
     * @throws MoAccessException
     */
    public Struct getSpTimer(final Coordinator coordinator) throws MoAccessException {
        // Timer values are extracted from one fresh FRO attribute response per call.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);

        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        final Mtp3bSpTtcTimerData data = new Mtp3bSpTtcTimerData(gar);
        return data.getStruct();
    }

    /**
     * Sets the spTimer attribute for this <code>Mtp3bSpTtc</code>
     * 
     * @param value spTimer (struct)
     * @throws MoAccessException
     */
    public void setSpTimer(final Struct value, final Coordinator coordinator) throws MoAccessException {
        // The parsed struct replaces the sixteen managed timer fields of setmsg. Positions that
        // startSet filled with deprecated zeros stay zero.
        this.startSet(coordinator);

        this.setSpTimerInternal(value);
        this.finishSet();

        // As with the M3UA timers, names and values stay aligned by looking up each default name
        // in the rebuilt struct.
        final Mtp3bSpTtcTimerData data = new Mtp3bSpTtcTimerData(value);
        final String[] attrNames = data.getDefaultNames();
        final Struct struct = data.getStruct();
        final Object[] attrValues = new Object[attrNames.length];
        for (int i = 0; i < attrNames.length; ++i) {
            attrValues[i] = struct.getValue(attrNames[i]);
        }

        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the pmNoOfSctpAssociationRestart attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfSctpAssociationReStart (int)
     */
    public int getPmNoOfSctpAssociationRestart(final Coordinator coordinator) throws MoAccessException {
        // PM counters come from a separate counters request, not from the attribute request. When
        // the service reports the counters as unavailable, the response is marked that way and
        // returned instead of throwing.
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpAssociationRestart();
    }

    /**
     * Gets the pmNoOfSctpBufOverflow attribute for this <code>Mtp3bSp</code> or
     * one potential child MO.
     * 
     * @return pmNoOfSctpBufOverflow (int)
     */
    public int getPmNoOfSctpBufOverflow(final Coordinator coordinator) throws MoAccessException {
        // Like every single-counter getter, this sends its own counters request.
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpBufOverflow();
    }

    /**
     * Gets the pmNoOfSctpCommunicationErr attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfSctpCommunicationErr (int)
     */
    public int getPmNoOfSctpCommunicationErr(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpCommunicationErr();
    }

    /**
     * Gets the pmNoOfSctpNetworkStatusChange attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfSctpNetworkStatusChange (int)
     */
    public int getPmNoOfSctpNetworkStatusChange(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpNetworkStatusChange();
    }

    /**
     * Gets the pmNoOfSctpResumeSending attribute for this <code>Mtp3bSp</code>
     * or one potential child MO.
     * 
     * @return pmNoOfSctpResumeSending (int)
     */
    public int getPmNoOfSctpResumeSending(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpResumeSending();
    }

    /**
     * Gets the pmNoOfSctpSendFailure attribute for this <code>Mtp3bSp</code> or
     * one potential child MO.
     * 
     * @return pmNoOfSctpSendFailure (int)
     */
    public int getPmNoOfSctpSendFailure(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSctpSendFailure();
    }

    /**
     * Gets the pmNoOfSuccessAssocEstablish attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfSuccessAssocEstablish (int)
     */
    public int getPmNoOfSuccessAssocEstablish(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSuccessAssocEstablish();
    }

    /**
     * Gets the pmNoOfUnsuccessAssocEstablish attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfUnsuccessAssocEstablish (int)
     */
    public int getPmNoOfUnsuccessAssocEstablish(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfUnsuccessAssocEstablish();
    }

    /**
     * Gets the pmNoOfSuccessAssocAbort attribute for this <code>Mtp3bSp</code>
     * or one potential child MO.
     * 
     * @return pmNoOfSuccessAssocAbort (int)
     */
    public int getPmNoOfSuccessAssocAbort(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSuccessAssocAbort();
    }

    /**
     * Gets the pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked attribute for this <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked
     *         (int)
     */
    public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked();
    }

    /**
     * Gets the pmNoOfMaxTrialsForAssocEstabReached attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfMaxTrialsForAssocEstabReached (int)
     */
    public int getPmNoOfMaxTrialsForAssocEstabReached(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfMaxTrialsForAssocEstabReached();
    }

    /**
     * Gets the pmNoOfMaxTrialsForAssocActivReached attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfMaxTrialsForAssocActivReached (int)
     */
    public int getPmNoOfMaxTrialsForAssocActivReached(final Coordinator coordinator) throws MoAccessException {
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfMaxTrialsForAssocActivReached();
    }

    /**
     * Gets the pmNoOfForcedRerouteSuccessPerf attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfForcedRerouteSuccessPerf (int)
     */
    public int getPmNoOfForcedRerouteSuccessPerf(final Coordinator coordinator) throws MoAccessException {
        // Each counter getter issues its own counters request, so reading many counters this way
        // costs one request per counter. getAttributes instead shares one response across all
        // requested names.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfForcedRerouteSuccessPerf();
    }

    /**
     * Gets the pmNoOfUnsuccessForcedRerouting attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfUnsuccessForcedRerouting (int)
     */
    public int getPmNoOfUnsuccessForcedRerouting(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfUnsuccessForcedRerouting();
    }

    /**
     * Gets the pmNoOfControlledRerouteSuccessPerf attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfControlledRerouteSuccessPerf (int)
     */
    public int getPmNoOfControlledRerouteSuccessPerf(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfControlledRerouteSuccessPerf();
    }

    /**
     * Gets the pmNoOfChangeOverRec attribute for this <code>Mtp3bSp</code> or
     * one potential child MO.
     * 
     * @return pmNoOfChangeOverRec (int)
     */
    public int getPmNoOfChangeOverRec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfChangeOverRec();
    }

    /**
     * Gets the pmNoOfEmergencyChangeOverRec attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfEmergencyChangeOverRec (int)
     */
    public int getPmNoOfEmergencyChangeOverRec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfEmergencyChangeOverRec();
    }

    /**
     * Gets the pmNoOfChangeBackDeclRec attribute for this <code>Mtp3bSp</code>
     * or one potential child MO.
     * 
     * @return pmNoOfChangeBackDeclRec (int)
     */
    public int getPmNoOfChangeBackDeclRec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfChangeBackDeclRec();
    }

    /**
     * Gets the pmNoOfSLTAFirstTimeOutRec attribute for this <code>Mtp3bSp</code>
     * or one potential child MO.
     * 
     * @return pmNoOfSLTAFirstTimeOutRec (int)
     */
    public int getPmNoOfSLTAFirstTimeOutRec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSLTAFirstTimeOutRec();
    }

    /**
     * Gets the pmNoOfSLTASecondTimeOutRec attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfSLTASecondTimeOutRec (int)
     */
    public int getPmNoOfSLTASecondTimeOutRec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfSLTASecondTimeOutRec();
    }

    /**
     * Gets the pmNoOfUPMsgDiscardedDueToRoutingErr attribute for this
     * <code>Mtp3bSp</code> or one potential child MO.
     * 
     * @return pmNoOfUPMsgDiscardedDueToRoutingErr (int)
     */
    public int getPmNoOfUPMsgDiscardedDueToRoutingErr(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfUPMsgDiscardedDueToRoutingErr();
    }

    /**
     * Gets the pmNoOfCOAXCASent attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfCOAXCASent (int)
     */
    public int getPmNoOfCOAXCASent(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfCOAXCASent();
    }

    /**
     * Gets the pmNoOfECOSent attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfECOSent (int)
     */
    public int getPmNoOfECOSent(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfECOSent();
    }

    /**
     * Gets the pmNoOfECASent attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfECASent (int)
     */
    public int getPmNoOfECASent(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfECASent();
    }

    /**
     * Gets the pmNoOfCOAXCARec attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfCOAXCARec (int)
     */
    public int getPmNoOfCOAXCARec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfCOAXCARec();
    }

    /**
     * Gets the pmNoOfCBARec attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfCBARec (int)
     */
    public int getPmNoOfCBARec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfCBARec();
    }

    /**
     * Gets the pmNoOfECARec attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfECARec (int)
     */
    public int getPmNoOfECARec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfECARec();
    }

    /**
     * Gets the pmNoOfTRARec attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfTRARec (int)
     */
    public int getPmNoOfTRARec(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfTRARec();
    }

    /**
     * Gets the pmNoOfTRASent attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfTRASent (int)
     */
    public int getPmNoOfTRASent(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfTRASent();
    }

    /**
     * Gets the pmNoOfCBASent attribute for this <code>Mtp3bSp</code> or one
     * potential child MO.
     * 
     * @return pmNoOfCBASent (int)
     */
    public int getPmNoOfCBASent(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp gar = this.getPmAttributes(coordinator);
        return gar.getPmNoOfCBASent();
    }

    public Object[] getAttributes(final String[] attributes, final Coordinator coordinator) throws MoAccessException {
        // Result slots line up with the requested names by index. The FRO attribute response and
        // the PM counter response start as null. Each is fetched at most once per call, on the
        // first name that needs it, and then reused for every later name.
        final Object[] attrValues = new Object[attributes.length];
        SccMtp3bMgmt_SP_GetFroRsp gar = null;
        SccMtp3bMgmt_SP_GetPmCountersFroRsp pmAttr = null;
        // One read-access step covers the persisted attributes as well as the helpers' FRO
        // fetches.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        for (int i = 0; i < attributes.length; i++) {
            // Names match case-insensitively. Example: for userLabel, signallingPointCode,
            // maxSizeReroutBuf and pmNoOfTRARec, the first needs no request, the second triggers
            // the attribute request, the third reuses it, and the fourth triggers the single
            // counters request.
            if (attributes[i].equalsIgnoreCase("userLabel")) {
                attrValues[i] = this.userLabel.getValue(coordinator);
            } else if (attributes[i].equalsIgnoreCase("noOfAttempsOfAssociationEstablishment")) {
                gar = getAttrFromRes(gar, coordinator);
                // The association attempt attribute reads the FRO's m3ua-prefixed field, matching
                // the single getter.
                attrValues[i] = new Integer(gar.getM3uaNoOfAttempsOfAssocEst());
            } else if (attributes[i].equalsIgnoreCase("m3uaNoOfAttempsOfDauds")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getM3uaNoOfAttempsOfDauds());
            } else if (attributes[i].equalsIgnoreCase("reservedBy")) {
                // reservedBy is returned as an array of the referenced MOs, resolved from each
                // ReferenceAttribute in the sequence. An empty sequence gives an empty array.
                final Attribute[] reserved = this.reservedBy.getValue(coordinator);
                final ManagedObject[] reservedByValues = new ManagedObject[this.reservedBy.size()];
                for (int j = 0; j < this.reservedBy.size(); j++) {
                    reservedByValues[j] = ((ReferenceAttribute) reserved[j]).getValue(coordinator);
                }
                attrValues[i] = reservedByValues;
            } else if (attributes[i].equalsIgnoreCase("Mtp3bSpTtcId")) {
                // The naming attribute comes from the distinguished name, not from MoData or the
                // FRO.
                attrValues[i] = this.getNamingAttributeValue();
            } else if (attributes[i].equalsIgnoreCase("rpuId")) {
                attrValues[i] = this.rpuId.getValue(coordinator);
            } else if (attributes[i].equalsIgnoreCase("operationalState")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getOperationalState());
            } else if (attributes[i].equalsIgnoreCase("availabilityStatus")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getAvailabilityState());
            } else if (attributes[i].equalsIgnoreCase("signallingPointCode")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getLocalPointCode());
            } else if (attributes[i].equalsIgnoreCase("maxSizeReroutBuf")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getMaxSizeReroutBuf());
            } else if (attributes[i].equalsIgnoreCase("maxSizeChangeBuf")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getMaxSizeChangeBuf());
            } else if (attributes[i].equalsIgnoreCase("statusIndInterval")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getStatusIndInterval());
            } else if (attributes[i].equalsIgnoreCase("testPatternSltm")) {
                gar = getAttrFromRes(gar, coordinator);
                // Pattern and struct attributes are converted from the raw response the same way
                // as in their single getters.
                attrValues[i] = MaoFroTypeConverter.intArray2String(gar.getTestPatternSltm());
            } else if (attributes[i].equalsIgnoreCase("spPriority")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Mtp3bSpTtcPriorityData(gar).getStruct();
            } else if (attributes[i].equalsIgnoreCase("spTimer")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Mtp3bSpTtcTimerData(gar).getStruct();
            } else if (attributes[i].equalsIgnoreCase("spTimerM3ua")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new M3uaTimerData(gar).getStruct();
            } else if (attributes[i].equalsIgnoreCase("nodeBehaviour")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getNodeBehaviour());
            } else if (attributes[i].equalsIgnoreCase("useSgwMgmtMapping")) {
                gar = getAttrFromRes(gar, coordinator);
                // A nonzero flag becomes Boolean true, matching getUseSgwMgmtMapping.
                attrValues[i] = new Boolean(gar.getUseSgwMgmtMapping() != 0);
            } else if (attributes[i].equalsIgnoreCase("resendTfcInterval")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getResendTfcInterval());
            } else if (attributes[i].equalsIgnoreCase("noOfCongestLevelForNI")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getNoOfCongestLevelForNI());
            } else if (attributes[i].equalsIgnoreCase("routeSetCongestTestFlag")) {
                gar = getAttrFromRes(gar, coordinator);
                attrValues[i] = new Integer(gar.getRouteSetCongestTestFlag());
            } else if (attributes[i].equalsIgnoreCase("networkAppearance")) {
                gar = getAttrFromRes(gar, coordinator);
                // networkAppearance is boxed as Long because its range exceeds int.
                attrValues[i] = new Long(gar.getNetworkAppearance());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfCBARec")) {
                // The first counter name fetches the counters response. Later counter names in the
                // same call reuse it, also when the service marked the counters unavailable.
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfCBARec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfCBASent")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfCBASent());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfChangeBackDeclRec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfChangeBackDeclRec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfChangeOverRec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfChangeOverRec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfCOAXCARec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfCOAXCARec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfCOAXCASent")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfCOAXCASent());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfControlledRerouteSuccessPerf")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfControlledRerouteSuccessPerf());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfECARec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfECARec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfECASent")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfECASent());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfECOSent")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfECOSent());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfEmergencyChangeOverRec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfEmergencyChangeOverRec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfForcedRerouteSuccessPerf")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfForcedRerouteSuccessPerf());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSLTAFirstTimeOutRec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSLTAFirstTimeOutRec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSLTASecondTimeOutRec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSLTASecondTimeOutRec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfTRARec")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfTRARec());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfTRASent")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfTRASent());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfUnsuccessForcedRerouting")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfUnsuccessForcedRerouting());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfUPMsgDiscardedDueToRoutingErr")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfUPMsgDiscardedDueToRoutingErr());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfMaxTrialsForAssocActivReached")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfMaxTrialsForAssocActivReached());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfMaxTrialsForAssocEstabReached")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfMaxTrialsForAssocEstabReached());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpAssociationRestart")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpAssociationRestart());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpBufOverflow")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpBufOverflow());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpCommunicationErr")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpCommunicationErr());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpNetworkStatusChange")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpNetworkStatusChange());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpResumeSending")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpResumeSending());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSctpSendFailure")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSctpSendFailure());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSuccessAssocEstablish")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSuccessAssocEstablish());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfSuccessAssocAbort")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfSuccessAssocAbort());
            } else if (attributes[i].equalsIgnoreCase("pmNoOfUnsuccessAssocEstablish")) {
                pmAttr = getPmFromRes(pmAttr, coordinator);
                attrValues[i] = new Integer(pmAttr.getPmNoOfUnsuccessAssocEstablish());
            } else {
                // Any unknown name aborts the whole call with NoSuchAttributeException. No partial
                // array is returned, even for names already resolved.
                throw new NoSuchAttributeException(attributes[i], "Mtp3bSpTtc");
            }

        }
        return attrValues;
    }

    private SccMtp3bMgmt_SP_GetFroRsp getAttrFromRes(SccMtp3bMgmt_SP_GetFroRsp gar, final Coordinator coordinator) throws MoAccessException {
        // Returns the given response if it was already fetched, otherwise fetches it. Callers must
        // assign the result back to their local variable, because reassigning the parameter does
        // not change the caller's copy.
        if (gar == null) {
            gar = this.getMtp3bSpTtcAttributes(coordinator);
        }
        return gar;
    }

    private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmFromRes(SccMtp3bMgmt_SP_GetPmCountersFroRsp pmAttr, final Coordinator coordinator) throws MoAccessException {
        // Same lazy fetch for the counters response. Callers keep the returned reference so later
        // names reuse it.
        if (pmAttr == null) {
            pmAttr = this.getPmAttributes(coordinator);
        }
        return pmAttr;
    }

    public void checkAP(final Coordinator coordinator) throws MoAccessException {
        // Counts Mtp3bAp children only when the total child count exceeds 512, because fewer
        // children cannot hold more than 512 of one kind; i then stays 0 and the check passes.
        // Example: 600 children of which 513 are APs gives a count of 513 and the limit exception.
        final MoIterator iter = this.getChildren();
        int i = 0;
        if (iter.size() > Mtp3bSpTtcMoImpl.MAXNUMBEROF_AP) {
            iter.reset();
            // The do-while reads one child before testing hasMoreElements. It is entered only when
            // the size is above the limit, so at least one child exists.
            do {
                final ManagedObject mo = iter.nextMo();
                if (mo instanceof Mtp3bApMo) {
                    ++i;
                }
            } while (iter.hasMoreElements());
        }
        // Only a count strictly above the limit fails, so exactly 512 APs are accepted.
        if (i > Mtp3bSpTtcMoImpl.MAXNUMBEROF_AP) {
            throw new MaxNumberExceededException(Mtp3bSpTtcMoImpl.MAX_NUMBER_OF_MTP3b_AP, "Mtp3bSpTtc");
        }
    }

    public void checkSrs(final Coordinator coordinator) throws MoAccessException {
        // Same scheme as checkAP, counting Mtp3bSrsMo children against the limit of 255.
        final MoIterator iter = this.getChildren();
        int i = 0;
        if (iter.size() > Mtp3bSpTtcMoImpl.MAXNUMBEROF_SRS) {
            iter.reset();
            do {
                final ManagedObject mo = iter.nextMo();
                if (mo instanceof Mtp3bSrsMo) {
                    ++i;
                }
            } while (iter.hasMoreElements());
        }
        if (i > Mtp3bSpTtcMoImpl.MAXNUMBEROF_SRS) {
            throw new MaxNumberExceededException(Mtp3bSpTtcMoImpl.MAX_NUMBER_OF_MTP3b_SRS, "Mtp3bSpTtc");
        }
    }

    public void checkSls(final Coordinator coordinator) throws MoAccessException {
        // Same scheme, counting Mtp3bSlsMo children against the limit of 255.
        final MoIterator iter = this.getChildren();
        int i = 0;
        if (iter.size() > Mtp3bSpTtcMoImpl.MAXNUMBEROF_SLS) {
            iter.reset();
            do {
                final ManagedObject mo = iter.nextMo();
                if (mo instanceof Mtp3bSlsMo) {
                    ++i;
                }
            } while (iter.hasMoreElements());
        }
        if (i > Mtp3bSpTtcMoImpl.MAXNUMBEROF_SLS) {
            throw new MaxNumberExceededException(Mtp3bSpTtcMoImpl.MAX_NUMBER_OF_MTP3b_SLS, "Mtp3bSpTtc");
        }
    }

    private static String checkAndGetTestPatternSltm(final AttrList attributes) throws MoAccessException {
        // An absent attribute yields the default pattern. The value must be exactly four
        // characters long, of even length, and made only of digits and upper-case A to F. Example:
        // 7711 passes, 77A fails on length, and 7a11 fails on the lower-case letter.
        final String testPatternSltm = MoAttributeValidator.checkAndGetStringAttribute("testPatternSltm", attributes, false, Mtp3bSpTtcMoImpl.DEFAULT_TTC_TEST_PATTERN_SLTM, "Mtp3bSpTtc");
        if (testPatternSltm.length() > Mtp3bSpTtcMoImpl.MAX_TEST_PATTERN_SLTM || (testPatternSltm.length() < Mtp3bSpTtcMoImpl.MIN_TEST_PATTERN_SLTM) || (testPatternSltm.length() % 2) != 0 || Mtp3bSpTtcMoImpl.notAllowedCharInTestPatternSltm(testPatternSltm, Mtp3bSpTtcMoImpl.ALLOWED_CHARS_IN_TEST_PATTERN_SLTM)) {
            throw new ValueOutOfRangeException("testPatternSltm", "Mtp3bSpTtc");
        }
        return testPatternSltm;
    }

    private static Mtp3bSpTtcPriorityData checkAndGetSpPriority(final AttrList attrList) throws MoAccessException {
        // An absent spPriority gives a default-filled data object. A present null fails as out of
        // range, and a non-Struct fails as the wrong type. On success the entry is removed, so
        // create's final leftover check does not see it.
        final int index = attrList.indexOf("spPriority");
        if (index == -1) {
            return new Mtp3bSpTtcPriorityData();
        }

        if (attrList.getValue(index) == null) {
            throw new ValueOutOfRangeException("spPriority", "Mtp3bSpTtc");
        }

        if (!(attrList.getValue(index) instanceof Struct)) {
            throw new WrongAttributeTypeException("spPriority", "Mtp3bSpTtc");
        }

        final Mtp3bSpTtcPriorityData spPriority = new Mtp3bSpTtcPriorityData((Struct) attrList.getValue(index));
        attrList.removeElementAt(index);
        return spPriority;
    }

    private static Mtp3bSpTtcTimerData checkAndGetSpTimer(final AttrList attrList) throws MoAccessException {
        // Applies the same rules as checkAndGetSpPriority (absent, null, wrong type, removal) to
        // spTimer.
        final int index = attrList.indexOf("spTimer");
        if (index == -1) {
            return new Mtp3bSpTtcTimerData();
        }

        if (attrList.getValue(index) == null) {
            throw new ValueOutOfRangeException("spTimer", "Mtp3bSpTtc");
        }

        if (!(attrList.getValue(index) instanceof Struct)) {
            throw new WrongAttributeTypeException("spTimer", "Mtp3bSpTtc");
        }

        final Mtp3bSpTtcTimerData spTimer = new Mtp3bSpTtcTimerData((Struct) attrList.getValue(index));
        attrList.removeElementAt(index);
        return spTimer;
    }

    public void checkM3u(final Coordinator coordinator) throws MoAccessException {
        // Same scheme as checkAP, counting M3uAssociationMo children against the limit of 512.
        final MoIterator iter = this.getChildren();
        int i = 0;
        if (iter.size() > Mtp3bSpTtcMoImpl.MAXNUMBEROF_M3U) {
            iter.reset();
            do {
                final ManagedObject mo = iter.nextMo();
                if (mo instanceof M3uAssociationMo) {
                    ++i;
                }
            } while (iter.hasMoreElements());
        }
        if (i > Mtp3bSpTtcMoImpl.MAXNUMBEROF_M3U) {
            throw new MaxNumberExceededException(Mtp3bSpTtcMoImpl.MAX_NUMBER_OF_M3U, "Mtp3bSpTtc");
        }
    }

    private static M3uaTimerData checkAndGetSpTimerM3ua(final AttrList attrList) throws MoAccessException {
        // Applies the same rules as the other struct helpers to spTimerM3ua.
        final int index = attrList.indexOf("spTimerM3ua");
        if (index == -1) {
            return new M3uaTimerData();
        }

        if (attrList.getValue(index) == null) {
            throw new ValueOutOfRangeException("spTimerM3ua", "Mtp3bSpTtc");
        }

        if (!(attrList.getValue(index) instanceof Struct)) {
            throw new WrongAttributeTypeException("spTimerM3ua", "Mtp3bSpTtc");
        }

        final M3uaTimerData spTimerM3ua = new M3uaTimerData((Struct) attrList.getValue(index));
        attrList.removeElementAt(index);
        return spTimerM3ua;
    }

    private void startSet(final Coordinator coordinator) throws MoAccessException {
        // Takes write access, reads the current FRO attributes and copies them into a complete set
        // request. Each setter then overwrites only its own field, and every other setting is sent
        // back unchanged. This must run before any setmsg field is touched and before finishSet.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        int transactionID;
        // Without a coordinator, the request uses transaction id 0.
        if (coordinator == null) {
            transactionID = 0;
        } else {
            transactionID = coordinator.getTransactionID();
        }

        SccMtp3bMgmt_SP_GetFroRsp gar = spProxy.sendGetAttrReq(transactionID, this.froId.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        // A missing response throws FroNotAccessibleException. A nonzero result code throws
        // FroRequestFailedException with the proxy's message for that code. In both cases setmsg
        // keeps its previous content.
        if (gar == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "Mtp3bSpTtc");
        }
        if (gar.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "GetAttrReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(gar.getResult()), gar.getResult());
        }
        // Positions filled with the DUMMY constants are sent as zero, whatever the FRO reported.
        // The RPU number, version and product number are carried over from the response.
        this.setmsg = new SccMtp3bMgmt_SP_SetFroReq(transactionID, this.froId.getValue(coordinator), gar.getRpuId(), gar.getVersion(), Mtp3bSpTtcMoImpl.DUMMY_VALUE, gar.getLocalPointCode(), gar.getNodeBehaviour(), gar.getMaxSizeReroutBuf(), gar.getMaxSizeChangeBuf(), Mtp3bSpTtcMoImpl.DUMMY_VALUE, Mtp3bSpTtcMoImpl.DUMMY_VALUE, gar.getNoOfCongestLevelForNI(), gar.getRouteSetCongestTestFlag(), gar.getStatusIndInterval(), gar.getResendTfcInterval(), Mtp3bSpTtcMoImpl.DUMMY_VALUE, gar.getTestPatternSltm(), Mtp3bSpTtcMoImpl.DUMMY_VALUE,
                gar.getPrioCo(), gar.getPrioCb(), gar.getPrioEc(), gar.getPrioRt(), gar.getPrioRst(), Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, gar.getPrioTfc(), gar.getTimerT1(), gar.getTimerT2(), gar.getTimerT3(), gar.getTimerT4(), Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, gar.getTimerT6(), gar.getTimerT8(), gar.getTimerT10(),
                Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, gar.getTimerT15(), gar.getTimerT16(), gar.getTimerT17(),
                Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED,
                Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED,
                gar.getTimerTBsnt(), gar.getTimerTRetrieval(), gar.getTimerTStart(), gar.getTimerTc(), gar.getTimerTDlack(), Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, gar.getTimerSrt(), gar.getTimerM3uaTack(), gar.getTimerM3uaTassocack(),
                gar.getTimerM3uaPeriodicAudit(), gar.getTimerM3uaT1(), gar.getTimerM3uaT3(), gar.getTimerM3uaT6(), gar.getTimerM3uaT8(), gar.getTimerM3uaT40(), gar.getTimerM3uaT41(), gar.getTimerM3uaT42(), gar.getTimerM3uaTc(),
                gar.getM3uaNoOfAttempsOfDauds(), gar.getM3uaNoOfAttempsOfAssocEst(), Mtp3bSpTtcMoImpl.DUMMY_VALUE_DEPRECATED, gar.getNetworkAppearance(), gar.getProductNumber());
    }

    private void finishSet() throws MoAccessException {
        // Sends the request that startSet prepared and the setter edited. A missing response or a
        // nonzero result throws, so callers push their notification only after success.
        final SccMtp3bMgmt_SP_SetFroRsp setFroRsp = Mtp3bSpTtcMoImpl.spProxy.sendSetFroReq(this.setmsg, "SCC_MTP3B_MGMT_SERVICE");
        if (setFroRsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "Mtp3bSpTtc");
        }

        if (setFroRsp.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "SetAttrReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(setFroRsp.getResult()), setFroRsp.getResult());
        }
    }

    private void setSignallingPointCodeInternal(final int signallingPointCode, final Coordinator coordinator) throws MoAccessException {
        // The range 0 to 65535 is checked first, and the reservation check runs only when the code
        // actually changes. Example: with current code 100, a new value of 100 passes even while
        // reserved, but 200 requires Mtp3bValidator.checkIfReservedByUser to accept this MO.
        MoAttributeValidator.checkIntegerAttribute("signallingPointCode", signallingPointCode, Mtp3bSpTtcMoImpl.MIN_SIGNALLINGPOINTCODE, Mtp3bSpTtcMoImpl.MAX_SIGNALLINGPOINTCODE, "Mtp3bSpTtc");
        if (setmsg.getLocalPointCode() != signallingPointCode) {
            Mtp3bValidator.checkIfReservedByUser(this, coordinator);
        }
        this.setmsg.localPointCode = signallingPointCode;
    }

    private void setNodeBehaviourInternal(final int nodeBehaviour, final Coordinator coordinator) throws MoAccessException {
        // Only codes 0, 4 and 5 pass. As with the point code, the reservation check runs only for
        // a real change, compared against the value startSet loaded.
        checkNodeBehaviour(nodeBehaviour);
        if (setmsg.getNodeBehaviour() != nodeBehaviour) {
            Mtp3bValidator.checkIfReservedByUser(this, coordinator);
        }
        this.setmsg.nodeBehaviour = nodeBehaviour;
    }

    private void setMaxSizeReroutBufInternal(final int maxSizeReroutBuf) throws MoAccessException {

        // Inclusive bounds are 0 and 5000, and the pending request field is replaced only after
        // the check passes.
        if ((maxSizeReroutBuf < Mtp3bSpTtcMoImpl.MIN_MAXSIZEREROUTBUF) || (maxSizeReroutBuf > Mtp3bSpTtcMoImpl.MAX_MAXSIZEREROUTBUF)) {
            throw new ValueOutOfRangeException("maxSizeReroutBuf", "Mtp3bSpTtc");
        }
        setmsg.maxSizeReroutBuf = maxSizeReroutBuf;
    }

    private void setMaxSizeChangeBufInternal(final int maxSizeChangeBuf) throws MoAccessException {

        // Inclusive bounds for the change buffer are 0 and 5000.
        if ((maxSizeChangeBuf < Mtp3bSpTtcMoImpl.MIN_MAXSIZECHANGEBUF) || (maxSizeChangeBuf > Mtp3bSpTtcMoImpl.MAX_MAXSIZECHANGEBUF)) {
            throw new ValueOutOfRangeException("maxSizeChangeBuf", "Mtp3bSpTtc");
        }
        setmsg.maxSizeChangeBuf = maxSizeChangeBuf;
    }

    private void setStatusIndIntervalInternal(final int statusIndInterval) throws MoAccessException {
        // Inclusive bounds are 0 and 255.
        if ((statusIndInterval < Mtp3bSpTtcMoImpl.MIN_STATUS_IND_INTERVAL) || (statusIndInterval > Mtp3bSpTtcMoImpl.MAX_STATUS_IND_INTERVAL)) {
            throw new ValueOutOfRangeException("statusIndInterval", "Mtp3bSpTtc");
        }
        setmsg.statusIndInterval = statusIndInterval;
    }

    private void setTestPatternSltmInternal(final String testPatternSltm) throws MoAccessException {
        // Same four checks as checkAndGetTestPatternSltm, applied to the value being set.
        if (testPatternSltm.length() > Mtp3bSpTtcMoImpl.MAX_TEST_PATTERN_SLTM || (testPatternSltm.length() < Mtp3bSpTtcMoImpl.MIN_TEST_PATTERN_SLTM) || (testPatternSltm.length() % 2) != 0 || Mtp3bSpTtcMoImpl.notAllowedCharInTestPatternSltm(testPatternSltm, Mtp3bSpTtcMoImpl.ALLOWED_CHARS_IN_TEST_PATTERN_SLTM)) {
            throw new ValueOutOfRangeException("testPatternSltm", "Mtp3bSpTtc");
        }
        // The validated string is converted into the int array form carried by the request, with 5
        // as the converter's second argument.
        setmsg.testPatternSltm = MaoFroTypeConverter.string2intArray(testPatternSltm, 5);
    }

    private static boolean notAllowedCharInTestPatternSltm(final String testPatternSltm, final String allowedChars) {
        // Returns true when at least one character of the pattern is missing from allowedChars.
        // Matching is exact and case-sensitive, and an empty pattern returns false. Example with
        // the hex set: 77G1 returns true because G is missing.
        boolean notAllowedChar = false;
        final char[] allowed = allowedChars.toCharArray();
        final char[] testPatternSltmChar = testPatternSltm.toCharArray();
        // Every character is compared with every allowed one, and the scan never stops early. The
        // result depends only on whether any miss occurred.
        for (int i = 0; i < testPatternSltmChar.length; i++) {
            boolean charFound = false;
            for (int j = 0; j < allowed.length; j++) {
                if (testPatternSltmChar[i] == allowed[j]) {
                    charFound = true;
                }
            }
            if (!charFound) {
                notAllowedChar = true;
            }
        }
        return notAllowedChar;
    }

    private void setSpPriorityInternal(final Struct value) throws MoAccessException {
        // Parses the struct into the six managed priorities. prioSlt, prioTra, prioUpu and
        // prioLink are forced to zero on every priority update.
        final Mtp3bSpTtcPriorityData spPriority = new Mtp3bSpTtcPriorityData(value);
        this.setmsg.prioSlt = Mtp3bSpTtcMoImpl.DUMMY_VALUE;
        this.setmsg.prioCo = spPriority.getPrioCo();
        this.setmsg.prioCb = spPriority.getPrioCb();
        this.setmsg.prioEc = spPriority.getPrioEc();
        this.setmsg.prioRt = spPriority.getPrioRt();
        this.setmsg.prioRst = spPriority.getPrioRst();
        this.setmsg.prioTra = Mtp3bSpTtcMoImpl.DUMMY_VALUE;
        this.setmsg.prioUpu = Mtp3bSpTtcMoImpl.DUMMY_VALUE;
        this.setmsg.prioLink = Mtp3bSpTtcMoImpl.DUMMY_VALUE;
        this.setmsg.prioTfc = spPriority.getPrioTfc();
    }

    private void setSpTimerInternal(final Struct value) throws MoAccessException {
        // Overwrites the sixteen managed timer fields from the parsed struct.
        final Mtp3bSpTtcTimerData spTimer = new Mtp3bSpTtcTimerData(value);
        this.setmsg.timerT1 = spTimer.getTimerT1();
        this.setmsg.timerT2 = spTimer.getTimerT2();
        this.setmsg.timerT3 = spTimer.getTimerT3();
        this.setmsg.timerT4 = spTimer.getTimerT4();
        this.setmsg.timerT6 = spTimer.getTimerT6();
        this.setmsg.timerT8 = spTimer.getTimerT8();
        this.setmsg.timerT10 = spTimer.getTimerT10();
        this.setmsg.timerT15 = spTimer.getTimerT15();
        this.setmsg.timerT16 = spTimer.getTimerT16();
        this.setmsg.timerT17 = spTimer.getTimerT17();
        this.setmsg.timerTc = spTimer.getTimerTc();
        this.setmsg.timerTBsnt = spTimer.getTimerTBsnt();
        this.setmsg.timerTRetrieval = spTimer.getTimerTRetrieval();
        this.setmsg.timerTStart = spTimer.getTimerTStart();
        this.setmsg.timerSrt = spTimer.getTimerSrt();
        this.setmsg.timerTDlack = spTimer.getTimerTDlack();
    }

    private void setSpTimerM3uaInternal(final Struct value) throws MoAccessException {
        // Overwrites the eleven M3UA timer fields from the parsed struct.
        final M3uaTimerData m3uaTimer = new M3uaTimerData(value);
        this.setmsg.timerM3uaTack = m3uaTimer.getTimerM3uaTack();
        this.setmsg.timerM3uaTassocack = m3uaTimer.getTimerM3uaTassocack();
        this.setmsg.timerM3uaPeriodicAudit = m3uaTimer.getTimerM3uaPeriodicAudit();
        this.setmsg.timerM3uaT1 = m3uaTimer.getTimerM3uaT1();
        this.setmsg.timerM3uaT3 = m3uaTimer.getTimerM3uaT3();
        this.setmsg.timerM3uaT6 = m3uaTimer.getTimerM3uaT6();
        this.setmsg.timerM3uaT8 = m3uaTimer.getTimerM3uaT8();
        this.setmsg.timerM3uaT40 = m3uaTimer.getTimerM3uaT40();
        this.setmsg.timerM3uaT41 = m3uaTimer.getTimerM3uaT41();
        this.setmsg.timerM3uaT42 = m3uaTimer.getTimerM3uaT42();
        this.setmsg.timerM3uaTc = m3uaTimer.getTimerM3uaTc();
    }

    private static void checkRpu(final ManagedObject rpu, final Coordinator coordinator) throws MoAccessException, MoCanNotBeCreatedException {
        // A null RPU passes. Otherwise the RPU must report itself as used through checkRpuUsage,
        // or creation is refused; setRpuId turns that refusal into an illegal-value exception.
        if ((rpu != null) && !((ReliableProgramUniterMoInternal) rpu).checkRpuUsage(coordinator)) {
            throw new MoCanNotBeCreatedException("Mtp3bSpTtc MO can not be created if the RPU is not used");
        }
    }

    private static void getAndCheckMo(final ManagedObject parent, final ManagedObject rpu, final Coordinator coordinator) throws MoAccessException {
        int numberMax;
        // numberMax starts at 1 to count the signalling point being created or updated. It grows
        // by one for each TTC sibling whose RPU is null.
        numberMax = 1;

        boolean foundRpuIdNull = false;
        final MoIterator children = parent.getChildren();
        // Scans every child of the parent. ANSI, ITU and China signalling points with a null RPU
        // set foundRpuIdNull, and TTC ones with a null RPU raise numberMax. Since this class
        // implements Mtp3bSpTtcMo, an existing object that itself lacks an RPU is counted too when
        // called from setRpuId.
        while (children.hasMoreElements()) {
            final Object elem = children.nextElement();
            if ((elem instanceof Mtp3bSpAnsiMo) || (elem instanceof Mtp3bSpItuMo) || (elem instanceof Mtp3bSpChinaMo)) {
                final ManagedObject rpuId = ((Mtp3bSpMo) elem).getRpuId(coordinator);
                if (rpuId == null) {
                    foundRpuIdNull = true;
                }
            }
            if (elem instanceof Mtp3bSpTtcMo) {
                final ManagedObject rpuId = ((Mtp3bSpMo) elem).getRpuId(coordinator);
                if (rpuId == null) {
                    numberMax++;
                }
            }
        }
        // Only a null requested RPU can fail. It fails if any non-TTC sibling already lacks an
        // RPU, or if the count passes 15. Example: 14 TTC siblings without an RPU give numberMax
        // 15 and pass, while 15 give 16 and throw.
        if (((foundRpuIdNull == true) && (rpu == null)) || ((rpu == null) && (numberMax > Mtp3bSpTtcMoImpl.MAXNUMBEROF_SP_PER_RPU))) {
            throw new MoCanNotBeCreatedException("Mtp3bSpItuMax 15 instances allowed rpuId null or other Mtp3bSp alreadyhaving rpuId null");
        }
    }

    private SccMtp3bMgmt_SP_GetFroRsp getMtp3bSpTtcAttributes(final Coordinator coordinator) throws MoAccessException {
        // Takes read access, then issues a fresh get-attributes request for this FRO; a null
        // coordinator uses transaction id 0. No result is kept, so each call costs one request.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        int transactionID = 0;
        if (coordinator != null) {
            transactionID = coordinator.getTransactionID();
        }
        final SccMtp3bMgmt_SP_GetFroRsp gar = Mtp3bSpTtcMoImpl.spProxy.sendGetAttrReq(transactionID, this.froId.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        // A null response and nonzero result codes become exceptions, so callers always receive a
        // successful response.
        if (gar == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "getMtp3bSpTtcAttributes");
        }
        if (gar.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "GetAttrReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(gar.getResult()), gar.getResult());
        }
        return gar;
    }

    private SccMtp3bMgmt_SP_GetPmCountersFroRsp getPmAttributes(final Coordinator coordinator) throws MoAccessException {
        // The counters request carries only the FRO id and the service name, with no transaction
        // id and no transaction handling of its own.
        final SccMtp3bMgmt_SP_GetPmCountersFroRsp pmCountersFroRsp = Mtp3bSpTtcMoImpl.spProxy.sendGetPmCountersReq(this.froId.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        if (pmCountersFroRsp == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "getPmAttributes");
        }
        if (pmCountersFroRsp.getResult() != 0) {
            // result 100: counters are reported as unavailable instead of failing
            if (pmCountersFroRsp.getResult() == SccMtp3bSpProxy.SCC_MGMT_PM_COUNTERS_NOT_AVAILABLE) {
                pmCountersFroRsp.setPmCountersUnavailable();
            } else {
                throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "GetAttrReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(pmCountersFroRsp.getResult()), pmCountersFroRsp.getResult());
            }
        }
        return pmCountersFroRsp;
    }

    private void deleteMtp3bSpTtcFro(final Coordinator coordinator) throws MoAccessException {
        // The transaction id is read from the coordinator directly, so a non-null coordinator is
        // required here.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        final SccMtp3bMgmt_SP_DeleteFroRsp dr = Mtp3bSpTtcMoImpl.spProxy.sendDeleteFroReq(coordinator.getTransactionID(), this.froId.getValue(coordinator), "SCC_MTP3B_MGMT_SERVICE");
        if (dr == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "deleteMtp3bSpTtcFro");
        }
        // A nonzero result stops delete before the framework and MoData deletions run.
        if (dr.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "DeleteFroReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(dr.getResult()), dr.getResult());
        }
    }

    private int createMtp3bSpFro(final Coordinator coordinator, final long rpuIdValue, final int signallingPointCode, final int nodeBehaviour,
            final boolean useSgwMgmtMapping, final int maxSizeReroutBuf, final int maxSizeChangeBuf, final int noOfCongestLevelForNI,
            final int routeSetCongestTestFlag, final int statusIndInterval, final int resendTfcInterval, final String testPatternSltm, final Mtp3bSpTtcPriorityData priorityData,
            final int m3uaNoOfAttempsOfDauds, final int noOfAttempsOfAssociationEstablishment,
            final Mtp3bSpTtcTimerData timerData, final M3uaTimerData m3uaTimerData, final long networkAppearance, final String productNumber) throws MoAccessException {

        // Write access comes first. The pattern and product-number strings are converted to int
        // arrays, with 31 and 12 as the converter's second argument.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        final int[] testPatternSltmArray = MaoFroTypeConverter.string2intArray(testPatternSltm, 31);
        final int[] productNumberArray = MaoFroTypeConverter.string2intArray(productNumber, 12);

        int useSgwMgmtMappingInt;
        // The boolean flag travels to the FRO as an int produced by the converter.
        useSgwMgmtMappingInt = MaoFroTypeConverter.boolean2int(useSgwMgmtMapping);

        // rpuIdValue is narrowed from long to int for the request, and DUMMY positions are sent as
        // zero. The coordinator must be non-null because its transaction id is read directly.
        final SccMtp3bMgmt_SP_CreateFroRsp cr = Mtp3bSpTtcMoImpl.spProxy.sendCreateFroReq("SCC_MTP3B_MGMT_SERVICE", coordinator.getTransactionID(), (int) rpuIdValue, 0,
                signallingPointCode, nodeBehaviour, useSgwMgmtMappingInt, maxSizeReroutBuf, maxSizeChangeBuf, DUMMY_VALUE, DUMMY_VALUE,
                noOfCongestLevelForNI, routeSetCongestTestFlag, statusIndInterval, resendTfcInterval, DUMMY_VALUE, testPatternSltmArray, DUMMY_VALUE, priorityData.getPrioCo(), priorityData.getPrioCb(),
                priorityData.getPrioEc(), priorityData.getPrioRt(), priorityData.getPrioRst(), DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED,
                priorityData.getPrioTfc(), timerData.getTimerT1(), timerData.getTimerT2(), timerData.getTimerT3(), timerData.getTimerT4(), DUMMY_VALUE_DEPRECATED,
                timerData.getTimerT6(), timerData.getTimerT8(), timerData.getTimerT10(), DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED,
                DUMMY_VALUE_DEPRECATED, timerData.getTimerT15(), timerData.getTimerT16(), timerData.getTimerT17(), DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED,
                DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED,
                DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED,
                DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, timerData.getTimerTBsnt(), timerData.getTimerTRetrieval(), timerData.getTimerTStart(), timerData.getTimerTc(), timerData.getTimerTDlack(),
                DUMMY_VALUE_DEPRECATED, DUMMY_VALUE_DEPRECATED, timerData.getTimerSrt(), m3uaTimerData.getTimerM3uaTack(), m3uaTimerData.getTimerM3uaTassocack(), m3uaTimerData.getTimerM3uaPeriodicAudit(),
                m3uaTimerData.getTimerM3uaT1(), m3uaTimerData.getTimerM3uaT3(), m3uaTimerData.getTimerM3uaT6(), m3uaTimerData.getTimerM3uaT8(), m3uaTimerData.getTimerM3uaT40(), m3uaTimerData.getTimerM3uaT41(), m3uaTimerData.getTimerM3uaT42(),
                m3uaTimerData.getTimerM3uaTc(), m3uaNoOfAttempsOfDauds, noOfAttempsOfAssociationEstablishment, 3, DUMMY_VALUE_DEPRECATED, networkAppearance, productNumberArray);

        // A missing or failed response throws and aborts the constructor. On success, the
        // service-assigned FRO id is returned for the froId attribute.
        if (cr == null) {
            throw new FroNotAccessibleException("Mtp3bSpTtc", "createMtp3bSpFro");
        }
        if (cr.getResult() != 0) {
            throw new FroRequestFailedException("Mtp3bSpTtc", "Mtp3bSpTtc", "CreateFroReq: " + Mtp3bSpTtcMoImpl.spProxy.getResultMsg(cr.getResult()), cr.getResult());
        }

        return cr.getFroId();

    }

    public ManagedObject[] getReservedBy(final Coordinator coordinator) throws MoAccessException {

        // Resolves each ReferenceAttribute in the reserver sequence to its MO. The array length
        // equals the sequence size, and no transaction access is taken here.
        final Attribute[] reserved = this.reservedBy.getValue(coordinator);
        final ManagedObject[] reservedByValues = new ManagedObject[this.reservedBy.size()];
        for (int i = 0; i < this.reservedBy.size(); i++) {
            reservedByValues[i] = ((ReferenceAttribute) reserved[i]).getValue(coordinator);
        }

        return reservedByValues;
    }

    public void reserve(final ManagedObject reserver, final Coordinator coordinator) throws MoAccessException {
        // At most one SccpSp reserver is allowed: when the new reserver is an SccpSp, the existing
        // reservers are scanned and a second one is refused. Other reserver types go straight to
        // ReservableImpl.
        if (reserver.getType() == "SccpSp") {
            final Attribute[] reserved = this.reservedBy.getValue(coordinator);

            for (int i = 0; i < reserved.length; i++) {
                if (((ReferenceAttribute) reserved[i]).getValue(coordinator).getType() == "SccpSp") {
                    throw new MoNotPossibleToReserveException("Can not be reserved: Another SccpSp MO already reserves this MO.", "Mtp3bSpTtc");
                }
            }
        }
        // ReservableImpl returns the updated sequence, which replaces the field, so delete and
        // getReservedBy see the new reserver.
        this.reservedBy = ReservableImpl.reserve(reserver, coordinator, "Mtp3bSpTtc", this.data, this.reservedBy);
    }

    public void release(final ManagedObject reserver, final Coordinator coordinator) throws MoAccessException {
        // The field is replaced by the sequence ReservableImpl returns after removing the
        // reserver.
        this.reservedBy = ReservableImpl.release(reserver, coordinator, "Mtp3bSpTtc", this.data, this.reservedBy);
    }

    /**
     * Gets the <code>NodeBehaviour</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the nodebehaviour (int).
     * @throws MoAccessException
     */
    public int getNodeBehaviour(final Coordinator coordinator) throws MoAccessException {
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Node behaviour is read from a fresh FRO attribute response on every call.
        return this.getMtp3bSpTtcAttributes(coordinator).getNodeBehaviour();
    }

    /**
     * Sets the <code>nodeBehaviour</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @param nodeBehaviour (int)
     * @throws MoAccessException
     */
    public void setNodeBehaviour(final int nodeBehaviour, final Coordinator coordinator) throws MoAccessException {
        // Order matters here: startSet loads the current value that setNodeBehaviourInternal
        // compares against before it decides on the reservation check.
        this.startSet(coordinator);
        setNodeBehaviourInternal(nodeBehaviour, coordinator);
        this.finishSet();
        final String[] attrNames = { "nodeBehaviour" };
        final Object[] attrValues = { new Integer(nodeBehaviour) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the <code>noOfCongestLevelForNI</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the noOfCongestLevelForNI (int).
     * @throws MoAccessException
     */
    public int getNoOfCongestLevelForNI(final Coordinator coordinator) throws MoAccessException {
        // noOfCongestLevelForNI is held by the FRO, and the setter restricts it to 1 to 3.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getNoOfCongestLevelForNI();
    }

    /**
     * Sets the <code>noOfCongestLevelForNI</code> attribute for this
     * <code>Mtp3bSpTtc</code> MO.
     * 
     * @param noOfCongestLevelForNI (int)
     * @throws MoAccessException
     */
    public void setNoOfCongestLevelForNI(final int noOfCongestLevelForNI, final Coordinator coordinator) throws MoAccessException {
        // Accepted range is 1 to 3. A value of 0 or 4 throws after startSet but before the set
        // request.
        this.startSet(coordinator);
        if ((noOfCongestLevelForNI < Mtp3bSpTtcMoImpl.MIN_NO_OF_CONGEST_LEVEL_FOR_NI) || (noOfCongestLevelForNI > Mtp3bSpTtcMoImpl.MAX_NO_OF_CONGEST_LEVEL_FOR_NI)) {
            throw new ValueOutOfRangeException("noOfCongestLevelForNI", "Mtp3bSpTtc");
        }
        this.setmsg.noOfCongestLevelForNI = noOfCongestLevelForNI;
        this.finishSet();
        final String[] attrNames = { "noOfCongestLevelForNI" };
        final Object[] attrValues = { new Integer(noOfCongestLevelForNI) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    /**
     * Gets the <code>Rpuid</code> attribute for this <code>Mtp3bSpTtc</code> MO.
     * 
     * @return the Rpuid (ManagedObject).
     * @throws MoAccessException
     */
    public ManagedObject getRpuId(final Coordinator coordinator) throws MoAccessException {
        // Reads the locally persisted reference, not the RPU number held by the FRO.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);

        if (this.rpuId != null) {

            return this.rpuId.getValue(coordinator);
        }
        return null;
    }

    public void setRpuId(final ManagedObject rpuIdValue, final Coordinator coordinator) throws MoAccessException {
        // startSet runs first, so setmsg holds the current FRO values. The RPU usage check and the
        // sibling limit check then run, and each refusal is rethrown as
        // IllegalAttributeValueException.
        this.startSet(coordinator);
        try {
            checkRpu(rpuIdValue, coordinator);
        } catch (final MoCanNotBeCreatedException e) {
            throw new IllegalAttributeValueException("Rpu cannot be set as the RPU is not used", "Mtp3bSpTtc");
        }

        // The RPU number sent to the FRO is 0 when the reference is cleared; otherwise it is the
        // RPU's id narrowed to int.
        int rpu = 0;
        if (rpuIdValue != null) {
            rpu = (int) ((ReliableProgramUniterMo) rpuIdValue).getRpuId(coordinator);
        }
        final ManagedObject parent = this.getParent();
        try {
            getAndCheckMo(parent, rpuIdValue, coordinator);
        } catch (final MoCanNotBeCreatedException e) {
            throw new IllegalAttributeValueException("Max 15 instances allowed rpuId null or other Mtp3bSp alreadyhaving rpuId null",
                    "Mtp3bSpTtc");
        }
        final ManagedObject oldRpuId = this.getRpuId(coordinator);
        // Compares by reference. When the new RPU is the same object as the current one, nothing
        // is released, reserved or sent, and the prepared request is dropped.
        if (rpuIdValue != oldRpuId) {
            // The old RPU is released before the new one is reserved. The local reference and the
            // RPU number in the request then change together, and the request is sent.
            if (oldRpuId != null) {
                ((Reservable) oldRpuId).release(this, coordinator);
            }
            if (rpuIdValue != null) {
                ((Reservable) rpuIdValue).reserve(this, coordinator);
            }
            this.rpuId.setValue(rpuIdValue);
            this.setmsg.rpuId = rpu;
            this.finishSet();
        }
    }

    public int getResendTfcInterval(final Coordinator coordinator) throws MoAccessException {
        // Both this value and the congestion test flag below come from a fresh FRO attribute
        // response.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getResendTfcInterval();
    }

    public int getRouteSetCongestTestFlag(final Coordinator coordinator) throws MoAccessException {
        // Read from the FRO on every call. create and the setter accept only 0 or 1.
        this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
        final SccMtp3bMgmt_SP_GetFroRsp gar = this.getMtp3bSpTtcAttributes(coordinator);
        return gar.getRouteSetCongestTestFlag();
    }

    public void setResendTfcInterval(final int resendTfcInterval, final Coordinator coordinator) throws MoAccessException {
        // Accepted range for the resend interval is 0 to 255, checked after startSet.
        this.startSet(coordinator);
        if ((resendTfcInterval < Mtp3bSpTtcMoImpl.MIN_RESEND_TFC_INTERVAL) || (resendTfcInterval > Mtp3bSpTtcMoImpl.MAX_RESEND_TFC_INTERVAL)) {
            throw new ValueOutOfRangeException("resendTfcInterval", "Mtp3bSpTtc");
        }
        this.setmsg.resendTfcInterval = resendTfcInterval;
        this.finishSet();
        final String[] attrNames = { "resendTfcInterval" };
        final Object[] attrValues = { new Integer(resendTfcInterval) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    public void setRouteSetCongestTestFlag(final int routeSetCongestTestFlag, final Coordinator coordinator) throws MoAccessException {
        this.startSet(coordinator);
        // The flag accepts only 0 or 1; for example, 2 throws before the set request is sent.
        if ((routeSetCongestTestFlag < Mtp3bSpTtcMoImpl.MIN_ROUTE_SET_CONGEST_TEST_FLAG) || (routeSetCongestTestFlag > Mtp3bSpTtcMoImpl.MAX_ROUTE_SET_CONGEST_TEST_FLAG)) {
            throw new ValueOutOfRangeException("routeSetCongestTestFlag", "Mtp3bSpTtc");
        }
        this.setmsg.routeSetCongestTestFlag = routeSetCongestTestFlag;
        this.finishSet();
        final String[] attrNames = { "routeSetCongestTestFlag" };
        final Object[] attrValues = { new Integer(routeSetCongestTestFlag) };
        Mtp3bSpTtcMoImpl.notificationSender.pushAVC(this, attrNames, attrValues, coordinator);
    }

    private static int checkAndGetNodeBehaviour(final AttrList attributes) throws MoAccessException {
        // An absent nodeBehaviour yields 0. A present value that is not an Integer, including
        // null, fails as the wrong type, and an Integer outside 0, 4 and 5, such as 3, fails as
        // out of range. On success the entry is removed before create's final leftover check.
        final int index = attributes.indexOf("nodeBehaviour");
        if (index == -1) {
            return DEFAULT_NODEBEHAVIOUR;
        }

        if (!(attributes.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException("nodeBehaviour", "Mtp3bSpTtc");
        }

        final int nodeBehaviour = (Integer) attributes.getValue(index);
        checkNodeBehaviour(nodeBehaviour);
        attributes.removeElementAt(index);
        return nodeBehaviour;
    }

    private static void checkNodeBehaviour(final int nodeBehaviour) throws MoAccessException {
        // Membership check over the three accepted codes. Both create and setNodeBehaviour call
        // it, so they apply the same rule.
        if ((nodeBehaviour != NODEBEHAVIOUR_TYPE_SEP)
                && (nodeBehaviour != NODEBEHAVIOUR_TYPE_SEP_STP)
                && (nodeBehaviour != NODEBEHAVIOUR_TYPE_SGW_STP_SEP)) {
            throw new ValueOutOfRangeException("nodeBehaviour", "Mtp3bSpTtc");
        }
    }

}
