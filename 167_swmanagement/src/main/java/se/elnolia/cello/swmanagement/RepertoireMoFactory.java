package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the Repertoire MOs under SwManagement=1, which the upgrade creates from the control
 * file's Repertoires; recovered MOs come back from their stored data. Registered as "Repertoire"
 * by SwManagementMgr.
 */
public class RepertoireMoFactory implements MoFactory {

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, Repertoire.TYPE_NAME);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject precedingSibling,
            Coordinator coordinator) throws MoAccessException {
        return RepertoireMoImpl.create(parent, attributes, identity, precedingSibling, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new RepertoireMoImpl(moData);
    }
}
