/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.fm.FmService;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContext;

import se.elnolia.cello.support.proxy.CSFacade;

/** One node, reached through the tool's configuration service facade. */
public class Node {

    private final CSFacade facade;
    private final ORB orb;
    private final NamingContext namingContext;
    private final CmService cmService;
    private final FmService fmService;
    private final List<NodeConnectionListener> listeners;

    Node(CSFacade facade, ORB orb, NamingContext namingContext) {
        this.facade = facade;
        this.orb = orb;
        this.namingContext = namingContext;
        this.cmService = new CmService(facade);
        this.fmService = new FmService(this);
        this.listeners = new ArrayList<NodeConnectionListener>();
    }

    /** A node that stands for another one (a tool's decorator): same services, same listeners. */
    protected Node(Node node) {
        this.facade = node.facade;
        this.orb = node.orb;
        this.namingContext = node.namingContext;
        this.cmService = node.cmService;
        this.fmService = node.fmService;
        this.listeners = node.listeners;
    }

    public CmService getCmService() {
        return cmService;
    }

    public FmService getFmService() {
        return fmService;
    }

    /** The ORB that the node's services are reached and its notifications received with. */
    public ORB getOrb() {
        return orb;
    }

    /** The node's naming service. */
    public NamingContext getNamingContext() {
        return namingContext;
    }

    /**
     * Listeners of the connection. The facade reconnects its sessions by itself, so this
     * stand-in sends no connection events.
     */
    public synchronized void addConnectionListener(NodeConnectionListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeConnectionListener(NodeConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Releases the node: the listeners are dropped and the facade's session is disposed. */
    public void free() {
        synchronized (this) {
            listeners.clear();
        }
        NodeAccess.free(this);
        facade.dispose();
    }
}
