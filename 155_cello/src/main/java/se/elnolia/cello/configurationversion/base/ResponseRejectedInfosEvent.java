package se.elnolia.cello.configurationversion.base;

/**
 * A rejecting answer that refers to a file with the detailed reasons (e.g. the HTML verify
 * result).
 */
public abstract class ResponseRejectedInfosEvent extends ResponseEvent {

  private String myPathToDetailedInformation = null;

  public ResponseRejectedInfosEvent(Object aSource, String aCV_Name) {
    super(aSource, aCV_Name);
  }

  public void setPathToDetailedInformation(String aPath) {
    myPathToDetailedInformation = aPath;
  }

  public String getPathToDetailedInformation() {
    return myPathToDetailedInformation;
  }
}
