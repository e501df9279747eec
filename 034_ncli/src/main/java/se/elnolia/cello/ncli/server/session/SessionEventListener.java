package se.elnolia.cello.ncli.server.session;

/**
 * Told when a command-line session stops.
 */
public interface SessionEventListener {

    void onSessionStop(CommandLineSession session);
}
