package se.elnolia.cello.emt.nodeservicestool;

import java.util.List;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.nodeservicestool.view.NodeMonitorView;
import se.elnolia.cello.neal.NodeConnectionListener;
import se.elnolia.security.launcher.ReusableLaunchable;

/**
 * The node services as a tool of their own: the launcher starts it once per node as a resource,
 * the other tools use it as their NodeServices, and it watches the node connection and shows the
 * node monitor when the connection is lost.
 */
public interface NodeServicesTool extends NodeServices, ReusableLaunchable, NodeConnectionListener {

    /**
     * The names of the running tools, less those whose names contain an entry of excludedApps;
     * the tools that reconnect by themselves are left out unless includeReconnectabelApps.
     */
    String[] getRunningApplications(List<String> excludedApps, boolean includeReconnectabelApps);

    /**
     * Exits the running tools that getRunningApplications names with the same arguments.
     */
    void closeRunningApplications(List<String> excludedApps, boolean includeReconnectabelApps);

    /**
     * Whether the node had the same software version when the connection was restored.
     */
    boolean isSameVersion();

    Configuration getApplicationConfiguration();

    void addNodeMonitorView(NodeMonitorView view);
}
