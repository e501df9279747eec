/*
 * Invoked-action value for verifying a restore, which carries its own EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "verifyRestore".
 */
public class InvokedActionVerifyRestoreInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionVerifyRestoreInformation() {
    // The code, the camel-case name and the slogan never vary between instances.
    super(EnumCVInvokedAction.VERIFY_RESTORE, "verifyRestore", "Verify restore");
  }
}
