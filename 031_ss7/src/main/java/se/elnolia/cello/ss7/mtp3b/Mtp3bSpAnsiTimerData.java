/*
 * Holds the 43 integer timers of an ANSI signalling-point setting in one Struct whose field order
 * is fixed by attrNames. Four constructors fill that Struct: from the built-in default constants,
 * from a caller's Integer array, from a management get response, or from an existing Struct. Only
 * the Struct constructor checks its input, first for the full set of names and then for value
 * ranges. Every getter reads one field by name from the held Struct and unboxes it. Because each
 * value array is handed to StructImpl beside attrNames, the value at index i belongs to the name
 * at index i, so the default, response and name arrays must stay aligned.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

/**
 * Wraps one Struct and exposes it through getStruct and typed getters; no method here changes the
 * Struct after construction, so its contents are whatever the chosen constructor put there.
 */
public class Mtp3bSpAnsiTimerData {
	/**
	 * Package-private, so other classes in this package can read or replace it directly; the
	 * getters assume it is non-null and holds Integer values under the attrNames keys.
	 */
	Struct spAnsiTimerData;

	/**
	 * Default values used by the no-argument constructor through getDefaultValues. Each lies
	 * inside the 1 to 65535 range that rangeCheck enforces, and timerT17 (9) is below timerT2
	 * (10), so a default Struct would pass rangeCheck even though that constructor does not call
	 * it.
	 */
	final public static int timerT1 = 10;
	final public static int timerT2 = 10;		
	final public static int timerT3 = 10;
        final public static int timerT4 = 10;
	final public static int timerT5 = 10;
	final public static int timerT6 = 9;
	final public static int timerT8 = 8;
	final public static int timerT10 = 400;
	final public static int timerT12 = 10;
	final public static int timerT13 = 10;
	final public static int timerT14 = 30;
	final public static int timerT15 = 20;
	final public static int timerT16 = 14;
	final public static int timerT17 = 9;
	final public static int timerT20 = 1000;
	final public static int timerT21 = 1000;
	final public static int timerT22 = 600;
	final public static int timerT23 = 40;
	final public static int timerT25 = 300;
	final public static int timerT26 = 120;
	final public static int timerT27 = 20;
	final public static int timerT28 = 30;
	final public static int timerT29 = 600;
	final public static int timerT30 = 300;
	final public static int timerSlta = 100;
	final public static int timerSltm = 400;
	final public static int timerTBsnt = 10;
	final public static int timerTRetrieval = 10;
	final public static int timerTStart = 1200;
	final public static int timerTc = 50;
	final public static int timerT31 = 100;
	final public static int timerTDlack = 20;
	final public static int timerM3uaTack = 40;
	final public static int timerM3uaTassocack = 40;
	final public static int timerM3uaPeriodicAudit = 300;
	final public static int timerM3uaT1 = 5;
	final public static int timerM3uaT3 = 5;
	final public static int timerM3uaT6 = 5;
	final public static int timerM3uaT8 = 8;
	final public static int timerM3uaT40 = 8;
	final public static int timerM3uaT41 = 8;
	final public static int timerM3uaT42 = 8;
	final public static int timerM3uaTc = 50;
	

