package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * A Struct class
 */
public abstract class StructMtp2HslCongestChina {
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ON_SET1 = "congestionOnSet1";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET1_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET1_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET1_DEFAULT = 70;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ON_SET2 = "congestionOnSet2";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET2_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET2_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET2_DEFAULT = 80;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ON_SET3 = "congestionOnSet3";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET3_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET3_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ON_SET3_DEFAULT = 90;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ABATEMENT1 = "congestionAbatement1";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT1_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT1_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT1_DEFAULT = 60;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ABATEMENT2 = "congestionAbatement2";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT2_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT2_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT2_DEFAULT = 71;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_ABATEMENT3 = "congestionAbatement3";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT3_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT3_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_ABATEMENT3_DEFAULT = 81;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_DISCARD_LEVEL1 = "congestionDiscardLevel1";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL1_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL1_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL1_DEFAULT = 80;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_DISCARD_LEVEL2 = "congestionDiscardLevel2";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL2_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL2_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL2_DEFAULT = 90;
    /**
     * Struct member definition.
     */
    public static final String CONGESTION_DISCARD_LEVEL3 = "congestionDiscardLevel3";
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL3_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL3_MAX = 100;
    /**
     * Struct member definition.
     */
    public static final int CONGESTION_DISCARD_LEVEL3_DEFAULT = 95;
    /**
     * The entry names list.
     */
    public static String[] ELEMENT_NAMES = { CONGESTION_ON_SET1,
            CONGESTION_ON_SET2, CONGESTION_ON_SET3, CONGESTION_ABATEMENT1,
            CONGESTION_ABATEMENT2, CONGESTION_ABATEMENT3,
            CONGESTION_DISCARD_LEVEL1, CONGESTION_DISCARD_LEVEL2,
            CONGESTION_DISCARD_LEVEL3 };

    /**
     * Creates a new instance of the struct with the given values of the
     * members. Use this instead of 'new'.
     * 
     * @param congestionOnSet1
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 1. IMPORTANT:
     *            congestion onset and abatement level define a hysteresis that
     *            should be retained; the onset level should be higher than the
     *            abatement level.
     * @param congestionOnSet2
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 2. IMPORTANT:
     *            congestion onset and abatement level define a hysteresis that
     *            should be retained; the onset level should be higher than the
     *            abatement level.
     * @param congestionOnSet3
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 3. IMPORTANT:
     *            congestion onset and abatement level define a hysteresis that
     *            should be retained; the onset level should be higher than the
     *            abatement level.
     * @param congestionAbatement1
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 1. IMPORTANT:
     *            congestion onset and abatement level define a hysteresis that
     *            should be retained; the onset level should be higher than the
     *            abatement level.
     * @param congestionAbatement2
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 2 to Congestion
     *            Level 1. IMPORTANT: congestion onset and abatement level
     *            define a hysteresis that should be retained; the onset level
     *            should be higher than the abatement level.
     * @param congestionAbatement3
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 3 to Congestion
     *            Level 2. IMPORTANT: congestion onset and abatement level
     *            define a hysteresis that should be retained; the onset level
     *            should be higher than the abatement level.
     * @param congestionDiscardLevel1
     *            Discription: To be used if congestionMethod is
     *            MTP2_CONGEST_RFC4406. In case of congestion, this parameter
     *            specifies at what level 1 congestion the above layer will
     *            discard messages. IMPORTANT: congestion onset and discard
     *            level define a hysteresis that should be retained; the onset
     *            level should be lower than the discard level.
     * @param congestionDiscardLevel2
     *            Discription: To be used if congestionMethod is
     *            MTP2_CONGEST_RFC4406. In case of congestion, this parameter
     *            specifies at what level 2 congestion the above layer will
     *            discard messages. IMPORTANT: congestion onset and discard
     *            level define a hysteresis that should be retained; the onset
     *            level should be lower than the discard level.
     * @param congestionDiscardLevel3
     *            Discription: To be used if congestionMethod is
     *            MTP2_CONGEST_RFC4406. In case of congestion, this parameter
     *            specifies at what level 3 congestion the above layer will
     *            discard messages. IMPORTANT: congestion onset and discard
     *            level define a hysteresis that should be retained; the onset
     *            level should be lower than the discard level.
     * @return A Struct instance have the members set accordingly.
     */
    public static Struct createStruct(int congestionOnSet1,
            int congestionOnSet2, int congestionOnSet3,
            int congestionAbatement1, int congestionAbatement2,
            int congestionAbatement3, int congestionDiscardLevel1,
            int congestionDiscardLevel2, int congestionDiscardLevel3) {

        // The array length must equal ELEMENT_NAMES.length, which is 9 here. Both arrays are
        // passed together to StructImpl, and each value sits at the same index as its name. A
        // tenth assignment would throw ArrayIndexOutOfBoundsException, and a dropped one would
        // leave a null in the last slot.
        final Object values[] = new Object[9];
        // The running index fills the slots in the exact order of ELEMENT_NAMES. Reordering these
        // assignments or the names moves a value silently onto another member's name, because
        // every parameter is an int and nothing else ties them together.
        int i = 0;
        // Index 0. Each int is wrapped as an Integer because the array is Object[]. Nothing here
        // checks the value against CONGESTION_ON_SET1_MIN..MAX (1..100), so out-of-range input is
        // stored unchanged. The caller must keep the value in range and above
        // congestionAbatement1.
        values[i++] = new Integer(congestionOnSet1);
        // Index 1, range 1..100, default 80. With congestionAbatement2 at its default of 71, the
        // level 2 hysteresis band is 9 points wide.
        values[i++] = new Integer(congestionOnSet2);
        // Index 2, default 90. It must lie above congestionAbatement3 (default 81) and below
        // congestionDiscardLevel3 (default 95), and only the caller enforces both bounds.
        values[i++] = new Integer(congestionOnSet3);
        // Index 3, default 60. The onset must stay higher than the abatement, and no code here
        // checks it. An abatement equal to or above congestionOnSet1 (default 70) removes the
        // hysteresis.
        values[i++] = new Integer(congestionAbatement1);
        // Index 4, default 71. This lies above onset level 1 (70) and below onset level 2 (80), so
        // the default levels interleave.
        values[i++] = new Integer(congestionAbatement2);
        // Index 5, default 81. This is one point above onset level 2 (80) and nine below onset
        // level 3 (90).
        values[i++] = new Integer(congestionAbatement3);
        // Index 6. The discard level must be higher than the matching onset level: default 80
        // against onset level 1 at 70.
        values[i++] = new Integer(congestionDiscardLevel1);
        // Index 7, default 90 against onset level 2 at 80, giving a 10-point gap.
        values[i++] = new Integer(congestionDiscardLevel2);
        // Index 8, the last slot. After this step i equals 9, the array length.
        values[i++] = new Integer(congestionDiscardLevel3);
        // A new Struct is built on every call, and it holds the member names in ELEMENT_NAMES
        // order.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
