/*
 * Fixed set of fan configuration values. Each constant pairs an int code from 0 to 4 with its name
 * through the EnumInt constructor, and SubrackProdTypeDataProxy maps parsed fan values onto them.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class FanConfigurationValue extends EnumInt {

	public static final FanConfigurationValue NoCPP_FAN = new FanConfigurationValue(0, "NoCPP_FAN");
	public static final FanConfigurationValue BFD7422019_ONE = new FanConfigurationValue(1, "BFD7422019_ONE");
	public static final FanConfigurationValue BFD528_ONE = new FanConfigurationValue(2, "BFD528_ONE");
	public static final FanConfigurationValue BFD528_TWO = new FanConfigurationValue(3, "BFD528_TWO");
	public static final FanConfigurationValue EGEM2_TWO = new FanConfigurationValue(4, "EGEM2_TWO");

	/**
	 * Private, so the five constants above are the only instances.
	 */
	private FanConfigurationValue(int anInt, String aString) {
		super(anInt, aString);
	}

}