	/**
	 * Keys under which each timer is stored and looked up in the Struct; checkStruct, the T17/T2
	 * comparison in rangeCheck and every getter read by these keys, so a Struct supplied from
	 * outside must use exactly these strings.
	 */
	final public static String TIMERT1 = "timerT1";
	final public static String TIMERT2 = "timerT2";
	final public static String TIMERT3 = "timerT3";
        final public static String TIMERT4 = "timerT4";
	final public static String TIMERT5 = "timerT5";
	final public static String TIMERT6 = "timerT6";
	final public static String TIMERT8 = "timerT8";
	final public static String TIMERT10 = "timerT10";
	final public static String TIMERT12 = "timerT12";
	final public static String TIMERT13 = "timerT13";
	final public static String TIMERT14 = "timerT14";
	final public static String TIMERT15 = "timerT15";
	final public static String TIMERT16 = "timerT16";
	final public static String TIMERT17 = "timerT17";
	final public static String TIMERT20 = "timerT20";
	final public static String TIMERT21 = "timerT21";
	final public static String TIMERT22 = "timerT22";
	final public static String TIMERT23 = "timerT23";
	final public static String TIMERT25 = "timerT25";
	final public static String TIMERT26 = "timerT26";
	final public static String TIMERT27 = "timerT27";
	final public static String TIMERT28 = "timerT28";
	final public static String TIMERT29 = "timerT29";
	final public static String TIMERT30 = "timerT30";
	final public static String TIMERSLTA = "timerSlta";
	final public static String TIMERSLTM = "timerSltm";
	final public static String TIMERTBSNT = "timerTBsnt";
	final public static String TIMERTRETRIEVAL = "timerTRetrieval";
	final public static String TIMERTSTART = "timerTStart";
	final public static String TIMERTC = "timerTc";
	final public static String TIMERT31 = "timerT31";
	final public static String TIMERTDLACK = "timerTDlack";
	final public static String TIMERM3UATACK = "timerM3uaTack";
	final public static String TIMERM3UATASSOCACK = "timerM3uaTassocack";
	final public static String TIMERM3UAPERIODICAUDIT = "timerM3uaPeriodicAudit";
	final public static String TIMERM3UAT1 = "timerM3uaT1";
	final public static String TIMERM3UAT3 = "timerM3uaT3";
	final public static String TIMERM3UAT6 = "timerM3uaT6";
	final public static String TIMERM3UAT8 = "timerM3uaT8";
	final public static String TIMERM3UAT40 = "timerM3uaT40";
	final public static String TIMERM3UAT41 = "timerM3uaT41";
	final public static String TIMERM3UAT42 = "timerM3uaT42";
	final public static String TIMERM3UATC = "timerM3uaTc";
	
	
	
	/**
	 * Canonical field order, which differs from the declaration order above: T31 sits at index 24
	 * ahead of TBsnt, and Slta comes before Sltm. getDefaultValues and the response constructor
	 * fill their arrays to match this order index for index.
	 */
	final public static String attrNames[] = new String[] {TIMERT1, TIMERT2, TIMERT3, TIMERT4, TIMERT5, TIMERT6,
		TIMERT8, TIMERT10, TIMERT12, TIMERT13, TIMERT14, TIMERT15, TIMERT16, TIMERT17,
		TIMERT20, TIMERT21, TIMERT22, TIMERT23, TIMERT25, TIMERT26, TIMERT27, TIMERT28,
		TIMERT29, TIMERT30, TIMERT31, TIMERTBSNT, TIMERTRETRIEVAL, TIMERTSTART, TIMERTC,
		TIMERTDLACK, TIMERSLTA, TIMERSLTM,TIMERM3UATACK,TIMERM3UATASSOCACK,TIMERM3UAPERIODICAUDIT,
		TIMERM3UAT1,TIMERM3UAT3,TIMERM3UAT6,TIMERM3UAT8,TIMERM3UAT40,TIMERM3UAT41,TIMERM3UAT42,TIMERM3UATC};
	
	/**
	 * Must equal attrNames.length (43) and the length of every value array built here; checkStruct
	 * also rejects any incoming Struct whose size differs from it.
	 */
	final public static int NO_OF_TIMERS = 43;
	

	/**
	 * Validates an externally supplied Struct before keeping it, so a failed check throws and no
	 * object is produced; the Struct passes by reference and is stored as the same object.
	 */
	public Mtp3bSpAnsiTimerData(Struct spAnsiTimerData) throws MoAccessException{
		// Stops at the first problem found; a Struct with the wrong field count is rejected before
		// any name is looked up.
		checkStruct(spAnsiTimerData);
		// Must run after checkStruct, because rangeCheck fetches timerT17 and timerT2 by name and
		// unboxes them, which depends on checkStruct having already shown both are present.
		rangeCheck(spAnsiTimerData);
		this.spAnsiTimerData = spAnsiTimerData;
	}
	
