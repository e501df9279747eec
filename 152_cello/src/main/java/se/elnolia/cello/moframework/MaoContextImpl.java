/*
 * Serves as the single context object through which managed-object code reaches the framework; it
 * implements both the writable accessor and the initial context, so getWritableMoAccessor and
 * getMoAccessor return the same object. Each operation forwards to a process-wide singleton:
 * MoRepository registers, deregisters, looks up and selects objects, MoFactoryMgr holds factories,
 * MibMgr holds the MIB, the transaction service supplies the factory, and ServiceLocatorFacade
 * supplies the repository. The class keeps no state of its own beyond its lazily created instance.
 */
package se.elnolia.cello.moframework;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.servloc.ServiceRepository;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionFactory;
import se.elnolia.cello.transaction.TransactionServiceImpl;

final class MaoContextImpl implements WritableMoAccessor, InitialMaoContext {    
    /**
     * Created on the first call to instance(), and read or written only inside that synchronized
     * method.
     */
    private static InitialMaoContext instance;
    
    public void registerMo(ManagedObject mo, Coordinator tx) throws MoNameAlreadyTakenException {
        MoRepository.instance().registerMo(mo, tx);
    }    
    
    public void deregisterMo(ManagedObject mo, Coordinator tx) throws MoHasChildrenException, ParentAlreadyLockedException {
        MoRepository.instance().deregisterMo(mo, tx);
    }
    
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.InitialMaoContext#getWritableMoAccessor()
     */
    public WritableMoAccessor getWritableMoAccessor() {
        // Returns this same object, so a caller holding the initial context already has the
        // writable accessor.
        return this;
    }
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.InitialMaoContext#getTransactionFactory()
     */
    public TransactionFactory getTransactionFactory() {
        return TransactionServiceImpl.instance().getTransactionFactory();
    }
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.InitialMaoContext#getMib()
     */
    public Mib getMib() {
        return MibMgr.instance().getMib();
    }
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.MaoContext#getMoAccessor()
     */
    public MoAccessor getMoAccessor() {
        return this;    
    }
    
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.MaoContext#getServiceRepository()
     */
    public ServiceRepository getServiceRepository() {
        return ServiceLocatorFacade.getRepository();
    }
    
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.MaoContext#lookup(java.lang.String)
     */
    public ManagedObject lookup(String localDistinguishedName) {
        return MoRepository.instance().lookup(localDistinguishedName);
    }
    
    public MoFactory lookupFactory(String localDistinguishedName) {
        // The argument goes unchanged to MoFactoryMgr.lookup, which keys factories by the type
        // name given at registration.
        return MoFactoryMgr.instance().lookup(localDistinguishedName);
    }
    
    public MoIterator lookupType(String typeName) {
        return MoRepository.instance().lookupType(typeName);
    }
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.MaoContext#select(se.elnolia.cello.moframework.ManagedObject, int, se.elnolia.cello.transaction.Coordinator, java.lang.String, java.lang.String)
     */
    public MoIterator select(ManagedObject rootMo, int scopeNr, Coordinator tx, String filter, String typeName)
            throws FilterSyntaxException {
        return MoRepository.instance().select(rootMo, scopeNr, tx, filter, typeName);
    }
    
    /* (non-Javadoc)
     * @see se.elnolia.cello.moframework.MaoContext#select(se.elnolia.cello.moframework.ManagedObject, int, se.elnolia.cello.moframework.MoFilter)
     */
    public MoIterator select(ManagedObject rootMo, int scopeNr, MoFilter moFilter) {
        return MoRepository.instance().select(rootMo, scopeNr, moFilter);
    }

    
    
    /**
     * Private, so instance() is the only way to obtain a context.
     */
    private MaoContextImpl() {
    }

    /**
     * Synchronized so that concurrent first callers cannot create two contexts;
     * MoFactoryMgr.register hands this instance to context-aware factories.
     */
    public static synchronized InitialMaoContext instance() {
        if (instance == null) {
            instance = new MaoContextImpl();
        }
        return instance;
    }
}
