/*
 * Creates, validates, persists and serves one managed object that holds a profile of 27 integer
 * fields, a user label and a list of reserving objects. The static create checks the transaction,
 * name, parent type and sibling count. It then checks an optional profileData struct against
 * per-field ranges and the congestion ordering rules, and only then calls the private constructor.
 * That constructor wraps each value in an attribute, registers it with a shared MoData record,
 * stamps the revision and joins the caller's transaction. A second public constructor rebuilds the
 * object from a persisted MoData after asserting its revision and every attribute name. The
 * getters, the setter and delete call handleTransaction on that MoData before touching attributes,
 * and delete refuses while any reservation remains.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Transaction safe implementation of Mtp2ProfileAnsi.
 */

public class Mtp2ProfileAnsiMoImpl
    extends ManagedObjectBase
    implements Mtp2ProfileAnsiMo, Reservable
{
    /**
     * The only string attribute; it is built with true as its second constructor argument, while
     * every integer attribute below is built with false.
     */
    private StringAttribute  userLabel;
    /**
     * One entry per reserving object. reserve and release replace this reference with the
     * attribute that ReservableImpl returns, and delete refuses to run while its size is non-zero.
     */
    private SequenceAttribute reservedBy;

    /**
     * One attribute per profile field. The same 27 names are used as struct field names in create
     * and getProfileData and as attribute names in both constructors, so renaming a field means
     * changing it in all of those places.
     */
    private IntegerAttribute suermT;
    private IntegerAttribute suermD;
    private IntegerAttribute suermN;
    private IntegerAttribute tin;
    private IntegerAttribute tie;
    private IntegerAttribute provings;
    private IntegerAttribute timerT1;
    private IntegerAttribute timerT2;
    private IntegerAttribute timerT3;
    private IntegerAttribute timerT4n;
    private IntegerAttribute timerT4e;
    private IntegerAttribute timerT5;
    private IntegerAttribute timerT6;
    private IntegerAttribute timerT7;
    private IntegerAttribute bitRate;
    private IntegerAttribute errorCorrection;
    private IntegerAttribute congestionOnSet1;
    private IntegerAttribute congestionOnSet2;
    private IntegerAttribute congestionOnSet3;
    private IntegerAttribute congestionAbatement1;
    private IntegerAttribute congestionAbatement2;
    private IntegerAttribute congestionAbatement3;
    private IntegerAttribute congestionDiscardLevel1;
    private IntegerAttribute congestionDiscardLevel2;
    private IntegerAttribute congestionDiscardLevel3;
    private IntegerAttribute n1Onset;
    private IntegerAttribute n2Onset;

    /**
     * Shared persistent record: every attribute is registered here, and each transactional access
     * of this object goes through its handleTransaction.
     */
    private MoData           data;

    /* MoData revisions */
    private final static int MO_DATA_REVISION_4_2 = 4000;
    private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_4_2;
    
    //Mtp2ProfileAnsi default values
    private final static int SUERM_T_DEFAULT                         = 64; 
    private final static int SUERM_D_DEFAULT                         = 256;
    private final static int SUERM_N_DEFAULT                         = 16;
    private final static int TIN_DEFAULT                             = 4;
    private final static int TIE_DEFAULT                             = 1;
    private final static int PROVINGS_DEFAULT                        = 5;   
    private final static int TIMER_T1_DEFAULT                        = 13000;
    private final static int TIMER_T2_DEFAULT                        = 11500;
    private final static int TIMER_T3_DEFAULT                        = 11500;
    private final static int TIMER_T4N_DEFAULT                       = 2300;
    private final static int TIMER_T4E_DEFAULT                       = 600;
    private final static int TIMER_T5_DEFAULT                        = 100;
    private final static int TIMER_T6_DEFAULT                        = 5000;
    private final static int TIMER_T7_DEFAULT                        = 1500;
    private final static int BIT_RATE_DEFAULT                        = 0;
    private final static int ERROR_CORRECTION_DEFAULT                = 0;
    private final static int CONGESTIONONSET1_DEFAULT                = 70;
    private final static int CONGESTIONONSET2_DEFAULT                = 80;
    private final static int CONGESTIONONSET3_DEFAULT                = 90;
    private final static int CONGESTIONABATEMENT1_DEFAULT            = 60;
    private final static int CONGESTIONABATEMENT2_DEFAULT            = 71;
    private final static int CONGESTIONABATEMENT3_DEFAULT            = 81;
    private final static int CONGESTIONDISCARDLEVEL1_DEFAULT         = 80;
    private final static int CONGESTIONDISCARDLEVEL2_DEFAULT         = 90;
    private final static int CONGESTIONDISCARDLEVEL3_DEFAULT         = 95;
    private final static int N1ONSET_DEFAULT                         = 127;
    private final static int N2ONSET_DEFAULT                         = 1057;

    /**
     * Public, unlike the defaults above; none of these names is among the profileData fields that
     * create reads or getProfileData returns.
     */
    public static final int  TIMER_TFA_DEFAULT                       = 0;
    public static final int  TIMER_TFI_DEFAULT                       = 0;
    public static final int  TIMER_TO_DEFAULT                        = 0;
    public static final int  TIMER_TA_DEFAULT                        = 0;
    public static final int  TIMER_TS_DEFAULT                        = 0;
    public static final int  TIMER_TST_DEFAULT                       = 0;
    public static final int  TIMER_TE_DEFAULT                        = 0;
    public static final int  MAX_RTB_DEFAULT                         = 0;
    public static final int  ITU_ALIGNMENT_DEFAULT                   = 1;
        
    //Mtp2ProfileAnsi min and max values

    private final static int SUERM_T_MIN = 1;
    private final static int SUERM_T_MAX = 511;
    private final static int SUERM_D_MIN = 1;
    private final static int SUERM_D_MAX = 256;
    private final static int SUERM_N_MIN = 1;
    private final static int SUERM_N_MAX = 256;
    private final static int TIN_MIN = 1;
    private final static int TIN_MAX = 7;
    private final static int TIE_MIN = 1;
    private final static int TIE_MAX = 7;
    private final static int PROVINGS_MIN = 1;
    private final static int PROVINGS_MAX = 7;
    private final static int TIMER_T1_MIN = 500;
    private final static int TIMER_T1_MAX = 300000;
    private final static int TIMER_T2_MIN = 500;
    private final static int TIMER_T2_MAX = 300000;
    private final static int TIMER_T3_MIN = 500;
    private final static int TIMER_T3_MAX = 300000;
    private final static int TIMER_T4N_MIN = 50;
    private final static int TIMER_T4N_MAX = 60000;
    private final static int TIMER_T4E_MIN = 50;
    private final static int TIMER_T4E_MAX = 60000;
    private final static int TIMER_T5_MIN = 50;
    private final static int TIMER_T5_MAX = 60000;
    private final static int TIMER_T6_MIN = 500;
    private final static int TIMER_T6_MAX = 300000;
    private final static int TIMER_T7_MIN = 50;
    private final static int TIMER_T7_MAX = 60000;
    private final static int BIT_RATE_MIN = 0;
    private final static int BIT_RATE_MAX = 1;
    /**
     * A single range is shared by all three levels of each congestion family; the ordering between
     * the levels is checked separately in create.
     */
    private final static int CONGESTIONABATEMENT_MIN = 1;
    private final static int CONGESTIONABATEMENT_MAX = 100;
    private final static int CONGESTIONONSET_MIN = 1;
    private final static int CONGESTIONONSET_MAX = 100;
    private final static int CONGESTIONDISCARDLEVEL_MIN = 1;
    private final static int CONGESTIONDISCARDLEVEL_MAX = 100;
    private final static int N1ONSET_MIN = 1;
    private final static int N1ONSET_MAX = 127;
    private final static int N2ONSET_MIN = 1;
    private final static int N2ONSET_MAX = 35052;

    /**
     * Codes for errorCorrection; checkAndGetErrorCorrection accepts only the BEC and PCR values, 0
     * and 2.
     */
    private static final int ERROR_CORRECTION_BEC = 0;
    private static final int ERROR_CORRECTION_BECR = 1;
    private static final int ERROR_CORRECTION_PCR = 2;

    /**
     * Upper limit on objects of this type under one parent, enforced by checkCardinality before
     * any object is built.
     */
    private final static int MAX_NO_MTP2_PROFILE_ANSI = 256;

    /**
     * Single class name passed to ReservableImpl on every reserve and release call.
     */
    private final static String[] reservedClasses = {"se.elnolia.cello.ss7.mtp3b.Mtp2TpAnsiMoImpl"};


    /**
     * Static and synchronized on the class, so two create calls never run at the same time. All
     * validation happens before the constructor call at the end, so any exception thrown here
     * leaves no object built.
     */
    public static synchronized ManagedObject create (ManagedObject parent, 
                                                     AttrList list, 
                                                     String name, 
                                                     ManagedObject failedSystemType, 
                                                     Coordinator coordinator)

    throws MoAccessException
    {
        // The transaction is checked first, before the identity, parent and count checks.
        MoAttributeValidator.checkTransaction(coordinator);

        MoAttributeValidator.checkIdentity("Mtp2ProfileAnsi", name);
        MoAttributeValidator.checkParent(parent, "TransportNetwork");
        // Counts existing siblings of this type under parent and throws once the limit would be
        // passed; see checkCardinality.
        checkCardinality(parent);

        // userLabel
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
                                                                                     list,
                                                                                     false,
                                                                                     "",
                                                                                     "Mtp2ProfileAnsi",
                                                                                     USER_LABEL_MAX_LENGTH,
                                                                                     USER_LABEL_MIN_LENGTH);


        // Start from the defaults. If profileData is present, all 27 fields are overwritten from
        // it; there is no per-field merge, so values come either all from the defaults or all from
        // the struct.
        int suermTValue                   = SUERM_T_DEFAULT;
        int suermDValue                   = SUERM_D_DEFAULT;
        int suermNValue                   = SUERM_N_DEFAULT;
        int tinValue                      = TIN_DEFAULT;
        int tieValue                      = TIE_DEFAULT;
        int provingsValue                 = PROVINGS_DEFAULT;
        int timerT1Value                  = TIMER_T1_DEFAULT;
        int timerT2Value                  = TIMER_T2_DEFAULT;
        int timerT3Value                  = TIMER_T3_DEFAULT;
        int timerT4nValue                 = TIMER_T4N_DEFAULT;
        int timerT4eValue                 = TIMER_T4E_DEFAULT;
        int timerT5Value                  = TIMER_T5_DEFAULT;
        int timerT6Value                  = TIMER_T6_DEFAULT;
        int timerT7Value                  = TIMER_T7_DEFAULT;
        int bitRateValue                  = BIT_RATE_DEFAULT;
        int errorCorrectionValue          = ERROR_CORRECTION_DEFAULT;
        int congestionOnSet1Value         = CONGESTIONONSET1_DEFAULT;
        int congestionOnSet2Value         = CONGESTIONONSET2_DEFAULT;
        int congestionOnSet3Value         = CONGESTIONONSET3_DEFAULT;
        int congestionAbatement1Value     = CONGESTIONABATEMENT1_DEFAULT;
        int congestionAbatement2Value     = CONGESTIONABATEMENT2_DEFAULT;
        int congestionAbatement3Value     = CONGESTIONABATEMENT3_DEFAULT;
        int congestionDiscardLevel1Value  = CONGESTIONDISCARDLEVEL1_DEFAULT;
        int congestionDiscardLevel2Value  = CONGESTIONDISCARDLEVEL2_DEFAULT;
        int congestionDiscardLevel3Value  = CONGESTIONDISCARDLEVEL3_DEFAULT;
        int n1OnsetValue                  = N1ONSET_DEFAULT;
        int n2OnsetValue                  = N2ONSET_DEFAULT;

        // contains takes an array of names; only the one name is asked for here.
        if (list.contains(new String[]{"profileData"}))
        {
            // The struct is taken out of list right after being read, so the later
            // checkOtherAttributes call does not see profileData.
            Struct profileDataStruct = (Struct) list.getValue(list.indexOf("profileData"));
            list.removeElementAt(list.indexOf("profileData"));
            // A struct with more than 27 fields is rejected before any reading. The exception is
            // fully qualified because an unqualified name would resolve to
            // java.lang.NoSuchFieldException.
            if(profileDataStruct.size() > 27){
                throw new se.elnolia.cello.moframework.NoSuchFieldException("Unknown field in struct");
            }
            // Each read casts the field value to Integer, so a field holding another type throws
            // ClassCastException before any range check runs.
            suermTValue                  = ((Integer) profileDataStruct.getValue("suermT")).intValue();
            suermDValue                  = ((Integer) profileDataStruct.getValue("suermD")).intValue();
            suermNValue                  = ((Integer) profileDataStruct.getValue("suermN")).intValue();
            tinValue                     = ((Integer) profileDataStruct.getValue("tin")).intValue();
            tieValue                     = ((Integer) profileDataStruct.getValue("tie")).intValue();
            provingsValue                = ((Integer) profileDataStruct.getValue("provings")).intValue();
            timerT1Value                 = ((Integer) profileDataStruct.getValue("timerT1")).intValue();
            timerT2Value                 = ((Integer) profileDataStruct.getValue("timerT2")).intValue();
            timerT3Value                 = ((Integer) profileDataStruct.getValue("timerT3")).intValue();
            timerT4nValue                = ((Integer) profileDataStruct.getValue("timerT4n")).intValue();
            timerT4eValue                = ((Integer) profileDataStruct.getValue("timerT4e")).intValue();
            timerT5Value                 = ((Integer) profileDataStruct.getValue("timerT5")).intValue();
            timerT6Value                 = ((Integer) profileDataStruct.getValue("timerT6")).intValue();
            timerT7Value                 = ((Integer) profileDataStruct.getValue("timerT7")).intValue();
            bitRateValue                 = ((Integer) profileDataStruct.getValue("bitRate")).intValue();
            errorCorrectionValue         = ((Integer) profileDataStruct.getValue("errorCorrection")).intValue();
            congestionOnSet1Value        = ((Integer) profileDataStruct.getValue("congestionOnSet1")).intValue();
            congestionOnSet2Value        = ((Integer) profileDataStruct.getValue("congestionOnSet2")).intValue();
            congestionOnSet3Value        = ((Integer) profileDataStruct.getValue("congestionOnSet3")).intValue();
            congestionAbatement1Value    = ((Integer) profileDataStruct.getValue("congestionAbatement1")).intValue();
            congestionAbatement2Value    = ((Integer) profileDataStruct.getValue("congestionAbatement2")).intValue();
            congestionAbatement3Value    = ((Integer) profileDataStruct.getValue("congestionAbatement3")).intValue();
            congestionDiscardLevel1Value = ((Integer) profileDataStruct.getValue("congestionDiscardLevel1")).intValue();
            congestionDiscardLevel2Value = ((Integer) profileDataStruct.getValue("congestionDiscardLevel2")).intValue();
            congestionDiscardLevel3Value = ((Integer) profileDataStruct.getValue("congestionDiscardLevel3")).intValue();
            n1OnsetValue                 = ((Integer) profileDataStruct.getValue("n1Onset")).intValue();
            n2OnsetValue                 = ((Integer) profileDataStruct.getValue("n2Onset")).intValue();

            // Values are checked in field order against inclusive bounds; the first failure throws
            // ValueOutOfRangeException naming that field, so later fields go unchecked.
            checkIntegerAttribute(suermTValue, "suermT", SUERM_T_MIN, SUERM_T_MAX); 
            checkIntegerAttribute(suermDValue, "suermD", SUERM_D_MIN, SUERM_D_MAX); 
            checkIntegerAttribute(suermNValue, "suermN", SUERM_N_MIN, SUERM_N_MAX); 
            checkIntegerAttribute(tinValue, "tin", TIN_MIN, TIN_MAX); 
            checkIntegerAttribute(tieValue, "tie", TIE_MIN, TIE_MAX); 
            checkIntegerAttribute(provingsValue, "provings", PROVINGS_MIN, PROVINGS_MAX); 
            checkIntegerAttribute(timerT1Value, "timerT1", TIMER_T1_MIN, TIMER_T1_MAX); 
            checkIntegerAttribute(timerT2Value, "timerT2", TIMER_T2_MIN, TIMER_T2_MAX); 
            checkIntegerAttribute(timerT3Value, "timerT3", TIMER_T3_MIN, TIMER_T3_MAX); 
            checkIntegerAttribute(timerT4nValue, "timerT4n", TIMER_T4N_MIN, TIMER_T4N_MAX); 
            checkIntegerAttribute(timerT4eValue, "timerT4e", TIMER_T4E_MIN, TIMER_T4E_MAX); 
            checkIntegerAttribute(timerT5Value, "timerT5", TIMER_T5_MIN, TIMER_T5_MAX); 
            checkIntegerAttribute(timerT6Value, "timerT6", TIMER_T6_MIN, TIMER_T6_MAX); 
            checkIntegerAttribute(timerT7Value, "timerT7", TIMER_T7_MIN, TIMER_T7_MAX); 
            checkIntegerAttribute(bitRateValue, "bitRate", BIT_RATE_MIN, BIT_RATE_MAX); 

            // errorCorrectionValue
            checkAndGetErrorCorrection(errorCorrectionValue);

            // Congestion rules start here. The onsets must be non-decreasing, 1 ≤ 2 ≤ 3; equal
            // values pass because only a strict > throws.
            checkIntegerAttribute(congestionOnSet1Value, "congestionOnSet1", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX); 
            checkIntegerAttribute(congestionOnSet2Value, "congestionOnSet2", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
            // Example: onset1 85 with onset2 80 throws, and the exception names congestionOnSet2,
            // the later field of the pair.
            if(congestionOnSet1Value > congestionOnSet2Value)
            {
                throw new ValueOutOfRangeException("congestionOnSet2", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionOnSet3Value, "congestionOnSet3", CONGESTIONONSET_MIN, CONGESTIONONSET_MAX); 
            // Same rule one step up: with the default onset2 of 80, an onset3 of 75 throws and
            // names congestionOnSet3.
            if(congestionOnSet2Value > congestionOnSet3Value)
            {
                throw new ValueOutOfRangeException("congestionOnSet3", "Mtp2ProfileAnsi");
            }
            // Abatement1 must be strictly below onset1: with the defaults, 60 < 70 passes, while
            // 70 throws.
            checkIntegerAttribute(congestionAbatement1Value, "congestionAbatement1", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX); 
            if(congestionAbatement1Value >= congestionOnSet1Value)
            {
                throw new ValueOutOfRangeException("congestionAbatement1", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionAbatement2Value, "congestionAbatement2", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
            // Abatement2 must lie in [onset1, onset2): with the defaults, 70 ≤ 71 < 80 passes; 80
            // throws because it equals onset2, and 69 throws because it is below onset1.
            if(congestionOnSet1Value > congestionAbatement2Value || congestionAbatement2Value >= congestionOnSet2Value)
            {
                throw new ValueOutOfRangeException("congestionAbatement2", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionAbatement3Value, "congestionAbatement3", CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
            // Abatement3 must lie in [onset2, onset3): with the defaults, 80 ≤ 81 < 90 passes.
            if(congestionOnSet2Value > congestionAbatement3Value || congestionAbatement3Value >= congestionOnSet3Value)
            {
                throw new ValueOutOfRangeException("congestionAbatement3", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionDiscardLevel1Value, "congestionDiscardLevel1", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX); 
            // Discard1 must lie in (onset1, onset2]: with the defaults, 70 < 80 ≤ 80 passes; 70
            // throws because it equals onset1.
            if(congestionOnSet1Value >= congestionDiscardLevel1Value || congestionDiscardLevel1Value > congestionOnSet2Value)
            {
                throw new ValueOutOfRangeException("congestionDiscardLevel1", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionDiscardLevel2Value, "congestionDiscardLevel2", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
            // Discard2 must lie in (onset2, onset3]: with the defaults, 80 < 90 ≤ 90 passes.
            if(congestionOnSet2Value >= congestionDiscardLevel2Value || congestionDiscardLevel2Value > congestionOnSet3Value)
            {
                throw new ValueOutOfRangeException("congestionDiscardLevel2", "Mtp2ProfileAnsi");
            }
            checkIntegerAttribute(congestionDiscardLevel3Value, "congestionDiscardLevel3", CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX); 
            // Discard3 only has to exceed onset3; its upper limit comes from the range check, 100.
            // With the defaults, 90 < 95 passes.
            if(congestionOnSet3Value >= congestionDiscardLevel3Value)
            {
                throw new ValueOutOfRangeException("congestionDiscardLevel3", "Mtp2ProfileAnsi");
            }
            // n1Onset and n2Onset get range checks only, with no relation to each other or to the
            // congestion fields.
            checkIntegerAttribute(n1OnsetValue, "n1Onset", N1ONSET_MIN, N1ONSET_MAX);
            checkIntegerAttribute(n2OnsetValue, "n2Onset", N2ONSET_MIN, N2ONSET_MAX);
        }

        // Runs whether or not profileData was given, and always after profileData has been removed
        // from list.
        MoAttributeValidator.checkOtherAttributes(list, "Mtp2ProfileAnsi");
        
        // All values are passed by position. Every parameter after userLabel is an int, so a
        // swapped pair would still compile; the order here must match the constructor's parameter
        // list exactly.
        return new Mtp2ProfileAnsiMoImpl(parent, 
            name, 
            userLabel, 
            suermTValue, 
            suermDValue, 
            suermNValue, 
            tinValue, 
            tieValue, 
            provingsValue, 
            timerT1Value, 
            timerT2Value, 
            timerT3Value, 
            timerT4nValue, 
            timerT4eValue, 
            timerT5Value, 
            timerT6Value, 
            timerT7Value, 
            bitRateValue, 
            errorCorrectionValue, 
            congestionOnSet1Value, 
            congestionOnSet2Value, 
            congestionOnSet3Value, 
            congestionAbatement1Value, 
            congestionAbatement2Value, 
            congestionAbatement3Value, 
            congestionDiscardLevel1Value, 
            congestionDiscardLevel2Value,
            congestionDiscardLevel3Value, 
            n1OnsetValue, 
            n2OnsetValue, 
            coordinator);
    }


    /**
     * Private, so objects are built only through create with values it has checked. Registers 29
     * attributes (the label, 27 integers and reservedBy), stamps the revision, and then takes
     * write access.
     */
    private Mtp2ProfileAnsiMoImpl(ManagedObject parent, 
                                  String        distinguishedName, 
                                  String        userLabelValue,  
                                  int           suermTvalue, 
                                  int           suermDvalue, 
                                  int           suermNvalue, 
                                  int           tinvalue, 
                                  int           tievalue, 
                                  int           provingsValue, 
                                  int           timerT1Value, 
                                  int           timerT2Value, 
                                  int           timerT3Value, 
                                  int           timerT4nValue, 
                                  int           timerT4eValue, 
                                  int           timerT5Value, 
                                  int           timerT6Value, 
                                  int           timerT7Value, 
                                  int           bitRateValue, 
                                  int           errorCorrectionValue, 
                                  int           congestionOnSet1Value, 
                                  int           congestionOnSet2Value, 
                                  int           congestionOnSet3Value, 
                                  int           congestionAbatement1Value, 
                                  int           congestionAbatement2Value, 
                                  int           congestionAbatement3Value, 
                                  int           congestionDiscardLevel1Value, 
                                  int           congestionDiscardLevel2Value, 
                                  int           congestionDiscardLevel3Value, 
                                  int           n1OnsetValue, 
                                  int           n2OnsetValue, 
                                  Coordinator   coordinator)
        throws MoAccessException
    {
        // The type string given here is the same one getType returns and checkCardinality compares
        // against.
        super(parent, "Mtp2ProfileAnsi", distinguishedName, coordinator);

     // The record is keyed by the local distinguished name set up by super and by getType. getType
     // returns a constant, so calling it before the fields are assigned gives the same value.
     data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        
        // Each attribute is registered right after it is built. The recovery constructor asserts
        // and fetches them under these same names, so the names here and there must stay
        // identical.
        userLabel = new StringAttribute("userLabel", true, userLabelValue);
        data.registerPersistentAttr(userLabel);
        
        suermT = new IntegerAttribute("suermT", false, suermTvalue);
        data.registerPersistentAttr(suermT);        
        suermD = new IntegerAttribute("suermD", false, suermDvalue);
        data.registerPersistentAttr(suermD);        
        suermN = new IntegerAttribute("suermN", false, suermNvalue);
        data.registerPersistentAttr(suermN);        
        tin = new IntegerAttribute("tin", false, tinvalue);
        data.registerPersistentAttr(tin);   
        tie = new IntegerAttribute("tie", false, tievalue);
        data.registerPersistentAttr(tie);        
        provings = new IntegerAttribute("provings", false, provingsValue);
        data.registerPersistentAttr(provings);        
        timerT1 = new IntegerAttribute("timerT1", false, timerT1Value);
        data.registerPersistentAttr(timerT1);        
        timerT2 = new IntegerAttribute("timerT2", false, timerT2Value);
        data.registerPersistentAttr(timerT2);        
        timerT3 = new IntegerAttribute("timerT3", false, timerT3Value);
        data.registerPersistentAttr(timerT3);
        timerT4n = new IntegerAttribute("timerT4n", false, timerT4nValue);
        data.registerPersistentAttr(timerT4n);        
        timerT4e = new IntegerAttribute("timerT4e", false, timerT4eValue);
        data.registerPersistentAttr(timerT4e);        
        timerT5 = new IntegerAttribute("timerT5", false, timerT5Value);
        data.registerPersistentAttr(timerT5);        
        timerT6 = new IntegerAttribute("timerT6", false, timerT6Value);
        data.registerPersistentAttr(timerT6);        
        timerT7 = new IntegerAttribute("timerT7", false, timerT7Value);
        data.registerPersistentAttr(timerT7);        
        bitRate = new IntegerAttribute("bitRate", false, bitRateValue);
        data.registerPersistentAttr(bitRate);        
        errorCorrection = new IntegerAttribute("errorCorrection", false, errorCorrectionValue);
        data.registerPersistentAttr(errorCorrection);        
        congestionOnSet1 = new IntegerAttribute("congestionOnSet1", false, congestionOnSet1Value);
        data.registerPersistentAttr(congestionOnSet1);        
        congestionOnSet2 = new IntegerAttribute("congestionOnSet2", false, congestionOnSet2Value);
        data.registerPersistentAttr(congestionOnSet2);        
        congestionOnSet3 = new IntegerAttribute("congestionOnSet3", false, congestionOnSet3Value);
        data.registerPersistentAttr(congestionOnSet3);        
        congestionAbatement1 = new IntegerAttribute("congestionAbatement1", false, congestionAbatement1Value);
        data.registerPersistentAttr(congestionAbatement1);        
        congestionAbatement2 = new IntegerAttribute("congestionAbatement2", false, congestionAbatement2Value);
        data.registerPersistentAttr(congestionAbatement2);        
        congestionAbatement3 = new IntegerAttribute("congestionAbatement3", false, congestionAbatement3Value);
        data.registerPersistentAttr(congestionAbatement3);
        congestionDiscardLevel1 = new IntegerAttribute("congestionDiscardLevel1", false, congestionDiscardLevel1Value);
        data.registerPersistentAttr(congestionDiscardLevel1);        
        congestionDiscardLevel2 = new IntegerAttribute("congestionDiscardLevel2", false, congestionDiscardLevel2Value);
        data.registerPersistentAttr(congestionDiscardLevel2); 
        congestionDiscardLevel3 = new IntegerAttribute("congestionDiscardLevel3", false, congestionDiscardLevel3Value);
        data.registerPersistentAttr(congestionDiscardLevel3);
        n1Onset = new IntegerAttribute("n1Onset", false, n1OnsetValue); 
        data.registerPersistentAttr(n1Onset);        
        n2Onset = new IntegerAttribute("n2Onset", false, n2OnsetValue);
        data.registerPersistentAttr(n2Onset);

        // Starts empty, so a newly created object can be deleted until something reserves it.
        reservedBy = new SequenceAttribute ("reservedBy", true);
        data.registerPersistentAttr(reservedBy);
    
        // The revision is set before handleTransaction, so the record already carries it when
        // write access is taken.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the coordinator's transaction with write access as the last step, once every
        // attribute is registered.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }
    
    
    /**
     * Recovery function that creates this ManagedObject from a persisted MoData trxobject
     */
    public Mtp2ProfileAnsiMoImpl(MoData moData) throws MoNameAlreadyTakenException
    {
        // The superclass gets only the distinguished name here; no parent or coordinator is
        // available on this path.
        super(moData.getLocalDistinguishedName());
        this.data = moData;
        
        // The helper is used to assert the revision and each attribute name before any of the
        // casts below.
        MoDataRecoveryHelper recover = new MoDataRecoveryHelper(data, this);
        // Passes 4000, the same value the private constructor stamps on new records.
        recover.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        
        // These names must match the registration names used in the private constructor.
        recover.assertAttribute("userLabel"); 
        
        recover.assertAttribute("suermT"); 
        recover.assertAttribute("suermD"); 
        recover.assertAttribute("suermN");
        recover.assertAttribute("tin");
        recover.assertAttribute("tie");
        recover.assertAttribute("provings");
        recover.assertAttribute("timerT1");        
        recover.assertAttribute("timerT2");        
        recover.assertAttribute("timerT3");        
        recover.assertAttribute("timerT4n");        
        recover.assertAttribute("timerT4e");
        recover.assertAttribute("timerT5");
        recover.assertAttribute("timerT6");
        recover.assertAttribute("timerT7");
        recover.assertAttribute("bitRate");
        recover.assertAttribute("errorCorrection");        
        recover.assertAttribute("congestionOnSet1");        
        recover.assertAttribute("congestionOnSet2");        
        recover.assertAttribute("congestionOnSet3");        
        recover.assertAttribute("congestionAbatement1");        
        recover.assertAttribute("congestionAbatement2");        
        recover.assertAttribute("congestionAbatement3");        
        recover.assertAttribute("congestionDiscardLevel1");        
        recover.assertAttribute("congestionDiscardLevel2");        
        recover.assertAttribute("congestionDiscardLevel3");        
        recover.assertAttribute("n1Onset");        
        recover.assertAttribute("n2Onset");
        
        // reservedBy is asserted and restored as well, so reservations read from the persisted
        // record still block delete.
        recover.assertAttribute("reservedBy"); 
        // The casts assume each attribute was stored with the type it was registered with in the
        // private constructor: one StringAttribute, 27 IntegerAttributes and one
        // SequenceAttribute.
        this.userLabel    = (StringAttribute) data.getAttribute("userLabel");

        this.suermT = (IntegerAttribute) data.getAttribute("suermT");
        this.suermD = (IntegerAttribute) data.getAttribute("suermD");
        this.suermN = (IntegerAttribute) data.getAttribute("suermN");
        this.tin = (IntegerAttribute) data.getAttribute("tin");        
        this.tie = (IntegerAttribute) data.getAttribute("tie");        
        this.provings = (IntegerAttribute) data.getAttribute("provings");
        this.timerT1 = (IntegerAttribute) data.getAttribute("timerT1");
        this.timerT2 = (IntegerAttribute) data.getAttribute("timerT2");
        this.timerT3 = (IntegerAttribute) data.getAttribute("timerT3");
        this.timerT4n = (IntegerAttribute) data.getAttribute("timerT4n");        
        this.timerT4e = (IntegerAttribute) data.getAttribute("timerT4e");
        this.timerT5 = (IntegerAttribute) data.getAttribute("timerT5");
        this.timerT6 = (IntegerAttribute) data.getAttribute("timerT6");        
        this.timerT7 = (IntegerAttribute) data.getAttribute("timerT7");
        this.bitRate = (IntegerAttribute) data.getAttribute("bitRate");        
        this.errorCorrection = (IntegerAttribute) data.getAttribute("errorCorrection");        
        this.congestionOnSet1 = (IntegerAttribute) data.getAttribute("congestionOnSet1");        
        this.congestionOnSet2 = (IntegerAttribute) data.getAttribute("congestionOnSet2");        
        this.congestionOnSet3 = (IntegerAttribute) data.getAttribute("congestionOnSet3");        
        this.congestionAbatement1 = (IntegerAttribute) data.getAttribute("congestionAbatement1");        
        this.congestionAbatement2 = (IntegerAttribute) data.getAttribute("congestionAbatement2");
        this.congestionAbatement3 = (IntegerAttribute) data.getAttribute("congestionAbatement3");        
        this.congestionDiscardLevel1 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel1");        
        this.congestionDiscardLevel2 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel2");        
        this.congestionDiscardLevel3 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel3");        
        this.n1Onset = (IntegerAttribute) data.getAttribute("n1Onset");
        this.n2Onset = (IntegerAttribute) data.getAttribute("n2Onset");
        this.reservedBy      = (SequenceAttribute) data.getAttribute("reservedBy");
    }
    
    /**
     * Delete self. 
     * 
     * @param coordinator (Coordinator) the active transaction coordinator for the current thread 
     * @throws (MoAccessException) if the ManagedObject not should be deleted 
     */
    public void delete(Coordinator coordinator)
        throws MoAccessException
    {
   // Write access is taken before the reservation check, so reservedBy is read within the caller's
   // transaction.
   data.handleTransaction (coordinator, MoData.WRITE_ACCESS);

        // Any remaining entry blocks deletion; each reserver has to call release first.
        if(reservedBy.size() != 0)
        {
            throw new MoReservedNotDeletableException("Mtp2ProfileAnsi");
        }
        
        // The superclass deletion runs first and the persisted record is deleted after it; neither
        // runs when the reservation check throws.
        super.delete(coordinator);    
        data.delete(coordinator);
    }

    /**
     * Reserve this ManagedObject for another ManagedObject.
     * 
     * @param      reservedByMo The ManagedObject reserving this mo
     * @param      coordinator  The active transaction this method call shall participate in.
     */
    public void reserve(ManagedObject reservedByMo,
        Coordinator  coordinator)
        throws MoAccessException
    {
        // ReservableImpl receives the current attribute, the record and the class list, and
        // returns the attribute to keep. The field is reassigned, so later reads such as delete
        // and getReservedBy use the returned attribute.
        reservedBy = ReservableImpl.reserve(reservedByMo, coordinator,
                "Mtp2ProfileAnsi", data, reservedBy, reservedClasses);
    }

    /**
     * Release reservation for this ManagedObject.
     * 
     * @param reservedByMo The ManagedObject releasing this Mo. 
     * @param coordinator The transaction coordinator for the current thread.
     */
    public void release(ManagedObject reservedByMo, Coordinator coordinator)
        throws MoAccessException
    {
        // Mirror of reserve, with the same arguments; the field is again replaced with whatever
        // ReservableImpl returns.
        reservedBy = ReservableImpl.release(reservedByMo, coordinator,
                "Mtp2ProfileAnsi", data, reservedBy, reservedClasses);
    }
    

    /**
     * @param coordinator (Coordinator) the active transaction coordinator for the current thread
     * @return (String) userLabel
     */
    public String getUserLabel(Coordinator coordinator)
        throws MoAccessException
    {
        // Read access is taken before the value is read through the coordinator.
        data.handleTransaction (coordinator, MoData.READ_ACCESS);
        return userLabel.getValue(coordinator); 
    }
    
    /**
     * @param userLabel (String)
     * @param coordinator (Coordinator) the active transaction coordinator for the current thread
     */
    public void setUserLabel(String userLabel, Coordinator coordinator)
    throws MoAccessException
    { 
        // The length check runs before handleTransaction, so a label outside
        // USER_LABEL_MIN_LENGTH..USER_LABEL_MAX_LENGTH throws before write access is requested.
        MoAttributeValidator.checkStringWithLength(userLabel,
                                                   "userLabel",
                                                   "Mtp2ProfileAnsi",
                                                   USER_LABEL_MAX_LENGTH,
                                                   USER_LABEL_MIN_LENGTH);
        data.handleTransaction (coordinator, MoData.WRITE_ACCESS);
        // setValue takes no coordinator here, unlike the getValue calls elsewhere.
        this.userLabel.setValue(userLabel);
    }

    /**
     * @param coordinator (Coordinator) the active transaction coordinator for the current thread
     * @return (Struct) profileData
     */
    public Struct getProfileData(Coordinator coordinator) throws MoAccessException
    {
       // Read access is taken once, and then each attribute is read with the same coordinator.
       data.handleTransaction (coordinator, MoData.READ_ACCESS);
       
       // 27 slots, one per profile field, matching the size limit that create enforces on an
       // incoming struct.
       String[] elementName = new String[27];     
       Object[] elementValue = new Object[27];
       // The two arrays are filled in step: each name and its value share an index, in the order
       // the fields are declared.
       elementName[0] = "suermT";
       elementValue[0] = new Integer(suermT.getValue(coordinator));
       elementName[1] = "suermD";
       elementValue[1] = new Integer(suermD.getValue(coordinator));
       elementName[2] = "suermN";
       elementValue[2] = new Integer(suermN.getValue(coordinator));
       elementName[3] = "tin";
       elementValue[3] = new Integer(tin.getValue(coordinator));
       elementName[4] = "tie";
       elementValue[4] = new Integer(tie.getValue(coordinator));      
       elementName[5] = "provings";
       elementValue[5] = new Integer(provings.getValue(coordinator));      
       elementName[6] = "timerT1";
       elementValue[6] = new Integer(timerT1.getValue(coordinator));      
       elementName[7] = "timerT2";
       elementValue[7] = new Integer(timerT2.getValue(coordinator));
       elementName[8] = "timerT3";
       elementValue[8] = new Integer(timerT3.getValue(coordinator));
       elementName[9] = "timerT4n";
       elementValue[9] = new Integer(timerT4n.getValue(coordinator));
       elementName[10] = "timerT4e";
       elementValue[10] = new Integer(timerT4e.getValue(coordinator));
       elementName[11] = "timerT5";
       elementValue[11] = new Integer(timerT5.getValue(coordinator));
       elementName[12] = "timerT6";
       elementValue[12] = new Integer(timerT6.getValue(coordinator));      
       elementName[13] = "timerT7";
       elementValue[13] = new Integer(timerT7.getValue(coordinator));
       elementName[14] = "bitRate";
       elementValue[14] = new Integer(bitRate.getValue(coordinator));
       elementName[15] = "errorCorrection";
       elementValue[15] = new Integer(errorCorrection.getValue(coordinator));
       elementName[16] = "congestionOnSet1";
       elementValue[16] = new Integer(congestionOnSet1.getValue(coordinator));
       elementName[17] = "congestionOnSet2";
       elementValue[17] = new Integer(congestionOnSet2.getValue(coordinator));
       elementName[18] = "congestionOnSet3";
       elementValue[18] = new Integer(congestionOnSet3.getValue(coordinator));
       elementName[19] = "congestionAbatement1";
       elementValue[19] = new Integer(congestionAbatement1.getValue(coordinator));
       elementName[20] = "congestionAbatement2";
       elementValue[20] = new Integer(congestionAbatement2.getValue(coordinator));
       elementName[21] = "congestionAbatement3";
       elementValue[21] = new Integer(congestionAbatement3.getValue(coordinator));
       elementName[22] = "congestionDiscardLevel1";
       elementValue[22] = new Integer(congestionDiscardLevel1.getValue(coordinator));
       elementName[23] = "congestionDiscardLevel2";
       elementValue[23] = new Integer(congestionDiscardLevel2.getValue(coordinator));
       elementName[24] = "congestionDiscardLevel3";
       elementValue[24] = new Integer(congestionDiscardLevel3.getValue(coordinator));
       elementName[25] = "n1Onset";
       elementValue[25] = new Integer(n1Onset.getValue(coordinator));      
       elementName[26] = "n2Onset";
       elementValue[26] = new Integer(n2Onset.getValue(coordinator));  
       
       // The returned struct carries exactly the field names that create reads, so it can be
       // passed back as profileData when creating another object.
       return new StructImpl(elementName, elementValue);
    }

    /**
     * @param coordinator (Coordinator) the active transaction coordinator for the current thread
     * @return (ManagedObject[]) reservedBy
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator)
        throws MoAccessException
    {
        // Read access is taken before the reservation list is read.
        data.handleTransaction (coordinator, MoData.READ_ACCESS);

        // Each entry is cast to ReferenceAttribute and read with the caller's coordinator; an
        // empty sequence yields a zero-length array.
        Attribute[] attrs = reservedBy.getValue(coordinator);
        ManagedObject[] mos = new ManagedObject[attrs.length];

        for(int i = 0; i < attrs.length ; i++)
        {
            mos[i] =  ((ReferenceAttribute)attrs[i]).getValue(coordinator);
        }

        return mos;
    }

    /**
     * @return (String) "Mtp2ProfileAnsi"
     */
    public String getType() 
    {
        // Constant type string, also used in the super call and compared by checkCardinality.
        return "Mtp2ProfileAnsi";
    }

    
    /**
     * Check cardinality 
     * @param parent (ManagedObject) parent of this MO type
     */
    static void checkCardinality(ManagedObject parent) throws MoAccessException
    {
        ManagedObject aChild, theChild = null;

        // count starts at 1 to include the object being created. With 255 existing siblings of
        // this type it ends at 256 and passes; with 256 it reaches 257 and throws.
        int count = 1;

        // Every child is visited whatever its type; only children of type Mtp2ProfileAnsi increase
        // the count.
        MoIterator iterator = parent.getChildren();

        while (iterator.hasMoreElements())
        {
            aChild = iterator.nextMo();

            if (aChild.getType().equals("Mtp2ProfileAnsi"))
            {
                count++;
            }
                    
            // Tested inside the loop, so it throws as soon as the limit is passed, without
            // visiting the remaining children.
            if(count > MAX_NO_MTP2_PROFILE_ANSI)
            {
                throw new MaxNumberExceededException("Max number of Mtp2ProfileAnsi is exceeded", "Mtp2ProfileAnsi");
            }
        }
    }


    /**
     * Returns nothing; it only throws when the value is neither PCR (2) nor BEC (0).
     */
    private static void checkAndGetErrorCorrection(int errorCorrectionParam) throws MoAccessException
    {   
        
        // Example: a value of 1, the BECR code, fails both comparisons and throws; 0 and 2 pass.
        if(errorCorrectionParam != ERROR_CORRECTION_PCR && errorCorrectionParam != ERROR_CORRECTION_BEC)
        {
            throw new ValueOutOfRangeException("errorCorrection", "Mtp2ProfileAnsi");
        }        
    }
    
    /**
     * Shared range check that create uses for every integer field except errorCorrection.
     */
    private static void checkIntegerAttribute(int value, String attributeName, int min, int max)
        throws MoAccessException
    {

        // Example: a tin of 8 with TIN_MAX 7 throws; 7 passes, and so does 1, TIN_MIN.
        if (value < min ||  value > max)
        {
            throw new ValueOutOfRangeException(attributeName, "Mtp2ProfileAnsi");
        }
    }
}
