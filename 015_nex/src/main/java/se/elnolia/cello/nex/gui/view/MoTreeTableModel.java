package se.elnolia.cello.nex.gui.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.gui.treetable.TreeTableModel;
import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.gui.view.workers.ModelWorker;

/**
 * The tree of MOs shown by the tree table. Column 0 is the tree column; the others are the table
 * attributes. Reading from the node runs in model workers; the tree changes and the callback run
 * on the event dispatch thread when the worker is done.
 */
public class MoTreeTableModel extends DefaultTreeModel implements TreeTableModel {

	private static final long serialVersionUID = 1L;

	private final String treeColumnName;

	private final List<String> columns;

	private final NexTreeNodeFactory nodeFactory;

	private final List<ModelWorker<?, ?>> running = new ArrayList<ModelWorker<?, ?>>();

	/** The columns: the tree column's name first, then the table attributes. */
	public MoTreeTableModel(NexTreeNode root, List<String> columns, NexTreeNodeFactory nodeFactory) {
		super(root, true);
		this.treeColumnName = columns.get(0);
		this.columns = new ArrayList<String>(columns.subList(1, columns.size()));
		this.nodeFactory = nodeFactory;
	}

	public NexTreeNodeFactory getNodeFactory() {
		return nodeFactory;
	}

	/** The table attribute names (the tree column left out). */
	public String[] getColumnNames() {
		return columns.toArray(new String[columns.size()]);
	}

	public int getColumnCount() {
		return columns.size() + 1;
	}

	public String getColumnName(int column) {
		return column == 0 ? treeColumnName : columns.get(column - 1);
	}

	public Object getValueAt(Object node, int column) {
		NexTreeNode nexNode = (NexTreeNode) node;
		return column == 0 ? nexNode : nexNode.getAttributeValue(columns.get(column - 1));
	}

	/**
	 * Reads the given attributes of the nodes again from the node.
	 */
	public ModelWorker<Void, Void> asynchronousUpdateNodes(final Collection<NexTreeNode> nodes,
			final Collection<String> attributeNames, ModelCallback<Void> callback) {
		return start(new CallbackWorker<Void>(callback) {
			@Override
			protected Void doWork() throws Exception {
				for (NexTreeNode node : nodes) {
					node.updateAttributes(attributeNames);
				}
				return null;
			}

			@Override
			protected Void changeTree(Void result) {
				for (NexTreeNode node : nodes) {
					nodeChanged(node);
				}
				return result;
			}
		});
	}

	/**
	 * Reads the node's own table attributes again, adds its new immediate children and removes the
	 * deleted ones. The callback gets the node.
	 */
	public ModelWorker<NexTreeNode, Void> asynchronousRefreshNode(final NexTreeNode node,
			ModelCallback<NexTreeNode> callback) {
		return start(new CallbackWorker<NexTreeNode>(callback) {
			private List<NexTreeNode> fetched;

			@Override
			protected NexTreeNode doWork() throws Exception {
				node.updateAttributes(columns);
				fetched = createChildNodesFor(node);
				for (NexTreeNode child : fetched) {
					child.updateAttributes(columns);
				}
				return node;
			}

			@Override
			protected NexTreeNode changeTree(NexTreeNode result) {
				nodeChanged(node);
				Map<String, NexTreeNode> fetchedByLdn = new HashMap<String, NexTreeNode>();
				for (NexTreeNode child : fetched) {
					fetchedByLdn.put(child.getLongName(), child);
				}
				for (int i = node.getChildCount() - 1; i >= 0; i--) {
					NexTreeNode child = (NexTreeNode) node.getChildAt(i);
					if (fetchedByLdn.remove(child.getLongName()) == null) {
						removeNodeFromParent(child);
					}
				}
				List<NexTreeNode> newChildren = new ArrayList<NexTreeNode>(fetchedByLdn.values());
				if (!newChildren.isEmpty()) {
					addNewChildrenToNode(node, newChildren);
				}
				node.allChildrenFetched();
				return result;
			}
		});
	}

	public boolean containsColumn(String attributeName) {
		return columns.contains(attributeName);
	}

	public void addColumn(String attributeName) {
		columns.add(attributeName);
	}

	public void removeColumn(String attributeName) {
		columns.remove(attributeName);
	}

	/** The table column of the attribute (the tree column is 0); -1 when it is not shown. */
	public int getColumnIndex(String attributeName) {
		int index = columns.indexOf(attributeName);
		return index < 0 ? -1 : index + 1;
	}

	/** Cancels the workers still running. */
	public void destroy() {
		synchronized (running) {
			for (ModelWorker<?, ?> worker : running) {
				worker.cancel(true);
			}
			running.clear();
		}
	}

	/** Reads the node's table attributes and fetches its children (once) with theirs. */
	public ModelWorker<Void, Void> asynchronousExpandNode(final NexTreeNode node, ModelCallback<Void> callback) {
		return start(new CallbackWorker<Void>(callback) {
			@Override
			protected Void doWork() throws Exception {
				node.updateAttributes(columns);
				fetchBelow(node, 1);
				return null;
			}

			@Override
			protected Void changeTree(Void result) {
				attachFetched();
				return result;
			}
		});
	}

