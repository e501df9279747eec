/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

/** Thrown when the node cannot be reached. */
public class NodeException extends Exception {

    public NodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
