package se.elnolia.cello.extethswitch;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Alarm and event number constants plus their registration.
 */
public class GeneratedAlarmDefinitions {

    /**
     * Alarm Number: 193<Br>
     * Specific Problem: Ethernet Switch Port Overload
     */
    public static final int ALARM_ETHERNET_SWITCH_PORT_OVERLOAD_193 = 193;

    /**
     * Alarm Number: 192<Br>
     * Specific Problem: Ethernet Switch Port Congestion
     */
    public static final int ALARM_ETHERNET_SWITCH_PORT_CONGESTION_192 = 192;

    /**
     * Alarm Number: 170<Br>
     * Specific Problem: Ethernet Switch Port Fault
     */
    public static final int ALARM_ETHERNET_SWITCH_PORT_FAULT_170 = 170;

    /**
     * Alarm Number: 214<Br>
     * Specific Problem: Control Inter-Switch Link Fault
     */
    public static final int ALARM_CONTROL_INTER_SWITCH_LINK_FAULT_214 = 214;

    /**
     * Alarm Number: 215<Br>
     * Specific Problem: Control Inter-Switch Link Degraded
     */
    public static final int ALARM_CONTROL_INTER_SWITCH_LINK_DEGRADED_215 = 215;

    /**
     * Alarm Number: 216<Br>
     * Specific Problem: Control Inter-Switch Link Cabling Fault
     */
    public static final int ALARM_CONTROL_INTER_SWITCH_LINK_CABLING_FAULT_216 = 216;

    /**
     * Alarm Number: 217<Br>
     * Specific Problem: Ethernet Switch Module Port Degraded
     */
    public static final int ALARM_ETHERNET_SWITCH_MODULE_PORT_DEGRADED_217 = 217;

    
    /**
     * Event Number: 74<br>
     * 
     * Description: Port Blocked
     */
    public static final int EVENT_BPDU_GUARD_PORT_BLOCKED_74 = 74;
    
    /**
     * Event Number: 75<br>
     * 
     * Description: Port Unblocked
     */
    public static final int EVENT_BPDU_GUARD_PORT_UNBLOCKED_75 = 75;
    
    /**
     * Event Number: 76<br>
     * 
     * Description: Mode Transition to EDGE_OFF
     */
    public static final int EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_OFF_76 = 76;
    
    /**
     * Event Number: 77<br>
     * 
     * Description: Mode Transition to EDGE_ON
     */
    public static final int EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_ON_77 = 77;
    
    /**
     * Event Number: 78<br>
     * 
     * Description: Role transition to ALTERNATE
     */
    public static final int EVENT_STP_ROLE_TRANSITION_TO_ALTERNATE_78 = 78;
    
    /**
     * Event Number: 79<br>
     * 
     * Description: Role transition to ROOT
     */
    public static final int EVENT_STP_ROLE_TRANSITION_TO_ROOT_79 = 79;
    
    /**
     * Event Number: 93<br>
     * 
     * Description: Control Switch Backplane Port Overload
     */
    public static final int EVENT_CONTROL_SWITCH_BACKPLANE_PORT_OVERLOAD_93 = 93;
    
    /**
     * Event Number: 94<br>
     * 
     * Description: Control Switch Backplane Port Degraded
     */
    public static final int EVENT_CONTROL_SWITCH_BACKPLANE_PORT_DEGRADED_94 = 94;
    
    /**
     * Event Number: 95<br>
     * 
     * Description: Control Switch Port Not Configured
     */
    public static final int EVENT_CONTROL_SWITCH_PORT_NOT_CONFIGURED_95 = 95;
    
    /**
     * Event Number: 96<br>
     * 
     * Description: Ethernet Switch Backplane Port Congestion
     */
    public static final int EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_CONGESTION_96 = 96;
    
    /**
     * Event Number: 97<br>
     * 
     * Description: Ethernet Switch Backplane Port Overload
     */
    public static final int EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_OVERLOAD_97 = 97;
    
    /**
     * Event Number: 98<br>
     * 
     * Description: Ethernet Switch Backplane Port Degraded
     */
    public static final int EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_DEGRADED_98 = 98;
    

