package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents one Upgrade Package.
 * <p>
 * The UpgradePackage MO type represents one imported UpgradePackage in a SW Library. The
 * UpgradePackage MO is created at import and used from a SwLibrary as
 * containment.
 * 
 * 
 */
public interface UpgradePackage {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

    /* Type name */
    public static final String TYPE_NAME = "UpgradePackage";

    /**
	 * Upgrade package identity.
	 */
	final public static String UPGRADE_PACKAGE_ID = "UpgradePackageId";

	/**
	 * User label of the Upgrade Package.
	 * <p>
	 * <TABLE border="1"><TR><TD>Attribute Name</TD><TD>userLabel</TD></TR><TR><TD>Attribute Type</TD><TD>String</TD></TR><TR><TD>Value Range</TD><TD>Minimum length = 0, Maximum length = 128.</TD></TR><TR><TD
	 * >Default Value</TD><TD></TD></TR><TR><TD>Attribute Category</TD><TD>Mandatory read-write persistent attribute</TD></TR></TABLE>
	 */
	final public static String USER_LABEL = "userLabel";
	/**
	 * userLabel must be 0 to 128 characters long, inclusive. The empty default is valid because
	 * the minimum is 0.
	 */
	final public static int USER_LABEL_MAX_LENGTH = 128;
	final public static int USER_LABEL_MIN_LENGTH = 0;
	final public static String USER_LABEL_DEFAULT = "";

	/**
	 * Containment: SsiLoadModule.
	 * <p>
	 * <TABLE border="1"><TR><TD>Attribute Name</TD><TD>loadModuleList</TD></TR><TR><TD>Attribute Type</TD><TD><em>SsiLoadModule
	 * </em></TD></TR><TR><TD>Attribute Category</TD><TD>Optional read persistent containment attribute</TD></TR></TABLE>
	 */
	final public static String LOAD_MODULE_LIST = "loadModuleList";

	/**
	 * Contains URI of the Upgrade Control File on the ESI node.
	 * <p>
	 * <TABLE border="1"><TR><TD>Attribute Name</TD><TD>upgradeControlFilePath</TD></TR><TR><TD>Attribute Type</TD><TD>String</TD></TR><TR><TD>Attribute Category</TD><TD>Optional read write
	 * persistent attribute</TD></TR></TABLE>
	 */
	final public static String UPGRADE_CONTROL_FILE_PATH = "upgradeControlFilePath";

	/**
	 * getState returns this attribute as an int code described by EnumUpgradeStatus.
	 */
	final public static String STATE = "state";

	/**
	 * progressCount is the current step out of progressTotal. For example, count 3 with total 10
	 * means three of ten steps reached.
	 */
	public final static String PROGRESS_HEADER  = "progressHeader";
	public final static String PROGRESS_TOTAL   = "progressTotal";
	public final static String PROGRESS_COUNT   = "progressCount";

	/**
	 * Contains additional information regarding UpgradePackage.
	 * <p>
	 * <TABLE border="1"><TR><TD>Attribute Name</TD><TD>administrativeData</TD></TR><TR><TD>Attribute Type</TD><TD>AdministrativeData</TD></TR><TR><TD>Attribute Category</TD><TD>Mandatory read persistent containment attribute</TD></TR></TABLE>
	 */
	final public static String ADMINISTRATIVE_DATA = "administrativeData";

	/**
	 * Not supported
	 * <p>
	 * <TABLE border="1"><TR><TD>Attribute Name</TD><TD>confirmationDeadline</TD></TR><TR><TD>Attribute Type</TD><TD>String</TD></TR><TR><TD>Attribute Category</TD><TD>Optional read-write
	 * persistent attribute</TD></TR></TABLE>
	 */
	final public static String CONFIRMATION_DEADLINE = "confirmationDeadline";

    /* Administrative data - Constants for upgrade packages */
    public static final String FTP_SERVER_IP_ADDRESS = "ftpServerIpAddress";

    /**
     * ftpServerIpAddress is limited to 0 to 256 characters, so an empty address is within range.
     */
    public static final int FTP_SERVER_IP_ADDRESS_MAX_LENGTH = 256;

    public static final int FTP_SERVER_IP_ADDRESS_MIN_LENGTH = 0;

