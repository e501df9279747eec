/*
 * Creates and recovers PlugInUnit MOs for the framework's factory manager by handing each request
 * to PlugInUnitMoImpl. A new board goes through its validating create method, and a stored one
 * goes through its recovery constructor. One lazily made instance exists, and it serves requests
 * under "PlugInUnit" only after registerFactory has been called.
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
 * Factory of the PlugInUnit MOs, boards created under a Slot.
 */
public class PlugInUnitMoFactory implements MoFactory {

    private static PlugInUnitMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    static synchronized PlugInUnitMoFactory instance() {
        if (instance == null) {
            instance = new PlugInUnitMoFactory();
        }
        return instance;
    }

    private PlugInUnitMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        // precedingSibling is not passed on, so a board's place among its siblings plays no part
        // in creating it.
        return PlugInUnitMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new PlugInUnitMoImpl(moData);
    }

    public String getMoTypeName() {
        return "PlugInUnit";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
