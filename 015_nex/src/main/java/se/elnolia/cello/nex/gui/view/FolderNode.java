package se.elnolia.cello.nex.gui.view;

import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * A tree table row that groups MOs; it is no MO itself and is named by its view element's class.
 */
public class FolderNode extends NexTreeNode {

	private static final long serialVersionUID = 1L;

	public FolderNode(ViewElementI viewElement) {
		super(viewElement, true);
	}

	@Override
	public String getName() {
		return getViewElement().getMoClass();
	}

	@Override
	public boolean isFolder() {
		return true;
	}
}
