package se.elnolia.cello.licensing.legacy;

import se.elnolia.cello.licensing.LicensingLogger;

/**
 * License Record data object. Will contain for each license belonging to a RBS
 * node, an object of this kind, which will enable the administrator to inspect
 * the data.
 * 
 * 
 */
@Deprecated
public class LicenseRecord {

	private String attributeName, attributeValue, moName;
	private String myLdn, myId;

	// prefixes of the licence info
	private static final String LICENSE_CAPACITY = "licenseCapacity";

	private static final String LICENSE_STATE = "licenseState";

	private static final String SERVICE_STATE = "serviceState";
	private static final String CAPACITY_UNIT = "capacityUnit";

	private static final String KEY_ID = "keyId";

	private static final String FEATURE_STATE = "featureState";
	
	private static final String SEPARATOR = " ";

	/**
	 * Constructor for the license record.
	 * 
	 */
	public LicenseRecord(String attrName, String attrValue, String ldn,
			String moName) {

		attributeName = attrName;
		attributeValue = attrValue;
		myLdn = ldn;

		// The id is the attribute name with the first matching prefix removed: "licenseStateX"
		// gives "X", and a bare "keyId" gives "". The six prefixes do not overlap, so the order of
		// the tests does not matter. The moName argument is the id only when no prefix matches.
		if (attributeName.startsWith(LICENSE_CAPACITY)) {
			myId = attributeName.substring(LICENSE_CAPACITY.length(),
					attributeName.length());
		} else if (attributeName.startsWith(LICENSE_STATE)) {
			myId = attributeName.substring(LICENSE_STATE.length(),
					attributeName.length());
		} else if (attributeName.startsWith(SERVICE_STATE)) {
			myId = attributeName.substring(SERVICE_STATE.length(),
					attributeName.length());

		} else if (attributeName.startsWith(CAPACITY_UNIT)) {
			myId = attributeName.substring(CAPACITY_UNIT.length(),
					attributeName.length());

		} else if (attributeName.startsWith(KEY_ID)) {
			myId = attributeName.substring(KEY_ID.length(),
					attributeName.length());

		} else if (attributeName.startsWith(FEATURE_STATE)) {
			myId = attributeName.substring(FEATURE_STATE.length(),
					attributeName.length());

		} else {
			myId = moName;
		}
	}

	/**
	 * Empty constructor, for creating an LicenseRecord to be filled in with
	 * setter methods. The only method you must call form there on is validate().
	 * 
	 */
	public LicenseRecord() {
		LicensingLogger.logger().fine("new LicenseRecord");
	}

	/**
	 * Sets the myId field from the attribute name suffix, falling back to the
	 * mo name when the suffix is empty. Always returns true.
	 * 
	 */
	public boolean validate() {

		// attributeName must be set before this call. If no prefix matches, myId keeps its
		// previous value, which is null on a record built with the empty constructor, and the
		// length check below then throws.
		if (attributeName.startsWith(LICENSE_CAPACITY)) {
			myId = attributeName.substring(LICENSE_CAPACITY.length(),
					attributeName.length());
		} else if (attributeName.startsWith(LICENSE_STATE)) {
			myId = attributeName.substring(LICENSE_STATE.length(),
					attributeName.length());
		} else if (attributeName.startsWith(SERVICE_STATE)) {
			myId = attributeName.substring(SERVICE_STATE.length(),
					attributeName.length());

		} else if (attributeName.startsWith(CAPACITY_UNIT)) {
			myId = attributeName.substring(CAPACITY_UNIT.length(),
					attributeName.length());

		} else if (attributeName.startsWith(KEY_ID)) {
			myId = attributeName.substring(KEY_ID.length(),
					attributeName.length());

		} else if (attributeName.startsWith(FEATURE_STATE)) {
			myId = attributeName.substring(FEATURE_STATE.length(),
					attributeName.length());

		}
		// An attribute named exactly as a prefix, for example "featureState", has an empty suffix.
		// Such records take the MO name as their id instead.
		if(0 == myId.length()) {
			myId = moName;
		}
		return true;
	}

	/**
	 * Set the name field of this license record.
	 * 
	 * @param att
	 */
	public void setAttributeName(String att) {
		attributeName = att;
	}

	/**
	 * Set the value field of this License record, i.e. the current state of the
	 * license.
	 * 
	 * @param val
	 */
	public void setAttributeValue(String val) {
		attributeValue = val;
	}

	/**
	 * Set the LDN ID of this license record.
	 * 
	 * @param ldn
	 */
	public void setLdn(String ldn) {
		myLdn = ldn;
	}

	/**
	 * Set the mo name id of this license record.
	 * 
	 * @param name
	 */
	public void setMoName(String name) {
		moName = name;
	}

	/**
	 * Get the name of this license representation.
	 * 
	 * @return the name of this license record.
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * Get the value of the current status of the license.
	 * 
	 * @return the value of this license record.
	 */
	public String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * Get the ldn field of this license record, i.e. the full path to this Mo
	 * in RBS.
	 * 
	 * @return the LDN of the Mo for this license record.
	 */
	public String getLdn() {
		return myLdn;
	}

	/**
	 * Returns the string used to identify this License Record. This field is
	 * used for displaying on the location tree for example.
	 * 
	 * @return the string representing this LicenseRecord.
	 */
	public String getId() {
		return myId;
	}

	/**
	 * @return The string representation of this license record.
	 */
	@Override
	public String toString() {
		// Fields are joined with single spaces, and unset fields print as "null".
		return myId + SEPARATOR + attributeName + SEPARATOR
				+ attributeValue + SEPARATOR + myLdn;
	}
}
