package se.elnolia.cello.configurationversion.util.handler;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * No configuration version exists with the given name.
 */
public class CV_DoesNotExistException extends ConfigurationVersionException {

    public CV_DoesNotExistException(String aMessage) {
        super(aMessage);
    }
}
