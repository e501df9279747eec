package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Action forced restore is not allowed".
 */
public class ActionForcedRestoreIsNotAllowedInformation extends ActionInformationResultInformation {

  public ActionForcedRestoreIsNotAllowedInformation() {
    super(EnumCVActionResultInformation.ACTION_FORCED_RESTORE_IS_NOT_ALLOWED, "Action forced restore is not allowed");
  }
}
