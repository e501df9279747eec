/*
 * Provides the framework factory for Mtp3bSrs objects: one lazily built instance that delegates
 * creation to Mtp3bSrsMoImpl.create and recovery to its MoData constructor.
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

public class Mtp3bSrsMoFactory implements MoFactory {

    private static Mtp3bSrsMoFactory instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static Mtp3bSrsMoFactory instance() {
        if (instance == null) {
            instance = new Mtp3bSrsMoFactory();
        }

        return instance;
    }

    @Override
    public ManagedObject createMo(final ManagedObject parent,  final AttrList attrs,
            final String name, final ManagedObject tag, final Coordinator coord) 
        throws MoAccessException {

        // The tag argument is not used; only parent, attributes, name and coordinator reach
        // create.
        return Mtp3bSrsMoImpl.create(parent, attrs, name, coord);
    }

    @Override
    public ManagedObject recoverMo(final MoData data)
        throws MoNameAlreadyTakenException{

        return new Mtp3bSrsMoImpl(data);
    }

    public String getMoTypeName() {
        return "Mtp3bSrs";
    }

    public void registerFactory() {
        MoFactoryMgr mofm = MoFactoryMgr.instance();
        // Registers this factory with the manager under the type name from getMoTypeName.
        mofm.register(this, getMoTypeName());
    }

    /**
     * Private so instances come only from instance().
     */
    private Mtp3bSrsMoFactory() {
    }


}
