package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * A Struct class
 */
public abstract class StructMtp2ProfileDataAnsi {
    /**
     * Struct member definition.
     */
    public static final String SUERM_T = "suermT";
    /**
     * Struct member definition.
     */
    public static final int SUERM_T_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int SUERM_T_MAX = 511;
    /**
     * Struct member definition.
     */
    public static final int SUERM_T_DEFAULT = 64;
    /**
     * Struct member definition.
     */
    public static final String SUERM_D = "suermD";
    /**
     * Struct member definition.
     */
    public static final int SUERM_D_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int SUERM_D_MAX = 256;
    /**
     * Struct member definition.
     */
    public static final int SUERM_D_DEFAULT = 256;
    /**
     * Struct member definition.
     */
    public static final String SUERM_N = "suermN";
    /**
     * Struct member definition.
     */
    public static final int SUERM_N_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int SUERM_N_MAX = 256;
    /**
     * Struct member definition.
     */
    public static final int SUERM_N_DEFAULT = 16;
    /**
     * Struct member definition.
     */
    public static final String TIN = "tin";
    /**
     * Struct member definition.
     */
    public static final int TIN_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int TIN_MAX = 7;
    /**
     * Struct member definition.
     */
    public static final int TIN_DEFAULT = 4;
    /**
     * Struct member definition.
     */
    public static final String TIE = "tie";
    /**
     * Struct member definition.
     */
    public static final int TIE_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int TIE_MAX = 7;
    /**
     * Struct member definition.
     */
    public static final int TIE_DEFAULT = 1;
    /**
     * Struct member definition.
     */
    public static final String PROVINGS = "provings";
    /**
     * Struct member definition.
     */
    public static final int PROVINGS_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int PROVINGS_MAX = 7;
    /**
     * Struct member definition.
     */
    public static final int PROVINGS_DEFAULT = 5;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T1 = "timerT1";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T1_MIN = 500;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T1_MAX = 300000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T1_DEFAULT = 13000;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T2 = "timerT2";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T2_MIN = 500;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T2_MAX = 300000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T2_DEFAULT = 11500;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T3 = "timerT3";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T3_MIN = 500;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T3_MAX = 300000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T3_DEFAULT = 11500;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T4N = "timerT4n";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4N_MIN = 50;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4N_MAX = 60000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4N_DEFAULT = 2300;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T4E = "timerT4e";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4E_MIN = 50;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4E_MAX = 60000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T4E_DEFAULT = 600;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T5 = "timerT5";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T5_MIN = 50;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T5_MAX = 60000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T5_DEFAULT = 100;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T6 = "timerT6";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T6_MIN = 500;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T6_MAX = 300000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T6_DEFAULT = 5000;
    /**
     * Struct member definition.
     */
    public static final String TIMER_T7 = "timerT7";
    /**
     * Struct member definition.
     */
    public static final int TIMER_T7_MIN = 50;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T7_MAX = 60000;
    /**
     * Struct member definition.
     */
    public static final int TIMER_T7_DEFAULT = 1500;
    /**
     * Struct member definition.
     */
    public static final String BIT_RATE = "bitRate";
    /**
     * Struct member definition.
     */
    public static final int BIT_RATE_MIN = 0;
    /**
     * Struct member definition.
     */
    public static final int BIT_RATE_MAX = 1;
    /**
     * Struct member definition.
     */
    public static final int BIT_RATE_DEFAULT = 0;
    /**
     * Struct member definition.
     */
    public static final String ERROR_CORRECTION = "errorCorrection";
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
     * Struct member definition.
     */
    public static final String N1_ONSET = "n1Onset";
    /**
     * Struct member definition.
     */
    public static final int N1_ONSET_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int N1_ONSET_MAX = 127;
    /**
     * Struct member definition.
     */
    public static final int N1_ONSET_DEFAULT = 127;
    /**
     * Struct member definition.
     */
    public static final String N2_ONSET = "n2Onset";
    /**
     * Struct member definition.
     */
    public static final int N2_ONSET_MIN = 1;
    /**
     * Struct member definition.
     */
    public static final int N2_ONSET_MAX = 35052;
    /**
     * Struct member definition.
     */
    public static final int N2_ONSET_DEFAULT = 1057;
    /**
     * The struct element names list.
     */
    public static String[] ELEMENT_NAMES = { SUERM_T, SUERM_D, SUERM_N,
            TIN, TIE, PROVINGS, TIMER_T1, TIMER_T2, TIMER_T3, TIMER_T4N,
            TIMER_T4E, TIMER_T5, TIMER_T6, TIMER_T7, BIT_RATE,
            ERROR_CORRECTION, CONGESTION_ON_SET1, CONGESTION_ON_SET2,
            CONGESTION_ON_SET3, CONGESTION_ABATEMENT1, CONGESTION_ABATEMENT2,
            CONGESTION_ABATEMENT3, CONGESTION_DISCARD_LEVEL1,
            CONGESTION_DISCARD_LEVEL2, CONGESTION_DISCARD_LEVEL3, N1_ONSET,
            N2_ONSET };

