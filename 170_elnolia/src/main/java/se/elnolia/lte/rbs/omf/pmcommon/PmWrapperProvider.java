/*
 * Creates one instance of each of the three platform wrappers at construction and returns that
 * same instance from every getter. Every component given this provider therefore shares them.
 * PmStateListenerImpl builds one provider and passes it to the handlers it creates.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.transaction.TransactionRolledBackException;

public class PmWrapperProvider implements PmWrapperProviderI {

    private final PmMoRepositoryWrapperI pmMoRepositoryWrapper;
    private final PmServiceLocatorWrapperI pmServiceLocatorWrapper;
    private final PmTransactionFactoryWrapperI pmTransactionFactoryWrapper;

    public PmWrapperProvider() {
        this.pmMoRepositoryWrapper = new PmMoRepositoryWrapper();
        this.pmServiceLocatorWrapper = new PmServiceLocatorWrapper();
        this.pmTransactionFactoryWrapper = new PmTransactionFactoryWrapper();
    }

    @Override
    public PmMoRepositoryWrapperI getMoRepository() {
        return this.pmMoRepositoryWrapper;
    }

    @Override
    public PmServiceLocatorWrapperI getServiceLocator() {
        return this.pmServiceLocatorWrapper;
    }

    @Override
    public PmTransactionFactoryWrapperI getTransactionFactory() throws TransactionRolledBackException {
        return this.pmTransactionFactoryWrapper;
    }

}
