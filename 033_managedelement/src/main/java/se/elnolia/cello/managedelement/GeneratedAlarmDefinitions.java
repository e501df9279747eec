/*
 * Declares the numeric ids of this element's alarms and events and registers each one, with its
 * name, in a definition repository that the caller supplies. Each constant's suffix repeats its
 * value, so an id used elsewhere can be read straight from its name. ManagedElementMgr.init calls
 * init just before FroAlarmMappings.initiate maps external fault signals onto id 12.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {
    public static final int ALARM_DISK_VOLUME_C_FULL_12 = 12;
    public static final int ALARM_MAXIMUM_NUMBER_OF_COUNTERS_EXCEEDED_65 = 65;
    public static final int ALARM_LARGE_NUMBER_OF_COUNTERS_173 = 173;
    public static final int ALARM_NTP_SYSTEM_TIME_SYNC_PROBLEM_236 = 236;
    public static final int ALARM_NTP_SYSTEM_TIME_SYNC_FAULT_243 = 243;
    public static final int EVENT_OAM_RECOVERY_PROGRESS_33 = 33;
    public static final int EVENT_ALARM_AND_EVENT_SERVICE_GOING_TO_SILENT_MODE_99 = 99;
    public static final int EVENT_ALARM_AND_EVENT_SERVICE_RESUMING_NORMAL_OPERATION_AFTER_SILENT_MODE_100 = 100;
    
    /**
     * Ids 12, 65, 173, 236 and 243 are registered as alarms with extra arguments; 33, 99 and 100
     * only as events.
     */
    public static void init(AlarmManager.DefinitionRepository repo) {
        // The three trailing strings are passed to the repository unchanged, and
        // AlarmManager.DefinitionRepository gives them their meaning.
        repo.registerAlarmDef(ALARM_DISK_VOLUME_C_FULL_12, "Disk Volume C Full", "x5", "508", "3");
        repo.registerAlarmDef(ALARM_MAXIMUM_NUMBER_OF_COUNTERS_EXCEEDED_65, "Maximum Number of Counters Exceeded", "x4", "334", "4");
        repo.registerAlarmDef(ALARM_LARGE_NUMBER_OF_COUNTERS_173, "Large Number of Counters", "x4", "334", "5");
        repo.registerAlarmDef(ALARM_NTP_SYSTEM_TIME_SYNC_PROBLEM_236, "NTP System Time Sync Problem", "x1", "506", "4");
        repo.registerAlarmDef(ALARM_NTP_SYSTEM_TIME_SYNC_FAULT_243, "NTP System Time Sync Fault", "x1", "506", "3");
        repo.registerEventDef(EVENT_OAM_RECOVERY_PROGRESS_33, "OAM_Recovery_Progress");
        repo.registerEventDef(EVENT_ALARM_AND_EVENT_SERVICE_GOING_TO_SILENT_MODE_99, "Alarm and event service going to silent mode");
        repo.registerEventDef(EVENT_ALARM_AND_EVENT_SERVICE_RESUMING_NORMAL_OPERATION_AFTER_SILENT_MODE_100, "Alarm and event service resuming normal operation after silent mode");
    }
    
}
