/*
 * Wraps a moframework Struct that holds sixteen named timer values and checks and reads them. An
 * instance can be built four ways: by checking a caller's Struct, from the built-in defaults, from
 * a raw Integer array, or by copying the timers out of an SP management response. The last three
 * pair values with names by position, so each value array must follow the order of attrNames. The
 * getters look a timer up by name and unbox it, so the Struct must hold an Integer under every
 * name.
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
 * Represents a structure containing all the MTP3b Point Timers
 * 
 * 
 */
public class Mtp3bSpTtcTimerData {
	/**
	 * Backing store that all getters read; only the Struct-taking constructor checks its contents
	 * before it is set.
	 */
	Struct spTtcTimerData;

	/**
	 * Default values for the no-argument constructor; the defaults keep timerT17 (9) below timerT2
	 * (10), as rangeCheck requires.
	 */
	public static final int timerT1 = 10;
	public static final int timerT2 = 10;
	public static final int timerT3 = 10;
	public static final int timerT4 = 10;
	public static final int timerT6 = 9;
	public static final int timerT8 = 8;
	public static final int timerT10 = 400;
	public static final int timerT15 = 20;
	public static final int timerT16 = 14;
	public static final int timerT17 = 9;
	public static final int timerSrt = 100;
	public static final int timerTc = 50;
	public static final int timerTBsnt = 10;
	public static final int timerTRetrieval = 10;
	public static final int timerTStart = 1200;
	public static final int timerTDlack = 20;

	public static final String TIMERT1 = "timerT1";
	public static final String TIMERT2 = "timerT2";
	public static final String TIMERT3 = "timerT3";
	public static final String TIMERT4 = "timerT4";
	public static final String TIMERT6 = "timerT6";
	public static final String TIMERT8 = "timerT8";
	public static final String TIMERT10 = "timerT10";
	public static final String TIMERT15 = "timerT15";
	public static final String TIMERT16 = "timerT16";
	public static final String TIMERT17 = "timerT17";
	public static final String TIMERSRT = "timerSrt";
	public static final String TIMERTC = "timerTc";
	public static final String TIMERTBSNT = "timerTBsnt";
	public static final String TIMERTRETRIEVAL = "timerTRetrieval";
	public static final String TIMERTSTART = "timerTStart";
	public static final String TIMERTDLACK = "timerTDlack";

	/**
	 * The order here fixes the position of each timer in every value array, and NO_OF_TIMERS must
	 * equal its length of 16.
	 */
	public static final String[] attrNames = { TIMERT1, TIMERT2, TIMERT3,
			TIMERT4, TIMERT6, TIMERT8, TIMERT10, TIMERT15, TIMERT16,
			TIMERT17, TIMERSRT, TIMERTC, TIMERTBSNT, TIMERTRETRIEVAL,
			TIMERTSTART, TIMERTDLACK };

	public static final int NO_OF_TIMERS = 16;

	/**
	 * checkStruct runs first so that rangeCheck can read timerT17 and timerT2 without a null
	 * result; the field is set only if both checks pass, otherwise the exception propagates and
	 * nothing is kept.
	 */
	public Mtp3bSpTtcTimerData(Struct spTtcTimerData) throws MoAccessException {
		checkStruct(spTtcTimerData);
		rangeCheck(spTtcTimerData);
		this.spTtcTimerData = spTtcTimerData;
	}

	/**
	 * Builds the Struct from getDefaultValues, which already satisfy the range rules, so no check
	 * is run.
	 */
	public Mtp3bSpTtcTimerData() {
		spTtcTimerData = new StructImpl(getDefaultNames(),
				getDefaultValues());
	}

	/**
	 * The values are used as given, with no length, type or range check; values[0] becomes
	 * timerT1, values[15] timerTDlack.
	 */
	public Mtp3bSpTtcTimerData(Integer[] values) {
		spTtcTimerData = new StructImpl(getDefaultNames(), values);
	}

	/**
	 * Copies each timer from the response into the slot that attrNames gives its name; the copied
	 * values are not range checked.
	 */
	public Mtp3bSpTtcTimerData(SccMtp3bMgmt_SP_GetFroRsp spMngRsp) {
		Integer[] values = new Integer[NO_OF_TIMERS];
		values[0] = new Integer(spMngRsp.getTimerT1());
		values[1] = new Integer(spMngRsp.getTimerT2());
		values[2] = new Integer(spMngRsp.getTimerT3());
		values[3] = new Integer(spMngRsp.getTimerT4());
		values[4] = new Integer(spMngRsp.getTimerT6());
		values[5] = new Integer(spMngRsp.getTimerT8());
		values[6] = new Integer(spMngRsp.getTimerT10());
		values[7] = new Integer(spMngRsp.getTimerT15());
		values[8] = new Integer(spMngRsp.getTimerT16());
		values[9] = new Integer(spMngRsp.getTimerT17());
		values[10] = new Integer(spMngRsp.getTimerSrt());
		values[11] = new Integer(spMngRsp.getTimerTc());
		values[12] = new Integer(spMngRsp.getTimerTBsnt());
		values[13] = new Integer(spMngRsp.getTimerTRetrieval());
		values[14] = new Integer(spMngRsp.getTimerTStart());
		values[15] = new Integer(spMngRsp.getTimerTDlack());
		spTtcTimerData = new StructImpl(getDefaultNames(), values);
	}

	public Struct getStruct() {
		return spTtcTimerData;
	}

