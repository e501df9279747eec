/*
 * Holds the 38 timer values of a signalling point, a set of MTP3B timers followed by a set of M3UA
 * timers, as one Struct of named Integer fields, and reads them back by name. Three constructors
 * build the Struct by pairing the fixed name list in attrNames with a value array: the built-in
 * defaults, a caller's array, or the timers carried by a GetFro response. The fourth constructor
 * accepts a ready Struct and keeps it only after checkStruct confirms the field count and every
 * name, and rangeCheck confirms each value's type and range. No method here replaces the Struct
 * after construction, and each getter casts its named field back to an int.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

/*
 * MTP 3B SP China timer data
 */
/**
 * Attribute Type: Struct
 * 
 * Each timer value must lie in [1,65535].
 */
public class Mtp3bSpChinaTimerData {

    /**
     * The backing Struct, assigned once by whichever constructor runs. getStruct hands out this
     * same reference, so the getters below read whatever that Struct holds at the time of the
     * call.
     */
    Struct spChinaTimerData;

    // Defaults
    public static final int timerT1 = 10;
    public static final int timerT2 = 10;
    public static final int timerT3 = 10;
    public static final int timerT4 = 10;
    public static final int timerT5 = 10;
    public static final int timerT6 = 9;
    public static final int timerT8 = 8;
    public static final int timerT10 = 400;
    public static final int timerT12 = 10;
    public static final int timerT13 = 10;
    public static final int timerT14 = 30;
    public static final int timerT15 = 20;
    public static final int timerT16 = 14;
    public static final int timerT17 = 9;
    public static final int timerT18 = 550;
    public static final int timerT19 = 680;
    public static final int timerT20 = 600;
    public static final int timerT21 = 640;
    public static final int timerT22 = 2500;
    public static final int timerT23 = 2500;
    public static final int timerSlta = 100;
    public static final int timerSltm = 400;
    public static final int timerTBsnt = 10;
    public static final int timerTRetrieval = 10;
    public static final int timerTStart = 1200;
    public static final int timerTc = 50;
    public static final int timerTDlack = 20;

    /**
     * M3UA defaults follow the MTP3B ones. Every default in both groups lies between 5 and 2500,
     * so the default Struct would pass rangeCheck if it were checked.
     */
    public static final int timerM3uaTack = 40;
    public static final int timerM3uaTassocack = 40;
    public static final int timerM3uaPeriodicAudit = 300;
    public static final int timerM3uaT1 = 5;
    public static final int timerM3uaT3 = 5;
    public static final int timerM3uaT6 = 5;
    public static final int timerM3uaT8 = 8;
    public static final int timerM3uaT40 = 8;
    public static final int timerM3uaT41 = 8;
    public static final int timerM3uaT42 = 8;
    public static final int timerM3uaTc = 50;

    // attribute names
    public final static String TIMERT1 = "timerT1";
    public final static String TIMERT2 = "timerT2";
    public final static String TIMERT3 = "timerT3";
    public final static String TIMERT4 = "timerT4";
    public final static String TIMERT5 = "timerT5";
    public final static String TIMERT6 = "timerT6";
    public final static String TIMERT8 = "timerT8";
    public final static String TIMERT10 = "timerT10";
    public final static String TIMERT12 = "timerT12";
    public final static String TIMERT13 = "timerT13";
    public final static String TIMERT14 = "timerT14";
    public final static String TIMERT15 = "timerT15";
    public final static String TIMERT16 = "timerT16";
    public final static String TIMERT17 = "timerT17";
    public final static String TIMERT18 = "timerT18";
    public final static String TIMERT19 = "timerT19";
    public final static String TIMERT20 = "timerT20";
    public final static String TIMERT21 = "timerT21";
    public final static String TIMERT22 = "timerT22";
    public final static String TIMERT23 = "timerT23";
    public final static String TIMERSLTA = "timerSlta";
    public final static String TIMERSLTM = "timerSltm";
    public final static String TIMERTBSNT = "timerTBsnt";
    public final static String TIMERTRETRIEVAL = "timerTRetrieval";
    public final static String TIMERTSTART = "timerTStart";
    public final static String TIMERTC = "timerTc";
    public final static String TIMERTDLACK = "timerTDlack";
    public final static String TIMERM3UATACK = "timerM3uaTack";
    public final static String TIMERM3UATASSOCACK = "timerM3uaTassocack";
    public final static String TIMERM3UAPERIODICAUDIT = "timerM3uaPeriodicAudit";
    public final static String TIMERM3UAT1 = "timerM3uaT1";
    public final static String TIMERM3UAT3 = "timerM3uaT3";
    public final static String TIMERM3UAT6 = "timerM3uaT6";
    public final static String TIMERM3UAT8 = "timerM3uaT8";
    public final static String TIMERM3UAT40 = "timerM3uaT40";
    public final static String TIMERM3UAT41 = "timerM3uaT41";
    public final static String TIMERM3UAT42 = "timerM3uaT42";
    public final static String TIMERM3UATC = "timerM3uaTc";

