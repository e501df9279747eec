package se.elnolia.cello.moframework.csnotifications;

import java.util.List;

/**
 * Told of every committed MO create, delete and attribute change, on a thread of its own.
 */
public interface TopologyAndAVCSubscriber extends CSNotificationSubscriber {
    void moCreated(String ldn);

    void moDeleted(String ldn);

    /**
     * @param changedAVClist the changed attributes, as NameValue elements.
     */
    void moChanged(String ldn, List changedAVClist);

    /**
     * Called when notifications were lost because the subscriber did not keep up.
     */
    void queueOverflow();
}
