package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for the singleton SwManagement MO, which SwManagementMgr creates itself: it is never
 * created by an operator and stores no data. The upgrade logic looks it up as "SwManagement" to
 * reach the parent of the UpgradePackage, LoadModule and UpgradeTrace MOs.
 */
public class SwManagementMoFactory implements SingletonMoFactory {

    private static SwManagementMoFactory instance = null;

    public static synchronized SwManagementMoFactory instance() {
        if (instance == null) {
            instance = new SwManagementMoFactory();
        }
        return instance;
    }

    private SwManagementMoFactory() {
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) {
        return getMo();
    }

    public String getMoTypeName() {
        return "SwManagement";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject getMo() {
        return SwManagementMoImpl.instance();
    }
}
