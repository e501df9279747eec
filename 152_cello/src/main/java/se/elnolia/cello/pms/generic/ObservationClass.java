package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * Counters measured on every MO of one type.
 */
public class ObservationClass implements Serializable {
	public String object_class_name;
	public String[] class_attribute_list;

	public ObservationClass(String object_class_name, String[] class_attribute_list) {
		this.object_class_name = object_class_name;
		this.class_attribute_list = class_attribute_list;
	}
}
