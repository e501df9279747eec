/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

/** The node that the tools in this JVM are connected to. */
public final class NodeFactory {

    private NodeFactory() {
    }

    public static Node getNode() throws NodeException {
        return NodeAccess.getCurrentNode();
    }
}
