/*
 * Stand-in for the client of the element manager's port daemon (security support, SSU), which
 * hands the ORB a port that the firewall lets callbacks through. The daemon is not rebuilt: the
 * port handed out is one that the operating system reports free on this machine.
 */
package se.elnolia.security.corba;

import java.io.IOException;
import java.net.ServerSocket;

public class PortResourceClientProxy {

    /**
     * @return a free local TCP port, or -1 if none could be had
     */
    public static int getPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            return -1;
        }
    }
}
