package se.elnolia.cello.maofro.framework;

/**
 * A struct of named members. Members are looked up by name; the first one added wins.
 */
public class StructParameter extends AggregateParameter {

    public StructParameter(String name) {
        super(name);
    }

    /**
     * The member with the given name, or null if the struct has none.
     */
    public Parameter get(String memberName) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getName().equals(memberName)) {
                return get(i);
            }
        }
        return null;
    }

    /**
     * Members as "{ a=1, b=x }".
     */
    public String getValueAsString() {
        StringBuffer buffer = new StringBuffer("{ ");
        for (int i = 0; i < size(); i++) {
            buffer.append(get(i).toString());
            if (i < size() - 1) {
                buffer.append(", ");
            }
        }
        return buffer.append(" }").toString();
    }

    public void accept(ParameterVisitor visitor) throws Exception {
        visitor.visitStructParameter(this);
    }
}
