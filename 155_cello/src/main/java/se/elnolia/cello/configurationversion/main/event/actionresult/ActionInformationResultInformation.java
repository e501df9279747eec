package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * One information value of the result of a CV action (see EnumCVActionResultInformation), e.g.
 * "CV is not found". It is reported in the additionalActionResultData attribute of the
 * ConfigurationVersion MO, together with a text.
 */
public class ActionInformationResultInformation {

  private final int myIdentifier;

  private final String myDescription;

  public ActionInformationResultInformation(int anIdentifier, String aDescription) {
    myIdentifier = anIdentifier;
    myDescription = aDescription;
  }

  /** @return the EnumCVActionResultInformation value */
  public int getIdentifier() {
    return myIdentifier;
  }

  public String getDescription() {
    return myDescription;
  }

  public String toString() {
    return getClass().getName() + ": " + myIdentifier + " (" + myDescription + ")";
  }
}
