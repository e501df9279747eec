/*
 * Collects string constants used as attribute names for the upgrade package MO; not all of them
 * need to exist as attributes of the MO itself. The class has only public static final String
 * fields and no behaviour, so callers can refer to these names instead of repeating the literals.
 */
package se.elnolia.cello.upgradepackage.main;

/**
 * <pre>
 * Contains strings, that is used as attribute names in upgrade package MO,
 * but not neccesarily available as attributes in Upgrade Package MO.
 */
public class UpgradePackageMoDB_AttributeNames{

	/**
	 * The values mix case styles, some starting with an upper-case letter and some with a
	 * lower-case one, so each must be used exactly as spelled. A key that differs only in case is
	 * a different string.
	 */
	public static final String SU_LOGIC_COMPATIBILITY_INDEX =			"suCompatibilityIndex";
	public static final String TOTAL_NUMBER_OF_STEPS_IN_SEQUENCE =		"TotalNumberOfStepsInSequence";
	public static final String CURRENT_STEP_NUMBER_IN_SEQUENCE = 		"CurrentStepNumberInSequence";
	public static final String SU_LMS = 								"SU_LMs";
	public static final String SU_LMS_PRODUCT_DATAS = 					"SU_LMsProductDatas";
	public static final String SU_LOGIC_NAME = 							"SU_LogicName";
	public static final String ONGOING_ACTION_ID =						"OngoingActionID";
	public static final String IS_FORCED_INSTALL =						"IsForcedInstall";
	public static final String PREVIOUS_STATE = 						"PreviousState";
	public static final String TOTAL_SUM_OF_INSTALLED_LMS = 			"TotalSumOfInstalledLMs";
	public static final String IS_MERGE_OF_UCF_SUCCESSFULL = 			"IsMergeOfUCF_Successfull";
	public static final String PRE_UPGRADE_STATE =						"preUpgradeState";
	public static final String PREVIOUS_JAVA_HEAP_SIZE =				"previousJavaHeapSize";
	public static final String REMOVED_JAVA_LMS_AT_PREUPGRADE =			"removedJavaLMsAtPreUpgrade";
	public static final String IS_DELETE_UP_IN_PROGRESS = 				"isDeleteUP_InProgress";
	public static final String PRE_UPGRADE_EXECUTED_IN_PHASE = 			"PreUpgradeExecutedInPhase";
	public static final String DYN_CLASS_PATH =							"DynamicClassPath";
	/**
	 * Both this value and the one above start with DynamicClassPath, so a prefix match on the
	 * shorter name would also match this one.
	 */
	public static final String DYN_CLASS_PATH_DIR_FILE_PATH_ =			"DynamicClassPathDirFilePath";
	public static final String UPGRADE_ACTION_EXECUTING =				"upgradeActionExecuting";
	public static final String TMP_ACTION_RESULT_DATAS	=				"tmpActionResultDatas";
	public static final String LMS_INSTALLED_IN_VERIFY_STEP  =			"lmsInstalledInVerifyStep";
	
}
