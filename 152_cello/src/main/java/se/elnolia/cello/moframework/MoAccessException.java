package se.elnolia.cello.moframework;

import java.util.Vector;

/**
 * Base of every exception an MO operation reports. The message is an error id; the details are
 * named variable values, which the message lists after the id.
 */
public class MoAccessException extends Exception {
    static final long serialVersionUID = 1L;

    private final Vector variableNames = new Vector();

    private final Vector variableValues = new Vector();

    public MoAccessException(String errorId) {
        super(errorId);
    }

    public void addVariableValue(String name, Object value) {
        variableNames.addElement(name);
        variableValues.addElement(value);
    }

    /** @return the error id the exception was made with. */
    public String getReasonTag() {
        return super.getMessage();
    }

    public String[] getVariableNames() {
        String[] names = new String[variableNames.size()];
        variableNames.copyInto(names);
        return names;
    }

    public Object[] getVariableValues() {
        Object[] values = new Object[variableValues.size()];
        variableValues.copyInto(values);
        return values;
    }

    /**
     * Example: "attributeName" = "foo", "moType" = "Bar".
     */
    public String getVariablesAsString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < variableNames.size(); i++) {
            text.append(i == 0 ? "\"" : ", \"").append(variableNames.elementAt(i)).append("\" = \"")
                    .append(variableValues.elementAt(i)).append('"');
        }
        return text.toString();
    }

    /**
     * Example: NoSuchAttribute, "attributeName" = "foo", "moType" = "Bar".
     */
    public String getMessage() {
        return variableNames.isEmpty() ? getReasonTag() : getReasonTag() + ", " + getVariablesAsString();
    }
}
