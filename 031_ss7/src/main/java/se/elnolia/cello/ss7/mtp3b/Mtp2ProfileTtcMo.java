/*
 * Declares the Mtp2ProfileTtc managed object type, joining ManagedObject with Mtp2ProfileTtc and
 * adding only attribute-name constants. Its set differs from the ANSI, China and ITU profiles: it
 * adds profileData, the timerTfa through timerTe group, maxRTB and ituAlignment, and has no
 * suermN, tin, timerT4n, errorCorrection, n1Onset or n2Onset.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2ProfileTtc;

public interface Mtp2ProfileTtcMo extends ManagedObject, Mtp2ProfileTtc {

    final String PROFILE_DATA = "profileData";

    final String SUERM_T = "suermT";

    final String SUERM_D = "suermD";

    final String TIE = "tie";

    final String PROVINGS = "provings";

    final String TIMER_T1 = "timerT1";

    final String TIMER_T2 = "timerT2";

    final String TIMER_T3 = "timerT3";

    /**
     * Only the timerT4e variant of T4 exists in this profile, so a reference to
     * Mtp2ProfileTtcMo.TIMER_T4N does not compile.
     */
    final String TIMER_T4E = "timerT4e";

    final String TIMER_T5 = "timerT5";

    final String TIMER_T6 = "timerT6";

    final String TIMER_T7 = "timerT7";

    final String BIT_RATE = "bitRate";

    final String CONGESTIONONSET1 = "congestionOnSet1";

    final String CONGESTIONONSET2 = "congestionOnSet2";

    final String CONGESTIONONSET3 = "congestionOnSet3";

    final String CONGESTIONABATEMENT1 = "congestionAbatement1";

    final String CONGESTIONABATEMENT2 = "congestionAbatement2";

    final String CONGESTIONABATEMENT3 = "congestionAbatement3";

    final String CONGESTIONDISCARDLEVEL1 = "congestionDiscardLevel1";

    final String CONGESTIONDISCARDLEVEL2 = "congestionDiscardLevel2";

    final String CONGESTIONDISCARDLEVEL3 = "congestionDiscardLevel3";

    final String TIMER_TFA = "timerTfa";

    final String TIMER_TFI = "timerTfi";

    final String TIMER_TO = "timerTo";

    final String TIMER_TA = "timerTa";

    final String TIMER_TS = "timerTs";

    final String TIMER_TST = "timerTst";

    final String TIMER_TE = "timerTe";

    final String MAX_RTB = "maxRTB";
    
    final String ITU_ALIGNMENT = "ituAlignment";

    final String RESERVED_BY = "reservedBy";

}
