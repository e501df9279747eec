package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Constants for the result value for the various invoked actions. The struct
 * shall contain ActionResultData information.
 * 
 * 
 */
public abstract class StructActionResultData {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

	/**
	 * the coordinated action time
	 */
	final public static String TIME = "time";
	/**
	 * Default for the time element: an empty string, not null.
	 */
	final public static String TIME_DEFAULT = "";

	/**
	 * The type of action that has been requested
	 */
	final public static String TYPE_OF_INVOKED_ACTION = "typeOfInvokedAction";

	/**
	 * Contains information" what action was invoked and the name of the
	 * configuration version.
	 */
	final public static String INFO = "info";


	/**
	 * Action id.
	 */
	final public static String ACTION_ID = "actionId";
	/**
	 * Action ids default to 1, not 0.
	 */
	final public static int ACTION_ID_DEFAULT = 1;

	/***************************************************************************
	 * Additional information
	 **************************************************************************/

	/**
	 * Additional information regarding the requested action, Contents depend on
	 * the requested action)
	 */
	final public static String ADDITIONAL_INFO = "additionalInfo";
	final public static String ADDITIONAL_INFO_DEFAULT = "";

	/**
	 * createStruct pairs names with values by position, so this order must match the values array
	 * element for element. Reordering one list without the other swaps fields silently.
	 */
	public static String[] ELEMENT_NAMES = {TIME, TYPE_OF_INVOKED_ACTION,
											INFO, ACTION_ID, ADDITIONAL_INFO};

	/**
	 * Returns a Struct of type StructActionResultData.
	 */
	public static Struct createStruct(String time, int typeOfInvokedAction,
									  int info, int actionId, String additionalInfo) {
		
		// The int arguments are boxed to Integer because the struct holds Objects, so readers get
		// Integer, not int.
		Object[] values = { time, new Integer(typeOfInvokedAction),
							new Integer(info), new Integer(actionId),
							additionalInfo };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
