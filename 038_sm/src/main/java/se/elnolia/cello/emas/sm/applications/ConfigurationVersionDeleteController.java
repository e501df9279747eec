/*
 * Confirms and performs deletion of a configuration version. init reads the CV_NAME and LDNLIST
 * parameters, plus the rollback list, startable version and currently loaded version from the
 * managed object. selectMessage then sets the inRBList and isStartable flags, which pick the
 * confirm text. performAction relies on those flags, so init must complete before it runs; it
 * deletes within one transaction and then notifies other applications.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.ApplicationManager;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

public class ConfigurationVersionDeleteController
		extends AbstractConfirmApplicationController implements ActionListener {

	private static final int TRANSACTION_TIMEOUT_120_SECONDS = 120;
	String configurationVersionName;
	String message = null;
	boolean inRBList;
	boolean isStartable;
	String[] rollbacklist;
	String setstartable;
	String currentLoadedCV;
	String ldn;
	MOProxy configurationVersionMOProxy;

	@Override
	public void init() {

		super.init();

		configurationVersionName = ((String) getParameter("CV_NAME"));

		try {
			ldn = (String) getParameter("LDNLIST");
			configurationVersionMOProxy = new MOProxy(ldn);

			rollbacklist = (String[]) configurationVersionMOProxy
					.getAttribute("rollbackList");
			setstartable = (String) configurationVersionMOProxy
					.getAttribute("startableConfigurationVersion");
			currentLoadedCV = (String) configurationVersionMOProxy
					.getAttribute("currentLoadedConfigurationVersion");

		} catch (CSException e) {
			final String SYSOUT_TAG = "----- ";
			System.out.println(SYSOUT_TAG
					+ "CSException in class ConfigurationVersionDeleteController.java");
			System.out.println(SYSOUT_TAG + "Thread.dumpStack():");
			Thread.dumpStack();
			reportException(e, "ERROR_REMOVE_CV",
					new Object[] {configurationVersionName});
			// Returning here leaves the confirm message unset and both flags false.
			return;
		}
		selectMessage();
		setConfirmationMessage(message, new Object[] {configurationVersionName});

	}

	public String selectMessage() {

		// Stops scanning at the first match, and the flags are only ever set true, never cleared.
		// Example: rollback list {A, B}, name B and startable B gives
		// CONFIRM_DELETE_IN_RBLIST_AND_STARTABLE_MSG.
		for (int i = 0; (i < rollbacklist.length) && !inRBList; i++) {
			if (rollbacklist[i].equals(configurationVersionName)) {
				inRBList = true;
			}
		}
		if (setstartable.equals(configurationVersionName)) {
			isStartable = true;
		}
		if (inRBList && isStartable) {
			message = "CONFIRM_DELETE_IN_RBLIST_AND_STARTABLE_MSG";

		} else if ( ( !inRBList) && isStartable) {
			message = "CONFIRM_DELETE_STARTABLE_CV_MSG";

		} else if (inRBList && ( !isStartable)) {
			message = "CONFIRM_DELETE_CV_IN_RBLIST_MSG";

		} else {
			message =
				"CONFIRM_DELETE_STANDARD_MSG";

		}
		return message;
	}

	public void performAction() {

		Transaction myTransaction = null;
		try {
			myTransaction = new Transaction(TRANSACTION_TIMEOUT_120_SECONDS);
			// The single-element argument array is reused for each action and overwritten before
			// every call.
			NameValue[] startArgs = new NameValue[1];
			// The version is first taken out of the rollback list, and if it is startable, the
			// currently loaded version is made startable instead. So by the time delete runs,
			// within the same transaction, neither the rollback list nor the startable setting
			// refers to the version.
			if (inRBList) {
				startArgs[0] = new NameValue("configurationVersionName",
						configurationVersionName);
				configurationVersionMOProxy.action("removeFromRollbackList",
						startArgs, myTransaction.session);
			}

			if (isStartable) {
				startArgs[0] = new NameValue("configurationVersionName",
						currentLoadedCV);
				configurationVersionMOProxy.action("setStartable", startArgs,
						myTransaction.session);
			}

			startArgs[0] = new NameValue("configurationVersionName",
					configurationVersionName);
			configurationVersionMOProxy.action("delete", startArgs, myTransaction.session);

			myTransaction.commit();
			myTransaction.end();

			Log.logNotify("Performing sendEmNotification('Delete CV')"
					+ configurationVersionName);

			String notificationType = "se.elnolia.cello.emas.sm.CV_DELETED";
			// Sent only after a successful commit, so other applications learn of the deletion
			// with the version name as payload.
			sendNotification(notificationType, configurationVersionName);

		} catch (CSException be) {

			// Rolls back every action done so far in the transaction; a rollback failure is only
			// logged before the error is reported.
			try {
				myTransaction.rollback();
				myTransaction.end();
			} catch (CSException e) {
				Log.logError("Unable to rollback transaction", e);
			}
			reportException(be, "ERROR_REMOVE_CV",
					new Object[] {configurationVersionName});
		}

	}

	/**
	 * Sends a notification with the specified notification type and the
	 * specified object
	 *
	 * @param notificationType The type of Notification
	 * @param cvName Message Object of Notification
	 */
	private void sendNotification(String notificationType, Object cvName) {
		// Routes the notification through the view's application manager, with this controller as
		// its source.
		AbstractApplication abstractApplication = view.getApplication();
		ApplicationManager applicationManager = abstractApplication.getApplicationManager();
		Object source = this;
		applicationManager.sendNotification(notificationType, source, cvName);
	}

}
