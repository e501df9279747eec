/*
 * Carries whether rollback is on as a SystemUpgradeEvent; the ValueAVC_Property chosen by the
 * caller goes to the superclass and the flag sits in a public field.
 */
package se.elnolia.cello.upgradepackage.main.event.rollbackon;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Whether rollback is turned on.
 */
public class RollbackOnEvent extends SystemUpgradeEvent
{
    public boolean isRollbackOn = false;

    public RollbackOnEvent(Object aSource, boolean anIsRollbackOn, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, aValueAVC_Property);
	isRollbackOn = anIsRollbackOn;
    }

    public String toString()
    {
	return super.toString() + "\n\tisRollbackOn: " + isRollbackOn;
    }
}
