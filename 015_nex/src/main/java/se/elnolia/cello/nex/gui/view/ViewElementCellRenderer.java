/*
 * Draws each tree-column cell with the default renderer, but gives it the node's name as its text.
 * Rows whose isFolder is true get the open or closed folder icon even when they are leaves.
 */
package se.elnolia.cello.nex.gui.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree column cells: the node's name, with a folder icon for folder rows.
 */
public class ViewElementCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	public ViewElementCellRenderer(Color selectionForeground, Color foreground, Font font) {
		setTextSelectionColor(selectionForeground);
		setTextNonSelectionColor(foreground);
		setFont(font);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// Every value in this tree must be a NexTreeNode; any other value throws
		// ClassCastException here.
		NexTreeNode node = (NexTreeNode) value;
		super.getTreeCellRendererComponent(tree, node.getName(), selected, expanded, leaf, row, hasFocus);
		if (node.isFolder()) {
			// This replaces the leaf icon the default renderer chose, so a folder with no children
			// still looks like a folder.
			setIcon(expanded ? getOpenIcon() : getClosedIcon());
		}
		return this;
	}
}
