/*
 * Supplies one shared factory that makes SwitchExtensionUnit managed objects, either new within a
 * transaction or rebuilt from stored data, and registers itself with MoFactoryMgr under its type
 * name.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SwitchExtensionUnitMoFactory implements MoFactory {
    private static SwitchExtensionUnitMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls cannot create two factories.
     */
    public static synchronized SwitchExtensionUnitMoFactory instance() {
        if (instance == null) {
            instance = new SwitchExtensionUnitMoFactory();
        }
        return instance;
    }

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrs, String name, ManagedObject referenceMo,
            Coordinator tx) throws MoAccessException {
        return SwitchExtensionUnitMoImpl.create(parent, attrs, name, referenceMo, tx);
    }

    @Override
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        // Rebuilds an object from saved data and may throw MoNameAlreadyTakenException if its name
        // is already in use.
        return new SwitchExtensionUnitMoImpl(data);
    }

    public String getMoTypeName() {
        return "SwitchExtensionUnit";
    }

    public void registerFactory() {
        // Registers under getMoTypeName so the registered key and the reported type name stay the
        // same.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Private so that the only instance comes from instance().
     */
    private SwitchExtensionUnitMoFactory() {
    }
}
