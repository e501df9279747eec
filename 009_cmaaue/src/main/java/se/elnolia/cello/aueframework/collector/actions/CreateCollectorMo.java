/*
 * An action that stores the collector MO data for its identity in the caller's transaction through
 * DataCollectorMoDataWriter2.create. Data that is already stored or cached is left as it is, so
 * the action can run on every trigger. The context and lastRun are not used.
 */
package se.elnolia.cello.aueframework.collector.actions;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.collector.DataCollectorMoDataWriter2;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Stores the collector's MO data, where it is not stored yet.
 */
public class CreateCollectorMo implements DataCollectorAction {

    private final String identity;

    public CreateCollectorMo(String identity) {
        this.identity = identity;
    }

    public void perform(CollectorContext context, Coordinator coord, String lastRun) throws AueException {
        DataCollectorMoDataWriter2.create(identity, coord);
    }
}
