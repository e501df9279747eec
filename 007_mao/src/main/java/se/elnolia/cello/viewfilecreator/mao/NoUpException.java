package se.elnolia.cello.viewfilecreator.mao;

/**
 * Thrown when the node has no current upgrade package.
 */
public class NoUpException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoUpException(String message) {
        super(message);
    }
}
