package se.elnolia.cello.sync;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the singleton Synchronization MO (TransportNetwork=1,Synchronization=1), which
 * SyncMgr creates itself: never created by an operator; recoverMo hands the stored data to the
 * one instance. Registering it gives it the MAO context the MO is made with.
 */
public class SynchronizationMoFactory extends MoFactoryBase implements SingletonMoFactory {

    private static SynchronizationMoFactory instance = null;

    static synchronized SynchronizationMoFactory instance() {
        if (instance == null) {
            instance = new SynchronizationMoFactory();
        }
        return instance;
    }

    private SynchronizationMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) {
        SynchronizationMoImpl.instance().recover(moData);
        return getMo();
    }

    public String getMoTypeName() {
        return "Synchronization";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return SynchronizationMoImpl.instance();
    }
}
