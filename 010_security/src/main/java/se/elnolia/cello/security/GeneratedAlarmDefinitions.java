/*
 * Holds the numeric identifiers of the security alarms and events and registers each one, with its
 * display name, in the alarm manager's definition repository. SecurityMgr.init passes that
 * repository in and then calls FroAlarmMappings, which maps the same seven alarm identifiers. The
 * constants here are therefore the shared keys between both files.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {
    

    /**
     * These are the alarm identifiers, and each name ends with its own value, for example
     * ALARM_SECURITY_LEVEL_FAULT_102 is 102. FroAlarmMappings refers to all seven of them.
     */
    public final static int ALARM_SECURITY_LEVEL_FAULT_102 = 102;

    public final static int ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128 = 128;

    public final static int ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45 = 45;

    public final static int ALARM_PASSWORD_FILE_FAULT_73 = 73;

    public final static int ALARM_CREDENTIALS_ENROLLMENT_FAULT_167 = 167;

    public final static int ALARM_CREDENTIALS_VALIDITY_FAULT_168 = 168;

    public final static int ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226 = 226;

    /**
     * These are the event identifiers. Unlike the alarms, they get no generic mapping in
     * FroAlarmMappings.
     */
    public final static int EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7 = 7;
    
    public final static int EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_FAILED_8 = 8;
    
    public final static int EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9 = 9;
    
    public final static int EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10 = 10;
    
    public final static int EVENT_NODE_CREDENTIALS_EXPIRING_26 = 26;
    
    public final static int EVENT_NODE_CREDENTIALS_INSTALLED_27 = 27;
    
    public final static int EVENT_NODE_CREDENTIALS_ROLLED_BACK_28 = 28;

    
    /**
     * Registers each of the seven alarms with its identifier, display name and three string codes,
     * passed through unchanged. It then registers each of the seven events with only an identifier
     * and a name.
     */
    public static void init(AlarmManager.DefinitionRepository alarmRepository) {
        
        alarmRepository.registerAlarmDef(ALARM_SECURITY_LEVEL_FAULT_102, "Security Level Fault"
                , "x4", "307", "3");
        alarmRepository.registerAlarmDef(ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128, "Trusted Certificate Installation Fault"
                , "x4", "307", "4");
        alarmRepository.registerAlarmDef(ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45, "Local AA DB Installation Fault"
                , "x4", "307", "4");
        alarmRepository.registerAlarmDef(ALARM_PASSWORD_FILE_FAULT_73, "Password File Fault"
                , "x4", "307", "4");
        alarmRepository.registerAlarmDef(ALARM_CREDENTIALS_ENROLLMENT_FAULT_167, "Credentials Enrollment Fault"
                , "x4", "307", "5");
        alarmRepository.registerAlarmDef(ALARM_CREDENTIALS_VALIDITY_FAULT_168, "Credentials Validity Fault"
                , "x4", "307", "3");
        // This is the only alarm registered with codes other than x4 and 307 in its first two code
        // arguments.
        alarmRepository.registerAlarmDef(ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226, "User-Defined Profiles File Error"
                , "x2", "317", "3");
        // Events take no codes, only an identifier and the text shown for it.
        alarmRepository.registerEventDef(EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_COMPLETED_7 , "Download of Local AA Database completed");
        alarmRepository.registerEventDef(EVENT_DOWNLOAD_OF_LOCAL_AA_DATABASE_FAILED_8, "Download of Local AA Database failed");
        alarmRepository.registerEventDef(EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_COMPLETED_9, "Download of Trusted Certificates completed");
        alarmRepository.registerEventDef(EVENT_DOWNLOAD_OF_TRUSTED_CERTIFICATES_FAILED_10, "Download of Trusted Certificates failed");
        alarmRepository.registerEventDef(EVENT_NODE_CREDENTIALS_EXPIRING_26, "Node Credentials expiring");
        alarmRepository.registerEventDef(EVENT_NODE_CREDENTIALS_INSTALLED_27, "Node Credentials installed");
        alarmRepository.registerEventDef(EVENT_NODE_CREDENTIALS_ROLLED_BACK_28, "Node Credentials rolled back");

        

    }
}
