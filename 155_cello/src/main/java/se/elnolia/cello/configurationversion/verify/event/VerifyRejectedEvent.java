package se.elnolia.cello.configurationversion.verify.event;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.configurationversion.base.ResponseRejectedInfosEvent;

/**
 * The verification of a CV before restore could not be carried out; the reasons are in the
 * additional result data.
 */
public class VerifyRejectedEvent extends ResponseRejectedInfosEvent {

  public VerifyRejectedEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, String aHTML_FilePathAndName) {
    super(aSource, aTraceInfos, aTraceWarnings, aTraceErrors, anAdditionalResultData, aCV_Name, aHTML_FilePathAndName,
        null, null);
  }
}
