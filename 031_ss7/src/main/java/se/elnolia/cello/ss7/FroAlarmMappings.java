package se.elnolia.cello.ss7;

import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings
{
    /**
     * Type codes passed only to registerGenericAlarmMapping in initGenericAlarms.
     */
    private static final int M3UA_LOCAL_AS_FRO_TYPE = 2050;
    private static final int M3UA_REMOTE_AS_FRO_TYPE = 2052;
    private static final int M3UA_FRO_TYPE = 2057;
    private FroAlarmMappings() { }

    static void initiate()
    {
        initGenericAlarms();
        initNonGenericAlarns();
    }

    private static void initNonGenericAlarns()
    {
        // First argument is an alarm id defined in GeneratedAlarmDefinitions.
        AlarmHandler.registerAlarmMapping(64,124,525852,525916, "M3uAssociation");
        AlarmHandler.registerAlarmMapping(71,111,525843,525907, "Mtp3bSrs");
        // The four Mtp3bSl classes map alarm 70 to identical numbers.
        AlarmHandler.registerAlarmMapping(70,4,525847,525911, "Mtp3bSlAnsi");
        AlarmHandler.registerAlarmMapping(70,4,525847,525911, "Mtp3bSlChina");
        AlarmHandler.registerAlarmMapping(70,4,525847,525911, "Mtp3bSlItu");
        AlarmHandler.registerAlarmMapping(70,4,525847,525911, "Mtp3bSlTtc");
        AlarmHandler.registerAlarmMapping(101,33,525341,525403, "SccpApRemote");
        // Alarm 195 reuses alarm 64's numbers for M3uAssociation and also has a generic mapping.
        AlarmHandler.registerAlarmMapping(195,195,525852,525916, "M3uAssociation");
    }

    private static void initGenericAlarms()
    {
        AlarmHandler.registerGenericAlarmMapping(182,1, M3UA_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(195,195, M3UA_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(183,1, M3UA_REMOTE_AS_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(184,1, M3UA_LOCAL_AS_FRO_TYPE);
    }
}
