/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Logger;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;

/**
 * Gives the Node of a NodeConfig. A tool started inside the EMAS framework already has its
 * CSFacade; otherwise the node's naming service is read from its web server
 * (http://host/cello/ior_files/nameroot.ior) and the facade initialised on it.
 */
public final class NodeAccess {

    static final String IOR_PATH_NAME = "/cello/ior_files/nameroot.ior";

    private static Logger logger = Logger.getLogger("se.elnolia.cello.neal");
    private static Node node;

    private NodeAccess() {
    }

    public static void setLogger(Logger aLogger) {
        logger = aLogger;
    }

    static Logger logger() {
        return logger;
    }

    public static synchronized Node getNode(NodeConfig config) throws NodeException {
        if (node == null) {
            if (CSFacade.getInstance() != null) {
                node = new Node(CSFacade.getInstance(), EmasFramework.getORB(), EmasFramework.getNamingServiceRoot());
            } else {
                try {
                    URL url = new URL("http://" + config.getHost() + IOR_PATH_NAME);
                    String ior;
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "US-ASCII"))) {
                        ior = in.readLine().trim();
                    }
                    ORB orb = ORB.init(new String[0], null);
                    NamingContext namingContext = NamingContextHelper.narrow(orb.string_to_object(ior));
                    CSFacade.init(namingContext);
                    node = new Node(CSFacade.getInstance(), orb, namingContext);
                } catch (Exception e) {
                    logger.warning("No node at " + config.getHost() + ": " + e);
                    throw new NodeException("No node at " + config.getHost(), e);
                }
            }
        }
        return node;
    }

    /** The node of the tool that runs in this JVM, once its configuration service is up. */
    static synchronized Node getCurrentNode() throws NodeException {
        if (node == null && CSFacade.getInstance() == null) {
            throw new NodeException("The configuration service is not initialised", null);
        }
        if (node == null) {
            node = new Node(CSFacade.getInstance(), EmasFramework.getORB(), EmasFramework.getNamingServiceRoot());
        }
        return node;
    }

    static synchronized void free(Node freed) {
        if (node == freed) {
            node = null;
        }
    }
}
