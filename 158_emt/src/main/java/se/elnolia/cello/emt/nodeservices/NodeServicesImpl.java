package se.elnolia.cello.emt.nodeservices;

import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MimParser;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.NodeAccess;
import se.elnolia.cello.neal.NodeConfig;

public class NodeServicesImpl implements NodeServices {

    private static final String SSU_AUTH_ENABLED = "se.elnolia.security.ssu.authenticationenabled";

    private MimModel myMimModel = null;
    private Node myNode = null;
    private String myMomFilePath = null;
    private NodeConfig myNodeConfig = null;
    private Logger log = Logger.getLogger("se.elnolia.cello.emt.nodeservices");

    /**
     * Creates the services lazily from a node configuration and a MOM file.
     * 
     * @param momFilePath
     *            the path needed when initializing the MimModel only.
     * @param nodeConfig
     *            the nodeconfig needed when initializing the Node
     */
    public NodeServicesImpl(NodeConfig nodeConfig, String momFilePath) {
        myMomFilePath = momFilePath;
        myNodeConfig = nodeConfig;
    }

    /**
     * Creates the services from an already available node and model.
     * 
     * @param aNode
     * @param aMimModel
     */
    public NodeServicesImpl(Node aNode, MimModel aMimModel) {
        myNode = aNode;
        myMimModel = aMimModel;
    }

    public MimModel getMimModel() {
        // Parses the MOM file on the first call only; a model given to the constructor is returned
        // as is.
        if (myMimModel == null) {
            log.log(Level.INFO, NodeServicesImpl.class + " before MimParser.parse");
            myMimModel = MimParser.parse(myMomFilePath);
            log.log(Level.INFO, NodeServicesImpl.class + " after MimParser.parse");
        }
        return myMimModel;
    }

    /**
     * Connects to the node on the first call and wraps it in an EmNodeImpl.
     * 
     * @return the Node
     * @throws RuntimeException
     *             if the node cannot be accessed.
     */
    public Node getNode() {
        log.log(Level.FINEST, "");
        if (myNode == null) {
            // one time logger init
            NodeAccess.setLogger(new EmNealLog());

            Node aRealNealNode = null;

            // Mark the security state when SSU authentication is enabled.
            if (System.getProperty(SSU_AUTH_ENABLED, "not defined").equalsIgnoreCase("true")) {
                log.log(Level.INFO, "The node to connect to is SECURE.");
                System.setProperty("CelloSecurityState", "ON");
            } else {
                log.log(Level.INFO, "The node to connect to is NOT SECURE.");
            }
            // Runtime exceptions are rethrown unchanged and checked ones wrapped. myNode stays
            // null, so the next call tries to connect again.
            try {
                log.log(Level.INFO, NodeServicesImpl.class + " before NodeAccess.getNode");
                aRealNealNode = NodeAccess.getNode(myNodeConfig);
                log.log(Level.INFO, NodeServicesImpl.class + " after NodeAccess.getNode");
            } catch (RuntimeException e) {
                log.log(Level.SEVERE, NodeServicesImpl.class + " Not possible to access node " + e.getMessage());
                throw e;
            } catch (Exception e) {
                log.log(Level.SEVERE, NodeServicesImpl.class + " Not possible to access node " + e.getMessage());
                throw new RuntimeException(e);
            }

            // The cached node is the EmNodeImpl wrapper, not the raw node.
            myNode = new EmNodeImpl(aRealNealNode);
            log.log(Level.INFO, NodeServicesImpl.class + " create a decorated Neal Node");
        } else {
            log.log(Level.INFO, "returning an already created myNode");
        }
        return myNode;
    }
}
