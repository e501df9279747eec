/*
 * Checked exception carrying the failure text of a counter value request.
 */
package se.elnolia.lte.rbs.omf.pmpget;

public class PmPgetFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public PmPgetFailureException(final String msg) {
        super(msg);
    }
}
