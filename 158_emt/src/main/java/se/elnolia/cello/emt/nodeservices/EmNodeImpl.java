package se.elnolia.cello.emt.nodeservices;

import se.elnolia.cello.neal.Node;

/**
 * The node that the node services hand to the tools: it stands for the connected node, shares its
 * services and connection listeners, and frees that node when it is freed.
 */
public class EmNodeImpl extends Node {

    private final Node myNode;

    public EmNodeImpl(Node aNode) {
        super(aNode);
        myNode = aNode;
    }

    @Override
    public void free() {
        NodeServicesLog.logger().info("Freeing the node connection");
        myNode.free();
    }
}
