/*
 * Maps each progress step of an UpgradePackage MO's action between the number the node reports and
 * a text key, as a closed set of constants. The private constructor runs only from the static
 * fields below, and each run registers the new constant in the shared table under both its Integer
 * and its String; after class initialization the table is only read. get turns either form back
 * into the constant, toInteger and toString give the two forms back, and a value with no constant
 * is logged and gives null.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The progress of an UpgradePackage MO's action (attribute progressHeader).
 */
public class UpgradeProgressInformation
{
	/**
	 * The text key is "UPPROGRESS." followed by the constant's own field name, for every constant
	 * below, so a caller can also pass it to get.
	 */
	private String myString;
	/**
	 * The number the node uses for this step; no two constants below share one.
	 */
	private Integer myValue;
	/**
	 * One table holds both kinds of key, so a caller may look up by number or by text without
	 * saying which. It must be declared above the constants: static fields are set in text order,
	 * so each constructor then finds the table already made, while placed below them it would
	 * still be null and the first put would throw.
	 */
	private static Hashtable myHash = new Hashtable();

	/**
	 * Private, so the set of steps is fixed here. A new constant needs a value and a key that no
	 * other constant uses: a repeated one would replace the earlier constant in the table, and get
	 * would then return the later one for that key.
	 */
	private UpgradeProgressInformation(int aValue, String aString)
	{
		myValue = new Integer(aValue);
		myString = aString;
		myHash.put(myValue, this);
		myHash.put(myString, this);
	}

	/**
	 * Returns the constant whose number or key equals aValue; for example the Integer 12 and the
	 * String "UPPROGRESS.EXECUTION_FAILED" both give EXECUTION_FAILED. Matching goes by equals and
	 * hashCode, so another number type such as a Long 12 finds nothing. That case, and any number
	 * without a constant such as 35, logs an error and gives null, which callers must check. A
	 * null aValue makes Hashtable throw NullPointerException.
	 */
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

	/**
	 * The Integer comes from new Integer, a separate object from boxed values of the same number,
	 * so compare it with equals rather than ==.
	 */
	public Integer toInteger()
	{
		return myValue;
	}

	/**
	 * Gives the text key rather than the field name alone, for example "UPPROGRESS.IDLE" for IDLE.
	 */
	public String toString()
	{
		return myString;
	}

