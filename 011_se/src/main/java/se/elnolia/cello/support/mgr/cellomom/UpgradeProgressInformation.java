package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The progress of an UpgradePackage MO's action (attribute progressHeader).
 */
public class UpgradeProgressInformation
{
	private String myString;
	private Integer myValue;
	private static Hashtable myHash = new Hashtable();

	private UpgradeProgressInformation(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static UpgradeProgressInformation get(Object aValue)
	{
		if (myHash.get(aValue) != null)
		{
			return (UpgradeProgressInformation) myHash.get(aValue);
		}
		else
		{
			Log.logError("Unknown value UpgradeProgressInformation = " + aValue + " encountered!");
			return null;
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

  public final static UpgradeProgressInformation IDLE  =  new UpgradeProgressInformation(0, "UPPROGRESS.IDLE");
  public final static UpgradeProgressInformation DOWNLOADING_FILES  =  new UpgradeProgressInformation(1, "UPPROGRESS.DOWNLOADING_FILES");
  public final static UpgradeProgressInformation EXECUTION_FAILED  =  new UpgradeProgressInformation(12, "UPPROGRESS.EXECUTION_FAILED");
  public final static UpgradeProgressInformation VERIFICATION_INITIATED  =  new UpgradeProgressInformation(15, "UPPROGRESS.VERIFICATION_INITIATED");
  public final static UpgradeProgressInformation VERIFICATION_FINISHED  =  new UpgradeProgressInformation(21, "UPPROGRESS.VERIFICATION_FINISHED");
  public final static UpgradeProgressInformation VERIFICATION_FAILED  =  new UpgradeProgressInformation(22, "UPPROGRESS.VERIFICATION_FAILED");
}
