package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Two-valued load module state where NotInstalled is 0 and Installed is 1.
 */
public class LoadModuleState extends EnumInt {
	private LoadModuleState(int aValue) {
		super(aValue);
	}

	public final static LoadModuleState	Installed			= new LoadModuleState(1);

	public final static LoadModuleState	NotInstalled		= new LoadModuleState(0);

	/**
	 * Returns the instance matching the given value among those defined in
	 * {@link #getValidValues()}.
	 * 
	 * @param aValue
	 *            to look up
	 * 
	 * @return the matching instance; Installed if the value matches none.
	 */
	public static LoadModuleState getInstance(int aValue) {
		// A null result means aValue is neither 0 nor 1.
		LoadModuleState instance = (LoadModuleState) selectInstance(aValue, getValidValues());

		if (instance != null) return instance;
		else {
			Trace
					.warning(
							LoadModuleState.class,
							"getInstance(int aValue)",
							"Received value doesn't match any value defined in EnumInt LoadModuleState,\n\treceived value: "
									+ aValue + "\n\treturning instance of default type (Adapted)");
			// Unmatched values fall back to Installed.
			return Installed;
		}
	}

	public static EnumInt[] getValidValues() {
		// A new array is built on each call, so callers may modify it without affecting later
		// calls.
		EnumInt[] validValues = { Installed, NotInstalled };
		return validValues;
	}

}
