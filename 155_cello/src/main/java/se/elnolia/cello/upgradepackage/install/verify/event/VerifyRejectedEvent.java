package se.elnolia.cello.upgradepackage.install.verify.event;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.install.verify.DiskspaceInformation;

/**
 * The install request failed the verification: the load modules whose configuration does not
 * match, and the disk space found.
 */
public class VerifyRejectedEvent extends VerifyResponseEvent
{
    public Collection configurationMissmatchForLMs = null;
    public DiskspaceInformation diskspaceInformation = null;

    public VerifyRejectedEvent(Object aSource, Collection aConfigurationMissmatchForLMs, DiskspaceInformation aDiskspaceInformation)
    {
	super(aSource);
	configurationMissmatchForLMs = aConfigurationMissmatchForLMs;
	diskspaceInformation = aDiskspaceInformation;
    }

    public String toString()
    {
	return super.toString() + "\n\tconfigurationMissmatchForLMs: " + configurationMissmatchForLMs + "\n\tdiskspaceInformation: " + diskspaceInformation;
    }
}
