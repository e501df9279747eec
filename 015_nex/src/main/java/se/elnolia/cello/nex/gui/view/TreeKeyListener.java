/*
 * Handles key presses on a tree table. F5 refreshes the selected rows' nodes in the background for
 * every column. Delete asks the view to delete the selected objects. Left and Right are passed to
 * the tree and the selection is then restored. F11 reports how many children the selected node
 * has. The refreshOngoing flag is set when F5 starts an update and cleared by the update's
 * callback, so a second F5 is ignored until the first finishes.
 */
package se.elnolia.cello.nex.gui.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.gui.treetable.JTreeTable;
import se.elnolia.cello.nex.gui.treetable.TreeTableModelAdapter;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.viewservices.ViewI;

public class TreeKeyListener implements KeyListener {

	private JTreeTable treeTable;
	private TreeTableModelAdapter modelAdapter;
	private MoTreeTableModel model;
	private MessengerI messenger;
	private boolean refreshOngoing;
	private ViewI myView;
	
	public TreeKeyListener(MessengerI aMessenger, MoTreeTableModel aModel, JTreeTable aTreeTable, 
			TreeTableModelAdapter aModelAdapter, final ViewI view) {
		messenger = aMessenger;
		model = aModel;
		treeTable = aTreeTable;
		modelAdapter = aModelAdapter;
		myView = view;
	}
	
	public void keyPressed(KeyEvent e) {
		// The status line is cleared on every key press, before the key is checked, so an old
		// message never stays past the next key.
		messenger.setStatusMessage("");
		int keyCode = e.getKeyCode();
		if (KeyEvent.VK_F5 == keyCode) {
			// A second F5 while an update is still running returns at once, so updates never
			// overlap.
			if (refreshOngoing) {
				return;
			}
			
			String[] columnNames = model.getColumnNames();
			Collection<String> columnNamesCollection = new ArrayList<String>(columnNames.length);
			for (int i = 0; i < columnNames.length; i++) {
				columnNamesCollection.add(columnNames[i]);
			}
			
			// The selected row indices are kept final so the callback can select the same rows
			// again once the data has been reloaded.
			final int[] rows = treeTable.getSelectedRows();
			Collection<NexTreeNode> nodes = new ArrayList<NexTreeNode>(rows.length);
			for (int i = 0; i < rows.length; i++) {
				NexTreeNode node = (NexTreeNode) modelAdapter.nodeForRow(rows[i]);
				// Rows for which the adapter returns no node are skipped rather than passed to the
				// update.
				if (null != node) {
					nodes.add(node);
				}
			}
			
			ModelCallback<Void> callBackForGuiUpdate = new ModelCallback<Void>() {
				public void run(Void result, boolean cancelled) {
					modelAdapter.fireTableDataChanged();
					treeTable.getTree().setSelectionRows(rows);
					setRefreshOngoing(false);
				}
			};
			// The flag is set before the update starts, so a fast F5 repeat is already blocked.
			setRefreshOngoing(true);
			model.asynchronousUpdateNodes(nodes, columnNamesCollection, callBackForGuiUpdate);
			
		} else if (KeyEvent.VK_DELETE == keyCode) {
			myView.deleteSelectedMOs();
		} else if ((KeyEvent.VK_LEFT == keyCode) || (KeyEvent.VK_RIGHT == keyCode)) {
			int row = treeTable.getSelectedRow();
			// The tree handles the arrow key itself, expanding or collapsing the node, which can
			// clear or move the selection, so the previously selected row is selected again
			// afterwards.
			treeTable.getTree().dispatchEvent(e);
			try {
				treeTable.getTree().setSelectionRow(row);
			} catch (Exception ex) {
				// row could have become invalid, when last child is removed (collapsed last parent)
			}
				
		} else if (KeyEvent.VK_F11 == keyCode) {
			// A value of -1 means nothing is selected, and no message is shown.
			if (treeTable.getSelectedRow() > -1) {
				NexTreeNode selNode = (NexTreeNode) modelAdapter.nodeForRow(treeTable.getSelectedRow());
				messenger.setStatusMessage(selNode + " has expanded to " + selNode.getChildCount() + " subnodes");
			}
		}
		
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent arg0) {
	}

	public void setRefreshOngoing(boolean b) {
		refreshOngoing = b;
	}

}
