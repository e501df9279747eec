/*
 * Holds an attribute name with its value, and prints them as name=value. For example, name "x"
 * with value 3 prints as "x=3".
 */
package se.elnolia.cello.moframework.csnotifications;

/**
 * One changed attribute in a change notification.
 */
public class NameValue {
    private final String name;

    private final Object value;

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        // A null value prints as "null" through string concatenation.
        return name + "=" + value;
    }
}
