package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV function (action) being executed or reported on: its identifier (for the actions of
 * EnumCVInvokedAction, the value written to the invokedAction of the actionResult attribute, else
 * -1), its action name and a slogan.
 */
public class CV_ActionResultDataTypeOfInvokedActionValue {

  /** The identifier of an action that EnumCVInvokedAction does not list. */
  public static final int NOT_AN_INVOKED_ACTION = -1;

  private final int myIdentifier;

  private final String myName;

  private final String mySlogan;

  public CV_ActionResultDataTypeOfInvokedActionValue(int anIdentifier, String aName, String aSlogan) {
    myIdentifier = anIdentifier;
    myName = aName;
    mySlogan = aSlogan;
  }

  public int getIdentifier() {
    return myIdentifier;
  }

  public String getName() {
    return myName;
  }

  public String getSlogan() {
    return mySlogan;
  }

  public String toString() {
    return myName + " (" + mySlogan + ", " + myIdentifier + ")";
  }
}
