/*
 * Holds the 38 timer values of a signalling point as one named Struct and reads them back as ints.
 * A constructor fills that Struct in one of four ways: from a caller's Struct, which is validated
 * first; from the built-in default constants; from a caller's Integer array; or from a
 * SccMtp3bMgmt_SP_GetFroRsp, whose getters are copied in turn. Only the Struct constructor
 * validates, first with checkStruct and then with rangeCheck. Each getter looks up one name in the
 * Struct and unboxes the result. The attrNames order ties all of this together, because value
 * arrays are matched to names by position.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

public class Mtp3bSpItuTimerData {

	/**
	 * The only instance state; each constructor assigns it once, and every getter and getStruct
	 * read it.
	 */
	Struct spItuTimerData;
	/**
	 * The int constants below, from timerT1 down to timerM3uaTc, are the default values that
	 * getDefaultValues puts in the Struct; all lie within the 1..65535 range that rangeCheck
	 * enforces.
	 */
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
	/**
	 * The T17 default of 9 is below the T2 default of 10, so the defaults also pass the T17 < T2
	 * check in rangeCheck.
	 */
	public static final int timerT17 = 9;
	public static final int timerT18 = 550;
	public static final int timerT19 = 680;
	public static final int timerT20 = 600;
	public static final int timerT21 = 640;
	public static final int timerT22 = 2500;
	public static final int timerT23 = 2500;
	public static final int timerTBsnt = 10;
	public static final int timerTRetrieval = 10;
	public static final int timerTStart = 1200;
	public static final int timerTc = 50;
	public static final int timerTDlack = 20;
	public static final int timerSlta = 100;
	public static final int timerSltm = 400;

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

	/**
	 * These strings are the field names used as Struct keys by checkStruct, rangeCheck and the
	 * getters.
	 */
	public static final String TIMERT1 = "timerT1";
	public static final String TIMERT2 = "timerT2";
	public static final String TIMERT3 = "timerT3";
	public static final String TIMERT4 = "timerT4";
	public static final String TIMERT5 = "timerT5";
	public static final String TIMERT6 = "timerT6";
	public static final String TIMERT8 = "timerT8";
	public static final String TIMERT10 = "timerT10";
	public static final String TIMERT12 = "timerT12";
	public static final String TIMERT13 = "timerT13";
	public static final String TIMERT14 = "timerT14";
	public static final String TIMERT15 = "timerT15";
	public static final String TIMERT16 = "timerT16";
	public static final String TIMERT17 = "timerT17";
	public static final String TIMERT18 = "timerT18";
	public static final String TIMERT19 = "timerT19";
	public static final String TIMERT20 = "timerT20";
	public static final String TIMERT21 = "timerT21";
	public static final String TIMERT22 = "timerT22";
	public static final String TIMERT23 = "timerT23";
	public static final String TIMERSLTA = "timerSlta";
	public static final String TIMERSLTM = "timerSltm";
	public static final String TIMERTBSNT = "timerTBsnt";
	public static final String TIMERTRETRIEVAL = "timerTRetrieval";
	public static final String TIMERTSTART = "timerTStart";
	public static final String TIMERTC = "timerTc";
	public static final String TIMERTDLACK = "timerTDlack";
	public static final String TIMERM3UATACK = "timerM3uaTack";
	public static final String TIMERM3UATASSOCACK = "timerM3uaTassocack";
	public static final String TIMERM3UAPERIODICAUDIT = "timerM3uaPeriodicAudit";


	public static final String TIMERM3UAT1 = "timerM3uaT1";
	public static final String TIMERM3UAT3 = "timerM3uaT3";
	public static final String TIMERM3UAT6  = "timerM3uaT6";
	public static final String TIMERM3UAT8  = "timerM3uaT8";
	public static final String TIMERM3UAT40 = "timerM3uaT40";
	public static final String TIMERM3UAT41 = "timerM3uaT41";
	public static final String TIMERM3UAT42 = "timerM3uaT42";
	public static final String TIMERM3UATC =  "timerM3uaTc";

	/**
	 * Position in this array defines the index each timer takes in every value array built here;
	 * for example timerTBsnt is index 20 and timerM3uaTc is index 37. Reordering it without
	 * updating getDefaultValues and the SccMtp3bMgmt_SP_GetFroRsp constructor pairs names with the
	 * wrong values.
	 */
	public static final String attrNames[] = new String[] { TIMERT1, TIMERT2,
			TIMERT3, TIMERT4, TIMERT5, TIMERT6, TIMERT8, TIMERT10, TIMERT12,
			TIMERT13, TIMERT14, TIMERT15, TIMERT16, TIMERT17, TIMERT18,
			TIMERT19, TIMERT20, TIMERT21, TIMERT22, TIMERT23, TIMERTBSNT,
			TIMERTRETRIEVAL, TIMERTSTART, TIMERTC, TIMERTDLACK, TIMERSLTA,
			TIMERSLTM, TIMERM3UATACK, TIMERM3UATASSOCACK, TIMERM3UAPERIODICAUDIT,
			TIMERM3UAT1,TIMERM3UAT3,TIMERM3UAT6,TIMERM3UAT8,TIMERM3UAT40,TIMERM3UAT41,TIMERM3UAT42,TIMERM3UATC };

	/**
	 * Must equal attrNames.length (20 T timers, 7 further timers and 11 M3UA timers make 38); it
	 * sizes the value arrays and is the exact size checkStruct demands.
	 */
	public static final int NO_OF_TIMERS = 38;

	/**
	 * Constructor
	 * 
	 * @param spTimer
	 * @throws MoAccessException
	 */
	public Mtp3bSpItuTimerData(Struct spTimer) throws MoAccessException {
		// Runs before rangeCheck so the lookups of timerT17 and timerT2 at the end of rangeCheck
		// are known to return non-null values.
		checkStruct(spTimer);
		rangeCheck(spTimer);
		// The caller's Struct is kept by reference only after both checks pass, so a rejected
		// Struct never becomes this object's state.
		this.spItuTimerData = spTimer;
	}

	/**
	 * Default values constructor
	 */
	public Mtp3bSpItuTimerData() {
		// Builds the Struct from the shared attrNames array and the default constants; no check is
		// run because the defaults are in range and satisfy T17 < T2.
		this.spItuTimerData = new StructImpl(getDefaultNames(),
				getDefaultValues());
	}

	/**
	 * Skips checkStruct and rangeCheck, so the caller must supply values in attrNames order;
	 * neither the length nor the range of the values is checked here.
	 */
	public Mtp3bSpItuTimerData(Integer[] timers) {
		this.spItuTimerData = new StructImpl(getDefaultNames(), timers);
	}

	public Mtp3bSpItuTimerData(SccMtp3bMgmt_SP_GetFroRsp froRsp) {

		// Copies each getter result into the slot that matches its name's position in attrNames.
		// These values are not range-checked or checked against the T17 < T2 rule.
		Integer[] timers = new Integer[NO_OF_TIMERS];

		timers[0] = new Integer(froRsp.getTimerT1());
		timers[1] = new Integer(froRsp.getTimerT2());
		timers[2] = new Integer(froRsp.getTimerT3());
		timers[3] = new Integer(froRsp.getTimerT4());
		timers[4] = new Integer(froRsp.getTimerT5());
		timers[5] = new Integer(froRsp.getTimerT6());
		timers[6] = new Integer(froRsp.getTimerT8());
		timers[7] = new Integer(froRsp.getTimerT10());
		timers[8] = new Integer(froRsp.getTimerT12());
		timers[9] = new Integer(froRsp.getTimerT13());
		timers[10] = new Integer(froRsp.getTimerT14());
		timers[11] = new Integer(froRsp.getTimerT15());
		timers[12] = new Integer(froRsp.getTimerT16());
		timers[13] = new Integer(froRsp.getTimerT17());
		timers[14] = new Integer(froRsp.getTimerT18());
		timers[15] = new Integer(froRsp.getTimerT19());
		timers[16] = new Integer(froRsp.getTimerT20());
		timers[17] = new Integer(froRsp.getTimerT21());
		timers[18] = new Integer(froRsp.getTimerT22());
		timers[19] = new Integer(froRsp.getTimerT23());
		timers[20] = new Integer(froRsp.getTimerTBsnt());
		timers[21] = new Integer(froRsp.getTimerTRetrieval());
		timers[22] = new Integer(froRsp.getTimerTStart());
		timers[23] = new Integer(froRsp.getTimerTc());
		timers[24] = new Integer(froRsp.getTimerTDlack());
		timers[25] = new Integer(froRsp.getTimerSlta());
		timers[26] = new Integer(froRsp.getTimerSltm());
		timers[27] = new Integer(froRsp.getTimerM3uaTack());
		timers[28] = new Integer(froRsp.getTimerM3uaTassocack());
		timers[29] = new Integer(froRsp.getTimerM3uaPeriodicAudit());
		timers[30] = new Integer(froRsp.getTimerM3uaT1());
		timers[31] = new Integer(froRsp.getTimerM3uaT3());
		timers[32] = new Integer(froRsp.getTimerM3uaT6());
		timers[33] = new Integer(froRsp.getTimerM3uaT8());
		timers[34] = new Integer(froRsp.getTimerM3uaT40());
		timers[35] = new Integer(froRsp.getTimerM3uaT41());
		timers[36] = new Integer(froRsp.getTimerM3uaT42());
		timers[37] = new Integer(froRsp.getTimerM3uaTc());

		this.spItuTimerData = new StructImpl(getDefaultNames(), timers);
	}

	/**
	 * Returns the held Struct itself, so a caller shares the same instance this object reads from.
	 */
	public Struct getStruct() {
		return spItuTimerData;
	}

	private void checkStruct(Struct timerStruct) throws MoAccessException {
		// Rejects a Struct of any other size before looking at names; for example a 37-entry
		// Struct fails here with a ValueOutOfRangeException that names "spTimer" rather than a
		// timer.
		if (!(timerStruct.size() == NO_OF_TIMERS)) {
			throw new ValueOutOfRangeException("spTimer", "Mtp3bSpItu");
		}

		// Each required name is probed in turn; the first one that yields null stops the check
		// with a NoSuchFieldException carrying that name. The probe order only decides which
		// missing name is reported first.
		if (timerStruct.getValue(TIMERT1) == null) {
			throw new NoSuchFieldException(TIMERT1);
		}

		if (timerStruct.getValue(TIMERT2) == null) {
			throw new NoSuchFieldException(TIMERT2);
		}

		if (timerStruct.getValue(TIMERT3) == null) {
			throw new NoSuchFieldException(TIMERT3);
		}

		if (timerStruct.getValue(TIMERT4) == null) {
			throw new NoSuchFieldException(TIMERT4);
		}

		if (timerStruct.getValue(TIMERT5) == null) {
			throw new NoSuchFieldException(TIMERT5);
		}

		if (timerStruct.getValue(TIMERT6) == null) {
			throw new NoSuchFieldException(TIMERT6);
		}

		if (timerStruct.getValue(TIMERT8) == null) {
			throw new NoSuchFieldException(TIMERT8);
		}

		if (timerStruct.getValue(TIMERT10) == null) {
			throw new NoSuchFieldException(TIMERT10);
		}

		if (timerStruct.getValue(TIMERT12) == null) {
			throw new NoSuchFieldException(TIMERT12);
		}

		if (timerStruct.getValue(TIMERT13) == null) {
			throw new NoSuchFieldException(TIMERT13);
		}

		if (timerStruct.getValue(TIMERT14) == null) {
			throw new NoSuchFieldException(TIMERT14);
		}

		if (timerStruct.getValue(TIMERT15) == null) {
			throw new NoSuchFieldException(TIMERT15);
		}

		if (timerStruct.getValue(TIMERT16) == null) {
			throw new NoSuchFieldException(TIMERT16);
		}

		if (timerStruct.getValue(TIMERT17) == null) {
			throw new NoSuchFieldException(TIMERT17);
		}

		if (timerStruct.getValue(TIMERT18) == null) {
			throw new NoSuchFieldException(TIMERT18);
		}

		if (timerStruct.getValue(TIMERT19) == null) {
			throw new NoSuchFieldException(TIMERT19);
		}

		if (timerStruct.getValue(TIMERT20) == null) {
			throw new NoSuchFieldException(TIMERT20);
		}

		if (timerStruct.getValue(TIMERT21) == null) {
			throw new NoSuchFieldException(TIMERT21);
		}

		if (timerStruct.getValue(TIMERT22) == null) {
			throw new NoSuchFieldException(TIMERT22);
		}

		if (timerStruct.getValue(TIMERT23) == null) {
			throw new NoSuchFieldException(TIMERT23);
		}

		if (timerStruct.getValue(TIMERSLTM) == null) {
			throw new NoSuchFieldException(TIMERSLTM);
		}

		if (timerStruct.getValue(TIMERSLTA) == null) {
			throw new NoSuchFieldException(TIMERSLTA);
		}

		if (timerStruct.getValue(TIMERTBSNT) == null) {
			throw new NoSuchFieldException(TIMERTBSNT);
		}

		if (timerStruct.getValue(TIMERTRETRIEVAL) == null) {
			throw new NoSuchFieldException(TIMERTRETRIEVAL);
		}

		if (timerStruct.getValue(TIMERTSTART) == null) {
			throw new NoSuchFieldException(TIMERTSTART);
		}

		if (timerStruct.getValue(TIMERTC) == null) {
			throw new NoSuchFieldException(TIMERTC);
		}

		if (timerStruct.getValue(TIMERTDLACK) == null) {
			throw new NoSuchFieldException(TIMERTDLACK);
		}

		if (timerStruct.getValue(TIMERM3UATACK) == null) {
			throw new NoSuchFieldException(TIMERM3UATACK);
		}
		if (timerStruct.getValue(TIMERM3UATASSOCACK) == null) {
			throw new NoSuchFieldException(TIMERM3UATASSOCACK);
		}
		if (timerStruct.getValue(TIMERM3UAPERIODICAUDIT) == null) {
			throw new NoSuchFieldException(TIMERM3UAPERIODICAUDIT);
		}
		if (timerStruct.getValue(TIMERM3UAT1) == null) {
			throw new NoSuchFieldException(TIMERM3UAT1);
		}
		if (timerStruct.getValue(TIMERM3UAT3) == null) {
			throw new NoSuchFieldException(TIMERM3UAT3);
		}
		if (timerStruct.getValue(TIMERM3UAT6) == null) {
			throw new NoSuchFieldException(TIMERM3UAT6);
		}
		if (timerStruct.getValue(TIMERM3UAT8) == null) {
			throw new NoSuchFieldException(TIMERM3UAT8);
		}
		if (timerStruct.getValue(TIMERM3UAT40) == null) {
			throw new NoSuchFieldException(TIMERM3UAT40);
		}
		if (timerStruct.getValue(TIMERM3UAT41) == null) {
			throw new NoSuchFieldException(TIMERM3UAT41);
		}
		if (timerStruct.getValue(TIMERM3UAT42) == null) {
			throw new NoSuchFieldException(TIMERM3UAT42);
		}
		if (timerStruct.getValue(TIMERM3UATC) == null) {
			throw new NoSuchFieldException(TIMERM3UATC);
		}
	}

	private void rangeCheck(Struct timerStruct) throws MoAccessException {

		// Pairs values with names by index, so an error reported for position i names the timer
		// held at that same position.
		Object[] timers = timerStruct.getValues();
		String[] names = timerStruct.getNames();

		for (int i = 0; i < timers.length; i++) {
			// A null value also fails this instanceof test, so it is reported as a wrong type
			// rather than as out of range.
			if (!(timers[i] instanceof Integer)) {
				throw new WrongAttributeTypeException(names[i], "Mtp3bSpItu");
			}
			// every timer must be within 1..65535
			if (!(((((Integer) timers[i])).intValue() >= 1) && 
					((((Integer) timers[i]).intValue() <= 65535)))) {
				// Values of 0 or 65536 are rejected, while 1 and 65535 are accepted.
				throw new ValueOutOfRangeException(names[i], "Mtp3bSpItu");
			}
		}
		// After the loop, both values are known to be Integers, so these casts cannot fail. The
		// rule is strictly less than: T17=9 with T2=10 passes, while T17=10 with T2=10 fails and
		// is reported against timerT17.
		Integer t17val = (Integer) timerStruct.getValue(TIMERT17);
		Integer t2val = (Integer) timerStruct.getValue(TIMERT2);
		if (!(t17val.intValue() < t2val.intValue())) {
			throw new ValueOutOfRangeException(TIMERT17, "Mtp3bSpItu");
		}
	}

	/**
	 * Each getter below follows the same pattern: look the name up in the held Struct, cast the
	 * result to Integer and unbox it. A Struct that passed rangeCheck has an Integer under every
	 * name.
	 */
	public int getTimerT1() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT1)).intValue();
	}

	public int getTimerT2() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT2)).intValue();
	}

	public int getTimerT3() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT3)).intValue();
	}

	public int getTimerT4() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT4)).intValue();
	}

	public int getTimerT5() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT5)).intValue();
	}

	public int getTimerT6() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT6)).intValue();
	}

	public int getTimerT8() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT8)).intValue();
	}

	public int getTimerT10() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT10)).intValue();
	}

	public int getTimerT12() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT12)).intValue();
	}

	public int getTimerT13() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT13)).intValue();
	}

	public int getTimerT14() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT14)).intValue();
	}

	public int getTimerT15() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT15)).intValue();
	}

	public int getTimerT16() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT16)).intValue();
	}

	public int getTimerT17() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT17)).intValue();
	}

	public int getTimerT18() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT18)).intValue();
	}

	public int getTimerT19() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT19)).intValue();
	}

	public int getTimerT20() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT20)).intValue();
	}

	public int getTimerT21() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT21)).intValue();
	}

	public int getTimerT22() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT22)).intValue();
	}

	public int getTimerT23() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERT23)).intValue();
	}

	/**
	 * The Sltm getter comes before the Slta getter here, but in attrNames and in the value arrays
	 * Slta is index 25 and Sltm is index 26.
	 */
	public int getTimerSltm() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERSLTM)).intValue();
	}

	public int getTimerSlta() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERSLTA)).intValue();
	}

	public int getTimerTBsnt() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERTBSNT)).intValue();
	}

	public int getTimerTRetrieval() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERTRETRIEVAL)).intValue();
	}

	public int getTimerTStart() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERTSTART)).intValue();
	}

	public int getTimerTc() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERTC)).intValue();
	}

	public int getTimerTDlack() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERTDLACK)).intValue();
	}

	public int getTimerM3uaTack() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UATACK)).intValue();
	}

	public int getTimerM3uaTassocack() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UATASSOCACK)).intValue();
	}

	public int getTimerM3uaPeriodicAudit() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAPERIODICAUDIT)).intValue();
	}

	public int getTimerM3uaT1() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT1)).intValue();
	}

	public int getTimerM3uaT3() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT3)).intValue();
	}

	public int getTimerM3uaT6() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT6)).intValue();
	}

	public int getTimerM3uaT8() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT8)).intValue();
	}

	public int getTimerM3uaT40() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT40)).intValue();
	}

	public int getTimerM3uaT41() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT41)).intValue();
	}

	public int getTimerM3uaT42() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UAT42)).intValue();
	}

	public int getTimerM3uaTc() throws MoAccessException {
		return ((Integer) spItuTimerData.getValue(TIMERM3UATC)).intValue();
	}

	/**
	 * Returns the static attrNames array itself, so every Struct built by the constructors
	 * receives the same names array instance.
	 */
	public String[] getDefaultNames() {
		return attrNames;
	}

	/**
	 * Builds a fresh array on each call from the default constants, laid out in the same index
	 * order as attrNames.
	 */
	private Integer[] getDefaultValues() {
		Integer[] timers = new Integer[NO_OF_TIMERS];

		timers[0] = new Integer(timerT1);
		timers[1] = new Integer(timerT2);
		timers[2] = new Integer(timerT3);
		timers[3] = new Integer(timerT4);
		timers[4] = new Integer(timerT5);
		timers[5] = new Integer(timerT6);
		timers[6] = new Integer(timerT8);
		timers[7] = new Integer(timerT10);
		timers[8] = new Integer(timerT12);
		timers[9] = new Integer(timerT13);
		timers[10] = new Integer(timerT14);
		timers[11] = new Integer(timerT15);
		timers[12] = new Integer(timerT16);
		timers[13] = new Integer(timerT17);
		timers[14] = new Integer(timerT18);
		timers[15] = new Integer(timerT19);
		timers[16] = new Integer(timerT20);
		timers[17] = new Integer(timerT21);
		timers[18] = new Integer(timerT22);
		timers[19] = new Integer(timerT23);
		// Indexes 20 to 26 hold the non-numbered timers, in attrNames order: TBsnt, TRetrieval,
		// TStart, Tc, TDlack, Slta, Sltm.
		timers[20] = new Integer(timerTBsnt);
		timers[21] = new Integer(timerTRetrieval);
		timers[22] = new Integer(timerTStart);
		timers[23] = new Integer(timerTc);
		timers[24] = new Integer(timerTDlack);
		timers[25] = new Integer(timerSlta);
		timers[26] = new Integer(timerSltm);

		// Indexes 27 to 37 hold the eleven M3UA timers, matching the tail of attrNames.
		timers[27] = new Integer(timerM3uaTack);
		timers[28] = new Integer(timerM3uaTassocack);
		timers[29] = new Integer(timerM3uaPeriodicAudit);
		timers[30] = new Integer(timerM3uaT1);
		timers[31] = new Integer(timerM3uaT3);
		timers[32] = new Integer(timerM3uaT6);
		timers[33] = new Integer(timerM3uaT8);
		timers[34] = new Integer(timerM3uaT40);
		timers[35] = new Integer(timerM3uaT41);
		timers[36] = new Integer(timerM3uaT42);
		timers[37] = new Integer(timerM3uaTc);
		
		// The caller owns the returned array; the default constructor passes it straight to
		// StructImpl.
		return timers;
	}
}
