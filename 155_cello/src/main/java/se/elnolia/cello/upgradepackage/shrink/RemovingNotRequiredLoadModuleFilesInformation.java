package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;

/**
 * Shrink progress: removing the load module files that are not required.
 */
public class RemovingNotRequiredLoadModuleFilesInformation extends UpgradeProgressInformation
{
    public RemovingNotRequiredLoadModuleFilesInformation(Object aSource)
    {
	super(aSource);
    }

    public String getProgressSlogan()
    {
	return "Removing the load module files that are not required";
    }
}
