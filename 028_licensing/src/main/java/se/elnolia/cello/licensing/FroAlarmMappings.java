package se.elnolia.cello.licensing;

import se.elnolia.cello.licensing.fropxy.LicensingSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Maps the licensing FRO's fault and fault ceased indications to the alarms of
 * GeneratedAlarmDefinitions, specific problems numbered in their order there.
 */
class FroAlarmMappings {
    private FroAlarmMappings() {
    }

    static void initiate() {
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_EMERGENCY_UNLOCK_OF_SOFTWARE_LICENSING_14, 1,
                LicensingSigNo.OSA_LIC_FAULT_IND, LicensingSigNo.OSA_LIC_FAULT_CEASED_IND, "Licensing");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_LICENSE_KEY_FILE_FAULT_171, 2,
                LicensingSigNo.OSA_LIC_FAULT_IND, LicensingSigNo.OSA_LIC_FAULT_CEASED_IND, "Licensing");
    }
}
