/*
 * Serves a directory tree over a small passive-mode FTP protocol on the loopback interface, for
 * the upgrade tests' downloads and uploads. The constructor binds a free control port and starts a
 * daemon thread in run(), which accepts one client at a time and passes it to session(); a second
 * client waits in the accept backlog until the first session ends. session() reads one command per
 * line and keeps the login and current directory for that connection. Each PASV opens a new data
 * listener, which the next RETR or STOR uses and closes. send() streams a file in 4 KB blocks,
 * sleeping delayPerBlock milliseconds after each block so that a test can slow a download.
 */
package se.elnolia.cello.upgradepackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An FTP server on localhost for the software upgrade's tests: one user, files under a directory,
 * login, TYPE, CWD, PASV, RETR and STOR; anything else is not implemented.
 */
public class FtpServerFixture implements Runnable {

    /**
     * Listener for control connections; run() keeps accepting for as long as it is open.
     */
    private final ServerSocket control;
    /**
     * Absolute paths resolve against this directory, and each session starts in it: /up/x.xml maps
     * to root/up/x.xml.
     */
    private final File root;
    private final String user;
    private final String password;

    /** Milliseconds the server waits after each 4 KB of a file it sends; 0 sends it at once. */
    public volatile int delayPerBlock;

    public FtpServerFixture(File root, String user, String password) throws IOException {
        // Port 0 lets the system pick a free port, which getPort() reads back; the backlog is 5
        // and only loopback is bound.
        this.control = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        this.root = root;
        this.user = user;
        this.password = password;
        Thread t = new Thread(this, "ftp fixture");
        // A daemon thread, so the JVM can exit without stopping the server.
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return control.getLocalPort();
    }

    public void run() {
        while (!control.isClosed()) {
            try (Socket s = control.accept()) {
                session(s);
            } catch (IOException e) {
                // the client went away
            }
        }
    }

    private void session(Socket s) throws IOException {
        // ISO-8859-1 maps every byte to one char, so no command byte can fail to decode.
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        // Replies use print and an explicit flush rather than println, so each line ends in CRLF
        // whatever the platform separator is; autoflush acts only on println.
        PrintWriter out = new PrintWriter(s.getOutputStream(), true);
        out.print("220 ready\r\n");
        out.flush();
        String givenUser = null;
        boolean loggedIn = false;
        File dir = root;
        ServerSocket data = null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Example: "retr /up/a.xml" gives cmd RETR and arg "/up/a.xml". A line without a space
            // is all cmd, with an empty arg.
            String cmd = line.split(" ", 2)[0].toUpperCase();
            String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
            String reply;
            if (cmd.equals("USER")) {
                givenUser = arg;
                reply = "331 password";
            } else if (cmd.equals("PASS")) {
                // Checked against the name from the last USER; a PASS with no USER before it
                // fails, because givenUser is still null.
                loggedIn = user.equals(givenUser) && password.equals(arg);
                reply = loggedIn ? "230 logged in" : "530 login incorrect";
            } else if (cmd.equals("QUIT")) {
                out.print("221 bye\r\n");
                out.flush();
                // QUIT sends its own reply and returns, so run() closes the socket.
                return;
            } else if (!loggedIn) {
                // Every command below this point needs a successful PASS first.
                reply = "530 not logged in";
            } else if (cmd.equals("TYPE")) {
                reply = "200 type set";
            } else if (cmd.equals("CWD")) {
                File d = arg.startsWith("/") ? new File(root, arg) : new File(dir, arg);
                reply = d.isDirectory() ? "250 ok" : "550 no such directory";
                // A directory that does not exist leaves the current one unchanged.
                dir = d.isDirectory() ? d : dir;
            } else if (cmd.equals("PASV")) {
                data = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                // The port is split into its high and low bytes: port 50000 gives 195,80, because
                // 195*256+80 = 50000.
                reply = "227 Entering Passive Mode (127,0,0,1," + (data.getLocalPort() >> 8) + ","
                        + (data.getLocalPort() & 0xff) + ")";
            } else if (cmd.equals("RETR") && data != null) {
                File f = arg.startsWith("/") ? new File(root, arg) : new File(dir, arg);
                if (!f.isFile()) {
                    reply = "550 no such file";
                } else {
                    // The size goes out before the data connection is accepted; accept then blocks
                    // until the client connects to the PASV port.
                    out.print("150 sending (" + f.length() + " bytes)\r\n");
                    out.flush();
                    try (Socket d = data.accept(); OutputStream o = d.getOutputStream()) {
                        send(f, o);
                    }
                    reply = "226 done";
                }
                // The listener is closed whether or not the file existed, so every transfer needs
                // its own PASV. A RETR or STOR with no open listener falls through to the 502
                // reply.
                data.close();
                data = null;
            } else if (cmd.equals("STOR") && data != null) {
                out.print("150 receiving\r\n");
                out.flush();
                try (Socket d = data.accept()) {
                    // An existing file with the same name is replaced.
                    Files.copy(d.getInputStream(), (arg.startsWith("/") ? new File(root, arg) : new File(dir, arg)).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                }
                reply = "226 done";
                data.close();
                data = null;
            } else {
                reply = "502 not implemented";
            }
            out.print(reply + "\r\n");
            out.flush();
        }
    }

    /**
     * Copies blocks until read returns -1, sleeping after every block including the last. A 2 MB
     * file is 512 blocks, so at 5 ms per block it takes at least 2.56 s.
     */
    private void send(File f, OutputStream o) throws IOException {
        byte[] block = new byte[4096];
        try (InputStream in = Files.newInputStream(f.toPath())) {
            for (int n = in.read(block); n > 0; n = in.read(block)) {
                o.write(block, 0, n);
                try {
                    Thread.sleep(delayPerBlock);
                } catch (InterruptedException e) {
                    // An interrupt ends the transfer as an I/O failure.
                    throw new IOException(e);
                }
            }
        }
    }
}
