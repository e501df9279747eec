/*
 * Builds the context and handler once in init and registers itself with TriggerCentral under the
 * name getCollectorNamePrefix returns. On each trigger it starts a new transaction, runs the
 * handler in it, commits, and tells the upgrade master whether all of that succeeded. The subclass
 * supplies the prefix and the handler, and it gets the context when asked for the handler, so it
 * can set the data writer and attributes there.
 */
package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.aueframework.common.TransactionWrapper;
import se.elnolia.cello.aueframework.common.TransactionWrapperFactory;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;

/**
 * A mopplet that takes part in upgrades: on each upgrade trigger its collector handler saves, in
 * one transaction, the data that the converters of the upgraded node need.
 */
public abstract class DataCollectorMopplet implements Mopplet, UpgradeParticipator {

    private WriteableCollectorContext context;
    private CollectorHandler handler;

    public abstract String getCollectorNamePrefix();

    public abstract CollectorHandler getCollectorHandler(WriteableCollectorContext context);

    public void init() {
        context = new WriteableCollectorContext();
        // The context is created before the handler is asked for so the subclass can set it up.
        // The handler is built before registration because a trigger calls handler.handle.
        handler = getCollectorHandler(context);
        TriggerCentral.instance().addUpgradeParticipator(this);
    }

    public void start() {
    }

    public String participatorName() {
        return getCollectorNamePrefix();
    }

    public void triggerIndicated(UpgradeMaster master, String trigger) {
        // True only when handle and commit both return. Any Exception, including a failed commit,
        // is traced and reported to the master as false.
        boolean success = false;
        TransactionWrapper transaction = null;
        try {
            transaction = new TransactionWrapperFactory().create();
            handler.handle(trigger, context, transaction.getCoordinator());
            transaction.commit();
            success = true;
        } catch (Exception e) {
            MessageLog.traceError(getClass(), getCollectorNamePrefix() + " collector failed on " + trigger + ": ", e);
            // Null when TransactionWrapperFactory.create itself failed, so no transaction was
            // started and none needs rolling back.
            if (transaction != null) {
                transaction.rollback();
            }
        }
        // Reached after success and after any caught Exception, so the master gets an answer
        // either way.
        master.triggerConfirmed(this, trigger, success);
    }
}
