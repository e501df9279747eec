package se.elnolia.cello.configurationversion.file.base;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * A configuration version file path could not be found or made.
 */
public class FilePathException extends ConfigurationVersionException {

    public FilePathException(String aMessage) {
        super(aMessage);
    }
}
