package se.elnolia.cello.internaltransport;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * This is a generated file, it should not be altered manually.
 * Type: FRO Alarm Definitions
 * Domain: Internal Transport
 */
public class GeneratedAlarmDefinitions {
	/**
	 * Each constant name ends with its own value, so a name and its value must be changed
	 * together. FroAlarmMappings refers to these constants rather than to the literal numbers.
	 */
	public static final int ALARM_SWITCH_CORE_FAULT_108 = 108;
	public static final int ALARM_SWITCH_PORT_FAULT_121 = 121;
	public static final int ALARM_SWITCH_INTERNAL_LINK_PORT_0_FAULT_114 = 114;
	public static final int ALARM_SWITCH_INTERNAL_LINK_PORT_1_FAULT_115 = 115;
	public static final int ALARM_SWITCH_INTERNAL_LINK_PORT_2_FAULT_116 = 116;
	public static final int ALARM_SWITCH_INTERNAL_LINK_PORT_3_FAULT_117 = 117;
	public static final int ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_A_58 = 58;
	public static final int ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_B_59 = 59;
	public static final int ALARM_SWITCH_PLANE_A_FAULT_119 = 119;
	public static final int ALARM_SWITCH_PLANE_B_FAULT_120 = 120;
	public static final int ALARM_SWITCH_INTERNAL_LINK_GROUP_0_FAULT_110 = 110;
	public static final int ALARM_SWITCH_INTERNAL_LINK_GROUP_1_FAULT_111 = 111;
	public static final int ALARM_SWITCH_INTERNAL_LINK_GROUP_2_FAULT_112 = 112;
	public static final int ALARM_SWITCH_INTERNAL_LINK_GROUP_3_FAULT_113 = 113;
	public static final int ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_0_51 = 51;
	public static final int ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_1_52 = 52;
	public static final int ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_2_53 = 53;
	public static final int ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_3_54 = 54;
	public static final int ALARM_SWITCH_INTERNAL_LINK_FAULT_109 = 109;
	/**
	 * 239 and 240 lie outside the 51 to 121 range of the other definitions.
	 */
	public static final int ALARM_SWITCH_DBM_PLL_TUNING_FAULT_239 = 239;
	public static final int ALARM_SWITCH_DBM_TUB_DETECTION_FAULT_240 = 240;

	/**
	 * Registers every alarm id from the constants above with the given repository. The mappings in
	 * FroAlarmMappings refer to these ids, so an id registered here and an id used there must
	 * match. Alarms of one kind share their three trailing arguments. For example, every
	 * redundancy-loss definition (51 to 54, 58, 59) uses "x4", "519", "4", and the plane faults
	 * 119 and 120 use "x4", "69", "3".
	 */
	public static void init(AlarmManager.DefinitionRepository repository) {
		//Alarm (108) Switch Core Fault
		repository.registerAlarmDef(ALARM_SWITCH_CORE_FAULT_108, "Switch Core Fault", "x5", "69", "4");
		//Alarm (121) Switch Port Fault
		repository.registerAlarmDef(ALARM_SWITCH_PORT_FAULT_121, "Switch Port Fault", "x5", "69", "4");
		//Alarm (114) Switch Internal Link Port 0 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_PORT_0_FAULT_114, "Switch Internal Link Port 0 Fault", "x5", "69", "4");
		//Alarm (115) Switch Internal Link Port 1 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_PORT_1_FAULT_115, "Switch Internal Link Port 1 Fault", "x5", "69", "4");
		//Alarm (116) Switch Internal Link Port 2 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_PORT_2_FAULT_116, "Switch Internal Link Port 2 Fault", "x5", "69", "4");
		//Alarm (117) Switch Internal Link Port 3 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_PORT_3_FAULT_117, "Switch Internal Link Port 3 Fault", "x5", "69", "4");
		//Alarm (58) Loss Of Switch Redundancy Plane A
		repository.registerAlarmDef(ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_A_58, "Loss of Switch Redundancy Plane A", "x4", "519", "4");
		//Alarm (59) Loss Of Switch Redundancy Plane B
		repository.registerAlarmDef(ALARM_LOSS_OF_SWITCH_REDUNDANCY_PLANE_B_59, "Loss of Switch Redundancy Plane B", "x4", "519", "4");
		//Alarm (119) Switch Plane A Fault
		repository.registerAlarmDef(ALARM_SWITCH_PLANE_A_FAULT_119, "Switch Plane A Fault", "x4", "69", "3");
		//Alarm (120) Switch Plane B Fault
		repository.registerAlarmDef(ALARM_SWITCH_PLANE_B_FAULT_120, "Switch Plane B Fault", "x4", "69", "3");
		//Alarm (110) Switch Internal Link Group 0 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_GROUP_0_FAULT_110, "Switch Internal Link Group 0 Fault", "x5", "69", "4");
		//Alarm (111) Switch Internal Link Group 1 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_GROUP_1_FAULT_111, "Switch Internal Link Group 1 Fault", "x5", "69", "4");
		//Alarm (112) Switch Internal Link Group 2 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_GROUP_2_FAULT_112, "Switch Internal Link Group 2 Fault", "x5", "69", "4");
		//Alarm (113) Switch Internal Link Group 3 Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_GROUP_3_FAULT_113, "Switch Internal Link Group 3 Fault", "x5", "69", "4");
		//Alarm (51) Loss Of Link Redundancy Group 0
		repository.registerAlarmDef(ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_0_51, "Loss of Link Redundancy Group 0", "x4", "519", "4");
		//Alarm (52) Loss Of Link Redundancy Group 1
		repository.registerAlarmDef(ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_1_52, "Loss of Link Redundancy Group 1", "x4", "519", "4");
		//Alarm (53) Loss Of Link Redundancy Group 2
		repository.registerAlarmDef(ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_2_53, "Loss of Link Redundancy Group 2", "x4", "519", "4");
		//Alarm (54) Loss Of Link Redundancy Group 3
		repository.registerAlarmDef(ALARM_LOSS_OF_LINK_REDUNDANCY_GROUP_3_54, "Loss of Link Redundancy Group 3", "x4", "519", "4");
		//Alarm (109) Switch Internal Link Fault
		repository.registerAlarmDef(ALARM_SWITCH_INTERNAL_LINK_FAULT_109, "Switch Internal Link Fault", "x5", "69", "4");
		//Alarm (239) Switch DBM PLL Tuning Fault
		repository.registerAlarmDef(ALARM_SWITCH_DBM_PLL_TUNING_FAULT_239, "Switch DBM PLL Tuning Fault", "x5", "69", "3");
		//Alarm (240) Switch DBM TUB Detection Fault
		repository.registerAlarmDef(ALARM_SWITCH_DBM_TUB_DETECTION_FAULT_240, "Switch DBM TUB Detection Fault", "x5", "69", "3");
	}
}
