/*
 * Defines the invoked actions as single shared instances, codes 1 to 7, each registered under its
 * Integer code and its "INVOKEDACTION."-prefixed string during class initialization. get turns a
 * stored code or string back into the matching constant, and toInteger and toString give back
 * those same two keys.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for Invoked actions
 * 
 */
public class InvokedAction {
	private Integer myValue;
	private String myString;
	/**
	 * Filled only by the private constructor, so after class initialization it holds 14 entries
	 * and get just reads it.
	 */
	private static Hashtable myHash = new Hashtable();
	
	public static final InvokedAction CANCEL_INSTALL = new InvokedAction(4,"INVOKEDACTION.CANCEL_INSTALL");
	public static final InvokedAction INSTALL = new InvokedAction(3,"INVOKEDACTION.INSTALL");
	public static final InvokedAction READREFERRINGCVINFORMATION = new InvokedAction(6,"INVOKEDACTION.READREFERRINGCVINFORMATION");
	public static final InvokedAction RESTORE_SU = new InvokedAction(7,"INVOKEDACTION.RESTORE_SU");
	public static final InvokedAction SHRINK = new InvokedAction(5,"INVOKEDACTION.SHRINK");
	public static final InvokedAction UPGRADE = new InvokedAction(2,"INVOKEDACTION.UPGRADE");
	public static final InvokedAction VERIFY_UPGRADE = new InvokedAction(1,"INVOKEDACTION.VERIFY_UPGRADE");
	
	private InvokedAction(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		// Registering under the string as well lets get accept the value returned by toString.
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	/**
	 * Codes run from 1 to 7, and 0 is not a code here. So get(new Integer(0)) is logged and
	 * returns null, as does any other unknown key.
	 */
	public static InvokedAction get(Object aValue){
	  if (myHash.get(aValue)!=null) {
	  	return (InvokedAction)myHash.get(aValue);
		} 
		Log.logError("Unknown value InvokedAction = "+aValue+" encountered!");
		return (InvokedAction)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
