/*
 * Declares numeric IDs for three alarms and a set of events as public int constants, and gives
 * each one a text description through init, which registers it in the repository it is given.
 * Other code refers to a definition by constant, while init is the one place where the number is
 * tied to its text. The class holds no state, so init can be called on several repositories and
 * registers the same set in each. Events are registered with an ID and a description only, while
 * alarms take three more string arguments.
 */
package se.elnolia.cello.su;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Each constant's numeric suffix equals its value, and init registers each constant. Alarm IDs
 * are 196, 197 and 225. Event IDs run 47 to 73, then 85, 101 to 111 and 113 to
 * 117, with no 112.
 */
public class GeneratedAlarmDefinitions {
	//alarms
	public static final int ALARM_CONFIGURATION_VERSION_CORRUPT_196 = 196;
	/**
	 * These are compile-time constants, so Java copies their values into any class that uses them;
	 * renumbering one means recompiling its users as well as this class.
	 */
	public static final int ALARM_UPGRADE_PACKAGE_CORRUPT_197 = 197;
	/**
	 * This is the only alarm whose registration passes different trailing arguments from the other
	 * two, as its registerAlarmDef call shows.
	 */
	public static final int ALARM_AUTOMATIC_CV_CREATION_FAILED_225 = 225;
	//events
	public static final int EVENT_UPGRADEPACKAGE_AUE_CONFIRMED_WITH_WARNING_47 = 47;
	/**
	 * Together with 47, the values up to 73 form one unbroken run of 27 events. Each is named with
	 * the UPGRADEPACKAGE prefix, and each description starts with "UpgradePackage".
	 */
	public static final int EVENT_UPGRADEPACKAGE_AUE_FAILURE_48 = 48;
	public static final int EVENT_UPGRADEPACKAGE_AUE_PROGRESS_49 = 49;
	public static final int EVENT_UPGRADEPACKAGE_CREATING_A_CONFIGURATION_VERSION_50 = 50;
	public static final int EVENT_UPGRADEPACKAGE_ENTERING_NORMAL_MODE_51 = 51;
	public static final int EVENT_UPGRADEPACKAGE_ENTERING_UPGRADE_MODE_52 = 52;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_AN_APPLICATION_UNIQUE_TRIGGER_53 = 53;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_CONFIRMED_54 = 54;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_CONVERT_55 = 55;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_EXECUTE_56 = 56;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_FINISH_57 = 57;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_INITIATE_58 = 58;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_PRELOAD_59 = 59;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTION_OF_UPGRADE_FAILED_60 = 60;
	public static final int EVENT_UPGRADEPACKAGE_JAVA_VIRTUAL_MACHINE_JVM_RESTART_REQUESTED_61 = 61;
	public static final int EVENT_UPGRADEPACKAGE_NODE_RESTART_REQUESTED_62 = 62;
	public static final int EVENT_UPGRADEPACKAGE_NODE_UPGRADE_REQUESTED_63 = 63;
	public static final int EVENT_UPGRADEPACKAGE_REBOOT_PIU_UPGRADE_REQUESTED_64 = 64;
	public static final int EVENT_UPGRADEPACKAGE_RECONFIGURING_MOS_65 = 65;
	public static final int EVENT_UPGRADEPACKAGE_SOFT_PIU_UPGRADE_REQUESTED_66 = 66;
	public static final int EVENT_UPGRADEPACKAGE_START_OR_STOP_OF_PROGRAM_S_REQUESTED_67 = 67;
	public static final int EVENT_UPGRADEPACKAGE_UPGRADE_EXECUTED_68 = 68;
	public static final int EVENT_UPGRADEPACKAGE_UPGRADE_REQUESTED_69 = 69;
	public static final int EVENT_UPGRADEPACKAGE_WAITING_FOR_CONFIRM_UPGRADE_70 = 70;
	public static final int EVENT_UPGRADEPACKAGE_WARNING_HANDLING_OF_THE_FINAL_CONFIGURATION_VERSION_FAILED_71 = 71;
	public static final int EVENT_UPGRADEPACKAGE_WARNING_UNEXPECTED_CONDITION_DETECTED_72 = 72;
	/**
	 * Last value of the first run; the next event constant jumps straight to 85.
	 */
	public static final int EVENT_UPGRADEPACKAGE_VERIFICATION_BEFORE_EXECUTION_OF_UPGRADE_73 = 73;
	/**
	 * The only event without UPGRADEPACKAGE in its name, and its registered description also lacks
	 * the "UpgradePackage" prefix that every other event text carries.
	 */
	public static final int EVENT_NODE_RESTARTS_SOON_CONFIRM_CHANGE_85 = 85;
	/**
	 * Starts a second contiguous run, 101 to 111, of 11 events.
	 */
	public static final int EVENT_UPGRADEPACKAGE_INSTALLATION_REQUESTED_101 = 101;
	public static final int EVENT_UPGRADEPACKAGE_CHECKING_IF_PRE_UPGRADE_IS_REQUIRED_102 = 102;
	public static final int EVENT_UPGRADEPACKAGE_DOWNLOADING_LOAD_MODULES_103 = 103;
	public static final int EVENT_UPGRADEPACKAGE_INSTALLATION_EXECUTED_104 = 104;
	public static final int EVENT_UPGRADEPACKAGE_SU_DOWNGRADE_REQUESTED_105 = 105;
	public static final int EVENT_UPGRADEPACKAGE_INSTALLATION_FAILED_106 = 106;
	public static final int EVENT_UPGRADEPACKAGE_SU_DOWNGRADE_EXECUTED_107 = 107;
	public static final int EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_REQUESTED_108 = 108;
	public static final int EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_PACKAGE_109 = 109;
	public static final int EVENT_UPGRADEPACKAGE_VERIFICATION_UPGRADE_EXECUTED_110 = 110;
	public static final int EVENT_UPGRADEPACKAGE_LOAD_OR_UNLOAD_OF_JAVA_AUE_S_111 = 111;
	/**
	 * No constant holds 112, so the last run, 113 to 117, is five trigger-verify events. The
	 * totals come to 27 + 1 + 11 + 5 = 44 event IDs.
	 */
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_UPGRADE_113 = 113;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_HARD_UPGRADE_114 = 114;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_SOFT_UPGRADE_115 = 115;
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_UPDATE_116 = 116;
	/**
	 * Last event constant. With the three alarms this makes 47 constants in all, matched by 47
	 * registration calls in init.
	 */
	public static final int EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_INSTALL_117 = 117;

