/*
 * Lazily created singleton factory for Mtp3bSpChinaMo objects: createMo passes new objects to
 * Mtp3bSpChinaMoImpl.create, recoverMo rebuilds one from stored MoData, and registerFactory hands
 * this instance to MoFactoryMgr under Mtp3bSpChinaMo.TYPE.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bSpChinaMoFactory implements MoFactory {
    private static Mtp3bSpChinaMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; with the constructor
     * private, this is the only way to obtain one.
     */
    public static synchronized Mtp3bSpChinaMoFactory instance() {
        if (instance == null) {
            instance = new Mtp3bSpChinaMoFactory();
        }
        return instance;
    }

    public ManagedObject createMo(ManagedObject parent,
            AttrList attrList,
            String id,
            ManagedObject cmObject,
            Coordinator coordinator) throws MoAccessException {
        return Mtp3bSpChinaMoImpl.create(parent,
                attrList,
                id,
                cmObject,
                coordinator);
    }

    /**
     * Unlike createMo, takes no parent or coordinator, so all state comes from recoverData; a name
     * clash surfaces as MoNameAlreadyTakenException.
     */
    public ManagedObject recoverMo(MoData recoverData) throws MoNameAlreadyTakenException {
        return new Mtp3bSpChinaMoImpl(recoverData);
    }

    public String getMoTypeName() {
        return Mtp3bSpChinaMo.TYPE;
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this,
                getMoTypeName());
    }

    private Mtp3bSpChinaMoFactory() {
    }
}
