/*
 * Detailed-activity event for starting supervision of the restore confirmation time, where callers
 * supply only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Initiating confirm restore time supervision".
 */
public class InitiatingConfirmRestoreTimeSupervisionEvent extends DetailedActivityEvent {

  public InitiatingConfirmRestoreTimeSupervisionEvent(Object aSource) {
    // Identifier and slogan are fixed, so two instances differ only by their source.
    super(aSource, EnumCVCurrentDetailedActivity.INITIATING_CONFIRM_RESTORE_TIME_SUPERVISION, "Initiating confirm restore time supervision");
  }
}
