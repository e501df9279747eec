package se.elnolia.cello.upgradepackage.control;

/**
 * The service type under which the upgrade registry is found in the service repository.
 */
public interface UpgradeRegistry extends UpgradeRegistryHandlerInterface
{
}
