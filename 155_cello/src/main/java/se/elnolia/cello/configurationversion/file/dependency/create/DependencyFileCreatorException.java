/*
 * Signals that creating the dependency (UP list) file failed, carrying only a message to the
 * configuration version exception base.
 */
package se.elnolia.cello.configurationversion.file.dependency.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the dependency file failed.
 */
public class DependencyFileCreatorException extends ConfigurationVersionException {

    public DependencyFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
