/*
 * Supplies Mtp2Hsl managed objects through one lazily created shared instance. New objects come
 * from Mtp2HslMoImpl.create, which validates the request, and stored ones are rebuilt from their
 * MoData. Both kinds receive this factory's MAO context. The constructor does not register the
 * factory; registerFactory must be called to add it to MoFactoryMgr.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2HslMoFactory extends MoFactoryBase {
    private static Mtp2HslMoFactory myInstance = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized Mtp2HslMoFactory instance() {
        if (myInstance == null) {
            myInstance = new Mtp2HslMoFactory();
        }

        return myInstance;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String identity,
            ManagedObject mo, Coordinator coordinator) throws MoAccessException {
        return Mtp2HslMoImpl.create(parent, attrList, identity, mo, coordinator, getMaoContext());
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new Mtp2HslMoImpl(moData, getMaoContext());
    }

    public String getMoTypeName() {
        return "Mtp2Hsl";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    private Mtp2HslMoFactory() {
        super();
    }
}
