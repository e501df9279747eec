/*
 * Controller for the delete-confirmation dialog of a software allocation. performAction takes the
 * LDN string from the LDNLIST parameter, wraps it in an MOProxy and deletes that object in a new
 * Transaction's session. It then commits and ends the transaction. On a CSException it rolls back,
 * ends the transaction and reports the error under ERROR_DELETE_SWALLOCATION.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Transaction;

public class DeleteSwAllocationActionController extends AbstractConfirmApplicationController {

   
   protected void init() {
	   super.init();
   }
   /**
    * Deletes the MO given by the LDNLIST parameter within a transaction,
    * rolling the transaction back if the deletion fails.
    */
   public void performAction() {
	   String ldn = (String)getParameter("LDNLIST");
	   Transaction transaction = null;
      try {
    	  transaction = new Transaction();
          MOProxy swa = new MOProxy(ldn);
          swa.delete(transaction.session);
          transaction.commit();
          transaction.end();
      } catch (CSException e) {
          try {
              transaction.rollback();
              transaction.end();
          }
          catch (Exception cs) {
              // A failed rollback is only logged, so the deletion error below is still reported to
              // the user.
              Log.logError("Rollback of the transaction failed",cs);
          }
          reportException(e,"ERROR_DELETE_SWALLOCATION",null);
      }
   }
}
