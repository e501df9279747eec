package se.elnolia.cello.configurationversion.file.nodeipdata.create;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the node IP data file failed.
 */
public class NodeIP_DataFileCreatorException extends ConfigurationVersionException {

    public NodeIP_DataFileCreatorException(String aMessage) {
        super(aMessage);
    }
}
