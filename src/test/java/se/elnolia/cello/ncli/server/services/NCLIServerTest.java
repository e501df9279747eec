/*
 * Commits a Plain MO with one Plain child, starts the controllable server and talks to it over a
 * TCP socket, writing command lines and reading replies line by line. Only the first line of each
 * reply carries the '> ' prompt. The server is stopped in finally, and afterwards the test polls
 * until the port refuses connections.
 */
package se.elnolia.cello.ncli.server.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.NodeFixture;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The NCLI server, started as NcliMgr starts it, accepts a connection on localhost:5050 and
 * hands each GET command line to GetCommand, which reads the MOs through the node's
 * configuration service.
 */
class NCLIServerTest {

    @Test
    void answersGetOnFrameworkMos() throws Exception {
        NodeFixture.start();
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        ManagedObject me = new PlainMo(null, "Plain", "NcliTest", "root", 0, tx.getCoordinator());
        new PlainMo(me, "Plain", "a", "first", 7, tx.getCoordinator());
        tx.getTerminator().commit();

        // connect retries for about five seconds, so the test does not depend on the listener
        // being bound the moment start returns.
        NCLIServices.getControllableServer().start();
        try (Socket socket = connect()) {
            // Autoflush makes each println send its line at once; otherwise the command would sit
            // in the buffer and readLine would block.
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            out.println("get Plain=NcliTest");
            assertEquals("> MO Plain=NcliTest", in.readLine());
            assertEquals("Children:", in.readLine());
            assertEquals("  Plain=a", in.readLine());
            assertEquals("Command completed.", in.readLine());
            out.println("get Plain=NcliTest,Plain=a userLabel prio");
            // Skips the prompted MO header of the second reply.
            in.readLine();
            assertEquals("Attributes:", in.readLine());
            assertEquals("  userLabel = first", in.readLine());
            assertEquals("  prio = 7", in.readLine());
            assertEquals("Command completed.", in.readLine());
            out.println("get Plain=NcliTest,Plain=b");
            assertEquals("> MO Plain=NcliTest,Plain=b", in.readLine());
            assertEquals("Error: The MO \"Plain=NcliTest,Plain=b\" does not exist.", in.readLine());
            // A delete line is answered only with the prompted refusal.
            out.println("delete Plain=NcliTest");
            assertEquals("> Command not accepted.", in.readLine());
        } finally {
            // Runs in finally so a failed assertion still stops the server and frees the port.
            NCLIServices.getControllableServer().stop(0);
        }
        // Locked: the port is released and no connection is accepted. The socket is closed while
        // the server thread still waits in accept, so the release may take a moment.
        assertTrue(refusesConnections());
    }

    /**
     * Returns true at the first connect that throws SocketException, which includes
     * ConnectException for a refused connection. 100 attempts 50 ms apart give the port about five
     * seconds to close; if every attempt connects, it returns false.
     */
    private static boolean refusesConnections() throws Exception {
        for (int attempt = 0; attempt < 100; attempt++) {
            try {
                new Socket("localhost", 5050).close();
            } catch (SocketException e) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Makes up to 101 attempts, 0 through 100, sleeping 50 ms after each refusal; the refusal on
     * attempt 100 is rethrown.
     */
    private static Socket connect() throws Exception {
        for (int attempt = 0;; attempt++) {
            try {
                return new Socket("localhost", 5050);
            } catch (SocketException e) {
                if (attempt == 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }
}
