package se.elnolia.cello.maofro.framework;

/**
 * An unsigned 32-bit value, held as a long so that values above 2^31-1 keep their sign.
 */
public class UnsignedIntParameter extends Parameter {

    private long value;

    public UnsignedIntParameter(String name, long value) {
        super(name);
        this.value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return value;
    }

    public boolean getBoolean() {
        return value != 0;
    }

    public String getValueAsString() {
        return String.valueOf(value);
    }

    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitUnsignedIntParameter(this);
    }
}
