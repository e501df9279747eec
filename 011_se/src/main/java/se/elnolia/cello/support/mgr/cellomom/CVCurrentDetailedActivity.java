/*
 * Maps 36 integer codes, 0 to 35, to shared CVCurrentDetailedActivity constants and back. The
 * private constructor builds each constant once during class initialisation and files it in the
 * static table under both its Integer code and its full prefixed name. get resolves either key to
 * that same instance and logs an error on a miss. toInteger and toString return the keys, so a
 * constant looked up from an incoming code can be compared by identity against the constants
 * below.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class CVCurrentDetailedActivity
{
	private String myString;
	/**
	 * Kept as the table key itself; two constants with the same code would leave only the later
	 * one reachable through get.
	 */
	private Integer myValue;
	/**
	 * Class-wide, so it starts empty and fills as the constants below are built, reaching 72
	 * entries; a call to get first triggers class initialisation, so it sees all of them. Moving
	 * this declaration under the constants would leave it null when the first constructor call
	 * runs.
	 */
	private static Hashtable myHash = new Hashtable();

	private CVCurrentDetailedActivity(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		// Both puts are needed: dropping one would make get fail for that form of key while the
		// other still worked.
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static CVCurrentDetailedActivity get(Object aValue)
	{
		// The argument is used as the key as given: get(new Integer(0)) and
		// get("CVCURRENTDETAILEDACTIVITY.IDLE") both return IDLE, but get("IDLE") misses because
		// the key carries the class prefix.
		if (myHash.get(aValue) != null)
		{
			return (CVCurrentDetailedActivity) myHash.get(aValue);
		}
		else
		{
			// Nothing is stored under "UNKNOWN_VALUE", so an unmatched code produces this log line
			// and a null return.
			Log.logError("Unknown value CVCurrentDetailedActivity = " + aValue + " encountered!");
			return (CVCurrentDetailedActivity) myHash.get("UNKNOWN_VALUE");
		}
	}

	public Integer toInteger()
	{
		// The returned Integer is the same object used as the table key, so get(toInteger())
		// round-trips to this constant.
		return myValue;
	}

	public String toString()
	{
		// Returns the prefixed name stored as a key, so get(c.toString()) yields c for every
		// constant.
		return myString;
	}


  /**
   * Sorted by name. The numbers run 0 to 35 with none skipped or repeated, so a new activity
   * should take 36.
   */
  public final static CVCurrentDetailedActivity ACTIVATE_ROBUST_RECONFIG_REQUESTED  =  new CVCurrentDetailedActivity(33, "CVCURRENTDETAILEDACTIVITY.ACTIVATE_ROBUST_RECONFIG_REQUESTED");
  public final static CVCurrentDetailedActivity AWAITING_RESTORE_CONFIRMATION  =  new CVCurrentDetailedActivity(17, "CVCURRENTDETAILEDACTIVITY.AWAITING_RESTORE_CONFIRMATION");
  public final static CVCurrentDetailedActivity CONFIG_COUNTDOWN_ONGOING  =  new CVCurrentDetailedActivity(30, "CVCURRENTDETAILEDACTIVITY.CONFIG_COUNTDOWN_ONGOING");
  public final static CVCurrentDetailedActivity CREATING_BACKUP  =  new CVCurrentDetailedActivity(1, "CVCURRENTDETAILEDACTIVITY.CREATING_BACKUP");
  public final static CVCurrentDetailedActivity DEACTIVATE_ROBUST_RECONFIG_REQUESTED  =  new CVCurrentDetailedActivity(34, "CVCURRENTDETAILEDACTIVITY.DEACTIVATE_ROBUST_RECONFIG_REQUESTED");
  public final static CVCurrentDetailedActivity EMERGENCY_RESTORE_EXECUTED  =  new CVCurrentDetailedActivity(32, "CVCURRENTDETAILEDACTIVITY.EMERGENCY_RESTORE_EXECUTED");
  public final static CVCurrentDetailedActivity EMERGENCY_RESTORE_INITIATED  =  new CVCurrentDetailedActivity(31, "CVCURRENTDETAILEDACTIVITY.EMERGENCY_RESTORE_INITIATED");
  public final static CVCurrentDetailedActivity EXECUTING_BLOCKING_ACTION  =  new CVCurrentDetailedActivity(23, "CVCURRENTDETAILEDACTIVITY.EXECUTING_BLOCKING_ACTION");
  public final static CVCurrentDetailedActivity EXECUTION_FAILED  =  new CVCurrentDetailedActivity(22, "CVCURRENTDETAILEDACTIVITY.EXECUTION_FAILED");
  public final static CVCurrentDetailedActivity EXPORT_OF_BACKUP_CV_REQUESTED  =  new CVCurrentDetailedActivity(28, "CVCURRENTDETAILEDACTIVITY.EXPORT_OF_BACKUP_CV_REQUESTED");
  /**
   * Takes code 0, the lowest; the constants are listed by name, so IDLE's place in the list says
   * nothing about its code.
   */
  public final static CVCurrentDetailedActivity IDLE  =  new CVCurrentDetailedActivity(0, "CVCURRENTDETAILEDACTIVITY.IDLE");
  public final static CVCurrentDetailedActivity IMPORT_OF_BACKUP_CV_REQUESTED  =  new CVCurrentDetailedActivity(29, "CVCURRENTDETAILEDACTIVITY.IMPORT_OF_BACKUP_CV_REQUESTED");
  public final static CVCurrentDetailedActivity INITIATING_CONFIRM_RESTORE_TIME_SUPERVISION  =  new CVCurrentDetailedActivity(16, "CVCURRENTDETAILEDACTIVITY.INITIATING_CONFIRM_RESTORE_TIME_SUPERVISION");
  public final static CVCurrentDetailedActivity NODE_RESTART_REQUEST  =  new CVCurrentDetailedActivity(15, "CVCURRENTDETAILEDACTIVITY.NODE_RESTART_REQUEST");
  public final static CVCurrentDetailedActivity RESTORE_CANCELLED  =  new CVCurrentDetailedActivity(26, "CVCURRENTDETAILEDACTIVITY.RESTORE_CANCELLED");
  public final static CVCurrentDetailedActivity RESTORE_CONFIRMATION_RECEIVED  =  new CVCurrentDetailedActivity(18, "CVCURRENTDETAILEDACTIVITY.RESTORE_CONFIRMATION_RECEIVED");
  public final static CVCurrentDetailedActivity RESTORE_EXECUTED  =  new CVCurrentDetailedActivity(21, "CVCURRENTDETAILEDACTIVITY.RESTORE_EXECUTED");
  public final static CVCurrentDetailedActivity RESTORE_INITIATED  =  new CVCurrentDetailedActivity(13, "CVCURRENTDETAILEDACTIVITY.RESTORE_INITIATED");
  public final static CVCurrentDetailedActivity RESTORE_REQUESTED  =  new CVCurrentDetailedActivity(5, "CVCURRENTDETAILEDACTIVITY.RESTORE_REQUESTED");
  public final static CVCurrentDetailedActivity RETREIVING_BACKUP_FROM_REMOTE_SERVER  =  new CVCurrentDetailedActivity(3, "CVCURRENTDETAILEDACTIVITY.RETREIVING_BACKUP_FROM_REMOTE_SERVER");
  public final static CVCurrentDetailedActivity SAVING_FINAL_CV  =  new CVCurrentDetailedActivity(20, "CVCURRENTDETAILEDACTIVITY.SAVING_FINAL_CV");
  public final static CVCurrentDetailedActivity SAVING_ROLLBACK_CV  =  new CVCurrentDetailedActivity(14, "CVCURRENTDETAILEDACTIVITY.SAVING_ROLLBACK_CV");
  public final static CVCurrentDetailedActivity TERMINATING_CONFIRM_RESTORE_TIME_SUPERVISION  =  new CVCurrentDetailedActivity(19, "CVCURRENTDETAILEDACTIVITY.TERMINATING_CONFIRM_RESTORE_TIME_SUPERVISION");
  public final static CVCurrentDetailedActivity TRANSFERING_BACKUP_TO_REMOTE_SERVER  =  new CVCurrentDetailedActivity(2, "CVCURRENTDETAILEDACTIVITY.TRANSFERING_BACKUP_TO_REMOTE_SERVER");
  public final static CVCurrentDetailedActivity UNPACKING_RETREIVED_BACKUP  =  new CVCurrentDetailedActivity(4, "CVCURRENTDETAILEDACTIVITY.UNPACKING_RETREIVED_BACKUP");
  public final static CVCurrentDetailedActivity VERIFY_RESTORE_REQUESTED  =  new CVCurrentDetailedActivity(25, "CVCURRENTDETAILEDACTIVITY.VERIFY_RESTORE_REQUESTED");
  public final static CVCurrentDetailedActivity VERIFYING_APPLICATION_CONFIGURATION_DATA  =  new CVCurrentDetailedActivity(11, "CVCURRENTDETAILEDACTIVITY.VERIFYING_APPLICATION_CONFIGURATION_DATA");
  public final static CVCurrentDetailedActivity VERIFYING_CHECKSUM_FOR_LOAD_MODULES  =  new CVCurrentDetailedActivity(7, "CVCURRENTDETAILEDACTIVITY.VERIFYING_CHECKSUM_FOR_LOAD_MODULES");
  public final static CVCurrentDetailedActivity VERIFYING_CORE_CENTRAL_MP  =  new CVCurrentDetailedActivity(8, "CVCURRENTDETAILEDACTIVITY.VERIFYING_CORE_CENTRAL_MP");
  public final static CVCurrentDetailedActivity VERIFYING_HARDWARE_COMPATIBILITY  =  new CVCurrentDetailedActivity(24, "CVCURRENTDETAILEDACTIVITY.VERIFYING_HARDWARE_COMPATIBILITY");
  public final static CVCurrentDetailedActivity VERIFYING_HARDWARE_SOFTWARE_COMPATIBILITY  =  new CVCurrentDetailedActivity(9, "CVCURRENTDETAILEDACTIVITY.VERIFYING_HARDWARE_SOFTWARE_COMPATIBILITY");
  /**
   * Code 35 is the highest; its name differs from the next constant's only by _ATM, whose code is
   * 12, so both keys stay distinct.
   */
  public final static CVCurrentDetailedActivity VERIFYING_NETWORK_CONFIGURATION_FOR_IP  =  new CVCurrentDetailedActivity(35, "CVCURRENTDETAILEDACTIVITY.VERIFYING_NETWORK_CONFIGURATION_FOR_IP");
  public final static CVCurrentDetailedActivity VERIFYING_NETWORK_CONFIGURATION_FOR_IP_ATM  =  new CVCurrentDetailedActivity(12, "CVCURRENTDETAILEDACTIVITY.VERIFYING_NETWORK_CONFIGURATION_FOR_IP_ATM");
  public final static CVCurrentDetailedActivity VERIFYING_NODE_IDENTITY  =  new CVCurrentDetailedActivity(10, "CVCURRENTDETAILEDACTIVITY.VERIFYING_NODE_IDENTITY");
  public final static CVCurrentDetailedActivity VERIFYING_POSSIBLE_TO_CREATE_REQUIRED_NUMBER_OF_CVS  =  new CVCurrentDetailedActivity(27, "CVCURRENTDETAILEDACTIVITY.VERIFYING_POSSIBLE_TO_CREATE_REQUIRED_NUMBER_OF_CVS");
  /**
   * Last in the list but not the last code; a new constant can go anywhere in the list, since
   * lookup is by key, not by position.
   */
  public final static CVCurrentDetailedActivity VERIFYING_UPGRADE_PACKAGE_PRESENT  =  new CVCurrentDetailedActivity(6, "CVCURRENTDETAILEDACTIVITY.VERIFYING_UPGRADE_PACKAGE_PRESENT");

}
