package se.elnolia.cello.upgradepackage.control;

import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * Access to the upgrade registry service.
 */
public class UpgradeController
{
    private UpgradeController()
    {
    }

    /** The registered UpgradeRegistry service, else the node's own registry. */
    public static UpgradeRegistryHandlerInterface upgradeRegistry()
    {
        Object registry = ServiceLocatorFacade.getRepository().getService(UpgradeRegistry.class);
        return registry != null ? (UpgradeRegistryHandlerInterface) registry : UpgradeRegistryHandler.instance();
    }
}
