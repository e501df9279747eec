package se.elnolia.cello.nex.gui.treetable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A table whose first column is a tree: the tree paints that column row by row, and the tree's
 * selection follows the table's.
 */
public class JTreeTable extends JTable {

	private static final long serialVersionUID = 1L;

	private final TreeTableCellRenderer tree;

	private boolean updatingSelection;

	public JTreeTable(TreeTableModel treeTableModel) {
		tree = new TreeTableCellRenderer(treeTableModel);
		super.setModel(new TreeTableModelAdapter(treeTableModel, tree));

		// The tree's selection keeps its rows in a list selection model; the table shares it.
		final DefaultTreeSelectionModel treeSelection = new DefaultTreeSelectionModel() {
			private static final long serialVersionUID = 1L;
			{
				setSelectionModel(listSelectionModel);
			}

			@Override
			public void resetRowSelection() {
				// The tree sets the rows of its paths; the table's listener leaves them alone.
				boolean wasUpdating = updatingSelection;
				updatingSelection = true;
				try {
					super.resetRowSelection();
				} finally {
					updatingSelection = wasUpdating;
				}
			}
		};
		tree.setSelectionModel(treeSelection);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Rows selected in the table become the tree's selected paths (which set the rows
				// again, hence the guard).
				if (updatingSelection || e.getValueIsAdjusting()) {
					return;
				}
				updatingSelection = true;
				try {
					int[] rows = getSelectedRows();
					TreePath[] paths = new TreePath[rows.length];
					for (int i = 0; i < rows.length; i++) {
						paths[i] = tree.getPathForRow(rows[i]);
					}
					treeSelection.setSelectionPaths(paths);
				} finally {
					updatingSelection = false;
				}
			}
		});
		treeSelection.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setDefaultRenderer(TreeTableModel.class, tree);
		getColumnModel().getColumn(0).setCellRenderer(tree);
		tree.setRootVisible(true);
		tree.setShowsRootHandles(true);
		setShowGrid(false);
		setRowHeight(tree.getRowHeight() > 0 ? tree.getRowHeight() : 18);
		tree.setRowHeight(getRowHeight());
		// In the tree column a click left of the node's label (on its handle) or a double click
		// expands or collapses the node.
		addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				if (row < 0 || columnAtPoint(e.getPoint()) != 0) {
					return;
				}
				java.awt.Rectangle bounds = tree.getRowBounds(row);
				int x = e.getX() - getCellRect(row, 0, true).x;
				if (bounds != null && (x < bounds.x || e.getClickCount() == 2)) {
					if (tree.isExpanded(row)) {
						tree.collapseRow(row);
					} else {
						tree.expandRow(row);
					}
				}
			}
		});
	}

	public JTree getTree() {
		return tree;
	}

	private class TreeTableCellRenderer extends JTree implements TableCellRenderer {

		private static final long serialVersionUID = 1L;

		private int visibleRow;

		TreeTableCellRenderer(TreeTableModel model) {
			super(model);
		}

		@Override
		public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		@Override
		public void paint(Graphics g) {
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			visibleRow = row;
			return this;
		}
	}
}
