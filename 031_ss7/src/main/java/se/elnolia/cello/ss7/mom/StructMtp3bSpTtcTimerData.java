/*
 * Defines the TTC timer set of an MTP3b Signaling Point MO in the same shape as the ITU set. Each
 * timer has a String key and MIN 1, MAX 65535 and DEFAULT constants, and createStruct boxes 16
 * ints in ELEMENT_NAMES order into a Struct. Keys shared with the ITU set, such as "timerT1", use
 * the same text and the same defaults. The TTC set omits T5, T12 to T14, T18 to T23, SLTA, SLTM
 * and every M3UA timer, and adds SRT, so the two structs differ in both length and element
 * positions.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Data structure for MTP3b Signaling Point MO timers for TTC
 * version.
 */
public abstract class StructMtp3bSpTtcTimerData {

    /**
     * As in the ITU set, only the String keys go into the struct. The MIN, MAX and DEFAULT
     * constants are not read by createStruct, which stores any int it receives.
     */
    public static final String TIMER_T1                  = "timerT1"                  ;
    public static final int    TIMER_T1_MIN              = 1                           ;
    public static final int    TIMER_T1_MAX              = 65535                       ;
    public static final int    TIMER_T1_DEFAULT          = 10                          ;

    public static final String TIMER_T2                  = "timerT2"                  ;
    public static final int    TIMER_T2_MIN              = 1                           ;
    public static final int    TIMER_T2_MAX              = 65535                       ;
    public static final int    TIMER_T2_DEFAULT          = 10                          ;

    public static final String TIMER_T3                  = "timerT3"                  ;
    public static final int    TIMER_T3_MIN              = 1                           ;
    public static final int    TIMER_T3_MAX              = 65535                       ;
    public static final int    TIMER_T3_DEFAULT          = 10                          ;

    public static final String TIMER_T4                  = "timerT4"                  ;
    public static final int    TIMER_T4_MIN              = 1                           ;
    public static final int    TIMER_T4_MAX              = 65535                       ;
    public static final int    TIMER_T4_DEFAULT          = 10                          ;

    /**
     * No T5 is defined, so T6 follows T4 directly. In the arrays below, T6 therefore sits at index
     * 4, whereas in the ITU struct it sits at index 5.
     */
    public static final String TIMER_T6                  = "timerT6"                  ;
    public static final int    TIMER_T6_MIN              = 1                           ;
    public static final int    TIMER_T6_MAX              = 65535                       ;
    public static final int    TIMER_T6_DEFAULT          = 9                           ;

    public static final String TIMER_T8                  = "timerT8"                  ;
    public static final int    TIMER_T8_MIN              = 1                           ;
    public static final int    TIMER_T8_MAX              = 65535                       ;
    public static final int    TIMER_T8_DEFAULT          = 8                           ;

    public static final String TIMER_T10                 = "timerT10"                 ;
    public static final int    TIMER_T10_MIN             = 1                           ;
    public static final int    TIMER_T10_MAX             = 65535                       ;
    public static final int    TIMER_T10_DEFAULT         = 400                         ;

    public static final String TIMER_T17                 = "timerT17"                 ;
    public static final int    TIMER_T17_MIN             = 1                           ;
    public static final int    TIMER_T17_MAX             = 65535                       ;
    public static final int    TIMER_T17_DEFAULT         = 9                           ;

    /**
     * SRT exists only in the TTC set, with a default of 100. It is placed between T17 and TBSNT,
     * which shifts every later element one index compared with a plain removal of the ITU-only
     * timers.
     */
    public static final String TIMER_SRT                 = "timerSrt"                 ;
    public static final int    TIMER_SRT_MIN             = 1                           ;
    public static final int    TIMER_SRT_MAX             = 65535                       ;
    public static final int    TIMER_SRT_DEFAULT         = 100                         ;


    public static final String TIMER_TBSNT               = "timerTBsnt"               ;
    public static final int    TIMER_TBSNT_MIN           = 1                           ;
    public static final int    TIMER_TBSNT_MAX           = 65535                       ;
    public static final int    TIMER_TBSNT_DEFAULT       = 10                          ;

