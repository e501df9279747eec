package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when a string is not a valid domain name.
 */
public class DomainNameFormatException extends MoAccessException {

    public DomainNameFormatException(String reason) {
        super("DomainNameFormat");
        addVariableValue("reason", reason);
    }
}
