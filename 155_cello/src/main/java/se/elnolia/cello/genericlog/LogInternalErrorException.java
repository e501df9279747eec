package se.elnolia.cello.genericlog;

/**
 * Thrown when the log service fails to store or reach a log. resultCode tells why.
 */
public class LogInternalErrorException extends Exception {

    /**
     * The log has been deleted; a new reference must be fetched.
     */
    public static final int LOG_DELETED = 10001;

    /**
     * The log file could not be written.
     */
    public static final int FILE_ERROR = 10003;

    public final int resultCode;

    public LogInternalErrorException(String message, int resultCode) {
        super(message + " (result code " + resultCode + ")");
        this.resultCode = resultCode;
    }
}
