/*
 * Menu action that opens the slot editor in passive-slot mode. Its label comes from the element's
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
public class SetPassiveSlotAction extends AbstractAction {

    private String action;
    private String application;
    private EmasViewElementInterface element;
    private MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();

    public SetPassiveSlotAction(String action, EmasViewElementInterface element){
        this.action  = action;
        this.element = element;
        this.putValue(NAME, element.getProperty(action + ".tag"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object parameters[][] = new Object[2][2];
        parameters[0][0] = "LDNLIST";
        parameters[0][1] = element.getDN();
        parameters[1][0] = "SET_ACTIVE_SLOT";
        // The key keeps the active name because the controller checks only this one flag;
        // Boolean.valueOf("false") gives FALSE, so admPassiveSlot is read and written instead.
        parameters[1][1] = Boolean.valueOf("false");
        mainWindow.startApplication("se.elnolia.cello.emas.sm.applications.SetSlotActionApplication", parameters, false);
    }
}
