/*
 * Carries a successful restore verification to listeners as a ResponseEvent. Besides the trace
 * vectors and CV name, it holds the allowed restore variants, the corrupted and missing UP
 * collections, and the VerifyResultInfo from which the HTML page can be written. All four are set
 * once in the constructor and returned as given.
 */
package se.elnolia.cello.configurationversion.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.ResponseEvent;
import se.elnolia.cello.configurationversion.verify.control.RestoreVariantActionsAllowed;
import se.elnolia.cello.configurationversion.verify.html.VerifyResultInfo;

/**
 * The verification made as the first step of a restore has been carried out: which restore
 * variants it allows, the corrupted and missing UPs, and the full result for the HTML file.
 */
public class VerifyConfirmedDetailedEvent extends ResponseEvent {

  private final RestoreVariantActionsAllowed myRestoreVariantActionsAllowed;

  private final Collection myCorruptedUPs;

  private final Collection myMissingUPs;

  private final VerifyResultInfo myVerifyResultInfo;

  public VerifyConfirmedDetailedEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, RestoreVariantActionsAllowed aRestoreVariantActionsAllowed,
      Collection aCorruptedUPs, Collection aMissingUPs, VerifyResultInfo aVerifyResultInfo) {
    // The HTML file path argument of ResponseEvent is null, because the result travels as a
    // VerifyResultInfo object rather than as the path of a written file.
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, anAdditionalResultData, aCV_Name, null);
    myRestoreVariantActionsAllowed = aRestoreVariantActionsAllowed;
    // Stored without copying, so a change made to the passed collection afterwards shows through
    // getCorruptedUPs.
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

  /**
   * Returns true for every instance of this event.
   */
  public boolean isConfirmed() {
    return true;
  }
}
