/*
 * Builds the rejection response of a restore, carrying the reason both as the event's action
 * information and as its only additional result entry.
 */
package se.elnolia.cello.configurationversion.restore;

import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.ResponseRejectedInfosEvent;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionAdditionalResultData;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultInformation;

/**
 * A restore could not be carried out, for the given reason.
 */
public class RestoreRejectedEvent extends ResponseRejectedInfosEvent {

  public RestoreRejectedEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      ActionInformationResultInformation anActionInformationResultErrorInformation,
      String anAdditionalInformationToActionInformation, String aCV_Name) {
    // A new empty list is handed to the superclass as the additional result data, so the entry
    // added next is the only one.
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, new LinkedList(), aCV_Name, null,
        anActionInformationResultErrorInformation, anAdditionalInformationToActionInformation);
    // The entry is built from the same reason and text, with the flag true. CV_ActionResultCreator
    // reads this collection to make the additional result structs.
    getAdditionalResultDataVerificationResultInformations().add(
        new ActionAdditionalResultData(anActionInformationResultErrorInformation, anAdditionalInformationToActionInformation, true));
  }
}
