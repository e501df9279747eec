/*
 * Drives the add-license dialog. It takes the view's text field and buttons, and on OK creates a
 * Licensing managed object under a fixed parent in one transaction, then closes the application.
 * init must run after the view exists, because it casts getView() and wires listeners to that
 * view's components. The OK button starts disabled and is enabled once any other action, such as
 * the entry field event, arrives.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

public class AddLicenseController extends AbstractApplicationController implements ActionListener {

	private AddLicenseView view;
	MOProxy licensingMo;
	/**
	 * Parent distinguished name under which the Licensing object is created.
	 */
	private String ldn = "ManagedElement=1,SystemFunctions=1";

	protected void init() {
		view = (AddLicenseView) getView();

		getApplication().setTitle("ADDLICENSE_APPLICATION_TITLE", null);
		setButtonListeners();
		setActionListeners();
		view.okButton.setEnabled(false);
	}

	private void setButtonListeners() {
		view.okButton.setActionListener(this, "OK");
		view.cancelButton.setActionListener(this, "CANCEL");
	}

	private void setActionListeners() {
		view.name.setActionListener(this, "ENTRYFIELD_FILLEDIN");
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals("OK")) {
			addLicense();
			getApplication().stopApplication();
		} else if (event.getActionCommand().equals("CANCEL")) {
			getApplication().stopApplication();
		}
		// Reached for every command; a command other than OK or CANCEL, such as
		// ENTRYFIELD_FILLEDIN, does nothing but enable both buttons here.
		setButtonStatus();
	}

	public boolean canStop() {
		return true;
	}

	public void setButtonStatus() {
		view.okButton.setEnabled(true);
		view.cancelButton.setEnabled(true);
	}

	private void addLicense() {
		Transaction createTransaction = null;
		try {
			createTransaction = new Transaction();
			licensingMo = new MOProxy(MOProxy.genLDN(ldn, "Licensing"));

			// An empty field creates the object with no attributes; otherwise userLabel is set
			// from the field value.
			if (view.name.getValue().length() > 0) {
				ArrayList createArgs = new ArrayList(1);
				createArgs.add(new NameValue("userLabel", view.name.getValue()));
				NameValue createArgsArray[] = (NameValue[]) (NameValue[]) ( createArgs.toArray(new NameValue[createArgs
						.size()]));
				licensingMo.create(createArgsArray, createTransaction.session);
				createTransaction.commit();
				createTransaction.end();
			} else {
				licensingMo.create(createTransaction.session);
				createTransaction.commit();
				createTransaction.end();
			}

		} catch (CSException e) {
			reportException(e, "SWIPEOSPFAREA_CREATE_ERROR_MSG", null);
			// After reporting, the transaction is rolled back and ended; a failure here is only
			// logged, and the dialog is closed either way.
			try {
				createTransaction.rollback();
				createTransaction.end();
			} catch (Exception be) {
				Log.logError("Error rolling back transaction");
			}
			getApplication().stopApplication();
		}
	}
}
