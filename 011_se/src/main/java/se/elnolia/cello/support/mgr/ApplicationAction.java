/*
 * Swing action that starts another application for a view element when fired. The constructor
 * reads the button label from the element's "<action>.tag" property and the target application
 * from "<action>.application". When fired, the action asks the main window to start that
 * application with the element's DN and the element itself.
 */
package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;

public class ApplicationAction extends AbstractAction {

    private String action;
    private String application;
    private EmasViewElementInterface element;

    /**
     * Sets the property "Name" to the corresponding value of <action>.tag property in <code>element</code>
     * @param action
     * @param element
     */
    public ApplicationAction(String action, EmasViewElementInterface element) {
        this.action = action;
        this.element = element;
        this.putValue(Action.NAME, element.getProperty(action + ".tag"));
        this.application = element.getProperty(action + ".application");
        // A missing application is only logged here, so construction still succeeds and each later
        // firing logs an error and does nothing.
        if (application == null) {
            Log.logError("Parse error: property " + action + ".application is null");
        }
    }

    public void actionPerformed(ActionEvent aEvent) {
        if (application == null) {
            Log.logError("Application not defined!");
            return;
        }
        String ldn = element.getDN();
        // Start parameters are key-value pairs: "LDNLIST" gets the DN string and "VIEWELEMENT"
        // gets the element object.
        Object[][] parameters = {{"LDNLIST", ldn}, {"VIEWELEMENT", element}};

        MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
        mainWindow.startApplication(application, parameters);
    }

}
