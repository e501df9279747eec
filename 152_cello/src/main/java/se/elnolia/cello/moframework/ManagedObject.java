package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * A managed object (MO) of the node's MIB. Attributes are read and written by name inside a
 * transaction; an MO knows its place in the MO tree by its parent and children.
 */
public interface ManagedObject {
    /** @return the MO class name, such as "ManagedElement". */
    String getType();

    /** @return the value after '=' in the last part of the local distinguished name. */
    String getNamingAttributeValue();

    /** @return the last part of the local distinguished name, such as "Equipment=1". */
    String getRelativeDistinguishedName();

    /** @return the LDN, such as "ManagedElement=1,Equipment=1". */
    String getLocalDistinguishedName();

    /** @return the MIB prefix followed by a comma and the LDN, or the LDN without a prefix. */
    String getFullDistinguishedName();

    /** @return the MIB prefix the MO is reported under. */
    String getNamePrefix();

    /** @return the reference id of the MO, unique in this JVM. */
    int getId();

    ManagedObject getParent();

    void setParent(ManagedObject parent);

    MoIterator getChildren();

    void addChild(ManagedObject child);

    void removeChild(ManagedObject child);

    boolean isRoot();

    /** @return true once the MO is attached to its parent, or if it is the root. */
    boolean isResolved();

    boolean isRemoved();

    void setRemoved(boolean removed);

    boolean isCreated();

    void setCreated(boolean created);

    Object getAttribute(String name, Coordinator coordinator) throws MoAccessException;

    Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException;

    void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException;

    void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException;

    Object action(String actionName, Object[] parameters, Coordinator coordinator) throws MoAccessException;

    void delete(Coordinator coordinator) throws MoAccessException;
}
