/*
 * Detailed-activity event for verifying the core central MP, where the caller gives only the
 * source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying core central mp".
 */
public class VerifyingCoreCentralMpEvent extends DetailedActivityEvent {

  public VerifyingCoreCentralMpEvent(Object aSource) {
    // The slogan keeps the lowercase "mp".
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_CORE_CENTRAL_MP, "Verifying core central mp");
  }
}
