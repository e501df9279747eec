package se.elnolia.cello.configurationversion.main.exception;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Base of the errors of the Configuration Version function. The reason tag names the kind of
 * error; the message is attached under the key "msg".
 */
public class ConfigurationVersionException extends MoAccessException {

    public ConfigurationVersionException(String aMessage) {
        this("ConfigurationVersion", aMessage);
    }

    public ConfigurationVersionException(String aMessage, Throwable aCause) {
        this(aMessage);
        initCause(aCause);
    }

    protected ConfigurationVersionException(String aReasonTag, String aMessage) {
        super(aReasonTag);
        addVariableValue("msg", aMessage);
    }
}
