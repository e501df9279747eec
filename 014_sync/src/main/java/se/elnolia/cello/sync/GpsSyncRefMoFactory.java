/*
 * Holds one lazily built factory that the framework uses to make GpsSyncRef MOs. createMo hands
 * the parent, attributes and identity to GpsSyncRefMoImpl.create, and recoverMo rebuilds an MO
 * from stored MoData. registerFactory has to be called before the manager can find the factory
 * under its type name.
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
 * Factory of the GpsSyncRef MOs, under a TimingUnit.
 */
public class GpsSyncRefMoFactory implements MoFactory {

    private static GpsSyncRefMoFactory instance = null;

    /**
     * Synchronized so that two first callers can't each build a factory; every later call returns
     * the same one.
     */
    static synchronized GpsSyncRefMoFactory instance() {
        if (instance == null) {
            instance = new GpsSyncRefMoFactory();
        }
        return instance;
    }

    private GpsSyncRefMoFactory() {
    }

    /**
     * precedingSibling is not passed on, so sibling order plays no part in creation.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        return GpsSyncRefMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new GpsSyncRefMoImpl(moData);
    }

    public String getMoTypeName() {
        return "GpsSyncRef";
    }

    /**
     * Registers under the same string that getMoTypeName returns, so the name the manager looks up
     * and the name the factory reports are one value.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
