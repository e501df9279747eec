package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * States type of an installed UP if provided (queried proxy)
 * 
 */
public class InstalledTypeOfUP extends EnumInt {
	/**
	 * Private constructor, so the seven constants below are the only instances.
	 */
	private InstalledTypeOfUP(int aValue, String aDescription) {
		super(aValue, aDescription);
	};

	/**
	 * Values 0 to 5 pair each base type with its delta variant: even values are base types and odd
	 * values are deltas, e.g. 3 is DeltaSelective.
	 */
	public static final InstalledTypeOfUP	Adapted				= new InstalledTypeOfUP(0, "Adapted");

	public static final InstalledTypeOfUP	DeltaAdapted		= new InstalledTypeOfUP(1, "DeltaAdapted");

	public static final InstalledTypeOfUP	Selective			= new InstalledTypeOfUP(2, "Selective");

	public static final InstalledTypeOfUP	DeltaSelective		= new InstalledTypeOfUP(3, "DeltaSelective");

	public static final InstalledTypeOfUP	HW_Sensitive		= new InstalledTypeOfUP(4, "HW_Sensitive");

	public static final InstalledTypeOfUP	DeltaHW_Sensitive	= new InstalledTypeOfUP(5, "DeltaHW_Sensitive");

	/**
	 * -1 is the only value outside 0 to 5, and every is-predicate returns false for it.
	 */
	public static final InstalledTypeOfUP	Undefined			= new InstalledTypeOfUP(-1, "Undefined");

	/**
	 * This overloads rather than overrides equals(Object), so it is used only when the argument is
	 * statically an InstalledTypeOfUP. A null argument throws NullPointerException.
	 */
	public boolean equals(InstalledTypeOfUP aValue) {
		return super.equals(aValue.getValue());
	}

	/**
	 * Method to query if this UP is of 'delta adapted' or 'delta selective' or
	 * 'delta hw sensitive' type
	 * 
	 * <pre>
	 * Pre:  this instance is initialized with one of accepted values.
	 * Post: deterministic (no side-effects) 
	 *       - returns true if this is 'delta'
	 *       - else false
	 * </pre>
	 * 
	 * @return boolean type which represent whether this value of the set alt
	 *         'delta'. Returns true if 'delta' else false
	 */
	public boolean isDelta() {
		if (equals(InstalledTypeOfUP.DeltaAdapted.getValue())
				|| equals(InstalledTypeOfUP.DeltaHW_Sensitive.getValue())
				|| equals(InstalledTypeOfUP.DeltaSelective.getValue())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Method to query if this UP is of 'adapted' or 'delta adapted' type
	 * 
	 * <pre>
	 * Pre:  this instance is initialized with one of accepted values.
	 * Post: deterministic (no side-effects) 
	 *       - returns true if this is 'adapted'
	 *       - else false
	 * </pre>
	 * 
	 * @return boolean type, returns true if this is 'adapted' else false
	 */
	public boolean isAdapted() {
		if (equals(InstalledTypeOfUP.Adapted)
				|| equals(InstalledTypeOfUP.DeltaAdapted)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Method to query if this UP is of 'HW sensitive' (hw sensitive or delta hw
	 * sensitive) type
	 * 
	 * <pre>
	 * Pre:  this instance is initialized with one of accepted values.
	 * Post: deterministic (no side-effects) 
	 *       - returns true if this is 'hw sensitive' or 'delta hw sensitive'
	 *       - else false
	 * </pre>
	 * 
	 * @return boolean type, returns true if this is 'hw sensitive' or 'delta hw
	 *         sensitive' else false
	 */
	public boolean isHW_Sensitive() {
		if (equals(InstalledTypeOfUP.DeltaHW_Sensitive.getValue())
				|| equals(InstalledTypeOfUP.HW_Sensitive.getValue())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Method to query if this UP is of 'selective' or 'delta selective' type
	 * 
	 * <pre>
	 * Pre:  this instance is initialized with one of accepted values.
	 * Post: deterministic (no side-effects) 
	 *       - returns true if this is 'selective' or 'delta selective'
	 *       - else false
	 * </pre>
	 * 
	 * @return boolean type; returns true if this is 'selective' type or 'delta
	 *         selective'else false
	 */
	public boolean isSelective() {
		if (equals(InstalledTypeOfUP.Selective.getValue())
				|| equals(InstalledTypeOfUP.DeltaSelective.getValue())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the instance matching the given value.
	 * 
	 * @param aValue
	 *            to look up
	 * 
	 * @return the matching instance; Adapted if the value matches none.
	 */
	public static InstalledTypeOfUP getInstance(int aValue) {
		// Undefined is in the list, so -1 resolves to Undefined rather than to the Adapted
		// fallback.
		InstalledTypeOfUP instance = (InstalledTypeOfUP) selectInstance(
				aValue, new EnumInt[] { Adapted, DeltaAdapted, Selective,
						DeltaSelective, HW_Sensitive, DeltaHW_Sensitive,
						Undefined });
		if (instance != null)
			return instance;
		else {
			Trace
					.warning(
							InstalledTypeOfUP.class,
							"getInstance(int aValue)",
							"Received value doesn't match any value defined in EnumInt InstalledTypeOfUP,\n\treceived value: "
									+ aValue
									+ "\n\treturning instance of default type (Adapted)");
			// Any value outside -1 to 5, e.g. 7, falls back to Adapted after the warning.
			return Adapted;
		}
	}

	public String toString() {
		// isAdapted and isHW_Sensitive are not part of the text.
		return super.toString()+"\n\tisDelta: "+isDelta()+"\n\tisSelective: "+isSelective();
	}
}
