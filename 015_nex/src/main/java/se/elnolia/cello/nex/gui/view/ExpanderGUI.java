package se.elnolia.cello.nex.gui.view;

/**
 * The part of the view that expands the tree, as the popup menu reaches it.
 */
public interface ExpanderGUI {

	void expandToNode(NexTreeNode node);

	void expandAllBelow(NexTreeNode node);
}
