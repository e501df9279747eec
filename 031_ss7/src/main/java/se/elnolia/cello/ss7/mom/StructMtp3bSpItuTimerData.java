/*
 * Defines the ITU timer set of an MTP3b Signaling Point MO as named elements, and builds a Struct
 * holding one int per timer. Each timer has a String key plus MIN, MAX and DEFAULT int constants.
 * Every timer here has MIN 1 and MAX 65535. Only the keys feed ELEMENT_NAMES, and createStruct
 * boxes its 38 int arguments into an Object array in that same order before handing both arrays to
 * StructImpl. All members are static, so createStruct is called on the class itself and no
 * instance state is shared.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Data structure for MTP3b Signaling Point MO timers for ITU
 * version.
 */
public abstract class StructMtp3bSpItuTimerData {

    /**
     * Each timer uses four constants. The String is the element name that ELEMENT_NAMES and
     * StructImpl receive, so its text, not the constant's Java name, identifies the value. No code
     * in this class reads the MIN, MAX or DEFAULT constants; createStruct stores whatever int it
     * is given.
     */
    public static final String TIMER_T1                  = "timerT1"                  ;
    public static final int    TIMER_T1_MIN              = 1                           ;
    public static final int    TIMER_T1_MAX              = 65535                       ;
    /**
     * A default of 10 lies inside 1..65535. Any later change to a DEFAULT here is not checked
     * against its own MIN and MAX by this class, so the two must be kept consistent by hand.
     */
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

    public static final String TIMER_T5                  = "timerT5"                  ;
    public static final int    TIMER_T5_MIN              = 1                           ;
    public static final int    TIMER_T5_MAX              = 65535                       ;
    public static final int    TIMER_T5_DEFAULT          = 10                          ;

    public static final String TIMER_T6                  = "timerT6"                  ;
    public static final int    TIMER_T6_MIN              = 1                           ;
    public static final int    TIMER_T6_MAX              = 65535                       ;
    /**
     * T6 drops to a default of 9, below the 10 used for T1 to T5. The numbering skips T7, T9 and
     * T11 because no constants exist for them, so a struct built here has no element with those
     * names.
     */
    public static final int    TIMER_T6_DEFAULT          = 9                           ;

    public static final String TIMER_T8                  = "timerT8"                  ;
    public static final int    TIMER_T8_MIN              = 1                           ;
    public static final int    TIMER_T8_MAX              = 65535                       ;
    public static final int    TIMER_T8_DEFAULT          = 8                           ;

    public static final String TIMER_T10                 = "timerT10"                 ;
    public static final int    TIMER_T10_MIN             = 1                           ;
    public static final int    TIMER_T10_MAX             = 65535                       ;
    /**
     * At 400, T10 has the same default as SLTM further down; the two are still separate elements
     * with different keys.
     */
    public static final int    TIMER_T10_DEFAULT         = 400                         ;

    public static final String TIMER_T12                 = "timerT12"                 ;
    public static final int    TIMER_T12_MIN             = 1                           ;
    public static final int    TIMER_T12_MAX             = 65535                       ;
    public static final int    TIMER_T12_DEFAULT         = 10                          ;

    public static final String TIMER_T13                 = "timerT13"                 ;
    public static final int    TIMER_T13_MIN             = 1                           ;
    public static final int    TIMER_T13_MAX             = 65535                       ;
    public static final int    TIMER_T13_DEFAULT         = 10                          ;

    public static final String TIMER_T14                 = "timerT14"                 ;
    public static final int    TIMER_T14_MIN             = 1                           ; 
    public static final int    TIMER_T14_MAX             = 65535                       ;
    public static final int    TIMER_T14_DEFAULT         = 30                          ;

    public static final String TIMER_T17                 = "timerT17"                 ;
    public static final int    TIMER_T17_MIN             = 1                           ;
    public static final int    TIMER_T17_MAX             = 65535                       ;
    public static final int    TIMER_T17_DEFAULT         = 9                           ;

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
     * TSTART has a default of 1200, well above most timers here yet still far below the shared
     * maximum of 65535.
     */
    public static final int    TIMER_TSTART_DEFAULT      = 1200                        ;
    
