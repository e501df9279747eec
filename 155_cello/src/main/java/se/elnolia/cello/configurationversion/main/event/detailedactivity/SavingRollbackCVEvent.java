/*
 * Detailed-activity event for saving the rollback CV, where the caller supplies only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Saving rollback cv".
 */
public class SavingRollbackCVEvent extends DetailedActivityEvent {

  public SavingRollbackCVEvent(Object aSource) {
    // The slogan keeps the lowercase "cv".
    super(aSource, EnumCVCurrentDetailedActivity.SAVING_ROLLBACK_CV, "Saving rollback cv");
  }
}
