/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal;

/** Where the node is: its host, as the tools were started on it. */
public class NodeConfig {

    private final String host;

    public NodeConfig(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
