/*
 * Invoked-action value for cancelling a restore, which has no EnumCVInvokedAction code of its own.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "cancelRestore".
 */
public class InvokedActionCancelRestoreInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionCancelRestoreInformation() {
    // The inherited NOT_AN_INVOKED_ACTION is passed in place of an enum code.
    super(NOT_AN_INVOKED_ACTION, "cancelRestore", "Cancel restore");
  }
}
