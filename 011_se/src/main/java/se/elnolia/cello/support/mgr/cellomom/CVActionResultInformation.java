/*
 * Maps 31 integer codes, 0 to 30, to shared CVActionResultInformation constants and back. The
 * private constructor runs once per constant during class initialisation and files the new
 * instance in the static table twice, under its Integer code and under its full prefixed name. get
 * can therefore resolve either form to the same object, and callers may compare results with ==.
 * toInteger and toString return those two keys, so a code or name read back from a constant finds
 * it again.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class CVActionResultInformation
{
	/**
	 * Holds the full prefixed name, e.g. "CVACTIONRESULTINFORMATION.CV_IS_DAMAGED"; get matches
	 * this exact string, so the bare "CV_IS_DAMAGED" is not found.
	 */
	private String myString;
	private Integer myValue;
	/**
	 * Shared by all instances and holding two entries per constant, one Integer key and one String
	 * key, 62 in all; an Integer never equals a String, so the two kinds of key cannot collide. It
	 * must stay declared above the constants, since static fields initialise in text order and the
	 * constructor writes into it.
	 */
	private static Hashtable myHash = new Hashtable();

	private CVActionResultInformation(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		// A repeated code or name would overwrite the earlier entry, leaving get to return the
		// later constant for that key.
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	public static CVActionResultInformation get(Object aValue)
	{
		// Lookup uses equals and hashCode, so an Integer 7 finds FORMAT_OF_IP_ADDRESS_IS_FAULTY
		// but a Long 7 or the String "7" does not; a null argument makes Hashtable throw
		// NullPointerException.
		if (myHash.get(aValue) != null)
		{
			return (CVActionResultInformation) myHash.get(aValue);
		}
		else
		{
			// The error names the unmatched value, and since no constant is filed under
			// "UNKNOWN_VALUE", the caller then receives null.
			Log.logError("Unknown value CVActionResultInformation = " + aValue + " encountered!");
			return (CVActionResultInformation) myHash.get("UNKNOWN_VALUE");
		}
	}

	public Integer toInteger()
	{
		// Returns the same Integer used as the table key, so get(x.toInteger()) returns x for
		// every constant.
		return myValue;
	}

	public String toString()
	{
		return myString;
	}


  /**
   * Listed by name, not by number. The numbers cover 0 to 30 with no gaps or repeats, so a new
   * code should take 31.
   */
  public final static CVActionResultInformation ACTION_FORCED_RESTORE_IS_ALLOWED  =  new CVActionResultInformation(27, "CVACTIONRESULTINFORMATION.ACTION_FORCED_RESTORE_IS_ALLOWED");
  public final static CVActionResultInformation ACTION_FORCED_RESTORE_IS_NOT_ALLOWED  =  new CVActionResultInformation(28, "CVACTIONRESULTINFORMATION.ACTION_FORCED_RESTORE_IS_NOT_ALLOWED");
  public final static CVActionResultInformation ACTION_RESTORE_IS_ALLOWED  =  new CVActionResultInformation(25, "CVACTIONRESULTINFORMATION.ACTION_RESTORE_IS_ALLOWED");
  public final static CVActionResultInformation ACTION_RESTORE_IS_NOT_ALLOWED  =  new CVActionResultInformation(26, "CVACTIONRESULTINFORMATION.ACTION_RESTORE_IS_NOT_ALLOWED");
  /**
   * Code 0 is the lowest; get(new Integer(0)) and
   * get("CVACTIONRESULTINFORMATION.CORE_CENTRAL_MP_POSITION_NOT_MATCHING") both return this
   * constant.
   */
  public final static CVActionResultInformation CORE_CENTRAL_MP_POSITION_NOT_MATCHING  =  new CVActionResultInformation(0, "CVACTIONRESULTINFORMATION.CORE_CENTRAL_MP_POSITION_NOT_MATCHING");
  public final static CVActionResultInformation CORE_CENTRAL_MP_POSITION_PARTLY_MATCHING  =  new CVActionResultInformation(29, "CVACTIONRESULTINFORMATION.CORE_CENTRAL_MP_POSITION_PARTLY_MATCHING");
  public final static CVActionResultInformation CV_BACKUP_NAME  =  new CVActionResultInformation(20, "CVACTIONRESULTINFORMATION.CV_BACKUP_NAME");
  public final static CVActionResultInformation CV_BACKUP_NOT_FOUND  =  new CVActionResultInformation(1, "CVACTIONRESULTINFORMATION.CV_BACKUP_NOT_FOUND");
  public final static CVActionResultInformation CV_IS_DAMAGED  =  new CVActionResultInformation(2, "CVACTIONRESULTINFORMATION.CV_IS_DAMAGED");
  public final static CVActionResultInformation CV_IS_INCOMPLETE  =  new CVActionResultInformation(3, "CVACTIONRESULTINFORMATION.CV_IS_INCOMPLETE");
  public final static CVActionResultInformation CV_IS_INVALID_FOR_BACKUP  =  new CVActionResultInformation(4, "CVACTIONRESULTINFORMATION.CV_IS_INVALID_FOR_BACKUP");
  public final static CVActionResultInformation CV_IS_INVALID_FOR_RESTORE  =  new CVActionResultInformation(22, "CVACTIONRESULTINFORMATION.CV_IS_INVALID_FOR_RESTORE");
  public final static CVActionResultInformation CV_IS_NOT_CONNECTED_TO_AN_UPGRADE_PACKAGE  =  new CVActionResultInformation(23, "CVACTIONRESULTINFORMATION.CV_IS_NOT_CONNECTED_TO_AN_UPGRADE_PACKAGE");
  public final static CVActionResultInformation CV_IS_NOT_FOUND  =  new CVActionResultInformation(6, "CVACTIONRESULTINFORMATION.CV_IS_NOT_FOUND");
  public final static CVActionResultInformation CV_NAME_ALREADY_EXISTS  =  new CVActionResultInformation(5, "CVACTIONRESULTINFORMATION.CV_NAME_ALREADY_EXISTS");
  public final static CVActionResultInformation FORMAT_OF_IP_ADDRESS_IS_FAULTY  =  new CVActionResultInformation(7, "CVACTIONRESULTINFORMATION.FORMAT_OF_IP_ADDRESS_IS_FAULTY");
  public final static CVActionResultInformation FTP_ACCESS_OR_TRANSFER_FAILED  =  new CVActionResultInformation(8, "CVACTIONRESULTINFORMATION.FTP_ACCESS_OR_TRANSFER_FAILED");
  public final static CVActionResultInformation FTP_SERVER_IS_NOT_ACCESSIBLE  =  new CVActionResultInformation(9, "CVACTIONRESULTINFORMATION.FTP_SERVER_IS_NOT_ACCESSIBLE");
  public final static CVActionResultInformation HARDWARE_IS_INCOMPATIBLE  =  new CVActionResultInformation(10, "CVACTIONRESULTINFORMATION.HARDWARE_IS_INCOMPATIBLE");
  public final static CVActionResultInformation HARDWARE_SOFTWARE_IS_INCOMPATIBLE  =  new CVActionResultInformation(11, "CVACTIONRESULTINFORMATION.HARDWARE_SOFTWARE_IS_INCOMPATIBLE");
  public final static CVActionResultInformation ILLEGAL_VALUE_RECEIVED_IN_INPUT_PARAMETER  =  new CVActionResultInformation(19, "CVACTIONRESULTINFORMATION.ILLEGAL_VALUE_RECEIVED_IN_INPUT_PARAMETER");
  public final static CVActionResultInformation INSUFFICIENT_DISKSPACE_ON_FTP  =  new CVActionResultInformation(21, "CVACTIONRESULTINFORMATION.INSUFFICIENT_DISKSPACE_ON_FTP");
  public final static CVActionResultInformation INSUFFICIENT_DISKSPACE_ON_NODE  =  new CVActionResultInformation(12, "CVACTIONRESULTINFORMATION.INSUFFICIENT_DISKSPACE_ON_NODE");
  public final static CVActionResultInformation MAX_NUMBER_OF_CVS_WILL_BE_EXCEEDED  =  new CVActionResultInformation(13, "CVACTIONRESULTINFORMATION.MAX_NUMBER_OF_CVS_WILL_BE_EXCEEDED");
  /**
   * Its name differs from the next constant's only by the _ATM suffix, so the two string keys stay
   * distinct, and so do their codes, 14 and 30.
   */
  public final static CVActionResultInformation NETWORK_CONFIGURATION_MISMATCH_FOR_IP_ATM  =  new CVActionResultInformation(14, "CVACTIONRESULTINFORMATION.NETWORK_CONFIGURATION_MISMATCH_FOR_IP_ATM");
  public final static CVActionResultInformation NETWORK_CONFIGURATION_MISMATCH_FOR_IP  =  new CVActionResultInformation(30, "CVACTIONRESULTINFORMATION.NETWORK_CONFIGURATION_MISMATCH_FOR_IP");
  public final static CVActionResultInformation RESTORE_MANUALLY_CANCELLED  =  new CVActionResultInformation(24, "CVACTIONRESULTINFORMATION.RESTORE_MANUALLY_CANCELLED");
  public final static CVActionResultInformation UNKNOWN_NODE_IDENTITY  =  new CVActionResultInformation(15, "CVACTIONRESULTINFORMATION.UNKNOWN_NODE_IDENTITY");
  public final static CVActionResultInformation UNSPECIFIED  =  new CVActionResultInformation(16, "CVACTIONRESULTINFORMATION.UNSPECIFIED");
  public final static CVActionResultInformation UPGRADE_PACKAGE_IS_CORRUPTED  =  new CVActionResultInformation(17, "CVACTIONRESULTINFORMATION.UPGRADE_PACKAGE_IS_CORRUPTED");
  public final static CVActionResultInformation UPGRADE_PACKAGE_IS_MISSING  =  new CVActionResultInformation(18, "CVACTIONRESULTINFORMATION.UPGRADE_PACKAGE_IS_MISSING");

}
