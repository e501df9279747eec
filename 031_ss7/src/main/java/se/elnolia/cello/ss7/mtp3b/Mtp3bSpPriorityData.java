/*
 * Wraps a Struct holding the eleven MTP3B signalling point priority fields and reads each back as
 * an int through a getter. There are three ways to build it. A caller's struct is kept only after
 * checkStruct confirms every field is present and rangeCheck confirms each value lies in 0-3. The
 * no-argument constructor uses built-in defaults. A caller's array is paired with the field names
 * by position and is not checked. The order returned by getDefaultNames is shared by the default
 * values, the array constructor and rangeCheck's error reporting, so index i must mean the same
 * field in all three.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * Represents the value of the spPriorityData struct that is specific
 * for MTP3B.
 *
 */
public class Mtp3bSpPriorityData implements PriorityMode {

	/**
	 * The wrapped struct that every getter reads. getStruct hands out this same reference, so
	 * changes made through it show up in later getter calls.
	 */
	Struct spPriorityData;
	
	// Attribute default value
	public static final int prioSlt = 0;
	public static final int prioCo = 0;
	public static final int prioCb = 0;
	public static final int prioEc = 0;
	public static final int prioRt = 0;
	public static final int prioRst = 0;
	public static final int prioTra = 0;
	public static final int prioUpu = 0;
	public static final int prioLink = 0;
	/**
	 * Only prioTfa and prioTfc default to 3; the other nine default to 0.
	 */
	public static final int prioTfa = 3;
	public static final int prioTfc = 3;
	
	// Attribute string names
	public static final String PRIOSLT = "prioSlt";
	/**
	 * These strings are the keys for every struct lookup, and getDefaultNames lists them in the
	 * fixed field order.
	 */
	public static final String PRIOCO = "prioCo";
	public static final String PRIOCB = "prioCb";
	public static final String PRIOEC = "prioEc";
	public static final String PRIORT = "prioRt";
	public static final String PRIORST = "prioRst";
	public static final String PRIOTRA = "prioTra";
	public static final String PRIOUPU = "prioUpu";
	public static final String PRIOLINK = "prioLink";
	public static final String PRIOTFA = "prioTfa";
	public static final String PRIOTFC = "prioTfc";
	
	/**
	 * The presence check runs first, so a missing field is reported as NoSuchFieldException
	 * instead of failing while rangeCheck unboxes it. The struct is stored only if both checks
	 * pass.
	 */
	public Mtp3bSpPriorityData(Struct struct) throws MoAccessException {
		checkStruct(struct);
		rangeCheck(struct);
		this.spPriorityData = struct;
	}
	
