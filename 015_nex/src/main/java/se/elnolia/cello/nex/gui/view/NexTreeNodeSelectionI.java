package se.elnolia.cello.nex.gui.view;

import java.util.Collection;

/**
 * The tree table rows selected in a view.
 */
public interface NexTreeNodeSelectionI {

	NexTreeNode getSelectedNode();

	Collection<NexTreeNode> getSelectedNodes();
}
