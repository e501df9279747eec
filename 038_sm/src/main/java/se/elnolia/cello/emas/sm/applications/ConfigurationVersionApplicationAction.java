/*
 * Generic menu action for a configuration version. The application class to start is read from the
 * element's '<namespace>.application' property, and the version's DN, index, name and element are
 * passed to it. Before starting, it refuses to open a second put-to-FTP-server application and
 * shows an information message instead.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import se.elnolia.cello.emas.sm.elements.ConfigurationVersionElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class ConfigurationVersionApplicationAction extends AbstractAction {

	private ConfigurationVersionElement element;
	private String application;
	private String action;

	public ConfigurationVersionApplicationAction(String namespace, EmasViewElementInterface element) {
		this.element = (ConfigurationVersionElement) element;
		this.application = element.getProperty(namespace + ".application");
		// The namespace is kept so the put-to-FTP-server action can be recognised later.
		this.action = namespace;
		putValue("Name", element.getProperty(namespace + ".tag"));
	}

	public void actionPerformed(ActionEvent e) {
		element.getDN();

		Object[][] parameters = {
				{"LDNLIST", element.getDN() },
				{"CV_INDEX", element.getElementIndex().toString() },
				{"CV_NAME", element.getName() },
				{"VIEWELEMENT", element } };

		MainWindowController mainWindow = EmasGuilibMediator.getReference()
				.getMainWindowReference();

		if (putToFtpServerAlreadyOpen(mainWindow)) {
			mainWindow.showMessageDialog("PUT_TO_FTP_ALREADY_OPEN_MSG", null,
					"INFORMATION_MESSAGE_BOX_TITLE", null, JOptionPane.INFORMATION_MESSAGE,
					null);
			return;
		}

		mainWindow.startApplication(application, parameters);
	}

	/**
	 * Returns true only when this action's namespace is 'action.putToFtpServer' and an open
	 * application's class is PutToFtpServerApplication. For any other namespace, or an empty
	 * application list, it returns false; the loop stops at the first match.
	 */
	protected boolean putToFtpServerAlreadyOpen(MainWindowController mainWindowController) {
		boolean open = false;
		Vector allApplications = mainWindowController.getApplications();
		for (int i = 0; i < allApplications.size(); i++) {
			if (action.equals("action.putToFtpServer")) {
				if ( ("se.elnolia.cello.emas.sm.applications.PutToFtpServerApplication")
						.equals(allApplications.elementAt(i).getClass().getName())) {
					open = true;
					break;
				}
			}
		}
		return open;
	}
}
