/*
 * Builds InternalEthernetPort managed objects for the MO framework, either new from an attribute
 * list or rebuilt from stored MoData. Both paths hand each MO the same FRO proxy and the
 * indication handler made once in the constructor. Both must therefore be set before
 * registerFactory lets MoFactoryMgr call createMo or recoverMo.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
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
 * Creates and recovers InternalEthernetPort MOs. All instances share this factory's FRO proxy
 * and indication handler.
 */
public class InternalEthernetPortMoFactory implements MoFactory {
    /**
     * Set only by the constructor and passed unchanged to every created or recovered MO.
     */
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * The reference MO argument is not passed on, because InternalEthernetPortMoImpl.create reads
     * the switch reference from attrList instead.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        return InternalEthernetPortMoImpl.create(parent, attrList, id, coord, proxy,
                indicationHandler);
    }

    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        return new InternalEthernetPortMoImpl(userData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "InternalEthernetPort";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected InternalEthernetPortMoFactory(FroProxy froProxy) {
        proxy = froProxy;
        // One handler for the ipcp_internal_eth_port_lh class is built per factory and shared by
        // all its instances.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipcp_internal_eth_port_lh.class);
    }
}
