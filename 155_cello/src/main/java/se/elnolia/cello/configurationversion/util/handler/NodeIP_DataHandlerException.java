package se.elnolia.cello.configurationversion.util.handler;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Handling of the node IP data failed.
 */
public class NodeIP_DataHandlerException extends ConfigurationVersionException {

    public NodeIP_DataHandlerException(String aMessage) {
        super(aMessage);
    }
}
