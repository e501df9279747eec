package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * The restore of a configuration version failed.
 */
public class RestoreException extends ConfigurationVersionException {

    public RestoreException(String aMessage) {
        super(aMessage);
    }
}
