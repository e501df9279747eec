/*
 * Invoked-action value for changing the restore confirmation timeout, which has no
 * EnumCVInvokedAction code of its own.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "changeRestoreConfirmationTimeout".
 */
public class InvokedActionChangeRestoreConfirmationTimeoutInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionChangeRestoreConfirmationTimeoutInformation() {
    // NOT_AN_INVOKED_ACTION is passed as the code, as it is for create and delete.
    super(NOT_AN_INVOKED_ACTION, "changeRestoreConfirmationTimeout", "Change restore confirmation timeout");
  }
}
