/*
 * Builds the Program MOs found under an ExchangeTerminalIp. createMo passes new ones to
 * ProgramMoIpTrspImpl.create and recoverMo rebuilds stored ones. Both hand over the FRO proxy and
 * indication handler set in the constructor. The constructor also registers the factory with the
 * ProgramMoFactoryBase service, so building it is enough to make it known there.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.ProgramMoFactoryBase;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the Program MOs of ET boards. As ProgramMoSyncFactory, it registers itself with
 * the ProgramMoFactoryBase service, for programs under an ExchangeTerminalIp, when it is made.
 */
public class ProgramMoIpTrspFactory implements MoFactory {
    private FroProxy proxy;
    private MaoFroIndicationHandler indicationHandler;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        // The reference MO argument is dropped; create does all the checking.
        return ProgramMoIpTrspImpl.create(parent, attrList, id, coord, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        return new ProgramMoIpTrspImpl(userData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "Program";
    }

    public ProgramMoIpTrspFactory(FroProxy proxy) {
        this.proxy = proxy;
        // The handler is set before the factory registers itself, so it is in place once the
        // service holds the factory. The ProgramMoFactoryBase service must already be in the
        // repository when this runs.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipcp_etip_bh_pgm.class);
        ((ProgramMoFactoryBase) ServiceLocatorFacade.getRepository().getService(
                ProgramMoFactoryBase.class)).register(this, "ExchangeTerminalIp");
    }
}
