/*
 * Creates TimingUnit MOs on request and rebuilds them from stored data, in both cases by passing
 * straight to TimingUnitMoImpl. One shared instance is registered with MoFactoryMgr under the type
 * name.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the TimingUnit MOs (the SystemClockDistribution of the main subrack also makes one).
 */
public class TimingUnitMoFactory implements MoFactory {

    private static TimingUnitMoFactory instance = null;

    /**
     * Builds the single factory lazily; synchronized so that concurrent first calls still get one
     * instance.
     */
    static synchronized TimingUnitMoFactory instance() {
        if (instance == null) {
            instance = new TimingUnitMoFactory();
        }
        return instance;
    }

    private TimingUnitMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        // precedingSibling is passed on to TimingUnitMoImpl.create as its source argument.
        return TimingUnitMoImpl.create(parent, attributes, identity, precedingSibling, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Recovery uses the package-private data constructor, which checks the stored revision and
        // attributes and re-registers notifications.
        return new TimingUnitMoImpl(moData);
    }

    public String getMoTypeName() {
        return "TimingUnit";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
