/*
 * Provides two normalisation-mode constants, Manual (1) and Automatic (2). The constructor is
 * private, so no other instances can be created outside this class.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

public class RPU_NormalisationModeEnum extends EnumInt {
	
	public static final RPU_NormalisationModeEnum Manual = new RPU_NormalisationModeEnum(1);
	public static final RPU_NormalisationModeEnum Automatic = new RPU_NormalisationModeEnum(2);

	/**
	 * Private constructor.
	 * 
	 * @param value
	 */
	private RPU_NormalisationModeEnum(int value) {
		super(value);
	}
	
	/**
	 * This overloads equals and does not override Object.equals. A null argument throws
	 * NullPointerException.
	 */
	public boolean equals(RPU_NormalisationModeEnum otherValue) {
		boolean retVal = super.equals(otherValue.getValue());
		return retVal;		
	}
}
