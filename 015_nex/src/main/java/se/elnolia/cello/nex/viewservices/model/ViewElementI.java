package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;

/**
 * One element of a view (an MO of the node, or a folder grouping MOs) as the tree table shows it.
 */
public interface ViewElementI {

	/** The LDN of the element's MO. */
	String getLdn();

	boolean allowsChildren();

	/** The element's children in the view, read with the given table attributes. */
	Collection<ViewElementI> getChildren(String[] attributeNames) throws Exception;

	/** The current value of one table attribute, read from the node. */
	Object getAttribute(String attributeName) throws Exception;

	String getMoClass();

	/** A folder groups MOs in the view; it is no MO itself. */
	boolean isFolder();

	/** The description of the element's MO class; null when it has none. */
	String getDescription();

	/** The attributes the view shows in the table for this element. */
	Collection<String> getTableAttributes();

	/** The view's tasks for this element; null when it has none. */
	Collection<Task> getTasks();
}
