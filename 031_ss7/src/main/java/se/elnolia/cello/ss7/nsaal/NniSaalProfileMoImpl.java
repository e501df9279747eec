/*
 * Manages one NniSaalProfile object, which holds a user label and twenty-six integer settings that
 * are supplied and read back as a single profileData struct. The static create method checks the
 * transaction, identity and parent, then validates the struct's per-field ranges and its
 * cross-field rules. It passes the values to a private constructor, which wraps each one in an
 * attribute object registered with an MoData record; a public constructor rebuilds the object from
 * such a stored record instead. Each accessor first joins the caller's Coordinator transaction
 * through data.handleTransaction. Other managed objects reserve the profile through reserve or
 * recoverReservation and drop it through release, and delete throws while any reservation remains.
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.DynamicReserver;
import se.elnolia.cello.mao.DynamicallyReservable;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.StrictTransactionHandler;
import se.elnolia.cello.mao.TransactionalList;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * State comes in two kinds: the persistent attribute objects owned by data, and the reservedBy
 * list, a TransactionalList that is never registered with data and so must be refilled after
 * recovery through recoverReservation. delete joins the transaction for write and throws
 * MoReservedNotDeletableException if reservedBy is not empty for that coordinator. Otherwise it
 * deletes through the base class first and deletes data last. The class defines a setter only for
 * userLabel; the twenty-six integers are fixed by create and read back through getProfileData.
 */
public class NniSaalProfileMoImpl extends ManagedObjectBase implements NniSaalProfileMo, Reservable, DynamicallyReservable {

    //
    // NniSaalProfile attributes
    //
    private TransactionalList reservedBy = new TransactionalList(new StrictTransactionHandler());
    /**
     * Each attribute field points at an object held by data: the private constructor creates and
     * registers it, while the recovery constructor fetches the stored one by the same name string,
     * so the names used in both places must match exactly.
     */
    private StringAttribute userLabel;
    private IntegerAttribute timerPoll;
    private IntegerAttribute maxCC;
    private IntegerAttribute maxPD;
    private IntegerAttribute maxStat;
    private IntegerAttribute initialCredit;
    private IntegerAttribute timerKeepAlive;
    private IntegerAttribute timerNoResponse;
    private IntegerAttribute timerIdle;
    private IntegerAttribute timerCC;
    private IntegerAttribute mps;
    /**
     * The three onsets form a non-decreasing chain, and each abatement and discard level is
     * checked against one or two of these onsets in create and its helpers, not only against its
     * own range.
     */
    private IntegerAttribute congestionLevel1OnSet;
    private IntegerAttribute congestionLevel2OnSet;
    private IntegerAttribute congestionLevel3OnSet;
    private IntegerAttribute congestionLevel1Abatement;
    private IntegerAttribute congestionLevel2Abatement;
    private IntegerAttribute congestionLevel3Abatement;
    private IntegerAttribute discardMessagesLevel1;
    private IntegerAttribute discardMessagesLevel2;
    private IntegerAttribute discardMessagesLevel3;
    /**
     * nrOfPDUsDuringProving, timerT2 and timerT3 are bound together by checkNrOfPDUsDuringProving,
     * so a value that passes its own range can still be rejected because of the other two.
     */
    private IntegerAttribute nrOfPDUsDuringProving;
    private IntegerAttribute timerNoCredit;
    private IntegerAttribute timerRepeatSrec;
    private IntegerAttribute maxNRP;
    private IntegerAttribute timerT1;
    private IntegerAttribute timerT2;
    private IntegerAttribute timerT3;

    /**
     * Persistence and transaction record for this object; methods that read or change attribute or
     * reservation state call its handleTransaction with READ_ACCESS or WRITE_ACCESS before
     * touching any value.
     */
    private MoData data;

    /**
     * These two thresholds pick the factor in checkNrOfPDUsDuringProving: timerT3 below 7 uses the
     * large factor, 7 through 13 the medium one, and 14 or more the small one.
     */
    private static final int T3FACTOR_LOW_LIMIT = 7;
    private static final int T3FACTOR_HIGH_LIMIT = 14;
    /**
     * The factors shrink as timerT3 grows, and being floats they turn the proving product into a
     * floating-point value before it is compared with timerT2.
     */
    private static final float T3FACTOR_LARGE = 2.5f;
    private static final float T3FACTOR_MEDIUM = 2.0f;
    private static final float T3FACTOR_SMALL = 1.5f;

    //
    // Defaults for NniSaalProfile attributes
    //
    private static final int TIMER_POLL_DEFAULT = 50;
    /**
     * Defaults are used only when create gets no profileData struct, and they are not passed
     * through any range or cross-field check, so each must already satisfy all of them.
     */
    private static final int MAX_CC_DEFAULT = 4;
    private static final int MAX_PD_DEFAULT = 25;
    /**
     * Default maxStat 67 is odd and inside 3 to 1001, as checkMaxStat requires.
     */
    private static final int MAX_STAT_DEFAULT = 67;
    /**
     * Default initialCredit 250 is above the default maxPD 25, as checkMaxPD requires maxPD to be
     * strictly below initialCredit.
     */
    private static final int INITIAL_CREDIT_DEFAULT = 250;
    private static final int TIMER_KEEP_ALIVE_DEFAULT = 100;
    private static final int TIMER_NO_RESPONSE_DEFAULT = 500;
    private static final int TIMER_IDLE_DEFAULT = 100;
    private static final int TIMER_CC_DEFAULT = 200;
    private static final int MPS_DEFAULT = 2;
    /**
     * Default onsets 70, 80 and 90 rise, and the default abatements fit their bands: 60 is below
     * 70, 71 lies in 70 to 79 and 81 lies in 80 to 89.
     */
    private static final int CONGESTIONLEVEL1_ONSET_DEFAULT = 70;
    private static final int CONGESTIONLEVEL2_ONSET_DEFAULT = 80;
    private static final int CONGESTIONLEVEL3_ONSET_DEFAULT = 90;
    private static final int CONGESTIONLEVEL1_ABATEMENT_DEFAULT = 60;
    private static final int CONGESTIONLEVEL2_ABATEMENT_DEFAULT = 71;
    private static final int CONGESTIONLEVEL3_ABATEMENT_DEFAULT = 81;
    private static final int DISCARD_MESSAGES_LEVEL_1_DEFAULT = 80;
    private static final int DISCARD_MESSAGES_LEVEL_2_DEFAULT = 90;
    private static final int DISCARD_MESSAGES_LEVEL_3_DEFAULT = 95;
    /**
     * With defaults nrOfPDUsDuringProving 1000, timerT3 5 and timerT2 30000, the proving rule
     * computes 2 * 1000 * 5 * 2.5 = 25000, which is below 30000, so the defaults pass.
     */
    private static final int NR_OF_PDUS_DURING_PROVING_DEFAULT = 1000;
    private static final int TIMER_NO_CREDIT_DEFAULT = 1500;
    private static final int TIMER_REPEAT_SREC_DEFAULT = 3600000;
    private static final int MAX_NRP_DEFAULT = 0;
    private static final int TIMER_T1_DEFAULT = 5000;
    private static final int TIMER_T2_DEFAULT = 30000;
    private static final int TIMER_T3_DEFAULT = 5;

