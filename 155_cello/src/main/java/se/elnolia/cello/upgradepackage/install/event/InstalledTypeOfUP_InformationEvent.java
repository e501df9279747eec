/*
 * Carries one new installed-type value of the upgrade package, with its source, to listeners; the
 * value is fixed at construction and read through the getter, and toString adds it to the
 * EventObject text for tracing.
 */
package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;

/**
 * A new value of the installed type of the upgrade package.
 */
public class InstalledTypeOfUP_InformationEvent extends EventObject
{
    private InstalledTypeOfUP myInstalledTypeOfUP = null;

    public InstalledTypeOfUP_InformationEvent(Object aSource, InstalledTypeOfUP aInstalledTypeOfUP)
    {
	super(aSource);
	myInstalledTypeOfUP = aInstalledTypeOfUP;
    }

    public InstalledTypeOfUP getInstalledTypeOfUP()
    {
	return myInstalledTypeOfUP;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyInstalledTypeOfUP: " + myInstalledTypeOfUP;
    }
}
