package se.elnolia.cello.pms.generic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Measured data of one MO type that an application keeps and refills each period (the LTE
 * statistics scanners): one ValueContainerUpdatable per observed MO. Read as MeasuredData, the
 * values of an MO are its int values followed by its object values.
 */
public class MeasuredDataReusable extends MeasuredData {
	private final Map containers = new LinkedHashMap();

	public MeasuredDataReusable(String[] attributes) {
		super(attributes);
	}

	public void addContainer(ValueContainerUpdatable container) {
		containers.put(container.getMoId(), container);
	}

	public void removeContainer(String moId) {
		containers.remove(moId);
	}

	public ValueContainerUpdatable getContainer(String moId) {
		return (ValueContainerUpdatable) containers.get(moId);
	}

	public Iterator getMeasuredValuesIterator() {
		return containers.values().iterator();
	}

	public String[] getMoNames() {
		return (String[]) containers.keySet().toArray(new String[containers.size()]);
	}

	public Object[] getValues(String moName) {
		ValueContainerUpdatable container = getContainer(moName);
		if (container == null) {
			return null;
		}
		int[] ints = container.getIntValues();
		Object[] objects = container.getObjectValues();
		Object[] values = new Object[ints.length + objects.length];
		for (int i = 0; i < ints.length; i++) {
			values[i] = Integer.valueOf(ints[i]);
		}
		System.arraycopy(objects, 0, values, ints.length, objects.length);
		return values;
	}

	public boolean isSuspect(String moName) {
		ValueContainerUpdatable container = getContainer(moName);
		return container != null && container.isSuspect();
	}

	boolean isSampled(String moName) {
		return containers.containsKey(moName);
	}
}