    //
    // Limits for NniSaalProfile attributes
    //
    private static final int CONGESTIONLEVEL1_ONSET_MIN = 0;
    /**
     * All the level limits span 0 to 100; only the level 1 onset and the three abatements are
     * range-checked with them directly in create.
     */
    private static final int CONGESTIONLEVEL1_ONSET_MAX = 100;
    private static final int CONGESTIONLEVEL2_ONSET_MIN = 0;
    private static final int CONGESTIONLEVEL2_ONSET_MAX = 100;
    private static final int CONGESTIONLEVEL3_ONSET_MIN = 0;
    private static final int CONGESTIONLEVEL3_ONSET_MAX = 100;
    private static final int CONGESTIONLEVEL1_ABATEMENT_MIN = 0;
    private static final int CONGESTIONLEVEL1_ABATEMENT_MAX = 100;
    private static final int CONGESTIONLEVEL2_ABATEMENT_MIN = 0;
    private static final int CONGESTIONLEVEL2_ABATEMENT_MAX = 100;
    private static final int CONGESTIONLEVEL3_ABATEMENT_MIN = 0;
    private static final int CONGESTIONLEVEL3_ABATEMENT_MAX = 100;
    private static final int DISCARD_MESSAGES_LEVEL_1_MIN = 0;
    private static final int DISCARD_MESSAGES_LEVEL_1_MAX = 100;
    private static final int DISCARD_MESSAGES_LEVEL_2_MIN = 0;
    private static final int DISCARD_MESSAGES_LEVEL_2_MAX = 100;
    private static final int DISCARD_MESSAGES_LEVEL_3_MIN = 0;
    private static final int DISCARD_MESSAGES_LEVEL_3_MAX = 100;

    /**
     * The ranges for maxPD and maxStat, the level 2 and 3 onsets and the discard levels are
     * checked in their helpers (checkMaxPD, checkMaxStat and the others below).
     */
    private static final int TIMER_POLL_MIN = 10;
    private static final int TIMER_POLL_MAX = 100000;
    private static final int MAX_CC_MIN = 0;
    private static final int MAX_CC_MAX = 100;
    /**
     * The maxPD bounds are applied in checkMaxPD alongside its rule that maxPD stays below
     * initialCredit.
     */
    private static final int MAX_PD_MIN = 0;
    private static final int MAX_PD_MAX = 10000;
    /**
     * With the odd-value rule in checkMaxStat, the accepted maxStat values are 3, 5, 7 and so on
     * up to 1001.
     */
    private static final int MAX_STAT_MIN = 3;
    private static final int MAX_STAT_MAX = 1001;
    private static final int INITIAL_CREDIT_MIN = 10;
    private static final int INITIAL_CREDIT_MAX = 1000;
    private static final int TIMER_KEEP_ALIVE_MIN = 10;
    private static final int TIMER_KEEP_ALIVE_MAX = 10000;
    private static final int TIMER_NO_RESPONSE_MIN = 10;
    private static final int TIMER_NO_RESPONSE_MAX = 100000;
    private static final int TIMER_IDLE_MIN = 10;
    private static final int TIMER_IDLE_MAX = 10000;
    private static final int TIMER_CC_MIN = 10;
    private static final int TIMER_CC_MAX = 10000;
    /**
     * mps accepts only 0, 1 or 2.
     */
    private static final int MPS_MIN = 0;
    private static final int MPS_MAX = 2;
    private static final int NR_OF_PDUS_DURING_PROVING_MIN = 0;
    private static final int NR_OF_PDUS_DURING_PROVING_MAX = 100000;
    private static final int TIMER_NO_CREDIT_MIN = 0;
    private static final int TIMER_NO_CREDIT_MAX = 100000;
    private static final int TIMER_REPEAT_SREC_MIN = 0;
    private static final int TIMER_REPEAT_SREC_MAX = 86400000;
    private static final int MAX_NRP_MIN = 0;
    private static final int MAX_NRP_MAX = 100;
    private static final int TIMER_T1_MIN = 10;
    private static final int TIMER_T1_MAX = 100000;
    private static final int TIMER_T2_MIN = 10;
    private static final int TIMER_T2_MAX = 200000;
    /**
     * timerT3 can never be below 5, so the large proving factor applies only to the values 5 and
     * 6.
     */
    private static final int TIMER_T3_MIN = 5;

    private static final int TIMER_T3_MAX = 1000;
    /**
     * Revision written into every new record by the private constructor and passed to
     * assertMoDataRevision when a stored record is recovered.
     */
    private static final int MO_DATA_REVISION_5 = 5000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_5;

