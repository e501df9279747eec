/*
 * Part of the stand-in for the node's platform (see ResourceLayer): the node's SSH server, which
 * serves SFTP on the node's disks (the directory cello.cv.disk.root, by default the machine's /,
 * so that /c/ is the C disk) on localhost, with Apache MINA SSHD. Its settings:
 * resourcelayer.ssh.port (default 22, the port 158's SSH/SFTP service connects to by default),
 * resourcelayer.ssh.user and resourcelayer.ssh.password, the one login it accepts; without both
 * it accepts none and does not run.
 */
package resourcelayer;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

final class SftpServer {

    private SftpServer() {
    }

    static void start() {
        final String user = System.getProperty("resourcelayer.ssh.user");
        final String password = System.getProperty("resourcelayer.ssh.password");
        if (user == null || password == null) {
            return;
        }
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        server.setPort(Integer.getInteger("resourcelayer.ssh.port", 22).intValue());
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(
                Paths.get(System.getProperty("cello.db.file", "cello.db")).toAbsolutePath().resolveSibling("ssh_host_key")));
        server.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(
                Paths.get(System.getProperty("cello.cv.disk.root", "/")).toAbsolutePath()));
        try {
            server.start();
        } catch (IOException e) {
            System.err.println("resourcelayer: no SSH server on port " + server.getPort() + ": " + e);
        }
    }
}
