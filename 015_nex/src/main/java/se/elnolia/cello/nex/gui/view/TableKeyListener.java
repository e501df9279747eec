package se.elnolia.cello.nex.gui.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JTable;

import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.gui.treetable.TreeTableModelAdapter;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.viewservices.ViewI;

/**
 * Key handler for the MO table. F5 refreshes the selected node rows asynchronously, and Delete
 * deletes the selected MOs.
 */
public class TableKeyListener implements KeyListener {

    // Private instances
    private TreeTableModelAdapter modelAdapter;

    private MoTreeTableModel treeModel;

    private Logger log;

    private JTable table;

    private MessengerI messenger;

    private ViewI myView;

    private boolean refreshOngoing;

    /**
     * Listens to table key press event.
     * 
     * @param aMessenger
     *            receiver of status messages.
     * @param aTreeModel
     *            model of the table.
     * @param aTable
     *            the table.
     * @param aModelAdapter
     *            TreeTableModelAdapter.
     * @param view
     *            the view of the table.
     */
    public TableKeyListener(final MessengerI aMessenger, final MoTreeTableModel aTreeModel, final JTable aTable,
            final TreeTableModelAdapter aModelAdapter, final ViewI view) {
        messenger = aMessenger;
        treeModel = aTreeModel;
        table = aTable;
        modelAdapter = aModelAdapter;
        myView = view;
        log = Logger.getLogger("se.elnolia.cello.nex");
        LogManager.getLogManager().addLogger(log);
    }

    public void keyPressed(KeyEvent e) {
        // Any key press clears the status message.
        messenger.setStatusMessage("");
        int keyCode = e.getKeyCode();

        // If F5 key is entered then refresh the table.
        if (KeyEvent.VK_F5 == keyCode) {
            // A second F5 is ignored until the callback of the pending refresh resets the flag.
            if (refreshOngoing) {
                return;
            }

            // Get all column names.
            String[] columnNames = treeModel.getColumnNames();
            Collection<String> columnNamesCollection = new ArrayList<String>(columnNames.length);
            for (int i = 0; i < columnNames.length; i++) {
                columnNamesCollection.add(columnNames[i]);
            }
            int[] rows = table.getSelectedRows();
            // The first selected row is reselected after the refresh. Row 0 is used when nothing
            // is selected.
            final int firstRow = rows.length > 0 ? rows[0] : 0;
            Collection<NexTreeNode> nodes = new ArrayList<NexTreeNode>(rows.length);

            for (int i = 0; i < rows.length; i++) {
                NexTreeNode node = (NexTreeNode) modelAdapter.nodeForRow(rows[i]);
                // nodeForRow returns null if rows[i] is not a node row.
                if (null != node) {
                    nodes.add(node);
                }
            }

            ModelCallback<Void> callBackForGuiUpdate = new ModelCallback<Void>() {
                // When the model returns to this context do this stuff.
                public void run(Void result, boolean cancelled) {
                    modelAdapter.fireTableDataChanged();
                    if (firstRow < table.getRowCount()) {
                        table.setRowSelectionInterval(firstRow, firstRow);
                    }
                    setRefreshOngoing(false);
                }
            };

            // The flag is set before the asynchronous call, so repeated F5 presses while the
            // update runs are ignored. Only the callback clears it.
            setRefreshOngoing(true);
            treeModel.asynchronousUpdateNodes(nodes, columnNamesCollection, callBackForGuiUpdate);
        } else if (KeyEvent.VK_DELETE == keyCode) {
            myView.deleteSelectedMOs();
        }
    } /* End of keyPressed. */

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void setRefreshOngoing(boolean b) {
        refreshOngoing = b;
    }
} /* End of TableKeyListener. */
