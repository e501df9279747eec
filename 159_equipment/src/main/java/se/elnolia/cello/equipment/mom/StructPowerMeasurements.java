/*
 * Builds a struct of five power readings, pairing each value by position with the names in
 * ELEMENT_NAMES, so the argument order must follow that array.
 */
package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Abstract struct StructPowerMeasurements. 
 */
public abstract class StructPowerMeasurements {
	

	/** Member */
	public static final String CURRENT_LEFT = "currentLeft";
	/** Member */
	public static final String CURRENT_RIGHT = "currentRight";
	/** Member */
	public static final String VOLTAGE_LEFT = "voltageLeft";
	/** Member */
	public static final String VOLTAGE_RIGHT = "voltageRight";
	/** Member */
	public static final String DISTRIBUTED_POWER = "distributedPower";
	
	/** Array of element names */
	public static String[] ELEMENT_NAMES = {"currentLeft", "currentRight", "voltageLeft", "voltageRight", "distributedPower"};
	
	public static Struct createStruct(int currentLeft, int currentRight, int voltageLeft, int voltageRight, int distributedPower) {
		// Each int is boxed because the values array is Object[]. For example, createStruct(1, 2,
		// 3, 4, 5) gives currentLeft=1, currentRight=2, voltageLeft=3, voltageRight=4 and
		// distributedPower=5.
		Object[] values = new Object[] {new Integer(currentLeft), new Integer(currentRight), new Integer(voltageLeft), new Integer(voltageRight), new Integer(distributedPower)};
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
