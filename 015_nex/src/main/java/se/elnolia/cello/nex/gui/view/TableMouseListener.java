package se.elnolia.cello.nex.gui.view;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.NexLog;

/**
 * Event listener connected to a table. This listener is responsive to the mouse click.
 * 
 * 
 */
public class TableMouseListener implements MouseListener {

    // Private instances
    private MessengerI myMessenger;

    private JTable myTable;

    private JPopupMenu myPopUp;

    /**
     * Create a new instance of TableMouseListener.
     * 
     * @param aTable
     * @param aMessenger
     */
    public TableMouseListener(final JTable aTable, final MessengerI aMessenger) {
        myMessenger = aMessenger;
        myTable = aTable;
    } /* End of TableMouseListener. */

    /**
     * Point of the last popup trigger. copy uses it to find the cell, not the current selection.
     */
    private Point myCurrentPoint = new Point(0, 0);

    // Methods of MouseListener
    public void mouseClicked(MouseEvent e) {
    } /* End of mouseClicked. */

    public void mouseEntered(MouseEvent e) {
    } /* End of mouseEntered. */

    public void mouseExited(MouseEvent e) {
    } /* End of mouseExited. */

    public void mousePressed(MouseEvent e) {
        // Only a press clears the status message. A release just checks for the popup.
        myMessenger.setStatusMessage("");
        popUp(e);
    } /* End of mousePressed. */

    public void mouseReleased(MouseEvent e) {
        popUp(e);
    }

    /**
     * Create and display the popup menu if the event is a popup trigger.
     * 
     * @param e
     *            MouseEvent of either mouse pressed or released.
     */
    private void popUp(MouseEvent e) {
        if (e.isPopupTrigger()) {
            if (null == myPopUp) {
                // The menu is built once, on the first popup trigger, and reused afterwards.
                myPopUp = createPopUpMenu();
            }
            myCurrentPoint = e.getPoint();
            // The row under the point is selected after the menu is shown. Nothing is selected
            // below the last row.
            myPopUp.show(e.getComponent(), e.getX(), e.getY());

            // To see which row to do the operation with.
            int row = myTable.rowAtPoint(myCurrentPoint);
            // rowAtPoint returns -1 when the point is below the last row
            if (row >= 0) {
                myTable.setRowSelectionInterval(row, row);
            }
        }
    } /* End of popUp. */

    /**
     * Create a copy menu popup to right mouse key is pressed.
     * 
     * @return JPopupMenu of this tableMouseLister.
     */
    private JPopupMenu createPopUpMenu() {
        final JPopupMenu menu = new JPopupMenu();

        JMenuItem copyMenuItem = new JMenuItem("Copy Cell Contents");
        copyMenuItem.setName("copyCellContentsMenuItem");
        copyMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                copy();

            }
        });

        menu.add(copyMenuItem);

        return menu;
    } /* End of createPopUpMenu. */

    /**
     * Copy current cell selected to clipboard.
     */
    private void copy() {

        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

            // Outside the cells these return -1. The resulting exception, or one from a null cell
            // value, is caught below and logged, and nothing is copied.
            int row = myTable.rowAtPoint(myCurrentPoint);
            int column = myTable.columnAtPoint(myCurrentPoint);

            StringSelection contents = new StringSelection(myTable.getValueAt(row, column).toString());
            clipboard.setContents(contents, null);
        } catch (Exception x) {
            NexLog.logger().warning("Cannot access clipboard\n" + x);
        }
    } /* End of copy. */

} /* End of TableMouseListener. */
