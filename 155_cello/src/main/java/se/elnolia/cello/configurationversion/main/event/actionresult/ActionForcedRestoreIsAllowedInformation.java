package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Action forced restore is allowed".
 */
public class ActionForcedRestoreIsAllowedInformation extends ActionInformationResultInformation {

  public ActionForcedRestoreIsAllowedInformation() {
    super(EnumCVActionResultInformation.ACTION_FORCED_RESTORE_IS_ALLOWED, "Action forced restore is allowed");
  }
}
