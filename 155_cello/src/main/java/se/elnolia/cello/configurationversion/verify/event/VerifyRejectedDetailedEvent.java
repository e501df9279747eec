/*
 * Carries a failed restore verification to listeners as a ResponseRejectedInfosEvent. It holds the
 * error information and its extra text for the action result. It also carries the same restore
 * variants, corrupted and missing UP collections and VerifyResultInfo as the confirmed detailed
 * event, so whatever was found before the failure can still be reported. The fields are set once
 * in the constructor and the getters return them unchanged.
 */
package se.elnolia.cello.configurationversion.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.ResponseRejectedInfosEvent;
import se.elnolia.cello.configurationversion.main.event.actionresult.ActionInformationResultErrorInformation;
import se.elnolia.cello.configurationversion.verify.control.RestoreVariantActionsAllowed;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;

/**
 * The verification made as the first step of a restore could not be carried out: the reason, the
 * restore variants (none allowed), the corrupted and missing UPs found so far, and the partial
 * result for the HTML file.
 */
public class VerifyRejectedDetailedEvent extends ResponseRejectedInfosEvent {

  private final RestoreVariantActionsAllowed myRestoreVariantActionsAllowed;

  private final Collection myCorruptedUPs;

  private final Collection myMissingUPs;

  private final VerifyResultInfo myVerifyResultInfo;

  public VerifyRejectedDetailedEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      ActionInformationResultErrorInformation anActionInformationResultErrorInformation,
      String anAdditionalInformationToActionInformation, Collection aCorruptedUPs, Collection aMissingUPs,
      VerifyResultInfo aVerifyResultInfo) {
    // The seventh argument, the HTML file path, is null. The error information and its additional
    // text go to the superclass, which keeps them for the action result.
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, anAdditionalResultData, aCV_Name, null,
        anActionInformationResultErrorInformation, anAdditionalInformationToActionInformation);
    myRestoreVariantActionsAllowed = aRestoreVariantActionsAllowed;
    // The collections are kept as passed, not copied, so later changes by the caller show through
    // the getters.
    myCorruptedUPs = aCorruptedUPs;
    myMissingUPs = aMissingUPs;
    myVerifyResultInfo = aVerifyResultInfo;
  }

  public RestoreVariantActionsAllowed getRestoreVariantActionsAllowed() {
    return myRestoreVariantActionsAllowed;
  }

  public Collection getCorruptedUPs() {
    return myCorruptedUPs;
  }

  public Collection getMissingUPs() {
    return myMissingUPs;
  }

  public VerifyResultInfo getVerifyResultInfo() {
    return myVerifyResultInfo;
  }
}
