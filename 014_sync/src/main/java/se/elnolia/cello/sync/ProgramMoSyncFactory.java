/*
 * Builds and recovers Program managed objects for the sync block, delegating creation to
 * ProgramMoSyncImpl with the FRO proxy given at construction. The constructor registers the
 * factory with the shared ProgramMoFactoryBase service, not with MoFactoryMgr.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.equipment.ProgramMoFactoryBase;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class ProgramMoSyncFactory implements MoFactory {
    private FroProxy proxy;

    public ManagedObject createMo(final ManagedObject parent, final AttrList initAttrs,
                                  final String identity, final ManagedObject ref,
                                  final Coordinator coordinator) throws MoAccessException {
        // The ref argument is passed on, unlike the sync-ref factories, and the checks run inside
        // ProgramMoSyncImpl.create.
        return ProgramMoSyncImpl.create(parent, initAttrs, identity, ref,
                coordinator, proxy);
        
    }

    public ManagedObject recoverMo(final MoData data) throws MoNameAlreadyTakenException {
        return new ProgramMoSyncImpl(data, proxy);
    }

    public String getMoTypeName() {
        return "Program";
    }

    /**
     * The proxy must be assigned before registration, since the factory becomes reachable through
     * ProgramMoFactoryBase once register returns.
     */
    public ProgramMoSyncFactory(FroProxy proxy) {
        this.proxy = proxy;
        ((ProgramMoFactoryBase)ServiceLocatorFacade.getRepository().getService(
                ProgramMoFactoryBase.class))
                .register(this, "TimingUnit");
    }

}