    /**
     * This order fixes each timer's position in every value array built here. The MTP3B T-timers
     * come first, then TBsnt, TRetrieval, TStart, Tc, TDlack, Slta and Sltm, which differs from
     * the order of the constants above. For example timerSlta sits at index 25 and timerM3uaT1 at
     * index 30. getDefaultValues and the GetFro constructor fill their arrays by these indexes, so
     * any change here must be made in both of them as well.
     */
    public static final String[] attrNames = { TIMERT1, TIMERT2, TIMERT3, TIMERT4,
                                  TIMERT5, TIMERT6, TIMERT8, TIMERT10, TIMERT12,
                                  TIMERT13, TIMERT14, TIMERT15, TIMERT16,
                                  TIMERT17, TIMERT18, TIMERT19, TIMERT20,
                                  TIMERT21, TIMERT22, TIMERT23, TIMERTBSNT,
                                  TIMERTRETRIEVAL, TIMERTSTART, TIMERTC,
                                  TIMERTDLACK, TIMERSLTA, TIMERSLTM,
                                  TIMERM3UATACK, TIMERM3UATASSOCACK,
                                  TIMERM3UAPERIODICAUDIT, TIMERM3UAT1,
                                  TIMERM3UAT3, TIMERM3UAT6, TIMERM3UAT8,
                                  TIMERM3UAT40, TIMERM3UAT41, TIMERM3UAT42,
                                  TIMERM3UATC };

    /**
     * Must equal attrNames.length. It sizes the value arrays and is the exact field count that
     * checkStruct demands, so adding a timer means updating this constant, attrNames, both
     * index-based fillers and checkStruct together.
     */
    public static final int NO_OF_TIMERS = 38;

    /**
     * The only constructor that validates its input. The order matters: checkStruct first proves
     * there are 38 fields under the expected names, and only then does rangeCheck look at the
     * values. The field is assigned only after both checks pass, so a rejected Struct leaves no
     * object behind.
     */
    public Mtp3bSpChinaTimerData(Struct spChinaTimerData)
            throws MoAccessException {
        checkStruct(spChinaTimerData);
        rangeCheck(spChinaTimerData);
        this.spChinaTimerData = spChinaTimerData;
    }

    /**
     * Create default timers
     */
    
    
    public Mtp3bSpChinaTimerData() {
        // Uses the default values in attrNames order. No validation runs here, because every
        // default is already within range.
        spChinaTimerData = new StructImpl(getDefaultNames(),
                                          getDefaultValues());
    }

    /**
     * Pairs val with attrNames by position, so val[0] becomes timerT1 and val[25] becomes
     * timerSlta. Neither the length nor the range of val is checked here, and the getters later
     * cast each value to Integer.
     */
    public Mtp3bSpChinaTimerData(Integer[] val) {
        spChinaTimerData = new StructImpl(getDefaultNames(), val);
    }

