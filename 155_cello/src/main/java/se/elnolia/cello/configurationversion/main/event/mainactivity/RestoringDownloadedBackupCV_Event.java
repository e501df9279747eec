/*
 * Main-activity event for restoring a downloaded backup CV, where the caller supplies only the
 * source.
 */
package se.elnolia.cello.configurationversion.main.event.mainactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;

/**
 * The currentMainActivity "Restoring downloaded backup cv".
 */
public class RestoringDownloadedBackupCV_Event extends MainActivityEvent {

  public RestoringDownloadedBackupCV_Event(Object aSource) {
    // The identifier and slogan are identical for every instance.
    super(aSource, EnumCVCurrentMainActivity.RESTORING_DOWNLOADED_BACKUP_CV, "Restoring downloaded backup cv");
  }
}
