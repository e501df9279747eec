/*
 * Invoked-action value for removing an entry from the rollback list, which has no
 * EnumCVInvokedAction code.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

/**
 * The CV action "removeFromRollbackList".
 */
public class InvokedActionRemoveFromRollbackListInformation extends CV_ActionResultDataTypeOfInvokedActionValue {

  public InvokedActionRemoveFromRollbackListInformation() {
    // NOT_AN_INVOKED_ACTION is passed as the code.
    super(NOT_AN_INVOKED_ACTION, "removeFromRollbackList", "Remove from rollback list");
  }
}
