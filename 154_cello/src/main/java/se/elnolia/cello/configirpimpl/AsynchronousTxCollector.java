package se.elnolia.cello.configirpimpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Collects the transactions whose commit must run after the commit call has returned, for
 * example those that change the node's own IP address and so break the caller's connection. MOs
 * find it in the service repository and register their transaction; the session's commit looks
 * the transaction up and then commits it in the background.
 */
public class AsynchronousTxCollector {

    private static AsynchronousTxCollector theOneAndOnly;

    private Set transactionIds = Collections.synchronizedSet(new HashSet());

    /** The first call registers the collector in the service repository. */
    public static synchronized AsynchronousTxCollector instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new AsynchronousTxCollector();
            ServiceLocatorFacade.getRepository().addService(theOneAndOnly,
                    AsynchronousTxCollector.class, null);
        }
        return theOneAndOnly;
    }

    private AsynchronousTxCollector() {
    }

    /** The transaction of coordinator is to be committed asynchronously. */
    public void register(Coordinator coordinator) {
        MessageLog.trace(5, getClass(), "Asynchronous commit of tx " + coordinator.getTransactionID());
        transactionIds.add(new Integer(coordinator.getTransactionID()));
    }

    /**
     * @return true if the transaction was registered; the registration is then dropped
     */
    public boolean lookup(int transactionId) {
        return transactionIds.remove(new Integer(transactionId));
    }
}
