package se.elnolia.cello.upgradepackage.control;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.equipment.UpgradeRegistryBase;
import se.elnolia.cello.equipment.mom.PlugInUnit;

/**
 * The upgrade registry of the node: the MO types of the upgradeable plug-in units (the equipment
 * PlugInUnit MO, and the types the equipment adds, such as PfmUnit).
 */
public class UpgradeRegistryHandler implements UpgradeRegistry, UpgradeRegistryBase
{
    private static final UpgradeRegistryHandler ourInstance = new UpgradeRegistryHandler();

    private final List<String> myPlugInUnitMoTypeNames = new ArrayList<String>();

    private UpgradeRegistryHandler()
    {
        myPlugInUnitMoTypeNames.add(PlugInUnit.TYPE_NAME);
    }

    public static UpgradeRegistryHandler instance()
    {
        return ourInstance;
    }

    public synchronized String[] getPlugInUnitMoTypeNames()
    {
        return myPlugInUnitMoTypeNames.toArray(new String[0]);
    }

    public synchronized void addPlugInUnitMoTypeName(String aMoTypeName)
    {
        if (!myPlugInUnitMoTypeNames.contains(aMoTypeName))
            myPlugInUnitMoTypeNames.add(aMoTypeName);
    }
}
