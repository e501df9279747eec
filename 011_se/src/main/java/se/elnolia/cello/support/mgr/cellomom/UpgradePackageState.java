/*
 * Maps each state of an UpgradePackage MO between the number the node reports and a text key, as
 * ten fixed constants with the values 0 to 9. Each constant registers itself in a shared table
 * under both forms, so get accepts either one, and an unknown value is logged and gives null.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The state of an UpgradePackage MO (attribute state).
 */
public class UpgradePackageState
{
	private String myString;
	private Integer myValue;
	/**
	 * Declared above the constants because static fields are set in text order, so each
	 * constructor finds the table already made. Both kinds of key share it: the Integer 3 and the
	 * String "UPSTATE.AWAITING_CONFIRMATION" both give AWAITING_CONFIRMATION.
	 */
	private static Hashtable myHash = new Hashtable();

	private UpgradePackageState(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	/**
	 * Matches by equals, so a Long, or any number above 9, finds nothing and gives null after
	 * logging; callers must check for null.
	 */
	public static UpgradePackageState get(Object aValue)
	{
		if (myHash.get(aValue) != null)
		{
			return (UpgradePackageState) myHash.get(aValue);
		}
		else
		{
			Log.logError("Unknown value UpgradePackageState = " + aValue + " encountered!");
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

  public final static UpgradePackageState NOT_INSTALLED  =  new UpgradePackageState(0, "UPSTATE.NOT_INSTALLED");
  public final static UpgradePackageState INSTALL_COMPLETED  =  new UpgradePackageState(1, "UPSTATE.INSTALL_COMPLETED");
  public final static UpgradePackageState UPGRADE_EXECUTING  =  new UpgradePackageState(2, "UPSTATE.UPGRADE_EXECUTING");
  public final static UpgradePackageState AWAITING_CONFIRMATION  =  new UpgradePackageState(3, "UPSTATE.AWAITING_CONFIRMATION");
  public final static UpgradePackageState ONLY_DELETEABLE  =  new UpgradePackageState(4, "UPSTATE.ONLY_DELETEABLE");
  public final static UpgradePackageState INSTALL_EXECUTING  =  new UpgradePackageState(5, "UPSTATE.INSTALL_EXECUTING");
  public final static UpgradePackageState INSTALL_NOT_COMPLETED  =  new UpgradePackageState(6, "UPSTATE.INSTALL_NOT_COMPLETED");
  public final static UpgradePackageState UPGRADE_COMPLETED  =  new UpgradePackageState(7, "UPSTATE.UPGRADE_COMPLETED");
  public final static UpgradePackageState RESTORE_SU_EXECUTING  =  new UpgradePackageState(8, "UPSTATE.RESTORE_SU_EXECUTING");
  public final static UpgradePackageState VERIFICATION_EXECUTING  =  new UpgradePackageState(9, "UPSTATE.VERIFICATION_EXECUTING");
}
