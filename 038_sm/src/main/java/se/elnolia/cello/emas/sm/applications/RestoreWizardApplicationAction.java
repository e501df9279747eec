/*
 * Swing action that starts the restore wizard application for a selected view element. The
 * constructor reads the menu label and the application name from the element's properties.
 * actionPerformed then checks that the application is defined and that no restore wizard is
 * already running, and starts the application. It passes the element, its distinguished name, the
 * action and, for action.restore, the configuration version's index and name.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import se.elnolia.cello.emas.sm.elements.ConfigurationVersionElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class RestoreWizardApplicationAction extends AbstractAction {

    private String action;
    private String application;
    private EmasViewElementInterface element;
    /**
     * Set only for action.restore, where the element must be a ConfigurationVersionElement; for
     * other actions it stays null and is never read.
     */
    private ConfigurationVersionElement CvElement;

    /**
     * Fetched once when the class loads and shared by every instance and by the static open-check.
     */
    private static MainWindowController mainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();

    public RestoreWizardApplicationAction(String action, EmasViewElementInterface element) {
        this.action = action;
        this.element = element;

        if (this.action.equals("action.restore")) {
            this.CvElement = (ConfigurationVersionElement) element;
        }

        putValue(NAME, element.getProperty(action + ".tag"));
        // A missing application property is logged here, and actionPerformed later refuses to run.
        application = element.getProperty(action + ".application");
        if (application == null) {
            Log.logError("Parse error: property " + action + ".application is null");
        }
    }

    public void actionPerformed(ActionEvent event) {

        String CvIndex = null;
        String CvName = null;

        if (application == null) {
            Log.logError("Application not defined!");
            return;
        }

        if (restoreWizardIsAlreadyOpen()) {
            mainWindowController.showMessageDialog("CV_RESTORE_WIZARD_ALREADY_OPEN_MSG", null, "CV_RESTORE_WIZARD_ALREADY_OPEN_TITLE", null, JOptionPane.INFORMATION_MESSAGE, null);
            return;
        }

        String ldn = element.getDN();

        if (action.equals("action.restore")) {
            CvIndex = CvElement.getElementIndex().toString();
            CvName = CvElement.getName();
        }

        // CV_INDEX and CV_NAME stay null unless the action is action.restore.
        Object parameters[][] = { { "LDNLIST", ldn }, { "VIEWELEMENT", element }, { "ACTION", action }, { "CV_INDEX", CvIndex }, { "CV_NAME", CvName } };
        mainWindowController.startApplication(application, parameters, false);
    }

    protected static boolean restoreWizardIsAlreadyOpen() {

        boolean open = false;
        Vector allApplications = mainWindowController.getApplications();

        for (int i = 0; i < allApplications.size(); i++) {
            // Matches on the exact class name, so only a running RestoreWizardApplication counts,
            // and a subclass would not.
            if ("se.elnolia.cello.emas.sm.applications.RestoreWizardApplication".equals(allApplications.elementAt(i).getClass().getName())) {
                open = true;
                break;
            }
        }
        return open;
    }
}
