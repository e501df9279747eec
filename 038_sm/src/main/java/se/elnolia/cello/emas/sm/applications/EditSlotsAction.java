/*
 * Menu action that opens the slot-editing application for one view element. The constructor labels
 * the action from the element's "<action>.tag" property. actionPerformed passes the element's DN
 * as LDNLIST and the element itself as SOURCE to the main window, which starts
 * EditSlotsActionApplication by class name.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class EditSlotsAction extends AbstractAction
{
    private String action;
    private String application;
    private EmasViewElementInterface element;
    /**
     * Looked up once, when the action is built, rather than on each click.
     */
    private MainWindowController mainWindow = EmasGuilibMediator.getReference()
        .getMainWindowReference();

    public EditSlotsAction(String action, EmasViewElementInterface element)
    {
        this.action = action;
        this.element = element;
        // The label key is the action name plus ".tag", so an action named "edit" reads the
        // element property "edit.tag".
        putValue(Action.NAME, element.getProperty(action + ".tag")); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // EditSlotsActionController reads LDNLIST back as the DN of the MO whose slotList it loads
        // and rewrites.
        Object[][] parameters =
            {
                {"LDNLIST", element.getDN()},      //$NON-NLS-1$
                {"SOURCE", element}        //$NON-NLS-1$

            };
        mainWindow.startApplication(
                "se.elnolia.cello.emas.sm.applications.EditSlotsActionApplication", //$NON-NLS-1$
                parameters,
                false);
    }
}
