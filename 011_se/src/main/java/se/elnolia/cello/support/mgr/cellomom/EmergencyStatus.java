/*
 * Holds the five emergency status values, codes 0 to 4, each registered under its Integer code and
 * its "EMERGENCYSTATUS."-prefixed string when the class initializes; get maps either key back to
 * the single instance.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for Emergency status for CV 
 * 
 */
public class EmergencyStatus {
	private Integer myValue;
	private String myString;
	private static Hashtable myHash = new Hashtable();
	
	public static final EmergencyStatus ACTIVE = new EmergencyStatus(1,"EMERGENCYSTATUS.ACTIVE");
	public static final EmergencyStatus ACTIVE_AGAIN = new EmergencyStatus(3,"EMERGENCYSTATUS.ACTIVE_AGAIN");
	public static final EmergencyStatus NEVER_USED = new EmergencyStatus(0,"EMERGENCYSTATUS.NEVER_USED");
	public static final EmergencyStatus USE_DEGRADED = new EmergencyStatus(2,"EMERGENCYSTATUS.USE_DEGRADED");
	public static final EmergencyStatus USE_DISABLED = new EmergencyStatus(4,"EMERGENCYSTATUS.USE_DISABLED");
	
	private EmergencyStatus(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	public static EmergencyStatus get(Object aValue){
	  // A key that is not registered, such as new Integer(5), is logged, and the final lookup of
	  // "UNKNOWN_VALUE" returns null because no constant uses that string.
	  if (myHash.get(aValue)!=null) {
	  	return (EmergencyStatus)myHash.get(aValue);
		} 
		Log.logError("Unknown value EmergencyStatus = "+aValue+" encountered!");
		return (EmergencyStatus)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
