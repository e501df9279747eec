package se.elnolia.cello.pri;

/**
 * A system parameter with a String value, as the pri server returns it.
 */
public class StringSystemParameter {

    private long id;
    private boolean valid;
    private String value;

    public StringSystemParameter(long id, boolean valid, String value) {
        this.id = id;
        this.valid = valid;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public boolean isValid() {
        return valid;
    }

    public String getValue() {
        return value;
    }
}
