/*
 * Event naming the upgradeable plug-in unit whose administrative state has been set, with
 * EventObject keeping the source.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.EventObject;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;

/**
 * The administrative state of an upgradeable PIU has been set.
 */
public class AdminStateHasBeenSetEvent extends EventObject
{
    /**
     * Public and mutable; stays null unless the constructor is given a unit.
     */
    public GenericUpgradeablePlugInUnit upgradeablePlugInUnit = null;

    public AdminStateHasBeenSetEvent(Object aSource, GenericUpgradeablePlugInUnit aUpgradeablePlugInUnit)
    {
	super(aSource);
	upgradeablePlugInUnit = aUpgradeablePlugInUnit;
    }

    public String toString()
    {
	// Puts the unit on a new tab-indented line after EventObject's text.
	return super.toString() + "\n\tupgradeablePlugInUnit: " + upgradeablePlugInUnit;
    }
}
