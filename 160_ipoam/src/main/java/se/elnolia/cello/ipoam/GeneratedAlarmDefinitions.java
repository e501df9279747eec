/*
 * Holds the numeric ids of two alarms and three events and registers them with a supplied
 * definition repository. init registers each id with its display name. The alarms also get three
 * further string arguments, passed as given. Callers report using these constants, so an id must
 * match what init registered.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Contains alarm and event definitions.
 */
public class GeneratedAlarmDefinitions
{

   // ------------------------------------------------------------------------
   //
   // ALARM CATEGORY STUFF

   // Alarm numbers
   public static final int ALARM_OSPF_WORKING_MODE_DISABLED_72              = 72;
   public static final int ALARM_DUPLICATE_IP_ADDRESS_FAULT_224             = 224;

   // ------------------------------------------------------------------------
   //
   // EVENT CATEGORY STUFF

   // Event numbers
   public static final int EVENT_A_NON_LOCAL_MAU_HAS_BEEN_CHOSEN_AS_THE_ACTIVE_CLIENT_5 =
         5 ;
   /**
    * Events 13 and 14 form a failed/recovered pair for the same supervision.
    */
   public static final int EVENT_IP_OVER_ATM_LINK_SUPERVISION_FAILED_13     = 13;
   public static final int EVENT_IP_OVER_ATM_LINK_SUPERVISION_RECOVERED_14  = 14;

   // ------------------------------------------------------------------------
   //
   /**
    * Call this method in order to register
    * alarm/event definitions.
    */
   public static void init(AlarmManager.DefinitionRepository defRepo)
   {
      // Register alarms
      defRepo.registerAlarmDef(ALARM_OSPF_WORKING_MODE_DISABLED_72,"OSPF - Working Mode Disabled","x1",
                                            "572","3");
      // The trailing string arguments are passed through unchanged in the same order as for alarm
      // 72.
      defRepo.registerAlarmDef(ALARM_DUPLICATE_IP_ADDRESS_FAULT_224,"Duplicate IP Address Fault","x1",
                                            "305","3");
      // Register events
      defRepo.registerEventDef(EVENT_A_NON_LOCAL_MAU_HAS_BEEN_CHOSEN_AS_THE_ACTIVE_CLIENT_5,"A Non-Local MAU Has Been Chosen as the Active Client");
      defRepo.registerEventDef(EVENT_IP_OVER_ATM_LINK_SUPERVISION_FAILED_13,"Ip over ATM Link Supervision Failed");
      defRepo.registerEventDef(EVENT_IP_OVER_ATM_LINK_SUPERVISION_RECOVERED_14,"Ip over ATM Link Supervision Recovered");
   }
}
