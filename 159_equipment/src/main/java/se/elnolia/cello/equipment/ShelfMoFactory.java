/*
 * Creates and recovers Shelf MOs by handing each request to ShelfMoImpl. New shelves go through
 * its validating create method, and stored ones go through its recovery constructor. The single
 * lazily made instance serves requests under "Shelf" only once registerFactory has been called.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the Shelf MOs.
 */
public class ShelfMoFactory implements MoFactory {

    private static ShelfMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    static synchronized ShelfMoFactory instance() {
        if (instance == null) {
            instance = new ShelfMoFactory();
        }
        return instance;
    }

    private ShelfMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        // precedingSibling is not passed on, so a shelf's place among its siblings plays no part
        // in creating it.
        return ShelfMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new ShelfMoImpl(moData);
    }

    public String getMoTypeName() {
        return "Shelf";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
