/*
 * Menu action that opens the slot editor in active-slot mode. Its label comes from the element's
 * "<action>.tag" property. When activated, it starts SetSlotActionApplication with the element's
 * DN as a parameter.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

@SuppressWarnings("serial")
public class SetActiveSlotAction extends AbstractAction {

    private String action;
    private String application;
    private EmasViewElementInterface element;
    private MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();

    public SetActiveSlotAction(String action, EmasViewElementInterface element){
        this.action  = action;
        this.element = element;
        this.putValue(NAME, element.getProperty(action + ".tag"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Two name/value rows that SetSlotActionController reads back through getParameter; a true
        // SET_ACTIVE_SLOT makes it read and write admActiveSlot.
        Object parameters[][] = new Object[2][2];
        parameters[0][0] = "LDNLIST";
        parameters[0][1] = element.getDN();
        parameters[1][0] = "SET_ACTIVE_SLOT";
        parameters[1][1] = Boolean.valueOf("true");
        mainWindow.startApplication("se.elnolia.cello.emas.sm.applications.SetSlotActionApplication", parameters, false);
    }
}
