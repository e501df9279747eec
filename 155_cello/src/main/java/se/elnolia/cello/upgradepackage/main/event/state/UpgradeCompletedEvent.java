/*
 * A StateEvent fixed to EnumUpgradePackageState.UPGRADE_COMPLETED with the text "Upgrade
 * completed"; the one-argument constructor defaults the ValueAVC_Property to ValueAndAVC, the only
 * part that can vary.
 */
package se.elnolia.cello.upgradepackage.main.event.state;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The state "Upgrade completed" (7).
 */
public class UpgradeCompletedEvent extends StateEvent
{
    public UpgradeCompletedEvent(Object aSource)
    {
	this(aSource, ValueAVC_Property.ValueAndAVC);
    }

    public UpgradeCompletedEvent(Object aSource, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, EnumUpgradePackageState.UPGRADE_COMPLETED, "Upgrade completed", aValueAVC_Property);
    }
}
