/*
 * Represents the three install states of LM files, codes 0 to 2, as shared instances registered
 * under both their Integer code and their "LMFILESINSTALLSTATE."-prefixed string; get maps either
 * key back to the instance and returns null after logging for any other key.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for LM-file installation state  
 * 
 */
public class LmFilesInstallState {
	private Integer myValue;
	private String myString;
	private static Hashtable myHash = new Hashtable();
	
	/**
	 * Code 2 is declared first, but lookup is by key, so declaration order has no effect on get.
	 */
	public static final LmFilesInstallState INSTALLED = new LmFilesInstallState(2,"LMFILESINSTALLSTATE.INSTALLED");
	public static final LmFilesInstallState NOT_INSTALLED = new LmFilesInstallState(0,"LMFILESINSTALLSTATE.NOT_INSTALLED");
	public static final LmFilesInstallState PARTLY_INSTALLED = new LmFilesInstallState(1,"LMFILESINSTALLSTATE.PARTLY_INSTALLED");
	
	private LmFilesInstallState(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	public static LmFilesInstallState get(Object aValue){
	  if (myHash.get(aValue)!=null) {
	  	return (LmFilesInstallState)myHash.get(aValue);
		} 
		Log.logError("Unknown value LmFilesInstallState = "+aValue+" encountered!");
		return (LmFilesInstallState)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
