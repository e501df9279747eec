/*
 * Invoked-action value reporting that robust reconfiguration is active, which carries no
 * EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "robustReconfigurationActive".
 */
public class RobustReconfigurationActiveInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public RobustReconfigurationActiveInformation() {
    // Only the fixed name and slogan set it apart from the other invoked-action values.
    super(NOT_AN_INVOKED_ACTION, "robustReconfigurationActive", "Robust reconfiguration active");
  }
}
