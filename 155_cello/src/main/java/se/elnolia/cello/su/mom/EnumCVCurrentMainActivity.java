/*
 * Names the main activity codes 0 to 14 as int constants; the fields have no modifiers but are
 * implicitly public static final because they sit in an interface.
 */
package se.elnolia.cello.su.mom;

public interface EnumCVCurrentMainActivity {
    /**
     * IDLE is 0, so a zero code means no activity is running.
     */
    int IDLE = 0;
    int CREATING_CV = 1;
    int DELETING_CV = 2;
    int REMOVING_CV_FROM_ROLLBACK_LIST = 3;
    int SETTING_CV_FIRST_IN_ROLLBACK_LIST = 4;
    int SETTING_CV_AS_STARTABLE = 5;
    int EXPORTING_BACKUP_CV = 6;
    int IMPORTING_BACKUP_CV = 7;
    int RESTORING_DOWNLOADED_BACKUP_CV = 8;
    int VERIFYING_DOWNLOADED_BACKUP_CV_BEFORE_RESTORE = 9;
    int CANCELLING_RESTORE_OF_DOWNLOADED_BACKUP_CV = 10;
    int CONFIRMING_RESTORE_OF_DOWNLOADED_BACKUP_CV = 11;
    int CHANGING_RESTORE_CONFIRMATION_TIMEOUT = 12;
    int CONFIG_COUNTDOWN_ONGOING = 13;
    int EMERGENCY_RESTORE_OF_DOWNLOADED_BACKUP_CV = 14;
}