    /**
     * Builds a new profile from an attribute list. userLabel is read first, every integer starts
     * at its default, and if a profileData entry is present all twenty-six are replaced by the
     * struct's values and validated before the constructor runs. Being static synchronized,
     * concurrent calls are serialised on the class object. The profileData entry is removed from
     * the caller's attrList before its checks run, so the list stays changed even when a later
     * check throws.
     */
    public static synchronized ManagedObject create(final ManagedObject parent, final AttrList attrList, String identity,
            ManagedObject objectRef, Coordinator coordinator) throws MoAccessException {
        //
        // Transaction handling
        //
        MoAttributeValidator.checkTransaction(coordinator);
        //
        // Creation attribute checks
        //
        MoAttributeValidator.checkIdentity("NniSaalProfile", identity);
        // The parent is checked against the TransportNetwork type before any attribute is read.
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        //
        // Fill in default values for NniSaalProfile
        // The values will be assigned to the correct attribute objects below.
        //
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "NniSaalProfile", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        // Locals start at the defaults so that a list without profileData still produces a
        // complete object with every field set.
        int timerPoll = TIMER_POLL_DEFAULT;
        int maxCC = MAX_CC_DEFAULT;
        int maxPD = MAX_PD_DEFAULT;
        int maxStat = MAX_STAT_DEFAULT;
        int initialCredit = INITIAL_CREDIT_DEFAULT;
        int timerKeepAlive = TIMER_KEEP_ALIVE_DEFAULT;
        int timerNoResponse = TIMER_NO_RESPONSE_DEFAULT;
        int timerIdle = TIMER_IDLE_DEFAULT;
        int timerCC = TIMER_CC_DEFAULT;
        int mps = MPS_DEFAULT;
        int congestionLevel1OnSet = CONGESTIONLEVEL1_ONSET_DEFAULT;
        int congestionLevel2OnSet = CONGESTIONLEVEL2_ONSET_DEFAULT;
        int congestionLevel3OnSet = CONGESTIONLEVEL3_ONSET_DEFAULT;
        int congestionLevel1Abatement = CONGESTIONLEVEL1_ABATEMENT_DEFAULT;
        int congestionLevel2Abatement = CONGESTIONLEVEL2_ABATEMENT_DEFAULT;
        int congestionLevel3Abatement = CONGESTIONLEVEL3_ABATEMENT_DEFAULT;
        int discardMessagesLevel1 = DISCARD_MESSAGES_LEVEL_1_DEFAULT;
        int discardMessagesLevel2 = DISCARD_MESSAGES_LEVEL_2_DEFAULT;
        int discardMessagesLevel3 = DISCARD_MESSAGES_LEVEL_3_DEFAULT;
        int nrOfPDUsDuringProving = NR_OF_PDUS_DURING_PROVING_DEFAULT;
        int timerNoCredit = TIMER_NO_CREDIT_DEFAULT;
        int timerRepeatSrec = TIMER_REPEAT_SREC_DEFAULT;
        int maxNRP = MAX_NRP_DEFAULT;
        int timerT1 = TIMER_T1_DEFAULT;
        int timerT2 = TIMER_T2_DEFAULT;
        int timerT3 = TIMER_T3_DEFAULT;
        //
        // Check profileData struct attribute
        //
        if (attrList.contains(new String[] { "profileData" })) {
            // A profileData entry that is not a Struct is rejected with
            // WrongAttributeTypeException before any cast is attempted.
            if (!(attrList.getValue(attrList.indexOf("profileData")) instanceof Struct))
                throw new WrongAttributeTypeException("profileData", "NniSaalProfile");
            Struct profileData = (Struct) attrList.getValue(attrList.indexOf("profileData"));
            // Removing the struct here keeps checkOtherAttributes at the end of create from seeing
            // profileData among the remaining entries.
            attrList.removeElementAt(attrList.indexOf("profileData"));
            //
            // Reject struct with more fields than known
            //
            if (profileData.size() > 26)
                throw new se.elnolia.cello.moframework.NoSuchFieldException("Unknown field in struct");
            //
            // Get attribute values from struct
            //
            Object[] values = profileData.getValues();
            //
            // Check that all struct fields are of integer type
            //
            for (int i = 0; i < profileData.size(); i++) {
                // Every field is tested for Integer before the casts below, so a field of the
                // wrong type fails with WrongAttributeTypeException naming that field rather than
                // with a ClassCastException.
                if (!(values[i] instanceof Integer))
                    throw new WrongAttributeTypeException(profileData.getNames()[i], "NniSaalProfile");
            }
            //
            // Write struct attribute values to local variables
            //
            timerPoll = ((java.lang.Integer) (profileData.getValue("timerPoll"))).intValue();
            // Fields are read by name, so their order inside the struct does not matter; all
            // twenty-six names are read, which replaces every default.
            maxCC = ((java.lang.Integer) (profileData.getValue("maxCC"))).intValue();
            maxPD = ((java.lang.Integer) (profileData.getValue("maxPD"))).intValue();
            maxStat = ((java.lang.Integer) (profileData.getValue("maxStat"))).intValue();
            initialCredit = ((java.lang.Integer) (profileData.getValue("initialCredit"))).intValue();
            timerKeepAlive = ((java.lang.Integer) (profileData.getValue("timerKeepAlive"))).intValue();
            timerNoResponse = ((java.lang.Integer) (profileData.getValue("timerNoResponse"))).intValue();
            timerIdle = ((java.lang.Integer) (profileData.getValue("timerIdle"))).intValue();
            timerCC = ((java.lang.Integer) (profileData.getValue("timerCC"))).intValue();
            mps = ((java.lang.Integer) (profileData.getValue("mps"))).intValue();
            congestionLevel1OnSet = ((java.lang.Integer) (profileData.getValue("congestionLevel1OnSet"))).intValue();
            congestionLevel2OnSet = ((java.lang.Integer) (profileData.getValue("congestionLevel2OnSet"))).intValue();
            congestionLevel3OnSet = ((java.lang.Integer) (profileData.getValue("congestionLevel3OnSet"))).intValue();
            congestionLevel1Abatement = ((java.lang.Integer) (profileData.getValue("congestionLevel1Abatement"))).intValue();
            congestionLevel2Abatement = ((java.lang.Integer) (profileData.getValue("congestionLevel2Abatement"))).intValue();
            congestionLevel3Abatement = ((java.lang.Integer) (profileData.getValue("congestionLevel3Abatement"))).intValue();
            discardMessagesLevel1 = ((java.lang.Integer) (profileData.getValue("discardMessagesLevel1"))).intValue();
            discardMessagesLevel2 = ((java.lang.Integer) (profileData.getValue("discardMessagesLevel2"))).intValue();
            discardMessagesLevel3 = ((java.lang.Integer) (profileData.getValue("discardMessagesLevel3"))).intValue();
            nrOfPDUsDuringProving = ((java.lang.Integer) (profileData.getValue("nrOfPDUsDuringProving"))).intValue();
            timerNoCredit = ((java.lang.Integer) (profileData.getValue("timerNoCredit"))).intValue();
            timerRepeatSrec = ((java.lang.Integer) (profileData.getValue("timerRepeatSrec"))).intValue();
            maxNRP = ((java.lang.Integer) (profileData.getValue("maxNRP"))).intValue();
            timerT1 = ((java.lang.Integer) (profileData.getValue("timerT1"))).intValue();
            timerT2 = ((java.lang.Integer) (profileData.getValue("timerT2"))).intValue();
            timerT3 = ((java.lang.Integer) (profileData.getValue("timerT3"))).intValue();
            // Checks run one after another, so when several fields are bad the exception comes
            // from the earliest check that fails.
            MoAttributeValidator.checkIntegerAttribute("timerPoll", timerPoll, TIMER_POLL_MIN, TIMER_POLL_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("maxCC", maxCC, MAX_CC_MIN, MAX_CC_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("initialCredit", initialCredit, INITIAL_CREDIT_MIN, INITIAL_CREDIT_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerKeepAlive", timerKeepAlive, TIMER_KEEP_ALIVE_MIN, TIMER_KEEP_ALIVE_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerNoResponse", timerNoResponse, TIMER_NO_RESPONSE_MIN, TIMER_NO_RESPONSE_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerIdle", timerIdle, TIMER_IDLE_MIN, TIMER_IDLE_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerCC", timerCC, TIMER_CC_MIN, TIMER_CC_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("mps", mps, MPS_MIN, MPS_MAX, "NniSaalProfile");
            // The level 1 onset needs only this range check, since it has no lower level to be
            // compared with.
            MoAttributeValidator.checkIntegerAttribute("congestionLevel1OnSet", congestionLevel1OnSet, CONGESTIONLEVEL1_ONSET_MIN, CONGESTIONLEVEL1_ONSET_MAX,
                    "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("congestionLevel1Abatement", congestionLevel1Abatement, CONGESTIONLEVEL1_ABATEMENT_MIN,
                    CONGESTIONLEVEL1_ABATEMENT_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("congestionLevel2Abatement", congestionLevel2Abatement, CONGESTIONLEVEL2_ABATEMENT_MIN,
                    CONGESTIONLEVEL2_ABATEMENT_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("congestionLevel3Abatement", congestionLevel3Abatement, CONGESTIONLEVEL3_ABATEMENT_MIN,
                    CONGESTIONLEVEL3_ABATEMENT_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerNoCredit", timerNoCredit, TIMER_NO_CREDIT_MIN, TIMER_NO_CREDIT_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerRepeatSrec", timerRepeatSrec, TIMER_REPEAT_SREC_MIN, TIMER_REPEAT_SREC_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("maxNRP", maxNRP, MAX_NRP_MIN, MAX_NRP_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerT1", timerT1, TIMER_T1_MIN, TIMER_T1_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerT2", timerT2, TIMER_T2_MIN, TIMER_T2_MAX, "NniSaalProfile");
            MoAttributeValidator.checkIntegerAttribute("timerT3", timerT3, TIMER_T3_MIN, TIMER_T3_MAX, "NniSaalProfile");

            //
            // Check struct constraints
            //
            checkMaxPD(maxPD, initialCredit);
            // Cross-field checks run after the range checks above, so for example checkMaxPD
            // compares against an initialCredit already held within 10 to 1000.
            checkMaxStat(maxStat);
            // Onsets must be non-decreasing, level 1 <= level 2 <= level 3; equal onsets pass
            // these two checks.
            checkCongestionLevel2OnSet(congestionLevel1OnSet, congestionLevel2OnSet);
            checkCongestionLevel3OnSet(congestionLevel2OnSet, congestionLevel3OnSet);
            // Each discard level must lie above its own onset: with defaults, 70 < 80 <= 80 for
            // level 1 and 80 < 90 <= 90 for level 2, while level 3 only has to exceed its onset
            // (95 > 90).
            checkDiscardMessagesLevel1(discardMessagesLevel1, congestionLevel1OnSet, congestionLevel2OnSet);
            checkDiscardMessagesLevel2(discardMessagesLevel2, congestionLevel2OnSet, congestionLevel3OnSet);
            checkDiscardMessagesLevel3(discardMessagesLevel3, congestionLevel3OnSet);
            // Level 1 abatement must be strictly below the level 1 onset; with onset 70 it may be
            // at most 69.
            if (congestionLevel1Abatement >= congestionLevel1OnSet) {
                throw new ValueOutOfRangeException("congestionLevel1Abatement", "NniSaalProfile");
            }
            // Level 2 abatement must be at least the level 1 onset and strictly below the level 2
            // onset; with onsets 70 and 80 it may be 70 to 79. Equal level 1 and 2 onsets leave no
            // value in this band.
            if

            (congestionLevel1OnSet > congestionLevel2Abatement || congestionLevel2Abatement >= congestionLevel2OnSet) {
                throw new ValueOutOfRangeException("congestionLevel2Abatement", "NniSaalProfile");
            }
            // The same band rule one level up: with onsets 80 and 90 the level 3 abatement may be
            // 80 to 89, and equal level 2 and 3 onsets leave no value.
            if (congestionLevel2OnSet > congestionLevel3Abatement || congestionLevel3Abatement >= congestionLevel3OnSet) {
                throw new ValueOutOfRangeException("congestionLevel3Abatement", "NniSaalProfile");
            }
            // Runs last because it combines three fields, and it relies on timerT2 and timerT3
            // having passed their range checks above.
            checkNrOfPDUsDuringProving(nrOfPDUsDuringProving, timerT3, timerT2);
        } // profileData end

        // Validate attribute list (check if there is any attribute in the list which doesn't exist in MO)
        MoAttributeValidator.checkOtherAttributes(attrList, "NniSaalProfile");
        // Return the created NniSaalProfile instance
        return new NniSaalProfileMoImpl(parent, userLabel, timerPoll, maxCC, maxPD, maxStat, initialCredit, timerKeepAlive, timerNoResponse, timerIdle, timerCC, mps,
                congestionLevel1OnSet, congestionLevel2OnSet, congestionLevel3OnSet, congestionLevel1Abatement, congestionLevel2Abatement, congestionLevel3Abatement,
                discardMessagesLevel1, discardMessagesLevel2, discardMessagesLevel3, nrOfPDUsDuringProving, timerNoCredit, timerRepeatSrec, maxNRP, timerT1, timerT2, timerT3, identity,
                coordinator);
    }

    //
    // NniSaalProfile object constructors
    //

    // constructor used by NniSaalProfileMoImpl.create
    private NniSaalProfileMoImpl(final ManagedObject parent, String userLabelValue, int timerPollValue, int maxCCValue, int maxPDValue, int maxStatValue, int initialCreditValue,
            int timerKeepAliveValue, int timerNoResponseValue, int timerIdleValue, int timerCCValue, int mpsValue, int congestionLevel1OnSetValue, int congestionLevel2OnSetValue,
            int congestionLevel3OnSetValue, int congestionLevel1AbatementValue, int congestionLevel2AbatementValue, int congestionLevel3AbatementValue,
            int discardMessagesLevel1Value, int discardMessagesLevel2Value, int discardMessagesLevel3Value, int nrOfPDUsDuringProvingValue, int timerNoCreditValue,
            int timerRepeatSrecValue, int maxNRPValue, int timerT1Value, int timerT2Value, int timerT3Value, String identity, Coordinator coordinator) throws MoAccessException {
        //
        // ManagedObjectBase constructor: parent, name of this object class, object identity,
        // current transaction.
        //
        super(parent, "NniSaalProfile", identity, coordinator);
        //
        // Create data object used for storing/managing attribute data
        //
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        //
        // Initiate non reference attributes
        //
        userLabel = new StringAttribute("userLabel", true, userLabelValue);
        // All twenty-seven attributes are registered before the revision is set and before
        // handleTransaction enlists the record, so the record joins the transaction with every
        // attribute in place.
        data.registerPersistentAttr(userLabel);
        timerPoll = new IntegerAttribute("timerPoll", false, timerPollValue);
        data.registerPersistentAttr(timerPoll);
        maxCC = new IntegerAttribute("maxCC", false, maxCCValue);
        data.registerPersistentAttr(maxCC);
        maxPD = new IntegerAttribute("maxPD", false, maxPDValue);
        data.registerPersistentAttr(maxPD);
        maxStat = new IntegerAttribute("maxStat", false, maxStatValue);
        data.registerPersistentAttr(maxStat);
        initialCredit = new IntegerAttribute("initialCredit", false, initialCreditValue);
        data.registerPersistentAttr(initialCredit);
        timerKeepAlive = new IntegerAttribute("timerKeepAlive", false, timerKeepAliveValue);
        data.registerPersistentAttr(timerKeepAlive);
        timerNoResponse = new IntegerAttribute("timerNoResponse", false, timerNoResponseValue);
        data.registerPersistentAttr(timerNoResponse);
        timerIdle = new IntegerAttribute("timerIdle", false, timerIdleValue);
        data.registerPersistentAttr(timerIdle);
        timerCC = new IntegerAttribute("timerCC", false, timerCCValue);
        data.registerPersistentAttr(timerCC);
        mps = new IntegerAttribute("mps", false, mpsValue);
        data.registerPersistentAttr(mps);
        congestionLevel1OnSet = new IntegerAttribute("congestionLevel1OnSet", false, congestionLevel1OnSetValue);
        data.registerPersistentAttr(congestionLevel1OnSet);
        congestionLevel2OnSet = new IntegerAttribute("congestionLevel2OnSet", false, congestionLevel2OnSetValue);
        data.registerPersistentAttr(congestionLevel2OnSet);
        congestionLevel3OnSet = new IntegerAttribute("congestionLevel3OnSet", false, congestionLevel3OnSetValue);
        data.registerPersistentAttr(congestionLevel3OnSet);
        congestionLevel1Abatement = new IntegerAttribute("congestionLevel1Abatement", false, congestionLevel1AbatementValue);
        data.registerPersistentAttr(congestionLevel1Abatement);
        congestionLevel2Abatement = new IntegerAttribute("congestionLevel2Abatement", false, congestionLevel2AbatementValue);
        data.registerPersistentAttr(congestionLevel2Abatement);
        congestionLevel3Abatement = new IntegerAttribute("congestionLevel3Abatement", false, congestionLevel3AbatementValue);
        data.registerPersistentAttr(congestionLevel3Abatement);
        discardMessagesLevel1 = new IntegerAttribute("discardMessagesLevel1", false, discardMessagesLevel1Value);
        data.registerPersistentAttr(discardMessagesLevel1);
        discardMessagesLevel2 = new IntegerAttribute("discardMessagesLevel2", false, discardMessagesLevel2Value);
        data.registerPersistentAttr(discardMessagesLevel2);
        discardMessagesLevel3 = new IntegerAttribute("discardMessagesLevel3", false, discardMessagesLevel3Value);
        data.registerPersistentAttr(discardMessagesLevel3);
        nrOfPDUsDuringProving = new IntegerAttribute("nrOfPDUsDuringProving", false, nrOfPDUsDuringProvingValue);
        data.registerPersistentAttr(nrOfPDUsDuringProving);
        timerNoCredit = new IntegerAttribute("timerNoCredit", false, timerNoCreditValue);
        data.registerPersistentAttr(timerNoCredit);
        timerRepeatSrec = new IntegerAttribute("timerRepeatSrec", false, timerRepeatSrecValue);
        data.registerPersistentAttr(timerRepeatSrec);
        maxNRP = new IntegerAttribute("maxNRP", false, maxNRPValue);
        data.registerPersistentAttr(maxNRP);
        timerT1 = new IntegerAttribute("timerT1", false, timerT1Value);
        data.registerPersistentAttr(timerT1);
        timerT2 = new IntegerAttribute("timerT2", false, timerT2Value);
        data.registerPersistentAttr(timerT2);
        timerT3 = new IntegerAttribute("timerT3", false, timerT3Value);
        data.registerPersistentAttr(timerT3);
        //
        // Set data revision number
        //
        data.setRevision(MO_DATA_REVISION_LATEST);
        //
        // Handle the data object in the current transaction
        //
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    // constructor used when recovering from stored data
    public NniSaalProfileMoImpl(MoData data) throws MoNameAlreadyTakenException {
        //
        // ManagedObjectBase constructor: distinguished name
        //
        super(data.getLocalDistinguishedName());
        //
        // Set recovered data object
        //
        this.data = data;
        // The helper checks the stored record before any field is read, so the casts further down
        // run only after each name has been asserted.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        //
        // Check data revision
        //
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        //
        // Assert existence of each attribute
        //
        helper.assertAttribute("userLabel");
        // The asserted names are the same twenty-seven the private constructor registers; a new
        // attribute needs a registration there, an assertion here and a lookup below.
        helper.assertAttribute("timerPoll");
        helper.assertAttribute("maxCC");
        helper.assertAttribute("maxPD");
        helper.assertAttribute("maxStat");
        helper.assertAttribute("initialCredit");
        helper.assertAttribute("timerKeepAlive");
        helper.assertAttribute("timerNoResponse");
        helper.assertAttribute("timerIdle");
        helper.assertAttribute("timerCC");
        helper.assertAttribute("mps");
        helper.assertAttribute("congestionLevel1OnSet");
        helper.assertAttribute("congestionLevel2OnSet");
        helper.assertAttribute("congestionLevel3OnSet");
        helper.assertAttribute("congestionLevel1Abatement");
        helper.assertAttribute("congestionLevel2Abatement");
        helper.assertAttribute("congestionLevel3Abatement");
        helper.assertAttribute("discardMessagesLevel1");
        helper.assertAttribute("discardMessagesLevel2");
        helper.assertAttribute("discardMessagesLevel3");
        helper.assertAttribute("nrOfPDUsDuringProving");
        helper.assertAttribute("timerNoCredit");
        helper.assertAttribute("timerRepeatSrec");
        helper.assertAttribute("maxNRP");
        helper.assertAttribute("timerT1");
        helper.assertAttribute("timerT2");
        helper.assertAttribute("timerT3");
        //
        // Initialize the object's attributes
        //
        userLabel = (StringAttribute) data.getAttribute("userLabel");
        // No transaction is joined during recovery and reservedBy stays empty; reservations are
        // restored separately through recoverReservation.
        timerPoll = (IntegerAttribute) data.getAttribute("timerPoll");
        maxCC = (IntegerAttribute) data.getAttribute("maxCC");
        maxPD = (IntegerAttribute) data.getAttribute("maxPD");
        maxStat = (IntegerAttribute) data.getAttribute("maxStat");
        initialCredit = (IntegerAttribute) data.getAttribute("initialCredit");
        timerKeepAlive = (IntegerAttribute) data.getAttribute("timerKeepAlive");
        timerNoResponse = (IntegerAttribute) data.getAttribute("timerNoResponse");
        timerIdle = (IntegerAttribute) data.getAttribute("timerIdle");
        timerCC = (IntegerAttribute) data.getAttribute("timerCC");
        mps = (IntegerAttribute) data.getAttribute("mps");
        congestionLevel1OnSet = (IntegerAttribute) data.getAttribute("congestionLevel1OnSet");
        congestionLevel2OnSet = (IntegerAttribute) data.getAttribute("congestionLevel2OnSet");
        congestionLevel3OnSet = (IntegerAttribute) data.getAttribute("congestionLevel3OnSet");
        congestionLevel1Abatement = (IntegerAttribute) data.getAttribute("congestionLevel1Abatement");
        congestionLevel2Abatement = (IntegerAttribute) data.getAttribute("congestionLevel2Abatement");
        congestionLevel3Abatement = (IntegerAttribute) data.getAttribute("congestionLevel3Abatement");
        discardMessagesLevel1 = (IntegerAttribute) data.getAttribute("discardMessagesLevel1");
        discardMessagesLevel2 = (IntegerAttribute) data.getAttribute("discardMessagesLevel2");
        discardMessagesLevel3 = (IntegerAttribute) data.getAttribute("discardMessagesLevel3");
        nrOfPDUsDuringProving = (IntegerAttribute) data.getAttribute("nrOfPDUsDuringProving");
        timerNoCredit = (IntegerAttribute) data.getAttribute("timerNoCredit");
        timerRepeatSrec = (IntegerAttribute) data.getAttribute("timerRepeatSrec");
        maxNRP = (IntegerAttribute) data.getAttribute("maxNRP");
        timerT1 = (IntegerAttribute) data.getAttribute("timerT1");
        timerT2 = (IntegerAttribute) data.getAttribute("timerT2");
        timerT3 = (IntegerAttribute) data.getAttribute("timerT3");
    }

    //
    // Methods for delete and reservation
    //
    public void delete(Coordinator coordinator) throws MoAccessException {
        //
        // Load/handle data in transaction
        //
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //
        // Refuse deletion while the object is reserved
        //
        if (reservedBy.size(coordinator) > 0)
            throw new MoReservedNotDeletableException("NniSaalProfile");
        //
        // Delete the object via the base class
        //
        super.delete(coordinator);
        //
        // Delete data at very end
        //
        data.delete(coordinator);
    }

    /**
     * Joins the record for write before validating, then adds object to reservedBy under
     * coordinator; only a non-null DynamicReserver is accepted.
     */
    public void reserve(ManagedObject object, Coordinator coordinator) throws MoAccessException {
        //
        // Load/handle data in transaction
        //
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        //
        // Validate argument and add reserver
        //
        this.validateReserver(object);
        reservedBy.add(object, coordinator);
    }

    /**
     * Recovery variant of reserve: it applies the same reserver check but adds to reservedBy
     * without a Coordinator and without calling handleTransaction, so data is not touched.
     */
    public void recoverReservation(ManagedObject object) throws InvalidReferenceException {
        //
        // Validate argument and add reserver
        //
        this.validateReserver(object);
        reservedBy.add(object);
    }

    private void validateReserver(ManagedObject object) throws InvalidReferenceException {
        // Both a null object and one that is not a DynamicReserver throw
        // InvalidReferenceException, passing the offending object, possibly null.
        if (object == null || !(object instanceof DynamicReserver)) {
            throw new InvalidReferenceException("NniSaalProfile", object);
        }
    }

    /**
     * Removes object from reservedBy under coordinator after joining the record for write; no
     * reserver check is made before removal.
     */
    public void release(ManagedObject object, Coordinator coordinator) throws MoAccessException {
        //
        // Load/handle data in transaction
        //
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        reservedBy.remove(object, coordinator);
    }

    //
    // Methods for handling attribute
    //

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        // Getters join the transaction for reading only and then read the attribute with the same
        // coordinator.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    public String getIdentity(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The identity is taken from the base class's naming attribute, not from the data record.
        return this.getNamingAttributeValue();
    }

    public void setUserLabel(String userLabelValue, Coordinator coordinator) throws MoAccessException {
        // The label is validated before the transaction is joined, so a bad label throws without
        // enlisting data for write.
        MoAttributeValidator.checkStringWithLength(userLabelValue, "userLabel", "NniSaalProfile", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(userLabelValue);
    }

    /**
     * Builds the struct that callers get back: twenty-six name and value pairs, each boxed as
     * Integer, all read under one READ_ACCESS call. create looks fields up by name, so the order
     * here, with maxNRP at index 20 ahead of the timers, need not match create's order or the
     * field order.
     */
    public Struct getProfileData(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        //
        // Arrays to hold names and values for struct fields
        //
        String[] names = new String[26];
        // Both arrays hold twenty-six entries to match the field count create accepts; a new field
        // means raising this size, adding an index below and raising the limit in create together.
        Object[] values = new Object[26];
        names[0] = "timerPoll";
        values[0] = new Integer(timerPoll.getValue(coordinator));
        names[1] = "maxCC";
        values[1] = new Integer(maxCC.getValue(coordinator));
        names[2] = "maxPD";
        values[2] = new Integer(maxPD.getValue(coordinator));
        names[3] = "maxStat";
        values[3] = new Integer(maxStat.getValue(coordinator));
        names[4] = "initialCredit";
        values[4] = new Integer(initialCredit.getValue(coordinator));
        names[5] = "timerKeepAlive";
        values[5] = new Integer(timerKeepAlive.getValue(coordinator));
        names[6] = "timerNoResponse";
        values[6] = new Integer(timerNoResponse.getValue(coordinator));
        names[7] = "timerIdle";
        values[7] = new Integer(timerIdle.getValue(coordinator));
        names[8] = "timerCC";
        values[8] = new Integer(timerCC.getValue(coordinator));
        names[9] = "mps";
        values[9] = new Integer(mps.getValue(coordinator));
        names[10] = "congestionLevel1OnSet";
        values[10] = new Integer(congestionLevel1OnSet.getValue(coordinator));
        names[11] = "congestionLevel2OnSet";
        values[11] = new Integer(congestionLevel2OnSet.getValue(coordinator));
        names[12] = "congestionLevel3OnSet";
        values[12] = new Integer(congestionLevel3OnSet.getValue(coordinator));
        names[13] = "congestionLevel1Abatement";
        values[13] = new Integer(congestionLevel1Abatement.getValue(coordinator));
        names[14] = "congestionLevel2Abatement";
        values[14] = new Integer(congestionLevel2Abatement.getValue(coordinator));
        names[15] = "congestionLevel3Abatement";
        values[15] = new Integer(congestionLevel3Abatement.getValue(coordinator));
        names[16] = "discardMessagesLevel1";
        values[16] = new Integer(discardMessagesLevel1.getValue(coordinator));
        names[17] = "discardMessagesLevel2";
        values[17] = new Integer(discardMessagesLevel2.getValue(coordinator));
        names[18] = "discardMessagesLevel3";
        values[18] = new Integer(discardMessagesLevel3.getValue(coordinator));
        names[19] = "nrOfPDUsDuringProving";
        values[19] = new Integer(nrOfPDUsDuringProving.getValue(coordinator));
        names[20] = "maxNRP";
        values[20] = new Integer(maxNRP.getValue(coordinator));
        names[21] = "timerNoCredit";
        values[21] = new Integer(timerNoCredit.getValue(coordinator));
        names[22] = "timerRepeatSrec";
        values[22] = new Integer(timerRepeatSrec.getValue(coordinator));
        names[23] = "timerT1";
        values[23] = new Integer(timerT1.getValue(coordinator));
        names[24] = "timerT2";
        values[24] = new Integer(timerT2.getValue(coordinator));
        names[25] = "timerT3";
        values[25] = new Integer(timerT3.getValue(coordinator));
        // names and values are passed as parallel arrays, so each index must hold a matching pair.
        return new StructImpl(names, values);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // The zero-length ManagedObject array gives the element type for the returned array.
        return (ManagedObject[]) reservedBy.toArray(coordinator, new ManagedObject[0]);
    }

    //
    // Method for getting MO type
    //
    public String getType() {
        // Returns a constant, which the private constructor passes to MoData while the object is
        // still being built.
        return "NniSaalProfile";
    }

    //
    // Struct constraint checks
    //
    private static void checkMaxPD(int maxPD, int initialCredit) throws MoAccessException {
        // maxPD must be in 0 to 10000 and strictly below initialCredit; initialCredit 250 allows
        // at most 249, and since initialCredit is at most 1000 the effective ceiling is 999.
        if (!(maxPD >= MAX_PD_MIN && maxPD <= MAX_PD_MAX))
            throw new ValueOutOfRangeException("maxPD", "NniSaalProfile");
        if (!(maxPD < initialCredit))
            throw new ValueOutOfRangeException("maxPD", "NniSaalProfile");
    }

    /**
     * Accepts odd values from 3 to 1001: 67 passes, 68 fails the parity test and 1003 fails the
     * range.
     */
    private static void checkMaxStat(int maxStat) throws MoAccessException {
        if (!(maxStat >= MAX_STAT_MIN && maxStat <= MAX_STAT_MAX))
            throw new ValueOutOfRangeException("maxStat", "NniSaalProfile");
        // maxStat % 2 != 0 is true for odd values; negative values never reach this test because
        // the range check comes first.
        if (!(maxStat % 2 != 0))
            throw new ValueOutOfRangeException("maxStat", "NniSaalProfile");
    }

    /**
     * Equal onsets are accepted: level 1 at 80 with level 2 at 80 passes, while level 1 at 81
     * fails.
     */
    private static void checkCongestionLevel2OnSet(int congestionLevel1OnSet, int congestionLevel2OnSet) throws MoAccessException {
        if (!(congestionLevel2OnSet >= CONGESTIONLEVEL2_ONSET_MIN && congestionLevel2OnSet <= CONGESTIONLEVEL2_ONSET_MAX))
            throw new ValueOutOfRangeException("congestionLevel2OnSet", "NniSaalProfile");
        if (!(congestionLevel1OnSet <= congestionLevel2OnSet))
            throw new ValueOutOfRangeException("congestionLevel2OnSet", "NniSaalProfile");
    }

    /**
     * Same non-decreasing rule between the level 2 and level 3 onsets, with equality allowed.
     */
    private static void checkCongestionLevel3OnSet(int congestionLevel2OnSet, int congestionLevel3OnSet) throws MoAccessException {
        if (!(congestionLevel3OnSet >= CONGESTIONLEVEL3_ONSET_MIN && congestionLevel3OnSet <= CONGESTIONLEVEL3_ONSET_MAX))
            throw new ValueOutOfRangeException("congestionLevel3OnSet", "NniSaalProfile");
        if (!(congestionLevel2OnSet <= congestionLevel3OnSet))
            throw new ValueOutOfRangeException("congestionLevel3OnSet", "NniSaalProfile");
    }

    /**
     * Level 1 discard must be strictly above the level 1 onset and at most the level 2 onset;
     * onsets 70 and 80 allow 71 to 80, and equal onsets allow no value.
     */
    private static void checkDiscardMessagesLevel1(int discardMessagesLevel1, int congestionLevel1OnSet, int congestionLevel2OnSet) throws MoAccessException {
        if (!(discardMessagesLevel1 >= DISCARD_MESSAGES_LEVEL_1_MIN && discardMessagesLevel1 <= DISCARD_MESSAGES_LEVEL_1_MAX))
            throw new ValueOutOfRangeException("discardMessagesLevel1", "NniSaalProfile");
        if (!(congestionLevel1OnSet < discardMessagesLevel1 && discardMessagesLevel1 <= congestionLevel2OnSet))
            throw new ValueOutOfRangeException("discardMessagesLevel1", "NniSaalProfile");
    }

    /**
     * Level 2 discard uses the same band one level up; onsets 80 and 90 allow 81 to 90.
     */
    private static void checkDiscardMessagesLevel2(int discardMessagesLevel2, int congestionLevel2OnSet, int congestionLevel3OnSet) throws MoAccessException {
        if (!(discardMessagesLevel2 >= DISCARD_MESSAGES_LEVEL_2_MIN && discardMessagesLevel2 <= DISCARD_MESSAGES_LEVEL_2_MAX))
            throw new ValueOutOfRangeException("discardMessagesLevel2", "NniSaalProfile");
        if (!(congestionLevel2OnSet < discardMessagesLevel2 && discardMessagesLevel2 <= congestionLevel3OnSet))
            throw new ValueOutOfRangeException("discardMessagesLevel2", "NniSaalProfile");
    }

    /**
     * Only a lower bound from the onset applies here: onset 90 allows 91 to 100, and an onset of
     * 100 leaves no valid value.
     */
    private static void checkDiscardMessagesLevel3(int discardMessagesLevel3, int congestionLevel3OnSet) throws MoAccessException {
        if (!(discardMessagesLevel3 >= DISCARD_MESSAGES_LEVEL_3_MIN && discardMessagesLevel3 <= DISCARD_MESSAGES_LEVEL_3_MAX))
            throw new ValueOutOfRangeException("discardMessagesLevel3", "NniSaalProfile");
        if (!(congestionLevel3OnSet < discardMessagesLevel3))
            throw new ValueOutOfRangeException("discardMessagesLevel3", "NniSaalProfile");
    }

    /**
     * Requires timerT2 > 2 * nrOfPDUsDuringProving * timerT3 * factor. The integer part is at most
     * 2 * 100000 * 1000 = 200000000, which fits in an int, before it is widened to float for the
     * factor.
     */
    private static void checkNrOfPDUsDuringProving(int nrOfPDUsDuringProving, int timerT3, int timerT2) throws MoAccessException {
        if (!(nrOfPDUsDuringProving >= NR_OF_PDUS_DURING_PROVING_MIN && nrOfPDUsDuringProving <= NR_OF_PDUS_DURING_PROVING_MAX))
            throw new ValueOutOfRangeException("nrOfPDUsDuringProving", "NniSaalProfile");
        float factor;
        // Because timerT3 is at least 5, this branch covers only 5 and 6; 7 to 13 get 2.0, and 14
        // and above get 1.5.
        if (timerT3 < T3FACTOR_LOW_LIMIT) {
            factor = T3FACTOR_LARGE;
        } else if (timerT3 < T3FACTOR_HIGH_LIMIT) {
            factor = T3FACTOR_MEDIUM;
        } else {
            factor = T3FACTOR_SMALL;
        }

        // Example at the medium factor: timerT3 10 and 1000 PDUs give 2 * 1000 * 10 * 2.0 = 40000,
        // so timerT2 must be at least 40001; with zero PDUs the product is 0 and any timerT2 in
        // its range passes.
        if (!(timerT2 > 2 * nrOfPDUsDuringProving * timerT3 * factor))
            throw new ValueOutOfRangeException("nrOfPDUsDuringProving", "NniSaalProfile");
    }

}
