package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * Shrink progress: collecting the load modules that are not required.
 */
public class CollectingNotRequiredLoadModulesInformation extends UpgradeProgressInformation
{
    public CollectingNotRequiredLoadModulesInformation(Object aSource)
    {
	super(aSource);
    }

    public String getProgressSlogan()
    {
	return "Collecting the load modules that are not required";
    }
}
