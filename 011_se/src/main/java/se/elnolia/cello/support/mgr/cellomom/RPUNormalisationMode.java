/*
 * Holds the two RPU normalisation modes as shared instances found by code or by full string, with
 * get as the route from a raw value to the constant.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for RPUNormalisationMode 
 * 
 */
public class RPUNormalisationMode {
	private Integer myValue;
	private String myString;
	/**
	 * Has to precede the constants, as each constructor writes to it during static initialization.
	 */
	private static Hashtable myHash = new Hashtable();

	/**
	 * Codes are 1 and 2 only; get(new Integer(0)) is logged and returns null.
	 */
	public static final RPUNormalisationMode AUTOMATIC = new RPUNormalisationMode(2,"RPUNORMALISATIONMODE.AUTOMATIC");
	public static final RPUNormalisationMode MANUAL = new RPUNormalisationMode(1,"RPUNORMALISATIONMODE.MANUAL");
	
	private RPUNormalisationMode(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static RPUNormalisationMode get(Object aValue){
	  if (myHash.get(aValue)!=null) {
	  	return (RPUNormalisationMode)myHash.get(aValue);
		} 
		Log.logError("Unknown value RPUNormalisationMode = "+aValue+" encountered!");
		return (RPUNormalisationMode)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
