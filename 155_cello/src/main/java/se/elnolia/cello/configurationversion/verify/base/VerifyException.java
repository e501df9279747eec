package se.elnolia.cello.configurationversion.verify.base;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * The verification of a configuration version for restore failed.
 */
public class VerifyException extends ConfigurationVersionException {

    public VerifyException(String aMessage) {
        super(aMessage);
    }
}
