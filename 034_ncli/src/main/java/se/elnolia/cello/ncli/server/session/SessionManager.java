package se.elnolia.cello.ncli.server.session;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.OrbRestartSubscriber;
import se.elnolia.cello.ncli.server.logging.Log;

/**
 * Accepts client connections on port 5050 and runs each one as a CommandLineSession on its own
 * thread. An ORB restart stops every session.
 */
public class SessionManager implements SessionEventListener, OrbRestartSubscriber {
    private int maxNumOfSessions;
    private ServerSocket serverSocket;
    private boolean shutDownFlag = false; // used for notifying the listen method to stop thread
    final static int DEFAULT_PORT_NUMBER = 5050;
    private Vector sessions;// <CommandLineSession>
    private final static String LOCAL_HOST = "localhost";
    private boolean noNewSessions = false;
    private final static String SESSION_NAME_PREFIX = "NcliSession-";
    private final static int MAX_FAILED_CONNECTION_ATTEMPTS = 5;
    private boolean inhibitSessionRemoval = false;

    public SessionManager(Integer iMaxNumOfSessions) {
        this.maxNumOfSessions = iMaxNumOfSessions.intValue();
        this.noNewSessions = false;
        // Capacity is one more than the maximum. validateNumberOfSessions only reports false once
        // the count goes past the maximum.
        this.sessions = new Vector(maxNumOfSessions + 1); /* Size = MaxCon + 1 */
        CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(this);
    }

    /**
     * Starts the ServerSocket, listens on a port for incoming client connections.
     * When a connection is accepted, it starts the relevant CommandLineSession to a new thread and registers itself for event notification from the
     * CommandLineSession.
     * This is done synchronized, using the sessions vector accessor methods, to prevent synchronization problems in incrementing/decrementing active
     * sessions
     * count. For every connection, a new CommandLineSession object is created here, and a new thread.
     */
    public void listen() {

        int sessionNameIndex = 1;
        Socket socket = null;
        int connectionAttempts = 0;
        try {
            // If -DREMOTE=true is specified, bind the server socket to any host name/IP,
            // else bind it to the local host only.
            String remoteAccess = System.getProperty("REMOTE", "false");
            // Only "true", in any case, opens the port on all interfaces. Any other value binds to
            // localhost only, with the same backlog.
            if (remoteAccess.equalsIgnoreCase("true")) {
                Log.trace(SessionManager.class, "Server socket is unbinded");
                serverSocket = new ServerSocket(DEFAULT_PORT_NUMBER, maxNumOfSessions + 1);
            } else {
                InetAddress localhostAddr = InetAddress.getByName(LOCAL_HOST);

                serverSocket = new ServerSocket(DEFAULT_PORT_NUMBER, maxNumOfSessions + 1, localhostAddr);
                Log.trace(SessionManager.class, "Binding server socket to " + localhostAddr);
            }

        } catch (IOException e) {
            Log.info(SessionManager.class, "Unable to create socket");
            Log.trace(SessionManager.class, e.getMessage());
            // Without a server socket there is no accept loop, and listen returns at once.
            return;
        }

        Log.trace(SessionManager.class, "Starting Server loop!");
        while (shutDownFlag != true) {
            try {
                socket = serverSocket.accept();

                Log.trace(SessionManager.class, "Starting new CommandLineSession thread.");
                CommandLineSession newSession = SessionFactory.createCommandLineSession(this, socket);
                addSession(newSession);

                // Names run from NcliSession-1 to NcliSession-99 and then start again, so names
                // repeat after 99 connections.
                String threadName = SESSION_NAME_PREFIX + Integer.toString(sessionNameIndex++);
                if (sessionNameIndex == 100) {
                    sessionNameIndex = 1;
                }
                //start a new socket server thread for the connection
                new Thread(newSession, threadName).start();
                Log.trace(SessionManager.class, "Started new Ncli session thread: " + threadName);

            } catch (InterruptedIOException e) {
                Log.trace(SessionManager.class, e.getMessage());
                socket = null;
                if (shutDownFlag == false) {
                }
            } catch (IOException ex) {
                // stopAllSessions sets the flag before closing the socket, so the exception thrown
                // by the blocked accept is read as a stop request.
                if (shutDownFlag == true) { // stopAllSessions() method has been called
                    // nothing more to do here
                    Log.trace(SessionManager.class, "ServerSocket closed due to stop request");
                } else if (++connectionAttempts == MAX_FAILED_CONNECTION_ATTEMPTS) {
                    Log.info(SessionManager.class, "Maximum number of failed connections attempts has been exceeded", ex);
                    this.stopAllSessions();
                } else { // simply log the error
                    Log.info(SessionManager.class, "Could not accept connection. Failed attempt #" + connectionAttempts);
                }
            }
        }
    }