        /**
         * Create SP's timers based on a GetFro response
         * 
         * @param rsp
         */
    public Mtp3bSpChinaTimerData(SccMtp3bMgmt_SP_GetFroRsp rsp) {
        // Each response timer is copied to the index its name holds in attrNames. Slta and Sltm go
        // to 25 and 26, after TDlack, rather than next to the T-timers. As with the array
        // constructor, the values are not range checked.
        Integer val[] = new Integer[NO_OF_TIMERS];

        val[0] = new Integer(rsp.getTimerT1());
        val[1] = new Integer(rsp.getTimerT2());
        val[2] = new Integer(rsp.getTimerT3());
        val[3] = new Integer(rsp.getTimerT4());
        val[4] = new Integer(rsp.getTimerT5());
        val[5] = new Integer(rsp.getTimerT6());
        val[6] = new Integer(rsp.getTimerT8());
        val[7] = new Integer(rsp.getTimerT10());
        val[8] = new Integer(rsp.getTimerT12());
        val[9] = new Integer(rsp.getTimerT13());
        val[10] = new Integer(rsp.getTimerT14());
        val[11] = new Integer(rsp.getTimerT15());
        val[12] = new Integer(rsp.getTimerT16());
        val[13] = new Integer(rsp.getTimerT17());
        val[14] = new Integer(rsp.getTimerT18());
        val[15] = new Integer(rsp.getTimerT19());
        val[16] = new Integer(rsp.getTimerT20());
        val[17] = new Integer(rsp.getTimerT21());
        val[18] = new Integer(rsp.getTimerT22());
        val[19] = new Integer(rsp.getTimerT23());
        val[20] = new Integer(rsp.getTimerTBsnt());
        val[21] = new Integer(rsp.getTimerTRetrieval());
        val[22] = new Integer(rsp.getTimerTStart());
        val[23] = new Integer(rsp.getTimerTc());
        val[24] = new Integer(rsp.getTimerTDlack());
        val[25] = new Integer(rsp.getTimerSlta());
        val[26] = new Integer(rsp.getTimerSltm());
        val[27] = new Integer(rsp.getTimerM3uaTack());
        val[28] = new Integer(rsp.getTimerM3uaTassocack());
        val[29] = new Integer(rsp.getTimerM3uaPeriodicAudit());
        val[30] = new Integer(rsp.getTimerM3uaT1());
        val[31] = new Integer(rsp.getTimerM3uaT3());
        val[32] = new Integer(rsp.getTimerM3uaT6());
        val[33] = new Integer(rsp.getTimerM3uaT8());
        val[34] = new Integer(rsp.getTimerM3uaT40());
        val[35] = new Integer(rsp.getTimerM3uaT41());
        val[36] = new Integer(rsp.getTimerM3uaT42());
        val[37] = new Integer(rsp.getTimerM3uaTc());
        // The finished array is paired with the shared name list, just as the other two
        // array-based constructors do.
        spChinaTimerData = new StructImpl(getDefaultNames(), val);
    }

    /**
     * Returns the live backing Struct itself, so changes a caller makes through it show up in
     * later getter calls.
     */
    public Struct getStruct() {
        return spChinaTimerData;
    }

