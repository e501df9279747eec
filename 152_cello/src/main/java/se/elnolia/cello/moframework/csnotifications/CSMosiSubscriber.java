package se.elnolia.cello.moframework.csnotifications;

/**
 * Holds a MIB-prefix or ORB-restart subscriber in the manager's lists.
 */
public class CSMosiSubscriber {
    private final CSNotificationSubscriber subscriber;

    public CSMosiSubscriber(CSNotificationSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public CSNotificationSubscriber getSubscriber() {
        return subscriber;
    }
}
