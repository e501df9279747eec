package se.elnolia.cello.emt.nodeservices;

import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.NodeConfig;

/**
 * Creates NodeServices instances. A stub set through setStubNodeServices is
 * returned instead when present.
 */
public class NodeServicesFactory {
    private static Logger log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");

    private static NodeServices myNodeServices = null;

    /**
     * Without a stub every call builds a new NodeServicesImpl; with one, all calls share the stub.
     * Synchronized with the setter so a newly set stub is seen.
     */
    public synchronized static NodeServices createNodeServices(NodeConfig nodeConfig, String momUrl) {
        if (myNodeServices == null) {
            log.log(Level.FINE, NodeServicesFactory.class + " creates a NodeServicesImpl");
            return new NodeServicesImpl(nodeConfig, momUrl);
        }
        return myNodeServices;
    }

    public synchronized static NodeServices createNodeServices(Node aNode, MimModel aMimModel) {
        if (myNodeServices == null) {
            log.log(Level.FINE, NodeServicesFactory.class + " creates a NodeServicesImpl");
            return new NodeServicesImpl(aNode, aMimModel);
        }
        return myNodeServices;
    }

    /*
     * Lets tests substitute a stub for the NodeServices returned by the
     * factory methods.
     */
    /* package scope */
    synchronized static void setStubNodeServices(NodeServices nodeServices) {

        // Passing null restores normal creation.
        myNodeServices = nodeServices;
    }
}
