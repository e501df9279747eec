/*
 * Manages one profile of MTP2 link settings that lives under a TransportNetwork parent and is tied
 * to a transaction: a user label, thirty integer settings and a list of the objects that reserve
 * it. The static create method checks the transaction, name, parent, instance count and every
 * supplied value, then passes them to the private constructor. That constructor wraps each value
 * in an attribute and registers it with a single MoData store. The recovery constructor rebuilds
 * the same fields from a stored MoData by attribute name, so the names used in the constructor,
 * recovery, create and getProfileData must stay identical. Each accessor, and delete, first
 * registers read or write access with the Coordinator, and delete refuses while any reserver
 * remains.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.IllegalAttributeValueException;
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
 * Implements Reservable so that objects of the class named in reservedClasses can record
 * themselves in reservedBy and so block deletion.
 */
public class Mtp2ProfileTtcMoImpl extends ManagedObjectBase implements
    Mtp2ProfileTtcMo, Reservable
{

  /**
   * The only setting this class can change after creation, through setUserLabel; the integer
   * settings have no setters here and keep the values create gave them.
   */
  private StringAttribute         userLabel;
  /**
   * Holds one ReferenceAttribute per reserving object; getReservedBy unwraps them, and delete
   * throws while the sequence is non-empty.
   */
  private SequenceAttribute       reservedBy;
  /**
   * Each integer field wraps one value of the profileData struct; its stored attribute name equals
   * the field name except maxRtb, which is stored as maxRTB.
   */
  private IntegerAttribute        suermT, suermD, tie, provings, timerT1, timerT2, timerT3, timerT4e;
  private IntegerAttribute        timerT5, timerT6, timerT7, bitRate, congestionOnSet1;
  private IntegerAttribute        congestionOnSet2, congestionOnSet3, congestionAbatement1;
  private IntegerAttribute        congestionAbatement2, congestionAbatement3;
  private IntegerAttribute        congestionDiscardLevel1, congestionDiscardLevel2;
  private IntegerAttribute        congestionDiscardLevel3, timerTfa, timerTfi, timerTo;
  private IntegerAttribute        timerTa, timerTs, timerTst, timerTe, maxRtb, ituAlignment;

  /**
   * Persistent store that owns every attribute above; each public method hands the Coordinator to
   * it before reading or writing an attribute.
   */
  private MoData                  data;
  /**
   * Stamped into the MoData of every newly created object by the constructor, and passed to
   * assertMoDataRevision by the recovery constructor.
   */
  private final static int        MO_DATA_REVISION_6_0            = 6000;
  private final static int        MO_DATA_REVISION_LATEST         = MO_DATA_REVISION_6_0;
  /**
   * Defaults used by create when no profileData struct is given; in that case they are stored
   * without going through the range checks, and they satisfy them as set here, for example
   * congestion onset 70/80/90, abatement 60/71/81 and discard 80/90/95.
   */
  private static final int        SUERM_T_DEFAULT                 = 285;
  private static final int        SUERM_D_DEFAULT                 = 16;
  public final static int         SUERM_N_DEFAULT                 = 0;                                                                               // not
                                                                                                                                              // used
  public final static int         TIN_DEFAULT                     = 0;                                                                               // not
                                                                                                                                              // used
  private static final int        TIE_DEFAULT                     = 1;
  private static final int        PROVINGS_DEFAULT                = 20;
  private static final int        TIMER_T1_DEFAULT                = 5000;
  private static final int        TIMER_T2_DEFAULT                = 3000;
  private static final int        TIMER_T3_DEFAULT                = 3000;
  public final static int         TIMER_T4N_DEFAULT               = 0;                                                                               // not
                                                                                                                                              // used
  private static final int        TIMER_T4E_DEFAULT               = 3000;
  private static final int        TIMER_T5_DEFAULT                = 200;
  private static final int        TIMER_T6_DEFAULT                = 10000;
  private static final int        TIMER_T7_DEFAULT                = 2000;
  private static final int        BIT_RATE_DEFAULT                = 2;
  public final static int         ERROR_CORRECTION_DEFAULT        = 0;                                                                               // not
                                                                                                                                              // used
  private static final int        CONGESTIONONSET1_DEFAULT        = 70;
  private static final int        CONGESTIONONSET2_DEFAULT        = 80;
  private static final int        CONGESTIONONSET3_DEFAULT        = 90;
  private static final int        CONGESTIONABATEMENT1_DEFAULT    = 60;
  private static final int        CONGESTIONABATEMENT2_DEFAULT    = 71;
  private static final int        CONGESTIONABATEMENT3_DEFAULT    = 81;
  private static final int        CONGESTIONDISCARDLEVEL1_DEFAULT = 80;
  private static final int        CONGESTIONDISCARDLEVEL2_DEFAULT = 90;
  private static final int        CONGESTIONDISCARDLEVEL3_DEFAULT = 95;
  public final static int         N1ONSET_DEFAULT                 = 0;                                                                               // not
                                                                                                                                              // used
  public final static int         N2ONSET_DEFAULT                 = 0;                                                                               // not
                                                                                                                                              // used
  private static final int        TIMER_TFA_DEFAULT               = 16;
  private static final int        TIMER_TFI_DEFAULT               = 16;
  private static final int        TIMER_TO_DEFAULT                = 24;
  private static final int        TIMER_TA_DEFAULT                = 24;
  private static final int        TIMER_TS_DEFAULT                = 24;
  /**
   * Zero equals the timerTst minimum, which the discrete check accepts even though 1 to 999 are
   * refused.
   */
  private static final int        TIMER_TST_DEFAULT               = 0;
  private static final int        TIMER_TE_DEFAULT                = 24;
  private static final int        MAX_RTB_DEFAULT                 = 40;
  private static final int        ITU_ALIGNMENT_DEFAULT           = 0;

  /**
   * Inclusive bounds for checkIntegerAttribute, so a value equal to either bound passes; for
   * example suermT 511 is accepted and 512 is not.
   */
  private static final int        SUERM_T_MIN                     = 1;
  private static final int        SUERM_T_MAX                     = 511;
  private static final int        SUERM_D_MIN                     = 1;
  private static final int        SUERM_D_MAX                     = 255;
  private static final int        TIE_MIN                         = 1;
  private static final int        TIE_MAX                         = 8;
  private static final int        PROVINGS_MIN                    = 1;
  private static final int        PROVINGS_MAX                    = 127;                                                                             // 7
                                                                                                                                              // bits
  private static final int        TIMER_T1_MIN                    = 500;
  private static final int        TIMER_T1_MAX                    = 900000;
  private static final int        TIMER_T2_MIN                    = 500;
  private static final int        TIMER_T2_MAX                    = 900000;
  private static final int        TIMER_T3_MIN                    = 500;
  private static final int        TIMER_T3_MAX                    = 300000;
  private static final int        TIMER_T4E_MIN                   = 50;
  private static final int        TIMER_T4E_MAX                   = 300000;
  private static final int        TIMER_T5_MIN                    = 50;
  private static final int        TIMER_T5_MAX                    = 60000;
  private static final int        TIMER_T6_MIN                    = 500;
  private static final int        TIMER_T6_MAX                    = 300000;
  private static final int        TIMER_T7_MIN                    = 50;
  private static final int        TIMER_T7_MAX                    = 60000;
  /**
   * Because the middle value equals the max, bitRate has two legal values, 0 and 2; 1 is refused
   * with IllegalAttributeValueException rather than as out of range.
   */
  private static final int        BIT_RATE_MIN                    = 0;
  private static final int        BIT_RATE_MAX                    = 2;
  private static final int        BIT_RATE_MIDDLE                 = 2;
  /**
   * A single 1 to 100 range is shared by the three levels of each congestion kind; create adds
   * ordering checks between the levels on top of it.
   */
  private static final int        CONGESTIONABATEMENT_MIN         = 1;
  private static final int        CONGESTIONABATEMENT_MAX         = 100;
  private static final int        CONGESTIONONSET_MIN             = 1;
  private static final int        CONGESTIONONSET_MAX             = 100;
  private static final int        CONGESTIONDISCARDLEVEL_MIN      = 1;
  private static final int        CONGESTIONDISCARDLEVEL_MAX      = 100;
  /**
   * timerTfa has no middle value and is checked as a plain range, so 1 to 9 are accepted for it
   * but not for the other T-timers in this group.
   */
  private static final int        TIMER_TFA_MIN                   = 0;
  private static final int        TIMER_TFA_MAX                   = 255;
  private static final int        TIMER_TFI_MIN                   = 0;
  private static final int        TIMER_TFI_MAX                   = 255;
  /**
   * Passed as actualMin, so timerTfi may be 0 or 10 to 255; a value of 5 is refused as illegal.
   */
  private static final int        TIMER_TFI_MIDDLE                = 10;
  private static final int        TIMER_TO_MIN                    = 0;
  private static final int        TIMER_TO_MAX                    = 255;
  private static final int        TIMER_TO_MIDDLE                 = 10;
  private static final int        TIMER_TA_MIN                    = 0;
  private static final int        TIMER_TA_MAX                    = 255;
  private static final int        TIMER_TA_MIDDLE                 = 10;
  private static final int        TIMER_TS_MIN                    = 0;
  private static final int        TIMER_TS_MAX                    = 255;
  private static final int        TIMER_TS_MIDDLE                 = 10;
  private static final int        TIMER_TST_MIN                   = 0;
  private static final int        TIMER_TST_MAX                   = 255000;
  /**
   * timerTst may be 0 or 1000 to 255000; for example 500 fails with IllegalAttributeValueException
   * and 256000 fails with ValueOutOfRangeException.
   */
  private static final int        TIMER_TST_MIDDLE                = 1000;
  private static final int        TIMER_TE_MIN                    = 0;
  private static final int        TIMER_TE_MAX                    = 255;
  private static final int        TIMER_TE_MIDDLE                 = 10;
  /**
   * maxRTB is range-checked with checkIntegerAttribute, so any value from 1 to 127 passes, the
   * same ceiling as provings.
   */
  private static final int        MAX_RTB_MIN                     = 1;
  private static final int        MAX_RTB_MAX                     = 127;
  /**
   * ituAlignment may only be 0 or 1.
   */
  private static final int        ITU_ALIGNMENT_MIN               = 0;
  private static final int        ITU_ALIGNMENT_MAX               = 1;
  /**
   * checkCardinality allows up to this many Mtp2ProfileTtc children per parent, counting the one
   * being created.
   */
  private final static int        MAX_NO_MTP2_PROFILE_TTC         = 256;
  /**
   * Fully qualified class names passed to ReservableImpl with every reserve and release call.
   */
  private static final String[]   reservedClasses                 = { "se.elnolia.cello.ss7.mtp3b.Mtp2TpTtcMoImpl" };

  /**
   * Synchronized on the class, so the count taken by checkCardinality and the construction that
   * follows cannot interleave with another create of this class.
   */
  public static synchronized ManagedObject create(ManagedObject parent,
      AttrList attrList, String objectName, ManagedObject reservedByMo,
      Coordinator tx) throws MoAccessException {

    // The checks run in this order: a bad transaction is reported before a bad name, parent or
    // count, and all of these before any attribute is examined.
    MoAttributeValidator.checkTransaction(tx);
    MoAttributeValidator.checkIdentity("Mtp2ProfileTtc", objectName);
    MoAttributeValidator.checkParent(parent, "TransportNetwork");
    checkCardinality(parent);

    // The label length is bounded by USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH, the same
    // bounds setUserLabel applies later.
    String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
        "userLabel", attrList, false, "", "Mtp2ProfileTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

    // if specified in the profileData use the values, otherwise the defaults
    int suermT = SUERM_T_DEFAULT;
    int suermD = SUERM_D_DEFAULT;

    int suermN = SUERM_N_DEFAULT; // not used

    int tin = TIN_DEFAULT; // not used

    int tie = TIE_DEFAULT;
    int provings = PROVINGS_DEFAULT;
    int timerT1 = TIMER_T1_DEFAULT;
    int timerT2 = TIMER_T2_DEFAULT;
    int timerT3 = TIMER_T3_DEFAULT;
    int timerT4n = TIMER_T4N_DEFAULT; // not used

    int timerT4e = TIMER_T4E_DEFAULT;
    int timerT5 = TIMER_T5_DEFAULT;
    int timerT6 = TIMER_T6_DEFAULT;
    int timerT7 = TIMER_T7_DEFAULT;
    int bitRate = BIT_RATE_DEFAULT;
    int errorCorrection = ERROR_CORRECTION_DEFAULT; // not used

    int congestionOnSet1 = CONGESTIONONSET1_DEFAULT;
    int congestionOnSet2 = CONGESTIONONSET2_DEFAULT;
    int congestionOnSet3 = CONGESTIONONSET3_DEFAULT;
    int congestionAbatement1 = CONGESTIONABATEMENT1_DEFAULT;
    int congestionAbatement2 = CONGESTIONABATEMENT2_DEFAULT;
    int congestionAbatement3 = CONGESTIONABATEMENT3_DEFAULT;
    int congestionDiscardLevel1 = CONGESTIONDISCARDLEVEL1_DEFAULT;
    int congestionDiscardLevel2 = CONGESTIONDISCARDLEVEL2_DEFAULT;
    int congestionDiscardLevel3 = CONGESTIONDISCARDLEVEL3_DEFAULT;

    int n1onset = N1ONSET_DEFAULT; // not used
    int n2onset = N2ONSET_DEFAULT; //  not used

    int timerTfa = TIMER_TFA_DEFAULT;
    int timerTfi = TIMER_TFI_DEFAULT;
    int timerTo = TIMER_TO_DEFAULT;
    int timerTa = TIMER_TA_DEFAULT;
    int timerTs = TIMER_TS_DEFAULT;
    int timerTst = TIMER_TST_DEFAULT;
    int timerTe = TIMER_TE_DEFAULT;
    int maxRtb = MAX_RTB_DEFAULT;
    int ituAlignment = ITU_ALIGNMENT_DEFAULT;

    // Without profileData every setting keeps its default. With it, all thirty values come from
    // the struct and no field falls back to its default.
    if (attrList.contains(new String[] { "profileData" })) {
     Struct s = (Struct) attrList.getValue(attrList.indexOf("profileData"));
     // Removing profileData here leaves it out of the attrList that checkOtherAttributes inspects
     // at the end of create.
     attrList.removeElementAt(attrList.indexOf("profileData"));
     // Thirty fields are read below. A struct with more than thirty is refused before any value is
     // read, so an extra unknown field cannot get through.
     if (s.size() > 30) {
       throw new se.elnolia.cello.moframework.NoSuchFieldException("Unknown field in struct");
     }
     // Each field is cast to Integer. The key names, including maxRTB, match those getProfileData
     // writes, so a struct it returns can be passed back in here.
     suermT = ((Integer) s.getValue("suermT")).intValue();
     suermD = ((Integer) s.getValue("suermD")).intValue();
     tie = ((Integer) s.getValue("tie")).intValue();
     provings = ((Integer) s.getValue("provings")).intValue();
     timerT1 = ((Integer) s.getValue("timerT1")).intValue();
     timerT2 = ((Integer) s.getValue("timerT2")).intValue();
     timerT3 = ((Integer) s.getValue("timerT3")).intValue();
     timerT4e = ((Integer) s.getValue("timerT4e")).intValue();
     timerT5 = ((Integer) s.getValue("timerT5")).intValue();
     timerT6 = ((Integer) s.getValue("timerT6")).intValue();
     timerT7 = ((Integer) s.getValue("timerT7")).intValue();
     bitRate = ((Integer) s.getValue("bitRate")).intValue();
     congestionOnSet1 = ((Integer) s.getValue("congestionOnSet1")).intValue();
     congestionOnSet2 = ((Integer) s.getValue("congestionOnSet2")).intValue();
     congestionOnSet3 = ((Integer) s.getValue("congestionOnSet3")).intValue();

     congestionAbatement1 = ((Integer) s.getValue("congestionAbatement1")).intValue();
     congestionAbatement2 = ((Integer) s.getValue("congestionAbatement2")).intValue();
     congestionAbatement3 = ((Integer) s.getValue("congestionAbatement3")).intValue();
     congestionDiscardLevel1 = ((Integer) s.getValue("congestionDiscardLevel1")).intValue();
     congestionDiscardLevel2 = ((Integer) s.getValue("congestionDiscardLevel2")).intValue();
     congestionDiscardLevel3 = ((Integer) s.getValue("congestionDiscardLevel3")).intValue();
     timerTfa = ((Integer) s.getValue("timerTfa")).intValue();
     timerTfi = ((Integer) s.getValue("timerTfi")).intValue();
     timerTo = ((Integer) s.getValue("timerTo")).intValue();
     timerTa = ((Integer) s.getValue("timerTa")).intValue();
     timerTs = ((Integer) s.getValue("timerTs")).intValue();
     timerTst = ((Integer) s.getValue("timerTst")).intValue();
     timerTe = ((Integer) s.getValue("timerTe")).intValue();
     maxRtb = ((Integer) s.getValue("maxRTB")).intValue();
     ituAlignment = ((Integer) s.getValue("ituAlignment")).intValue();
     // check all parameters

     checkIntegerAttribute(suermT, "suermT", SUERM_T_MIN, SUERM_T_MAX);
     checkIntegerAttribute(suermD, "suermD", SUERM_D_MIN, SUERM_D_MAX);
     checkIntegerAttribute(tie, "tie", TIE_MIN, TIE_MAX);
     checkIntegerAttribute(provings, "provings", PROVINGS_MIN, PROVINGS_MAX);
     checkIntegerAttribute(timerT1, "timerT1", TIMER_T1_MIN, TIMER_T1_MAX);
     checkIntegerAttribute(timerT2, "timerT2", TIMER_T2_MIN, TIMER_T2_MAX);
     checkIntegerAttribute(timerT3, "timerT3", TIMER_T3_MIN, TIMER_T3_MAX);
     checkIntegerAttribute(timerT4e, "timerT4e", TIMER_T4E_MIN, TIMER_T4E_MAX);
     checkIntegerAttribute(timerT5, "timerT5", TIMER_T5_MIN, TIMER_T5_MAX);
     checkIntegerAttribute(timerT6, "timerT6", TIMER_T6_MIN, TIMER_T6_MAX);
     checkIntegerAttribute(timerT7, "timerT7", TIMER_T7_MIN, TIMER_T7_MAX);
     // Only 0 and 2 pass here, because the middle value equals the max.
     checkIntegerAttributeWithDiscreteValue(bitRate, "bitRate", BIT_RATE_MIN,
         BIT_RATE_MAX, BIT_RATE_MIDDLE);
     checkIntegerAttribute(congestionOnSet1, "congestionOnSet1",
         CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
     checkIntegerAttribute(congestionOnSet2, "congestionOnSet2",
         CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
     // congestionOnSet2 min is congestionOnSet1
     if (congestionOnSet1 > congestionOnSet2)
       throw new ValueOutOfRangeException("congestionOnSet2", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionOnSet3, "congestionOnSet3",
         CONGESTIONONSET_MIN, CONGESTIONONSET_MAX);
     // congestionOnSet3 min is congestionOnSet2
     if (congestionOnSet2 > congestionOnSet3)
       throw new ValueOutOfRangeException("congestionOnSet3", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionAbatement1, "congestionAbatement1",
         CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
     // congestionAbatement1 max is congestionOnSet1
     if (congestionAbatement1 >= congestionOnSet1)
       throw new ValueOutOfRangeException("congestionAbatement1", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionAbatement2, "congestionAbatement2",
         CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
     // congestionAbatement2 max is congestionOnSet2
     if (congestionOnSet1 > congestionAbatement2
         || congestionAbatement2 >= congestionOnSet2)
       throw new ValueOutOfRangeException("congestionAbatement2", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionAbatement3, "congestionAbatement3",
         CONGESTIONABATEMENT_MIN, CONGESTIONABATEMENT_MAX);
     // congestionAbatement3 max is congestionOnSet3
     if (congestionOnSet2 > congestionAbatement3
         || congestionAbatement3 >= congestionOnSet3)
       throw new ValueOutOfRangeException("congestionAbatement3", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionDiscardLevel1, "congestionDiscardLevel1",
         CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
     // congestionDiscardLevel1 min is congestionOnSet1
     if (congestionOnSet1 >= congestionDiscardLevel1
         || congestionDiscardLevel1 > congestionOnSet2)
       throw new ValueOutOfRangeException("congestionDiscardLevel1", "Mtp2ProfileTtc");
     checkIntegerAttribute(congestionDiscardLevel2, "congestionDiscardLevel2",
         CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
     // Discard level2 must lie in (onset2, onset3]; with 80 and 90, the default of 90 is the
     // largest value allowed.
     if (congestionOnSet2 >= congestionDiscardLevel2
         || congestionDiscardLevel2 > congestionOnSet3)
       throw new ValueOutOfRangeException("congestionDiscardLevel2", "Mtp2ProfileTtc");
     // congestionDiscardLevel3 min is congestionOnSet3
     checkIntegerAttribute(congestionDiscardLevel3, "congestionDiscardLevel3",
         CONGESTIONDISCARDLEVEL_MIN, CONGESTIONDISCARDLEVEL_MAX);
     // Discard level3 only has to exceed onset3 and stay within 100, so with onset3 at 90 the
     // values 91 to 100 pass.
     if (congestionOnSet3 >= congestionDiscardLevel3)
       throw new ValueOutOfRangeException("congestionDiscardLevel3", "Mtp2ProfileTtc");
     // Apart from timerTfa, the timers checked below accept 0 or a value from 10 up to 255;
     // timerTst uses its own scale of 0 or 1000 to 255000.
     checkIntegerAttribute(timerTfa, "timerTfa", TIMER_TFA_MIN, TIMER_TFA_MAX);
     checkIntegerAttributeWithDiscreteValue(timerTfi, "timerTfi",
         TIMER_TFI_MIN, TIMER_TFI_MAX, TIMER_TFI_MIDDLE);
     checkIntegerAttributeWithDiscreteValue(timerTo, "timerTo", TIMER_TO_MIN,
         TIMER_TO_MAX, TIMER_TO_MIDDLE);
     checkIntegerAttributeWithDiscreteValue(timerTa, "timerTa", TIMER_TA_MIN,
         TIMER_TA_MAX, TIMER_TA_MIDDLE);
     checkIntegerAttributeWithDiscreteValue(timerTs, "timerTs", TIMER_TS_MIN,
         TIMER_TS_MAX, TIMER_TS_MIDDLE);
     checkIntegerAttributeWithDiscreteValue(timerTst, "timerTst", TIMER_TST_MIN,
         TIMER_TST_MAX, TIMER_TST_MIDDLE);
     checkIntegerAttributeWithDiscreteValue(timerTe, "timerTe", TIMER_TE_MIN,
         TIMER_TE_MAX, TIMER_TE_MIDDLE);
     checkIntegerAttribute(maxRtb, "maxRTB", MAX_RTB_MIN, MAX_RTB_MAX);
     checkIntegerAttribute(ituAlignment, "ituAlignment", ITU_ALIGNMENT_MIN,
         ITU_ALIGNMENT_MAX);
    }

    // Runs after profileData has been removed from attrList, so it sees only the attributes that
    // remain.
    MoAttributeValidator.checkOtherAttributes(attrList, "Mtp2ProfileTtc");

    // The argument order must match the private constructor's parameter list exactly, because
    // every setting is a plain int and the compiler would not catch two swapped values.
    return new Mtp2ProfileTtcMoImpl(parent, objectName, userLabel, suermT, suermD,
        tie, provings, timerT1, timerT2, timerT3, timerT4e, timerT5, timerT6,
        timerT7, bitRate, congestionOnSet1, congestionOnSet2, congestionOnSet3,
        congestionAbatement1, congestionAbatement2, congestionAbatement3,
        congestionDiscardLevel1, congestionDiscardLevel2, congestionDiscardLevel3,
        timerTfa, timerTfi, timerTo, timerTa, timerTs, timerTst, timerTe, maxRtb,
        ituAlignment, tx);
  }

  /**
   * Called only from create, after all checks have passed; it does no validation of its own.
   */
  private Mtp2ProfileTtcMoImpl(ManagedObject parent, String objectName,
      String userLabelValue, int suermT, int suermD, int tie, int provings,
      int timerT1, int timerT2, int timerT3, int timerT4e, int timerT5, int timerT6,
      int timerT7, int bitRate, int congestionOnSet1, int congestionOnSet2,
      int congestionOnSet3, int congestionAbatement1, int congestionAbatement2,
      int congestionAbatement3, int congestionDiscardLevel1,
      int congestionDiscardLevel2, int congestionDiscardLevel3, int timerTfa,
      int timerTfi, int timerTo, int timerTa, int timerTs, int timerTst,
      int timerTe, int maxRtb, int ituAlignment, Coordinator tx)
      throws MoAccessException {
    // super is given the parent and type first, so getLocalDistinguishedName and getType can be
    // used to build the MoData on the next line.
    super(parent, "Mtp2ProfileTtc", objectName, tx);
    data = new MoData(getLocalDistinguishedName(), getType(), true, tx);

    // Each attribute is created and then registered with MoData under its name. These names are
    // the ones the recovery constructor asserts and looks up.
    userLabel = new StringAttribute("userLabel", true, userLabelValue);
    data.registerPersistentAttr(userLabel);
    this.suermT = new IntegerAttribute("suermT", false, suermT);
    data.registerPersistentAttr(this.suermT);
    this.suermD = new IntegerAttribute("suermD", false, suermD);
    data.registerPersistentAttr(this.suermD);
    this.tie = new IntegerAttribute("tie", false, tie);
    data.registerPersistentAttr(this.tie);
    this.provings = new IntegerAttribute("provings", false, provings);
    data.registerPersistentAttr(this.provings);
    this.timerT1 = new IntegerAttribute("timerT1", false, timerT1);
    data.registerPersistentAttr(this.timerT1);
    this.timerT2 = new IntegerAttribute("timerT2", false, timerT2);
    data.registerPersistentAttr(this.timerT2);
    this.timerT3 = new IntegerAttribute("timerT3", false, timerT3);
    data.registerPersistentAttr(this.timerT3);
    this.timerT4e = new IntegerAttribute("timerT4e", false, timerT4e);
    data.registerPersistentAttr(this.timerT4e);
    this.timerT5 = new IntegerAttribute("timerT5", false, timerT5);
    data.registerPersistentAttr(this.timerT5);
    this.timerT6 = new IntegerAttribute("timerT6", false, timerT6);
    data.registerPersistentAttr(this.timerT6);
    this.timerT7 = new IntegerAttribute("timerT7", false, timerT7);
    data.registerPersistentAttr(this.timerT7);

    this.bitRate = new IntegerAttribute("bitRate", false, bitRate);
    data.registerPersistentAttr(this.bitRate);
    this.congestionOnSet1 = new IntegerAttribute("congestionOnSet1", false, congestionOnSet1);
    data.registerPersistentAttr(this.congestionOnSet1);
    this.congestionOnSet2 = new IntegerAttribute("congestionOnSet2", false, congestionOnSet2);
    data.registerPersistentAttr(this.congestionOnSet2);
    this.congestionOnSet3 = new IntegerAttribute("congestionOnSet3", false, congestionOnSet3);
    data.registerPersistentAttr(this.congestionOnSet3);
    this.congestionAbatement1 = new IntegerAttribute("congestionAbatement1", false, congestionAbatement1);
    data.registerPersistentAttr(this.congestionAbatement1);
    this.congestionAbatement2 = new IntegerAttribute("congestionAbatement2", false, congestionAbatement2);
    data.registerPersistentAttr(this.congestionAbatement2);
    this.congestionAbatement3 = new IntegerAttribute("congestionAbatement3", false, congestionAbatement3);
    data.registerPersistentAttr(this.congestionAbatement3);
    this.congestionDiscardLevel1 = new IntegerAttribute("congestionDiscardLevel1", false, congestionDiscardLevel1);
    data.registerPersistentAttr(this.congestionDiscardLevel1);
    this.congestionDiscardLevel2 = new IntegerAttribute("congestionDiscardLevel2", false, congestionDiscardLevel2);
    data.registerPersistentAttr(this.congestionDiscardLevel2);
    this.congestionDiscardLevel3 = new IntegerAttribute("congestionDiscardLevel3", false, congestionDiscardLevel3);
    data.registerPersistentAttr(this.congestionDiscardLevel3);
    this.timerTfa = new IntegerAttribute("timerTfa", false, timerTfa);
    data.registerPersistentAttr(this.timerTfa);
    this.timerTfi = new IntegerAttribute("timerTfi", false, timerTfi);
    data.registerPersistentAttr(this.timerTfi);
    this.timerTo = new IntegerAttribute("timerTo", false, timerTo);
    data.registerPersistentAttr(this.timerTo);
    this.timerTa = new IntegerAttribute("timerTa", false, timerTa);
    data.registerPersistentAttr(this.timerTa);
    this.timerTs = new IntegerAttribute("timerTs", false, timerTs);
    data.registerPersistentAttr(this.timerTs);
    this.timerTst = new IntegerAttribute("timerTst", false, timerTst);
    data.registerPersistentAttr(this.timerTst);
    this.timerTe = new IntegerAttribute("timerTe", false, timerTe);
    data.registerPersistentAttr(this.timerTe);
    // Stored under maxRTB, not under the field name; recovery, create and getProfileData all use
    // the same spelling.
    this.maxRtb = new IntegerAttribute("maxRTB", false, maxRtb);
    data.registerPersistentAttr(this.maxRtb);
    this.ituAlignment = new IntegerAttribute("ituAlignment", false, ituAlignment);
    data.registerPersistentAttr(this.ituAlignment);

    // Starts empty, so a newly created profile can be deleted until something reserves it.
    reservedBy = new SequenceAttribute("reservedBy", true);
    data.registerPersistentAttr(reservedBy);

    // Write access is requested last, once the store holds every attribute and its revision.
    data.setRevision(MO_DATA_REVISION_LATEST);
    data.handleTransaction(tx, MoData.WRITE_ACCESS);

  }

  /**
   * The constructor that is used when this MO object should be recovered from
   * persistent store.
   * 
   * @param data the persistent data of this MO
   * @throws MoNameAlreadyTakenException
   */
  public Mtp2ProfileTtcMoImpl(MoData data) throws MoNameAlreadyTakenException {
    // super receives only the stored name; no parent or transaction is involved in recovery.
    super(data.getLocalDistinguishedName());
    this.data = data;

    MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
    // The revision is asserted before any attribute is looked up.
    helper.assertMoDataRevision(MO_DATA_REVISION_6_0);

    // Every name is asserted before any is fetched. The list matches what the constructor
    // registers, including maxRTB and reservedBy.
    helper.assertAttribute("userLabel");
    helper.assertAttribute("suermT");
    helper.assertAttribute("suermD");
    helper.assertAttribute("tie");
    helper.assertAttribute("provings");
    helper.assertAttribute("timerT1");
    helper.assertAttribute("timerT2");
    helper.assertAttribute("timerT3");
    helper.assertAttribute("timerT4e");
    helper.assertAttribute("timerT5");
    helper.assertAttribute("timerT6");
    helper.assertAttribute("timerT7");
    helper.assertAttribute("bitRate");
    helper.assertAttribute("congestionOnSet1");
    helper.assertAttribute("congestionOnSet2");
    helper.assertAttribute("congestionOnSet3");
    helper.assertAttribute("congestionAbatement1");
    helper.assertAttribute("congestionAbatement2");
    helper.assertAttribute("congestionAbatement3");
    helper.assertAttribute("congestionDiscardLevel1");
    helper.assertAttribute("congestionDiscardLevel2");
    helper.assertAttribute("congestionDiscardLevel3");
    helper.assertAttribute("timerTfa");
    helper.assertAttribute("timerTfi");
    helper.assertAttribute("timerTo");
    helper.assertAttribute("timerTa");
    helper.assertAttribute("timerTs");
    helper.assertAttribute("timerTst");
    helper.assertAttribute("timerTe");
    helper.assertAttribute("maxRTB");
    helper.assertAttribute("ituAlignment");
    helper.assertAttribute("reservedBy");
    // These casts rely on the stored attribute types being the ones the constructor created:
    // StringAttribute for userLabel, SequenceAttribute for reservedBy and IntegerAttribute for all
    // the rest.
    userLabel = (StringAttribute) data.getAttribute("userLabel");
    suermT = (IntegerAttribute) data.getAttribute("suermT");
    suermD = (IntegerAttribute) data.getAttribute("suermD");
    tie = (IntegerAttribute) data.getAttribute("tie");
    provings = (IntegerAttribute) data.getAttribute("provings");
    timerT1 = (IntegerAttribute) data.getAttribute("timerT1");
    timerT2 = (IntegerAttribute) data.getAttribute("timerT2");
    timerT3 = (IntegerAttribute) data.getAttribute("timerT3");
    timerT4e = (IntegerAttribute) data.getAttribute("timerT4e");
    timerT5 = (IntegerAttribute) data.getAttribute("timerT5");
    timerT6 = (IntegerAttribute) data.getAttribute("timerT6");
    timerT7 = (IntegerAttribute) data.getAttribute("timerT7");
    bitRate = (IntegerAttribute) data.getAttribute("bitRate");
    congestionOnSet1 = (IntegerAttribute) data.getAttribute("congestionOnSet1");
    congestionOnSet2 = (IntegerAttribute) data.getAttribute("congestionOnSet2");
    congestionOnSet3 = (IntegerAttribute) data.getAttribute("congestionOnSet3");
    congestionAbatement1 = (IntegerAttribute) data.getAttribute("congestionAbatement1");
    congestionAbatement2 = (IntegerAttribute) data.getAttribute("congestionAbatement2");
    congestionAbatement3 = (IntegerAttribute) data.getAttribute("congestionAbatement3");
    congestionDiscardLevel1 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel1");
    congestionDiscardLevel2 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel2");
    congestionDiscardLevel3 = (IntegerAttribute) data.getAttribute("congestionDiscardLevel3");
    timerTfa = (IntegerAttribute) data.getAttribute("timerTfa");
    timerTfi = (IntegerAttribute) data.getAttribute("timerTfi");
    timerTo = (IntegerAttribute) data.getAttribute("timerTo");
    timerTa = (IntegerAttribute) data.getAttribute("timerTa");
    timerTs = (IntegerAttribute) data.getAttribute("timerTs");
    timerTst = (IntegerAttribute) data.getAttribute("timerTst");
    timerTe = (IntegerAttribute) data.getAttribute("timerTe");
    maxRtb = (IntegerAttribute) data.getAttribute("maxRTB");
    ituAlignment = (IntegerAttribute) data.getAttribute("ituAlignment");

    reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");

  }

  /**
   * Write access is taken before the reservation check, so the check reads reservedBy within the
   * caller's transaction.
   */
  public void delete(Coordinator tx) throws MoAccessException {
    data.handleTransaction(tx, MoData.WRITE_ACCESS);
    // Any reserver blocks deletion; reservers have to be released before delete can succeed.
    if (reservedBy.size() != 0)
      throw new MoReservedNotDeletableException("Mtp2ProfileTtc");
    // The object is removed from the tree before its persistent data is deleted; neither happens
    // if the reservation check throws.
    super.delete(tx);
    data.delete(tx);
  }

  /**
   * Add 'reservedByObj' to the 'reservedBy' sequence
   * 
   * @param reservedByObj the managed object to be added to reservedBy
   * @param tx the coordinator object
   * @throws MoAccessException
   */
  public void reserve(ManagedObject reservedByObj, Coordinator tx)
      throws MoAccessException {
    // ReservableImpl receives the store, the current sequence and the allowed class names. The
    // sequence it returns replaces the field, which getReservedBy and delete read afterwards.
    reservedBy = ReservableImpl.reserve(reservedByObj, tx, "Mtp2ProfileTtc", data,
        reservedBy, reservedClasses);
  }

  /**
   * Remove 'reservedByObj' from the 'reservedBy' sequence
   * 
   * @param reservedByObj the managed object to be removed from reservedBy
   * @param tx the coordinator object
   * @throws MoAccessException
   */
  public void release(ManagedObject reservedByObj, Coordinator tx)
      throws MoAccessException {
    // Mirrors reserve: the sequence returned after removal replaces the field, so releasing the
    // last reserver makes delete possible again.
    reservedBy = ReservableImpl.release(reservedByObj, tx, "Mtp2ProfileTtc", data,
        reservedBy, reservedClasses);
  }

  /**
   * Gets the value of the userLabel attribute
   * 
   * @param tx the Coordinator which belongs to the transaction context
   * @return the value of the userLabel attribute
   * @throws MoAccessException if fails
   */
  public String getUserLabel(Coordinator tx) throws MoAccessException {
    // Read access is registered with the same Coordinator before the value is read through it.
    data.handleTransaction(tx, MoData.READ_ACCESS);
    return userLabel.getValue(tx);
  }

  /**
   * Sets the value of the userLabel attribute
   * 
   * @param value The new value of userLabel attribute
   * @param tx the Coordinator which belongs to the transaction context
   * @throws MoAccessException if fails
   */
  public void setUserLabel(String value, Coordinator tx)
      throws MoAccessException {
    // The new value is validated before write access is taken, so an invalid label fails without
    // touching the transaction.
    MoAttributeValidator.checkStringWithLength(value, "userLabel", "Mtp2ProfileTtc", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
    data.handleTransaction(tx, MoData.WRITE_ACCESS);
    userLabel.setValue(value);
  }

  /**
   * Gets the Profile Data for MTP2 Protocol Adaptation
   * 
   * @param tx the Coordinator which belongs to the transaction context
   * @return the value of the profileData, Struct
   * @throws MoAccessException if fails
   */
  public Struct getProfileData(Coordinator tx) throws MoAccessException {
    data.handleTransaction(tx, MoData.READ_ACCESS);
    // Thirty slots, one per integer setting. This count matches the limit create checks with
    // s.size() > 30, so a returned struct passes that check.
    String[] keys = new String[30];
    Object[] values = new Object[30];

    // Keys follow the order in which create reads them. Each value is boxed as Integer because
    // create casts every field to Integer.
    keys[0] = "suermT";
    int i = suermT.getValue(tx);
    values[0] = new Integer(i);
    keys[1] = "suermD";
    i = suermD.getValue(tx);
    values[1] = new Integer(i);
    keys[2] = "tie";
    i = tie.getValue(tx);
    values[2] = new Integer(i);
    keys[3] = "provings";
    i = provings.getValue(tx);
    values[3] = new Integer(i);

    keys[4] = "timerT1";
    i = timerT1.getValue(tx);
    values[4] = new Integer(i);
    keys[5] = "timerT2";
    i = timerT2.getValue(tx);
    values[5] = new Integer(i);
    keys[6] = "timerT3";
    i = timerT3.getValue(tx);
    values[6] = new Integer(i);
    keys[7] = "timerT4e";
    i = timerT4e.getValue(tx);
    values[7] = new Integer(i);
    keys[8] = "timerT5";
    i = timerT5.getValue(tx);
    values[8] = new Integer(i);
    keys[9] = "timerT6";
    i = timerT6.getValue(tx);
    values[9] = new Integer(i);
    keys[10] = "timerT7";
    i = timerT7.getValue(tx);
    values[10] = new Integer(i);

    keys[11] = "bitRate";
    i = bitRate.getValue(tx);
    values[11] = new Integer(i);
    keys[12] = "congestionOnSet1";
    i = congestionOnSet1.getValue(tx);
    values[12] = new Integer(i);
    keys[13] = "congestionOnSet2";
    i = congestionOnSet2.getValue(tx);
    values[13] = new Integer(i);
    keys[14] = "congestionOnSet3";
    i = congestionOnSet3.getValue(tx);
    values[14] = new Integer(i);
    keys[15] = "congestionAbatement1";
    i = congestionAbatement1.getValue(tx);
    values[15] = new Integer(i);
    keys[16] = "congestionAbatement2";
    i = congestionAbatement2.getValue(tx);
    values[16] = new Integer(i);
    keys[17] = "congestionAbatement3";
    i = congestionAbatement3.getValue(tx);
    values[17] = new Integer(i);
    keys[18] = "congestionDiscardLevel1";
    i = congestionDiscardLevel1.getValue(tx);
    values[18] = new Integer(i);
    keys[19] = "congestionDiscardLevel2";
    i = congestionDiscardLevel2.getValue(tx);
    values[19] = new Integer(i);
    keys[20] = "congestionDiscardLevel3";
    i = congestionDiscardLevel3.getValue(tx);
    values[20] = new Integer(i);

    keys[21] = "timerTfa";
    i = timerTfa.getValue(tx);
    values[21] = new Integer(i);
    keys[22] = "timerTfi";
    i = timerTfi.getValue(tx);
    values[22] = new Integer(i);
    keys[23] = "timerTo";
    i = timerTo.getValue(tx);
    values[23] = new Integer(i);
    keys[24] = "timerTa";
    i = timerTa.getValue(tx);
    values[24] = new Integer(i);
    keys[25] = "timerTs";
    i = timerTs.getValue(tx);
    values[25] = new Integer(i);
    keys[26] = "timerTst";
    i = timerTst.getValue(tx);
    values[26] = new Integer(i);
    keys[27] = "timerTe";
    i = timerTe.getValue(tx);
    values[27] = new Integer(i);

    // Spelled maxRTB to match the key create reads and the attribute name in MoData.
    keys[28] = "maxRTB";
    i = maxRtb.getValue(tx);
    values[28] = new Integer(i);
    keys[29] = "ituAlignment";
    i = ituAlignment.getValue(tx);
    values[29] = new Integer(i);

    return new StructImpl(keys, values);
  }

  /**
   * @see se.elnolia.cello.mao.Reservable#getReservedBy(se.elnolia.cello.transaction.Coordinator)
   */
  public ManagedObject[] getReservedBy(Coordinator tx)
      throws MoAccessException {
    // With no reservers the loop below never runs and a zero-length array is returned.
    data.handleTransaction(tx, MoData.READ_ACCESS);
    Attribute[] attrs = reservedBy.getValue(tx);
    ManagedObject[] mos = new ManagedObject[attrs.length];

    for (int i = 0; i < attrs.length; i++)
      mos[i] = ((ReferenceAttribute) attrs[i]).getValue(tx);

    return mos;
  }

  /**
   * checkCardinality compares child types against this string, and the constructor passes it to
   * MoData.
   */
  public String getType() {
    return "Mtp2ProfileTtc";
  }

  /**
   * Static and package-private, so create can call it before any instance exists.
   */
  static void checkCardinality(ManagedObject parent) throws MoAccessException {
    ManagedObject mo = null;
    MoIterator iterator = parent.getChildren();

    // Counting starts at 1 to include the object about to be created. With 255 existing profiles
    // the count reaches 256 and passes; with 256 it reaches 257 and throws.
    int no_instances = 1;
    while (iterator.hasMoreElements()) {
      mo = iterator.nextMo();
      if (mo.getType().equals("Mtp2ProfileTtc")) {
        no_instances++;
      }
      // The limit is tested after every child, so the exception is raised as soon as the count
      // passes the limit; children of other types never raise the count.
      if (no_instances > MAX_NO_MTP2_PROFILE_TTC) {
        throw new MaxNumberExceededException("Max number of Mtp2ProfileTtc is exceeded", "Mtp2ProfileTtc");
      }
    }
  }

  /**
   * Both bounds are inclusive; for example tie 8 passes and 9 throws ValueOutOfRangeException.
   */
  private static void checkIntegerAttribute(int value, String attributeName,
      int min, int max) throws MoAccessException {
    if ((value < min) || (value > max))
      throw new ValueOutOfRangeException(attributeName, "Mtp2ProfileTtc");
  }

  // min itself is allowed, values above min and below actualMin are rejected
  private static void checkIntegerAttributeWithDiscreteValue(int value,
      String attributeName, int min, int max, int actualMin)
      throws MoAccessException {
    // The range test runs first, so a value outside min to max gets ValueOutOfRangeException
    // rather than IllegalAttributeValueException.
    if ((value < min) || (value > max))
      throw new ValueOutOfRangeException(attributeName, "Mtp2ProfileTtc");

    // For timerTo, with 0, 255 and 10, a value of 0 passes, 9 fails here and 10 passes.
    if ((value > min) && (value < actualMin))
      throw new IllegalAttributeValueException("The attribute value is illegal, double check allowed values.", attributeName, "Mtp2ProfileTtc");
  }

}
