package se.elnolia.cello.upgradepackage.verify;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The load modules that the upgrade requires and that are not installed, and whether the upgrade
 * package was installed (only then are its load modules checked).
 */
public class NotInstalledLMsInformation
{
    private boolean myIsUpInstalled = false;
    private Collection myNotInstalledLMs = new ArrayList();

    public NotInstalledLMsInformation()
    {
    }

    public NotInstalledLMsInformation(boolean anIsUpInstalled)
    {
	myIsUpInstalled = anIsUpInstalled;
    }

    public boolean isUpInstalled()
    {
	return myIsUpInstalled;
    }

    public void setIsUpInstalled(boolean anIsUpInstalled)
    {
	myIsUpInstalled = anIsUpInstalled;
    }

    public Collection getNotInstalledLMs()
    {
	return myNotInstalledLMs;
    }

    public void setTheNotInstalledLMs(Collection aNotInstalledLMs)
    {
	myNotInstalledLMs = aNotInstalledLMs;
    }

    public String toString()
    {
	return "\n\tmyIsUpInstalled: " + myIsUpInstalled + "\n\tmyNotInstalledLMs: " + myNotInstalledLMs;
    }
}
