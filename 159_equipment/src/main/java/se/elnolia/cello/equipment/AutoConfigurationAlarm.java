package se.elnolia.cello.equipment;

import se.elnolia.cello.faultmanagement.AdditionalInfo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The alarm a Slot raises when the auto configuration of the board in it fails
 * (GeneratedAlarmDefinitions.ALARM_AUTO_CONFIGURATION_FAILURE_7).
 */
class AutoConfigurationAlarm {

    void raiseAlarm(AdditionalInfo[] info, ManagedObject mo) {
        AlarmManager.getReporter().raiseAlarm(GeneratedAlarmDefinitions.ALARM_AUTO_CONFIGURATION_FAILURE_7, mo, "", "",
                info, null, false, null);
    }

    void clearAlarm(ManagedObject mo) {
        AlarmManager.getReporter().ceaseAlarm(GeneratedAlarmDefinitions.ALARM_AUTO_CONFIGURATION_FAILURE_7, mo);
    }
}