    /**
     * Creates a new instance of the struct with the given values of the
     * members. Use this instead of 'new'.
     * 
     * @param suermT
     *            Discription: This parameter specifies the threshold for when
     *            the Signaling Unit Error Rate Monitor will abort link
     *            transmission.That is a Threshold Value of 64 means that
     *            transmission will be aborted when 64 signal units of 512 have
     *            been received in errG
     * @param suermD
     *            Discription: This parameter specifies the Signaling Unit Error
     *            Rate Monitor will abort link transmission after SUERM_D error
     *            monitor D signaling units have been received in errG.
     * @param suermN
     *            Discription: This parameter specifies the Signaling Link Error
     *            Monitor X in G @ X N SUERM.
     * @param tin
     *            Discription: This parameter indicates the "normal alignment"
     *            time (T 1 + T 3 ) as defined in ITU-T Q.703 (7/96) 8
     *            Description..
     * @param tie
     *            Discription: This parameter indicates the "emergency alignment
     *            time" (T 1 + T 2 ) as defined in ITU-T Q.703 (7/96) 8
     *            Description.
     * @param provings
     *            Discription: Specifies the number proving period attempts.
     * @param timerT1
     *            Discription: Timer T1 is used when aborting proving. It
     *            defines the time-out to wait from sending of link status-idle
     *            until an acknowledgment ("reply") is received.
     * @param timerT2
     *            Discription: Timer T2 is used when aligning at the link when
     *            considered out of service. It defines the time to wait from
     *            link established until either a "normal" or an "emergency"
     *            indication is received. The ANSI value for this timer is 13.0
     *            seconds, see ANSI T1.111.3-1996, § 7.2. Note that this timer
     *            has nothing to do with timer T2 used in ITU-T Q.703
     * @param timerT3
     *            Discription: Timer T3 is used when aligning at the link. It
     *            defines the time from receiving a "normal" or an "emergency"
     *            indication to received a "Ready" indication. The ANSI value
     *            for this timer is 11.5 seconds, see ANSI T1.111.3-1996, § 7.2.
     *            This timer is known as Timer T2 in T1.111.3-1996, and is
     *            renamed here to reduce confusion with ITU-T Q.703.
     *         
     *            Note that using the ANSI value for this timer in an SS7
     *            network will cause performance problems, since timer T17
     *            expires after 14 seconds (see T1.111-1996, § 3.8.1). The ITU
     *            value for this timer is 1.5 seconds, see ITU-T Q.703, § 10. .
     * @param timerT4n
     *            Discription: Timer T4 is used when aborting proving of severe
     *            uninhibited SUERM error rate. It defines the time to wait from
     *            sending of link status-o until an acknowledgment ("reply") is
     *            received. T1 and T4 have been renamed in this implementation
     *            to reduce confusion with ITU-T Q.703.
     * @param timerT4e
     *            Discription: Timer T4 is used when aborting proving of severe
     *            inhibited SUERM error rate. It defines the time to wait from
     *            sending of link status-oe until an acknowledgment ("reply") is
     *            received. T1 and T4 have been renamed in this implementation
     *            to reduce confusion with ITU-T Q.703.
     * @param timerT5
     *            Discription: Timer T5 is used when aligning at the link. It
     *            defines the time from receiving "Ready" in AERM to responding
     *            "Ready_Sent" (and also the time from sending "Ready" in
     *            connecting until the last "Ready" message has been received).
     *            Timer T5 and T6 have been renamed in this implementation to
     *            reduce confusion with ITU-T Q.703.
     * @param timerT6
     *            Discription: Timer T6 is used when aligning at the link. It
     *            defines the time to wait from sending Ready state (i.e.,
     *            "status Ready" message is sent) until the state is exited
     *            ("Up_sent" is received). Timer T5 and T6 have been renamed in
     *            this implementation to reduce confusion with ITU-T Q.703.
     *            Timer T33 also runs during the same time interval as timer T6.
     * @param timerT7
     *            Discription: Timer T7 is used in-service. It defines the time
     *            to wait from an Up_sent state in AERM is exited and until a
     *            confirmation is received in the sending MTP2. The ANSI value
     *            for this timer is 1.5 seconds, see ANSI T1.111-1996, § 7.2.
     * @param bitRate
     *            Description: This value indicates if the link is operating as
     *            a 56 kbit/s link or a 64 kbit/s link.
     * @param errorCorrection
     *            Discription: This parameter specifies whether a link is
     *            operating with Preventive Cyclic Re-Transmission (PCR) or
     *            Basic mode.
     * @param congestionOnSet1
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 1.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionOnSet2
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 2.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionOnSet3
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to set Congestion Level 3.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionAbatement1
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 1.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionAbatement2
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 2 to Congestion
     *            Level 1.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionAbatement3
     *            Discription: Used in China. This parameter specifies the
     *            congestion level to abate Congestion Level 3 to Congestion
     *            Level 2.
     *           IMPORTANT: congestion onset and abatement level define a
     *            hysteresis that should be retained; the onset level should be
     *            higher than the abatement level.
     * @param congestionDiscardLevel1
     *            Discription:To be used if 
     *            congestionMethod is MTP2_CONGEST_RFC4406.
     *            In case of congestion, this parameter specifies at what level
     *            1 congestion the above layer will discard messages.
     *           IMPORTANT: congestion onset and discard level
     *            define a hysteresis that should be retained; the onset level
     *            should be lower than the discard level.
     * @param congestionDiscardLevel2
     * Discription:To be used if 
     *            congestionMethod is MTP2_CONGEST_RFC4406.
     *            In case of congestion, this parameter specifies at what level
     *            2 congestion the above layer will discard messages.
     *           IMPORTANT: congestion onset and discard level
     *            define a hysteresis that should be retained; the onset level
     *            should be lower than the discard level.
     * @param congestionDiscardLevel3
     * Discription:To be used if 
     *            congestionMethod is MTP2_CONGEST_RFC4406.
     *            In case of congestion, this parameter specifies at what level
     *            3 congestion the above layer will discard messages.
     *           IMPORTANT: congestion onset and discard level
     *            define a hysteresis that should be retained; the onset level
     *            should be lower than the discard level.
     * @param n1Onset
     * Description: This parameter defines the number of test messages to be sent at a 
     *              changeover onset.
     * @param n2Onset
     * Description: This parameter defines the number of test messages to be sent during the onset expect
     *              phase at a changeover onset.
     * @return A Struct instance have the members set accordingly.
     */
    public static Struct createStruct(int suermT, int suermD,
            int suermN, int tin, int tie, int provings, int timerT1,
            int timerT2, int timerT3, int timerT4n, int timerT4e,
            int timerT5, int timerT6, int timerT7, int bitRate,
            int errorCorrection, int congestionOnSet1, int congestionOnSet2,
            int congestionOnSet3, int congestionAbatement1,
            int congestionAbatement2, int congestionAbatement3,
            int congestionDiscardLevel1, int congestionDiscardLevel2,
            int congestionDiscardLevel3, int n1Onset, int n2Onset) {
        // The array length must equal the 27 entries of ELEMENT_NAMES, since both arrays are
        // passed together and matched by index. An extra assignment throws
        // ArrayIndexOutOfBoundsException, and a missing one leaves a null in the last slot.
        final Object values[] = new Object[27];
        // The slot order follows this class's ELEMENT_NAMES. It differs from
        // StructMtp2ProfileDataChina, where bitRate comes first, tie precedes tin, and timerT4e
        // precedes timerT4n. Every argument is an int, so a call written in the China order still
        // compiles and stores each value under the wrong name.
        int i = 0;
        // Index 0, suermT. The range is 1..511 and the default is 64, which the parameter text
        // reads as 64 errored units out of 512. The China profile caps this member at 64. No range
        // is checked in this method.
        values[i++] = new Integer(suermT);
        // Index 1, suermD, range 1..256. The default of 256 is also the maximum.
        values[i++] = new Integer(suermD);
        // Index 2, suermN, range 1..256, default 16.
        values[i++] = new Integer(suermN);
        // Index 3, tin, range 1..7, default 4. Here tin comes before tie.
        values[i++] = new Integer(tin);
        // Index 4, tie, range 1..7, default 1.
        values[i++] = new Integer(tie);
        // Index 5, provings, range 1..7, default 5.
        values[i++] = new Integer(provings);
        // Index 6, timerT1, range 500..300000, default 13000. Read as milliseconds, the timer
        // defaults match the seconds quoted in the parameter text, for example 11500 for the 11.5
        // s ANSI T3 value.
        values[i++] = new Integer(timerT1);
        // Index 7, timerT2, range 500..300000, default 11500.
        values[i++] = new Integer(timerT2);
        // Index 8, timerT3, default 11500, which is 11.5 s. The parameter text says this value
        // exceeds what a 14 s T17 tolerates well. The ITU figure of 1.5 s would be 1500, which is
        // the default in the China profile.
        values[i++] = new Integer(timerT3);
        // Index 9, timerT4n, range 50..60000, default 2300. In this struct T4n precedes T4e.
        values[i++] = new Integer(timerT4n);
        // Index 10, timerT4e, range 50..60000, default 600.
        values[i++] = new Integer(timerT4e);
        // Index 11, timerT5, range 50..60000. The default of 100 is only twice the minimum.
        values[i++] = new Integer(timerT5);
        // Index 12, timerT6, range 500..300000, default 5000.
        values[i++] = new Integer(timerT6);
        // Index 13, timerT7, range 50..60000. The default of 1500 is the 1.5 s ANSI value quoted
        // in the parameter text.
        values[i++] = new Integer(timerT7);
        // Index 14, bitRate. The range 0..1 admits exactly two values, one for each link speed
        // described in the parameter text, and the default is 0.
        values[i++] = new Integer(bitRate);
        // Index 15, errorCorrection. Unlike every other member, it has no MIN, MAX or DEFAULT
        // constant, so this class gives no bound to check it against.
        values[i++] = new Integer(errorCorrection);
        // Index 16, congestionOnSet1, range 1..100, default 70. It must stay above
        // congestionAbatement1 (60) and below congestionDiscardLevel1 (80). Neither bound is
        // checked here.
        values[i++] = new Integer(congestionOnSet1);
        // Index 17, congestionOnSet2, default 80. Abatement 71 and discard 90 frame it.
        values[i++] = new Integer(congestionOnSet2);
        // Index 18, congestionOnSet3, default 90. Abatement 81 and discard 95 frame it.
        values[i++] = new Integer(congestionOnSet3);
        // Index 19, congestionAbatement1, default 60. A value at or above onset level 1 removes
        // the hysteresis.
        values[i++] = new Integer(congestionAbatement1);
        // Index 20, congestionAbatement2, default 71, between onset levels 1 (70) and 2 (80).
        values[i++] = new Integer(congestionAbatement2);
        // Index 21, congestionAbatement3, default 81, between onset levels 2 (80) and 3 (90).
        values[i++] = new Integer(congestionAbatement3);
        // Index 22, congestionDiscardLevel1, default 80. It must be higher than onset level 1
        // (70).
        values[i++] = new Integer(congestionDiscardLevel1);
        // Index 23, congestionDiscardLevel2, default 90, against onset level 2 at 80.
        values[i++] = new Integer(congestionDiscardLevel2);
        // Index 24, congestionDiscardLevel3, default 95. This leaves a 5-point gap above onset
        // level 3 at 90.
        values[i++] = new Integer(congestionDiscardLevel3);
        // Index 25, n1Onset, range 1..127. The default of 127 is also the maximum.
        values[i++] = new Integer(n1Onset);
        // Index 26, n2Onset, range 1..35052, default 1057. This is the last slot, and afterwards i
        // equals 27.
        values[i++] = new Integer(n2Onset);
        // A new Struct is built on every call, with names and values paired by position.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
