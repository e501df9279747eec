package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a string is not a valid IP address.
 */
public class IpFormatException extends MoAccessException {

    public IpFormatException(String reason) {
        super("IpFormat");
        addVariableValue("reason", reason);
    }
}
