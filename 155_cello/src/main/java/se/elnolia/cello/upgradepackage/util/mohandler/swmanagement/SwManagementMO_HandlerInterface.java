package se.elnolia.cello.upgradepackage.util.mohandler.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Access of the upgrade logic to the SwManagement MO.
 */
public interface SwManagementMO_HandlerInterface
{
    ManagedObject getMo();

    boolean isSU_VersionSupported(String anSU_Version);
}
