/*
 * Menu action that opens the reliable program properties application in add mode for one view
 * element. Its label is the element's '<namespace>.tag' property. Each time it is triggered it
 * passes the title key and the element to the main window, which was looked up when the action was
 * created.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class AddReliableProgramUniterAction extends AbstractAction {
	private EmasViewElementInterface element;

	private MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();

	public AddReliableProgramUniterAction(String namespace, EmasViewElementInterface element) {
		this.element = element;
		putValue("Name", element.getProperty(namespace + ".tag"));
	}

	public void actionPerformed(ActionEvent e) {
		Object[][] parameters = {
				{"TITLE", "ADD_RELIABLEPROGRAMUNITER_TITLE" },
				{"VIEWELEMENT", element } };

		mainWindow.startApplication(
				"se.elnolia.cello.emas.sm.applications.ReliableProgramPropertiesApplication", parameters);
	}
}
