package se.elnolia.cello.moframework;

import java.util.Vector;

/**
 * The attributes given to a create: name and value pairs in order. Factories take out each
 * attribute they handle, so that what is left is unknown.
 */
public class AttrList {
    private final Vector names = new Vector();

    private final Vector values = new Vector();

    public AttrList() {
    }

    public AttrList(String[] names, Object[] values) {
        for (int i = 0; i < names.length; i++) {
            addElement(names[i], values[i]);
        }
    }

    public void addElement(String name, Object value) {
        names.addElement(name);
        values.addElement(value);
    }

    /**
     * @return the index of the first attribute with this name, or -1.
     */
    public int indexOf(String name) {
        return names.indexOf(name);
    }

    public String getName(int index) {
        return (String) names.elementAt(index);
    }

    /**
     * @throws MoNotFoundException if the value is an MO that has since been deleted.
     */
    public Object getValue(int index) throws NotHandledAttributeTypeException, MoNotFoundException {
        Object value = values.elementAt(index);
        if (value instanceof ManagedObject && ((ManagedObject) value).isRemoved()) {
            throw new MoNotFoundException(((ManagedObject) value).getLocalDistinguishedName());
        }
        return value;
    }

    /**
     * @return true if every one of the names is in the list.
     */
    public boolean contains(String[] attributeNames) {
        for (int i = 0; i < attributeNames.length; i++) {
            if (indexOf(attributeNames[i]) < 0) {
                return false;
            }
        }
        return true;
    }

    public void removeElementAt(int index) {
        names.removeElementAt(index);
        values.removeElementAt(index);
    }

    public int size() {
        return names.size();
    }

    public String toString() {
        StringBuffer text = new StringBuffer("[");
        for (int i = 0; i < names.size(); i++) {
            text.append(i == 0 ? "" : ", ").append(names.elementAt(i)).append('=').append(values.elementAt(i));
        }
        return text.append(']').toString();
    }
}
