package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * One entry of the additionalActionResultData attribute of the ConfigurationVersion MO: an
 * action result information value and a text that tells more. An entry may be marked as an
 * error, i.e. a reason for the action to fail.
 */
public class ActionAdditionalResultData {

  private final ActionInformationResultInformation myInformation;

  private final String myAdditionalInformation;

  private final boolean myIsError;

  public ActionAdditionalResultData(ActionInformationResultInformation anInformation, String anAdditionalInformation) {
    this(anInformation, anAdditionalInformation, anInformation instanceof ActionInformationResultErrorInformation);
  }

  public ActionAdditionalResultData(ActionInformationResultInformation anInformation, String anAdditionalInformation,
      boolean anIsError) {
    myInformation = anInformation;
    myAdditionalInformation = anAdditionalInformation;
    myIsError = anIsError;
  }

  public ActionInformationResultInformation getInformation() {
    return myInformation;
  }

  public String getAdditionalInformation() {
    return myAdditionalInformation;
  }

  public boolean isError() {
    return myIsError;
  }

  public String toString() {
    return "ActionAdditionalResultData: " + myInformation + "\n\t" + myAdditionalInformation;
  }
}
