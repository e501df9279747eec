/*
 * Creates and recovers Cbu MOs for the MO framework through one lazily made, shared instance.
 * createMo and recoverMo pass straight on to CbuMoImpl, and registerFactory registers the instance
 * under the name getMoTypeName returns.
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
 * Factory of the Cbu MOs.
 */
public class CbuMoFactory implements MoFactory {

    private static CbuMoFactory instance = null;

    /**
     * synchronized so that concurrent first calls still yield a single instance.
     */
    static synchronized CbuMoFactory instance() {
        if (instance == null) {
            instance = new CbuMoFactory();
        }
        return instance;
    }

    /**
     * Private, so instance() is the only way to get the factory.
     */
    private CbuMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        return CbuMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new CbuMoImpl(moData);
    }

    public String getMoTypeName() {
        return "Cbu";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
