/*
 * Registers as the factory for TrafficManagementQueue objects, which it refuses to create on
 * request but rebuilds from stored data during recovery. The proxy and indication handler given to
 * each recovered object are static and set only by the protected constructor, so that constructor
 * must have run before recoverMo. The singleton from instance() uses the private constructor and
 * leaves both fields as they are.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class TmQueueMoFactory implements MoFactory {
    private static TmQueueMoFactory instance = null;

    protected static FroProxy proxy = null;

    protected static MaoFroIndicationHandler indicationHandler = null;

    public static synchronized TmQueueMoFactory instance() {
        if (instance == null) {
            instance = new TmQueueMoFactory();
        }

        return instance;
    }

    public ManagedObject createMo(ManagedObject superior, AttrList initialAttributes, String type,
            ManagedObject referencedMo, Coordinator cr) throws MoAccessException {
        // Always refuses: objects of this type are never created through the factory.
        throw new MoCanNotBeCreatedException("TrafficManagementQueue");
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new TmQueueMoImpl(moData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "TrafficManagementQueue";
    }

    /**
     * Overwrites the shared static proxy and handler seen by every instance, the singleton
     * included.
     */
    protected TmQueueMoFactory(FroProxy proxy) {
        TmQueueMoFactory.proxy = proxy;
        // Deal with ipi_tq_mi callbacks for the FRO
        TmQueueMoFactory.indicationHandler =
                MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_tq_mi.class);
    }

    private TmQueueMoFactory() {
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, "TrafficManagementQueue");
    }
}
