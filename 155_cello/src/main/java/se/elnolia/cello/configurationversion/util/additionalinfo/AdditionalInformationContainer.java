package se.elnolia.cello.configurationversion.util.additionalinfo;

import java.util.Vector;

/**
 * The info, warning and error traces made while a CV function ran (TraceData objects, in the
 * order they were made). They are reported with the action result.
 */
public class AdditionalInformationContainer {

  private final Vector myTraceInfos = new Vector();

  private final Vector myTraceWarnings = new Vector();

  private final Vector myTraceErrors = new Vector();

  public Vector getTraceInfos() {
    return myTraceInfos;
  }

  public Vector getTraceWarnings() {
    return myTraceWarnings;
  }

  public Vector getTraceErrors() {
    return myTraceErrors;
  }

  public String toString() {
    return "AdditionalInformationContainer:\n\tinfos: " + myTraceInfos + "\n\twarnings: " + myTraceWarnings
        + "\n\terrors: " + myTraceErrors;
  }
}
