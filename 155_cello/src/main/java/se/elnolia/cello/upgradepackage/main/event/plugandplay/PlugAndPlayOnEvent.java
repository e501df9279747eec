/*
 * Carries whether plug and play is on as a SystemUpgradeEvent; the caller picks the
 * ValueAVC_Property, which goes to the superclass, while the flag is kept in the public field.
 */
package se.elnolia.cello.upgradepackage.main.event.plugandplay;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Whether plug and play is turned on.
 */
public class PlugAndPlayOnEvent extends SystemUpgradeEvent
{
    public boolean isPlugAndPlayOn = false;

    public PlugAndPlayOnEvent(Object aSource, boolean anIsPlugAndPlayOn, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, aValueAVC_Property);
	isPlugAndPlayOn = anIsPlugAndPlayOn;
    }

    public String toString()
    {
	return super.toString() + "\n\tisPlugAndPlayOn: " + isPlugAndPlayOn;
    }
}
