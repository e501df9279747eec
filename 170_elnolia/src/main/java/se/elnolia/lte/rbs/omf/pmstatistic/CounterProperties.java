package se.elnolia.lte.rbs.omf.pmstatistic;

/**
 * Stores the properties for counter.
 *
 * This class is just for keeping the information of a counter.
 *
 */
public final class CounterProperties {

    /**
     * Every field is final, so an instance is fixed once constructed.
     */
    private final String name;
    private final int id;
    private final int counterType;
    private final int noOfValues;
    private final String moAttributeName;
    private final String dependencyCounterName;
    private final String moAttributeldn;
    private final boolean supported;

	/**
	 * Constructs a new counter properties object.
	 *
	 * pre condition: name, id, counterType, noOfValues needs to be unique for
	 * the MO type.
	 *
	 * @param name
	 *            name of the counter
	 * @param id
	 *            id of the counter
	 * @param counterType
	 *            type of the counter
	 * @param noOfValues
	 *            number of integers in the counter
	 */
    public CounterProperties(final String name, final int id, final int counterType,
			 final int noOfValues, final boolean supported) {
		this.name = name;
		this.id = id;
		this.counterType = counterType;
		this.noOfValues = noOfValues;
		// This constructor leaves the MO attribute, dependency name and ldn null.
		this.moAttributeName = null;
		this.dependencyCounterName = null;
		this.moAttributeldn = null;
		this.supported = supported;
	}

	/**
	 * Constructs a new counter properties object.
	 *
	 * pre condition: name, id, counterType, noOfValues needs to be unique for
	 * the MO type.
	 *
	 * @param name
	 *            name of the counter
	 * @param id
	 *            id of the counter
	 * @param counterType
	 *            type of the counter
	 * @param noOfValues
	 *            number of integers in the counter
	 * @param moAttributeName
	 *            name of the MO-class attribute name this counter reflects,
	 *            (only for counter type gauage).
	 * @param dependencyCounterName
	 *            name of counter which holds actual value for modification.
	 *            (only for counter type gauage)
	 */
	public CounterProperties(final String name, final int id, final int counterType,
			 final int noOfValues, final boolean supported, final String moAttributeName,
			 final String dependencyCounterName, final String moAttributeldn) {
		this.name = name;
		this.id = id;
		this.counterType = counterType;
		this.noOfValues = noOfValues;
		this.supported = supported;
		this.moAttributeName = moAttributeName;
		this.dependencyCounterName = dependencyCounterName;
		// In this 8-argument form, the dependency name comes before the ldn.
		this.moAttributeldn = moAttributeldn;
	}

	/**
	 * Constructs a new counter properties object.
	 *
	 * pre condition: name, id, counterType, noOfValues needs to be unique for
	 * the MO type.
	 *
	 * @param name
	 *            name of the counter
	 * @param id
	 *            id of the counter
	 * @param counterType
	 *            type of the counter
	 * @param noOfValues
	 *            number of integers in the counter
	 * @param moAttributeName
	 *            name of the MO-class attribute name this counter reflects,
	 *            (only for counter type gauage).
	 * @param moAttributeldn
	 *            ldn of the MO this counter is mapped to.
	 */
	public CounterProperties(final String name, final int id, final int counterType,
			 final int noOfValues, final boolean supported, final String moAttributeName,
			 final String moAttributeldn) {
		this.name = name;
		this.id = id;
		this.counterType = counterType;
		this.noOfValues = noOfValues;
		this.supported = supported;
		this.moAttributeName = moAttributeName;
		this.dependencyCounterName = null;
		// In this 7-argument form, the last String is the ldn, not a dependency name, so swapping
		// constructors shifts the meaning of that argument.
		this.moAttributeldn = moAttributeldn;
	}

	/**
	 * Gets the name of the counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the name of the counter.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the id of the counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the id of the counter.
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * Gets the type of the counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the type of the counter.
	 */
	public int getCounterType() {
		return this.counterType;
	}

	/**
	 * Get MO-attribute-name this counter is mapped to.
     * (applicable only for counters of type=gauage)
	 * @return mo-attribute-name for this counter
	 */
	public String getMoAttributeName() {
		return this.moAttributeName;
	}

