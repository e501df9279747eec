/*
 * Holds the numeric ids of two licensing alarms and nine licensing events as public constants, and
 * init registers each id with a display name in the alarm definition repository it is given.
 * Alarms go through registerAlarmDef with three further strings, and events go through
 * registerEventDef with a name only. The constants and the literals in init are separate copies of
 * the same numbers, so an id changed in one place must also be changed in the other.
 */
package se.elnolia.cello.licensing;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {
    
      
    public static final int ALARM_EMERGENCY_UNLOCK_OF_SOFTWARE_LICENSING_14 = 14;
    
    
      
    public static final int ALARM_LICENSE_KEY_FILE_FAULT_171 = 171;
    
    
      
    public static final int EVENT_LICENSING_CAPACITYCHANGE_15 = 15;
    
    
      
    public static final int EVENT_LICENSING_FAULTYFORMATVERSION_16 = 16;
    
    
      
    public static final int EVENT_LICENSING_FAULTYLICENSEKEY_17 = 17;
    
    
      
    public static final int EVENT_LICENSING_FAULTYSEQNUM_18 = 18;
    
    
      
    public static final int EVENT_LICENSING_FAULTYSIGNATURE_19 = 19;
    
    
      
    public static final int EVENT_LICENSING_FEATURECHANGE_20 = 20;
    
    
      
    public static final int EVENT_LICENSING_FINGERPRINTMISMATCH_21 = 21;
    
    
      
    public static final int EVENT_LICENSING_MULTIPLELICENSES_22 = 22;
    
    
      
    /**
     * Event id 86 lies outside the 15 to 22 run used by the other events, and init registers it
     * last.
     */
    public static final int EVENT_LICENSING_SWLTMISMATCH_86 = 86;
    

    /**
     * Registers the two alarms first and then the nine events, one repository call each. Nothing
     * is remembered between calls, so calling init again repeats every registration.
     */
    public static void init(AlarmManager.DefinitionRepository alarmDefinitionRepository) {
        
        // The two alarm registrations share the string "x4" and differ only in their id, their
        // name and the last two strings.
        alarmDefinitionRepository.registerAlarmDef(
            14,
            
            "Emergency Unlock of Software Licensing",
            "x4",
            "1",
            "4"
            );
        
        
        
        alarmDefinitionRepository.registerAlarmDef(
            171,
            
            "License Key File Fault",
            "x4",
            "307",
            "2"
            );
        
        
        
        alarmDefinitionRepository.registerEventDef(
            15,
            
            "Licensing_CapacityChange");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            16,
            
            "Licensing_FaultyFormatVersion");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            17,
            
            "Licensing_FaultyLicenseKey");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            18,
            
            "Licensing_FaultySeqNum");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            19,
            
            "Licensing_FaultySignature");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            20,
            
            "Licensing_FeatureChange");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            21,
            
            "Licensing_FingerPrintMismatch");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            22,
            
            "Licensing_MultipleLicenses");
        
        
        
        alarmDefinitionRepository.registerEventDef(
            86,
            
            "Licensing_SwltMismatch");
        
        
    }
}