    public static final String TIMER_TRETRIEVAL          = "timerTRetrieval"          ;
    public static final int    TIMER_TRETRIEVAL_MIN      = 1                           ;
    public static final int    TIMER_TRETRIEVAL_MAX      = 65535                       ;
    public static final int    TIMER_TRETRIEVAL_DEFAULT  = 10                          ;

    public static final String TIMER_TSTART              = "timerTStart"              ;
    public static final int    TIMER_TSTART_MIN          = 1                           ;
    public static final int    TIMER_TSTART_MAX          = 65535                       ;
    /**
     * TSTART keeps the default of 1200 used in the ITU set.
     */
    public static final int    TIMER_TSTART_DEFAULT      = 1200                        ;
    
    public static final String TIMER_TC                  = "timerTc"                  ;
    public static final int    TIMER_TC_MIN              = 1                           ;
    public static final int    TIMER_TC_MAX              = 65535                       ;
    public static final int    TIMER_TC_DEFAULT          = 50                          ;
    
    /**
     * T15, T16 and TDLACK come last, after TC, so T15 sits at index 13. Their defaults of 20, 14
     * and 20 match the ITU set.
     */
    public static final String TIMER_T15                 = "timerT15"                ;
    public static final int    TIMER_T15_MIN             = 1                           ;
    public static final int    TIMER_T15_MAX             = 65535                       ;
    public static final int    TIMER_T15_DEFAULT         = 20                          ;
    
    public static final String TIMER_T16                 = "timerT16"                ;
    public static final int    TIMER_T16_MIN             = 1                           ;
    public static final int    TIMER_T16_MAX             = 65535                       ;
    public static final int    TIMER_T16_DEFAULT         = 14                          ;
    
    public static final String TIMER_TDLACK              = "timerTDlack"             ;
    public static final int    TIMER_TDLACK_MIN          = 1                           ;
    public static final int    TIMER_TDLACK_MAX          = 65535                       ;
    public static final int    TIMER_TDLACK_DEFAULT      = 20                          ;
    
    /**
     * The 16 names here pair by index with the 16 createStruct parameters and values. For example,
     * index 8 is TIMER_SRT and receives timerSrt. Reordering, adding or removing an entry needs
     * the same edit in all three places. The same array object is passed to every StructImpl built
     * here.
     */
    public static String[] ELEMENT_NAMES = {
        TIMER_T1                  ,
        TIMER_T2                  ,
        TIMER_T3                  ,
        TIMER_T4                  ,
        TIMER_T6                  ,
        TIMER_T8                  ,
        TIMER_T10                 ,
        TIMER_T17                 ,
        TIMER_SRT                 ,
        TIMER_TBSNT               ,
        TIMER_TRETRIEVAL          ,
        TIMER_TSTART              ,
        TIMER_TC                  ,
        TIMER_T15                 ,
        TIMER_T16                 ,
        TIMER_TDLACK                 
    };
  
    /**
     * Creates a struct according to corresponding MO.
     * @return  The struct.
     */
    public static Struct createStruct(
            int timerT1,
            int timerT2,
            int timerT3,
            int timerT4,
            int timerT6,
            int timerT8,
            int timerT10,
            int timerT17,
            int timerSrt,
            int timerTBsnt,
            int timerTRetrieval,
            int timerTStart,
            int timerTc,
            int timerT15,
            int timerT16,
            int timerTDlack) {
        // The ints are boxed in ELEMENT_NAMES order with no range check against the MIN and MAX
        // constants, so an out-of-range value such as 0 is stored unchanged.
        Object[] values = {
            new Integer(timerT1),
            new Integer(timerT2),
            new Integer(timerT3),
            new Integer(timerT4),
            new Integer(timerT6),
            new Integer(timerT8),
            new Integer(timerT10),
            new Integer(timerT17),
            new Integer(timerSrt),
            new Integer(timerTBsnt),
            new Integer(timerTRetrieval),
            new Integer(timerTStart),
            new Integer(timerTc),
            new Integer(timerT15),
            new Integer(timerT16),
            new Integer(timerTDlack)};
        // StructImpl receives 16 names and 16 values as parallel arrays.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
