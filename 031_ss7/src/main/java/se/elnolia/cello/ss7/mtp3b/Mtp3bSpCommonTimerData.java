/*
 * Holds the sixteen timer values shared by an mtp3b signalling point in a framework Struct, keyed
 * by the string names declared here, and reads them back as ints. The Struct can be built from the
 * int defaults or from a caller's Integer array. It can also adopt a caller's Struct, but only
 * after two checks: checkStruct confirms that each of the sixteen names has a non-null value, then
 * rangeCheck requires each value to lie in 1..65535. The names list and the defaults list are
 * positional and must keep the same order, because StructImpl pairs them by index and rangeCheck
 * reports a failing field by index.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class Mtp3bSpCommonTimerData {

	/**
	 * Backing Struct for all getters; getStruct returns this same reference rather than a copy.
	 */
	Struct spCommonTimerData;

	/**
	 * Default values used by the no-argument constructor, each inside the 1..65535 range that
	 * rangeCheck enforces on adopted structs; each lowercase int constant pairs with the uppercase
	 * name constant of the same timer.
	 */
	public static final int timerT1 		=10;			
	public static final int timerT2			=10;			
	public static final int timerT3			=10;			
	public static final int timerT4			=10;			
	public static final int timerT5			=10;			
	public static final int timerT6			=9;			
	public static final int timerT8			=9;			
	public static final int timerT10		=400;			
	public static final int timerT12		=10;			
	public static final int timerT13		=10;		
	public static final int timerT14		=30;	
	public static final int timerT17		=9;			
	public static final int timerTBsnt		=10;			
	public static final int timerTRetrieval	=10;
	public static final int timerTStart		=1200;	
	public static final int timerTc			=50;

	/**
	 * Field names under which each timer is stored and looked up in the Struct; getDefaultNames
	 * lists them in the fixed order that every positional array here follows.
	 */
	public static final String TIMERT1 		= "timerT1";
	public static final String TIMERT2 		= "timerT2";
	public static final String TIMERT3 		= "timerT3";
	public static final String TIMERT4 		= "timerT4";
	public static final String TIMERT5 		= "timerT5";
	public static final String TIMERT6 		= "timerT6";
	public static final String TIMERT8 		= "timerT8";
	public static final String TIMERT10 		= "timerT10";
	public static final String TIMERT12 		= "timerT12";
	public static final String TIMERT13 		= "timerT13";
	public static final String TIMERT14 		= "timerT14";
	public static final String TIMERT17		= "timerT17";
	public static final String TIMERTBSNT 	= "timerTBsnt";
	public static final String TIMERTRETRIEVAL = "timerTRetrieval";
	public static final String TIMERTSTART 	= "timerTStart";
	public static final String TIMERTC 		= "timerTc";
	
	
	/**
	 * Constructor for a struct with default values.
	 */
	public Mtp3bSpCommonTimerData(){
		// Names and defaults are paired by position, so getDefaultNames()[0] "timerT1" gets 10 and
		// getDefaultNames()[7] "timerT10" gets 400; no range check runs because the defaults
		// already lie in range.
		spCommonTimerData = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * @param pdata contains the values to initiate the struct with
	 */
	public Mtp3bSpCommonTimerData(Integer[] pdata){
		// pdata is matched to names by index, so it must list the sixteen values in
		// getDefaultNames order; unlike the Struct constructor, this one checks neither the
		// presence nor the range of the values.
		spCommonTimerData = new StructImpl(getDefaultNames(), pdata);
	}

	/**
	 * Constructor for struct created whit a struct
	 * 
	 * @param data must contain all mtp3b common timer parameters with a valid range 1-65535.
	 * @throws MoAccessException, NoSuchFieldException if a mandatory parameter is missing in the input struct 
	 * @throws ValueOutOfRangeException if a parameter value is out of range
	 */
	public Mtp3bSpCommonTimerData(Struct data) throws MoAccessException{
		// Presence is checked before range because rangeCheck unboxes every value and would fail
		// on a missing one without reporting which field is absent.
		checkStruct(data);	
		rangeCheck(data);
		// The caller's Struct is kept as is, and only after both checks pass; if either check
		// throws, no object is constructed.
		spCommonTimerData = data;
	}
		
	/**
	 * @return the struct with common timer data for mtp3b
	 */
	public Struct getStruct() {
		return spCommonTimerData;
	}
	
	/**
	 * Throws NoSuchFieldException naming the first timer, in getDefaultNames order, for which
	 * getValue returns null; a Struct with all sixteen present passes, and any extra fields are
	 * ignored.
	 */
	private void checkStruct(Struct pstruct) throws MoAccessException {

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT1) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT1);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT2) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT2);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT3) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT3);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT4) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT4);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT5) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT5);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT6) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT6);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT8) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT8);
		}
		
		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT10) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT10);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT12) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT12);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT13) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT13);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT14) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT14);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT17) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERT17);
		}

		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTBSNT) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERTBSNT);
		}
		
		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTRETRIEVAL) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERTRETRIEVAL);
		}
		
		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTSTART) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERTSTART);
		}
		
		if(pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTC) == null){
			throw new NoSuchFieldException(Mtp3bSpCommonTimerData.TIMERTC);
		}
	}
	
	/**
	 * Reads the sixteen timers into an array in the same order as getDefaultNames, so an index
	 * found bad here also indexes the right name for the exception.
	 */
	private void rangeCheck(Struct pstruct) throws MoAccessException{

		Integer[] timerValues = new Integer[16];
		
		timerValues[0] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT1);
		timerValues[1] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT2);
		timerValues[2] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT3);
		timerValues[3] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT4);
		timerValues[4] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT5);
		timerValues[5] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT6);
		timerValues[6] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT8);
		timerValues[7] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT10);
		timerValues[8] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT12);
		timerValues[9] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT13);
		timerValues[10] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT14);
		timerValues[11] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERT17);
		timerValues[12] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTBSNT);
		timerValues[13] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTRETRIEVAL);
		timerValues[14] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTSTART);
		timerValues[15] = (Integer) pstruct.getValue(Mtp3bSpCommonTimerData.TIMERTC);

		for(int i=0; i < timerValues.length; i++){
			// Accepts 1 through 65535 inclusive: timerTStart = 1200 passes, while timerT10 = 0 at
			// index 7 fails and the exception names getDefaultNames()[7], "timerT10". Only the
			// first offending timer is reported.
			if(timerValues[i].intValue()<1 || timerValues[i].intValue()>65535){
				String[] names = getDefaultNames();
				throw new ValueOutOfRangeException(names[i], "Mtp3bSpMo.TYPE");
			}
		}	
	}
	
	/**
	 * Each getter looks up its name in the backing Struct and unboxes it, relying on the stored
	 * value being an Integer.
	 */
	public int getTimerT1() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT1)).intValue();
	}

	public int getTimerT2() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT2)).intValue();
	}

	public int getTimerT3() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT3)).intValue();
	}

	public int getTimerT4() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT4)).intValue();
	}

	public int getTimerT5() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT5)).intValue();
	}

	public int getTimerT6() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT6)).intValue();
	}

	public int getTimerT8() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT8)).intValue();
	}

	public int getTimerT10() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT10)).intValue();
	}

	public int getTimerT12() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT12)).intValue();
	}

	public int getTimerT13() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT13)).intValue();
	}

	public int getTimerT14() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT14)).intValue();
	}

	public int getTimerT17() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERT17)).intValue();
	}

	public int getTimerTBsnt() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERTBSNT)).intValue();
	}

	public int getTimerTRetrieval() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERTRETRIEVAL)).intValue();
	}

	public int getTimerTStart() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERTSTART)).intValue();
	}

	public int getTimerTc() throws MoAccessException {
		return ((Integer)spCommonTimerData.getValue(Mtp3bSpCommonTimerData.TIMERTC)).intValue();
	}

	/**
	 * Builds a fresh array on each call, so a caller may keep or change the result without
	 * affecting later calls; its order defines the layout used by both array-based constructors
	 * and by rangeCheck.
	 */
	private String[] getDefaultNames() {
		return new String[]{	
				Mtp3bSpCommonTimerData.TIMERT1,
				Mtp3bSpCommonTimerData.TIMERT2,
				Mtp3bSpCommonTimerData.TIMERT3,
				Mtp3bSpCommonTimerData.TIMERT4,
				Mtp3bSpCommonTimerData.TIMERT5,
				Mtp3bSpCommonTimerData.TIMERT6,
				Mtp3bSpCommonTimerData.TIMERT8,
				Mtp3bSpCommonTimerData.TIMERT10,
				Mtp3bSpCommonTimerData.TIMERT12,
				Mtp3bSpCommonTimerData.TIMERT13,
				Mtp3bSpCommonTimerData.TIMERT14,
				Mtp3bSpCommonTimerData.TIMERT17,
				Mtp3bSpCommonTimerData.TIMERTBSNT,
				Mtp3bSpCommonTimerData.TIMERTRETRIEVAL,
				Mtp3bSpCommonTimerData.TIMERTSTART,
				Mtp3bSpCommonTimerData.TIMERTC
				};
	}

	/**
	 * Boxes the defaults in the same order as getDefaultNames. Adding a timer means adding it at
	 * the same position in both lists and enlarging the array in rangeCheck.
	 */
	private Integer[] getDefaultValues() {
		return new Integer[]{	new Integer(Mtp3bSpCommonTimerData.timerT1),
				new Integer(Mtp3bSpCommonTimerData.timerT2),
				new Integer(Mtp3bSpCommonTimerData.timerT3),
				new Integer(Mtp3bSpCommonTimerData.timerT4),
				new Integer(Mtp3bSpCommonTimerData.timerT5),
				new Integer(Mtp3bSpCommonTimerData.timerT6),
				new Integer(Mtp3bSpCommonTimerData.timerT8),
				new Integer(Mtp3bSpCommonTimerData.timerT10),
				new Integer(Mtp3bSpCommonTimerData.timerT12),
				new Integer(Mtp3bSpCommonTimerData.timerT13),
				new Integer(Mtp3bSpCommonTimerData.timerT14),
				new Integer(Mtp3bSpCommonTimerData.timerT17),
				new Integer(Mtp3bSpCommonTimerData.timerTBsnt),
				new Integer(Mtp3bSpCommonTimerData.timerTRetrieval),
				new Integer(Mtp3bSpCommonTimerData.timerTStart),
				new Integer(Mtp3bSpCommonTimerData.timerTc)
				};
	}
}
