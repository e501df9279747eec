package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.mom.PlugInUnit;

/**
 * The PlugInUnit MO attributes and actions that software upgrade reads and invokes.
 */
public interface PlugInUnitMoSU_Access1 extends PlugInUnit, GenericUpgradeablePlugInUnit {
}