	/**
	 * Builds a struct with the default names and default values, so it always passes the range
	 * rule.
	 */
	public Mtp3bSpPriorityData() {
		this.spPriorityData = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * prios is paired by position with getDefaultNames and is not validated. For example, prios[9]
	 * becomes prioTfa, so the array must follow that order.
	 */
	public Mtp3bSpPriorityData(Integer[] prios) {
		this.spPriorityData = new StructImpl(getDefaultNames(), prios);
	}
	
	/**
	 * 
	 * @return A reference to the encapsulated struct
	 */
	public Struct getStruct() {
		return spPriorityData;
	}

	/**
	 * Check if the fields are correct with respect to the struct
	 */
	private void checkStruct(Struct spPriorityData) throws MoAccessException {
		// A field whose getValue result is null counts as missing. Fields are tested in a fixed
		// order, and the first absent name is the one reported.
		if (spPriorityData.getValue(PRIOSLT) == null) {
			throw new NoSuchFieldException(PRIOSLT);
		}
		if (spPriorityData.getValue(PRIOCO) == null) {
			throw new NoSuchFieldException(PRIOCO);
		}
		if (spPriorityData.getValue(PRIOCB) == null) {
			throw new NoSuchFieldException(PRIOCB);
		}
		if (spPriorityData.getValue(PRIOEC) == null) {
			throw new NoSuchFieldException(PRIOEC);
		}
		if (spPriorityData.getValue(PRIORT) == null) {
			throw new NoSuchFieldException(PRIORT);
		}
		if (spPriorityData.getValue(PRIORST) == null) {
			throw new NoSuchFieldException(PRIORST);
		}
		if (spPriorityData.getValue(PRIOTRA) == null) {
			throw new NoSuchFieldException(PRIOTRA);
		}
		if (spPriorityData.getValue(PRIOUPU) == null) {
			throw new NoSuchFieldException(PRIOUPU);
		}
		if (spPriorityData.getValue(PRIOLINK) == null) {
			throw new NoSuchFieldException(PRIOLINK);
		}
		if (spPriorityData.getValue(PRIOTFA) == null) {
			throw new NoSuchFieldException(PRIOTFA);
		}
		if (spPriorityData.getValue(PRIOTFC) == null) {
			throw new NoSuchFieldException(PRIOTFC);
		}
	}

	/**
	 * Check that every priority value of the struct is within the range 0-3
	 * @param spPriorityData struct to be checked
	 * @throws MoAccessException
	 */
    private void rangeCheck(Struct spPriorityData) throws MoAccessException {

    	// Values are collected in getDefaultNames order so that index i in the loop below can be
    	// turned back into the matching field name for the exception.
    	Integer[] array = new Integer[11];
    	array[0] = (Integer)spPriorityData.getValue(PRIOSLT);
    	array[1] = (Integer)spPriorityData.getValue(PRIOCO);
    	array[2] = (Integer)spPriorityData.getValue(PRIOCB);
    	array[3] = (Integer)spPriorityData.getValue(PRIOEC);
    	array[4] = (Integer)spPriorityData.getValue(PRIORT);
    	array[5] = (Integer)spPriorityData.getValue(PRIORST);
    	array[6] = (Integer)spPriorityData.getValue(PRIOTRA);
    	array[7] = (Integer)spPriorityData.getValue(PRIOUPU);
    	array[8] = (Integer)spPriorityData.getValue(PRIOLINK);
    	array[9] = (Integer)spPriorityData.getValue(PRIOTFA);
    	array[10] = (Integer)spPriorityData.getValue(PRIOTFC);
    	
		for (int i = 0; i< array.length; i++) {
			// The range is inclusive 0 to 3. For example, prioRt = 4 sits at index 4, so the
			// exception names "prioRt".
			if (array[i].intValue() < 0 || array[i].intValue() > 3) {
				throw new ValueOutOfRangeException(getDefaultNames()[i], "Mtp3bSpMo.TYPE");
			}
		}
	}
    
	/**
	 * Priority value 0-3 of SLT message.
	 */
    public int getPrioSlt() throws MoAccessException {
    	// The Integer is unboxed to int. A struct from the validated or default constructor always
    	// holds a value here, but an array from the unchecked constructor with a null entry would
    	// make the unboxing throw NullPointerException.
    	return (Integer)spPriorityData.getValue(PRIOSLT);
    }
    
	/**
	 * Priority value 0-3 of CO message.
	 */
    public int getPrioCo() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOCO);
    }
    
	/**
	 * Priority value 0-3 of CB message.
	 */
    public int getPrioCb() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOCB);
    }
    
	/**
	 * Priority value 0-3 of EC message.
	 */
    public int getPrioEc() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOEC);
    }
    
	/**
	 * Priority value 0-3 of RT message.
	 */
    public int getPrioRt() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIORT);
    }
    
	/**
	 * Priority value 0-3 of RST message.
	 */
    public int getPrioRst() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIORST);
    }
    
	/**
	 * Priority value 0-3 of TRA message.
	 */
    public int getPrioTra() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOTRA);
    }
    
	/**
	 * Priority value 0-3 of UPU message.
	 */
    public int getPrioUpu() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOUPU);
    }
    
	/**
	 * Priority value 0-3 of LINK message.
	 */
    public int getPrioLink() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOLINK);
    }
    
	/**
	 * Priority value 0-3 of TFA message.
	 */
    public int getPrioTfa() throws MoAccessException {
    	return (Integer)spPriorityData.getValue(PRIOTFA);
    }
    
	/**
	 * Priority value 0-3 of TFC message.
	 */
    public int getPrioTfc() throws MoAccessException {
    	// Unboxes like the other getters; prioTfc is the last of the eleven fields and its default
    	// is 3.
    	return (Integer)spPriorityData.getValue(PRIOTFC);
    }
    
    /**
     * Returns a new array on each call in the canonical order of the eleven fields, which the
     * other methods rely on.
     */
    private String[] getDefaultNames() {
    	return new String[]{PRIOSLT, PRIOCO, PRIOCB, PRIOEC, PRIORT, PRIORST, PRIOTRA, PRIOUPU, 
    			PRIOLINK, PRIOTFA, PRIOTFC};
    }
    
	/**
	 * Each index must match the same position in getDefaultNames. For example, index 9 holds
	 * prioTfa's default of 3.
	 */
	private Integer[] getDefaultValues() {
		Integer[] integers = new Integer[11];
		integers[0] = new Integer(prioSlt);
		integers[1] = new Integer(prioCo);
		integers[2] = new Integer(prioCb);
		integers[3] = new Integer(prioEc);
		integers[4] = new Integer(prioRt);
		integers[5] = new Integer(prioRst);
		integers[6] = new Integer(prioTra);
		integers[7] = new Integer(prioUpu);
		integers[8] = new Integer(prioLink);
		integers[9] = new Integer(prioTfa);
		integers[10] = new Integer(prioTfc);
		return integers;
	}

}
