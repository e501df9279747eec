package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "CV is not found".
 */
public class CV_IsNotFoundInformation extends ActionInformationResultErrorInformation {

  public CV_IsNotFoundInformation() {
    super(EnumCVActionResultInformation.CV_IS_NOT_FOUND, "CV is not found");
  }
}
