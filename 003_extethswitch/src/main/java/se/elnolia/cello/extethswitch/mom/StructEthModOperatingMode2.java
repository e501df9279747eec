/*
 * Describes a two-element struct, a boolean and an int, by its element names and defaults, and
 * builds instances through a factory.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructEthModOperatingMode2 {
	public static final String AUTO_NEGOTIATION = "autoNegotiation";

	public static final boolean AUTO_NEGOTIATION_DEFAULT = false;

	public static final String CONFIGURED_SPEED_DUPLEX = "configuredSpeedDuplex";

	public static final int CONFIGURED_SPEED_DUPLEX_DEFAULT = 7;


	public static final String TYPE_NAME = "EthModOperatingMode2";
	public static String[] ELEMENT_NAMES = new String[] {
			AUTO_NEGOTIATION, CONFIGURED_SPEED_DUPLEX };
	/**
	 * Each default sits at the same index as its name in ELEMENT_NAMES, boxed to match that
	 * element's type.
	 */
	public static Object[] ELEMENT_DEFAULTVALUES = new Object[] {
			new Boolean(AUTO_NEGOTIATION_DEFAULT),
			new Integer(CONFIGURED_SPEED_DUPLEX_DEFAULT) };

	public static Struct createStruct(boolean autoNegotiation,int configuredSpeedDuplex) {
		// Values follow the order of ELEMENT_NAMES, because names and values reach StructImpl as
		// two parallel arrays.
		Object[] elements = new Object[] {
				new Boolean(autoNegotiation),
				new Integer(configuredSpeedDuplex)};
		return new StructImpl(ELEMENT_NAMES,elements);
	}
}
