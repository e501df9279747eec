package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.swmanagement.mom.ReliableProgramUniter;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the ReliableProgramUniter MOs under SwManagement=1, which operators and the CMA
 * upgrade collector create; recovered MOs come back from their stored data. Registered as
 * "ReliableProgramUniter" by SwManagementMgr.
 */
public class ReliableProgramUniterMoFactory implements MoFactory {

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, ReliableProgramUniter.TYPE_NAME);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject precedingSibling,
            Coordinator coordinator) throws MoAccessException {
        return ReliableProgramUniterMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new ReliableProgramUniterMoImpl(moData);
    }
}