    public static final String TIMER_TC                  = "timerTc"                  ;
    public static final int    TIMER_TC_MIN              = 1                           ;
    public static final int    TIMER_TC_MAX              = 65535                       ;
    public static final int    TIMER_TC_DEFAULT          = 50                          ;
    
    public static final String TIMER_T18                 = "timerT18"                ;
    public static final int    TIMER_T18_MIN             = 1                           ;
    public static final int    TIMER_T18_MAX             = 65535                       ;
    /**
     * T18 to T21 have defaults between 550 and 680, which places them among the larger defaults in
     * this set.
     */
    public static final int    TIMER_T18_DEFAULT         = 550                         ;
    
    public static final String TIMER_T19                 = "timerT19"                ;
    public static final int    TIMER_T19_MIN             = 1                           ;
    public static final int    TIMER_T19_MAX             = 65535                       ;
    public static final int    TIMER_T19_DEFAULT         = 680                         ;
    
    public static final String TIMER_T20                 = "timerT20"                ;
    public static final int    TIMER_T20_MIN             = 1                           ;
    public static final int    TIMER_T20_MAX             = 65535                       ;
    public static final int    TIMER_T20_DEFAULT         = 600                         ;
    
    public static final String TIMER_T21                 = "timerT21"                ;
    public static final int    TIMER_T21_MIN             = 1                           ;
    public static final int    TIMER_T21_MAX             = 65535                       ;
    public static final int    TIMER_T21_DEFAULT         = 640                         ;
    
    public static final String TIMER_T22                 = "timerT22"                ;
    public static final int    TIMER_T22_MIN             = 1                           ;
    public static final int    TIMER_T22_MAX             = 65535                       ;
    /**
     * T22 and T23 share the largest default of the whole set, 2500, which is still inside
     * 1..65535.
     */
    public static final int    TIMER_T22_DEFAULT         = 2500                        ;
    
    public static final String TIMER_T23                 = "timerT23"                ;
    public static final int    TIMER_T23_MIN             = 1                           ;
    public static final int    TIMER_T23_MAX             = 65535                       ;
    public static final int    TIMER_T23_DEFAULT         = 2500                        ;
    
    /**
     * SLTA defaults to 100 and SLTM to 400. Both keys start with "timerSlt", but they are distinct
     * strings and so distinct elements.
     */
    public static final String TIMER_SLTA                = "timerSlta"               ;
    public static final int    TIMER_SLTA_MIN            = 1                           ;
    public static final int    TIMER_SLTA_MAX            = 65535                       ;
    public static final int    TIMER_SLTA_DEFAULT        = 100                         ;
    
    public static final String TIMER_SLTM                = "timerSltm"               ;
    public static final int    TIMER_SLTM_MIN            = 1                           ;
    public static final int    TIMER_SLTM_MAX            = 65535                       ;
    public static final int    TIMER_SLTM_DEFAULT        = 400                         ;
    
    /**
     * T15 and T16 are declared after SLTM rather than after T14, and ELEMENT_NAMES and
     * createStruct follow this declaration order. T15 therefore sits at index 24 of the arrays,
     * not next to T14 at index 10.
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
     * From here on the keys carry the "timerM3ua" prefix. For example, "timerM3uaT1" and "timerT1"
     * are different strings, so an M3UA timer and the plain timer with the same number coexist as
     * separate elements with independent defaults (5 here against 10 for T1).
     */
    public static final String TIMER_M3UA_PERIODIC_AUDIT= "timerM3uaPeriodicAudit"  ;
    public static final int    TIMER_M3UA_PERIODIC_AUDIT_MIN     = 1   ;
    public static final int    TIMER_M3UA_PERIODIC_AUDIT_MAX     = 65535   ;
    public static final int    TIMER_M3UA_PERIODIC_AUDIT_DEFAULT = 300   ;

