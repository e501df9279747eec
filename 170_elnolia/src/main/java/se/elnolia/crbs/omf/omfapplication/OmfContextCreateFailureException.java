/*
 * Checked exception for a failed OMF context creation; it carries only a message.
 */
package se.elnolia.crbs.omf.omfapplication;

public class OmfContextCreateFailureException extends Exception {

    private static final long serialVersionUID = 1L;

    public OmfContextCreateFailureException(final String message) {
        super(message);
    }
}
