package se.elnolia.cello.equipment.eqaccess;

import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;

/**
 * Listener that a PlugInUnit MO tells when its operational state has been set.
 */
public interface PIU_OperStateListenerAccessInterface {

	/**
	 * Called by the PlugInUnit MO when the operState attribute has been set.
	 */
	public void operStateHasBeenSet(PlugInUnitMoSU_Access aPiu, int anOperState);
}
