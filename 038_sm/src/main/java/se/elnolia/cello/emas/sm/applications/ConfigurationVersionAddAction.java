/*
 * Menu action that opens the configuration version properties application for adding a version. It
 * takes its label from the element's '<namespace>.tag' property. When triggered, it passes the
 * ADD_CV_TITLE key, stored under a key of the same text, and the element to the main window.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class ConfigurationVersionAddAction extends AbstractAction {

	private MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
	private EmasViewElementInterface element;

	public ConfigurationVersionAddAction(String namespace, EmasViewElementInterface element) {
		this.element = element;
		putValue("Name", element.getProperty(namespace + ".tag"));
	}

	public void actionPerformed(ActionEvent e) {
		String add_cv_title = "ADD_CV_TITLE";
		Object[][] parameters = {{add_cv_title, add_cv_title },
				{"VIEWELEMENT", element } };

		mainWindow.startApplication(
				"se.elnolia.cello.emas.sm.applications.ConfigurationVersionPropertiesApplication", parameters);
	}
}
