package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * States the actual 'installed state' of a Load Module (each instance of this
 * class represent one Load Module)
 * 
 */
public class LoadModuleInstalledState extends EnumInt {

	/**
	 * Private, so Installed, NotInstalled and PartlyInstalled are the only instances.
	 */
	private LoadModuleInstalledState(int aValue) {
		super(aValue);
	}

	/**
	 * Installed is 2 here but 1 in LoadModuleState, so the two encodings are not interchangeable.
	 */
	public final static LoadModuleInstalledState	Installed			= new LoadModuleInstalledState(
																				2);

	public final static LoadModuleInstalledState	NotInstalled		= new LoadModuleInstalledState(
																				0);

	public final static LoadModuleInstalledState	PartlyInstalled		= new LoadModuleInstalledState(
																				1);

	/**
	 * Any unmatched value, e.g. 3 or -1, is logged and treated as Installed.
	 */
	public static LoadModuleInstalledState getInstance(int aValue) {
		if (aValue == Installed.getValue()) {
			return Installed;
		} else if (aValue == NotInstalled.getValue()) {
			return NotInstalled;
		} else if (aValue == PartlyInstalled.getValue()) {
			return PartlyInstalled;
		} else {
			Trace
					.warning(
							LoadModuleInstalledState.class,
							"getInstance ( int aValue)",
							"Couldn't match input value to a  valid load module install state (assuming value 'Installed')"
									+ "aValue: " + aValue);
		}

		return Installed;
	}

	/**
	 * Determines whether the load module is installed or not
	 * 
	 * <pre>
	 * Pre:  this instance is initialized with one value.
	 * Post: deterministic (no side-effects) 
	 *       - true returned if the object installed state is True 
	 * 		  - else false
	 * </pre>
	 * 
	 * @return boolean, returns true if this LoadModuleInstalledState is of
	 *         Installed type,else false
	 */
	public boolean isInstalled() {
		// PartlyInstalled (1) counts as not installed.
		if (getValue() == Installed.getValue()) {

			return true;
		} else {

			return false;
		}
	}
}
