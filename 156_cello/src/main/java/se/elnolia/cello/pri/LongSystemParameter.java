package se.elnolia.cello.pri;

/**
 * A system parameter with a long value, as the pri server returns it.
 */
public class LongSystemParameter {

    private long id;
    private boolean valid;
    private long value;

    public LongSystemParameter(long id, boolean valid, long value) {
        this.id = id;
        this.valid = valid;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    /** False when the board holds no value for the id. */
    public boolean isValid() {
        return valid;
    }

    public long getValue() {
        return value;
    }
}
