/*
 * Wraps a Struct holding the six TTC message priorities, with getters that unbox each value. There
 * are four constructors. A caller's struct is kept after a presence check and a type and range
 * check. The defaults are all 3. An array is taken by position. A SccMtp3bMgmt_SP_GetFroRsp
 * response is copied field by field. Only the first constructor validates anything, and every
 * constructor except that one builds its struct with getDefaultNames, so index order must stay
 * aligned across the arrays.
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
 * Represents the priorities of TTC message types.
 *
 */
public class Mtp3bSpTtcPriorityData implements PriorityMode {

	/**
	 * The wrapped struct; getStruct returns this same reference.
	 */
	Struct spTtcPriorityData;
	
	// Attribute name
	public static final String PRIOCO = "prioCo";
	public static final String PRIOCB = "prioCb";
	public static final String PRIOEC = "prioEc";
	public static final String PRIORST = "prioRst";
	public static final String PRIORT = "prioRt";
	public static final String PRIOTFC = "prioTfc";
	
	// Attribute default value
	public static final int prioCo = 3;
	public static final int prioCb = 3;
	public static final int prioEc = 3;
	public static final int prioRst = 3;
	public static final int prioRt = 3;
	public static final int prioTfc = 3;
	
	/**
	 * Sizes the value arrays and must equal the length of getDefaultNames.
	 */
	public static final int NO_OF_PRIORITIES = 6;
	
	/**
	 * checkStruct runs before rangeCheck so that an absent field is reported as missing rather
	 * than as a wrong type.
	 */
	public Mtp3bSpTtcPriorityData(Struct struct) throws MoAccessException {
		checkStruct(struct);
		rangeCheck(struct);
		this.spTtcPriorityData = struct;
	}
	
	public Mtp3bSpTtcPriorityData() {
		this.spTtcPriorityData = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * Positions follow getDefaultNames (CO, CB, EC, RST, RT, TFC), and the values are not
	 * range-checked.
	 */
	public Mtp3bSpTtcPriorityData(Integer[] prios) {
		this.spTtcPriorityData = new StructImpl(getDefaultNames(), prios);
	}
	
	public Mtp3bSpTtcPriorityData(SccMtp3bMgmt_SP_GetFroRsp struct) {
		
		// The fill order has RST before RT to match getDefaultNames. Swapping the two lines would
		// silently exchange their priorities.
		Integer[] integers = new Integer[NO_OF_PRIORITIES];
		integers[0] = new Integer(struct.getPrioCo());
		integers[1] = new Integer(struct.getPrioCb());
		integers[2] = new Integer(struct.getPrioEc());
		integers[3] = new Integer(struct.getPrioRst());
		integers[4] = new Integer(struct.getPrioRt());
		integers[5] = new Integer(struct.getPrioTfc());
		
		this.spTtcPriorityData = new StructImpl(getDefaultNames(), integers);
	}
	
	/**
	 * 
	 * @return Reference to encapsulated struct
	 */
	public Struct getStruct() {
		return spTtcPriorityData;
	}

	/**
	 * Check if all fields are correct
	 * @param spTtcPriorityData struct containing all fields
	 */
	private void checkStruct(Struct spTtcPriorityData) throws MoAccessException {
		
		// A null value counts as a missing field, and the first absent name in this order is
		// reported.
		if (spTtcPriorityData.getValue(PRIOCO) == null) {
			throw new NoSuchFieldException(PRIOCO);
		}
		if (spTtcPriorityData.getValue(PRIOCB) == null) {
			throw new NoSuchFieldException(PRIOCB);
		}
		if (spTtcPriorityData.getValue(PRIOEC) == null) {
			throw new NoSuchFieldException(PRIOEC);
		}
		if (spTtcPriorityData.getValue(PRIORT) == null) {
			throw new NoSuchFieldException(PRIORT);
		}
		if (spTtcPriorityData.getValue(PRIORST) == null) {
			throw new NoSuchFieldException(PRIORST);
		}
		if (spTtcPriorityData.getValue(PRIOTFC) == null) {
			throw new NoSuchFieldException(PRIOTFC);
		}
	}

	/**
	 * Check that every value of the struct is an Integer within the range 0-3
	 * @param spTtcPriorityData struct to be checked
	 * @throws MoAccessException
	 */
    private void rangeCheck(Struct spTtcPriorityData) throws MoAccessException {

		// Reads the struct's own parallel value and name arrays, so any extra fields beyond the
		// six are checked as well.
		Object[] _values = spTtcPriorityData.getValues();
		String[] _fieldNames = spTtcPriorityData.getNames();
		
		for (int i = 0; i< spTtcPriorityData.size(); i++) {
			
			// A non-Integer value is rejected before the cast below. For example, the string "2"
			// in prioEc raises WrongAttributeTypeException naming prioEc.
			if (!(_values[i] instanceof Integer)) {
				throw new WrongAttributeTypeException(_fieldNames[i], Mtp3bSpTtcMo.TYPE);
			}
			// The range is inclusive 0 to 3. For example, 5 in prioRt raises
			// ValueOutOfRangeException naming prioRt.
			if (((Integer)_values[i]).intValue() < 0 || ((Integer)_values[i]).intValue() > 3) {
				throw new ValueOutOfRangeException(_fieldNames[i], Mtp3bSpTtcMo.TYPE);
			}
		}
	}

	/**
	 * Priority value 0-3 of CO message.
	 */
	public int getPrioCo() throws MoAccessException {
        // Unboxes explicitly. A null stored through the array constructor would throw
        // NullPointerException here.
        return ((Integer)spTtcPriorityData.getValue(PRIOCO)).intValue();
    }
    
	/**
	 * Priority value 0-3 of CB message.
	 */
    public int getPrioCb() throws MoAccessException {
        return ((Integer)spTtcPriorityData.getValue(PRIOCB)).intValue();
    }
    
	/**
	 * Priority value 0-3 of EC message.
	 */
    public int getPrioEc() throws MoAccessException {
        return ((Integer)spTtcPriorityData.getValue(PRIOEC)).intValue();
    }
    
	/**
	 * Priority value 0-3 of RST message.
	 */
    public int getPrioRst() throws MoAccessException {
        return ((Integer)spTtcPriorityData.getValue(PRIORST)).intValue();
    }
    
	/**
	 * Priority value 0-3 of RT message.
	 */
    public int getPrioRt() throws MoAccessException {
        return ((Integer)spTtcPriorityData.getValue(PRIORT)).intValue();
    }
    
	/**
	 * Priority value 0-3 of TFC message.
	 */
    public int getPrioTfc() throws MoAccessException {
        // Unboxes the last of the six fields, prioTfc, in the same way as the getters above.
        return ((Integer)spTtcPriorityData.getValue(PRIOTFC)).intValue();
    }
    
    /**
     * A new array on each call in the fixed order that the array constructor, the response
     * constructor and getDefaultValues all fill.
     */
    private String[] getDefaultNames() {
    	return new String[]{PRIOCO, PRIOCB, PRIOEC, PRIORST, PRIORT, PRIOTFC};
    }
    
	/**
	 * Every entry is 3, placed in getDefaultNames order.
	 */
	private Integer[] getDefaultValues() {
		Integer[] integers = new Integer[NO_OF_PRIORITIES];
		integers[0] = new Integer(prioCo);
		integers[1] = new Integer(prioCb);
		integers[2] = new Integer(prioEc);
		integers[3] = new Integer(prioRst);
		integers[4] = new Integer(prioRt);
		integers[5] = new Integer(prioTfc);
		return integers;
	}

}
