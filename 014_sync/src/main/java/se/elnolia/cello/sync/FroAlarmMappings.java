/*
 * Registers the alarm mappings for synchronization with AlarmHandler. Each call ties an alarm id
 * from GeneratedAlarmDefinitions to an index, a fault signal number, a fault-ceased signal number
 * and a class name. Entries are grouped by class: Synchronization, TimingUnit, TuSyncRef,
 * GpsSyncRef, PlugInUnit, SwitchCoreUnit and SwitchExtensionUnit. Three locals hold each group's
 * signal pair and class name and are reassigned before the next group. The class holds no state,
 * and it registers nothing until initiate is called.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefFaultCeasedInd;
import se.elnolia.cello.sync.fropxy.NssGpsSyncRefFaultInd;
import se.elnolia.cello.sync.fropxy.NssSynchFaultCeasedInd;
import se.elnolia.cello.sync.fropxy.NssSynchFaultInd;
import se.elnolia.cello.sync.fropxy.NssSynchFaultWithInfoInd;
import se.elnolia.cello.sync.fropxy.NssTuFaultCeasedInd;
import se.elnolia.cello.sync.fropxy.NssTuFaultInd;
import se.elnolia.cello.sync.fropxy.NssTuFaultWithInfoInd;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefFaultCeasedInd;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefFaultInd;
import se.elnolia.cello.sync.fropxy.NssTuSyncRefFaultWithInfoInd;

/**
 * Responsible for defining alarm mappings.
 */
class FroAlarmMappings {

	/**
	 * Private, so the class is reached only through its static initiate method.
	 */
	private FroAlarmMappings() {
	}

	/**
	 * Runs the generic step, which registers nothing, then the non-generic step; each call repeats
	 * every registerAlarmMapping call.
	 */
	static void initiate() {
		initGenericAlarms();
		initNonGenericAlarns();
	}

	/**
	 * For Non-Generic Alarms.
	 */
	private static void initNonGenericAlarns() {
		int alarmDiFaultId = GeneratedAlarmDefinitions.ALARM_LOSS_OF_SYSTEM_CLOCK_61;
		int secondAlarmDiFaultId = GeneratedAlarmDefinitions.ALARM_LOSS_OF_SYSTEM_CLOCK_REDUNDANCY_62;
		// The three locals are shared by all calls of a group and reassigned at the start of the
		// next group. An entry inserted below a reassignment picks up that group's signals and
		// class, so a new entry's position decides its mapping.
		int faultSignalNumber = NssSynchFaultInd.SIGNO;
		int faultCeasedSignalNumber = NssSynchFaultCeasedInd.SIGNO;
		String diMoClass = "Synchronization";
		// The second argument is a per-class index. Synchronization runs 0 to 6 here and resumes
		// at 7 further down, while TimingUnit counts its own 0 to 3.
		AlarmHandler.registerAlarmMapping(alarmDiFaultId, 0, faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(secondAlarmDiFaultId, 1, faultSignalNumber, faultCeasedSignalNumber,
				diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SYSTEM_CLOCK_QUALITY_DEGRADATION_126, 2,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SYSTEM_CLOCK_IN_HOLDOVER_MODE_125, 3,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_SYNCH_REFERENCE_REDUNDANCY_60, 4,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOSS_OF_TRACKING_63, 5, faultSignalNumber,
				faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SYNCH_REFERENCE_PATH_HW_FAULT_123, 6,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);

		// The TimingUnit group uses the timing-unit fault and fault-ceased signals, with indices 0
		// to 3.
		faultSignalNumber = NssTuFaultInd.SIGNO;
		faultCeasedSignalNumber = NssTuFaultCeasedInd.SIGNO;
		diMoClass = "TimingUnit";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_TU_HARDWARE_FAULT_129, 0, faultSignalNumber,
				faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_TU_SYSTEM_CLOCK_PATH_HW_FAULT_131, 1,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SLAVE_TU_OUT_OF_SYNCHRONIZATION_189, 2,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		// Passes the fault-with-info signal instead of the block's fault signal for this alarm
		// only. The fault-ceased signal stays the block's.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_TU_OSCILLATOR_TEMPERATURE_FAULT_232, 3,
				NssTuFaultWithInfoInd.SIGNO, faultCeasedSignalNumber, diMoClass);

		// The TuSyncRef group has indices 0 and 1.
		faultSignalNumber = NssTuSyncRefFaultInd.SIGNO;
		faultCeasedSignalNumber = NssTuSyncRefFaultCeasedInd.SIGNO;
		diMoClass = "TuSyncRef";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_TU_SYNCH_REFERENCE_LOSS_OF_SIGNAL_130, 0,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		// The same override: the fault-with-info signal replaces the fault signal for this entry
		// only.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_NETWORK_SYNCH_TIME_FROM_GPS_MISSING_188, 1,
				NssTuSyncRefFaultWithInfoInd.SIGNO, faultCeasedSignalNumber, diMoClass);

		// The GpsSyncRef group reuses alarm id 188 with its own signal pair.
		faultSignalNumber = NssGpsSyncRefFaultInd.SIGNO;
		faultCeasedSignalNumber = NssGpsSyncRefFaultCeasedInd.SIGNO;
		diMoClass = "GpsSyncRef";
		// The GPS-missing alarm is mapped a second time here, under GpsSyncRef with its own pair
		// of fault signals and the same index 1.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_NETWORK_SYNCH_TIME_FROM_GPS_MISSING_188, 1,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);

		// Restores the Synchronization signals and class name so that indices 7 to 9 continue the
		// 0 to 6 run above.
		faultSignalNumber = NssSynchFaultInd.SIGNO;
		faultCeasedSignalNumber = NssSynchFaultCeasedInd.SIGNO;
		diMoClass = "Synchronization";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SYNCH_REFERENCE_NOT_RELIABLE_169, 7,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SYNC_REFERENCE_PDV_PROBLEM_228, 8,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
		// The fault-with-info signal replaces the fault signal for this entry only.
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_CLOCK_CALIBRATION_EXPIRY_SOON_229, 9,
				NssSynchFaultWithInfoInd.SIGNO, faultCeasedSignalNumber, diMoClass);

		// The last three groups use literal signal numbers instead of SIGNO constants. In each
		// pair the fault-ceased number is one more than the fault number, for example 645121 and
		// 645122.
		faultSignalNumber = 645121;
		faultCeasedSignalNumber = 645122;
		diMoClass = "PlugInUnit";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_PLUG_IN_UNIT_SYNCH_HARDWARE_FAULT_90, 0,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);

		faultSignalNumber = 644617;
		faultCeasedSignalNumber = 644618;
		diMoClass = "SwitchCoreUnit";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SCB_SYSTEM_CLOCK_PATH_HW_FAULT_100, 0,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);

		faultSignalNumber = 644873;
		faultCeasedSignalNumber = 644874;
		diMoClass = "SwitchExtensionUnit";
		AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SXB_SYSTEM_CLOCK_PATH_HW_FAULT_122, 0,
				faultSignalNumber, faultCeasedSignalNumber, diMoClass);
	}

	/**
	 * No generic alarm mappings are registered.
	 */
	private static void initGenericAlarms() {
	}

}