    /**
     * No length limits are defined for the file path, unlike the address and the document id.
     */
    public static final String UP_FILE_PATH_ON_FTP_SERVER = "upFilePathOnFtpServer";

    /**
     * FTP user name.
     */
    public static final String USER = "user";

    /**
     * The user default and the password default below hold the same value.
     */
    public static final String USER_DEFAULT = "anonymous";

    /**
     * FTP password.
     */
    public static final String PASSWORD = "password";

    public static final String PASSWORD_DEFAULT = "anonymous";

    /**
     * ID which links an Upgrade Package to an upgrade package document in SDM.
     */
    public static final String UPGRADE_PACKAGE_DOCUMENT_ID = "upgradePackageDocumentId";

    /**
     * The SDM document id is limited to 0 to 40 characters, so an empty id is within range.
     */
    public static final int UPGRADE_PACKAGE_DOCUMENT_ID_MAX_LENGTH = 40;

    public static final int UPGRADE_PACKAGE_DOCUMENT_ID_MIN_LENGTH = 0;
	// End - Administrative data - Constants for upgrade packages

	/**
	 * This list is emptied once saveCv operation succeeds.
	 */
	final public static String DELETE_PREVENTING_CVS = "deletePreventingCVs";

	
	/**
	 * Read through getOtherReferringCVs as a String array, the same shape as deletePreventingCVs.
	 */
	final public static String OTHER_REFERRING_CVS = "otherReferringCVs";

	/**
	 * True or false
	 */
	final public static String IS_DELETABLE = "isDeletable";

	
	/**
	 * getBasedOnUpgradePackages returns null, not an empty array, when this is not an S+S package,
	 * so callers must check for null.
	 */
	public final static String BASED_ON_UPGRADE_PACKAGES = "basedOnUpgradePackages";
	
	/**
	 * No default value.
	 */
	final static public String UP_COMPATIBILITY_INDEX = "upCompatibilityIndex";

	/**
	 * Read as a Struct, not a String.
	 */
	final public static String CPP_UP_VERSION = "cppUpVersion";

	/**
	 * getActionResult returns an array of structs. After a non-blocking install, the client reads
	 * the ongoing operation from here.
	 */
	public final static String ACTION_RESULT = "actionResult";

	public final static String STEP_LABEL = "stepLabel";

	/**
	 * Time in minutes, from 1 to 60 inclusive. The default of 1 is also the minimum, so a value
	 * such as 90 is outside the range.
	 */
	public final static String MAX_TIME_BETWEEN_UPGRADE_EVENTS = "maxTimeBetweenUpgradeEvents";
	public final static int MAX_TIME_BETWEEN_UPGRADE_EVENTS_MIN = 1;
	public final static int MAX_TIME_BETWEEN_UPGRADE_EVENTS_MAX = 60;
	public final static int MAX_TIME_BETWEEN_UPGRADE_EVENTS_DEFAULT = 1;

	/**
	 * Contains immediate flag may be set to true or false. If true then only
	 * immediate events are sent to the NE and if false then only partial events
	 * are sent
	 */
	public final static String SEND_EVENTS = "sendEvents";
	/**
	 * Defaults to false, which by the comment above means only partial events are sent.
	 */
	public final static boolean SEND_EVENTS_DEFAULT = false;

	/**
	 * Holds structs, while deletePreventingCVs holds names as strings.
	 */
	public final static String DELETE_PREVENTING_UPS = "deletePreventingUPs";
	public final static String TYPE_OF_UP = "typeOfUP";
	public final static String PROGRESS_HEADER_ADD_INFO = "progressHeaderAddInfo";

	/**
	 * Both of these override typeOfUP. This interface has no setter for requestedTypeOfUP;
	 * actionSetRequestedTypeOfUP takes the upgrade type as an int.
	 */
	public final static String ACTUAL_TYPE_OF_UP = "actualTypeOfUP";
	public final static String REQUESTED_TYPE_OF_UP = "requestedTypeOfUP";
	public final static String PRE_UPGRADE_STATE = "preUpgradeState";
	public final static String HSI_VARIANT = "hsiVariant";

