/*
 * Invoked-action value for emergency restore, which has no EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "emergencyRestore".
 */
public class InvokedEmergencyRestoreInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedEmergencyRestoreInformation() {
    // All three values are fixed literals.
    super(NOT_AN_INVOKED_ACTION, "emergencyRestore", "Emergency restore");
  }
}
