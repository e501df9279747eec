/*
 * Reports error id "NoSuchField" and records the unknown struct member under the variable
 * "fieldName".
 */
package se.elnolia.cello.moframework;

public class NoSuchFieldException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public NoSuchFieldException(String fieldName) {
        super("NoSuchField");
        addVariableValue("fieldName", fieldName);
    }
}
