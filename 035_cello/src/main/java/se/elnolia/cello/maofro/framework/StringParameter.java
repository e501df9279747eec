package se.elnolia.cello.maofro.framework;

/**
 * A string value. The length is the size of the FRO's string field; without one it is the length
 * of the value.
 */
public class StringParameter extends Parameter {

    private String value;

    private int length;

    public StringParameter(String name, String value) {
        this(name, value, value == null ? 0 : value.length());
    }

    public StringParameter(String name, String value, int length) {
        super(name);
        this.value = value;
        this.length = length;
    }

    public String getValue() {
        return value;
    }

    public int length() {
        return length;
    }

    public String getValueAsString() {
        return value;
    }

    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitStringParameter(this);
    }
}
