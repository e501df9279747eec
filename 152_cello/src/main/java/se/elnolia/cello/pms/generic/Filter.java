package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/** Filter attributes of an event monitoring, name i with value i. */
public class Filter implements Serializable {
	public String[] attribute_name;
	public String[] attribute_value;

	public Filter(String[] attribute_name, String[] attribute_value) {
		this.attribute_name = attribute_name;
		this.attribute_value = attribute_value;
	}
}
