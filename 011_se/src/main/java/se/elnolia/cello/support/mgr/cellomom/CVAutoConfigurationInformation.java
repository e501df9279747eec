package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class CVAutoConfigurationInformation
{
	private String myString;
	private Integer myValue;
	/**
	 * Must precede the constants, because their constructors store into it during static
	 * initialization.
	 */
	private static Hashtable myHash = new Hashtable();

	private CVAutoConfigurationInformation(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	/**
	 * Accepts 0, 1, 2 or the matching prefixed names. Anything else is logged and falls back to
	 * the "UNKNOWN_VALUE" entry.
	 */
	public static CVAutoConfigurationInformation get(Object aValue)
	{
		if (myHash.get(aValue) != null)
		{
			return (CVAutoConfigurationInformation) myHash.get(aValue);
		}
		else
		{
			Log.logError("Unknown value CVAutoConfigurationInformation = " + aValue + " encountered!");
			return (CVAutoConfigurationInformation) myHash.get("UNKNOWN_VALUE");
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


  /**
   * AS_CONFIGURED is 2 even though it is listed first. Lookup is by key, so the order of
   * declaration does not matter.
   */
  public final static CVAutoConfigurationInformation AS_CONFIGURED  =  new CVAutoConfigurationInformation(2, "CVAUTOCONFIGURATIONINFORMATION.AS_CONFIGURED");
  public final static CVAutoConfigurationInformation OFF  =  new CVAutoConfigurationInformation(0, "CVAUTOCONFIGURATIONINFORMATION.OFF");
  public final static CVAutoConfigurationInformation ON  =  new CVAutoConfigurationInformation(1, "CVAUTOCONFIGURATIONINFORMATION.ON");

}
