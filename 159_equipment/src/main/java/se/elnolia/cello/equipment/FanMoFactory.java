/*
 * Supplies the Fan MOs to the MO framework. A single lazily made instance forwards operator
 * creation to FanMoImpl.create and rebuilds stored MOs from their data. It is entered in
 * MoFactoryMgr under "Fan" only when registerFactory is called.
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
 * Factory of the Fan MOs.
 */
public class FanMoFactory implements MoFactory {

    private static FanMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls still make exactly one factory.
     */
    static synchronized FanMoFactory instance() {
        if (instance == null) {
            instance = new FanMoFactory();
        }
        return instance;
    }

    private FanMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        return FanMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new FanMoImpl(moData);
    }

    public String getMoTypeName() {
        return "Fan";
    }

    /**
     * Making the factory does not register it, so this must run once before the framework can
     * create or recover Fans.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