    /**
     * Registers seven alarms and twelve events. ExtEthSwitchMgr.init calls this before
     * initiateFroAlarmMappings, which refers to alarms 170, 192, 193 and 217. Every argument after
     * the number is passed as a string.
     */
    public static void init(AlarmManager.DefinitionRepository repo) {
        repo.registerAlarmDef(ALARM_ETHERNET_SWITCH_PORT_OVERLOAD_193, // alarm number
                "Ethernet Switch Port Overload", // description
                "x1", // category string
                "343", // MCCM string
                "3"); // alarm severity (see integration library)
        
        // Severity "4" here differs from the "3" used by every other alarm in this method.
        repo.registerAlarmDef(ALARM_ETHERNET_SWITCH_PORT_CONGESTION_192, // alarm number
                "Ethernet Switch Port Congestion", // description
                "x1", // category string
                "343", // MCCM string
                "4"); // alarm severity (see integration library)
        
        repo.registerAlarmDef(ALARM_ETHERNET_SWITCH_PORT_FAULT_170, // alarm number
                "Ethernet Switch Port Fault", // description
                "x1", // category string
                "517", // MCCM string
                "3"); // alarm severity (see integration library)
        
        // Alarms 214 to 217 use category "x5". The three port alarms above use "x1".
        repo.registerAlarmDef(ALARM_CONTROL_INTER_SWITCH_LINK_FAULT_214, // alarm number
                "Control Inter-Switch Link Fault", // description
                "x5", // category string
                "10", // MCCM string
                "3"); // alarm severity (see integration library)
        
        repo.registerAlarmDef(ALARM_CONTROL_INTER_SWITCH_LINK_DEGRADED_215, // alarm number
                "Control Inter-Switch Link Degraded", // description
                "x5", // category string
                "10", // MCCM string
                "3"); // alarm severity (see integration library)
        
        repo.registerAlarmDef(ALARM_CONTROL_INTER_SWITCH_LINK_CABLING_FAULT_216, // alarm number
                "Control Inter-Switch Link Cabling Fault", // description
                "x5", // category string
                "69", // MCCM string
                "3"); // alarm severity (see integration library)
        
        repo.registerAlarmDef(ALARM_ETHERNET_SWITCH_MODULE_PORT_DEGRADED_217, // alarm number
                "Ethernet Switch Module Port Degraded", // description
                "x5", // category string
                "10", // MCCM string
                "3"); // alarm severity (see integration library)
        
        // Event descriptions here are worded differently from the constant Javadoc, for example
        // "BPDU Guard, Port Blocked" against "Port Blocked".
        repo.registerEventDef(EVENT_BPDU_GUARD_PORT_BLOCKED_74, "BPDU Guard, Port Blocked");
        repo.registerEventDef(EVENT_BPDU_GUARD_PORT_UNBLOCKED_75, "BPDU Guard, Port Unblocked");
        repo.registerEventDef(EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_OFF_76, "Edge Port Mode transition to EDGE_OFF");
        repo.registerEventDef(EVENT_EDGE_PORT_MODE_TRANSITION_TO_EDGE_ON_77, "Edge Port Mode transition to EDGE_ON");
        repo.registerEventDef(EVENT_STP_ROLE_TRANSITION_TO_ALTERNATE_78, "STP Role transition to ALTERNATE");
        repo.registerEventDef(EVENT_STP_ROLE_TRANSITION_TO_ROOT_79, "STP Role transition to ROOT");
        repo.registerEventDef(EVENT_CONTROL_SWITCH_BACKPLANE_PORT_OVERLOAD_93, "Control Switch Backplane Port Overload");
        repo.registerEventDef(EVENT_CONTROL_SWITCH_BACKPLANE_PORT_DEGRADED_94, "Control Switch Backplane Port Degraded");
        repo.registerEventDef(EVENT_CONTROL_SWITCH_PORT_NOT_CONFIGURED_95, "Control Switch Port Not Configured");
        repo.registerEventDef(EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_CONGESTION_96, "Ethernet Switch Backplane Port Congestion");
        repo.registerEventDef(EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_OVERLOAD_97, "Ethernet Switch Backplane Port Overload");
        repo.registerEventDef(EVENT_ETHERNET_SWITCH_BACKPLANE_PORT_DEGRADED_98, "Ethernet Switch Backplane Port Degraded");

    }
}
