package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Raised when an IP value, such as a network prefix, is out of range.
 */
public class IpException extends MoAccessException {

    public IpException(String reason) {
        super("Ip");
        addVariableValue("reason", reason);
    }
}
