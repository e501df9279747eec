/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** A configuration request that the node refused or could not run, with the node's reason. */
public class CmException extends RuntimeException {

    public CmException(String message, Throwable cause) {
        super(message + ": " + cause.getMessage(), cause);
    }
}
