/*
 * Signals that creating the auto configuration data file failed, passing only a message to the
 * configuration version exception base.
 */
package se.elnolia.cello.configurationversion.file.autoconfiguration.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the auto configuration file failed.
 */
public class AutoConfigurationDataFileCreatorException extends ConfigurationVersionException {

    public AutoConfigurationDataFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
