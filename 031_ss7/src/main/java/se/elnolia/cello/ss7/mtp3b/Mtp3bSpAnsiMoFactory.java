/*
 * Singleton MoFactory that builds Mtp3bSpAnsiMoImpl objects, either new through createMo or
 * rebuilt from MoData through recoverMo, and registers itself with MoFactoryMgr under
 * Mtp3bSpAnsiMo.TYPE once registerFactory is called.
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

public class Mtp3bSpAnsiMoFactory implements MoFactory {
    private static Mtp3bSpAnsiMoFactory theOneAndOnly = null;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized Mtp3bSpAnsiMoFactory instance() {
        if (theOneAndOnly == null)
            theOneAndOnly = new Mtp3bSpAnsiMoFactory();
        return theOneAndOnly;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList mandAttrs,
            String name, ManagedObject replace, Coordinator coord)
            throws MoAccessException {

        return Mtp3bSpAnsiMoImpl.create(parent, mandAttrs, name, coord);
    }

    public ManagedObject recoverMo(MoData moData)
            throws MoNameAlreadyTakenException {
        return new Mtp3bSpAnsiMoImpl(moData);
    }

    public String getMoTypeName() {
        return Mtp3bSpAnsiMo.TYPE;
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Private, so instance() is the only way to obtain the factory.
     */
    private Mtp3bSpAnsiMoFactory() {
    }
}
