/*
 * Signals a failed CV creation as a ConfigurationVersionException subtype, so handlers of that
 * base type also catch it.
 */
package se.elnolia.cello.configurationversion.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of a configuration version failed.
 */
public class CV_CreatorException extends ConfigurationVersionException {

    public CV_CreatorException(String aMessage) {
        super(aMessage);
    }
}
