/*
 * Abstraction over the three platform wrappers. PmMisc receives it as a constructor argument
 * instead of calling platform singletons directly.
 */
package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.transaction.TransactionRolledBackException;

public interface PmWrapperProviderI {
    
    public PmMoRepositoryWrapperI getMoRepository();
    public PmServiceLocatorWrapperI getServiceLocator();
    public PmTransactionFactoryWrapperI getTransactionFactory() throws TransactionRolledBackException;

}