    /**
     * Throws on the first problem it finds. A wrong field count is reported as
     * ValueOutOfRangeException under the name spTimer; a missing name is reported as
     * NoSuchFieldException naming that timer.
     */
    private void checkStruct(Struct st) throws MoAccessException {

        // Because the count must be exactly 38 and every expected name must then be present, no
        // extra or unknown field can be added. A 39-field Struct fails here even if all 38
        // expected names are in it.
        if (st.size() != NO_OF_TIMERS) {
            throw new ValueOutOfRangeException("spTimer", "Mtp3bSpChina");
        }

        // A Struct of 38 fields in which, say, timerT5 has been replaced by an unknown name passes
        // the count check but fails at the timerT5 lookup below. The checks run in a fixed order,
        // so only the first missing name found is reported.
        if (st.getValue(TIMERT1) == null) {
            throw new NoSuchFieldException(TIMERT1);
        }
        if (st.getValue(TIMERT2) == null) {
            throw new NoSuchFieldException(TIMERT2);
        }
        if (st.getValue(TIMERT3) == null) {
            throw new NoSuchFieldException(TIMERT3);
        }
        if (st.getValue(TIMERT4) == null) {
            throw new NoSuchFieldException(TIMERT4);
        }
        if (st.getValue(TIMERT5) == null) {
            throw new NoSuchFieldException(TIMERT5);
        }
        if (st.getValue(TIMERT6) == null) {
            throw new NoSuchFieldException(TIMERT6);
        }
        if (st.getValue(TIMERT8) == null) {
            throw new NoSuchFieldException(TIMERT8);
        }
        if (st.getValue(TIMERT10) == null) {
            throw new NoSuchFieldException(TIMERT10);
        }
        if (st.getValue(TIMERT12) == null) {
            throw new NoSuchFieldException(TIMERT12);
        }
        if (st.getValue(TIMERT13) == null) {
            throw new NoSuchFieldException(TIMERT13);
        }
        if (st.getValue(TIMERT14) == null) {
            throw new NoSuchFieldException(TIMERT14);
        }
        if (st.getValue(TIMERT15) == null) {
            throw new NoSuchFieldException(TIMERT15);
        }
        if (st.getValue(TIMERT16) == null) {
            throw new NoSuchFieldException(TIMERT16);
        }
        if (st.getValue(TIMERT17) == null) {
            throw new NoSuchFieldException(TIMERT17);
        }
        if (st.getValue(TIMERT18) == null) {
            throw new NoSuchFieldException(TIMERT18);
        }
        if (st.getValue(TIMERT19) == null) {
            throw new NoSuchFieldException(TIMERT19);
        }
        if (st.getValue(TIMERT20) == null) {
            throw new NoSuchFieldException(TIMERT20);
        }
        if (st.getValue(TIMERT21) == null) {
            throw new NoSuchFieldException(TIMERT21);
        }
        if (st.getValue(TIMERT22) == null) {
            throw new NoSuchFieldException(TIMERT22);
        }
        if (st.getValue(TIMERT23) == null) {
            throw new NoSuchFieldException(TIMERT23);
        }
        if (st.getValue(TIMERSLTM) == null) {
            throw new NoSuchFieldException(TIMERSLTM);
        }
        if (st.getValue(TIMERSLTA) == null) {
            throw new NoSuchFieldException(TIMERSLTA);
        }
        if (st.getValue(TIMERTBSNT) == null) {
            throw new NoSuchFieldException(TIMERTBSNT);
        }
        if (st.getValue(TIMERTRETRIEVAL) == null) {
            throw new NoSuchFieldException(TIMERTRETRIEVAL);
        }
        if (st.getValue(TIMERTSTART) == null) {
            throw new NoSuchFieldException(TIMERTSTART);
        }
        if (st.getValue(TIMERTC) == null) {
            throw new NoSuchFieldException(TIMERTC);
        }
        if (st.getValue(TIMERTDLACK) == null) {
            throw new NoSuchFieldException(TIMERTDLACK);
        }
        if (st.getValue(TIMERM3UATACK) == null) {
            throw new NoSuchFieldException(TIMERM3UATACK);
        }
        if (st.getValue(TIMERM3UATASSOCACK) == null) {
            throw new NoSuchFieldException(TIMERM3UATASSOCACK);
        }
        if (st.getValue(TIMERM3UAPERIODICAUDIT) == null) {
            throw new NoSuchFieldException(TIMERM3UAPERIODICAUDIT);
        }
        if (st.getValue(TIMERM3UAT1) == null) {
            throw new NoSuchFieldException(TIMERM3UAT1);
        }
        if (st.getValue(TIMERM3UAT3) == null) {
            throw new NoSuchFieldException(TIMERM3UAT3);
        }
        if (st.getValue(TIMERM3UAT6) == null) {
            throw new NoSuchFieldException(TIMERM3UAT6);
        }
        if (st.getValue(TIMERM3UAT8) == null) {
            throw new NoSuchFieldException(TIMERM3UAT8);
        }
        if (st.getValue(TIMERM3UAT40) == null) {
            throw new NoSuchFieldException(TIMERM3UAT40);
        }
        if (st.getValue(TIMERM3UAT41) == null) {
            throw new NoSuchFieldException(TIMERM3UAT41);
        }
        if (st.getValue(TIMERM3UAT42) == null) {
            throw new NoSuchFieldException(TIMERM3UAT42);
        }
        if (st.getValue(TIMERM3UATC) == null) {
            throw new NoSuchFieldException(TIMERM3UATC);
        }
    }

