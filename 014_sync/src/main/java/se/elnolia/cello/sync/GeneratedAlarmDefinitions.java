package se.elnolia.cello.sync;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Alarm definitions for the synchronization alarms.
 */
public class GeneratedAlarmDefinitions {

	/** The id of the alarm TU_OSCILLATOR_TEMPERATURE_FAULT */
	public final static int ALARM_TU_OSCILLATOR_TEMPERATURE_FAULT_232 = 232;

	/** The id of the alarm SYNC_REFERENCE_PDV_PROBLEM */
	public final static int ALARM_SYNC_REFERENCE_PDV_PROBLEM_228 = 228;

	/** The id of the alarm LOSS_OF_SYSTEM_CLOCK */
	public final static int ALARM_LOSS_OF_SYSTEM_CLOCK_61 = 61;

	/** The id of the alarm LOSS_OF_SYSTEM_CLOCK_REDUNDANCY */
	public final static int ALARM_LOSS_OF_SYSTEM_CLOCK_REDUNDANCY_62 = 62;

	/** The id of the alarm SYSTEM_CLOCK_QUALITY_DEGRADATION */
	public final static int ALARM_SYSTEM_CLOCK_QUALITY_DEGRADATION_126 = 126;

	/** The id of the alarm LOSS_OF_SYNCH_REFERENCE_REDUNDANCY */
	public final static int ALARM_LOSS_OF_SYNCH_REFERENCE_REDUNDANCY_60 = 60;

	/** The id of the alarm LOSS_OF_TRACKING */
	public final static int ALARM_LOSS_OF_TRACKING_63 = 63;

	/** The id of the alarm SYNCH_REFERENCE_NOT_RELIABLE */
	public final static int ALARM_SYNCH_REFERENCE_NOT_RELIABLE_169 = 169;

	/** The id of the alarm SYNCH_REFERENCE_PATH_HW_FAULT */
	public final static int ALARM_SYNCH_REFERENCE_PATH_HW_FAULT_123 = 123;

	/** The id of the alarm TU_HARDWARE_FAULT */
	public final static int ALARM_TU_HARDWARE_FAULT_129 = 129;

	/** The id of the alarm TU_SYSTEM_CLOCK_PATH_HW_FAULT */
	public final static int ALARM_TU_SYSTEM_CLOCK_PATH_HW_FAULT_131 = 131;

	/** The id of the alarm TU_SYNCH_REFERENCE_LOSS_OF_SIGNAL */
	public final static int ALARM_TU_SYNCH_REFERENCE_LOSS_OF_SIGNAL_130 = 130;

	/** The id of the alarm SCB_SYSTEM_CLOCK_PATH_HW_FAULT */
	public final static int ALARM_SCB_SYSTEM_CLOCK_PATH_HW_FAULT_100 = 100;

	/** The id of the alarm SXB_SYSTEM_CLOCK_PATH_HW_FAULT */
	public final static int ALARM_SXB_SYSTEM_CLOCK_PATH_HW_FAULT_122 = 122;

	/** The id of the alarm PLUG_IN_UNIT_SYNCH_HARDWARE_FAULT */
	public final static int ALARM_PLUG_IN_UNIT_SYNCH_HARDWARE_FAULT_90 = 90;

	/** The id of the alarm NETWORK_SYNCH_TIME_FROM_GPS_MISSING */
	public final static int ALARM_NETWORK_SYNCH_TIME_FROM_GPS_MISSING_188 = 188;

	/** The id of the alarm SLAVE_TU_OUT_OF_SYNCHRONIZATION */
	public final static int ALARM_SLAVE_TU_OUT_OF_SYNCHRONIZATION_189 = 189;

	/** The id of the alarm SYSTEM_CLOCK_DISTRIBUTION_HW_FAULT */
	public final static int ALARM_SYSTEM_CLOCK_DISTRIBUTION_HW_FAULT_227 = 227;

	/** The id of the alarm PACKET_SERVER_AVAILABILITY_FAULT */
	public final static int ALARM_PACKET_SERVER_AVAILABILITY_FAULT_230 = 230;

	/** The id of the alarm CLOCK_CALIBRATION_EXPIRY_SOON */
	public final static int ALARM_CLOCK_CALIBRATION_EXPIRY_SOON_229 = 229;

	/** The id of the alarm SYSTEM_CLOCK_IN_HOLDOVER_MODE */
	public final static int ALARM_SYSTEM_CLOCK_IN_HOLDOVER_MODE_125 = 125;

