/*
 * Builds AppUnit MOs for the MO framework, both when an operator creates one and when one is
 * rebuilt from stored MoData. The FRO proxy given at construction and a single indication handler
 * made for osa_app_mi are handed to every MO this factory makes, so all its units reach their FROs
 * through the same pair. registerFactory has to run before the framework can send AppUnit requests
 * here.
 */
package se.elnolia.cello.equipment;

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
 * Creates and recovers AppUnit MOs. Each MO shares this factory's proxy and the indication handler
 * of osa_app_mi.
 */
public class AppUnitMoFactory implements MoFactory {

    private FroProxy proxy = null;

    private MaoFroIndicationHandler indicationHandler = null;

    protected AppUnitMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // The handler is made once per factory, not once per MO.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                osa_app_mi.class);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name, ManagedObject template,
            Coordinator coordinator) throws MoAccessException {
        return AppUnitMoImpl.create(parent, attributes, name, proxy, indicationHandler, coordinator);
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new AppUnitMoImpl(data, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "AppUnit";
    }

    public void registerFactory() {
        // Registers under the same name getMoTypeName reports, so the two cannot drift apart.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
