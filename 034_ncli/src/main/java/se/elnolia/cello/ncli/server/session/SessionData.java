package se.elnolia.cello.ncli.server.session;

/**
 * Data kept for a session, stamped with the time (ms) it was made.
 */
public class SessionData {

    private final long timestamp;

    public SessionData() {
        this.timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
