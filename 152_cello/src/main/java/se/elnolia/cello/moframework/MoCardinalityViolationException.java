/*
 * Reports error id "MoCardinalityViolation" and records the MO type involved under the variable
 * "moType".
 */
package se.elnolia.cello.moframework;

public class MoCardinalityViolationException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoCardinalityViolationException(String moType) {
        super("MoCardinalityViolation");
        addVariableValue("moType", moType);
    }
}
