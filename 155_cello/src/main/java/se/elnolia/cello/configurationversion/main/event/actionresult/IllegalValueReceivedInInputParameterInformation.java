package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Illegal value received in input parameter".
 */
public class IllegalValueReceivedInInputParameterInformation extends ActionInformationResultErrorInformation {

  public IllegalValueReceivedInInputParameterInformation() {
    super(EnumCVActionResultInformation.ILLEGAL_VALUE_RECEIVED_IN_INPUT_PARAMETER, "Illegal value received in input parameter");
  }
}
