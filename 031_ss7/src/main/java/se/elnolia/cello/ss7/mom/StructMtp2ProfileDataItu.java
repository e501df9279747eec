/*
 * Holds the element names, limits and defaults for a 27-element profile record, and builds that
 * record as a Struct. createStruct boxes its int arguments into an Object array and hands it with
 * ELEMENT_NAMES to StructImpl, so each value is matched to its name by position alone. The MIN,
 * MAX and DEFAULT constants are published for callers; nothing in this class reads them.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves as a holder
 * of constants and one factory method.
 */
public abstract class StructMtp2ProfileDataItu {

	/**
	 * Each element follows one pattern: a name string used as the Struct key, a MIN/MAX pair
	 * bounding its value and a DEFAULT. Here the default sits at the top of the range (64 of
	 * 1..64), as it also does for suermD (256) and n1Onset (127).
	 */
	public static final String SUERM_T = "suermT";
	public static final int SUERM_T_MIN = 1;
	public static final int SUERM_T_MAX = 64;
	public static final int SUERM_T_DEFAULT = 64;

	public static final String SUERM_D = "suermD";
	public static final int SUERM_D_MIN = 1;
	public static final int SUERM_D_MAX = 256;
	public static final int SUERM_D_DEFAULT = 256;

	public static final String SUERM_N = "suermN";
	public static final int SUERM_N_MIN = 1;
	public static final int SUERM_N_MAX = 256;
	public static final int SUERM_N_DEFAULT = 16;

	public static final String TIN = "tin";
	public static final int TIN_MIN = 1;
	public static final int TIN_MAX = 7;
	public static final int TIN_DEFAULT = 4;

	public static final String TIE = "tie";
	public static final int TIE_MIN = 1;
	public static final int TIE_MAX = 7;
	public static final int TIE_DEFAULT = 1;

	public static final String PROVINGS = "provings";
	public static final int PROVINGS_MIN = 1;
	public static final int PROVINGS_MAX = 7;
	public static final int PROVINGS_DEFAULT = 5;

	/**
	 * Timers T1, T2, T3 and T6 share the range 500..300000, while T4n, T4e, T5 and T7 below use
	 * 50..60000; defaults differ widely within those, e.g. T1 45000 against T3 1500.
	 */
	public static final String TIMER_T1 = "timerT1";
	public static final int TIMER_T1_MIN = 500;
	public static final int TIMER_T1_MAX = 300000;
	public static final int TIMER_T1_DEFAULT = 45000;

	public static final String TIMER_T2 = "timerT2";
	public static final int TIMER_T2_MIN = 500;
	public static final int TIMER_T2_MAX = 300000;
	public static final int TIMER_T2_DEFAULT = 30000;

	public static final String TIMER_T3 = "timerT3";
	public static final int TIMER_T3_MIN = 500;
	public static final int TIMER_T3_MAX = 300000;
	public static final int TIMER_T3_DEFAULT = 1500;

	public static final String TIMER_T4N = "timerT4n";
	public static final int TIMER_T4N_MIN = 50;
	public static final int TIMER_T4N_MAX = 60000;
	public static final int TIMER_T4N_DEFAULT = 8200;

	public static final String TIMER_T4E = "timerT4e";
	public static final int TIMER_T4E_MIN = 50;
	public static final int TIMER_T4E_MAX = 60000;
	public static final int TIMER_T4E_DEFAULT = 500;

	public static final String TIMER_T5 = "timerT5";
	public static final int TIMER_T5_MIN = 50;
	public static final int TIMER_T5_MAX = 60000;
	public static final int TIMER_T5_DEFAULT = 100;

	public static final String TIMER_T6 = "timerT6";
	public static final int TIMER_T6_MIN = 500;
	public static final int TIMER_T6_MAX = 300000;
	public static final int TIMER_T6_DEFAULT = 5000;

	public static final String TIMER_T7 = "timerT7";
	public static final int TIMER_T7_MIN = 50;
	public static final int TIMER_T7_MAX = 60000;
	public static final int TIMER_T7_DEFAULT = 1500;

	/**
	 * Only 0 and 1 are in range here; the TTC class widens this to 0..2 with a default of 2.
	 */
	public static final String BIT_RATE = "bitRate";
	public static final int BIT_RATE_MIN = 0;
	public static final int BIT_RATE_MAX = 1;
	public static final int BIT_RATE_DEFAULT = 0;

	/**
	 * Unlike every other element here, errorCorrection has no MIN, MAX or DEFAULT constant, yet
	 * createStruct still takes it as an int in slot 16.
	 */
	public static final String ERROR_CORRECTION = "errorCorrection";

	/**
	 * The onset, abatement and discard sets all use 1..100. Their defaults keep each abatement
	 * below its onset (60<70, 71<80, 81<90) and each discard level at or above its onset (80, 90,
	 * 95 against 70, 80, 90); createStruct does not check this ordering for caller values.
	 */
	public static final String CONGESTION_ON_SET1 = "congestionOnSet1";
	public static final int CONGESTION_ON_SET1_MIN = 1;
	public static final int CONGESTION_ON_SET1_MAX = 100;
	public static final int CONGESTION_ON_SET1_DEFAULT = 70;

	public static final String CONGESTION_ON_SET2 = "congestionOnSet2";
	public static final int CONGESTION_ON_SET2_MIN = 1;
	public static final int CONGESTION_ON_SET2_MAX = 100;
	public static final int CONGESTION_ON_SET2_DEFAULT = 80;