    public static final String TIMER_M3UA_T1             = "timerM3uaT1"             ;
    public static final int    TIMER_M3UA_T1_MIN         = 1                           ;
    public static final int    TIMER_M3UA_T1_MAX         = 65535                       ;
    public static final int    TIMER_M3UA_T1_DEFAULT     = 5                           ;

    public static final String TIMER_M3UA_T3             = "timerM3uaT3"             ;
    public static final int    TIMER_M3UA_T3_MIN         = 1                          ;
    public static final int    TIMER_M3UA_T3_MAX         = 65535                      ;
    public static final int    TIMER_M3UA_T3_DEFAULT     = 5                          ;

    public static final String TIMER_M3UA_T40            = "timerM3uaT40"            ;
    public static final int    TIMER_M3UA_T40_MIN        = 1                          ;
    public static final int    TIMER_M3UA_T40_MAX        = 65535                      ;
    public static final int    TIMER_M3UA_T40_DEFAULT    = 8                          ;

    public static final String TIMER_M3UA_T41            = "timerM3uaT41"            ;
    public static final int    TIMER_M3UA_T41_MIN        = 1                          ;
    public static final int    TIMER_M3UA_T41_MAX        = 65535                      ;
    public static final int    TIMER_M3UA_T41_DEFAULT    = 8                          ;

    public static final String TIMER_M3UA_T42            = "timerM3uaT42"            ;
    public static final int    TIMER_M3UA_T42_MIN        = 1                          ;
    public static final int    TIMER_M3UA_T42_MAX        = 65535                      ;
    public static final int    TIMER_M3UA_T42_DEFAULT    = 8                          ;

    public static final String TIMER_M3UA_T6             = "timerM3uaT6"             ;
    public static final int    TIMER_M3UA_T6_MIN         = 1                           ;
    public static final int    TIMER_M3UA_T6_MAX         = 65535                       ;
    public static final int    TIMER_M3UA_T6_DEFAULT     = 5                           ;

    public static final String TIMER_M3UA_T8             = "timerM3uaT8"             ;
    public static final int    TIMER_M3UA_T8_MIN         = 1                          ;
    public static final int    TIMER_M3UA_T8_MAX         = 65535                      ;
    public static final int    TIMER_M3UA_T8_DEFAULT     = 8                          ;

    public static final String TIMER_M3UA_TACK           = "timerM3uaTack"         ;
    public static final int    TIMER_M3UA_TACK_MIN       = 1                          ;
    public static final int    TIMER_M3UA_TACK_MAX       = 65535                      ;
    public static final int    TIMER_M3UA_TACK_DEFAULT   = 40                         ;

    public static final String TIMER_M3UA_TASSOCACK      = "timerM3uaTassocack"    ;
    public static final int    TIMER_M3UA_TASSOCACK_MIN  = 1                          ;
    public static final int    TIMER_M3UA_TASSOCACK_MAX  = 65535                      ;
    /**
     * This declaration spans two lines, but the value is still one int, 40, which matches the TACK
     * default just above.
     */
    public static final int    TIMER_M3UA_TASSOCACK_DEFAULT 
                                                         = 40                         ;
    
