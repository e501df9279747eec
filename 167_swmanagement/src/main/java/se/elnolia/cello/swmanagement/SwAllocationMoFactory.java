package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the SwAllocation MOs under SwManagement=1, which operators create; recovered MOs come
 * back from their stored data. Registered as "SwAllocation" by SwManagementMgr.
 */
public class SwAllocationMoFactory implements MoFactory {

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, SwAllocationMoImpl.TYPE_NAME);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject precedingSibling,
            Coordinator coordinator) throws MoAccessException {
        return SwAllocationMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new SwAllocationMoImpl(moData);
    }
}