    /**
     * Implements method from OrbRestartSubscriber.
     * Includes all the actions to be done when ORB restart is initiated.
     */
    public void orbRestartInitiated() {
        Log.trace(SessionManager.class, "ORB restart is initiated.");
        // This stops sessions but leaves the server socket open and the flag unset, so listen
        // keeps accepting connections.
        stopAllSessions("Session is closed due to restart of the ORB.");
    }

    /**
     * Stops all registered sessions, closes the ServerSocket and sets shutDownFlag to true.
     * This will release the port being used, and prevent any new connections to be accepted and orphaned.
     */
    public synchronized void stopAllSessions() {
        shutDownFlag = true;
        stopAllSessions(null);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.info(SessionManager.class, "Closing of ServerSocket failed.");
        }
    }

    /**
     * Stops all registered sessions.
     * This is done synchronized to prevent synchronization problems in incrementing/decrementing active sessions count.
     */
    private synchronized void stopAllSessions(String notificationMessage) {
        // While sessions are being stopped, onSessionStop leaves the vector alone. A callback from
        // stop cannot then change the vector during this loop, and the vector is cleared
        // afterwards.
        this.inhibitSessionRemoval = true;
        Log.trace(SessionManager.class, "Stopping all sessions (" + sessions.size() + ")");
        if (sessions.size() > 0) {
            for (CommandLineSession session : (Vector<CommandLineSession>) sessions) {
                session.stop(notificationMessage);
            }
        }
        sessions.clear();
        this.inhibitSessionRemoval = false;
    }

    /**
     * Flag that no new sessions are allowed.
     */
    public void denyNewSessions() {
        this.noNewSessions = true;
    }

    /**
     * Clears flag that no new sessions are allowed.
     */
    public void allowNewSessions() {
        this.noNewSessions = false;
    }

    /**
     * Called by the CommandLineSession when it is requested for stopping, removes this session from session vector.
     * This is done synchronized, to prevent synchronization problems in incrementing/decrementing active sessions count.
     */
    public void onSessionStop(CommandLineSession session) {
        // This method is not synchronized itself; the removal is serialized through removeSession.
        if (inhibitSessionRemoval == false) {
            removeSession(session);
        }
    }

    /**
     * Verify if Service is available by checking denyNewSessions.
     * @return A boolean, representing true, if denyNewSessions is not set.
     */
    public boolean isServiceAvailable() {
        // listen does not read this flag, so callers must check it themselves.
        return !(noNewSessions);
    }

    /**
     * Validate whether the number of active sessions currently is more than the max allowed.
     * @return A boolean, representing true if validation succeeded, otherwise false.
     */
    public boolean validateNumberOfSessions() {
        Log.trace(SessionManager.class, "Active Sessions = " + getActiveSessions() + ", Max Sessions = " + maxNumOfSessions);
        // With a maximum of 5, five active sessions pass and six fail.
        return ((getActiveSessions() > maxNumOfSessions) ? false : true);
    }

    /**
     * Returns number of active sessions for this Server. This is being accessed synchronized.
     * @return number of active sessions.
     */
    private synchronized int getActiveSessions() {
        return sessions.size();
    }

    /**
     * Adds the given CommandLineSession as a registered session to session vector. This is being accessed synchronized.
     * @param newSession CommandLineSession to add
     */
    private synchronized void addSession(CommandLineSession newSession) {
        sessions.add(newSession);
    }

    /**
     * Removes the given CommandLineSession from the sessions vector. This is being accessed synchronized.
     * @param session CommandLineSession to remove
     */
    private synchronized void removeSession(CommandLineSession session) {
        sessions.remove(session);
    }

}
