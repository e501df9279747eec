/*
 * Fixed result information value for an allowed restore. Its type is not the error subclass, so
 * ActionAdditionalResultData's two-argument constructor marks it as not an error.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Action restore is allowed".
 */
public class ActionRestoreIsAllowedInformation extends ActionInformationResultInformation {

  public ActionRestoreIsAllowedInformation() {
    super(EnumCVActionResultInformation.ACTION_RESTORE_IS_ALLOWED, "Action restore is allowed");
  }
}
