package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * This struct contains the information about the executed action. This struct
 * will also be sent as a notification to clients when the action is executed.
 * The struct shall contain CV_Action_ResultData information.
 * 
 * 
 */
public abstract class StructCVActionResultData {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

	/**
	 * The Action ID.
	 */
	final public static String ACTION_ID = "actionId";
	/**
	 * Defaults to 1, the same as the action id in StructActionResultData.
	 */
	final public static int ACTION_ID_DEFAULT = 1;

	/**
	 * Name of the Configuration Version where the action was invoked from.
	 */
	final public static String CONFIGURATION_VERSION_NAME = "configurationVersionName";
	/**
	 * An empty string rather than null.
	 */
	final public static String CONFIGURATION_VERSION_NAME_DEFAULT = "";

	/**
	 * Name of the action invoked.
	 */
	final public static String INVOKED_ACTION = "invokedAction";

	/**
	 * The structured result value for the readReferringCvInformation action.
	 */
	final public static String MAIN_RESULT = "mainResult";

	/**
	 * In case of the action readReferringCvInformation the mainResult contains
	 * additional structured result data. This attribute contains the path to
	 * that detailed information file.
	 */
	final public static String PATH_TO_DETAILED_INFORMATION = "pathToDetailedInformation";
	/**
	 * An empty string rather than null.
	 */
	final public static String PATH_TO_DETAILED_INFORMATION_DEFAULT = "";

	/**
	 * Time of the coordinated action.
	 */
	final public static String TIME = "time";
	final public static String TIME_DEFAULT = "";

	/**
	 * Names are matched to values by position: actionId, configurationVersionName, invokedAction,
	 * mainResult, pathToDetailedInformation, time. The values array below follows this exact
	 * order, so both lists must change together.
	 */
	public static String[] ELEMENT_NAMES = {ACTION_ID,
											CONFIGURATION_VERSION_NAME, INVOKED_ACTION,
											MAIN_RESULT, PATH_TO_DETAILED_INFORMATION, TIME};

	/**
	 * Returns a Struct of type StructCVActionResultData.
	 */
	public static Struct createStruct(int actionId, String configurationVersionName,
									  int invokedAction, int mainResult, String pathToDetailedInformation,
									  String time) {
		
		// The three int arguments are boxed to Integer, and the three strings go in as given.
		Object[] values = { new Integer(actionId), configurationVersionName, 
							new Integer(
									invokedAction), new Integer(mainResult), pathToDetailedInformation, time };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
