package se.elnolia.cello.maofro.framework;

/**
 * A named value sent to or received from an FRO. The name is the key that the MO's tag name
 * dictionary maps to the tag used on the wire.
 */
public abstract class Parameter {

    private String name;

    protected Parameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract String getValueAsString();

    public abstract void accept(ParameterVisitor visitor) throws Exception;

    public String toString() {
        return name + "=" + getValueAsString();
    }
}
