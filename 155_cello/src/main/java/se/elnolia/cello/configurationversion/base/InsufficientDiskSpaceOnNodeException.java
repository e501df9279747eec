package se.elnolia.cello.configurationversion.base;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * There is not enough disk space on the node.
 */
public class InsufficientDiskSpaceOnNodeException extends ConfigurationVersionException {

    public InsufficientDiskSpaceOnNodeException(String aMessage) {
        super(aMessage);
    }
}
