/*
 * Holds nine priority values for an ITU mtp3b signalling point in a framework Struct and exposes
 * them through the PriorityMode getters. The Struct can come from the all-default values, a
 * caller's Integer array, or a response object whose nine prio getters are copied in. It can also
 * be a caller's Struct, which must first pass checkStruct, requiring every named field, and
 * rangeCheck, requiring every field to be an Integer in 0..3. The name list, the default list,
 * NO_OF_PRIORITIES and the response copy all follow one positional order.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.mtp3b.fropxy.SccMtp3bMgmt_SP_GetFroRsp;

public class Mtp3bSpItuPriorityData  implements PriorityMode{
	Struct spItuPriorityData;
	
	/**
	 * Defaults given to every priority by the no-argument constructor; 3 is the top of the 0..3
	 * range that rangeCheck allows.
	 */
	public static final int prioSlt 	=3;
	public static final int prioCo		=3;
	public static final int prioCb		=3;
	public static final int prioEc		=3;
	public static final int prioRst		=3;
	public static final int prioTra		=3;
	public static final int prioUpu		=3;
	public static final int prioLink	=3;
	public static final int prioTfc		=3;

	public static final String PRIOSLT 	= "prioSlt";
	public static final String PRIOCO	= "prioCo";
	public static final String PRIOCB	= "prioCb";
	public static final String PRIOEC	= "prioEc";
	public static final String PRIORST	= "prioRst";
	public static final String PRIOTRA	= "prioTra";
	public static final String PRIOUPU	= "prioUpu";
	public static final String PRIOLINK	= "prioLink";
	public static final String PRIOTFC	= "prioTfc";

	/**
	 * Must equal the number of names in getDefaultNames, since the response constructor sizes its
	 * array with it and StructImpl pairs that array with the names by index.
	 */
	public static final int NO_OF_PRIORITIES = 9;	
	
   /**
	 * Constructor for struct created whit a struct
	 * 
	 * @param priorityData, must contain all priority values with a valid range 0-3.
	 * @throws MoAccessException, NoSuchFieldException if a mandatory parameter is missing in the input struct 
	 * @throws ValueOutOfRangeException if a parameter value is out of range
	 */
	public Mtp3bSpItuPriorityData(Struct priorityData) throws MoAccessException{
		// Presence is checked first because rangeCheck only walks the fields the Struct actually
		// has, so on its own it would let an absent priority through unnoticed.
		checkStruct(priorityData);
		rangeCheck(priorityData);
		// The caller's Struct is kept by reference, and only after both checks pass.
		spItuPriorityData = priorityData;
	}
	
	/**
	 * Constructor for struct created whit default values
	 * All parameters are assigned with the default value
	 * 
	 */
	public Mtp3bSpItuPriorityData(){
		spItuPriorityData = new StructImpl(getDefaultNames(), getDefaultValues());
	}
	
	/**
	 * @param pdata contains the values to initiate the struct with
	 */
	public Mtp3bSpItuPriorityData(Integer[] pdata){
		// No checks run here: pdata must hold nine Integers in getDefaultNames order.
		spItuPriorityData = new StructImpl(getDefaultNames(), pdata);
	}

	/**
	 * Copies the nine priorities from the response in getDefaultNames order, so pdata[1] becomes
	 * prioCo; the values are stored without a range check.
	 */
	public Mtp3bSpItuPriorityData(SccMtp3bMgmt_SP_GetFroRsp froParams) {
		Integer[] pdata = new Integer[NO_OF_PRIORITIES];
		pdata[0] = new Integer(froParams.getPrioSlt());
		pdata[1] = new Integer(froParams.getPrioCo());
		pdata[2] = new Integer(froParams.getPrioCb());
		pdata[3] = new Integer(froParams.getPrioEc());
		pdata[4] = new Integer(froParams.getPrioRst());
		pdata[5] = new Integer(froParams.getPrioTra());
		pdata[6] = new Integer(froParams.getPrioUpu());
		pdata[7] = new Integer(froParams.getPrioLink());
		pdata[8] = new Integer(froParams.getPrioTfc());
		
		spItuPriorityData = new StructImpl(getDefaultNames(), pdata);		
	}

	/**
	 * @return the struct with priority data for mtp3b over Itu SP
	 */
	public Struct getStruct() {
		return spItuPriorityData;
	}

	/**
	 * Reports the first missing priority in declaration order; fields beyond the nine are not
	 * examined here.
	 */
	private void checkStruct(Struct pstruct) throws MoAccessException {
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOSLT) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOSLT);

		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOCO) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOCO);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOCB) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOCB);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOEC) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOEC);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIORST) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIORST);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOTRA) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOTRA);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOUPU) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOUPU);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOLINK) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOLINK);
		
		if (pstruct.getValue(Mtp3bSpItuPriorityData.PRIOTFC) == null)
			throw new NoSuchFieldException(Mtp3bSpItuPriorityData.PRIOTFC);
	}
	
	/**
	 * Walks every field the Struct holds, not only the nine priorities, so an extra field must
	 * also be an Integer in 0..3. It relies on getValues and getNames returning entries at
	 * matching positions.
	 */
	private void rangeCheck(Struct pstruct) throws MoAccessException{
		 
		Object[] t = pstruct.getValues();
		String[] names = pstruct.getNames();
		
		for(int i=0; i < pstruct.size(); i++){
			if(t[i] instanceof Integer){
				// For example, prioCo = 4 throws ValueOutOfRangeException("prioCo", "Mtp3bSpItu"),
				// while 0 and 3 pass; a value that is not an Integer, such as a String, throws
				// WrongAttributeTypeException instead.
				if(((Integer)t[i]).intValue()<0 || ((Integer)t[i]).intValue()>3){
					throw new se.elnolia.cello.moframework.ValueOutOfRangeException(names[i], Mtp3bSpItuMo.TYPE);
				}	
			}else{
				throw new se.elnolia.cello.moframework.WrongAttributeTypeException(names[i], Mtp3bSpItuMo.TYPE);
			}
		}
	}

	// Implementation methods of Interface PriorityMode //~
	public int getPrioSlt() throws MoAccessException {
		// Each getter reads its name from the backing Struct and unboxes it, relying on the stored
		// value being an Integer.
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOSLT)).intValue();
	}

	public int getPrioCo() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOCO)).intValue();
	}

	public int getPrioCb() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOCB)).intValue();
	}

	public int getPrioEc() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOEC)).intValue();
	}

	public int getPrioRst() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIORST)).intValue();
	}

	public int getPrioTra() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOTRA)).intValue();
	}

	public int getPrioUpu() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOUPU)).intValue();
	}

	public int getPrioLink() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOLINK)).intValue();
	}

	public int getPrioTfc() throws MoAccessException {
		return ((Integer)spItuPriorityData.getValue(Mtp3bSpItuPriorityData.PRIOTFC)).intValue();
	}

	/**
	 * Returns a new array on each call; its order sets the pdata positions expected by both
	 * array-based constructors.
	 */
	private String[] getDefaultNames() {
		return new String[]{	
				Mtp3bSpItuPriorityData.PRIOSLT,
				Mtp3bSpItuPriorityData.PRIOCO,
				Mtp3bSpItuPriorityData.PRIOCB,
				Mtp3bSpItuPriorityData.PRIOEC,
				Mtp3bSpItuPriorityData.PRIORST,
				Mtp3bSpItuPriorityData.PRIOTRA,
				Mtp3bSpItuPriorityData.PRIOUPU,
				Mtp3bSpItuPriorityData.PRIOLINK,
				Mtp3bSpItuPriorityData.PRIOTFC};
	}

	/**
	 * Nine boxed 3s, in the same order as the names.
	 */
	private Integer[] getDefaultValues() {
		return new Integer[]{	new Integer(Mtp3bSpItuPriorityData.prioSlt),
				new Integer(Mtp3bSpItuPriorityData.prioCo),
				new Integer(Mtp3bSpItuPriorityData.prioCb),
				new Integer(Mtp3bSpItuPriorityData.prioEc),
				new Integer(Mtp3bSpItuPriorityData.prioRst),
				new Integer(Mtp3bSpItuPriorityData.prioTra),
				new Integer(Mtp3bSpItuPriorityData.prioUpu),
				new Integer(Mtp3bSpItuPriorityData.prioLink),
				new Integer(Mtp3bSpItuPriorityData.prioTfc)};
	}
}
