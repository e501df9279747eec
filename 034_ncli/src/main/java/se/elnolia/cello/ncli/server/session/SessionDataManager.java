package se.elnolia.cello.ncli.server.session;

/**
 * Keeps the data of ended sessions by key until it is fetched or expires.
 */
public interface SessionDataManager {

    SessionData get(String key);

    void delete(String keySessionData);

    void clean();

    void save(String keySessionData, SessionData sessionData);

    void startManager(long pollInterval);

    void stopManager();

    boolean isManagerStarted();
}
