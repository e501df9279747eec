/*
 * Names nine priority elements and builds a Struct from nine ints, matched to those names by
 * position through StructImpl; unlike the profile classes it declares no limits or defaults.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructMtp3bSpAnsiPriorityData {

	public static final String PRIO_SLT = "prioSlt";
    
    public static final String PRIO_CO = "prioCo";
    
	public static final String PRIO_CB = "prioCb";
	
	public static final String PRIO_EC = "prioEc";

	public static final String PRIO_RST = "prioRst";
	
	public static final String PRIO_TRA = "prioTra";
	
	public static final String PRIO_UPU = "prioUpu";
	
	public static final String PRIO_LINK = "prioLink";
	
	public static final String PRIO_TFC = "prioTfc";
	

    /**
     * Key order that must match the values array in createStruct; the field is public and not
     * final.
     */
    public static String[] ELEMENT_NAMES = { PRIO_SLT, PRIO_CO, PRIO_CB, PRIO_EC, PRIO_RST, PRIO_TRA, PRIO_UPU, PRIO_LINK, PRIO_TFC };
	public static Struct createStruct(int prioSlt, int prioCo, int prioCb, int prioEc, int prioRst, int prioTra, int prioUpu, int prioLink, int prioTfc) {
	
	// No range is checked; every int is boxed and stored as given.
	Object[] values = {
	              new Integer(prioSlt),
				  new Integer(prioCo),
				  new Integer(prioCb),
				  new Integer(prioEc),
				  new Integer(prioRst),
	              new Integer(prioTra),
				  new Integer(prioUpu),
				  new Integer(prioLink),
				  new Integer(prioTfc)
				};

		return new StructImpl(ELEMENT_NAMES, values);
	}
}
