package se.elnolia.cello.configurationversion.create;

/**
 * The answer of the CV management FRO to a create CV request: its result code (SignalHandler's
 * codes; -1 when the FRO did not answer) and the name of the CV.
 */
public class CV_ResultInformation {

  private final int myResult;

  private final String myCV_Name;

  private final String myResultMessage;

  public CV_ResultInformation(int aResult, String aCV_Name, String aResultMessage) {
    myResult = aResult;
    myCV_Name = aCV_Name;
    myResultMessage = aResultMessage;
  }

  public int getResult() {
    return myResult;
  }

  public String toString() {
    return "Create CV '" + myCV_Name + "': result " + myResult + " (" + myResultMessage + ")";
  }
}
