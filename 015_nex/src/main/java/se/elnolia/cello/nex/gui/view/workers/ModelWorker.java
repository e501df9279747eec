/*
 * Base for background workers that change the tree model. A subclass implements doWork, which
 * doInBackground runs while a Swing timer reports cycling progress until real progress is given.
 * The helpers build NexTreeNodes from view elements with the model's node factory. They insert the
 * nodes under a parent and notify the model so the view updates.
 */
package se.elnolia.cello.nex.gui.view.workers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Timer;

import javax.swing.SwingWorker;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.gui.view.MoTreeTableModel;
import se.elnolia.cello.nex.gui.view.NexTreeNode;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;

public abstract class ModelWorker<T, V> extends SwingWorker<T, V> {
	
	private MoTreeTableModel model;
	private Timer continuousProgressTimer;
	
	public ModelWorker(MoTreeTableModel model) {
		this.model = model;
		// After a 2000 ms delay the timer fires every 100 ms and adds 10, so the reported progress
		// runs 10, 20, ..., 90, 0, 10, and so on, as 100 % 100 is 0.
		this.continuousProgressTimer = new Timer(100, new ActionListener() {
			private int progress = 0;
			public void actionPerformed(ActionEvent e) {
				progress += 10;
				setProgress(progress % 100);
			}
		});
		this.continuousProgressTimer.setInitialDelay(2000);
	}

	protected abstract T doWork() throws Exception;

	@Override
	protected T doInBackground() throws Exception {
		NexLog.logger().fine("Running worker: "+this.toString());
		continuousProgressTimer.start();
		setProgress(0);
		T result;
		// The finally block stops the timer even when doWork throws, and the exception still
		// reaches the SwingWorker.
		try {
			result = doWork();
		} finally {
			continuousProgressTimer.stop();
		}
		NexLog.logger().fine("Finished worker: "+this.toString());
		return result;
	}
	
	protected void updateProgress(int value) {
		// Once real progress is reported the simulated cycling stops, and values above 100 are
		// clamped, for example 130 becomes 100.
		continuousProgressTimer.stop();
		if (value > 100) {
			value = 100;
		}
		setProgress(value);
	}

	public MoTreeTableModel getModel() {
		return model;
	}
	
	protected void addNewChildrenToNode(NexTreeNode node, List<NexTreeNode> newChildren) {
		NexLog.logger().log(Level.FINEST, "adding " + newChildren.size() + " children to " + node.getName());
		// Children are sorted by their natural order. Child i is inserted at index i, so with
		// three children the indices passed to the model are {0, 1, 2}.
		Collections.sort(newChildren);
		int[] indices = new int[newChildren.size()];
		int i = 0;
		for (NexTreeNode child : newChildren) {
			indices[i] = i;
			node.insert(child, i++);
		}
		model.nodesWereInserted(node, indices);
	}

	protected void replaceAllChildren(NexTreeNode parent, List<NexTreeNode> newChildren) {
		// The old children are removed and the model is notified of the structural change before
		// the new children are inserted. The parent is marked as fully fetched only at the end.
		parent.removeAllChildren();
		model.nodeStructureChanged(parent);
		addNewChildrenToNode(parent, newChildren);
		parent.allChildrenFetched();
	}

	protected List<NexTreeNode> createNexTreeNodes(Collection<ViewElementI> viewElements) throws Exception {
		ArrayList<NexTreeNode> newNodes = new ArrayList<NexTreeNode>(viewElements.size());
		for (ViewElementI viewElem : viewElements) {
			newNodes.add(model.getNodeFactory().createNode(viewElem));
		}
		return newNodes;
	}

	protected List<NexTreeNode> createChildNodesFor(NexTreeNode node) throws Exception {
		// Children are requested with the model's current column names, so the new nodes carry
		// data for the columns being shown.
		Collection<ViewElementI> childElements = node.getViewElement().getChildren(model.getColumnNames());
		return createNexTreeNodes(childElements);
	}
}
