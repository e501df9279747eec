package se.elnolia.crbs.omf.mao.commonmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;

/**
 * A struct value that the OMF MAOs build member by member, or from names and values.
 */
public class StructImpl implements Struct, Serializable {

    private static final long serialVersionUID = 1L;

    private final List<String> names = new ArrayList<String>();

    private final List<Object> values = new ArrayList<Object>();

    public StructImpl() {
    }

    public StructImpl(final String[] names, final Object[] values) {
        for (int i = 0; i < names.length; i++) {
            addElement(names[i], values[i]);
        }
    }

    public void addElement(final String name, final Object value) {
        names.add(name);
        values.add(value);
    }

    /**
     * Sets the member's value; a member not in the struct yet is added.
     */
    public void setValue(final String name, final Object value) {
        final int index = names.indexOf(name);
        if (index < 0) {
            addElement(name, value);
        } else {
            values.set(index, value);
        }
    }

    public Object getValue(final String name) throws NoSuchFieldException {
        final int index = names.indexOf(name);
        if (index < 0) {
            throw new NoSuchFieldException(name);
        }
        return values.get(index);
    }

    public String[] getNames() {
        return names.toArray(new String[names.size()]);
    }

    public Object[] getValues() {
        return values.toArray();
    }

    public int size() {
        return names.size();
    }

    /**
     * Equal to a struct of the same members with the same values, of this class or the framework's
     * (a cell's padded PLMN list against another cell's, created or recovered).
     */
    public boolean equals(final Object other) {
        return other instanceof Struct && asFrameworkStruct().equals(other);
    }

    public int hashCode() {
        return asFrameworkStruct().hashCode();
    }

    private se.elnolia.cello.moframework.StructImpl asFrameworkStruct() {
        return new se.elnolia.cello.moframework.StructImpl(getNames(), getValues());
    }

    /**
     * Example: "{a=1, b=x}".
     */
    public String toString() {
        final StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < names.size(); i++) {
            text.append(i == 0 ? "" : ", ").append(names.get(i)).append('=').append(values.get(i));
        }
        return text.append('}').toString();
    }
}
