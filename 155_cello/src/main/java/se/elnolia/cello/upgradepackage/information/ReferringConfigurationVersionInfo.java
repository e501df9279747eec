package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * A configuration version that refers to an upgrade package, and the type the upgrade package was activated as in it.
 */
public class ReferringConfigurationVersionInfo
{
    public String configurationVersionName = null;
    public ActivatedTypeOfUP activatedTypeOfUP = null;

    public ReferringConfigurationVersionInfo(String aConfigurationVersionName, ActivatedTypeOfUP anActivatedTypeOfUP)
    {
	configurationVersionName = aConfigurationVersionName;
	activatedTypeOfUP = anActivatedTypeOfUP;
    }

    public String toString()
    {
	return "\n\tconfigurationVersionName: " + configurationVersionName + "\n\tactivatedTypeOfUP: " + activatedTypeOfUP;
    }
}
