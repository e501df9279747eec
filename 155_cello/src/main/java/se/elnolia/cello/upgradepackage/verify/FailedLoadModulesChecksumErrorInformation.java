/*
 * Holds the result of a load module checksum check: a flag for whether the upgrade package is
 * installed, and the list of load modules whose checksum failed, both set through the constructors
 * or the setters.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Vector;

/**
 * The load modules whose checksum verification failed, and whether the upgrade package was installed
 * (only then are its load modules verified).
 */
public class FailedLoadModulesChecksumErrorInformation
{
    private boolean myIsUpInstalled = false;
    /**
     * Starts as an empty Vector, so the getter returns a non-null list until a setter replaces it.
     * The getter hands out this live Vector, so a caller that adds to it changes this object.
     */
    private Vector myChecksumErrorsLoadModules = new Vector();

    public FailedLoadModulesChecksumErrorInformation()
    {
    }

    public FailedLoadModulesChecksumErrorInformation(boolean anIsUpInstalled)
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

    public Vector getChecksumErrorsLoadModules()
    {
	return myChecksumErrorsLoadModules;
    }

    public void setChecksumErrorsLoadModules(Vector aChecksumErrorsLoadModules)
    {
	myChecksumErrorsLoadModules = aChecksumErrorsLoadModules;
    }

    public String toString()
    {
	return "\n\tmyIsUpInstalled: " + myIsUpInstalled + "\n\tmyChecksumErrorsLoadModules: " + myChecksumErrorsLoadModules;
    }
}
