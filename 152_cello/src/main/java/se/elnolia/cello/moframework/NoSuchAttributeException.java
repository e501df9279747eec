/*
 * Reports error id "NoSuchAttribute", either with one free-text "message" or with the
 * "attributeName" and "moType" variables, which getMessage lists in that order.
 */
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public NoSuchAttributeException(String message) {
        super("NoSuchAttribute");
        addVariableValue("message", message);
    }

    public NoSuchAttributeException(String attributeName, String moType) {
        super("NoSuchAttribute");
        addVariableValue("attributeName", attributeName);
        addVariableValue("moType", moType);
    }
}
