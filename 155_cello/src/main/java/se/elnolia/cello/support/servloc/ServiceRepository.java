package se.elnolia.cello.support.servloc;

import java.util.Iterator;

import se.elnolia.cello.transaction.Coordinator;

/**
 * The node's register of services, each kept under the type it is looked up by.
 */
public interface ServiceRepository extends ServiceProvider {

    void addService(Object service, Class type, Coordinator coordinator);

    void removeService(Object service, Class type, Coordinator coordinator);

    /**
     * @return the services registered under type, in the order they were added
     */
    Iterator getServices(Class type);
}
