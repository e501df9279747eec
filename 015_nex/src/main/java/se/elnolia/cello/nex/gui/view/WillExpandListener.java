/*
 * The first time a node is expanded, this listener asks the model to fetch its children in the
 * background and shows a status message while that runs. The callback expands the path again and
 * clears the message, or reports an aborted expansion when the fetch was cancelled.
 */
package se.elnolia.cello.nex.gui.view;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;

import se.elnolia.cello.nex.MessengerI;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;

/**
 * Fetches a node's children from the node the first time the node is expanded.
 */
public class WillExpandListener implements TreeWillExpandListener {

	private final MessengerI messenger;

	private final JTree tree;

	private final MoTreeTableModel model;

	public WillExpandListener(MessengerI messenger, JTree tree, MoTreeTableModel model) {
		this.messenger = messenger;
		this.tree = tree;
		this.model = model;
	}

	public void treeWillExpand(TreeExpansionEvent event) {
		final TreePath path = event.getPath();
		final NexTreeNode node = (NexTreeNode) path.getLastPathComponent();
		// Once the children have been fetched, the expansion goes ahead at once with no fetch and
		// no status message.
		if (node.areAllChildrenFetched()) {
			return;
		}
		messenger.setStatusMessage("Expanding " + node.getName() + "...");
		model.asynchronousExpandNode(node, new ModelCallback<Void>() {
			public void run(Void result, boolean cancelled) {
				// Expands the path again in the callback, as the expansion may have finished
				// before the fetched children were in the model.
				tree.expandPath(path);
				messenger.setStatusMessage(cancelled ? "Expansion of " + node.getName() + " aborted." : "");
			}
		});
	}

	/**
	 * Collapsing needs no work, and the fetched children stay with the node.
	 */
	public void treeWillCollapse(TreeExpansionEvent event) {
	}
}
