/*
 * Supplies the one Jvm managed object to the MO framework. instance() makes a single factory the
 * first time it is called. createMo always refuses, and recoverMo hands the stored data to the
 * JvmMoImpl singleton and returns it. MoFactoryMgr knows the factory under "Jvm" only once
 * registerFactory() has been called.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the singleton Jvm MO, which EquipMgr creates itself: never created by an operator;
 * recoverMo hands the stored data to the one instance.
 */
public class JvmMoFactory implements SingletonMoFactory {

    private static JvmMoFactory instance = null;

    static synchronized JvmMoFactory instance() {
        if (instance == null) {
            instance = new JvmMoFactory();
        }
        return instance;
    }

    private JvmMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        // The refusal holds for every caller and argument, because the MO exists only as the
        // JvmMoImpl singleton.
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) {
        // The recovered data must reach the singleton before it is returned; otherwise its
        // stored-attribute accessors would find no data.
        JvmMoImpl.instance().recover(moData);
        return getMo();
    }

    public String getMoTypeName() {
        return "Jvm";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return JvmMoImpl.instance();
    }
}
