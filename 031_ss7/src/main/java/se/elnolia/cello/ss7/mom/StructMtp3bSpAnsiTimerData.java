/*
 * Describes one structured attribute holding forty-three integer timer settings: thirty-two in the
 * first block and eleven under the M3UA heading. Each setting has a String element name plus MIN,
 * MAX and DEFAULT int constants. ELEMENT_NAMES fixes the order of the names. createStruct boxes
 * its forty-three arguments into an Object array in that same order and hands both arrays to
 * StructImpl. No instance state is kept, since every declared member is static.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Declared abstract and given only static members, so it is used through its constants and its
 * factory method rather than by creating instances.
 */
public abstract class StructMtp3bSpAnsiTimerData {

    /**
     * Each timer follows the same four-constant pattern: first the element name used in
     * ELEMENT_NAMES, then a lower bound, an upper bound and a default. Every range in this class
     * is 1 to 65535, the largest value an unsigned 16-bit field holds. Only the defaults differ,
     * from 5 up to 1200. createStruct never reads the MIN, MAX or DEFAULT constants, so a caller
     * that wants a default must pass it explicitly, for example TIMER_T1_DEFAULT, which is 10.
     */
    public static final String      TIMER_T1                 = "timerT1";
    public static final int         TIMER_T1_MIN             = 1;
    public static final int         TIMER_T1_MAX             = 65535;
    public static final int         TIMER_T1_DEFAULT         = 10;
    public static final String      TIMER_T2                 = "timerT2";
    public static final int         TIMER_T2_MIN             = 1;
    public static final int         TIMER_T2_MAX             = 65535;
    public static final int         TIMER_T2_DEFAULT         = 10;
    public static final String      TIMER_T3                 = "timerT3";
    public static final int         TIMER_T3_MIN             = 1;
    public static final int         TIMER_T3_MAX             = 65535;
    public static final int         TIMER_T3_DEFAULT         = 10;
    public static final String      TIMER_T4                 = "timerT4";
    public static final int         TIMER_T4_MIN             = 1;
    public static final int         TIMER_T4_MAX             = 65535;
    public static final int         TIMER_T4_DEFAULT         = 10;
    public static final String      TIMER_T5                 = "timerT5";
    public static final int         TIMER_T5_MIN             = 1;
    public static final int         TIMER_T5_MAX             = 65535;
    public static final int         TIMER_T5_DEFAULT         = 10;
    public static final String      TIMER_T6                 = "timerT6";
    public static final int         TIMER_T6_MIN             = 1;
    public static final int         TIMER_T6_MAX             = 65535;
    public static final int         TIMER_T6_DEFAULT         = 9;
    public static final String      TIMER_T8                 = "timerT8";
    public static final int         TIMER_T8_MIN             = 1;
    public static final int         TIMER_T8_MAX             = 65535;
    public static final int         TIMER_T8_DEFAULT         = 8;
    public static final String      TIMER_T10                = "timerT10";
    public static final int         TIMER_T10_MIN            = 1;
    public static final int         TIMER_T10_MAX            = 65535;
    /**
     * The first block's defaults spread widely: 400 here, 1200 for TStart, 1000 for T20 and T21,
     * and 600 for T22 and T29, while most others stay between 8 and 30.
     */
    public static final int         TIMER_T10_DEFAULT        = 400;
    public static final String      TIMER_T12                = "timerT12";
    public static final int         TIMER_T12_MIN            = 1;
    public static final int         TIMER_T12_MAX            = 65535;
    public static final int         TIMER_T12_DEFAULT        = 10;
    public static final String      TIMER_T13                = "timerT13";
    public static final int         TIMER_T13_MIN            = 1;
    public static final int         TIMER_T13_MAX            = 65535;
    public static final int         TIMER_T13_DEFAULT        = 10;
    public static final String      TIMER_T14                = "timerT14";
    public static final int         TIMER_T14_MIN            = 1;
    public static final int         TIMER_T14_MAX            = 65535;
    public static final int         TIMER_T14_DEFAULT        = 30;
    public static final String      TIMER_T15                = "timerT15";
    public static final int         TIMER_T15_MIN            = 1;
    public static final int         TIMER_T15_MAX            = 65535;
    public static final int         TIMER_T15_DEFAULT        = 20;
    public static final String      TIMER_T16                = "timerT16";
    public static final int         TIMER_T16_MIN            = 1;
    public static final int         TIMER_T16_MAX            = 65535;
    public static final int         TIMER_T16_DEFAULT        = 14;
    public static final String      TIMER_T17                = "timerT17";
    public static final int         TIMER_T17_MIN            = 1;
    public static final int         TIMER_T17_MAX            = 65535;
    public static final int         TIMER_T17_DEFAULT        = 9;

