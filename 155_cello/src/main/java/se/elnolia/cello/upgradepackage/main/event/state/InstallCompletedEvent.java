/*
 * A StateEvent fixed to EnumUpgradePackageState.INSTALL_COMPLETED with the text "Install
 * completed"; the one-argument constructor defaults the ValueAVC_Property to ValueAndAVC, the only
 * part that can vary.
 */
package se.elnolia.cello.upgradepackage.main.event.state;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The state "Install completed" (1).
 */
public class InstallCompletedEvent extends StateEvent
{
    public InstallCompletedEvent(Object aSource)
    {
	this(aSource, ValueAVC_Property.ValueAndAVC);
    }

    public InstallCompletedEvent(Object aSource, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, EnumUpgradePackageState.INSTALL_COMPLETED, "Install completed", aValueAVC_Property);
    }
}
