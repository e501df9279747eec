package se.elnolia.cello.nex.toolservices;

import javax.management.Notification;

import se.elnolia.security.launcher.emnotification.EmEventInterface;

/**
 * A notification that NEX sends to the other tools through the launcher, e.g.
 * se.elnolia.cello.nex.VIEW_EXPANDED when a view has been expanded.
 */
public class NexEvent extends Notification implements EmEventInterface {

    private static final long serialVersionUID = 1L;

    public NexEvent(String type, Object source, long sequenceNumber) {
        super(type, source, sequenceNumber);
    }

    @Override
    public long getTimestamp() {
        return getTimeStamp();
    }
}
