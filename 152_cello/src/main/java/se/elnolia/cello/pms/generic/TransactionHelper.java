/*
 * Static helpers around the transaction service. create obtains a Control whose timeout comes from
 * the first registered PmAttributeSetting service, retrying while creation is rolled back. commit,
 * rollback and registerResource work on a transaction obtained elsewhere and log transaction
 * exceptions instead of propagating them.
 */
package se.elnolia.cello.pms.generic;

import java.util.Iterator;

import se.elnolia.cello.pms.ne.PmAttributeSetting;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

class TransactionHelper {

    /**
     * Together with the 2000 ms RETRY_INTERVAL, create makes at most 11 attempts and sleeps about
     * 20 seconds in total before it gives up.
     */
    private static final int MAX_NO_OF_RETRIES = 10;

    private static final int RETRY_INTERVAL = 2 * 1000;

    /**
     * Fallback timeout passed to the factory when no PmAttributeSetting service supplies one.
     */
    private static final int TX_TIMEOUT = 60;

    /**
     * Loaded by name through Class.forName in getTimeout, so a failure to load it also falls back
     * to TX_TIMEOUT.
     */
    private static final String PM_ATTRIBUTE_SETTING = "se.elnolia.cello.pms.ne.PmAttributeSetting";

    /**
     * Create a transaction, retrying while it is rolled back.
     * 
     * (also sets transaction timeout)
     * 
     * @return control for the created transaction.
     */
    static Control create() {
        int noOfRetries = 0;
        boolean retry = true;
        while (retry) {
            try {
                // Re-read on every attempt, so a setting that becomes available between retries
                // applies to the next attempt.
                int timeout = getTimeout();
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
                Coordinator coordinator = control.getCoordinator();

                MessageLog.trace(5, TransactionHelper.class, new StringBuffer().append("Cello_OMS txId = ").append(coordinator.getTransactionID()).append(", timeout = ").append(timeout).toString());
                return control;
            } catch (TransactionRolledBackException e) {
                if (noOfRetries < MAX_NO_OF_RETRIES) {
                    // Only the first rollback is logged at info level; later retries stay silent
                    // until the final failure.
                    if (noOfRetries == 0) {
                        MessageLog.info(TransactionHelper.class, new StringBuffer().append("Create transaction not possible due to ").append(e).append(", retrying.").toString());
                    }

                    noOfRetries++;
                    sleep();
                } else {
                    MessageLog.traceError(TransactionHelper.class, "Create transaction failed after retrying.");
                    retry = false;
                }
            }
        }

        // Reached only after the retries run out, because a successful attempt returns inside the
        // loop.
        throw new RuntimeException("Failed to create a transaction.");
    }

    /**
     * Commit a transaction.
     * 
     * @param control the transaction to commit, may be null
     */
    static void commit(Control control) {
        try {
            if (control != null) {
                // A rolled-back or inactive transaction is logged and swallowed, so the caller
                // gets no signal that the commit did not happen. A null control does nothing.
                control.getTerminator().commit();
            }
        } catch (TransactionRolledBackException e) {
            MessageLog.traceError(TransactionHelper.class, "commit failed - rollback", e);
        } catch (InactiveTransactionException e) {
            MessageLog.traceError(TransactionHelper.class, "commit failed - inactive", e);
        }
    }

    /**
     * Rollback a transaction.
     * 
     * @param control the transaction to roll back, may be null
     */
    static void rollback(Control control) {
        try {
            if (control != null) {
                control.getTerminator().rollback();
            }
        } catch (InactiveTransactionException e) {
            MessageLog.traceError(TransactionHelper.class, "rollback failed - inactive", e);
        }
    }

    /**
     * Register a resource with the transaction coordinator.
     * 
     * @param coordinator the coordinator of the transaction
     * @param resource the resource to register
     */
    static void registerResource(Coordinator coordinator, Resource resource) {
        try {
            coordinator.registerResource(resource);
        } catch (InactiveTransactionException e) {
            MessageLog.traceError(TransactionHelper.class, "register resource failed - inactive", e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(RETRY_INTERVAL);
        } catch (InterruptedException e) {
            MessageLog.info(TransactionHelper.class, "Thread interrupted.");
        }
    }

    private static int getTimeout() {
        Iterator it;
        try {
            // Any exception here, whether from loading the class or from the repository, yields
            // TX_TIMEOUT.
            it = ServiceLocatorFacade.getRepository().getServices(Class.forName(PM_ATTRIBUTE_SETTING));
        } catch (Exception e) {
            return TX_TIMEOUT;
        }
        // Only the first matching service is consulted; an empty iterator also yields TX_TIMEOUT.
        if (it.hasNext()) {
            return ((PmAttributeSetting) it.next()).getTransactionTimeout();
        }

        return TX_TIMEOUT;
    }
}
