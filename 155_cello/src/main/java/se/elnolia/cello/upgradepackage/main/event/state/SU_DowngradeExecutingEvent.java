/*
 * A StateEvent built from EnumUpgradePackageState.RESTORE_SU_EXECUTING and the text "SU Downgrade
 * executing"; the one-argument constructor defaults the ValueAVC_Property to ValueAndAVC, so only
 * that property can vary.
 */
package se.elnolia.cello.upgradepackage.main.event.state;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The state "SU Downgrade executing" (8).
 */
public class SU_DowngradeExecutingEvent extends StateEvent
{
    public SU_DowngradeExecutingEvent(Object aSource)
    {
	this(aSource, ValueAVC_Property.ValueAndAVC);
    }

    public SU_DowngradeExecutingEvent(Object aSource, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, EnumUpgradePackageState.RESTORE_SU_EXECUTING, "SU Downgrade executing", aValueAVC_Property);
    }
}
