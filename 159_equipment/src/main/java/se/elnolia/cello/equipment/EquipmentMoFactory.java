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
 * Factory of the singleton Equipment MO, which EquipMgr creates itself: never created by an
 * operator; recoverMo hands the stored data to the one instance. It registers itself under
 * "Equipment" when it is made.
 */
public class EquipmentMoFactory implements SingletonMoFactory {

    private static EquipmentMoFactory instance = null;

    static synchronized EquipmentMoFactory instance() {
        if (instance == null) {
            instance = new EquipmentMoFactory();
        }
        return instance;
    }

    private EquipmentMoFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject createMo(ManagedObject superior, AttrList attrList, String name, ManagedObject mom,
            Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoTypeName());
    }

    public ManagedObject recoverMo(MoData moData) {
        EquipmentMoImpl.instance().recover(moData);
        return getMo();
    }

    public String getMoTypeName() {
        return "Equipment";
    }

    public ManagedObject getMo() {
        return EquipmentMoImpl.instance();
    }
}
