package se.elnolia.cello.configurationversion.base;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultInformation;

/**
 * A rejecting answer: besides the data of every response it tells why (an action result
 * information value and a text), if a single reason is known.
 */
public abstract class ResponseRejectedInfosEvent extends ResponseEvent {

  private final ActionInformationResultInformation myActionInformationResultErrorInformation;

  private final String myAdditionalInformationToActionInformation;

  public ResponseRejectedInfosEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, String aPathToDetailedInformation,
      ActionInformationResultInformation anActionInformationResultErrorInformation,
      String anAdditionalInformationToActionInformation) {
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, anAdditionalResultData, aCV_Name, aPathToDetailedInformation);
    myActionInformationResultErrorInformation = anActionInformationResultErrorInformation;
    myAdditionalInformationToActionInformation = anAdditionalInformationToActionInformation;
  }

  /** @return the reason of the rejection, or null if none single reason is known */
  public ActionInformationResultInformation getActionInformationResultErrorInformation() {
    return myActionInformationResultErrorInformation;
  }

  public String getAdditionalInformationToActionInformation() {
    return myAdditionalInformationToActionInformation;
  }

  public boolean isConfirmed() {
    return false;
  }
}
