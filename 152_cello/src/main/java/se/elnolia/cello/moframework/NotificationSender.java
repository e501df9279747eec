package se.elnolia.cello.moframework;

import se.elnolia.cello.csnotification.NotificationReporter;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * Responsible for sending notifications on change of values for Managed Objects.
 */
public class NotificationSender {
    /**
     * Created on the first call to instance().
     */
    private static NotificationSender theOneAndOnly;

    /**
     * Get the one and only instance of the NotificationSender object.
     * 
     * @return a one and only notification sender instance.
     */
    public static NotificationSender instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new NotificationSender();
        }

        return theOneAndOnly;
    }

    /**
     * Push an AVC notification message for one attribute.
     * 
     * @param mo
     *            the MO that has a changing attribute.
     * @param attributes
     *            name of changed attribute.
     * @param values
     *            containing the vector of new data of the attribute haviong
     *            changed.
     */
    public void pushAVC(ManagedObject mo, String[] attributes,
            Object[] values) {
        // A null MO is ignored. A Mib must be loaded, because getMib() is dereferenced without a
        // check.
        if (mo != null) {
            NotificationReporter.pushAVC(mo.getLocalDistinguishedName(),
                    MibMgr.instance().getMib().getMibPrefix(), mo.getType(),
                    mo.getId(), attributes, values, null);
        }
    }

    /**
     * Push an AVC notification message for the vector of given attributes.
     * 
     * @param mo
     *            the MO that has a changing attribute.
     * @param attributes
     *            name of changed attributes.
     * @param values
     *            containing the orderer set of vectors of new data.
     * @param coordinator
     *            the active transaction if not in one then null.
     */
    public void pushAVC(ManagedObject mo, String[] attributes,
            Object[] values, Coordinator coordinator) {
        // The notification is deferred until commit, and nothing is sent on rollback. If the
        // coordinator is inactive, the no-op rollback runs and the notification is dropped.
        new TxResource(mo, attributes, values, coordinator);
    }

    /**
     * Creates a new NotificationSender object.
     */
    private NotificationSender() {
    }

    /**
     * Implementation of a resource involved in a transaction life cycle.
     */
    private static class TxResource implements Resource {
        private Coordinator myTransaction;

        private ManagedObject mo;

        private String[] attrNames;

        private Object[] newValues;

        /**
         * Holder of the newly created resource.
         * 
         * @param me
         *            the ManagedObject that called for this notification.
         * @param attributes
         *            subject for notification.
         * @param values
         *            for the attributes.
         * @param transaction
         *            to register the this resource instance in
         * 
         */
        public TxResource(ManagedObject me, String[] attributes,
                Object[] values, Coordinator transaction) {
            // A coordinator is required here. Calls outside a transaction use the three-argument
            // pushAVC.
            Assert.cppAssert(transaction);
            myTransaction = transaction;
            mo = me;
            attrNames = attributes;
            newValues = values;

            try {
                transaction.registerResource(this);

            } catch (InactiveTransactionException ex) {
                rollback();
            }
        }

        /**
         * Send the AVC notification within the committed transaction.
         */
        public void commit() {
            // The LDN, type and MIB prefix are read at commit time, not when the change was made.
            NotificationReporter.pushAVC(mo.getLocalDistinguishedName(),
                    MibMgr.instance().getMib().getMibPrefix(), mo.getType(),
                    mo.getId(), attrNames, newValues, myTransaction);
        }

        /**
         * Prepare the resource for the commit phase.
         * 
         * @return true always as no resources are involved.
         */
        public boolean prepare() {
            return true;
        }

        /**
         * Perform the needed rollback of information.
         */
        public void rollback() {
            // NONE
        }
    }
}
