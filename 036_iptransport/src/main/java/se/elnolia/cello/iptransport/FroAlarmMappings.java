package se.elnolia.cello.iptransport;

/**
 * Maps the faults of the IP transport FROs to the alarms of GeneratedAlarmDefinitions, which
 * defines none yet; so no mapping is registered.
 */
class FroAlarmMappings {

    private FroAlarmMappings() {
    }

    static void initiate() {
    }
}
