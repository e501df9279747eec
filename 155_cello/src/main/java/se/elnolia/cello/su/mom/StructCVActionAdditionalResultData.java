package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Constants for the structured result value for the readReferringCvInformation
 * action. The struct shall contain CV_Action_AdditionalResultData information.
 * 
 * 
 */
public abstract class StructCVActionAdditionalResultData {
	/***************************************************************************
	 * Attributes
	 **************************************************************************/

	/**
	 * Contains additional information related to the action result information
	 */
	final public static String ADDITIONAL_INFORMATION = "additionalInformation";

	/**
	 * Action Result information.
	 */
	final public static String INFORMATION = "information";

	/**
	 * The values array in createStruct must follow this order: additionalInformation first, then
	 * information.
	 */
	public static String[] ELEMENT_NAMES = {ADDITIONAL_INFORMATION,
											INFORMATION};

	/**
	 * Returns a Struct of type StructCVActionAdditionalResultData.
	 */
	public static Struct createStruct(String additionalInformation,
									  int information) {
		
		// information is stored boxed as an Integer.
		Object[] values = { additionalInformation, new Integer(information) };
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
