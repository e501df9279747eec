package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * The struct contains general information about the log.
 * 
 * 
 */
public abstract class StructTraceData {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

	/**
	 * Type
	 */
	final public static String TYPE = "type";

	/**
	 * The name of the class that sent the log.
	 */
	final public static String CLASS_NAME = "className";

	/**
	 * The name of the method that sent the log.
	 */
	final public static String METHOD_NAME = "methodName";

	/**
	 * The additional information that will be associated with the trace log.
	 */
	final public static String ADDITIONAL_INFORMATION = "additionalInformation";

	/**
	 * The time when the log was created.
	 */
	final public static String TIME_STAMP = "timeStamp";

	/**
	 * The version of the trace notification, it is used to differentiate
	 * between different log types.
	 */
	final public static String VERSION = "version";
	
	/**
	 * createStruct matches these names to its values by position, so both lists must keep the same
	 * order.
	 */
	public static String[] ELEMENT_NAMES = {
		TYPE,
		CLASS_NAME,
		METHOD_NAME,
		ADDITIONAL_INFORMATION,
		TIME_STAMP,
		VERSION
	};
	
	/**
	 * Returns a Struct of type StructTraceData.
	 */
	public static Struct createStruct(
	        int type, 
            String className, 
            String methodName, 
            String additionalInformation, 
            String timeStamp, 
            String version 
            ){
		// Only type is boxed to Integer. timeStamp and version go in as strings, so readers get
		// String for both, not a number.
		Object[] values = { 
			    new Integer(type), 
			    className, methodName, 
			    additionalInformation, 
			    timeStamp, version  
			};

		return new StructImpl(ELEMENT_NAMES, values);
	}
}
