/*
 * Announces a new activated type of the upgrade package. The value is fixed at construction, read
 * through a getter, and printed after the EventObject text by toString.
 */
package se.elnolia.cello.upgradepackage.upgrade.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * A new value of the activated type of the upgrade package.
 */
public class ActivatedTypeOfUP_InformationEvent extends EventObject
{
    private ActivatedTypeOfUP myActivatedTypeOfUP = null;

    public ActivatedTypeOfUP_InformationEvent(Object aSource, ActivatedTypeOfUP aActivatedTypeOfUP)
    {
	super(aSource);
	myActivatedTypeOfUP = aActivatedTypeOfUP;
    }

    public ActivatedTypeOfUP getActivatedTypeOfUP()
    {
	return myActivatedTypeOfUP;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyActivatedTypeOfUP: " + myActivatedTypeOfUP;
    }
}
