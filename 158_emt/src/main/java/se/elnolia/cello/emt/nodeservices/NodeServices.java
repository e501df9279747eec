package se.elnolia.cello.emt.nodeservices;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.neal.Node;

/**
 * The node services that the element-manager tools share: the connection to the node and the
 * node's managed information model (the MOM).
 */
public interface NodeServices {

    /**
     * The model of the node's MOM.
     */
    MimModel getMimModel();

    /**
     * The connected node.
     */
    Node getNode();
}
