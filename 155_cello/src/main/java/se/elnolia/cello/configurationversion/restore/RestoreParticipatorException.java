/*
 * Signals a failed restore participator, its message stored under "msg" with the
 * ConfigurationVersion reason tag.
 */
package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * A restore participator failed.
 */
public class RestoreParticipatorException extends ConfigurationVersionException {

    public RestoreParticipatorException(String aMessage) {
        super(aMessage);
    }
}