    /**
     * From here on the name strings use mixed case after the prefix, such as timerTBsnt and
     * timerTRetrieval. A lookup by name should use these constants rather than rebuild the string
     * from the constant's identifier.
     */
    public static final String      TIMER_TBSNT              = "timerTBsnt";
    public static final int         TIMER_TBSNT_MIN          = 1;
    public static final int         TIMER_TBSNT_MAX          = 65535;
    public static final int         TIMER_TBSNT_DEFAULT      = 10;

    public static final String      TIMER_TRETRIEVAL         = "timerTRetrieval";
    public static final int         TIMER_TRETRIEVAL_MIN     = 1;
    public static final int         TIMER_TRETRIEVAL_MAX     = 65535;
    public static final int         TIMER_TRETRIEVAL_DEFAULT = 10;

    public static final String      TIMER_TSTART             = "timerTStart";
    public static final int         TIMER_TSTART_MIN         = 1;
    public static final int         TIMER_TSTART_MAX         = 65535;
    public static final int         TIMER_TSTART_DEFAULT     = 1200;

    public static final String      TIMER_TC                 = "timerTc";
    public static final int         TIMER_TC_MIN             = 1;
    public static final int         TIMER_TC_MAX             = 65535;
    public static final int         TIMER_TC_DEFAULT         = 50;

    /**
     * T30 is declared, listed and passed before T25 through T29, and T20 through T23 come after
     * them. These positions, not numeric order, fix each timer's index in the struct.
     */
    public static final String      TIMER_T30                = "timerT30";
    public static final int         TIMER_T30_MIN            = 1;
    public static final int         TIMER_T30_MAX            = 65535;
    public static final int         TIMER_T30_DEFAULT        = 300;

    public static final String      TIMER_T25                = "timerT25";
    public static final int         TIMER_T25_MIN            = 1;
    public static final int         TIMER_T25_MAX            = 65535;
    public static final int         TIMER_T25_DEFAULT        = 300;

    public static final String      TIMER_T26                = "timerT26";
    public static final int         TIMER_T26_MIN            = 1;
    public static final int         TIMER_T26_MAX            = 65535;
    public static final int         TIMER_T26_DEFAULT        = 120;

    public static final String      TIMER_T27                = "timerT27";
    public static final int         TIMER_T27_MIN            = 1;
    public static final int         TIMER_T27_MAX            = 65535;
    public static final int         TIMER_T27_DEFAULT        = 20;

    public static final String      TIMER_T28                = "timerT28";
    public static final int         TIMER_T28_MIN            = 1;
    public static final int         TIMER_T28_MAX            = 65535;
    public static final int         TIMER_T28_DEFAULT        = 30;

    public static final String      TIMER_T29                = "timerT29";
    public static final int         TIMER_T29_MIN            = 1;
    public static final int         TIMER_T29_MAX            = 65535;
    public static final int         TIMER_T29_DEFAULT        = 600;

    public static final String      TIMER_T20                = "timerT20";
    public static final int         TIMER_T20_MIN            = 1;
    public static final int         TIMER_T20_MAX            = 65535;
    public static final int         TIMER_T20_DEFAULT        = 1000;

    public static final String      TIMER_T21                = "timerT21";
    public static final int         TIMER_T21_MIN            = 1;
    public static final int         TIMER_T21_MAX            = 65535;
    public static final int         TIMER_T21_DEFAULT        = 1000;

    public static final String      TIMER_T22                = "timerT22";
    public static final int         TIMER_T22_MIN            = 1;
    public static final int         TIMER_T22_MAX            = 65535;
    public static final int         TIMER_T22_DEFAULT        = 600;

    public static final String      TIMER_T23                = "timerT23";
    public static final int         TIMER_T23_MIN            = 1;
    public static final int         TIMER_T23_MAX            = 65535;
    public static final int         TIMER_T23_DEFAULT        = 40;

    public static final String      TIMER_T31                = "timerT31";
    public static final int         TIMER_T31_MIN            = 1;
    public static final int         TIMER_T31_MAX            = 65535;
    public static final int         TIMER_T31_DEFAULT        = 100;

    public static final String      TIMER_TDLACK             = "timerTDlack";
    public static final int         TIMER_TDLACK_MIN         = 1;
    public static final int         TIMER_TDLACK_MAX         = 65535;
    public static final int         TIMER_TDLACK_DEFAULT     = 20;

    /**
     * timerSltm and timerSlta close the first block at indices 30 and 31, with defaults of 400 and
     * 100.
     */
    public static final String      TIMER_SLTM               = "timerSltm";
    public static final int         TIMER_SLTM_MIN           = 1;
    public static final int         TIMER_SLTM_MAX           = 65535;
    public static final int         TIMER_SLTM_DEFAULT       = 400;

    public static final String      TIMER_SLTA               = "timerSlta";
    public static final int         TIMER_SLTA_MIN           = 1;
    public static final int         TIMER_SLTA_MAX           = 65535;
    public static final int         TIMER_SLTA_DEFAULT       = 100;

