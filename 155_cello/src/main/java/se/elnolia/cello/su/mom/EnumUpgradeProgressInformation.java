package se.elnolia.cello.su.mom;

/**
 * Upgrade progress information.
 * 
 * 
 */
public interface EnumUpgradeProgressInformation {
	/**
	 * No upgrade in progress.
	 */
	public final static int IDLE = 0;

	/**
	 * Downloading of all files required for the upgrade is in progress.
	 */
	public final static int DOWNLOADING_FILES = 1;

	/**
	 * Save CV is in progress.
	 */
	public final static int SAVING_CV = 2;

	/**
	 * Reconfiguration of SIs and MOs is in progress.
	 */
	public final static int RECONFIGURE_MOS = 3;

	/**
	 * Writing files for the CV to be taken into service are saved in JAR files
	 * in the file system.
	 */
	public final static int INITIATE_LOADER_INFO = 4;

	/**
	 * Preloading of programs defined by the CV is in progress.
	 */
	public final static int PRELOADING = 5;

	/**
	 * Conversion of Persistent data is in progress.
	 */
	public final static int CONV_OF_PERSISTENT_DATA = 6;

	/**
	 * Application specific actions.
	 */
	public final static int APPL_SPECIFIC_ACTION = 7;

	/**
	 * Node restart is required to take the new software into service.
	 */
	public final static int NODE_RESTART_REQ = 8;

	/**
	 * Taking new software into service is in progress (after the node restart
	 * has been executed).
	 */
	public final static int TAKE_NEW_SW_INTO_SERVICE = 9;

	/**
	 * Post-upgrade jobs are executed after the node is in Normal mode.
	 */
	public final static int FINISH_AND_CLEAN_UP = 10;

	/**
	 * Upgrade has been executed successfully, and the node is in normal mode,
	 * and the old software has been deleted from the node's file system.
	 */
	public final static int ENTER_NORMAL_MODE = 11;

	/**
	 * The execution of the upgrade has failed.
	 */
	public final static int EXECUTION_FAILED = 12;

	/**
	 * Cancel of the upgrade is being executed.
	 */
	public final static int CANCEL_OF_INST_IS_EXECUTING = 13;

	/**
	 * Failed to cancel the upgrade after failure.
	 */
	public final static int CANCEL_OF_INST_FAILED = 14;

	/**
	 * Verification phase is initiated.
	 */
	public final static int VERIFICATION_INITIATED = 15;

	/**
	 * Verification of the CVs version is executed.
	 */
	public final static int VERIFY_UPGR_FROM_VER = 16;

	/**
	 * Verification of the size of the required CV files is executed.
	 */
	public final static int VERIFY_CREATE_REQ_CVS = 17;

	/**
	 * The installed PIUs are supported in the new CV.
	 */
	public final static int VERIFY_PIUS_SUPPORTED = 18;

	/**
	 * The LMs checksums are valid.
	 */
	public final static int VERIFY_CHECKSUM_FOR_LM = 19;

	/**
	 * The required PIUs are not faulty.
	 */
	public final static int VERIFY_PIUS_NOT_FAULTY = 20;

	/**
	 * The verification phase is finished and the upgrade can proceed.
	 */
	public final static int VERIFICATION_FINISHED = 21;

	/**
	 * The verification has failed and the instance of installation should be
	 * cancelled.
	 */
	public final static int VERIFICATION_FAILED = 22;

	/**
	 * The NWI when using NCS as a middleware. The upgrade cannot proceed until
	 * the DRI is restarted.
	 */
	public final static int JVM_RESTART_REQ = 23;

	/**
	 * Enters upgrade mode of the node when preparing for the upgrade
	 * ("double-buffer").
	 */
	public final static int ENTER_UPGRADE_MODE = 24;

	/**
	 * PIUs, except SW_ACCEPT PIUs, defined by the new CV are upgraded during
	 * upgrade phase. PIU commit upgrade is executed after "reset" of each PIU.
	 */
	public final static int PIU_UPGRADE_REQ = 25;

	/**
	 * Soft upgrade of PIU is required for all PIUs defined by the new CV.
	 */
	public final static int SOFT_PIU_UPGRADE_REQ = 26;

	/**
	 * Loadable module software files are added and/or removed during upgrade
	 * phase.
	 */
	public final static int PROGRAM_ADD_REMOVE = 27;

	/**
	 * Node upgrade action is executed during the upgrade action phase.
	 */
	public final static int NODE_UPGRADE_REQ = 28;

	/**
	 * Configuration of normal working state is required, that is,
	 * initialisation data for the managed elements is installed before the node
	 * enters normal mode.
	 */
	public final static int CONF_NORMAL_WORKING_STATE = 29;

	/**
	 * Handling of the final CV, or upgrade back to the old CV failed.
	 */
	public final static int HANDLING_FINAL_CV_FAILED = 30;

	/**
	 * The FmLmMgr is waiting for the EsiUpgradeHandler to report that PIUs have
	 * been upgraded and to enter upgrade mode.
	 */
	public final static int WAIT_FOR_CONF_UPGRADE = 31;

