package se.elnolia.cello.nex.gui.view;

import se.elnolia.cello.nex.gui.OwnerFrameI;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * A tree table row for an MO. Its name shows the MO class prefix ("Equipment=1") only when the
 * owner's prefix setting is on ("1" otherwise).
 */
public class MoNode extends NexTreeNode {

	private static final long serialVersionUID = 1L;

	private final OwnerFrameI owner;

	public MoNode(ViewElementI viewElement, boolean allowsChildren, OwnerFrameI owner) {
		super(viewElement, allowsChildren);
		this.owner = owner;
	}

	@Override
	public String getName() {
		String name = super.getName();
		if (owner.showTreeNodePrefix()) {
			return name;
		}
		return name.substring(name.indexOf('=') + 1);
	}
}