	/**
	 * Fetches the tree below the node down to the given number of levels; the callback gets the
	 * paths to expand.
	 */
	public ModelWorker<Collection<TreePath>, Void> asynchronousExpandToLevel(final NexTreeNode node,
			final int levels, ModelCallback<Collection<TreePath>> callback) {
		return start(new CallbackWorker<Collection<TreePath>>(callback) {
			@Override
			protected Collection<TreePath> noResult() {
				return new ArrayList<TreePath>();
			}

			@Override
			protected Collection<TreePath> doWork() throws Exception {
				fetchBelow(node, levels);
				return null;
			}

			@Override
			protected Collection<TreePath> changeTree(Collection<TreePath> result) {
				attachFetched();
				return expandedPaths();
			}
		});
	}

	/** Fetches the whole tree below the node; the callback gets the paths to expand. */
	public ModelWorker<Collection<TreePath>, Void> asynchronousExpandRecursively(NexTreeNode node,
			ModelCallback<Collection<TreePath>> callback) {
		return asynchronousExpandToLevel(node, Integer.MAX_VALUE, callback);
	}

	/**
	 * Fetches the tree from the root down to the MOs of the LDNs; the callback gets the nodes
	 * found (fewer than the LDNs when some are not found).
	 */
	public ModelWorker<Collection<NexTreeNode>, Void> asynchronousPartiallyExpandToLDNs(
			final Collection<String> ldns, ModelCallback<Collection<NexTreeNode>> callback) {
		return start(new CallbackWorker<Collection<NexTreeNode>>(callback) {
			@Override
			protected Collection<NexTreeNode> noResult() {
				return new ArrayList<NexTreeNode>();
			}

			private final List<NexTreeNode> found = new ArrayList<NexTreeNode>();

			@Override
			protected Collection<NexTreeNode> doWork() throws Exception {
				for (String ldn : ldns) {
					NexTreeNode node = findBelow((NexTreeNode) getRoot(), ldn);
					if (node != null) {
						found.add(node);
					}
				}
				return found;
			}

			private NexTreeNode findBelow(NexTreeNode node, String ldn) throws Exception {
				if (!node.isFolder() && ldn.equals(node.getLongName())) {
					return node;
				}
				for (NexTreeNode child : childrenOf(node)) {
					if (child.isFolder() || ldn.startsWith(child.getLongName() + ",")
							|| ldn.equals(child.getLongName())) {
						NexTreeNode hit = findBelow(child, ldn);
						if (hit != null) {
							return hit;
						}
					}
				}
				return null;
			}

			@Override
			protected Collection<NexTreeNode> changeTree(Collection<NexTreeNode> result) {
				attachFetched();
				return result;
			}
		});
	}

	/**
	 * Fetches the root's children again and, below them, the nodes that were expanded; the
	 * callback gets the paths to expand in the new tree.
	 */
	public ModelWorker<Collection<TreePath>, Void> asynchronousRefreshAll(final Enumeration<TreePath> expandedPaths,
			ModelCallback<Collection<TreePath>> callback) {
		final List<Object[]> oldPaths = new ArrayList<Object[]>();
		while (expandedPaths != null && expandedPaths.hasMoreElements()) {
			oldPaths.add(expandedPaths.nextElement().getPath());
		}
		return start(new CallbackWorker<Collection<TreePath>>(callback) {
			@Override
			protected Collection<TreePath> noResult() {
				return new ArrayList<TreePath>();
			}

			private final List<NexTreeNode> toExpand = new ArrayList<NexTreeNode>();

			@Override
			protected Collection<TreePath> doWork() throws Exception {
				NexTreeNode root = (NexTreeNode) getRoot();
				root.updateAttributes(columns);
				fetch(root);
				for (Object[] oldPath : oldPaths) {
					NexTreeNode node = root;
					for (int i = 1; i < oldPath.length && node != null; i++) {
						NexTreeNode old = (NexTreeNode) oldPath[i];
						NexTreeNode match = null;
						for (NexTreeNode child : childrenOf(node)) {
							if (child.getLongName().equals(old.getLongName()) && child.isFolder() == old.isFolder()
									&& child.getName().equals(old.getName())) {
								match = child;
							}
						}
						node = match;
					}
					if (node != null) {
						childrenOf(node);
						toExpand.add(node);
					}
				}
				return null;
			}

			@Override
			protected Collection<TreePath> changeTree(Collection<TreePath> result) {
				attachFetched();
				List<TreePath> paths = new ArrayList<TreePath>();
				for (NexTreeNode node : toExpand) {
					paths.add(new TreePath(node.getPath()));
				}
				return paths;
			}
		});
	}

