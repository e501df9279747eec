/*
 * Action result information value for a manually cancelled restore, built on the error base class.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Restore manually cancelled".
 */
public class RestoreManuallyCancelledInformation extends ActionInformationResultErrorInformation {

  public RestoreManuallyCancelledInformation() {
    // Code and slogan are fixed, and there is no description argument.
    super(EnumCVActionResultInformation.RESTORE_MANUALLY_CANCELLED, "Restore manually cancelled");
  }
}
