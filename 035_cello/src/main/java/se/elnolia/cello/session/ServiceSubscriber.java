package se.elnolia.cello.session;

/**
 * Told by a {@link NameServerWrapper} when its service is added to or removed from the name
 * server.
 */
public interface ServiceSubscriber {

    void serviceAdded();

    void serviceRemoved();
}
