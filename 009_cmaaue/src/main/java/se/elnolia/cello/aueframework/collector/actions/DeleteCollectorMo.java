/*
 * An action that removes the collector MO data for its identity in the caller's transaction
 * through DataCollectorMoDataWriter2.delete. When no data exists for the identity, nothing
 * happens. The context and lastRun are not used.
 */
package se.elnolia.cello.aueframework.collector.actions;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.collector.DataCollectorMoDataWriter2;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Deletes the collector's stored MO data.
 */
public class DeleteCollectorMo implements DataCollectorAction {

    private final String identity;

    public DeleteCollectorMo(String identity) {
        this.identity = identity;
    }

    public void perform(CollectorContext context, Coordinator coord, String lastRun) throws AueException {
        DataCollectorMoDataWriter2.delete(identity, coord);
    }
}
