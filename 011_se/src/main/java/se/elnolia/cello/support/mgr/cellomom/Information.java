/*
 * Lists the 43 result codes an action can report, each as one shared instance found by its Integer
 * code or its "INFORMATION."-prefixed string. Every constructor call registers its instance in the
 * static table while the class initializes, and get is the way back from a raw code or string to a
 * constant. Both keys of a constant lead to the same object, so get(x.toInteger()) == x and
 * get(x.toString()) == x.
 */
package se.elnolia.cello.support.mgr.cellomom;

import java.util.Hashtable;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <P>Enumeration for action result information
 * 
 */
public class Information {
	private Integer myValue;
	private String myString;
	/**
	 * Holds 86 entries: each of the 43 constants under its Integer code (0 to 42, none repeated)
	 * and under its string. It must be initialized before the constants, which register themselves
	 * as they are constructed.
	 */
	private static Hashtable myHash = new Hashtable();

	/**
	 * Declaration order does not follow code order, so a code is read from the first constructor
	 * argument: this one is 32, while EXECUTED further down is 0.
	 */
	public static final Information ACTION_ALLOWED_ONLY_FOR_CURRENT_UP = new Information(32,"INFORMATION.ACTION_ALLOWED_ONLY_FOR_CURRENT_UP");
	
	public static final Information ACTION_ALLOWED_ONLY_IF_UP_HWSENSITIVE = new Information(31,"INFORMATION.ACTION_ALLOWED_ONLY_IF_UP_HWSENSITIVE");
	
	public static final Information ACTION_NOT_ALLOWED = new Information(9,"INFORMATION.ACTION_NOT_ALLOWED");
	
	public static final Information ACTION_NOT_ALLOWED_IF_MORE_THAN_ONE_UP = new Information(30,"INFORMATION.ACTION_NOT_ALLOWED_IF_MORE_THAN_ONE_UP");
	
	public static final Information AUE_REPORTED_FAILURE = new Information(38,"INFORMATION.AUE_REPORTED_FAILURE");
	
	public static final Information AUE_REPORTED_WARNING = new Information(39,"INFORMATION.AUE_REPORTED_WARNING");
	
	public static final Information CREATION_OF_CV_FAILED = new Information(8,"INFORMATION.CREATION_OF_CV_FAILED");
	
	public static final Information DELTA_INSTALL_MERGE_ERROR = new Information(14,"INFORMATION.DELTA_INSTALL_MERGE_ERROR");
	
	public static final Information DEVICE_LOADER_INFORMATION_INCONSISTENT = new Information(28,"INFORMATION.DEVICE_LOADER_INFORMATION_INCONSISTENT");
	
	public static final Information DISK_HEALTH_CHECK_FAILURE = new Information(42,"INFORMATION.DISK_HEALTH_CHECK_FAILURE");
	
	/**
	 * Code 0; get(new Integer(0)) and get("INFORMATION.EXECUTED") both return this instance, but
	 * get("EXECUTED") does not, because only the prefixed string is stored.
	 */
	public static final Information EXECUTED = new Information(0,"INFORMATION.EXECUTED");
	
	public static final Information EXECUTED_WITH_WARNINGS = new Information(17,"INFORMATION.EXECUTED_WITH_WARNINGS");
	
	public static final Information EXECUTION_FAILED = new Information(16,"INFORMATION.EXECUTION_FAILED");
	
	public static final Information FAULTY_PIU = new Information(7,"INFORMATION.FAULTY_PIU");
	
	public static final Information FTP_SERVER_IP_ADDR_ERROR = new Information(13,"INFORMATION.FTP_SERVER_IP_ADDR_ERROR");
	
	public static final Information FTP_SERVER_NOT_ACCESSIBLE = new Information(11,"INFORMATION.FTP_SERVER_NOT_ACCESSIBLE");
	
	public static final Information HEAP_SIZE_INCONSISTENT = new Information(25,"INFORMATION.HEAP_SIZE_INCONSISTENT");
	
	public static final Information INIT_UP_ERROR = new Information(37,"INFORMATION.INIT_UP_ERROR");
	
	public static final Information INST_MANUALLY_CANCELLED = new Information(10,"INFORMATION.INST_MANUALLY_CANCELLED");
	
	public static final Information INSUF_DISK_FOR_LMS = new Information(12,"INFORMATION.INSUF_DISK_FOR_LMS");
	
	public static final Information LACK_OF_DISK_SPACE_ON_C_DISK = new Information(40,"INFORMATION.LACK_OF_DISK_SPACE_ON_C_DISK");
	
	public static final Information LM_CHECKSUM_VER_FAILED = new Information(2,"INFORMATION.LM_CHECKSUM_VER_FAILED");
	
