package se.elnolia.cello.nex.gui.view;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import se.elnolia.cello.nex.viewservices.model.ViewElementI;

/**
 * A row of the tree table: holds its view element and the table attribute values last read from
 * the node. Nodes sort by name.
 */
public class NexTreeNode extends DefaultMutableTreeNode implements Comparable<NexTreeNode> {

	private static final long serialVersionUID = 1L;

	/** The column that shows the row's LDN; it is no attribute of the MO. */
	public static final String LDN_COLUMN_NAME = "LDN";

	private final ViewElementI viewElement;

	private final Map<String, Object> attributeValues = new HashMap<String, Object>();

	private boolean childrenFetched;

	public NexTreeNode(ViewElementI viewElement, boolean allowsChildren) {
		super(viewElement, allowsChildren);
		this.viewElement = viewElement;
	}

	public ViewElementI getViewElement() {
		return viewElement;
	}

	/** The last part of the LDN, e.g. "Equipment=1". */
	public String getName() {
		String ldn = getLongName();
		return ldn.substring(ldn.lastIndexOf(',') + 1);
	}

	/** The whole LDN. */
	public String getLongName() {
		return viewElement.getLdn();
	}

	public boolean isFolder() {
		return false;
	}

	public String getDescription() {
		return viewElement.getDescription();
	}

	public String getToolTip() {
		return getLongName();
	}

	public Collection<String> getTableAttributes() {
		return viewElement.getTableAttributes();
	}

	public void allChildrenFetched() {
		childrenFetched = true;
	}

	public boolean areAllChildrenFetched() {
		return childrenFetched;
	}

	/** Reads the named table attributes again from the node. */
	public void updateAttributes(Iterable<String> attributeNames) throws Exception {
		for (String name : attributeNames) {
			if (!LDN_COLUMN_NAME.equals(name)) {
				attributeValues.put(name, viewElement.getAttribute(name));
			}
		}
	}

	public void setAttributeValue(String attributeName, Object value) {
		attributeValues.put(attributeName, value);
	}

	public Object getAttributeValue(String attributeName) {
		if (LDN_COLUMN_NAME.equals(attributeName)) {
			return getLongName();
		}
		return attributeValues.get(attributeName);
	}

	public int compareTo(NexTreeNode other) {
		return getName().compareTo(other.getName());
	}

	@Override
	public String toString() {
		return getName();
	}
}
