package se.elnolia.cello.configurationversion.restore;

/**
 * The restore was cancelled on request from outside.
 */
public class RestoreCancelledException extends RestoreException {

    public RestoreCancelledException(String aMessage) {
        super(aMessage);
    }
}