	/**
	 * Builds a fresh Struct from attrNames and the default constants; no validation is run.
	 */
	public Mtp3bSpAnsiTimerData() {
		this.spAnsiTimerData = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * Uses the caller's array as the value list in attrNames order with no size, type or range
	 * check, so it must hold 43 Integers placed as getDefaultValues places them.
	 */
	public Mtp3bSpAnsiTimerData(Integer[] timerArray) {
		this.spAnsiTimerData = new StructImpl(getDefaultNames(), timerArray);
	}

	/**
	 * Copies each timer from the management response into a new array and wraps it; the values are
	 * not range-checked, so whatever the response carries is kept.
	 */
	public Mtp3bSpAnsiTimerData(SccMtp3bMgmt_SP_GetFroRsp rsp){
            // Slots follow attrNames order, not the order of the response getters, so index 24
            // takes T31 and index 28 takes Tc.
            Integer[] timerArray = new Integer[NO_OF_TIMERS];
            timerArray[0] = new Integer(rsp.getTimerT1()); 
            timerArray[1] = new Integer(rsp.getTimerT2());
            timerArray[2] = new Integer(rsp.getTimerT3());
            timerArray[3] = new Integer( rsp.getTimerT4());
            timerArray[4] = new Integer(rsp.getTimerT5());
            timerArray[5] = new Integer(rsp.getTimerT6());
            timerArray[6] = new Integer(rsp.getTimerT8());
            timerArray[7] = new Integer(rsp.getTimerT10());
            timerArray[8] = new Integer(rsp.getTimerT12());
            timerArray[9] = new Integer(rsp.getTimerT13());
            timerArray[10] = new Integer(rsp.getTimerT14());
            timerArray[11] = new Integer(rsp.getTimerT15());
            timerArray[12] = new Integer(rsp.getTimerT16());
            timerArray[13] = new Integer(rsp.getTimerT17());
            timerArray[14] = new Integer(rsp.getTimerT20());
            timerArray[15] = new Integer(rsp.getTimerT21());
            timerArray[16] = new Integer(rsp.getTimerT22());
            timerArray[17] = new Integer(rsp.getTimerT23());
            timerArray[18] = new Integer(rsp.getTimerT25());
            timerArray[19] = new Integer(rsp.getTimerT26());
            timerArray[20] = new Integer(rsp.getTimerT27());
            timerArray[21] = new Integer(rsp.getTimerT28());
            timerArray[22] = new Integer(rsp.getTimerT29());
            timerArray[23] = new Integer(rsp.getTimerT30());
	    timerArray[24] = new Integer(rsp.getTimerT31());
	    timerArray[25] = new Integer(rsp.getTimerTBsnt());
	    timerArray[26] = new Integer(rsp.getTimerTRetrieval());
            timerArray[27] = new Integer(rsp.getTimerTStart());
	    timerArray[28] = new Integer(rsp.getTimerTc());
            timerArray[29] = new Integer(rsp.getTimerTDlack());
            timerArray[30] = new Integer(rsp.getTimerSlta());
            timerArray[31] = new Integer(rsp.getTimerSltm());
            timerArray[32] = new Integer(rsp.getTimerM3uaTack());
            timerArray[33] = new Integer(rsp.getTimerM3uaTassocack());
            timerArray[34] = new Integer(rsp.getTimerM3uaPeriodicAudit());
            timerArray[35] = new Integer(rsp.getTimerM3uaT1());
            timerArray[36] = new Integer(rsp.getTimerM3uaT3());
            timerArray[37] = new Integer(rsp.getTimerM3uaT6());
            timerArray[38] = new Integer(rsp.getTimerM3uaT8());
            timerArray[39] = new Integer(rsp.getTimerM3uaT40());
            timerArray[40] = new Integer(rsp.getTimerM3uaT41());
            timerArray[41] = new Integer(rsp.getTimerM3uaT42());
            timerArray[42] = new Integer(rsp.getTimerM3uaTc());
            
            // Passes the shared attrNames array as the name list, so the new Struct has the same
            // keys the getters look up.
            this.spAnsiTimerData = new StructImpl(getDefaultNames(),timerArray);
	}
	
	/**
	 * Returns the held Struct itself, the same object the getters read from.
	 */
	public Struct getStruct() {
		return spAnsiTimerData;
	}
	
	/**
	 * Rejects a Struct that lacks the expected field set: the count must be 43, then each of the
	 * 43 names must yield a non-null value, and the first missing name is reported in
	 * NoSuchFieldException. With 43 distinct names all present and a size of 43, the Struct holds
	 * exactly these fields.
	 */
	private void checkStruct(Struct struct) throws MoAccessException {
		// A size mismatch is reported under the name spTimer, not under any field name.
		if(struct.size()!=NO_OF_TIMERS)
			throw new ValueOutOfRangeException("spTimer", "Mtp3bSpAnsi");
		if (struct.getValue(TIMERT1) == null)
			throw new NoSuchFieldException(TIMERT1);
		if (struct.getValue(TIMERT2) == null)
			throw new NoSuchFieldException(TIMERT2);
		if (struct.getValue(TIMERT3) == null)
			throw new NoSuchFieldException(TIMERT3);
                if (struct.getValue(TIMERT4) == null)
			throw new NoSuchFieldException(TIMERT4);
		if (struct.getValue(TIMERT5) == null)
			throw new NoSuchFieldException(TIMERT5);
		if (struct.getValue(TIMERT6) == null)
			throw new NoSuchFieldException(TIMERT6);
		if (struct.getValue(TIMERT8) == null)
			throw new NoSuchFieldException(TIMERT8);
		if (struct.getValue(TIMERT10) == null)
			throw new NoSuchFieldException(TIMERT10);
		if (struct.getValue(TIMERT12) == null)
			throw new NoSuchFieldException(TIMERT12);
		if (struct.getValue(TIMERT13) == null)
			throw new NoSuchFieldException(TIMERT13);
		if (struct.getValue(TIMERT14) == null)
			throw new NoSuchFieldException(TIMERT14);
		if (struct.getValue(TIMERT15) == null)
			throw new NoSuchFieldException(TIMERT15);
		if (struct.getValue(TIMERT16) == null)
			throw new NoSuchFieldException(TIMERT16);
		if (struct.getValue(TIMERT17) == null)
			throw new NoSuchFieldException(TIMERT17);
		if (struct.getValue(TIMERT20) == null)
			throw new NoSuchFieldException(TIMERT20);
		if (struct.getValue(TIMERT21) == null)
			throw new NoSuchFieldException(TIMERT21);
		if (struct.getValue(TIMERT22) == null)
			throw new NoSuchFieldException(TIMERT22);
		if (struct.getValue(TIMERT23) == null)
			throw new NoSuchFieldException(TIMERT23);
		if (struct.getValue(TIMERT25) == null)
			throw new NoSuchFieldException(TIMERT25);
		if (struct.getValue(TIMERT26) == null)
			throw new NoSuchFieldException(TIMERT26);
		if (struct.getValue(TIMERT27) == null)
			throw new NoSuchFieldException(TIMERT27);
		if (struct.getValue(TIMERT28) == null)
			throw new NoSuchFieldException(TIMERT28);
		if (struct.getValue(TIMERT29) == null)
			throw new NoSuchFieldException(TIMERT29);
		if (struct.getValue(TIMERT30) == null)
			throw new NoSuchFieldException(TIMERT30);
		if (struct.getValue(TIMERSLTM) == null)
			throw new NoSuchFieldException(TIMERSLTM);
		if (struct.getValue(TIMERSLTA) == null)
			throw new NoSuchFieldException(TIMERSLTA);
		if (struct.getValue(TIMERTBSNT) == null)
			throw new NoSuchFieldException(TIMERTBSNT);
		if (struct.getValue(TIMERTRETRIEVAL) == null)
			throw new NoSuchFieldException(TIMERTRETRIEVAL);
		if (struct.getValue(TIMERTSTART) == null)
			throw new NoSuchFieldException(TIMERTSTART);
		if (struct.getValue(TIMERTC) == null)
			throw new NoSuchFieldException(TIMERTC);
		if (struct.getValue(TIMERT31) == null)
			throw new NoSuchFieldException(TIMERT31);
		if (struct.getValue(TIMERTDLACK) == null)
			throw new NoSuchFieldException(TIMERTDLACK);
		if (struct.getValue(TIMERM3UATACK) == null)
			throw new NoSuchFieldException(TIMERM3UATACK);
		if (struct.getValue(TIMERM3UATASSOCACK) == null)
			throw new NoSuchFieldException(TIMERM3UATASSOCACK);
		if (struct.getValue(TIMERM3UAPERIODICAUDIT) == null)
			throw new NoSuchFieldException(TIMERM3UAPERIODICAUDIT);
		if (struct.getValue(TIMERM3UAT1) == null)
			throw new NoSuchFieldException(TIMERM3UAT1);
		if (struct.getValue(TIMERM3UAT3) == null)
			throw new NoSuchFieldException(TIMERM3UAT3);
		if (struct.getValue(TIMERM3UAT6) == null)
			throw new NoSuchFieldException(TIMERM3UAT6);
		if (struct.getValue(TIMERM3UAT8) == null)
			throw new NoSuchFieldException(TIMERM3UAT8);
		if (struct.getValue(TIMERM3UAT40) == null)
			throw new NoSuchFieldException(TIMERM3UAT40);
		if (struct.getValue(TIMERM3UAT41) == null)
			throw new NoSuchFieldException(TIMERM3UAT41);
		if (struct.getValue(TIMERM3UAT42) == null)
			throw new NoSuchFieldException(TIMERM3UAT42);
		if (struct.getValue(TIMERM3UATC) == null)
			throw new NoSuchFieldException(TIMERM3UATC);
	}
	
	/**
	 * Walks names and values in step, requiring each value to be an Integer in 1..65535, then
	 * checks the single cross-field rule that timerT17 is strictly below timerT2. The first
	 * failure throws, so later fields are not examined.
	 */
	private void rangeCheck(Struct sttuct) throws MoAccessException {
		Object values[] = sttuct.getValues();
		String[] names = sttuct.getNames();
		// Relies on getNames and getValues returning arrays of the same order and length, so
		// names[i] is the name reported for values[i].
		for(int i=0; i<values.length; i++){
									
			// The type test comes first so the Integer casts in the range branch cannot fail; a
			// non-Integer value, null included, gives WrongAttributeTypeException. In the range
			// branch, 0 or 65536 throws ValueOutOfRangeException naming that field, while 1 and
			// 65535 pass.
			if(!(values[i] instanceof Integer))
				throw new WrongAttributeTypeException(names[i], "Mtp3bSpAnsi");
			else if (((Integer)values[i]).intValue()<1 || ((Integer)values[i]).intValue() > 65535)
					throw new ValueOutOfRangeException(names[i], "Mtp3bSpAnsi");
			}
		// These casts cannot fail, since the loop above has already confirmed every value is an
		// Integer, and checkStruct has confirmed both fields exist.
		Integer timerT17 = (Integer) sttuct.getValue(TIMERT17);
		Integer timerT2  = (Integer)sttuct.getValue(TIMERT2);
		// Equality also fails: with timerT2 = 10, timerT17 = 9 passes but timerT17 = 10 or 11
		// throws, reported against timerT17.
		if(timerT17.intValue()>=timerT2.intValue())
			throw new ValueOutOfRangeException("timerT17", "Mtp3bSpAnsi");
		}
	

    // Getter methods
    public int getTimerT1() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT1)).intValue(); }
    /**
     * Each getter looks its value up by name and unboxes it; the cast relies on the field holding
     * an Integer, which rangeCheck establishes only for Structs given to the validating
     * constructor.
     */
    public int getTimerT2() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT2)).intValue(); }
    public int getTimerT3() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT3)).intValue(); }
    public int getTimerT4() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT4)).intValue(); }
    public int getTimerT5() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT5)).intValue(); }
    public int getTimerT6() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT6)).intValue(); }
    public int getTimerT8() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT8)).intValue(); }
    public int getTimerT10() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT10)).intValue(); }
    public int getTimerT12() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT12)).intValue(); }
    public int getTimerT13() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT13)).intValue(); }
    public int getTimerT14() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT14)).intValue(); }
    public int getTimerT15() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT15)).intValue(); }
    public int getTimerT16() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT16)).intValue(); }
    public int getTimerT17() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT17)).intValue(); }
    public int getTimerT20() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT20)).intValue(); }
    public int getTimerT21() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT21)).intValue(); }
    public int getTimerT22() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT22)).intValue(); }
    public int getTimerT23() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT23)).intValue(); }
    public int getTimerT25() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT25)).intValue(); }
    public int getTimerT26() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT26)).intValue(); }
    public int getTimerT27() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT27)).intValue(); }
    public int getTimerT28() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT28)).intValue(); }
    public int getTimerT29() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT29)).intValue(); }
    public int getTimerT30() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT30)).intValue(); }
    public int getTimerT31() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT31)).intValue(); }
    public int getTimerSltm() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERSLTM)).intValue(); }
    public int getTimerSlta() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERSLTA)).intValue(); }
    public int getTimerTBsnt() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERTBSNT)).intValue(); }
    public int getTimerTRetrieval() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERTRETRIEVAL)).intValue(); }
    public int getTimerTStart() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERTSTART)).intValue(); }
    public int getTimerTc() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERTC)).intValue(); }
    /**
     * Reads the same TIMERT31 field as getTimerT31, so the two getters return the same value.
     */
    public int getTIMERT31() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERT31)).intValue(); }
    public int getTimerTDlack() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERTDLACK)).intValue(); }
    public int getTimerM3uaTack() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UATACK)).intValue(); }
    public int getTimerM3uaTassocack() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UATASSOCACK)).intValue(); }
    public int getTimerM3uaPeriodicAudit() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAPERIODICAUDIT)).intValue(); }
    public int getTimerM3uaT1() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT1)).intValue(); }
    public int getTimerM3uaT3() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT3)).intValue(); }
    public int getTimerM3uaT6() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT6)).intValue(); }
    public int getTimerM3uaT8() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT8)).intValue(); }
    public int getTimerM3uaT40() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT40)).intValue(); }
    public int getTimerM3uaT41() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT41)).intValue(); }
    public int getTimerM3uaT42() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UAT42)).intValue(); }
    public int getTimerM3uaTc() throws MoAccessException { return ((Integer)spAnsiTimerData.getValue(TIMERM3UATC)).intValue(); }

	
	/**
	 * Returns the static attrNames array itself, not a copy, so callers must not write into it;
	 * every Struct built by this class uses it as its name list.
	 */
	public String[] getDefaultNames() {
		return attrNames;
	}
	
	/**
	 * Builds a new array on each call, filled from the default constants at the positions given by
	 * attrNames, so each default instance gets its own value array.
	 */
	private Integer[] getDefaultValues(){
		Integer[] defaultArray = new Integer[NO_OF_TIMERS];
		defaultArray[0] = new Integer(timerT1);
		defaultArray[1] = new Integer(timerT2);
		defaultArray[2] = new Integer(timerT3);
                defaultArray[3] = new Integer(timerT4);
		defaultArray[4] = new Integer(timerT5);
		defaultArray[5] = new Integer(timerT6);
		defaultArray[6] = new Integer(timerT8);
		defaultArray[7] = new Integer(timerT10);
		defaultArray[8] = new Integer(timerT12);
		defaultArray[9] = new Integer(timerT13);
		defaultArray[10] = new Integer(timerT14);
		defaultArray[11] = new Integer(timerT15);
		defaultArray[12] = new Integer(timerT16);
		defaultArray[13] = new Integer(timerT17);
		defaultArray[14] = new Integer(timerT20);
		defaultArray[15] = new Integer(timerT21);
		defaultArray[16] = new Integer(timerT22);
		defaultArray[17] = new Integer(timerT23);
		defaultArray[18] = new Integer(timerT25);
		defaultArray[19] = new Integer(timerT26);
		defaultArray[20] = new Integer(timerT27);
		defaultArray[21] = new Integer(timerT28);
		defaultArray[22] = new Integer(timerT29);
		defaultArray[23] = new Integer(timerT30);
		// timerT31 goes to index 24 here, matching its place in attrNames rather than its
		// declaration position after timerTc.
		defaultArray[24] = new Integer(timerT31);
		defaultArray[25] = new Integer(timerTBsnt);
		defaultArray[26] = new Integer(timerTRetrieval);
		defaultArray[27] = new Integer(timerTStart);
		defaultArray[28] = new Integer(timerTc);
        // Slta at index 30 and Sltm at index 31 follow attrNames, the reverse of their declaration
        // order among the constants.
        defaultArray[29] = new Integer(timerTDlack);
        defaultArray[30] = new Integer(timerSlta);
        defaultArray[31] = new Integer(timerSltm);
		defaultArray[32] = new Integer(timerM3uaTack);
		defaultArray[33] = new Integer(timerM3uaTassocack);
		defaultArray[34] = new Integer(timerM3uaPeriodicAudit);
		defaultArray[35] = new Integer(timerM3uaT1);
		defaultArray[36] = new Integer(timerM3uaT3);
		defaultArray[37] = new Integer(timerM3uaT6);
		defaultArray[38] = new Integer(timerM3uaT8);
		defaultArray[39] = new Integer(timerM3uaT40);
		defaultArray[40] = new Integer(timerM3uaT41);
		defaultArray[41] = new Integer(timerM3uaT42);
		defaultArray[42] = new Integer(timerM3uaTc);
		return defaultArray;
	}

}
