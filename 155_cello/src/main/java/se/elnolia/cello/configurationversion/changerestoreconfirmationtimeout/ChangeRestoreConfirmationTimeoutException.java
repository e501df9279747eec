package se.elnolia.cello.configurationversion.changerestoreconfirmationtimeout;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * The restore confirmation timeout could not be changed.
 */
public class ChangeRestoreConfirmationTimeoutException extends ConfigurationVersionException {

    public ChangeRestoreConfirmationTimeoutException(String aMessage) {
        super(aMessage);
    }
}