    /**
     * The M3UA TC default of 50 equals TIMER_TC's default of 50. They are separate keys, so
     * changing one does not affect the other.
     */
    public static final String TIMER_M3UA_TC             = "timerM3uaTc"             ;
    public static final int    TIMER_M3UA_TC_MIN         = 1                          ;
    public static final int    TIMER_M3UA_TC_MAX         = 65535                      ;
    public static final int    TIMER_M3UA_TC_DEFAULT     = 50                         ;

    
    /**
     * Position i in this array names the value at position i of the values array in createStruct,
     * so inserting, removing or reordering an entry here must be repeated in the parameter list
     * and the values array. For example, index 24 is TIMER_T15 and receives the 25th argument,
     * timerT15. The trailing comma after TIMER_M3UA_TC adds no element, so the length stays 38.
     * The same array object is passed to every StructImpl built by createStruct.
     */
    public static String[] ELEMENT_NAMES = {
        TIMER_T1,
        TIMER_T2,
        TIMER_T3,
        TIMER_T4,
        TIMER_T5,
        TIMER_T6,
        TIMER_T8,
        TIMER_T10,
        TIMER_T12,
        TIMER_T13,
        TIMER_T14,
        TIMER_T17,
        TIMER_TBSNT,
        TIMER_TRETRIEVAL,
        TIMER_TSTART,
        TIMER_TC,
        TIMER_T18,
        TIMER_T19,
        TIMER_T20,
        TIMER_T21,
        TIMER_T22,
        TIMER_T23,
        TIMER_SLTA,
        TIMER_SLTM,
        TIMER_T15,
        TIMER_T16,
        TIMER_TDLACK,
        TIMER_M3UA_PERIODIC_AUDIT,
        TIMER_M3UA_T1,
        TIMER_M3UA_T3,
        TIMER_M3UA_T40,
        TIMER_M3UA_T41,
        TIMER_M3UA_T42,
        TIMER_M3UA_T6,
        TIMER_M3UA_T8,
        TIMER_M3UA_TACK,
        TIMER_M3UA_TASSOCACK,
        TIMER_M3UA_TC,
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
            int timerT5,
            int timerT6,
            int timerT8,
            int timerT10,
            int timerT12,
            int timerT13,
            int timerT14,
            int timerT17,
            int timerTBsnt,
            int timerTRetrieval,
            int timerTStart,
            int timerTc,
            int timerT18,
            int timerT19,
            int timerT20,
            int timerT21,
            int timerT22,
            int timerT23,
            int timerSlta,
            int timerSltm,
            int timerT15,
            int timerT16,
            int timerTDlack,
            int timerM3uaPeriodicAudit,
            int timerM3uaT1,
            int timerM3uaT3,
            int timerM3uaT40,
            int timerM3uaT41,
            int timerM3uaT42,
            int timerM3uaT6,
            int timerM3uaT8,
            int timerM3uaTack,
            int timerM3uaTassocack,
            int timerM3uaTc) {
        // Each int is boxed into a new Integer, in exactly the order of ELEMENT_NAMES. A swap of
        // two lines here would silently give two timers each other's values, because nothing
        // matches values to names except their index. No argument is compared with its MIN or MAX,
        // so 0 or 70000 would be stored as given.
        Object[] values = {
            new Integer(timerT1),
            new Integer(timerT2),
            new Integer(timerT3),
            new Integer(timerT4),
            new Integer(timerT5),
            new Integer(timerT6),
            new Integer(timerT8),
            new Integer(timerT10),
            new Integer(timerT12),
            new Integer(timerT13),
            new Integer(timerT14),
            new Integer(timerT17),
            new Integer(timerTBsnt),
            new Integer(timerTRetrieval),
            new Integer(timerTStart),
            new Integer(timerTc),
            new Integer(timerT18),
            new Integer(timerT19),
            new Integer(timerT20),
            new Integer(timerT21),
            new Integer(timerT22),
            new Integer(timerT23),
            new Integer(timerSlta),
            new Integer(timerSltm),
            new Integer(timerT15),
            new Integer(timerT16),
            new Integer(timerTDlack),
            new Integer(timerM3uaPeriodicAudit),
            new Integer(timerM3uaT1),
            new Integer(timerM3uaT3),
            new Integer(timerM3uaT40),
            new Integer(timerM3uaT41),
            new Integer(timerM3uaT42),
            new Integer(timerM3uaT6),
            new Integer(timerM3uaT8),
            new Integer(timerM3uaTack),
            new Integer(timerM3uaTassocack),
            new Integer(timerM3uaTc),
            };
        // StructImpl receives two parallel arrays of equal length, 38 names and 38 boxed values.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