	public static final String CONGESTION_ON_SET3 = "congestionOnSet3";
	public static final int CONGESTION_ON_SET3_MIN = 1;
	public static final int CONGESTION_ON_SET3_MAX = 100;
	public static final int CONGESTION_ON_SET3_DEFAULT = 90;

	public static final String CONGESTION_ABATEMENT1 = "congestionAbatement1";
	public static final int CONGESTION_ABATEMENT1_MIN = 1;
	public static final int CONGESTION_ABATEMENT1_MAX = 100;
	public static final int CONGESTION_ABATEMENT1_DEFAULT = 60;

	public static final String CONGESTION_ABATEMENT2 = "congestionAbatement2";
	public static final int CONGESTION_ABATEMENT2_MIN = 1;
	public static final int CONGESTION_ABATEMENT2_MAX = 100;
	public static final int CONGESTION_ABATEMENT2_DEFAULT = 71;

	public static final String CONGESTION_ABATEMENT3 = "congestionAbatement3";
	public static final int CONGESTION_ABATEMENT3_MIN = 1;
	public static final int CONGESTION_ABATEMENT3_MAX = 100;
	public static final int CONGESTION_ABATEMENT3_DEFAULT = 81;

	public static final String CONGESTION_DISCARD_LEVEL1 = "congestionDiscardLevel1";
	public static final int CONGESTION_DISCARD_LEVEL1_MIN = 1;
	public static final int CONGESTION_DISCARD_LEVEL1_MAX = 100;
	public static final int CONGESTION_DISCARD_LEVEL1_DEFAULT = 80;

	public static final String CONGESTION_DISCARD_LEVEL2 = "congestionDiscardLevel2";
	public static final int CONGESTION_DISCARD_LEVEL2_MIN = 1;
	public static final int CONGESTION_DISCARD_LEVEL2_MAX = 100;
	public static final int CONGESTION_DISCARD_LEVEL2_DEFAULT = 90;

	public static final String CONGESTION_DISCARD_LEVEL3 = "congestionDiscardLevel3";
	public static final int CONGESTION_DISCARD_LEVEL3_MIN = 1;
	public static final int CONGESTION_DISCARD_LEVEL3_MAX = 100;
	public static final int CONGESTION_DISCARD_LEVEL3_DEFAULT = 95;

	public static final String N1_ONSET = "n1Onset";
	public static final int N1_ONSET_MIN = 1;
	public static final int N1_ONSET_MAX = 127;
	public static final int N1_ONSET_DEFAULT = 127;

	public static final String N2_ONSET = "n2Onset";
	public static final int N2_ONSET_MIN = 1;
	public static final int N2_ONSET_MAX = 35052;
	public static final int N2_ONSET_DEFAULT = 1057;

	/**
	 * Fixes the key order for every struct built here; its 27 entries must stay in the same order
	 * as the values array in createStruct, or values are stored under the wrong names. The field
	 * is public and not final, so replacing or editing it changes every struct created afterwards.
	 */
	public static String[] ELEMENT_NAMES = { SUERM_T, SUERM_D, SUERM_N, TIN, TIE,
			PROVINGS, TIMER_T1, TIMER_T2, TIMER_T3, TIMER_T4N, TIMER_T4E,
			TIMER_T5, TIMER_T6, TIMER_T7, BIT_RATE, ERROR_CORRECTION,
			CONGESTION_ON_SET1, CONGESTION_ON_SET2, CONGESTION_ON_SET3,
			CONGESTION_ABATEMENT1, CONGESTION_ABATEMENT2,
			CONGESTION_ABATEMENT3, CONGESTION_DISCARD_LEVEL1,
			CONGESTION_DISCARD_LEVEL2, CONGESTION_DISCARD_LEVEL3, N1_ONSET,
			N2_ONSET };

	/**
	 * Takes one int per element in ELEMENT_NAMES order and performs no range checks, so a value
	 * outside the constants, e.g. tin = 9 against TIN_MAX 7, is stored as given.
	 */
	public static Struct createStruct(int suermT, int suermD, int suermN,
			int tin, int tie, int provings, int timerT1, int timerT2,
			int timerT3, int timerT4n, int timerT4e, int timerT5, int timerT6,
			int timerT7, int bitRate, int errorCorrection,
			int congestionOnSet1, int congestionOnSet2, int congestionOnSet3,
			int congestionAbatement1, int congestionAbatement2,
			int congestionAbatement3, int congestionDiscardLevel1,
			int congestionDiscardLevel2, int congestionDiscardLevel3,
			int n1Onset, int n2Onset) {
		// Boxes each argument with new Integer so the array holds objects; the order of this list
		// is the only link from each value to its name.
		Object[] values = { new Integer(suermT), new Integer(suermD),
				new Integer(suermN), new Integer(tin), new Integer(tie),
				new Integer(provings), new Integer(timerT1),
				new Integer(timerT2), new Integer(timerT3),
				new Integer(timerT4n), new Integer(timerT4e),
				new Integer(timerT5), new Integer(timerT6),
				new Integer(timerT7), new Integer(bitRate),
				new Integer(errorCorrection), new Integer(congestionOnSet1),
				new Integer(congestionOnSet2), new Integer(congestionOnSet3),
				new Integer(congestionAbatement1),
				new Integer(congestionAbatement2),
				new Integer(congestionAbatement3),
				new Integer(congestionDiscardLevel1),
				new Integer(congestionDiscardLevel2),
				new Integer(congestionDiscardLevel3), new Integer(n1Onset),
				new Integer(n2Onset) };
		// Passes the shared ELEMENT_NAMES array itself together with the freshly built values
		// array.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
