/*
 * Registers with AlarmHandler how the SS7 alarm numbers from GeneratedAlarmDefinitions map to
 * other numeric identifiers, in two groups. initiate runs the generic mappings first, then the
 * non-generic ones. Each generic mapping pairs an alarm with a number and one of three type
 * constants. Each non-generic mapping adds three numbers and a name string. Ss7Mgr.init calls
 * initiate only after GeneratedAlarmDefinitions.init has registered the alarm definitions.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings
{
    /**
     * Type codes passed as the last argument of registerGenericAlarmMapping; each of the three is
     * used by at least one mapping below.
     */
    private static final int M3UA_LOCAL_AS_FRO_TYPE = 2050;
    private static final int M3UA_REMOTE_AS_FRO_TYPE = 2052;
    private static final int M3UA_FRO_TYPE = 2057;
    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private FroAlarmMappings() { }

    static void initiate()
    {
        initGenericAlarms();
        initNonGenericAlarns();
    }

    private static void initNonGenericAlarns()
    {
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_ASSOCIATION_DOWN_64,124,525852,525916, "M3uAssociation");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_MTP3B_ROUTE_SET_UNAVAILABLE_71,111,525843,525907, "Mtp3bSrs");
        // The link-out-of-service alarm is registered four times with identical numbers, once per
        // name string, so each of the four names gets the same mapping.
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_MTP3B_LINK_OUT_OF_SERVICE_70,4,525847,525911, "Mtp3bSlAnsi");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_MTP3B_LINK_OUT_OF_SERVICE_70,4,525847,525911, "Mtp3bSlChina");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_MTP3B_LINK_OUT_OF_SERVICE_70,4,525847,525911, "Mtp3bSlItu");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_MTP3B_LINK_OUT_OF_SERVICE_70,4,525847,525911, "Mtp3bSlTtc");
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_SCCP_REMOTE_SUBSYSTEM_UNAVAILABLE_101,33,525341,525403, "SccpApRemote");
        // Alarm 195 is also registered in initGenericAlarms; here it reuses the two large numbers
        // and the name of the association-down mapping above.
        AlarmHandler.registerAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_ASSOCIATION_CONGESTED_195,195,525852,525916, "M3uAssociation");
    }

    private static void initGenericAlarms()
    {
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_REMOTE_SP_DOWN_182,1, M3UA_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_ASSOCIATION_CONGESTED_195,195, M3UA_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_REMOTE_AS_DOWN_183,1, M3UA_REMOTE_AS_FRO_TYPE);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_M3UA_LOCAL_AS_DOWN_184,1, M3UA_LOCAL_AS_FRO_TYPE);
    }
}
