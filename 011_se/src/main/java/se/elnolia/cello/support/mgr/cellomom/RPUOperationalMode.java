/*
 * Holds the three RPU operational modes, codes 1 to 3, as single shared instances registered under
 * their Integer code and "RPUOPERATIONALMODE."-prefixed string as the class loads.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for RPUOperationalMode 
 * 
 */
public class RPUOperationalMode {
	private Integer myValue;
	private String myString;
	private static Hashtable myHash = new Hashtable();

	public static final RPUOperationalMode AS_CONFIGURED = new RPUOperationalMode(1,"RPUOPERATIONALMODE.AS_CONFIGURED");
	public static final RPUOperationalMode SWITCHED_OVER = new RPUOperationalMode(2,"RPUOPERATIONALMODE.SWITCHED_OVER");
	public static final RPUOperationalMode UNAVAILABLE = new RPUOperationalMode(3,"RPUOPERATIONALMODE.UNAVAILABLE");
	
	private RPUOperationalMode(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static RPUOperationalMode get(Object aValue){
	  // For example get(new Integer(2)) and get("RPUOPERATIONALMODE.SWITCHED_OVER") both return
	  // SWITCHED_OVER; the table is read twice, first to test for a hit and then to return it.
	  if (myHash.get(aValue)!=null) {
	  	return (RPUOperationalMode)myHash.get(aValue);
		} 
		Log.logError("Unknown value RPUOperationalMode = "+aValue+" encountered!");
		return (RPUOperationalMode)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
