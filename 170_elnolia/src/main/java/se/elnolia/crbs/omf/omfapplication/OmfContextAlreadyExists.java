/*
 * Checked exception that OmfContextFactory throws when a context id is already taken.
 */
package se.elnolia.crbs.omf.omfapplication;

public class OmfContextAlreadyExists extends Exception {

    private static final long serialVersionUID = 1L;

    public OmfContextAlreadyExists(final String message) {
        super(message);
    }
}
