/*
 * Maps the AdmState codes 0, 1 and 2 to three shared constants. The constructor files each
 * constant under its Integer code and under its full name, so get(new Integer(1)) and
 * get("ADMSTATE.UNLOCKED") both return UNLOCKED.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class AdmState
{
	private String myString;
	private Integer myValue;
	/**
	 * Must stay above the constants, because static fields initialise in text order and each
	 * constructor call writes into this table.
	 */
	private static Hashtable myHash = new Hashtable();

	private AdmState(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static AdmState get(Object aValue)
	{
		if (myHash.get(aValue) != null)
		{
			return (AdmState) myHash.get(aValue);
		}
		else
		{
			Log.logError("Unknown value AdmState = " + aValue + " encountered!");
			return (AdmState) myHash.get("UNKNOWN_VALUE");
		}
	}

	public Integer toInteger()
	{
		return myValue;
	}

	public String toString()
	{
		return myString;
	}


  public final static AdmState LOCKED  =  new AdmState(0, "ADMSTATE.LOCKED");
  public final static AdmState SHUTTING_DOWN  =  new AdmState(2, "ADMSTATE.SHUTTING_DOWN");
  public final static AdmState UNLOCKED  =  new AdmState(1, "ADMSTATE.UNLOCKED");

}
