/*
 * Supplies Mtp2ProfileAnsi managed objects through one shared factory: instance() gives the single
 * object, registerFactory() enters it with MoFactoryMgr under its type name, and createMo and
 * recoverMo hand the real construction to Mtp2ProfileAnsiMoImpl.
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

public class Mtp2ProfileAnsiMoFactory implements MoFactory {

    /**
     * Instance of factory object
     */
    private static Mtp2ProfileAnsiMoFactory instance = null;

    public static synchronized Mtp2ProfileAnsiMoFactory instance() {
        // The object is created lazily under the class lock, so concurrent first calls still
        // produce only one factory.
        if (instance == null) {
            instance = new Mtp2ProfileAnsiMoFactory();
        }

        return instance;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attrListData, String moName,
            ManagedObject requestor, Coordinator coordinator) throws MoAccessException {
        return Mtp2ProfileAnsiMoImpl.create(parent, attrListData, moName, requestor, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Each call builds a fresh object from the given MoData, with no parent, requestor or
        // coordinator.
        return new Mtp2ProfileAnsiMoImpl(moData);
    }

    public String getMoTypeName() {
        return "Mtp2ProfileAnsi";
    }

    public void registerFactory() {
        // The registry key is whatever getMoTypeName returns.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    private Mtp2ProfileAnsiMoFactory() {
    }
}
