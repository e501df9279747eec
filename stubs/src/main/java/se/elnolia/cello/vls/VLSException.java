/*
 * Stand-in for the exception of the node's VLS authorization service (see VLS).
 */
package se.elnolia.cello.vls;

public class VLSException extends Exception {
    public VLSException(String message) {
        super(message);
    }
}