    // M3UA T-parameters

    public static final String      TIMER_M3UA_PERIODIC_AUDIT     = "timerM3uaPeriodicAudit";
    /**
     * The M3UA settings keep the same 1 to 65535 range and fill the last eleven slots, indices 32
     * to 42, of both ELEMENT_NAMES and the value array.
     */
    public static final int         TIMER_M3UA_PERIODIC_AUDIT_MIN = 1;
    public static final int         TIMER_M3UA_PERIODIC_AUDIT_MAX = 65535;
    public static final int         TIMER_M3UA_PERIODIC_AUDIT_DEFAULT = 300;

    public static final String      TIMER_M3UA_T1          = "timerM3uaT1";
    public static final int         TIMER_M3UA_T1_MIN      = 1;
    public static final int         TIMER_M3UA_T1_MAX      = 65535;
    public static final int         TIMER_M3UA_T1_DEFAULT  = 5;

    public static final String      TIMER_M3UA_T3          = "timerM3uaT3";
    public static final int         TIMER_M3UA_T3_MIN      = 1;
    public static final int         TIMER_M3UA_T3_MAX      = 65535;
    public static final int         TIMER_M3UA_T3_DEFAULT  = 5;

    public static final String      TIMER_M3UA_T40          = "timerM3uaT40";
    public static final int         TIMER_M3UA_T40_MIN      = 1;
    public static final int         TIMER_M3UA_T40_MAX      = 65535;
    public static final int         TIMER_M3UA_T40_DEFAULT  = 8;

    public static final String      TIMER_M3UA_T41          = "timerM3uaT41";
    public static final int         TIMER_M3UA_T41_MIN      = 1;
    public static final int         TIMER_M3UA_T41_MAX      = 65535;
    public static final int         TIMER_M3UA_T41_DEFAULT  = 8;

    public static final String      TIMER_M3UA_T42          = "timerM3uaT42";
    public static final int         TIMER_M3UA_T42_MIN      = 1;
    public static final int         TIMER_M3UA_T42_MAX      = 65535;
    public static final int         TIMER_M3UA_T42_DEFAULT  = 8;

    public static final String      TIMER_M3UA_T6          = "timerM3uaT6";
    public static final int         TIMER_M3UA_T6_MIN      = 1;
    public static final int         TIMER_M3UA_T6_MAX      = 65535;
    public static final int         TIMER_M3UA_T6_DEFAULT  = 5;

    public static final String      TIMER_M3UA_T8          = "timerM3uaT8";
    public static final int         TIMER_M3UA_T8_MIN      = 1;
    public static final int         TIMER_M3UA_T8_MAX      = 65535;
    public static final int         TIMER_M3UA_T8_DEFAULT  = 8;

    /**
     * Tack and Tassocack share a default of 40. The M3UA Tc default of 50 equals TIMER_TC_DEFAULT,
     * yet the two are separate elements at indices 17 and 42, distinguished only by their name
     * prefix.
     */
    public static final String      TIMER_M3UA_TACK         = "timerM3uaTack";
    public static final int         TIMER_M3UA_TACK_MIN     = 1;
    public static final int         TIMER_M3UA_TACK_MAX     = 65535;
    public static final int         TIMER_M3UA_TACK_DEFAULT = 40;

    public static final String      TIMER_M3UA_TASSOCACK         = "timerM3uaTassocack";
    public static final int         TIMER_M3UA_TASSOCACK_MIN     = 1;
    public static final int         TIMER_M3UA_TASSOCACK_MAX     = 65535;
    public static final int         TIMER_M3UA_TASSOCACK_DEFAULT = 40;

    public static final String      TIMER_M3UA_TC                = "timerM3uaTc";
    public static final int         TIMER_M3UA_TC_MIN            = 1;
    public static final int         TIMER_M3UA_TC_MAX            = 65535;
    public static final int         TIMER_M3UA_TC_DEFAULT        = 50;

    /**
     * Position i here names the value that createStruct stores at os[i], so this order is the
     * contract between names and values. For example, index 0 is timerT1, index 17 is timerTc and
     * index 42 is timerM3uaTc. Every StructImpl built by createStruct receives this same array
     * reference.
     */
    public static String[] ELEMENT_NAMES = { TIMER_T1, TIMER_T2, TIMER_T3, TIMER_T4, TIMER_T5,
            TIMER_T6, TIMER_T8, TIMER_T10, TIMER_T12, TIMER_T13, TIMER_T14, TIMER_T15, TIMER_T16,
            TIMER_T17, TIMER_TBSNT, TIMER_TRETRIEVAL, TIMER_TSTART, TIMER_TC, TIMER_T30,
            TIMER_T25, TIMER_T26, TIMER_T27, TIMER_T28, TIMER_T29, TIMER_T20, TIMER_T21, TIMER_T22,
            TIMER_T23, TIMER_T31, TIMER_TDLACK, TIMER_SLTM, TIMER_SLTA, TIMER_M3UA_PERIODIC_AUDIT,
            TIMER_M3UA_T1, TIMER_M3UA_T3, TIMER_M3UA_T40, TIMER_M3UA_T41, TIMER_M3UA_T42,
            TIMER_M3UA_T6, TIMER_M3UA_T8, TIMER_M3UA_TACK, TIMER_M3UA_TASSOCACK, TIMER_M3UA_TC };

