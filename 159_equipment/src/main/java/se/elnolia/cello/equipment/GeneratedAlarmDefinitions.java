package se.elnolia.cello.equipment;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Alarm ids of the equipment MOs, each constant's name ending with its value: the Slot's auto
 * configuration alarm (SlotMoImpl reads alarm 7) and the Fan contact fault (SubrackMoImpl reads
 * alarm 179).
 */
public class GeneratedAlarmDefinitions {

    public static final int ALARM_AUTO_CONFIGURATION_FAILURE_7 = 7;

    public static final int ALARM_FAN_CONTACT_FAULT_179 = 179;

    /**
     * Registers the two alarms: number, specific problem, event type, probable cause, severity.
     */
    public static void init(AlarmManager.DefinitionRepository repo) {
        repo.registerAlarmDef(ALARM_AUTO_CONFIGURATION_FAILURE_7, "Auto Configuration Failure", "x4", "10", "3");
        repo.registerAlarmDef(ALARM_FAN_CONTACT_FAULT_179, "Fan Contact Fault", "x5", "10", "3");
    }
}