	/**
	 * Get MO-ldn this counter is mapped to.
	 * (applicable only for counters of type=gauage)
	 * @return mo-ldn for this counter, null if not applicable
	 */
	public String getMoldn() {
		return this.moAttributeldn;
	}

	/**
	 * Get Dependency for this counter.
     * (optionally applicable for counters of type=gauage)
	 * @return See previous description
	 */
	public String getDependencyCounterName() {
		return this.dependencyCounterName;
	}


	/**
	 * Gets the name of the counter type.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the name of the counter type.
	 */
	public String getCounterTypeAsString() {
		// Indexes COUNTER_TYPE_NAMES by the raw type value. Values outside 0 to 8 throw
		// ArrayIndexOutOfBoundsException, and 0 yields "NOT_USED".
		return PmCounterTypeConstants.COUNTER_TYPE_NAMES[this.counterType];
	}

	/**
	 * Checks if the counter is a PDF counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a PDF counter.
	 */
	public boolean isPdf() {
		return this.counterType == PmCounterTypeConstants.PDF;
	}

	/**
	 * Checks if the counter is a PEG counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a PEG counter.
	 */
	public boolean isPeg() {
		return this.counterType == PmCounterTypeConstants.PEG;
	}

	/**
	 * Checks if the counter is a ACC counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a ACC counter.
	 */
	public boolean isAcc() {
		return this.counterType == PmCounterTypeConstants.ACC;
	}

	/**
	 * Checks if the counter is a SCAN counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a SCAN counter.
	 */
	public boolean isScan() {
		return this.counterType == PmCounterTypeConstants.SCAN;
	}

	/**
	 * Checks if the counter is a SQR counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a SQR counter.
	 */
	public boolean isSqr() {
		return this.counterType == PmCounterTypeConstants.SQR;
	}

	/**
	 * Checks if the counter is a MAX counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a MAX counter.
	 */
	public boolean isMax() {
		return this.counterType == PmCounterTypeConstants.MAX;
	}

	/**
	 * Checks if the counter is a GAUGE counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a GAUGE counter.
	 */
	public boolean isGauge() {
		return this.counterType == PmCounterTypeConstants.GAUGE;
	}

	/**
	 * Checks if the counter is a CPDF counter.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return true if the counter is a CPDF counter.
	 */
	public boolean isCpdf() {
		return this.counterType == PmCounterTypeConstants.CPDF;
	}

	/**
	 * Checks if the counter is a subcounter, i.e. a PDF or CPDF counter
	 * without own values.
	 *
	 * @return true if the counter is a subcounter.
	 */
	public boolean isSubCounter() {
		// A main PDF or CPDF counter has a nonzero value count. Entries with zero values are its
		// subcounters, which CounterHelper expects at the ids directly after the main counter.
		return (isPdf() || isCpdf()) && getNoOfValues() == 0;
	}

	/**
	 * Gets the number of integers the counter has.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the number of integers the counter has.
	 */
	public int getNoOfValues() {
		return this.noOfValues;
	}

	/**
	 * Writes the counter properties as a string.
	 *
	 * pre condition: counter has already been added the list of properties.
	 *
	 * @return the counter properties as a string.
	 */
	@Override
	public String toString() {
		final StringBuffer stringBuffer = new StringBuffer(30);
		stringBuffer.append(this.name);
		stringBuffer.append(" Id: ").append(this.id);
		stringBuffer.append(" Type: ").append(getCounterTypeAsString());
		stringBuffer.append(" NofIntValues: ").append(this.noOfValues);

		if (isGauge()) {
			// Null ldn or attribute values are printed as the text "null".
			stringBuffer.append(" MoAttribute: ").append(this.moAttributeldn)
					.append(".").append(this.moAttributeName);
            if(dependencyCounterName!=null) {
                stringBuffer.append("Dependency Counter: ").append(this.dependencyCounterName);
            }
		}
		return stringBuffer.toString();
	}

	/**
	 * Is this counter supported.
	 *
	 * @return true if supported, false otherwise
	 */
	public boolean isSupported() {
		return supported;
	}
}
