/*
 * Wraps an unexpected failure as error id "SoftwareError"; the cause is both chained and recorded
 * as the variable "cause", so getMessage shows it.
 */
package se.elnolia.cello.moframework;

public class SoftwareErrorException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public SoftwareErrorException() {
        super("SoftwareError");
    }

    public SoftwareErrorException(Throwable cause) {
        super("SoftwareError");
        initCause(cause);
        addVariableValue("cause", cause);
    }
}
