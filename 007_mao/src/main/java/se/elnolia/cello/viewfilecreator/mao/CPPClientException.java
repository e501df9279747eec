package se.elnolia.cello.viewfilecreator.mao;

/**
 * Thrown when the CPPClientConfig file cannot be made from its template load module.
 */
public class CPPClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public CPPClientException(Throwable cause) {
        super(cause);
    }
}
