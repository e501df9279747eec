package se.elnolia.cello.moframework;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A struct value over two parallel arrays of member names and values.
 */
public class StructImpl implements Struct, Serializable {
    static final long serialVersionUID = 1L;

    private final String[] names;

    private final Object[] values;

    public StructImpl(String[] names, Object[] values) {
        this.names = names;
        this.values = values;
    }

    public Object getValue(String name) throws NoSuchFieldException, MoNotFoundException {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                checkNotRemoved(values[i]);
                return values[i];
            }
        }
        throw new NoSuchFieldException(name);
    }

    public String[] getNames() {
        return names;
    }

    public Object[] getValues() throws NotHandledAttributeTypeException, MoNotFoundException {
        for (int i = 0; i < values.length; i++) {
            checkNotRemoved(values[i]);
        }
        return values;
    }

    private static void checkNotRemoved(Object value) throws MoNotFoundException {
        if (value instanceof ManagedObject && ((ManagedObject) value).isRemoved()) {
            throw new MoNotFoundException(((ManagedObject) value).getLocalDistinguishedName());
        }
    }

    public int size() {
        return names.length;
    }

    /**
     * Equal to a struct of the same members with the same values, as the unique and same value
     * checks compare them; a struct of another class compares itself.
     */
    public boolean equals(Object other) {
        return other instanceof StructImpl ? Arrays.equals(names, ((StructImpl) other).names)
                && Arrays.deepEquals(values, ((StructImpl) other).values)
                : other instanceof Struct && other.equals(this);
    }

    public int hashCode() {
        return Arrays.hashCode(names) * 31 + Arrays.deepHashCode(values);
    }

    /**
     * Example: "{a=1, b=x}".
     */
    public String toString() {
        StringBuffer text = new StringBuffer("{");
        for (int i = 0; i < names.length; i++) {
            text.append(i == 0 ? "" : ", ").append(names[i]).append('=').append(values[i]);
        }
        return text.append('}').toString();
    }
}
