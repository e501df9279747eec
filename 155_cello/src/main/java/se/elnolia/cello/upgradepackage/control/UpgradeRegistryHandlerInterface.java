package se.elnolia.cello.upgradepackage.control;

/**
 * The registry of the types that take part in an upgrade.
 */
public interface UpgradeRegistryHandlerInterface
{
    /** The MO type names of the upgradeable plug-in units. */
    String[] getPlugInUnitMoTypeNames();
}