	public static final Information LM_FILES_NOT_INST = new Information(18,"INFORMATION.LM_FILES_NOT_INST");
	
	public static final Information LM_TYPE_NOT_ALLOWED = new Information(21,"INFORMATION.LM_TYPE_NOT_ALLOWED");
	
	public static final Information LOADER_DATA_INCONSISTENT = new Information(27,"INFORMATION.LOADER_DATA_INCONSISTENT");
	
	public static final Information LOADER_TYPE_NOT_ALLOWED_FOR_PARENT_MO = new Information(29,"INFORMATION.LOADER_TYPE_NOT_ALLOWED_FOR_PARENT_MO");
	
	public static final Information MAX_NO_CV_WILL_BE_EXCEEDED = new Information(4,"INFORMATION.MAX_NO_CV_WILL_BE_EXCEEDED");
	
	public static final Information NON_SUPPORTED_PIU = new Information(6,"INFORMATION.NON_SUPPORTED_PIU");
	
	public static final Information NOT_ENOUGH_AVAIL_DISK_SPACE = new Information(3,"INFORMATION.NOT_ENOUGH_AVAIL_DISK_SPACE");
	
	public static final Information NOT_SUPPORTED_SUBRACK_TYPE = new Information(19,"INFORMATION.NOT_SUPPORTED_SUBRACK_TYPE");
	
	public static final Information NO_NODE_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS = new Information(41,"INFORMATION.NO_NODE_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS");
	
	public static final Information PIUTYPE_LOADLIST_INCONSISTENT = new Information(23,"INFORMATION.PIUTYPE_LOADLIST_INCONSISTENT");
	
	public static final Information PIUTYPE_NOT_UNIQUE = new Information(22,"INFORMATION.PIUTYPE_NOT_UNIQUE");
	
	public static final Information POOL_SIZE_INCONSISTENT = new Information(26,"INFORMATION.POOL_SIZE_INCONSISTENT");
	
	public static final Information PROGRAM_INSTANCES_INCONSISTENT = new Information(24,"INFORMATION.PROGRAM_INSTANCES_INCONSISTENT");
	
	public static final Information REFERRING_CV_INFO = new Information(35,"INFORMATION.REFERRING_CV_INFO");
	
	public static final Information REMOVED_LM_FILES = new Information(33,"INFORMATION.REMOVED_LM_FILES");
	
	public static final Information REMOVED_LM_FILES_XML_FILE = new Information(34,"INFORMATION.REMOVED_LM_FILES_XML_FILE");
	
	public static final Information SELECTIVE_INSTALL_ERROR = new Information(15,"INFORMATION.SELECTIVE_INSTALL_ERROR");
	
	public static final Information SLOT_OF_PIU_NOT_CONNECTED_TO_SWA = new Information(20,"INFORMATION.SLOT_OF_PIU_NOT_CONNECTED_TO_SWA");
	
	public static final Information UCF_VALIDATION_ERROR = new Information(36,"INFORMATION.UCF_VALIDATION_ERROR");
	
	public static final Information UNSPECIFIED = new Information(1,"INFORMATION.UNSPECIFIED");
	
	/**
	 * Adding a constant with a code already in use would make its put replace the earlier entry,
	 * so get of that code would return only the later constant while the older one stays reachable
	 * by its string.
	 */
	public static final Information UPGRADE_FROM_CURRENT_UP_NOT_ALLOWED = new Information(5,"INFORMATION.UPGRADE_FROM_CURRENT_UP_NOT_ALLOWED");

	private Information(int aValue, String aString) {
		myValue = new Integer(aValue);
		myString = aString;
		// The Integer key is a new object, but Hashtable matches by equals, so a caller's
		// Integer.valueOf(16) still finds EXECUTION_FAILED.
		myHash.put(myValue, this);
		myHash.put(myString, this);
		}

	public static Information get(Object aValue){
	  // A null key makes Hashtable.get throw NullPointerException here, so null never reaches the
	  // log call. A key of another type, such as a Long 16, is not equal to the stored Integer 16
	  // and counts as unknown.
	  if (myHash.get(aValue)!=null) {
	  	return (Information)myHash.get(aValue);
		} 
		// The message embeds the rejected key through string concatenation, for example "Unknown
		// value Information = 99 encountered!".
		Log.logError("Unknown value Information = "+aValue+" encountered!");
		// No constant is registered under "UNKNOWN_VALUE", so this lookup yields null and callers
		// receive null for every unknown key.
		return (Information)myHash.get("UNKNOWN_VALUE");
	}

	/**
	 * Returns the same Integer object used as a table key, the code given to the constructor.
	 */
	public Integer toInteger() {
		return myValue;
	}
	
	/**
	 * Returns the full prefixed string, which is also a valid key for get.
	 */
	public String toString() {
		return myString;
	}
}
