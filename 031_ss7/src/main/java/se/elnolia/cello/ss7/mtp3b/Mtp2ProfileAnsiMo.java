/*
 * Declares a managed object type as an interface that joins the framework's ManagedObject contract
 * with the Mtp2ProfileAnsi interface and adds no methods. What it adds is a set of string
 * constants giving each profile attribute's name, among them the SUERM, timer, congestion, N1ONSET
 * and N2ONSET values and reservedBy. Interface fields are public, static and final whether or not
 * final is written, so every constant here is a compile-time constant.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2ProfileAnsi;

/**
 * Implementing classes must satisfy both parent interfaces; this interface contributes only the
 * names below.
 */
public interface Mtp2ProfileAnsiMo extends ManagedObject, Mtp2ProfileAnsi {

    final String SUERM_T = "suermT";

    final String SUERM_D = "suermD";

    final String SUERM_N = "suermN";

    final String TIN = "tin";

    final String TIE = "tie";

    final String PROVINGS = "provings";

    /**
     * The timer names run from timerT1 to timerT7, with T4 split into separate timerT4n and
     * timerT4e attributes and no plain timerT4.
     */
    final String TIMER_T1 = "timerT1";

    final String TIMER_T2 = "timerT2";

    final String TIMER_T3 = "timerT3";

    final String TIMER_T4N = "timerT4n";

    final String TIMER_T4E = "timerT4e";

    final String TIMER_T5 = "timerT5";

    final String TIMER_T6 = "timerT6";

    final String TIMER_T7 = "timerT7";

    /**
     * attribute bit_rate
     * 
     */
    final String BIT_RATE = "bitRate";

    /**
     * attribute error_correction
     * 
     */
    final String ERROR_CORRECTION = "errorCorrection";

    /**
     * attribute congestionOnSet1
     * 
     */
    final String CONGESTIONONSET1 = "congestionOnSet1";

    /**
     * attribute congestionOnSet2
     * 
     */
    final String CONGESTIONONSET2 = "congestionOnSet2";

    /**
     * attribute congestionOnSet3
     * 
     */
    final String CONGESTIONONSET3 = "congestionOnSet3";

    /**
     * attribute congestionAbatement1
     * 
     */
    final String CONGESTIONABATEMENT1 = "congestionAbatement1";

    /**
     * attribute congestionAbatement2
     * 
     */
    final String CONGESTIONABATEMENT2 = "congestionAbatement2";

    /**
     * attribute congestionAbatement3
     * 
     */
    final String CONGESTIONABATEMENT3 = "congestionAbatement3";

    /**
     * attribute congestionDiscardLevel1
     * 
     */
    final String CONGESTIONDISCARDLEVEL1 = "congestionDiscardLevel1";

    /**
     * attribute congestionDiscardLevel2
     * 
     */
    final String CONGESTIONDISCARDLEVEL2 = "congestionDiscardLevel2";

    /**
     * attribute congestionDiscardLevel3
     * 
     */
    final String CONGESTIONDISCARDLEVEL3 = "congestionDiscardLevel3";
    
    /**
     * attribute n1Onset
     * 
     */
    final String N1ONSET = "n1Onset";

    /**
     * attribute n2Onset
     * 
     */
    final String N2ONSET = "n2Onset";

    /**
     * reservedBy
     * 
     */
    final String RESERVED_BY = "reservedBy";

}
