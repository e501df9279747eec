/*
 * Detailed-activity event for verifying load module checksums, where only the source comes from
 * the caller.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying checksum for load modules".
 */
public class VerifyingChecksumForLoadModulesEvent extends DetailedActivityEvent {

  public VerifyingChecksumForLoadModulesEvent(Object aSource) {
    // toString shows the code followed by "(Verifying checksum for load modules)".
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_CHECKSUM_FOR_LOAD_MODULES, "Verifying checksum for load modules");
  }
}
