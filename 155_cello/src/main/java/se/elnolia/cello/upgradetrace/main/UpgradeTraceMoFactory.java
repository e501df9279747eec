/*
 * Keeps one lazily created factory and forwards create and recovery to UpgradeTraceMoImpl, whose
 * single instance is also the MO that getMo and recoverMo return.
 */
package se.elnolia.cello.upgradetrace.main;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the singleton UpgradeTrace MO, which SwManagementMgr creates itself: a create is
 * refused as UpgradeTraceMoImpl.create refuses it, and recoverMo hands the stored data to the one
 * instance.
 */
public class UpgradeTraceMoFactory implements SingletonMoFactory {

    private static UpgradeTraceMoFactory instance = null;

    /**
     * Synchronized so two threads making the first call cannot construct two factories.
     */
    public static synchronized UpgradeTraceMoFactory instance() {
        if (instance == null) {
            instance = new UpgradeTraceMoFactory();
        }
        return instance;
    }

    /**
     * Private, so instance() is the only source of a factory.
     */
    private UpgradeTraceMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        // The factory adds no check; the outcome, including any refusal, comes from
        // UpgradeTraceMoImpl.create.
        return UpgradeTraceMoImpl.create(superior, attrList, name, mom, transaction);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Recovery loads moData into the existing singleton with a null second argument rather
        // than building a new MO.
        UpgradeTraceMoImpl.instance().recover(moData, null);
        return getMo();
    }

    public String getMoTypeName() {
        return "UpgradeTrace";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return UpgradeTraceMoImpl.instance();
    }
}
