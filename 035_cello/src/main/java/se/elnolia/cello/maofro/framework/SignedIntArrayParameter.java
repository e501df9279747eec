/*
 * An int array parameter that stores an empty array in place of null, so getValue and
 * getValueAsString never see null. The caller's array is kept as it is, not copied, so later
 * changes to it show through.
 */
package se.elnolia.cello.maofro.framework;

/**
 * An array of signed 32-bit values.
 */
public class SignedIntArrayParameter extends Parameter {

    private int[] value;

    public SignedIntArrayParameter(String name, int[] value) {
        super(name);
        this.value = value == null ? new int[0] : value;
    }

    public int[] getValue() {
        return value;
    }

    public String getValueAsString() {
        // Gives e.g. "[ 1, 2, 3 ]"; an empty array prints as "[  ]", with two spaces.
        StringBuffer buffer = new StringBuffer("[ ");
        for (int i = 0; i < value.length; i++) {
            buffer.append(value[i]);
            if (i < value.length - 1) {
                buffer.append(", ");
            }
        }
        return buffer.append(" ]").toString();
    }

    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitSignedIntArrayParameter(this);
    }
}
