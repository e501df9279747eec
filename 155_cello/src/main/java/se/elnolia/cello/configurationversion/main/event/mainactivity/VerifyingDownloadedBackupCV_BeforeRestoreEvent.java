/*
 * Main-activity event for verifying a downloaded backup CV before it is restored, where callers
 * pass only the event source.
 */
package se.elnolia.cello.configurationversion.main.event.mainactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;

/**
 * The currentMainActivity "Verifying downloaded backup cv before restore".
 */
public class VerifyingDownloadedBackupCV_BeforeRestoreEvent extends MainActivityEvent {

  public VerifyingDownloadedBackupCV_BeforeRestoreEvent(Object aSource) {
    // toString prints the code followed by the slogan in parentheses.
    super(aSource, EnumCVCurrentMainActivity.VERIFYING_DOWNLOADED_BACKUP_CV_BEFORE_RESTORE, "Verifying downloaded backup cv before restore");
  }
}
