/*
 * Invoked-action value for the set-startable action, which has no EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "setStartable".
 */
public class InvokedActionSetStartableInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionSetStartableInformation() {
    // NOT_AN_INVOKED_ACTION fills the code argument.
    super(NOT_AN_INVOKED_ACTION, "setStartable", "Set startable");
  }
}
