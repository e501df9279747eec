package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.fropxy.EquipmentSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Maps the fan's alarm indications (specific problem 1) to the Fan contact fault of
 * GeneratedAlarmDefinitions.
 */
class FroAlarmMappings {

    private FroAlarmMappings() {
    }

    static void initiate() {
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_FAN_CONTACT_FAULT_179, 1,
                EquipmentSigNo.OSA_FAN_ALARM_IND, EquipmentSigNo.OSA_FAN_ALARM_CEASED_IND, "Fan");
    }
}
