/*
 * Main-activity event for an emergency restore of a downloaded backup CV, where only the event
 * source comes from the caller.
 */
package se.elnolia.cello.configurationversion.main.event.mainactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;

/**
 * The currentMainActivity "Emergency restore of downloaded backup cv".
 */
public class EmergencyRestoreOfDownloadedBackupCV_Event extends MainActivityEvent {

  public EmergencyRestoreOfDownloadedBackupCV_Event(Object aSource) {
    // getSlogan() returns the fixed text passed here.
    super(aSource, EnumCVCurrentMainActivity.EMERGENCY_RESTORE_OF_DOWNLOADED_BACKUP_CV, "Emergency restore of downloaded backup cv");
  }
}
