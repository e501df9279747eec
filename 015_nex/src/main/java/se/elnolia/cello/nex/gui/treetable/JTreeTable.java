package se.elnolia.cello.nex.gui.treetable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * A table whose first column is a tree: the tree paints that column row by row, and the tree's
 * selection follows the table's.
 */
public class JTreeTable extends JTable {

	private static final long serialVersionUID = 1L;

	private final TreeTableCellRenderer tree;

	public JTreeTable(TreeTableModel treeTableModel) {
		tree = new TreeTableCellRenderer(treeTableModel);
		super.setModel(new TreeTableModelAdapter(treeTableModel, tree));

		// The tree's selection keeps its rows in a list selection model; the table shares it.
		final DefaultTreeSelectionModel treeSelection = new DefaultTreeSelectionModel() {
			private static final long serialVersionUID = 1L;
			{
				setSelectionModel(listSelectionModel);
			}
		};
		tree.setSelectionModel(treeSelection);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// The list selection model sets the rows; the tree's paths follow them.
				treeSelection.resetRowSelection();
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
		// Clicks in the tree column expand and collapse nodes.
		addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (columnAtPoint(e.getPoint()) == 0) {
					int x = e.getX() - getCellRect(0, 0, true).x;
					tree.dispatchEvent(new java.awt.event.MouseEvent(tree, e.getID(), e.getWhen(),
							e.getModifiersEx(), x, e.getY(), e.getClickCount(), e.isPopupTrigger()));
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
