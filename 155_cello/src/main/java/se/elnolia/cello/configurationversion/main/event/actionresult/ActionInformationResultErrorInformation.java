package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * An action result information value that is the reason an action failed.
 */
public class ActionInformationResultErrorInformation extends ActionInformationResultInformation {

  public ActionInformationResultErrorInformation(int anIdentifier, String aDescription) {
    super(anIdentifier, aDescription);
  }
}
