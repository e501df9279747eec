package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

/*
 * NAME
 *   RBLRemoveActionController
 *
 * DESCRIPTION
 *   Controller for removing a configuration version from the RBL.
 */

public class RBLRemoveActionController extends AbstractConfirmApplicationController {

  String name = null;

  String ldn  = null;

  /**
   * Initialize the controller before the window is visible. Reads the
   * ldn and the configuration version name and sets the confirmation message.
   *
   */
  protected void init() {
    // Both parameters are kept for performAction and stay null if not supplied.
    super.init();
    //------ Start rbl MO ---------------------------------------------
    ldn = (String) getParameter("LDNLIST");
    //-----------------------------------------------------------------
    name = (String) getParameter("CV_NAME");

    setConfirmationMessage("RBL_REMOVE_CONFIRMATION", new Object[]{name});
  }

  /**
   * Removes the configuration version from the rollback list within a transaction.
   */
  public void performAction() {
    Transaction transaction = null;
    try {
      transaction = new Transaction();
      MOProxy cv = new MOProxy(ldn);

      // Remove cv from rbl.
      NameValue[] params = {new NameValue("", name)};
      // Runs on the CV at LDNLIST with the CV name as the single unnamed parameter, inside the
      // transaction session so it can be rolled back.
      cv.action("removeFromRollbackList", params, transaction.session);

      // Commit changes.
      transaction.commit();
      // Reached only when the commit succeeds. On CSException the transaction is rolled back and
      // ended instead.
      transaction.end();
    } catch (CSException e) {
      try {
        transaction.rollback();
        transaction.end();            
      } catch (Exception cs) {
        // A failed rollback is only logged; the original error is still reported below.
        Log.logError("Rollback of the transaction failed", cs);
      }            
      reportException(e, "ERROR_REMOVE_CONFIGURATIONVERSION", null);
    } 
  }

}
