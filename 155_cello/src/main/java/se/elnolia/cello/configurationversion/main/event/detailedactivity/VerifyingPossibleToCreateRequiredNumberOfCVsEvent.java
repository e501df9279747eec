/*
 * Detailed-activity event for checking that the required number of CVs can be created, where
 * callers supply only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying possible to create required number of cvs".
 */
public class VerifyingPossibleToCreateRequiredNumberOfCVsEvent extends DetailedActivityEvent {

  public VerifyingPossibleToCreateRequiredNumberOfCVsEvent(Object aSource) {
    // Identifier and slogan are fixed, so instances differ only in their source.
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_POSSIBLE_TO_CREATE_REQUIRED_NUMBER_OF_CVS, "Verifying possible to create required number of cvs");
  }
}
