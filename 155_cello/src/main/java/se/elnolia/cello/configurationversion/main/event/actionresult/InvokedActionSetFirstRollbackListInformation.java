/*
 * Invoked-action value for putting a CV first in the rollback list, which has no
 * EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "setFirstRollbackList".
 */
public class InvokedActionSetFirstRollbackListInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionSetFirstRollbackListInformation() {
    // The slogan inserts "in", which the action name does not have.
    super(NOT_AN_INVOKED_ACTION, "setFirstRollbackList", "Set first in rollback list");
  }
}
