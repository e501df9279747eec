/*
 * Invoked-action value for deleting a CV, which has no EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "delete".
 */
public class InvokedActionDeleteInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionDeleteInformation() {
    // NOT_AN_INVOKED_ACTION is passed because there is no enum code.
    super(NOT_AN_INVOKED_ACTION, "delete", "Delete CV");
  }
}
