/*
 * Stand-in for the client of the element manager's port daemon (security support, SSU), which
 * hands the ORB a port that the firewall lets callbacks through. The daemon is not rebuilt, and no
 * firewall stands between the tools and the node here: it hands out no port, so the ORB takes
 * ports of the operating system's choice. (One port pinned for all outgoing sockets allows one
 * connection to the node, and after a node restart the ORB opens a second one to the same address.)
 */
package se.elnolia.security.corba;

public class PortResourceClientProxy {

    /**
     * @return -1: no port could be had
     */
    public static int getPort() {
        return -1;
    }
}
