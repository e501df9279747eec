package se.elnolia.cello.pms.generic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The counter values read in one period for one observation: per MO, the values of the
 * attributes in order, and whether they are suspect.
 */
public class MeasuredData {
	private final String[] attributes;
	private final Map values = new LinkedHashMap();
	private final Map suspect = new LinkedHashMap();

	MeasuredData(String[] attributes) {
		this.attributes = attributes;
	}

	public String[] getAttributes() {
		return attributes;
	}

	/**
	 * @return the MOs measured, in the order they were read
	 */
	public String[] getMoNames() {
		return (String[]) values.keySet().toArray(new String[values.size()]);
	}

	public Object[] getValues(String moName) {
		return (Object[]) values.get(moName);
	}

	public boolean isSuspect(String moName) {
		return Boolean.TRUE.equals(suspect.get(moName));
	}

	boolean isSampled(String moName) {
		return values.containsKey(moName);
	}

	void addMeasuredValues(String moName, Object[] measuredValues, boolean isSuspect) {
		values.put(moName, measuredValues);
		suspect.put(moName, Boolean.valueOf(isSuspect));
	}
}
