package se.elnolia.crbs.supsys.supportsystemconfiguration;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * The support system configuration (external nodes, their equipment support function and EC
 * buses) is not consistent: the message tells what, the reason why.
 */
public class SupportSystemConfigurationFailedException extends MoAccessException {
    private static final long serialVersionUID = 1L;

    public SupportSystemConfigurationFailedException(final String message) {
        super("SupportSystemConfigurationFailedException");
        addVariableValue("message", message);
    }

    public SupportSystemConfigurationFailedException(final String message, final String reason) {
        this(message);
        addVariableValue("reason", reason);
    }
}
