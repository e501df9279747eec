package se.elnolia.cello.nex.gui.view;

import se.elnolia.cello.nex.gui.OwnerFrameI;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * Makes a folder row for a folder element and an MO row for any other.
 */
public class DefaultNexTreeNodeFactory implements NexTreeNodeFactory {

	private final OwnerFrameI owner;

	public DefaultNexTreeNodeFactory(OwnerFrameI owner) {
		this.owner = owner;
	}

	public NexTreeNode createNode(ViewElementI viewElement) {
		if (viewElement.isFolder()) {
			return new FolderNode(viewElement);
		}
		return new MoNode(viewElement, viewElement.allowsChildren(), owner);
	}
}
