package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * A configuration countdown action, named by the caller.
 */
public class InvokedCountdownActivatedInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedCountdownActivatedInformation(String aName, String aSlogan) {
    super(NOT_AN_INVOKED_ACTION, aName, aSlogan);
  }
}
