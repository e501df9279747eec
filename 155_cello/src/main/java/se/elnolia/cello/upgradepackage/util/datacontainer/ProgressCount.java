package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;

/**
 * A new value of the progressCount attribute of the UpgradePackage MO.
 */
public class ProgressCount implements UpgradePackageProperty
{
    private int myProgressCount = 0;

    public ProgressCount(int aProgressCount)
    {
	myProgressCount = aProgressCount;
    }

    public int getValue()
    {
	return myProgressCount;
    }

    public String toString()
    {
	return "\n\tmyProgressCount: " + myProgressCount;
    }
}
