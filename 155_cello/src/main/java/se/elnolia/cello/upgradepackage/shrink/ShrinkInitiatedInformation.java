package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * Shrink progress: the shrink of the upgrade package is initiated.
 */
public class ShrinkInitiatedInformation extends UpgradeProgressInformation
{
    public ShrinkInitiatedInformation(Object aSource)
    {
	super(aSource);
    }

    public String getProgressSlogan()
    {
	return "The shrink of the upgrade package is initiated";
    }
}
