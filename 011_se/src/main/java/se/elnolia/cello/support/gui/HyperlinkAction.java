/*
 * An action with a name and an icon that, when performed, asks the main window's
 * DummyManagerController to select one view element.
 */
package se.elnolia.cello.support.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HyperlinkAction extends AbstractAction {
    private final AbstractViewElement ve;
    private final MainWindowController.DummyManagerController controller;
    
    HyperlinkAction(MainWindowController.DummyManagerController managerController, String name, Icon icon, AbstractViewElement element) {
        super(name, icon);
        controller = managerController;
        ve = element;
    }
    
    public void actionPerformed(ActionEvent e) {
        controller.selectElement(ve);
    }
    
    /**
     * Reads NAME at call time, so a later putValue of NAME shows here too.
     */
    public String toString() {
        return "MainWindow HyperlinkAction[NAME=" + getValue(NAME) + "]";
    }
}
