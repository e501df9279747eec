/*
 * Plugs the PiuType MO type into the MO framework through one lazily built shared instance.
 * registerFactory hands that instance to MoFactoryMgr under "PiuType". Framework creates go to
 * PiuTypeMoImpl.create, with the preceding sibling passed on, and upgrade creates go to
 * PiuTypeMoImpl.createAtUpgrade. Recovery rebuilds an MO from its stored MoData.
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
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoFactorySU_Access;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the PiuType MOs under SwManagement=1: an operator's create checks the product data
 * against the equipment, the upgrade's create (createMoAtUpgrade, from the control file's PiuTypes)
 * does not; recovered MOs come back from their stored data. Registered as "PiuType" by
 * SwManagementMgr.
 */
public class PiuTypeMoFactory implements MoFactory, PiuTypeMoFactorySU_Access {

    /**
     * Null until the first call to instance().
     */
    private static PiuTypeMoFactory instance = null;

    /**
     * Synchronized, so concurrent first calls still build only one factory.
     */
    public static synchronized PiuTypeMoFactory instance() {
        if (instance == null) {
            instance = new PiuTypeMoFactory();
        }
        return instance;
    }

    /**
     * Private so that instance() is the only way to get a factory.
     */
    private PiuTypeMoFactory() {
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, "PiuType");
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject precedingSibling,
            Coordinator coordinator) throws MoAccessException {
        return PiuTypeMoImpl.create(parent, attributes, identity, precedingSibling, coordinator);
    }

    /**
     * Takes no preceding sibling, unlike createMo, and goes to the separate upgrade create path.
     */
    public ManagedObject createMoAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity,
            Coordinator aCoordinator) throws MoAccessException {
        return PiuTypeMoImpl.createAtUpgrade(aParent, anAttributes, anIdentity, aCoordinator);
    }

    /**
     * A name clash goes back to the caller. Any other access failure is traced and yields null, so
     * one unreadable PiuType does not stop the recovery of the others.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        try {
            return new PiuTypeMoImpl(moData);
        } catch (MoNameAlreadyTakenException e) {
            throw e;
        } catch (MoAccessException e) {
            UpgradeTrace.error(getClass(), "recoverMo(MoData moData)", "PiuType " + moData.getLocalDistinguishedName() + " not recovered", e);
            return null;
        }
    }

    public String[] getSupportedVersions() {
        return new String[] { "MOM_1" };
    }
}
