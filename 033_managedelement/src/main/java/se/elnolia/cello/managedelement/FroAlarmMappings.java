package se.elnolia.cello.managedelement;

import se.elnolia.cello.managedelement.fropxy.ManagedElementSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Contains mappings from externally received alarms to internal ones.
 */
class FroAlarmMappings {

    /**
     * Only static use; no instances.
     */
    private FroAlarmMappings() {
        // Hide constructor
    }

    /**
     * Generic mappings are registered before the non-generic ones.
     */
    static void initiate() {
        initGenericAlarms();
        initNonGenericAlarns();
    }

    private static void initNonGenericAlarns() {
        // Registers one mapping for the "ManagedElement" source; the numbers go to AlarmHandler as
        // given.
        AlarmHandler.registerAlarmMapping( GeneratedAlarmDefinitions.ALARM_DISK_VOLUME_C_FULL_12,
                                           4,
                                           ManagedElementSigNo.OSA_ME_FAULT_IND,
                                           ManagedElementSigNo.OSA_ME_FAULT_CEASED_IND,
                                           "ManagedElement" );

    }

    private static void initGenericAlarms() {
        // This is where alarms are added that can be received from all FROs

    }

}
