package se.elnolia.lte.rbs.omf.pmstatistic;

/**
 * Thrown when it does not get any answer/value from a counter, when
 * the process of retrieving the counters fails.
 *
 */
public class PmStatCounterValueException extends Exception {
    /**
     * Defaults to false with the one-argument constructor. Whoever catches the exception uses it
     * to decide whether to raise it as an error.
     */
    private final boolean errorException;

    /**
     * PM Statistic Counter Value Exception serial id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new exception with exception information.
     *
     * @param e
     *            Exception information
     */
    public PmStatCounterValueException(final String e) {
        super(e);
        errorException = false;
    }

    /**
     * Creates a new exception with exception information and
     * information if this exception will be raised as error exception or not.
     *
     * @param e
     *            Exception information
     * @param errorException
     *            Information to raise this exception as error or not
     */
    public PmStatCounterValueException(final String e, final boolean errorException) {
        super(e);
        this.errorException = errorException;
    }

    public boolean isErrorException() {
        return errorException;
    }
}
