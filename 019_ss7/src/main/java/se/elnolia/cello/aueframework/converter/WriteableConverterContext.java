/*
 * Keeps the accessor it is given and creates its own transaction factory and logger, returning the
 * same three objects on every call. All steps of one conversion therefore share the loaded MO list
 * and see each other's deletes.
 */
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.Logger;
import se.elnolia.cello.aueframework.common.TransactionWrapperFactory;

/**
 * The context that a converter mopplet creates for one conversion.
 */
public class WriteableConverterContext implements ConverterContext {

    private final MoDataAccessor moDataAccessor;
    private final TransactionWrapperFactory transactionWrapperFactory = new TransactionWrapperFactory();
    private final Logger logger = new Logger();

    public WriteableConverterContext(MoDataAccessor moDataAccessor) {
        this.moDataAccessor = moDataAccessor;
    }

    public MoDataAccessor getMoDataAccessor() {
        return moDataAccessor;
    }

    public TransactionWrapperFactory getTransactionWrapperFactory() {
        return transactionWrapperFactory;
    }

    public Logger getLogger() {
        return logger;
    }
}
