package se.elnolia.cello.maofro.framework;

/**
 * A signed 32-bit value. Booleans travel as 0 and 1.
 */
public class SignedIntParameter extends Parameter {

    private int value;

    public SignedIntParameter(String name, int value) {
        super(name);
        this.value = value;
    }

    /**
     * A boolean as 1 (true) or 0 (false).
     */
    public SignedIntParameter(String name, boolean value) {
        this(name, value ? 1 : 0);
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value other than 0 is true.
     */
    public boolean getBoolean() {
        return value != 0;
    }

    public String getValueAsString() {
        return String.valueOf(value);
    }

    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitSignedIntParameter(this);
    }
}
