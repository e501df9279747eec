/*
 * Registers a generic alarm mapping for each of the seven security alarm identifiers defined in
 * GeneratedAlarmDefinitions, numbering them 1 to 7 in registration order and passing 3077 as the
 * third argument to every mapping.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings {
    /**
     * The private constructor keeps this class from being instantiated, since it only holds static
     * registration code.
     */
    private FroAlarmMappings() {}
    
    /**
     * Called from SecurityMgr.init after GeneratedAlarmDefinitions.init has registered the alarm
     * definitions.
     */
    static void initiate() {
        initGenericAlarms();
    }
    
    private static void initGenericAlarms() {
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_SECURITY_LEVEL_FAULT_102, 1, 3077); 
        
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128, 2, 3077); 
        
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45, 3, 3077); 
        
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_PASSWORD_FILE_FAULT_73, 4, 3077); 
        
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CREDENTIALS_ENROLLMENT_FAULT_167, 5, 3077);
        
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CREDENTIALS_VALIDITY_FAULT_168, 6, 3077);
         
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226, 7, 3077);
         
    }
}
