/*
 * Plugs the LoadModule MO type into the MO framework. After registerFactory hands this factory to
 * MoFactoryMgr under "LoadModule", creates go to LoadModuleMoImpl.create and recoveries rebuild an
 * MO from its stored MoData.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the LoadModule MOs under SwManagement=1, which the upgrade creates when it installs
 * a load module; recovered MOs come back from their stored data. Registered as "LoadModule" by
 * SwManagementMgr.
 */
public class LoadModuleMoFactory implements MoFactory {

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, "LoadModule");
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject precedingSibling,
            Coordinator coordinator) throws MoAccessException {
        return LoadModuleMoImpl.create(parent, attributes, identity, coordinator);
    }

    /**
     * A name clash goes back to the caller. Any other access failure is traced and yields null, so
     * one unreadable stored LoadModule does not stop the recovery of the others.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        try {
            return new LoadModuleMoImpl(moData);
        } catch (MoNameAlreadyTakenException e) {
            throw e;
        } catch (MoAccessException e) {
            UpgradeTrace.error(getClass(), "recoverMo(MoData moData)", "LoadModule " + moData.getLocalDistinguishedName() + " not recovered", e);
            return null;
        }
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    public String[] getSupportedVersions() {
        return new String[] { "MOM_1" };
    }
}
