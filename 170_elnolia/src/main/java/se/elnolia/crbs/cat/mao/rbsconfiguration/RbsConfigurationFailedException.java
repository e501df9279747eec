package se.elnolia.crbs.cat.mao.rbsconfiguration;

/**
 * A step of the RBS configuration failed. The slogan names the step, the message tells why.
 */
public class RbsConfigurationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String slogan;

    public RbsConfigurationFailedException(final String message) {
        this(null, message, null);
    }

    public RbsConfigurationFailedException(final String slogan, final String message) {
        this(slogan, message, null);
    }

    public RbsConfigurationFailedException(final String slogan, final String message, final Throwable cause) {
        super(message, cause);
        this.slogan = slogan;
    }

    /**
     * The slogan, the message and the messages of the causes, one a line.
     */
    public String getFormattedMessages() {
        final StringBuilder text = new StringBuilder();
        if (slogan != null) {
            text.append(slogan).append('\n');
        }
        text.append(getMessage());
        for (Throwable cause = getCause(); cause != null; cause = cause.getCause()) {
            text.append('\n').append(cause.getMessage());
        }
        return text.toString();
    }
}
