package se.elnolia.cello.nex.gui.view;

import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * Makes the tree table's node for a view element (the model's node factory).
 */
public interface NexTreeNodeFactory {

	NexTreeNode createNode(ViewElementI viewElement) throws Exception;
}
