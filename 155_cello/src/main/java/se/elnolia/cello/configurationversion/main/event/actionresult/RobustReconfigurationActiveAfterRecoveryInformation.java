/*
 * Reports that robust reconfiguration is active after recovery through the invoked-action type,
 * although it has no EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "robustReconfigurationActiveAfterRecovery".
 */
public class RobustReconfigurationActiveAfterRecoveryInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public RobustReconfigurationActiveAfterRecoveryInformation() {
    // NOT_AN_INVOKED_ACTION is passed as the code.
    super(NOT_AN_INVOKED_ACTION, "robustReconfigurationActiveAfterRecovery", "Robust reconfiguration active after recovery");
  }
}
