/*
 * Builds FastEthernet MOs for the MO framework, both when an operator creates one and when stored
 * data is reloaded. The constructor fixes one FRO proxy and one indication handler made for the
 * ipcp_fast_eth_dh class. Every MO this factory makes shares those two objects. The framework can
 * find the factory under the type name FastEthernet only after registerFactory has been called on
 * a constructed instance.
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
 * Creates and recovers FastEthernet MOs. A port is served by two FROs: its data handler
 * (ipcp_fast_eth_dh), which holds the MO's attributes, and its link handler (ipcp_fast_eth_lh).
 */
public class FastEthernetMoFactory implements MoFactory {
    /**
     * Reaches the FRO of every port this factory makes; each MO addresses its own FRO through the
     * froId it stores.
     */
    private FroProxy dhProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * The reference MO argument is not handed on. Validation, FRO creation and indication
     * registration all happen inside FastEthernetMoImpl.create.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        return FastEthernetMoImpl.create(parent, attrList, id, coord, dhProxy, indicationHandler);
    }

    /**
     * No FRO is created here: the recovered MO reads its froId back from userData and registers
     * again with the shared handler.
     */
    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        return new FastEthernetMoImpl(userData, dhProxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "FastEthernet";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * The indication handler is built once here, so all FastEthernet MOs register their froIds
     * with the same handler.
     */
    protected FastEthernetMoFactory(FroProxy dhProxy, FroProxy lhProxy) {
        this.dhProxy = dhProxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipcp_fast_eth_dh.class);
    }
}
