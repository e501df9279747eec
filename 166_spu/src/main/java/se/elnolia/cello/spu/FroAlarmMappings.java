package se.elnolia.cello.spu;

/**
 * Maps the faults of the SPU FROs to the alarms of GeneratedAlarmDefinitions, which defines none
 * yet; so no mapping is registered.
 */
class FroAlarmMappings {

    private FroAlarmMappings() {
    }

    static void initiate() {
    }
}
