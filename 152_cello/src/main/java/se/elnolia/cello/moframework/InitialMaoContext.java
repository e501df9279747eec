package se.elnolia.cello.moframework;

import se.elnolia.cello.support.servloc.ServiceRepository;
import se.elnolia.cello.transaction.TransactionFactory;

/**
 * What the framework hands an MO implementation: MO lookup, the MIB, transactions and services.
 */
public interface InitialMaoContext extends MoAccessor {
    MoAccessor getMoAccessor();

    WritableMoAccessor getWritableMoAccessor();

    TransactionFactory getTransactionFactory();

    Mib getMib();

    ServiceRepository getServiceRepository();
}
