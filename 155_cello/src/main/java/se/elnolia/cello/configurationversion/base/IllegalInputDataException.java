package se.elnolia.cello.configurationversion.base;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Input data to a Configuration Version function is illegal.
 */
public class IllegalInputDataException extends ConfigurationVersionException {

    public IllegalInputDataException(String aMessage) {
        super(aMessage);
    }
}
