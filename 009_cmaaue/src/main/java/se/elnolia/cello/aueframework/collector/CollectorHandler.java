package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Does a collector's work for one upgrade trigger.
 */
public interface CollectorHandler {
    void handle(String trigger, CollectorContext context, Coordinator coord) throws AueException;
}
