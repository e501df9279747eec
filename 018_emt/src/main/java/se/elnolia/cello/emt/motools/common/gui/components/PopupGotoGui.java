/*
 * Builds a button that pops up a menu with one item per hyper tool name from the tool services.
 * Choosing an item starts that tool on the LDN the provider gives at that moment, and a start
 * failure is shown in an error dialog placed over the button. The menu is filled once, in the
 * constructor.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

/**
 * The "Open In..." button: a menu of the hyper tools, each started on the shown MO.
 */
public class PopupGotoGui {

    private final JButton myGotoB = new JButton("Open In...");

    public PopupGotoGui(final LdnProvider anLdnProvider, final ToolServices aToolServices) {
        final JPopupMenu menu = new JPopupMenu();
        for (final String tool : aToolServices.getHyperTools()) {
            JMenuItem item = new JMenuItem(tool);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // The LDN is fetched when the item is chosen, not when the menu is built,
                        // so the tool opens on the MO shown at that time.
                        aToolServices.startHyperTool(tool, anLdnProvider.getLdn());
                    } catch (StartFailureException ex) {
                        JOptionPane.showMessageDialog(myGotoB, ex.getMessage(), "Could not start " + tool,
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            menu.add(item);
        }
        // With no hyper tools the menu has no items and the button stays disabled.
        myGotoB.setEnabled(menu.getComponentCount() > 0);
        myGotoB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Shows the menu just below the button, aligned with its left edge.
                menu.show(myGotoB, 0, myGotoB.getHeight());
            }
        });
    }

    public JButton getGotoB() {
        return myGotoB;
    }
}
