package se.elnolia.cello.upgradepackage.control;

import se.elnolia.cello.equipment.mom.PlugInUnit;

/**
 * The upgrade registry of the node: the MO types of the upgradeable plug-in units (the equipment
 * PlugInUnit MO, the one upgradeable PIU type of the node).
 */
public class UpgradeRegistryHandler implements UpgradeRegistry
{
    private static final UpgradeRegistryHandler ourInstance = new UpgradeRegistryHandler();

    private UpgradeRegistryHandler()
    {
    }

    public static UpgradeRegistryHandler instance()
    {
        return ourInstance;
    }

    public String[] getPlugInUnitMoTypeNames()
    {
        return new String[] { PlugInUnit.TYPE_NAME };
    }
}
