/*
 * Invoked-action value for deactivating robust reconfiguration, the counterpart of the activate
 * value, with its own EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "deactivateRobustReconfiguration".
 */
public class InvokedActionDeactivateRobustReconfigurationInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionDeactivateRobustReconfigurationInformation() {
    // Only the enum constant and the texts differ from the activate class.
    super(EnumCVInvokedAction.DEACTIVATE_ROBUST_RECONFIGURATION, "deactivateRobustReconfiguration", "Deactivate robust reconfiguration");
  }
}
