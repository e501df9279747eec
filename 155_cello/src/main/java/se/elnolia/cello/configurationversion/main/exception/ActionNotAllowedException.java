package se.elnolia.cello.configurationversion.main.exception;

/**
 * The requested Configuration Version action is not allowed in the current state.
 */
public class ActionNotAllowedException extends ConfigurationVersionException {

    public ActionNotAllowedException(String aMessage) {
        super("ActionNotAllowed", aMessage);
    }
}
