package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for Configuration Version activity 
 * 
 */
public class CVCurrentMainActivity {
	private Integer myValue;
	private String myString;
	/**
	 * Must stay declared above the constants. Static fields initialize in textual order, and each
	 * constructor call below puts into this table, so moving it lower would throw
	 * NullPointerException during class loading.
	 */
	private static Hashtable myHash = new Hashtable();
	
	/**
	 * Cancel ongoing restore confirmation. 
	 */ 
	public static final CVCurrentMainActivity CANCELLING_RESTORE_OF_DOWNLOADED_BACKUP_CV = new CVCurrentMainActivity(10,"CVCURRENTMAINACTIVITY.CANCELLING_RESTORE_OF_DOWNLOADED_BACKUP_CV");
	/**
	 * Handling of change countdown timer for restore confirmation ongoing. 
	 */ 
	public static final CVCurrentMainActivity CHANGING_RESTORE_CONFIRMATION_TIMEOUT = new CVCurrentMainActivity(12,"CVCURRENTMAINACTIVITY.CHANGING_RESTORE_CONFIRMATION_TIMEOUT");
	/**
	 * Config countdown is ongoing. 
	 */ 
	public static final CVCurrentMainActivity CONFIG_COUNTDOWN_ONGOING = new CVCurrentMainActivity(13,"CVCURRENTMAINACTIVITY.CONFIG_COUNTDOWN_ONGOING");
	/**
	 * Confirm current restore ongoing. 
	 */ 
	public static final CVCurrentMainActivity CONFIRMING_RESTORE_OF_DOWNLOADED_BACKUP_CV = new CVCurrentMainActivity(11,"CVCURRENTMAINACTIVITY.CONFIRMING_RESTORE_OF_DOWNLOADED_BACKUP_CV");
	/**
	 * Handling of create configuration ongoing. 
	 */ 
	public static final CVCurrentMainActivity CREATING_CV = new CVCurrentMainActivity(1,"CVCURRENTMAINACTIVITY.CREATING_CV");
	/**
	 * Handling of delete configuration ongoing. 
	 */ 
	public static final CVCurrentMainActivity DELETING_CV = new CVCurrentMainActivity(2,"CVCURRENTMAINACTIVITY.DELETING_CV");
	/**
	 * Emergency restore ongoing. 
	 */ 
	public static final CVCurrentMainActivity EMERGENCY_RESTORE_OF_DOWNLOADED_BACKUP_CV = new CVCurrentMainActivity(14,"CVCURRENTMAINACTIVITY.EMERGENCY_RESTORE_OF_DOWNLOADED_BACKUP_CV");
	/**
	 * Handling of export backup configuration. 
	 */ 
	public static final CVCurrentMainActivity EXPORTING_BACKUP_CV = new CVCurrentMainActivity(6,"CVCURRENTMAINACTIVITY.EXPORTING_BACKUP_CV");
	/**
	 * No activity ongoing. 
	 */ 
	public static final CVCurrentMainActivity IDLE = new CVCurrentMainActivity(0,"CVCURRENTMAINACTIVITY.IDLE");
	/**
	 * Handling of import backup configuration. 
	 */ 
	public static final CVCurrentMainActivity IMPORTING_BACKUP_CV = new CVCurrentMainActivity(7,"CVCURRENTMAINACTIVITY.IMPORTING_BACKUP_CV");
	/**
	 * Handling of remove configuration from Rollback list. 
	 */ 
	public static final CVCurrentMainActivity REMOVING_CV_FROM_ROLLBACK_LIST = new CVCurrentMainActivity(3,"CVCURRENTMAINACTIVITY.REMOVING_CV_FROM_ROLLBACK_LIST");
	/**
	 * Restore ongoing. 
	 */ 
	public static final CVCurrentMainActivity RESTORING_DOWNLOADED_BACKUP_CV = new CVCurrentMainActivity(8,"CVCURRENTMAINACTIVITY.RESTORING_DOWNLOADED_BACKUP_CV");
	/**
	 * Handling of set configuration flag as startable. 
	 */ 
	public static final CVCurrentMainActivity SETTING_CV_AS_STARTABLE = new CVCurrentMainActivity(5,"CVCURRENTMAINACTIVITY.SETTING_CV_AS_STARTABLE");
	/**
	 * Handling of set configuration first in Rollback list. 
	 */ 
	public static final CVCurrentMainActivity SETTING_CV_FIRST_IN_ROLLBACK_LIST = new CVCurrentMainActivity(4,"CVCURRENTMAINACTIVITY.SETTING_CV_FIRST_IN_ROLLBACK_LIST");
	/**
	 * VerificationOfDownloadedBackupCV. 
	 */ 
	public static final CVCurrentMainActivity VERIFYING_DOWNLOADED_BACKUP_CV_BEFORE_RESTORE = new CVCurrentMainActivity(9,"CVCURRENTMAINACTIVITY.VERIFYING_DOWNLOADED_BACKUP_CV_BEFORE_RESTORE");
	
	/**
	 * Registers the constant under both its Integer code (0 to 14, each used once) and its string,
	 * so get accepts either. A second constant reusing a code or string would replace the earlier
	 * entry without warning.
	 */
	private CVCurrentMainActivity(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	/**
	 * Looks up by Integer code or by full string key. For example, new Integer(2) and
	 * "CVCURRENTMAINACTIVITY.DELETING_CV" both give DELETING_CV. A Long 2 does not match, because
	 * only Integer keys are stored. A null argument makes Hashtable throw NullPointerException.
	 */
	public static CVCurrentMainActivity get(Object aValue){
	  if (myHash.get(aValue)!=null) {
	  	return (CVCurrentMainActivity)myHash.get(aValue);
		} 
		// Unknown keys are logged. No constant here is registered under "UNKNOWN_VALUE", so the
		// caller receives null.
		Log.logError("Unknown value CVCurrentMainActivity = "+aValue+" encountered!");
		return (CVCurrentMainActivity)myHash.get("UNKNOWN_VALUE");
	}

	public Integer toInteger() {
		return myValue;
	}
	
	public String toString() {
		return myString;
	}
}
