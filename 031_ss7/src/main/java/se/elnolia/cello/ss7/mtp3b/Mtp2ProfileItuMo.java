/*
 * Declares the Mtp2ProfileItu managed object type by combining ManagedObject with Mtp2ProfileItu,
 * adding only attribute-name constants and no methods. The constants match the ANSI and China
 * profile interfaces name for name and value for value, though here none carries a doc comment
 * except reservedBy. Each is implicitly public, static and final.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2ProfileItu;

public interface Mtp2ProfileItuMo extends ManagedObject, Mtp2ProfileItu {

    final String SUERM_T = "suermT";

    final String SUERM_D = "suermD";

    final String SUERM_N = "suermN";

    final String TIN = "tin";

    final String TIE = "tie";

    final String PROVINGS = "provings";

    final String TIMER_T1 = "timerT1";

    final String TIMER_T2 = "timerT2";

    final String TIMER_T3 = "timerT3";

    final String TIMER_T4N = "timerT4n";

    final String TIMER_T4E = "timerT4e";

    final String TIMER_T5 = "timerT5";

    final String TIMER_T6 = "timerT6";

    final String TIMER_T7 = "timerT7";

    final String BIT_RATE = "bitRate";

    final String ERROR_CORRECTION = "errorCorrection";

    /**
     * Congestion settings come in three numbered levels for each of onset, abatement and discard,
     * nine attributes in all.
     */
    final String CONGESTIONONSET1 = "congestionOnSet1";

    final String CONGESTIONONSET2 = "congestionOnSet2";

    final String CONGESTIONONSET3 = "congestionOnSet3";

    final String CONGESTIONABATEMENT1 = "congestionAbatement1";

    final String CONGESTIONABATEMENT2 = "congestionAbatement2";

    final String CONGESTIONABATEMENT3 = "congestionAbatement3";

    final String CONGESTIONDISCARDLEVEL1 = "congestionDiscardLevel1";

    final String CONGESTIONDISCARDLEVEL2 = "congestionDiscardLevel2";

    final String CONGESTIONDISCARDLEVEL3 = "congestionDiscardLevel3";

    final String N1ONSET = "n1Onset";

    final String N2ONSET = "n2Onset";

    /**
     * reservedBy
     * 
     */
    final String RESERVED_BY = "reservedBy";

}
