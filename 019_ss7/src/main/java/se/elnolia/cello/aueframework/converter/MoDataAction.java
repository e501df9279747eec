package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One change that a handler makes to each MO data it has chosen.
 */
public interface MoDataAction {
    void perform(MoDataWrapper moWrapper, ConverterContext context, Coordinator transactionCoordinator)
            throws AueException;
}
