/*
 * Declares the numeric identifiers of the SS7 alarms and registers each one's definition with a
 * fault-management repository. Each constant's value equals the number at the end of its name.
 * FroAlarmMappings refers to these constants, and Ss7Mgr.init calls init before
 * FroAlarmMappings.initiate.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {

public static final int ALARM_M3UA_LOCAL_AS_DOWN_184 = 184;

public static final int ALARM_M3UA_ASSOCIATION_DOWN_64 = 64;

public static final int ALARM_MTP3B_ROUTE_SET_UNAVAILABLE_71 = 71;

public static final int ALARM_MTP3B_LINK_OUT_OF_SERVICE_70 = 70;

public static final int ALARM_SCCP_REMOTE_SUBSYSTEM_UNAVAILABLE_101 = 101;

public static final int ALARM_M3UA_REMOTE_SP_DOWN_182 = 182;

public static final int ALARM_M3UA_REMOTE_AS_DOWN_183 = 183;

public static final int ALARM_M3UA_ASSOCIATION_CONGESTED_195 = 195;


/**
 * Registers one definition per constant above.
 */
public static void init(AlarmManager.DefinitionRepository repo){
        // Each call passes the identifier, a readable name and three more string fields. There is
        // one call for each of the eight constants, so adding an alarm needs both a new constant
        // and a call here.
        repo.registerAlarmDef(ALARM_M3UA_LOCAL_AS_DOWN_184, "M3UA Local AS Down", "x1", "14", "3");
        repo.registerAlarmDef(ALARM_M3UA_ASSOCIATION_DOWN_64, "M3UA Association Down", "x1", "14", "3");
        repo.registerAlarmDef(ALARM_MTP3B_ROUTE_SET_UNAVAILABLE_71, "MTP3b Route Set Unavailable", "x1", "572", "3");
        repo.registerAlarmDef(ALARM_MTP3B_LINK_OUT_OF_SERVICE_70, "MTP3b Link Out of Service", "x1", "14", "5");
        repo.registerAlarmDef(ALARM_SCCP_REMOTE_SUBSYSTEM_UNAVAILABLE_101, "SCCP Remote Subsystem Unavailable", "x1", "14", "5");
        repo.registerAlarmDef(ALARM_M3UA_REMOTE_SP_DOWN_182, "M3UA Remote SP Down", "x1", "14", "3");
        repo.registerAlarmDef(ALARM_M3UA_REMOTE_AS_DOWN_183, "M3UA Remote AS Down", "x1", "14", "3");
        repo.registerAlarmDef(ALARM_M3UA_ASSOCIATION_CONGESTED_195, "M3UA Association Congested", "x1", "308", "5");
}

}
