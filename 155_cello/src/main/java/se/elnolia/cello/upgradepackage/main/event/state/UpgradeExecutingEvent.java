/*
 * A StateEvent fixed to EnumUpgradePackageState.UPGRADE_EXECUTING with the text "Upgrade
 * executing"; the one-argument constructor defaults the ValueAVC_Property to ValueAndAVC, the only
 * part that can vary.
 */
package se.elnolia.cello.upgradepackage.main.event.state;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The state "Upgrade executing" (2).
 */
public class UpgradeExecutingEvent extends StateEvent
{
    public UpgradeExecutingEvent(Object aSource)
    {
	this(aSource, ValueAVC_Property.ValueAndAVC);
    }

    public UpgradeExecutingEvent(Object aSource, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, EnumUpgradePackageState.UPGRADE_EXECUTING, "Upgrade executing", aValueAVC_Property);
    }
}
