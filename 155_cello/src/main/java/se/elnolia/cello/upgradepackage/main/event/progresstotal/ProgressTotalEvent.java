/*
 * Carries the number of steps of the running action as a SystemUpgradeEvent that is also marked as
 * an UpgradePackageProperty.
 */
package se.elnolia.cello.upgradepackage.main.event.progresstotal;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;

/**
 * A new value of the progressTotal attribute: the number of steps of the action.
 */
public class ProgressTotalEvent extends SystemUpgradeEvent implements UpgradePackageProperty
{
    /**
     * No check limits the value; whatever count the caller passes, zero or negative included, is
     * kept.
     */
    public int totalSteps = 0;

    public ProgressTotalEvent(Object aSource, int aTotalSteps)
    {
	// The short form uses ValueAVC_Property.ValueAndAVC, the same default the other event classes
	// here use.
	this(aSource, aTotalSteps, ValueAVC_Property.ValueAndAVC);
    }

    public ProgressTotalEvent(Object aSource, int aTotalSteps, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, aValueAVC_Property);
	totalSteps = aTotalSteps;
    }

    public String toString()
    {
	return super.toString() + "\n\ttotalSteps: " + totalSteps;
    }
}
