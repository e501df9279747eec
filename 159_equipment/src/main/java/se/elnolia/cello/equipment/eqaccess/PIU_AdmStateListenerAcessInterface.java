package se.elnolia.cello.equipment.eqaccess;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;

/**
 * Listener that an upgradeable plug-in unit tells when its administrative state has been set.
 */
public interface PIU_AdmStateListenerAcessInterface {

	public void admStateHasBeenSet(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit);
}
