/*
 * Defines names, limits and defaults for a 30-element TTC profile record and builds it as a Struct
 * through createStruct, which boxes 30 ints and pairs them by position with ELEMENT_NAMES in
 * StructImpl. It keeps the congestion elements and most timer names of the ITU class but drops
 * suermN, tin and timerT4n, and adds timerTfa through timerTe, maxRTB and ituAlignment. The limit
 * and default constants are for callers; createStruct reads none of them.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Same-named constants here often carry other values than in the ITU class (SUERM_T_MAX 511
 * against 64, PROVINGS_MAX 127 against 7), so code must use the class that matches the profile it
 * builds.
 */
public abstract class StructMtp2ProfileDataTtc {

	public static final String SUERM_T = "suermT";
	public static final int SUERM_T_MIN = 1;
	public static final int SUERM_T_MAX = 511;
	public static final int SUERM_T_DEFAULT = 285;

	public static final String SUERM_D = "suermD";
	public static final int SUERM_D_MIN = 1;
	public static final int SUERM_D_MAX = 255;
	public static final int SUERM_D_DEFAULT = 16;

	public static final String TIE = "tie";
	public static final int TIE_MIN = 1;
	public static final int TIE_MAX = 8;
	public static final int TIE_DEFAULT = 1;

	public static final String PROVINGS = "provings";
	public static final int PROVINGS_MIN = 1;
	public static final int PROVINGS_MAX = 127;
	public static final int PROVINGS_DEFAULT = 20;

	/**
	 * T1 and T2 reach 900000 here, three times the 300000 cap that T3 and T6 keep.
	 */
	public static final String TIMER_T1 = "timerT1";
	public static final int TIMER_T1_MIN = 500;
	public static final int TIMER_T1_MAX = 900000;
	public static final int TIMER_T1_DEFAULT = 5000;

	public static final String TIMER_T2 = "timerT2";
	public static final int TIMER_T2_MIN = 500;
	public static final int TIMER_T2_MAX = 900000;
	public static final int TIMER_T2_DEFAULT = 3000;

	public static final String TIMER_T3 = "timerT3";
	public static final int TIMER_T3_MIN = 500;
	public static final int TIMER_T3_MAX = 300000;
	public static final int TIMER_T3_DEFAULT = 3000;

	/**
	 * This profile has only the T4e timer; its upper bound is 300000 rather than the 60000 shared
	 * by T5 and T7.
	 */
	public static final String TIMER_T4E = "timerT4e";
	public static final int TIMER_T4E_MIN = 50;
	public static final int TIMER_T4E_MAX = 300000;
	public static final int TIMER_T4E_DEFAULT = 3000;

	public static final String TIMER_T5 = "timerT5";
	public static final int TIMER_T5_MIN = 50;
	public static final int TIMER_T5_MAX = 60000;
	public static final int TIMER_T5_DEFAULT = 200;

	public static final String TIMER_T6 = "timerT6";
	public static final int TIMER_T6_MIN = 500;
	public static final int TIMER_T6_MAX = 300000;
	public static final int TIMER_T6_DEFAULT = 10000;

	public static final String TIMER_T7 = "timerT7";
	public static final int TIMER_T7_MIN = 50;
	public static final int TIMER_T7_MAX = 60000;
	public static final int TIMER_T7_DEFAULT = 2000;

	/**
	 * The default of 2 is the top of the 0..2 range, where the ITU class allows only 0..1 and
	 * defaults to 0.
	 */
	public static final String BIT_RATE = "bitRate";
	public static final int BIT_RATE_MIN = 0;
	public static final int BIT_RATE_MAX = 2;
	public static final int BIT_RATE_DEFAULT = 2;

	/**
	 * The congestion onset, abatement and discard constants match the ITU class value for value
	 * (defaults 70/80/90, 60/71/81, 80/90/95), but they are separate copies, so a change to one
	 * class does not reach the other.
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

	/**
	 * Timers Tfa, Tfi, To, Ta, Ts and Te share 0..255, so 0 is in range for them, unlike the
	 * earlier timers whose minimum is 50 or 500.
	 */
	public static final String TIMER_TFA = "timerTfa";
	public static final int TIMER_TFA_MIN = 0;
	public static final int TIMER_TFA_MAX = 255;
	public static final int TIMER_TFA_DEFAULT = 16;

	public static final String TIMER_TFI = "timerTfi";
	public static final int TIMER_TFI_MIN = 0;
	public static final int TIMER_TFI_MAX = 255;
	public static final int TIMER_TFI_DEFAULT = 16;

	public static final String TIMER_TO = "timerTo";
	public static final int TIMER_TO_MIN = 0;
	public static final int TIMER_TO_MAX = 255;
	public static final int TIMER_TO_DEFAULT = 24;

