package se.elnolia.cello.ncli.server.session;

import java.net.Socket;

/**
 * Creates the session that serves one accepted connection.
 */
public final class SessionFactory {

    private SessionFactory() {
    }

    public static CommandLineSession createCommandLineSession(SessionEventListener listener, Socket socket) {
        return new CommandLineSession(listener, socket);
    }
}
