/*
 * Builds TrafficManagement MOs for the MO framework, both when they are created and when they are
 * recovered from stored data. The constructor stores the FRO proxy and makes an indication handler
 * for ipi_tm_mi. Both are then passed to every create and recover call, and registerFactory enters
 * the factory under its type name.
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
 * Creates and recovers TrafficManagement MOs. All instances share this factory's FRO proxy
 * and indication handler.
 */
public class TrafficManagementMoFactory implements MoFactory {
    /**
     * Set once in the constructor and passed unchanged to each MO this factory builds.
     */
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String id,
            ManagedObject refMoNotUsed, Coordinator coord) throws MoAccessException {
        // The reference MO argument is not passed on, because TrafficManagement has no references.
        return TrafficManagementMoImpl.create(parent, attrList, id, coord, proxy,
                indicationHandler);
    }

    public ManagedObject recoverMo(MoData userData) throws MoNameAlreadyTakenException {
        return new TrafficManagementMoImpl(userData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        // The same string is used as the registration key in registerFactory.
        return "TrafficManagement";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected TrafficManagementMoFactory(FroProxy froProxy) {
        proxy = froProxy;
        // The handler is made once per factory, for the ipi_tm_mi class.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_tm_mi.class);
    }
}