    /**
     * Walks getValues and getNames in step, treating index i of both arrays as the same field, so
     * the error it raises names the offending field. Only the first bad field is reported.
     */
    private void rangeCheck(Struct st) throws MoAccessException {

        Object vals[] = st.getValues();
        String names[] = st.getNames();
        for (int i = 0; i < vals.length; i++) {
            // The type test comes before the cast below, so a non-Integer value, such as a Long,
            // is reported as WrongAttributeTypeException instead of failing with a
            // ClassCastException.
            if (!(vals[i] instanceof Integer)) {
                throw new WrongAttributeTypeException(names[i], "Mtp3bSpChina");
            }
            // Both bounds are inclusive. A value of 1 or 65535 passes, while 0 or 65536 raises
            // ValueOutOfRangeException for that field.
            if (((Integer) vals[i]).intValue() < 1
                || ((Integer) vals[i]).intValue() > 65535) {
                throw new ValueOutOfRangeException(names[i], "Mtp3bSpChina");
            }
        }
    }

    /**
     * This and every getter below read one named field and unbox it. The cast assumes the field
     * holds an Integer. That is guaranteed when the Struct passed rangeCheck, and it also holds
     * for the array-based constructors as long as the array has no nulls and the Struct returns
     * what it was given.
     */
    public int getTimerT1() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT1)).intValue();
    }

    public int getTimerT2() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT2)).intValue();
    }

    public int getTimerT3() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT3)).intValue();
    }

    public int getTimerT4() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT4)).intValue();
    }

    public int getTimerT5() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT5)).intValue();
    }

    public int getTimerT6() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT6)).intValue();
    }

    public int getTimerT8() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT8)).intValue();
    }

    public int getTimerT10() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT10)).intValue();
    }

    public int getTimerT12() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT12)).intValue();
    }

    public int getTimerT13() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT13)).intValue();
    }

    public int getTimerT14() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT14)).intValue();
    }

    public int getTimerT15() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT15)).intValue();
    }

    public int getTimerT16() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT16)).intValue();
    }

    public int getTimerT17() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT17)).intValue();
    }

    public int getTimerT18() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT18)).intValue();
    }

    public int getTimerT19() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT19)).intValue();
    }

    public int getTimerT20() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT20)).intValue();
    }

    public int getTimerT21() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT21)).intValue();
    }

    public int getTimerT22() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT22)).intValue();
    }

    public int getTimerT23() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERT23)).intValue();
    }

    /**
     * Sltm and Slta are fetched by name, so their getter order here and their positions in
     * attrNames (Slta at 25, Sltm at 26) need not match.
     */
    public int getTimerSltm() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERSLTM)).intValue();
    }

    public int getTimerSlta() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERSLTA)).intValue();
    }

    public int getTimerTBsnt() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERTBSNT)).intValue();
    }

    public int getTimerTRetrieval() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERTRETRIEVAL))
                .intValue();
    }

    public int getTimerTStart() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERTSTART)).intValue();
    }

    public int getTimerTc() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERTC)).intValue();
    }

    public int getTimerTDlack() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERTDLACK)).intValue();
    }

    /**
     * The M3UA getters read the last eleven entries of attrNames, indexes 27 through 37, which are
     * filled from the matching M3UA getters of the GetFro response.
     */
    public int getTimerM3uaTack() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UATACK)).intValue();
    }

    public int getTimerM3uaTassocack() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UATASSOCACK))
                .intValue();
    }

    public int getTimerM3uaPeriodicAudit() throws MoAccessException {
        return ((Integer) spChinaTimerData
                .getValue(TIMERM3UAPERIODICAUDIT)).intValue();
    }

    public int getTimerM3uaT1() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT1)).intValue();
    }

    public int getTimerM3uaT3() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT3)).intValue();
    }

    public int getTimerM3uaT6() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT6)).intValue();
    }

    public int getTimerM3uaT8() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT8)).intValue();
    }

    public int getTimerM3uaT40() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT40)).intValue();
    }

    public int getTimerM3uaT41() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT41)).intValue();
    }

    public int getTimerM3uaT42() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UAT42)).intValue();
    }

    public int getTimerM3uaTc() throws MoAccessException {
        return ((Integer) spChinaTimerData.getValue(TIMERM3UATC)).intValue();
    }

    /**
     * Returns the shared static attrNames array itself, not a copy, so any change a caller makes
     * to it alters the names used by every later construction and by rangeCheck's error reports.
     */
    public String[] getDefaultNames() {
        return attrNames;
    }

    /**
     * Builds a fresh array on each call, filled in attrNames order. Index 20 takes timerTBsnt and
     * index 25 takes timerSlta, matching the names they are paired with in the default
     * constructor.
     */
    private Integer[] getDefaultValues() {
        Integer[] defaults = new Integer[NO_OF_TIMERS];
        defaults[0] = new Integer(timerT1);
        defaults[1] = new Integer(timerT2);
        defaults[2] = new Integer(timerT3);
        defaults[3] = new Integer(timerT4);
        defaults[4] = new Integer(timerT5);
        defaults[5] = new Integer(timerT6);
        defaults[6] = new Integer(timerT8);
        defaults[7] = new Integer(timerT10);
        defaults[8] = new Integer(timerT12);
        defaults[9] = new Integer(timerT13);
        defaults[10] = new Integer(timerT14);
        defaults[11] = new Integer(timerT15);
        defaults[12] = new Integer(timerT16);
        defaults[13] = new Integer(timerT17);
        defaults[14] = new Integer(timerT18);
        defaults[15] = new Integer(timerT19);
        defaults[16] = new Integer(timerT20);
        defaults[17] = new Integer(timerT21);
        defaults[18] = new Integer(timerT22);
        defaults[19] = new Integer(timerT23);
        defaults[20] = new Integer(timerTBsnt);
        defaults[21] = new Integer(timerTRetrieval);
        defaults[22] = new Integer(timerTStart);
        defaults[23] = new Integer(timerTc);
        defaults[24] = new Integer(timerTDlack);
        defaults[25] = new Integer(timerSlta);
        defaults[26] = new Integer(timerSltm);
        defaults[27] = new Integer(timerM3uaTack);
        defaults[28] = new Integer(timerM3uaTassocack);
        defaults[29] = new Integer(timerM3uaPeriodicAudit);
        defaults[30] = new Integer(timerM3uaT1);
        defaults[31] = new Integer(timerM3uaT3);
        defaults[32] = new Integer(timerM3uaT6);
        defaults[33] = new Integer(timerM3uaT8);
        defaults[34] = new Integer(timerM3uaT40);
        defaults[35] = new Integer(timerM3uaT41);
        defaults[36] = new Integer(timerM3uaT42);
        // The last slot, index 37, is NO_OF_TIMERS minus one. This keeps the array exactly as long
        // as attrNames, with no null left at the end.
        defaults[37] = new Integer(timerM3uaTc);
        return defaults;
    }
}
