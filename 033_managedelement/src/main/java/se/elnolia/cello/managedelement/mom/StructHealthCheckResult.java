/*
 * Builds healthCheckResult Structs from a message, a start time and an int result code, using
 * fixed element names.
 */
package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructHealthCheckResult {

	// Class constants
	public final static String MESSAGE = "message";
	public final static String START_TIME = "startTime";
	public final static String HEALTH_CHECK_RESULT_CODE = "healthCheckResultCode";

	public static String[] ELEMENT_NAMES = { MESSAGE, START_TIME, HEALTH_CHECK_RESULT_CODE };

	public static Struct createStruct(String message, String startTime, int healthCheckResultCode) {
		// The values array follows ELEMENT_NAMES order: index 0 is the message, 1 the start time,
		// 2 the code boxed as an Integer.
		Object[] values = new Object[3];
		values[0] = message;
		values[1] = startTime;
		values[2] = new Integer(healthCheckResultCode);
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
