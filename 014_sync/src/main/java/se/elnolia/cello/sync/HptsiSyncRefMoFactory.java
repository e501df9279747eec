/*
 * Builds and recovers HptsiSyncRef MOs for the framework. The proxy given at construction and the
 * handler made in the constructor are stored and passed unchanged into every MO constructor call.
 * createMo validates the transaction, the parent type and the identity before building. recoverMo
 * builds directly from stored data.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates and recovers the HptsiSyncRef MOs under a TimingUnit, whose FRO id they take (shape of
 * PacketTimeSyncRefMoFactory). Each MO shares this factory's proxy and the indication handler of
 * hptsi_syncref_mi.
 */
public class HptsiSyncRefMoFactory implements MoFactory {
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * ref, the preceding sibling, is not used. The checks run before the MO is constructed, so a
     * failed check creates nothing.
     */
    public ManagedObject createMo(final ManagedObject parent, final AttrList initAttrs, final String identity,
            final ManagedObject ref, final Coordinator coordinator) throws MoAccessException {
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "TimingUnit");
        MoGenUtil.checkIdentity("HptsiSyncRef", identity);
        return new HptsiSyncRefMoImpl(parent, initAttrs, identity, coordinator, proxy, indicationHandler);
    }

    /**
     * Runs none of createMo's checks, since the data was already accepted once.
     */
    public ManagedObject recoverMo(final MoData data) throws MoNameAlreadyTakenException {
        return new HptsiSyncRefMoImpl(data, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "HptsiSyncRef";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }

    /**
     * The indication handler is created once here, not per MO, so every MO from this factory gets
     * the same handler instance.
     */
    protected HptsiSyncRefMoFactory(final FroProxy proxy) {
        this.proxy = proxy;
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                hptsi_syncref_mi.class);
    }

}
