/*
 * Invoked-action value for confirming a restore, one of the actions that has its own
 * EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "confirmRestore".
 */
public class InvokedActionConfirmRestoreInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionConfirmRestoreInformation() {
    // The code, the camel-case name and the readable slogan are all fixed.
    super(EnumCVInvokedAction.CONFIRM_RESTORE, "confirmRestore", "Confirm restore");
  }
}