	/**
	 * Registers every event and alarm once in the given repository, events first. Each ID appears
	 * exactly once, so adding a definition needs a new constant with an unused number and its
	 * registration in this method.
	 */
	public static void init(AlarmManager.DefinitionRepository repo) {
		// The event calls follow the declaration order above, so comparing the two lists line by
		// line shows at once whether a constant lacks its registration. If repo is null, this
		// first call throws a NullPointerException and nothing is registered.
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_AUE_CONFIRMED_WITH_WARNING_47,"UpgradePackage AUE confirmed with warning");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_AUE_FAILURE_48,"UpgradePackage AUE failure");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_AUE_PROGRESS_49,"UpgradePackage AUE progress");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_CREATING_A_CONFIGURATION_VERSION_50,"UpgradePackage Creating a Configuration Version");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_ENTERING_NORMAL_MODE_51,"UpgradePackage Entering normal mode");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_ENTERING_UPGRADE_MODE_52,"UpgradePackage Entering upgrade mode");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_AN_APPLICATION_UNIQUE_TRIGGER_53,"UpgradePackage Executing an application unique trigger");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_CONFIRMED_54,"UpgradePackage Executing trigger Confirmed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_CONVERT_55,"UpgradePackage Executing trigger Convert");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_EXECUTE_56,"UpgradePackage Executing trigger Execute");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_FINISH_57,"UpgradePackage Executing trigger Finish");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_INITIATE_58,"UpgradePackage Executing trigger Initiate");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_PRELOAD_59,"UpgradePackage Executing trigger Preload");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTION_OF_UPGRADE_FAILED_60,"UpgradePackage Execution of upgrade failed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_JAVA_VIRTUAL_MACHINE_JVM_RESTART_REQUESTED_61,"UpgradePackage Java Virtual Machine (JVM) restart requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_NODE_RESTART_REQUESTED_62,"UpgradePackage Node restart requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_NODE_UPGRADE_REQUESTED_63,"UpgradePackage Node upgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_REBOOT_PIU_UPGRADE_REQUESTED_64,"UpgradePackage Reboot PIU upgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_RECONFIGURING_MOS_65,"UpgradePackage Reconfiguring MOs");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_SOFT_PIU_UPGRADE_REQUESTED_66,"UpgradePackage Soft PIU upgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_START_OR_STOP_OF_PROGRAM_S_REQUESTED_67,"UpgradePackage Start or stop of program(s) requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_UPGRADE_EXECUTED_68,"UpgradePackage Upgrade executed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_UPGRADE_REQUESTED_69,"UpgradePackage Upgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_WAITING_FOR_CONFIRM_UPGRADE_70,"UpgradePackage Waiting for confirm upgrade");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_WARNING_HANDLING_OF_THE_FINAL_CONFIGURATION_VERSION_FAILED_71,"UpgradePackage Warning: Handling of the final Configuration Version failed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_WARNING_UNEXPECTED_CONDITION_DETECTED_72,"UpgradePackage Warning: Unexpected condition detected");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_VERIFICATION_BEFORE_EXECUTION_OF_UPGRADE_73,"UpgradePackage Verification before execution of upgrade");
		// Registered between 73 and 101 in the same numeric order as its declaration, even though
		// its name and text follow a different pattern from its neighbours.
		repo.registerEventDef(EVENT_NODE_RESTARTS_SOON_CONFIRM_CHANGE_85,"Node restarts soon. Confirm change");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_INSTALLATION_REQUESTED_101,"UpgradePackage Installation requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_CHECKING_IF_PRE_UPGRADE_IS_REQUIRED_102,"UpgradePackage Checking if pre-upgrade is required");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_DOWNLOADING_LOAD_MODULES_103,"UpgradePackage Downloading load modules");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_INSTALLATION_EXECUTED_104,"UpgradePackage Installation executed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_SU_DOWNGRADE_REQUESTED_105,"UpgradePackage SU downgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_INSTALLATION_FAILED_106,"UpgradePackage Installation failed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_SU_DOWNGRADE_EXECUTED_107,"UpgradePackage SU Downgrade executed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_REQUESTED_108,"UpgradePackage Verification of upgrade requested");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_PACKAGE_109,"UpgradePackage Verification of Upgrade Package ");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_VERIFICATION_UPGRADE_EXECUTED_110,"UpgradePackage Verification Upgrade executed");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_LOAD_OR_UNLOAD_OF_JAVA_AUE_S_111,"UpgradePackage Load or unload of Java AUE(s)");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_UPGRADE_113,"UpgradePackage  Executing trigger Verify Upgrade");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_HARD_UPGRADE_114,"UpgradePackage  Executing trigger Verify Hard Upgrade");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_SOFT_UPGRADE_115,"UpgradePackage Executing trigger Verify Soft Upgrade");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_UPDATE_116,"UpgradePackage Executing trigger Verify Update");
		repo.registerEventDef(EVENT_UPGRADEPACKAGE_EXECUTING_TRIGGER_VERIFY_INSTALL_117,"UpgradePackage Executing trigger Verify Install");
		// Alarms are registered only after all 44 events. Besides the ID and description, each
		// takes three more strings. Alarms 196 and 197 pass the identical triple "x5", "317", "3",
		// so they differ only in ID and text.
		repo.registerAlarmDef(ALARM_CONFIGURATION_VERSION_CORRUPT_196,"Configuration Version Corrupt","x5","317","3");
		repo.registerAlarmDef(ALARM_UPGRADE_PACKAGE_CORRUPT_197,"Upgrade Package Corrupt","x5","317","3");
		// This alarm keeps "x5" as its first extra argument but passes "14" and "5" where the
		// other two alarms pass "317" and "3". A new alarm needs its own set of these three
		// strings as well as an unused ID.
		repo.registerAlarmDef(ALARM_AUTOMATIC_CV_CREATION_FAILED_225,"Automatic CV Creation Failed","x5","14","5");
	}
}
