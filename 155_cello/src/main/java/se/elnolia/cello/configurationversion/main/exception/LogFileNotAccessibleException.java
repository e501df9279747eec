package se.elnolia.cello.configurationversion.main.exception;

/**
 * The log file could not be accessed.
 */
public class LogFileNotAccessibleException extends ConfigurationVersionException {

    public LogFileNotAccessibleException(String aMessage) {
        super("LogFileNotAccessible", aMessage);
    }
}
