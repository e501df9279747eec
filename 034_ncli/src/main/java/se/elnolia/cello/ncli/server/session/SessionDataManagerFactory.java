package se.elnolia.cello.ncli.server.session;

/**
 * Gives the NCLI server's one session data manager.
 */
public final class SessionDataManagerFactory {

    /** Seconds that saved session data is kept. */
    private static final long SESSION_STORAGE_TIME = 600;

    private static SessionDataManager instance = null;

    private SessionDataManagerFactory() {
    }

    public static synchronized SessionDataManager getSessionDataManager() {
        if (instance == null) {
            instance = new SessionDataManagerImpl(SESSION_STORAGE_TIME);
        }
        return instance;
    }
}
