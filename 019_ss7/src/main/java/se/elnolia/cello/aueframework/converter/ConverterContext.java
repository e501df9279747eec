package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.Logger;
import se.elnolia.cello.aueframework.common.TransactionWrapperFactory;

/**
 * What a converter works with: the stored MO data, transactions and the log.
 */
public interface ConverterContext {
    MoDataAccessor getMoDataAccessor();

    TransactionWrapperFactory getTransactionWrapperFactory();

    Logger getLogger();
}
