/*
 * Turns the three result codes 0, 1 and 2 into shared CVActionMainResult constants and back. The
 * constructor files every instance under both its Integer code and its full prefixed name in one
 * static table, so get accepts either form.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class CVActionMainResult
{
	private String myString;
	private Integer myValue;
	private static Hashtable myHash = new Hashtable();

	private CVActionMainResult(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static CVActionMainResult get(Object aValue)
	{
		if (myHash.get(aValue) != null)
		{
			return (CVActionMainResult) myHash.get(aValue);
		}
		else
		{
			Log.logError("Unknown value CVActionMainResult = " + aValue + " encountered!");
			// No constant here is stored under this key, so an unmatched value ends with a logged
			// error and a null result.
			return (CVActionMainResult) myHash.get("UNKNOWN_VALUE");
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


  public final static CVActionMainResult EXECUTED  =  new CVActionMainResult(0, "CVACTIONMAINRESULT.EXECUTED");
  public final static CVActionMainResult EXECUTED_WITH_WARNINGS  =  new CVActionMainResult(1, "CVACTIONMAINRESULT.EXECUTED_WITH_WARNINGS");
  public final static CVActionMainResult EXECUTION_FAILED  =  new CVActionMainResult(2, "CVACTIONMAINRESULT.EXECUTION_FAILED");

}
