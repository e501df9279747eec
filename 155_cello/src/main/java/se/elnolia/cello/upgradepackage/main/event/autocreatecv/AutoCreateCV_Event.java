/*
 * Carries the on or off value of automatic CV creation as a SystemUpgradeEvent, together with the
 * ValueAVC_Property that the caller chooses and the constructor hands to the superclass.
 */
package se.elnolia.cello.upgradepackage.main.event.autocreatecv;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Whether automatic creation of CVs is turned on.
 */
public class AutoCreateCV_Event extends SystemUpgradeEvent
{
    public boolean isAutoCreateCV_On = false;

    public AutoCreateCV_Event(Object aSource, boolean anIsAutoCreateCV_On, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, aValueAVC_Property);
	isAutoCreateCV_On = anIsAutoCreateCV_On;
    }

    public String toString()
    {
	return super.toString() + "\n\tisAutoCreateCV_On: " + isAutoCreateCV_On;
    }
}
