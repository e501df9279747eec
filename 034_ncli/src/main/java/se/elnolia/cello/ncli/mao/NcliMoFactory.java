/*
 * Provides the single factory for the Ncli MO type. createMo always refuses, while recoverMo hands
 * back the one NcliMoImpl instance filled from stored data. registerFactory enters this factory
 * with MoFactoryMgr under the type name.
 */
package se.elnolia.cello.ncli.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the singleton Ncli MO: NcliMgr creates it, operators cannot, and a recovered one
 * gets its stored data back.
 */
public class NcliMoFactory implements MoFactory {

    private static NcliMoFactory instance = null;

    /**
     * Synchronized so two simultaneous first calls cannot create two factories.
     */
    public static synchronized NcliMoFactory instance() {
        if (instance == null) {
            instance = new NcliMoFactory();
        }
        return instance;
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Every recovery returns the same singleton, passing each MoData to that one object.
        NcliMoImpl mo = NcliMoImpl.instance();
        mo.recover(moData);
        return mo;
    }

    public String getMoTypeName() {
        return NcliMo.TYPE_NAME;
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Private, so instance() is the only way to obtain the factory.
     */
    private NcliMoFactory() {
    }
}
