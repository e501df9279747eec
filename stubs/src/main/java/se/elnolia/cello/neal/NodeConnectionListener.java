/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

/** Told when the connection to the node is lost and when it is back. */
public interface NodeConnectionListener {

    void connectionLost(NodeConnectionEvent event);

    void connectionRestored(NodeConnectionEvent event);
}