	public static final String TIMER_TA = "timerTa";
	public static final int TIMER_TA_MIN = 0;
	public static final int TIMER_TA_MAX = 255;
	public static final int TIMER_TA_DEFAULT = 24;

	public static final String TIMER_TS = "timerTs";
	public static final int TIMER_TS_MIN = 0;
	public static final int TIMER_TS_MAX = 255;
	public static final int TIMER_TS_DEFAULT = 24;

	/**
	 * Tst stands apart from its 0-based neighbours: its bound of 255000 is a thousand times their
	 * 255, and it alone defaults to 0.
	 */
	public static final String TIMER_TST = "timerTst";
	public static final int TIMER_TST_MIN = 0;
	public static final int TIMER_TST_MAX = 255000;
	public static final int TIMER_TST_DEFAULT = 0;

	public static final String TIMER_TE = "timerTe";
	public static final int TIMER_TE_MIN = 0;
	public static final int TIMER_TE_MAX = 255;
	public static final int TIMER_TE_DEFAULT = 24;

	public static final String MAX_RTB = "maxRTB";
	public static final int MAX_RTB_MIN = 1;
	public static final int MAX_RTB_MAX = 127;
	public static final int MAX_RTB_DEFAULT = 40;

	/**
	 * ituAlignment has a default but no MIN or MAX constant, so this class states no range for it;
	 * createStruct takes it as the last of its 30 arguments.
	 */
	public static final String ITU_ALIGNMENT = "ituAlignment";
	public static final int ITU_ALIGNMENT_DEFAULT = 0;

	/**
	 * Order of the 30 keys; it must match the parameter and values order in createStruct position
	 * for position. The field is public and not final, so reassigning or editing it alters every
	 * struct built afterwards.
	 */
	public static String[] ELEMENT_NAMES = { SUERM_T, SUERM_D, TIE, PROVINGS,
			TIMER_T1, TIMER_T2, TIMER_T3, TIMER_T4E, TIMER_T5, TIMER_T6,
			TIMER_T7, BIT_RATE, CONGESTION_ON_SET1, CONGESTION_ON_SET2,
			CONGESTION_ON_SET3, CONGESTION_ABATEMENT1, CONGESTION_ABATEMENT2,
			CONGESTION_ABATEMENT3, CONGESTION_DISCARD_LEVEL1,
			CONGESTION_DISCARD_LEVEL2, CONGESTION_DISCARD_LEVEL3, TIMER_TFA,
			TIMER_TFI, TIMER_TO, TIMER_TA, TIMER_TS, TIMER_TST, TIMER_TE,
			MAX_RTB, ITU_ALIGNMENT };

	/**
	 * Takes the 30 values in ELEMENT_NAMES order without range checks; e.g. passing provings = 200
	 * stores 200 even though PROVINGS_MAX is 127.
	 */
	public static Struct createStruct(int suermT, int suermD, int tie,
			int provings, int timerT1, int timerT2, int timerT3, int timerT4e,
			int timerT5, int timerT6, int timerT7, int bitRate,
			int congestionOnSet1, int congestionOnSet2, int congestionOnSet3,
			int congestionAbatement1, int congestionAbatement2,
			int congestionAbatement3, int congestionDiscardLevel1,
			int congestionDiscardLevel2, int congestionDiscardLevel3,
			int timerTfa, int timerTfi, int timerTo, int timerTa, int timerTs,
			int timerTst, int timerTe, int maxRTB, int ituAlignment) {
		// Boxing keeps the argument order, which is the only link from each value to its key.
		Object[] values = { new Integer(suermT), new Integer(suermD),
				new Integer(tie), new Integer(provings), new Integer(timerT1),
				new Integer(timerT2), new Integer(timerT3),
				new Integer(timerT4e), new Integer(timerT5),
				new Integer(timerT6), new Integer(timerT7),
				new Integer(bitRate), new Integer(congestionOnSet1),
				new Integer(congestionOnSet2), new Integer(congestionOnSet3),
				new Integer(congestionAbatement1),
				new Integer(congestionAbatement2),
				new Integer(congestionAbatement3),
				new Integer(congestionDiscardLevel1),
				new Integer(congestionDiscardLevel2),
				new Integer(congestionDiscardLevel3), new Integer(timerTfa),
				new Integer(timerTfi), new Integer(timerTo),
				new Integer(timerTa), new Integer(timerTs),
				new Integer(timerTst), new Integer(timerTe),
				new Integer(maxRTB), new Integer(ituAlignment) };
		// Hands StructImpl the shared names array and the new values array.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
