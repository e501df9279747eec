/*
 * Presents the rows that a JTree currently shows as a table model. The row count and the node of
 * each row come from the tree, while column names and cell values come from the TreeTableModel.
 * Expanding or collapsing a node changes the tree's rows, so the table is told at once. Any change
 * to the model is passed on one event-queue turn later.
 */
package se.elnolia.cello.nex.gui.treetable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Shows the rows the tree shows (expanded nodes) as a table: column 0 is the tree column.
 */
public class TreeTableModelAdapter extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final JTree tree;

	private final TreeTableModel treeTableModel;

	public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;
		// Expansion events arrive after the tree has already changed its rows, so the table can
		// re-read immediately.
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent event) {
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent event) {
				fireTableDataChanged();
			}
		});
		// Each kind of model change becomes one full data change, so the table re-reads every row
		// rather than the changed ones.
		treeTableModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeNodesInserted(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}
		});
	}

	public int getColumnCount() {
		return treeTableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return treeTableModel.getColumnName(column);
	}

	public int getRowCount() {
		// Children of collapsed nodes have no tree row and so no table row.
		return tree.getRowCount();
	}

	/** The tree node shown in the row; null when the row is not a node row. */
	public Object nodeForRow(int row) {
		TreePath treePath = tree.getPathForRow(row);
		// A row outside the tree's rows gives a null path, hence the null node.
		return treePath == null ? null : treePath.getLastPathComponent();
	}

	public Object getValueAt(int row, int column) {
		Object node = nodeForRow(row);
		return node == null ? null : treeTableModel.getValueAt(node, column);
	}

	/** The tree updates its rows first; the table follows afterwards. */
	private void delayedFireTableDataChanged() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}
}
