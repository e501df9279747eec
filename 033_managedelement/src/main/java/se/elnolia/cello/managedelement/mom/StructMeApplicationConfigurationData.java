/*
 * Builds two-element name/value Structs keyed by the NAME and VALUE element names.
 */
package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructMeApplicationConfigurationData {
	public final static String NAME = "name";
	public final static String VALUE = "value";

	public static String[] ELEMENT_NAMES = { NAME, VALUE };

	public static Struct createStruct(String name, String value) {
		// The values array follows ELEMENT_NAMES order: the name at index 0, the value at index 1.
		Object[] values = new Object[2];
		values[0] = name;
		values[1] = value;
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
