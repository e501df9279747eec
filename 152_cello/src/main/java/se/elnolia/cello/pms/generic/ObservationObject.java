package se.elnolia.cello.pms.generic;

import java.io.Serializable;

/**
 * Counters measured on the MOs named in instance_list, all of one type.
 */
public class ObservationObject implements Serializable {
	public String[] instance_list;
	public String[] instance_attribute_list;

	public ObservationObject(String[] instance_list, String[] instance_attribute_list) {
		this.instance_list = instance_list;
		this.instance_attribute_list = instance_attribute_list;
	}
}