	/**
	 * Registers one definition for each constant above, with its display name and three coded
	 * strings passed through unchanged. Each id is registered exactly once, and the call order
	 * does not follow the numeric ids. Each constant name ends in its own value, so renumbering an
	 * alarm means renaming the constant too.
	 */
	public static void init(AlarmManager.DefinitionRepository repo) {
		// The arguments are the id, the display name, then three strings. Several alarms share the
		// same three-string combination, for example "x5", "69", "3".
		repo.registerAlarmDef(ALARM_TU_OSCILLATOR_TEMPERATURE_FAULT_232, "TU Oscillator Temperature Fault", "x3", "350", "5");
		repo.registerAlarmDef(ALARM_SYNC_REFERENCE_PDV_PROBLEM_228, "Sync Reference PDV Problem", "x4", "506", "3");
		// Loss of System Clock and Loss of System Clock Redundancy differ only in the last string:
		// "2" here, "5" on the next line.
		repo.registerAlarmDef(ALARM_LOSS_OF_SYSTEM_CLOCK_61, "Loss of System Clock", "x5", "69", "2");
		repo.registerAlarmDef(ALARM_LOSS_OF_SYSTEM_CLOCK_REDUNDANCY_62, "Loss of System Clock Redundancy", "x5", "69", "5");
		repo.registerAlarmDef(ALARM_SYSTEM_CLOCK_QUALITY_DEGRADATION_126, "System Clock Quality Degradation", "x5", "69", "2");
		repo.registerAlarmDef(ALARM_LOSS_OF_SYNCH_REFERENCE_REDUNDANCY_60, "Loss of Synch Reference Redundancy", "x5", "69", "4");
		repo.registerAlarmDef(ALARM_LOSS_OF_TRACKING_63, "Loss of Tracking", "x5", "69", "3");
		repo.registerAlarmDef(ALARM_SYNCH_REFERENCE_NOT_RELIABLE_169, "Synch Reference Not Reliable", "x4", "506", "3");
		repo.registerAlarmDef(ALARM_SYNCH_REFERENCE_PATH_HW_FAULT_123, "Synch Reference Path HW Fault", "x5", "506", "3");
		repo.registerAlarmDef(ALARM_TU_HARDWARE_FAULT_129, "TU Hardware Fault", "x1", "69", "3");
		repo.registerAlarmDef(ALARM_TU_SYSTEM_CLOCK_PATH_HW_FAULT_131, "TU System Clock Path HW Fault", "x5", "506", "3");
		repo.registerAlarmDef(ALARM_TU_SYNCH_REFERENCE_LOSS_OF_SIGNAL_130, "TU Synch Reference Loss of Signal", "x1", "8", "3");
		repo.registerAlarmDef(ALARM_SCB_SYSTEM_CLOCK_PATH_HW_FAULT_100, "SCB System Clock Path HW Fault", "x5", "69", "3");
		repo.registerAlarmDef(ALARM_SXB_SYSTEM_CLOCK_PATH_HW_FAULT_122, "SXB System Clock Path HW Fault", "x5", "69", "3");
		repo.registerAlarmDef(ALARM_PLUG_IN_UNIT_SYNCH_HARDWARE_FAULT_90, "Plug-In Unit Synch Hardware Fault", "x5", "69", "3");
		// There is a single definition, even though FroAlarmMappings maps this id under both
		// TuSyncRef and GpsSyncRef.
		repo.registerAlarmDef(ALARM_NETWORK_SYNCH_TIME_FROM_GPS_MISSING_188, "Network Synch Time from GPS Missing", "x1", "506", "3");
		repo.registerAlarmDef(ALARM_SLAVE_TU_OUT_OF_SYNCHRONIZATION_189, "Slave TU Out of Synchronization", "x5", "506", "3");
		repo.registerAlarmDef(ALARM_SYSTEM_CLOCK_DISTRIBUTION_HW_FAULT_227, "System Clock Distribution HW Fault", "x5", "69", "3");
		repo.registerAlarmDef(ALARM_PACKET_SERVER_AVAILABILITY_FAULT_230, "Packet Server Availability Fault", "x1", "14", "3");
		repo.registerAlarmDef(ALARM_CLOCK_CALIBRATION_EXPIRY_SOON_229, "Clock Calibration Expiry Soon", "x4", "506", "3");
		repo.registerAlarmDef(ALARM_SYSTEM_CLOCK_IN_HOLDOVER_MODE_125, "System Clock in Holdover Mode", "x5", "69", "3");
	}
}
