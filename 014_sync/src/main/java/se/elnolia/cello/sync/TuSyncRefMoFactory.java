/*
 * Registers itself with MoFactoryMgr under its type name and hands creation and recovery of
 * TuSyncRef MOs to TuSyncRefMoImpl.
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
 * Factory of the TuSyncRef MOs, under a TimingUnit.
 */
public class TuSyncRefMoFactory implements MoFactory {

    private static TuSyncRefMoFactory instance = null;

    /**
     * Built on the first call; synchronized so that concurrent first calls share one instance.
     */
    static synchronized TuSyncRefMoFactory instance() {
        if (instance == null) {
            instance = new TuSyncRefMoFactory();
        }
        return instance;
    }

    private TuSyncRefMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        // The preceding sibling is not used; validation and the FRO create request happen in
        // TuSyncRefMoImpl.create.
        return TuSyncRefMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Rebuilds the MO from persisted data without sending any FRO request.
        return new TuSyncRefMoImpl(moData);
    }

    public String getMoTypeName() {
        return "TuSyncRef";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
