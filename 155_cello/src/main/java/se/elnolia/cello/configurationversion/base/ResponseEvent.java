package se.elnolia.cello.configurationversion.base;

import java.util.Collection;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The answer of a CV sub function (e.g. verify restore) to a request on a CV: the info, warning
 * and error traces made while it ran, the additional result data (ActionAdditionalResultData) and
 * the path of a file with detailed information (e.g. the HTML verify result), if any.
 */
public abstract class ResponseEvent extends EventObject {

  private final Vector myTraceInfos;

  private final Vector myTraceWarnings;

  private final Vector myTraceErrors;

  private final Collection myAdditionalResultDataVerificationResultInformations;

  private final String myCV_Name;

  private String myPathToDetailedInformation;

  public ResponseEvent(Object aSource, Vector aTraceInfos, Vector aTraceWarnings, Vector aTraceErrors,
      Collection anAdditionalResultData, String aCV_Name, String aPathToDetailedInformation) {
    super(aSource);
    myTraceInfos = aTraceInfos == null ? new Vector() : aTraceInfos;
    myTraceWarnings = aTraceWarnings == null ? new Vector() : aTraceWarnings;
    myTraceErrors = aTraceErrors == null ? new Vector() : aTraceErrors;
    myAdditionalResultDataVerificationResultInformations = anAdditionalResultData == null ? new LinkedList()
        : anAdditionalResultData;
    myCV_Name = aCV_Name;
    myPathToDetailedInformation = aPathToDetailedInformation;
  }

  public Vector getTraceInfos() {
    return myTraceInfos;
  }

  public Vector getTraceWarnings() {
    return myTraceWarnings;
  }

  public Vector getTraceErrors() {
    return myTraceErrors;
  }

  /** @return the ActionAdditionalResultData entries of the response (the live collection) */
  public Collection getAdditionalResultDataVerificationResultInformations() {
    return myAdditionalResultDataVerificationResultInformations;
  }

  public String getCV_Name() {
    return myCV_Name;
  }

  public String getPathToDetailedInformation() {
    return myPathToDetailedInformation;
  }

  public void setPathToDetailedInformation(String aPath) {
    myPathToDetailedInformation = aPath;
  }

  /** @return true if the request was carried out (a confirmed response). */
  public abstract boolean isConfirmed();

  public String toString() {
    return getClass().getName() + ": " + myCV_Name + "\n\tadditional result data: "
        + myAdditionalResultDataVerificationResultInformations + "\n\tpath to detailed information: "
        + myPathToDetailedInformation;
  }
}
