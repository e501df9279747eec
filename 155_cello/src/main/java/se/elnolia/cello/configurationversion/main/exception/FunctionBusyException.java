package se.elnolia.cello.configurationversion.main.exception;

/**
 * The Configuration Version service is busy with another function or client.
 */
public class FunctionBusyException extends ConfigurationVersionException {

    public FunctionBusyException(String aMessage) {
        super("FunctionBusy", aMessage);
    }
}
