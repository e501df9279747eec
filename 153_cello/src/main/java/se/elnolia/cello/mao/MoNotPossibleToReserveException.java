/*
 * An MoAccessException named MoNotPossibleToReserve; each constructor attaches the reason and the
 * MO type as named variable values, and the longer one also attaches a detail.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an MO cannot be reserved by the MO that asks.
 */
public class MoNotPossibleToReserveException extends MoAccessException {

    public MoNotPossibleToReserveException(String reason, String moType) {
        super("MoNotPossibleToReserve");
        addVariableValue("reason", reason);
        addVariableValue("moType", moType);
    }

    /**
     * The detail comes between reason and MO type, so this argument order differs from the
     * two-string form.
     */
    public MoNotPossibleToReserveException(String reason, String detail, String moType) {
        super("MoNotPossibleToReserve");
        addVariableValue("reason", reason);
        addVariableValue("detail", detail);
        addVariableValue("moType", moType);
    }
}
