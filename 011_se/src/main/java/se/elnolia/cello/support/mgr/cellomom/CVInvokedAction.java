/*
 * Maps each invoked CV action to one shared instance that can be found either by its Integer code
 * or by its full prefixed string. The constructor registers every constant in a static table as
 * the class initializes, and get reads that table back, so get(x.toInteger()) and
 * get(x.toString()) both return x itself and callers may compare results with ==.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for Invoked actions for CV 
 * 
 */
public class CVInvokedAction {
	private Integer myValue;
	private String myString;
	/**
	 * Must stay above the constants: static initializers run in text order and each constructor
	 * writes here, so moving this line below them would make class loading fail with a
	 * NullPointerException.
	 */
	private static Hashtable myHash = new Hashtable();
	
	public static final CVInvokedAction ACTIVATE_ROBUST_RECONFIGURATION = new CVInvokedAction(6,"CVINVOKEDACTION.ACTIVATE_ROBUST_RECONFIGURATION");
	public static final CVInvokedAction CONFIRM_RESTORE = new CVInvokedAction(0,"CVINVOKEDACTION.CONFIRM_RESTORE");
	public static final CVInvokedAction DEACTIVATE_ROBUST_RECONFIGURATION = new CVInvokedAction(7,"CVINVOKEDACTION.DEACTIVATE_ROBUST_RECONFIGURATION");
	public static final CVInvokedAction FORCED_RESTORE = new CVInvokedAction(1,"CVINVOKEDACTION.FORCED_RESTORE");
	public static final CVInvokedAction GET_FROM_FTP_SERVER = new CVInvokedAction(2,"CVINVOKEDACTION.GET_FROM_FTP_SERVER");
	public static final CVInvokedAction PUT_TO_FTP_SERVER = new CVInvokedAction(3,"CVINVOKEDACTION.PUT_TO_FTP_SERVER");
	public static final CVInvokedAction RESTORE = new CVInvokedAction(4,"CVINVOKEDACTION.RESTORE");
	public static final CVInvokedAction VERIFY_RESTORE = new CVInvokedAction(5,"CVINVOKEDACTION.VERIFY_RESTORE");
	
	private CVInvokedAction(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	/**
	 * Accepts the Integer codes 0 to 7 or the full string key. Any other value is logged and
	 * yields null, as nothing is stored under "UNKNOWN_VALUE".
	 */
	public static CVInvokedAction get(Object aValue){
	  if (myHash.get(aValue)!=null) {
	  	return (CVInvokedAction)myHash.get(aValue);
		} 
		Log.logError("Unknown value CVInvokedAction = "+aValue+" encountered!");
		return (CVInvokedAction)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