	// ===========================================================================
	/**
	 * upgrade package user label attribute.
	 * 
	 * @param coordinator the coordinator.
	 * @return the user label.
	 */
	String getUserLabel(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * upgrade package user label attribute.
	 * 
	 * @param value the user label.
	 * @param coordinator the coordinator.
	 */
	void setUserLabel(String value, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * retrieve the load module list.
	 * 
	 * @param coordinator the coordinator.
	 * @return the list of load modules.
	 */
	ManagedObject [] getLoadModuleList(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Upgrade Package upgrade control file path.
	 * 
	 * @param coordinator the coordinator.
	 * @return the path of the upgrade control file.
	 */
	String getUpgradeControlFilePath(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * UpgradeStatus attribute.
	 * 
	 * @param coordinator the coordinator.
	 * @return The upgrade status as described in {@link EnumUpgradeStatus}
	 */
	int getState(Coordinator coordinator) throws MoAccessException;

	/**
	 * Progress header.
	 */
	int getProgressHeader(Coordinator coordinator) throws MoAccessException;

	/**
	 * Total number of progress steps.
	 */
	int getProgressTotal(Coordinator coordinator) throws MoAccessException;

	/**
	 * Current progress step number.
	 */
	int getProgressCount(Coordinator coordinator) throws MoAccessException;

	/**
	 * Administrative data.
	 * 
	 * @param coordinator the coordinator.
	 * @return the administrative data.
	 */
	Struct getAdministrativeData(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * deadline.
	 * 
	 * @param coordinator the coordinator.
	 * @return the deadline.
	 */
	String getConfirmationDeadline(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * FTP server IP address.
	 * 
	 * @param coordinator the coordinator.
	 * @return the FTP server IP address.
	 */
	String getFtpServerIpAddress(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * path of the upgrade package on the FTP server.
	 * 
	 * @param coordinator the coordinator.
	 * @return the upgrade package file path.
	 */
	String getUpFilePathOnFtpServer(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * name of the user.
	 * 
	 * @param coordinator the coordinator.
	 * @return the user as a string.
	 */
	String getUser(Coordinator coordinator) throws MoAccessException;

	/**
	 * password as a string.
	 */
	String getPassword(Coordinator coordinator) throws MoAccessException;

	/**
	 * Document id which links an Upgrade Package to an upgrade package document
	 * in SDM.
	 * 
	 * @param coordinator the coordinator.
	 * @return the upgrade package document id.
	 */
	String getUpgradePackageDocumentId(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * List of CVs that refer to this SU. Empty if no references.
	 */
	String[] getDeletePreventingCVs(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns a String array, the same shape as getDeletePreventingCVs.
	 */
	String[] getOtherReferringCVs(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * True or false. The value is set based on the error handling status.
	 */
	boolean getIsDeletable(Coordinator coordinator) throws MoAccessException;

	/**
	 * List of upgrade packages if this is a S+S upgrade package , null if it
	 * isn't.
	 */
	Struct[] getBasedOnUpgradePackages(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * upgrade compatibility index attribute
	 */
	String getUpCompatibilityIndex(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * upgrade package version.
	 */
	Struct getCppUpVersion(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * upgrade package's action result.
	 */
	Struct[] getActionResult(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * step lable attribute.
	 */
	String getStepLabel(Coordinator coordinator) throws MoAccessException;

	/**
	 * Time in minutes.
	 */
	int getMaxTimeBetweenUpgradeEvents(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Time in minutes.
	 */
	void setMaxTimeBetweenUpgradeEvents(
			int maxTimeBetweenUpgradeEvents,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * True or false.
	 */
	boolean getSendEvents(Coordinator coordinator) throws MoAccessException;

	/**
	 * True or false.
	 */
	void setSendEvents(boolean sendEvents, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns structs rather than names, unlike getDeletePreventingCVs.
	 */
	Struct[] getDeletePreventingUPs(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The base type code. getActualTypeOfUP and getRequestedTypeOfUP give the overriding values.
	 */
	int getTypeOfUP(Coordinator coordinator) throws MoAccessException;

	/**
	 * Additional information of progressHeader.
	 */
	String[] getProgressHeaderAddInfo(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * typeOfUP override
	 */
	int getActualTypeOfUP(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * typeOfUP override
	 */
	int getRequestedTypeOfUP(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * state of upgrade before the upgrade actions have executed completely.
	 */
	int getPreUpgradeState(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * the HSI variant of the upgrade
	 */
	int getHsiVariant(Coordinator coordinator) throws MoAccessException;

	// ===========================================================================

	/***************************************************************************
	 * Actions
	 **************************************************************************/

	/**
	 * Install an upgrade package.
	 * 
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 * @throws MoAccessException if an error occurred.
	 */
	int actionInstall(Coordinator coordinator) throws MoAccessException;

	/**
	 * Verifying a new configuration data.
	 * 
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 */
	int actionVerifyUpgrade(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * upgrading with a configuration data.
	 * 
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 * @throws MoAccessException if an error occurred.
	 */
	int actionUpgrade(Coordinator coordinator) throws MoAccessException;

	/**
	 * Upgrade with a node reboot.
	 * 
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 * @throws MoAccessException if an error occurred.
	 */
	int actionRebootNodeUpgrade(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Acknowledge the status of the configuration version.
	 * 
	 * @param coordinator the coordinator.
	 * @throws MoAccessException if an error occurred.
	 */
	void actionConfirmUpgrade(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Cancel the ongoing upgrade .
	 * 
	 * @param coordinator the coordinator.
	 * @throws MoAccessException if an error occurred.
	 */
	void actionCancelUpgrade(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Forcing an upgrade, without verification, with a configuration data.
	 */
	int actionForcedInstall(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * After calling this, the client should use getActionResult to get the
	 * instance of the ongoing background operation.
	 */
	int actionNonBlockingInstall(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * non blocking forced install.
	 */
	int actionNonBlockingForcedInstall(
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * non blocking selective forced install.
	 */
	int actionNonBlockingSelectiveForcedInstall(
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * non blocking selective install.
	 */
	int actionNonBlockingSelectiveInstall(
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Cancel the ongoing upgrade or an instance of an upgrade.
	 * 
	 * @param coordinator the coordinator.
	 */
	int actionCancelInstall(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Clears the upgrade log file.
	 */
	void actionClearUpgradeLogFile(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * action UpdateFTPServerData.
	 */
	void actionUpdateFTPServerData(
			String ftpServerIpAddress,
			String user,
			String password,
			String upFilePathOnFtpServer,
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action reads and returns whether a specific type of upgrade is
	 * possible to execute by the NE, for the moment or for the future. The
	 * information that may be needed for the NE to execute the type of upgrade
	 * may be stored, e.g., in the UpgradeControlFile.
	 */
	Struct actionReadSupportedUpgradeTypesStatus(
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * 
	 * a non-selective update.
	 */
	int actionUpdate(Coordinator coordinator) throws MoAccessException;

	/**
	 * select which PIU types to run the command for. Which PIUs will be used
	 * depend on the information provided by the UCF.
	 * 
	 * @param piuTypeList a group of PIU types.
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 * @throws MoAccessException if an error occurred.
	 */
	int actionPiuTypeForcedInstall(
			ManagedObject piuTypeList,
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * select which PIU types to run the command for. Which PIUs will be used
	 * depend on the information provided by the UCF.
	 * 
	 * @param piuTypeList a group of PIU types.
	 * @param coordinator the coordinator.
	 * @return the action id of the operation.
	 * @throws MoAccessException if an error occurred.
	 */
	int actionPiuTypeInstall(
			ManagedObject piuTypeList,
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * action setRequestedTypeOfUP.
	 */
	void actionSetRequestedTypeOfUP(
			int upgradeType,
			Coordinator coordinator)
			throws MoAccessException;

	/**
	 * action Shrink.
	 */
	void actionShrink(Coordinator coordinator) throws MoAccessException;

	/**
	 * This action initiates load of the referringCvInformation to the defined
	 * destination. if the NE supports the action then the action will be able
	 * to change the referringCvInformation to a compact form.
	 * 
	 * @param coordinator the coordinator.
	 * @throws MoAccessException if an error occurred.
	 */
	void actionReadReferringCvInformation(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Restore SU
	 * 
	 * @param coordinator the coordinator
	 * @throws MoAccessException if an error occurs.
	 */
	void actionRestoreSu(Coordinator coordinator) throws MoAccessException;
}
