package se.elnolia.cello.configurationversion.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.ResponseEvent;

/**
 * The verification of a CV before restore has been carried out; the result (which restore
 * variants are allowed, the differences found) is in the additional result data and the HTML file.
 */
public class VerifyConfirmedEvent extends ResponseEvent {

  public VerifyConfirmedEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, String aHTML_FilePathAndName) {
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, anAdditionalResultData, aCV_Name, aHTML_FilePathAndName);
  }

  public boolean isConfirmed() {
    return true;
  }
}