  /**
   * Values 0 to 34 run without a gap, one constant each. Calling get is enough to build all of
   * them: invoking a static method first initializes the class, which runs every field initializer
   * in order.
   */
  public final static UpgradeProgressInformation IDLE  =  new UpgradeProgressInformation(0, "UPPROGRESS.IDLE");
  public final static UpgradeProgressInformation DOWNLOADING_FILES  =  new UpgradeProgressInformation(1, "UPPROGRESS.DOWNLOADING_FILES");
  public final static UpgradeProgressInformation SAVING_CV  =  new UpgradeProgressInformation(2, "UPPROGRESS.SAVING_CV");
  public final static UpgradeProgressInformation RECONFIGURE_MOS  =  new UpgradeProgressInformation(3, "UPPROGRESS.RECONFIGURE_MOS");
  public final static UpgradeProgressInformation INITIATE_LOADER_INFO  =  new UpgradeProgressInformation(4, "UPPROGRESS.INITIATE_LOADER_INFO");
  public final static UpgradeProgressInformation PRELOADING  =  new UpgradeProgressInformation(5, "UPPROGRESS.PRELOADING");
  public final static UpgradeProgressInformation CONV_OF_PERSISTENT_DATA  =  new UpgradeProgressInformation(6, "UPPROGRESS.CONV_OF_PERSISTENT_DATA");
  public final static UpgradeProgressInformation APPL_SPECIFIC_ACTION  =  new UpgradeProgressInformation(7, "UPPROGRESS.APPL_SPECIFIC_ACTION");
  public final static UpgradeProgressInformation NODE_RESTART_REQ  =  new UpgradeProgressInformation(8, "UPPROGRESS.NODE_RESTART_REQ");
  public final static UpgradeProgressInformation TAKE_NEW_SW_INTO_SERVICE  =  new UpgradeProgressInformation(9, "UPPROGRESS.TAKE_NEW_SW_INTO_SERVICE");
  public final static UpgradeProgressInformation FINISH_AND_CLEAN_UP  =  new UpgradeProgressInformation(10, "UPPROGRESS.FINISH_AND_CLEAN_UP");
  public final static UpgradeProgressInformation ENTER_NORMAL_MODE  =  new UpgradeProgressInformation(11, "UPPROGRESS.ENTER_NORMAL_MODE");
  public final static UpgradeProgressInformation EXECUTION_FAILED  =  new UpgradeProgressInformation(12, "UPPROGRESS.EXECUTION_FAILED");
  public final static UpgradeProgressInformation CANCEL_OF_INST_IS_EXECUTING  =  new UpgradeProgressInformation(13, "UPPROGRESS.CANCEL_OF_INST_IS_EXECUTING");
  public final static UpgradeProgressInformation CANCEL_OF_INST_FAILED  =  new UpgradeProgressInformation(14, "UPPROGRESS.CANCEL_OF_INST_FAILED");
  public final static UpgradeProgressInformation VERIFICATION_INITIATED  =  new UpgradeProgressInformation(15, "UPPROGRESS.VERIFICATION_INITIATED");
  public final static UpgradeProgressInformation VERIFY_UPGR_FROM_VER  =  new UpgradeProgressInformation(16, "UPPROGRESS.VERIFY_UPGR_FROM_VER");
  public final static UpgradeProgressInformation VERIFY_CREATE_REQ_CVS  =  new UpgradeProgressInformation(17, "UPPROGRESS.VERIFY_CREATE_REQ_CVS");
  public final static UpgradeProgressInformation VERIFY_PIUS_SUPPORTED  =  new UpgradeProgressInformation(18, "UPPROGRESS.VERIFY_PIUS_SUPPORTED");
  public final static UpgradeProgressInformation VERIFY_CHECKSUM_FOR_LM  =  new UpgradeProgressInformation(19, "UPPROGRESS.VERIFY_CHECKSUM_FOR_LM");
  public final static UpgradeProgressInformation VERIFY_PIUS_NOT_FAULTY  =  new UpgradeProgressInformation(20, "UPPROGRESS.VERIFY_PIUS_NOT_FAULTY");
  public final static UpgradeProgressInformation VERIFICATION_FINISHED  =  new UpgradeProgressInformation(21, "UPPROGRESS.VERIFICATION_FINISHED");
  public final static UpgradeProgressInformation VERIFICATION_FAILED  =  new UpgradeProgressInformation(22, "UPPROGRESS.VERIFICATION_FAILED");
  public final static UpgradeProgressInformation JVM_RESTART_REQ  =  new UpgradeProgressInformation(23, "UPPROGRESS.JVM_RESTART_REQ");
  public final static UpgradeProgressInformation ENTER_UPGRADE_MODE  =  new UpgradeProgressInformation(24, "UPPROGRESS.ENTER_UPGRADE_MODE");
  public final static UpgradeProgressInformation PIU_UPGRADE_REQ  =  new UpgradeProgressInformation(25, "UPPROGRESS.PIU_UPGRADE_REQ");
  public final static UpgradeProgressInformation SOFT_PIU_UPGRADE_REQ  =  new UpgradeProgressInformation(26, "UPPROGRESS.SOFT_PIU_UPGRADE_REQ");
  public final static UpgradeProgressInformation PROGRAM_ADD_REMOVE  =  new UpgradeProgressInformation(27, "UPPROGRESS.PROGRAM_ADD_REMOVE");
  public final static UpgradeProgressInformation NODE_UPGRADE_REQ  =  new UpgradeProgressInformation(28, "UPPROGRESS.NODE_UPGRADE_REQ");
  public final static UpgradeProgressInformation CONF_NORMAL_WORKING_STATE  =  new UpgradeProgressInformation(29, "UPPROGRESS.CONF_NORMAL_WORKING_STATE");
  public final static UpgradeProgressInformation HANDLING_FINAL_CV_FAILED  =  new UpgradeProgressInformation(30, "UPPROGRESS.HANDLING_FINAL_CV_FAILED");
  public final static UpgradeProgressInformation WAIT_FOR_CONF_UPGRADE  =  new UpgradeProgressInformation(31, "UPPROGRESS.WAIT_FOR_CONF_UPGRADE");
  public final static UpgradeProgressInformation UPGRADE_EXECUTED  =  new UpgradeProgressInformation(32, "UPPROGRESS.UPGRADE_EXECUTED");
  public final static UpgradeProgressInformation UPGRADE_REQUESTED  =  new UpgradeProgressInformation(33, "UPPROGRESS.UPGRADE_REQUESTED");
  public final static UpgradeProgressInformation AUE_PROGRESS  =  new UpgradeProgressInformation(34, "UPPROGRESS.AUE_PROGRESS");
  /**
   * The numbering skips 35, so get(35) logs an error and gives null. From here the values run on
   * without a gap from 36 to 66.
   */
  public final static UpgradeProgressInformation AUE_FAILURE  =  new UpgradeProgressInformation(36, "UPPROGRESS.AUE_FAILURE");
  public final static UpgradeProgressInformation AUE_CONF_WITH_WARNING  =  new UpgradeProgressInformation(37, "UPPROGRESS.AUE_CONF_WITH_WARNING");
  public final static UpgradeProgressInformation VERIFY_INIT_CONF_PIUS  =  new UpgradeProgressInformation(38, "UPPROGRESS.VERIFY_INIT_CONF_PIUS");
  public final static UpgradeProgressInformation VERIFY_JVM_PIUS  =  new UpgradeProgressInformation(39, "UPPROGRESS.VERIFY_JVM_PIUS");
  public final static UpgradeProgressInformation VERIFY_FTC  =  new UpgradeProgressInformation(40, "UPPROGRESS.VERIFY_FTC");
  public final static UpgradeProgressInformation VERIFY_LM_FILES  =  new UpgradeProgressInformation(41, "UPPROGRESS.VERIFY_LM_FILES");
  public final static UpgradeProgressInformation VERIFY_SUBRACK_TYPE  =  new UpgradeProgressInformation(42, "UPPROGRESS.VERIFY_SUBRACK_TYPE");
  public final static UpgradeProgressInformation VERIFY_PIUTYPE_UNIQUE  =  new UpgradeProgressInformation(43, "UPPROGRESS.VERIFY_PIUTYPE_UNIQUE");
  public final static UpgradeProgressInformation VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA  =  new UpgradeProgressInformation(44, "UPPROGRESS.VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA");
  public final static UpgradeProgressInformation VERIFYING_LM_TYPE_ALLOWED  =  new UpgradeProgressInformation(45, "UPPROGRESS.VERIFYING_LM_TYPE_ALLOWED");
  public final static UpgradeProgressInformation VERIFY_PIUTYPE_LOADLIST  =  new UpgradeProgressInformation(46, "UPPROGRESS.VERIFY_PIUTYPE_LOADLIST");
  public final static UpgradeProgressInformation VERIFY_PROGRAM_CONSISTENCY  =  new UpgradeProgressInformation(47, "UPPROGRESS.VERIFY_PROGRAM_CONSISTENCY");
  public final static UpgradeProgressInformation SHRINK_SUCCESSFULLY_EXECUTED  =  new UpgradeProgressInformation(48, "UPPROGRESS.SHRINK_SUCCESSFULLY_EXECUTED");
  public final static UpgradeProgressInformation SHRINK_INITIATED  =  new UpgradeProgressInformation(49, "UPPROGRESS.SHRINK_INITIATED");
  public final static UpgradeProgressInformation IDENTIFYING_NOT_REQUIRED_LM_FILES  =  new UpgradeProgressInformation(50, "UPPROGRESS.IDENTIFYING_NOT_REQUIRED_LM_FILES");
  public final static UpgradeProgressInformation REMOVING_NOT_REQUIRED_LM_FILES  =  new UpgradeProgressInformation(51, "UPPROGRESS.REMOVING_NOT_REQUIRED_LM_FILES");
  public final static UpgradeProgressInformation READREFERRINGCVINFORMATION_INITIATED  =  new UpgradeProgressInformation(52, "UPPROGRESS.READREFERRINGCVINFORMATION_INITIATED");
  public final static UpgradeProgressInformation VALIDATION_OF_UCF  =  new UpgradeProgressInformation(53, "UPPROGRESS.VALIDATION_OF_UCF");
  public final static UpgradeProgressInformation INITIATION_OF_UP  =  new UpgradeProgressInformation(54, "UPPROGRESS.INITIATION_OF_UP");
  public final static UpgradeProgressInformation CALCULATION_OF_LM_FILES  =  new UpgradeProgressInformation(55, "UPPROGRESS.CALCULATION_OF_LM_FILES");
  public final static UpgradeProgressInformation PRE_UPGRADE_SU  =  new UpgradeProgressInformation(56, "UPPROGRESS.PRE_UPGRADE_SU");
  public final static UpgradeProgressInformation DOWNGRADE_SU  =  new UpgradeProgressInformation(57, "UPPROGRESS.DOWNGRADE_SU");
  public final static UpgradeProgressInformation AUE_LOAD_UNLOAD  =  new UpgradeProgressInformation(58, "UPPROGRESS.AUE_LOAD_UNLOAD");
  public final static UpgradeProgressInformation VERIFY_INSTALL  =  new UpgradeProgressInformation(59, "UPPROGRESS.VERIFY_INSTALL");
  public final static UpgradeProgressInformation VERIFY_UPGRADE  =  new UpgradeProgressInformation(60, "UPPROGRESS.VERIFY_UPGRADE");
  public final static UpgradeProgressInformation VERIFY_HARD_UPGRADE  =  new UpgradeProgressInformation(61, "UPPROGRESS.VERIFY_HARD_UPGRADE");
  public final static UpgradeProgressInformation VERIFY_SOFT_UPGRADE  =  new UpgradeProgressInformation(62, "UPPROGRESS.VERIFY_SOFT_UPGRADE");
  public final static UpgradeProgressInformation VERIFY_UPDATE  =  new UpgradeProgressInformation(63, "UPPROGRESS.VERIFY_UPDATE");
  public final static UpgradeProgressInformation VERIFY_AVAILABLE_DISK_SPACE  =  new UpgradeProgressInformation(64, "UPPROGRESS.VERIFY_AVAILABLE_DISK_SPACE");
  public final static UpgradeProgressInformation VERIFY_NODE_TYPE_LIST  =  new UpgradeProgressInformation(65, "UPPROGRESS.VERIFY_NODE_TYPE_LIST");
  public final static UpgradeProgressInformation VERIFY_DISK_HEALTH  =  new UpgradeProgressInformation(66, "UPPROGRESS.VERIFY_DISK_HEALTH");
  /**
   * The last constant jumps from 66 to 71, so 67 to 70 have no constant, and get of any of them
   * gives null after logging.
   */
  public final static UpgradeProgressInformation VERIFYING_C_AUE_REPERTOIRES  =  new UpgradeProgressInformation(71, "UPPROGRESS.VERIFYING_C_AUE_REPERTOIRES");
}
