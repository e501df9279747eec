package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One thing a collector does on an upgrade trigger; lastRun is the revision that the node runs
 * before the upgrade.
 */
public interface DataCollectorAction {
    void perform(CollectorContext context, Coordinator coord, String lastRun) throws AueException;
}
