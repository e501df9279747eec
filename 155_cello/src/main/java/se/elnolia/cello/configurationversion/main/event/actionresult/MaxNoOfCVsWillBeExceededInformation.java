package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Max number of CVs will be exceeded".
 */
public class MaxNoOfCVsWillBeExceededInformation extends ActionInformationResultErrorInformation {

  public MaxNoOfCVsWillBeExceededInformation() {
    super(EnumCVActionResultInformation.MAX_NUMBER_OF_CVS_WILL_BE_EXCEEDED, "Max number of CVs will be exceeded");
  }
}
