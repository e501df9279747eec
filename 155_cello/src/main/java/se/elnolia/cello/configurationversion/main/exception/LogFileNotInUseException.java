package se.elnolia.cello.configurationversion.main.exception;

/**
 * The log file is not in use with the current output mode.
 */
public class LogFileNotInUseException extends ConfigurationVersionException {

    public LogFileNotInUseException(String aMessage) {
        super("LogFileNotInUse", aMessage);
    }
}
