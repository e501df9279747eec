package se.elnolia.lte.rbs.omf.pmstatistic;

/**
 * Thrown when the requested counter ID is not found.
 *
 */
public class CounterHelperException extends Exception {

    /**
     * Counter Helper Exception serial id.
     */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new exception with exception information.
	 *
	 * @param e
	 *            Exception information
	 */
	public CounterHelperException(final String e) {
		// The message is the only payload; the getCounterIds methods log it.
		super(e);
	}
}
