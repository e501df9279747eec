/*
 * Menu action that puts a configuration version at the head of the rollback list. It does this by
 * invoking setFirstRollbackList on the version's own managed object, with the version name as its
 * one parameter. The element passed in must be a ConfigurationVersionElement, or the constructor
 * fails with a ClassCastException.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.emas.sm.elements.ConfigurationVersionElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;

public class ConfigurationVersionAddToListAction extends AbstractAction {

	private ConfigurationVersionElement element;
	private MainWindowController mainWindow = EmasGuilibMediator.getReference()
			.getMainWindowReference();

	public ConfigurationVersionAddToListAction(String namespace, EmasViewElementInterface element) {
		this.element = (ConfigurationVersionElement) element;
		putValue("Name", element.getProperty(namespace + ".tag"));
	}

	/**
	 * Enabled only while the element reports no rollback list position.
	 */
	public boolean isEnabled() {
		return element.getRollbackListPos() == null;
	}

	public void actionPerformed(ActionEvent e) {
		Transaction tid = null;
		try {
			tid = new Transaction();
			MOProxy cvMO = new MOProxy(element.getDN());
			NameValue[] startArgs = new NameValue[1];
			startArgs[0] = new NameValue("param", element.getName());
			cvMO.action("setFirstRollbackList", startArgs, tid.session);
			tid.commit();
			tid.end();
		} catch (CSException be) {
			// tid stays null if the Transaction constructor itself failed, so rollback is
			// attempted only once a transaction exists; the error is reported after the rollback
			// either way.
			try {
				if (tid != null) {
					tid.rollback();
					tid.end();
				}
			} catch (CSException exception) {

				Log.logError("Unable to rollback transaction", exception);
			}
			mainWindow.reportException(be, "ERROR_ADD_TO_ROLLBACKLIST",
					null);
		}
	}
}
