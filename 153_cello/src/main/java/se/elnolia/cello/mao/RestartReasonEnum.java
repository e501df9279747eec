package se.elnolia.cello.mao;

/**
 * The reason of a node restart that the node asks for itself, and the class that asks.
 */
public class RestartReasonEnum {

    private int value;

    private Class source;

    public RestartReasonEnum(int value, Class source) {
        this.value = value;
        this.source = source;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return value + " (" + source.getName() + ")";
    }
}
