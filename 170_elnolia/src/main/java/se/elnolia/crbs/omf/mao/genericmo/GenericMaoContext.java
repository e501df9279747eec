/*
 * Holds what the MAOs built from one context share. The repository wrapper and metadata finder are
 * given at construction. The MaoFactoryFactory and TransactionServicesFactory are made here once
 * per context. The MoFactoryMgr and AvcRegistratorFactoryImpl singletons are looked up on each
 * call instead of being stored.
 */
package se.elnolia.crbs.omf.mao.genericmo;

import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.crbs.omf.mao.commonmo.metadata.finder.MoMetaDataFinder;
import se.elnolia.crbs.omf.mao.indications.avc.AvcRegistratorFactoryImpl;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * What the MAOs of one OMF application share: the access to the node's MOs, factories,
 * transactions and attribute value changes, and the application's MOM.
 */
public class GenericMaoContext {

    private final MoRepositoryWrapper moRepositoryWrapper;

    private final MoMetaDataFinder moMetaDataFinder;

    /**
     * The factory factory gets this context before the constructor body has set the other fields,
     * which is harmless because its constructor only stores the reference and findClass reads the
     * metadata finder later.
     */
    private final MaoFactoryFactory maoFactoryFactory = new MaoFactoryFactory(this);

    private final TransactionServicesFactory transactionServicesFactory = new TransactionServicesFactory();

    public GenericMaoContext(final MoRepositoryWrapper moRepositoryWrapper, final MoMetaDataFinder moMetaDataFinder) {
        this.moRepositoryWrapper = moRepositoryWrapper;
        this.moMetaDataFinder = moMetaDataFinder;
    }

    public MoRepositoryWrapper getMoRepositoryWrapper() {
        return moRepositoryWrapper;
    }

    public MoMetaDataFinder getMoMetaDataFinder() {
        return moMetaDataFinder;
    }

    public MaoFactoryFactory getMaoFactoryFactory() {
        return maoFactoryFactory;
    }

    public MoFactoryMgr getMoFactoryMgrWrapper() {
        return MoFactoryMgr.instance();
    }

    public TransactionServicesFactory getTransactionServicesFactory() {
        return transactionServicesFactory;
    }

    public AvcRegistratorFactoryImpl getAvcRegistratorFactory() {
        return AvcRegistratorFactoryImpl.getInstance();
    }
}