    /**
     * Takes one int per element, in ELEMENT_NAMES order, and returns a new Struct pairing each
     * name with its boxed value. Values are stored as given, including ones outside the MIN to MAX
     * range such as 0. All forty-three parameters are int, so swapping two arguments still
     * compiles. Callers must match arguments by position: the nineteenth argument is timerT30 and
     * the twentieth is timerT25.
     */
    public static Struct createStruct(int timerT1, int timerT2, int timerT3, int timerT4,
            int timerT5, int timerT6, int timerT8, int timerT10, int timerT12, int timerT13,
            int timerT14, int timerT15, int timerT16, int timerT17, int timerTBsnt,
            int timerTRetrieval, int timerTStart, int timerTc, int timerT30, int timerT25,
            int timerT26, int timerT27, int timerT28, int timerT29, int timerT20, int timerT21,
            int timerT22, int timerT23, int timerT31, int timerTDlack, int timerSltm, int timerSlta,
            int timerM3uaPeriodicAudit, int timerM3uaT1, int timerM3uaT3, int timerM3uaT40,
            int timerM3uaT41, int timerM3uaT42, int timerM3uaT6, int timerM3uaT8, int timerM3uaTack,
            int timerM3uaTassocack, int timerM3uaTc) {

        // The length 43 must equal both ELEMENT_NAMES.length and the parameter count. Adding or
        // removing a timer means changing the constants, ELEMENT_NAMES, this size, the parameter
        // list and the assignments together, keeping every index aligned.
        Object[] os = new Object[43];
        // new Integer always allocates a fresh box rather than reusing a cached instance, so
        // stored values compare reliably only with equals, not with ==.
        os[0] = new Integer(timerT1);
        os[1] = new Integer(timerT2);
        os[2] = new Integer(timerT3);
        os[3] = new Integer(timerT4);
        os[4] = new Integer(timerT5);
        os[5] = new Integer(timerT6);
        os[6] = new Integer(timerT8);
        os[7] = new Integer(timerT10);
        os[8] = new Integer(timerT12);
        os[9] = new Integer(timerT13);
        os[10] = new Integer(timerT14);
        os[11] = new Integer(timerT15);
        os[12] = new Integer(timerT16);
        os[13] = new Integer(timerT17);
        os[14] = new Integer(timerTBsnt);
        os[15] = new Integer(timerTRetrieval);
        os[16] = new Integer(timerTStart);
        os[17] = new Integer(timerTc);
        // Index 18 holds T30 and index 19 holds T25, matching ELEMENT_NAMES. Reordering these
        // lines numerically would attach values to the wrong names.
        os[18] = new Integer(timerT30);
        os[19] = new Integer(timerT25);
        os[20] = new Integer(timerT26);
        os[21] = new Integer(timerT27);
        os[22] = new Integer(timerT28);
        os[23] = new Integer(timerT29);
        // T20 through T23 land at indices 24 to 27, after T29 at index 23.
        os[24] = new Integer(timerT20);
        os[25] = new Integer(timerT21);
        os[26] = new Integer(timerT22);
        os[27] = new Integer(timerT23);
        os[28] = new Integer(timerT31);
        os[29] = new Integer(timerTDlack);
        os[30] = new Integer(timerSltm);
        os[31] = new Integer(timerSlta);
        // The M3UA values begin here at index 32, right after timerSlta at 31, and run through
        // index 42.
        os[32] = new Integer(timerM3uaPeriodicAudit);
        os[33] = new Integer(timerM3uaT1);
        os[34] = new Integer(timerM3uaT3);
        os[35] = new Integer(timerM3uaT40);
        os[36] = new Integer(timerM3uaT41);
        os[37] = new Integer(timerM3uaT42);
        os[38] = new Integer(timerM3uaT6);
        os[39] = new Integer(timerM3uaT8);
        os[40] = new Integer(timerM3uaTack);
        os[41] = new Integer(timerM3uaTassocack);
        os[42] = new Integer(timerM3uaTc);

        // Names and values are handed over as two parallel arrays. Nothing here pairs them by
        // name, so the struct is correct only while their positions agree.
        return new StructImpl(ELEMENT_NAMES, os);
    }
}
