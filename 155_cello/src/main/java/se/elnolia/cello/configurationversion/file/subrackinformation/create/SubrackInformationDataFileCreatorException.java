/*
 * Exception for a failed creation of the subrack information file; it carries only a message and
 * adds nothing to ConfigurationVersionException.
 */
package se.elnolia.cello.configurationversion.file.subrackinformation.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the subrack information file failed.
 */
public class SubrackInformationDataFileCreatorException extends ConfigurationVersionException {

    public SubrackInformationDataFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
