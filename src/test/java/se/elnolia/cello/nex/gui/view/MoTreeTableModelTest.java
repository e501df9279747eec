/*
 * Builds an MO tree in memory, wraps its root in a NexTreeNode and a MoTreeTableModel, and drives
 * the model's asynchronous calls through await, which blocks until the callback delivers. The
 * single test expands to two LDNs, changes the tree, refreshes the root, then changes an attribute
 * and updates one node. After each step it checks that nodes obtained earlier are the same
 * objects.
 */
package se.elnolia.cello.nex.gui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.nex.gui.view.workers.ModelCallback;
import se.elnolia.cello.nex.viewservices.model.Task;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * The tree table's model: the tree is fetched down to given MOs, a refresh drops deleted children
 * and adds new ones while keeping the fetched subtrees, and table attributes are read again.
 */
class MoTreeTableModelTest {

	/** An MO tree held in memory, standing for the MOs the view services read from the node. */
	static class Element implements ViewElementI {
		/**
		 * The full LDN; getMoClass cuts the class name out of its last RDN.
		 */
		final String ldn;
		final List<Element> children = new ArrayList<Element>();
		final Map<String, Object> attributes = new HashMap<String, Object>();

		/**
		 * A non-null parent gets this element appended, so construction order is child order.
		 */
		Element(String ldn, Element parent) {
			this.ldn = ldn;
			if (parent != null) {
				parent.children.add(this);
			}
		}

		public String getLdn() { return ldn; }
		public boolean allowsChildren() { return true; }
		/**
		 * Returns a copy, so removing from children later does not change a list already handed
		 * out.
		 */
		public Collection<ViewElementI> getChildren(String[] attributeNames) { return new ArrayList<ViewElementI>(children); }
		public Object getAttribute(String attributeName) { return attributes.get(attributeName); }
		/**
		 * For ManagedElement=1,Equipment=1 this takes the text between the last comma and the last
		 * '=', giving Equipment. A root LDN has no comma, so lastIndexOf gives -1, the cut starts
		 * at 0 and yields ManagedElement.
		 */
		public String getMoClass() { return ldn.substring(ldn.lastIndexOf(',') + 1, ldn.lastIndexOf('=')); }
		public boolean isFolder() { return false; }
		public String getDescription() { return null; }
		public Collection<String> getTableAttributes() { return Arrays.asList("userLabel"); }
		public Collection<Task> getTasks() { return null; }
	}

	/**
	 * Hands start a callback that completes a future with the delivered value, ignoring the
	 * cancelled flag, and waits up to ten seconds. A callback that is never called fails the test
	 * with a TimeoutException instead of hanging it.
	 */
	private static <T> T await(java.util.function.Function<ModelCallback<T>, ?> start) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		start.apply((value, cancelled) -> result.complete(value));
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	void fetchesToLdnsRefreshesChildrenAndAttributes() throws Exception {
		Element me = new Element("ManagedElement=1", null);
		Element enb = new Element("ManagedElement=1,ENodeBFunction=1", me);
		Element equipment = new Element("ManagedElement=1,Equipment=1", me);
		new Element("ManagedElement=1,Equipment=1,Subrack=1", equipment);
		NexTreeNode root = new NexTreeNode(me, true);
		MoTreeTableModel model = new MoTreeTableModel(root, Arrays.asList("MO Tree", "userLabel"),
				element -> new NexTreeNode(element, element.allowsChildren()));

		// Fan=9 does not exist, so only one node comes back; reaching the subrack also creates the
		// root's children on the way.
		Collection<NexTreeNode> found = await(cb -> model.asynchronousPartiallyExpandToLDNs(
				Arrays.asList("ManagedElement=1,Equipment=1,Subrack=1", "ManagedElement=1,Fan=9"), cb));
		assertEquals(1, found.size());
		NexTreeNode subrack = found.iterator().next();
		assertEquals("ManagedElement=1,Equipment=1,Subrack=1", subrack.getLongName());
		assertSame(root, subrack.getRoot());
		// Children follow element order: ENodeBFunction first, Equipment second.
		assertEquals("ENodeBFunction=1", root.getChildAt(0).toString());
		NexTreeNode equipmentNode = (NexTreeNode) root.getChildAt(1);

		// Removing ENodeBFunction and adding Fan=1 makes the refresh both drop and add a child.
		me.children.remove(enb);
		new Element("ManagedElement=1,Fan=1", me);
		me.attributes.put("userLabel", "site A");
		// No assignment fixes T here, so it is given explicitly.
		MoTreeTableModelTest.<NexTreeNode>await(cb -> model.asynchronousRefreshNode(root, cb));
		assertEquals(2, root.getChildCount());
		// New children go ahead of the kept ones (ModelWorker.addNewChildrenToNode).
		assertEquals("Fan=1", root.getChildAt(0).toString());
		// assertSame, not assertEquals: the refresh must keep the original Equipment node and its
		// fetched subrack rather than rebuild them.
		assertSame(equipmentNode, root.getChildAt(1));
		assertSame(subrack, equipmentNode.getChildAt(0));
		// The root's userLabel was set after the first fetch, so this shows the refresh read the
		// table attribute again.
		assertEquals("site A", model.getValueAt(root, model.getColumnIndex("userLabel")));

		equipment.attributes.put("userLabel", "cabinet");
		MoTreeTableModelTest.<Void>await(cb -> model.asynchronousUpdateNodes(Arrays.asList(equipmentNode), Arrays.asList("userLabel"), cb));
		// Column 1 is userLabel, the second entry of the column list.
		assertEquals("cabinet", model.getValueAt(equipmentNode, 1));
	}
}
