package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Action restore is not allowed".
 */
public class ActionRestoreIsNotAllowedInformation extends ActionInformationResultInformation {

  public ActionRestoreIsNotAllowedInformation() {
    super(EnumCVActionResultInformation.ACTION_RESTORE_IS_NOT_ALLOWED, "Action restore is not allowed");
  }
}