	/*
	 * Check if object has all the fields required.
	 */
	private void checkStruct(Struct struct) throws MoAccessException {
		// The size is checked before any name, so a Struct with 17 entries fails here, reported
		// against "spTimer", while one with 16 entries and a misspelt name passes and fails in the
		// name checks below.
		if (struct.size() != NO_OF_TIMERS) {
			throw new ValueOutOfRangeException("spTimer", "Mtp3bSpTtc");
		}
		// Names are checked in attrNames order, so only the first one that yields null is
		// reported.
		if (struct.getValue(TIMERT1) == null) {
			throw new NoSuchFieldException(TIMERT1);
		}
		if (struct.getValue(TIMERT2) == null) {
			throw new NoSuchFieldException(TIMERT2);
		}
		if (struct.getValue(TIMERT3) == null) {
			throw new NoSuchFieldException(TIMERT3);
		}
		if (struct.getValue(TIMERT4) == null) {
			throw new NoSuchFieldException(TIMERT4);
		}
		if (struct.getValue(TIMERT6) == null) {
			throw new NoSuchFieldException(TIMERT6);
		}
		if (struct.getValue(TIMERT8) == null) {
			throw new NoSuchFieldException(TIMERT8);
		}
		if (struct.getValue(TIMERT10) == null) {
			throw new NoSuchFieldException(TIMERT10);
		}
		if (struct.getValue(TIMERT15) == null) {
			throw new NoSuchFieldException(TIMERT15);
		}
		if (struct.getValue(TIMERT16) == null) {
			throw new NoSuchFieldException(TIMERT16);
		}
		if (struct.getValue(TIMERT17) == null) {
			throw new NoSuchFieldException(TIMERT17);
		}
		if (struct.getValue(TIMERSRT) == null) {
			throw new NoSuchFieldException(TIMERSRT);
		}
		if (struct.getValue(TIMERTC) == null) {
			throw new NoSuchFieldException(TIMERTC);
		}
		if (struct.getValue(TIMERTBSNT) == null) {
			throw new NoSuchFieldException(TIMERTBSNT);
		}
		if (struct.getValue(TIMERTRETRIEVAL) == null) {
			throw new NoSuchFieldException(TIMERTRETRIEVAL);
		}
		if (struct.getValue(TIMERTSTART) == null) {
			throw new NoSuchFieldException(TIMERTSTART);
		}
		if (struct.getValue(TIMERTDLACK) == null) {
			throw new NoSuchFieldException(TIMERTDLACK);
		}
	}

	/*
	 * Range Check all the Fields
	 */
	private void rangeCheck(Struct struct) throws MoAccessException {
		Object[] values = struct.getValues();
		String[] names = struct.getNames();
		// Every value, whatever its name, must be an Integer from 1 to 0xFFFF (65535); for example
		// 0 and 65536 are rejected and 400 is accepted.
		for (int i = 0; i < values.length; i++) {
			if (!(values[i] instanceof Integer)) {
				throw new WrongAttributeTypeException(names[i], "Mtp3bSpTtc");
			}
			if (((Integer) values[i]).intValue() < 1
					|| ((Integer) values[i]).intValue() > 0xFFFF) {
				throw new ValueOutOfRangeException(names[i], "Mtp3bSpTtc");
			}
		}
		// Cross-field rule: timerT17 must be strictly below timerT2, so 9 and 10 pass while 10 and
		// 10 fail.
		Integer value17 = (Integer) struct.getValue("timerT17");
		Integer value2 = (Integer) struct.getValue("timerT2");
		if (value17.intValue() >= value2.intValue()) {
			throw new ValueOutOfRangeException("timerT17", "Mtp3bSpTtc");
		}

	}

	/**
	 * Each getter casts the named value to Integer, so it relies on the Struct holding Integers,
	 * as all four constructors arrange.
	 */
	public int getTimerT1() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT1")).intValue();
	}

	public int getTimerT2() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT2")).intValue();
	}

	public int getTimerT3() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT3")).intValue();
	}

	public int getTimerT4() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT4")).intValue();
	}

	public int getTimerT6() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT6")).intValue();
	}

	public int getTimerT8() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT8")).intValue();
	}

	public int getTimerT10() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT10")).intValue();
	}

	public int getTimerT15() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT15")).intValue();
	}

	public int getTimerT16() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT16")).intValue();
	}

	public int getTimerT17() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerT17")).intValue();
	}

	public int getTimerSrt() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerSrt")).intValue();
	}

	public int getTimerTBsnt() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerTBsnt")).intValue();
	}

	public int getTimerTRetrieval() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerTRetrieval")).intValue();
	}

	public int getTimerTc() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerTc")).intValue();
	}

	public int getTimerTStart() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerTStart")).intValue();
	}

	public int getTimerTDlack() throws MoAccessException {
		return ((Integer) spTtcTimerData.getValue("timerTDlack")).intValue();
	}

	/**
	 * Returns the shared static attrNames array, whose order the value arrays follow.
	 */
	public String[] getDefaultNames() {
		return attrNames;
	}

	/**
	 * Builds a new array of the defaults on each call, slot by slot in attrNames order.
	 */
	private Integer[] getDefaultValues() {
		Integer[] values = new Integer[NO_OF_TIMERS];
		values[0] = new Integer(timerT1);
		values[1] = new Integer(timerT2);
		values[2] = new Integer(timerT3);
		values[3] = new Integer(timerT4);
		values[4] = new Integer(timerT6);
		values[5] = new Integer(timerT8);
		values[6] = new Integer(timerT10);
		values[7] = new Integer(timerT15);
		values[8] = new Integer(timerT16);
		values[9] = new Integer(timerT17);
		values[10] = new Integer(timerSrt);
		values[11] = new Integer(timerTc);
		values[12] = new Integer(timerTBsnt);
		values[13] = new Integer(timerTRetrieval);
		values[14] = new Integer(timerTStart);
		values[15] = new Integer(timerTDlack);
		return values;
	}
}