	/**
	 * Reads the given attributes of the nodes' MOs from the node, an MO at a time; the callback
	 * gets whether all were read.
	 */
	public ModelWorker<Boolean, Void> asynchronousBatchUpdate(final List<NexTreeNode> nodes,
			final List<String> attributeNames, final NodeServices nodeServices, ModelCallback<Boolean> callback) {
		return start(new CallbackWorker<Boolean>(callback) {
			@Override
			protected Boolean doWork() throws Exception {
				boolean allRead = true;
				String[] names = attributeNames.toArray(new String[attributeNames.size()]);
				int done = 0;
				for (NexTreeNode node : nodes) {
					if (isCancelled()) {
						return false;
					}
					if (!node.isFolder()) {
						Mo mo = nodeServices.getNode().getCmService().getMo(node.getLongName());
						try {
							for (NameValue value : mo.getAttributes(names, null)) {
								node.setAttributeValue(value.getName(), value.getValue());
							}
						} catch (RuntimeException e) {
							// An MO without one of the attributes: read them one by one.
							for (String name : names) {
								try {
									node.setAttributeValue(name, mo.getAttribute(name, null).getValue());
								} catch (RuntimeException e1) {
									node.setAttributeValue(name, null);
									allRead = false;
								}
							}
						}
					}
					updateProgress(++done * 100 / nodes.size());
				}
				return allRead;
			}

			@Override
			protected Boolean changeTree(Boolean result) {
				for (NexTreeNode node : nodes) {
					nodeChanged(node);
				}
				return result;
			}
		});
	}

	/**
	 * Workers run one after another, each on the tree that the one before left: run together, the
	 * one done last put back the children the other had attached, and both read the view file's
	 * DOM, which is not safe from two threads.
	 */
	private <T> ModelWorker<T, Void> start(CallbackWorker<T> worker) {
		synchronized (running) {
			running.add(worker);
			if (running.size() > 1) {
				return worker;
			}
		}
		worker.execute();
		return worker;
	}

	/**
	 * Changes the tree with the worker's result and then runs the callback, both on the event
	 * dispatch thread.
	 */
	private abstract class CallbackWorker<T> extends ModelWorker<T, Void> {

		private final ModelCallback<T> callback;

		CallbackWorker(ModelCallback<T> callback) {
			super(MoTreeTableModel.this);
			this.callback = callback;
		}

		protected abstract T changeTree(T result);

		/** What the callback gets when the work is cancelled or fails. */
		protected T noResult() {
			return null;
		}

		/** Children fetched in the background for nodes in the tree, attached on the EDT. */
		private final Map<NexTreeNode, List<NexTreeNode>> fetchedForTreeNodes = new LinkedHashMap<NexTreeNode, List<NexTreeNode>>();

		/** Nodes with children below the fetched levels, in fetch order. */
		private final List<NexTreeNode> expanded = new ArrayList<NexTreeNode>();

		/**
		 * The node's children: those in the tree when all were fetched, else fetched from the node
		 * with their table attributes. Nodes not yet in the tree get their children at once.
		 */
		protected List<NexTreeNode> childrenOf(NexTreeNode node) throws Exception {
			List<NexTreeNode> children = fetchedForTreeNodes.get(node);
			if (children != null) {
				return children;
			}
			children = new ArrayList<NexTreeNode>();
			if (node.areAllChildrenFetched()) {
				for (int i = 0; i < node.getChildCount(); i++) {
					children.add((NexTreeNode) node.getChildAt(i));
				}
				return children;
			}
			return fetch(node);
		}

		protected List<NexTreeNode> fetch(NexTreeNode node) throws Exception {
			List<NexTreeNode> children = createChildNodesFor(node);
			for (NexTreeNode child : children) {
				child.updateAttributes(columns);
			}
			if (node.getRoot() == getRoot()) {
				fetchedForTreeNodes.put(node, children);
			} else {
				Collections.sort(children);
				for (NexTreeNode child : children) {
					node.add(child);
				}
				node.allChildrenFetched();
			}
			return children;
		}

		protected void fetchBelow(NexTreeNode node, int levels) throws Exception {
			if (levels <= 0 || isCancelled() || !node.getAllowsChildren()) {
				return;
			}
			List<NexTreeNode> children = childrenOf(node);
			if (!children.isEmpty()) {
				expanded.add(node);
			}
			for (NexTreeNode child : children) {
				fetchBelow(child, levels - 1);
			}
		}

		protected void attachFetched() {
			for (Map.Entry<NexTreeNode, List<NexTreeNode>> entry : fetchedForTreeNodes.entrySet()) {
				replaceAllChildren(entry.getKey(), entry.getValue());
			}
		}

		protected Collection<TreePath> expandedPaths() {
			List<TreePath> paths = new ArrayList<TreePath>();
			for (NexTreeNode node : expanded) {
				paths.add(new TreePath(node.getPath()));
			}
			return paths;
		}

		@Override
		protected void done() {
			T result = null;
			if (!isCancelled()) {
				try {
					result = changeTree(get());
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					NexLog.logger().log(Level.WARNING, "Reading from the node failed", e.getCause());
				}
			}
			ModelWorker<?, ?> next = null;
			synchronized (running) {
				if (running.indexOf(this) == 0 && running.size() > 1) {
					next = running.get(1);
				}
				running.remove(this);
			}
			callback.run(result != null ? result : noResult(), isCancelled());
			if (next != null) {
				next.execute();
			}
		}
	}
}