	/**
	 * Upgrade has been executed and the CVs have been swapped. The node restart
	 * has been executed. Only existing in REBOOT_NODE_UPGRADE.
	 */
	public final static int UPGRADE_EXECUTED = 32;

	/**
	 * Node restart executing and upgrade from the new CV should be reported
	 * when the node restart has finished. Only existing in
	 * REBOOT_NODE_UPGRADE.
	 */
	public final static int UPGRADE_REQUESTED = 33;

	/**
	 * AUE installation or uninstallation is in progress. Operation can be
	 * interrupted, but these states can (as for IDLE) be used in equilibrium
	 * states. Applies to
	 * UpgRepertoireConfiguredAfterSaveCVFailure,AueVerificationFailure and
	 * UpgEsiLaunchingAueFailure
	 */
	public final static int AUE_PROGRESS = 34;

	/**
	 * AUE installation or uninstallation have failed and cannot be interrupted.
	 * Manual operator actions may be required. Applies to
	 * AueInstallationFailure and AueUninstallationFailure.
	 */
	public final static int AUE_FAILURE = 36;

	/**
	 * AUE installation or uninstallation have been completed, but with
	 * warnings. These states can be used in equilibrium states. Applies to
	 * AueInstallationCompletedWithWarning and
	 * AueUninstallationCompletedWithWarning.
	 */
	public final static int AUE_CONF_WITH_WARNING = 37;

	/**
	 * The AIC is verifying that all the PIUs defined in IED has ended
	 * initialisation.
	 */
	public final static int VERIFY_INIT_CONF_PIUS = 38;

	/**
	 * Verification that all JVM PIUs are running.
	 */
	public final static int VERIFY_JVM_PIUS = 39;

	/**
	 * Verification that the Action Result Data is as expected.
	 */
	public final static int VERIFY_FTC = 40;

	/**
	 * Verification of LMs listed in the UCF matches the LMs installed in the
	 * node.
	 */
	public final static int VERIFY_LM_FILES = 41;

	/**
	 * Verification of the subrack type.
	 */
	public final static int VERIFY_SUBRACK_TYPE = 42;

	/**
	 * Verification of that no duplicates of PIU type exist in the IED based on
	 * subrack type and logical subrack number.
	 */
	public final static int VERIFY_PIUTYPE_UNIQUE = 43;

	/**
	 * The SWA is verifying that the PIUs connecting to it are not defined in
	 * the IED.
	 */
	public final static int VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA = 44;

	/**
	 * Verification of that each LM type is allowed to be installed for the PIU
	 * type.
	 */
	public final static int VERIFYING_LM_TYPE_ALLOWED = 45;

	/**
	 * These codes have no description of their own. Each is a fixed int that must stay unique in
	 * this interface. Interface fields are compile-time constants copied into the code that uses
	 * them, so renumbering one means rebuilding every user, or old and new code will read the same
	 * int differently.
	 */
	public final static int VERIFY_PIUTYPE_LOADLIST = 46;

	public final static int VERIFY_PROGRAM_CONSISTENCY = 47;

	/**
	 * Numeric order does not follow phase order: the successful-shrink code 48 comes before the
	 * shrink-initiated code 49. Test these codes for equality, never with less-than or
	 * greater-than.
	 */
	public final static int SHRINK_SUCCESSFULLY_EXECUTED = 48;

	public final static int SHRINK_INITIATED = 49;

	public final static int IDENTIFYING_NOT_REQUIRED_LM_FILES = 50;

	public final static int REMOVING_NOT_REQUIRED_LM_FILES = 51;

	/**
	 * The name is one unbroken word, unlike the underscored names around it, and callers must
	 * spell it exactly so.
	 */
	public final static int READREFERRINGCVINFORMATION_INITIATED = 52;

	public final static int VALIDATION_OF_UCF = 53;

	public final static int INITIATION_OF_UP = 54;

	public final static int CALCULATION_OF_LM_FILES = 55;

	public final static int PRE_UPGRADE_SU = 56;

	public final static int DOWNGRADE_SU = 57;

	/**
	 * This is numbered apart from the other AUE codes 34, 36 and 37, so a range check for AUE
	 * states would miss it.
	 */
	public final static int AUE_LOAD_UNLOAD = 58;

	/**
	 * Codes whose names start with VERIFY sit in 16 to 20, 38 to 47, 59 to 66 and 71. No single
	 * range picks them all out.
	 */
	public final static int VERIFY_INSTALL = 59;

	public final static int VERIFY_UPGRADE = 60;

	public final static int VERIFY_HARD_UPGRADE = 61;

	public final static int VERIFY_SOFT_UPGRADE = 62;

	public final static int VERIFY_UPDATE = 63;

	public final static int VERIFY_AVAILABLE_DISK_SPACE = 64;

	public final static int VERIFY_NODE_TYPE_LIST = 65;

	public final static int VERIFY_DISK_HEALTH = 66;

	/**
	 * The values jump from 66 to 71. No code in this interface uses 35 or 67 to 70, so a new code
	 * taken from those gaps would not clash with any value here.
	 */
	public final static int VERIFYING_C_AUE_REPERTOIRES = 71;
}
