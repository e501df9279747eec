/*
 * Describes one invoked CV action by three values: its EnumCVInvokedAction code, the action name
 * as written, and a readable slogan.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVInvokedAction;

/**
 * The CV action "activateRobustReconfiguration".
 */
public class InvokedActionActivateRobustReconfigurationInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionActivateRobustReconfigurationInformation() {
    // The second argument keeps the camel-case action name, and the third is the human-readable
    // form.
    super(EnumCVInvokedAction.ACTIVATE_ROBUST_RECONFIGURATION, "activateRobustReconfiguration", "Activate robust reconfiguration");
  }
}
