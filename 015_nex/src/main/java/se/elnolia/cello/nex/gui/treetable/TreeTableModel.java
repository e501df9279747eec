package se.elnolia.cello.nex.gui.treetable;

import javax.swing.tree.TreeModel;

/**
 * A tree model whose nodes have column values, shown by JTreeTable.
 */
public interface TreeTableModel extends TreeModel {

	int getColumnCount();

	String getColumnName(int column);

	Object getValueAt(Object node, int column);
}
