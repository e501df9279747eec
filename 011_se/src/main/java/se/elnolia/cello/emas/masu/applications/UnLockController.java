package se.elnolia.cello.emas.masu.applications;

import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplication;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.mgr.ConfirmApplicationView;
import se.elnolia.cello.support.mgr.cellomom.AdmState;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Simple implementation of AbstractConfirmApplicationController
 * 
 */
public class UnLockController extends AbstractConfirmApplicationController implements ActionListener {
	/**
	 * Initialize this Controller.
	 * 
	 * This is a necessary setup before Application is seen.
	 */
	protected void init() {
		// ConfirmApplication is the application that started this controller
		myApplication = (AbstractConfirmApplication) getApplication();

		// Retrieve my view
		view = (ConfirmApplicationView) getView();

		// Set general title for dialog
		getApplication().setTitle("CONFIRM_TITLE", null);

		// Get LDN list
		MOProxy mo = new MOProxy((String) getParameter("LDNLIST"));
		
		// Set message
		// Name of object from alias
		String ldn = mo.getDN();
		// The message arguments go in as an array; its single entry puts the object name into the
		// UNLOCK_MESSAGE text.
		String[] sArr = new String[1];
		sArr[0] = ldn;
		// message containing the object name
		setConfirmationMessage("UNLOCK_MESSAGE", sArr);

		setButtonListeners();
	} // end of init()

	/**
	 * Actions to be executed when user chooses to let the application continue.
	 * 
	 * A Controller extended from ConfirmApplicationController needs to
	 * implement this method.
	 */
	public void performAction() {
		// Set administrative state to unlocked
		try {
			// The change runs in a transaction that is committed with true only when setAttribute
			// has not thrown.
			MOProxy.beginTransaction();
			// The object is looked up again from LDNLIST, the same parameter that named it in the
			// message.
			MOProxy myMo = new MOProxy((String) getParameter("LDNLIST"));
			AdmState state = AdmState.get("ADMSTATE.UNLOCKED");
			myMo.setAttribute("administrativeState", state.toInteger());
			MOProxy.endTransaction(true);
		} catch (CSException c) {
			try {
				// Ending with false keeps the change from being stored; a failure here is only
				// logged, so the original error is still reported below.
				MOProxy.endTransaction(false);
			} catch (CSException s) {
				Log.logError("error rolling back");
			}
			reportException(c, "UNLOCK_ERROR", null);
		}
	} // end of performAction()

} // end of UnLockController
