package se.elnolia.cello.session;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * Subscribes one service in the OSE name server for a {@link ServiceSubscriber} and looks up the
 * process that currently serves it.
 */
public class NameServerWrapper implements SubscriptionObserver {

    private String serviceName;

    private ServiceSubscriber subscriber;

    /**
     * Subscribes at once; if the service is already there, the subscriber is told so.
     */
    public NameServerWrapper(String serviceName, ServiceSubscriber subscriber) {
        this.serviceName = serviceName;
        this.subscriber = subscriber;
        OseNameServer.addSubscriptionObserver(serviceName, this);
    }

    /**
     * The process serving the service, or null if there is none.
     */
    public OseProcess lookup() {
        return OseNameServer.lookup(serviceName);
    }

    public void serviceAdded(String serviceName) {
        subscriber.serviceAdded();
    }

    public void serviceRemoved(String serviceName) {
        subscriber.serviceRemoved();
    }
}
